/*
 * Success callback for the first coupon page. It clears the activity's refreshing flag and ends
 * the list refresh. It then replaces the activity's coupons with the response's list, copies the
 * more flag and the coupon count into activity state, and redraws the adapter.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CouponListInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CouponListSuccessListener implements SuccessCallback {

	final ExchangeCouponsActivity activity;

CouponListSuccessListener(ExchangeCouponsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshing = false;
		activity.couponList.onRefreshFinish();
		CouponListInfo couponListInfo = (CouponListInfo) response;
		if (couponListInfo != null) {
			LogUtils.log(ExchangeCouponsActivity.class,
					couponListInfo.toString());
			activity.hasMoreFlag = couponListInfo.more;
			activity.coupons = couponListInfo.couponInfos;
			// The count is kept as a string, so three coupons give "3".
			activity.orderParm.couponNum = activity.coupons.size() + "";
			if (activity.coupons.size() < 1) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				// Only an inCode of myAccount gets the shorter no-coupons text; any other value,
				// null included, gets the no-usable-coupons wording.
				if ("myAccount".equals(activity.inCode)) {
					activity.emptyText.setText("暂无优惠券~");
				} else {
					activity.emptyText.setText("暂无可用优惠券~");
				}
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.couponAdapter.notifyDataSetChanged();
		}

	}

}
