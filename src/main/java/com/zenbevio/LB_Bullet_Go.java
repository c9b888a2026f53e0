/*
 * Picks the bullet image by skin, numbered from 1, and passes 0.8f on.
 */
package com.zenbevio;

import com.game.Bullet;

/**
 * 鲁班的炮弹，每款皮肤一张图
 */
public class LB_Bullet_Go extends Bullet {

	public LB_Bullet_Go(int skinId, Damage damage) {
		super("assets/game/bullet/luban_" + (skinId + 1) + ".png", damage, 0.8f);
	}
}
