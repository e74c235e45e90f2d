/*
 * Single-method callback that hands a BaseBeanRsp response to its caller.
 */
package com.zalrolia.mobile.custormer.utils;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * @name   ContentCallback
 * @descrip 回去内容回调
 */
public interface ContentCallback {
	void onContent(BaseBeanRsp response);
}
