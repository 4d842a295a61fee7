/*
 * Routes each SDK result to the game. A setter stores one callback per kind of result. Each
 * on…CallBack method wraps its arguments in a result bean, turns the bean into JSON and passes it
 * to the stored callback with event code 1 to 4. Setting a callback again replaces the earlier
 * one.
 */
package com.qualatec.twOfflineSdk.callback;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * 保存每类最后设置的回调，并把结果以JSON交给它
 */
public class CallbackManager {
	/**
	 * These fields are static, so the process keeps one callback per kind; each stays null until
	 * its setter runs.
	 */
	private static TwOfflineCallback initCallBack;
	private static TwOfflineCallback loginCallBack;
	private static TwOfflineCallback payCallBack;
	private static TwOfflineCallback exitCallBack;

	public static void setInitCallBack(TwOfflineCallback callback) {
		initCallBack = callback;
	}

	public static void setLoginCallBack(TwOfflineCallback callback) {
		loginCallBack = callback;
	}

	public static void setPayCallBack(TwOfflineCallback callback) {
		payCallBack = callback;
	}

	public static void setExitCallBack(TwOfflineCallback callback) {
		exitCallBack = callback;
	}

	public static void onInitCallBack(int code, String msg) {
		send(initCallBack, 1, new InitResultBean(code, msg));
	}

	public static void onLoginCallBack(int code, String userId, String userName, String token) {
		send(loginCallBack, 2, new LoginResultBean(code, userId, userName, token));
	}

	public static void onPayCallBack(int code, String msg, String orderId, String tradeId, String price) {
		send(payCallBack, 3, new PayResultBean(code, msg, orderId, tradeId, price));
	}

	public static void onExitCallBack(int code) {
		send(exitCallBack, 4, new ExitResultBean(code));
	}

	private static void send(TwOfflineCallback callback, int eventCode, Object result) {
		String json = Tools.ToJson(result);
		LogUtils.i("回调" + eventCode + ":" + json);
		// With no callback set, the result is only logged and then dropped, so the game must
		// register before it starts the call.
		if (callback != null) {
			callback.onResponse(eventCode, json);
		}
	}
}
