/*
 * Success handler for the reserved-price request: it closes the loading dialog, stores the
 * response on the submit-order screen as its price info, then has the screen apply it.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class ReservedPriceCallback implements SuccessCallback {


  ReservedPriceCallback(SubmitOrderActivity activity) {
    this.activity = activity;
  }

  final SubmitOrderActivity activity;

  @Override
  public void onSuccess(BaseBeanRsp rsp) {
    LoadingDialogUtils.hide();
    activity.priceInfo = (OrderReserverdPriceInfo) rsp;
    activity.applyPriceInfo();
  }

}
