/*
 * Handles a successful bound-account lookup for AccountPayMoneyActivity. It stores the response as
 * the activity's accountInfo and starts payment for the activity's applyMoney.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.BindAccountInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AccountPayBindCallback implements SuccessCallback {
    final AccountPayMoneyActivity activity;

    AccountPayBindCallback(AccountPayMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        // The dialog is closed before the null check, so it goes away even when no account data
        // came back.
        LoadingDialogUtils.dismiss();
        if (response != null) {
            activity.accountInfo = (BindAccountInfo) response;
            activity.startPayment(activity.accountInfo, activity.applyMoney);
        }
    }
}
