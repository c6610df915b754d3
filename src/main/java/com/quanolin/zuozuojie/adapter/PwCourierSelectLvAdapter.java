/*
 * Backs a single-choice list of courier entries. Callers fill the internal list with addSubList or
 * replace it with setList, then mark one position with setSelectItem. getView draws each
 * ExpressInfo's getSname text next to a selected or unselected icon. The selection is only an
 * index held here, so changing it redraws nothing until the adapter is notified.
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
import com.quanolin.zuozuojie.model.ExpressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * the adapter of listview 
 *
 */
public class PwCourierSelectLvAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context = null;
	private List<ExpressInfo> list;
	/**
	 * Starts at 0, so the first entry shows as chosen before setSelectItem is called; an index
	 * past the end highlights no row.
	 */
	private int selectItem = 0;

	public PwCourierSelectLvAdapter(Context cxt) {
		inflater = LayoutInflater.from(cxt);
		context = cxt;
		list = new ArrayList<ExpressInfo>();
	}
	
	/**
	 * Appends rather than replaces, so repeated calls pile up; after setList, the entries go into
	 * the caller's list.
	 */
	public void addSubList(List<ExpressInfo> sublist) {
		list.addAll(sublist);
	}
	
	// 清空列表
	public void clear() {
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
	
	public List<ExpressInfo> getList() {
		return list;
	}

	public void setList(List<ExpressInfo> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ExpressInfo; use getList().get(position) to get the
		// entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder h = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_select_pw, null);
			h = new Holder();
			h.pw_iv = (ImageView)view.findViewById(R.id.item_select_pw_iv);
			h.pw_tv = (TextView)view.findViewById(R.id.item_select_pw_tv);
			view.setTag(h);
		}else {
			h = (Holder)view.getTag();
		}
		ExpressInfo info = list.get(position);
		h.pw_tv.setText(info.getSname());
		// Both branches set the icon and the colour because a recycled row still carries the
		// previous row's state.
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
