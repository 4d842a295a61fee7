/*
 * Small device queries: orientation from the current configuration, and the process name found by
 * matching this process's pid in the running app process list.
 */
package com.qualatec.twOfflineSdk.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {

	public static boolean isLandScape(Context context) {
		// A portrait or undefined orientation gives false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** 当前进程名，找不到时为null */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				return process.processName;
			}
		}
		return null;
	}
}
