/*
 * Offers two fixed text choices, labelled transaction creation time and last four digits of the
 * transaction number, as single-choice rows. The constructor fills the list itself, and setList
 * can replace it. getView marks the row at selectItem with the select icon and tone colour and
 * every other row with the unselected pair.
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

public class PwSelectZhifuLvAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context = null;
	private List<String> list;
	/**
	 * Defaults to 0, the creation-time entry, so that choice shows as selected first.
	 */
	private int selectItem = 0;

	public PwSelectZhifuLvAdapter(Context cxt) {
		inflater = LayoutInflater.from(cxt);
		context = cxt;
	
		// The order of these adds fixes the indices: 0 is the creation-time label and 1 is the
		// last-four-digits label, and selectItem is compared against these.
		list=new ArrayList<>();
		list.add("交易创建时间");
		list.add("交易号最后4位数");
	}
	
	public int getSelectItem() {
		return selectItem;
	}
	
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	public List<String> getList() {
		return list;
	}
	public void setList(List<String> list) {
		this.list = list;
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
		h.pw_tv.setText(list.get(position));
		// Both the icon and the colour are set in each branch, so a reused row never keeps the
		// other state.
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
