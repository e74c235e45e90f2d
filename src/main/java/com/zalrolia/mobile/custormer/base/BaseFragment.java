/*
 * Abstract base for the app's fragments. onCreate stores the host activity as context and fetches
 * its sliding menu. onCreateView hands layout building to createView and keeps the returned view
 * in rootView. onActivityCreated then calls initData. Because the Fragment lifecycle runs these in
 * that order, a subclass's initData can rely on context, slidingMenu and rootView already being
 * set.
 */
package com.zalrolia.mobile.custormer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrolia.mobile.custormer.MainActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 碎片基类
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public Context context;
    public boolean hasLoaded = false;
    public SlidingMenu  slidingMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Whatever createView returns becomes both rootView and the fragment's view, so createView
        // must build and return the full layout.
        rootView = createView(inflater);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        slidingMenu=((MainActivity) context).getSlidingMenu2();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so rootView is already assigned when initData
        // starts.
        initData(savedInstanceState);
    }

    /**
     * 初始化布局
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * 初始数据
     */
    public abstract void initData(Bundle savedInstanceState);
}
