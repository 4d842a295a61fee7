/*
 * Runs one HTTP request of the net package off the main thread and hands its string result to a
 * HttpTaskCallback on the main thread. The request kind is the first integer passed to execute,
 * matched against RequestConstant codes. The string constructor supplies the parameter for record
 * upload and file fetch, the map constructor for the cache and redeem calls, and the version
 * request needs neither. An unknown code delivers null to the callback, as does a request that
 * RequestHelper reports as failed.
 */
package com.qualatec.twOfflineSdk.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.qualatec.twOfflineSdk.callback.HttpTaskCallback;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import java.util.HashMap;

@SuppressLint("NewApi")
public class HttpAsyncTask extends AsyncTask<Integer,Integer, String>{
	
	private HttpTaskCallback callback;
	private String stringParam;
	private HashMap<String, String> mapParam;
	
	public HttpAsyncTask(String param,HttpTaskCallback callback) {
		this.stringParam = param;
		this.callback = callback;
	}
	
	public HttpAsyncTask(HashMap<String, String> param,HttpTaskCallback callback) {
		this.mapParam = param;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Integer... requestTypes) {
		// Only the first element is read; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		LogUtils.i("HttpAsyncTask is doInBackground:"+requestTypes[0]);
		String returnObject=null;
		switch (requestTypes[0]) {
		case RequestConstant.UPLOAD_RECORD:
			returnObject = RequestHelper.uploadRecord(stringParam,RequestUrl.UPLOAD_RECORD_URL);
			break;
			
		case RequestConstant.GET_TWPAY_VERSION:
			returnObject = RequestHelper.getTwpayVersion();
			break;
			
		case RequestConstant.GET_TWPAY_FILE:
			returnObject = RequestHelper.getTwpayFile(stringParam);
			break;
			
		case RequestConstant.TwCache_Set_flag:
			returnObject = RequestHelper.twCacheSet(mapParam);
			break;
			
		case RequestConstant.TwCache_Get_flag:
			returnObject = RequestHelper.twCacheGet(mapParam);
			break;
			
		case RequestConstant.REDEEM_FLAG:
			returnObject = RequestHelper.redeem(mapParam);
			break;

		default:
			LogUtils.w("没有此请求！");
			break;
		}
		return returnObject;
	}
	
	@Override    
    protected void onPostExecute(String returnObject) {
		LogUtils.i("onPostExecute");
        // callback must be non-null; a null result means the request failed or the code was
        // unknown.
        callback.responseData(returnObject);  
    }
}
