/*
 * Handles a successful load of awaiting-signature orders: closes the loading dialog, stores the
 * response, adopts its order list as both orderItems and the shared waitSignList, then toggles
 * list and empty view and refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitSignItemsLoadCallback implements SuccessCallback {

    final WaitSignItemsFragment fragment;

    WaitSignItemsLoadCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // The cast expects an OrderListInfo; another response type throws ClassCastException.
        fragment.orderListInfo = (OrderListInfo) result;
        // A null order list leaves orderItems, hasMore, the views and the adapter unchanged.
        if (fragment.orderListInfo.orderInfos != null) {
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            fragment.hasMore = fragment.orderListInfo.more;
            //将订单数据同步到orderListFragment的列表中
            if (fragment.orderListFragment != null) {
                // Gives waitSignList the same list instance as orderItems, which is why
                // WaitSignItemsMoreCallback tests identity before adding.
                fragment.orderListFragment.waitSignList = fragment.orderListInfo.orderInfos;
            }
            // Zero orders switch to the empty layout with its text, so an empty response never
            // shows a blank list.
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有待签收的订单哦~");
                fragment.listView.setVisibility(View.GONE);
            }
            LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoList:-->" + fragment.orderItems);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
