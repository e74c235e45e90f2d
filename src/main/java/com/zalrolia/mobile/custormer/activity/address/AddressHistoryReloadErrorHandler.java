/*
 * Error callback for reloading the address history: it closes the loading dialog, toasts
 * response.msg, stops the list view's refresh indicator and clears isRefreshing.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressHistoryReloadErrorHandler implements ErrorCallback {
    final AddressHistoryActivity activity;

    AddressHistoryReloadErrorHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, response.msg, Toast.LENGTH_SHORT);
        activity.listView.onRefreshFinish();
        // Unlike the page-load error callback, pageNo is left as it is, and addressList keeps its
        // current entries.
        activity.isRefreshing = false;
    }
}
