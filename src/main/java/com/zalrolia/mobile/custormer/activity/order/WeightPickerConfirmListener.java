/*
 * On dialog confirm, reads the picker's current value as an index into the activity's weightList
 * and shows that entry in weightText. The picker's value range must therefore stay within the
 * list's indices.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;

import com.zalrolia.mobile.custormer.utils.LogUtils;

class WeightPickerConfirmListener implements
		DialogInterface.OnClickListener {

	final QuickOrderActivity activity;

WeightPickerConfirmListener(QuickOrderActivity activity) {
	this.activity = activity;
}


		@Override
		public void onClick(DialogInterface dialog, int which) {
			String weight = activity.weightList.get(activity.weightPicker
					.getValue());
			LogUtils.log(QuickOrderActivity.class, "weight:-->" + weight);
			activity.weightText.setText(weight);
		}

	}
