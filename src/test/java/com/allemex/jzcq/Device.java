package com.allemex.jzcq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.activity.MainActivity;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.zentetor.ad.MyActivity;
import com.zentetor.util.StartActivity;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.OttSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device for tests and the Play run: starts the launcher activity, follows every activity it
 * starts (the game, the pay screen and its result, browser addresses), presses keys and runs the
 * game's frame loop on Robolectric's clock.
 */
public class Device {
	/** Dialog buttons from left to right, as Android lays them out. */
	private static final int[] DIALOG_BUTTONS = { DialogInterface.BUTTON_NEUTRAL,
			DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE };

	public Activity activity;
	public final List<String> urls = new ArrayList<>();
	public final List<String> tips = new ArrayList<>();
	private int dialogButton = DIALOG_BUTTONS.length - 1;
	private boolean verbose;

	public static Device start(boolean verbose) {
		// Robolectric's MediaPlayer needs media info for every data source the game plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Device device = new Device();
		device.verbose = verbose;
		device.activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		device.follow();
		return device;
	}

	public IOttScene scene() {
		return OttSystem.getScene();
	}

	public IOttScene top() {
		IOttScene top = scene().getTopPopping();
		return top != null ? top : scene();
	}

	/** Presses one key: LEFT/RIGHT/OK choose and press a dialog's buttons while one shows. */
	public void press(int keyCode) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				dialogButton = Math.max(0, dialogButton - 1);
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				dialogButton = Math.min(DIALOG_BUTTONS.length - 1, dialogButton + 1);
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				dialog.getButton(DIALOG_BUTTONS[dialogButton]).performClick();
			}
		} else {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		}
		frames(1);
	}

	public void press(int... keyCodes) {
		for (int keyCode : keyCodes) {
			press(keyCode);
		}
	}

	/** Holds a key down for n frames (a hero walks while an arrow is held). */
	public void hold(int keyCode, int n) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(n);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** Runs n frames of the game's loop. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.FRAME_MS));
			follow();
		}
	}

	/** Runs the frame loop in real time (loaders run on their own threads) for ms. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frames(1);
			sleep(MainActivity.FRAME_MS);
		}
	}

	/** Runs frames in real time until the condition holds; fails after 20 s. */
	public void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; scene " + scene() + ", top " + top());
			}
			frames(1);
			sleep(5);
		}
	}

	/** Presses OK on the consent dialog and waits until the login screen shows. */
	public Device toLogin() {
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		until(() -> scene() instanceof com.view.LoginView);
		return this;
	}

	/** Follows started activities and collects new tips. */
	public void follow() {
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) {
				urls.add(next.getDataString());
				log("URL " + next.getDataString());
			} else if (next.getComponent() != null
					&& next.getComponent().getClassName().equals(DangBeiPayActivity.class.getName())) {
				Activity pay = Robolectric.buildActivity(DangBeiPayActivity.class, next).setup().get();
				shadowOf(activity).receiveResult(next, shadowOf(pay).getResultCode(),
						shadowOf(pay).getResultIntent());
			} else if (next.getComponent() != null
					&& next.getComponent().getClassName().equals(MyActivity.class.getName())) {
				activity = Robolectric.buildActivity(MyActivity.class, next).setup().get();
			}
		}
		// Tips are toasts (a frame may show several); ShadowToast keeps each one's text.
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (int i = tips.size(); i < shown.size(); i++) {
			String text = ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text");
			tips.add(text);
			log("TIP " + text);
		}
	}

	/** Saves the current frame as a PNG. */
	public void shot(String name) throws IOException {
		Bitmap bmp = Bitmap.createBitmap(OttSystem.WIDTH, OttSystem.HEIGHT, Bitmap.Config.ARGB_8888);
		MainActivity.drawFrame(new Canvas(bmp));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		log("SHOT " + file.getPath());
	}

	private void log(String line) {
		if (verbose) {
			System.out.println(line);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
