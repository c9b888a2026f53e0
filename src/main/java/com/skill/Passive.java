/*
 * Base for a hero's passive skill. It registers itself on its SkillHolder, which raises count and
 * calls onAtk on each normal attack, and it draws the skill icon at a fixed spot.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.Hero;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 被动技能：每次普攻出手时 onAtk；count 为出手次数
 */
public abstract class Passive {
	protected final SkillHolder holder;
	protected int count;
	private Image icon;

	public Passive(SkillHolder holder) {
		this.holder = holder;
		holder.passive = this;
	}

	public void initPaint() {
		// Requires the Hero component on the holder; the icon comes from that hero's skill/1
		// folder.
		icon = Image.createImage("assets/choose/hero/" + Hero.NAMES[holder.getComponent(Hero.class).heroId]
				+ "/skill/1/icon.png");
	}

	public void paint(Graphics g) {
		g.drawImage(icon, 1080, 650, 3);
	}

	protected abstract void onAtk(Damage damage);
}
