/*
 * List adapter for the activity's historyList, one string per row in the search_history_item
 * layout. Count and rows are read straight from that list on each call, so changes to it show
 * after notifyDataSetChanged.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

/**
 * 搜索历史适配器
 */
class SearchHistoryAdapter extends BaseAdapter {

	final SelectAddressActivity activity;

	SearchHistoryAdapter(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is given; the text view is still looked
			// up on every call.
			convertView = View.inflate(activity, R.layout.search_history_item, null);
		}
		TextView historyText = (TextView) convertView.findViewById(R.id.tv_search_history);
		historyText.setText(activity.historyList.get(position));
		return convertView;
	}
}
