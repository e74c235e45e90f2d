// Stand-in for the navigation SDK: the map engine's layer calls; the map is not drawn here, so they are logged.
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.util.common.LogUtil;

public class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public void showLayer(int layer, boolean show) {
        LogUtil.e("BNMapController", "showLayer " + layer + " " + show);
    }

    public void updateLayer(int layer) {
        LogUtil.e("BNMapController", "updateLayer " + layer);
    }
}
