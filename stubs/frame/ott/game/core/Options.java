// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.Options): a global mode flag the
// loaders set (1 while loading) and the match resets (0). Nothing here reads it.
package frame.ott.game.core;

public class Options {
	public static volatile int mode;
}
