/*
 * Carries the login code and user fields for the login callback; on a failed login all three
 * strings are empty.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 登录结果，以JSON交给TwOfflineCallback
 */
public class LoginResultBean {
	public int code;
	public String userId;
	public String userName;
	public String token;

	public LoginResultBean(int code, String userId, String userName, String token) {
		this.code = code;
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}
}
