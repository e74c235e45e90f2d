// Stand-in for the navigation SDK: the route planner; no route is drawn here, so zooming to it is logged.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.util.common.LogUtil;

public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public void zoomToRouteBound() {
        LogUtil.e("BNRoutePlaner", "zoomToRouteBound");
    }
}
