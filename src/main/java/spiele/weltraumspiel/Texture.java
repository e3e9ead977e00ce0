/*
 * Creates a GL texture name, sets its filters and wrap modes and uploads a bitmap as level 0,
 * adding a chain of smaller levels when the minifying filter is MipMap. The constructor leaves the
 * new texture bound; bind makes it current again before drawing and dispose deletes the name. The
 * caller's bitmap is not recycled here.
 */
package spiele.weltraumspiel;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A bitmap uploaded to a GL texture. A MipMap filter uploads the bitmap and every halved copy of
 * it down to 1 x 1.
 */
public class Texture {
	public enum TextureFilter {
		Nearest(GL10.GL_NEAREST), Linear(GL10.GL_LINEAR), MipMap(GL10.GL_LINEAR_MIPMAP_NEAREST);

		final int glFilter;

		TextureFilter(int glFilter) {
			this.glFilter = glFilter;
		}
	}

	public enum TextureWrap {
		ClampToEdge(GL10.GL_CLAMP_TO_EDGE);

		final int glWrap;

		TextureWrap(int glWrap) {
			this.glWrap = glWrap;
		}
	}

	private final GL10 gl;
	private final int handle;

	public Texture(GL10 gl, Bitmap bitmap, TextureFilter minFilter, TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap) {
		this.gl = gl;
		int[] handles = new int[1];
		gl.glGenTextures(1, handles, 0);
		handle = handles[0];
		// glTexParameter and texImage2D act on the bound texture, so binding has to come first.
		bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter.glFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter.glFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, uWrap.glWrap);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, vWrap.glWrap);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		if (minFilter == TextureFilter.MipMap) {
			Bitmap stufe = bitmap;
			// Each level halves both sides, never below 1: 256 x 64 goes 128 x 32, 64 x 16, down
			// to 4 x 1, 2 x 1 and 1 x 1, the full chain a mipmapped texture needs in GL.
			for (int level = 1; stufe.getWidth() > 1 || stufe.getHeight() > 1; level++) {
				Bitmap kleiner = Bitmap.createScaledBitmap(stufe, Math.max(1, stufe.getWidth() / 2),
						Math.max(1, stufe.getHeight() / 2), true);
				// Each intermediate copy is freed once the next one exists; the caller's bitmap is
				// left alone.
				if (stufe != bitmap)
					stufe.recycle();
				stufe = kleiner;
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, stufe, 0);
			}
			if (stufe != bitmap)
				stufe.recycle();
		}
	}

	public void bind() {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, handle);
	}

	public void dispose() {
		gl.glDeleteTextures(1, new int[] { handle }, 0);
	}
}
