/*
 * Robolectric tests that press the demo screens' buttons with a 46001 SIM and the PROXY SDK class.
 * They check the latest toast and the calls logged by UCGameSdk and SDKCore. Each test opens the
 * demo MainActivity, and SDKCore is set back to unpaid afterwards.
 */
package com.qualatec.twOfflineSdk;

import static com.qualatec.twOfflineSdk.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.talkwebofflinesdk2.R;
import com.qualatec.twOfflineSdk.tools.Tools;

import cn.uc.paysdk.SDKCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The demo screens' buttons, with a Unicom SIM and the manifest's SDK class. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {
	private Activity screen;

	@Before
	public void openScreen() throws Exception {
		use("46001", PROXY);
		screen = Robolectric.setupActivity(com.qualatec.test.MainActivity.class);
	}

	@After
	public void unpaid() {
		SDKCore.setPaid(false);
	}

	/**
	 * Returns the newest toast after idling, which may come from an earlier press if this one
	 * showed none.
	 */
	private String press(Activity activity, int button) {
		activity.findViewById(button).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void initHandsTheAssetKeysToUc() {
		assertEquals("Init game successful", press(screen, R.id.init));
		assertTrue(logged("UCGameSdk", "init 109"));
	}

	@Test
	public void loginShowsTheDeviceUser() {
		press(screen, R.id.init);
		// The login toast carries Tools.genarateUUID, the same device id loginQualatec reports.
		assertEquals("login success--uid===" + Tools.genarateUUID(), press(screen, R.id.login));
	}

	@Test
	public void unpaidOrderFailsOnTheUnicomScreen() {
		Activity unicom = Robolectric.setupActivity(com.qualatec.unicom.test.MainActivity.class);
		press(unicom, com.example.talkwebofflinesdk_uc.R.id.init);
		// On the other MainActivity, with SDKCore left unpaid, the pay toast carries the 支付失败
		// message.
		assertEquals("failed error msg is 支付失败", press(unicom, com.example.talkwebofflinesdk_uc.R.id.pay));
		assertTrue(logged("SDKCore", "pay 002 9.90"));
	}

	@Test
	public void paidOrderShowsItsNumber() {
		press(screen, R.id.init);
		SDKCore.setPaid(true);
		assertTrue(press(screen, R.id.pay).startsWith("successful orderNumber is "));
		assertTrue(logged("SDKCore", "pay 001 12"));
	}

	@Test
	public void declarationShowsTypeOneMessages() {
		press(screen, R.id.init);
		assertEquals("declareMsg is This game is offered by Qualatec.", press(screen, R.id.getDeclareMsg));
	}

	@Test
	public void exitAsksTheUser() {
		press(screen, R.id.init);
		press(screen, R.id.exit);
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("User canceled exit ", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		press(screen, R.id.exit);
		// With exit trapped, the positive answer's System.exit surfaces as a SecurityException
		// with message "exit 0". The finally removes the security manager so it does not outlast
		// this test.
		trapExit();
		try {
			answerDialog(DialogInterface.BUTTON_POSITIVE);
			fail("the game goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("User exited games", ShadowToast.getTextOfLatestToast());
		// The activity is finishing after the positive answer, unlike after the negative one
		// above.
		assertTrue(screen.isFinishing());
	}
}
