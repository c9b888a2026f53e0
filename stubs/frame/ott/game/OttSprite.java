// Stand-in for the maker's 2-D TV framework (frame.ott.game.OttSprite): an image placed on a scene
// with IOttScene.add(...). Subclasses may draw something else by overriding paint/Update.
package frame.ott.game;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class OttSprite {
	protected Image image;
	protected int x, y;

	/** A sprite with no image (for subclasses that draw themselves). */
	public OttSprite() {
	}

	/** The image at (0, 0). */
	public OttSprite(String path) {
		this(path, 0, 0);
	}

	/** The image with its top-left corner at (x, y). */
	public OttSprite(String path, int x, int y) {
		this.image = Image.createImage(path);
		this.x = x;
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Called once per frame by the scene that holds it, before drawing. */
	public void Update() {
	}

	/** Draws the image with its top-left corner at (x, y). */
	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
