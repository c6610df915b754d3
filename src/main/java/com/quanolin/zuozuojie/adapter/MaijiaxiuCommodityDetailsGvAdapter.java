/*
 * Shows a product's detail pictures as full-width images, one per grid cell. The constructor
 * copies the given URL array into an internal list and reads the screen width once. getView then
 * sizes each newly inflated cell's image to that width and loads the picture for its position,
 * centered.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MaijiaxiuCommodityDetailsGvAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	public String[] details_pic = null;
	private Context context = null;
	private List<String> list;
	private Activity activity;
	private int width;

	/**
	 * details_pic must be non-null. Its entries are copied in order, so later addSubList and clear
	 * change the list but not the array.
	 */
	public MaijiaxiuCommodityDetailsGvAdapter(Context context, String[] details_pic,Activity activity) {
		this.context = context;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.details_pic = details_pic;
		list = new ArrayList<String>();

		// The width is read from the activity's display once, at construction, and is not updated
		// afterwards, for example after rotation.
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;

		for (int i = 0; i < details_pic.length; i++) {
			list.add(details_pic[i]);
		}
	}

	public void addSubList(List<String> subList) {
		list.addAll(subList);
	}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_maijiaxiu_commodety_details, null);
			viewHolder.details_iv = (ImageView) convertView.findViewById(R.id.item_commodity_details_iv);

			// Sizing happens only when a cell is inflated, and recycled cells keep these params.
			// The height wraps the picture up to five screen widths, e.g. 5400 px on a 1080 px
			// wide screen.
			ViewGroup.LayoutParams layoutParams = viewHolder.details_iv.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			viewHolder.details_iv.setLayoutParams(layoutParams);
			viewHolder.details_iv.setMaxWidth(width);
			viewHolder.details_iv.setMaxHeight(width*5);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String pic = list.get(position);
		LoadImageUtils.loadImageCenter(context,pic,viewHolder.details_iv);

		return convertView;
	}

	private class ViewHolder {
		private ImageView details_iv;
	}

}
