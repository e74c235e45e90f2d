package com.zalrolia.mobile.custormer.utils;

/**
 * @name   VersionCallback
 * @descrip 版本检查回调，参数为下载地址
 */
public interface VersionCallback {
	/**
	 * Also called, with the server's url, when no newer version is offered.
	 */
	void onResult(String url);
}
