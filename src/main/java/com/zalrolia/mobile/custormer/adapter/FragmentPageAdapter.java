package com.zalrolia.mobile.custormer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.s;

import java.util.ArrayList;

public class FragmentPageAdapter extends s {

	private ArrayList<Fragment> fragments; // list of Fragment

	public FragmentPageAdapter(l fm, ArrayList<Fragment> list) {
		super(fm);
		this.fragments = list;
	}

	// 返回指定位置的 Fragment
	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	// 页面数量
	@Override
	public int b() {
		return fragments.size();
	}

}
