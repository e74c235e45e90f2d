/*
 * Success callback for loading the saved-address list. The response becomes the activity's
 * commonAddressInfo and its customerAddressInfos becomes addressList. The history container or the
 * empty view is shown to match the count, and hasNextPage takes the response's more flag. The
 * adapter is notified in every case, so the rows redraw.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

import java.util.ArrayList;

class AddressHistoryLoadSuccessHandler implements SuccessCallback {
    final AddressHistoryActivity activity;

    AddressHistoryLoadSuccessHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        // The cast keeps a null response as null, which the check below then handles.
        activity.commonAddressInfo = (CommonUsedAddressInfo) response;
        if (activity.commonAddressInfo != null) {
            // Replaces the list (an answer without one counts as empty); a null response leaves the old
            // list and views unchanged.
            if (activity.commonAddressInfo.customerAddressInfos == null)
                activity.commonAddressInfo.customerAddressInfos = new ArrayList<CommonUsedAddressInfo.CustomerAddressInfos>();
            // addressList becomes the same list object as the response's, not a copy.
            activity.addressList = activity.commonAddressInfo.customerAddressInfos;
            if (activity.addressList.size() > 0) {
                // Only one of list or empty view shows.
                activity.historyContainer.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.historyContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.hasNextPage = activity.commonAddressInfo.more;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
