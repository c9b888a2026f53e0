package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.activity.MainActivity;
import com.bean.HeroAttribute;
import com.bean.Player;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.data.GameInfo;
import com.view.MainView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the menu tests share: a first start's state, the way to the menu, what a frame shows. */
final class Menus {
	private Menus() {
	}

	/** A first start's state (static state outlives a test): only 后羿 owned, nothing bought. */
	static void firstStart() {
		for (HeroAttribute hero : GameInfo.heroAttributes) {
			Arrays.fill(hero.getSkinIds(), 0);
		}
		GameInfo.heroAttributes[0].UnLock();
		for (int[] page : GameInfo.heroInscriptions) {
			Arrays.fill(page, 0);
			page[0] = page[1] = 1;
		}
		Arrays.fill(GameInfo.inscriptionsFlags, 0);
		Arrays.fill(GameInfo.server_status, 1);
		Player p = GameInfo.player;
		p.Strength = 3;
		p.equitId = p.expMultiply = p.scoreMultiply = p.startStatuse = 0;
		p.setMonthlyTime("");
		GameInfo.IsOpenMyPayBox = true;
		DangBeiPayActivity.answerPaid = false;
	}

	/** Every hero owned: the store and hero select then make no hero offer on open. */
	static void allHeroes() {
		for (HeroAttribute hero : GameInfo.heroAttributes) {
			hero.UnLock();
		}
	}

	/** From the launcher through the login screen (Start) to the main menu. */
	static Device toMain() {
		Device device = Device.start(false).toLogin();
		device.press(KEYCODE_DPAD_CENTER);
		device.until(() -> device.scene() instanceof MainView);
		return device;
	}

	/** The strings the current frame draws, in drawing order. */
	static List<String> texts() {
		List<String> texts = new ArrayList<>();
		Bitmap bmp = Bitmap.createBitmap(OttSystem.WIDTH, OttSystem.HEIGHT, Bitmap.Config.ARGB_8888);
		OttSystem.paint(new Graphics(new Canvas(bmp)) {
			@Override
			public void drawString(String str, int x, int y, int anchor) {
				texts.add(str);
			}
		});
		return texts;
	}

	/** The colour of one pixel of the current frame. */
	static int pixel(int x, int y) {
		Bitmap bmp = Bitmap.createBitmap(OttSystem.WIDTH, OttSystem.HEIGHT, Bitmap.Config.ARGB_8888);
		MainActivity.drawFrame(new Canvas(bmp));
		return bmp.getPixel(x, y);
	}

	static String lastTip(Device device) {
		return device.tips.get(device.tips.size() - 1);
	}
}
