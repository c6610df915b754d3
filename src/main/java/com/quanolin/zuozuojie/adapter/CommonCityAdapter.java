/*
 * Backs a list of city rows. The list starts empty, is filled through addSubList and is emptied
 * through clear, and getView shows each CityInfo's city name in a recycled row. Callers can set
 * and read a selected index, which starts at -1 so that no row is selected at first.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 市级adapter
 * 
 */
public class CommonCityAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	private List<CityInfo> province_list;
	private int selectItem = -1;

	public CommonCityAdapter(Context context, List<CityInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Starts with a fresh empty list, so getCount is zero until addSubList adds rows.
		this.province_list = new ArrayList<>();
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void addSubList(List<CityInfo> list) {
		// Appends after any rows already held. Nothing here notifies the view, so the caller must
		// trigger a refresh for the new rows to show.
		this.province_list.addAll(list);
	}

	public void clear() {
		if (province_list != null && province_list.size() > 0) {
			this.province_list.clear();
		}
	}

	@Override
	public int getCount() {
		return this.province_list.size();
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
		Holder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and both
		// views are cached in a Holder tag. Later reuse of the row then skips findViewById.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.common_city_list,
					null);
			holder = new Holder();
			holder.nameTv = ((TextView) convertView
					.findViewById(R.id.city_list_tv));
			holder.selectIv = ((ImageView) convertView
					.findViewById(R.id.city_list_iv));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// position must be below getCount, or get throws IndexOutOfBoundsException.
		CityInfo inFo = this.province_list.get(position);
		String provinceName = inFo.getCiTy_Name();
		holder.nameTv.setText(provinceName);
		return convertView;
	}

	public class Holder {
		private TextView nameTv;
		private ImageView selectIv;
	}
}
