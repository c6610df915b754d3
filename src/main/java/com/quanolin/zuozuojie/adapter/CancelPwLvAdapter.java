/*
 * Shows a fixed list of five cancellation reasons as a single-choice list. The chosen index lives
 * in selectItem, where -1 means none. getView paints the matching row with the selected icon and
 * tone colour, and every other row with the unselected icon and grey. Changing the selection takes
 * effect only when the list is redrawn.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.ArrayList;
import java.util.List;

public class CancelPwLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private List<String> list;
	/**
	 * -1 matches no position, so no row starts selected.
	 */
	private int selectItem = -1;

	public CancelPwLvAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		list = new ArrayList<String>();
		list.add("还没付款,不想做了");
		list.add("券已经完了,无法拍下");
		list.add("宝贝库存不足,无法拍下");
		list.add("宝贝描叙与实际不符");
		list.add("已经付款了,但是我不想做了");
	}
	
	
	public int getSelectItem() {
		return selectItem;
	}


	/**
	 * Does not check the range or refresh the view. An index outside 0–4 simply leaves every row
	 * unselected.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}


	@Override
	public int getCount() {
		return list.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cancel_pw, null);
			holder = new Holder();
			holder.pw_iv = (ImageView) convertView.findViewById(R.id.item_cancel_pw_iv);
			holder.pw_tv = (TextView) convertView.findViewById(R.id.item_cancel_pw_tv);
			// 字体颜色
			holder.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// 内容
		holder.pw_tv.setText(list.get(position));
		// 选中状态
		if (position==selectItem) {
			holder.pw_iv.setImageResource(R.drawable.common_select);
			holder.pw_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
		}else {
			holder.pw_iv.setImageResource(R.drawable.common_noselect);
			holder.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
		}
		return convertView;
	}

	private class Holder {
		private ImageView pw_iv;// 选中图标
		private TextView pw_tv;// 名称
	}

}
