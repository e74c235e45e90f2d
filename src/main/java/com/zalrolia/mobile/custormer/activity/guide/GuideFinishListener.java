/*
 * Click handler that leaves the guide: it starts MainActivity from the adapter's owning
 * GuidePageActivity, then finishes that activity so back does not return to the guide.
 */
package com.zalrolia.mobile.custormer.activity.guide;

import android.content.Intent;
import android.view.View;

import com.zalrolia.mobile.custormer.MainActivity;

class GuideFinishListener implements View.OnClickListener {
	final GuidePagerAdapter pagerAdapter;

	GuideFinishListener(GuidePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent =new Intent(pagerAdapter.activity,MainActivity.class);
		pagerAdapter.activity.startActivity(intent);
		pagerAdapter.activity.finish();
	}
}
