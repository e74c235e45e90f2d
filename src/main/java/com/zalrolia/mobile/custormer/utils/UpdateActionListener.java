package com.zalrolia.mobile.custormer.utils;

/**
 * @name   UpdateActionListener
 * @descrip 更新操作(取消)的监听
 */
public interface UpdateActionListener {
}
