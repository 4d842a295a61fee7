/*
 * Holds the parsed twpay config. QualatecPayConfig fills one instance from JSON, and
 * getCurCarrierPayWay picks a pay way using the SIM code that QualatecPayConfig.parseSimState
 * recorded.
 */
package com.qualatec.twOfflineSdk.paycfg;

import com.google.gson.JsonArray;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;

import java.util.List;

/**
 * twpay配置：应用、版本、渠道、支付方式、商品、声明消息和登录方式
 */
public class PayConfig {
	private String applicationId;
	private String versionCode;
	private String channelsId;
	/** 配置本身的版本，与服务器同步时比较 */
	private int version;
	private List<PayWay> payWays;
	/**
	 * doPay uses this when no entry in payWays matches the SIM.
	 */
	private PayWay channelPayWay;
	private List<Goods> goods;
	private JsonArray declareMsgs;
	private List<LoginTypeBean> loginTypes;

	/**
	 * 当前SIM卡运营商的支付方式，没有时返回null
	 */
	public PayWay getCurCarrierPayWay() {
		// Scans in list order and returns the first way whose CarrierType lists the SIM code. Ids
		// that are not CarrierType names are skipped. If parseSimState has not run, the code is
		// null and nothing matches.
		for (PayWay payWay : payWays) {
			CarrierManager.CarrierType type = CarrierManager.CarrierType.getEnum(payWay.getId());
			if (type != null && type.hasSimOperator(QualatecPayConfig.getSimOperator())) {
				return payWay;
			}
		}
		return null;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getChannelsId() {
		return channelsId;
	}

	public int getVersion() {
		return version;
	}

	public PayWay getChannelPayWay() {
		return channelPayWay;
	}

	public List<Goods> getGoods() {
		return goods;
	}

	public JsonArray getDeclareMsgs() {
		return declareMsgs;
	}

	public List<LoginTypeBean> getLoginTypes() {
		return loginTypes;
	}
}
