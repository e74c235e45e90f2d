package com.zalrolia.mobile.custormer.activity.address;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

import java.util.ArrayList;

/**
 * First load of saved addresses: swaps the list in, sets paging, and picks list or empty view.
 */
class AddressHistoryLoadSuccessHandler implements SuccessCallback {
    final AddressHistoryActivity activity;

    AddressHistoryLoadSuccessHandler(AddressHistoryActivity addresshistoryactivity) {
        activity = addresshistoryactivity;
    }

    @Override
    public void onSuccess(BaseBeanRsp basebeanrsp) {
        LoadingDialogUtils.dismissLoading();
        activity.commonAddressInfo = (CommonUsedAddressInfo) basebeanrsp;
        if (activity.commonAddressInfo != null) {
            // Replaces the list (an answer without one counts as empty); a null response leaves the old
            // list and views unchanged.
            if (activity.commonAddressInfo.customerAddressInfos == null)
                activity.commonAddressInfo.customerAddressInfos = new ArrayList<CommonUsedAddressInfo.CustomerAddressInfos>();
            activity.addressList = activity.commonAddressInfo.customerAddressInfos;
            if (activity.addressList.size() > 0) {
                // Visibility 0 is VISIBLE and 8 is GONE, so only one of list or empty view shows.
                activity.historyContainer.setVisibility(0);
                activity.emptyView.setVisibility(8);
            } else {
                activity.historyContainer.setVisibility(8);
                activity.emptyView.setVisibility(0);
            }
            activity.hasNextPage = activity.commonAddressInfo.more;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
