// Stand-in for the maker's 2-D TV framework (frame.ott.game.core.OttSystem): the running Activity
// and the scene driver the start activity calls (scenes, frames, keys).
package frame.ott.game.core;

import android.app.Activity;
import android.view.KeyEvent;

import frame.ott.dao.IOttScene;
import frame.ott.dao.IPopping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Drives one current scene and its popping stack on the main thread.
 * <ul>
 * <li>{@link #loadScene(IOttScene)} only requests a switch: it is applied at the start of the next
 * {@link #update()}, never in the middle of a frame. Applying it runs the scene's
 * {@code LoadLocal()} then {@code End()}.</li>
 * <li>{@link #update()}: pending switch, then {@code Update()} of the scene and its sprites, then
 * of each popping and its sprites (bottom to top).</li>
 * <li>{@link #paint(Graphics)}: the scene's sprites, its {@code paint(g)}, then each popping the
 * same way.</li>
 * <li>Keys go to the top popping, else to the scene.</li>
 * </ul>
 */
public final class OttSystem {
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;

	/** Game key values. */
	public static final int KEY_BACK = 10;
	public static final int KEY_UP = 11;
	public static final int KEY_DOWN = 12;
	public static final int KEY_LEFT = 13;
	public static final int KEY_RIGHT = 14;
	public static final int KEY_OK = 15;
	public static final int KEY_DEL = 16;
	public static final int KEY_ESCAPE = 27;

	/** The running Activity (assets, preferences, payments). */
	public static volatile Activity screenActivity;

	private static volatile IOttScene scene;
	private static volatile IOttScene pending;
	private static final Map<Integer, Supplier<? extends IOttScene>> registry = new ConcurrentHashMap<>();

	/** Android key code to game key value, or -1 for a key the game does not use. */
	public static int toGameKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: return KEY_BACK;
		case KeyEvent.KEYCODE_DPAD_UP: return KEY_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN: return KEY_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT: return KEY_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return KEY_RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: return KEY_OK;
		case KeyEvent.KEYCODE_DEL: return KEY_DEL;
		case KeyEvent.KEYCODE_ESCAPE: return KEY_ESCAPE;
		default: return -1;
		}
	}

	/** Scene number id (for LoadScene(int)) is made by this factory, a fresh scene each time. */
	public static void registerScene(int id, Supplier<? extends IOttScene> factory) {
		registry.put(id, factory);
	}

	/** Makes the scene current now (LoadLocal, End). For the start, outside any frame. */
	public static void startScene(IOttScene first) {
		pending = null;
		open(first);
	}

	/** Requests a switch to the scene; applied at the start of the next update(). */
	public static void loadScene(IOttScene next) {
		pending = next;
	}

	/** Requests a switch to a fresh instance of the scene registered under id. */
	public static void loadScene(int id) {
		loadScene(registry.get(id).get());
	}

	public static IOttScene getScene() {
		return scene;
	}

	/** One frame's logic. Call on the main thread, after setting Time.deltaTime. */
	public static void update() {
		IOttScene next = pending;
		if (next != null) {
			pending = null;
			open(next);
		}
		IOttScene s = scene;
		s.updateFrame();
		for (IPopping p : s.getPoppings()) {
			p.updateFrame();
		}
	}

	/** Draws the current scene and its poppings in 1280x720 coordinates. */
	public static void paint(Graphics g) {
		IOttScene s = scene;
		s.paintFrame(g);
		for (IPopping p : s.getPoppings()) {
			p.paintFrame(g);
		}
	}

	/** First press of a game key (see toGameKey). */
	public static void keyDown(int key) {
		keyTarget().KeyDown(key);
	}

	/** Each press and auto-repeat of a game key. */
	public static void key(int key) {
		keyTarget().Key(key);
	}

	/** Release of a game key. */
	public static void keyUp(int key) {
		keyTarget().KeyUp(key);
	}

	private static IOttScene keyTarget() {
		IOttScene s = scene;
		IOttScene t = s.getTopPopping();
		return t != null ? t : s;
	}

	private static void open(IOttScene next) {
		scene = next;
		next.LoadLocal();
		next.End();
	}
}
