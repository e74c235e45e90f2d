package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Handles presses on the locate button of the search panel: searches the last catalog again,
 * around the map's centre.
 */
class LocateButtonClickListener implements View.OnClickListener {

	final PoiSearchPanel panel;

	/**
	 * Holds the one panel whose last search a press repeats.
	 */
	LocateButtonClickListener(PoiSearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.refreshSearch();
	}
}
