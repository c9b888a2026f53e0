/*
 * Builds one side's fountain, base and two towers and adds each to GameView.allItems; the base
 * also gets a Headquarter component. All the buildings start with level-0 tower stats, and
 * setLevel later swaps in another level's stats through Npc.setAttribute. Update counts down the
 * wave timer and, each time it expires, asks NpcPool for five minions staggered in x and y.
 * Positions are written for side 0 and mirrored for side 1 by x().
 */
package com.game;

import com.bean.Attribute;
import com.data.GameInfo;
import com.game.pool.NpcPool;
import com.view.GameView;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;
import com.zenbevio.Headquarter;

import frame.ott.game.core.Time;

/**
 * 一方阵营：兵线尽头的水晶（挡住整条路）、它前面的泉水、两座防御塔，并定时出一波小兵。
 * 阵营 0 在左，阵营 1 在右（位置镜像）
 */
public class Tribe {
	/** 每波：步兵、步兵、法师、法师、炮兵 */
	private static final int[] WAVE = { 0, 0, 1, 1, 2 };
	private static final long WAVE_TIME = 30 * 1000;
	/** 防御塔立在路的后侧 */
	private static final int BUILDING_Y = 340;
	/** 水晶脚下在路的前沿，图高 440，从 y 220 起挡住整条路 */
	private static final int BASE_Y = 660;

	public Fountain fountain;
	public Headquarter headquarter;
	public GameObject[] towers = new GameObject[2];
	private final int tag;
	/** 第一波 3 秒后出发 */
	private long waveCD = 3000;

	public Tribe(int tag) {
		this.tag = tag;
		fountain = new Fountain(tag, x(320));
		GameView.allItems.add(fountain);
		Attribute attr = GameInfo.towerAttributes[0];
		GameObject base = Npc.create(tag, 4, x(100), BASE_Y, attr);
		headquarter = base.AddComponent(new Headquarter());
		GameView.allItems.add(base);
		for (int i = 0; i < towers.length; i++) {
			// Towers stand at 3/10 and 2/10 of the map width from their own end; e.g. a 4000 px
			// map gives x 1200 and 800 for side 0.
			towers[i] = Npc.create(tag, 3, x(GameManager.width * (3 - i) / 10), BUILDING_Y,
					attr);
			GameView.allItems.add(towers[i]);
		}
	}

	/** 阵营 0 的位置，阵营 1 镜像到右边 */
	private int x(int x) {
		return tag == 0 ? x : GameManager.width - x;
	}

	public void Update() {
		waveCD -= Time.deltaTime;
		if (waveCD <= 0) {
			waveCD = WAVE_TIME;
			for (int i = 0; i < WAVE.length; i++) {
				// Minion i spawns at x 700−60i, y 330+70i, so side 0 lines up from (700, 330) to
				// (460, 610).
				NpcPool.Instance().get(tag, WAVE[i], x(700 - i * 60), 330 + i * 70);
			}
		}
	}

	/**
	 * 建筑升到比赛等级
	 */
	public void setLevel(int level) {
		Attribute attr = GameInfo.towerAttributes[level];
		headquarter.getComponent(Npc.class).setAttribute(attr);
		for (GameObject tower : towers) {
			tower.getComponent(Npc.class).setAttribute(attr);
		}
	}
}
