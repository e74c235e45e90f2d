/*
 * Load-more success handler for MyAccountYuEActivity. It ends the refresh state, takes the new
 * paging fields from the response, appends the response's entries to the current history list and
 * redraws the adapter.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class MyAccountYuELoadMoreCallback implements SuccessCallback {
    final MyAccountYuEActivity activity;

    MyAccountYuELoadMoreCallback(MyAccountYuEActivity activity) {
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
            // Appends rather than replaces, so historyList must already hold the list set by the
            // refresh callback. The server's pageNo replaces the locally advanced value.
            for (AccountExchageHistorys.ExchageHistory exchageHistory : ((AccountExchageHistorys) response).accoutHistorys) {
                this.activity.historyList.add(exchageHistory);
            }
            this.activity.adapter.setData(this.activity.historyList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
