/*
 * Single-method callback that hands a successful BaseBeanRsp response to its caller.
 */
package com.zalrolia.mobile.custormer.utils;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * @name  SuccessCallback
 * @descrip 成功回调
 */

public interface SuccessCallback {
	void onSuccess(BaseBeanRsp response);
}
