/*
 * Success callback for reloading the address history from the start. After ending the refresh
 * state, it replaces addressList with the response's entries, swaps between the history container
 * and the empty view by count, and updates hasNextPage. These are the same steps as the initial
 * load callback.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

import java.util.ArrayList;

class AddressHistoryReloadSuccessHandler implements SuccessCallback {
    final AddressHistoryActivity activity;

    AddressHistoryReloadSuccessHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        activity.isRefreshing = false;
        activity.listView.onRefreshFinish();
        activity.commonAddressInfo = (CommonUsedAddressInfo) response;
        if (activity.commonAddressInfo != null) {
            // A missing list is turned into an empty one, so the zero-count branch shows the empty
            // view rather than failing on size().
            if (activity.commonAddressInfo.customerAddressInfos == null)
                activity.commonAddressInfo.customerAddressInfos = new ArrayList<CommonUsedAddressInfo.CustomerAddressInfos>();
            activity.addressList = activity.commonAddressInfo.customerAddressInfos;
            if (activity.addressList.size() > 0) {
                activity.historyContainer.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.historyContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.hasNextPage = activity.commonAddressInfo.more;
        }
        // This runs even for a null response, redrawing the old rows.
        activity.adapter.notifyDataSetChanged();
    }
}
