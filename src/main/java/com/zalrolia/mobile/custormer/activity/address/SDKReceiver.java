/*
 * Receives the map SDK broadcasts that SelectAddressActivity registers for. It shows a short toast
 * on the "network error" action; the "permission check error" action produces no visible effect.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.ToastUtils;

public class SDKReceiver extends BroadcastReceiver {

	final SelectAddressActivity activity;

	public SDKReceiver(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("permission check error")) {

		} else if (action.equals("network error")) {
			ToastUtils.show(activity, "当前网络不给力", Toast.LENGTH_SHORT);
		}
	}

}
