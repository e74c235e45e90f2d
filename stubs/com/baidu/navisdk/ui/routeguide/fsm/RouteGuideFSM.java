// Stand-in for the navigation SDK: the guidance state machine; button events move it between its map states.
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.util.common.LogUtil;

public class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();
    private String guideState = "Car3D";
    private String currentState = guideState;

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public void run(String event) {
        LogUtil.e("RouteGuideFSM", event + " in " + currentState);
        if ("[返回]按钮点击".equals(event)) {
            currentState = guideState;
        } else if ("[3D车头向上]按钮点击".equals(event)) {
            currentState = guideState = "Car3D";
        } else if ("[2D正北]按钮点击".equals(event)) {
            currentState = guideState = "North2D";
        }
    }

    public String getCurrentState() {
        return currentState;
    }
}
