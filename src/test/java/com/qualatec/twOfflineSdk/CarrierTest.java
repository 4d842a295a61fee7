/*
 * Robolectric tests that drive init, pay and exit through TwOfflineSDK with chosen SIM codes and
 * SDK classes. They check the JSON codes collected in Results and the calls the carrier classes
 * log. After each test, EgamePay and GameInterface are both set back to result 2.
 */
package com.qualatec.twOfflineSdk;

import static com.qualatec.twOfflineSdk.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import com.qualatec.twOfflineSdk.carrier.CarrierConstant;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The telecom (46003) and China Mobile game hall (46000) delegates. */
@RunWith(RobolectricTestRunner.class)
public class CarrierTest {
	/**
	 * Class name passed to use so a test runs against BaseProxy rather than PROXY.
	 */
	private static final String BASE_PROXY = "com.qualatec.twOfflineSdk.BaseProxy";
	private Activity game;
	private final Results results = new Results();

	@Before
	public void openGame() {
		game = Robolectric.setupActivity(com.qualatec.test.MainActivity.class);
	}

	@After
	public void unpaid() {
		EgamePay.setPayResult(2);
		GameInterface.setBillingResult(2);
	}

	/**
	 * Each start passes the SIM code and SDK class to use, then re-inits with app id "109" and
	 * adds the result to the shared Results.
	 */
	private void start(String simOperator, String sdkClass) throws Exception {
		use(simOperator, sdkClass);
		TwOfflineSDK.init(game, "109", results);
		idle();
	}

	/**
	 * Returns the newest result, which is an earlier one if this pay sent nothing.
	 */
	private JSONObject pay(String payCode) throws Exception {
		TwOfflineSDK.pay(payCode, "order-1", game, results);
		idle();
		return results.last();
	}

	@Test
	public void initThroughTheProxyReachesTheSimsCarrier() throws Exception {
		start("46003", PROXY);
		assertEquals(4000, results.last().getInt("code"));
		assertTrue(logged("EgamePay", "init"));
		// Restarting with a 46000 SIM shows the same class following the SIM to GameInterface.
		start("46000", PROXY);
		assertTrue(logged("GameInterface", "initializeApp"));
	}

	@Test
	public void telecomPayGoesThroughEgame() throws Exception {
		start("46003", BASE_PROXY);
		// Before a result is set here, a 46003 SIM charges goods 40010908 through EgamePay with
		// fee code TOOL1 and reports 1000.
		assertEquals(1000, pay("40010908").getInt("code"));
		assertTrue(logged("EgamePay", "pay TOOL1"));
		EgamePay.setPayResult(1);
		// 15.00 at the telecom sell-off of 90 percent
		assertEquals("13.50", pay("40010908").getString("price"));
		assertEquals(9999, results.last().getInt("code"));
		// EgamePay results 1 and 3 map to codes 9999 and 2000.
		EgamePay.setPayResult(3);
		assertEquals(2000, pay("40010908").getInt("code"));
	}

	@Test
	public void gameHallPayGoesThroughGameInterface() throws Exception {
		start("46000", BASE_PROXY);
		// On a 46000 SIM, goods 40010901 is billed as 002 and, after result 1, at price 9.90.
		assertEquals(1000, pay("40010901").getInt("code"));
		assertTrue(logged("GameInterface", "doBilling 002"));
		GameInterface.setBillingResult(1);
		assertEquals(9999, pay("40010901").getInt("code"));
		assertEquals("9.90", results.last().getString("price"));
		GameInterface.setBillingResult(3);
		assertEquals(2000, pay("40010901").getInt("code"));
	}

	@Test
	public void withoutADelegateBaseProxyFailsCarrierPayAndConfirmsExit() throws Exception {
		start("46001", BASE_PROXY);
		// A 46001 SIM matches a carrier way that BaseProxy has no delegate for, so the pay fails
		// with 支付失败.
		assertEquals(1000, pay("40010908").getInt("code"));
		assertEquals("支付失败", results.last().getString("msg"));
		TwOfflineSDK.destory(game, results);
		idle();
		assertEquals(5000, results.last().getInt("code"));
		// no SIM: the channel pay way
		start("", BASE_PROXY);
		// An empty SIM code selects the channel way, which reports 9999.
		assertEquals(9999, pay("40010908").getInt("code"));
	}

	@Test
	public void carrierAsTheSdkClassAsksOnExit() throws Exception {
		for (String sdkClass : new String[] {CarrierConstant.EGAME, CarrierConstant.GAMEHALL}) {
			start("", sdkClass);
			TwOfflineSDK.destory(game, results);
			idle();
			// Each carrier class shows an exit dialog: the negative button gives 5001, the
			// positive one 5000.
			answerDialog(DialogInterface.BUTTON_NEGATIVE);
			assertEquals(sdkClass, 5001, results.last().getInt("code"));
			TwOfflineSDK.destory(game, results);
			idle();
			answerDialog(DialogInterface.BUTTON_POSITIVE);
			assertEquals(sdkClass, 5000, results.last().getInt("code"));
		}
	}
}
