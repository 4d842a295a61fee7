/*
 * Carries the init code and message that CallbackManager sends as JSON.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 初始化结果，以JSON交给TwOfflineCallback
 */
public class InitResultBean {
	public int code;
	public String msg;

	public InitResultBean(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
