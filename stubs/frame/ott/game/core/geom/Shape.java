// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.geom.Shape): a shape with a
// centre.
package frame.ott.game.core.geom;

public abstract class Shape {
	public abstract float getCenterX();

	public abstract float getCenterY();
}
