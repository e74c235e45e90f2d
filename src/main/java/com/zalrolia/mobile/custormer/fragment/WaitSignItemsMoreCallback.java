/*
 * Handles a loaded next page of awaiting-signature orders: ends the pull-up indicator, updates
 * hasMore, appends every returned order to orderItems, and to the shared waitSignList when that is
 * a different list, then refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitSignItemsMoreCallback implements SuccessCallback {

    final WaitSignItemsFragment fragment;

    WaitSignItemsMoreCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        fragment.listView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        // Updated before the null check, so hasMore follows the response even when no order list
        // came back.
        fragment.hasMore = fragment.orderListInfo.more;
        if (fragment.orderListInfo.orderInfos != null) {
            for (OrderListInfo.OrderListItemInfo orderInfo : fragment.orderListInfo.orderInfos) {
                // Adds in place, so orderItems must accept add; after a load or refresh both
                // fields share one list, and adding to both would double each order, e.g. 8 plus a
                // 4-order page giving 16 instead of 12.
                fragment.orderItems.add(orderInfo);
                //同时添加到orderListFragment的waitSignList集合中
                if (fragment.orderListFragment != null && fragment.orderListFragment.waitSignList != fragment.orderItems) {
                    // The cache gets the order too only when it is another list than orderItems.
                    fragment.orderListFragment.waitSignList.add(orderInfo);
                }
            }
            LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoList-->" + "上拉" + fragment.orderItems.size());
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
