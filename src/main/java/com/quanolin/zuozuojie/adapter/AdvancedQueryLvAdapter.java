/*
 * Supplies ListView rows of promoter statistics from a list of HighSpreadInfo records that callers
 * append to and clear. getView reuses recycled rows through a Holder stored as the view tag and
 * copies eight getter values into eight TextViews. Neither addSubList nor clear notifies the list
 * view, so callers must call notifyDataSetChanged after changing the data.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.HighSpreadInfo;

import java.util.ArrayList;
import java.util.List;

public class AdvancedQueryLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity act = null;
	private List<HighSpreadInfo> list;
	
	public AdvancedQueryLvAdapter(Activity act) {
		this.inflater = LayoutInflater.from(act);
		this.act = act;
		// Starts empty, so getCount is 0 until addSubList has run.
		this.list = new ArrayList<HighSpreadInfo>();
	}
	
	public void addSubList(List<HighSpreadInfo> list) {
		// Appends rather than replaces, so loading the next page keeps the earlier rows.
		this.list.addAll(list);
	}
	
	/** 清除全部 */
	public void clear() {
		// The guard also skips a null list. Clearing an empty list changes nothing either way.
		if (null != list && list.size() > 0) {
			this.list.clear();
		}
	}
	
	public List<HighSpreadInfo> getList(){
		// Returns the adapter's own list, so changes a caller makes here show up in the rows.
		return this.list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the HighSpreadInfo record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_advanced_query,null);
			holder = new Holder();
			holder.name_tv = (TextView) convertView.findViewById(R.id.item_advanced_query_name_tv);
			holder.qq_tv = (TextView) convertView.findViewById(R.id.item_advanced_query_qq_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.item_advanced_query_time_tv);
			holder.population_tv = (TextView) convertView.findViewById(R.id.item_advanced_query_population_tv);
			holder.tv1 = (TextView) convertView.findViewById(R.id.item_advanced_query_population_tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.item_advanced_query_population_tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.item_advanced_query_population_tv3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.item_advanced_query_population_tv4);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// position indexes the list directly, so it must be below getCount.
		HighSpreadInfo highSpreadInfo = list.get(position);
		holder.name_tv.setText(highSpreadInfo.getSuser_name());
		holder.qq_tv.setText(highSpreadInfo.getSqq());
		holder.time_tv.setText(highSpreadInfo.getDcreate_date());
		holder.population_tv.setText(highSpreadInfo.getNspread_user_number());
		holder.tv1.setText(highSpreadInfo.getNtotal_buyer_buy_finish());
		holder.tv2.setText(highSpreadInfo.getNtotal_saller_publish_finish());
		holder.tv3.setText(highSpreadInfo.getNtotal_buyer_show_buy_finish());
		holder.tv4.setText(highSpreadInfo.getNtotal_saller_show_publish_finish());
		return convertView;
	}
	
	/**
	 * Holds the views found once per inflated row. The fields tv1 to tv4 receive the four
	 * finished-count values, in getter order.
	 */
	public class Holder {
		private TextView name_tv;		// 昵称
		private TextView qq_tv;			// qq号
		private TextView time_tv;
		private TextView population_tv;	// 人口数
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
	}
}
