/*
 * Shows products in a grid, each cell with an image, win rate, platform icon, name, struck-out
 * price and applicant count. Callers fill the internal list with addSubList, empty it with clear
 * or replace it with setList. getView sorts each picture URL into one of three cases by whether it
 * contains "https" or "http", and adds an "http:" prefix where the value lacks a scheme.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.MaijiaxiuGuessyouLikeInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MaijiaxiuCommodityDetailsLikeGvAdapter extends BaseAdapter {
	private ViewHolder holder;
	private LayoutInflater inflater = null;
	private Context context = null;
	private List<MaijiaxiuGuessyouLikeInfo> list;

	public MaijiaxiuCommodityDetailsLikeGvAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<MaijiaxiuGuessyouLikeInfo>();
	}

	/**
	 * Appends without notifying; rows appear after notifyDataSetChanged.
	 */
	public void addSubList(List<MaijiaxiuGuessyouLikeInfo> subList) {
		list.addAll(subList);
	}

	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	public List<MaijiaxiuGuessyouLikeInfo> getList() {
		return list;
	}

	public void setList(List<MaijiaxiuGuessyouLikeInfo> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_maijiaxiu_commodity_details_like_gv, null);
			holder.like_iv = (ImageView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_like_iv);
			holder.winning_tv = (TextView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_winning_tv);
			holder.type_iv = (ImageView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_type_iv);
			holder.name_tv = (TextView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_name_tv);
			holder.price_tv = (TextView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_price_tv);
			holder.number_tv = (TextView) convertView.findViewById(R.id.item_maijiaxiu_commodity_details_number_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MaijiaxiuGuessyouLikeInfo info = list.get(position);

		if (info.getSproduct_pic().indexOf("https") != -1) {// https 有的话
			// substring(0, 5) cannot throw here, since containing "https" means the string has at
			// least five characters.
			Log.i("前5位",info.getSproduct_pic().substring(0, 5));
		        if(info.getSproduct_pic().substring(0, 5).equals("https")){
		        	Log.i("前5位有https的",info.getSproduct_name());
		        	info.getSproduct_pic().replace("https","http");
					LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.like_iv);
		        }else{
		        	Log.i("前5位没https的",info.getSproduct_name());
					LoadImageUtils.loadImage(context, "http:"+info.getSproduct_pic(), holder.like_iv);
		        }
		}else if(info.getSproduct_pic().indexOf("https") == -1 && info.getSproduct_pic().indexOf("http") == -1){//没有https ，没有http
			LoadImageUtils.loadImage(context, "http:"+info.getSproduct_pic(), holder.like_iv);
		}else{
			LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.like_iv);
		}




		holder.winning_tv.setText("中奖率" + info.getNprobability() + "%");
		// Maps the platform name to its icon. Any other name clears the icon, so a recycled cell
		// does not keep the previous row's. The platform must be non-null, since a switch on a
		// null String throws.
		switch (info.getSact_platform()) {
			case "淘宝":
				holder.type_iv.setImageResource(R.drawable.list_taobao);
				break;
			case "天猫":
				holder.type_iv.setImageResource(R.drawable.list_tianmao);
				break;
			default:
				holder.type_iv.setImageDrawable(null);
				break;
		}
		holder.name_tv.setText(info.getSproduct_name());
		holder.price_tv.setText("¥" + info.getSpay_amount());
		// Sets the flags to exactly strike-through plus anti-alias, dropping any other paint flags
		// the view had.
		holder.price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.number_tv.setText(info.getNapp_number() + "人已申请");
		return convertView;
	}

	private class ViewHolder {
		private ImageView like_iv;
		private TextView winning_tv;
		private ImageView type_iv;
		private TextView name_tv;
		private TextView price_tv;
		private TextView number_tv;
	}

}
