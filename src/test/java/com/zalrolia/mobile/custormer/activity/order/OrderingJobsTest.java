/*
 * Exercises ordering end to end under Robolectric against a local server: home, the party forms,
 * pricing, the submit screen, coupons and payment. The app keeps the order being built in one
 * shared OrderParmInfo from EKSAppliation, which order() returns. seedParties() writes both
 * parties straight into it, and the tests read it to check what the screens saved. Screens are
 * chained by taking the activity each one started and handing its result back through
 * receiveResult and a resume, as back() and backToSubmit() do. priced() is the common start for
 * the submit-screen tests. Teardown resets PayTask's test answer to unpaid and stops the server.
 */
package com.zalrolia.mobile.custormer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Overlay;
import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.SplashActivity;
import com.zalrolia.mobile.custormer.activity.address.SelectAddressActivity;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.bean.AddressToHistoryInfo;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.view.DateTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import eksserver.EksServer;

/**
 * Ordering end to end: home (banners, badges, the two parties, distance, weight, price), quick order, the
 * submit screen (inputs, route map), coupons, and submitting and paying the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingJobsTest {
	/**
	 * Latitude,longitude strings for the two seeded places, in the form the order stores them.
	 */
	static final String TIANANMEN = "39.908722,116.397499", GUOMAO = "39.90912,116.45903";
	private EksServer server;
	/**
	 * The controllers are kept beside their activities so tests can resume a screen after handing
	 * it a result.
	 */
	private ActivityController<MainActivity> control;
	private MainActivity main;
	private ActivityController<SubmitOrderActivity> submitControl;
	/**
	 * Set only by priced(); the helpers that use it fail on null if priced() has not run.
	 */
	private SubmitOrderActivity submit;

	@Before
	public void start() {
		server = Host.startServer();
	}

	@After
	public void stop() {
		// Resets the test payment answer, so a test that set it to paid does not affect the next
		// one.
		PayTask.answerPaidForTest(false);
		Host.stop(server);
	}

	@Test
	public void homeShowsTheBannersOfTheCachedInitDataAndScrollsThem() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash screen caches the init data under localInitData, and home shows the banners
		// from that cache, so the wait must end first.
		Host.waitFor(() -> splash.getSharedPreferences("initdata", 0).contains("localInitData"));
		openHome();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.ll_point_group);
		// One dot per banner; the first dot is enabled while the first banner shows.
		assertEquals(2, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isEnabled());
		int first = pager.getCurrentItem();
		Host.waitFor(() -> pager.getCurrentItem() == first + 1); // the auto-scroll, every 5 s
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
	}

	@Test
	public void thePartyFormChecksItsFieldsInOrderAndHomeShowsBothPartiesAndSwapsThem() {
		openHome();
		main.findViewById(R.id.ll_send_click).performClick();
		Activity form = Host.startNext(main);
		assertEquals("寄件人信息", text(form, R.id.tv_address));
		// Save checks the fields in order (name, phone, main address, detail) and reports the
		// first missing one by toast.
		assertEquals("请填写姓名", save(form));
		// Name and phone are typed with spaces; the saved values lose them, as "张三" and
		// "13911112222" show later.
		type(form, R.id.et_quick_order_recipient_name, "张 三");
		assertEquals("请填写手机号", save(form));
		type(form, R.id.et_send_recipient_number, "139 1111 2222");
		assertEquals("请填写主要地址", save(form));
		pickPlace(form, "天安门");
		assertEquals("北京市东城区东长安街天安门广场", text(form, R.id.tv_send_recipient_address));
		assertEquals("请补充详细地址", save(form));
		type(form, R.id.tv_send_recipient_address_detial, "1号门");
		save(form);
		back(form);
		assertEquals("13911112222", text(main, R.id.tv_send_person_number));

		party(R.id.ll_recipent_click, "李四", "13933334444", "国贸", "B座");
		assertEquals("北京市朝阳区建国门外大街1号国贸商城B座", text(main, R.id.tv_recipient_address));
		// The swap moves the locations too, so the sender now sits at 国贸.
		main.findViewById(R.id.rl_address_zh).performClick();
		assertEquals("李四", text(main, R.id.tv_send_person_name));
		assertEquals("张三", text(main, R.id.tv_recipient_person_name));
		assertEquals(GUOMAO, order().senderLocation);

		// A place picked but not saved must leave the sender's address and location as they were.
		main.findViewById(R.id.ll_send_click).performClick();
		form = Host.startNext(main);
		pickPlace(form, "西单");
		form.findViewById(R.id.rl_leftt_itle).performClick(); // back without saving: nothing changes
		back(form);
		assertEquals("北京市朝阳区建国门外大街1号国贸商城B座", text(main, R.id.tv_send_address));
		assertEquals(GUOMAO, order().senderLocation);
	}

	@Test
	public void aContactWithTwoNumbersIsOfferedInAPickerWithoutSpacesDashesOr86() {
		// The phone's contacts as the device's contacts provider holds them: one contact, two numbers.
		ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
				// Both rows share _id 7, so they read as one contact with two numbers in data1.
				MatrixCursor contact = new MatrixCursor(new String[] {"_id", "display_name", "data1"});
				contact.addRow(new Object[] {"7", "王五", "+86 139-5555-6666"});
				contact.addRow(new Object[] {"7", "王五", "010 8888 9999"});
				return contact;
			}

			public boolean onCreate() {
				return true;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		openHome();
		main.findViewById(R.id.ll_recipent_click).performClick();
		Activity form = Host.startNext(main);
		form.findViewById(R.id.address_book_recipient).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Hands the contact picker's answer back by hand, pointing at contact 7.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		NumberPicker numbers = (NumberPicker) shadowOf(dialog).getView();
		// Each number is offered with +86, spaces and dashes removed.
		assertEquals("13955556666,01088889999", String.join(",", numbers.getDisplayedValues()));
		// Index 1 picks the second number; both the form and the shared order take it.
		numbers.setValue(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(100);
		assertEquals("王五", text(form, R.id.et_quick_order_recipient_name));
		assertEquals("01088889999", text(form, R.id.et_send_recipient_number));
		assertEquals("01088889999", order().recipientPhone);
	}

	@Test
	public void nextAsksThePriceOfTheRouteAndWeightAndOpensTheSubmitScreen() {
		seedParties();
		openHome();
		Host.waitFor(() -> order().distance > 0); // the driving route from the route search
		// From 1 kg, ten taps stop at the 10 kg cap with a toast; ten taps down then stop at 1 kg.
		for (int i = 1; i <= 10; i++)
			main.findViewById(R.id.iv_add_weight).performClick();
		assertEquals("10公斤", text(main, R.id.tv_item_weight));
		assertEquals("物品重量不能大于10公斤~", ShadowToast.getTextOfLatestToast());
		for (int i = 1; i <= 10; i++)
			main.findViewById(R.id.iv_reduce_weight).performClick();
		assertEquals("1公斤", text(main, R.id.tv_item_weight));
		// Two more taps make 3 kg for the price below.
		main.findViewById(R.id.iv_add_weight).performClick();
		main.findViewById(R.id.iv_add_weight).performClick();

		main.findViewById(R.id.bt_send_next).performClick();
		Activity submit = Host.follow(main);
		// 6.9 km (7 started km) and 3 kg: 10 + 4*2 + 2*1 = 20
		assertEquals("6.9", text(submit, R.id.tv_distance));
		assertEquals("3", text(submit, R.id.tv_items_weight));
		assertEquals("20.0", text(submit, R.id.tv_price));
		assertEquals("张三", text(submit, R.id.tv_send_person_name));
	}

	@Test
	public void nextChecksTheSenderThenTheRecipientThenTheDistance() {
		openHome();
		// With no parties seeded, the sender is the first thing checked.
		assertEquals("请输入寄件人信息", next());
		seedParties();
		// The recipient name is cleared in the shared order, and the resume makes home show the
		// change.
		order().recipientName = "";
		control.pause().resume();
		assertEquals("请输入收件人信息", next());
		order().recipientName = "李四";
		control.pause().resume();
		// tapped before the route search answered: no price yet, and the route is asked for again
		assertEquals("没有获取到距离,请检查当前网络", next());
		// No price means no submit screen is started.
		assertTrue(shadowOf(main).getNextStartedActivity() == null);
		Host.waitFor(() -> order().distance > 0);
	}

	@Test
	public void quickOrderPlansItsOwnRouteTakesTheWeightFromItsPickerAndAsksThePrice() {
		seedParties();
		// Fills the recipient in the app's shared AddressToHistoryInfo; the quick order screen
		// reads it because of the "recipientToConmmon" extra.
		AddressToHistoryInfo common = EKSAppliation.getInstance().getAddressHistoryInfo();
		common.recipientName = "赵六";
		common.recipientPhone = "13977778888";
		common.receiveAddressMain = "北京市海淀区中关村大街27号中关村大厦";
		common.receiveAddressDetail = "5层";
		common.recipientLocation = "39.9834,116.3162";
		// Nothing in the app opens this screen first; it is started as the common-address list starts it.
		Activity quick = Robolectric.buildActivity(QuickOrderActivity.class,
				new Intent().putExtra("result", "recipientToConmmon")).setup().get();
		// In the weight picker, value 4 shows as 5 kg.
		quick.findViewById(R.id.ll_et_items_kg_recipient).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) shadowOf(dialog).getView()).setValue(4);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(100);
		assertEquals("5公斤", text(quick, R.id.tv_items_kg_recipient));

		quick.findViewById(R.id.bt_recipient_calculate).performClick();
		Activity submit = Host.follow(quick);
		// 天安门 to 中关村大厦: 14.1 km (15 started km) and 5 kg: 10 + 12*2 + 4*1 = 38
		assertEquals("14.1", text(submit, R.id.tv_distance));
		assertEquals("38.0", text(submit, R.id.tv_price));
		assertEquals("赵六", text(submit, R.id.tv_recipient_person_name));
	}

	@Test
	public void theSubmitScreenTakesGoodsPickupTimePayerCappedCollectionMoneyAndNoteAndMapsTheRoute() {
		// A logged-in customer, so the submit screen offers everything it can take.
		Host.login(server, "13900000702");
		priced();
		type(submit, R.id.et_item_name, "文件");
		type(submit, R.id.et_infomation, "易碎");
		// The collection money is capped at 2000: typing 25000 leaves 250 and a toast, while a
		// lone dot is let through.
		assertEquals("最高2000(选填)", ((EditText) submit.findViewById(R.id.tv_daishou_money)).getHint().toString());
		type(submit, R.id.tv_daishou_money, "25000");
		assertEquals("250", text(submit, R.id.tv_daishou_money));
		assertEquals("代收金额不能超过2000.0", ShadowToast.getTextOfLatestToast());
		type(submit, R.id.tv_daishou_money, ".");
		assertEquals(".", text(submit, R.id.tv_daishou_money));
		type(submit, R.id.tv_daishou_money, "250");

		// The payer choice reaches the submit screen through the resume alone; no result is handed
		// back.
		submit.findViewById(R.id.ll_pay_style).performClick();
		Activity payer = Host.startNext(submit);
		payer.findViewById(R.id.ll_group_recipient).performClick();
		payer.findViewById(R.id.bt_sure_pay_person).performClick();
		submitControl.resume();
		assertEquals("收件人付款-现金支付", text(submit, R.id.tv_pay_style));

		submit.findViewById(R.id.ll_yuyue).performClick();
		String networkTime = pickupTime();
		assertFalse(networkTime.startsWith("1970")); // from the Date of the network's answer
		// The picked time is stored in the shared order as the appointment.
		assertEquals(networkTime, order().sendTimeAppointment);

		submit.findViewById(R.id.rl_distance_map).performClick();
		RoutePlanningActivity map = (RoutePlanningActivity) Host.startNext(submit);
		Host.pass(100);
		List<Overlay> route = map.baiduMap.getOverlays();
		assertEquals(3, route.size()); // the line, then the start and end markers
		// Marker icons are compared through the toString of their descriptors.
		assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.icon_way_starting).toString(), route.get(1).getIcon().toString());
		assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.icon_way_end).toString(), route.get(2).getIcon().toString());
		// The map's distance must equal the distance priced in the shared order.
		assertEquals(order().distance, map.distance);

		server.stop(); // without the network time the picker starts from the local clock
		assertFalse(pickupTime().isEmpty());
		// Going back sets a result and leaves the typed goods, collection money and note in the
		// shared order.
		submit.findViewById(R.id.rl_leftt_itle).performClick();
		assertEquals(10001, shadowOf(submit).getResultCode());
		assertEquals("文件|250|易碎", order().itemsName + "|" + order().daishouMoney + "|" + order().noteInformation);
	}

	@Test
	public void submitChecksGoodsAndNetworkThenSendsToLoginAndComesBackWithANewPrice() {
		// priced() runs without a login, so the coupon row hints that coupons need a login.
		priced();
		assertEquals("登录后可选择", ((TextView) submit.findViewById(R.id.tv_coupon_context)).getHint().toString());
		assertEquals("请输入物品名称", submitOrder());
		type(submit, R.id.et_item_name, "文件");
		// The active network is removed only for this check and then restored, so the next submit
		// gets as far as the login step.
		ConnectivityManager network = (ConnectivityManager) submit.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		assertEquals("请检查网络连接", submitOrder());
		shadowOf(network).setActiveNetworkInfo(connected);
		// Not logged in, submitting opens the login screen instead of sending the order.
		submitOrder();
		LoginActivity login = (LoginActivity) Host.startNext(submit);
		logIn(login, "13900000703");
		// The login's result is handed back and the screen resumed; the screen then prices the
		// order again for this customer.
		shadowOf(submit).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		submitControl.resume();
		Host.waitFor(() -> "0".equals(order().couponNum)); // priced again for the customer: no coupon yet
		assertEquals("不可用", ((TextView) submit.findViewById(R.id.tv_coupon_context)).getHint().toString());
	}

	@Test
	public void couponsForThisOrderAreRedeemedPickedAndCancelledAndExpiredOnesAreRefused() {
		Host.login(server, "13900000704");
		// OLD3 is worth 3 and is added with -1 as its last argument; the test expects it to be
		// expired.
		server.addCouponCode("OLD3", 3, -1);
		priced();
		ExchangeCouponsActivity coupons = coupons();
		// Before anything is redeemed the list is empty and shows its empty view.
		Host.waitFor(() -> coupons.findViewById(R.id.rl_kong).isShown());
		assertEquals("暂无可用优惠券~", text(coupons, R.id.tv_text_des));
		// Redeem answers in turn: no code, an unknown code, a first use, a reuse, and an expired
		// code, which still binds.
		assertEquals("请输入6位兑换码", redeem(coupons, ""));
		assertEquals("优惠码不存在,请核对后重新输入", redeem(coupons, "NOPE12"));
		assertEquals("兑换成功", redeem(coupons, "COUPON5"));
		assertEquals("该优惠码已被使用", redeem(coupons, "COUPON5"));
		assertEquals("兑换成功", redeem(coupons, "OLD3"));
		// The list must hold both bound coupons before any row is tapped.
		Host.waitFor(() -> coupons.coupons.size() == 2);
		tapCoupon(coupons, 0); // OLD3, bound last, expired
		assertEquals("该优惠券已过期，请重新选择", ShadowToast.getTextOfLatestToast());
		// A valid coupon finishes the list, and its result goes back to the submit screen.
		tapCoupon(coupons, 1);
		backToSubmit(coupons);
		assertEquals("5元5元优惠券", text(submit, R.id.tv_coupon_context));
		assertEquals("已优惠5元", text(submit, R.id.tv_already_counpons_money));
		assertEquals("13", text(submit, R.id.tv_price)); // 18 less 5

		ExchangeCouponsActivity again = coupons();
		// 不使用 drops the chosen coupon, and the submit screen returns to the full price.
		again.findViewById(R.id.bt_cancle_coupon).performClick();
		backToSubmit(again);
		assertEquals("", text(submit, R.id.tv_already_counpons_money));
		assertEquals("18", text(submit, R.id.tv_price)); // the order money the coupon list priced

		// Opened from the account with incode myAccount, the list hides the cancel button.
		ExchangeCouponsActivity account = Robolectric.buildActivity(ExchangeCouponsActivity.class,
				new Intent().putExtra("incode", "myAccount")).setup().get();
		Host.waitFor(() -> account.coupons.size() == 2);
		assertFalse(account.findViewById(R.id.bt_cancle_coupon).isShown());

		// opened by the login screen after a login from the coupon row: 不使用 goes back to the submit screen
		ExchangeCouponsActivity afterLogin = Robolectric.buildActivity(ExchangeCouponsActivity.class,
				new Intent().putExtra("login", true)).setup().get();
		// The expected screen is checked by class name from the started intent's component.
		afterLogin.findViewById(R.id.bt_cancle_coupon).performClick();
		assertEquals(SubmitOrderActivity.class.getName(), shadowOf(afterLogin).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreCouponsBringTheNextPagePricedForThisOrder() {
		Host.login(server, "13900000705");
		priced();
		ExchangeCouponsActivity coupons = coupons();
		// Eleven coupons worth 1 each are added on the server and redeemed one at a time.
		for (int i = 1; i <= 11; i++) {
			server.addCouponCode("MORE" + i, 1, 30);
			assertEquals("兑换成功", redeem(coupons, "MORE" + i));
		}
		// The first page holds ten coupons and hasMoreFlag is the string "true".
		Host.waitFor(() -> coupons.coupons.size() == 10 && "true".equals(coupons.hasMoreFlag));
		coupons.onLoadMoring(); // the list scrolled to its end
		Host.waitFor(() -> coupons.coupons.size() == 11);
		// Index 10 is the only coupon on the second page.
		assertEquals("17", coupons.coupons.get(10).orderServiceMoney); // 18 less 1

		coupons.onRefresh(); // pulled down: the first page again, and more brings the second
		Host.waitFor(() -> coupons.coupons.size() == 10);
		coupons.onLoadMoring();
		Host.waitFor(() -> coupons.coupons.size() == 11);
	}

	@Test
	public void aCashOrderShowsTheResultScreenAndHomeCountsItUnderItsBadgeThatOpensItsList() {
		Host.login(server, "13900000706");
		// COUPON10 is bound from the account screen before pricing, so the submit screen opens
		// with it as default.
		ExchangeCouponsActivity account = Robolectric.buildActivity(ExchangeCouponsActivity.class,
				new Intent().putExtra("incode", "myAccount")).setup().get();
		assertEquals("兑换成功", redeem(account, "COUPON10"));
		priced();
		assertEquals("8", text(submit, R.id.tv_price)); // the default coupon: 18 less 10
		type(submit, R.id.et_item_name, "文件");
		// Paying cash, the order goes straight to the result screen.
		payBy(R.id.ll_xianjin_send);
		submitOrder();
		Activity result = Host.follow(submit);
		assertTrue(Host.texts(result).contains("订单提交成功!"));
		assertFalse(result.getIntent().getStringExtra("orderId").isEmpty());
		assertEquals("", order().senderName); // the form is cleared

		openHome();
		// Home shows the new order as 1 on the waiting badge; tapping the badge lists it.
		Host.waitFor(() -> main.findViewById(R.id.tv_wait_order_number).isShown());
		assertEquals("1", text(main, R.id.tv_wait_order_number));
		main.findViewById(R.id.rl_wait_order).performClick();
		Host.waitFor(() -> Host.texts(main).contains("张三"));

		// Opened with no extras, the list shows the coupon this order used and refuses it.
		ExchangeCouponsActivity coupons = Robolectric.buildActivity(ExchangeCouponsActivity.class).setup().get();
		Host.waitFor(() -> coupons.coupons.size() == 1);
		tapCoupon(coupons, 0);
		assertEquals("该优惠券已使用，请重新选择", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortBalanceIsRefusedAndAnUnpaidAlipayOrderIsNotSubmittedUntilPaid() {
		Host.login(server, "13900000707");
		priced();
		type(submit, R.id.et_item_name, "文件");
		// Paying from the balance is refused for a short balance, and the submit button stays
		// enabled for another try.
		payBy(R.id.ll_yuer_send);
		submitOrder();
		Host.waitFor(() -> "账户余额不足,请充值或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(submit.submitButton.isEnabled());

		// Alipay with the default unpaid test answer: payment fails and no order is submitted.
		payBy(R.id.ll_zhifubao_send);
		submitOrder();
		Host.waitFor(() -> "支付失败,订单未提交成功,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(submit.submitButton.isEnabled());
		assertTrue(shadowOf(submit).getNextStartedActivity() == null);

		// With PayTask answering paid, the same submit reaches the result screen with a success
		// toast.
		PayTask.answerPaidForTest(true);
		submitOrder();
		Activity result = Host.follow(submit);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.texts(result).contains("订单提交成功!"));
	}

	/** Home with both parties, "下一步", and the submit screen the price opens (天安门 to 国贸, 1 kg: 18 yuan). */
	private void priced() {
		seedParties();
		openHome();
		Host.waitFor(() -> order().distance > 0);
		main.findViewById(R.id.bt_send_next).performClick();
		// Home starts the submit screen only once the price is answered, so the test waits for the
		// intent first.
		Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Built from the intent home started, keeping its extras; getNextStartedActivity also
		// removes that intent.
		submitControl = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		submit = submitControl.get();
		assertEquals("18.0", order().orderMoney);
	}

	private String submitOrder() {
		// The submit button has the id bt_add_new_address. The latest toast may come from an
		// earlier step if the tap showed none.
		submit.findViewById(R.id.bt_add_new_address).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private void payBy(int method) {
		// Picks a payment method on the payer screen; the submit screen sees the choice only after
		// its resume.
		submit.findViewById(R.id.ll_pay_style).performClick();
		Activity payer = Host.startNext(submit);
		payer.findViewById(method).performClick();
		payer.findViewById(R.id.bt_sure_pay_person).performClick();
		submitControl.resume();
	}

	/** Opens the time picker, waits for it and confirms the time it offers. */
	private String pickupTime() {
		// The reset lets the wait below see only the dialog this tap opens, not an earlier picker.
		ShadowAlertDialog.reset();
		submit.findViewById(R.id.ll_get_item_time).performClick();
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof DateTimePickerDialog);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The offered time is read from the dialog's title.
		String time = shadowOf(picker).getTitle().toString();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pass(100);
		return time;
	}

	private ExchangeCouponsActivity coupons() {
		submit.findViewById(R.id.ll_coupon_select).performClick();
		return (ExchangeCouponsActivity) Host.startNext(submit);
	}

	private static String redeem(ExchangeCouponsActivity coupons, String code) {
		// The reset means the wait below ends only on a toast from this redeem.
		ShadowToast.reset();
		type(coupons, R.id.et_add_coupons, code);
		coupons.findViewById(R.id.bt_sure_coupon).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void tapCoupon(ExchangeCouponsActivity coupons, int index) {
		ListView list = (ListView) coupons.findViewById(R.id.lv_coupons);
		// List positions are offset by one, so coupon i sits at position i + 1.
		list.performItemClick(list.getAdapter().getView(index + 1, null, list), index + 1, 0);
	}

	/** The finished coupon screen's result reaches the submit screen, which then resumes. */
	private void backToSubmit(Activity from) {
		assertTrue(from.isFinishing());
		// The coupon list's result is handed to the submit screen, which is then resumed, as on a
		// real return.
		shadowOf(submit).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		submitControl.resume();
	}

	/** Logs in on the login screen the app opened, as Host.login does on its own. */
	private void logIn(LoginActivity login, String phone) {
		type(login, R.id.et_login_number, phone);
		login.findViewById(R.id.tv_get_yzm).performClick();
		Host.waitFor(() -> server.smsCode(phone, "login") != null);
		type(login, R.id.et_yzm, server.smsCode(phone, "login"));
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
		// Done once the login screen finishes; its result is not handed back here.
		Host.waitFor(login::isFinishing);
	}

	static OrderParmInfo order() {
		// The order being built, shared app-wide; the tests read it and change it directly.
		return EKSAppliation.getInstance().getOrderParmInfo();
	}

	/** The two parties as the party form leaves them in the shared order. */
	static void seedParties() {
		OrderParmInfo o = order();
		o.senderName = "张三";
		o.senderPhone = "13911112222";
		o.sendAddressMain = "北京市东城区东长安街天安门广场";
		o.sendAddressDetail = "1号门";
		o.senderLocation = TIANANMEN;
		o.recipientName = "李四";
		o.recipientPhone = "13933334444";
		o.receiveAddressMain = "北京市朝阳区建国门外大街1号国贸商城";
		o.receiveAddressDetail = "B座";
		o.recipientLocation = GUOMAO;
	}

	private void openHome() {
		// Each call builds a new home screen and replaces control and main.
		control = Robolectric.buildActivity(MainActivity.class).setup();
		main = control.get();
	}

	private String next() {
		// Taps 下一步 and returns the latest toast, which is the check that failed.
		main.findViewById(R.id.bt_send_next).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Fills the party form opened from the card as a person would and saves it. */
	private void party(int card, String name, String phone, String place, String detail) {
		// The card opens the party form, which is filled, saved and handed back to home like a
		// real return.
		main.findViewById(card).performClick();
		Activity form = Host.startNext(main);
		type(form, R.id.et_quick_order_recipient_name, name);
		type(form, R.id.et_send_recipient_number, phone);
		pickPlace(form, place);
		type(form, R.id.tv_send_recipient_address_detial, detail);
		save(form);
		back(form);
	}

	/** Opens the place search from the form, types the keyword and taps the first place. */
	private static void pickPlace(Activity form, String keyword) {
		form.findViewById(R.id.ll_address_select_send_recipient).performClick();
		SelectAddressActivity search = (SelectAddressActivity) Host.startNext(form);
		type(search, R.id.et_retrieve_address_content, keyword);
		ListView places = (ListView) search.findViewById(R.id.lv_retrieve_address);
		// The place search answers asynchronously; the wait ends once the list holds at least one
		// place.
		Host.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		// The search's result is handed to the form, which is not resumed here.
		shadowOf(form).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	/** The finished form's result reaches the main screen, which then resumes. */
	private void back(Activity form) {
		assertTrue(form.isFinishing());
		// The form's result goes to home, and the resume lets home show the saved party.
		shadowOf(main).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		control.resume();
	}

	private static String save(Activity form) {
		// Returns the latest toast, which names the first missing field when the save is refused.
		form.findViewById(R.id.bt_save_address).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
