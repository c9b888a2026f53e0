// Stand-in for the maker's 2-D TV framework (frame.ott.game.utils.MathUtils): random numbers.
package frame.ott.game.utils;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	/** A random int from 0 to max, both included. */
	public static int random(int max) {
		return random(0, max);
	}

	/** A random int from min to max, both included. */
	public static int random(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}
}
