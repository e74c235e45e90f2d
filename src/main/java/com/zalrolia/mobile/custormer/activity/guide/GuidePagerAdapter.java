/*
 * Page adapter that serves the activity's image views as guide pages, one page per image.
 * instantiateItem attaches the image for a position to the activity's ViewPager and returns that
 * same view as the page key, which isViewFromObject compares by identity; destroyItem detaches it
 * again.
 */
package com.zalrolia.mobile.custormer.activity.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class GuidePagerAdapter extends PagerAdapter {
	final GuidePageActivity activity;

	GuidePagerAdapter(GuidePageActivity activity) {
		this.activity = activity;
	}

	//实例化条目
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int newPosition = position%activity.images.size();
		LoadingDialogUtils.log(activity, "position:--->"+position);
		activity.viewPager.addView(activity.images.get(newPosition));
		// Each instantiation reattaches the finish listener to the last image, so a tap on the
		// final page also leaves the guide.
		activity.images.get(activity.images.size()-1).setOnClickListener(new GuideFinishListener(this));
		return activity.images.get(newPosition);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int newPosition = position%activity.images.size();
		activity.viewPager.removeView(activity.images.get(newPosition));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return activity.images.size();
	}
}
