/*
 * Covers the launch path: the privacy consent dialog, its exit and agreement buttons, the server
 * picker with a server under maintenance, and the exit popup on the login screen. Consent is
 * stored through SPUtil, and the second start in the same test reads it back and opens without the
 * dialog. The server test sets GameInfo.server_status and serverId before the login screen opens,
 * so the picker and start read them.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.data.GameInfo;
import com.ralredor.ExitApp;
import com.ralredor.XuanQu;
import com.view.LoginView;
import com.view.MainView;
import com.zentetor.ad.MyActivity;
import com.zentetor.util.SPUtil;
import com.zentetor.util.StartActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Privacy consent, game start, server choice and leaving, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void consentOpensTheGameAndIsRemembered() {
		Device device = Device.start(false);
		// On a first start the consent dialog is showing before any game screen.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		device.press(KEYCODE_DPAD_CENTER); // 同意
		assertTrue(device.activity instanceof MyActivity);
		// The default passed is false, so true here means consent was stored.
		assertEquals(true, SPUtil.get(device.activity, StartActivity.SP_PRIVACY, false));
		// The version code is stored together with the consent.
		assertEquals(10L, SPUtil.get(device.activity, StartActivity.SP_VERSION_CODE, 0L));

		// Clears the record of dialogs, so a null below means the second start opened none.
		ShadowAlertDialog.reset();
		Device again = Device.start(false);
		assertTrue(again.activity instanceof MyActivity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitRefusesAndTheAgreementReturnsToTheNotice() {
		Device device = Device.start(false);
		device.press(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER); // 退出
		assertTrue(device.activity.isFinishing());
		// The default passed is true, so false means the refusal itself was stored.
		assertEquals(false, SPUtil.get(device.activity, StartActivity.SP_PRIVACY, true));

		device = Device.start(false);
		device.press(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER); // 隐私协议
		// Exactly one address was opened, the agreement page.
		assertEquals(1, device.urls.size());
		assertTrue(device.urls.get(0).endsWith("/privacy/user_agreement.html"));
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); // back: 同意
		assertTrue(device.activity instanceof MyActivity);
	}

	@Test
	public void serverChoiceAndMaintenance() {
		// Every server is in service except server 3, and the current one is 0.
		Arrays.fill(GameInfo.server_status, 1);
		GameInfo.server_status[3] = 0;
		GameInfo.serverId = 0;
		Device device = Device.start(false).toLogin();

		// UP then OK opens the server picker.
		device.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
		assertTrue(device.top() instanceof XuanQu);
		// Three RIGHT presses move from server 0 to server 3.
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		// The picker accepts a server under maintenance and goes back to the login screen.
		assertEquals(3, GameInfo.serverId);
		assertTrue(device.top() instanceof LoginView);

		// Start is refused on that server with a tip.
		device.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
		assertEquals("服务器维护中...", Menus.lastTip(device));
		// Two frames later the login screen is still shown, so no scene change was pending.
		device.frames(2);
		assertTrue(device.scene() instanceof LoginView);

		// The picker is reopened and a server in service is chosen.
		device.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
		assertEquals(2, GameInfo.serverId);
		device.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
		// Start on that server reaches the menu.
		device.until(() -> device.scene() instanceof MainView);
	}

	@Test
	public void exitPopupClosesOrLeaves() {
		Device device = Device.start(false).toLogin();
		// BACK on the login screen opens the exit popup.
		device.press(KEYCODE_BACK);
		assertTrue(device.top() instanceof ExitApp);
		// RIGHT then OK takes the button that only closes the popup.
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertTrue(device.top() instanceof LoginView);
		assertFalse(device.activity.isFinishing());
		// BACK then OK on the default button leaves the app.
		device.press(KEYCODE_BACK, KEYCODE_DPAD_CENTER);
		assertTrue(device.activity.isFinishing());
	}
}
