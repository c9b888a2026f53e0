/*
 * Tests the store, reached from menu tile 2, and the payment path behind its purchases. Each test
 * resets state with Menus.firstStart, sometimes owns every hero or sets the monthly pass, then
 * opens the store through toStore. Payment goes through the pay screen, which answers paid only
 * while answerPaid is set. The checks cover the offer shown on open, the tips for items already
 * owned, the effect of each prop once paid, and the save after unpaid and paid answers.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bean.Player;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.data.GameInfo;
import com.data.NetHander;
import com.ralredor.NewPay;
import com.util.ServerTime;
import com.view.MainView;
import com.view.PropView;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The store and the payment path behind every purchase, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {
	/**
	 * Short names for the key codes used in the press paths.
	 */
	private static final int OK = KEYCODE_DPAD_CENTER, BACK = KEYCODE_BACK, DOWN = KEYCODE_DPAD_DOWN,
			LEFT = KEYCODE_DPAD_LEFT, RIGHT = KEYCODE_DPAD_RIGHT;

	/**
	 * answerPaid is static, so it is cleared after every test to keep the next one unpaid.
	 */
	@After
	public void notPaid() {
		DangBeiPayActivity.answerPaid = false;
	}

	/**
	 * Menu tile 2 opens the store; the helper waits for its scene rather than asserting at once.
	 */
	private static Device toStore() {
		Device device = Menus.toMain();
		device.press(RIGHT, RIGHT, OK);
		device.until(() -> device.scene() instanceof PropView);
		return device;
	}

	@Test
	public void opensWithALockedHeroOfferElseTheMonthlyPass() {
		Menus.firstStart();
		Device device = toStore();
		// With only 后羿 owned, opening the store offers a locked hero.
		assertTrue(device.top() instanceof NewPay);
		DangBeiPayActivity.answerPaid = true;
		device.press(OK);
		// Exactly one hero ends with all three skins, so the paid offer grants one hero with every
		// skin.
		assertEquals(1, Arrays.stream(GameInfo.heroAttributes)
				.filter(hero -> Arrays.equals(new int[] { 1, 1, 1 }, hero.getSkinIds())).count());
		assertEquals(4, Collections.frequency(Menus.texts(), "已拥有")); // 后羿 and the hero's three

		// With every hero owned there is nothing to offer, so the next opening shows the monthly
		// pass instead.
		Menus.allHeroes();
		device.press(BACK);
		device.until(() -> device.scene() instanceof MainView);
		device.press(RIGHT, RIGHT, OK);
		device.until(() -> device.scene() instanceof PropView);
		assertTrue(Menus.texts().contains("道具名称：体力包月畅玩"));
	}

	@Test
	public void pagesTellOwnedItemsAndPropsTakeEffectOncePaid() {
		Menus.firstStart();
		Menus.allHeroes();
		GameInfo.player.setMonthlyTime(ServerTime.currTime()); // no offer on open
		Device device = toStore();
		// OK on the first item, 后羿, which firstStart left owned.
		device.press(OK);
		assertEquals("后羿已购买！", Menus.lastTip(device));
		// Three RIGHT presses reach the fourth hero, also owned after allHeroes.
		device.press(RIGHT, RIGHT, RIGHT, OK);
		assertEquals("琪琪已购买！", Menus.lastTip(device));
		device.press(RIGHT, DOWN, RIGHT, OK); // next page, down, the monthly pass
		assertEquals("已购买畅玩卡！", Menus.lastTip(device));

		// Clearing the pass makes it buyable again for the loop below.
		GameInfo.player.setMonthlyTime("");
		DangBeiPayActivity.answerPaid = true;
		device.press(LEFT);
		for (int i = 0; i < 3; i++) {
			device.press(OK, OK, RIGHT); // Pay popup, pay: 体力+5, 包月, 三倍经验卡
		}
		Player player = GameInfo.player;
		// 3 from firstStart plus 5 from the strength prop gives 8.
		assertEquals(8, player.Strength);
		assertTrue(player.isMonth());
		// The experience card stores 10 in expMultiply, and scoreMultiply stays 0 until its own
		// card is bought.
		assertEquals(10, player.expMultiply);
		assertEquals(0, player.scoreMultiply);
		device.press(OK, OK, RIGHT, OK, OK); // 三倍积分卡, 初始状态
		assertEquals(10, player.scoreMultiply);
		assertEquals(1, player.startStatuse);
	}

	@Test
	public void onlyAPaidAnswerGrantsThePurchaseAndSavesIt() throws Exception {
		Menus.firstStart();
		Menus.allHeroes();
		GameInfo.player.setMonthlyTime(ServerTime.currTime());
		Device device = toStore();
		device.press(RIGHT, RIGHT, RIGHT, RIGHT, DOWN, OK, OK); // 体力+5: Pay popup, pay
		// The request extras carry the product id of the strength prop.
		assertEquals("1241504", DangBeiPayActivity.lastRequest.getString("PID"));
		// The answer was not paid, so strength stays at firstStart's 3.
		assertEquals(3, GameInfo.player.Strength);
		NetHander saves = new NetHander(device.activity);
		// The stored save also reads 3, so nothing was granted there either.
		assertEquals(3, new JSONObject(new JSONObject(saves.getGameData(1)).getString("player"))
				.getInt("Strength"));

		DangBeiPayActivity.answerPaid = true;
		device.press(OK, OK);
		// A paid answer grants the 5 points, and the save already reads 8 right after.
		assertEquals(8, GameInfo.player.Strength);
		assertEquals(8, new JSONObject(new JSONObject(saves.getGameData(1)).getString("player"))
				.getInt("Strength"));
	}
}
