/*
 * Click listener for the order screen's back area. It sends the user to the main screen through
 * the activity's goToMain.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShareWxgzhOrderActivity activity;
    BackClickListener(ShareWxgzhOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
