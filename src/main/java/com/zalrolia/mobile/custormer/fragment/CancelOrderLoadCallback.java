/*
 * Handles a successful load of cancelled orders: closes the loading dialog, stores the response,
 * adopts its order list as both orderItems and the shared cancelList, then toggles between list
 * and empty view and refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CancelOrderLoadCallback implements SuccessCallback {

    final CancleOrderFragment fragment;

    CancelOrderLoadCallback(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onSuccess(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // The cast expects an OrderListInfo; any other response type throws ClassCastException.
        fragment.orderListInfo = (OrderListInfo) result;
        // A null order list leaves orderItems, hasMore, the views and the adapter as they were;
        // only orderListInfo is replaced.
        if (fragment.orderListInfo.orderInfos != null) {
            fragment.orderItems = fragment.orderListInfo.orderInfos;
            fragment.hasMore = fragment.orderListInfo.more;
            //将订单数据同步到orderListFragment的列表中
            if (fragment.orderListFragment != null) {
                // cancelList receives the same list instance as orderItems.
                fragment.orderListFragment.cancelList = fragment.orderListInfo.orderInfos;
            }
            // Zero orders hide the ListView and show the empty layout with its text, so an empty
            // response shows the message instead of a blank list.
            if (fragment.orderItems.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText("暂时没有已取消的订单哦~");
                fragment.listView.setVisibility(View.GONE);
            }
            LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoList:-->" + fragment.orderItems);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
