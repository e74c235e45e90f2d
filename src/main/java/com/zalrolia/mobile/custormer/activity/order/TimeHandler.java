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
        long server_time = (Long) msg.obj;
        System.out.println("nowTime----->" + server_time);
        Date date = new Date(server_time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = formatter.format(date);
        System.out.println("currentTime----->" + currentTime);
        activity.showDateTimePicker(server_time);
        break;
      case 2:
        activity.showDateTimePicker(System.currentTimeMillis());
        break;
      default:
        break;
    }
  }

}
