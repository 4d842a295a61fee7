/*
 * Holds one goods entry of the twpay config, with getters only. doPay parses price as a float and
 * uses the chosen pay way's id to pick a fee code from feeCodes.
 */
package com.qualatec.twOfflineSdk.bean;

import java.util.Map;

/**
 * 商品，来自twpay配置；feeCodes按支付方式id给出计费代码
 */
public class Goods {
	private String goodsId;
	private String goodsName;
	private String price;
	private Map<String, String> feeCodes;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getPrice() {
		return price;
	}

	public Map<String, String> getFeeCodes() {
		return feeCodes;
	}
}
