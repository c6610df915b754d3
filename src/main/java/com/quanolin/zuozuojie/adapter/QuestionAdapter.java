/*
 * Renders a caller-supplied list of VerificationProblemInfo entries as single-choice rows showing
 * each entry's getSname. The row at selectItem gets the select icon and tone colour. The list is
 * kept by reference and this class has no add or clear methods, so any change in content comes
 * from the caller's list.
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
import com.quanolin.zuozuojie.model.VerificationProblemInfo;

import java.util.List;

public class QuestionAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private Context context = null;
	private List<VerificationProblemInfo> list;
	/**
	 * Starts at 0, so the first question is marked; after changing it, notify the adapter so rows
	 * redraw.
	 */
	private int selectItem = 0;

	public QuestionAdapter(Context cxt,List<VerificationProblemInfo> list) {
		inflater = LayoutInflater.from(cxt);
		context = cxt;
		this.list =list;
	
	}
	
	public int getSelectItem() {
		return selectItem;
	}
	
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index rather than the VerificationProblemInfo.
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
		VerificationProblemInfo e = list.get(position);
		h.pw_tv.setText(e.getSname());
		// For example, with selectItem 1 and three rows, only row 1 gets the select icon and tone
		// colour. Rows 0 and 2 get the unselected pair, which overwrites any state left on a
		// recycled view.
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
