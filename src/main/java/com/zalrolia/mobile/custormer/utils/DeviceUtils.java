package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * @name   DeviceUtils
 * @descrip 设备工具类
 */

public class DeviceUtils {
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
