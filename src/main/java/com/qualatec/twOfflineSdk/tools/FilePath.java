/*
 * Builds two fixed paths in one folder under external storage when the class loads.
 */
package com.qualatec.twOfflineSdk.tools;

import android.os.Environment;

/**
 * 保存在SD卡上的本机UUID和首次使用日期
 */
public class FilePath {
	private static final String DIR = Environment.getExternalStorageDirectory() + "/qualatec/";
	public static final String UUID_Path = DIR + "uuid";
	public static final String DATE_Path = DIR + "date";
}
