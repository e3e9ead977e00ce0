package spiele.weltraumspiel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Vertices for OpenGL ES 1.0, stored one after another in a direct buffer: position, then the
 * texture coordinates and the normal where the mesh has them. texCoord and normal set the
 * attributes that the next vertex call stores. Per-vertex colours are not stored: no caller sets
 * one, so such a mesh draws in the current glColor.
 */
public class Mesh {
	public enum PrimitiveType {
		Triangles(GL10.GL_TRIANGLES), TriangleFan(GL10.GL_TRIANGLE_FAN);

		final int glType;

		PrimitiveType(int glType) {
			this.glType = glType;
		}
	}

	private final GL10 gl;
	private final boolean hasNormals;
	private final boolean hasTexCoords;
	final int vertexSize;
	FloatBuffer vertices;
	int count;
	private float u, v, nx, ny, nz;

	public Mesh(GL10 gl, int maxVertices, boolean hasNormals, boolean hasTexCoords, boolean hasColors) {
		this.gl = gl;
		this.hasNormals = hasNormals;
		this.hasTexCoords = hasTexCoords;
		vertexSize = 3 + (hasTexCoords ? 2 : 0) + (hasNormals ? 3 : 0);
		vertices = ByteBuffer.allocateDirect(maxVertices * vertexSize * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void texCoord(float u, float v) {
		this.u = u;
		this.v = v;
	}

	public void normal(float x, float y, float z) {
		nx = x;
		ny = y;
		nz = z;
	}

	public void vertex(float x, float y, float z) {
		vertices.position(count * vertexSize);
		vertices.put(x).put(y).put(z);
		if (hasTexCoords)
			vertices.put(u).put(v);
		if (hasNormals)
			vertices.put(nx).put(ny).put(nz);
		count++;
	}

	public void render(PrimitiveType type) {
		render(type, 0, count);
	}

	public void render(PrimitiveType type, int offset, int numVertices) {
		int stride = vertexSize * 4;
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		vertices.position(0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, stride, vertices);
		if (hasTexCoords) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			vertices.position(3);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, stride, vertices);
		}
		if (hasNormals) {
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			vertices.position(hasTexCoords ? 5 : 3);
			gl.glNormalPointer(GL10.GL_FLOAT, stride, vertices);
		}
		gl.glDrawArrays(type.glType, offset, numVertices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void dispose() {
		vertices = null;
		count = 0;
	}
}
