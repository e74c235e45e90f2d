/*
 * Success callback for the init request: it stores the response as SplashActivity.initInfo and
 * persists it as JSON with its version through saveInitData. The server's isUpdate string decides
 * the path: "true" always saves, and any other value saves only when no localInitData is stored
 * yet, so earlier cached data is kept.
 */
package com.zalrolia.mobile.custormer;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class InitInfoCallback implements SuccessCallback {
    final SplashActivity activity;

    InitInfoCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        // The cast relies on HttpUtils building the response as IninInfo, the class passed in
        // loadInitData.
        activity.initInfo = (IninInfo) response;
        if ("true".equals(activity.initInfo.isUpdate)) {
            String initVersion = activity.initInfo.version;
            activity.initInfo.bannerPics.toString();
            String localInitData = HttpUtils.toJson(activity.initInfo);
            activity.saveInitData(localInitData, initVersion);
        } else {
            // initPrefs was set in loadInitData before the request was posted, so it is set by the
            // time this runs.
            String localInitData = activity.initPrefs.getString("localInitData", "");
            if (localInitData.isEmpty()) {
                String initVersion = activity.initInfo.version;
                activity.initInfo.bannerPics.toString();
                localInitData = HttpUtils.toJson(activity.initInfo);
                activity.saveInitData(localInitData, initVersion);
            }
        }
    }
}
