/*
 * Lists QungonggaoInfo entries. Each row shows the comment text, then the binding user and time
 * joined by a space, then a read or unread marker. Data comes in through addSubList or setList and
 * is bound in getView, where the is_read flag picks the marker's text and colour.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.QungonggaoInfo;

import java.util.ArrayList;
import java.util.List;

public class QungonggaoLvAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	private List<QungonggaoInfo> list;
	private Context context;
	
	public QungonggaoLvAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		list = new ArrayList<QungonggaoInfo>();
	}
	
	public void addSubList(List<QungonggaoInfo> list) {
		this.list.addAll(list);		
	}

	// 清空列表
	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	public List<QungonggaoInfo> getList() {
		return list;
	}

	public void setList(List<QungonggaoInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the QungonggaoInfo.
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
			view = inflater.inflate(R.layout.item_qungonggao, null);
			h = new Holder();
			h.item_qungonggao_tv = (TextView) view.findViewById(R.id.item_qungonggao_tv);
			h.item_time_tv=(TextView) view.findViewById(R.id.item_time_tv);
			h.item_state_tv=(TextView) view.findViewById(R.id.item_state_tv);
			view.setTag(h);
		}else {
			h = (Holder)view.getTag();
		}
		QungonggaoInfo info=list.get(position);
		h.item_qungonggao_tv.setText(info.getScomment());
		// Joins the user and the time with one space: user "A" and time "10:00" give "A 10:00",
		// and a null part prints as null.
		h.item_time_tv.setText(info.getSbind_user()+" "+info.getDbind_time());
          // Only an exact "Y" counts as read ("已读" in the tone colour). Any other value, including
          // lowercase "y", shows unread ("未读" in the common_nine colour).
          if(info.getIs_read().equals("Y")){
        	  h.item_state_tv.setText("已读");
  	        h.item_state_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
          }else{
        	  h.item_state_tv.setText("未读");
  	        h.item_state_tv.setTextColor(context.getResources().getColor(R.color.common_nine));
          }
		
		return view;
	}
	
	
	private void maixiujiu(){
		
	}
	
	
	public class Holder{
		private TextView item_qungonggao_tv;
		private TextView item_time_tv;
		private TextView item_state_tv;
	}
	
}
