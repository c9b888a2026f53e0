package com.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.bravoro.pay.EgamePay;
import com.data.NetConnect;
import com.util.Pointer;
import com.view.LoadView;
import com.view.LoginView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;

/**
 * The start: one full-screen view showing the 1280x720 game scaled to its size, a frame loop on
 * the main Handler (every FRAME_MS: Time.deltaTime, OttSystem.update(), invalidate) and the keys
 * mapped to the game's values.
 */
public class MainActivity extends Activity {
	public static final long FRAME_MS = 33;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrame;
	private View screen;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			Time.deltaTime = now - lastFrame;
			lastFrame = now;
			OttSystem.update();
			screen.invalidate();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OttSystem.screenActivity = this;
		screen = new Screen(this);
		setContentView(screen);
		EgamePay.Instance().EgamePayinit(this);
		new NetConnect().doGet();
		OttSystem.registerScene(0, LoginView::new);
		OttSystem.startScene(new LoadView(new LoginView()));
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key = OttSystem.toGameKey(keyCode);
		if (key < 0) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getRepeatCount() == 0) {
			OttSystem.keyDown(key);
		}
		OttSystem.key(key);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = OttSystem.toGameKey(keyCode);
		if (key < 0) {
			return super.onKeyUp(keyCode, event);
		}
		OttSystem.keyUp(key);
		return true;
	}

	/** Draws the current frame (scene, poppings, pointer) into a 1280x720 canvas. */
	public static void drawFrame(Canvas canvas) {
		canvas.drawColor(0xFF000000);
		Graphics g = new Graphics(canvas);
		OttSystem.paint(g);
		Pointer.Instance().paint(g);
	}

	/**
	 * The game is drawn into its own 1280x720 bitmap (scenes restore their canvas to save count 1),
	 * which is then drawn scaled to the view.
	 */
	private static final class Screen extends View {
		private final Paint filter = new Paint(Paint.FILTER_BITMAP_FLAG);
		private Bitmap buffer;

		Screen(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (buffer == null) {
				buffer = Bitmap.createBitmap(OttSystem.WIDTH, OttSystem.HEIGHT, Bitmap.Config.ARGB_8888);
			}
			drawFrame(new Canvas(buffer));
			canvas.save();
			canvas.scale(getWidth() / (float) OttSystem.WIDTH, getHeight() / (float) OttSystem.HEIGHT);
			canvas.drawBitmap(buffer, 0, 0, filter);
			canvas.restore();
		}
	}
}
