// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Color): named colours for
// Graphics.setColor(Color).
package frame.ott.game.core;

public class Color {
	public static final Color black = new Color(0, 0, 0);
	public static final Color white = new Color(255, 255, 255);
	public static final Color yellow = new Color(255, 255, 0);
	public static final Color green = new Color(0, 255, 0);
	public static final Color blue = new Color(0, 0, 255);

	private final int argb;

	private Color(int r, int g, int b) {
		argb = android.graphics.Color.rgb(r, g, b);
	}

	public int getARGB() {
		return argb;
	}
}
