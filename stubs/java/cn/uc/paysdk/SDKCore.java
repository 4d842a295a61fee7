// Stand-in for the UC pay SDK, which no registry serves (see README). It takes no payment: pay
// answers unpaid unless a test's own call to setPaid(true) says otherwise.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void registerEnvironment(Application application) {
		Log.i(TAG, "registerEnvironment " + application.getPackageName());
	}

	public static void exitSDK(Activity activity) {
		Log.i(TAG, "exitSDK");
	}

	/** Answers the listener, and on payment also the pay listener set on UCGameSdk with type 1. */
	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws JSONException {
		Log.i(TAG, "pay " + intent.getStringExtra("pay_code") + " " + intent.getStringExtra("order_amount"));
		if (!paid) {
			listener.onErrorResponse(new SDKError("unpaid"));
			return;
		}
		JSONObject data = new JSONObject()
				.put("CP_ORDER_ID", intent.getStringExtra("cp_order_id"))
				.put("TRADE_ID", "T" + System.currentTimeMillis())
				.put("PAY_MONEY", intent.getStringExtra("order_amount"))
				.put("PAY_TYPE", "stand-in")
				.put("ORDER_STATUS", "S")
				.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()))
				.put("PRO_NAME", intent.getStringExtra("product_name"));
		Response response = new Response(101, data.toString());
		listener.onSuccessful(0, response);
		UCGameSdk.defaultSdk().notifyPay(response);
	}
}
