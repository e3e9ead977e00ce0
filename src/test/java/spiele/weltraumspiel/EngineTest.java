/*
 * Robolectric tests of the drawing classes: a test3d activity run for many frames, a small OBJ
 * text read by MeshLoader and the vertex layout of a Font.Text. Vertex values are read straight
 * from each mesh's buffer.
 */
package spiele.weltraumspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.ByteArrayInputStream;
import java.nio.FloatBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private final GLStandIn gl = new GLStandIn();

	/**
	 * Copies size floats of one vertex; the duplicate has its own position, so the mesh's buffer
	 * position is not moved.
	 */
	private static float[] vertex(Mesh mesh, int index, int size) {
		float[] werte = new float[size];
		FloatBuffer puffer = mesh.vertices.duplicate();
		puffer.position(index * size);
		puffer.get(werte);
		return werte;
	}

	@Test
	public void test3dDrawsItsMeshSwingingAboutY() {
		test3d test = (test3d) Start.launch(new Intent(RuntimeEnvironment.getApplication(), test3d.class));
		Start.surface(test, gl);
		// After 60 frames there is one draw call of 36 vertices with angle near 180; 150 frames
		// later steigend is false and the angle is back near 90.
		Start.frames(test, gl, 60);
		assertEquals(1, gl.drawCalls);
		assertEquals(36, gl.vertices);
		assertEquals(180, test.angle, 1);
		Start.frames(test, gl, 150);
		assertFalse(test.steigend);
		assertEquals(90, test.angle, 5);
	}

	@Test
	public void meshLoaderReadsTrianglesWithTheirCorners() throws Exception {
		String obj = "# kommentar\nv 0 0 0\nv 1 0 0\nv 0 2 0\n\nvt 0 0\nvt 1 0\nvt 0 0.25\nvn 0 0 1\nvn 0 1 0\n"
				+ "f 3/3/1 1/1/2 2/2/1\n";
		Mesh mesh = MeshLoader.loadObj(gl.gl, new ByteArrayInputStream(obj.getBytes("UTF-8")));
		// Corner 3/3/1 picks position (0,2,0), texture (0,0.25) stored as (0,0.75) and normal
		// (0,0,1); corner 1/1/2 gives (0,0,0), (0,1) and (0,1,0).
		assertEquals(3, mesh.count);
		// position, texture coordinates with v counted from the top, normal
		assertEquals("[0.0, 2.0, 0.0, 0.0, 0.75, 0.0, 0.0, 1.0]", java.util.Arrays.toString(vertex(mesh, 0, 8)));
		assertEquals("[0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 1.0, 0.0]", java.util.Arrays.toString(vertex(mesh, 1, 8)));
		mesh.render(Mesh.PrimitiveType.Triangles);
		assertEquals(3, gl.vertices);
	}

	@Test
	public void textStartsEachLineBelowTheLastAndSpacesMoveRight() {
		Font font = new Font(gl.gl, RuntimeEnvironment.getApplication().getAssets(), "font.ttf", 20, Font.FontStyle.Bold);
		Font.Text text = font.newText(gl.gl);
		text.setText("A B\nC");
		// A, B and C get six vertices each; the space and the newline add none.
		assertEquals(18, text.mesh.count);
		float[] a = vertex(text.mesh, 0, 5);
		float[] b = vertex(text.mesh, 6, 5);
		float[] c = vertex(text.mesh, 12, 5);
		// Vertex 0 is A's bottom-left corner at y = -lineHeight, so zeile is the line height.
		float zeile = -a[1];
		assertTrue(zeile >= 20);
		assertEquals(font.getStringWidth("A "), b[0], 0.01f);
		assertTrue(font.getStringWidth(" ") > 0);
		assertEquals(0, c[0], 0);
		// C starts the second line at x 0 with its bottom one more line lower, at -2 * zeile.
		assertEquals(-2 * zeile, c[1], 0);
	}
}
