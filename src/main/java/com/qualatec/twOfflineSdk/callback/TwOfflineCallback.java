/*
 * CallbackManager holds one of these per result kind and passes event codes 1 to 4.
 */
package com.qualatec.twOfflineSdk.callback;

/**
 * 游戏接收SDK结果的回调。eventCode：1初始化，2登录，3支付，4退出，5闪屏结束；result为结果bean的JSON
 */
public interface TwOfflineCallback {
	void onResponse(int eventCode, String result);
}
