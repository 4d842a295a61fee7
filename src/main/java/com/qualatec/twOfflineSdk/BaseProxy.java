/*
 * Delegating base for the SDK implementation: it picks a carrier payment class when constructed,
 * then forwards lifecycle, init and carrier-payment calls to it. The current carrier PayWay from
 * QualatecPayConfig maps to a CarrierManager.CarrierType, which selects one of the class names in
 * CarrierConstant. That class is loaded by reflection and kept in carrierService. Each forwarding
 * method does nothing when no class was loaded, except carrierPay, which then reports a failed
 * payment. Channel payment is reported as succeeded at once.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.carrier.CarrierConstant;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;

public class BaseProxy extends TwOfflineSDKImpl {
	/**
	 * Carrier-specific implementation. It is null when no carrier pay way is configured, its type
	 * is unknown, or loading failed, so every method below checks it first.
	 */
	private TwOfflineSDKImpl carrierService;
	
	public BaseProxy() {
		if (carrierService == null) {
			PayWay payWay = QualatecPayConfig.getPayConfig().getCurCarrierPayWay();
			if (payWay != null) {
				CarrierManager.CarrierType carrierType = CarrierManager.CarrierType.getEnum(payWay.getId());
				if (carrierType != null) {
					LogUtils.i("当前运营商：" + carrierType);
					String serviceClassName = null;
					// Each of the four carrier types maps to one implementation class name. Any
					// other type leaves the name null, so nothing is loaded.
					switch (carrierType) {
					// 移动
					case MM:
						serviceClassName = CarrierConstant.MOBILE_MARKET;
						break;
					// 联通
					case CU:
						serviceClassName = CarrierConstant.UNICOM;
						break;
					// 电信
					case CT:
						serviceClassName = CarrierConstant.EGAME;
						break;
					// 和游
					case CM:
						serviceClassName = CarrierConstant.GAMEHALL;
						break;
					default:
						LogUtils.i("没有运营商支付");
						break;
					}
					if (serviceClassName != null) {
						try {
							// The named class must be a TwOfflineSDKImpl with an accessible
							// no-argument constructor. A missing class, a failing constructor or a
							// wrong type is caught and logged, and carrierService stays null.
							carrierService = (TwOfflineSDKImpl) Class.forName(serviceClassName).newInstance();
						} catch (Exception e) {
							LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
						}
					}
				} else {
					LogUtils.i("没有运营商支付");
				}
			} else {
				LogUtils.i("没有运营商支付");
			}
		}
	}

	@Override
	public void launch(Application application) {
		if (carrierService != null) {
			carrierService.launch(application);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (carrierService != null) {
			carrierService.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (carrierService != null) {
			carrierService.onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (carrierService != null) {
			carrierService.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (carrierService != null) {
			carrierService.onDestroy(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (carrierService != null) {
			carrierService.onRestart(activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (carrierService != null) {
			carrierService.onStart(activity);
		}
	}

	@Override
	public void onCreate(Activity activity) {
		if (carrierService != null) {
			carrierService.onCreate(activity);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (carrierService != null) {
			carrierService.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (carrierService != null) {
			carrierService.onNewIntent(intent);
		}
	}

	@Override
	public void init(Activity activity, String appId) {
		if (carrierService != null) {
			carrierService.init(activity, appId);
		}
	}

	@Override
	public void carrierPay(PayWay payWay, String orderId, Activity activity) {
		LogUtils.i( "进行运营商支付");
		if (carrierService != null) {
			// The delegate is a separate instance, so the goods and pay way held by this proxy are
			// copied into it before paying; otherwise it would pay without them.
			carrierService.setCurPayGood(getCurPayGood());
			carrierService.setCurPayWay(getCurPayWay());
			carrierService.carrierPay(payWay, orderId, activity);
		} else {
			LogUtils.w("carrierService is null");
			// Without a delegate the payment fails with code 1000, the order id is passed as both
			// order ids, and the pay way's real price is reported.
			CallbackManager.onPayCallBack(1000, "支付失败", orderId, orderId, payWay.getRealPrice());
		}
	}

	@Override
	public void channelPay(PayWay payWay, String orderId, Activity activity) {
		// No carrier is involved: the pay callback immediately receives success code 9999 with the
		// pay way's real price.
		CallbackManager.onPayCallBack(9999, "支付成功", orderId, orderId, payWay.getRealPrice());
	}
}
