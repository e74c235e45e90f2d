/*
 * Adapts the fragment's addresses list to rows that show contact name, phone and full address.
 * Every call reads the fragment list live, so callers update the rows by replacing or appending to
 * fragment.addresses and then calling notifyDataSetChanged. Rows are recycled, each keeping its
 * view holder as the row view's tag.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class CommonAddressAdapter extends BaseAdapter {
    final CommonAddressFragment fragment;
    /**
     * Overwritten on every getView call; it points only at the holder of the row currently being
     * bound.
     */
    CommonAddressViewHolder holder = null;

    CommonAddressAdapter(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.fragment.addresses.size();
    }

    /**
     * getItem and getItemId return constants, so row data must be read by position from
     * fragment.addresses instead.
     */
    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag; a new row is inflated and its
        // three text views are looked up once, then stored on it.
        if (convertView != null) {
            this.holder = (CommonAddressViewHolder) convertView.getTag();
        } else {
            this.holder = new CommonAddressViewHolder(this.fragment);
            convertView = View.inflate(this.fragment.context, R.layout.address_commonly_used_item, null);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.common_address_person_name);
            this.holder.phoneView = (TextView) convertView.findViewById(R.id.tv_common_address_person_number);
            this.holder.addressView = (TextView) convertView.findViewById(R.id.tv_common_send_address);
            convertView.setTag(this.holder);
        }
        if (this.fragment.addresses.size() > 0) {
            this.holder.nameView.setText(this.fragment.addresses.get(position).linkmanName);
            this.holder.phoneView.setText(this.fragment.addresses.get(position).linkmanPhone);
            this.holder.addressView.setText(this.fragment.addresses.get(position).addressMain + this.fragment.addresses.get(position).addressDetail);
        }
        return convertView;
    }
}
