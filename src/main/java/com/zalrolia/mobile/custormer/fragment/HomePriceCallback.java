/*
 * Stores the reserved-price response on the home fragment and then calls applyPriceAndSubmit. The
 * field is set first so that this method reads the new price info.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class HomePriceCallback implements SuccessCallback {
    final HomeFragment fragment;

    HomePriceCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.SuccessCallback
    public void onSuccess(BaseBeanRsp bean) {
        LoadingDialogUtils.dismissLoading();
        this.fragment.orderPriceInfo = (OrderReserverdPriceInfo) bean;
        this.fragment.applyPriceAndSubmit();
    }
}
