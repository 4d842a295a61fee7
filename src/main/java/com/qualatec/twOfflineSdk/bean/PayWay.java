/*
 * Holds one pay way from the twpay config; a carrier way's id is a CarrierManager.CarrierType
 * name. doPay writes feeCode and realPrice onto this same object on each payment, so they hold
 * whatever the latest doPay set.
 */
package com.qualatec.twOfflineSdk.bean;

import java.util.List;

/**
 * 支付方式，来自twpay配置。feeCode和realPrice在支付时按商品填写
 */
public class PayWay {
	private String id;
	/** 折扣百分比，如"80" */
	private String selloff;
	/** 不打折的商品 */
	private List<String> noselloffgoods;
	private String feeCode;
	private String realPrice;

	public String getId() {
		return id;
	}

	public String getSelloff() {
		return selloff;
	}

	public List<String> getNoselloffgoods() {
		return noselloffgoods;
	}

	public String getFeeCode() {
		return feeCode;
	}

	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
	}

	public String getRealPrice() {
		return realPrice;
	}

	/**
	 * Set by doPay as the discounted price with two decimals, for example "13.50".
	 */
	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}
}
