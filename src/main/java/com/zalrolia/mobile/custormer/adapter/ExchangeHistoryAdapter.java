/*
 * Supplies the rows and group headers for a sticky-header list of account exchange records.
 * setData swaps in the record list and gathers distinct titles. getView fills each row through a
 * cached ItemHolder, and getHeaderView fills a header with the record's recordTitle through a
 * HeaderHolder. The list groups rows by getHeaderId, so rows that share a title share one header.
 */
package com.zalrolia.mobile.custormer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys.ExchageHistory;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.view.headList.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private final Context context;
	private LayoutInflater inflater;

	/**
	 * Distinct titles, kept in first-seen order. Only setData writes this list, and it is not
	 * cleared between calls, so titles from earlier data remain.
	 */
	private List<String> headerTitles = new ArrayList<String>();
	private List<ExchageHistory> records = new ArrayList<ExchageHistory>();

	public ExchangeHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through. It
	 * does not notify the list view, so the caller must call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setData(List<ExchageHistory> records) {
		this.records = records;
		// 收集不重复的分组标题
		for (ExchageHistory history : records) {
			if (!headerTitles.contains(history.recordTitle)) {
				headerTitles.add(history.recordTitle);
			}
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a record's id changes whenever the data shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 处理item
		ItemHolder itemHolder;
		// When a row is first inflated, its views are looked up once and the holder is stored as
		// the tag. A recycled row takes the holder back from that tag instead.
		if (convertView == null) {
			itemHolder = new ItemHolder();
			convertView = inflater.inflate(R.layout.test_list_item_layout,
					parent, false);
			itemHolder.typeText = (TextView) convertView
					.findViewById(R.id.tv_exchangesmall_type);
			itemHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_exchange_time);
			itemHolder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_exchange_money);
			itemHolder.exchangeTypeText = (TextView) convertView
					.findViewById(R.id.exchange_type);
			itemHolder.divider = convertView.findViewById(R.id.view_line);

			convertView.setTag(itemHolder);

		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		if (records.size() > 0) {

			String type = records.get(position).exchangeType;

			String exchangeTypeStr = records.get(position).exchangeTypeStr;

			String money = records.get(position).exchangeMoney;
			String typeStr = records.get(position).bizExchangeTypeStr;
			String time = records.get(position).exchangeTime;
			itemHolder.typeText.setText(typeStr);
			itemHolder.timeText.setText(time);
			itemHolder.exchangeTypeText.setText(exchangeTypeStr);
			// exchangeType selects the sign. "1" shows "+ 30", "0" shows "- 30", and any other
			// value, null included, shows the bare amount.
			if ("1".equals(type)) {
				itemHolder.moneyText.setText("+ " + money);
			} else if ("0".equals(type)) {
				itemHolder.moneyText.setText("- " + money);
			} else {
				itemHolder.moneyText.setText(money);
			}
			LogUtils.log(ExchangeHistoryAdapter.class, "adapter:-->position:"
					+ position);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {

		// Rows with equal titles get the same id and therefore one header. A null recordTitle
		// throws NullPointerException here.
		return records.get(position).recordTitle.hashCode();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		LogUtils.log(ExchangeHistoryAdapter.class, "adapter:-->headPosition:"
				+ position);
		HeaderHolder holder;
		if (convertView == null) {
			holder = new HeaderHolder();
			convertView = inflater.inflate(R.layout.header, parent, false);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.tv_header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		if (records.size()>0) {
			holder.headerText.setText(records.get(position).recordTitle);
		}
		return convertView;
	}

}
