/*
 * Wraps the platform Log with a fixed tag for the one-argument forms; the two-argument forms let
 * the caller pick the tag.
 */
package com.qualatec.twOfflineSdk.tools;

import android.util.Log;

/**
 * SDK的日志。消息为null时记为"null"
 */
public class LogUtils {
	private static final String TAG = "TwOfflineSDK";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		w(TAG, msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
