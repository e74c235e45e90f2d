/*
 * Handles a successful first load of completed orders: closes the loading dialog, stores the
 * response on the fragment, adopts its order list as both orderItems and the shared
 * alreadySignList, then shows either the list or the empty message and refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AlreadySignLoadCallback implements SuccessCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignLoadCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // The cast expects an OrderListInfo; any other response type throws ClassCastException
        // here.
        fragment.orderListInfo = (OrderListInfo) result;
        // With a null order list nothing else changes: orderItems, hasMorePages, the visible views
        // and the adapter stay as they were.
        if (fragment.orderListInfo.orderInfos != null) {
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            fragment.hasMorePages = fragment.orderListInfo.more;
            //将订单数据同步到orderListFragment的列表中
            if (fragment.orderListFragment != null) {
                // alreadySignList receives the same list instance, not a copy.
                fragment.orderListFragment.alreadySignList = fragment.orderListInfo.orderInfos;
            }
            // A zero-length list hides the ListView and shows the empty layout with its text, so
            // an empty response never leaves a blank list on screen.
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.orderListView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有已完成的订单哦~");
                fragment.orderListView.setVisibility(View.GONE);
            }
            LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoList:-->" + fragment.orderItems);
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }
}
