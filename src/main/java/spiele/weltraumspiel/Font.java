/*
 * Draws the printable ASCII range of an asset font, white and anti-aliased, into one power-of-two
 * bitmap when constructed, uploads it as a texture and keeps each glyph's advance width and
 * texture rectangle. getStringWidth sums those widths, and Text turns a string into two textured
 * triangles per visible glyph and draws them with the shared texture. The constructor needs a
 * current GL context, and Font.dispose deletes the texture every Text of this font draws with.
 */
package spiele.weltraumspiel;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

/**
 * A TrueType font from the assets, its printable ASCII glyphs drawn in white into one texture,
 * 16 cells to a row. Texts are quads of those cells, drawn from the current matrix in pixels.
 */
public class Font {
	public enum FontStyle {
		Bold(Typeface.BOLD);

		final int typefaceStyle;

		FontStyle(int typefaceStyle) {
			this.typefaceStyle = typefaceStyle;
		}
	}

	private static final char ERSTES = ' ';
	private static final char LETZTES = '~';
	private static final int SPALTEN = 16;

	private final Texture texture;
	private final int lineHeight;
	/**
	 * Advance width in pixels, indexed by the character itself; slots below ' ' stay 0 and are
	 * never read, since every lookup checks the range first.
	 */
	private final float[] breite = new float[LETZTES + 1];
	/**
	 * Per glyph {left, top, right, bottom} in texture coordinates 0..1; top is smaller than bottom
	 * because bitmap rows count downwards.
	 */
	private final float[][] uv = new float[LETZTES + 1][];

	public Font(GL10 gl, AssetManager assets, String fileName, int size, FontStyle style) {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(Typeface.createFromAsset(assets, fileName), style.typefaceStyle));
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Ascent is negative and descent positive, so their difference is the full line height:
		// e.g. -18.6 and 4.9 give 23.5, rounded up to 24.
		lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

		float breiteste = 0;
		for (char c = ERSTES; c <= LETZTES; c++) {
			breite[c] = paint.measureText(String.valueOf(c));
			breiteste = Math.max(breiteste, breite[c]);
		}
		// One pixel of padding on each side of the widest glyph, so linear filtering at a glyph's
		// edge does not pick up its neighbour; every cell has this width.
		int zellenBreite = (int) Math.ceil(breiteste) + 2;
		int zellenHoehe = lineHeight + 2;
		// 95 glyphs from ' ' to '~': 94 / 16 + 1 = 6 rows.
		int zeilen = (LETZTES - ERSTES) / SPALTEN + 1;
		// GL ES 1.0 textures need power-of-two sides: cells 14 px wide give 16 * 14 = 224, rounded
		// up to 256.
		int w = zweierPotenz(SPALTEN * zellenBreite);
		int h = zweierPotenz(zeilen * zellenHoehe);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (char c = ERSTES; c <= LETZTES; c++) {
			int x = (c - ERSTES) % SPALTEN * zellenBreite + 1;
			int y = (c - ERSTES) / SPALTEN * zellenHoehe + 1;
			// drawText places the baseline; adding -ascent puts the glyph's top at y, the cell's
			// inner top edge.
			canvas.drawText(String.valueOf(c), x, y - metrics.ascent, paint);
			// The rectangle is only the advance width wide, not the whole cell, so a quad drawn
			// breite[c] wide maps onto it without stretching.
			uv[c] = new float[] { (float) x / w, (float) y / h, (x + breite[c]) / w, (float) (y + lineHeight) / h };
		}
		texture = new Texture(gl, bitmap, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,
				Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
		// texImage2D has copied the pixels into GL, so the bitmap's memory can be freed.
		bitmap.recycle();
	}

	/**
	 * Smallest power of two at or above n, and 1 for n <= 1: 224 gives 256, 256 stays 256.
	 */
	private static int zweierPotenz(int n) {
		int p = 1;
		while (p < n)
			p *= 2;
		return p;
	}

	/**
	 * '\n' and other characters outside ' '..'~' add nothing, so a multi-line string gives the sum
	 * of all its lines, not the widest one.
	 */
	public float getStringWidth(String text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= ERSTES && c <= LETZTES)
				width += breite[c];
		}
		return width;
	}

	public Text newText(GL10 gl) {
		return new Text(gl);
	}

	public void dispose() {
		texture.dispose();
	}

	/**
	 * A laid-out string: its first line hangs below the origin, each '\n' starts the next line one
	 * line height lower, and characters without a glyph are left out.
	 */
	public class Text {
		private final GL10 gl;
		/**
		 * Starting as "" means setText("") returns early and mesh stays null, which render treats
		 * as nothing to draw.
		 */
		String text = "";
		Mesh mesh;

		Text(GL10 gl) {
			this.gl = gl;
		}

		public void setText(String text) {
			if (text.equals(this.text))
				return;
			this.text = text;
			// Renderer sets texts every frame: the mesh is only replaced when the text outgrows it
			if (mesh == null || mesh.vertices.capacity() < text.length() * 6 * mesh.vertexSize)
				mesh = new Mesh(gl, text.length() * 6, false, true, false);
			// Vertices are rewritten from the start; the capacity covers six per character, though
			// spaces and newlines use none.
			mesh.count = 0;
			float x = 0;
			float y = 0;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '\n') {
					x = 0;
					// Each new line starts lineHeight lower, so in "A B\nC" the C's top is at
					// -lineHeight.
					y -= lineHeight;
				} else if (c >= ERSTES && c <= LETZTES) {
					// A space only moves x on; it gets no quad.
					if (c != ' ')
						quad(x, y, uv[c], breite[c]);
					x += breite[c];
				}
			}
		}

		/**
		 * Two counter-clockwise triangles, bottom-left, bottom-right, top-right and bottom-left,
		 * top-right, top-left; bottom corners take uv[3] and top corners uv[1].
		 */
		private void quad(float x, float y, float[] uv, float w) {
			float unten = y - lineHeight;
			mesh.texCoord(uv[0], uv[3]);
			mesh.vertex(x, unten, 0);
			mesh.texCoord(uv[2], uv[3]);
			mesh.vertex(x + w, unten, 0);
			mesh.texCoord(uv[2], uv[1]);
			mesh.vertex(x + w, y, 0);
			mesh.texCoord(uv[0], uv[3]);
			mesh.vertex(x, unten, 0);
			mesh.texCoord(uv[2], uv[1]);
			mesh.vertex(x + w, y, 0);
			mesh.texCoord(uv[0], uv[1]);
			mesh.vertex(x, y, 0);
		}

		public void render() {
			if (mesh != null) {
				// The mesh carries only coordinates into the texture, so the font's texture must
				// be bound first.
				texture.bind();
				mesh.render(Mesh.PrimitiveType.Triangles);
			}
		}

		public void dispose() {
			if (mesh != null)
				mesh.dispose();
			// Cleared so that a later setText with a different text builds a new mesh, and render
			// draws nothing until then.
			mesh = null;
		}
	}
}
