/*
 * Shows a fixed array of filter labels as a single-choice list with one highlighted row. getView
 * gives the row at selectItem the accent color and a visible check icon, and gives every other row
 * the grey color and a hidden icon. The selection changes through setSelectItem or the Onclick
 * listener. Only the listener calls notifyDataSetChanged itself, so after setSelectItem the caller
 * has to refresh the list.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

public class WithdrawRecordScreenLvAdapter extends BaseAdapter {

	private LayoutInflater inflater=null;
	private Activity act=null;
	private String[] text;
	/**
	 * Position of the highlighted row; it starts at the first label.
	 */
	private int selectItem = 0;

	public WithdrawRecordScreenLvAdapter(Activity act,String[] text){
		this.inflater= LayoutInflater.from(act);
		this.act=act;
		this.text=text;
	}


	public int getSelectItem() {
		return selectItem;
	}


	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return text.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer rather than the label string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_expensex_screen,null);
			holder=new Holder();
			holder.screen_ll=(LinearLayout)convertView.findViewById(R.id.item_expenses_screen_ll);
			holder.screen_tv=(TextView)convertView.findViewById(R.id.item_expenses_screen_tv);
			holder.screen_iv=(ImageView)convertView.findViewById(R.id.item_expenses_screen_iv);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		

		holder.screen_tv.setText(text[position]);

		// Both branches set the color and the visibility because a recycled row keeps whatever its
		// previous position set.
		if (position == selectItem) {
			holder.screen_tv.setTextColor(act.getResources().getColor(R.color.common_tone));
			holder.screen_iv.setVisibility(View.VISIBLE);
		}else {
			holder.screen_tv.setTextColor(act.getResources().getColor(R.color.common_six));
			holder.screen_iv.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	public class Holder{
		private LinearLayout screen_ll;
		private TextView screen_tv;
		private ImageView screen_iv;
	}

	View.OnClickListener Onclick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The clicked view's tag must hold an Integer position, or this cast throws.
			selectItem = (Integer) view.getTag();
			
			Log.i("selectItem", selectItem+"");
			
			notifyDataSetChanged();
		}
	};

}
