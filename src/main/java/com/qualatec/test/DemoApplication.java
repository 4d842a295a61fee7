/*
 * Starts the SDK launch as soon as the demo application is created.
 */
package com.qualatec.test;

import android.app.Application;

import com.qualatec.twOfflineSdk.launch.LaunchManager;

/**
 * 演示应用：启动时开始SDK的launch
 */
public class DemoApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		LaunchManager.beginLaunch(this);
	}
}
