/*
 * Success handler for the first load of wait-receive orders. It dismisses the loading dialog,
 * replaces orderItems with the returned list and hands the same list to the parent's
 * waitReceiveList. It switches between the list and the empty message, then attaches and refreshes
 * the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitReceiveLoadCallback implements SuccessCallback {

	final WaitReceiveOrderFragment outer;
	
	WaitReceiveLoadCallback(WaitReceiveOrderFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		LoadingDialogUtils.dismiss();
		outer.orderListInfo = (OrderListInfo) resultData;
		// With a null list the response is still stored, but hasNextPage, the items and the views
		// keep their old state.
		if (outer.orderListInfo.orderInfos != null) {
			//把相关的数据放在adapter中用
			outer.orderItems = outer.orderListInfo.orderInfos;
			if (outer.orderListFragment != null) {
				// The same list object is shared, which is why the load-more callback checks
				// identity before adding.
				outer.orderListFragment.waitReceiveList = outer.orderListInfo.orderInfos;
			}
			if (outer.orderItems.size() > 0) {
				outer.emptyLayout.setVisibility(View.GONE);
				outer.listView.setVisibility(View.VISIBLE);
			} else {
				outer.emptyLayout.setVisibility(View.VISIBLE);
				outer.listView.setVisibility(View.GONE);
				outer.emptyText.setText("暂时没有待接的订单哦~");
			}
			outer.hasNextPage = outer.orderListInfo.more;
			LogUtils.d(WaitReceiveOrderFragment.class, "orderinfoList:-->" + outer.orderItems);

			// Each first load attaches the adapter to the list again before notifying it, unlike
			// the wait-get load.
			outer.listView.setAdapter(outer.adapter);
			outer.adapter.notifyDataSetChanged();
		}
	}

}
