/*
 * Failure handler for the submit-order screen's requests: it closes the loading dialog and shows
 * the response's msg text as a short toast.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class SubmitOrderErrorCallback implements ErrorCallback {

  SubmitOrderErrorCallback(SubmitOrderActivity activity) {
    this.activity = activity;
  }

  final SubmitOrderActivity activity;

  @Override
  public void onError(BaseBeanRsp rsp) {
    LoadingDialogUtils.hide();
    // rsp must be non-null, since its msg field is read directly.
    ToastUtils.show(activity, rsp.msg, Toast.LENGTH_SHORT);
  }

}
