/*
 * Caps the collection-money field of SubmitOrderActivity at the activity's collectionMoneyMax
 * string. On every text change it parses both values, and if the entry exceeds the cap it drops
 * the entry's last character and shows a toast naming the limit.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CollectionMoneyWatcher implements TextWatcher {

	final SubmitOrderActivity activity;


CollectionMoneyWatcher(SubmitOrderActivity activity) {
		this.activity = activity;
}


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String money = activity.collectionMoneyEdit.getText()
					.toString();
			if (!EksStringUtils.isEmpty(money)
					&& !EksStringUtils.isEmpty(activity.collectionMoneyMax)) {
				float temp = Float.parseFloat(activity.collectionMoneyMax);
				// The "." check keeps Float.parseFloat from throwing on a lone decimal point. For
				// example, with a max of 50, typing 500 parses to 500 > 50 and is cut to 50, and
				// then the re-entered check passes.
				if (money.length() > 0 && !".".equals(money) && Float.parseFloat(money) > temp) {
					String limitMoney = money.substring(0,
							money.length() - 1);
					activity.collectionMoneyEdit.setText(limitMoney);
					ToastUtils.show(activity, "代收金额不能超过"
							+ temp, Toast.LENGTH_SHORT);
					// setText moves the cursor, so it is put back at the end of the trimmed text; the
					// nested trims may have made it shorter than limitMoney.
					activity.collectionMoneyEdit.setSelection(activity.collectionMoneyEdit.length());
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
