package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.zalrolia.mobile.custormer.R;

/**
 * Handles presses on the map-mode button: heading-up 3D (type 1) and north-up 2D (type 2) switch
 * to each other; while browsing the map (type 3) it goes back to guidance.
 */
class PrimaryClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;
    final Context context;

    PrimaryClickListener(RouteGuideButtonPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any other selectedType sends no event, but the icon below is still set.
        if (panel.selectedType == 1) {
            RouteGuideFSM.getInstance().run("[2D正北]按钮点击");
        } else if (panel.selectedType == 2) {
            RouteGuideFSM.getInstance().run("[3D车头向上]按钮点击");
        } else if (panel.selectedType == 3) {
            RouteGuideFSM.getInstance().run("[返回]按钮点击");
        }
        // The icon follows the state machine's state after the event, not selectedType: one icon
        // for North2D, another for every other state.
        panel.setButtonIcon("North2D".equals(RouteGuideFSM.getInstance().getCurrentState())
                ? R.drawable.pay_yue_icon : R.drawable.logo_wechatmoments);
    }

}
