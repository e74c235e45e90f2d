/*
 * Runnable that reads the time from an HTTP response's Date header and reports it to
 * SubmitOrderActivity's timeHandler. On success it sends what 1 with the time as a Long in obj. On
 * an I/O failure it sends what 2 with no payload.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.os.Message;

import com.zalrolia.mobile.custormer.utils.HttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class ReceiveTimeTask implements Runnable {

	final SubmitOrderActivity activity;

ReceiveTimeTask(SubmitOrderActivity activity) {
	this.activity = activity;
}


		@Override
		public void run() {
			URL url = null;
			long currentTime;
			try {
				url = new URL(HttpUtils.serverUrl("https://www.baidu.com/"));
				URLConnection uc;
				uc = url.openConnection();
				uc.setConnectTimeout(10000);
				uc.connect();
				// getDate returns the header value in epoch milliseconds, or 0 when the response
				// has no Date header.
				currentTime = uc.getDate();
				((HttpURLConnection) uc).disconnect();

				//时间戳需要先转换为long类型，之后再传输到handler中。
				Message msg = new Message();
				msg.obj = currentTime;
				msg.what = 1;
				activity.timeHandler.sendMessage(msg);

			} catch (IOException e) {
				Message msg = new Message();
				msg.what = 2;
				activity.timeHandler.sendMessage(msg);
				e.printStackTrace();
			}
		}

	}
