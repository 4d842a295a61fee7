/*
 * Static entry point the game calls for init, login, payment, exit, lifecycle forwarding,
 * declaration messages, goods lookup, storage and redeem codes. The shared static twOfflineSDK
 * holds the implementation from SDKConfig.getTwOfflineSDKInstance: init, onResume and onStart
 * fetch it, and the other methods use whatever it holds. Init, login, pay and exit first store
 * their callback in CallbackManager. They then hand the work to the implementation or, with no
 * instance, report a fixed failure code through that callback. Init, pay and exit work is posted
 * to the activity's UI thread, while login runs on the caller's thread.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SDKConfig;

import java.util.List;

/**
 * sdk的入口
 */
public class TwOfflineSDK {
	
	/**
	 * Shared by every method here and null until an instance is obtained; onResume and onStart may
	 * replace it each time they run.
	 */
	static TwOfflineSDKImpl twOfflineSDK;
	
	/**
	 * SDK初始化函数
	 * @param context 
	 * @param appId 游戏id
	 */
	public static void init(final Activity context,final String appId,final TwOfflineCallback callback){
		
		
		// Registered first, so both failure paths below and the implementation's later result
		// reach the game's callback.
		CallbackManager.setInitCallBack(callback);
		
		// The stored game context is read later, for example by getDeclareMsg.
		QualatecPayConfig.setGameContext(context);
        
		try{
			// init时得到twOfflineSDK
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(context);
		}catch(Exception e){
			//不存在运营商支付或渠道了直接返回失败哟
			LogUtils.w("初始化失败："+e.getMessage());
			// 4001 is the init failure code; any exception while obtaining the instance ends init
			// here.
			CallbackManager.onInitCallBack(4001, "");
			return;
		}

		//使用异步调用起主Activity UI线程
		if(twOfflineSDK != null){
			// doInit runs on the UI thread, so the callback can arrive after init has returned.
			context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					twOfflineSDK.doInit(context,appId,callback);
				}
			});
		}else{
			CallbackManager.onInitCallBack(4001, "");
		}

	}
	
	/**
	 * sdk 登陆函数
	 * @param context
	 * @param loginCallback
	 */
	public static void login(final Activity context,final TwOfflineCallback loginCallback){
		
		
		CallbackManager.setLoginCallBack(loginCallback);
		if(twOfflineSDK != null){
			// Unlike init and pay, login is called directly on the caller's thread.
			twOfflineSDK.loginQualatec(context);
		}else{
			//不存在运营商支付或渠道了直接返回失败哟
        	CallbackManager.onLoginCallBack(3001, "", "", "");
        }
	}
	
	public static void pay(final String payCode,final String orderNumber,final Activity activity,TwOfflineCallback callback){
		
		
		CallbackManager.setPayCallBack(callback);
		LogUtils.i("支付开始"+" payCode："+payCode+" orderNumber:"+orderNumber);
		if(twOfflineSDK != null){
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					twOfflineSDK.doPay(payCode, orderNumber, activity);
				}
			});
			
		}else{
			// Without an instance the pay callback gets code 1000 with message "参数错误", the order
			// number as both ids, and an empty price.
			CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
		}
	}
	
	public static void pay(final String payCode,final String orderNumber,final String gameBak,final Activity activity,TwOfflineCallback callback){
		
		
		CallbackManager.setPayCallBack(callback);
		LogUtils.i("支付开始"+" payCode："+payCode+" orderNumber:"+orderNumber+" gameBak:"+gameBak);
		// gameBak is saved in the pay config before the payment starts; the rest matches the
		// three-argument overload.
		QualatecPayConfig.setGameBak(gameBak);
		if(twOfflineSDK != null){
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					twOfflineSDK.doPay(payCode, orderNumber, activity);
				}
			});
			
		}else{
			CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
		}
	}
	
	/**
	 * SDK反初始化
	 * @param context
	 * @param callback
	 */
	public static void destory(final Activity context,final TwOfflineCallback callback){
		
		
		CallbackManager.setExitCallBack(callback);
		if(twOfflineSDK != null){
			context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					twOfflineSDK.exit(context);
				}
			});
		}else{
			// Without an instance, exit is reported as confirmed with 5000, so the game goes on to
			// quit.
			CallbackManager.onExitCallBack(5000);
		}
	}
	
	/**
	 * for onResume
	 * @param activity
	 */
	public static void onResume(Activity activity){
		try{
			// Fetches the instance again on every resume. If that throws, the previous value is
			// kept and the forwarding below still runs.
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(activity);
		}catch(Exception e){
			LogUtils.w("onResume失败："+e.getMessage());
		}
		
		try{
			// A null instance makes this call throw; the exception is caught and logged instead of
			// reaching the activity.
			twOfflineSDK .onResume(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onPause
	 * @param activity
	 */
	public static void onPause(Activity activity){
		try{
			twOfflineSDK .onPause(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onStop
	 * @param activity
	 */
	public static void onStop(Activity activity){
		try{
			twOfflineSDK .onStop(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onDestroy
	 * @param activity
	 */
	public static void onDestroy(Activity activity){
		try{
			twOfflineSDK .onDestroy(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}

	/**
	 * for onRestart
	 * @param activity
	 */
	public static void onRestart(Activity activity){
		try{
			twOfflineSDK .onRestart(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onStart
	 * @param activity
	 */
	public static void onStart(Activity activity){
		try{
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(activity);
		}catch(Exception e){
			LogUtils.w("onResume失败："+e.getMessage());
		}
		
		try{
			twOfflineSDK .onStart(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onCreate
	 * @param activity
	 */
	public static void onCreate(Activity activity){
		
		try{
			// Unlike onResume and onStart, this does not fetch the instance, so it reaches only an
			// implementation obtained earlier.
			twOfflineSDK .onCreate(activity);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onActivityResult
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		try{
			twOfflineSDK .onActivityResult(requestCode, resultCode, data);
		}catch(Exception e){
			LogUtils.w(e.getMessage());
		}
	}
	
	/**
	 * for onNewIntent
	 * @param intent
	 */
	public static void onNewIntent(Intent intent){
		try{
			// Exceptions here are swallowed without logging.
			twOfflineSDK .onNewIntent(intent);
		}catch(Exception e){}
	}

	/**
	 * 声明成功返回json格式的消息列表，如【{"msg":"xxxxxxxxxx","type":1},{"msg":"xxxxxxxxxx","type":2}】
	 * @return
	 */
	public static String getDeclareMsg(){
		// Returns an empty string when no instance is held, so callers that parse the result as
		// JSON must handle that case.
		return twOfflineSDK!=null?twOfflineSDK.getDeclareMsg(QualatecPayConfig.getGameContext()):"";
	}

	/**
	 * 根据tcode获得商品信息Goods
	 * @return
	 */
	public static Goods getGoodsById(String tcode){
		Goods goods = null;
		try{
			// Any exception from the lookup is logged and null is returned.
			goods = QualatecPayConfig.getPayGood(tcode);
		}catch(Exception e){
			LogUtils.w("TwOfflineSDK", "do getGoodsById catched exception "
					+(e == null ? "" : e.getMessage()));
		}
		
		return goods;
	}
	
	public static void loginWithoutUI(final Activity context,final TwOfflineCallback loginCallback, int loginType){
		CallbackManager.setLoginCallBack(loginCallback);
		if(twOfflineSDK != null){
			// Without an instance the callback is stored but never called; only a warning is
			// logged.
			twOfflineSDK.doLoginWithoutUI(context, loginCallback, loginType);
		}else{
        	LogUtils.w("loginWithoutUI failed");
        }
	}
	
	public static List<LoginTypeBean> getLoginTypeList(){
		List<LoginTypeBean> loginTypes = null;
	
		if(twOfflineSDK != null){
			// Returns null when no instance is held.
			loginTypes = twOfflineSDK.getLoginTypeList();
		}else{
        	LogUtils.w("getLoginTypeList return null");
        }
		
		return loginTypes;
	}
	
	/**
	 * 把数据储存起来
	 * @param keyName 存储数据的KEY值
	 * @param content 存储的数据的内容
	 * @param callback 错误回调函数
	 */
	public static void set(String keyName,String content,TwStorageSetCallBack callback){
		try {
			// set, get and redeemCode go through static methods of TwOfflineSDKImpl, so they need
			// no initialised instance. Here an exception reports error 1005 for the key to the
			// callback.
			TwOfflineSDKImpl.set(keyName,content,callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do set catched exception "
					+(e == null ? "" : e.getMessage()));
			callback.onError(keyName, 1005);
		}
	}
	
	/**
	 * 取出存储的数据
	 * @param keyName 存储的数据的KEY值
	 * @param callback 错误回调函数
	 */
	public static void get(String keyName,TwStorageGetCallBack callback){
		try {
			TwOfflineSDKImpl.get(keyName,callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do get catched exception "
					+(e == null ? "" : e.getMessage()));
			callback.onError(keyName, 1005);
		}
	}
	
	/**
	 * 兑换码兑换接口
	 * @param code 用户输入的兑换码
	 * @param callback 回调接口 
	 */
	public static void redeemCode(String code,TwRedeemCallback callback){
		try {
			TwOfflineSDKImpl.redeemCode(code, callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do redeemCode catched exception "
					+(e == null ? "" : e.getMessage()));
			// Any exception becomes redeem error 10061 with the message "Unknown".
			callback.onError(10061, "Unknown");
		}
	}
	
}
