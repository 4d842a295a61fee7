/*
 * Implementers must handle null data, as QualatecPayConfig and ResultCallback do.
 */
package com.qualatec.twOfflineSdk.callback;

/**
 * HttpAsyncTask的结果，请求失败时为null
 */
public interface HttpTaskCallback {
	void responseData(String data);
}
