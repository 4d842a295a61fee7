/*
 * Reports a set by key: success, or the server's code, or 1001 when there is no reply.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
	void onSuccess(String keyName);

	void onError(String keyName, int code);
}
