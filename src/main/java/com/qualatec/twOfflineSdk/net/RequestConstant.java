/*
 * Integer codes that select a request branch in HttpAsyncTask, plus the file-name suffixes
 * RequestHelper appends to version and config download URLs.
 */
package com.qualatec.twOfflineSdk.net;

public class RequestConstant {
	/**
	 * 上传打点记录
	 */
	public static final int UPLOAD_RECORD = 1;
	/**
	 * 获取twpay版本号
	 */
	public static final int GET_TWPAY_VERSION = 2;
	/**
	 * 获取twpay文件内容
	 */
	public static final int GET_TWPAY_FILE = 3;
	/**
	 * 缓存存储
	 */
	public static final int TwCache_Set_flag = 4;
	
	public static final int TwCache_Get_flag = 5;
	/**
	 * 兑换批量激活码
	 */
	public static final int REDEEM_FLAG = 6;
	
	public final static String VERSION_POSTFIX = "version.txt";
	public final static String VERSION_FILE_POSTFIX = ".data";
}
