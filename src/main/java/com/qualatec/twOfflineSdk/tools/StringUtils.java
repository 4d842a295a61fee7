/*
 * For example, "  " is invalid and " a " is valid.
 */
package com.qualatec.twOfflineSdk.tools;

public class StringUtils {
	/** 非null且不全是空白 */
	public static boolean isStrValid(String str) {
		return str != null && str.trim().length() > 0;
	}
}
