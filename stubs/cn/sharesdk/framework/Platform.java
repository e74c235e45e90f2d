/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform): a plain stand-in of a share
 * channel. share() reaches no outside service: it logs what was shared (tag "ShareSDK") and reports
 * the share to the listener later on the main thread, onComplete when the params carry text to share
 * and onError when they carry none. Only the members the app calls.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class Platform {

	/** Share type of a text-only share. */
	public static final int SHARE_TEXT = 1;

	/** The action code the listener gets for a share. */
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** true turns off sign-in through the channel's own app; the stand-in signs in nowhere. */
	public void SSOSetting(boolean disable) {
		ssoDisabled = disable;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams params) {
		final PlatformActionListener target = listener;
		// With no listener set, this stub shares nothing and does not even log, unlike ShareSDK,
		// which still shares and only reports to nobody.
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (params == null || TextUtils.isEmpty(params.text)) {
					target.onError(Platform.this, ACTION_SHARE,
							new IllegalArgumentException(getName() + ": nothing to share"));
					return;
				}
				Log.i("ShareSDK", getName() + ": " + params.text);
				HashMap<String, Object> result = new HashMap<String, Object>();
				result.put("text", params.text);
				if (params.title != null) {
					result.put("title", params.title);
				}
				result.put("shareType", params.shareType);
				target.onComplete(Platform.this, ACTION_SHARE, result);
			}
		});
	}

	@Override
	public String toString() {
		return getName();
	}

	/** What to share: text, title and share type. */
	public static class ShareParams {
		String text;
		String title;
		int shareType = SHARE_TEXT;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
