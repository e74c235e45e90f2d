/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the stand-in share channels
 * by name. Only the members the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The channel of that name, or null for a name no channel has. */
	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		}
		if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments();
		}
		if (QQ.NAME.equals(name)) {
			return new QQ();
		}
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo();
		}
		return null;
	}

	/** As getPlatform(Context, String), with the context given to initSDK. */
	public static Platform getPlatform(String name) {
		return getPlatform(appContext, name);
	}
}
