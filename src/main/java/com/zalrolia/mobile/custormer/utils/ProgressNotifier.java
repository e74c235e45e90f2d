/*
 * Posts one status-bar download notification and replaces it on each call, because every call uses
 * the same id. From Android O on, the channel is created before each post and set on the builder,
 * which a notification there needs in order to show.
 */
package com.zalrolia.mobile.custormer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zalrolia.mobile.custormer.R;

/**
 * @name   ProgressNotifier
 * @descrip 下载进度通知: shows current of count bytes in the status bar (count 0: not known yet);
 * a null title means the app's name
 */
class ProgressNotifier {
	private static final int NOTIFICATION_ID = 108;
	private static final String CHANNEL_ID = "download";
	final Context context;

	ProgressNotifier(Context context) {
		this.context = context;
	}

	void notifyProgress(String title, long count, long current) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Done only when the total is known: with count 0, any current stays "downloading".
		boolean done = count > 0 && current >= count;
		// Progress is a percentage, for example count 2000 and current 500 gives 500 * 100 / 2000
		// = 25. The multiply is done in long before the int cast. A count of 0 or less gives an
		// indeterminate bar at 0.
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon_108)
				.setContentTitle(title != null ? title : context.getString(R.string.app_name))
				.setContentText(done ? "下载完成" : "正在下载请稍后..")
				.setProgress(100, count > 0 ? (int) (current * 100 / count) : 0, count <= 0)
				.setAutoCancel(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId(CHANNEL_ID);
		}
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
