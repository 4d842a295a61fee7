/*
 * Creates the implementation lazily from the manifest class name on the first call and returns
 * that same object on every later call. The method is synchronized, so parallel first calls create
 * only one instance.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;

/**
 * SDK的唯一实现对象，其类名由AndroidManifest中application的meta-data TW_SDK_CLASS给出
 */
public class SDKConfig {
	public static final String SDK_CLASS = "TW_SDK_CLASS";

	private static TwOfflineSDKImpl instance;

	/** 类名缺失或无法实例化时抛出异常 */
	public static synchronized TwOfflineSDKImpl getTwOfflineSDKInstance(Context context) throws Exception {
		if (instance == null) {
			String className = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString(SDK_CLASS);
			// newInstance needs a public no-argument constructor.
			instance = (TwOfflineSDKImpl) Class.forName(className).newInstance();
		}
		return instance;
	}
}
