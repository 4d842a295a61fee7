/*
 * Connects the Egame pay SDK to the TwOfflineSDKImpl contract. init initializes EgamePay,
 * carrierPay pays by the PayWay fee code and maps success, failure and cancel to 9999, 1000 and
 * 2000 with the real price, and exit maps the SDK's exit and cancel to 5000 and 5001. launch,
 * channelPay and the lifecycle overrides have empty bodies.
 */
package com.qualatec.twOfflineSdk.carrier.egame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class EgameManager extends TwOfflineSDKImpl {

	@Override
	public void launch(Application application) {
	}

	@Override
	public void init(Activity activity, String appId) {
		try {
			// The appId argument is not used here; an init exception is only logged as a warning,
			// so later pay calls still run.
			EgamePay.init(activity);
			LogUtils.i("EgamePay 初始化 成功");
		} catch (Exception e) {
			LogUtils.w("EgamePay init catched exceptions:" + e.getMessage());
		}
	}

	@Override
	public void channelPay(PayWay payWay, String orderNumber, Activity activity) {

	}

	@Override
	public void carrierPay(final PayWay payWay, final String orderNumber, Activity activity) {
		LogUtils.i("EgamePay 开始支付");
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The PayWay fee code is passed as the tool alias.
		payParams.put("toolsAlias", payWay.getFeeCode());
		payParams.put("priority", "sms");
		try {
			EgamePay.pay(activity, payParams, new EgamePayListener() {

				@Override
				public void paySuccess(Map<String, String> paramMap) {
					LogUtils.i("电信支付成功");
					// The amount reported is getRealPrice, and the order number fills both order
					// arguments.
					CallbackManager.onPayCallBack(9999, "支付成功",
							orderNumber, orderNumber, payWay.getRealPrice());
				}

				@Override
				public void payFailed(Map<String, String> paramMap, int paramInt) {
					// The SDK error code is only logged; the callback receives the fixed failure
					// code 1000.
					LogUtils.w("电信支付失败，错误代码：" + paramInt);
					CallbackManager.onPayCallBack(1000, "支付失败 ",
							orderNumber, orderNumber, payWay.getRealPrice());
				}

				@Override
				public void payCancel(Map<String, String> paramMap) {
					LogUtils.i("电信支付取消");
					CallbackManager.onPayCallBack(2000, "支付取消", orderNumber,
							orderNumber, payWay.getRealPrice());
				}
			});
		} catch (Exception e) {
			// An exception thrown by EgamePay.pay is reported as failure 1000 so the caller still
			// receives a result.
			LogUtils.w("电信支付异常:" + e.getMessage());
			CallbackManager.onPayCallBack(1000, "支付失败", orderNumber,
					orderNumber, payWay.getRealPrice());
		}
	}

	@Override
	public void exit(Activity context) {
		try {
			EgamePay.exit(context, new EgameExitListener() {

				@Override
				public void exit() {
					CallbackManager.onExitCallBack(5000);
				}

				@Override
				public void cancel() {
					CallbackManager.onExitCallBack(5001);
				}
			});
		} catch (Exception e) {
			// If EgamePay.exit throws, the superclass exit handles the request instead.
			super.exit(context);
			LogUtils.w("电信退出异常:" + e.getMessage());
		}
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

}
