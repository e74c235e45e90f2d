// Stand-in for the navigation SDK: the guidance settings the host sets before building the panels (locate mode 1 real, 2 simulated).
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
    public static int pRGLocateMode = 1;
    public static boolean pRGNetRefreshEnable = true;
    public static boolean pRGRoadConditionEnable = true;
}
