/*
 * Download callback for a new app package, given a progress bar and dialog by UpdateChecker. The
 * dialog opens at the start, progress goes to the bar and to a ProgressNotifier, and success or
 * failure closes both this dialog and the checker's progressDialog.
 */
package com.zalrolia.mobile.custormer.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

/**
 * @name   ApkDownloadCallback
 * @descrip 安装包下载的回调: shows the progress dialog while downloading, then opens the installer
 */
class ApkDownloadCallback extends AjaxCallBack<File> {
	final UpdateChecker owner;
	final ProgressBar progressBar;
	final AlertDialog dialog;
	private final ProgressNotifier notifier;

	ApkDownloadCallback(UpdateChecker updateChecker, ProgressBar progressBar, AlertDialog dialog) {
		owner = updateChecker;
		this.progressBar = progressBar;
		this.dialog = dialog;
		notifier = new ProgressNotifier(updateChecker.context);
	}

	@Override
	public void onStart() {
		dialog.show();
	}

	@Override
	public void onLoading(long count, long current) {
		if (count > 0)
			progressBar.setProgress((int) (current * progressBar.getMax() / count));
		notifier.notifyProgress(null, count, current);
	}

	@Override
	public void onSuccess(File file) {
		dialog.dismiss();
		if (owner.progressDialog != null)
			owner.progressDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Needed when owner.context is not an Activity, since starting an activity from such a
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		dialog.dismiss();
		if (owner.progressDialog != null)
			owner.progressDialog.dismiss();
		LogUtils.error(UpdateChecker.class, "下载失败: " + strMsg);
		ToastUtils.show(owner.context, "下载失败，请稍后重试", Toast.LENGTH_SHORT);
	}
}
