/*
 * Turns and styles the compass image in the guidance view. refresh reads the shared map
 * controller's current status and rotates the image by the negated map rotation. show refreshes
 * before it makes the image visible, so the compass first appears at the current angle.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.zalrolia.mobile.custormer.R;

/**
 * The compass in the guidance view: turned against the map's rotation so that it points north.
 */
class CompassView {

	private ImageView compass;

	CompassView(Context context, View guide) {
		compass = (ImageView) guide.findViewById(R.id.navi_compass);
	}

	void refresh() {
		MapStatus ms = MapController.getInstance().getMapStatus();
		if (ms != null) {
			// The angle is negated so the compass turns against the map: a map rotated by 30 gives
			// -30. With no map status, the previous angle stays.
			compass.setRotation(-ms._Rotation);
		}
	}

	void show() {
		refresh();
		compass.setVisibility(View.VISIBLE);
	}

	void updateStyle(boolean isDay) {
		// One drawable is used for day style and another for night.
		compass.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd)
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
	}
}
