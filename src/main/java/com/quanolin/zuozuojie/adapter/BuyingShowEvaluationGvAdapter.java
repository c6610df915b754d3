/*
 * Shows one review's thumbnails as square grid cells. The constructor takes comma-joined thumbnail
 * and full-image strings with a trailing comma, drops the last character and splits on commas.
 * Cells are sized from the screen width and load thumbnails only.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyingShowEvaluationGvAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private String min = "";
	private String max = "";
	private String[] isVideo = {};
	private String[] minData;
	private String[] maxData = null;
	private List<String> list = new ArrayList<>();
	private Activity activity;

	private int Screenwidth;
	private int padding;
	private int itemWidth;

	public BuyingShowEvaluationGvAdapter(Activity activity, String min,
			String max, String isVideo) {
		super();
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// Both strings must be non-empty: an empty one makes substring(0, -1) throw. For example,
		// "a,c," becomes "a,c" and then ["a", "c"].
		this.min = min.substring(0, min.length() - 1);
		this.max = max.substring(0, max.length() - 1);
		this.minData = this.min.split(",");
		this.maxData = this.max.split(",");
		this.isVideo = new String[] { isVideo };
		Log.i("min", this.min);
		Log.i("max", this.max);
		Log.i("isVideoUri", "" + this.isVideo);
		clear();
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// The count follows the thumbnails only; "a&b|c" gives min "a,c," and max "b,", which is
		// two cells with one full image.
		return minData.length;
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
		Log.i("Screenwidth",""+Screenwidth);
		Log.i("padding",""+padding);
		// Six square cells share the width left after 70 dp; if the screen is 1080 px and dp2px
		// returns 210, each cell is (1080 - 210) / 6 = 145 px, using integer division.
		itemWidth = ((Screenwidth - padding) / 6);
		Log.i("itemWidth",""+itemWidth);
		ViewGroup.LayoutParams params = holder.image_iv.getLayoutParams();

		params.width = itemWidth;
		params.height = itemWidth;

		holder.image_iv.setLayoutParams(params);

		// Each cell loads the thumbnail at its own position.
		LoadImageUtils.loadImage(activity, minData[position], holder.image_iv);
		return view;
	}

	public class Holder {
		private ImageView image_iv;
	}
}
