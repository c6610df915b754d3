/*
 * Shows up to ten members as rows of an oval avatar and a nickname. Members are appended with
 * addSubList, which also records an identity value, or replaced with setList. getCount caps the
 * visible rows at ten even when more are held. getView chooses between two image loaders based on
 * the member's face URL.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.util.Log;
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

public class QundetailsLvAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	private Activity  act = null;
	private List<QunDetailsInfo> list;
	/**
	 * Holds the identity value passed to the most recent addSubList call.
	 */
	private int identitys=0;
	public QundetailsLvAdapter(Activity act) {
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
	public void addSubList(List<QunDetailsInfo> list,int identity) {
		this.identitys=identity;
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
		// Caps the row count at ten: a list of 25 members shows 10 rows, and a list of 3 shows 3.
		// Because of this, getView only ever reads the first ten elements.
		return list.size()>=10?10:list.size();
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
			view = inflater.inflate(R.layout.item_qundetailsinfo, null);
			h = new Holder();
			h.item_qundetails_iv = (OvalImageViews) view.findViewById(R.id.item_qundetails_iv);
			h.item_qundetails_tv = (TextView) view.findViewById(R.id.item_qundetails_tv);
			view.setTag(h);
		}else {
			h = (Holder)view.getTag();
		}
		QunDetailsInfo  q = list.get(position);
		h.item_qundetails_tv.setText(q.getNickName());
		Log.i("getFaceUrl", q.getFaceUrl());
		// A face URL equal to "last" goes to loadImageSS with that URL; any other value sends
		// getHead to loadImageS instead.
		if (q.getFaceUrl().equals("last")) {
			LoadImageUtils.loadImageSS(act,q.getFaceUrl(), h.item_qundetails_iv);
		}else {
			LoadImageUtils.loadImageS(act, q.getHead(), h.item_qundetails_iv);
		}
	
		return view;
	}

	public class Holder{
		private  OvalImageViews item_qundetails_iv;
		private TextView item_qundetails_tv;
	}
}
