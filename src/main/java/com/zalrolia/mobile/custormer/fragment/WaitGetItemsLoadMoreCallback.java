/*
 * Success handler for the next page of wait-get orders. It ends the list's refresh indicator,
 * updates hasNextPage and appends each returned order to orderItems, and to waitTakeList when that
 * is a separate list, then refreshes the adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.bean.OrderListInfo.OrderListItemInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class WaitGetItemsLoadMoreCallback implements SuccessCallback {
	
	final WaitGetItemsFragment outer;
	
	WaitGetItemsLoadMoreCallback(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		outer.listView.onRefreshFinish();
		outer.orderListInfo = (OrderListInfo) resultData;
		outer.hasNextPage = outer.orderListInfo.more;
		if (outer.orderListInfo.orderInfos != null) {
			for (OrderListItemInfo orderinfoList : outer.orderListInfo.orderInfos) {
				outer.orderItems.add(orderinfoList);
				// After a first load or a refresh both fields point at one list, so adding to both
				// would put every order in it twice.
				if (outer.orderListFragment != null && outer.orderListFragment.waitTakeList != outer.orderItems) {
					// The cache gets the item too only when it is another list than orderItems.
					outer.orderListFragment.waitTakeList.add(orderinfoList);
				}
			}
			LogUtils.d(WaitReceiveOrderFragment.class, "orderinfoList-->上拉" + outer.orderItems.size());
			outer.adapter.notifyDataSetChanged();
		}
	}
	
}
