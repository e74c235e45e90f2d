/*
 * Drives the home screen for sending a parcel: a looping picture banner, five order-status count
 * badges, a sender and recipient address card with a swap control, a weight stepper, and a next
 * button that leads to order submission. Two objects shared through the application instance carry
 * the order: saveIndexOrderInfo holds what the card shows, and orderParmInfo is the global order
 * that route planning, price requests and other screens read. Methods copy values between these
 * two objects in both directions. On resume it fetches order counts, redraws the card, and starts
 * a driving-route search when both parties have coordinates. The next button requests a price only
 * once addressDistance is no longer -1, and applyPriceAndSubmit then fills the global order and
 * opens the submit screen.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.activity.order.QuickOrderActivity;
import com.zalrolia.mobile.custormer.activity.order.SendAndRecipentInfoActivity;
import com.zalrolia.mobile.custormer.activity.order.SubmitOrderActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.bean.IndexOrderNumber;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.bean.SaveIndexOrderInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.utils.loopj.image.SmartImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Row of indicator dots, one per banner image, built in initBanners; the enabled child marks
	 * the banner currently on screen.
	 */
	private LinearLayout bannerPointGroup;
	private HomeBannerAdapter bannerAdapter;
	private RelativeLayout waitOrderLayout;// 待下单
	private RelativeLayout waitGetItemLayout;// 待取件
	private RelativeLayout waitSignItemLayout;// 待签收
	private RelativeLayout alreadySignOrderLayout;// 已签收
	private RelativeLayout cancelOrderLayout;// 撤销
	private TextView waitOrderNumberText;// 待下单数量
	private TextView waitGetItemNumberText;// 待取件数量
	private TextView waitSignItemNumberText;// 待签收数量
	private TextView alreadySignOrderNumberText;// 已签收数量
	private TextView cancelOrderNumberText;// 撤销数量
	/**
	 * Read by refreshOrderCounts without a null check, so it must be assigned before that method
	 * runs; nothing in this class assigns it.
	 */
	IndexOrderNumber orderCounts;// 订单状态数量实体类
	private SaveIndexOrderInfo saveIndexOrderInfo;// 封装首页地址信息的实体类
	private TextView sendPromptText;// 寄件引导
	private LinearLayout sendInfoLayout;// 派件人信息
	private TextView recipientPromptText;// 收件引导
	private LinearLayout recipientInfoLayout;// 收件人信息
	private RelativeLayout addressLayout;// 地址切换
	private ImageView reduceWeightButton;// 减小重量
	private ImageView addWeightButton;// 加大重量
	private TextView itemWeightText;// 物品重量
	/**
	 * Read by applyPriceAndSubmit, including its defaultCouponInfo, with no null checks; not
	 * assigned in this class.
	 */
	OrderReserverdPriceInfo orderPriceInfo;// 封装订单价格的实体类
	public int selectedIndex;
	private Button sendNextButton;// 下一步
	/**
	 * The "customer" preferences holding login_status and customerId; opened in initData and
	 * reopened in checkLoginStatus.
	 */
	private SharedPreferences prefs;// 持久化存储文件
	/**
	 * Application-wide order object shared with other screens; route planning, the weight stepper
	 * and the price request all read from or write to it.
	 */
	OrderParmInfo orderParmInfo;// 全局的实体类
	private RelativeLayout titleLayout;// 标题(menu)
	private LinearLayout showLayout;// 订单状态总布局
	private RelativeLayout emptyLayout;// 空展示布局
	private LinearLayout sendNameNumberLayout;// 派件电话姓名
	private TextView senderNameText;// 派件人姓名
	private TextView senderPhoneText;// 派件人手机号
	private TextView senderAddressText;// 派件人地址
	private LinearLayout sendClickLayout;// 点击寄件人布局
	private LinearLayout recipientClickLayout;// 点击收件人布局
	private LinearLayout recipientNameNumberLayout;// 收件人电话姓名
	private TextView recipientNameText;// 收件人姓名
	private TextView recipientPhoneText;// 收件人手机号
	private TextView recipientAddressText;// 收件人地址

	ViewPager bannerPager;
	/**
	 * bannerViews and bannerLinks are parallel: index i holds the image and the link target of the
	 * same banner picture.
	 */
	List<SmartImageView> bannerViews;
	private List<String> bannerLinks;
	private boolean autoPlay = true;
	private IninInfo initInfo = new IninInfo();
	/**
	 * Index of the currently enabled indicator dot, kept within 0 to size minus 1 by
	 * onPageSelected.
	 */
	private int currentBanner = 0;
	/**
	 * Set by initBanners to true when zero or one banner exists.
	 */
	boolean singleBanner = false;
	/**
	 * When false, onResume shows a toast instead of planning a route, and swapAddresses skips
	 * re-planning.
	 */
	boolean routeEnabled = true;
	/**
	 * Driving distance sent with the price request; -1 means none yet, and the next button then
	 * re-plans the route instead of requesting a price. Not changed within this class.
	 */
	int addressDistance = -1;

	/**
	 * 初始化滚动图片的url集合
	 */
	private void initBanners() {
		// Both lists are recreated on each call, so banners from an earlier call are not kept.
		bannerViews = new ArrayList<SmartImageView>();
		bannerLinks = new ArrayList<String>();
		// With no banner data both lists stay empty and singleBanner keeps its previous value.
		if ((initInfo.bannerPics != null)
				&& (initInfo.bannerPics.bannerPicture != null)) {
			for (int i = 0; i < initInfo.bannerPics.bannerPicture.size(); i++) {
				SmartImageView bannerImage = new SmartImageView(context);
				bannerImage.loadImageUrl(
						initInfo.bannerPics.bannerPicture.get(i).picUrl,
						R.drawable.banner);
				bannerLinks.add(initInfo.bannerPics.bannerPicture.get(i).picHref);
				bannerViews.add(bannerImage);

				// 添加小点
				View pointView = new View(context);
				pointView.setBackgroundResource(R.drawable.point_background);
				// Each dot is 10 by 10 with a left margin of 10; LinearLayout.LayoutParams takes
				// these as pixels, so the visible size varies with screen density.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						10, 10);
				params.leftMargin = 10;
				pointView.setLayoutParams(params);
				// All dots start disabled; initData enables the first one, and onPageSelected
				// moves the enabled state afterwards.
				pointView.setEnabled(false);
				bannerPointGroup.addView(pointView);
			}
			if ((bannerViews.size() == 1) || (bannerViews.size() == 0))
				singleBanner = true;
			else
				singleBanner = false;
		}
	}

	/**
	 * Replaces initInfo with the object parsed from the cached init JSON; initBanners reads its
	 * bannerPics afterwards.
	 */
	private void parseInitData(String result) {
		initInfo = HttpUtils.fromJson(result, IninInfo.class);
	}

	/**
	 * 刷新寄、收件人地址
	 */
	private void refreshAddressViews() {

		// When returning, show the values already kept in saveIndexOrderInfo and put them back into
		// the global order object, which the route and price are taken from. Otherwise take both
		// parties from the global order object, then show them.
		if (((MainActivity) getActivity()).isBack()) {
			// 返回
			copyToOrderParm();
			senderNameText.setText(saveIndexOrderInfo.senderName);
			senderPhoneText.setText(saveIndexOrderInfo.senderPhone);
			senderAddressText.setText(saveIndexOrderInfo.sendAddressMain
					+ saveIndexOrderInfo.sendAddressDetail);

			recipientNameText.setText(saveIndexOrderInfo.recipientName);
			recipientPhoneText.setText(saveIndexOrderInfo.recipientPhone);
			recipientAddressText.setText(saveIndexOrderInfo.receiveAddressMain
					+ saveIndexOrderInfo.receiveAddressDetail);

		} else {
			// Both parties are taken from orderParmInfo here, so edits another screen made to the
			// global order replace what the card held.
			saveIndexOrderInfo.recipientName = orderParmInfo.recipientName;
			saveIndexOrderInfo.recipientPhone = orderParmInfo.recipientPhone;
			saveIndexOrderInfo.receiveAddressMain = orderParmInfo.receiveAddressMain;
			saveIndexOrderInfo.receiveAddressDetail = orderParmInfo.receiveAddressDetail;
			saveIndexOrderInfo.recipientLocation = orderParmInfo.recipientLocation;

			recipientNameText.setText(saveIndexOrderInfo.recipientName);
			recipientPhoneText.setText(saveIndexOrderInfo.recipientPhone);
			recipientAddressText.setText(saveIndexOrderInfo.receiveAddressMain
					+ saveIndexOrderInfo.receiveAddressDetail);

			saveIndexOrderInfo.senderName = orderParmInfo.senderName;
			saveIndexOrderInfo.senderPhone = orderParmInfo.senderPhone;
			saveIndexOrderInfo.sendAddressMain = orderParmInfo.sendAddressMain;
			saveIndexOrderInfo.sendAddressDetail = orderParmInfo.sendAddressDetail;
			saveIndexOrderInfo.senderLocation = orderParmInfo.senderLocation;

			senderNameText.setText(saveIndexOrderInfo.senderName);
			senderPhoneText.setText(saveIndexOrderInfo.senderPhone);
			senderAddressText.setText(saveIndexOrderInfo.sendAddressMain
					+ saveIndexOrderInfo.sendAddressDetail);
		}

		// A party's block shows only when its name, phone and combined address text are all
		// non-empty; otherwise the prompt text takes its place.
		if (((recipientNameText.getText().toString().isEmpty())
				|| (recipientPhoneText.getText().toString().isEmpty()) || (recipientAddressText
				.getText().toString().isEmpty()))) {
			recipientInfoLayout.setVisibility(View.GONE);
			recipientPromptText.setVisibility(View.VISIBLE);
		} else {
			recipientInfoLayout.setVisibility(View.VISIBLE);
			recipientPromptText.setVisibility(View.GONE);
		}

		if (((senderNameText.getText().toString().isEmpty())
				|| (senderPhoneText.getText().toString().isEmpty()) || (senderAddressText
				.getText().toString().isEmpty()))) {
			sendInfoLayout.setVisibility(View.GONE);
			sendPromptText.setVisibility(View.VISIBLE);
		} else {
			sendInfoLayout.setVisibility(View.VISIBLE);
			sendPromptText.setVisibility(View.GONE);
		}

	}

	/**
	 * 交换寄、收件人地址
	 */
	private void swapAddresses() {

		// Each recipient field is first copied into a sender temp, and each sender field into a
		// recipient temp, so the later writes can overwrite the live fields without losing the
		// other side. Example: with sender A and recipient B, the temps become senderTemp=B and
		// recipientTemp=A, then sender=B and recipient=A.
		saveIndexOrderInfo.senderNameTemp = saveIndexOrderInfo.recipientName;
		saveIndexOrderInfo.senderPhoneTemp = saveIndexOrderInfo.recipientPhone;
		saveIndexOrderInfo.sendAddressMainTemp = saveIndexOrderInfo.receiveAddressMain;
		saveIndexOrderInfo.sendAddressDetailTemp = saveIndexOrderInfo.receiveAddressDetail;
		saveIndexOrderInfo.senderLocationTemp = saveIndexOrderInfo.recipientLocation;

		saveIndexOrderInfo.recipientNameTemp = saveIndexOrderInfo.senderName;
		saveIndexOrderInfo.recipientPhoneTemp = saveIndexOrderInfo.senderPhone;
		saveIndexOrderInfo.receiveAddressMainTemp = saveIndexOrderInfo.sendAddressMain;
		saveIndexOrderInfo.receiveAddressDetailTemp = saveIndexOrderInfo.sendAddressDetail;
		saveIndexOrderInfo.recipientLocationTemp = saveIndexOrderInfo.senderLocation;

		saveIndexOrderInfo.recipientName = saveIndexOrderInfo.recipientNameTemp;
		saveIndexOrderInfo.recipientPhone = saveIndexOrderInfo.recipientPhoneTemp;
		saveIndexOrderInfo.receiveAddressMain = saveIndexOrderInfo.receiveAddressMainTemp;
		saveIndexOrderInfo.receiveAddressDetail = saveIndexOrderInfo.receiveAddressDetailTemp;
		saveIndexOrderInfo.recipientLocation = saveIndexOrderInfo.recipientLocationTemp;

		saveIndexOrderInfo.senderName = saveIndexOrderInfo.senderNameTemp;
		saveIndexOrderInfo.senderPhone = saveIndexOrderInfo.senderPhoneTemp;
		saveIndexOrderInfo.sendAddressMain = saveIndexOrderInfo.sendAddressMainTemp;
		saveIndexOrderInfo.sendAddressDetail = saveIndexOrderInfo.sendAddressDetailTemp;
		saveIndexOrderInfo.senderLocation = saveIndexOrderInfo.senderLocationTemp;

		// 全局对象
		orderParmInfo.recipientName = saveIndexOrderInfo.recipientNameTemp;
		orderParmInfo.recipientPhone = saveIndexOrderInfo.recipientPhoneTemp;
		orderParmInfo.receiveAddressMain = saveIndexOrderInfo.receiveAddressMainTemp;
		orderParmInfo.receiveAddressDetail = saveIndexOrderInfo.receiveAddressDetailTemp;
		orderParmInfo.recipientLocation = saveIndexOrderInfo.recipientLocationTemp;
		orderParmInfo.senderName = saveIndexOrderInfo.senderNameTemp;
		orderParmInfo.senderPhone = saveIndexOrderInfo.senderPhoneTemp;
		orderParmInfo.sendAddressMain = saveIndexOrderInfo.sendAddressMainTemp;
		orderParmInfo.sendAddressDetail = saveIndexOrderInfo.sendAddressDetailTemp;
		orderParmInfo.senderLocation = saveIndexOrderInfo.senderLocationTemp;

		refreshAddressViews();

		// 交换地址后重新获取距离
		if ((orderParmInfo.senderLocation != null)
				&& (orderParmInfo.recipientLocation != null)
				&& (!orderParmInfo.senderLocation.isEmpty())
				&& (!orderParmInfo.recipientLocation.isEmpty()) && routeEnabled)

			planRoute();

	}

	/**
	 * 获取订单状态数量
	 */
	private void loadHomeInfo() {
		// Builds a two-level request: the customer fields are serialized to a JSON string, that
		// string becomes action_info beside action_name, and the outer object is serialized again
		// into the single "param" form field.
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();
		boolean islogin = prefs.getBoolean("login_status", false);
		// Does nothing when logged out, so the count badges keep whatever they last showed.
		if (islogin) {
			infoMap.put("customerId", prefs.getString("customerId", "100"));
			infoMap.put("imei", DeviceUtils.getImei(context));
			String infoJson = new JSONObject(infoMap).toString();
			actionMap.put("action_name", "customerHomeInfo");
			actionMap.put("action_info", infoJson);
			params.put("param", new JSONObject(actionMap).toString());
			// The response is parsed as IndexOrderNumber and handed to HomeOrderNumberCallback,
			// and failures go to HomeErrorCallback; both receive this fragment.
			HttpUtils.post(context, "https://api.example/companyopencustomer/u/v24/mobile", params,
					IndexOrderNumber.class, new HomeOrderNumberCallback(this),
					new HomeErrorCallback(this));
		}
	}

	/**
	 * Package-private and not called within this class. Each of the five badges is hidden when its
	 * count is null, empty or "0", and otherwise shows the count string as received. For example,
	 * waitReceiveNum "3" shows 3 on the wait-order badge, while "0" hides it.
	 */
	final void refreshOrderCounts() {
		// 刷新不同类型订单数量
		String waitOrderCount = orderCounts.waitReceiveNum;
		String waitGetItemCount = orderCounts.waitStartNum;
		String waitSignItemCount = orderCounts.waitEndNum;
		String alreadySignOrderCount = orderCounts.finishNum;
		String cancelOrderCount = orderCounts.cancelNum;

		if (waitOrderCount != null) {
			if ((waitOrderCount.isEmpty()) || ("0".equals(waitOrderCount)))
				waitOrderNumberText.setVisibility(View.GONE);
			else {
				waitOrderNumberText.setVisibility(View.VISIBLE);
				waitOrderNumberText.setText(waitOrderCount);
			}
		} else {
			waitOrderNumberText.setVisibility(View.GONE);
		}

		if (waitGetItemCount != null)
			if ((waitGetItemCount.isEmpty()) || ("0".equals(waitGetItemCount))) {
				waitGetItemNumberText.setVisibility(View.GONE);
			} else {
				waitGetItemNumberText.setVisibility(View.VISIBLE);
				waitGetItemNumberText.setText(waitGetItemCount);
			}
		else {
			waitGetItemNumberText.setVisibility(View.GONE);
		}

		if (waitSignItemCount != null)
			if ((waitSignItemCount.isEmpty()) || ("0".equals(waitSignItemCount))) {
				waitSignItemNumberText.setVisibility(View.GONE);
			} else {
				waitSignItemNumberText.setVisibility(View.VISIBLE);
				waitSignItemNumberText.setText(waitSignItemCount);
			}
		else {
			waitSignItemNumberText.setVisibility(View.GONE);
		}

		if (alreadySignOrderCount != null)
			if ((alreadySignOrderCount.isEmpty()) || ("0".equals(alreadySignOrderCount))) {
				alreadySignOrderNumberText.setVisibility(View.GONE);
			} else {
				alreadySignOrderNumberText.setVisibility(View.VISIBLE);
				alreadySignOrderNumberText.setText(alreadySignOrderCount);
			}
		else {
			alreadySignOrderNumberText.setVisibility(View.GONE);
		}

		if (cancelOrderCount != null)
			if ((cancelOrderCount.isEmpty()) || ("0".equals(cancelOrderCount))) {
				cancelOrderNumberText.setVisibility(View.GONE);
			} else {
				cancelOrderNumberText.setVisibility(View.VISIBLE);
				cancelOrderNumberText.setText(cancelOrderCount);
			}
		else
			cancelOrderNumberText.setVisibility(View.GONE);
	}

	/**
	 * Finds every view in rootView and registers this fragment as their click listener, so onClick
	 * dispatches on the view id. It must run after inflation and before initData or onResume touch
	 * any view.
	 */
	private void bindViews() {
		// 首页
		bannerPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		bannerPointGroup = (LinearLayout) rootView
				.findViewById(R.id.ll_point_group);
		showLayout = (LinearLayout) rootView.findViewById(R.id.ll_show);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_leftt_itle);
		sendPromptText = (TextView) rootView.findViewById(R.id.tv_send_prompt);
		sendInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_send_show_or_hide);
		recipientPromptText = (TextView) rootView
				.findViewById(R.id.tv_recipient_prompt);
		recipientInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_recipient_show_or_hide);
		sendNameNumberLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_name_number_send);
		sendClickLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_send_click);
		senderNameText = (TextView) rootView
				.findViewById(R.id.tv_send_person_name);
		senderPhoneText = (TextView) rootView
				.findViewById(R.id.tv_send_person_number);
		senderAddressText = (TextView) rootView
				.findViewById(R.id.tv_send_address);
		recipientClickLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_recipent_click);
		recipientNameNumberLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_name_number_recipent);
		recipientNameText = (TextView) rootView
				.findViewById(R.id.tv_recipient_person_name);
		recipientPhoneText = (TextView) rootView
				.findViewById(R.id.tv_recipient_person_number);
		recipientAddressText = (TextView) rootView
				.findViewById(R.id.tv_recipient_address);
		sendNextButton = (Button) rootView.findViewById(R.id.bt_send_next);

		waitOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_wait_order);
		waitOrderNumberText = (TextView) rootView
				.findViewById(R.id.tv_wait_order_number);
		waitGetItemLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_wait_get_item);
		waitGetItemNumberText = (TextView) rootView
				.findViewById(R.id.tv_wait_get_item_number);
		waitSignItemLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_wait_sigin_item);
		waitSignItemNumberText = (TextView) rootView
				.findViewById(R.id.tv_wait_sigin_item_number);
		alreadySignOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_already_sigin_order);
		alreadySignOrderNumberText = (TextView) rootView
				.findViewById(R.id.tv_already_sigin_order_number);
		cancelOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_cancle_order);
		cancelOrderNumberText = (TextView) rootView
				.findViewById(R.id.tv_cancle_order_number);

		addressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_address_zh);
		reduceWeightButton = (ImageView) rootView
				.findViewById(R.id.iv_reduce_weight);
		addWeightButton = (ImageView) rootView.findViewById(R.id.iv_add_weight);
		itemWeightText = (TextView) rootView.findViewById(R.id.tv_item_weight);

		reduceWeightButton.setOnClickListener(this);
		addWeightButton.setOnClickListener(this);

		addressLayout.setOnClickListener(this);
		waitOrderLayout.setOnClickListener(this);
		waitGetItemLayout.setOnClickListener(this);
		waitSignItemLayout.setOnClickListener(this);
		alreadySignOrderLayout.setOnClickListener(this);
		cancelOrderLayout.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		sendNextButton.setOnClickListener(this);
		sendClickLayout.setOnClickListener(this);
		recipientClickLayout.setOnClickListener(this);

	}

	@Override
	public View createView(LayoutInflater inflater) {

		// Inflated without a parent; bindViews runs immediately so all view fields are set before
		// initData.
		rootView = inflater.inflate(R.layout.activity_main, null);
		bindViews();
		return rootView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// The pager uses a very large position range, so the real banner is the position modulo
		// the banner count; with 4 banners, position 1073741821 gives dot 1. The size check avoids
		// a division by zero when no banners loaded.
		if (bannerViews.size() > 0) {
			int realPosition = position % bannerViews.size();
			bannerPointGroup.getChildAt(currentBanner).setEnabled(false);
			bannerPointGroup.getChildAt(realPosition).setEnabled(true);
			currentBanner = realPosition;
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		// Both order objects come from the application instance, so edits made here are seen by
		// the other screens that read them.
		orderParmInfo = EKSAppliation.getInstance().getOrderParmInfo();

		saveIndexOrderInfo = EKSAppliation.getInstance()
				.getSaveIndexOrderInfo();

		prefs = context.getSharedPreferences("customer",
				Context.MODE_PRIVATE);

		SharedPreferences initDataPrefs = context.getSharedPreferences(
				"initdata", Context.MODE_PRIVATE);

		// Init data is read from the "initdata" preferences cache. When it is absent, only a log
		// line is written, and initInfo stays a fresh IninInfo, leaving the banner lists empty.
		String localInitData = initDataPrefs.getString("localInitData", "");
		if (localInitData.isEmpty()) {
			LogUtils.log(ShareFragment.class, "未获取到初始化信息，请重新登录软件");

		} else
			parseInitData(localInitData);

		initBanners();

		bannerAdapter = new HomeBannerAdapter(this);

		bannerPager.setAdapter(bannerAdapter);

		bannerPager.setOnPageChangeListener(this);

		// Enables the first dot when at least one exists, matching the start position chosen
		// below.
		if (bannerPointGroup.getChildAt(0) != null)
			bannerPointGroup.getChildAt(0).setEnabled(true);

		if ((bannerViews.size() == 0) || (bannerViews.size() == 1))
			bannerPager.setCurrentItem(0);
		else {

			// 从中间位置开始,使轮播可向两侧无限滑动
			int count = Integer.MAX_VALUE / 2
					- Integer.MAX_VALUE / 2 % bannerViews.size();

			bannerPager.setCurrentItem(count);
		}

		// Auto-scrolling runs on a new thread started on each call to initData; its behaviour is
		// defined in HomeBannerAutoScrollRunnable.
		new Thread(new HomeBannerAutoScrollRunnable(this)).start();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Dispatches on resultCode, not requestCode, so case 16 is reached by any launched screen
		// that returns that code.
		switch (resultCode) {
			case 16:

				String addressCode = data.getStringExtra("addressCode");
				if ("send2recipient_send".equals(addressCode)) {

				} else if ("send2recipient_recipient".equals(addressCode)) {

				}

				break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.rl_leftt_itle:
			slidingMenu.toggle();
			break;

		case R.id.rl_wait_order:
			// orderListIndex selects which order-status list is opened: 0 to 4, in the order of the five
			// status layouts.
			EKSAppliation.getInstance().orderListIndex = 0;
			// checkLoginStatus opens the order list directly when logged in, otherwise the login
			// screen; the status index is set first in either case.
			checkLoginStatus();
			break;

		case R.id.rl_wait_get_item:
			EKSAppliation.getInstance().orderListIndex = 1;
			checkLoginStatus();
			break;

		case R.id.rl_wait_sigin_item:
			EKSAppliation.getInstance().orderListIndex = 2;
			checkLoginStatus();
			break;

		case R.id.rl_already_sigin_order:
			EKSAppliation.getInstance().orderListIndex = 3;
			checkLoginStatus();
			break;

		case R.id.rl_cancle_order:
			EKSAppliation.getInstance().orderListIndex = 4;
			checkLoginStatus();
			break;

		case R.id.ll_send_click:
			// 点击寄件人布局
			copyToOrderParm();
			intent = new Intent(context, SendAndRecipentInfoActivity.class);
			intent.putExtra("addressCode", "send2recipient_send");
			startActivityForResult(intent, 1000);
			break;

		case R.id.ll_recipent_click:
			// 点击收件人布局
			copyToOrderParm();
			intent = new Intent(context, SendAndRecipentInfoActivity.class);
			intent.putExtra("addressCode", "send2recipient_recipient");
			startActivityForResult(intent, 106);
			break;

		case R.id.rl_address_zh:
			// 地址切换
			swapAddresses();
			break;

		case R.id.iv_reduce_weight:
			// 减重
			int reduceWeightNumber = Integer.parseInt(itemWeightText.getText()
					.toString().replace("公斤", ""));
			if (reduceWeightNumber != 1) {
				reduceWeightNumber--;
				itemWeightText.setText(reduceWeightNumber + "公斤");
				orderParmInfo.itemsWeight = reduceWeightNumber + "";
			}
			break;

		case R.id.iv_add_weight:
			// 加重
			int addWeightNumber = Integer.parseInt(itemWeightText.getText()
					.toString().replace("公斤", ""));
			// The upper bound is 10: at 10 a toast is shown and the value stays; otherwise both
			// the display and the global weight are updated.
			if (addWeightNumber == 10) {
				ToastUtils.show(context, "物品重量不能大于10公斤~", Toast.LENGTH_SHORT);
			} else {
				addWeightNumber++;
				itemWeightText.setText(addWeightNumber + "公斤");
				orderParmInfo.itemsWeight = addWeightNumber + "";
			}
			break;

		case R.id.bt_send_next:
			// 寄件人、收件人地址信息
			String sendNameText = senderNameText.getText().toString();
			String sendPhoneText = senderPhoneText.getText().toString();
			String sendAddressText = senderAddressText.getText().toString();

			String recipentNameText = recipientNameText.getText().toString();
			String recipentPhoneText = recipientPhoneText.getText().toString();
			String recipentAddressText = recipientAddressText.getText()
					.toString();

			String extractMeasureText = itemWeightText.getText().toString()
					.replace("公斤", "");
			// The weight is stored before validation, so it is kept even when the checks below
			// fail.
			orderParmInfo.itemsWeight = extractMeasureText;
			// The sender is checked before the recipient, so when both are incomplete only the
			// sender toast appears.
			if ((!sendNameText.isEmpty())
					&& (!sendPhoneText.isEmpty())
					&& (!sendAddressText.isEmpty())) {
				if ((!recipentNameText.isEmpty())
						&& (!recipentPhoneText.isEmpty())
						&& (!recipentAddressText.isEmpty())) {

					// -1 means no distance yet: a toast is shown and a new route search starts,
					// and the user presses next again to retry.
					if (addressDistance != -1)
						requestOrderPrice();
					else {
						ToastUtils.show(context, "没有获取到距离,请检查当前网络", Toast.LENGTH_SHORT);
						planRoute();
					}
				} else {
					ToastUtils.show(context, "请输入收件人信息", Toast.LENGTH_SHORT);
				}

			} else {
				ToastUtils.show(context, "请输入寄件人信息", Toast.LENGTH_SHORT);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 复制saveIndexOrderInfo至orderParmInfo对象
	 */
	private void copyToOrderParm() {
		// Copies all five fields of each party from the card object into the global order; the
		// reverse copy is in the non-returning branch of refreshAddressViews.
		orderParmInfo.recipientName = saveIndexOrderInfo.recipientName;
		orderParmInfo.recipientPhone = saveIndexOrderInfo.recipientPhone;
		orderParmInfo.receiveAddressMain = saveIndexOrderInfo.receiveAddressMain;
		orderParmInfo.receiveAddressDetail = saveIndexOrderInfo.receiveAddressDetail;
		orderParmInfo.recipientLocation = saveIndexOrderInfo.recipientLocation;
		orderParmInfo.senderName = saveIndexOrderInfo.senderName;
		orderParmInfo.senderPhone = saveIndexOrderInfo.senderPhone;
		orderParmInfo.sendAddressMain = saveIndexOrderInfo.sendAddressMain;
		orderParmInfo.sendAddressDetail = saveIndexOrderInfo.sendAddressDetail;
		orderParmInfo.senderLocation = saveIndexOrderInfo.senderLocation;
	}

	/**
	 * 检查用户登录状态
	 */
	private void checkLoginStatus() {
		// Rereads the login flag at tap time rather than relying on a value read earlier.
		prefs = context.getSharedPreferences("customer",
				Context.MODE_PRIVATE);

		boolean isLogin = prefs.getBoolean("login_status", false);

		if (isLogin) {
			// When logged in, the order list is shown only if the host is MainActivity; any other
			// host gets no action.
			if (getActivity() instanceof MainActivity) {
				EKSAppliation.getInstance().homeRequested = true;
				((MainActivity) getActivity()).showMyOrderList(true);
			}
		} else {
			// When logged out, the login screen is started with extras naming the order list as
			// the follow-up target.
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("result", "myOrderList");
			intent.putExtra("isIndexToOrder", true);
			startActivityForResult(intent, 1000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {

		super.onPause();
		// Ends the analytics page view begun in onResume under the same page name.
		MobclickAgent.onPageEnd("HomeFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomeFragment");

		// Refreshes the count badges on every resume, but only when logged in.
		loadHomeInfo();

		// The weight display is rebuilt from the global order, so changes made on other screens
		// show here.
		itemWeightText.setText(orderParmInfo.itemsWeight + "公斤");
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).getAddressCode();
			// refreshAddressViews casts the activity to MainActivity, so it is called only inside
			// this instanceof check.
			refreshAddressViews();

		}

		if (getActivity() instanceof MainActivity) {
			if (((MainActivity) getActivity()).isQuickOrderActive())
				((MainActivity) getActivity()).setQuickOrderActive(false);
		}

		// 实时获取距离
		if ((orderParmInfo.senderLocation != null)
				&& (orderParmInfo.recipientLocation != null)
				&& (!orderParmInfo.senderLocation.isEmpty())
				&& (!orderParmInfo.recipientLocation.isEmpty()))
			if (routeEnabled)
				planRoute();
			else {
				ToastUtils.show(
						context,
						"没有获取到距离",
						Toast.LENGTH_SHORT);
			}
	}

	/**
	 * 根据地址规划路线,以获取实时距离
	 */
	private void planRoute() {
		// Creates a new route search on each call and registers HomeRoutePlanListener with this
		// fragment; the result arrives through that listener, not as a return value.
		RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(new HomeRoutePlanListener(this));

		if ((orderParmInfo.senderLocation != null)
				&& (orderParmInfo.recipientLocation != null)) {
			double startLongtitude = 0;
			double startLatitude = 0;
			LatLng startPosition = null;

			// Coordinates are stored as "latitude,longitude" text: index 0 is latitude and index 1
			// is longitude. For example, "31.2,121.4" gives LatLng(31.2, 121.4).
			String[] senderSplits = orderParmInfo.senderLocation.split(",");

			startLongtitude = Double.parseDouble(senderSplits[1]);
			startLatitude = Double.parseDouble(senderSplits[0]);
			startPosition = new LatLng(startLatitude, startLongtitude);

			double endLongtitude = 0;
			double endLatitude = 0;
			LatLng endPosition = null;

			String[] recipientSplits = orderParmInfo.recipientLocation
					.split(",");

			endLongtitude = Double.parseDouble(recipientSplits[1]);
			endLatitude = Double.parseDouble(recipientSplits[0]);
			endPosition = new LatLng(endLatitude, endLongtitude);

			LogUtils.log(QuickOrderActivity.class,
					"orderParmInfo.senderLocation:-->"
							+ orderParmInfo.senderLocation);
			LogUtils.log(QuickOrderActivity.class,
					"orderParmInfo.recipientLocation:-->"
							+ orderParmInfo.recipientLocation);

			PlanNode startPlanNode = PlanNode.withLocation(startPosition);
			PlanNode endPlanNode = PlanNode.withLocation(endPosition);

			DrivingRoutePlanOption drivingRoutePlanOption = (new DrivingRoutePlanOption())
					.from(startPlanNode).to(endPlanNode);
			drivingRoutePlanOption
					.policy(com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);

			// Only the request is sent here; this method does not update addressDistance.
			mSearch.drivingSearch(drivingRoutePlanOption);
		}
	}

	/**
	 * 请求订单价格
	 */
	private void requestOrderPrice() {

		// Shows a loading dialog before the request; this method does not dismiss it.
		LoadingDialogUtils.show(context);

		boolean isLogin = prefs.getBoolean("login_status", false);
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		// customerId is sent only when logged in, while distance, weight and the device IMEI are
		// always sent.
		if (isLogin)
			infoMap.put("customerId", prefs.getString("customerId", ""));
		infoMap.put("addressDistance", addressDistance);
		infoMap.put("itemWeight", orderParmInfo.itemsWeight);
		infoMap.put("imei", DeviceUtils.getImei(context));

		String infoJson = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getOrderPrice");
		actionMap.put("action_info", infoJson);
		params.put("param", new JSONObject(actionMap).toString());
		// Uses the same two-level param encoding as loadHomeInfo. The response is parsed as
		// OrderReserverdPriceInfo and passed to HomePriceCallback, and failures go to
		// HomeFailureCallback.
		HttpUtils.post(context, "https://api.example/companyopencustomer/u/v24/mobile", params,
				OrderReserverdPriceInfo.class,
				new HomePriceCallback(
						this),
				new HomeFailureCallback(
						this));

	}

	/**
	 * 获取到订单价格后向全局的实体类赋值
	 */
	final void applyPriceAndSubmit() {
		// Package-private and not called within this class; orderPriceInfo and its
		// defaultCouponInfo must be non-null.
		String orderMoney = orderPriceInfo.orderMoney;
		float priceNumber = 0;
		// A missing or non-numeric orderMoney leaves 0, so the global price becomes "0.0". Because
		// the value passes through the float, "12" is stored as "12.0".
		try {
			priceNumber = Float.parseFloat(orderMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String cuponNumber = orderPriceInfo.couponNum;
		String distanceNumber = orderPriceInfo.kilometer;

		orderParmInfo.kilometerNumber = distanceNumber;
		orderParmInfo.orderMoney = priceNumber + "";

		orderParmInfo.couponNum = cuponNumber;
		orderParmInfo.isFirstOrder = orderPriceInfo.isFirstOrder;
		orderParmInfo.counponPrice = orderPriceInfo.defaultCouponInfo.couponMoney;

		orderParmInfo.couponType = orderPriceInfo.defaultCouponInfo.couponType;
		orderParmInfo.endDate = orderPriceInfo.defaultCouponInfo.endDate;
		orderParmInfo.couponName = orderPriceInfo.defaultCouponInfo.couponName;
		orderParmInfo.couponCodeId = orderPriceInfo.defaultCouponInfo.couponCodeId;

		orderParmInfo.bindCodeId = orderPriceInfo.defaultCouponInfo.bindCodeId;
		orderParmInfo.couponFactMoney = orderPriceInfo.defaultCouponInfo.orderCouponMoney;
		orderParmInfo.serviceMoney = orderPriceInfo.defaultCouponInfo.orderServiceMoney;
		orderParmInfo.showOutRemind = orderPriceInfo.defaultCouponInfo.showOutRemind;

		// Copies the card parties into the global order last, so the submit screen sees the
		// current addresses along with the price and coupon fields.
		copyToOrderParm();

		Intent intent = new Intent(context, SubmitOrderActivity.class);
		intent.putExtra("isAssignValue", true);
		// REORDER_TO_FRONT brings an existing submit screen forward instead of stacking another
		// one; isAssignValue is passed as true with this launch.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(intent, 1018);
	}
}
