/*
 * Binds the fragment's orderItems into rows of R.layout.order_list_item, one row per entry,
 * recycling rows through a WaitReceiveOrderHolder kept in each row's tag. Count and contents are
 * read from the fragment at every call, so the fragment changes or replaces orderItems and then
 * calls notifyDataSetChanged to update the list.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class WaitReceiveOrderAdapter extends BaseAdapter {

    /**
     * Reassigned on each getView call, so it only refers to the holder of the row bound last and
     * holds no per-row state.
     */
    WaitReceiveOrderHolder holder = null;

    final WaitReceiveOrderFragment fragment;

    WaitReceiveOrderAdapter(WaitReceiveOrderFragment waitReceiveOrderFragment) {
        fragment = waitReceiveOrderFragment;
    }

    @Override
    public int getCount() {
        // Reads orderItems every time, so the fragment's list must be non-null before the ListView
        // queries the adapter.
        return fragment.orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when entries are inserted ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder as its tag; a new row is inflated, its six text views
        // are found once and the holder is stored, so later binds avoid findViewById.
        if (convertView != null) {
            holder = (WaitReceiveOrderHolder) convertView.getTag();
        } else {
            holder = new WaitReceiveOrderHolder(fragment);
            convertView = View.inflate(fragment.context, R.layout.order_list_item, null);
            holder.sendName = (TextView) convertView.findViewById(R.id.tv_send_name);
            holder.recipientName = (TextView) convertView.findViewById(R.id.recipient_name);
            holder.sendAddress = (TextView) convertView.findViewById(R.id.tv_send_address);
            holder.recipientAddress = (TextView) convertView.findViewById(R.id.tv_recipient_address);
            holder.monthDay = (TextView) convertView.findViewById(R.id.tv_month_day);
            holder.hourMin = (TextView) convertView.findViewById(R.id.tv_hour_min);
            convertView.setTag(holder);
        }
        // A null entry skips binding, so a recycled row keeps the texts of the order it showed
        // before.
        if (fragment.orderItems.get(position) != null) {
            holder.sendName.setText(fragment.orderItems.get(position).sendUserName);
            holder.recipientName.setText(fragment.orderItems.get(position).receiveUserName);
            holder.sendAddress.setText(fragment.orderItems.get(position).sendAddress);
            holder.recipientAddress.setText(fragment.orderItems.get(position).receiveAddress);
            // createTime goes into monthDay as the raw string, with no date formatting applied.
            String createTime = fragment.orderItems.get(position).createTime;
            holder.monthDay.setText(createTime);
        }
        return convertView;
    }

}
