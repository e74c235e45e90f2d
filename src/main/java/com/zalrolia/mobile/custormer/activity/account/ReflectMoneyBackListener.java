/*
 * Dialog button listener for ReflectMoneyActivity that ignores which button was pressed and always
 * runs the activity's back navigation.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.DialogInterface;

class ReflectMoneyBackListener implements DialogInterface.OnClickListener {
    final ReflectMoneyActivity activity;

    ReflectMoneyBackListener(ReflectMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.onBackPressed();
    }
}
