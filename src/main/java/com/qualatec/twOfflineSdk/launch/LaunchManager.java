/*
 * Runs the SDK's one-time startup sequence from an Application: parse SIM state, set the game
 * context and start loading the pay config, obtain and launch the channel SDK implementation, then
 * add a launch record. beginLaunch runs this only while isLaunched is false and only when the
 * current process name equals the package name, so other processes of the app skip it. The
 * pay-config callback sets syncFinished and logs the load time, and doLaunch goes on to the later
 * steps as soon as parsePayConfig returns.
 */
package com.qualatec.twOfflineSdk.launch;

import android.app.Application;

import com.qualatec.twOfflineSdk.callback.SyncTwpayCallback;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.record.RecordManager;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SDKConfig;

public class LaunchManager {
	/**
	 * Set by doLaunch and again by beginLaunch; setLaunched lets callers force or clear it.
	 */
	private static boolean isLaunched;
	private static boolean syncFinished=false;
	public static boolean isLaunched() {
		return isLaunched;
	}
	public static void setLaunched(boolean isLaunched) {
		LaunchManager.isLaunched = isLaunched;
	}
	public static void beginLaunch(Application app){
		if (!isLaunched) {
			// Starts empty so a failed lookup leaves a value that fails the length check and skips
			// the launch.
			String curProcess="";
			try {
				curProcess = DeviceUtil.getCurProcessName(app.getApplicationContext());
			} catch (Exception e) {
				LogUtils.w("获取curProcess失败:"+e.getMessage());
			}
			LogUtils.i("getCurProcessName:"+curProcess);
			LogUtils.i("getPackageName:"+app.getPackageName());
			if (curProcess!=null && curProcess.length()>0) {
				if(curProcess.equalsIgnoreCase(app.getPackageName())){
					doLaunch(app);
					isLaunched = true;
				}
			}
		}else{
			LogUtils.w("已执行过launch操作了");
		}
	}
	
	public static void doLaunch(Application app){
		//解析sim卡信息
		LogUtils.i("step1--解析sim卡信息");
		QualatecPayConfig.parseSimState(app);
		//解析twpay配置
		LogUtils.i("step2--解析twpay");
		QualatecPayConfig.setGameContext(app);
		final long beginTime = System.currentTimeMillis();
		LogUtils.i("beginTime " + beginTime);
		QualatecPayConfig.parsePayConfig(app, new SyncTwpayCallback() {
			
			@Override
			public void syncFinished() {
				syncFinished = true;
				
				long endTime = System.currentTimeMillis();
				LogUtils.i("beginTime " + endTime);
				 // Elapsed milliseconds from just before parsePayConfig to this callback, e.g.
				 // begin 1000 and end 1350 give 350.
				 long castTime = endTime - beginTime;
				  
				LogUtils.i("castTime " + castTime);
				
				LogUtils.i("syncFinished");
			}
		});
		//初始化渠道类
		LogUtils.i("step3--初始化渠道class");
		TwOfflineSDKImpl iTwOfflineSDK = null;
		// A failure to obtain the instance is only logged; startup still proceeds to the record
		// upload.
		try {
			iTwOfflineSDK = SDKConfig.getTwOfflineSDKInstance(app);
		} catch (Exception e) {
			LogUtils.e("iTwOfflineSDK is null");
		}
		if (iTwOfflineSDK != null) {
			iTwOfflineSDK.launch(app);
		}
		
		//上传初始化记录
		LogUtils.i("step4--上传初始化记录");
		RecordManager recordManager = new RecordManager(app);
		recordManager.addLaunchRecord();
		
		isLaunched = true;
	}
}
