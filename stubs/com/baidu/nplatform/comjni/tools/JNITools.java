// Stand-in for the navigation SDK: the native coordinate tools; LL2MC turns degrees into spherical Mercator metres.
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
    public static final double HALF_WORLD = 20037508.34;

    public static Bundle LL2MC(double lon, double lat) {
        Bundle b = new Bundle();
        b.putInt("MCx", (int) Math.round(lon * HALF_WORLD / 180));
        b.putInt("MCy", (int) Math.round(Math.log(Math.tan((90 + lat) * Math.PI / 360)) * HALF_WORLD / Math.PI));
        return b;
    }
}
