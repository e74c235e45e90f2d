/*
 * Handles a successful pull-down refresh of awaiting-signature orders: clears the refreshing flag,
 * ends the indicator, and when orders come back replaces orderItems and the shared waitSignList,
 * resets pageNo and switches between list and empty view.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitSignItemsRefreshCallback implements SuccessCallback {


    final WaitSignItemsFragment fragment;

   WaitSignItemsRefreshCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        // Cleared before the cast or any list handling, so the flag is false again whatever the
        // response contains.
        fragment.refreshing = false;
        fragment.listView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        fragment.hasMore = fragment.orderListInfo.more;
        if (fragment.orderListInfo.orderInfos != null) {
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            // The list now holds just the first page again, so the counter returns to 1 however
            // many pages had been appended.
            fragment.pageNo = 1;
            if (fragment.orderListFragment != null) {
                fragment.orderListFragment.waitSignList = fragment.orderListInfo.orderInfos;
            }
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有待签收的订单哦~");
                fragment.listView.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
