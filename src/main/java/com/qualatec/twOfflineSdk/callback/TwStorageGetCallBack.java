/*
 * Both methods echo the key; errors pass the server's code, or 1001 when there is no reply.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageGetCallBack {
	void onSuccess(String keyName, String content);

	void onError(String keyName, int code);
}
