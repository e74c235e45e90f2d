// Stand-in for the navigation SDK: the guidance map's controller; it keeps the map status and traffic switch, draws nothing.
package com.baidu.navisdk.ui.routeguide.control;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

public class MapController {
    private static final MapController INSTANCE = new MapController();
    private MapStatus status = new MapStatus();
    private boolean trafficShown;

    public static MapController getInstance() {
        return INSTANCE;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatus ms, int animMs) {
        if (ms != null) {
            status = ms;
        }
    }

    // The map fills the screen with its centre in the middle; level L is 2^(18-L) metres a pixel.
    public GeoPoint screenToGeoPoint(int x, int y) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        double res = Math.pow(2, 18 - status._Level);
        double mx = status._CenterPtX + (x - dm.widthPixels / 2) * res;
        double my = status._CenterPtY - (y - dm.heightPixels / 2) * res;
        double lon = mx * 180 / JNITools.HALF_WORLD;
        double lat = Math.atan(Math.exp(my * Math.PI / JNITools.HALF_WORLD)) * 360 / Math.PI - 90;
        return new GeoPoint((int) Math.round(lon * 100000), (int) Math.round(lat * 100000));
    }

    public void clearLayer(int layer) {
        LogUtil.e("MapController", "clearLayer " + layer);
    }

    public void resetLayer(int layer) {
        LogUtil.e("MapController", "resetLayer " + layer);
    }

    public void showLayer(int layer, boolean show) {
        LogUtil.e("MapController", "showLayer " + layer + " " + show);
    }

    public void setTrafficEnabled(boolean enabled) {
        LogUtil.e("MapController", "setTrafficEnabled " + enabled);
    }

    public void showTrafficLayer(boolean show) {
        trafficShown = show;
    }

    public boolean isTrafficShown() {
        return trafficShown;
    }
}
