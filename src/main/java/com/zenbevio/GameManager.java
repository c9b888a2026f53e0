/*
 * Singleton that runs one match. Start builds two tribes and two heroes, then starts every scene
 * object. Update ticks the level, tribes, objects, bullets and effects, prunes finished ones, and
 * rebuilds the visible list that paint draws. Scene state sits in GameView's static lists, which
 * clearAll empties. Lookups such as getGameObjectsByTag and findEnemy scan allItems on each call,
 * with camp given by Tag() as 0 or 1.
 */
package com.zenbevio;

import com.bean.Player;
import com.data.EquitInfo;
import com.data.GameInfo;
import com.game.Bullet;
import com.game.Screen;
import com.game.Tribe;
import com.game.pool.NpcPool;
import com.garnobex.IEffect;
import com.object.GameItem;
import com.view.GameView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一局比赛：两个阵营、两位英雄，场景物体放在 GameView 的列表里
 */
public class GameManager {
	private static GameManager instance;
	/** 比赛等级每 2 分钟升一级，最高 4 */
	private static final long LEVEL_TIME = 120 * 1000;
	/** 兵线宽度：8 张 near.png */
	public static int width;

	public Headquarter[] headquarters = new Headquarter[0];
	public Tribe[] tribes;
	/** 比赛等级，建筑与新出的小兵按它取属性 */
	public int level;
	private GameView gameView;
	/**
	 * The index is the camp tag: 0 for the player, 1 for the enemy.
	 */
	private Hero[] heros = new Hero[2];
	/**
	 * Effects drop out once isEnd is set; death effects in dies leave only through removeDie.
	 */
	private final List<IEffect> effects = new ArrayList<IEffect>();
	private final List<IEffect> dies = new ArrayList<IEffect>();

	public static GameManager Instance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	public void setGameView(GameView gameView) {
		this.gameView = gameView;
	}

	public GameView getGameView() {
		return gameView;
	}

	/**
	 * 建好两个阵营和两位英雄（玩家选的英雄与出装，敌方随机另一位英雄），并让所有物体开始
	 */
	public void Start() {
		// 上一局没走 clearAll 就结束时（如应用被重开）留下的物体与小兵池先清掉
		clearAll();
		NpcPool.Instance().clear();
		// Recomputed each match from near.png; moveTo uses it as the far x for camp 0.
		width = Image.createImage("assets/game/near.png").getWidth() * 8;
		level = 0;
		tribes = new Tribe[] { new Tribe(0), new Tribe(1) };
		gameView.tribes = tribes;
		headquarters = new Headquarter[] { tribes[0].headquarter, tribes[1].headquarter };
		Player player = GameInfo.player;
		heros[0] = createHero(0, player.heroId, player.skinId, EquitInfo.gears[player.equitId]);
		// Adding 1 to 3 and wrapping mod 4 never returns the player's hero; e.g. heroId 2 plus 3
		// gives 1.
		heros[1] = createHero(1, (player.heroId + MathUtils.random(1, 3)) % 4, MathUtils.random(2),
				EquitInfo.gears[MathUtils.random(EquitInfo.gears.length - 1)]);
		// AddComponent does not start these yet, because the heroes have not started; the Start
		// loop below starts them with the rest.
		heros[0].AddComponent(new HeroInput());
		heros[1].AddComponent(new HeroAI());
		gameView.gameUI.hero = heros[0];
		// Only GameObjects already in allItems are started here.
		for (GameItem item : GameView.allItems) {
			if (item instanceof GameObject) {
				((GameObject) item).Start();
			}
		}
	}

	private Hero createHero(int tag, int heroId, int skinId, int[] gear) {
		// The visualize box is relative to the feet; Health uses [1] as the top offset and [2] as
		// the width of its bar.
		GameObject go = new GameObject(tag, 0, 0, new int[] { -40, -120, 80, 120 });
		Hero hero = go.AddComponent(new Hero(heroId, skinId, new Inventory(gear)));
		go.AddComponent(new GameAttribute(GameInfo.heroAttributes[heroId], GameInfo.growAttributes[heroId]));
		go.AddComponent(new ObjectCollision(-25, -30, 50, 30));
		go.AddComponent(new HeroAnimtor(heroId, skinId));
		// 300 gold and 200 experience go to the hero that kills this one.
		go.AddComponent(new Health(300, 200));
		hero.reStartPosition();
		GameView.allItems.add(go);
		return hero;
	}

	public void Update() {
		// The level is elapsed time divided by two minutes, capped at 4; at 5 minutes, 300000 /
		// 120000 gives 2.
		int lv = (int) Math.min(4, gameView.time / LEVEL_TIME);
		if (lv != level) {
			level = lv;
			// Tribes are told only when the level changes.
			for (Tribe tribe : tribes) {
				tribe.setLevel(lv);
			}
		}
		for (Tribe tribe : tribes) {
			tribe.Update();
		}
		List<GameItem> items = GameView.allItems;
		// Indexed loops reread size, so items added during an Update are ticked this same frame.
		// Removal waits for the isDestroy flags below, so indices stay valid.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).Update();
		}
		for (int i = 0; i < GameView.bullets.size(); i++) {
			GameView.bullets.get(i).Update();
		}
		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).Update();
		}
		// 倒序：复活时 DieEffect 会把自己移出列表
		for (int i = dies.size() - 1; i >= 0; i--) {
			dies.get(i).Update();
		}
		// Pruned only after every tick, so an object destroyed this frame still finished its
		// Update.
		items.removeIf(item -> item.isDestroy);
		GameView.bullets.removeIf(bullet -> bullet.isDestroy);
		effects.removeIf(effect -> effect.isEnd);

		Screen.update();
		// The visible and hidden lists are rebuilt from scratch after Screen.update, from this
		// frame's positions.
		GameView.visualize.clear();
		GameView.hideItems.clear();
		for (GameItem item : items) {
			GameView.addItem(item);
		}
	}

	public void paint(Graphics g) {
		for (GameItem item : GameView.visualize) {
			item.paint(g);
		}
		// Bullets and effects are drawn after scene items, so they appear on top; death effects
		// are drawn separately by drawDie.
		for (Bullet bullet : GameView.bullets) {
			bullet.paint(g);
		}
		for (IEffect effect : effects) {
			effect.paint(g);
		}
	}

	/**
	 * same 为 true 时取该阵营的英雄，否则取对方的
	 */
	public Hero getHeroByTag(int tag, boolean same) {
		// 1 - tag swaps camps 0 and 1.
		return heros[same ? tag : 1 - tag];
	}

	public List<GameObject> getGameObjectsByTag(int tag, boolean same) {
		List<GameObject> list = new ArrayList<GameObject>();
		for (GameItem item : GameView.allItems) {
			// (tag match) == same selects one camp: with same false, only objects whose tag
			// differs are kept.
			if (item instanceof GameObject && (((GameObject) item).Tag() == tag) == same) {
				list.add((GameObject) item);
			}
		}
		return list;
	}

	/**
	 * 距离 range 内最近的活着的敌方单位
	 */
	public GameObject findEnemy(GameObject self, float range) {
		GameObject nearest = null;
		// range shrinks to each closer hit, so the result is the nearest within the original
		// range; an equal distance replaces the earlier pick.
		for (GameObject go : getGameObjectsByTag(self.Tag(), false)) {
			Health health = go.getComponent(Health.class);
			if (health != null && health.hp > 0) {
				float d = distance(self, go);
				if (d <= range) {
					range = d;
					nearest = go;
				}
			}
		}
		return nearest;
	}

	/**
	 * 到目标的距离，减去目标碰撞框的半宽（建筑较宽）
	 */
	public static float distance(GameObject self, GameObject target) {
		// Measures to the target's collision edge, so the target needs a collision; e.g. centres
		// 200 apart with a 100-wide box give 150.
		return (float) Math.sqrt(self.position.distanceSquared(target.position))
				- target.collision.getCollide().width / 2;
	}

	/** 普通子弹，画在所有物体之上 */
	public void addBullet(Bullet bullet) {
		GameView.bullets.add(bullet);
	}

	/** 立体子弹，与物体一起按 Z 排序绘制 */
	public void addThreeD(Bullet bullet) {
		GameView.allItems.add(bullet);
	}

	public void addEffect(IEffect effect) {
		// Each effect is started once here, before its first Update.
		effect.Start();
		effects.add(effect);
	}

	public void addDie(IEffect dieEffect) {
		dieEffect.Start();
		dies.add(dieEffect);
	}

	public void removeDie(IEffect dieEffect) {
		dies.remove(dieEffect);
	}

	public void drawDie(Graphics g) {
		for (IEffect die : dies) {
			die.paint(g);
		}
	}

	/**
	 * 离开比赛：清空场景
	 */
	public void clearAll() {
		// Start calls this first, so it must leave every static list and per-match field ready for
		// a new match.
		GameView.bullets.clear();
		GameView.visualize.clear();
		GameView.hideItems.clear();
		GameView.allItems.clear();
		GameView.heroInput = null;
		effects.clear();
		dies.clear();
		heros = new Hero[2];
		headquarters = new Headquarter[0];
		tribes = null;
		Screen.lockGameObject(null);
	}
}
