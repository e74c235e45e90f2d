/*
 * Version-check callback passed to UpdateChecker by MainActivity.checkUpdate; onResult ignores the
 * result string.
 */
package com.zalrolia.mobile.custormer;

import com.zalrolia.mobile.custormer.utils.VersionCallback;

class ResultCallback implements VersionCallback {
    final MainActivity activity;

    ResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
    }
}
