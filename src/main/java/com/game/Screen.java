/*
 * Camera x is the locked object's x minus 640, clamped to 0..GameManager.width minus the screen
 * width. The target therefore stays mid-screen except near either end, and x is 0 while nothing is
 * locked.
 */
package com.game;

import com.zenbevio.GameManager;
import com.zenbevio.GameObject;

import frame.ott.game.core.OttSystem;

/**
 * 镜头：x 为画面左边在兵线上的位置，跟随锁定的物体，不超出兵线
 */
public class Screen {
	public static int x;
	private static GameObject target;

	public static int X() {
		return x;
	}

	public static void lockGameObject(GameObject gameObject) {
		target = gameObject;
		update();
	}

	public static void update() {
		x = target == null ? 0 : Math.max(0, Math.min(GameManager.width - OttSystem.WIDTH, target.getX() - 640));
	}
}
