/*
 * Lists withdrawal-record strings, one row per string, with each string shown in the row's time
 * field. The constructor seeds two entries, so the list shows two rows before anything is added.
 * addSubList appends and clear empties; both change the same adapter-owned list that getCount and
 * getView read. The class also holds a full-screen cancel/confirm popup that initPwConfirm builds,
 * with pwOnclick attached to both of its buttons.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现单查询 lv
 */
public class TopspeedWithdrawCashAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Activity act = null;
	private List<String> list;

	/**
	 * Popup built by initPwConfirm; it is null until that method runs.
	 */
	private PopupWindow pw_confirm;// 确认窗口
	private View v_confirm;// 确认窗口
	private TextView confirm_content;
	private TextView confirm_cancel;
	private TextView confirm_confirm;
	private String confirmDelete_msg = "";

	public TopspeedWithdrawCashAdapter(Activity act) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		// Seeded with "123" and "1231", so getCount starts at 2.
		list = new ArrayList<String>();
		list.add("123");
		list.add("1231");
	}

	/**
	 * Appends after the seeded entries; a null argument makes addAll throw.
	 */
	public void addSubList(List<String> temp) {
		list.addAll(temp);
	}

	public void clear() {
		// The size check only skips clearing a list that is already empty.
		if (list != null && list.size() > 0)
			list.clear();

	}

	@Override
	public int getCount() {
		// Tracks the list, so seeded plus appended entries each get a row.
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
		// View-holder pattern: find the three child views once per inflated row and reuse them
		// through the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.topspeed_withdraw_cash_lv_item, null);
			holder = new Holder();
			holder.number_tv = (TextView) convertView
					.findViewById(R.id.topspeed_withdraw_cash_lv_item_number_tv);
			holder.type_tv = (TextView) convertView
					.findViewById(R.id.topspeed_withdraw_cash_lv_item_type_tv);
			holder.time_tv = (TextView) convertView
					.findViewById(R.id.topspeed_withdraw_cash_lv_item_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Only time_tv is filled, with the string at this position; number_tv and type_tv keep the
		// layout's text.
		holder.time_tv.setText(list.get(position));
		return convertView;
	}

	public class Holder {
		private TextView number_tv;
		private TextView type_tv;
		private TextView time_tv;
	}

	/**
	 * Builds the popup the same way as the other adapters' confirm windows, but sets no message,
	 * so the content view shows whatever the layout holds.
	 */
	private void initPwConfirm() {
		v_confirm = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_confirm = new PopupWindow(v_confirm,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw_confirm.setFocusable(true);// 可获得焦点
		pw_confirm.setOutsideTouchable(false);// 点击外部是否消失
		pw_confirm.setBackgroundDrawable(new BitmapDrawable());
		/* 对窗口内各项控件进行初始化 */
		confirm_content = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		confirm_cancel = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		confirm_confirm = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

		// Both buttons share pwOnclick, which would have to tell them apart by view id.
		confirm_cancel.setOnClickListener(pwOnclick);
		confirm_confirm.setOnClickListener(pwOnclick);
	}

	// 弹窗 底部 控件点击事件
	private View.OnClickListener pwOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

}
