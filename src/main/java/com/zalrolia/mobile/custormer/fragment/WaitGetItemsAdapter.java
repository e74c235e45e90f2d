/*
 * List adapter over the wait-get fragment's orderItems. It reads that field on every call, so a
 * callback that replaces or extends the list only needs to call notifyDataSetChanged. Rows are
 * reused through an OrderItemHolder kept in each row view's tag.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class WaitGetItemsAdapter extends BaseAdapter {

	final WaitGetItemsFragment outer;

	/**
	 * Holds the holder of the row bound last; it is only meaningful during one getView call.
	 */
	OrderItemHolder holder = null;
	
	WaitGetItemsAdapter(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public int getCount() {
		return outer.orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Items aren't exposed through the adapter, and ids are simply positions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its holder in its tag, so the findViewById lookups below
		// run only when a row is first inflated.
		if (convertView != null) {
			holder =  (OrderItemHolder) convertView.getTag();
		} else {
			holder = new OrderItemHolder(outer);
			convertView = View.inflate(outer.context, R.layout.order_list_wait_get_item, null);

			holder.sendName = (TextView) convertView.findViewById(R.id.tv_send_name);

			holder.recipientName = (TextView) convertView.findViewById(R.id.recipient_name);
			holder.sendAddress = (TextView) convertView.findViewById(R.id.tv_send_address);
			holder.recipientAddress = (TextView) convertView.findViewById(R.id.tv_recipient_address);
			holder.monthDay = (TextView) convertView.findViewById(R.id.tv_month_day);
			holder.hourMinute = (TextView) convertView.findViewById(R.id.tv_hour_min);
			convertView.setTag(holder);
		}
		// A null order leaves a recycled row showing the data it last held.
		if (outer.orderItems.get(position) != null) {
			holder.sendName.setText(outer.orderItems.get(position).sendUserName);
			holder.recipientName.setText(outer.orderItems.get(position).receiveUserName);
			holder.sendAddress.setText(outer.orderItems.get(position).sendAddress);
			holder.recipientAddress.setText(outer.orderItems.get(position).receiveAddress);
			String createTime = outer.orderItems.get(position).createTime;
			// monthDay gets the createTime string unchanged; hourMinute is never set here.
			holder.monthDay.setText(createTime);
		}
		return convertView;
	}

}
