/*
 * Pager adapter that shows the home fragment's banner views in an endless loop. getCount reports
 * Integer.MAX_VALUE once there are two or more banners, and instantiateItem and destroyItem map
 * each page position onto a banner as position modulo the banner count. It reads and writes the
 * fragment's bannerViews, bannerPager and selectedIndex fields directly, so those must be set
 * before the pager asks for pages.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class HomeBannerAdapter extends PagerAdapter {
	
	final HomeFragment outer;
	
	HomeBannerAdapter(HomeFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object = null;
		if (outer.bannerViews.size() > 0) {
			// For example, position 7 with 3 banners gives index 1; selectedIndex records the
			// banner most recently instantiated, not the one on screen.
			int index = position % outer.bannerViews.size();
			outer.selectedIndex = index;
			try {
				outer.bannerPager.addView(outer.bannerViews.get(index));
			} catch (Exception e) {
				e.printStackTrace();
			}
			object = outer.bannerViews.get(index);
		}

		return object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (outer.bannerViews.size() > 0) {
			int index = position % outer.bannerViews.size();
			// With exactly 2 or 3 banners the views are never removed, so each stays attached and
			// is reused by every position that maps to it.
			if (outer.bannerViews.size() != 2 && outer.bannerViews.size() != 3) {
				outer.bannerPager.removeView(outer.bannerViews.get(index));
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// two or more banners scroll endlessly
		if (outer.bannerViews.size() == 0 || outer.bannerViews.size() == 1) {
			return outer.bannerViews.size();
		} else {
			return Integer.MAX_VALUE;
		}
	}
	
}
