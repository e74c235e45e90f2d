/*
 * Timer task that posts the current countDown value to the activity's handler and then decrements
 * it, so the ticks carry 60, 59, down to 0.
 */
package com.zalrolia.mobile.custormer.activity.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final LoginActivity activity;

	CountdownTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(activity.countDown--);
	}
}
