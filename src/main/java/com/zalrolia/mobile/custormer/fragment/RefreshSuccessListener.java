/*
 * Success callback for a cancelled-orders refresh: clears isRefreshing, takes the server's list as
 * orderItems, resets pageNo to 1 and switches between the list and the empty message.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

/**
 * Refresh for cancelled orders; replaces the current list.
 */
class RefreshSuccessListener implements SuccessCallback {

    final CancleOrderFragment fragment;

    RefreshSuccessListener(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        fragment.isRefreshing = false;
        fragment.listView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        fragment.hasMore = fragment.orderListInfo.more;
        // A null orderInfos changes only hasMore and the loading state; old items and pageNo stay.
        if (fragment.orderListInfo.orderInfos != null) {
            // Keeps the received list itself and gives orderListFragment the same object, so both
            // see later additions; PageSuccessListener relies on this to avoid adding twice.
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            fragment.pageNo = 1;
            if (fragment.orderListFragment != null) {
                fragment.orderListFragment.cancelList = fragment.orderListInfo.orderInfos;
            }
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有已取消的订单哦~");
                fragment.listView.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
