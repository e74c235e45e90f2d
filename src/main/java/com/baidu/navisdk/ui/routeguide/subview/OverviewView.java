package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.util.jar.JarUtils;
import com.zalrolia.mobile.custormer.R;

/**
 * The route-overview button in the guidance view; a press goes to the callback.
 */
class OverviewView {

	private View overview;

	OverviewView(Context context, View guide) {
		overview = guide.findViewById(R.id.navi_overview);
	}

	View getView() {
		return overview;
	}

	void setCallback(OverviewClickListener callback) {
		overview.setOnClickListener(callback);
	}

	void refresh() {
		// the button shows no state of its own: nothing to redraw
	}

	void show() {
		setVisible(true);
	}

	void hide() {
		setVisible(false);
	}

	void setVisible(boolean isVisible) {
		// INVISIBLE keeps the button's layout space, so neighbouring views do not shift when it
		// hides.
		overview.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	void updateStyle(boolean isDay) {
		// Day and night use different drawables, the same pair the compass uses.
		overview.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd)
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
	}
}
