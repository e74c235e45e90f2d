// Stand-in for the navigation SDK: the guidance screen's controller; loading, timer and via-point view are logged, results cleared.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.util.common.LogUtil;

public class RouteGuideController {
    private static final RouteGuideController INSTANCE = new RouteGuideController();

    public static RouteGuideController getInstance() {
        return INSTANCE;
    }

    public void showLoading(String text) {
        LogUtil.e("RouteGuideController", "showLoading " + text);
    }

    public void dismissLoading() {
        LogUtil.e("RouteGuideController", "dismissLoading");
    }

    public void hideViaSelection() {
        LogUtil.e("RouteGuideController", "hideViaSelection");
    }

    public void clearPoiResults() {
        ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(null);
        BNPoiSearcher.getInstance().clearBkgCache();
    }

    public void cancelTimer() {
        LogUtil.e("RouteGuideController", "cancelTimer");
    }

    public void startTimer(int ms) {
        LogUtil.e("RouteGuideController", "startTimer " + ms);
    }
}
