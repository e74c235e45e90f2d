package com.zalrolia.mobile.custormer.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动基类
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Every open screen, so that leaving the app can finish them all.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each screen adds itself on create and removes itself on destroy. Until then the list
		// holds a strong reference to it.
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}

	/**
	 * This is empty so that subclasses can register this activity as click listener and handle
	 * only their own ids.
	 */
	@Override
	public void onClick(View v) {
	}
}
