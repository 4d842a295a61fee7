/*
 * Uploads one launch record built from the current twpay config and the app's package name, and
 * only logs whether the upload worked. QualatecPayConfig must have parsed its config first,
 * because every config field is read from getPayConfig.
 */
package com.qualatec.twOfflineSdk.record;

import android.app.Application;

import com.qualatec.twOfflineSdk.callback.HttpTaskCallback;
import com.qualatec.twOfflineSdk.net.HttpAsyncTask;
import com.qualatec.twOfflineSdk.net.RequestConstant;
import com.qualatec.twOfflineSdk.paycfg.PayConfig;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 打点记录，以JSON上传
 */
public class RecordManager {
	private Application app;

	public RecordManager(Application app) {
		this.app = app;
	}

	public void addLaunchRecord() {
		PayConfig config = QualatecPayConfig.getPayConfig();
		// LinkedHashMap keeps the keys in insertion order, from type through time.
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("type", "launch");
		record.put("applicationId", config.getApplicationId());
		record.put("versionCode", config.getVersionCode());
		record.put("channelsId", config.getChannelsId());
		record.put("packageName", app.getPackageName());
		// Tools.genarateUUID is also what loginQualatec and redeemCode send as the user id.
		record.put("uuid", Tools.genarateUUID());
		record.put("time", String.valueOf(System.currentTimeMillis()));
		new HttpAsyncTask(Tools.ToJson(record), new HttpTaskCallback() {
			@Override
			public void responseData(String data) {
				LogUtils.i("启动记录上传" + (data == null ? "失败" : "成功"));
			}
		}).execute(RequestConstant.UPLOAD_RECORD);
	}
}
