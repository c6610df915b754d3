/*
 * Binds SpreadInfo records to list rows showing a referred user's name, QQ number, creation date
 * and four finish counters, and lets the user claim each row's reward. A tap on a row's receive
 * area is routed by its status: "N" starts a claim on a worker thread behind a loading popup, "F"
 * opens a confirm popup leading to the rule details screen, and "Y" does nothing. The worker
 * reports back through the adapter's own Handler, which clears the claiming flag, dismisses the
 * loading popup and toasts the outcome; on success it also sends 111 to the Handler given by the
 * owner. The fields position, pkid, claiming and spreadReceive_msg carry state between these
 * steps.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.NoticeDetailsActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SpreadInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GeneralizeRecordLvAdapter extends BaseAdapter {

	/**
	 * Backing rows, filled only through addSubList; getView and the click listeners index it by
	 * row position.
	 */
	private List<SpreadInfo> list;
	private PopupWindowUtil pu;
	private PopupWindow pw_confirm, pw_load;
	private LayoutInflater inflater = null;
	private Activity act = null;
	private TextView confirm_content, confirm_cancel, confirm_confirm;
	private View v_confirm;
	/**
	 * position holds the row last tapped and is read later by the rules popup's confirm button;
	 * getView's parameter of the same name shadows it and leaves it untouched.
	 */
	private int confirm_type = 0, position;

	/**
	 * spreadReceive_msg is written on the worker thread and read by handler for the failure toast;
	 * pkid is the record id sent with the claim.
	 */
	private String spreadReceive_msg, pkid;
	/**
	 * True from the start of a claim until handler receives a result message, so taps on "N" rows
	 * in between start no second request.
	 */
	private boolean claiming;

	private Handler myHandler;
	private MyData myData = new MyData();

	/**
	 * Both popups are built once here and reused for every tap.
	 */
	public GeneralizeRecordLvAdapter(Activity act, Handler myHandler) {
		this.inflater = LayoutInflater.from(act);
		this.myHandler = myHandler;
		this.act = act;
		initPwConfirm();
		pu = new PopupWindowUtil(act);
		pw_load = pu.loading();
		this.list = new ArrayList<>();
	}

	/**
	 * Appends rather than replaces; neither this nor clear calls notifyDataSetChanged, so the
	 * caller must.
	 */
	public void addSubList(List<SpreadInfo> list) {
		this.list.addAll(list);
	}

	public void clear() {
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
	}

	/**
	 * Returns the backing list itself, so changes made through it show in the adapter.
	 */
	public List<SpreadInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return location;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * A recycled view brings its Holder in its tag, so the id lookups run once per inflated row.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		Holder holder = null;
		if (null == view) {
			view = inflater.inflate(R.layout.item_generalize_record, null);
			holder = new Holder();
			holder.name_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_name_tv);
			holder.qq_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_qq_tv);
			holder.time_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_time_tv);
			holder.order_number_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_order_number_tv);
			holder.treasure_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_treasure_tv);
			holder.receive_ll = (LinearLayout) view
					.findViewById(R.id.item_generalize_record_receive_ll);
			holder.receive_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_receive_tv);

			holder.cymaijiaxiu_order_number_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_cymaijiaxiu_order_number_tv);
			holder.fbmaijiaxiu_order_number_tv = (TextView) view
					.findViewById(R.id.item_generalize_record_fbmaijiaxiu_order_number_tv);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		SpreadInfo info = list.get(position);
		holder.name_tv.setText(info.getSuser_name());
		holder.qq_tv.setText("QQ号码:" + info.getSqq());
		holder.time_tv.setText("注册时间:" + info.getDcreate_date());
		holder.order_number_tv.setText(info.getNtotal_buyer_buy_finish());
		holder.treasure_tv.setText(info.getNtotal_saller_publish_finish());

		holder.cymaijiaxiu_order_number_tv.setText(info
				.getNtotal_buyer_show_buy_finish());
		holder.fbmaijiaxiu_order_number_tv.setText(info
				.getNtotal_saller_show_publish_finish());

		// Reset on each bind because a recycled row may have shown another position;
		// onClickListener reads this tag to find the record.
		holder.receive_ll.setTag(position);
		holder.receive_ll.setOnClickListener(onClickListener);

		// A null status hides the receive area, so no tap reaches onClickListener for that row.
		if (info.getReceivestatus() == null) {
			holder.receive_ll.setVisibility(View.GONE);
		} else {
			holder.receive_ll.setVisibility(View.VISIBLE);
			switch (info.getReceivestatus()) {
			case "Y"://已奖励;
				holder.receive_tv.setText("已领取");
				break;
			case "N"://可奖励;
				holder.receive_tv.setText("领取奖励");
				break;
			case "F"://未符合要求,点击查看规则;
				holder.receive_tv.setText("未符合要求,点击查看规则");
				break;
			}
		}


		return view;
	}

	private void initPwConfirm() {

		v_confirm = act.getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		pw_confirm = new PopupWindow(v_confirm,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pw_confirm.setFocusable(true);
		pw_confirm.setOutsideTouchable(false);
		pw_confirm.setBackgroundDrawable(new BitmapDrawable());

		confirm_content = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		// The text is fixed because this popup is opened only for "F" rows.
		confirm_content.setText("该推荐还未达到领取条件,点击确定查看领取规则");

		confirm_cancel = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		confirm_confirm = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

		confirm_cancel.setOnClickListener(pwOnclick);
		confirm_confirm.setOnClickListener(pwOnclick);

	}

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// position is a shared field, so the last tapped row is the one the rules popup acts
			// on. pkid is only replaced when no claim is in flight.
			String state = list.get((Integer) v.getTag()).getReceivestatus();
			position = (Integer) v.getTag();
			switch (state) {
			case "Y"://已奖励;
				break;
			case "N"://可奖励;
				// Example: two quick taps on an "N" row send one request; the second finds
				// claiming true and stops here.
				if (claiming) {
					break;
				}
				claiming = true;
				pkid = list.get((Integer) v.getTag()).getPkid();
				// The loading popup stays up until handler dismisses it on the result message.
				pu.OpenNewPopWindow(pw_load, v);
				new Thread(spreadReceiveRunnable).start();
				break;
			case "F"://未符合要求,点击查看规则;
				pu.OpenNewPopWindow(pw_confirm, v);
				break;
			}

		}
	};

	private OnClickListener pwOnclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_confirm);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pu.DismissPopWindow(pw_confirm);
				Intent detail = new Intent(act, NoticeDetailsActivity.class);
				// Sends the rule id of the row last tapped, found through the position field,
				// under the extra key "pkid".
				detail.putExtra("pkid", list.get(position).getRuleid());
				act.startActivity(detail);
				break;
			}
		}
	};

	/**
	 * Built without a Looper argument, so it binds to the thread that creates the adapter and
	 * handles the worker's messages there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Cleared before the switch so each result message ends the claim and allows the
				// next tap.
				claiming = false;
				pu.DismissPopWindow(pw_load);
				switch (msg.what) {
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ToastUtil.showToast(act, "网络不可用");
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					ToastUtil.showToast(act, "领取成功");
					// Signals the owning screen with what = 111 through the Handler given to the
					// constructor.
					myHandler.sendEmptyMessage(111);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					// The server's reply, or a local failure text, is shown.
					ToastUtil.showToast(act, spreadReceive_msg);
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		};
	};
	Runnable spreadReceiveRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Blocking call on the worker thread; only the exact reply "Y" counts as
					// success, so null or any other text takes the failure branch and becomes the
					// toast.
					spreadReceive_msg = myData.spreadReceive(pkid);
					if (spreadReceive_msg != null
							&& spreadReceive_msg.equals("Y")) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("推广奖励领取", e.toString());
				// Set before the message is sent so handler toasts this text instead of an earlier
				// reply.
				spreadReceive_msg = "领取失败";
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

	/**
	 * View cache for one row, stored as the row view's tag.
	 */
	public class Holder {
		private TextView name_tv, qq_tv, time_tv, order_number_tv,
				treasure_tv, receive_tv;
		private TextView cymaijiaxiu_order_number_tv, fbmaijiaxiu_order_number_tv;
		private LinearLayout receive_ll;
	}

}
