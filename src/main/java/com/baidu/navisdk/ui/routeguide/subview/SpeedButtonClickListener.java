/*
 * Handles presses on the speed button by restarting RouteGuideController's timer, logging an event
 * and advancing the panel's speed cycle.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.util.common.BNStatisticsManager;

class SpeedButtonClickListener implements View.OnClickListener {

    final RouteGuideButtonPanel panel;
    final Context context;

    SpeedButtonClickListener(RouteGuideButtonPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Cancels any running timer before starting one with 5000, so each press starts the count
        // again.
        RouteGuideController.getInstance().cancelTimer();
        RouteGuideController.getInstance().startTimer(5000);
        BNStatisticsManager.onEvent(context, "10119", "10119");
        // set guidance speed
        panel.cycleGuidanceSpeed();
    }

}
