/*
 * Outcome signal a network task calls once after finishing: success or failure.
 */
package com.mx.talbetia.lord.interfaces;

/**
 * 
 *@description 网络任务的回调
 */
public interface TaskCallback {
	void onSucceed();

	void onFailed();
}
