/*
 * Renders coupon records (WraparoundListInfo), one row each, showing the coupon type, the time it
 * was received, a status-dependent time line and an extra text. Callers fill the backing list with
 * addSubList or setList and empty it with clear. Nothing here calls notifyDataSetChanged, so the
 * caller must call it after changing the list. The isZhiding flag is fixed at construction and
 * decides which of two text views gets the extra text. Each record's status code (N, Y or E) picks
 * the row background and the label of the time line.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.WraparoundListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶券列表
 */
public class TopVolumeLvAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Activity act = null;
	/**
	 * Compared with "是" in getView; any other value, including this default empty string, sends
	 * the extra text to volume_tv5. It must not be null, because equals is called on it.
	 */
	private String isZhiding = "";// 是否置顶
	/**
	 * Starts as an empty list owned by the adapter. After setList it is the caller's list object,
	 * so later addSubList and clear act on that same list.
	 */
	private List<WraparoundListInfo> list;

	public TopVolumeLvAdapter(Activity act, String isZhiding) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		this.isZhiding = isZhiding;
		list = new ArrayList<WraparoundListInfo>();
	}

	/**
	 * Appends after the existing entries; a null argument makes addAll throw.
	 */
	public void addSubList(List<WraparoundListInfo> temp) {
		list.addAll(temp);
	}

	public void clear() {
		if (list != null && list.size() > 0)
			list.clear();

	}

	public List<WraparoundListInfo> getList() {
		return list;
	}

	public void setList(List<WraparoundListInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count follows the backing list, so an empty or cleared list shows no rows.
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
		Holder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_top_volume, null);
			holder = new Holder();
			holder.volume_rl = (LinearLayout) convertView.findViewById(R.id.item_top_volume_rl);
			holder.volume_tv1 = (TextView) convertView
					.findViewById(R.id.item_top_volume_tv1);
			holder.volume_tv2 = (TextView) convertView
					.findViewById(R.id.item_top_volume_tv2);
			holder.volume_tv3 = (TextView) convertView
					.findViewById(R.id.item_top_volume_tv3);
			holder.volume_tv4 = (TextView) convertView
					.findViewById(R.id.item_top_volume_tv4);
			holder.volume_tv5 = (TextView) convertView
					.findViewById(R.id.item_top_volume_tv5);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Position runs from 0 to getCount() - 1, so it always indexes a valid entry.
		WraparoundListInfo info = list.get(position);
		holder.volume_tv1.setText(info.getSgain_type());
		holder.volume_tv2.setText("领取时间:" + info.getDcreate_time());
		// When the flag is "是", the extra text goes to volume_tv4; otherwise it goes to
		// volume_tv5. Only the chosen view is made visible here.
		if (isZhiding.equals("是")) {
			holder.volume_tv4.setVisibility(View.VISIBLE);
			holder.volume_tv4.setText(info.getSext1());
		} else {
			holder.volume_tv5.setVisibility(View.VISIBLE);
			holder.volume_tv5.setText(info.getSext1());
		}
		//N是未使用   Y是已使用    E是已过期
		switch (info.getNstatus()) {
		// Switching on a String throws if getNstatus() returns null. N and E both show the end
		// time and differ only in background; Y shows the time the coupon was used.
		case "N":
			holder.volume_rl.setBackgroundResource(R.drawable.stick_noguoqis);
			holder.volume_tv3.setText("到期时间:" + info.getDcoupon_endtime());
			break;
		case "Y":
			holder.volume_tv3.setText("使用时间:" + info.getDused_time());
			holder.volume_rl.setBackgroundResource(R.drawable.stick_shiyongs);

			break;

		case "E":
			holder.volume_rl.setBackgroundResource(R.drawable.stick_guoqis);
			holder.volume_tv3.setText("到期时间:" + info.getDcoupon_endtime());
			break;

		// Any other status leaves the background and volume_tv3 as they already are, whether from
		// the layout or from a recycled row.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Caches the six child views of a row so recycled rows are rebound without calling
	 * findViewById again.
	 */
	public class Holder {
		private LinearLayout volume_rl;
		private TextView volume_tv1;
		private TextView volume_tv2;
		private TextView volume_tv3;
		private TextView volume_tv4;
		private TextView volume_tv5;
	}

}
