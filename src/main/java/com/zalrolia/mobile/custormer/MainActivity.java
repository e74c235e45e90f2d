/*
 * Main screen built on a sliding-menu activity, with HomeFragment in the content area and
 * MenuFragment in the left menu; other fragments are swapped in by switchFragment. Navigation
 * requests arrive as route strings, from child activities through onActivityResult with result
 * codes 10000 and 10001 or from the launch intent in onResume, and dispatchResult maps each one to
 * a MenuFragment selection. Back on a non-home page returns home; on home it closes the menu or
 * asks to exit.
 */
package com.zalrolia.mobile.custormer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.baidu.mapapi.SDKInitializer;
import com.zalrolia.mobile.custormer.activity.order.QuickOrderActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.fragment.AboutEksFragment;
import com.zalrolia.mobile.custormer.fragment.CommonAddressFragment;
import com.zalrolia.mobile.custormer.fragment.HomeFragment;
import com.zalrolia.mobile.custormer.fragment.MenuFragment;
import com.zalrolia.mobile.custormer.fragment.MyAccountFragment;
import com.zalrolia.mobile.custormer.fragment.OrderListFragment;
import com.zalrolia.mobile.custormer.fragment.ShareFragment;
import com.zalrolia.mobile.custormer.service.UpdateService;
import com.zalrolia.mobile.custormer.utils.UpdateChecker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends SlidingFragmentActivity {
	private SlidingMenu slidingMenu;
	private HomeFragment homeFragment;
	private CommonAddressFragment commonAddressFragment;
	private OrderListFragment orderListFragment;
	private AboutEksFragment aboutEksFragment;
	private MyAccountFragment myAccountFragment;
	private ShareFragment shareFragment;
	private MenuFragment menuFragment;
	private UpdateService updateService;
	/**
	 * Set by switchFragment and null until its first call; onKeyDown treats null the same as the
	 * home page.
	 */
	BaseFragment currentFragment;

	private FragmentManager fragmentManager;
	private int currentTitleIndex = 0;

	/**
	 * Route string from a child activity or the launch intent; dispatchResult compares it with
	 * fixed strings and any other value selects no menu entry.
	 */
	private String result = "";
	/**
	 * Copy of the route kept for onKeyDown, which reopens QuickOrderActivity on back when it is
	 * recipientToConmmon.
	 */
	private String lastResult="";

	private boolean quickOrderActive = false;

	private String pendingRoute = "";
	private boolean quickOrderIn=false;
	private String addressCode;
	private boolean isBack;
	private boolean isDetialOrderBack;
	
	/**
	 * Set by onActivityResult so the next dispatching onResume does not replay startIntent; only
	 * onResume's last branch clears it, so it survives a resume that took an earlier branch.
	 */
	private boolean fromActivityResult=false;

	private float downX = 0, moveX = 0, downY = 0, moveY = 0;
	private boolean swiped = false;

	/**
	 * Maps result to at most one MenuFragment selection; quickOrder only sets quickOrderActive,
	 * since no branch below matches it. e.g. sendToCommon and AddressAddToCommon both select
	 * common addresses, while LoginBack2myOrderList, LoginBack2commonAddress,
	 * LoginBack2myAccountNo and LoginBack2ShareNo store pendingRoute, call
	 * MenuFragment.setIndexToOrder(true) and select home.
	 */
	private void dispatchResult() {
		if("quickOrder".equals(result)){
			quickOrderActive = true;
		}
		// Order lists are restored before any menu change, and clearing the flag keeps a later
		// dispatch from restoring them again.
		if (isDetialOrderBack) {
			orderListFragment.restoreOrderLists();
			isDetialOrderBack = false;
		}
		if ("commonAddress".equals(result)) {
			showCommonAddress(true);
		} else if ("indexHome".equals(result)) {
			showHome(true);
		} else if ("sendToCommon".equals(result)) {
			showCommonAddress(true);
		} else if ("recipientToConmmon".equals(result)) {
			showCommonAddress(true);
		} else if ("AddressAddToCommon".equals(result)) {
			showCommonAddress(true);
		} else if ("myOrderList".equals(result)) {
			showMyOrderList(true);
		} else if ("wxgzhToshare".equals(result)) {
			showShare(true);
		} else if ("usedAndHelpToAboutEks".equals(result)) {
			showAboutEks(true);
		} else if ("eksAbout".equals(result)) {
			showAboutEks(true);
		} else if ("LoginBack2myOrderList".equals(result)) {
			pendingRoute = result;
			MenuFragment.setIndexToOrder(true);
			showHome(true);
		}else if ("LoginBack2commonAddress".equals(result)) {
			pendingRoute = result;
			MenuFragment.setIndexToOrder(true);
			showHome(true);
		}else if ("send2recipient_send".equals(result)) {
			showCommonAddress(true);
		}else if ("send2recipient_recipient".equals(result)) {
			showCommonAddress(true);
		}else if ("myAccount".equals(result)) {
			showMyAccount(true);
		}else if ("LoginBack2myAccount".equals(result)) {
			showMyAccount(true);
		}else if ("LoginBack2share".equals(result)) {
			showShare(true);
		}else if ("LoginBack2myAccountNo".equals(result)) {
			pendingRoute = result;
			MenuFragment.setIndexToOrder(true);
			showHome(true);
		}else if ("LoginBack2ShareNo".equals(result)) {
			pendingRoute = result;
			MenuFragment.setIndexToOrder(true);
			showHome(true);
		}else if ("orderdetial2index".equals(result)) {
		}

	}

	/**
	 * Each activity is taken out of the shared list before it is finished, so the loop ends once
	 * the list is empty.
	 */
	final void finishAllActivities() {
		while (!BaseActivity.activities.isEmpty()) {
			BaseActivity.activities.remove(0).finish();
		}
	}


	/**
	 * Runs only from onCreate when first_pref has isUpdate; its ResultCallback ignores the version
	 * result.
	 */
	private void checkUpdate(){
		new UpdateChecker(this, new ResultCallback(this)).check();
	}
	
	/**
	 * 退出选择框
	 * */
	public Dialog createExitDialog(int dialogId) {
		Dialog dialog = null;
		AlertDialog.Builder builder = null;

		switch (dialogId) {
		case 1:
			builder = new AlertDialog.Builder(this)
					.setMessage("是否退出程序?").setTitle("用户退出")
					.setPositiveButton("确定", new ExitClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this));

			dialog = builder.create();
			break;
		}
		return dialog;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setQuickOrderActive(boolean active) {
		quickOrderActive = active;
	}

	public boolean isQuickOrderActive() {
		return quickOrderActive;
	}

	public HomeFragment getHomeFragment() {
		return homeFragment;
	}

	public OrderListFragment getOrderListFragment() {
		return orderListFragment;
	}

	public void resetMenu() {
		menuFragment.showLoginHint();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());
		// Joining the shared activity list lets the exit dialog's finishAllActivities close this
		// activity too; onDestroy takes it out again.
		BaseActivity.activities.add(this);
		setContentView(R.layout.content);
		setBehindContentView(R.layout.menu);
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindOffsetRes(R.dimen.left_memu_offset);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);

		homeFragment = new HomeFragment();
		menuFragment = new MenuFragment();
		commonAddressFragment = new CommonAddressFragment();
		orderListFragment = new OrderListFragment();
		shareFragment = new ShareFragment();
		aboutEksFragment = new AboutEksFragment();
		myAccountFragment = new MyAccountFragment();
		fragmentManager = getSupportFragmentManager();
		// Home goes into the content area and the menu fragment into the behind view set above,
		// each in its own transaction.
		fragmentManager.beginTransaction().replace(R.id.content, homeFragment, "HOME").commit();
		fragmentManager.beginTransaction().replace(R.id.menu, menuFragment, "MEMU").commit();

		SharedPreferences pref = getSharedPreferences("first_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// SplashActivity.markUpdated sets isUpdate on each launch through the splash, so the check
		// runs once per such launch and the flag is cleared here.
		if (pref.getBoolean("isUpdate", false)) {
			checkUpdate();// 判断版本升级
			editor.putBoolean("isUpdate", false);
			editor.commit();
		}
		updateService = new UpdateService(this);
		updateService.setCallback(new ServiceCallbackAdapter(this));
		// onPause nulls startIntent, so its route is replayed at most on the first resume after
		// creation.
		startIntent=getIntent();
	}

	Intent startIntent=null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.activities.remove(this);
		updateService.stop();
	}

	/**
	 * currentFragment changes even when the fragment is already shown, so onKeyDown sees the
	 * latest choice; each fragment passed must be a BaseFragment for the cast.
	 */
	public void switchFragment(Fragment fragment) {
		currentFragment=(BaseFragment) fragment;
		if (fragmentManager.findFragmentById(R.id.content) == fragment)
			return;
		fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key is handled; repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// On home, a homeRequested flag in the application puts homeFragment back, an open
			// menu is closed, and otherwise the exit dialog is shown.
			if (currentFragment == null || currentFragment instanceof HomeFragment) {
				if (EKSAppliation.getInstance().homeRequested) {
					switchFragment(homeFragment);
				} else if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent(true);
				} else {
					Dialog exitDialog = createExitDialog(1);
					exitDialog.setCanceledOnTouchOutside(false);
					exitDialog.show();
				}
			} else {
				// Back after the recipient-to-common-address route reopens QuickOrderActivity
				// rather than going home.
				if("recipientToConmmon".equals(lastResult)){
					Intent intent=new Intent(MainActivity.this,QuickOrderActivity.class);
					startActivity(intent);
				}else{
					MenuFragment.setIndexToOrder(true);
					showHome(true);
					switchFragment(homeFragment);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean isQuickOrderIn() {
		return quickOrderIn;
	}

	public SlidingMenu getSlidingMenu2() {
		return slidingMenu;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK disables the app flag so the next onResume only re-enables it and skips
		// dispatch.
		if (resultCode == RESULT_OK) {
			EKSAppliation.getInstance().setEnabled(false);
		}
		fromActivityResult=true;
		
		// Code 10000 carries the address code, isBack, the route and the quick-order flag; 10001
		// carries the route, the title index and the order-detail flag. Both expect data to be a
		// non-null Intent.
		if (resultCode == 10000) {
			addressCode = data.getStringExtra("addressCode");
			isBack = data.getBooleanExtra("isBack", false);
			result = data.getStringExtra("result");
			lastResult=result;
			quickOrderIn = data.getBooleanExtra("isQuickOrderIn", false);
			dispatchResult();
		}
		if (resultCode == 10001) {
			result = data.getStringExtra("result");
			currentTitleIndex=data.getIntExtra("currentTitleIndex", 0);
			isDetialOrderBack=data.getBooleanExtra("isDetialOrderBack", false);
			lastResult=result;
			dispatchResult();
		}
	}

	public void showHome(boolean check) {
		menuFragment.setQuickOrderChecked(check);
	}

	public void showCommonAddress(boolean check) {
		menuFragment.setAddressChecked(check);
	}

	public String getAddressCode() {
		return addressCode;
	}

	public boolean isBack() {
		return isBack;
	}

	public void showMyOrderList(boolean check) {
		menuFragment.setMyOrderChecked(check);
	}

	public void showShare(boolean check) {
		menuFragment.setShareChecked(check);
	}

	public void showAboutEks(boolean check) {
		menuFragment.setAboutChecked(check);
	}

	public void showMyAccount(boolean check) {
		menuFragment.setMyAccountChecked(check);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		startIntent=null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The branches are exclusive and ordered: a pending update notice is only cleared, a
		// disabled flag from onActivityResult is only reset, a refresh request switches to
		// shareFragment, and only otherwise can the launch intent's route be replayed.
		if (EKSAppliation.getInstance().updateAvailable) {
			EKSAppliation.getInstance().updateAvailable = false;		
		} else if (!EKSAppliation.getInstance().isEnabled()) {
			EKSAppliation.getInstance().setEnabled(true);
		} else if (EKSAppliation.getInstance().refreshRequested) {
			switchFragment(shareFragment);
			EKSAppliation.getInstance().refreshRequested = false;
		} else {
			if(!fromActivityResult){
				//不是从activity返回过来
				if(startIntent!=null&&startIntent.getStringExtra("result")!=null&&!"".equals(startIntent.getStringExtra("result"))){
					result=startIntent.getStringExtra("result");
					quickOrderIn=startIntent.getBooleanExtra("isQuickOrderIn", false);
					dispatchResult();
					lastResult=result;
				}
			}else{
				fromActivityResult=false;
			}
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 50 pixels counts as a swipe.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		}
		// swiped becomes true once the finger is more than 50 pixels from the down point on either
		// axis; e.g. down at y=300 and a move to y=240 gives 60, an upward swipe.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			moveX = event.getX();
			moveY = event.getY();
			if (downY - moveY > 50) {// 向上
				swiped = true;
			} else if (moveY - downY > 50) {// 向下
				swiped = true;
			} else if (downX - moveX > 50) {// 向左
				swiped = true;
			} else if (moveX - downX > 50) {// 向右
				swiped = true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			moveX = event.getX();
			moveY = event.getY();
			swiped = false;
			if (downY - moveY > 50) {// 向上
			} else if (moveY - downY > 50) {// 向下
			} else if (downX - moveX > 50) {// 向左
			}
		}
		// Touches are always passed on to the base handler, so this tracking never consumes them.
		return super.onTouchEvent(event);
	}
}
