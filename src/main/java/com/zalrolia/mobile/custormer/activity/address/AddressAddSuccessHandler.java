/*
 * Success callback for saving an address: it closes the loading dialog, returns a result to the
 * calling screen and closes the add-address screen with an exit animation.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.Intent;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AddAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AddressAddSuccessHandler implements SuccessCallback {
    final AddressAddActivity activity;

    AddressAddSuccessHandler(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        AddAddressInfo info = (AddAddressInfo) response;
        if (info != null) {
            String addressId = info.addressId;
        }
        android.content.Intent intent = new Intent();
        // The caller gets result code 10001 through onActivityResult, with the extra "result" set
        // to "AddressAddToCommon".
        intent.putExtra("result", "AddressAddToCommon");
        activity.setResult(10001, intent);
        activity.finish();
        // Called after finish so it applies to the closing transition: 0 means no enter animation,
        // and the leaving screen plays out_to_up.
        activity.overridePendingTransition(0, R.anim.out_to_up);
    }
}
