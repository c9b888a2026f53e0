// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.IKey): key input in the game's
// key values (see OttSystem: BACK 10, UP 11, DOWN 12, LEFT 13, RIGHT 14, OK 15, DEL 16, ESC 27).
package frame.ott.game.core;

public interface IKey {
	/** First press of a key. */
	void KeyDown(int KeyValue);

	/** Release of a key. */
	void KeyUp(int KeyValue);

	/** Each press and each auto-repeat. */
	void Key(int KeyValue);
}
