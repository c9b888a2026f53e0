// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Graphics): J2ME-style drawing
// over an android.graphics.Canvas, working in the game's 1280x720 coordinates.
package frame.ott.game.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Anchors as in J2ME: a point plus an anchor tells where the image or text box goes. HCENTER 1,
 * VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32; 0 means TOP|LEFT.
 * Images are drawn opaque whatever the current colour; text, fills and the paint share one Paint
 * ({@link #getPaint()}, which is also the font's {@link Font#getTypefacePaint()}).
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** drawRegion transform that mirrors left to right (J2ME Sprite value; 0 is none). */
	public static final int TRANS_MIRROR = 2;

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Font font = new Font(paint);
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint.setTextSize(Font.DEFAULT_SIZE);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Paint getPaint() {
		return paint;
	}

	public Font getFont() {
		return font;
	}

	/** Text size in pixels. */
	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public void setColor(int r, int g, int b) {
		paint.setColor(android.graphics.Color.rgb(r, g, b));
	}

	public void setColor(int r, int g, int b, int a) {
		paint.setColor(android.graphics.Color.argb(a, r, g, b));
	}

	public void setColor(Color color) {
		paint.setColor(color.getARGB());
	}

	public void translate(int x, int y) {
		canvas.translate(x, y);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** arcW and arcH are the corner diameters, as in J2ME. */
	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		canvas.drawRoundRect(x, y, x + w, y + h, arcW / 2f, arcH / 2f, paint);
	}

	public void drawImage(Image img, int x, int y) {
		drawImage(img, x, y, TOP | LEFT);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null) {
			return;
		}
		Bitmap bmp = img.getBitmap();
		int w = bmp.getWidth(), h = bmp.getHeight();
		canvas.drawBitmap(bmp, anchorX(x, w, anchor), anchorY(y, h, anchor), imagePaint);
	}

	/** The whole image with a transform (0 none, 2 mirror). */
	public void drawRegion(Image img, int transform, int x, int y, int anchor) {
		if (img == null) {
			return;
		}
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
	}

	/** Draws the part (sx, sy, w, h) of the image, mirrored for transform 2, placed by the anchor. */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y,
			int anchor) {
		if (img == null || w <= 0 || h <= 0) {
			return;
		}
		int dx = anchorX(x, w, anchor), dy = anchorY(y, h, anchor);
		src.set(sx, sy, sx + w, sy + h);
		dst.set(dx, dy, dx + w, dy + h);
		canvas.save();
		if (transform == TRANS_MIRROR) {
			canvas.scale(-1, 1, dx + w / 2f, 0);
		}
		canvas.drawBitmap(img.getBitmap(), src, dst, imagePaint);
		canvas.restore();
	}

	/** Text placed like J2ME: TOP puts the top of the text (its ascent) at y. */
	public void drawString(String str, int x, int y, int anchor) {
		if (str == null) {
			return;
		}
		int tx = anchorX(x, Math.round(paint.measureText(str)), anchor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float baseline;
		if ((anchor & BOTTOM) != 0) {
			baseline = y - fm.descent;
		} else if ((anchor & VCENTER) != 0) {
			baseline = y - (fm.ascent + fm.descent) / 2f;
		} else {
			baseline = y - fm.ascent; // TOP (and no vertical anchor)
		}
		canvas.drawText(str, tx, baseline, paint);
	}

	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}

	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}
}
