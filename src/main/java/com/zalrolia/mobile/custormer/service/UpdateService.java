package com.zalrolia.mobile.custormer.service;

import android.content.Context;

/**
 * @name   UpdateService
 * @descrip 更新服务; the main screen creates it, hands it its callback and stops it
 */
public class UpdateService {
	private final Context context;
	private ServiceCallback callback;

	public UpdateService(Context context) {
		this.context = context;
	}

	public void setCallback(ServiceCallback callback) {
		this.callback = callback;
	}

	public void stop() {
		// After stop, the service keeps no reference to the screen's callback.
		callback = null;
	}
}
