/*
 * Binds the fragment's awaiting-signature orders into rows of
 * R.layout.order_list_item_wait_sign_items, one row per entry of orderItems, reusing rows through
 * a WaitSignItemsHolder stored as each row's tag. The adapter keeps no copy of the data: count and
 * texts come from the fragment at every call, so the fragment updates orderItems and then calls
 * notifyDataSetChanged.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class WaitSignItemsAdapter extends BaseAdapter {

    /**
     * Overwritten on each getView call, so it only points at the holder of the most recently bound
     * row.
     */
    WaitSignItemsHolder holder = null;

    final WaitSignItemsFragment fragment;

    WaitSignItemsAdapter(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public int getCount() {
        // Reads orderItems on every call, so the fragment needs a non-null list before the
        // ListView asks for the count.
        return fragment.orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when entries are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag; a fresh row is inflated, its six
        // text views are looked up once and the holder is attached for later reuse.
        if (convertView != null) {
            holder = (WaitSignItemsHolder) convertView.getTag();
        } else {
            holder = new WaitSignItemsHolder(fragment);
            convertView = View.inflate(fragment.context, R.layout.order_list_item_wait_sign_items, null);
            holder.sendName = (TextView) convertView.findViewById(R.id.tv_send_name);
            holder.recipientName = (TextView) convertView.findViewById(R.id.recipient_name);
            holder.sendAddress = (TextView) convertView.findViewById(R.id.tv_send_address);
            holder.recipientAddress = (TextView) convertView.findViewById(R.id.tv_recipient_address);
            holder.monthDay = (TextView) convertView.findViewById(R.id.tv_month_day);
            holder.hourMin = (TextView) convertView.findViewById(R.id.tv_hour_min);
            convertView.setTag(holder);
        }
        // A null entry skips binding, leaving a recycled row with the texts of its previous order.
        if (fragment.orderItems.get(position) != null) {
            holder.sendName.setText(fragment.orderItems.get(position).sendUserName);
            holder.recipientName.setText(fragment.orderItems.get(position).receiveUserName);
            holder.sendAddress.setText(fragment.orderItems.get(position).sendAddress);
            holder.recipientAddress.setText(fragment.orderItems.get(position).receiveAddress);
            // createTime is shown in monthDay exactly as received, without any date formatting.
            String createTime = fragment.orderItems.get(position).createTime;
            holder.monthDay.setText(createTime);
        }
        return convertView;
    }

}
