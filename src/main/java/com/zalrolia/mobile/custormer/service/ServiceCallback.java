package com.zalrolia.mobile.custormer.service;

/**
 * @name   ServiceCallback
 * @descrip 更新服务回调
 */
public interface ServiceCallback {
	/**
	 * This is implemented by the screen that passes itself to UpdateService.setCallback.
	 */
	void onStart();

	void onFinish();

	void onUpdateAvailable();
}
