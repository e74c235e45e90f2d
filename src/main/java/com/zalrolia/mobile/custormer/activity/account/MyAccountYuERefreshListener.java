/*
 * Routes the list's pull gestures to MyAccountYuEActivity's loading methods after a connectivity
 * check. The matching callbacks later clear isRefreshing and finish the indicator.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.view.headList.OnRefreshListener;

/**
 * Pull-to-refresh handler for the balance history; when offline it only warns and closes the indicator.
 */
class MyAccountYuERefreshListener implements OnRefreshListener {
    final MyAccountYuEActivity activity;

    MyAccountYuERefreshListener(MyAccountYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoring() {
        System.out.println("正在上拉加载");
        if (!NetworkUtils2.isConnected(activity)) {
            ToastUtils.show(activity, "请检查网络链接", Toast.LENGTH_SHORT);
            activity.listView.onRefreshFinish();
        } else {
            // more is a string flag from the server, and only the exact text "true" fetches
            // another page. For example, pageNo goes from 2 to 3 before loadMoreHistory runs;
            // otherwise the indicator simply closes.
            if ("true".equals(activity.more)) {
                activity.pageNo = activity.pageNo + 1;
                activity.loadMoreHistory();
            } else {
                activity.listView.onRefreshFinish();
            }
        }
    }

    @Override
    public void onRefresh() {
        System.out.println("正在下拉刷新");
        if (!NetworkUtils2.isConnected(activity)) {
            ToastUtils.show(activity, "请检查网络链接", Toast.LENGTH_SHORT);
            activity.listView.onRefreshFinish();
        } else {
            // Marked before the request is sent; both refresh callbacks clear it when the response
            // or error arrives.
            activity.isRefreshing = true;
            activity.refreshHistory();
        }
    }
}
