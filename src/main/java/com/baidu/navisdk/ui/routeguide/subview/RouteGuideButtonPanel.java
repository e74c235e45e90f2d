/*
 * Builds and drives the route-guidance button row over the guide view. The constructor looks up
 * each view by id, picks its first icons and visibility from BNavConfig's locate mode and feature
 * flags, and attaches click listeners that call back into the panel's package-level methods. A few
 * fields hold the panel's state: the pause state, the speed step, the road-condition flag and the
 * day flag. Icon updates read these fields, so show, setNightMode and the click handlers redraw
 * from the same values. show and hide attach their animation only to views whose visibility is
 * about to change, then hand over to BaseSubView. In locate mode 2 the constructor sets up the
 * pause logo and the speed button; in any other mode it sets up the net refresh and road-condition
 * buttons instead.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.LocationProvider;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zalrolia.mobile.custormer.R;

public class RouteGuideButtonPanel extends BaseSubView {
    private CompassView compassView;
    private ImageButton primaryButton;
    private OverviewView overviewView;
    private ImageButton logoButton;
    private ImageButton bottomButton;

    /**
     * Holds which of the three primary icons setButtonIcon last applied, as 1, 2 or 3. It stays 0
     * until a call passes one of those drawable ids.
     */
    int selectedType;
    private ImageButton speedButton;
    /**
     * Speed step from 1 to 3. cycleGuidanceSpeed advances it, and setNightMode reads it to choose
     * the icon. It starts at 1 to match the icon the constructor sets.
     */
    private int speedState = 1;
    /**
     * Is 1 while guidance runs and 2 after togglePause has paused it. In locate mode 2, show and
     * setNightMode choose the logo icon from this value.
     */
    private int pauseState = 1;
    /**
     * Starts true, so the constructor always chooses day icons. Only setNightMode changes it, and
     * every icon choice reads it.
     */
    private boolean isDayMode = true;   //是否是白天
    private ImageButton roadConditionButton;  //road condition button
    /**
     * Mirrors the stored NAVI_ITS_ON_OFF preference. toggleItsMode switches traffic on or off only
     * when this field and the stored value agree.
     */
    private boolean isItsEnabled = false;
    /**
     * Both of the first two setButtonIcon branches share this flag, so whichever of them runs
     * first logs its event and neither logs again.
     */
    private boolean statisticsPending = true;   //statistics sent only once
    private ProgressBar loadingBar;
    /**
     * Looked up only when the locate mode isn't 2. It stays null otherwise, which is why every
     * later use checks it for null.
     */
    private ImageButton netRefreshButton;
    Context context;
    /**
     * Helper layout for the net refresh guide. Like the button, it is set only outside locate mode
     * 2.
     */
    LinearLayout netRefreshLayout;
    private ImageView netRefreshIcon;

    /**
     * The guide view must contain every id looked up here. The primary, overview and bottom views
     * start hidden until show runs.
     */
    public RouteGuideButtonPanel(Context context, View guide, PanelListener listener) {
        this.context = context;
        this.listener = listener;
        compassView = new CompassView(context, guide);
        primaryButton = (ImageButton) guide.findViewById(R.id.button_next_action);
        primaryButton.setVisibility(View.INVISIBLE);
        loadingBar = (ProgressBar) guide.findViewById(R.id.progress_primary);
        loadingBar.setVisibility(View.GONE);
        // The listeners receive this panel, so they can reach the package-level methods below.
        primaryButton.setOnClickListener(new PrimaryClickListener(this, context));
        overviewView = new OverviewView(context, guide);
        overviewView.getView().setVisibility(View.INVISIBLE);
        overviewView.setCallback(new OverviewClickListener(this));
        logoButton = (ImageButton) guide.findViewById(R.id.title_logo);
        logoButton.setOnClickListener(new LogoClickListener(this, context));
        // In locate mode 2 the logo gets the same icon that togglePause uses for the running state
        // and is shown. In other modes it gets a plain image and stays hidden.
        if (BNavConfig.pRGLocateMode == 2) {
            logoButton.setImageDrawable(isDayMode ? JarUtils
                    .getResources().getDrawable(R.drawable.logo_douban) : JarUtils
                    .getResources().getDrawable(R.drawable.logo_dropbox));
            logoButton.setVisibility(View.VISIBLE);
        } else {
            logoButton.setImageDrawable(isDayMode ? JarUtils
                    .getResources().getDrawable(R.drawable.order_detial_background2) : JarUtils
                    .getResources().getDrawable(R.drawable.order_detial_background3));
            logoButton.setVisibility(View.INVISIBLE);
        }

        speedButton = (ImageButton) guide.findViewById(R.id.btn_speed);
        // Icon for speed step 1, matching the initial value of speedState.
        speedButton.setImageDrawable(isDayMode ? JarUtils
                .getResources().getDrawable(R.drawable.seleter_pay_person_right_selector) : JarUtils
                .getResources().getDrawable(R.drawable.shadow));
        speedButton.setOnClickListener(new SpeedButtonClickListener(this, context));
        if (BNavConfig.pRGLocateMode == 2) {
            speedButton.setVisibility(View.VISIBLE);
        } else {
            speedButton.setVisibility(View.INVISIBLE);
            //net refresh button
            netRefreshButton = (ImageButton) guide.findViewById(R.id.btn_net_refresh);
            netRefreshLayout = (LinearLayout) guide.findViewById(R.id.layout_net_refresh_helper);
            netRefreshIcon = (ImageView) guide.findViewById(R.id.net_refresh_icon);
            if (BNavConfig.pRGNetRefreshEnable) {
                netRefreshButton.setBackgroundDrawable(isDayMode ? JarUtils
                        .getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils
                        .getResources().getDrawable(R.drawable.arrow_btn));
                netRefreshButton.setImageDrawable(isDayMode ? JarUtils
                        .getResources().getDrawable(R.drawable.pay_icon) : JarUtils
                        .getResources().getDrawable(R.drawable.pay_xianjin_icon));
                netRefreshButton.setVisibility(View.VISIBLE);
                // The newbie-guide flag defaults to true. The helper layout therefore appears
                // until false is stored under that key, and the icon's listener is handed the
                // helper.
                PreferenceHelper helper = PreferenceHelper.getInstance(context.getApplicationContext());
                if (helper.getBoolean("sp_net_refresh_newbie_guide", true)) {
                    netRefreshLayout.setVisibility(View.VISIBLE);
                    netRefreshIcon.setOnClickListener(new NetRefreshGuideClickListener(this, helper));
                }
                netRefreshButton.setOnClickListener(new NetRefreshButtonClickListener(this));
            } else {
                // When the feature flag is off, the button and its helper layout are both hidden
                // from the start.
                netRefreshButton.setVisibility(View.INVISIBLE);
                netRefreshLayout.setVisibility(View.INVISIBLE);
            }
            // Road-condition setup happens only in this branch, so roadConditionButton stays null
            // in locate mode 2 and every method that uses it skips it.
            initRoadConditionButton(guide);
        }
        // Stays hidden until show makes it visible.
        bottomButton = (ImageButton) guide.findViewById(R.id.btn_show_network_location);
        bottomButton.setOnClickListener(new BottomClickListener(this));
        bottomButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Flips between running (1) and paused (2). It tells the guider to pause or resume, logs a
     * separate event for each direction and swaps the logo to the matching icon. Any other
     * pauseState value does nothing.
     */
    private void togglePause(Context context) {
        if (pauseState == 1) {
            BNStatisticsManager.onEvent(context, "10116", "10116");
            BNRouteGuider.getInstance().pauseRouteGuide();
            logoButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_email) : JarUtils.getResources().getDrawable(R.drawable.logo_evernote));
            pauseState = 2;
        } else if (pauseState == 2) {
            BNStatisticsManager.onEvent(context, "10117", "10117");
            BNRouteGuider.getInstance().resumeRouteGuide();
            logoButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_douban) : JarUtils.getResources().getDrawable(R.drawable.logo_dropbox));
            pauseState = 1;
        }
    }

    /**
     * Runs only when road condition is enabled. It reads the stored traffic flag once, logs which
     * state guidance starts in and draws the button from that flag.
     */
    private void initRoadConditionButton(View guide) {
        if (BNavConfig.pRGRoadConditionEnable) {
            roadConditionButton = (ImageButton) guide.findViewById(R.id.btn_road_condition);
            isItsEnabled = PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false);
            if (isItsEnabled) {
                BNStatisticsManager.onEvent(context, "10153", "10153");
            } else {
                BNStatisticsManager.onEvent(context, "10154", "10154");
            }
            //show road condition icon and listener
            updateRoadConditionIcon();
            roadConditionButton.setOnClickListener(new RoadConditionClickListener(this));
            // Hiding the logo here agrees with show, hide and setLogoVisible, which leave the logo
            // untouched in locate mode 1 while this feature is on.
            logoButton.setVisibility(View.INVISIBLE);
        }
    }

    // lets the listeners of this package reach the private togglePause
    static void invokeTogglePause(RouteGuideButtonPanel panel, Context context) {
        panel.togglePause(context);
    }

    /**
     * Does not move the map itself. It only logs the event and starts RouteGuideController's timer
     * with 60000.
     */
    private void requestLocationRefresh(Context context) {
        BNStatisticsManager.onEvent(context, "10139", "10139");
        RouteGuideController.getInstance().startTimer(60000);
    }

    // lets the listeners of this package reach the private requestLocationRefresh
    static void invokeRequestLocationRefresh(RouteGuideButtonPanel panel, Context context) {
        panel.requestLocationRefresh(context);
    }

    private void refreshCompass() {
        compassView.refresh();
    }

    private void refreshOverview() {
        overviewView.refresh();
    }

    // 切换导航速度
    final void cycleGuidanceSpeed() {
        switch (speedState) {
            case 1:
                BNRouteGuider.getInstance().setGuidanceSpeed(20);
                speedButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.share_vp_back) : JarUtils.getResources().getDrawable(R.drawable.single));
                speedState = 2;
                break;
            case 2:
                BNRouteGuider.getInstance().setGuidanceSpeed(40);
                speedButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.single_pre) : JarUtils.getResources().getDrawable(R.drawable.sms_icon));
                speedState = 3;
                break;
            case 3:
                // The third press steps back by the 60 the first two added, so the cycle returns to
                // state 1 with the state 1 icon and its speed.
                BNRouteGuider.getInstance().setGuidanceSpeed(-60);
                speedButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.seleter_pay_person_right_selector) : JarUtils.getResources().getDrawable(R.drawable.shadow));
                speedState = 1;
                break;
            default:
                break;
        }
    }

    final void clearState() {

    }

    // 回到定位点 把地图中心设为自车位置点
    final void centerMapOnCurrentLocation() {
        // Precondition: LocationProvider must return a current point, because its coordinates are
        // read below without a check.
        GeoPoint gPos = LocationProvider.getInstance().getCurrentPoint();
        com.baidu.nplatform.comapi.basestruct.MapStatus ms = MapController.getInstance().getMapStatus();
        // If no map status is available, the map stays where it is.
        if (ms != null) {
            // Clears rotation, overlooking and the X/Y offsets before re-centring, so the centre
            // point isn't drawn shifted or on a turned map.
            ms._Rotation = 0;
            ms._Overlooking = 0;
            ms._Xoffset = 0;
            ms._Yoffset = 0;
            // LL2MC converts the scaled longitude and latitude to map coordinates and returns them
            // in a Bundle under MCx and MCy.
            Bundle g2m = JNITools.LL2MC(
                    gPos.getLongitudeE6() / 100000d,
                    gPos.getLatitudeE6() / 100000d);

            ms._CenterPtX = g2m.getInt("MCx");
            ms._CenterPtY = g2m.getInt("MCy");

            // Applies the edited status with 300 as the second argument.
            MapController.getInstance().setMapStatus(ms,
                    300);
        }
    }

    // toggle its state
    final void toggleItsMode() {
        // The branches act only when the field and the stored preference agree. Both off turns
        // traffic on and both on turns it off. If they disagree, neither branch runs, but the
        // final event and the icon redraw still happen.
        if (!isItsEnabled && !PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)) {
            //enable its
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Traffic is enabled and its layer shown before the flag is saved, so the
                // preference records on only after the map calls have been made.
                MapController.getInstance().setTrafficEnabled(true);
                MapController.getInstance().showTrafficLayer(true);

                //control on off in the ui
                PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", true);
                isItsEnabled = true;
                TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.left_memu_image_margin_top));
                BNStatisticsManager.onEvent(context, "10153", "10153");
            } else {
                TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.number_size));
                isItsEnabled = false;
            }
        } else if (isItsEnabled && PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)) {
            //close its
            MapController.getInstance().showTrafficLayer(false);
            //control on off in the ui
            PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", false);
            isItsEnabled = false;
            TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.left_memu_image_exit_margin_left));
            BNStatisticsManager.onEvent(context, "10154", "10154");
        }
        // Logged on every call, whichever branch ran.
        BNStatisticsManager.onEvent(context, "10152", "10152");
        // Redraws from isItsEnabled, which now holds the result of this call.
        updateRoadConditionIcon();
    }

    /**
     * Does nothing while roadConditionButton is null, which happens in locate mode 2 or with the
     * feature off. Otherwise it picks the on or off icon from the current day or night set.
     */
    private void updateRoadConditionIcon() {
        if (roadConditionButton != null) {
            if (isItsEnabled) {
                roadConditionButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.coupon) : JarUtils.getResources().getDrawable(R.drawable.coupon2));
            } else {
                roadConditionButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.cancel_btn_pre) : JarUtils.getResources().getDrawable(R.drawable.common_listview_headview_red_arrow));
            }
        }
    }

    /**
     * Takes one of three drawable ids as a key. It shows that drawable by day or a paired drawable
     * by night and records 1, 2 or 3 in selectedType. Any other id leaves both the button and
     * selectedType unchanged.
     */
    public void setButtonIcon(int res) {
        if (res == R.drawable.logo_wechatmoments) {
            primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_wechatmoments) : JarUtils.getResources().getDrawable(R.drawable.logo_whatsapp));
            selectedType = 1;
            // The event id depends on the locate mode. Clearing statisticsPending below means this
            // fires at most once per panel.
            if (statisticsPending && context != null) {
                if (BNavConfig.pRGLocateMode == 2) {
                    BNStatisticsManager.onEvent(context, "10123", "10123");
                } else {
                    BNStatisticsManager.onEvent(context, "10129", "10129");
                }
                statisticsPending = false;
            }
        } else if (res == R.drawable.pay_yue_icon) {
            primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.pay_yue_icon) : JarUtils.getResources().getDrawable(R.drawable.pay_zhifubao_icon));
            selectedType = 2;
            if (statisticsPending && context != null) {
                if (BNavConfig.pRGLocateMode == 2) {
                    BNStatisticsManager.onEvent(context, "10121", "10121");
                } else {
                    BNStatisticsManager.onEvent(context, "10127", "10127");
                }
                statisticsPending = false;
            }
        } else if (res == R.drawable.next_btn) {
            primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.next_btn) : JarUtils.getResources().getDrawable(R.drawable.no));
            selectedType = 3;
        }
    }

    public void setLogoVisible(boolean isVisible) {
        // In locate mode 1 with road condition on, the logo is kept hidden and these calls are
        // ignored.
        if (BNavConfig.pRGRoadConditionEnable && BNavConfig.pRGLocateMode == 1) {
            return;
        }
        if (logoButton != null) {
            if (isVisible) {
                logoButton.setVisibility(View.VISIBLE);
            } else {
                // Hiding here uses GONE, unlike hide, which uses INVISIBLE. The logo therefore
                // also gives up its layout space.
                logoButton.setVisibility(View.GONE);
            }
        }
    }

    public void setNetRefreshVisible(boolean isVisible) {
        // Null in locate mode 2, so the call does nothing there. Hiding also hides the newbie
        // helper layout, while showing leaves that layout alone.
        if (netRefreshButton != null) {
            if (isVisible) {
                netRefreshButton.setVisibility(View.VISIBLE);
            } else {
                netRefreshButton.setVisibility(View.INVISIBLE);
                if (netRefreshLayout != null) {
                    netRefreshLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Refreshes the compass and then the overview; no other panel state changes.
     */
    public void refreshAll() {
        refreshCompass();
        refreshOverview();
    }

    public void setRoadConditionVisible(boolean isVisible) {
        // Ignored when the road-condition button was never set up.
        if (roadConditionButton != null) {
            if (isVisible) {
                roadConditionButton.setVisibility(View.VISIBLE);
            } else {
                roadConditionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void show() {
        // One enter animation object is shared by every view. It is attached only to views not
        // already on screen, so views that are already visible don't replay it.
        Animation anim = JarUtils.loadAnimation(context, R.anim.pull_to_reshlist_progress_icon);
        compassView.show();
        if (!primaryButton.isShown()) {
            primaryButton.setAnimation(anim);
        }
        primaryButton.setVisibility(View.VISIBLE);
        if (!bottomButton.isShown()) {
            bottomButton.setAnimation(anim);
        }
        bottomButton.setVisibility(View.VISIBLE);
        if (!overviewView.getView().isShown()) {
            overviewView.getView().setAnimation(anim);
        }
        overviewView.show();
        // Skips the logo in locate mode 1 with road condition on, matching setLogoVisible.
        if (!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1) {
            if (!logoButton.isShown()) {
                logoButton.setAnimation(anim);
            }
            logoButton.setVisibility(View.VISIBLE);
        }

        // Reapplies the logo icon from pauseState, so the logo matches the pause state each time
        // the panel appears.
        if (BNavConfig.pRGLocateMode == 2) {
            if (1 == pauseState) {
                logoButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_douban) : JarUtils.getResources().getDrawable(R.drawable.logo_dropbox));
            } else {
                logoButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_email) : JarUtils.getResources().getDrawable(R.drawable.logo_evernote));
            }
            if (!speedButton.isShown()) {
                speedButton.setAnimation(anim);
            }
            speedButton.setVisibility(View.VISIBLE);
        } else {
            // Outside locate mode 2 the speed button stays hidden. The net refresh and
            // road-condition buttons appear only when their flags are on and their views exist.
            speedButton.setVisibility(View.INVISIBLE);
            //net refresh
            if (BNavConfig.pRGNetRefreshEnable) {
                if (netRefreshButton != null) {
                    if (!netRefreshButton.isShown()) {
                        netRefreshButton.setAnimation(anim);
                    }
                    netRefreshButton.setVisibility(View.VISIBLE);
                }
            }
            //road condition
            if (BNavConfig.pRGRoadConditionEnable) {
                if (roadConditionButton != null) {
                    if (!roadConditionButton.isShown()) {
                        roadConditionButton.setAnimation(anim);
                    }
                    roadConditionButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // BaseSubView's show runs last, after every child view has been set.
        super.show();
    }

    public void setPrimaryVisible(boolean isVisible) {
        if (isVisible) {
            primaryButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void hide() {
        // Mirrors show, with the exit animation attached only to views currently on screen.
        Animation fade = JarUtils.loadAnimation(context, R.anim.hyperspace_out);
        if (overviewView.getView().isShown()) {
            overviewView.getView().setAnimation(fade);
        }
        overviewView.hide();
        if (primaryButton.isShown()) {
            primaryButton.setAnimation(fade);
        }
        primaryButton.setVisibility(View.INVISIBLE);
        if (bottomButton.isShown()) {
            bottomButton.setAnimation(fade);
        }
        bottomButton.setVisibility(View.INVISIBLE);
        if (!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1) {
            if (logoButton.isShown()) {
                logoButton.setAnimation(fade);
            }
            logoButton.setVisibility(View.INVISIBLE);
        }
        if (BNavConfig.pRGLocateMode == 2) {
            if (speedButton.isShown()) {
                speedButton.setAnimation(fade);
            }
        }
        // The speed button is hidden in every mode but animated only in locate mode 2.
        speedButton.setVisibility(View.INVISIBLE);
        if (BNavConfig.pRGNetRefreshEnable) {
            if (netRefreshButton != null) {
                // Both the button and its helper layout must exist before either is animated or
                // hidden.
                if (netRefreshLayout != null) {
                    if (netRefreshButton.isShown()) {
                        netRefreshButton.setAnimation(fade);
                    }
                    if (netRefreshLayout.isShown()) {
                        netRefreshLayout.setAnimation(fade);
                    }
                    netRefreshButton.setVisibility(View.INVISIBLE);
                    netRefreshLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (BNavConfig.pRGRoadConditionEnable) {
            if (roadConditionButton != null) {
                if (roadConditionButton.isShown()) {
                    roadConditionButton.setAnimation(fade);
                }
                roadConditionButton.setVisibility(View.INVISIBLE);
            }
        }
        // BaseSubView's hide runs after every child view is hidden.
        super.hide();
    }

    public void setNightMode(boolean isDay) {
        // The flag is stored first, so helpers such as updateRoadConditionIcon read the new value
        // during the redraw below.
        this.isDayMode = isDay;
        // The redraw needs all five core views. If any of them is null, only the flag is stored.
        if (compassView != null && primaryButton != null && logoButton != null && overviewView != null && bottomButton != null) {


            // The primary icon follows the FSM state name, not selectedType. Car3D, North2D and
            // BrowseMap/SpaceSearch map to the three setButtonIcon icons, and any other state
            // keeps the current image.
            String state = RouteGuideFSM.getInstance().getCurrentState();
            primaryButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
            bottomButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
            if ("Car3D".equals(state)) {
                primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.logo_wechatmoments) : JarUtils.getResources().getDrawable(R.drawable.logo_whatsapp));
            } else if ("North2D".equals(state)) {
                primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.pay_yue_icon) : JarUtils.getResources().getDrawable(R.drawable.pay_zhifubao_icon));
            } else if ("BrowseMap".equals(state) || "SpaceSearch".equals(state)) {
                primaryButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(R.drawable.next_btn) : JarUtils.getResources().getDrawable(R.drawable.no));
            }
            logoButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
            // Uses the same mode and pauseState rule as the constructor, show and togglePause, so
            // the logo matches whichever of them ran last.
            if (BNavConfig.pRGLocateMode == 2) {
                if (1 == pauseState) {
                    logoButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.logo_douban) : JarUtils.getResources().getDrawable(R.drawable.logo_dropbox));
                } else {
                    logoButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.logo_email) : JarUtils.getResources().getDrawable(R.drawable.logo_evernote));
                }
            } else {
                logoButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.order_detial_background2) : JarUtils.getResources().getDrawable(R.drawable.order_detial_background3));
            }
            overviewView.updateStyle(isDay);
            if (speedButton != null) {
                speedButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
                // Same step-to-icon table as cycleGuidanceSpeed; a speedState outside 1–3 keeps
                // the current icon.
                switch (speedState) {
                    case 1:
                        speedButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.seleter_pay_person_right_selector) : JarUtils.getResources().getDrawable(R.drawable.shadow));
                        break;
                    case 2:
                        speedButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.share_vp_back) : JarUtils.getResources().getDrawable(R.drawable.single));
                        break;
                    case 3:
                        speedButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.single_pre) : JarUtils.getResources().getDrawable(R.drawable.sms_icon));
                        break;
                    default:
                        break;
                }
            }
            if (BNavConfig.pRGNetRefreshEnable) {
                if (netRefreshButton != null) {
                    netRefreshButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
                    netRefreshButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.pay_icon) : JarUtils.getResources().getDrawable(R.drawable.pay_xianjin_icon));
                }
            }
            // Restyles only a button that was actually set up, then redraws its on/off icon
            // through the shared helper.
            if (BNavConfig.pRGRoadConditionEnable) {
                if (roadConditionButton != null) {
                    roadConditionButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(R.drawable.auth_follow_cb_chd) : JarUtils.getResources().getDrawable(R.drawable.arrow_btn));
                    updateRoadConditionIcon();
                }
            }
            // The compass is restyled last, after all the buttons.
            compassView.updateStyle(isDay);
        }
    }

    public void release() {
    }

    public void setOverviewVisible(boolean isVisible) {
        // Passes the flag straight to the overview view without any animation.
        if (overviewView != null) {
            overviewView.setVisible(isVisible);
        }
    }
}
