/*
 * Stand-in for ShareSDK's SinaWeibo channel (cn.sharesdk.sina.weibo.SinaWeibo): a plain share channel,
 * see cn.sharesdk.framework.Platform. Only the members the app calls.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
