// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.geom.Vector2): a 2-D point.
package frame.ott.game.core.geom;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Moves by (dx, dy). */
	public Vector2 move(float dx, float dy) {
		x += dx;
		y += dy;
		return this;
	}

	public float distanceSquared(Vector2 v) {
		float dx = v.x - x, dy = v.y - y;
		return dx * dx + dy * dy;
	}
}
