/*
 * Dialog button listener for RemoveBindingActivity that only closes its own dialog, whichever
 * button was pressed, and leaves the activity unchanged.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.DialogInterface;

class RemoveBindingDismissListener implements DialogInterface.OnClickListener {
    final RemoveBindingActivity activity;

    RemoveBindingDismissListener(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
