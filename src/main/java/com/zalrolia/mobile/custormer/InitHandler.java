/*
 * Handler that calls SplashActivity.loadInitData for message code 1, which InitRunnable sends;
 * every message, whatever its code, is then passed to the base handleMessage.
 */
package com.zalrolia.mobile.custormer;

import android.os.Handler;
import android.os.Message;

class InitHandler extends Handler {
    final SplashActivity activity;

    InitHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadInitData();
                break;
        }
        super.handleMessage(msg);
    }
}
