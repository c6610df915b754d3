/*
 * Shows every member in the list as a row with an oval avatar and a nickname, using the
 * item_qundetailsinfos layout. getCount returns the full list size, and each avatar always comes
 * from getHead through loadImageS. addSubList appends, setList swaps in the caller's list, and
 * clear empties whichever list is current.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.QunDetailsInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.OvalImageViews;

import java.util.ArrayList;
import java.util.List;

public class QundetailsLvAdapters extends BaseAdapter{
	private LayoutInflater inflater = null;
	private Activity  act = null;
	private List<QunDetailsInfo> list;

	public QundetailsLvAdapters(Activity act ) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		list = new ArrayList<QunDetailsInfo>();
	}

	public List<QunDetailsInfo> getList() {
		return list;
	}
	public void setList(List<QunDetailsInfo> list) {
		this.list = list;
	}

	/**
	 * Appends to whichever list is current, including one that was passed to setList.
	 */
	public void addSubList(List<QunDetailsInfo> list) {
		this.list.addAll(list);
	}
	
	// 清空列表
	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
		}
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
		// Inflates a row only when none is recycled and keeps the view lookups in its tag, so
		// scrolling reuses them.
		if (view == null) {
			view = inflater.inflate(R.layout.item_qundetailsinfos, null);
			h = new Holder();
			h.item_qundetails_iv = (OvalImageViews) view.findViewById(R.id.item_qundetails_iv);
			h.item_qundetails_tv = (TextView) view.findViewById(R.id.item_qundetails_tv);
			view.setTag(h);
		}else {
			h = (Holder)view.getTag();
		}
		QunDetailsInfo  q = list.get(position);
		// The avatar is reloaded on every bind, so a recycled row replaces the previous member's
		// image.
		LoadImageUtils.loadImageS(act, q.getHead(), h.item_qundetails_iv);
		h.item_qundetails_tv.setText(q.getNickName());
		
		return view;
	}

	public class Holder{
		private  OvalImageViews item_qundetails_iv;
		private TextView item_qundetails_tv;
	}
	
}
