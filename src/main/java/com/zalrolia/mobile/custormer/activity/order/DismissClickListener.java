/*
 * Dialog button handler for the sender and recipient screen; a click only dismisses the dialog
 * that raised it.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

  DismissClickListener(SendAndRecipentInfoActivity activity) {
    this.activity = activity;
  }

  final SendAndRecipentInfoActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }


}
