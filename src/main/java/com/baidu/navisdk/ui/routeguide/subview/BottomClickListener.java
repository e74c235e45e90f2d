package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Handles presses on the back-to-car button: centres the map on the car.
 */
class BottomClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;

    /**
     * Bound to one panel; the listener keeps no state of its own.
     */
    BottomClickListener(RouteGuideButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.centerMapOnCurrentLocation();
    }

}
