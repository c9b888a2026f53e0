package com.allemex.jzcq;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Play run: the game on a Robolectric device with native graphics. Keys come from the system
 * property "keys", separated by spaces or commas: UP DOWN LEFT RIGHT OK BACK, a key held for n
 * frames as KEY*n (RIGHT*30), WAIT:ms (runs the game in real time), SHOT (saves target/shot-N.png). Tips and opened addresses are printed.
 * Run only by name: mvn test -Dtest=Play -Dkeys="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Device device = Device.start(true);
		int shots = 0;
		for (String word : System.getProperty("keys", "WAIT:1000 SHOT").trim().split("[\\s,]+")) {
			System.out.println("> " + word);
			if (word.startsWith("WAIT:")) {
				device.waitMs(Long.parseLong(word.substring(5)));
			} else if (word.equals("SHOT") && device.scene() == null) {
				System.out.println(noGame(device));
			} else if (word.equals("SHOT")) {
				device.shot("shot-" + (++shots));
			} else if (word.contains("*")) {
				String[] held = word.split("\\*");
				device.hold(keyCode(held[0]), Integer.parseInt(held[1]));
			} else {
				device.press(keyCode(word));
			}
		}
		System.out.println(device.scene() == null ? noGame(device) : "scene " + device.scene() + ", top " + device.top());
	}

	/** Before the consent is given, or after it is refused, no game scene has opened. */
	private static String noGame(Device device) {
		return "no game screen is showing" + (device.activity.isFinishing() ? ": the app closed" : "");
	}

	private static int keyCode(String word) {
		switch (word) {
		case "UP": return KeyEvent.KEYCODE_DPAD_UP;
		case "DOWN": return KeyEvent.KEYCODE_DPAD_DOWN;
		case "LEFT": return KeyEvent.KEYCODE_DPAD_LEFT;
		case "RIGHT": return KeyEvent.KEYCODE_DPAD_RIGHT;
		case "OK": return KeyEvent.KEYCODE_DPAD_CENTER;
		case "BACK": return KeyEvent.KEYCODE_BACK;
		default: throw new IllegalArgumentException("unknown key " + word);
		}
	}
}
