/*
 * Pull-to-refresh success handler for MyAccountCollectingActivity. It ends the refresh state, then
 * replaces the activity's pageNo, more flag, history list and balance text with the first page
 * from the response, and toggles the empty layout. The load-more and failure callbacks read and
 * adjust the same fields.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CollectingHistoryRefreshCallback implements SuccessCallback {
    final MyAccountCollectingActivity activity;

    CollectingHistoryRefreshCallback(MyAccountCollectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.isRefreshing = false;
        this.activity.listView.onRefreshFinish();
		LogUtils.log(MyAccountYuEActivity.class, "myAccountInfo:--->" + response);
        if (response != null) {
            this.activity.more = ((AccountExchageHistorys) response).more;
            // pageNo arrives as a string, so a non-numeric value throws NumberFormatException
            // here, before the list is replaced.
            this.activity.pageNo = Integer.parseInt(((AccountExchageHistorys) response).pageNo);
            // The response's own list object becomes the activity's list, so later load-more pages
            // are appended into it.
            this.activity.historyList = ((AccountExchageHistorys) response).accoutHistorys;
            String accountBalance = ((AccountExchageHistorys) response).accountBalance;
            // A null or empty balance leaves the previously shown value in place.
            if (accountBalance != null && !accountBalance.isEmpty()) {
                this.activity.balanceText.setText(accountBalance);
            }

            this.activity.adapter.setData(this.activity.historyList);
            this.activity.adapter.notifyDataSetChanged();
            // An empty first page shows the empty layout; any entries hide it again after an
            // earlier empty result.
            if (this.activity.historyList.size() < 1) {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyLayout.setVisibility(View.GONE);
            }
        }
    }
}
