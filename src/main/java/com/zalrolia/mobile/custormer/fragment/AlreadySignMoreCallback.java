/*
 * Handles a loaded next page of completed orders: ends the pull-up indicator, updates
 * hasMorePages, appends each returned order to orderItems, and to the shared alreadySignList when
 * that is a separate list, then refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AlreadySignMoreCallback implements SuccessCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignMoreCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        fragment.orderListView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        // Set before the null check, so hasMorePages follows the response even when it carries no
        // order list.
        fragment.hasMorePages = fragment.orderListInfo.more;
        if (fragment.orderListInfo.orderInfos != null) {
            for (OrderListInfo.OrderListItemInfo orderInfo : fragment.orderListInfo.orderInfos) {
                // Appends in place, so orderItems must accept add; after a load or refresh both
                // fields point at one list, and without the identity test a shared list of 10
                // orders given a 5-order page would end with 20 entries instead of 15.
                fragment.orderItems.add(orderInfo);
                //同时添加到orderListFragment的alreadySignList集合中
                if (fragment.orderListFragment != null && fragment.orderListFragment.alreadySignList != fragment.orderItems) {
                    // The cache gets the order too only when it is another list than orderItems.
                    fragment.orderListFragment.alreadySignList.add(orderInfo);
                }
            }
            LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoList-->" + "上拉" + fragment.orderItems.size());
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }
}
