/*
 * Retry handler for the cancelled-orders screen: online it asks the fragment to request orders
 * again; offline it shows the network error text, opens the loading dialog and closes it 500 ms
 * later.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.Handler;
import android.view.View;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;

//失败按钮点击
class CancelOrderRetryClickListener implements View.OnClickListener {

    final CancleOrderFragment fragment;

    CancelOrderRetryClickListener(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils2.isNetworkAvailable(fragment.context)) {
            //重新调取加载已取消订单接口
            fragment.requestOrders();
        } else {
            // Unlike the other retry listeners here, the dialog opens only on the offline path, so
            // an online retry shows none from this click.
            LoadingDialogUtils.show(fragment.context);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyText.setText("网络出了点问题~点击刷新页面~");
            new Handler().postDelayed(new CancelOrderRetryRunnable(this), 500);
        }
    }
}
