/*
 * Switches the select-address screen between its history view and place search results as the
 * search text changes. onTextChanged runs first for each edit: it clears skipLocation and either
 * starts searchPoi with the new text or empties the old results. afterTextChanged then shows the
 * history list with the remove-history text when the box is empty, or the result list and clear
 * icon otherwise.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SelectAddressTextWatcher implements TextWatcher {
    final SelectAddressActivity activity;

    SelectAddressTextWatcher(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchEditText.getText().toString().isEmpty()) {
            // historyList is emptied before refreshHistoryList runs, and the history adapter is
            // set again on its list view.
            activity.historyList.clear();
            activity.refreshHistoryList();
            activity.removeHistoryText.setVisibility(View.VISIBLE);
            activity.historyListView.setVisibility(View.VISIBLE);
            activity.poiListView.setVisibility(View.GONE);
            activity.historyListView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
            // poiInfos can be null here, so it is checked before clearing.
            if (activity.poiInfos != null) {
                activity.poiInfos.clear();
                activity.poiAdapter.notifyDataSetChanged();
            }
            activity.clearIcon.setVisibility(View.GONE);
        } else {
            activity.removeHistoryText.setVisibility(View.GONE);
            activity.historyListView.setVisibility(View.GONE);
            activity.poiListView.setVisibility(View.VISIBLE);
            activity.poiListView.setAdapter(activity.poiAdapter);
            activity.poiAdapter.notifyDataSetChanged();
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.skipLocation = false;
        if (activity.searchEditText.getText().toString().isEmpty()) {
            if (activity.poiInfos != null) {
                activity.poiInfos.clear();
                activity.poiAdapter.notifyDataSetChanged();
            }
        } else {
            activity.searchPoi(s.toString());
        }
    }
}
