/*
 * Stand-in for ShareSDK's WechatMoments channel (cn.sharesdk.wechat.moments.WechatMoments): a plain share channel,
 * see cn.sharesdk.framework.Platform. Only the members the app calls.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
