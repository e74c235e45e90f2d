/*
 * List adapter for cancelled orders whose rows are read from the fragment's orderItems, which the
 * refresh and page listeners replace or extend before calling notifyDataSetChanged. Rows use the
 * view-holder pattern: the five text views are looked up once and kept in a CancelOrderHolder set
 * as the row's tag.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

/**
 * Adapter for cancelled orders backed by fragment.orderItems; each row shows the cancel time.
 */
class CancelOrderAdapter extends BaseAdapter {
    /**
     * The holder of the row being drawn; reassigned at the start of every getView, so it carries
     * nothing between calls.
     */
    CancelOrderHolder holder = null;

    final CancleOrderFragment fragment;

    CancelOrderAdapter(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public int getCount() {
        return fragment.orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A recycled row already carries its holder as tag, so no findViewById runs again.
            holder = (CancelOrderHolder) convertView.getTag();
        } else {
            holder = new CancelOrderHolder(fragment);
            convertView = View.inflate(fragment.context, R.layout.order_list_item_cancle_order, null);
            holder.sendName = (TextView) convertView.findViewById(R.id.tv_send_name);
            holder.recipientName = (TextView) convertView.findViewById(R.id.recipient_name);
            holder.sendAddress = (TextView) convertView.findViewById(R.id.tv_send_address);
            holder.recipientAddress = (TextView) convertView.findViewById(R.id.tv_recipient_address);
            // The cancel time is shown in the view with id tv_month_day.
            holder.cancelTime = (TextView) convertView.findViewById(R.id.tv_month_day);
            convertView.setTag(holder);
        }
        // A null entry leaves a recycled row showing whatever order it held before.
        if (fragment.orderItems.get(position) != null) {
            holder.sendName.setText(fragment.orderItems.get(position).sendUserName);
            holder.recipientName.setText(fragment.orderItems.get(position).receiveUserName);
            holder.sendAddress.setText(fragment.orderItems.get(position).sendAddress);
            holder.recipientAddress.setText(fragment.orderItems.get(position).receiveAddress);
            holder.cancelTime.setText(fragment.orderItems.get(position).cancelTime);
        }
        return convertView;
    }

}
