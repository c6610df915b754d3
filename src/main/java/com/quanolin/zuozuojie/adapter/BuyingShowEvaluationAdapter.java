/*
 * Lists buyer reviews, each with name, time, text and a grid of pictures. getView splits a
 * review's picture string on '&' or '|' and joins alternate tokens into two comma-terminated
 * strings. It then hands them to a new BuyingShowEvaluationGvAdapter, which strips the final comma
 * and splits them again.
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
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class BuyingShowEvaluationAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BuyingShowEvaluationInfo> list;
	/**
	 * These are fields but they are reset for each row before use, so no row inherits another
	 * row's picture list.
	 */
	private String min = "";
	private String max = "";
	private Activity activity;

	public BuyingShowEvaluationAdapter(Activity activity) {
		super();
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.list = new ArrayList<BuyingShowEvaluationInfo>();
	}

	public void addSubList(List<BuyingShowEvaluationInfo> list) {
		this.list.addAll(list);
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
	}

	public List<BuyingShowEvaluationInfo> getList() {
		return list;
	}

	public void setList(List<BuyingShowEvaluationInfo> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// Reuses the recycled view and its Holder, so every field of the row must be set on each
		// call, including the grid adapter.
		if (view == null) {
			view = inflater.inflate(R.layout.item_buyingshow_evaluation, null);
			holder = new Holder();
			holder.name_tv = (TextView) view
					.findViewById(R.id.item_buyingshow_evaluation_name_tv);
			holder.time_tv = (TextView) view
					.findViewById(R.id.item_buyingshow_evaluation_time_tv);
			holder.content_tv = (TextView) view
					.findViewById(R.id.item_buyingshow_evaluation_content_tv);
			holder.evaluation_gv = (MyGridView) view
					.findViewById(R.id.item_buyingshow_evaluation_gv);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		BuyingShowEvaluationInfo info = list.get(position);
		holder.name_tv.setText(info.getSbuyer_username());
		holder.time_tv.setText(info.getDbuyer_evel_up_time());
		// The review text comes from getSext3.
		holder.content_tv.setText(info.getSext3());
		if (info.getSpic_name_list() != null
				&& info.getSpic_name_list().length() > 0) {
			// even entries are thumbnails, odd entries the full images
			String[] lastData = info.getSpic_name_list().split("\\&|\\|");
			// For example, "a&b|c&d" splits into a, b, c, d, which gives min "a,c," and max
			// "b,d,".
			min = "";
			max = "";
			for (int i = 0; i < lastData.length; i++) {
				if (i % 2 == 0) {
					min += lastData[i] + ",";
				} else {
					max += lastData[i] + ",";
				}
			}

			Log.i("小图", min);
			Log.i("小图", max);
			// A non-empty picture string always yields at least one token at index 0, so min
			// always ends with a comma, as the grid adapter's substring needs.
			BuyingShowEvaluationGvAdapter adapter = new BuyingShowEvaluationGvAdapter(
					activity, min, max, "");
			holder.evaluation_gv.setAdapter(adapter);

		} else {
			// Clearing the adapter stops a recycled row from showing the previous review's
			// pictures.
			holder.evaluation_gv.setAdapter(null);
		}
		return view;

	}

	public class Holder {
		private CircleImageView iv;
		private TextView name_tv, time_tv, content_tv;
		private MyGridView evaluation_gv;
	}
}
