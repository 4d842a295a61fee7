/*
 * Success gets the server's msg; errors get its code, or 10060 when there is no reply.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwRedeemCallback {
	void onSuccess(String msg);

	void onError(int code, String msg);
}
