/*
 * Handles a successful load-more response. It updates the "more" flag, appends the new page's
 * records to the shared list, refreshes the adapter and closes the indicator.
 */
package com.zalrolia.mobile.custormer.activity.share;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CustomerInviteList;
import com.zalrolia.mobile.custormer.bean.CustomerInviteList.InviteInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class LoadMoreSuccessListener implements SuccessCallback {

	final CouponJlmxActivity activity;

	LoadMoreSuccessListener(CouponJlmxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshing = false;
		CustomerInviteList customerInviteList = (CustomerInviteList) response;
		if (customerInviteList != null) {
			activity.hasMore = customerInviteList.more;
			// Appends to the existing list instead of replacing it, so earlier pages stay shown
			// above the new rows.
			for (InviteInfo inviteInfo : customerInviteList.inviteInfos) {
				activity.inviteInfos.add(inviteInfo);
			}
			// Notifies after all rows are appended so the list redraws once with the full new
			// count.
			activity.adapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshFinish();
		}
	}

}
