/*
 * Single-method callback that hands an error BaseBeanRsp to its caller.
 */
package com.zalrolia.mobile.custormer.utils;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * @name   ErrorCallback
 * @descrip 出错回调
 */
public interface ErrorCallback {
	void onError(BaseBeanRsp response);
}
