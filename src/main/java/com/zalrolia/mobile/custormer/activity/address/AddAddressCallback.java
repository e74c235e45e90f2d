/*
 * Handles a successful add-address response for AddressAddActivity. It closes the loading dialog
 * and returns result code 10001 with the extra "result" set to "AddressAddToCommon". Then it
 * finishes the activity with the out_to_up exit animation.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.Intent;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AddAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

/**
 * Callback implementation
 */
class AddAddressCallback implements SuccessCallback {

	final AddressAddActivity activity;

	AddAddressCallback(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanRsp baseBeanRsp) {
		LoadingDialogUtils.dismiss();
		// The cast only works when the request was posted with AddAddressInfo as its response
		// class; any other BaseBeanRsp subtype throws ClassCastException here.
		AddAddressInfo info = (AddAddressInfo) baseBeanRsp;
		if (info != null) {
			String addressId = info.addressId;
		}
		Intent intent = new Intent();
		intent.putExtra("result", "AddressAddToCommon");
		activity.setResult(10001, intent);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.out_to_up);
	}
}
