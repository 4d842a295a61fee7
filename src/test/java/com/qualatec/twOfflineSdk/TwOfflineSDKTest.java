package com.qualatec.twOfflineSdk;

import static com.qualatec.twOfflineSdk.SdkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qualatec.twOfflineSdk.activity.SplashDialog;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.Tools;

import cn.uc.paysdk.SDKCore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TwOfflineSDKTest {
	private Activity game;
	private final Results results = new Results();

	@Before
	public void unicomDevice() throws Exception {
		use("46001", PROXY);
		game = Robolectric.setupActivity(com.qualatec.test.MainActivity.class);
	}

	@After
	public void unpaid() {
		SDKCore.setPaid(false);
	}

	@Test
	public void withoutAnSdkInstanceEachCallFails() throws Exception {
		use("46001", "com.qualatec.twOfflineSdk.NoSuchSdk");
		TwOfflineSDK.init(game, "109", results);
		assertEquals(4001, results.last().getInt("code"));
		TwOfflineSDK.login(game, results);
		assertEquals(3001, results.last().getInt("code"));
		TwOfflineSDK.pay("40010908", "order-1", game, results);
		assertEquals(1000, results.last().getInt("code"));
		TwOfflineSDK.destory(game, results);
		assertEquals(5000, results.last().getInt("code"));
		assertEquals("", TwOfflineSDK.getDeclareMsg());
		assertNull(TwOfflineSDK.getLoginTypeList());
	}

	@Test
	public void payAppliesTheSellOffAndPriceRules() throws Exception {
		TwOfflineSDK.init(game, "109", results);
		SDKCore.setPaid(true);
		// 15.00 at the Unicom sell-off of 80 percent is 12.00, sent as 12 above 10
		TwOfflineSDK.pay("40010908", "order-1", game, results);
		idle();
		assertEquals("12", results.last().getString("price"));
		assertEquals(9999, results.last().getInt("code"));
		// 40010901 is excluded from the sell-off, and 9.90 keeps its decimals
		TwOfflineSDK.pay("40010901", "order-2", "bak-2", game, results);
		idle();
		assertEquals("9.90", results.last().getString("price"));
		assertEquals("order-2", results.last().getString("orderId"));
		TwOfflineSDK.pay("40019999", "order-3", game, results);
		idle();
		assertEquals(1000, results.last().getInt("code"));
		assertEquals("参数错误", results.last().getString("msg"));
	}

	@Test
	public void sellOffRules() {
		PayWay payWay = (PayWay) Tools.ToObject("{\"selloff\":\"80\",\"noselloffgoods\":[\"A\"]}", PayWay.class);
		assertEquals(8f, Tools.getPriceByPayWay(10f, payWay, "B", false), 0.001f);
		assertEquals(10f, Tools.getPriceByPayWay(10f, payWay, "A", false), 0.001f);
		assertEquals(0.5f, Tools.getPriceByPayWay(0.5f, payWay, "B", false), 0.001f);
		assertEquals(7f, Tools.getPriceByPayWay(9.9f, payWay, "B", true), 0.001f);
		assertEquals(3f, Tools.getPriceByPayWay(3f, null, "B", false), 0.001f);
		assertEquals("80", Tools.getSellOffByGoodsId(payWay, "B"));
		assertEquals("100", Tools.getSellOffByGoodsId(payWay, "A"));
		assertEquals(7.92f, Tools.getPriceBySellOff(9.9f, "80", false), 0.001f);
		assertEquals(0.9f, Tools.getPriceBySellOff(0.9f, "80", false), 0.001f);
	}

	@Test
	public void lifecycleReachesUc() {
		TwOfflineSDK.onCreate(game);
		TwOfflineSDK.onStart(game);
		TwOfflineSDK.onRestart(game);
		TwOfflineSDK.onPause(game);
		TwOfflineSDK.onStop(game);
		TwOfflineSDK.onActivityResult(1, Activity.RESULT_OK, new Intent());
		TwOfflineSDK.onNewIntent(new Intent());
		TwOfflineSDK.onDestroy(game);
		for (String event : new String[] {"START", "RESUME", "RESTART", "PAUSE", "STOP", "DESTROY"}) {
			assertTrue(event, logged("UCGameSdk", "lifeCycle LIFE_ON_" + event));
		}
		assertTrue(logged("SDKCore", "exitSDK"));
	}

	@Test
	public void goodsAndLoginTypes() throws Exception {
		assertEquals("1500 Gold", TwOfflineSDK.getGoodsById("40010908").getGoodsName());
		assertNull(TwOfflineSDK.getGoodsById("40019999"));
		TwOfflineSDK.init(game, "109", results);
		idle();
		assertEquals(1, TwOfflineSDK.getLoginTypeList().get(0).loginType);
		TwOfflineSDK.loginWithoutUI(game, results, 1);
		assertEquals(3000, results.last().getInt("code"));
		assertEquals(Tools.genarateUUID(), results.last().getString("userId"));
		TwOfflineSDK.loginWithoutUI(game, results, 7);
		assertEquals(3001, results.last().getInt("code"));
	}

	@Test
	public void splashEndsWithEventFive() throws Exception {
		Tools.setChanenlLogo(game, true, android.R.drawable.ic_dialog_info, android.R.drawable.ic_dialog_alert, results);
		assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(5, results.last().getInt("event"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeResumeFailsAnUnansweredOrder() throws Exception {
		TwOfflineSDK.init(game, "109", results);
		idle();
		CallbackManager.setPayCallBack(results);
		UcManager.isCallback = false;
		UcManager.mOrderNumber = "order-9";
		UcManager.mAmount = "12";
		results.results.clear();
		TwOfflineSDK.onResume(game);
		waitFor(() -> !results.results.isEmpty());
		assertEquals(1000, results.last().getInt("code"));
		assertEquals("order-9", results.last().getString("orderId"));
		// The order is failed once; later resumes don't report it again.
		results.results.clear();
		TwOfflineSDK.onResume(game);
		Thread.sleep(6500);
		idle();
		assertTrue(results.results.isEmpty());
	}
}
