/*
 * Reacts to the select-all checkbox on the address history screen by filling or emptying
 * selectedAddressIds, which the adapter reads to check each row. It then rebinds the adapter to
 * the list view so every row redraws.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.CompoundButton;

class AddressHistorySelectAllListener
    implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddressHistoryActivity activity;

    AddressHistorySelectAllListener(AddressHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box's current state rather than isChecked; checking with an empty list leaves
        // selectAll and the set unchanged, and ids already in the set are not added twice.
        if (activity.selectAllCheckBox.isChecked()) {
            if (activity.addressList.size() > 0) {
                activity.selectAll = true;
                for (int i = 0; i < activity.addressList.size(); i++)
                    if (!activity.selectedAddressIds.contains(activity.addressList.get(i).addressId))
                        activity.selectedAddressIds.add(activity.addressList.get(i).addressId);

            }
        } else {
            activity.selectAll = false;
            activity.selectedAddressIds.clear();
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.setAdapter(activity.adapter);
    }
}
