/*
 * Dialog button listener that only dismisses its dialog; MainActivity uses it for the exit
 * dialog's negative button.
 */
package com.zalrolia.mobile.custormer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
