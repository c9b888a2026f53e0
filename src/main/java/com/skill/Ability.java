/*
 * Base for a hero's active skill: it holds the cooldown counters, draws the icon with a countdown
 * overlay, and gives subclasses the owning hero and its attributes. The constructor registers the
 * skill on its SkillHolder. That holder ticks Update, and it sets cd before calling use.
 */
package com.skill;

import com.zenbevio.GameAttribute;
import com.zenbevio.GameObject;
import com.zenbevio.Hero;

import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

/**
 * 主动技能：cdTime 为冷却毫秒数，cd 为剩余冷却；图标画在右下角，冷却中盖上剩余秒数
 */
public abstract class Ability {
	private static final int X = 1180, Y = 630;
	protected final SkillHolder holder;
	/**
	 * Package-private so SkillHolder can start cd from cdTime when casting; both values are in
	 * milliseconds.
	 */
	long cd, cdTime;
	private Image icon;

	public Ability(SkillHolder holder, long cdTime) {
		this.holder = holder;
		this.cdTime = cdTime;
		holder.ability = this;
	}

	public void initPaint() {
		// Requires the Hero component on the holder's object, because the icon path depends on its
		// heroId.
		icon = Image.createImage("assets/choose/hero/" + Hero.NAMES[hero().heroId] + "/skill/2/icon.png");
	}

	public void paint(Graphics g) {
		g.drawImage(icon, X, Y, 3);
		if (cd > 0) {
			int w = icon.getWidth(), h = icon.getHeight();
			g.setColor(0, 0, 0, 160);
			g.fillRect(X - w / 2, Y - h / 2, w, h);
			g.setColor(Color.white);
			g.setFont(30);
			// Rounds the remaining seconds up: cd 2500 shows 3, and cd 1 shows 1.
			g.drawString(String.valueOf(cd / 1000 + 1), X, Y, 3);
		}
	}

	public long getCD() {
		return cd;
	}

	/**
	 * 冷却时间缩短 fraction（0.2 即 20%）
	 */
	public void subCD(float fraction) {
		// Only later casts use the shorter time; a cooldown already running keeps its value.
		cdTime = (long) (cdTime * (1 - fraction));
	}

	void Update() {
		if (cd > 0) {
			// cd can end slightly below zero, and getCD() <= 0 still counts as ready.
			cd -= Time.deltaTime;
		}
	}

	protected abstract void use(GameObject target);

	protected Hero hero() {
		return holder.getComponent(Hero.class);
	}

	protected GameAttribute attribute() {
		return holder.getComponent(GameAttribute.class);
	}
}
