/*
 * Adapter that binds each invite record from the activity's inviteInfos list to a row showing
 * phone, date, type and reward name. Rows are recycled through a view holder stored in each row's
 * tag.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class InviteAdapter extends BaseAdapter {

    final CouponJlmxActivity activity;

    InviteAdapter(CouponJlmxActivity activity) {
        this.activity = activity;
    }

    /**
     * One field reused by every getView call. It is overwritten with the current row's holder each
     * time.
     */
    InviteViewHolder holder = null;
	
	@Override
	public int getCount() {
		// The count is read from the activity's current list on each call, so a replaced or
		// extended list appears after notifyDataSetChanged.
		return activity.inviteInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed; rows take their data straight from the activity's list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its four text views are found only once; recycled rows get
		// their holder back from the tag.
		if (convertView == null) {
			holder = new InviteViewHolder(activity);
			convertView = View.inflate(activity, R.layout.coupon_jianglimingxi_item, null);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_invitation_number);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_tv_invitation_time);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_invitation_type);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_coupon_money);
			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder)convertView.getTag();
		}

		// With an empty list getCount is 0, so this check only keeps the indexing from running
		// with no data.
		if (activity.inviteInfos.size()>0) {
			holder.phoneText.setText(activity.inviteInfos.get(position).invitePhone);
			holder.dateText.setText(activity.inviteInfos.get(position).inviteDate);
			holder.typeText.setText(activity.inviteInfos.get(position).inviteType);
			holder.moneyText.setText(activity.inviteInfos.get(position).codeName);
		}
		return convertView;
	}

}
