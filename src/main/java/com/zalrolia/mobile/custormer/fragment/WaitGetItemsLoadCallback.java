/*
 * Success handler for the first load of wait-get orders. It dismisses the loading dialog and
 * replaces the fragment's orderItems with the returned list. It hands that same list to the
 * parent's waitTakeList, switches between the list and the empty message, and refreshes the
 * adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitGetItemsLoadCallback implements SuccessCallback {

	final WaitGetItemsFragment outer;
	
	WaitGetItemsLoadCallback(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		LoadingDialogUtils.dismiss();
		outer.orderListInfo = (OrderListInfo) resultData;
		// The response is stored even when its list is null, but then items, hasNextPage and views
		// all stay as they were.
		if (outer.orderListInfo.orderInfos != null) {
			//把相关的数据放在adapter中用
			outer.orderItems = outer.orderListInfo.orderInfos;
			outer.hasNextPage = outer.orderListInfo.more;
			if (outer.orderListFragment != null) {
				// One shared list object, so later additions to orderItems also show in
				// waitTakeList.
				outer.orderListFragment.waitTakeList = outer.orderListInfo.orderInfos;
			}
			if (outer.orderItems.size() > 0) {
				outer.emptyLayout.setVisibility(View.GONE);
				outer.listView.setVisibility(View.VISIBLE);
			} else {
				outer.emptyLayout.setVisibility(View.VISIBLE);
				outer.emptyText.setText("暂时没有待取件的订单哦~");
				outer.listView.setVisibility(View.GONE);
			}
			LogUtils.d(WaitReceiveOrderFragment.class, "orderinfoList:-->" + outer.orderItems);
			outer.adapter.notifyDataSetChanged();
		}
	}
	
}
