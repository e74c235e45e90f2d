package com.zalrolia.mobile.custormer.view.headList;

/**
 * 下拉刷新、上拉加载监听（带分组头的列表）
 */
public interface OnRefreshListener {

	/**
	 * 下拉刷新
	 */
	void onRefresh();

	/**
	 * 上拉加载更多
	 */
	void onLoadMoring();
}
