package com.zalrolia.mobile.custormer.utils;

/**
 * @name   ToastCancelTask
 * @descrip 关闭Toast任务
 */

class ToastCancelTask implements Runnable {
	public void run() {
		ToastUtils.toast.cancel();
	}
}
