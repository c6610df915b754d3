/*
 * Shows a caller-supplied list of strings as single-choice rows, giving the row at selectItem the
 * select icon and tone colour and every other row the unselected pair. The constructor stores the
 * list by reference, so later changes to it appear once the adapter is notified.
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

import java.util.List;

public class PwModeSelectLvAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context = null;
	private List<String> mode;
	/**
	 * Defaults to 0, so the first mode shows as chosen; setting it alone does not redraw rows.
	 */
	private int selectItem = 0;

	public PwModeSelectLvAdapter(Context cxt,List<String> list) {
		inflater = LayoutInflater.from(cxt);
		context = cxt;
		this.mode=list;
	}

	public int getSelectItem() {
		return selectItem;
	}
	
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	

	
	@Override
	public int getCount() {
		return mode.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the string, so getItem(2) yields 2.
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
		h.pw_tv.setText(mode.get(position));
	
		// Each branch resets both the icon and the colour, since a recycled row keeps whatever the
		// previous row set.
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
		private TextView pw_tv;
	}
	
}
