/*
 * Carries only the exit code that CallbackManager turns into JSON.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 退出结果，以JSON交给TwOfflineCallback
 */
public class ExitResultBean {
	public int code;

	public ExitResultBean(int code) {
		this.code = code;
	}
}
