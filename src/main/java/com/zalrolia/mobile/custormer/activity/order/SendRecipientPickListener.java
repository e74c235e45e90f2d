/*
 * Confirms a phone number chosen from a contact. The name and the picked number fill the recipient
 * inputs and are copied into the order's sender or recipient fields according to addressCode. Each
 * clear button is shown only beside a non-empty input.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;
import android.view.View;

class SendRecipientPickListener implements DialogInterface.OnClickListener {

  SendRecipientPickListener(SendAndRecipentInfoActivity activity) {
    this.activity = activity;
  }

  final SendAndRecipentInfoActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The picker's value is used as an index into phoneNumbers, so it must stay within that list's
    // range.
    String number = activity.phoneNumbers.get(activity.phonePicker.getValue());
    activity.recipientNameInput.setText(activity.contactName);
    activity.recipientNumberInput.setText(number);
    // If addressCode matches neither string, only the inputs change and orderInfo is left as it
    // was.
    if ("send2recipient_recipient".equals(activity.addressCode)) {
      activity.orderInfo.recipientName = activity.contactName;
      activity.orderInfo.recipientPhone = number;
    }
    if ("send2recipient_send".equals(activity.addressCode)) {
      activity.orderInfo.senderPhone = number;
      activity.orderInfo.senderName = activity.contactName;
    }
    if (activity.recipientNameInput.getText().toString().isEmpty()) {
      activity.clearNameLayout.setVisibility(View.INVISIBLE);
    } else {
      activity.clearNameLayout.setVisibility(View.VISIBLE);
    }
    if (activity.recipientNumberInput.getText().toString().isEmpty()) {
      activity.clearNumberLayout.setVisibility(View.INVISIBLE);
    } else {
      activity.clearNumberLayout.setVisibility(View.VISIBLE);
    }
  }

}
