/*
 * On a successful account-info request from ReflectMoneyActivity, it stores the response as the
 * activity's MyAccountInfo and shows the submitted dialog.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.MyAccountInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class ReflectMoneyInfoCallback implements SuccessCallback {
    final ReflectMoneyActivity activity;

    ReflectMoneyInfoCallback(ReflectMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        // A null response only closes the loading dialog. accountInfo keeps its old value and no
        // dialog appears.
        if (response != null) {
            activity.accountInfo = (MyAccountInfo) response;
            activity.showSubmittedDialog();
        }
    }
}
