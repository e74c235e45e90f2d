/*
 * Keeps at most one progress dialog in a static field, and passes toasts, logs and clipboard
 * copies on to the platform or to sibling helpers. Every show first dismisses the previous dialog,
 * so dialogs never stack. The dismiss aliases all clear the field, whether or not the dialog was
 * still showing.
 */
package com.zalrolia.mobile.custormer.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * @name   LoadingDialogUtils
 * @descrip 加载框工具: one shared dialog, so a dialog shown under one name is closed under any of
 * dismiss, dismissLoading and hide
 */
public class LoadingDialogUtils {
	/**
	 * The one dialog shared by all callers, or null when none is open; it keeps a reference to the
	 * activity it was built on until it is dismissed.
	 */
	private static ProgressDialog dialog;

	public static void show(Context context) {
		show(context, "加载中...");
	}

	public static void show(Context context, String msg) {
		// Dismiss runs before the context check, so a show with a non-activity or finishing
		// context still closes any open dialog and leaves none.
		dismiss();
		// A dialog needs a live activity window.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing())
			return;
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showLoading(Context context) {
		show(context);
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			try {
				// Dismissing a dialog whose window is no longer attached throws
				// IllegalArgumentException; it is logged and not rethrown.
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				LogUtils.error(LoadingDialogUtils.class, e.getMessage());
			}
		}
		// Cleared in every case, so a dialog that was already hidden or failed to close is not
		// dismissed again later.
		dialog = null;
	}

	public static void dismissLoading() {
		dismiss();
	}

	public static void hide() {
		dismiss();
	}

	public static void showMessage(Context context, String msg) {
		ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void log(Context context, String msg) {
		// The log tag is the simple class name of the given context, not of this class.
		LogUtils.d(context.getClass(), msg);
	}

	public static void copyToClipboard(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
