/*
 * Error callback for a page load on the address history screen: it closes the loading dialog,
 * toasts response.msg, stops the list view's refresh indicator and clears isRefreshing.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressHistoryRefreshErrorHandler implements ErrorCallback {
    final AddressHistoryActivity activity;

    AddressHistoryRefreshErrorHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, response.msg, Toast.LENGTH_SHORT);
        activity.listView.onRefreshFinish();
        // Steps pageNo back by one after the failed page request.
        activity.pageNo--;
        activity.isRefreshing = false;
    }
}
