/*
 * Tests hero select and its equipment editor, reached from menu tile 0. State comes from
 * Menus.firstStart and Menus.allHeroes, then GameInfo and EquitInfo static arrays are changed
 * before the menu opens. Checks read drawn strings, the positions of drawn image regions, and
 * static fields after key presses. The equipment test puts EquitInfo.gears back at its end, since
 * firstStart does not reset it.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.data.EquitInfo;
import com.data.GameInfo;
import com.ralredor.Equit;
import com.ralredor.NewPay;
import com.ralredor.Pay;
import com.view.LoadView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Hero select and its equipment editor, from the launcher's match tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoleViewTest {
	/**
	 * Short names for the key codes used in the press paths.
	 */
	private static final int OK = KEYCODE_DPAD_CENTER, BACK = KEYCODE_BACK, DOWN = KEYCODE_DPAD_DOWN,
			LEFT = KEYCODE_DPAD_LEFT, RIGHT = KEYCODE_DPAD_RIGHT;

	/**
	 * Clears the static pay answer so a paid test cannot make the next test's purchases succeed.
	 */
	@After
	public void notPaid() {
		DangBeiPayActivity.answerPaid = false;
	}

	@Test
	public void showsBonusesAndPricesAndUnlocksASkinThroughPayment() {
		Menus.firstStart();
		GameInfo.inscriptionsFlags[0] = GameInfo.inscriptionsFlags[2] = 1; // 生命 and 护甲 pages on
		Device device = Menus.toMain();
		// OK on tile 0 opens hero select.
		device.press(OK);
		assertTrue(device.top() instanceof NewPay); // a locked hero offered
		device.press(BACK);
		List<String> texts = Menus.texts();
		// The two bonuses come from the pages switched on above, and 已拥有 marks the owned first
		// skin.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("(+30)", "(+6)", "已拥有")));
		assertFalse(texts.contains("(+1)")); // 攻击 page off
		List<Integer> cdDigits = new ArrayList<>(); // the CD% row of the stats panel
		// Paints a frame with a Graphics that records only the x of region draws at y 257, so each
		// x is one digit image in the CD% row.
		OttSystem.paint(new Graphics(new Canvas(Bitmap.createBitmap(OttSystem.WIDTH, OttSystem.HEIGHT,
				Bitmap.Config.ARGB_8888))) {
			@Override
			public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y,
					int anchor) {
				if (y == 257) {
					cdDigits.add(x);
				}
			}
		});
		assertEquals(Arrays.asList(120), cdDigits); // one 0, with no fraction digits

		device.press(RIGHT); // 后羿's second skin
		assertTrue(Menus.texts().contains("15元解锁"));
		DangBeiPayActivity.answerPaid = true;
		// As in the store, the first OK opens the payment popup and the second pays; with
		// answerPaid set, the skin becomes owned.
		device.press(OK, OK);
		assertEquals(1, GameInfo.heroAttributes[0].getSkinIds()[1]);
		assertTrue(Menus.texts().contains("已拥有"));
		device.press(RIGHT); // the third skin
		// The third skin has its own price, higher than the second's.
		assertTrue(Menus.texts().contains("18元解锁"));
	}

	@Test
	public void startTakesOneStrengthAfterTheFlyingIconOrOffersTheMonthlyPass() {
		Menus.firstStart();
		Menus.allHeroes();
		// With every hero owned no hero offer pops up, and with zero strength starting must offer
		// the monthly pass.
		GameInfo.player.Strength = 0;
		Device device = Menus.toMain();
		device.press(OK, DOWN, OK, LEFT, LEFT, OK); // next hero, start
		// Start with no strength opens the Pay popup for the pass instead of a match.
		assertTrue(device.top() instanceof Pay);
		assertTrue(Menus.texts().contains("道具名称：体力包月畅玩"));
		device.press(BACK);

		GameInfo.player.Strength = 2;
		// The same OK now starts, since strength is 2.
		device.press(OK);
		// Strength is not taken on the press itself; the point is taken only once the flying icon
		// finishes.
		assertEquals(2, GameInfo.player.Strength);
		device.until(() -> GameInfo.player.Strength == 1);
		// One more frame after the deduction is needed for the load screen to show.
		device.frames(1);
		assertTrue(device.scene() instanceof LoadView);
		// DOWN in hero select moved to hero 1, and that choice is kept for the match.
		assertEquals(1, GameInfo.player.heroId);
	}

	@Test
	public void equipmentEditorChangesASlotAndMarksTheRecommendedRow() {
		Menus.firstStart();
		Menus.allHeroes();
		// Fixes the first slot of the first gear set to item 2, so the edit starts from a known
		// item.
		EquitInfo.gears[0][0] = 2;
		Device device = Menus.toMain();
		device.press(OK, DOWN, LEFT, OK);
		assertTrue(device.top() instanceof Equit);
		device.press(OK, RIGHT, RIGHT, OK); // 急速战靴 to 泣血之刃 to 影刃
		assertEquals(11, EquitInfo.gears[0][0]);
		// Moves on to a row and marks it recommended, which stores its index 1 in equitId.
		device.press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, DOWN, OK);
		assertEquals(1, GameInfo.player.equitId);
		// OK on the row that is already recommended only shows a tip.
		device.press(OK);
		assertEquals("已经选为推荐装备!", Menus.lastTip(device));
		// gears is static and outlives the test, so the changed slot is put back by hand.
		EquitInfo.gears[0][0] = 2;
	}
}
