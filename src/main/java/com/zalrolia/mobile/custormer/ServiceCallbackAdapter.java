/*
 * UpdateService callback that ignores start and finish, and on an available update sets
 * updateAvailable in EKSAppliation, which MainActivity's next onResume clears.
 */
package com.zalrolia.mobile.custormer;

import com.zalrolia.mobile.custormer.service.ServiceCallback;

class ServiceCallbackAdapter implements ServiceCallback {
	final MainActivity activity;

	ServiceCallbackAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onUpdateAvailable() {
		EKSAppliation.getInstance().updateAvailable = true;
	}
}
