/*
 * Implements the SDK base for the GameHall carrier by forwarding init, carrier pay and exit to
 * GameHall; launch and channel pay do nothing.
 */
package com.qualatec.twOfflineSdk.carrier.gamehall;

import android.app.Activity;
import android.app.Application;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;

/**
 * 和游运营商实现：初始化、支付和退出交给GameHall，其余调用不做事
 */
public class GameHallManager extends TwOfflineSDKImpl {

	@Override
	public void launch(Application application) {
	}

	@Override
	public void init(Activity activity, String appId) {
		GameHall.doGameHallInit(activity);
	}

	@Override
	public void carrierPay(PayWay payWay, String orderId, Activity activity) {
		// doPay put the fee code and real price on payWay just before this call.
		GameHall.doGameHallPay(activity, payWay.getFeeCode(), orderId, payWay.getRealPrice());
	}

	@Override
	public void channelPay(PayWay payWay, String orderId, Activity activity) {
	}

	@Override
	public void exit(Activity activity) {
		try {
			GameHall.exit(activity);
		} catch (ClassNotFoundException e) {
			LogUtils.w("和游退出异常:" + e.getMessage());
			super.exit(activity);
		}
	}
}
