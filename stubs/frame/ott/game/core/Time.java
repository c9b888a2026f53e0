// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Time): frame timing.
package frame.ott.game.core;

public class Time {
	/** Milliseconds the last frame took; set by the frame loop before each update. */
	public static volatile long deltaTime;
}
