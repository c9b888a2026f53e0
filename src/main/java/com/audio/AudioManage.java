/*
 * Plays background music from the app's assets through one MediaPlayer owned by a single lazily
 * created instance. A call returns at once while a player exists for the same path. Any other path
 * releases the old player before a new one is opened, prepared and started, so at most one track
 * sounds at a time.
 */
package com.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import frame.ott.game.core.OttSystem;

/**
 * 背景音乐：同时只放一首，新的替换旧的；同一首正在放时不重头开始
 */
public class AudioManage {
	private static AudioManage instance;
	private MediaPlayer player;
	private String path;

	public static AudioManage Instance() {
		if (instance == null) {
			instance = new AudioManage();
		}
		return instance;
	}

	public synchronized void play(String path, boolean loop) {
		if (player != null && path.equals(this.path)) {
			return;
		}
		if (player != null) {
			player.release();
			player = null;
		}
		// The path is recorded before opening, so later calls compare against the track this
		// player was built for.
		this.path = path;
		try {
			AssetFileDescriptor afd = OttSystem.screenActivity.getAssets().openFd(path);
			MediaPlayer mp = new MediaPlayer();
			player = mp;
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mp.setLooping(loop);
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			Log.e("AudioManage", "play " + path + " failed", e);
		}
	}
}
