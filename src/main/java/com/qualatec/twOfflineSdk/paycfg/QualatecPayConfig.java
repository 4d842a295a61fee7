/*
 * Keeps process-wide payment state in static fields: the SIM operator code, the parsed twpay
 * config and the game context. Call parseSimState and parsePayConfig before getPayGood or
 * PayConfig.getCurCarrierPayWay, because both read what those methods set. parsePayConfig loads
 * the local config at once, then asks the server for its version, and if that is newer it
 * downloads, stores and swaps in the new config.
 */
package com.qualatec.twOfflineSdk.paycfg;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.callback.HttpTaskCallback;
import com.qualatec.twOfflineSdk.callback.SyncTwpayCallback;
import com.qualatec.twOfflineSdk.net.HttpAsyncTask;
import com.qualatec.twOfflineSdk.net.RequestConstant;
import com.qualatec.twOfflineSdk.tools.FileUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * 游戏的支付配置：SIM卡运营商、twpay配置及其与服务器的同步
 */
public class QualatecPayConfig {
	/** assets中的twpay配置，同步到的新版本以同名保存在应用目录中 */
	public static final String TWPAY_FILE = "twpay.json";

	private static Context gameContext;
	private static String gameBak;
	private static String simOperator;
	/**
	 * Replaced as a whole when a newer config arrives, so getPayConfig may return a different
	 * object after a sync.
	 */
	private static PayConfig payConfig;

	public static void setGameContext(Context context) {
		gameContext = context;
	}

	public static Context getGameContext() {
		return gameContext;
	}

	public static void setGameBak(String bak) {
		gameBak = bak;
	}

	public static PayConfig getPayConfig() {
		return payConfig;
	}

	static String getSimOperator() {
		return simOperator;
	}

	/** 未知的计费点返回null */
	public static Goods getPayGood(String tcode) {
		// equals is called on the config's goodsId, so a null tcode matches nothing and the method
		// returns null.
		for (Goods goods : payConfig.getGoods()) {
			if (goods.getGoodsId().equals(tcode)) {
				return goods;
			}
		}
		return null;
	}

	/** 记下SIM卡的运营商代码（MCC+MNC，如46001） */
	public static void parseSimState(Application app) {
		TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty code matches no CarrierType, so doPay then falls back to the channel pay way.
		simOperator = telephonyManager.getSimOperator();
		LogUtils.i("SIM卡运营商:" + simOperator);
	}

	/**
	 * 先解析本地配置（已同步的优先于assets中的），再向服务器查询新版本，有则下载、保存并使用。
	 * 同步结束后调用callback.syncFinished
	 */
	public static void parsePayConfig(Application app, final SyncTwpayCallback callback) {
		final String keptPath = app.getFilesDir() + "/" + TWPAY_FILE;
		String content = new FileUtil().readSDFile(keptPath);
		if (content == null) {
			content = Tools.getContentFromAssetsByFileName(app, TWPAY_FILE);
		}
		// The local config is in place before the network check, so payment works even if the
		// server never answers.
		payConfig = (PayConfig) Tools.ToObject(content, PayConfig.class);
		new HttpAsyncTask("", new HttpTaskCallback() {
			@Override
			public void responseData(String version) {
				try {
					// The reply must be integer text above the local version, for example "5"
					// against 4. A non-number lands in the catch, and the sync ends with the
					// config unchanged.
					if (version != null && Integer.parseInt(version.trim()) > payConfig.getVersion()) {
						syncFile(version.trim(), keptPath, callback);
						return;
					}
				} catch (Exception e) {
					LogUtils.w("twpay版本不合法:" + version);
				}
				callback.syncFinished();
			}
		}).execute(RequestConstant.GET_TWPAY_VERSION);
	}

	private static void syncFile(String version, final String keptPath, final SyncTwpayCallback callback) {
		new HttpAsyncTask(version, new HttpTaskCallback() {
			@Override
			public void responseData(String file) {
				try {
					if (file != null) {
						// The file is parsed before it is written, so one that throws while
						// parsing is neither used nor kept.
						payConfig = (PayConfig) Tools.ToObject(file, PayConfig.class);
						new FileUtil().writeSDFile(keptPath, file);
						LogUtils.i("twpay已更新到版本" + payConfig.getVersion());
					}
				} catch (Exception e) {
					LogUtils.w("twpay文件不合法:" + e.getMessage());
				}
				callback.syncFinished();
			}
		}).execute(RequestConstant.GET_TWPAY_FILE);
	}
}
