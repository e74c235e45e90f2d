/*
 * Checks the order detail screen against a local server; the tests create orders on that server
 * and move them through their statuses. Before each test a customer logs in, and its customerId is
 * read from the "customer" preferences. order() submits orders with that id, and detailOf() reads
 * the server's copy of an order to compare with the screen. open() builds the detail screen as a
 * status tab does and stores it in detail, which text() reads from. server.advanceOrder moves an
 * order one status on and cancelOrder cancels it; the tests reopen or resume the screen to see
 * each change.
 */
package com.zalrolia.mobile.custormer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.fragment.OrderListFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import eksserver.EksServer;

/** The order detail screen: opened from a status tab, its fields by status, back, and the call to the courier. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	private EksServer server;
	/**
	 * Read once after login; every request body here carries it, so it is null if the login left
	 * no customerId.
	 */
	private String customerId;
	/**
	 * The detail screen under test, set by open() or by startNext; text() reads only this screen,
	 * so it must be set before any text() call.
	 */
	private WaitRecieveOrderDetialActivity detail;

	@Before
	public void login() {
		server = Host.startServer();
		Host.login(server, "13900000018");
		customerId = RuntimeEnvironment.getApplication().getSharedPreferences("customer", Context.MODE_PRIVATE)
				.getString("customerId", null);
	}

	@After
	public void stop() {
		Host.stop(server);
	}

	@Test
	public void aRowOpensItsOrderAndBackReturnsToTheSameTab() throws Exception {
		// A plain order: no coupon, no collection money and no memo.
		String id = order("", "", "");
		// Two advances bring the order to 待签收, the status shown on the third tab.
		server.advanceOrder(id);
		server.advanceOrder(id);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_my_order).performClick();
		Host.pass(100);
		main.findViewById(R.id.rb_wait_qianshou_order).performClick();
		Host.pass(100);
		ListView list = (ListView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView().findViewById(R.id.lv_wait_receive);
		Host.waitFor(() -> list.isShown() && list.getCount() == 3);
		// Tapping row 1 must start the detail with this order's id as the orderId extra.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent open = shadowOf(main).peekNextStartedActivity();
		assertEquals(id, open.getStringExtra("orderId"));
		detail = (WaitRecieveOrderDetialActivity) Host.startNext(main);
		Host.waitFor(() -> "待签收".equals(text(R.id.tv_order_status)));

		// The back key goes through onKeyDown, which must finish the screen and leave a result.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
		// Robolectric does not deliver the result by itself, so it is handed to main and main is
		// resumed, as on a real return.
		shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		new Instrumentation().callActivityOnResume(main);
		Host.pass(100);
		// After back, main must still show the order list on the same tab, with the same three
		// rows.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OrderListFragment);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_wait_qianshou_order)).isChecked());
		assertTrue(list.isShown());
		assertEquals(3, list.getCount());
	}

	@Test
	public void theDetailShowsTheOrderAsItStandsAtEachStatus() throws Exception {
		// Binds COUPON5 to this customer, then takes its bindCodeId, which the order request sends
		// as couponBindId.
		Host.send(server, "bindCouponCode", new JSONObject().put("customerId", customerId).put("couponCode", "COUPON5"));
		String coupon = Host.send(server, "getAllCouponInfos", new JSONObject().put("customerId", customerId))
				.getJSONArray("couponInfos").getJSONObject(0).getString("bindCodeId");
		// A non-empty memo also makes order() set the recipient as payer and add a pickup
		// appointment.
		String id = order(coupon, "50", "易碎");
		ActivityController<WaitRecieveOrderDetialActivity> screen = open(id);
		Host.waitFor(() -> "待接单".equals(text(R.id.tv_order_status)));
		// The fields are compared as one joined string, so a failure shows them all at once.
		assertEquals("寄件人 | 13911110000 | 收件人 | 13922220000 | 文件 | (3公斤) | 5.2", text(R.id.tv_send_name) + " | "
				+ text(R.id.tv_send_number) + " | " + text(R.id.tv_recipient_name) + " | " + text(R.id.tv_recipient_number)
				+ " | " + text(R.id.tv_items_name) + " | " + text(R.id.tv_items_weight) + " | " + text(R.id.tv_distance));
		assertEquals("明天 10:00 取件", text(R.id.tv_get_item_time));
		assertEquals("收件人付款-现金支付", text(R.id.tv_pay_sytle));
		// A coupon of 5 off a total of 18 leaves 13 to pay.
		assertEquals("已优惠5元 | 13 | 18", text(R.id.tv_coupon_monney) + " | " + text(R.id.tv_real_pay) + " | "
				+ text(R.id.tv_total_cost));
		assertEquals("易碎", text(R.id.tv_note_info));
		assertEquals("50元", text(R.id.tv_daishou_money));
		// The pickup, courier and duration views are hidden at this status, so each reads as "".
		assertEquals("", text(R.id.tv_month_day_qujian) + text(R.id.tv_send_person_name) + text(R.id.tv_use_time));

		server.advanceOrder(id);
		// Pausing and resuming is what lets the open screen show the advanced status.
		screen.pause().resume();
		Host.waitFor(() -> "待取件".equals(text(R.id.tv_order_status)));
		// Times and names are compared with the server's own detail, so the test needs no fixed
		// clock.
		JSONObject taken = detailOf(id);
		assertEquals(taken.getString("receiveTime"), text(R.id.tv_month_day_qujian));
		assertEquals(taken.getString("driverName"), text(R.id.tv_send_person_name));
		assertEquals("", text(R.id.tv_month_day_shoujian) + text(R.id.tv_month_day_qianshou));

		// Two more advances pass 待签收 and reach 已签收.
		server.advanceOrder(id);
		server.advanceOrder(id);
		screen.pause().resume();
		Host.waitFor(() -> "已签收".equals(text(R.id.tv_order_status)));
		JSONObject signed = detailOf(id);
		assertEquals(signed.getString("serviceStartTime"), text(R.id.tv_month_day_shoujian));
		assertEquals(signed.getString("serviceEndTime"), text(R.id.tv_month_day_qianshou));
		assertEquals(signed.getString("usedTime"), text(R.id.tv_use_time));

		String plain = order("", "", "");
		server.cancelOrder(plain);
		open(plain);
		Host.waitFor(() -> "已取消".equals(text(R.id.tv_order_status)));
		// A cancelled order shows its cancel time in the sign-off time slot, under the 取消时间 label.
		assertEquals("取消时间 " + detailOf(plain).getString("cancelTime"), text(R.id.tv_jd) + " " + text(R.id.tv_month_day_qianshou));
		// The paid amount is the full 18 with no coupon, and the coupon, total, collection, note
		// and pickup views are hidden.
		assertEquals("18", text(R.id.tv_real_pay));
		assertEquals("", text(R.id.tv_coupon_monney) + text(R.id.tv_total_cost) + text(R.id.tv_daishou_money)
				+ text(R.id.tv_note_info) + text(R.id.tv_month_day_qujian));
	}

	@Test
	public void theCourierDialogShowsTheDriversPhoneWhichDialItCallsAndCancelCloses() throws Exception {
		String id = order("", "", "");
		server.advanceOrder(id);
		String phone = detailOf(id).getString("driverPhone");
		// The first open happens while the server cannot be reached, so the detail never arrives.
		Host.unreachable(server, () -> open(id));
		detail.findViewById(R.id.ll_call_courier).performClick(); // the detail did not come: nothing to call
		open(id);
		Host.waitFor(() -> "待取件".equals(text(R.id.tv_order_status)));
		detail.findViewById(R.id.ll_call_courier).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("联系快递员", shadowOf(dialog).getTitle().toString());
		assertEquals(phone, shadowOf(dialog).getMessage().toString());
		// The positive button dials the driver's number from the server's detail.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.pass(100);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());

		detail.findViewById(R.id.ll_call_courier).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog; no activity is started.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.pass(100);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** The detail screen as a status tab starts it. */
	private ActivityController<WaitRecieveOrderDetialActivity> open(String orderId) {
		// setup() below runs create, start and resume, so the screen is live as soon as open
		// returns.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitRecieveOrderDetialActivity.class)
				.putExtra("orderId", orderId).putExtra("currentTitleIndex", 0);
		ActivityController<WaitRecieveOrderDetialActivity> screen = Robolectric.buildActivity(WaitRecieveOrderDetialActivity.class, intent).setup();
		detail = screen.get();
		return screen;
	}

	/** The text a person sees in the view, "" when it is hidden. */
	private String text(int id) {
		TextView view = (TextView) detail.findViewById(id);
		// isShown is false when the view or any ancestor is not visible, so text in a hidden row
		// counts as "".
		return view.isShown() ? view.getText().toString() : "";
	}

	private JSONObject detailOf(String orderId) throws Exception {
		// Reads the order as the server holds it, from the orderInfo object of the reply.
		return Host.send(server, "getOrderDetail", new JSONObject().put("customerId", customerId).put("orderId", orderId))
				.getJSONObject("orderInfo");
	}

	/** Submits an order for the logged-in customer with the request the submit screen sends. */
	private String order(String couponBindId, String collection, String memo) throws Exception {
		// Every order has the same parties, 5.2 km and 3 kg. An empty memo also means mailPayment
		// "0" and no appointment; otherwise mailPayment is "1" and the appointment is 明天 10:00.
		JSONObject info = new JSONObject().put("customerId", customerId).put("sendUserName", "寄件人")
				.put("sendUserPhone", "13911110000").put("sendAddressMain", "北京市朝阳区建国路1号")
				.put("sendAddressDetail", "1单元").put("receiveUserName", "收件人").put("receiveUserPhone", "13922220000")
				.put("receiveAddressMain", "北京市海淀区中关村大街2号").put("receiveAddressDetail", "2层")
				.put("kilometerNumber", "5.2").put("itemWeight", "3").put("itemName", "文件")
				.put("mailPayment", memo.isEmpty() ? "0" : "1").put("paymentType", "1").put("couponBindId", couponBindId)
				.put("collectionCharges", collection).put("memoInfo", memo)
				.put("sendTimeAppointment", memo.isEmpty() ? "" : "明天 10:00").put("orderSource", "82");
		// The new order's id comes back in the reply's orderId.
		return Host.send(server, "createOrderInfo", info).getString("orderId");
	}
}
