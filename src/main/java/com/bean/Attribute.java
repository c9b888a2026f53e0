/*
 * Immutable stat record: each value is set once by the constructor and only read through getters.
 * Npc.create passes its gold and exp into the unit's Health.
 */
package com.bean;

/**
 * 建筑与小兵的属性（按比赛等级取用）
 */
public class Attribute {
	private int hp, atk, def;
	private float atk_speed;
	private int atk_range, move_speed;
	// 被击杀时给予的金币和经验
	private int gold, exp;

	// name 只是 GameInfo 表里的标注，游戏不读取
	public Attribute(String name, int hp, int atk, int def, float atk_speed, int atk_range,
			int move_speed, int gold, int exp) {
		this.hp = hp;
		this.atk = atk;
		this.def = def;
		this.atk_speed = atk_speed;
		this.atk_range = atk_range;
		this.move_speed = move_speed;
		this.gold = gold;
		this.exp = exp;
	}

	public int getHp() {
		return hp;
	}

	public int getAtk() {
		return atk;
	}

	public int getDef() {
		return def;
	}

	public float getAtk_speed() {
		return atk_speed;
	}

	public int getAtk_range() {
		return atk_range;
	}

	public int getMove_speed() {
		return move_speed;
	}

	public int getGold() {
		return gold;
	}

	public int getExp() {
		return exp;
	}
}
