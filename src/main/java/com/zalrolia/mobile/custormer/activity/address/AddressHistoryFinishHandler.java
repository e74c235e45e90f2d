/*
 * Success callback that ends the address history screen once a request succeeds: the loading
 * dialog closes, the caller gets result code 10001 with the extra "result" set to "commonAddress",
 * and the activity finishes.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.Intent;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AddressHistoryFinishHandler implements SuccessCallback {
    final AddressHistoryActivity activity;

    AddressHistoryFinishHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        android.content.Intent intent = new Intent();
        intent.putExtra("result", "commonAddress");
        activity.setResult(10001, intent);
        activity.finish();
    }
}
