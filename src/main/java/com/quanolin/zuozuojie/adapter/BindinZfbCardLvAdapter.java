/*
 * Backs a list of bound payment accounts and handles deleting one of them. getView turns each
 * ZfbCardInfo into a row: an item whose pkid is "add" gets a placeholder layout, and every other
 * item shows its name, account and status block. Tapping a row's close icon saves that row's pkid
 * into a shared field and opens one delete popup that all rows share. Confirming reads the
 * password and starts a background thread, which calls mData.delectZfb and posts a result code to
 * the internal handler. On the handler's thread the adapter then clears the password, shows a
 * toast or a message popup, and on success sends 111 to the owner's mHandler.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.AddZfbActivity;
import com.quanolin.zuozuojie.activity.ZfbLookCodeActivitys;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ZfbCardInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 绑定的支付宝
 *
 */

public class BindinZfbCardLvAdapter extends BaseAdapter {
	/**
	 * Message codes that delectBackCardRunnable posts to handler to report the result of a delete.
	 */
	private static final int DELECT_BACKCARD_SUCCESS = 1;
	private static final int DELECT_BACKCARD_FALL = 2;
	private LayoutInflater inflater = null;
	private List<ZfbCardInfo> list;
	private Activity act = null;
	private Handler mHandler;
	private MyData mData;
	private Date date;
	private PopupWindow pw_delect, pw_success, pw_load, pw_defeated;
	private View v_delect, v_success, v_defeated;
	private TextView delect_content_tv, success_content, defeated_content,
			pw_check_tvs, success_ok, defeated_ok, delect_cancel,
			delect_confirm;
	private ClearEditText pw_password_et;
	private LinearLayout pw_check_manager_lls;
	/**
	 * Written by the close-icon click and read later on the worker thread, so the row whose close
	 * icon was tapped last is the one deleted.
	 */
	private String pkid = "";
	private String password;
	/**
	 * Holds the server reply or the fallback text from the catch block; on failure handler shows
	 * it in pw_success.
	 */
	private String delect_backcard_msg = "";
	private PopupWindowUtil pu;
	private String content = "";

	/**
	 * Every popup is built once here, so all rows share the same delete dialog and message popups
	 * for the adapter's whole life.
	 */
	public BindinZfbCardLvAdapter(Activity act, Handler mHandler) {
		super();
		inflater = LayoutInflater.from(act);
		this.act = act;
		this.list = new ArrayList<ZfbCardInfo>();
		this.mData = new MyData();
		this.mHandler = mHandler;
		pu = new PopupWindowUtil(act);
		pw_load = pu.loading();
		initPwDelect();
		initPwSuccess();
		initPwFeated();
	}

	/**
	 * Appends to the current list without calling notifyDataSetChanged, so the caller must refresh
	 * the view itself.
	 */
	public void addSubList(List<ZfbCardInfo> list) {
		this.list.addAll(list);
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		// The null check matters because setList can install a null list.
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
	}

	public List<ZfbCardInfo> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list itself, so later addSubList and clear calls change that same list.
	 */
	public void setList(List<ZfbCardInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the ZfbCardInfo; callers that need data should
	 * use getList().get(position).
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Holder holder = null;
		Holder1 holder1 = null;
		ZfbCardInfo info = list.get(position);

		// Every item must have a non-null pkid, or this comparison throws.
		if (info.getPkid().equals("add")) {
			view = inflater.inflate(R.layout.item_bingding_zfb_add, null);
			holder1 = new Holder1();
			holder1.add_ll = (LinearLayout) view
					.findViewById(R.id.bindin_backcard_ll);
			// the "add" row has no account fields to fill
			return view;
		} else {
			// A new view is inflated on every call and the recycled view is ignored. Because the
			// code below only ever sets visibility to VISIBLE, each row starts from the layout's
			// own visibility.
			view = inflater.inflate(R.layout.item_bingding_zfb, null);
			holder = new Holder();
			holder.close_iv = (ImageView) view
					.findViewById(R.id.item_bingding_zfb_close_iv);
			holder.name_tv = (TextView) view
					.findViewById(R.id.item_bingding_zfb_name_tv);
			holder.number_tv = (TextView) view
					.findViewById(R.id.item_bingding_zfb_number_tv);
			holder.time_tv = (TextView) view
					.findViewById(R.id.item_bingding_zfb_time_tv);
			holder.dengdaishenhe_ll = (LinearLayout) view
					.findViewById(R.id.item_bingding_zfb_dengdaishenhe_ll);
			holder.shenheshibai_ll = (LinearLayout) view
					.findViewById(R.id.item_bingding_zfb_shenheshibai_ll);
			holder.look_tv = (TextView) view
					.findViewById(R.id.item_bingding_zfb_look_tv);
			view.setTag(holder);
		}

		holder.name_tv.setText(info.getSreal_name());
		holder.number_tv.setText(info.getSaccount());

		// A status other than "9", "1" or "3" leaves the time, status blocks and look link as
		// inflated and fills only name and account.
		switch (info.getNstatus()) {
		case "9":// 审核通过
			holder.time_tv.setVisibility(View.VISIBLE);
			holder.time_tv.setText(info.getDbind_time());
			holder.look_tv.setVisibility(View.VISIBLE);
			break;
		case "1":// 等待审核
			holder.dengdaishenhe_ll.setVisibility(View.VISIBLE);
			holder.look_tv.setVisibility(View.VISIBLE);
			break;
		case "3":// 审核失败
			holder.shenheshibai_ll.setVisibility(View.VISIBLE);
			holder.look_tv.setVisibility(View.VISIBLE);
			break;
		}
		// The position goes into the tag so the shared onClickListener can cast it back to an
		// Integer and find the row.
		holder.close_iv.setTag(position);
		holder.close_iv.setOnClickListener(onClickListener);

		holder.look_tv.setTag(position);
		holder.look_tv.setOnClickListener(onClickListener);

		holder.shenheshibai_ll.setTag(position);
		holder.shenheshibai_ll.setOnClickListener(onClickListener);
		return view;
	}

	public class Holder {
		private ImageView close_iv;
		private TextView name_tv, number_tv, time_tv, look_tv;
		private LinearLayout dengdaishenhe_ll, shenheshibai_ll;
	}

	public class Holder1 {
		private LinearLayout add_ll;
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dispatches on view id, so one listener instance serves all three clickable views in
			// every row.
			switch (v.getId()) {
			case R.id.item_bingding_zfb_close_iv:
				// The pkid is captured before the popup opens, because the confirm button has no
				// other way to know which row is being deleted.
				pkid = list.get((Integer) v.getTag()).getPkid();
				Log.i("pkid", pkid);
				pu.OpenNewPopWindow(pw_delect, v);
				break;
			case R.id.item_bingding_zfb_look_tv:
				// The viewer gets a one-element list of the account's picture, starts at index 0,
				// and receives the "nohttp" extra.
				ArrayList<String> datas = new ArrayList<String>();
				datas.add(list.get((Integer) v.getTag()).getAlipayPic());

				Intent intent = new Intent(act, ZfbLookCodeActivitys.class);
				intent.putExtra("image_index", 0);
				intent.putExtra("nohttp", "nohttp");
				intent.putStringArrayListExtra("image_urls", datas);
				act.startActivity(intent);
				break;
			case R.id.item_bingding_zfb_shenheshibai_ll:
				Intent intent1 = new Intent(act, AddZfbActivity.class);
				// Only the resubmit flag is passed; no data from the clicked row goes into this
				// intent.
				intent1.putExtra("isChongxintijiao", "是");
				act.startActivity(intent1);
				break;
			}
		}
	};

	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs the adapter;
	 * the worker thread's results are handled there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case DELECT_BACKCARD_SUCCESS:
					// The password is cleared on every outcome, so the shared dialog always opens
					// empty next time.
					pw_password_et.setText("");
					ToastUtil.showToast(act, "删除支付宝成功");
					// Code 111 goes to the owning screen's handler; what it does with it is
					// decided there.
					mHandler.sendEmptyMessage(111);

					break;
				case DELECT_BACKCARD_FALL:
					pw_password_et.setText("");
					// Despite its name, pw_success is the popup that shows the failure text.
					success_content.setText(delect_backcard_msg);
					pu.OpenNewPopWindow(pw_success, v_success);
					break;
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					pw_password_et.setText("");
					ToastUtil.showToast(act, "网络不可用，请检查网络连接");
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		}
	};

	/**************************** view初始化 ********************************/
	private void initPwDelect() {
		// Reuses the pw_checks layout as a password prompt: it hides pw_check_tvs and turns
		// pw_password_et into a single-line masked field.
		v_delect = act.getLayoutInflater().inflate(R.layout.pw_checks, null,
				false);
		pw_delect = new PopupWindow(v_delect, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		pw_delect.setFocusable(true);
		pw_delect.setOutsideTouchable(false);
		pw_delect.setBackgroundDrawable(new BitmapDrawable());
		delect_content_tv = (TextView) v_delect.findViewById(R.id.pw_check_tv);
		delect_content_tv.setText("确定要删除此支付宝吗？");
		pw_password_et = (ClearEditText) v_delect
				.findViewById(R.id.pw_check_et);
		pw_check_tvs = (TextView) v_delect.findViewById(R.id.pw_check_tvs);
		pw_check_tvs.setVisibility(View.GONE);
		pw_password_et.setHint("请输入左左街支付密码");

		pw_password_et.setSingleLine();
		pw_password_et.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		delect_cancel = (TextView) v_delect.findViewById(R.id.pw_check_cancel_tv);
		delect_confirm = (TextView) v_delect
				.findViewById(R.id.pw_check_confirm_tv);
		delect_cancel.setOnClickListener(delectOnclick);
		delect_confirm.setOnClickListener(delectOnclick);
	}

	/**
	 * Builds the message popup from pw_iknow; handler opens it for DELECT_BACKCARD_FALL.
	 */
	private void initPwSuccess() {
		v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null,
				false);
		pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		pw_success.setFocusable(true);
		pw_success.setOutsideTouchable(false);
		pw_success.setBackgroundDrawable(new BitmapDrawable());
		success_content = (TextView) v_success
				.findViewById(R.id.pw_iknow_content_tv);

		success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
		success_ok.setOnClickListener(iknowOnclick);
	}

	/**
	 * A second, independent inflate of the same pw_iknow layout with its own dismiss listener.
	 */
	private void initPwFeated() {
		v_defeated = act.getLayoutInflater().inflate(R.layout.pw_iknow, null,
				false);
		pw_defeated = new PopupWindow(v_defeated,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		pw_defeated.setFocusable(true);
		pw_defeated.setOutsideTouchable(false);
		pw_defeated.setBackgroundDrawable(new BitmapDrawable());
		defeated_content = (TextView) v_defeated
				.findViewById(R.id.pw_iknow_content_tv);
		defeated_ok = (TextView) v_defeated.findViewById(R.id.pw_iknow_tv);
		defeated_ok.setOnClickListener(featedOnclick);
	}

	/**************************** 监听器 ********************************/
	// 删除确认弹窗
	View.OnClickListener delectOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_check_cancel_tv:
				pw_password_et.setText("");
				pu.DismissPopWindow(pw_delect);
				break;
			case R.id.pw_check_confirm_tv:
				// The text is trimmed first, so input made only of spaces counts as empty and no
				// thread is started.
				password = pw_password_et.getText().toString().trim();
				if (password.equals("")) {
					ToastUtil.showToast(act, "请输入支付密码");
				} else {
					// pkid and password are already set in fields before the thread starts, and
					// the runnable reads them from there.
					new Thread(delectBackCardRunnable).start();
					pu.DismissPopWindow(pw_delect);
				}

				break;
			}
		}
	};
	// 点击iknow
	View.OnClickListener iknowOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_iknow_tv:
				pw_success.dismiss();
				break;
			}
		}
	};
	// 失败弹窗点击iknow
	View.OnClickListener featedOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_iknow_tv:
				pw_defeated.dismiss();
				break;
			}
		}
	};

	/********************
	 * runnable
	 *******************************/
	// 删除支付宝
	Runnable delectBackCardRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// When the network check fails, nothing is sent to the server and handler gets the
				// network-failure code.
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// The password is encrypted with DesUtil before sending. A reply of exactly
					// "Y" means success, and any other reply becomes the error text shown to the
					// user.
					String msg = mData
							.delectZfb(pkid, DesUtil.encrypt(password));
					delect_backcard_msg = msg;
					// A null reply throws here and ends in the catch block, which substitutes the
					// fallback message.
					if (delect_backcard_msg.equals("Y")) {
						handler.sendEmptyMessage(DELECT_BACKCARD_SUCCESS);
					} else {
						handler.sendEmptyMessage(DELECT_BACKCARD_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("删除已绑定银行卡账号", e.toString());
				// Any exception, including one from encryption or the request, produces the same
				// generic failure text.
				delect_backcard_msg = "删除支付宝失败，请稍后重试";
				handler.sendEmptyMessage(DELECT_BACKCARD_FALL);
			}
		}
	};
}
