/*
 * Reports whether the active network is connected; isConnected runs the same check under another
 * name.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @name   NetworkUtils2
 * @descrip 网络状态工具
 */
public class NetworkUtils2 {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both give false instead of a
		// NullPointerException.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
