package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

/**
 * Failed reload: shows the message, stops the refresh spinner and clears isRefreshing.
 */
class AddressHistoryReloadErrorHandler implements ErrorCallback {
    final AddressHistoryActivity activity;

    AddressHistoryReloadErrorHandler(AddressHistoryActivity addresshistoryactivity) {
        activity = addresshistoryactivity;
    }

    @Override
    public void onError(BaseBeanRsp basebeanrsp) {
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, basebeanrsp.msg, Toast.LENGTH_SHORT);
        activity.listView.onRefreshFinish();
        activity.isRefreshing = false;
    }
}
