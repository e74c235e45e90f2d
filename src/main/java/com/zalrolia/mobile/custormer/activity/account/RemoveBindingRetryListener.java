/*
 * Dialog button listener that calls RemoveBindingActivity.submitUnbind whichever button is
 * pressed.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.DialogInterface;

class RemoveBindingRetryListener implements DialogInterface.OnClickListener {
    final RemoveBindingActivity activity;

    RemoveBindingRetryListener(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitUnbind();
    }
}
