/*
 * Error callback for requests from the address history screen: the loading dialog is closed and
 * response.msg is shown in a short toast, while the list and its views are left unchanged.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressHistoryErrorHandler implements ErrorCallback {
    final AddressHistoryActivity activity;

    AddressHistoryErrorHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, response.msg, Toast.LENGTH_SHORT);
    }
}
