/*
 * Hosts the order list: a ViewPager with five order-status fragments and five radio tabs, where
 * tab i matches page i. Swiping calls onPageSelected, which checks the matching tab, and tapping a
 * tab goes through an OrderListTabClickListener that carries its index. Pager setup is posted as
 * OrderListPagerTask instead of being done in initData. State that must outlive this fragment is
 * kept on the EKSAppliation singleton: the selected page (saved in onPause, restored in onResume),
 * the homeRequested and loggedIn flags that decide what the title bar does, and the five order
 * lists through saveOrderLists and restoreOrderLists.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.adapter.FragmentPageAdapter;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ArrayList<Fragment> fragments;
	private PagerAdapter pagerAdapter;
	FragmentManager fragmentManager;
	ViewPager viewPager;
	/**
	 * The add order here and in bindViews must stay the same, because page index i and tab index i
	 * are used interchangeably, from 0 for waiting to receive through 4 for cancelled.
	 */
	ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
	/**
	 * The page index, from 0 to 4, kept in step with the pager by onPageSelected and overwritten
	 * from the application singleton in onResume.
	 */
	int currentIndex = 0;
	/**
	 * These lists are not filled in this class. saveOrderLists and restoreOrderLists move them to
	 * and from the application singleton.
	 */
	public List<OrderListInfo.OrderListItemInfo> waitReceiveList,
			waitSignList, waitTakeList, alreadySignList, cancelList;
	private RelativeLayout titleLayout;
	private ImageView backImage, menuImage;

	private void switchFragment(Fragment fragment) {
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).switchFragment(fragment);
		}
	}

	private void bindViews() {
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_leftt_itle);
		titleLayout.setOnClickListener(this);
		backImage = (ImageView) rootView.findViewById(R.id.iv_back);
		menuImage = (ImageView) rootView.findViewById(R.id.iv_left_menu);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		// Each call creates five new page fragments. Instances from an earlier visit can still be
		// held by the fragment manager, which setupPager deals with.
		fragments = new ArrayList<Fragment>();
		fragments.add(new WaitReceiveOrderFragment());
		fragments.add(new WaitGetItemsFragment());
		fragments.add(new WaitSignItemsFragment());
		fragments.add(new AlreadySignToOrderFragment());
		fragments.add(new CancleOrderFragment());
	}

	void setupPager() {
		fragmentManager = getFragmentManager();
		// Pages of an earlier visit stay in the activity's manager with their views in the old pager;
		// detached here, they are found by tag and attached to this pager again.
		FragmentTransaction pageTransaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			// The tag follows the format that the support FragmentPagerAdapter gives its pages, so
			// page 2, for example, is looked up as android:switcher: plus the pager id plus :2.
			Fragment oldPage = fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
			if (oldPage != null) {
				pageTransaction.detach(oldPage);
			}
		}
		// The commit is asynchronous; the detaches run when the manager next executes pending
		// transactions, not right here.
		pageTransaction.commit();
		pagerAdapter = new FragmentPageAdapter(fragmentManager, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Restores the remembered page. Because the page listener is already set, this can also
		// reach onPageSelected and check the matching tab.
		viewPager.setCurrentItem(currentIndex);
	}

	private void setupTabs() {
		tabButtons.add((RadioButton) rootView
				.findViewById(R.id.rb_wait_receive_order));
		tabButtons.add((RadioButton) rootView
				.findViewById(R.id.rb_wait_take_order));
		tabButtons.add((RadioButton) rootView
				.findViewById(R.id.rb_wait_qianshou_order));
		tabButtons.add((RadioButton) rootView
				.findViewById(R.id.rb_already_take_order));
		tabButtons.add((RadioButton) rootView
				.findViewById(R.id.rb_already_cancle_order));
		// Each listener is fixed to one index, so tab 3 always targets page 3 no matter which page
		// is current.
		tabButtons.get(0).setOnClickListener(
				new OrderListTabClickListener(OrderListFragment.this, 0));
		tabButtons.get(1).setOnClickListener(
				new OrderListTabClickListener(OrderListFragment.this, 1));
		tabButtons.get(2).setOnClickListener(
				new OrderListTabClickListener(OrderListFragment.this, 2));
		tabButtons.get(3).setOnClickListener(
				new OrderListTabClickListener(OrderListFragment.this, 3));
		tabButtons.get(4).setOnClickListener(
				new OrderListTabClickListener(OrderListFragment.this, 4));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.order_list_index, null);
		return rootView;
	}

	public void saveOrderLists() {
		// These are reference assignments, so the singleton and this fragment share the same list
		// objects afterward.
		EKSAppliation.getInstance().waitReceiveOrders = waitReceiveList;
		EKSAppliation.getInstance().waitSignOrders = waitSignList;
		EKSAppliation.getInstance().waitTakeOrders = waitTakeList;
		EKSAppliation.getInstance().alreadySignOrders = alreadySignList;
		EKSAppliation.getInstance().cancelOrders = cancelList;
	}

	@Override
	public void onPageSelected(int index) {
		Log.i("slide", "onPageSelected+index=" + index);
		currentIndex = index;
		// Checking the tab after a swipe keeps the radio row in step with the pager. An index
		// outside 0 to 4 would have no tab.
		tabButtons.get(index).setChecked(true);
		LogUtils.log(OrderListFragment.class, "onPageSelected+index=" + index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void initData(Bundle bundle) {
		bindViews();
		setupTabs();
		// Posting defers the task to the pager's message queue, so it runs after initData and the
		// rest of view creation have returned.
		viewPager.post(new OrderListPagerTask(this));
	}

	public void restoreOrderLists() {
		waitReceiveList = EKSAppliation.getInstance().waitReceiveOrders;
		waitSignList = EKSAppliation.getInstance().waitSignOrders;
		waitTakeList = EKSAppliation.getInstance().waitTakeOrders;
		alreadySignList = EKSAppliation.getInstance().alreadySignOrders;
		cancelList = EKSAppliation.getInstance().cancelOrders;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			LogUtils.log(OrderListFragment.class, "isIndexToOrder-->click" + EKSAppliation.getInstance().homeRequested);

			// loggedIn mirrors homeRequested (set in onResume). When it is true the title acts as
			// a back button: it marks indexToOrder for MenuFragment, shows the home screen and
			// switches to the home fragment. When it is false the title just toggles the menu.
			if(EKSAppliation.getInstance().loggedIn){
				if (getActivity() instanceof MainActivity) {
					MenuFragment.setIndexToOrder(true);
					((MainActivity) getActivity()).showHome(true);
					switchFragment(((MainActivity) getActivity()).getHomeFragment());
				}
			}else{
				slidingMenu.toggle();
			}
			break;
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.log(OrderListFragment.class, "OrderList--->onDestroy");
		// Clearing the flag means the next instance shows the menu icon and toggles the menu,
		// unless another screen sets homeRequested again first.
		EKSAppliation.getInstance().homeRequested = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			LogUtils.log(OrderListFragment.class, "hidden--->true");
		}else{
			LogUtils.log(OrderListFragment.class, "hidden--->false");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OrderListFragment");
		// Saving the page here and reading it back in onResume brings the user back to the same
		// tab. For example, leaving on page 3 stores 3, and the next resume selects page 3 and
		// checks tab 3.
		EKSAppliation.getInstance().orderListIndex = currentIndex;
		LogUtils.log(OrderListFragment.class, "OrderListFragment-->currentIndex"+currentIndex);
		LogUtils.log(OrderListFragment.class, "OrderList--->onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OrderListFragment");
		LogUtils.log(OrderListFragment.class, "OrderList--->onResume");
		LogUtils.log(OrderListFragment.class, "OrderListFragment-->currentIndex"+currentIndex);
		// The value from the singleton overrides whatever currentIndex held locally, including the
		// index set by the most recent swipe.
		currentIndex = EKSAppliation.getInstance().orderListIndex;
		viewPager.setCurrentItem(currentIndex);
		tabButtons.get(currentIndex).setChecked(true);
		if(EKSAppliation.getInstance().homeRequested){
			// This flag is written on every resume, so what the title does always follows the
			// current homeRequested value.
			EKSAppliation.getInstance().loggedIn = true;
			// The back icon and the menu icon are always set opposite to each other, matching what
			// the title click does.
			backImage.setVisibility(View.VISIBLE);
			menuImage.setVisibility(View.GONE);
		}else{
			EKSAppliation.getInstance().loggedIn = false;
			backImage.setVisibility(View.GONE);
			menuImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.log(OrderListFragment.class, "OrderList--->onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.log(OrderListFragment.class, "OrderList--->onStop");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
