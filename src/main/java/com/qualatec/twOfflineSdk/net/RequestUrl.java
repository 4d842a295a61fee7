/*
 * Base URLs for the SDK's HTTP endpoints, read by RequestHelper and HttpAsyncTask. Only the
 * record-upload URL is non-final and so can be reassigned at runtime; the others are fixed
 * constants.
 */
package com.qualatec.twOfflineSdk.net;

public class RequestUrl {
	//上传记录  url可动态设置
	public static String UPLOAD_RECORD_URL = "http://log.paysdk.example/PayMobilePbs/servlet/SyncPaymentRecord"; 
	
	//获取twpay版本 url
	public static final String GET_TWPAY_VERSION_URL = "http://version.paysdk.example";
	//获取twpay文件 url
	public static final String GET_TWPAY_FILE_URL = "http://file.paysdk.example";
	
	public static final String TW_CACHE_URL = "http://cache.paysdk.example/cachedb-provider/api";
	
	//兑换批量激活码
	public static final String REDEEM_URL = "http://payment.paysdk.example/PayMobilePbs/servlet/JoinActivity";
}
