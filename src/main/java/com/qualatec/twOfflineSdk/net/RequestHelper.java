/*
 * Builds the SDK's HTTP requests with the Apache HttpClient and returns the response body as a
 * string, or null. Three transport methods do the work: a POST with a raw string body, a POST with
 * form fields encoded as UTF-8, and a GET. Each uses a new client with 5-second connect and read
 * timeouts and returns the body only on status 200. The other methods build URLs from RequestUrl
 * bases, QualatecPayConfig.getPayConfig() values and RequestConstant suffixes, then delegate to
 * one of these three.
 */
package com.qualatec.twOfflineSdk.net;

import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.StringUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RequestHelper {
	
	/**
	 * Both values are milliseconds: 5*1000 gives five seconds for connecting and for each socket
	 * read.
	 */
	private static int CONNECTION_TIMEOUT_TIME = 5*1000;// 连接超时时间
	private static int SO_TIMEOUT_TIME = 5*1000;
	// 请求发送消息任务
	public static String sendPostRequest(String url, String msg) {
		LogUtils.i("sendPostRequest httpUrl:" + url);

		// 一些验证校验
		if (!StringUtils.isStrValid(url) || !StringUtils.isStrValid(msg)) {
			LogUtils.e("sendPostRequest params is not correct");
		}

		String result = null;

		HttpPost httpPost = new HttpPost(url);

		StringEntity entity;
		try {
			// With no charset argument, StringEntity encodes the body with the library default,
			// ISO-8859-1, unlike the UTF-8 form POST below.
			entity = new StringEntity(msg);
			httpPost.setEntity(entity);
			
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_TIME);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT_TIME);
			
			HttpResponse httpResponse = client.execute(httpPost);
			int responseStatusCode = httpResponse.getStatusLine().getStatusCode();
			// Any status other than 200, including other 2xx codes, yields null, the same as a
			// network exception, so callers cannot tell the two apart.
			if (responseStatusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				LogUtils.w("sendPostRequest statusCode:" + responseStatusCode);
				result = null;
			}
			client.getConnectionManager().shutdown();

		} catch (Exception e) {
			LogUtils.w("sendPostRequest catched exceptions");
			result = null;
		}
		return result;
	}

	// 请求发送消息任务
	public static String sendPostRequest(String httpUrl, HashMap<String, String> postParam) {
		LogUtils.i("sendPostRequest httpUrl:" + httpUrl);

		// 一些验证校验
		if (!StringUtils.isStrValid(httpUrl) || postParam.isEmpty()) {
			LogUtils.e("sendPostRequest params is not correct");
		}

		String result = null;

		HttpPost httpRequest = new HttpPost(httpUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Each map entry becomes one form field, in the HashMap's iteration order.
		Iterator<Entry<String, String>> iter = postParam.entrySet().iterator();
		while (iter.hasNext()) {
			Entry<String, String> entry = iter.next();
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}

		HttpEntity entity;
		try {
			// Fields are URL-encoded as UTF-8, e.g. a=1 and b="x y" become a=1&b=x+y.
			entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_TIME);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT_TIME);
			HttpResponse response = client.execute(httpRequest);
			int responseStatusCode = response.getStatusLine().getStatusCode();
			if (responseStatusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			} else {
				LogUtils.w("sendPostRequest statusCode:" + responseStatusCode);
				result = null;
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			LogUtils.w("sendPostRequest catched exceptions");
			result = null;
		}
		return result;
	}
	
	/**
	 * get方式访问http请求
	 * @param url
	 * @return
	 */
	public static String sendGetRequest(String url) {
		LogUtils.i("sendGetRequest url:" + url);

		// 一些验证校验
		if (!StringUtils.isStrValid(url) ) {
			LogUtils.e("sendPostRequest params is not correct");
		}

		String result = null;

		// HttpGet throws IllegalArgumentException for a malformed URL, and this happens before the
		// try, so it reaches the caller.
		HttpGet httpGet = new HttpGet(url);

		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_TIME);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT_TIME);
			HttpResponse httpResponse = client.execute(httpGet);
			int responseStatusCode = httpResponse.getStatusLine().getStatusCode();
			if (responseStatusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				LogUtils.w("Http Response StatusCode Error,Code[" + responseStatusCode + "]");
				result = null;
			}
			client.getConnectionManager().shutdown();

		} catch (Exception e) {
			// 若执行过程中出现异常，则返回null
			LogUtils.w("sendGetRequest catched exceptions");
			result = null;
		}
		return result;
	}
	
	//上传记录
	public static String uploadRecord(String message,String url){
		return sendPostRequest(url,message);
	}
	
	/**
	 * 获取twpay版本号
	 * @return
	 */
	public static String getTwpayVersion(){
		String result = null;
		String url = RequestUrl.GET_TWPAY_VERSION_URL;
		// Path is base/applicationId/versionCode/channelsId/version.txt, with File.separator
		// supplying '/' on Android; e.g. appId 100, version 3 and channel 7 give
		// .../100/3/7/version.txt.
		url = url + File.separator + QualatecPayConfig.getPayConfig().getApplicationId() + File.separator
				+ QualatecPayConfig.getPayConfig().getVersionCode() + File.separator
				+ QualatecPayConfig.getPayConfig().getChannelsId() + File.separator + RequestConstant.VERSION_POSTFIX;
		LogUtils.i("getTwpayVersion url is " + url);
		// sendGetRequest already returns null on request failures; this catch also covers
		// exceptions thrown before its try, such as a malformed URL.
		try {
			result = sendGetRequest(url);
			LogUtils.i("getTwpayVersion :"+result);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取twpay文件
	 * @param versionCode
	 * @return
	 */
	public static String getTwpayFile(String versionCode){
			String result = null;
			String url = RequestUrl.GET_TWPAY_FILE_URL;
			// Same path as the version URL, but the last segment is versionCode plus .data, e.g.
			// versionCode 12 gives .../12.data.
			url = url + File.separator + QualatecPayConfig.getPayConfig().getApplicationId() + File.separator
					+ QualatecPayConfig.getPayConfig().getVersionCode() + File.separator
					+ QualatecPayConfig.getPayConfig().getChannelsId() + File.separator + versionCode + RequestConstant.VERSION_FILE_POSTFIX;
			LogUtils.i("getTwpayFile url is " + url);
			try {
				result = sendGetRequest(url);
			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}
			return result;
	}
	
	
	/**
	 * 存储
	 * @param param
	 * @return
	 */
	public static String twCacheSet(HashMap<String, String> param){
		String result = null;
		if(param!=null){
			String uri = "/cache/add/";
			StringBuffer buff = new StringBuffer(RequestUrl.TW_CACHE_URL);
			buff.append(uri);
			// applicationId must parse as a long; a non-numeric value throws NumberFormatException
			// here, outside the try, so it reaches the caller.
			long appId = Long.parseLong(QualatecPayConfig.getPayConfig().getApplicationId());
			String uuid = Tools.genarateUUID();
			// Path is base/cache/add/appId/date/uuid, with the last two segments taken from
			// Tools.genarateDate and Tools.genarateUUID.
			buff.append(appId).append("/")
			    .append(Tools.genarateDate()).append("/")
			    .append(uuid);
			try {
				result = sendPostRequest(buff.toString(),param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取
	 * @param param
	 * @return
	 */
	public static String twCacheGet(HashMap<String, String> param){
		String result = null;
		if(param!=null){
			// Same URL layout as twCacheSet but under /cache/get/; the map is sent as form fields
			// either way.
			String uri = "/cache/get/";
			StringBuffer buff = new StringBuffer(RequestUrl.TW_CACHE_URL);
			buff.append(uri);
			long appId = Long.parseLong(QualatecPayConfig.getPayConfig().getApplicationId());
			String uuid = Tools.genarateUUID();
			buff.append(appId).append("/")
			    .append(Tools.genarateDate()).append("/")
			    .append(uuid);
			try {
				result = sendPostRequest(buff.toString(),param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 兑换批量激活码
	 * @param param
	 * @return
	 */
	public static String redeem(HashMap<String, String> param){
		String result = null;
		if(param!=null){
			
			try {
				String url = RequestUrl.REDEEM_URL;
				// Each value is URL-encoded as UTF-8; a missing key passes null to
				// URLEncoder.encode, which throws, and the catch leaves the result null.
				url = url + "?appId=" + URLEncoder.encode(param.get("appId"), "UTF-8") + "&userId=" + URLEncoder.encode(param.get("userId"), "UTF-8")
					      + "&activityCode=" + URLEncoder.encode(param.get("activityCode"), "UTF-8");
				LogUtils.i("redeem url is " + url);
				result = sendGetRequest(url);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
