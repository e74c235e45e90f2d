/*
 * Stand-in for ShareSDK's QQ channel (cn.sharesdk.tencent.qq.QQ): a plain share channel,
 * see cn.sharesdk.framework.Platform. Only the members the app calls.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	public QQ() {
		super(NAME);
	}
}
