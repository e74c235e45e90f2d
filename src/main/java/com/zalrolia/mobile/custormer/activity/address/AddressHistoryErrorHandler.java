package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

/**
 * Load failure: closes the loading dialog and shows the server message.
 */
class AddressHistoryErrorHandler implements ErrorCallback {
    final AddressHistoryActivity activity;

    AddressHistoryErrorHandler(AddressHistoryActivity addresshistoryactivity) {
        activity = addresshistoryactivity;
    }

    @Override
    public void onError(BaseBeanRsp basebeanrsp) {
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, basebeanrsp.msg, Toast.LENGTH_SHORT);
    }
}
