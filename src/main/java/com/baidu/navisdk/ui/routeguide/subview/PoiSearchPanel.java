/*
 * Runs category searches for places around a point during route guidance, draws the hits on the
 * map and lets the user add one as a via point. A click on one of four category rows sets
 * catalogId and searchType, and startCatalogSearch then sends an asynchronous query.
 * SearchResultObserver gets the outcome and calls back into updateMapLayer and the locate button.
 * selectPoi shows a single result, and a click on its info row adds that result as a via point.
 * The constructor registers the observer with the shared searcher, and destroy removes it again
 * and detaches the view.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.LocationProvider;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zalrolia.mobile.custormer.R;

import java.util.ArrayList;

public class PoiSearchPanel extends BaseSubView implements View.OnClickListener {
	
	/**
	 * Stays -1 until a category row is clicked, then holds that row's index from 0 to 3. It is
	 * passed to the searcher's cache update, and the value 3 widens the search radius.
	 */
	private int searchType = -1;
	
	/**
	 * 0--center the search on the current location
	 * otherwise--center the search on the current map
	 */
	int locationMode = 0;
	
	/**
	 * True while via-point selection is active. It decides whether back only fires the FSM event
	 * or also leaves selection, and which control setPanelMode shows.
	 */
	private boolean viaSelecting = false;
	/**
	 * Package-private so SearchResultObserver can show toasts and check the network against this
	 * activity.
	 */
	Activity activity;
	
	private ViewGroup container;
	
	private View rootView;
	private LinearLayout backLayout;
	private TextView backText;
	private LinearLayout searchLayout;
	private RelativeLayout item0Layout;
	private ImageView item0Icon;
	private TextView item0Text;
	private RelativeLayout item1Layout;
	private ImageView item1Icon;
	private TextView item1Text;
	private RelativeLayout item2Layout;
	private ImageView item2Icon;
	private TextView item2Text;
	private RelativeLayout item3Layout;
	private ImageView item3Icon;
	private TextView item3Text;
	/**
	 * Three dividers that applyTheme recolours; a null entry is skipped.
	 */
	private View[] dividers;
	
	private RelativeLayout poiInfoLayout;
	private TextView poiInfoSubtitle;
	private TextView poiNameText;
	private ImageView closeButton;
	
	private LinearLayout viaButtonLayout;
	ImageButton locateButton;
	
	/**
	 * Set by the observer after a successful search. refreshSearch starts a new search only when
	 * this is true.
	 */
	boolean searchDone;
	
	/**
	 * Hex strings from a resource array, one for each category row; onClick turns entry n into
	 * catalogId. It must hold at least four entries, or a click on the last row goes out of
	 * bounds.
	 */
	private String[] catalogCodes;
	/**
	 * Circle of the latest search. The observer reuses it for the online retry, and
	 * centerMapOnPois centers on its middle.
	 */
	SearchCircle searchCircle;
	int catalogId;
	
	private String[] cancelTexts;
	
	/**
	 * The result picked in selectPoi and handed to addViaPoint. It is a fresh, empty SearchPoi if
	 * the index given was out of range.
	 */
	private SearchPoi selectedPoi;

	/**
	 * The observer keeps a reference to this panel so result events can update its fields and
	 * views.
	 */
	private BNPoiSearcherObserver observer = new SearchResultObserver(this);
	
	public PoiSearchPanel(Activity activity, ViewGroup container, PanelListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.container = container;
		// Inflated without a parent; it is only attached to the container at the end of the
		// constructor.
		rootView = JarUtils.inflate(activity, R.layout.address_add_new, null);
		backLayout = (LinearLayout)rootView.findViewById(R.id.add_address);
		backText = (TextView)rootView.findViewById(R.id.lledit_search_content);
		searchLayout = (LinearLayout)rootView.findViewById(R.id.lledit_location_content);
		item0Layout = (RelativeLayout)rootView.findViewById(R.id.lledit_address);
		item0Icon = (ImageView)rootView.findViewById(R.id.lledit_head_icon);
		item0Text = (TextView)rootView.findViewById(R.id.lledit_location_text);
		item1Layout = (RelativeLayout)rootView.findViewById(R.id.lledit_schoolname);
		item1Icon = (ImageView)rootView.findViewById(R.id.lledit_back_icon);
		item1Text = (TextView)rootView.findViewById(R.id.lledit_school_text);
		item2Layout = (RelativeLayout)rootView.findViewById(R.id.lledit_schoolcode);
		item2Icon = (ImageView)rootView.findViewById(R.id.lledit_address_icon);
		item2Text = (TextView)rootView.findViewById(R.id.lledit_address_text);
		item3Layout = (RelativeLayout)rootView.findViewById(R.id.lledit_schoolpassword);
		item3Icon = (ImageView)rootView.findViewById(R.id.lledit_lox);
		item3Text = (TextView)rootView.findViewById(R.id.lledit_tlinesx);
		dividers = new View[3];
		dividers[0] = rootView.findViewById(R.id.lledit_twoline2);
		dividers[1] = rootView.findViewById(R.id.lledit_twoline3);
		dividers[2] = rootView.findViewById(R.id.lledit_twoline4);
		poiInfoLayout = (RelativeLayout)rootView.findViewById(R.id.lledit_twoline5);
		poiInfoSubtitle = (TextView)rootView.findViewById(R.id.lledit_semes_text);
		poiNameText = (TextView)rootView.findViewById(R.id.lledit_address_semester_text);
		closeButton = (ImageView)rootView.findViewById(R.id.lledit_address_semester);

		viaButtonLayout = (LinearLayout)rootView.findViewById(R.id.lledit_lo_location_content);
		
		poiInfoLayout.setVisibility(View.GONE);
		// Must run after viaButtonLayout and backLayout are looked up, because setPanelMode
		// returns without effect while either is null. It starts in the mode where the back
		// control is shown.
		this.setPanelMode(false);

		this.locateButton = (ImageButton)rootView.findViewById(R.id.lledit_lo_location);
		// The locate button stays hidden and unclickable until a search succeeds. The observer
		// then makes it clickable and shows it.
		this.locateButton.setVisibility(View.INVISIBLE);
		this.locateButton.setClickable(false);
		// Needs locateButton assigned first, since setButtonImage uses it directly.
		this.setButtonImage(R.drawable.framework_icon_green_add_back);
		
		this.locateButton.setOnClickListener(new LocateButtonClickListener(this));
		catalogCodes = JarUtils.getResources().getStringArray(R.array.finish);
		cancelTexts = JarUtils.getResources().getStringArray(R.array.cancel);
		
		backLayout.setOnClickListener(this);
		item0Layout.setOnClickListener(this);
		item1Layout.setOnClickListener(this);
		item2Layout.setOnClickListener(this);
		item3Layout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		poiInfoLayout.setOnClickListener(this);
		viaButtonLayout.setOnClickListener(this);

        // Registers with the shared searcher, which delivers search events to this panel until
        // destroy deletes the observer.
        BNPoiSearcher.getInstance().setObserver(observer);
        
		searchDone = false;
        container.addView(rootView);
	}

	/**
	 * Called by the observer with the results. It rebuilds the searcher's background cache from
	 * each result's view point and refreshes map layer 4. An empty list instead clears the cache
	 * and the layer and leaves the map where it is.
	 */
	void updateMapLayer(ArrayList<SearchPoi> listPoint) {
		LogUtil.e("RouteGuide", "updateBkgLayer()");
		ArrayList<GeoPoint> viewPts = new ArrayList<GeoPoint>();
		viewPts.clear();
		if (listPoint.size() == 0) {
			BNPoiSearcher.getInstance().updateBkgCache(viewPts, searchType);
			BNPoiSearcher.getInstance().clearBkgCache();
			MapController.getInstance().clearLayer(4);
		} else {
			for (SearchPoi poi : listPoint) {
				viewPts.add(poi.mViewPoint);
			}
			BNMapController.getInstance().showLayer(4, true);
			BNPoiSearcher.getInstance().updateBkgCache(viewPts, searchType);
			BNMapController.getInstance().updateLayer(4);
			// Only non-empty results move the map.
			centerMapOnPois(listPoint);
		}
	}
	
	/**
	 * Centers the map on the middle of the last search circle, not on the results, at level 15
	 * with no tilt or offset, over 500 ms. The center is converted through JNITools.LL2MC and read
	 * back from the MCx and MCy keys. If the map has no status, null is passed to setMapStatus as
	 * it is.
	 */
	private void centerMapOnPois(ArrayList<SearchPoi> listPoint) {
		MapStatus ms = MapController.getInstance().getMapStatus();
		if (ms != null) {
			double dLLX = searchCircle.mCenter.getLongitudeE6() / 100000.0;
			double dLLY = searchCircle.mCenter.getLatitudeE6() / 100000.0;
			Bundle g2m = JNITools.LL2MC(dLLX, dLLY);
			ms._CenterPtX = g2m.getInt("MCx");
			ms._CenterPtY = g2m.getInt("MCy");
			ms._Level = 15;
			ms._Rotation = 1;
			ms._Overlooking = 0;
			ms._Xoffset = 0;
			ms._Yoffset = 0;
		}
		MapController.getInstance().setMapStatus(ms, 500);
	}
	
	/**
	 * Edit mode shows the via-selection control and hides back; otherwise the reverse. The hidden
	 * control stays INVISIBLE, so the layout keeps its space.
	 */
	private void setPanelMode(boolean isEditMode) {
		if (viaButtonLayout == null || backLayout == null) {
			return;
		}

		if (isEditMode) {
			viaButtonLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.INVISIBLE);
		} else {
			viaButtonLayout.setVisibility(View.INVISIBLE);
			backLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Works out the center, radius, result count and net mode for the current catalogId, then
	 * starts an asynchronous search. The loading indicator shown here is dismissed by the observer
	 * or, on early failure, right here.
	 */
	private void startCatalogSearch() {
		if (poiInfoLayout != null) {
			poiInfoLayout.setVisibility(View.GONE);
		}
		RouteGuideController.getInstance().showLoading(JarUtils.getResources().getString(R.string.login_title_margin_left));
		// Drops any query still in flight before the new one starts.
		BNPoiSearcher.getInstance().cancelQuery();
		GeoPoint centerPoint = new GeoPoint();
		int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
		// Mode 0 uses the device location and falls back to the screen center when that is
		// invalid. Any other mode uses the screen center. The center's y is measured without the
		// status bar: height 1920 and status bar 60 give y = 930.
		if (locationMode == 0) {
			centerPoint = LocationProvider.getInstance().getCurrentLocation();
			if (!centerPoint.isValid()) {
				centerPoint = MapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity)/2, (ScreenUtil.getHeight(activity) - statusBarHeight)/2);
			}
		}else {
			centerPoint = MapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity)/2, (ScreenUtil.getHeight(activity) - statusBarHeight)/2);
		}
		// A 5000 radius for rows 0 to 2, and 60000 for row 3.
		int radius = 5000;
		if (searchType == 3) {
			radius = 60000;
		}
		searchCircle = new SearchCircle(centerPoint, radius);
		// The searcher created for argument 0 decides the mode. If it exists, the search runs with
		// net mode 0 and up to 100 results; otherwise it runs with net mode 1 and up to 20.
		boolean isSupportLocalSearch = BNPoiSearcher.getInstance().isCreateSuccess(0);
		LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
		int netMode = 1;
		if (isSupportLocalSearch) {
			netMode = 0;
			LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
		} else {
			LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
			
		}
		int poiCount = 0;
		switch(netMode) {
		case 0:
			poiCount = 100;
			break;
		case 1:
			poiCount = 20;
			break;
		default :
			break;
			
		}
		// Only net mode 1 needs the network. Without it, a toast is shown and loading is dismissed
		// without searching.
		if (!NetworkUtils.isNetworkAvailable(activity)
				&& netMode == 1) {
			TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(R.string.login_button_width));
			RouteGuideController.getInstance().dismissLoading();
		} else {
			LogUtil.e("RouteGuide", "searchSpace by catalog:" + catalogId + " center:" + searchCircle + " in netMode:" + netMode);
			boolean ret = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(catalogId, searchCircle, poiCount, netMode);
			// A rejected call produces no result event, so the loading indicator is dismissed
			// here.
			if (!ret) {
				RouteGuideController.getInstance().dismissLoading();
			}
		}
	}
	
	private void addViaPoint() {
		// Uses whatever selectPoi last stored; before any call to selectPoi this is null. A
		// failure is only logged.
		boolean ret = LocationProvider.getInstance().addViaPoint(selectedPoi);
		if (!ret) {
			LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
		}
	}

	private void zoomToRoute() {
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}
	
	/**
	 * Fires the FSM back event, then hides via selection and clears the results before resetting
	 * the flag and bringing back the back control.
	 */
	private void exitViaSelection() {
		RouteGuideFSM.getInstance().run("[返回]按钮点击");
		RouteGuideController.getInstance().hideViaSelection();
		RouteGuideController.getInstance().clearPoiResults();
		viaSelecting = false;
		setPanelMode(viaSelecting);
	}
	
    /**
     * Needs locateButton to be non-null; unlike setButtonVisibility, there is no check.
     */
    public void setButtonImage(int iResId){
    	this.locateButton.setImageDrawable(JarUtils.getResources().getDrawable(iResId));
    }

    public void setButtonVisibility(boolean isVisible){
    	if (this.locateButton != null) {
			if (isVisible) {
				this.locateButton.setVisibility(View.VISIBLE);
			} else {
				// Hiding uses GONE, while the constructor's initial hide uses INVISIBLE.
				this.locateButton.setVisibility(View.GONE);
			}
		}
    }
    
    /**
     * Centers the map on result poiIndex from the shared PoiSearchModel over 300 ms, keeping the
     * zoom level, and shows its name in the info row. If the list is null or the index is past the
     * end, nothing is shown and selectedPoi is left empty. A negative index passes the check and
     * fails in get.
     */
    public void selectPoi(int poiIndex) {
		final int KAnimationTime = 300;
		LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);

		PoiSearchModel model = (PoiSearchModel) NaviDataEngine
				.getInstance().getModel("PoiSearchModel");
		selectedPoi = new SearchPoi();
		// For a list of 3, only indices up to 2 pass; an empty list rejects every index from 0 up.
		if (model.getPoiList() != null
				&& poiIndex <= model.getPoiList().size() - 1) {
			selectedPoi = model.getPoiList().get(poiIndex);
			MapStatus ms = MapController.getInstance().getMapStatus();
			if (ms != null) {
				double dLLX = selectedPoi.mViewPoint.getLongitudeE6() / 100000.0;
				double dLLY = selectedPoi.mViewPoint.getLatitudeE6() / 100000.0;
				Bundle g2m = JNITools.LL2MC(dLLX, dLLY);
				ms._CenterPtX = g2m.getInt("MCx");
				ms._CenterPtY = g2m.getInt("MCy");
				ms._Rotation = 1;
				ms._Overlooking = 0;
				ms._Xoffset = 0;
				ms._Yoffset = 0;
			}
			MapController.getInstance().setMapStatus(ms, KAnimationTime);
			poiInfoLayout.setVisibility(View.VISIBLE);
			// Reapplies the mode for the current via flag, so the info row's surroundings match
			// the selection state.
			setPanelMode(viaSelecting);
			closeButton.setVisibility(View.VISIBLE);
			poiNameText.setText(selectedPoi.mName);
		} 
	}

    /**
     * Swaps backgrounds, icons and text colours between day and night resources. It returns
     * without any change if any of the checked views is null, so a partly built panel is left as
     * it is.
     */
    public void applyTheme(boolean isDayMode) {
    	if (backLayout == null || locateButton == null
				|| searchLayout == null || poiInfoLayout == null) {
			return;
		}
    	if (item0Text ==null || item1Text == null || item2Text == null || item3Text ==null) {
			return;
		}
    	if (poiInfoSubtitle ==null || poiNameText ==null || backText == null) {
			return;
		}
    	Drawable bg = null;
    	bg = isDayMode ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) 
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn);
    	backLayout.setBackgroundDrawable(bg);
    	bg = isDayMode ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) 
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn);
    	locateButton.setBackgroundDrawable(bg);
    	if (locateButton.isClickable()) {
    		locateButton.setImageDrawable(isDayMode ? 
            		JarUtils.getResources().getDrawable(R.drawable.framework_icon_green_add_press) 
            		: JarUtils.getResources().getDrawable(R.drawable.framework_icon_green_add_back));
		} else {
			locateButton.setImageDrawable(isDayMode ? 
            		JarUtils.getResources().getDrawable(R.drawable.framework_icon_green_add_press) 
            		: JarUtils.getResources().getDrawable(R.drawable.framework_icon_green_add_back));
		}
    	bg = isDayMode ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd)
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn);
    	searchLayout.setBackgroundDrawable(bg);
    	bg = isDayMode ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd)
				: JarUtils.getResources().getDrawable(R.drawable.arrow_btn);
    	poiInfoLayout.setBackgroundDrawable(bg);
    	
    	Drawable bgLeft = isDayMode ?
  						JarUtils.getResources().getDrawable(R.drawable.left_menu_my_order_selector) 
  						: JarUtils.getResources().getDrawable(R.drawable.left_menu_my_wallet_selector);
		item0Layout.setBackgroundDrawable(bgLeft);
		bgLeft = isDayMode ?
						JarUtils.getResources().getDrawable(R.drawable.left_menu_my_order_selector) 
						: JarUtils.getResources().getDrawable(R.drawable.left_menu_my_wallet_selector);
		item1Layout.setBackgroundDrawable(bgLeft);
		bgLeft = isDayMode ?
						JarUtils.getResources().getDrawable(R.drawable.left_menu_my_order_selector) 
						: JarUtils.getResources().getDrawable(R.drawable.left_menu_my_wallet_selector);
		item3Layout.setBackgroundDrawable(bgLeft);
		bgLeft = isDayMode ?
						JarUtils.getResources().getDrawable(R.drawable.left_menu_my_order_selector) 
						: JarUtils.getResources().getDrawable(R.drawable.left_menu_my_wallet_selector);
		item2Layout.setBackgroundDrawable(bgLeft);

		// Colours are ARGB ints with full alpha. The name line and the subtitle use their own
		// colour pairs.
		int textColorDay = 0xFF3F484B;
		int textColorNight = 0xFF88969E;
		int textColor = isDayMode ? textColorDay : textColorNight; 
		item0Text.setTextColor(textColor);
		item1Text.setTextColor(textColor);
		item3Text.setTextColor(textColor);
		item2Text.setTextColor(textColor);
		textColorDay = 0xFF3F484B;
		textColorNight = 0xFF7D8487;
		textColor = isDayMode ? textColorDay : textColorNight;
		poiInfoSubtitle.setTextColor(textColor);
		textColorDay = 0xFF333333;
		textColorNight = 0xFFB2DDC1;
		textColor = isDayMode ? textColorDay : textColorNight;
		poiNameText.setTextColor(textColor);
    	
		item1Icon.setImageDrawable(isDayMode ? 
        		JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_updata_press) 
        		: JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_updata_back));
		item0Icon.setImageDrawable(isDayMode ? 
        		JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_log_press) 
        		: JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_log_back));
		item2Icon.setImageDrawable(isDayMode ? 
        		JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_campusing_press) 
        		: JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_campusing_back));
		item3Icon.setImageDrawable(isDayMode ? 
        		JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_clause_skip_press)
        		: JarUtils.getResources().getDrawable(R.drawable.framework_mine_icon_clause_skip_back));
		textColorDay = 0xFF3F484B;
		textColorNight = 0xFF88969E;
		textColor = isDayMode ? textColorDay : textColorNight;
		backText.setTextColor(textColor);
		
        for (int i = 0; i < dividers.length; i++) {
			if (dividers[i] != null) {
				dividers[i].setBackgroundDrawable(isDayMode ? JarUtils
						.getResources().getDrawable(R.drawable.screen_aciton_divider_line)
						: JarUtils.getResources().getDrawable(
								R.drawable.screen_aciton_divider_line_night));
			}
		}
	}

	/**
	 * Detaches the root view and nulls it, so later onShow and onHide calls change nothing. It
	 * then unregisters the observer so the searcher stops calling into this panel.
	 */
	public void destroy() {
		if (container != null && rootView != null) {
			container.removeView(rootView);
			rootView = null;
		}
		BNPoiSearcher.getInstance().deleteObserver(observer);
	}
	
	@Override
	protected void onShow() {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
		super.onShow();
	}
	
	@Override
	protected void onHide() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
		super.onHide();
	}
	
	/**
	 * Reruns the last category search with the stored catalogId and searchType. It does nothing
	 * until a search has succeeded.
	 */
	public void refreshSearch() {
		if (searchDone) {
			startCatalogSearch();
		}
	}
	
	/**
	 * Enters via selection: switches to edit mode, zooms to the whole route, then resets and shows
	 * layer 3, shows layer 4 and hides layer 14.
	 */
	public void startViaSelection() {
		//select via points mode
		viaSelecting = true;
		setPanelMode(viaSelecting);
		zoomToRoute();
		MapController.getInstance().resetLayer(3);
		MapController.getInstance().showLayer(3, true);
		MapController.getInstance().showLayer(4, true);
		MapController.getInstance().showLayer(14, false);
	}
	
	/**
	 * Outside via selection, only the FSM back event is fired. Inside it, exitViaSelection fires
	 * the same event and also clears the selection state and the results.
	 */
	public void onBackClicked() {
		if (viaSelecting) {
			exitViaSelection();
		} else {
			RouteGuideFSM.getInstance().run("[返回]按钮点击");
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.add_address == id) {
			onBackClicked();
		} else if (R.id.lledit_address == id) {
			// The resource string is read as hex, so an entry "1A" gives catalogId 26. A non-hex
			// entry, or one beyond the int range, throws NumberFormatException.
			catalogId = Integer.decode("0x"+ catalogCodes[0]);
			searchType = 0;
			startCatalogSearch();
		} else if (R.id.lledit_schoolname == id) {
			catalogId = Integer.decode("0x"+ catalogCodes[1]);
			searchType = 1;
			startCatalogSearch();
		} else if (R.id.lledit_schoolcode == id) {
			catalogId = Integer.decode("0x"+ catalogCodes[2]);
			searchType = 2;
			startCatalogSearch();
		} else if (R.id.lledit_schoolpassword == id) {
			catalogId = Integer.decode("0x"+ catalogCodes[3]);
			searchType = 3;
			startCatalogSearch();
		} else if (R.id.lledit_address_semester == id) {
			// Hides the info row but keeps selectedPoi, so a later add still uses it.
			poiInfoLayout.setVisibility(View.GONE);
		} else if (R.id.lledit_twoline5 == id) {
			//添加经停点
			addViaPoint();
		} else if (R.id.lledit_lo_location_content == id) {
			exitViaSelection();
		}
	}
}
