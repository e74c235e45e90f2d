/*
 * Adapter that renders the activity's coupons list into coupon_exchange_item rows. The row count
 * comes straight from activity.coupons, so that list must be non-null whenever the adapter is
 * queried. getItem returns null and getItemId returns 0 for every position. Each row's views are
 * looked up once and cached in a CouponViewHolder stored as the view's tag. The expiry and used
 * status strings then pick the row's background and date text.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class CouponListAdapter extends BaseAdapter {

	final ExchangeCouponsActivity activity;

	CouponListAdapter(ExchangeCouponsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reassigned on every getView call, so it only holds the holder of the row bound last.
	 */
	CouponViewHolder holder;

	@Override
	public int getCount() {
		return activity.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 加载布局为一个视图
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.coupon_exchange_item,
					null);
			holder = new CouponViewHolder(activity);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_coupon_money);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.coupon_type);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.start_and_end_date);
			holder.descView = (TextView) convertView
					.findViewById(R.id.coupon_des);
			holder.backgroundView = (LinearLayout) convertView
					.findViewById(R.id.ll_coupon_background);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		// 给控件赋值
		if (activity.coupons.size() > 0) {
			holder.moneyView.setText(activity.coupons.get(position).couponMoney);
			holder.typeView.setText(activity.coupons.get(position).couponName);
			holder.descView.setText(activity.coupons.get(position).useExplain);
			holder.dateView.setText(activity.coupons.get(position).startDate
					+ "至" + activity.coupons.get(position).endDate);
			// 优惠券状态标识影响背景图片
			String expiryStatus = activity.coupons.get(position).expiryStatus; // 是否过期状态
			String usedStatus = activity.coupons.get(position).usedStatus; // 判断是否使用状态
			// Expiry is checked before use, so a coupon that is both expired and used shows as
			// expired. Either of these cases replaces the date range set just above.
			if ("1".equals(expiryStatus)) { // 过期不可用
				holder.dateView.setText("已过期");
				// 背景图片设置
				holder.backgroundView.setBackgroundResource(R.drawable.coupon3);
			} else if ("1".equals(usedStatus)) { // 已使用不可用
				holder.dateView.setText("已使用");
				holder.backgroundView.setBackgroundResource(R.drawable.coupon2);
			} else { // 正常可用
				holder.backgroundView.setBackgroundResource(R.drawable.coupon);
			}

		}
		return convertView;
	}

}
