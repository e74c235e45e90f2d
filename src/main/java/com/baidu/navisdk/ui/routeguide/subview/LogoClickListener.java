package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * Handles presses on the logo button, which is the pause/resume control in locate mode 2.
 */
class LogoClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;
    final Context context;

    LogoClickListener(RouteGuideButtonPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Goes through the panel's static helper, passing the context kept at construction rather
        // than the view's.
        RouteGuideButtonPanel.invokeTogglePause(panel, context);
    }

}
