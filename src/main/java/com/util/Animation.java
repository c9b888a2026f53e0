/*
 * Frame animation player that stores named clips and advances one active clip by frame time. start
 * resets playback state and bumps playId. Update steps through frames, firing FrameBack on each
 * new frame and Finish at the end of a pass. A callback may switch clips, so Update compares
 * playId after each callback and stops as soon as a new clip has started, never stepping a
 * replaced clip further.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Rect;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

import java.util.HashMap;
import java.util.Map;

/**
 * 帧动画：按名字存放多个片段，同一时间播放一个。
 * 循环片段每播完一遍回调 Finish；非循环片段停在最后一帧，waitTime 毫秒后回调 Finish 一次。
 */
public class Animation {
	/**
	 * A name passed to put again replaces the old clip.
	 */
	private Map<String, Clip> clips = new HashMap<String, Clip>();
	private Clip clip;
	private int index;
	// 已通知过 FrameBack 的帧，-1 表示当前片段还没通知
	private int shown;
	private long elapsed;
	private boolean loop = true, over;
	private long waitTime;
	private int transform;
	// 每次开始播放加一，回调中切换了片段时据此停止本次更新
	private int playId;
	private AnimationEvent event;

	public void put(String name, long time, Image[] images) {
		clips.put(name, new Clip(name, time, images));
	}

	public Clip getClip(String name) {
		return clips.get(name);
	}

	/**
	 * 切换到该片段；正在播放的同一片段不重新开始
	 */
	public void Paly(String name) {
		// An unknown name gives null; start accepts it, and Update and paint then treat nothing as
		// playing.
		Clip c = clips.get(name);
		// Restarts the same clip only after a non-looping play has ended (over); otherwise a
		// repeat call leaves it running.
		if (c != clip || over) {
			start(c);
		}
	}

	/**
	 * 从第一帧重新播放该片段
	 */
	public void PalyClip(String name) {
		start(clips.get(name));
	}

	private void start(Clip c) {
		clip = c;
		index = 0;
		// -1 makes the next Update announce frame 0 through FrameBack.
		shown = -1;
		elapsed = 0;
		over = false;
		playId++;
	}

	public void Update() {
		if (clip == null || over) {
			return;
		}
		int id = playId;
		if (shown != index) {
			shown = index;
			if (event != null) {
				event.FrameBack(clip, index);
				if (id != playId) {
					return;
				}
			}
		}
		elapsed += Time.deltaTime;
		// Clamped to at least 1 ms so a zero frame time cannot make the loop below spin forever.
		long time = Math.max(1, clip.time);
		// One long Update can pass several frames; e.g. time 100 and elapsed 250 step two frames
		// and keep 50.
		while (elapsed >= time) {
			if (index < clip.Size() - 1) {
				elapsed -= time;
				index++;
			} else if (loop) {
				elapsed -= time;
				if (event != null) {
					event.Finish(clip, index);
					if (id != playId) {
						return;
					}
				}
				// Set after Finish; the FrameBack below then announces frame 0 for the new pass.
				index = 0;
			} else {
				// 停在最后一帧，等待 waitTime 后结束
				if (elapsed - time >= waitTime) {
					// Reached once elapsed - time >= waitTime: with time 100 and waitTime 500,
					// that is elapsed 600.
					over = true;
					if (event != null) {
						event.Finish(clip, index);
					}
				}
				// elapsed is not reduced here, so it keeps building over frames until the wait is
				// over.
				return;
			}
			// Marks the frame as announced so the next Update does not fire FrameBack for it
			// again.
			shown = index;
			if (event != null) {
				event.FrameBack(clip, index);
				if (id != playId) {
					return;
				}
			}
			// Reread because a callback may have changed the clip's frame time through setTime.
			time = Math.max(1, clip.time);
		}
	}

	/**
	 * 以左上角 (x, y) 绘制当前帧
	 */
	public void paint(Graphics g, int x, int y) {
		if (clip == null) {
			return;
		}
		g.drawRegion(clip.images[index], transform, x, y, 20);
	}

	/**
	 * 把当前帧的 src 区域缩放绘制到 dst
	 */
	public void paint(Graphics g, Rect src, Rect dst) {
		if (clip == null) {
			return;
		}
		Canvas canvas = g.getCanvas();
		canvas.save();
		// Canvas.drawBitmap with src and dst takes no transform, so mirroring flips the canvas
		// about dst's centre.
		if (transform == Graphics.TRANS_MIRROR) {
			canvas.scale(-1, 1, dst.exactCenterX(), dst.exactCenterY());
		}
		canvas.drawBitmap(clip.images[index].getBitmap(), src, dst, g.getPaint());
		canvas.restore();
	}

	public void setEvent(AnimationEvent event) {
		this.event = event;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * 0 不变换，2 水平镜像
	 */
	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}
}
