/*
 * Checks the server for a newer app version, then shows update dialogs and downloads the APK.
 * check posts the installed version code and device id and passes this checker to the VersionCheck
 * data, response and error handlers. downloadApk and the dialogs read the package-visible fields
 * such as apkUrl and message, so those must be set before they run. showForceDialog offers only an
 * update button, which downloads and opens showProgress; showUpdateDialog adds a later button and
 * downloads without the progress dialog.
 */
package com.zalrolia.mobile.custormer.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.bean.VersionCheckRsp;

import net.tsz.afinal.FinalHttp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
	/**
	 * Defaults to true, so the two-argument constructor makes check show the loading dialog.
	 */
	private boolean forceUpdate = true;
	String apkUrl;
	String message;
	String minVersion = "100";
	Context context;
	VersionCallback versionCallback;
	UpdateResultListener updateListener;
	private UpdateActionListener cancelListener;

	public UpdateChecker(Context context, VersionCallback versionCallback) {
		this.context = context;
		this.versionCallback = versionCallback;
	}

	public UpdateChecker(Context context, boolean forceupdate, VersionCallback versionCallback, UpdateResultListener updateListener, UpdateActionListener cancelListener) {
		this.context = context;
		this.versionCallback = versionCallback;
		this.updateListener = updateListener;
		this.forceUpdate = forceupdate;
		this.cancelListener = cancelListener;
	}

	/** The forced update's download progress, closed when the download ends. */
	ProgressDialog progressDialog;

	/**
	 * Assigns the field before showing, so each call replaces the reference and only the newest
	 * dialog can be reached for closing; cancel and outside taps are off so it stays up.
	 */
	final void showProgress(Context context) {
		ProgressDialog dialog = progressDialog = new ProgressDialog(context);

		View view = View.inflate(context, R.layout.progressdialog, null);
		dialog.setIcon(R.drawable.icon_108);
		dialog.setTitle(R.string.app_name);
		dialog.setView(view);
		dialog.setMessage("正在下载请稍后..");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("新版本提示：");
		builder.setCancelable(false);
		// BlockKeyListener consumes every key, so back cannot close this dialog; only its two
		// buttons can.
		builder.setOnKeyListener(new BlockKeyListener(this));
		builder.setOnCancelListener(new ForceDismissListener(this));
		if (message != null && !message.isEmpty()) {
			builder.setMessage(message);
		} else {
			builder.setMessage("");
		}
		builder.setPositiveButton("立即更新", new RetryDialogClickListener(this));
		builder.setNegativeButton("以后再说", new CancelUpdateClickListener(this));
		builder.create().setCanceledOnTouchOutside(false);
		builder.show();
	}

	final void downloadApk() {
		// Without mounted external storage no download starts, and a short toast, about 1000 ms
		// through ToastUtils, is shown instead.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View updateView = View.inflate(context, R.layout.downloading, null);
			ProgressBar progressBar = (ProgressBar) updateView.findViewById(R.id.downloading_probar);

			AlertDialog dialog = builder.create();
			dialog.setView(updateView, 0, 0, 0, 0);

			dialog.setCanceledOnTouchOutside(false);

			ProgressNotifier notifier = new ProgressNotifier(context);
			notifier.notifyProgress(null, 0L, 0L);

			// A null apkUrl skips the download after the dialog and notifier have been prepared.
			if (apkUrl != null) {
				FinalHttp fh = new FinalHttp();
				String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/deliveryapp/customer";
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The APK lands at the external storage root plus
				// /deliveryapp/customer/customer.apk; ApkDownloadCallback receives the progress
				// bar and the dialog, which this method does not show.
				fh.download(apkUrl, dir + "/customer.apk", new ApkDownloadCallback(this, progressBar,
						dialog));
			}
		} else {
			ToastUtils.show(context, "没有SD卡，无法下载", Toast.LENGTH_SHORT);
		}
	}

	final void showForceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("新版本提示：");
		builder.setCancelable(false);
		builder.setOnKeyListener(new BlockKeyListener(this));
		builder.setOnCancelListener(new UpdateDismissListener(this));
		if (message != null && !message.isEmpty()) {
			builder.setMessage(message);
		} else {
			builder.setMessage("");
		}
		builder.setPositiveButton("立即更新", new ShowDownloadClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		builder.show();

	}

	/**
	 * Returns 0 when the package lookup fails, and check then sends 0 as the installed version.
	 */
	final int getVersionCode() {
		int versionCode = 0;

		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionCode = 0;
		}

		return versionCode;
	}

	public void check() {
		// Only the forced-update path shows a loading dialog while the request runs.
		if (forceUpdate)
			LoadingDialogUtils.show(context);
		Map<String, Object> maps = new HashMap<String, Object>();
		LogUtils.log(UpdateChecker.class, "");
		// The version code goes out as decimal text, e.g. 12 becomes "12".
		maps.put("appVerson", getVersionCode() + "");
		maps.put("imei", DeviceUtils.getImei(context));
		HttpUtils.postRequest(context, "https://admin.example/companyopencustomer/update_new/android/", maps, VersionCheckRsp.class, new VersionCheckDataHandler(this),
				new VersionCheckResponseHandler(this), null, new VersionCheckErrorHandler(this));
	}

}
