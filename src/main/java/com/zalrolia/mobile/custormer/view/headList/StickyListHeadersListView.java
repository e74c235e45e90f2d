/*
 * Wraps a StickyListHeadersAdapter in SectionAdapter so that each row carries its section header,
 * shown only on a section's first row. In dispatchDraw it paints a copy of the first visible row's
 * header over the top of the list, pushed up as the next section's header arrives. The
 * pull-to-refresh behaviour comes from RefreshListView; setOnRefreshListener adapts this package's
 * listener to the type that class takes. Both grouping and pinning need the sticky setAdapter
 * overload; ListView's own overload leaves stickyAdapter null, so nothing is pinned.
 */
package com.zalrolia.mobile.custormer.view.headList;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalrolia.mobile.custormer.view.RefreshListView;

/**
 * 带分组头的下拉刷新列表：每组第一行上方显示组头，列表顶部钉住当前组的组头
 */
public class StickyListHeadersListView extends RefreshListView {

	/**
	 * Used by isSectionStart and by pinning; SectionAdapter holds its own reference to the same
	 * adapter.
	 */
	private StickyListHeadersAdapter stickyAdapter;
	/**
	 * Passed back as convertView on every draw, so the adapter can rebind one view instead of
	 * building a new one each frame; it is never attached to the list.
	 */
	private View pinnedHeader;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		// Wrapped rather than passed on, because RefreshListView takes the intef
		// OnRefreshListener, a separate type with the same two methods.
		super.setOnRefreshListener(new com.zalrolia.mobile.custormer.view.intef.OnRefreshListener() {

			@Override
			public void onRefresh() {
				listener.onRefresh();
			}

			@Override
			public void onLoadMoring() {
				listener.onLoadMoring();
			}
		});
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		stickyAdapter = adapter;
		super.setAdapter(new SectionAdapter(adapter));
	}

	/**
	 * 该位置是否为一组的第一行
	 */
	private boolean isSectionStart(int position) {
		// Compares the header ids of neighbouring rows: ids 5, 5, 7 make positions 0 and 2 section
		// starts but not 1.
		return position == 0
				|| stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickyAdapter == null) {
			return;
		}
		// 下拉头可见时不钉组头；只剩底部加载行时也不钉
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		// first is an adapter position. With one header view, list position 3 is row 2, and list
		// position 0 gives -1.
		if (first < 0 || first >= stickyAdapter.getCount()) {
			return;
		}
		pinnedHeader = stickyAdapter.getHeaderView(first, pinnedHeader, this);
		// The width leaves out the list's padding, and the header is drawn shifted right by
		// paddingLeft to match.
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, width, height);

		// 下一组的组头把钉住的组头顶上去
		int offset = 0;
		// Child 1 is the row below the first visible one. If it starts a section and its top is
		// within the pinned header's height, offset lifts the pinned header by the overlap: height
		// 40 and top 25 give an offset of -15.
		View next = getChildAt(1);
		if (next != null && first + 1 < stickyAdapter.getCount() && isSectionStart(first + 1)
				&& next.getTop() < height) {
			offset = next.getTop() - height;
		}
		// save and restore keep the translation from affecting anything drawn after the pinned
		// header.
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * 把每一行包成“组头 + 行”，组头只在一组的第一行显示
	 */
	private class SectionAdapter extends BaseAdapter {

		private final StickyListHeadersAdapter adapter;

		SectionAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
			// Forwards the wrapped adapter's change notifications, so the list redraws when the
			// caller updates its own adapter.
			adapter.registerDataSetObserver(new DataSetObserver() {

				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are LinearLayouts built here, with the header at index 0 and the item
			// at 1; both are taken out and handed back to the wrapped adapter as convertViews.
			LinearLayout row = (LinearLayout) convertView;
			View header = null;
			View item = null;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			} else {
				header = row.getChildAt(0);
				item = row.getChildAt(1);
				row.removeAllViews();
			}
			header = adapter.getHeaderView(position, header, row);
			item = adapter.getView(position, item, row);
			// The header is always built and added, and only set to GONE away from a section's
			// first row, so every row keeps the same two-child shape for recycling.
			header.setVisibility(isSectionStart(position) ? View.VISIBLE : View.GONE);
			row.addView(header);
			row.addView(item);
			return row;
		}
	}
}
