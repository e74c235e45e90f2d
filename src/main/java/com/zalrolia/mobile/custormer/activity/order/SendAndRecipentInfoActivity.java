/*
 * Lets the user fill in either the sender's or the recipient's name, phone number, main address
 * and detail address for an order. Which of the two it edits is chosen by the "addressCode" extra
 * ("send2recipient_send" or "send2recipient_recipient"), which onResume reads. The inputs are
 * loaded from and written back into the OrderParmInfo held by the application instance, so that
 * object is the state this screen shares with the rest of the order flow. onCreate binds the views
 * and fetches that object, and onResume refills the inputs from it unless a child activity result
 * has just cleared refreshOnResume. Saving checks all four fields and then finishes with result
 * code 10000, and going back finishes with the same code but isBack true.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.address.SelectAddressActivity;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.bean.SaveIndexOrderInfo;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄件人和收件人信息填写
 */
public class SendAndRecipentInfoActivity extends BaseActivity {

	private TextView titleText;
	private TextView addressBookView;
	/**
	 * Name input, used in both sender and recipient mode; a text watcher shows its clear button
	 * only while it holds text.
	 */
	EditText recipientNameInput;
	RelativeLayout clearNameLayout;
	EditText recipientNumberInput;
	RelativeLayout clearNumberLayout;
	private TextView addressText;
	EditText addressDetailInput;
	RelativeLayout clearAddressDetailLayout;
	private RelativeLayout leftTitleLayout;
	private RelativeLayout commonAddressLayout;
	/**
	 * Display name of the most recently picked contact, set in onActivityResult.
	 */
	String contactName;
	private String contactPhone;
	private LinearLayout selectAddressLayout;
	private Button saveButton;
	NumberPicker phonePicker;
	/**
	 * Numbers collected for the picked contact. The list is emptied before each pick, and its size
	 * decides whether the inputs are filled directly (one number) or a picker is shown (more than
	 * one).
	 */
	List<String> phoneNumbers = new ArrayList<String>();
	private SharedPreferences preferences;
	private Intent launchIntent;
	private String selectedAddress = "";
	private String location;
	/**
	 * Mode selector. It starts empty and onResume replaces it with the launch extra. If that extra
	 * is missing it becomes null, every equals check fails, and orderInfo is neither read nor
	 * written.
	 */
	String addressCode = "";
	/**
	 * Starts true. onActivityResult clears it so that the onResume which follows a returning child
	 * activity does not overwrite the values just taken from the result; that onResume sets it
	 * back to true.
	 */
	private boolean refreshOnResume = true;
	private Intent tempIntent;
	/**
	 * Order object from the application; every load and save in this screen goes through its
	 * sender or recipient fields.
	 */
	OrderParmInfo orderInfo;
	/**
	 * Read from the "isQuickOrderIn" extra and passed on to the login or main screen.
	 */
	private boolean quickOrderIn = false;
	private SaveIndexOrderInfo saveIndexOrderInfo;

	/**
	 * Runs after bindViews in onCreate. It must finish before onResume, because onResume reads
	 * orderInfo. The "customer" preferences are later read for "login_status".
	 */
	private void initData() {
		tempIntent = new Intent();
		orderInfo = EKSAppliation.getInstance().getOrderParmInfo();
		preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
		saveIndexOrderInfo = EKSAppliation.getInstance()
				.getSaveIndexOrderInfo();
	}

	/**
	 * Copies the current mode's fields from orderInfo into the inputs. onResume calls it only
	 * while the application's guideShown flag is set and then clears that flag.
	 */
	private void restoreSavedAddress() {

		if ("send2recipient_send".equals(addressCode)) {
			recipientNameInput.setText(orderInfo.senderName);
			recipientNumberInput.setText(orderInfo.senderPhone);
			addressText.setText(orderInfo.sendAddressMain);
			addressDetailInput.setText(orderInfo.sendAddressDetail);
		} else if ("send2recipient_recipient".equals(addressCode)) {
			recipientNameInput.setText(orderInfo.recipientName);
			recipientNumberInput.setText(orderInfo.recipientPhone);
			addressText.setText(orderInfo.receiveAddressMain);
			addressDetailInput.setText(orderInfo.receiveAddressDetail);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A set orderChanged flag is consumed (reset to false) and the slide-in animation is
		// skipped; otherwise the screen enters with in_from_down.
		if (EKSAppliation.getInstance().orderChanged) {
			EKSAppliation.getInstance().orderChanged = false;
		} else {
			overridePendingTransition(R.anim.in_from_down,
					R.anim.before_out_to_up);
		}

		// The layout must be set before bindViews looks up its views, and initData follows so
		// orderInfo is ready for onResume.
		setContentView(R.layout.send_recipent_info);
		bindViews();
		initData();
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);

		titleText = (TextView) findViewById(R.id.tv_address);
		commonAddressLayout = (RelativeLayout) findViewById(R.id.rl_to_commom_address);
		// 收件人输入框
		recipientNameInput = (EditText) findViewById(R.id.et_quick_order_recipient_name);
		clearNameLayout = (RelativeLayout) findViewById(R.id.rl_del_name);
		addressBookView = (TextView) findViewById(R.id.address_book_recipient);
		// 收件人电话输入框
		recipientNumberInput = (EditText) findViewById(R.id.et_send_recipient_number);
		clearNumberLayout = (RelativeLayout) findViewById(R.id.rl_del_number);
		// 收件人地址和详细地址布局
		selectAddressLayout = (LinearLayout) findViewById(R.id.ll_address_select_send_recipient);
		addressText = (TextView) findViewById(R.id.tv_send_recipient_address);
		addressDetailInput = (EditText) findViewById(R.id.tv_send_recipient_address_detial);
		clearAddressDetailLayout = (RelativeLayout) findViewById(R.id.rl_del_address_detial);
		saveButton = (Button) findViewById(R.id.bt_save_address);
		// Listeners are wired only after every view field above is assigned, since they are set on
		// those fields.
		bindClickListeners();
		bindEditorAction();
	}

	/** 绑定输入框键盘回车提交事件 */
	private void bindEditorAction() {
		// A search or unspecified keyboard action on the detail address runs the same checks as
		// the save button and consumes the event; any other action falls through to default
		// handling.
		addressDetailInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					saveAddress();
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * 绑定监听器
	 */
	private void bindClickListeners() {
		// Every click target sends its clicks to this activity's onClick, which dispatches on view
		// id.
		leftTitleLayout.setOnClickListener(this);
		commonAddressLayout.setOnClickListener(this);
		// 用户姓名编辑框
		clearNameLayout.setOnClickListener(this);
		clearNumberLayout.setOnClickListener(this);
		addressBookView.setOnClickListener(this);
		// 输入收件人地址或者选择地址
		selectAddressLayout.setOnClickListener(this);
		clearAddressDetailLayout.setOnClickListener(this);
		// 点击保存
		saveButton.setOnClickListener(this);
		// 联系人姓名光标变化监听
		recipientNameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Because the watcher fires on any change, the clear buttons' setText("") calls in
				// onClick also hide the button again.
				if (s.toString().isEmpty()) {
					clearNameLayout.setVisibility(View.INVISIBLE);
				} else {
					clearNameLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 联系人电话号码光标变化监听
		recipientNumberInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().isEmpty()) {
					clearNumberLayout.setVisibility(View.INVISIBLE);
				} else {
					clearNumberLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 详细地址光标变化监听
		addressDetailInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().isEmpty()) {
					clearAddressDetailLayout.setVisibility(View.INVISIBLE);
				} else {
					clearAddressDetailLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * 保存地址并返回
	 */
	private void saveAddress() {
		// Spaces are removed anywhere in the name and number, so "138 0013 8000" becomes
		// "13800138000". Both address texts are kept as typed.
		String name = recipientNameInput.getText().toString().trim()
				.replaceAll(" ", "");
		String number = recipientNumberInput.getText().toString().trim()
				.replaceAll(" ", "");
		String mainAddress = addressText.getText().toString();
		String detailAddress = addressDetailInput.getText().toString();
		// Checked in order: name, number, main address, detail address. The first empty one shows
		// a toast, and nothing is stored and the screen stays open.
		if (name == null || name.isEmpty()) {
			ToastUtils.show(this, "请填写姓名", Toast.LENGTH_SHORT);
		} else if (number == null || number.isEmpty()) {
			ToastUtils.show(this, "请填写手机号", Toast.LENGTH_SHORT);
		} else if (mainAddress == null || mainAddress.isEmpty()) {
			ToastUtils.show(this, "请填写主要地址", Toast.LENGTH_SHORT);
		} else if (detailAddress == null || detailAddress.isEmpty()) {
			ToastUtils.show(this, "请补充详细地址", Toast.LENGTH_SHORT);
		} else {
			// Only the half of orderInfo chosen by addressCode is written. If addressCode matches
			// neither mode, nothing is stored, but the screen still finishes.
			if ("send2recipient_recipient".equals(addressCode)) {
				orderInfo.recipientName = name;
				orderInfo.receiveAddressMain = mainAddress;
				orderInfo.receiveAddressDetail = detailAddress;
				orderInfo.recipientPhone = number;

			} else if ("send2recipient_send".equals(addressCode)) {
				orderInfo.senderName = name;
				orderInfo.sendAddressMain = mainAddress;
				orderInfo.sendAddressDetail = detailAddress;
				orderInfo.senderPhone = number;
			}
			Intent intent = new Intent();
			intent.putExtra("addressCode", addressCode);
			// isBack false tells the caller the inputs were saved; goBack sends the same result
			// code with isBack true.
			intent.putExtra("isBack", false);
			intent.putExtra("result", "indexHome");
			setResult(10000, intent);
			finish();
			// Called after finish so the closing screen uses the out_to_up exit animation.
			overridePendingTransition(0, R.anim.out_to_up);
		}
	}

	/**
	 * 如果没有保存的话暂存当前填写地址内容
	 */
	private void saveDraft() {
		// Stores the current inputs into orderInfo without any checks, so empty inputs overwrite
		// stored values. onClick calls it before leaving for the login or main screen, so onResume
		// can reload the inputs on return.
		String name = recipientNameInput.getText().toString().trim()
				.replaceAll(" ", "");
		String number = recipientNumberInput.getText().toString().trim()
				.replaceAll(" ", "");
		String mainAddress = addressText.getText().toString();
		String detailAddress = addressDetailInput.getText().toString();
		if ("send2recipient_send".equals(addressCode)) {
			orderInfo.senderName = name;
			orderInfo.senderPhone = number;
			orderInfo.sendAddressMain = mainAddress;
			orderInfo.sendAddressDetail = detailAddress;

		} else if ("send2recipient_recipient".equals(addressCode)) {
			orderInfo.recipientName = name;
			orderInfo.recipientPhone = number;
			orderInfo.receiveAddressMain = mainAddress;
			orderInfo.receiveAddressDetail = detailAddress;
		}
	}

	/**
	 * 选择联系人中多个电话号码
	 */
	private void showPhonePicker() {
		// The picker spans indices 0 to size-1, each labelled with the matching number; three
		// numbers give a range of 0 to 2. It is only shown when there are at least two numbers.
		phonePicker = new NumberPicker(this);
		phonePicker.setMinValue(0);
		phonePicker.setMaxValue(phoneNumbers.size() - 1);
		phonePicker.setDisplayedValues(null);
		phonePicker.setDisplayedValues(phoneNumbers.toArray(new String[phoneNumbers.size()]));
		phonePicker.setValue(0);
		phonePicker.invalidate();
		// The picker's first child is taken as its text field and made unfocusable, so a number
		// can only be chosen by scrolling, not by typing.
		EditText pickerInput = (EditText) phonePicker.getChildAt(0);
		pickerInput.setFocusable(false);
		pickerInput.setFocusableInTouchMode(false);
		phonePicker.setOnValueChangedListener(new PickerValueListener(this));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择联系人号码")
				.setView(phonePicker)
				.setPositiveButton("确定", new SendRecipientPickListener(this))
				.setNegativeButton("取消", new DismissClickListener(this)).create();
		// Back and outside touches cannot dismiss the dialog, so the user must press one of its
		// two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Finishes without copying the inputs into orderInfo. It is reached from the title back button
	 * and the hardware back key.
	 */
	private void goBack() {
		Intent intent = new Intent();
		intent.putExtra("addressCode", addressCode);
		intent.putExtra("isBack", true);
		intent.putExtra("result", "indexHome");
		setResult(10000, intent);
		finish();
		overridePendingTransition(0, R.anim.out_to_up);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			goBack();
			break;
		case R.id.rl_to_commom_address:

			
			// The draft is stored before leaving so the typed values survive the trip through the
			// other screens.
			saveDraft();

			// A missing or false "login_status" leads to the login screen, otherwise to the main
			// screen. Both receive the quick-order flag and the mode as "result", and no "result"
			// extra is added when addressCode matches neither mode.
			if (!preferences.getBoolean("login_status", false)) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("isQuickOrderIn", quickOrderIn);
				if ("send2recipient_send".equals(addressCode)) {
					intent.putExtra("result", "send2recipient_send");
				} else if ("send2recipient_recipient".equals(addressCode)) {
					intent.putExtra("result", "send2recipient_recipient");
				}
				startActivity(intent);
			} else {
					Intent intent = new Intent(this, MainActivity.class);
					intent.putExtra("isQuickOrderIn", quickOrderIn);
					if ("send2recipient_send".equals(addressCode)) {
						intent.putExtra("result", "send2recipient_send");
					} else if ("send2recipient_recipient".equals(addressCode)) {
						intent.putExtra("result", "send2recipient_recipient");
					}
				startActivity(intent);

			}

			break;
		case R.id.rl_del_name:
			recipientNameInput.setText("");
			break;
		case R.id.rl_del_number:
			recipientNumberInput.setText("");
			break;
		case R.id.rl_del_address_detial:
			addressDetailInput.setText("");
			break;
		case R.id.address_book_recipient:
			// Old numbers are cleared so the list holds only the next contact's numbers; the pick
			// uses request code 0.
			phoneNumbers.clear();
			// 选择联系人
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					Contacts.CONTENT_URI), 0);

			break;
		// 选择地址
		case R.id.ll_address_select_send_recipient:

			// The current main address is passed as "addressInfo" only when it is non-empty. The
			// chosen address comes back in onActivityResult under result code 10.
			Intent addressIntent = new Intent(this, SelectAddressActivity.class);
			String addressInfo = addressText.getText().toString();
			if (!addressInfo.isEmpty()) {
				addressIntent.putExtra("addressInfo", addressInfo);
			}
			startActivityForResult(addressIntent, 100);

			break;
		
		case R.id.bt_save_address:
			// 点击保存按钮，保存并返回
			saveAddress();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking starts here and ends in onPause.
		MobclickAgent.onPageStart("SendAndRecipentInfoActivity"); // 统计页面
		MobclickAgent.onResume(this);
		// The mode and quick-order flag are read again from the launch intent on every resume.
		launchIntent = getIntent();
		addressCode = launchIntent.getStringExtra("addressCode");
		quickOrderIn = launchIntent.getBooleanExtra("isQuickOrderIn", false);
		LogUtils.log(SendAndRecipentInfoActivity.class, "addressCode:->" + addressCode);
		// 如果是从选择地址返回不重新加载地址

		if (refreshOnResume) {
			// Sets the title and fills the four inputs from the current mode's half of orderInfo;
			// the text watchers then update the clear buttons.
			if ("send2recipient_recipient".equals(addressCode)) {
				titleText.setText("收件人信息");

				addressText.setText(orderInfo.receiveAddressMain);
				recipientNameInput.setText(orderInfo.recipientName);
				recipientNumberInput.setText(orderInfo.recipientPhone);
				addressDetailInput.setText(orderInfo.receiveAddressDetail);
			} else if ("send2recipient_send".equals(addressCode)) {
				titleText.setText("寄件人信息");
				addressText.setText(orderInfo.sendAddressMain);
				recipientNameInput.setText(orderInfo.senderName);
				recipientNumberInput.setText(orderInfo.senderPhone);
				addressDetailInput.setText(orderInfo.sendAddressDetail);
			}

			// Copies the same fields again while the application's guideShown flag is set, then
			// clears the flag.
			if (EKSAppliation.getInstance().guideShown) {
				restoreSavedAddress();
				EKSAppliation.getInstance().guideShown = false;
			}

			// 如果从常用地址返回则显示其保存的地址内容
			boolean isCommomBack = launchIntent.getBooleanExtra(
					"isCommomBack", false);

			// On a return flagged "isCommomBack", the inputs are filled again from orderInfo for
			// the current mode.
			if (isCommomBack) {

				if ("send2recipient_recipient".equals(addressCode)) {
					addressText.setText(orderInfo.receiveAddressMain);
					recipientNameInput.setText(orderInfo.recipientName);
					recipientNumberInput.setText(orderInfo.recipientPhone);
					addressDetailInput
							.setText(orderInfo.receiveAddressDetail);
				} else if ("send2recipient_send".equals(addressCode)) {
					addressText.setText(orderInfo.sendAddressMain);
					recipientNameInput.setText(orderInfo.senderName);
					recipientNumberInput.setText(orderInfo.senderPhone);
					addressDetailInput.setText(orderInfo.sendAddressDetail);

				}

			}
		} else {
			// 下次恢复时重新加载
			refreshOnResume = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cleared for every result, including cancelled ones, so the following onResume keeps the
		// current inputs.
		refreshOnResume = false;
		Cursor cursor;
		// Results are told apart only by result code: RESULT_OK is treated as a picked contact and
		// 10 as a chosen address; requestCode is not checked.
		if (resultCode == RESULT_OK) {
			ContentResolver contentResolver = getContentResolver();
			Uri contactData = intent.getData();
			// The first row of the picked contact supplies its display name and id.
			cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			if (contactId != null) {
				// Each phone row loses its dashes and spaces, and a leading "+86" is dropped. For
				// example, "+86 138-0013-8000" becomes "+8613800138000" and then "13800138000". A
				// number is kept only when both it and the name are non-empty.
				Cursor phone = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
				while (phone.moveToNext()) {
					contactPhone = phone.getString(phone.getColumnIndex(Phone.NUMBER)).replace("-", "").replace(" ", "");
					if (!contactName.isEmpty() && !contactPhone.isEmpty()) {
						if (contactPhone.startsWith("+86")) {
							contactPhone = contactPhone.substring(3).trim();
						}
						phoneNumbers.add(contactPhone);
					}
				}
				phone.close();
				// With exactly one number, the inputs and orderInfo get the name and contactPhone,
				// the last number read. More than one number opens the picker, and zero numbers
				// leave everything unchanged.
				if (phoneNumbers.size() == 1) {
					recipientNameInput.setText(contactName);
					recipientNumberInput.setText(contactPhone);
					if ("send2recipient_recipient".equals(addressCode)) {
						orderInfo.recipientName = contactName;
						orderInfo.recipientPhone = contactPhone;
						
					} else if ("send2recipient_send".equals(addressCode)) {
						orderInfo.senderPhone = contactPhone;
						orderInfo.senderName = contactName;
						
					
					}
					// The clear buttons' visibility is set here as well, to match the new texts.
					if (recipientNameInput.getText().toString().isEmpty()) {
						clearNameLayout.setVisibility(View.INVISIBLE);
					} else {
						clearNameLayout.setVisibility(View.VISIBLE);
					}
					if (recipientNumberInput.getText().toString().isEmpty()) {
						clearNumberLayout.setVisibility(View.INVISIBLE);
					} else {
						clearNumberLayout.setVisibility(View.VISIBLE);
					}

				} else if (phoneNumbers.size() > 1) {
					showPhonePicker();
				}
			}
		} else if (resultCode == 10) {
			refreshOnResume = false;
			// The address screen returns the main address under "addressDate" and a "location"
			// value. Both are stored in the current mode's half of orderInfo, and the address is
			// shown.
			selectedAddress = intent.getStringExtra("addressDate");
			location = intent.getStringExtra("location");
			if ("send2recipient_recipient".equals(addressCode)) {
				orderInfo.receiveAddressMain = selectedAddress;
				orderInfo.recipientLocation = location;
			} else if ("send2recipient_send".equals(addressCode)) {
				orderInfo.sendAddressMain = selectedAddress;
				orderInfo.senderLocation = location;
			}
			addressText.setText(selectedAddress);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not an auto-repeat, runs goBack; consuming it keeps the
		// default handler from finishing without a result.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page tracking started in onResume.
		MobclickAgent.onPageEnd("SendAndRecipentInfoActivity");
		MobclickAgent.onPause(this);
	}
}
