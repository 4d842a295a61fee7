/*
 * Wraps the UC game SDK and its pay SDK behind static calls that report results through
 * CallbackManager. init registers listeners, starts the SDK with the app id and key, and reports
 * the create lifecycle event; the other lifecycle methods forward the matching event. pay stores
 * the order number and amount in static fields and clears isCallback before starting SDKCore.pay.
 * onResume reads that shared state from a background thread, so a return to the game in landscape
 * with no pay response within six seconds is reported as a failure. ucExit shows the SDK exit
 * screen and reports 5000 or 5001.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class UcManager {

	public static final int HANDLER_HIDE_LOADING = 19;
	public static final int HANDLER_LOADING_STEP = 18;
	/**
	 * Set to false when pay starts and to true on any SDK pay response, or once the timeout thread
	 * in onResume has reported the failure. That thread reports only while it is still false.
	 */
	public static boolean isCallback = false;
	/**
	 * Empty until the first pay call; the onResume timeout only reports while this and mAmount are
	 * non-empty, and pay never clears them again.
	 */
	public static String mOrderNumber = "";
	public static String mAmount = "";

	public static final int HANDLER_SDK_CALLBACK = 14;

	/** 初始化 */
	public static void init(final Activity context, String appId, String appKey) {
		System.out.println("UC SDK init appId:" + appId);
		UCGameSdk.defaultSdk().setCallback(
				1,
				new SDKCallbackListener() {

					@Override
					public void onSuccessful(int statusCode, Response response) {
						// 根据type类型区分本次回调
						if (response.getType() == 100) {
							// 用户在SDK已完成界面操作,回到游戏界面
						} else if (response.getType() == 101) {
							response.setMessage("00");
							// 用户完成支付确认
							try {
								// getString throws JSONException if a key is missing, so one
								// absent field ends the parsing and the error is only printed.
								JSONObject data = new JSONObject(
										response.getData());
								// 拿出通知参数中CP传入参数
								String cpOrderId = data.getString("CP_ORDER_ID");
								// 拿出通知参数中的UC平台交易流水号
								String tradeId = data.getString("TRADE_ID");
								// 拿出通知参数中的用户支付的金额
								String tradeAmt = data.getString("PAY_MONEY");
								// 拿出通知参数中的用户选择的支付种类
								String payType = data.getString("PAY_TYPE");
								// 拿出通支付状态
								String orderStatus = data
										.getString("ORDER_STATUS");
								// 获取订单完成时间
								String finishTime = data
										.getString("ORDER_FINISH_TIME");

								// 获取CP定义的商品名称等回传参数
								String productName = data
										.getString("PRO_NAME");
								// optString returns an empty string when these keys are absent, so
								// they cannot make the parsing fail.
								String extInfo = data.optString("EXT_INFO");
								String attachInfo = data
										.optString("ATTACH_INFO");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onErrorResponse(SDKError error) {
						String msg = error.getMessage();
						// A null or empty SDK message is replaced with a fixed text so the log
						// line always has content.
						if (TextUtils.isEmpty(msg)) {
							msg = "SDK occur error!";
						}

						System.out.println("UC SDK occur error! " + msg);
					}
				});

		// UC SDK退出的回调监听器
		UCGameSdk.defaultSdk().setCallback(0,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String msg) {
						switch (statuscode) {
						case 0: {
						}
						default: {
							if (TextUtils.isEmpty(msg)) {
							}
						}
						}
					}
				});

		// If init throws, the onCreate lifecycle call in the same try is skipped and the failure
		// is only printed.
		try {
			Bundle payInitData = new Bundle();
			payInitData.putString("app_id", appId);
			payInitData.putString("app_key", appKey);

			 UCGameSdk.defaultSdk().init(context, payInitData);

			UCGameSdk.defaultSdk().lifeCycle(context,
					ActivityLifeCycle.LIFE_ON_CREATE);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	public static void onDestroy(Activity context) {
		// The pay SDK is shut down before the game SDK gets the destroy event.
		SDKCore.exitSDK(context);

		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_DESTROY);

	}

	@SuppressWarnings("deprecation")
	public static void pay(final Activity activity, final String orderNumber,
			final String appName, String productName, final String amount,
			final String payCode) {
		System.out.println("do uc pay");
		// Cleared so that a response to an earlier order does not stop the onResume timeout from
		// reporting this one.
		isCallback = false;
		mOrderNumber = orderNumber;
		mAmount = amount;
		// The prompt text is read from the twOfflinePay.xml asset and shown as a long toast before
		// the pay screen opens.
		String promptMsg = Tools.getValueFromAssetsByParamName(activity,
				"twOfflinePay.xml", "promptMsg");
		Toast.makeText(activity, promptMsg, Toast.LENGTH_LONG).show();

		Intent payIntent = new Intent();
		System.out.println("payCode is:" + payCode);
		// CP订单号
		payIntent.putExtra("cp_order_id", orderNumber);
		// 游戏的名称
		payIntent.putExtra("app_name", appName);
		// 游戏产品的名字
		payIntent.putExtra("product_name", productName);
		// 订单总额(单位为元)
		payIntent.putExtra("order_amount", amount);
		// 计费代码ID
		payIntent.putExtra("pay_code", payCode);
		try {
			SDKCore.pay(activity, payIntent, new SDKCallbackListener() {
				@Override
				public void onSuccessful(int statuscode, Response response) {
					// Set for every success type, so a type 100 response also stops the timeout
					// even though it reports no result.
					isCallback = true;
					if (response.getType() == 100) {
						// 用户在SDK已完成界面操作,回到游戏界面
						isCallback = true;
					} else if (response.getType() == 101) {
						// Only type 101 reports success with code 9999; the order number is passed
						// as both order arguments.
						response.setMessage("00");
						// 用户完成支付确认
						LogUtils.i("支付成功");
						CallbackManager.onPayCallBack(
								9999,
								"支付成功", orderNumber, orderNumber, amount);
					}
				}

				@Override
				public void onErrorResponse(SDKError error) {
					String msg = error.getMessage();
					isCallback = true;
					if (TextUtils.isEmpty(msg)) {
						msg = "SDK occur error!";
					}
					// An error whose message mentions "initialized" also shows a no-network toast,
					// posted to the UI thread because the listener may not run there; the failure
					// is still reported with 1000.
					if (msg.contains("initialized")) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "没有发现网络,请连接网络!", Toast.LENGTH_SHORT).show();
							}
						});

					}
					LogUtils.i("支付失败");
					CallbackManager.onPayCallBack(
							1000, "支付失败",
							orderNumber, orderNumber, amount);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i("支付失败:" + e.getMessage());
			CallbackManager.onPayCallBack(
					1000, "支付失败",
					orderNumber, orderNumber, amount);
		}
	}

	public static void onStop(Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context, ActivityLifeCycle.LIFE_ON_STOP);
	}

	public static void onPause(Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_PAUSE);
	}

	public static void onResume(final Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_RESUME);
		// The timeout thread starts only when the activity is landscape; a portrait resume does
		// not start it.
		if (DeviceUtil.isLandScape(context)) {
			System.out.println("islandcape---"
					+ DeviceUtil.isLandScape(context));
			// 返回游戏后若支付仍无回调，则按支付失败处理
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Example: pay starts, the user returns in landscape, and 6000 ms later
						// isCallback is still false with a stored order and amount, so failure
						// 1000 is reported with the stored values. Orientation is checked again
						// after the wait.
						Thread.sleep(6000);
						if (!isCallback && !mOrderNumber.equals("")
								&& DeviceUtil.isLandScape(context)
								&& !mAmount.equals("")) {
							// Set before reporting so that a thread started by a later resume sees
							// true and skips reporting again.
							isCallback = true;
							LogUtils.i("支付失败");
							System.out.println("没有回调支付失败");
							context.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, "支付取消",
											Toast.LENGTH_SHORT).show();
								}
							});
							CallbackManager
									.onPayCallBack(
											1000,
											"支付失败", mOrderNumber, mOrderNumber,
											mAmount);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public static void onNewIntent(Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}

	public static void onRestart(Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_RESTART);
	}

	public static void onStart(Activity context) {
		UCGameSdk.defaultSdk().lifeCycle(context,
				ActivityLifeCycle.LIFE_ON_START);

	}

	public static void ucExit(final Activity activity) {
		// callback是UC退出界面的监听器
		UCGameSdk.defaultSdk().exit(activity, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				// The process ends right after the 5000 report. Any other status is treated as the
				// player choosing to keep playing.
				if (10 == statuscode) {
					// 用户在SDK界面中点击了退出游戏
					activity.finish();
					CallbackManager
							.onExitCallBack(5000);
					System.exit(0);

				} else {
					// 用户在SDK界面中未点击退出游戏(继续游戏)
					CallbackManager
							.onExitCallBack(5001);
				}
			}
		});

	}

}
