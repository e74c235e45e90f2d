/*
 * Retry handler for the completed-orders screen: it shows the loading dialog, then either asks the
 * fragment to request orders again or, when offline, shows the network error text in the empty
 * layout and closes the dialog 500 ms later.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.Handler;
import android.view.View;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;

//失败按钮点击
class AlreadySignRetryClickListener implements View.OnClickListener {

    final AlreadySignToOrderFragment fragment;

    AlreadySignRetryClickListener(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onClick(View v) {
        // Shown on both paths; when online it stays up until something dismisses it, as
        // AlreadySignLoadCallback and AlreadySignLoadErrorCallback each do first.
        LoadingDialogUtils.show(fragment.activityContext);
        if (NetworkUtils2.isNetworkAvailable(fragment.activityContext)) {
            fragment.requestOrders();
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.orderListView.setVisibility(View.GONE);
            fragment.emptyText.setText("网络出了点问题~点击刷新页面~");
            // Handler() binds to the looper of the calling thread, the UI thread that delivered
            // the click, so the dismissal runs there.
            new Handler().postDelayed(new AlreadySignRetryRunnable(this), 500);
        }

    }


}
