package com.util;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 图片数字：图片横向等分成 chars.length() 格，第 i 格是 chars 的第 i 个字符
 */
public class ImgText {
	private Image image;
	private String chars;
	private int w, h;

	public ImgText(Image image, String chars) {
		this.image = image;
		this.chars = chars;
		w = image.getWidth() / chars.length();
		h = image.getHeight();
	}

	/**
	 * 以左上角 (x, y) 绘制；图中没有的字符留出一格空位
	 */
	public void drawString(Graphics g, String text, int x, int y) {
		for (int i = 0; i < text.length(); i++) {
			int id = chars.indexOf(text.charAt(i));
			if (id >= 0) {
				g.drawRegion(image, id * w, 0, w, h, 0, x + i * w, y, 20);
			}
		}
	}
}
