/*
 * Parses an OBJ text stream line by line into lists of positions, texture coordinates, normals and
 * face corner strings, then builds a Mesh with normals and texture coordinates that holds one
 * vertex per corner, in file order, for drawing as Triangles. Blank lines, '#' comments and other
 * keywords match no branch and are skipped.
 */
package spiele.weltraumspiel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Reads Wavefront OBJ files: positions (v), texture coordinates (vt), normals (vn) and triangles
 * whose corners are given as f v/vt/vn.
 */
public class MeshLoader {

	public static Mesh loadObj(GL10 gl, InputStream in) throws IOException {
		ArrayList<float[]> positions = new ArrayList<float[]>();
		ArrayList<float[]> texCoords = new ArrayList<float[]>();
		ArrayList<float[]> normals = new ArrayList<float[]>();
		ArrayList<String> corners = new ArrayList<String>();

		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] teile = line.trim().split("\\s+");
				// Only the first three corners of an f line are kept, so a face with four corners
				// gives one triangle.
				if (teile[0].equals("v"))
					positions.add(zahlen(teile));
				else if (teile[0].equals("vt"))
					texCoords.add(zahlen(teile));
				else if (teile[0].equals("vn"))
					normals.add(zahlen(teile));
				else if (teile[0].equals("f"))
					for (int i = 1; i <= 3; i++)
						corners.add(teile[i]);
			}
		} finally {
			reader.close();
		}

		// Sized exactly to the corner count, one vertex each.
		Mesh mesh = new Mesh(gl, corners.size(), true, true, false);
		for (String corner : corners) {
			String[] index = corner.split("/");
			// OBJ indices start at 1, and each corner must give all three, as in 3/3/1.
			float[] t = texCoords.get(Integer.parseInt(index[1]) - 1);
			float[] n = normals.get(Integer.parseInt(index[2]) - 1);
			float[] p = positions.get(Integer.parseInt(index[0]) - 1);
			// OBJ zählt v von unten, die Textur beginnt oben
			mesh.texCoord(t[0], 1 - t[1]);
			mesh.normal(n[0], n[1], n[2]);
			mesh.vertex(p[0], p[1], p[2]);
		}
		return mesh;
	}

	/**
	 * All numbers after the keyword: "vt 0 0.25" gives {0, 0.25}.
	 */
	private static float[] zahlen(String[] teile) {
		float[] werte = new float[teile.length - 1];
		for (int i = 1; i < teile.length; i++)
			werte[i - 1] = Float.parseFloat(teile[i]);
		return werte;
	}
}
