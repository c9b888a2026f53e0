/*
 * Recycles dead minions. put stores them, and get takes the first pooled one with the same tag and
 * type, removes it and resets it, or else builds and starts a new one. Stats come from the current
 * GameManager level, and either way the minion is added to GameView.allItems. clear empties the
 * pool without touching the scene.
 */
package com.game.pool;

import com.bean.Attribute;
import com.data.GameInfo;
import com.game.Npc;
import com.view.GameView;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 小兵池：阵亡的小兵放回来，出兵时先取同阵营同兵种的
 */
public class NpcPool {
	private static NpcPool instance;
	private final List<GameObject> pool = new ArrayList<GameObject>();

	public static NpcPool Instance() {
		if (instance == null) {
			instance = new NpcPool();
		}
		return instance;
	}

	/**
	 * 按当前比赛等级出一个小兵（0 步兵，1 法师，2 炮兵）并放进场景
	 */
	public GameObject get(int tag, int type, float x, float y) {
		Attribute[][] attributes = { GameInfo.infantryAttributes, GameInfo.mageAttributes,
				GameInfo.artillerymenAttributes };
		// type must be 0..2 and the level must index each stat table.
		Attribute attr = attributes[type][GameManager.Instance().level];
		GameObject go = null;
		for (GameObject g : pool) {
			if (g.Tag() == tag && g.getComponent(Npc.class).type == type) {
				go = g;
				break;
			}
		}
		if (go == null) {
			go = Npc.create(tag, type, x, y, attr);
			// Only new objects need Start; pooled ones already cached their components on their
			// first run.
			go.Start();
		} else {
			pool.remove(go);
			go.getComponent(Npc.class).reset(x, y, attr);
		}
		GameView.allItems.add(go);
		return go;
	}

	public void put(GameObject go) {
		pool.add(go);
	}

	public void clear() {
		pool.clear();
	}
}
