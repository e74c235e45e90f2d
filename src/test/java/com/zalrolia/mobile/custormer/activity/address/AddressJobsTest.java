/*
 * Exercises the address screens under Robolectric against an EksServer: the common-address list
 * inside the main screen, the add/edit form, the history list filled by orders, the place search,
 * and choosing a party while filling an order. Setup builds MainActivity before logging in and
 * keeps its controller. That lets backToMain replay the system's return path: deliver a finished
 * screen's result, then resume main. Data is seeded and verified through raw server requests in
 * add, order and addresses. The list helpers turn data indexes into adapter positions by skipping
 * the header. Scrolling and pulling are simulated with scrollListBy steps and synthetic touch
 * events.
 */
package com.zalrolia.mobile.custormer.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.SendAndRecipentInfoActivity;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.view.RefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eksserver.EksServer;

/** The address jobs: common list, add/edit, history list, place search, picking a party while ordering. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
	private EksServer server;
	/**
	 * Kept so the main screen can be resumed by hand after another screen finishes.
	 */
	private ActivityController<MainActivity> mainControl;
	private MainActivity main;
	private String customerId;

	@Before
	public void start() {
		server = Host.startServer();
		mainControl = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainControl.get();
		Host.login(server, "13900000006");
		// The id the seeding and checking requests send, read from the same preferences the app
		// writes at login.
		customerId = main.getSharedPreferences("customer", Context.MODE_PRIVATE).getString("customerId", null);
	}

	@After
	public void stop() {
		Host.stop(server);
	}

	@Test
	public void commonListShowsEmptyThenPagesRefreshesAndLoadsMore() throws Exception {
		ListView list = openCommonList();
		// With no addresses yet, the empty placeholder must be shown.
		Host.waitFor(() -> main.findViewById(R.id.rl_kong).isShown());
		// The twelve addresses are added behind the list's back, so it only sees them after the
		// pull below.
		for (int i = 1; i <= 12; i++)
			add("联系人" + i);

		pull(list);
		// The first page holds ten of the twelve, with the last one added on top.
		Host.waitFor(() -> names(list).size() == 10);
		assertFalse(main.findViewById(R.id.rl_kong).isShown());
		assertEquals("联系人12", names(list).get(0));
		scrollToEnd(list);
		// Reaching the end fetches the remaining two, so the first one added ends up at index 11.
		Host.waitFor(() -> names(list).size() == 12);
		assertEquals("联系人1", names(list).get(11));
		scrollToEnd(list); // "more" is "false" now: nothing is asked for
		// After a pause the count is still 12, showing no third page was requested.
		Host.pass(500);
		assertEquals(12, names(list).size());
		// A pull reloads only the first page, dropping back to ten rows.
		pull(list);
		Host.waitFor(() -> names(list).size() == 10);
	}

	@Test
	public void deleteAsksFirstAndRemovesTheAddressOnConfirm() throws Exception {
		add("甲");
		add("乙");
		ListView list = openCommonList();
		Host.waitFor(() -> names(list).size() == 2);

		// The long press asks for confirmation first; cancelling must leave both addresses on the
		// server.
		longPress(list, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.pass(500);
		assertEquals(2, common().length());

		longPress(list, 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After confirming, the top row, the one added last, is gone and only the earlier one
		// remains.
		Host.waitFor(() -> names(list).equals(Arrays.asList("甲")));
		assertEquals("甲", common().getJSONObject(0).getString("linkmanName"));
	}

	@Test
	public void addChecksEachEmptyFieldThenSavesAndTheCommonListShowsIt() throws Exception {
		ListView list = openCommonList();
		main.findViewById(R.id.bt_add_new_address).performClick();
		Activity form = Host.startNext(main);
		assertEquals("新增地址", text(form, R.id.tv_add_address_title));
		// Each save is refused on the first empty field, in the order name, phone, main address,
		// detail; filling one field moves the refusal on to the next.
		assertEquals("请填写姓名", save(form));
		((EditText) form.findViewById(R.id.et_add_address_name)).setText("张 三");
		assertEquals("请填写手机号", save(form));
		((EditText) form.findViewById(R.id.et_add_address_number)).setText("139 1234 5678");
		assertEquals("请填写主要地址", save(form));
		form.findViewById(R.id.ll_add_address_main).performClick();
		SelectAddressActivity search = (SelectAddressActivity) Host.startNext(form);
		// The main address can only come from the place search; its result carries both the
		// address text and the coordinate that get saved.
		pickPlace(search, "国贸", 0);
		returnResult(form, search);
		assertEquals("北京市朝阳区建国门外大街1号国贸商城", text(form, R.id.tv_add_address_main));
		assertEquals("请补充详细地址", save(form));
		((EditText) form.findViewById(R.id.et_add_address_detail)).setText("B座10层");
		form.findViewById(R.id.bt_add_address_save).performClick();
		// Saving finishes the form; backToMain then delivers its result and resumes main before
		// the list is checked.
		Host.waitFor(form::isFinishing);

		backToMain(form);
		Host.waitFor(() -> names(list).equals(Arrays.asList("张三")));
		JSONObject saved = common().getJSONObject(0);
		// The phone is saved without its spaces, and the coordinate is the one from the picked
		// place.
		assertEquals("13912345678", saved.getString("linkmanPhone"));
		assertEquals("B座10层", saved.getString("addressDetail"));
		assertEquals("39.90912,116.45903", saved.getString("addressCoordinate"));
	}

	@Test
	public void tappingACommonAddressOpensItFilledInAndSavingUpdatesIt() throws Exception {
		add("李四");
		ListView list = openCommonList();
		Host.waitFor(() -> names(list).size() == 1);
		// Adapter position 1, because position 0 is the list header; row() already skips it.
		list.performItemClick(row(list, 0), 1, 0);
		Activity form = Host.startNext(main);
		assertTrue(form instanceof AddressAddActivity);
		assertEquals("编辑地址", text(form, R.id.tv_add_address_title));
		assertEquals("李四", text(form, R.id.et_add_address_name));
		assertEquals("13900001111", text(form, R.id.et_add_address_number));
		assertEquals("北京市东城区东长安街天安门广场", text(form, R.id.tv_add_address_main));
		assertEquals("1号门", text(form, R.id.et_add_address_detail));

		((EditText) form.findViewById(R.id.et_add_address_name)).setText("李四光");
		form.findViewById(R.id.bt_add_address_save).performClick();
		Host.waitFor(form::isFinishing);
		backToMain(form);
		Host.waitFor(() -> names(list).equals(Arrays.asList("李四光")));
		// Still one record: saving an opened address updates it instead of adding a copy, and it
		// keeps the coordinate set by add.
		assertEquals(1, common().length());
		assertEquals("39.908722,116.397499", common().getJSONObject(0).getString("addressCoordinate"));
	}

	@Test
	public void pickingFromHistoryFillsTheForm() throws Exception {
		// One order puts both its sender and its recipient into the history, which is why two rows
		// are expected.
		order("王五", "赵六");
		openCommonList();
		main.findViewById(R.id.bt_add_new_address).performClick();
		Activity form = Host.startNext(main);
		form.findViewById(R.id.rl_add_address_history).performClick();
		AddressHistoryActivity history = (AddressHistoryActivity) Host.startNext(form);
		ListView rows = (ListView) history.findViewById(R.id.lv_common_address);
		Host.waitFor(() -> names(rows).size() == 2);
		// Opened from the form, the history screen acts as a picker: the select-all bar is hidden
		// and rows show no checkbox.
		assertFalse(history.findViewById(R.id.ll_addAll).isShown());
		assertEquals(View.GONE, row(rows, 0).findViewById(R.id.cb_select).getVisibility());
		// Found by name, so the test does not depend on the history's order.
		int i = names(rows).indexOf("赵六");
		rows.performItemClick(row(rows, i), i + 1, 0);
		returnResult(form, history);

		assertEquals("赵六", text(form, R.id.et_add_address_name));
		assertEquals("13922220000", text(form, R.id.et_add_address_number));
		assertEquals("北京市海淀区中关村大街2号", text(form, R.id.tv_add_address_main));
		assertEquals("2层", text(form, R.id.et_add_address_detail));
		form.findViewById(R.id.bt_add_address_save).performClick();
		Host.waitFor(form::isFinishing);
		// The saved coordinate is the recipient's from the order, carried through the history
		// pick.
		assertEquals("39.98,116.31", common().getJSONObject(0).getString("addressCoordinate"));
	}

	@Test
	public void historyListPagesRefreshesAndAddsTheChosenOneToTheCommonList() throws Exception {
		// Six orders give twelve history parties: a first page of ten, then two more.
		for (int i = 1; i <= 6; i++)
			order("寄" + i, "收" + i);
		ListView list = openCommonList();
		main.findViewById(R.id.tv_history_address).performClick();
		AddressHistoryActivity history = (AddressHistoryActivity) Host.startNext(main);
		ListView rows = (ListView) history.findViewById(R.id.lv_common_address);
		Host.waitFor(() -> names(rows).size() == 10);
		scrollToEnd(rows);
		Host.waitFor(() -> names(rows).size() == 12);
		pull(rows);
		Host.waitFor(() -> names(rows).size() == 10);

		history.findViewById(R.id.bt_add_new_address).performClick();
		// Adding with nothing ticked is refused with a toast.
		assertEquals("请选择要添加的地址信息", ShadowToast.getTextOfLatestToast());
		String chosen = names(rows).get(3);
		rows.performItemClick(row(rows, 3), 4, 0);
		// In this mode a tap ticks the row's checkbox.
		assertTrue(((CheckBox) row(rows, 3).findViewById(R.id.cb_select)).isChecked());
		history.findViewById(R.id.bt_add_new_address).performClick();
		Host.waitFor(history::isFinishing);

		backToMain(history);
		Host.waitFor(() -> names(list).equals(Arrays.asList(chosen)));
		// The chosen party leaves the history: 12 − 1 = 11 remain with oftenStatus 0.
		assertEquals(11, addresses("0").length());
	}

	@Test
	public void selectAllMovesEveryShownHistoryAddressToTheCommonList() throws Exception {
		for (int i = 1; i <= 6; i++)
			order("寄" + i, "收" + i);
		openCommonList();
		main.findViewById(R.id.tv_history_address).performClick();
		AddressHistoryActivity history = (AddressHistoryActivity) Host.startNext(main);
		ListView rows = (ListView) history.findViewById(R.id.lv_common_address);
		Host.waitFor(() -> names(rows).size() == 10);

		// Select all only ticks the ten loaded rows; the two not yet loaded stay in the history,
		// so 10 become common and 2 remain.
		history.findViewById(R.id.rl_select_all).performClick();
		assertTrue(((CheckBox) row(rows, 9).findViewById(R.id.cb_select)).isChecked());
		history.findViewById(R.id.bt_add_new_address).performClick();
		Host.waitFor(history::isFinishing);
		assertEquals(10, common().length());
		assertEquals(2, addresses("0").length());
	}

	@Test
	public void placeSearchReturnsTheAddressAndKeepsTheKeywordsNewestFirst() {
		SelectAddressActivity first = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
		assertFalse(first.findViewById(R.id.tv_remove_history).isShown());
		pickPlace(first, "国贸", 0);
		// Result code 10 with the extras addressDate and location is what the form reads back.
		assertEquals(10, shadowOf(first).getResultCode());
		Intent result = shadowOf(first).getResultIntent();
		assertEquals("北京市朝阳区建国门外大街1号国贸商城", result.getStringExtra("addressDate"));
		assertEquals("39.90912,116.45903", result.getStringExtra("location"));
		// A second search adds a second keyword to the history.
		pickPlace(Robolectric.buildActivity(SelectAddressActivity.class).setup().get(), "西单", 0);

		SelectAddressActivity third = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
		ListView history = (ListView) third.findViewById(R.id.lv_retrieve_address_history);
		assertTrue(history.isShown());
		// Keywords persist across screens, newest first.
		assertEquals(Arrays.asList("西单", "国贸"), texts(history, R.id.tv_search_history));
		third.findViewById(R.id.tv_remove_history).performClick();
		assertEquals(0, history.getAdapter().getCount());
		assertFalse(third.findViewById(R.id.tv_remove_history).isShown());
		// Clearing persists too: a fresh screen shows no history list.
		SelectAddressActivity fourth = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
		assertFalse(fourth.findViewById(R.id.lv_retrieve_address_history).isShown());
	}

	@Test
	public void choosingACommonAddressWhileOrderingFillsTheSender() throws Exception {
		add("孙七");
		// The addressCode extra opens the sender side of the party form.
		Intent start = new Intent(main, SendAndRecipentInfoActivity.class).putExtra("addressCode", "send2recipient_send");
		Activity sender = Robolectric.buildActivity(SendAndRecipentInfoActivity.class, start).setup().get();
		sender.findViewById(R.id.rl_to_commom_address).performClick();
		// Here the common list opens in MainActivity in choosing mode, with no add button and a
		// visible back button.
		MainActivity chooser = (MainActivity) Host.startNext(sender);
		ListView list = (ListView) chooser.findViewById(R.id.lv_common_address);
		Host.waitFor(() -> names(list).size() == 1);
		assertFalse(chooser.findViewById(R.id.bt_add_new_address).isShown());
		assertTrue(chooser.findViewById(R.id.iv_back).isShown());

		list.performItemClick(row(list, 0), 1, 0);
		// The pick is written into the app-wide order parameters, and then the party form is
		// started again already filled.
		OrderParmInfo order = EKSAppliation.getInstance().getOrderParmInfo();
		assertEquals("孙七", order.senderName);
		assertEquals("39.908722,116.397499", order.senderLocation);
		Activity filled = Host.startNext(chooser);
		assertEquals("寄件人信息", text(filled, R.id.tv_address));
		assertEquals("孙七", text(filled, R.id.et_quick_order_recipient_name));
		assertEquals("13900001111", text(filled, R.id.et_send_recipient_number));
		assertEquals("北京市东城区东长安街天安门广场", text(filled, R.id.tv_send_recipient_address));
		assertEquals("1号门", text(filled, R.id.tv_send_recipient_address_detial));
	}

	// ---- helpers ----

	private ListView openCommonList() {
		// Switches main to the address tab; the short pass gives the tab time to start loading.
		main.findViewById(R.id.rb_address_manage).performClick();
		Host.pass(100);
		return (ListView) main.findViewById(R.id.lv_common_address);
	}

	/** Returns from the finished screen to the main screen, as the system does: result, then resume. */
	private void backToMain(Activity from) {
		// Result first, then resume, which is the order the system uses.
		returnResult(main, from);
		mainControl.resume();
	}

	private static void returnResult(Activity to, Activity from) {
		// Only a finished screen has a result to deliver.
		assertTrue(from.isFinishing());
		// The finished screen's own intent is passed as the request intent, which Robolectric
		// matches to the original startActivityForResult call to find its request code.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Types the keyword, waits for the places and taps the row. */
	private static void pickPlace(SelectAddressActivity search, String keyword, int row) {
		((EditText) search.findViewById(R.id.et_retrieve_address_content)).setText(keyword);
		ListView places = (ListView) search.findViewById(R.id.lv_retrieve_address);
		// Waits until the search has answered with at least row + 1 places.
		Host.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > row);
		// Tapping a place returns it and finishes the search at once, so the assert right after
		// needs no wait.
		places.performItemClick(places.getAdapter().getView(row, null, places), row, 0);
		assertTrue(search.isFinishing());
	}

	private static String save(Activity form) {
		form.findViewById(R.id.bt_add_address_save).performClick();
		// The refusal is read right after the tap, with no wait, so it must be raised
		// synchronously by the click.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Pulls the list down past its header, at its top, and lets go. */
	private static void pull(ListView list) {
		// Ten steps of −500 bring the list to its top, where a pull can start.
		scroll(list, -500);
		long t = SystemClock.uptimeMillis();
		// A 990-pixel drag downwards, all at one timestamp, followed by release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	/** Scrolls the list to its end and lets it rest there, where it asks for more. */
	private static void scrollToEnd(ListView list) {
		scroll(list, 500);
		((RefreshListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void scroll(ListView list, int step) {
		// Host.pass between steps lets layout and the list's callbacks run.
		for (int i = 0; i < 10; i++) {
			list.scrollListBy(step);
			Host.pass(50);
		}
	}

	private static void longPress(ListView list, int index) {
		// Calls the listener directly with adapter position index + 1, because the header shifts
		// positions by one.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, index), index + 1, 0);
	}

	/** The row view of the index-th data item (after the list's header). */
	private static View row(ListView list, int index) {
		ListAdapter adapter = list.getAdapter();
		// Data index 0 sits at adapter position first, just past any header views.
		int first = list.getHeaderViewsCount();
		return adapter.getView(first + index, null, list);
	}

	/** The linkman names the list shows, top to bottom. */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		// Header and footer views are not data. A list with no adapter yet counts as empty, so
		// waitFor can poll before the first load.
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		for (int i = 0; i < count; i++)
			out.add(((TextView) row(list, i).findViewById(R.id.common_address_person_name)).getText().toString());
		return out;
	}

	private static List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<>();
		// Adapter positions are used as they are here, with no header skipped, so every adapter
		// row counts as a keyword.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		return out;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// ---- the server, as other programs use it ----

	private void add(String name) throws Exception {
		// Seeds a common address (oftenStatus 1) with the fixed phone, place and coordinate that
		// the edit and ordering tests check against.
		Host.send(server, "addCustomerAddress", new JSONObject().put("customerId", customerId).put("linkmanName", name)
				.put("linkmanPhone", "13900001111").put("addressMain", "北京市东城区东长安街天安门广场")
				.put("addressDetail", "1号门").put("addressCoordinate", "39.908722,116.397499").put("oftenStatus", "1"));
	}

	/** Submits an order paid in cash, as the submit screen does; its two parties go to the history. */
	private void order(String sender, String recipient) throws Exception {
		// Every order uses the same fixed phones, places and coordinates; the history-pick test
		// reads the recipient's values back.
		Host.send(server, "createOrderInfo", new JSONObject().put("customerId", customerId).put("sendUserName", sender)
				.put("sendUserPhone", "13911110000").put("sendAddressMain", "北京市朝阳区建国路1号")
				.put("sendAddressDetail", "1单元").put("sendAddressCoordinate", "39.91,116.47")
				.put("receiveUserName", recipient).put("receiveUserPhone", "13922220000")
				.put("receiveAddressMain", "北京市海淀区中关村大街2号").put("receiveAddressDetail", "2层")
				.put("receiveAddressCoordinate", "39.98,116.31").put("kilometerNumber", "5.2").put("itemWeight", "3")
				.put("itemName", "文件").put("mailPayment", "0").put("paymentType", "1").put("couponBindId", "")
				.put("collectionCharges", "").put("memoInfo", "").put("sendTimeAppointment", "").put("orderSource", "82"));
	}

	private JSONArray common() throws Exception {
		// oftenStatus 1 selects the common list; 0, used by the history checks, selects the
		// history.
		return addresses("1");
	}

	/** All of the customer's addresses with that oftenStatus, every page. */
	private JSONArray addresses(String oftenStatus) throws Exception {
		JSONArray all = new JSONArray();
		JSONObject page;
		int pageNo = 0;
		do {
			page = Host.send(server, "getCustomerAddresses",
					new JSONObject().put("customerId", customerId).put("oftenStatus", oftenStatus).put("pageNo", ++pageNo));
			JSONArray items = page.getJSONArray("customerAddressInfos");
			for (int i = 0; i < items.length(); i++)
				all.put(items.get(i));
		} while ("true".equals(page.getString("more")));
		return all;
	}
}
