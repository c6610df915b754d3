/*
 * Lists six fixed sort options for a query popup and highlights the selected one. setSelectItem
 * records which position to color; the caller then needs notifyDataSetChanged, because the adapter
 * does not refresh itself.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

public class AdvancedQueryPwLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * The six labels are the promotion totals for users, joined activities and items, each sorted
	 * descending and then ascending.
	 */
	private String[] text = { "推广总人数从高到低", "推广总人数从低到高", "推广总参与活动数量从高到低",
			"推广总参与活动数量从低到高", "推广总宝贝数量从高到低", "推广总宝贝数量从低到高" };
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectItem = -1; 

	public AdvancedQueryPwLvAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	public int getSelectItem() {
		return this.selectItem;
	}
	
	@Override
	public int getCount() {
		// Always 6, the number of labels.
		return text.length;
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(R.layout.pw_adcanced_query_item,
					null);
			holder = new Holder();
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.pw_adcanced_query_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Each row sets its color in both cases, so a recycled row never keeps a stale highlight.
		if(position==selectItem){
			holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
		}else {
			holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_three));
		}
		holder.name_tv.setText(text[position]);

		return convertView;
	}

	public class Holder {
		private TextView name_tv;
	}
}
