/*
 * One hit from source to target: the attack power, a crit flag rolled once at creation, and the
 * final value that Health fills in.
 */
package com.zenbevio;

import frame.ott.game.utils.MathUtils;

/**
 * 一次伤害：出手时按暴击率（百分点）定下是否暴击，value 为命中后实际扣的血
 */
public class Damage {
	public GameObject source;
	public float atk;
	public boolean isCrit;
	public int value;

	public Damage(GameObject source, float atk, float crit) {
		this.source = source;
		this.atk = atk;
		isCrit = MathUtils.random(99) < crit;
	}
}
