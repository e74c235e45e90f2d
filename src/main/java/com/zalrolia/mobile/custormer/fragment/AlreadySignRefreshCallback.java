/*
 * Handles a successful pull-down refresh of completed orders: clears the refreshing flag, ends the
 * indicator, and when orders come back replaces orderItems and the shared alreadySignList with the
 * new list, resets pageNo and switches between list and empty view.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AlreadySignRefreshCallback implements SuccessCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignRefreshCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        // Cleared before the cast or any list handling, so the flag is false again whatever the
        // response holds.
        fragment.isRefreshing = false;
        fragment.orderListView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        fragment.hasMorePages = fragment.orderListInfo.more;
        if (fragment.orderListInfo.orderInfos != null) {
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            // The list now holds only the first page again, so the counter goes back to 1 no
            // matter how many pages had been appended before.
            fragment.pageNo = 1;
            if (fragment.orderListFragment != null) {
                fragment.orderListFragment.alreadySignList = fragment.orderListInfo.orderInfos;
            }
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.orderListView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有已完成的订单哦~");
                fragment.orderListView.setVisibility(View.GONE);
            }
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }
}
