// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.geom.RectBox): an axis-aligned
// rectangle (x, y is its top-left corner).
package frame.ott.game.core.geom;

public class RectBox extends Shape {
	public float x, y, width, height;

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getMinX() {
		return x;
	}

	public float getMinY() {
		return y;
	}

	public float getMaxX() {
		return x + width;
	}

	public float getMaxY() {
		return y + height;
	}

	@Override
	public float getCenterX() {
		return x + width / 2f;
	}

	@Override
	public float getCenterY() {
		return y + height / 2f;
	}
}
