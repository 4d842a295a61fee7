/*
 * Holds the SDK flow shared by every carrier or channel implementation. Subclasses supply launch,
 * init and the two pay calls, and may override the empty lifecycle hooks and exit. Results reach
 * the game only through CallbackManager, so the game's callbacks must be registered there; the
 * callback parameters of doInit and doLoginWithoutUI are not read. doPay resolves goods and pay
 * way from the static config, so QualatecPayConfig must be parsed first. set, get and redeemCode
 * post to the server and pass the reply through ResultCallback.
 */
package com.qualatec.twOfflineSdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.HttpTaskCallback;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.net.HttpAsyncTask;
import com.qualatec.twOfflineSdk.net.RequestConstant;
import com.qualatec.twOfflineSdk.paycfg.PayConfig;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * SDK实现的基类：渠道和运营商实现各自的生命周期、初始化和支付，这里是它们共用的流程
 */
public abstract class TwOfflineSDKImpl {
	/** 没有收到服务器的回应 */
	private static final int STORAGE_NO_RESPONSE = 1001;
	private static final int REDEEM_NO_RESPONSE = 10060;

	/**
	 * doPay sets these just before carrierPay or channelPay and never clears them, so they
	 * describe the latest pay call.
	 */
	private Goods curPayGood;
	private PayWay curPayWay;

	public abstract void launch(Application application);

	/** 生命周期：默认不做事，需要的实现自行覆盖 */
	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public abstract void init(Activity activity, String appId);

	/**
	 * doPay calls this when a pay way matched the SIM; payWay already carries feeCode and
	 * realPrice.
	 */
	public abstract void carrierPay(PayWay payWay, String orderId, Activity activity);

	/**
	 * doPay calls this with the config's channel pay way when no carrier way matched.
	 */
	public abstract void channelPay(PayWay payWay, String orderId, Activity activity);

	/** 没有退出界面的实现直接确认退出 */
	public void exit(Activity activity) {
		// Reports code 5000 at once with no prompt; GameHallManager overrides this.
		CallbackManager.onExitCallBack(5000);
	}

	public void doInit(Activity activity, String appId, TwOfflineCallback callback) {
		try {
			init(activity, appId);
			// Reached only if init returns without throwing; any exception gives code 4001
			// instead.
			CallbackManager.onInitCallBack(4000, "初始化成功");
		} catch (Exception e) {
			LogUtils.w("初始化失败：" + e.getMessage());
			CallbackManager.onInitCallBack(4001, "初始化失败");
		}
	}

	/** 单机登录：用户id为本机的UUID */
	public void loginQualatec(Activity activity) {
		// Always reports code 3000, with the device UUID as user id and empty name and token.
		CallbackManager.onLoginCallBack(3000, Tools.genarateUUID(), "", "");
	}

	public void doLoginWithoutUI(Activity activity, TwOfflineCallback callback, int loginType) {
		// Every type listed in the config leads to the same device login; a type not listed gives
		// 3001 with all fields empty.
		for (LoginTypeBean type : getLoginTypeList()) {
			if (type.loginType == loginType) {
				loginQualatec(activity);
				return;
			}
		}
		CallbackManager.onLoginCallBack(3001, "", "", "");
	}

	public List<LoginTypeBean> getLoginTypeList() {
		return QualatecPayConfig.getPayConfig().getLoginTypes();
	}

	public String getDeclareMsg(Context context) {
		// Returns the whole declareMsgs array as JSON text; the context is not used.
		return QualatecPayConfig.getPayConfig().getDeclareMsgs().toString();
	}

	/**
	 * 按计费点找到商品；有SIM卡运营商的支付方式时按它的计费代码和折扣运营商支付，否则用渠道支付方式
	 */
	public void doPay(String payCode, String orderNumber, Activity activity) {
		PayConfig config = QualatecPayConfig.getPayConfig();
		Goods goods = QualatecPayConfig.getPayGood(payCode);
		PayWay carrierPayWay = config.getCurCarrierPayWay();
		PayWay payWay = carrierPayWay != null ? carrierPayWay : config.getChannelPayWay();
		// An unknown pay code, or no usable pay way, reports 1000 with 参数错误 and the order number
		// as both order and trade id, and neither pay call runs.
		if (goods == null || payWay == null) {
			CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
			return;
		}
		float price = Tools.getPriceByPayWay(Float.parseFloat(goods.getPrice()), payWay, payCode, false);
		// Looked up by pay way id, such as "CT"; a missing entry leaves feeCode null. The pay way
		// is the config's own object, so these values stay on it until the next doPay.
		payWay.setFeeCode(goods.getFeeCodes().get(payWay.getId()));
		// Locale.US keeps a dot as the decimal mark, so 13.5 becomes "13.50" whatever the device
		// locale.
		payWay.setRealPrice(String.format(Locale.US, "%.2f", price));
		setCurPayGood(goods);
		setCurPayWay(payWay);
		if (carrierPayWay != null) {
			carrierPay(payWay, orderNumber, activity);
		} else {
			channelPay(payWay, orderNumber, activity);
		}
	}

	public Goods getCurPayGood() {
		return curPayGood;
	}

	public void setCurPayGood(Goods curPayGood) {
		this.curPayGood = curPayGood;
	}

	public PayWay getCurPayWay() {
		return curPayWay;
	}

	public void setCurPayWay(PayWay curPayWay) {
		this.curPayWay = curPayWay;
	}

	/**
	 * Stores content under keyName on the server; the key is echoed to whichever callback method
	 * runs.
	 */
	public static void set(final String keyName, String content, final TwStorageSetCallBack callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("keyName", keyName);
		param.put("content", content);
		new HttpAsyncTask(param, new ResultCallback(STORAGE_NO_RESPONSE) {
			@Override
			void onSuccess(JSONObject result) {
				callback.onSuccess(keyName);
			}

			@Override
			void onError(int code, String msg) {
				callback.onError(keyName, code);
			}
		}).execute(RequestConstant.TwCache_Set_flag);
	}

	public static void get(final String keyName, final TwStorageGetCallBack callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("keyName", keyName);
		new HttpAsyncTask(param, new ResultCallback(STORAGE_NO_RESPONSE) {
			@Override
			void onSuccess(JSONObject result) {
				// A reply without content yields an empty string, the optString default.
				callback.onSuccess(keyName, result.optString("content"));
			}

			@Override
			void onError(int code, String msg) {
				callback.onError(keyName, code);
			}
		}).execute(RequestConstant.TwCache_Get_flag);
	}

	public static void redeemCode(String code, final TwRedeemCallback callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("appId", QualatecPayConfig.getPayConfig().getApplicationId());
		// The device UUID serves as the user id, as in loginQualatec.
		param.put("userId", Tools.genarateUUID());
		param.put("activityCode", code);
		new HttpAsyncTask(param, new ResultCallback(REDEEM_NO_RESPONSE) {
			@Override
			void onSuccess(JSONObject result) {
				callback.onSuccess(result.optString("msg"));
			}

			@Override
			void onError(int code, String msg) {
				callback.onError(code, msg);
			}
		}).execute(RequestConstant.REDEEM_FLAG);
	}

	/**
	 * 服务器的回应{"code":0,...}为成功，其他code为拒绝；没有回应或回应不是JSON时以noResponse为code
	 */
	private abstract static class ResultCallback implements HttpTaskCallback {
		/**
		 * The code onError receives for a missing or non-JSON reply: 1001 for storage calls, 10060
		 * for redeem.
		 */
		private final int noResponse;

		ResultCallback(int noResponse) {
			this.noResponse = noResponse;
		}

		@Override
		public void responseData(String data) {
			JSONObject result = null;
			try {
				// Null data also fails here and is caught, so a failed request is treated like
				// invalid JSON.
				result = new JSONObject(data);
			} catch (Exception e) {
				LogUtils.w("服务器没有回应或回应不合法:" + data);
			}
			if (result == null) {
				onError(noResponse, "network error");
			} else if (result.optInt("code") != 0) {
				onError(result.optInt("code"), result.optString("msg"));
			} else {
				onSuccess(result);
			}
		}

		abstract void onSuccess(JSONObject result);

		abstract void onError(int code, String msg);
	}
}
