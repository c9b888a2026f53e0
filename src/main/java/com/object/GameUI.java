/*
 * Draws the in-match HUD for the hero field, which must be set before paint, as must start load
 * the gold icon. update turns view.time in ms into mm:ss text. paint reads the hero's Health and
 * counters afresh each frame.
 */
package com.object;

import com.view.GameView;
import com.zenbevio.Health;
import com.zenbevio.Hero;

import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 比赛面板：左上生命、等级、金币与战绩，上方正中比赛时间，右下技能与冷却
 */
public class GameUI {
	public Hero hero;
	private final GameView view;
	private Image gold;
	private String time = "00:00";

	public GameUI(GameView view) {
		this.view = view;
	}

	public void start() {
		gold = Image.createImage("assets/gold.png");
	}

	public void update() {
		long s = view.time / 1000;
		// e.g. 125000 ms becomes 125 s and reads "02:05".
		time = String.format("%02d:%02d", s / 60, s % 60);
	}

	public void paint(Graphics g) {
		Health health = hero.getComponent(Health.class);
		g.setColor(0, 0, 0, 150);
		g.fillRoundRect(10, 10, 380, 100, 20, 20);
		g.fillRoundRect(570, 10, 140, 46, 20, 20);
		g.setColor(50, 50, 50);
		g.fillRect(30, 26, 260, 22);
		g.setColor(60, 200, 80);
		// Scales hp to the 260 px bar by multiplying before dividing; e.g. 750/1000 gives 195 px.
		g.fillRect(30, 26, 260 * health.hp / health.maxHp, 22);

		g.setColor(Color.white);
		g.setFont(18);
		g.drawString(health.hp + "/" + health.maxHp, 160, 37, 3);
		g.setFont(24);
		g.drawString("Lv." + hero.getGameAttribute().lv, 305, 37, 6);
		g.drawImage(gold, 30, 60, 20);
		g.drawString(String.valueOf(hero.getGold()), 74, 77, 6);
		g.drawString("击杀 " + hero.getKillNum() + " / 阵亡 " + hero.getDieTimes(), 190, 77, 6);
		g.setFont(30);
		g.drawString(time, 640, 33, 3);

		if (hero.skillPaint != null) {
			hero.skillPaint.draw(g);
		}
	}
}
