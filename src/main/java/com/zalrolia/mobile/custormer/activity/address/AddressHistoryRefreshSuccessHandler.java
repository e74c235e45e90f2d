/*
 * Success callback for a further page of the address history. It ends the refresh state and stores
 * the response and its more flag. It then appends the page's entries to the end of addressList
 * instead of replacing it, and redraws the rows.
 */
package com.zalrolia.mobile.custormer.activity.address;

import java.util.Iterator;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AddressHistoryRefreshSuccessHandler implements SuccessCallback {
    final AddressHistoryActivity activity;

    AddressHistoryRefreshSuccessHandler(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismissLoading();
        activity.isRefreshing = false;
        activity.listView.onRefreshFinish();
        activity.commonAddressInfo = (CommonUsedAddressInfo) response;
        activity.hasNextPage = activity.commonAddressInfo.more;
        if (activity.commonAddressInfo.customerAddressInfos != null) {
            // Entries are added in response order; a null customerAddressInfos adds nothing, and
            // the empty-view toggle is not revisited here.
            for (Iterator iterator = activity.commonAddressInfo.customerAddressInfos.iterator(); iterator.hasNext(); activity.addressList.add((com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo.CustomerAddressInfos)iterator.next()));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
