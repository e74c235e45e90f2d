/*
 * Receives the searcher's events for a PoiSearchPanel and applies them to it. Success draws the
 * results and enables the panel's locate button. A failed offline search is retried online once,
 * and a failed online search ends with a toast. Every other type and event is only logged.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver.SearchArg;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.zalrolia.mobile.custormer.R;

class SearchResultObserver implements BNPoiSearcherObserver {

	final PoiSearchPanel panel;

	SearchResultObserver(PoiSearchPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void update(BNSubject subject, int type, int event, Object object) {
		LogUtil.e("RouteGuide", "event:" + event);
		switch (type) {
		case 3: {
			switch (event) {
			case 258: {
				LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog success, netmode = " + ((SearchArg) object).mNetMode);
				String poiNum = "";

				// The toast shows the result count between two resource strings, or a single other
				// string when there are no results.
				if (((SearchArg) object).mPoiList.size() > 0) {
					poiNum = JarUtils.getResources().getString(R.string.quick_order_marg_top_wupin)
							+ ((SearchArg) object).mPoiList.size()
							+ JarUtils.getResources().getString(R.string.quick_order_marg_right);
				} else {
					poiNum = JarUtils.getResources().getString(R.string.quick_order_marg_top);
				}
				panel.updateMapLayer(((SearchArg) object).mPoiList);
				RouteGuideController.getInstance().dismissLoading();
				TipTool.onCreateToastDialog(panel.activity, poiNum);
				panel.setButtonImage(R.drawable.framework_icon_green_add_press);
				panel.searchDone = true;
				panel.locateButton.setClickable(true);
				panel.setButtonVisibility(true);
				// After the first success the mode is nonzero, so every later search centers on
				// the screen rather than the device location.
				panel.locationMode += 1;
				break;
			}
			case 259: {
				LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = " + ((SearchArg) object).mNetMode);
				int netMode = ((SearchArg) object).mNetMode;
				//offline search failed: try again online
				if (netMode == 0) {
					if (!NetworkUtils.isNetworkAvailable(panel.activity)) {
						TipTool.onCreateToastDialog(panel.activity, JarUtils.getResources().getString(R.string.login_button_width));
						RouteGuideController.getInstance().dismissLoading();
					} else {
						LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
						boolean ret = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(panel.catalogId, panel.searchCircle, 20, 1);
						// A rejected retry produces no further event, so loading is dismissed
						// here.
						if (!ret) {
							RouteGuideController.getInstance().dismissLoading();
						}
					}
				} else {
					LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
					TipTool.onCreateToastDialog(panel.activity, JarUtils.getResources().getString(R.string.login_button_height));
					RouteGuideController.getInstance().dismissLoading();
				}
				break;
			}
			}
			break;
		}
		}
	}
}
