/*
 * ListView with a pull-down header for refresh and a footer for loading more. Both are hidden by a
 * negative top padding equal to their measured height. onTouchEvent moves the header through the
 * DisplayMode states as the finger drags, and fires onRefresh on release. onScrollStateChanged
 * fires onLoadMoring when the footer row comes into view. Both stay in progress until the caller
 * invokes onRefreshFinish, which hides both views and resets the mode and the load flag.
 */
package com.zalrolia.mobile.custormer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.view.intef.OnRefreshListener;

/**
 * 下拉刷新、上拉加载的ListView：头部一行（列表项位置从1开始），底部一行加载更多
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 下拉头的状态：未拉动、下拉刷新、释放刷新、正在刷新
	 */
	public enum DisplayMode {
		Normal, Pull_Down, Release_Refresh, Refreshing
	}

	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	/**
	 * Measured once in initViews: a padding of -headerHeight hides the header exactly, and 0 shows
	 * all of it.
	 */
	private int headerHeight;
	private View footerView;
	private int footerHeight;
	private int touchSlop;
	/**
	 * -1 means no drag start is recorded; it is set on down, or on the first move if the down was
	 * not seen here.
	 */
	private float downY = -1;
	private DisplayMode currentMode = DisplayMode.Normal;
	/**
	 * Blocks further load-more callbacks until onRefreshFinish clears it.
	 */
	private boolean isLoadingMore = false;
	private OnRefreshListener refreshListener;

	public RefreshListView(Context context) {
		super(context);
		initViews();
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * 添加头部和底部（不可点击），并隐藏
	 */
	private void initViews() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		headerView = View.inflate(getContext(), R.layout.refresh_listview_header, null);
		headerText = (TextView) headerView.findViewById(R.id.tv_refresh_state);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pb_refresh);
		// measure(0, 0) passes UNSPECIFIED specs, so the height is the layout's natural height,
		// available before the view is attached.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView, null, false);

		footerView = View.inflate(getContext(), R.layout.refresh_listview_footer, null);
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView, null, false);

		setMode(DisplayMode.Normal);
		// The list is its own scroll listener, so a caller's setOnScrollListener would replace it
		// and stop load-more.
		super.setOnScrollListener(this);
	}

	private void setMode(DisplayMode mode) {
		currentMode = mode;
		switch (mode) {
		case Release_Refresh:
			headerText.setText("松开刷新");
			headerProgress.setVisibility(View.GONE);
			break;
		case Refreshing:
			headerText.setText("正在刷新...");
			headerProgress.setVisibility(View.VISIBLE);
			break;
		default:
			headerText.setText("下拉刷新");
			headerProgress.setVisibility(View.GONE);
			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 下拉头的当前状态
	 */
	public DisplayMode getPullDownStatus() {
		return currentMode;
	}

	/**
	 * 刷新或加载结束：隐藏头部和底部
	 */
	public void onRefreshFinish() {
		headerView.setPadding(0, -headerHeight, 0, 0);
		setMode(DisplayMode.Normal);
		footerView.setPadding(0, -footerHeight, 0, 0);
		isLoadingMore = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY == -1) {
				downY = ev.getY();
			}
			// While refreshing, moves fall through to ordinary scrolling and the header stays
			// fully shown.
			if (currentMode == DisplayMode.Refreshing) {
				break;
			}
			float distance = ev.getY() - downY;
			// A drag starts only with the header row at the top and a downward move beyond
			// touchSlop. Once a drag is under way, later moves keep it going even if the distance
			// shrinks.
			if (getFirstVisiblePosition() == 0 && (currentMode != DisplayMode.Normal || distance > touchSlop)) {
				if (currentMode == DisplayMode.Normal) {
					// 开始下拉：取消列表自身的点击、长按
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// The header follows at half the finger's distance. With headerHeight 120, a
				// 300-pixel drag gives top 150 - 120 = 30: the header is fully out and the mode is
				// Release_Refresh. A 200-pixel drag gives -20 and Pull_Down. Math.max stops an
				// upward drag from pushing the header above its hidden position.
				int top = (int) (distance / 2) - headerHeight;
				headerView.setPadding(0, Math.max(top, -headerHeight), 0, 0);
				setMode(top >= 0 ? DisplayMode.Release_Refresh : DisplayMode.Pull_Down);
				// Consuming the move keeps the list from scrolling while the header is being
				// pulled.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			// Only a real up starts a refresh; a cancel in Release_Refresh falls to the next
			// branch and snaps the header back.
			if (currentMode == DisplayMode.Release_Refresh && ev.getAction() == MotionEvent.ACTION_UP) {
				// Padding 0 keeps the whole header and its spinner visible until onRefreshFinish.
				headerView.setPadding(0, 0, 0, 0);
				setMode(DisplayMode.Refreshing);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
				return true;
			} else if (currentMode == DisplayMode.Pull_Down || currentMode == DisplayMode.Release_Refresh) {
				headerView.setPadding(0, -headerHeight, 0, 0);
				setMode(DisplayMode.Normal);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载更多
		if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
				&& getLastVisiblePosition() == getCount() - 1 && !isLoadingMore
				&& currentMode == DisplayMode.Normal) {
			// Reached when the last position, which is the footer because getCount includes header
			// and footer rows, is visible after idling or flinging, and only while no pull or
			// refresh is in progress. The flag is set before the callback.
			isLoadingMore = true;
			footerView.setPadding(0, 0, 0, 0);
			// Scrolls to the footer so the now-expanded loading row is in view.
			setSelection(getCount() - 1);
			if (refreshListener != null) {
				refreshListener.onLoadMoring();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
