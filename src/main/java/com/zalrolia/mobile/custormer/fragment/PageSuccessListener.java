/*
 * Success callback for a cancelled-orders load-more request: adds each received order to the
 * fragment's list, and to the order list fragment's cancelList when that is a separate list, then
 * redraws.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

/**
 * Appends one more page of cancelled orders.
 */
class PageSuccessListener implements SuccessCallback {

    final CancleOrderFragment fragment;

    PageSuccessListener(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        fragment.listView.onRefreshFinish();
        fragment.orderListInfo = (OrderListInfo) result;
        // hasMore follows the server's more flag even when the page holds no orders.
        fragment.hasMore = fragment.orderListInfo.more;
        if (fragment.orderListInfo.orderInfos != null) {
            for (OrderListInfo.OrderListItemInfo orderInfo : fragment.orderListInfo.orderInfos) {
                fragment.orderItems.add(orderInfo);
                //同时添加到orderListFragment的cancelList集合中
                if (fragment.orderListFragment != null && fragment.orderListFragment.cancelList != fragment.orderItems) {
                    fragment.orderListFragment.cancelList.add(orderInfo);
                }
            }
            LogUtils.log(CancleOrderFragment.class, "orderinfoList-->" + "上拉" + fragment.orderItems.size());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
