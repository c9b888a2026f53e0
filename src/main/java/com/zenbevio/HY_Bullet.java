/*
 * Arrow bullet that loads houyi_N.png with N = skinId + 1, so skin 0 uses file 1.
 */
package com.zenbevio;

import com.game.Bullet;

/**
 * 后羿的箭，每款皮肤一张图
 */
public class HY_Bullet extends Bullet {

	public HY_Bullet(int skinId, Damage damage) {
		super("assets/game/bullet/houyi_" + (skinId + 1) + ".png", damage, 1.2f);
	}
}
