/*
 * Success handler for a gift card charge. It stores the response as MyAccountInfo, shows a success
 * toast and, after a short delay, runs OpenChargeStatusTask, which reads this callback's activity
 * and info.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Handler;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.MyAccountInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class GiftCardChargeSuccessCallback implements SuccessCallback {


    /**
     * Set in onSuccess and read later by OpenChargeStatusTask, so it must hold the response until
     * that task runs.
     */
    MyAccountInfo info;
    final MyAccountGiftCardActivity activity;

    GiftCardChargeSuccessCallback(MyAccountGiftCardActivity activity) {
        this.activity = activity;
        this.info = null;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.info = (MyAccountInfo) response;
        if (info != null) {
            ToastUtils.show(activity, "充值成功", Toast.LENGTH_SHORT);
            // 跳转到充值状态页
            // Waits 300 ms so the toast shows before the status screen opens.
            new Handler().postDelayed(new OpenChargeStatusTask(this), 300L);
        }
    }
}
