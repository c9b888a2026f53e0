/*
 * Makes a bullet whose image file is chosen by the skin id.
 */
package com.zenbevio;

import com.game.Bullet;

/**
 * 孙尚香的炮弹，每款皮肤一张图
 */
public class SSX_Bullet_Go extends Bullet {

	public SSX_Bullet_Go(int skinId, Damage damage) {
		// Skin ids start at 0 and file numbers at 1, so skinId 0 loads sunshangxiang_1.png.
		super("assets/game/bullet/sunshangxiang_" + (skinId + 1) + ".png", damage, 0.9f);
	}
}
