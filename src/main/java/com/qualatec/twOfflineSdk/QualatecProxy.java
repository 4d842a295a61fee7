/*
 * Channel implementation that routes payment, init, exit and most lifecycle events to UcManager
 * instead of to BaseProxy's carrier delegate. Only launch and init call the BaseProxy versions
 * first. The other overrides replace them, so through this class the delegate never sees those
 * events, and onCreate, onNewIntent and onActivityResult do nothing. carrierPay checks and trims
 * the real price, then hands it to UcManager.pay with the game name and goods name.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.uc.paysdk.SDKCore;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

public class QualatecProxy extends BaseProxy{

	private boolean isLogined;
	
	@Override
	public void channelPay(PayWay payWay, String orderNumber,
			Activity activity) {
		// Only logs, so this method never fires a pay callback.
		LogUtils.i( "进行渠道支付");
	}

	@Override
	public void carrierPay(PayWay payWay, String orderNumber,
			Activity activity) {
		String appName = getApplicationName(activity); //获取游戏名称
		String price = payWay.getRealPrice();
		float fPrice = 0;
		try {
			// A non-numeric price reports failure code 1000 with price text "0.0", because fPrice
			// is still 0 when it is concatenated.
			fPrice = Float.parseFloat(price);
		} catch (Exception e) {
			LogUtils.i("价格不合法");
			CallbackManager.onPayCallBack(1000, "支付失败", orderNumber, orderNumber, fPrice + "");
			return;
		}
		// 大于10元时去掉小数部分
		int dotIndex = price.indexOf(".");
		if(fPrice > 10 && dotIndex >= 0){
			price = price.substring(0, dotIndex);
		}
		// getCurPayGood must hold the goods being bought, since its name is read here.
		UcManager.pay(activity, orderNumber, appName, getCurPayGood().getGoodsName(), price, payWay.getFeeCode());
	}
	
	/**
	 * 获取游戏名称
	 */
	private String getApplicationName(Context context) {   
	     PackageManager packageManager = null;   
	     ApplicationInfo applicationInfo = null;   
	     try {   
	         packageManager = context.getApplicationContext().getPackageManager();   
	         applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);   
	     } catch (PackageManager.NameNotFoundException e) {   
	         applicationInfo = null;   
	     }   
	     // Returns the application label from the manifest, cast to String.
	     return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	@Override
	public void launch(Application application) {
		super.launch(application);
		// The superclass launch runs first, so the carrier delegate, if any, is launched before
		// SDKCore registers the application.
		SDKCore.registerEnvironment(application);
	}
	
	@Override
	public void init(Activity activity, String appId) {
		super.init(activity, appId);
		try {
			// Both channel credentials are read from the twOfflinePay.xml asset. Any failure here,
			// including one in UcManager.init, is only printed, and this method sends no init
			// callback.
			String channelAppId = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "appId");
			String channelAppKey = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "appKey");
			UcManager.init(activity, channelAppId, channelAppKey);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	@Override
	public void exit(Activity activity) {
		UcManager.ucExit(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onCreate(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		UcManager.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onPause(Activity activity) {
		UcManager.onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		UcManager.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		UcManager.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		UcManager.onStart(activity);
	}
	@Override
	public void onStop(Activity activity) {
		UcManager.onStop(activity);
	}
}
