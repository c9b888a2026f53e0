// Stand-in for the maker's TV framework (frame.iptv.utils.ProgressBar): a loading bar from 0 to
// 100, filled by a loader thread and drawn by the main thread.
package frame.iptv.utils;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class ProgressBar {
	private final Image bar;
	private volatile int progress;

	/** bar: the full bar's image; paint shows the part of it the progress has reached. */
	public ProgressBar(Image bar) {
		this.bar = bar;
	}

	public void UpdateProgees(int value) {
		progress = value;
	}

	public int getProgrees() {
		return progress;
	}

	public boolean IsDone() {
		return progress >= 100;
	}

	/** Draws the left progress/100 of the bar image with its top-left corner at (x, y). */
	public void paint(Graphics g, int x, int y) {
		g.drawRegion(bar, 0, 0, bar.getWidth() * progress / 100, bar.getHeight(), 0, x, y,
				Graphics.TOP | Graphics.LEFT);
	}
}
