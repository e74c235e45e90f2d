/*
 * Pull-to-refresh success handler for MyAccountYuEActivity. It ends the refresh state, then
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

class MyAccountYuEHistoryRefreshCallback implements SuccessCallback {


    final MyAccountYuEActivity activity;

    MyAccountYuEHistoryRefreshCallback(MyAccountYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.isRefreshing = false;
        this.activity.listView.onRefreshFinish();
		LogUtils.log(MyAccountYuEActivity.class, "accountExchageHistorys:--->" + response);
        if (response != null) {
            // pageNo arrives as a string, so a non-numeric value throws NumberFormatException
            // here, before anything else is updated.
            this.activity.pageNo = Integer.parseInt(((AccountExchageHistorys) response).pageNo);
            this.activity.more = ((AccountExchageHistorys) response).more;
            // The response's own list becomes the activity's list, so MyAccountYuELoadMoreCallback
            // later appends into it.
            this.activity.historyList = ((AccountExchageHistorys) response).accoutHistorys;
            String accountBalance = ((AccountExchageHistorys) response).accountBalance;
            // A null or empty balance keeps the previously shown value.
            if (accountBalance != null && !accountBalance.isEmpty()) {
                this.activity.balanceText.setText(accountBalance);
            }
            this.activity.adapter.setData(this.activity.historyList);
            this.activity.adapter.notifyDataSetChanged();
            // Shows the empty layout for a page with no entries, and hides it again once entries
            // arrive.
            if (this.activity.historyList.size() < 1) {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyLayout.setVisibility(View.GONE);
            }
        }
    }
}
