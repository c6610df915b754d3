/*
 * Fills a grid with recommended products, one cell per Npd_likes entry, each showing an image, a
 * title, a pay amount and a struck-through second price. Cells are reused through a Holder kept in
 * each view's tag, so child views are looked up only when a cell is first inflated. Each bind then
 * overwrites the texts and image of the reused cell.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.Npd_likes;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

import java.util.List;

public class CommonProbablyLikeItGvAdapter extends BaseAdapter {
	List<Npd_likes> npd_likes;
	private LayoutInflater inflater = null;
	private PopupWindow pw_load;
	private PopupWindowUtil pu;
	private Activity act = null;

	public CommonProbablyLikeItGvAdapter(Activity act,
			List<Npd_likes> npd_likes) {
		this.inflater = LayoutInflater.from(act);
		this.act = act;
		this.npd_likes = npd_likes;

	}

	@Override
	public int getCount() {
		return npd_likes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Npd_likes entry; code that needs the record must
		// index npd_likes.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		// A null convertView means no reusable cell, so one is inflated and its Holder attached
		// through setTag; otherwise that Holder is read back.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_lottery_commodity_details, null);
			holder = new Holder();
			holder.details_iv = (ImageView) convertView
					.findViewById(R.id.item_lottery_commodity_details_iv);
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.item_lottery_commodity_details_name_tv);
			holder.money_tv = (TextView) convertView
					.findViewById(R.id.item_lottery_commodity_details_money_tv);
			holder.after_money_tv = (TextView) convertView
					.findViewById(R.id.item_lottery_commodity_details_after_money_tv);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Npd_likes npd_like = npd_likes.get(position);
		holder.name_tv.setText(npd_like.getSproduct_title());
		holder.money_tv.setText("¥" + npd_like.getSpay_amount());
		holder.after_money_tv.setText("¥" + npd_like.getPro_nprice());
		// setFlags replaces all paint flags with strike-through plus anti-aliasing; setting it on
		// every bind keeps reused cells styled the same.
		holder.after_money_tv.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		LoadImageUtils.loadImage(act, npd_like.getSproduct_url(), holder.details_iv);

		return convertView;
	}


	/**
	 * Child views of one cell, found once and kept in the cell's tag.
	 */
	public class Holder {
		private ImageView details_iv;
		private TextView name_tv;
		private TextView money_tv;
		private TextView after_money_tv;

	}
}
