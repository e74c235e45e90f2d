/*
 * Binds the address history list rows, each showing contact name, phone and the main address
 * joined with its detail, all read from the activity's addressList. In add mode a row only
 * displays an address. Otherwise each row has a checkbox whose state comes from the activity's
 * selectedAddressIds, so changing that set and calling notifyDataSetChanged redraws the checks.
 * Recycled row views keep their holder in the view tag.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

class AddressHistoryAdapter extends BaseAdapter {
    final AddressHistoryActivity activity;
    /**
     * Holder of the row most recently bound; it is reassigned on every getView call, so it is only
     * valid during that call.
     */
    AddressHistoryViewHolder viewHolder;

    AddressHistoryAdapter(AddressHistoryActivity activity) {
        this.activity = activity;
        viewHolder = null;
    }

    @Override
    public int getCount() {
        // The row count follows addressList directly, so handlers that replace or append to it
        // must call notifyDataSetChanged afterwards.
        return activity.addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view already carries its holder in its tag, so the findViewById lookups run
        // only for newly inflated rows.
        if (view != null) {
            viewHolder = (AddressHistoryViewHolder)view.getTag();
        } else {
            viewHolder = new AddressHistoryViewHolder(activity);
            view = View.inflate(activity, R.layout.address_history_list_item, null);
            viewHolder.nameView = (TextView)view.findViewById(R.id.common_address_person_name);
            viewHolder.phoneView = (TextView)view.findViewById(R.id.tv_common_address_person_number);
            viewHolder.addressView = (TextView)view.findViewById(R.id.tv_common_send_address);
            viewHolder.checkBox = (CheckBox)view.findViewById(R.id.cb_select);
            view.setTag(viewHolder);
        }
        if (activity.addressList.size() > 0) {
            if (activity.isAddressAdd) {
                // Add mode picks an address, so the selection checkbox is hidden.
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.nameView.setText(activity.addressList.get(position).linkmanName);
                viewHolder.phoneView.setText(activity.addressList.get(position).linkmanPhone);
                // The address line is addressMain followed directly by addressDetail, with no
                // separator added.
                viewHolder.addressView.setText((new StringBuilder(String.valueOf(activity.addressList.get(position).addressMain))).append(activity.addressList.get(position).addressDetail).toString());
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Row check state follows selectedAddressIds, which select-all fills as well.
                if (activity.selectedAddressIds.contains(activity.addressList.get(position).addressId)) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
                viewHolder.nameView.setText(activity.addressList.get(position).linkmanName);
                viewHolder.phoneView.setText(activity.addressList.get(position).linkmanPhone);
                viewHolder.addressView.setText((new StringBuilder(String.valueOf(activity.addressList.get(position).addressMain))).append(activity.addressList.get(position).addressDetail).toString());
            }
        }
        return view;
    }
}
