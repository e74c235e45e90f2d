/*
 * Click handler for a result row's fill-in button. It copies the name of the POI at its stored
 * position into the search box of SelectAddressActivity.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;

/**
 * 微调查询结果item点击事件
 */
class PoiItemClickListener implements View.OnClickListener {

	final PoiResultAdapter adapter;
	private final int position;

	PoiItemClickListener(PoiResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.searchEditText.setText(adapter.activity.poiInfos.get(position).name);
	}
}
