/*
 * Adapts SelectAddressActivity.poiInfos to rows showing each result's name and address. Row views
 * are recycled through a PoiViewHolder kept in each view's tag.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;

/**
 * 目的地选项适配器
 */
class PoiResultAdapter extends BaseAdapter {

	final SelectAddressActivity activity;
	PoiViewHolder holder = null;

	PoiResultAdapter(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call, so after onGetPoiResult replaces poiInfos,
		// notifyDataSetChanged picks up the new list.
		return activity.poiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new PoiViewHolder(activity);
			convertView = View.inflate(activity, R.layout.layout_start_address_item, null);
			holder.addressNameView = (TextView) convertView.findViewById(R.id.tv_address_info);
			holder.addressDetailView = (TextView) convertView.findViewById(R.id.tv_address_info2);
			holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_get_text);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}
		// A new click listener is bound on every bind, so a recycled row's button always refers to
		// its current position.
		if (activity.poiInfos.size() > 0) {
			holder.addressNameView.setText(activity.poiInfos.get(position).name);
			holder.addressDetailView.setText(activity.poiInfos.get(position).address);
			holder.selectLayout.setOnClickListener(new PoiItemClickListener(this, position));
		}
		return convertView;
	}
}
