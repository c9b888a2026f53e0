/*
 * Passive that slows the hero's current attack target by 30% for 1.5 seconds on every normal
 * attack.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameObject;
import com.zenbevio.Hero;

/**
 * 减速：普攻使目标移动速度降低 30%，持续 1.5 秒
 */
public class JianSu extends Passive {

	public JianSu(SkillHolder holder) {
		super(holder);
	}

	@Override
	protected void onAtk(Damage damage) {
		GameObject target = holder.getComponent(Hero.class).atkGo;
		// When atkGo is null no slow is applied; each hit replaces the target's previous slow
		// timer.
		if (target != null) {
			target.getComponent(GameAttribute.class).slow(30, 1500);
		}
	}
}
