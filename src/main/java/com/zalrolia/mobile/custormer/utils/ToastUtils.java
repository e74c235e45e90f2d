/*
 * Shows text through one shared Toast and times its hiding with a Handler: each call cancels the
 * pending hide, reuses the toast by changing its text or creates it once, then schedules
 * ToastCancelTask.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * @name  ToastUtils
 * @descrip Toast工具
 */
public abstract class ToastUtils {
	static Toast toast = null;
	private static Handler handler = new Handler();
	private static Runnable hideRunnable = new ToastCancelTask();

	public static void show(Context context, CharSequence content, int showTime) {
		if (context == null)
			throw new NullPointerException("The ctx is null!");
		if (showTime < 0)
			showTime = 0;
		showToast(context, content, showTime);
	}

	public static void showToast(Context context, CharSequence content, int showTime) {
		handler.removeCallbacks(hideRunnable);
		// LENGTH_SHORT (0) and LENGTH_LONG (1) become 1000 and 3000 ms, so a clamped negative also
		// gives 1000; other values count as milliseconds.
		switch (showTime) {
		case Toast.LENGTH_SHORT:
			showTime = 1000;
			break;
		case Toast.LENGTH_LONG:
			showTime = 3000;
			break;
		}

		if (toast != null)
			toast.setText(content);
		else
			toast = Toast.makeText(context, content, showTime);

		handler.postDelayed(hideRunnable, showTime);
		toast.show();
	}
}
