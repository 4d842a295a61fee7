/*
 * A dialog with the platform's no-title fullscreen theme, so the splash covers the whole screen.
 */
package com.qualatec.twOfflineSdk.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * 全屏显示渠道闪屏的对话框
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
	}
}
