/*
 * Picks the bullet image by skin, numbered from 1, and passes 1.5f on.
 */
package com.zenbevio;

import com.game.Bullet;

/**
 * 刘备的霰弹，每款皮肤一张图
 */
public class LBei_Bullet_Go extends Bullet {

	public LBei_Bullet_Go(int skinId, Damage damage) {
		super("assets/game/bullet/liubei_" + (skinId + 1) + ".png", damage, 1.5f);
	}
}
