package com.zalrolia.mobile.custormer.view.headList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows are grouped under section headers: neighbouring rows with the same
 * header id share one header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Called for every row and for the pinned header; convertView may be a view it returned
	 * before.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * Only neighbouring rows share a header; equal ids farther apart start separate groups.
	 */
	long getHeaderId(int position);
}
