/*
 * Load-more success handler for MyAccountCollectingActivity. It ends the refresh state, takes the
 * new paging fields from the response, appends the response's entries to the existing history list
 * and redraws the adapter.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CollectingLoadMoreCallback implements SuccessCallback {
    final MyAccountCollectingActivity activity;

    CollectingLoadMoreCallback(MyAccountCollectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.isRefreshing = false;
        this.activity.listView.onRefreshFinish();
        if (response != null) {
            this.activity.more = ((AccountExchageHistorys) response).more;
            this.activity.pageNo = Integer.parseInt(((AccountExchageHistorys) response).pageNo);
            // Appends rather than replaces, so historyList must already hold a list from the
            // refresh callback. The server's pageNo overwrites the locally advanced value.
            for (AccountExchageHistorys.ExchageHistory exchageHistory : ((AccountExchageHistorys) response).accoutHistorys) {
                this.activity.historyList.add(exchageHistory);
            }
            this.activity.adapter.setData(this.activity.historyList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
