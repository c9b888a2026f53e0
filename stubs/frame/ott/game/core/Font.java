// Stand-in for the maker's 2-D TV framework: the font of a Graphics (a text size on its Paint).
package frame.ott.game.core;

import android.graphics.Paint;

public class Font {
	static final int DEFAULT_SIZE = 24;
	private final Paint paint;

	Font(Paint paint) {
		this.paint = paint;
	}

	/** The Paint text is drawn and measured with (the Graphics' own paint, at the font size). */
	public Paint getTypefacePaint() {
		return paint;
	}
}
