package com.zalrolia.mobile.custormer.utils;

/**
 * @name   UpdateResultListener
 * @descrip 更新结果的监听
 */
public interface UpdateResultListener {
}
