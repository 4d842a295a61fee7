/*
 * Carries the pay result the game receives; on a parameter error doPay puts the order number in
 * both orderId and tradeId and leaves price empty.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 支付结果，以JSON交给TwOfflineCallback
 */
public class PayResultBean {
	public int code;
	public String msg;
	public String orderId;
	public String tradeId;
	public String price;

	public PayResultBean(int code, String msg, String orderId, String tradeId, String price) {
		this.code = code;
		this.msg = msg;
		this.orderId = orderId;
		this.tradeId = tradeId;
		this.price = price;
	}
}
