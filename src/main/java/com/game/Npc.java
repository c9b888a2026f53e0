/*
 * Component that runs minions and buildings. create assembles a GameObject with stats, a collision
 * box, this component and a Health carrying the kill reward. Start caches the stat and health
 * components and registers for the death callback, so it must run before reset, setAttribute or
 * Update. Each frame Update counts down the attack cooldown, looks for an enemy, and attacks when
 * one is in range or otherwise moves. On death the object is flagged destroyed and only minions go
 * back to NpcPool.
 */
package com.game;

import com.bean.Attribute;
import com.game.pool.NpcPool;
import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;
import com.zenbevio.Health;
import com.zenbevio.IComponent;
import com.zenbevio.ObjectCollision;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

/**
 * 小兵与建筑：攻击射程内最近的敌人；会走的（小兵）看到敌人就靠近，否则向对方一侧前进
 */
public class Npc extends IComponent implements Health.HealthBack {
	/** 0 步兵，1 法师，2 炮兵，3 防御塔，4 水晶 */
	private static final String[] NAMES = { "infantry", "mage", "artillery", "tower", "base" };

	public final int type;
	private final Image image;
	private GameAttribute attribute;
	private Health health;
	private long atkCD;

	private Npc(int type, Image image) {
		this.type = type;
		this.image = image;
	}

	/**
	 * 建好一个单位（还未 Start），脚下中点在 (x, y)；水晶的碰撞框是整张图
	 */
	public static GameObject create(int tag, int type, float x, float y, Attribute attr) {
		Image image = Image.createImage("assets/game/npc/" + NAMES[type] + "_" + tag + ".png");
		// Collision height is 20 px for types 0..2, 80 px for towers, and the full image for the
		// base.
		int w = image.getWidth(), h = image.getHeight(), ch = type < 3 ? 20 : type == 3 ? 80 : h;
		GameObject go = new GameObject(tag, x, y, new int[] { -w / 2, -h, w, h });
		go.AddComponent(new GameAttribute(attr));
		go.AddComponent(new ObjectCollision(-w / 2, -ch, w, ch));
		go.AddComponent(new Npc(type, image));
		go.AddComponent(new Health(attr.getGold(), attr.getExp()));
		return go;
	}

	@Override
	public void Start() {
		attribute = getComponent(GameAttribute.class);
		health = getComponent(Health.class);
		health.healthBack = this;
	}

	/**
	 * 从池里再用：满血出现在 (x, y)
	 */
	public void reset(float x, float y, Attribute attr) {
		// A pooled object keeps its destroy flag and old collision box, so both are reset along
		// with the position.
		gameObject.isDestroy = false;
		position.set(x, y);
		gameObject.collision.updatePosition();
		attribute.set(attr);
		health.hp = health.maxHp;
		atkCD = 0;
	}

	/**
	 * 建筑随比赛等级提升：已损失的生命保持不变
	 */
	public void setAttribute(Attribute attr) {
		int maxHp = health.maxHp;
		attribute.set(attr);
		if (health.hp > 0) {
			// hp rises by however much health.maxHp changed across attribute.set; e.g. 1500 hp
			// with max going from 2000 to 3000 becomes 2500. A dead unit stays at its hp.
			health.hp += health.maxHp - maxHp;
		}
	}

	@Override
	public void Update() {
		if (health.hp <= 0) {
			return;
		}
		atkCD -= Time.deltaTime;
		int range = attribute.atk_range;
		// Units that move search SIGHT beyond their attack range so they can close in; buildings
		// search only their range.
		GameObject target = GameManager.Instance().findEnemy(gameObject, attribute.move_speed > 0 ? range + GameObject.SIGHT : range);
		if (target != null && GameManager.distance(gameObject, target) <= range) {
			if (atkCD <= 0) {
				// Cooldown in ms from attacks per second; e.g. atk_speed 0.8 gives 1250 ms.
				atkCD = (long) (1000 / attribute.atk_speed);
				attack(target);
			}
		} else if (attribute.move_speed > 0) {
			// Reached both when no enemy was found (target is null) and when one was seen but is
			// still out of range.
			gameObject.moveTo(target);
		}
	}

	/**
	 * 近战直接造成伤害，远程射出子弹
	 */
	private void attack(GameObject target) {
		final Damage damage = new Damage(gameObject, attribute.atk, 0);
		final Health health = target.getComponent(Health.class);
		// Ranges under 100 hit at once; longer ranges apply the damage only when the 0.8 px-per-ms
		// bullet arrives.
		if (attribute.atk_range < 100) {
			health.onDamage(damage);
		} else {
			Bullet bullet = new Bullet("assets/game/bullet/npc_" + Tag() + ".png", damage, 0.8f);
			bullet.setGameObject(target);
			bullet.callback = () -> health.onDamage(damage);
			GameManager.Instance().addBullet(bullet);
		}
	}

	@Override
	public void paint(Graphics g) {
		// Tag 0 draws the image unflipped; every other tag draws it mirrored.
		g.drawRegion(image, Tag() == 0 ? 0 : Graphics.TRANS_MIRROR, gameObject.getX(), gameObject.getY(), 33);
	}

	/**
	 * 阵亡：移出场景，小兵回到池中
	 */
	@Override
	public void dieBack() {
		gameObject.isDestroy = true;
		// Towers and bases are not pooled.
		if (type < 3) {
			NpcPool.Instance().put(gameObject);
		}
	}
}
