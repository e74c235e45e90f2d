/*
 * Order list screen with five order-status pages in a ViewPager and a row of five radio-button
 * tabs. Fragments and tab buttons are added in the same order, so page index i and tabButtons
 * index i refer to the same status. A swipe checks the matching tab through onPageSelected, and
 * each tab's TabClickListener is given its index. The back icon and the back key both start
 * MainActivity and do not finish this screen.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.adapter.FragmentPageAdapter;
import com.zalrolia.mobile.custormer.fragment.AlreadySignToOrderFragment;
import com.zalrolia.mobile.custormer.fragment.CancleOrderFragment;
import com.zalrolia.mobile.custormer.fragment.WaitGetItemsFragment;
import com.zalrolia.mobile.custormer.fragment.WaitReceiveOrderFragment;
import com.zalrolia.mobile.custormer.fragment.WaitSignItemsFragment;
import com.zalrolia.mobile.custormer.utils.LogUtils;

import java.util.ArrayList;

public class OrderListActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	ViewPager pager;

	private PagerAdapter pagerAdapter;

	private ArrayList<Fragment> fragments;

	private ImageView backButton;

	/**
	 * initTabs fills this in page order. onPageSelected indexes it directly, so it must hold a
	 * button for every page.
	 */
	ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();

	/**
	 * 根据控件id获得控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_left_back);
		backButton.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.pager);
		fragments = new ArrayList<Fragment>();
		// The order of this list is the page order and must match the tab order in initTabs.
		fragments.add(new WaitReceiveOrderFragment());// 待接单
		fragments.add(new WaitGetItemsFragment());// 待揽件
		fragments.add(new WaitSignItemsFragment());// 待签收
		fragments.add(new AlreadySignToOrderFragment());// 已签收
		fragments.add(new CancleOrderFragment());// 已撤销
	}

	/**
	 * 初始化适配器
	 */
	private void initPager() {
		pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(0);
	}

	private void initTabs() {
		tabButtons.add((RadioButton) findViewById(R.id.rb_wait_receive_order));
		tabButtons.add((RadioButton) findViewById(R.id.rb_wait_take_order));
		tabButtons.add((RadioButton) findViewById(R.id.rb_wait_qianshou_order));
		tabButtons.add((RadioButton) findViewById(R.id.rb_already_take_order));
		tabButtons.add((RadioButton) findViewById(R.id.rb_already_cancle_order));

		// Each listener gets the page index its button stands for, 0 to 4, matching the fragment
		// order in initViews.
		tabButtons.get(0).setOnClickListener(new TabClickListener(this, 0));
		tabButtons.get(1).setOnClickListener(new TabClickListener(this, 1));
		tabButtons.get(2).setOnClickListener(new TabClickListener(this, 2));
		tabButtons.get(3).setOnClickListener(new TabClickListener(this, 3));
		tabButtons.get(4).setOnClickListener(new TabClickListener(this, 4));

	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.i("slide", "onPageSelected+agr0=" + position);
		// Checking this button keeps the tab row in step with a swipe, because position indexes
		// tabButtons directly.
		tabButtons.get(position).setChecked(true);
		LogUtils.log(OrderListActivity.class, "onPageSelected+index=" + position);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_back:
			// Starts MainActivity without finishing this activity.
			startActivity(new Intent(OrderListActivity.this,MainActivity.class));
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this call to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_list_index);
		// initViews builds the fragment list before initPager hands it to the adapter. initTabs
		// fills tabButtons before the page listener is set, so onPageSelected finds all five
		// buttons.
		initViews();
		initTabs();
		initPager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed and opens MainActivity, so the default back action does
		// not finish this activity. Repeats from a held key go to the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			startActivity(new Intent(OrderListActivity.this,MainActivity.class));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
