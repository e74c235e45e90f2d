/*
 * Form for adding a saved address, or for editing one when the launch intent carries an
 * addressInfo object. Name and phone can be typed, picked from contacts, or filled from the
 * history screen. The main address and its coordinate come from the address search screen, and
 * onActivityResult routes each result back into the form. saveAddress checks four fields in order,
 * builds a nested JSON request and posts it with an add or update action and matching callback
 * objects. A contact with several numbers opens a number picker; its choice lands in
 * pickedValueView, with the name in pickedTextView.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.AddAddressInfo;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo.CustomerAddressInfos;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增、编辑常用地址
 */
public class AddressAddActivity extends BaseActivity {

	private RelativeLayout leftTitleLayout;
	private TextView titleText;
	EditText nameInput;
	View clearIcon;
	private TextView addressBookView;
	EditText numberInput;
	private LinearLayout mainAddressLayout;
	private TextView mainAddressText;
	private EditText detailInput;
	private RelativeLayout historyLayout;
	private Button saveButton;

	/* 联系人多个号码选择 */
	List<String> pickerItems = new ArrayList<String>();
	/**
	 * Picker state: pickerItems holds the cleaned numbers of the last picked contact and
	 * pickedText holds that contact's name.
	 */
	NumberPicker picker;
	TextView pickedTextView;
	String pickedText;
	TextView pickedValueView;

	/* 编辑时的地址信息，新增时为null */
	private CustomerAddressInfos addressInfo;
	/* 地址坐标 */
	private String location = "";

	/**
	 * 初始化UI控件
	 */
	private void initViews() {
		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		titleText = (TextView) findViewById(R.id.tv_add_address_title);
		nameInput = (EditText) findViewById(R.id.et_add_address_name);
		clearIcon = findViewById(R.id.rl_add_address_del_name);
		addressBookView = (TextView) findViewById(R.id.tv_add_address_book);
		numberInput = (EditText) findViewById(R.id.et_add_address_number);
		mainAddressLayout = (LinearLayout) findViewById(R.id.ll_add_address_main);
		mainAddressText = (TextView) findViewById(R.id.tv_add_address_main);
		detailInput = (EditText) findViewById(R.id.et_add_address_detail);
		historyLayout = (RelativeLayout) findViewById(R.id.rl_add_address_history);
		saveButton = (Button) findViewById(R.id.bt_add_address_save);
		// The picker writes through these two aliases, so contact results land in the name and
		// phone inputs.
		pickedTextView = nameInput;
		pickedValueView = numberInput;

		leftTitleLayout.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		addressBookView.setOnClickListener(this);
		mainAddressLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		detailInput.setOnEditorActionListener(new EnterKeyListener(this));
		// Shows the clear icon only while the name has text. A programmatic setText, such as in
		// initData or on clear, fires it too.
		nameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().isEmpty()) {
					clearIcon.setVisibility(View.INVISIBLE);
				} else {
					clearIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 编辑时填入原地址
	 */
	private void initData() {
		// This is null when adding. Whether it is set decides the title, the action name and which
		// callbacks saveAddress uses.
		addressInfo = (CustomerAddressInfos) getIntent().getSerializableExtra("addressInfo");
		if (addressInfo != null) {
			titleText.setText("编辑地址");
			nameInput.setText(addressInfo.linkmanName);
			numberInput.setText(addressInfo.linkmanPhone);
			mainAddressText.setText(addressInfo.addressMain);
			detailInput.setText(addressInfo.addressDetail);
			// The stored coordinate is kept, so saving without picking a new main address sends it
			// back unchanged.
			location = addressInfo.addressCoordinate;
		} else {
			titleText.setText("新增地址");
		}
	}

	/**
	 * 保存地址：新增或修改
	 */
	private void saveAddress() {
		// Spaces are removed everywhere in name and phone, not only at the ends: "138 1234 5678"
		// becomes "13812345678". The two address fields are taken untrimmed.
		String name = nameInput.getText().toString().trim().replaceAll(" ", "");
		String number = numberInput.getText().toString().trim().replaceAll(" ", "");
		String mainAddress = mainAddressText.getText().toString();
		String detailAddress = detailInput.getText().toString();
		// The checks stop at the first empty field, so each tap shows at most one toast.
		if (name.isEmpty()) {
			ToastUtils.show(this, "请填写姓名", Toast.LENGTH_SHORT);
		} else if (number.isEmpty()) {
			ToastUtils.show(this, "请填写手机号", Toast.LENGTH_SHORT);
		} else if (mainAddress.isEmpty()) {
			ToastUtils.show(this, "请填写主要地址", Toast.LENGTH_SHORT);
		} else if (detailAddress.isEmpty()) {
			ToastUtils.show(this, "请补充详细地址", Toast.LENGTH_SHORT);
		} else {
			SharedPreferences preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
			String customerId = preferences.getString("customerId", "100");

			Map<String, Object> actionInfoMap = new HashMap<String, Object>();
			Map<String, Object> actionNameMap = new HashMap<String, Object>();
			Map<String, Object> paramMap = new HashMap<String, Object>();

			actionInfoMap.put("imei", DeviceUtils.getImei(this));
			actionInfoMap.put("customerId", customerId);
			actionInfoMap.put("linkmanName", name);
			actionInfoMap.put("linkmanPhone", number);
			actionInfoMap.put("addressMain", mainAddress);
			actionInfoMap.put("addressDetail", detailAddress);
			actionInfoMap.put("addressCoordinate", location);
			actionInfoMap.put("oftenStatus", "1");
			if (addressInfo != null) {
				// Only an edit sends addressId, which gives the update action the record being
				// edited.
				actionInfoMap.put("addressId", addressInfo.addressId);
			}
			String actionInfo = new JSONObject(actionInfoMap).toString();

			actionNameMap.put("action_name", addressInfo != null ? "updateCustomerAddress" : "addCustomerAddress");
			actionNameMap.put("action_info", actionInfo);
			paramMap.put("param", new JSONObject(actionNameMap).toString());

			LoadingDialogUtils.show(this);
			// Edit and add post the same body to the same endpoint. They differ only in the action
			// name and in the objects that handle success and failure.
			if (addressInfo != null) {
				HttpUtils.post(this, "https://admin.example/companyopencustomer/u/v24/mobile", paramMap, AddAddressInfo.class,
						new AddressAddSuccessHandler(this), new AddressAddFailureHandler(this));
			} else {
				HttpUtils.post(this, "https://admin.example/companyopencustomer/u/v24/mobile", paramMap, AddAddressInfo.class,
						new AddAddressCallback(this), new AddressAddErrorHandler(this));
			}
		}
	}

	/**
	 * 选择联系人中多个电话号码
	 */
	private void showPhonePicker() {
		picker = new NumberPicker(this);
		picker.setMinValue(0);
		// This is called only when more than one number was found, so the top index is at least 1.
		// For example, three numbers give the range 0 to 2, with the first one preselected.
		picker.setMaxValue(pickerItems.size() - 1);
		picker.setDisplayedValues(pickerItems.toArray(new String[pickerItems.size()]));
		picker.setValue(0);
		picker.setOnValueChangedListener(new AddressAddNumberPickerListener(this));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择联系人号码").setView(picker)
				.setPositiveButton("确定", new AddressPickDialogListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this)).create();
		// Neither the back key nor an outside tap closes the dialog, so it ends only through
		// confirm or cancel.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 读取选中联系人的姓名和号码
	 */
	private void readContact(Intent data) {
		// The picked contact URI is queried for its name and id. A null cursor returns here and
		// leaves the form unchanged.
		Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
		if (cursor == null) {
			return;
		}
		if (cursor.moveToFirst()) {
			pickedText = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
			String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			// The list is cleared for each contact so numbers from an earlier pick do not carry
			// over.
			pickerItems.clear();
			Cursor phone = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?",
					new String[] { contactId }, null);
			if (phone != null) {
				while (phone.moveToNext()) {
					// Dashes and spaces are stripped, then a leading +86 is cut: "+86
					// 138-1234-5678" becomes "13812345678". Numbers that end up empty are skipped.
					String number = phone.getString(phone.getColumnIndex(Phone.NUMBER)).replace("-", "").replace(" ", "");
					if (number.startsWith("+86")) {
						number = number.substring(3).trim();
					}
					if (!number.isEmpty()) {
						pickerItems.add(number);
					}
				}
				phone.close();
			}
			// One number fills both inputs at once, several numbers open the picker, and none
			// leaves the form unchanged.
			if (pickerItems.size() == 1) {
				pickedTextView.setText(pickedText);
				pickedValueView.setText(pickerItems.get(0));
			} else if (pickerItems.size() > 1) {
				showPhonePicker();
			}
		}
		// After the null check the cursor is closed on every path, whether or not a row was found.
		cursor.close();
	}

	private void goBack() {
		finish();
		// Called right after finish, so it applies to this exit: no enter animation and out_to_up
		// as the exit.
		overridePendingTransition(0, R.anim.out_to_up);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 返回 */
		case R.id.rl_leftt_itle:
			goBack();
			break;
		/* 清除姓名 */
		case R.id.rl_add_address_del_name:
			nameInput.setText("");
			break;
		/* 选择联系人 */
		case R.id.tv_add_address_book:
			// Request code 0 is the only code that onActivityResult checks for contact picks.
			startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 0);
			break;
		/* 选择主要地址 */
		case R.id.ll_add_address_main:
			Intent addressIntent = new Intent(this, SelectAddressActivity.class);
			String addressMain = mainAddressText.getText().toString();
			if (!addressMain.isEmpty()) {
				// The current main address is passed only when it is not empty.
				addressIntent.putExtra("addressInfo", addressMain);
			}
			// Request codes 100 and 101 are not checked on return; those results are matched by
			// result codes 10 and 10010 instead.
			startActivityForResult(addressIntent, 100);
			break;
		/* 从历史地址选择 */
		case R.id.rl_add_address_history:
			Intent historyIntent = new Intent(this, AddressHistoryActivity.class);
			historyIntent.putExtra("isAddressAdd", true);
			startActivityForResult(historyIntent, 101);
			break;
		/* 保存 */
		case R.id.bt_add_address_save:
			saveAddress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add);
		initViews();
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A contact pick needs request code 0, RESULT_OK and data. The other branches go by result
		// code alone.
		if (requestCode == 0 && resultCode == RESULT_OK && intent != null) {
			readContact(intent);
		} else if (resultCode == 10) {
			/* 地址检索返回 */
			mainAddressText.setText(intent.getStringExtra("addressDate"));
			// The new coordinate replaces the one loaded for editing, so the save sends the newly
			// chosen point.
			location = intent.getStringExtra("location");
		} else if (resultCode == 10010) {
			/* 历史地址返回 */
			nameInput.setText(intent.getStringExtra("linkmanName"));
			numberInput.setText(intent.getStringExtra("linkmanPhone"));
			mainAddressText.setText(intent.getStringExtra("addressMain"));
			detailInput.setText(intent.getStringExtra("addressDetail"));
			// A history pick overwrites all five values, including a contact that was already
			// chosen.
			location = intent.getStringExtra("addressCoordinate");
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through goBack, so it uses the same exit animation as the title button.
		goBack();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddressAddActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddressAddActivity");
		MobclickAgent.onResume(this);
	}
}
