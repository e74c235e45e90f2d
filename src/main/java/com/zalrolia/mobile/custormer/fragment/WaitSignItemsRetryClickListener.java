/*
 * Retry handler for the awaiting-signature screen: it shows the loading dialog, then either asks
 * the fragment to request orders again or, when offline, shows the network error text and closes
 * the dialog 500 ms later.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.Handler;
import android.view.View;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;

//失败按钮点击
class WaitSignItemsRetryClickListener implements View.OnClickListener {

    final WaitSignItemsFragment fragment;

    WaitSignItemsRetryClickListener(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onClick(View v) {
        // Opened on both paths; when online it stays up until something dismisses it, as
        // WaitSignItemsLoadCallback and WaitSignItemsLoadErrorCallback do first.
        LoadingDialogUtils.show(fragment.context);
        if (NetworkUtils2.isNetworkAvailable(fragment.context)) {
            fragment.requestOrders(); //重新刷新订单接口
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyText.setText("网络出了点问题~点击刷新页面~");
            // Handler() uses the looper of the clicking UI thread, so the delayed dismissal runs
            // on that thread.
            new Handler().postDelayed(new WaitSignItemsRetryRunnable(this), 500);
        }
    }
}
