/*
 * Active skill that hits every living enemy within 300 pixels of the target's position with a 150%
 * attack shot.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameObject;
import com.zenbevio.Health;

/**
 * 燎原箭雨：箭从天而降，落在目标周围 300 像素内的每个敌人身上，造成 150% 攻击力的伤害
 */
public class LiaoYuanJianYu extends Ability {
	private static final int RADIUS = 300;

	public LiaoYuanJianYu(SkillHolder holder) {
		super(holder, 10 * 1000);
	}

	@Override
	protected void use(GameObject target) {
		GameAttribute attribute = attribute();
		// false selects objects of the other camp, so only enemies are scanned.
		for (GameObject go : holder.gameObject.getGameObjectsByTag(holder.Tag(), false)) {
			Health health = go.getComponent(Health.class);
			// Compares squared distances, with 300 * 300 = 90000; the target itself passes at
			// distance 0 while alive.
			if (health != null && health.hp > 0
					&& go.position.distanceSquared(target.position) < RADIUS * RADIUS) {
				Damage damage = new Damage(holder.gameObject, attribute.atk * 1.5f, attribute.crit);
				// Each enemy gets its own Damage and crit roll, and the object shoot returns is
				// moved 600 pixels above that enemy.
				hero().shoot(go, damage).position.set(go.position.x, go.position.y - 600);
			}
		}
	}
}
