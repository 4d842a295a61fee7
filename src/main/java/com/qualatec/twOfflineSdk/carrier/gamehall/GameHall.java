/*
 * Wraps the carrier billing library's GameInterface for initialization, item purchase and exit,
 * and turns its results into CallbackManager calls. A static flag records whether initializeApp
 * has run, so a purchase made before doGameHallInit initializes first. Purchase outcomes map to
 * 9999 for success, 1000 for failure and 2000 for anything else, while exit maps confirm and
 * cancel to 5000 and 5001.
 */
package com.qualatec.twOfflineSdk.carrier.gamehall;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.LogUtils;

public class GameHall {
	
	/**
	 * doGameHallPay skips initializeApp once this is true; doGameHallInit sets it but calls
	 * initializeApp without checking it first.
	 */
	private static boolean isInit = false;
	//初始化游戏合约平台SDK
	public static void doGameHallInit(Activity activity) {
		GameInterface.initializeApp(activity);
		isInit = true;
	}
	//道具购买
	public static void doGameHallPay(final Activity activity, String index/*计费点索引*/, final String orderId, final String price){
		
		 if (!isInit) {
			 	GameInterface.initializeApp(activity);//init
				isInit = true;
			}
		GameInterface.doBilling(activity, true, true, index, null, new GameInterface.IPayCallback() {
			
			
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String tip;
				LogUtils.i("咪咕支付resultCode:"+resultCode);
				switch (resultCode) {
				case 1:
					// 购买成功
					tip = "购买道具：[" + billingIndex + "] 成功！";
					LogUtils.i("咪咕支付"+tip);
					// orderId is passed as both order arguments in every pay callback, and price
					// is forwarded unchanged.
					CallbackManager.onPayCallBack(9999, tip,orderId, orderId, price);
					break;
				case 2:
					// 购买失败
					tip = "购买道具：[" + billingIndex + "] 失败！";
					LogUtils.i("咪咕支付"+tip);
					CallbackManager.onPayCallBack(1000, tip, orderId, orderId, price);
					break;

				// Any code other than 1 or 2 is reported as a cancel, with 2000.
				default:
					// 取消购买
					tip = "购买道具：[" + billingIndex + "] 取消！";
					LogUtils.i("咪咕支付"+tip);
					CallbackManager.onPayCallBack(2000, tip, orderId, orderId, price);
					break;
				}
			}
		});
	}
	/**
	 * 退出
	 * 
	 * @throws ClassNotFoundException
	 */
	public static void exit(Activity context) throws ClassNotFoundException {
		// Class.forName throws ClassNotFoundException when the class is absent, and that
		// propagates to the caller as declared.
		Class<?> cls = Class.forName("cn.cmgame.billing.api.GameInterface");
		if (cls != null) {
			GameInterface.exit(context, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					CallbackManager.onExitCallBack(5000);
				}

				@Override
				public void onCancelExit() {
					CallbackManager.onExitCallBack(5001);
				}

			});
		} else {
			LogUtils.w("cmcc class is null");
			//如果class为空  直接回调exit_ok
			CallbackManager.onExitCallBack(5000);
		}
	}

}
