/*
 * Success handler for pull-to-refresh of wait-get orders. It clears isRefreshing and ends the
 * indicator. When the response has a list, it replaces orderItems and the parent's waitTakeList
 * with it, resets pageNo to 1, switches between the list and the empty view, and refreshes the
 * adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitGetItemsRefreshCallback implements SuccessCallback {

	final WaitGetItemsFragment outer;
	
	WaitGetItemsRefreshCallback(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		// Cleared before the null check, so a refresh that returns no list still ends.
		outer.isRefreshing = false;
		outer.listView.onRefreshFinish();
		outer.orderListInfo = (OrderListInfo) resultData;
		outer.hasNextPage = outer.orderListInfo.more;
		if (outer.orderListInfo.orderInfos != null) {
			//把相关的数据放在adapter中用
			outer.orderItems = outer.orderListInfo.orderInfos;
			// Only reset when a list arrived; with a null list the old pageNo and items stay.
			outer.pageNo = 1;
			if (outer.orderListFragment != null) {
				outer.orderListFragment.waitTakeList = outer.orderListInfo.orderInfos;
			}
			if (outer.orderItems.size() > 0) {
				outer.emptyLayout.setVisibility(View.GONE);
				outer.listView.setVisibility(View.VISIBLE);
			} else {
				outer.emptyText.setText("暂时没有待取件的订单哦~");
				outer.emptyLayout.setVisibility(View.VISIBLE);
				outer.listView.setVisibility(View.GONE);
			}
			outer.adapter.notifyDataSetChanged();
		}
	}

}
