/*
 * Feeds a ListView with the fragment's completed orders, one row per entry of fragment.orderItems,
 * and reuses rows through an AlreadySignHolder kept as each row's tag. Count and row contents are
 * read from the fragment on every call, so the list only changes on screen when orderItems is
 * replaced or grown and notifyDataSetChanged is then called on this adapter.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class AlreadySignAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row bound most
     * recently and carries no per-row state.
     */
    AlreadySignHolder holder = null;

    final AlreadySignToOrderFragment fragment;

    AlreadySignAdapter(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public int getCount() {
        // Reads orderItems at each call, so the fragment needs a non-null list before the ListView
        // first asks for the count.
        return fragment.orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag; a new row is inflated, its five
        // text views are looked up once and the holder is attached, so later binds skip
        // findViewById.
        if (convertView != null) {
            holder = (AlreadySignHolder) convertView.getTag();
        } else {
            holder = new AlreadySignHolder(fragment);
            convertView = View.inflate(fragment.activityContext, R.layout.order_list_item_already_sign_to_order, null);
            holder.sendName = (TextView) convertView.findViewById(R.id.tv_send_name);
            holder.recipientName = (TextView) convertView.findViewById(R.id.recipient_name);
            holder.sendAddress = (TextView) convertView.findViewById(R.id.tv_send_address);
            holder.recipientAddress = (TextView) convertView.findViewById(R.id.tv_recipient_address);
            holder.useTime = (TextView) convertView.findViewById(R.id.tv_use_time);
            convertView.setTag(holder);
        }
        // A null entry skips binding, so a recycled row then keeps showing the texts of the order
        // it displayed before.
        if (fragment.orderItems.get(position) != null) {
            holder.sendName.setText(fragment.orderItems.get(position).sendUserName);
            holder.recipientName.setText(fragment.orderItems.get(position).receiveUserName);
            holder.sendAddress.setText(fragment.orderItems.get(position).sendAddress);
            holder.recipientAddress.setText(fragment.orderItems.get(position).receiveAddress);
            holder.useTime.setText(fragment.orderItems.get(position).usedTime);
        }
        return convertView;
    }

}
