/*
 * Builds every clip from one skin image, so ide, move, atk and skill show the same picture and
 * differ only in frame count and timing. die alternates the body with a shared die image. paint
 * places the image so its bottom centre sits on the game object's point.
 */
package com.zenbevio;

import com.util.Animation;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Arrays;

/**
 * 英雄动画：ide、move、atk（6 帧，第 5 帧出手）、skill（3 帧，第 2 帧放技能）、die，脚下中点对齐
 */
public class HeroAnimtor extends IComponent {
	public Animation animation = new Animation();
	private final int w, h;

	public HeroAnimtor(int heroId, int skinId) {
		// skinId counts from 0 but the image files are numbered from 1.
		Image body = Image.createImage("assets/game/hero/" + Hero.NAMES[heroId] + "_" + (skinId + 1) + ".png");
		Image die = Image.createImage("assets/game/hero/die.png");
		w = body.getWidth();
		h = body.getHeight();
		animation.put("ide", 200L, frames(body, 4));
		animation.put("move", 100L, frames(body, 4));
		animation.put("atk", 100L, frames(body, 6));
		animation.put("skill", 150L, frames(body, 3));
		animation.put("die", 300L, new Image[] { body, die });
		animation.Paly("ide");
	}

	private static Image[] frames(Image image, int n) {
		Image[] images = new Image[n];
		Arrays.fill(images, image);
		return images;
	}

	@Override
	public void Update() {
		animation.Update();
	}

	@Override
	public void paint(Graphics g) {
		animation.paint(g, gameObject.getX() - w / 2, gameObject.getY() - h);
	}
}
