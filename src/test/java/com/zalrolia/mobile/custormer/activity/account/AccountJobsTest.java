/*
 * Exercises the account screens under Robolectric against a replacement server. Before each test a
 * server starts, PHONE logs in through Host.login, and the customerId that the login stored in the
 * customer preferences is kept in id. Tests add money with redeem, which redeems a gift card at
 * the server, or set other state with call, which sends one request shaped like the app's own.
 * They then build a screen, wait for its data to load, and check its texts, the intents it starts,
 * its toasts and its dialogs. The static helpers type, text, app and prefs are package-private, so
 * other classes in this package can use them.
 */
package com.zalrolia.mobile.custormer.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.ExchangeCouponsActivity;
import com.zalrolia.mobile.custormer.activity.order.WaitRecieveOrderDetialActivity;
import com.zalrolia.mobile.custormer.view.headList.StickyListHeadersListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eksserver.EksServer;

/** My account: overview, balance history, recharge, gift card, result screen, transaction detail. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	static final String PHONE = "13900000009";
	private EksServer server;
	/**
	 * The customer id that the login stored; server calls and the expected extras use it.
	 */
	private String id;

	@Before
	public void logIn() {
		server = Host.startServer();
		Host.login(server, PHONE);
		id = prefs().getString("customerId", "");
	}

	@After
	public void stopServer() {
		Host.stop(server);
	}

	@Test
	public void overviewShowsThePurseStoresTheBindingAndOpensItsScreens() {
		// With amount 0 no card is added, so GIFT50 must already exist on the server; it is worth
		// 50.
		redeem("GIFT50", 0);
		call(server, "bindCouponCode", "customerId", id, "couponCode", "COUPON5");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_my_acccount).performClick();
		Host.pass(100);
		// The purse loads in the background, so the test polls the balance text before it checks
		// the rest.
		Host.waitFor(() -> "50元".equals(text(main, R.id.tv_pay_purse_number)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cod_money).getVisibility());
		assertEquals("0元", text(main, R.id.tv_cod_money));
		assertEquals("1张", text(main, R.id.tv_coupon_number));
		assertEquals(false, prefs().getBoolean("isBinding", true));
		assertEquals("1", prefs().getString("isEnableCollect", ""));

		main.findViewById(R.id.ll_my_account).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyAccountYuEActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("50", next.getStringExtra("customerBalance"));
		main.findViewById(R.id.ll_cod_money).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyAccountCollectingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("collectApplyStatus"));
		main.findViewById(R.id.ll_coupon_select).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(ExchangeCouponsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("myAccount", next.getStringExtra("incode"));
	}

	@Test
	public void balanceScreenListsTheHistoryUnderMonthHeadersWithRefreshMoreAndDetail() {
		for (int i = 1; i <= 11; i++)
			redeem("G" + i, i);
		MyAccountYuEActivity yue = Robolectric.buildActivity(MyAccountYuEActivity.class,
				new Intent(app(), MyAccountYuEActivity.class).putExtra("customerBalance", "66")
						.putExtra("accountApplyStatus", "3")).setup().get();
		StickyListHeadersListView list = (StickyListHeadersListView) yue.findViewById(R.id.lv_exchange_history);
		// Eleven entries give only ten rows, so the page size is ten.
		Host.waitFor(() -> list.getCount() == 12); // ten rows between the refresh header and the more footer
		// Position 0 is the refresh header, so positions 1 and 2 are the first two history rows.
		// They are newest first, which is why the first row shows the 11 card.
		ViewGroup first = (ViewGroup) list.getAdapter().getView(1, null, list);
		ViewGroup second = (ViewGroup) list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, first.getChildAt(0).getVisibility());
		assertTrue(((TextView) first.findViewById(R.id.tv_header)).getText().toString().matches("\\d{4}年\\d{2}月"));
		assertEquals(View.GONE, second.getChildAt(0).getVisibility());
		assertEquals("+ 11", ((TextView) first.findViewById(R.id.tv_exchange_money)).getText().toString());

		redeem("G12", 12);
		// A down at y 10, a move to 900 and an up at 900, all with one timestamp, make a pull far
		// enough to trigger a refresh.
		long t = SystemClock.uptimeMillis();
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 900 },
				{ MotionEvent.ACTION_UP, 900 } })
			list.onTouchEvent(MotionEvent.obtain(t, t, move[0], 10, move[1], 0));
		// 1 to 11 add up to 66, the balance passed in the intent. After G12 the server holds 78,
		// so seeing 78 proves that the refresh reloaded the purse.
		Host.waitFor(() -> "78".equals(text(yue, R.id.tv_account_balance)));

		Runnable toLastRow = () -> {
			// Selects the row before the footer, measures and lays out the list at its present
			// size so the footer counts as shown, and reports an idle scroll state, which starts
			// the load of the next page.
			list.setSelection(list.getCount() - 2);
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
			list.onScrollStateChanged(list, 0);
		};
		Host.unreachable(server, toLastRow); // the failed page is asked for again
		// The second run must load the same page that the cut-off run could not fetch.
		toLastRow.run();
		// 14 is the header, 12 rows and the footer; more being false means the server reported no
		// further page.
		Host.waitFor(() -> list.getCount() == 14);
		assertEquals("false", yue.more);

		// Position 1 is the first row after the header, and the detail it opens gets the customer
		// id.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(yue).getNextStartedActivity();
		assertEquals(TradingDetialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("customerId"));
		Class<?>[] screens = { AccountPayMoneyActivity.class, ReflectMoneyActivity.class, ReflectAccountBindActivity.class };
		int[] entries = { R.id.bt_pay_money, R.id.bt_reflect_money, R.id.tv_bind_account };
		for (int i = 0; i < entries.length; i++) {
			yue.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(yue).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rechargeKeepsAmountsInLineAndAnUnpaidPaymentLeavesTheBalance() {
		redeem("GIFT50", 0);
		AccountPayMoneyActivity pay = Robolectric.buildActivity(AccountPayMoneyActivity.class).setup().get();
		EditText amount = (EditText) pay.findViewById(R.id.et_pay_money);
		pay.findViewById(R.id.bt_sure_pay_money).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.ll_check_200).performClick();
		assertEquals("200", amount.getText().toString());
		amount.setText("500");
		assertTrue(((CheckBox) pay.findViewById(R.id.cb_money_500)).isChecked());
		assertEquals(false, ((CheckBox) pay.findViewById(R.id.cb_money_200)).isChecked());

		pay.findViewById(R.id.bt_sure_pay_money).performClick();
		Host.waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		assertEquals("50", call(server, "getCustomerPurse", "customerId", id).get("customerBalance").getAsString());

		// PayTask answers paid from here on, and the finally block restores the unpaid answer even
		// if an assertion fails.
		PayTask.answerPaidForTest(true);
		try {
			pay.findViewById(R.id.bt_sure_pay_money).performClick();
			Activity result = Host.follow(pay);
			assertEquals("本次成功充值500元,账户余额550元", text(result, R.id.tv_status_des));
		} finally {
			PayTask.answerPaidForTest(false);
		}
	}

	@Test
	public void giftCardIsRedeemedOnceAndTheResultScreenCountsDownToTheBalance() {
		AccountPayMoneyActivity pay = Robolectric.buildActivity(AccountPayMoneyActivity.class).setup().get();
		pay.findViewById(R.id.tv_exchange_money).performClick();
		Activity gift = Host.startNext(pay);
		assertEquals("礼品卡不存在,请核对卡号", redeemIn(gift, "NOPE"));
		redeemIn(gift, "gift50");
		Activity result = Host.follow(gift);
		assertTrue(gift.isFinishing());
		assertEquals("充值成功!", text(result, R.id.tv_status));
		assertEquals("本次成功充值50元,账户余额50元", text(result, R.id.tv_status_des));
		Activity again = Robolectric.buildActivity(MyAccountGiftCardActivity.class).setup().get();
		assertEquals("该礼品卡已被使用", redeemIn(again, "GIFT50"));

		Activity yue = Host.follow(result);
		assertTrue(yue instanceof MyAccountYuEActivity);
		assertTrue(yue.getIntent().getBooleanExtra("IsexchangeMoney", false));
		Host.waitFor(() -> "50".equals(text(yue, R.id.tv_account_balance)));
	}

	@Test
	public void resultScreenOfAnOrderCountsDownWithOneTimerAndBackGoesHome() {
		Intent in = new Intent(app(), chargeSuccessStatusActivity.class).putExtra("goInCode", "IssubmitOrder")
				.putExtra("orderId", "10001");
		ActivityController<chargeSuccessStatusActivity> screen = Robolectric.buildActivity(chargeSuccessStatusActivity.class, in)
				.setup();
		chargeSuccessStatusActivity result = screen.get();
		assertEquals("订单提交成功!", text(result, R.id.tv_status));
		assertEquals("正在匹配最近的快送员", text(result, R.id.tv_status_des));
		Host.waitFor(() -> "4s".equals(text(result, R.id.tv_timer)));
		// Pausing and resuming during the countdown is where a second timer would start.
		screen.pause().resume();
		Host.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(WaitRecieveOrderDetialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10001", next.getStringExtra("orderId"));
		long end = System.currentTimeMillis() + 1500; // more ticks, had a timer been left running
		Host.waitFor(() -> System.currentTimeMillis() > end);
		// The count starts at 4s and the jump happens at 1s, and the label must stay there.
		assertEquals("1s", text(result, R.id.tv_timer));

		// A fresh screen is used for back because the first one has already moved on; back on an
		// order result starts MainActivity.
		chargeSuccessStatusActivity back = Robolectric.buildActivity(chargeSuccessStatusActivity.class, in).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void transactionDetailShowsTheRowsFieldsAndHidesTheEmptyOnes() {
		redeem("GIFT100", 0);
		// The only history entry is this redemption, so index 0 is its tid.
		String tid = call(server, "getAccountTransHistorys", "customerId", id).getAsJsonArray("accoutHistorys").get(0)
				.getAsJsonObject().get("tid").getAsString();
		Activity detail = detail(tid);
		Host.waitFor(() -> "+100元".equals(text(detail, R.id.tv_tv_trading_money)));
		assertTrue(text(detail, R.id.tv_trading_number).startsWith("LS"));
		assertEquals("礼品卡充值", text(detail, R.id.tv_tv_trading_type));
		assertEquals("账户余额 100元", text(detail, R.id.tv_trading_prompt));
		assertEquals("礼品卡 GIFT100", text(detail, R.id.tv_tv_trading_information));
		assertEquals("交易成功", text(detail, R.id.tv_tv_trading_result));
		for (int hidden : new int[] { R.id.ll_order_number, R.id.ll_audit_time, R.id.ll_pay_time })
			assertEquals(View.GONE, detail.findViewById(hidden).getVisibility());

		detail("1");
		Host.waitFor(() -> "交易记录不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The detail screen as the balance screen's row opens it. */
	private Activity detail(String tid) {
		return Robolectric.buildActivity(TradingDetialActivity.class, new Intent(app(), TradingDetialActivity.class)
				.putExtra("tid", tid).putExtra("accountType", "1").putExtra("customerId", id)).setup().get();
	}

	/** Types a code into the gift-card screen and taps exchange; returns the toast once the server answered. */
	private static String redeemIn(Activity gift, String code) {
		// Old toasts are cleared so the wait below sees only this exchange's answer.
		ShadowToast.reset();
		type(gift, R.id.et_gift_card_code, code);
		gift.findViewById(R.id.bt_sure_exchange).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Money into the balance: a gift card (added by the operator when amount > 0) redeemed at the server. */
	private void redeem(String code, double amount) {
		// Only a positive amount adds a new card; with amount 0 the code must already exist on the
		// server.
		if (amount > 0)
			server.addGiftCard(code, amount);
		call(server, "giftCardCharge", "customerId", id, "giftCardCode", code);
	}

	/** One request to the replacement server as the app sends it, to set up a test's state; it must succeed. */
	static JsonObject call(EksServer server, String action, String... keysAndValues) {
		JSONObject info = new JSONObject();
		try {
			// Arguments are read in pairs, an even index holding a key and the next index its
			// value, so callers must pass an even count.
			for (int i = 0; i < keysAndValues.length; i += 2)
				info.put(keysAndValues[i], keysAndValues[i + 1]);
		} catch (JSONException e) {
			// JSONException here points to a bad key and becomes a test failure.
			throw new AssertionError(e);
		}
		// The answer from Host.send is parsed again with Gson, so callers can walk it with
		// JsonObject getters.
		return JsonParser.parseString(Host.send(server, action, info).toString()).getAsJsonObject();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The text of a TextView on the given screen, as a plain String.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		// The app's customer preferences, where the login leaves customerId and the overview
		// writes isBinding and isEnableCollect.
		return app().getSharedPreferences("customer", Context.MODE_PRIVATE);
	}
}
