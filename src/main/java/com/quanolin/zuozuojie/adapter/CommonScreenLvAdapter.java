/*
 * Supplies the rows of a single-choice list of text labels, one string from the given list per
 * row. Exactly one position, selectItem, is drawn in the accent colour with its marker icon shown,
 * while every other row uses the plain colour with the icon hidden. Callers move the highlight
 * with setSelectItem and then refresh the list themselves.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.List;

public class CommonScreenLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<String> list;
	private Activity act = null;
	/**
	 * Index of the highlighted row; it starts at 0, so the first label is highlighted until
	 * changed, and any value outside 0 to count-1 leaves no row highlighted.
	 */
	private int selectItem = 0 ;

	public CommonScreenLvAdapter(Activity c,List<String> list){
		inflater = LayoutInflater.from(c);
		this.act = c;
		this.list=list;
	}

	public int getSelectItem() {
		return selectItem;
	}

	/**
	 * Only stores the index; rows pick it up on their next getView, so call notifyDataSetChanged
	 * afterwards to see the change.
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
		// Returns the position as an Integer, not the label; read the string from the list passed
		// to the constructor instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expensex_screen, null);
			holder = new Holder();

			holder.screen_ll = (LinearLayout) convertView.findViewById(R.id.item_expenses_screen_ll);
			holder.screen_tv =  (TextView) convertView.findViewById(R.id.item_expenses_screen_tv);
			holder.screen_iv =  (ImageView) convertView.findViewById(R.id.item_expenses_screen_iv);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.screen_tv.setText(list.get(position));

		// Both branches set colour and visibility because a recycled row keeps whatever look its
		// previous position gave it.
		if(position == selectItem){
			holder.screen_tv.setTextColor(act.getResources().getColor(R.color.common_tone));
			holder.screen_iv.setVisibility(View.VISIBLE);
		}else{
			holder.screen_tv.setTextColor(act.getResources().getColor(R.color.common_six));
			holder.screen_iv.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class Holder {
		private LinearLayout screen_ll;
		private TextView screen_tv;
		private ImageView screen_iv;
	}

}
