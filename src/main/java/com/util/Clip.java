/*
 * A named frame sequence with one frame duration in milliseconds; Animation reads its fields
 * directly within the package.
 */
package com.util;

import frame.ott.game.core.Image;

/**
 * 动画片段：一组帧图，每帧 time 毫秒
 */
public class Clip {
	String name;
	/**
	 * Animation treats a value below 1 as 1 ms.
	 */
	long time;
	Image[] images;

	public Clip(String name, long time, Image[] images) {
		this.name = name;
		this.time = time;
		this.images = images;
	}

	public String getName() {
		return name;
	}

	public int Size() {
		return images.length;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
