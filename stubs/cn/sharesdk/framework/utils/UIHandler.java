/*
 * Stand-in for ShareSDK's UIHandler (cn.sharesdk.framework.utils.UIHandler): hands a message to
 * a Handler.Callback later on the main thread. Only the members the app calls.
 */
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	/** Returns false when the message could not be queued (the main looper is quitting). */
	public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
		return new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.handleMessage(msg);
			}
		});
	}
}
