package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

/**
 * Handles presses on the overview button: shows the whole route and clears the panel's state.
 */
class OverviewClickListener implements View.OnClickListener {

	final RouteGuideButtonPanel panel;

	OverviewClickListener(RouteGuideButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// Each press zooms to the route bound again, even when the overview is already showing.
		BNRoutePlaner.getInstance().zoomToRouteBound();
		panel.clearState();
	}
}
