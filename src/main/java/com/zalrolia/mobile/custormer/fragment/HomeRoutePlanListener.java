/*
 * Receives route-search results for the home screen and acts only on driving results; the walking
 * and transit callbacks are empty. The distance of the first driving route line is stored on the
 * fragment and copied into the order parameters.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalrolia.mobile.custormer.activity.order.QuickOrderActivity;
import com.zalrolia.mobile.custormer.utils.LogUtils;

class HomeRoutePlanListener implements OnGetRoutePlanResultListener {
    final HomeFragment fragment;

    HomeRoutePlanListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override // com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override // com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // QuickOrderActivity.class serves here only as the log tag.
        LogUtils.log(QuickOrderActivity.class, "baidu:result-->" + result);
        // When the result or its route-line list is null, both distance fields keep their previous
        // values.
        if (result != null && result.getRouteLines() != null) {
            this.fragment.addressDistance = result.getRouteLines().get(0).getDistance();
            this.fragment.orderParmInfo.distance = this.fragment.addressDistance;
            LogUtils.log(QuickOrderActivity.class, "distance:-->" + this.fragment.addressDistance);
        }
    }
}
