/*
 * Active skill that fires one shot at the target for three times attack, with the usual crit roll
 * and a 10 second base cooldown.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameObject;

/**
 * 无敌鲨嘴炮：一发重炮，造成 300% 攻击力的伤害
 */
public class WuDiShaYuPao extends Ability {

	public WuDiShaYuPao(SkillHolder holder) {
		super(holder, 10 * 1000);
	}

	@Override
	protected void use(GameObject target) {
		GameAttribute attribute = attribute();
		hero().shoot(target, new Damage(holder.gameObject, attribute.atk * 3, attribute.crit));
	}
}
