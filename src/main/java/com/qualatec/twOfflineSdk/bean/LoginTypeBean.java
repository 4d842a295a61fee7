/*
 * One login option; doLoginWithoutUI compares loginType with the requested type.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 一种登录方式，来自twpay配置
 */
public class LoginTypeBean {
	public int loginType;
	public String name;
}
