/*
 * Dialog button listener for MyAccountYuEActivity that closes the dialog, whichever button was
 * pressed.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyAccountYuEActivity activity;

    DismissDialogListener(MyAccountYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
