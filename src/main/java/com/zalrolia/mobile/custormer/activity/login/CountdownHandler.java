/*
 * Receives the countdown ticks posted by CountdownTask and updates the views on the handler's
 * thread. A non-zero value is shown as the seconds remaining. Zero restores the get-code and
 * voice-tip views, resets countDown to 60 and cancels the timer.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	final LoginActivity activity;

	CountdownHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.voiceTipLayout.setVisibility(View.VISIBLE);
			activity.getCodeView.setVisibility(View.VISIBLE);
			
			activity.countDownLayout.setVisibility(View.GONE);
			
			activity.countDown = 60;
			activity.timer.cancel();
		} else {
			activity.countDownView.setText(new StringBuilder().append(msg.what).toString());
		}
	}
}
