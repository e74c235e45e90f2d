package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * @name   DeviceUtils
 * @descrip 设备工具类
 */

public class DeviceUtils {
    /**
     * Never null: newer systems refuse the device id to ordinary apps, and the id goes into every request.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtils.log(DeviceUtils.class, e.getMessage());
        }
        if (imei == null)
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return imei == null ? "" : imei;
    }
}
