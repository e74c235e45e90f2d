package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * Handles presses on the net refresh hint's icon: stores that the hint was seen and hides it.
 */
class NetRefreshGuideClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;
    final PreferenceHelper helper;

    NetRefreshGuideClickListener(RouteGuideButtonPanel panel, PreferenceHelper helper) {
        this.panel = panel;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // False marks the hint as seen; it is written before the hint is hidden.
        helper.putBoolean("sp_net_refresh_newbie_guide", false);
        // INVISIBLE, not GONE, so the hint keeps its space in the layout.
        panel.netRefreshLayout.setVisibility(View.INVISIBLE);
    }

}
