package com.zalrolia.mobile.custormer.view.intef;

/**
 * 下拉刷新、上拉加载监听（RefreshListView）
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
