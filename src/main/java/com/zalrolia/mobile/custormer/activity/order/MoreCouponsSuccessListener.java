/*
 * Success callback for a next-page coupon load. It appends the response's coupons to the
 * activity's existing list instead of replacing it. It also updates the more flag and the count
 * string, redraws the adapter and ends the list refresh.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CouponListInfo;
import com.zalrolia.mobile.custormer.bean.CouponListInfo.CouponItem;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

import java.util.List;

class MoreCouponsSuccessListener implements SuccessCallback{

	final ExchangeCouponsActivity activity;

MoreCouponsSuccessListener(ExchangeCouponsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshing = false;
		// 优惠券数据
		CouponListInfo couponListInfo = (CouponListInfo) response;
		if (couponListInfo != null) {
			activity.hasMoreFlag = couponListInfo.more;
			List<CouponItem> moreList = couponListInfo.couponInfos;
			// Appending needs activity.coupons to be non-null and mutable, and the for-each throws
			// on a null couponInfos.
			for (CouponItem couponItem : moreList) {
				activity.coupons.add(couponItem);
			}
			activity.orderParm.couponNum = activity.coupons.size() + "";
			activity.couponAdapter.notifyDataSetChanged();
			activity.couponList.onRefreshFinish();
		}
	}

}
