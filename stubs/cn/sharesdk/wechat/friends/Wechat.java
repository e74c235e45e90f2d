/*
 * Stand-in for ShareSDK's Wechat channel (cn.sharesdk.wechat.friends.Wechat): a plain share channel,
 * see cn.sharesdk.framework.Platform. Only the members the app calls.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
