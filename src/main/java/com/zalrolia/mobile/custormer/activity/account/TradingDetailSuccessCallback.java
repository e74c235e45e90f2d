/*
 * Receives the parsed AccountTransDetail for TradingDetialActivity. It closes the loading dialog,
 * logs the detail and passes it to showDetail to fill the screen.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AccountTransDetail;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class TradingDetailSuccessCallback implements SuccessCallback {
    final TradingDetialActivity activity;

    TradingDetailSuccessCallback(TradingDetialActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        // A null response leaves the screen as it was, with only the loading dialog closed.
        if (response != null) {
            // The cast relies on the request having named AccountTransDetail.class as the response
            // type.
            AccountTransDetail accountTransDetail = (AccountTransDetail) response;
            LogUtils.log(TradingDetialActivity.class, "accountTransDetail--->" + accountTransDetail.toString());
            activity.showDetail(accountTransDetail);
        }
    }
}
