/*
 * Turns a change of the checked menu radio button into a fragment swap or a login screen. On each
 * change it reloads login_status from the menu fragment's preferences and picks the fragment for
 * the checked id. The account, order, address and share tabs need a login: without one they start
 * LoginActivity with a "result" extra naming the tab and request code 1012. While the static
 * MenuFragment.indexToOrder flag is set, one change does nothing but clear it.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.Intent;
import android.widget.RadioGroup;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;

class MenuTabListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	
	final MenuFragment outer;
	
	MenuTabListener(MenuFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		BaseFragment newFragment = null;
		Intent intent = null;
		// Read again on every change so a login that happened since the last change counts; a
		// missing key counts as logged out.
		outer.loginStatus = outer.preferences.getBoolean("login_status", false);
		switch (checkedId) {
		case R.id.rb_quick_order:
			// Every case starts with this check: the change is consumed with no fragment and no
			// intent, and the flag is cleared so only one change is skipped.
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				newFragment = new HomeFragment();
			}
			break;
		case R.id.rb_my_acccount:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				// For example, when logged out and tapping my account, newFragment stays null and
				// the intent carries "myAccount", so only the login activity starts.
				if (outer.loginStatus) {
					newFragment = new MyAccountFragment();
				} else {
					intent = new Intent(outer.context, LoginActivity.class);
					intent.putExtra("result", "myAccount");
				}
			}
			break;
		case R.id.rb_my_order:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				if (outer.loginStatus) {
					newFragment = new OrderListFragment();
				} else {
					intent = new Intent(outer.context, LoginActivity.class);
					intent.putExtra("result", "myOrderList");
				}
			}
			break;
		case R.id.rb_address_manage:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				if (outer.loginStatus) {
					newFragment = new CommonAddressFragment();
				} else {
					intent = new Intent(outer.context, LoginActivity.class);
					intent.putExtra("result", "commonAddress");
				}
			}
			break;
		case R.id.rb_eks_price:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				newFragment = new EksPriceFragment();
			}
			break;
		case R.id.rb_share:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				if (outer.loginStatus) {
					newFragment = new ShareFragment();
				} else {
					intent = new Intent(outer.context, LoginActivity.class);
					intent.putExtra("result", "share");
				}
			}
			
			break;
		case R.id.rb_about:
			if (MenuFragment.indexToOrder) {
				newFragment = null;
				MenuFragment.indexToOrder = false;
			} else {
				newFragment = new AboutEksFragment();
			}
			break;
		}

		// An id matched by no case leaves both null, so nothing happens.
		if (newFragment != null) {
			outer.switchFragment(newFragment);
		}

		if (intent != null){
			// Starting it from the fragment delivers the result for request code 1012 back to this
			// fragment.
			outer.startActivityForResult(intent, 1012);
		}
	}
	
}
