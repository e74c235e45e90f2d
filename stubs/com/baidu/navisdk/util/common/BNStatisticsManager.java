// Stand-in for the navigation SDK: its usage statistics; events are only logged.
package com.baidu.navisdk.util.common;

import android.content.Context;

public class BNStatisticsManager {
    public static void onEvent(Context context, String eventId, String label) {
        LogUtil.e("BNStatistics", eventId + " " + label);
    }
}
