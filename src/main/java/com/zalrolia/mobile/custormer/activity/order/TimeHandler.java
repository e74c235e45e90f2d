/*
 * Receives the result of a time lookup on the handler's thread, hides the loading dialog and opens
 * the submit-order screen's date-time picker. Message 1 carries the server time in milliseconds,
 * and message 2 falls back to the device clock.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.os.Handler;
import android.os.Message;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimeHandler extends Handler {

  TimeHandler(SubmitOrderActivity activity) {
    super();
    this.activity = activity;
  }

  final SubmitOrderActivity activity;

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    LoadingDialogUtils.hide();
    switch (msg.what) {
      case 1:
        // The obj is cast and unboxed directly, so a message 1 whose obj is null or not a Long
        // throws.
        long serverTime = (Long) msg.obj;
        System.out.println("nowTime----->" + serverTime);
        Date date = new Date(serverTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = formatter.format(date);
        System.out.println("currentTime----->" + currentTime);
        activity.showDateTimePicker(serverTime);
        break;
      case 2:
        activity.showDateTimePicker(System.currentTimeMillis());
        break;
      default:
        break;
    }
  }

}
