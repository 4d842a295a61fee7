/*
 * QualatecPayConfig calls this after a sync whether it updated, found nothing newer or failed.
 */
package com.qualatec.twOfflineSdk.callback;

/**
 * twpay配置与服务器同步结束（无论是否有更新）
 */
public interface SyncTwpayCallback {
	void syncFinished();
}
