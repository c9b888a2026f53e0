/*
 * Shows a short Toast from any thread by posting it to the main looper, using
 * OttSystem.screenActivity as the context.
 */
package com.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import frame.ott.game.core.OttSystem;

/**
 * 给玩家的短提示：在主线程弹出 Toast
 */
public class Tip {
	public static void send(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(OttSystem.screenActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
