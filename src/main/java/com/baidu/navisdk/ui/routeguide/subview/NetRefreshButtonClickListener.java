package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Handles presses on the net refresh button: asks for a location refresh.
 */
class NetRefreshButtonClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;

    NetRefreshButtonClickListener(RouteGuideButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Uses the panel's own context, so this listener needs no context of its own.
        RouteGuideButtonPanel.invokeRequestLocationRefresh(panel, panel.context);
    }

}
