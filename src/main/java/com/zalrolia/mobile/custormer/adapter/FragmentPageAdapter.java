/*
 * Pages a ViewPager through a fixed list of fragments. Page i is the i-th fragment and the page
 * count is the list size. The list is held by reference, not copied.
 */
package com.zalrolia.mobile.custormer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments; // list of Fragment

	public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		super(fm);
		this.fragments = list;
	}

	// 返回指定位置的 Fragment
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	// 页面数量
	@Override
	public int getCount() {
		return fragments.size();
	}

}
