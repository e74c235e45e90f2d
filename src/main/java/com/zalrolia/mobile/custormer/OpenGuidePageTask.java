/*
 * Delayed task posted by scheduleGuidePage that calls SplashActivity.openGuidePage when it runs.
 */
package com.zalrolia.mobile.custormer;

class OpenGuidePageTask implements Runnable {
    final SplashActivity activity;

    OpenGuidePageTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openGuidePage();
    }
}
