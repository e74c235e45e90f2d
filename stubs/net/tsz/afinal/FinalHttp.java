/*
 * Stand-in for afinal's FinalHttp (net.tsz.afinal.FinalHttp): a small working download. The
 * file is fetched with HttpURLConnection on a background thread and written to the target; the
 * callback hears of start, progress, success and failure on the main thread. Only the members
 * the app calls.
 */
package net.tsz.afinal;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	/** Least time between two progress reports, in milliseconds. */
	private static final long PROGRESS_INTERVAL = 200;

	/**
	 * Downloads url into the file target. When target is an existing folder, the file is put
	 * in it under the last segment of the URL's path.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(url, target, callBack, main);
			}
		}, "FinalHttp-download").start();
	}

	private void fetch(String url, String target, final AjaxCallBack<File> callBack, Handler main) {
		File file = new File(target);
		if (file.isDirectory()) {
			String name = Uri.parse(url).getLastPathSegment();
			file = new File(file, name == null || name.isEmpty() ? "download" : name);
		}
		int status = 0;
		boolean writing = false;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			status = connection.getResponseCode();
			if (status / 100 != 2) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			final long count = connection.getContentLengthLong();
			long current = 0;
			long lastReport = 0;
			byte[] buffer = new byte[8192];
			writing = true;
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file)) {
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					current += n;
					long now = SystemClock.uptimeMillis();
					if (now - lastReport >= PROGRESS_INTERVAL) {
						lastReport = now;
						postLoading(main, callBack, count, current);
					}
				}
			}
			postLoading(main, callBack, count, current);
			final File done = file;
			main.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(done);
				}
			});
		} catch (final IOException | RuntimeException e) {
			if (writing) {
				file.delete();
			}
			final int errorNo = status / 100 == 2 ? 0 : status;
			main.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(e, errorNo, String.valueOf(e.getMessage()));
				}
			});
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void postLoading(Handler main, final AjaxCallBack<File> callBack,
			final long count, final long current) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}
}
