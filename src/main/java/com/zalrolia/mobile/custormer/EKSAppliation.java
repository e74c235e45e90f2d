/*
 * Application subclass that acts as a process-wide holder. onCreate stores the instance in a
 * static field so getInstance works from any component, and the object keeps shared beans, order
 * lists and public flags that activities read and write directly. MainActivity and
 * ServiceCallbackAdapter use the enabled and updateAvailable flags to decide what
 * MainActivity.onResume does. On low memory it walks the weakly held MemoryTrimmable objects and
 * drops those already collected.
 */
package com.zalrolia.mobile.custormer;

import android.app.Application;

import com.zalrolia.mobile.custormer.bean.AddressToHistoryInfo;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.bean.LocationInfo;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.bean.SaveIndexOrderInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class EKSAppliation extends Application {
	private static final ThreadFactory threadFactory = new NamedThreadFactory();

	/**
	 * Null until onCreate runs, so getInstance returns null before that.
	 */
	private static EKSAppliation instance;

	private LocationInfo locationInfo = new LocationInfo();
	private OrderParmInfo orderParmInfo = new OrderParmInfo();
	private AddressToHistoryInfo addressHistoryInfo = new AddressToHistoryInfo();
	private IninInfo initInfo = new IninInfo();
	
	public List<OrderListInfo.OrderListItemInfo> waitReceiveOrders;
	public List<OrderListInfo.OrderListItemInfo> waitSignOrders;
	public List<OrderListInfo.OrderListItemInfo> waitTakeOrders;
	public List<OrderListInfo.OrderListItemInfo> alreadySignOrders;
	public List<OrderListInfo.OrderListItemInfo> cancelOrders;

	private SaveIndexOrderInfo saveIndexOrderInfo = new SaveIndexOrderInfo();

	/**
	 * Cleared by MainActivity.onActivityResult on RESULT_OK and set back by its next onResume,
	 * which then does nothing else.
	 */
	public boolean enabled = true;
	public int orderListIndex = 0;
	public boolean homeRequested = false;
	public boolean loggedIn = false;
	public boolean refreshRequested = false;
	public boolean guideShown = false;
	public boolean orderChanged = false;
	public boolean updateAvailable = false;
	public boolean fromQuickOrder = false;

	/**
	 * Weak references let registered objects still be garbage collected; entries whose target is
	 * gone are removed in onLowMemory.
	 */
	private ArrayList<WeakReference<MemoryTrimmable>> trimmables;

	public static EKSAppliation getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public OrderParmInfo getOrderParmInfo() {
		return orderParmInfo;
	}

	public AddressToHistoryInfo getAddressHistoryInfo() {
		return addressHistoryInfo;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public IninInfo getInitInfo() {
		return initInfo;
	}

	public SaveIndexOrderInfo getSaveIndexOrderInfo() {
		return saveIndexOrderInfo;
	}

	{
		this.trimmables = new ArrayList<WeakReference<MemoryTrimmable>>();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		int count = trimmables.size();
		// i only advances when an entry is kept, because remove shifts later entries down; e.g.
		// with [collected, live], index 0 is removed, count drops to 1, and the live entry now at
		// index 0 is trimmed.
		for (int i = 0; i < count;) {
			MemoryTrimmable trimmable = trimmables.get(i).get();
			if (trimmable == null) {
				trimmables.remove(i);
				count--;
			} else {
				trimmable.trimMemory();
				i++;
			}
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
