/*
 * Keeps a list of kill messages, each with a type that indexes TEXTS and its own 3000 ms timer.
 * update ages every entry by the frame time, then drops expired ones. paint stacks them as rounded
 * panels 52 px apart, red for types 0 and 1 and gold for 2 and 3.
 */
package com.zenbevio;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * 击杀播报：每条显示 3 秒
 */
public class MesManager {
	private static final String[] TEXTS = { "我方英雄阵亡", "我方英雄被终结", "击败敌方英雄", "终结敌方英雄" };
	private final List<Mes> list = new ArrayList<Mes>();

	public class Mes {
		/** 0 我方阵亡，1 我方连杀被终结，2 击败敌方，3 终结敌方连杀 */
		public int type;
		long time = 3000;
	}

	public void addMes(Mes mes) {
		list.add(mes);
	}

	public void update() {
		for (Mes mes : list) {
			mes.time -= Time.deltaTime;
		}
		list.removeIf(mes -> mes.time <= 0);
	}

	public void paint(Graphics g) {
		g.setFont(30);
		for (int i = 0; i < list.size(); i++) {
			Mes mes = list.get(i);
			int y = 150 + i * 52;
			g.setColor(0, 0, 0, 150);
			g.fillRoundRect(440, y, 400, 46, 20, 20);
			if (mes.type < 2) {
				g.setColor(255, 90, 90);
			} else {
				g.setColor(255, 220, 80);
			}
			g.drawString(TEXTS[mes.type], 640, y + 23, 3);
		}
	}
}
