/*
 * Lists CommodityDetailsTaobaoUser entries so one can be picked, showing each entry's
 * getStaobao_name text with a selected or unselected icon. Entries arrive through addSubList,
 * which appends to the internally created list, or through setList, which swaps in the caller's
 * list. clear empties whichever list is current. The choice is only the selectItem index, read
 * back with getSelectItem.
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
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;

import java.util.ArrayList;
import java.util.List;

public class PwSelectTbNumberLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private List<CommodityDetailsTaobaoUser> list;
	/**
	 * Index into list; a value outside 0..size-1 matches no row, so nothing is highlighted.
	 */
	private int selectItem = 0;

	public PwSelectTbNumberLvAdapter(Context cxt) {
		inflater = LayoutInflater.from(cxt);
		context = cxt;
		list = new ArrayList<CommodityDetailsTaobaoUser>();
	}

	public void addSubList(List<CommodityDetailsTaobaoUser> sublist) {
		list.addAll(sublist);
	}

	// 清空列表
	public void clear() {
		// The guard makes clear do nothing on a null or already empty list.
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public List<CommodityDetailsTaobaoUser> getList() {
		return list;
	}

	public void setList(List<CommodityDetailsTaobaoUser> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the user entry; resolve the entry with
		// getList().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder h = null;
		// A null view means a new row: inflate it, cache its icon and text views in a Holder tag,
		// and take that tag back on recycled rows.
		if (view == null) {
			view = inflater.inflate(R.layout.item_select_pw, null);
			h = new Holder();
			h.pw_iv = (ImageView)view.findViewById(R.id.item_select_pw_iv);
			h.pw_tv = (TextView)view.findViewById(R.id.item_select_pw_tv);
			view.setTag(h);
		}else {
			h = (Holder)view.getTag();
		}
		CommodityDetailsTaobaoUser info = list.get(position);
		
		h.pw_tv.setText(info.getStaobao_name());
		if (position == selectItem) {
			h.pw_iv.setImageResource(R.drawable.common_select);
			h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
		}else {
			h.pw_iv.setImageResource(R.drawable.common_noselect);
			h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
		}
		return view;
	}


	private class Holder{
		private ImageView pw_iv;
		private TextView pw_tv;;
	}

}
