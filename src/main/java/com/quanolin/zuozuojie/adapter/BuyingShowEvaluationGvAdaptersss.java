/*
 * Shows a ready array of image addresses as square grid cells, one per array element. Each cell is
 * sized from the screen width, made visible and loaded with its image.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;

public class BuyingShowEvaluationGvAdaptersss extends BaseAdapter {
	private LayoutInflater inflater = null;
	private String[] arrstr;
	private Activity activity;

	private int Screenwidth;
	private int padding;
	private int itemWidth;

	/**
	 * The array is used as passed; its length is the cell count, and a null array throws in
	 * getCount.
	 */
	public BuyingShowEvaluationGvAdaptersss(Activity activity, String[] arrstr) {
		super();
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.arrstr = arrstr;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return arrstr.length;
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
		Holder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_bugyingshow_eva, null);
			holder = new Holder();

			holder.image_iv = (ImageView) view
					.findViewById(R.id.common_look_image_iv);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		Screenwidth = ScreenUtils.getScreenWidth(activity);
		padding = ScreenUtils.dp2px(activity, 70);
		// Uses the same sizing as BuyingShowEvaluationGvAdapter: (1080 - 210) / 6 = 145 px per
		// side when those are the screen width and padding.
		itemWidth = ((Screenwidth - padding) / 6);
		ViewGroup.LayoutParams params = holder.image_iv.getLayoutParams();

		params.width = itemWidth;
		params.height = itemWidth;

		holder.image_iv.setLayoutParams(params);
		// Visibility is set on every bind, whatever the inflated layout's default is.
		holder.image_iv.setVisibility(View.VISIBLE);
		LoadImageUtils.loadImage(activity, arrstr[position], holder.image_iv);
		return view;
	}

	public class Holder {
		private ImageView image_iv;
	}
}
