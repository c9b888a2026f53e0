/*
 * Plays short effects from assets through one SoundPool capped at 8 streams. Each path is loaded
 * once and mapped to its sample id. Because loading is asynchronous, play puts ids that are not
 * yet loaded into a waiting set, and the load listener starts them once a load succeeds. The
 * latest stream of each sample is kept so pause can stop it, and pause also cancels a pending
 * start. Every state change, the listener's included, holds the instance lock.
 */
package com.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import frame.ott.game.core.OttSystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 短音效：每个文件只加载一次，加载完成前请求的播放在加载完后补放
 */
public class SoundManager {
	private static SoundManager instance;
	private SoundPool pool;
	private Map<String, Integer> sounds = new HashMap<String, Integer>();
	/**
	 * Keeps only the newest stream per sample, so pause reaches just the most recent play of that
	 * sound.
	 */
	private Map<Integer, Integer> streams = new HashMap<Integer, Integer>();
	private Set<Integer> loaded = new HashSet<Integer>();
	private Set<Integer> waiting = new HashSet<Integer>();

	public static SoundManager Instance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	private SoundManager() {
		pool = new SoundPool.Builder().setMaxStreams(8)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
				.build();
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				synchronized (SoundManager.this) {
					loaded.add(sampleId);
					// A failed load (non-zero status) is still marked loaded but never started
					// from the waiting set.
					if (waiting.remove(sampleId) && status == 0) {
						streams.put(sampleId, start(sampleId));
					}
				}
			}
		});
	}

	public synchronized void play(String path) {
		Integer id = sounds.get(path);
		if (id == null) {
			try {
				AssetFileDescriptor afd = OttSystem.screenActivity.getAssets().openFd(path);
				id = pool.load(afd, 1);
				afd.close();
			} catch (Exception e) {
				// 加载失败也记下（0 不会加载完成），不再重复加载
				Log.e("SoundManager", "load " + path + " failed", e);
				id = 0;
			}
			sounds.put(path, id);
		}
		if (loaded.contains(id)) {
			streams.put(id, start(id));
		} else {
			waiting.add(id);
		}
	}

	public synchronized void pause(String path) {
		Integer id = sounds.get(path);
		if (id != null) {
			waiting.remove(id);
			Integer stream = streams.get(id);
			if (stream != null) {
				pool.pause(stream);
			}
		}
	}

	private int start(int sampleId) {
		return pool.play(sampleId, 1f, 1f, 1, 0, 1f);
	}
}
