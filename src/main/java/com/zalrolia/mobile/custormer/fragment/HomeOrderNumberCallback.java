/*
 * Stores the home screen's order-count response on the fragment and redraws the counts through
 * refreshOrderCounts.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.IndexOrderNumber;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class HomeOrderNumberCallback implements SuccessCallback {
    final HomeFragment fragment;

    HomeOrderNumberCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.SuccessCallback
    public void onSuccess(BaseBeanRsp bean) {
        this.fragment.orderCounts = (IndexOrderNumber) bean;
        // A null response still overwrites orderCounts with null, but the counts on screen stay as
        // they were.
        if (this.fragment.orderCounts != null) {
            this.fragment.refreshOrderCounts();
        }
    }
}
