/*
 * Handles a successful page-1 request. It closes the loading dialog and refresh indicator,
 * replaces the activity's list, updates the "more" flag and the invite-count title, and toggles
 * the empty view.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CustomerInviteList;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class InviteListSuccessListener implements SuccessCallback {

	final CouponJlmxActivity activity;

	InviteListSuccessListener(CouponJlmxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshing = false;
		activity.refreshListView.onRefreshFinish();
		CustomerInviteList customerInviteList = (CustomerInviteList) response;
		if (customerInviteList != null) {
			activity.hasMore = customerInviteList.more;
			// Replaces the list outright, so rows appended by earlier load-mores are dropped. The
			// adapter sees the new list because it reads this field.
			activity.inviteInfos = customerInviteList.inviteInfos;
			// For example, an inviteNum of 3 puts the count 3 into this title.
			activity.titleText.setText("共成功邀请 " + customerInviteList.inviteNum + "位好友~");
			activity.refreshListView.setHeaderDividersEnabled(false);
			if (activity.inviteInfos.size()>0) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			// Runs after the list and empty view are updated so the adapter's getCount sees the
			// new size.
			activity.adapter.notifyDataSetChanged();
		}
	}

}
