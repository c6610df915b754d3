/*
 * Feeds a ListView with a user's activity orders and decides, from each order's status string,
 * which action buttons a row shows. Tapping Confirm, Delete or Consent opens one of the popups
 * built in the constructor. The popup's confirm button starts a worker thread that calls MyData,
 * and the thread posts a result code to the inner handler. That handler shows a toast, closes the
 * popup and, on success, sends 111 to the owner's handler. The last tapped row's pkid is held in a
 * field shared by the click listeners and the worker threads, so each action targets whichever
 * order was tapped most recently.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.MyLookAddActivity;
import com.quanolin.zuozuojie.activity.MyRefuseCancelActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityOrderInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Built once per screen. The constructor inflates every popup up front, so the click listeners can
 * use the popup fields without null checks.
 */
public class OrderManagementLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity act = null;
	private List<ActivityOrderInfo> list;
	/**
	 * Holds the row currently being bound in getView and is overwritten on each bind. The click
	 * handlers therefore read orders from list by position rather than from this field.
	 */
	private ActivityOrderInfo info;
	private MyData mData;
	private Handler mHandler;

	//查看追加
	private String pkid;
	/**
	 * pkid and ntemp_id are written by onClickListener just before an action runs. The worker
	 * runnables read pkid when they run, not when the click happened.
	 */
	private String ntemp_id;

	/**
	 * 确认完成
	 */
	private static final int CONFIRM_SUCCESS = 1;
	/**
	 * Message codes that the worker runnables post to handler, in success and failure pairs, one
	 * pair per server action.
	 */
	private static final int CONFIRM_FAILD = 2;

	/**
	 * Server reply from confirmActivity. "Y" means success; any other text is shown as the failure
	 * toast.
	 */
	private String confirm_msg = "";

	/**
	 * 删除活动
	 */
	private static final int DELECT_SUCCESS = 3;
	private static final int DELECT_FAILD = 4;

	private String delect_msg = "";

	/**
	 * 同意取消活动
	 */
	private static final int TAKEBACK_SUCCESS = 5;
	private static final int TAKEBACK_FAILD = 6;

	private String take_back_msg = "";

	/**
	 * sbuyer and ssaller keep the last name copied to the clipboard from a row.
	 */
	private String sbuyer = "";

	private String ssaller = "";

	/**
	 * 获取系统参数
	 */
	private static final int GET_SYSTEMPARAMETER_SUCCESS = 11;
	private static final int GET_SYSTEMPARAMETER_FAILD = 12;

	/**
	 * Pw_confirm
	 */
	private PopupWindow pw_confirm;
	/**
	 * Each popup inflates its own copy of pw_cancel_and_confirm, so the confirm, delete and
	 * consent dialogs can keep separate texts and listeners.
	 */
	private View v_confirm;
	private TextView confirm_content;
	private TextView confirm_cancel;
	private TextView confirm_confirm;
	/**
	 * Set right after the confirm popup is opened, then written into confirm_content.
	 */
	private String content = "";

	/**
	 * Pw_delect
	 */
	private PopupWindow pw_delect;
	private View v_delect;
	private TextView delect_content;
	private TextView delect_cancel;
	private TextView delect_confirm;

	/**
	 * Pw_consent
	 */
	private PopupWindow pw_consent;
	private View v_consent;
	private TextView consent_content;
	private TextView consent_cancel;
	private TextView consent_confirm;

	/**
	 * Pw_havebeen_removed
	 */
	private PopupWindow pw_havebeen_removed;
	private View v_havebeen_removed;
	private TextView havebeen_removed_content;
	private TextView havebeen_removed_iknow;

	/**
	 * 提示Popupwindow窗口
	 */
	private PopupWindowUtil pu;
	private PopupWindow pw_load;

	/**
	 * Needs an Activity to inflate popups and start the detail activities. mHandler is the owner's
	 * handler, which gets 111 after any successful action so it can reload. The constructor also
	 * starts a background thread that fetches system parameters.
	 */
	public OrderManagementLvAdapter(Activity act, Handler mHandler) {
		super();
		inflater = LayoutInflater.from(act);
		this.act = act;
		mData = new MyData();
		this.mHandler = mHandler;
		//提示窗口
		pu = new PopupWindowUtil(act);
		list = new ArrayList<ActivityOrderInfo>();

		//确认完成
		initPwConfirm();

		//删除活动
		initPwDelect();
		// Builds the agree-to-cancel popup. Like the others, it must exist before any row can be
		// tapped.
		initPwConsent();

		//追加不能显示弹出窗口
		initPwHavebeenRemoved();

		//获取系统参数
		new Thread(getSystemParameterRunnable).start();
	}

	/**
	 * Appends a page of orders. It does not call notifyDataSetChanged, so the caller has to.
	 */
	public void addSubList(List<ActivityOrderInfo> subList) {
		list.addAll(subList);
	}

	/**
	 * Empties the list only when it holds items; the null check covers a list that setList
	 * replaced with null.
	 */
	public void clear() {
		if (list != null && list.size() > 0)
			list.clear();
	}

	public List<ActivityOrderInfo> getList() {
		return list;
	}

	/**
	 * Stores the caller's list object itself, so later addSubList and clear calls change that same
	 * list.
	 */
	public void setList(List<ActivityOrderInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the ActivityOrderInfo; callers who want the order must
		// use getList().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		// Uses the Holder pattern: a new row is inflated and its child views are looked up once
		// and stored in the tag. A recycled convertView gets its Holder back from that tag.
		Holder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_management, null);
			holder = new Holder();
			holder.number_tv = (TextView)convertView.findViewById(R.id.item_order_management_number_tv);
			holder.state_tv = (TextView)convertView.findViewById(R.id.item_order_management_state_tv);
			holder.time_tv = (TextView)convertView.findViewById(R.id.item_order_management_time_tv);
			holder.cause_tv = (TextView)convertView.findViewById(R.id.item_order_management_cause_tv);

			holder.order_iv = (ImageView)convertView.findViewById(R.id.item_order_management_order_iv);
			holder.title_tv = (TextView)convertView.findViewById(R.id.item_order_management_title_tv);
			holder.buyer_tv = (TextView)convertView.findViewById(R.id.item_order_management_buyer_tv);
			holder.seller_tv = (TextView)convertView.findViewById(R.id.item_order_management_seller_tv);
			holder.award_tv = (TextView)convertView.findViewById(R.id.item_order_management_award_tv);

			holder.lookadd_tv = (TextView)convertView.findViewById(R.id.item_order_management_lookadd_tv);
			holder.confirm_tv = (TextView)convertView.findViewById(R.id.item_order_management_confirm_tv);
			holder.delect_tv = (TextView)convertView.findViewById(R.id.item_order_management_delect_tv);
			holder.refuse_tv = (TextView)convertView.findViewById(R.id.item_order_management_refuse_tv);
			holder.consent_tv = (TextView)convertView.findViewById(R.id.item_order_management_consent_tv);

			holder.top_ll = (LinearLayout)convertView.findViewById(R.id.item_order_management_top_ll);
			holder.bottom_ll = (RelativeLayout)convertView.findViewById(R.id.item_order_management_bottom_ll);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Listeners and position tags are set again on every bind because a recycled view still
		// carries the previous row's position. The click handlers cast these tags back to Integer
		// to index list.
		holder.lookadd_tv.setOnClickListener(onClickListener);
		holder.lookadd_tv.setTag(i);
		holder.confirm_tv.setOnClickListener(onClickListener);
		holder.confirm_tv.setTag(i);
		holder.delect_tv.setOnClickListener(onClickListener);
		holder.delect_tv.setTag(i);
		holder.refuse_tv.setOnClickListener(onClickListener);
		holder.refuse_tv.setTag(i);
		holder.consent_tv.setOnClickListener(onClickListener);
		holder.consent_tv.setTag(i);
		//点击复制买家旺旺
		holder.buyer_tv.setOnClickListener(onlongClick);
		holder.buyer_tv.setTag(i);
		//点击复制卖家旺旺
		holder.seller_tv.setOnClickListener(onlongClick);
		holder.seller_tv.setTag(i);
		//其他标签
		holder.top_ll.setOnClickListener(onlongClick);
		holder.top_ll.setTag(i);
		holder.bottom_ll.setOnClickListener(onlongClick);
		holder.bottom_ll.setTag(i);

		info = list.get(i);
		holder.number_tv.setText("活动编号:  " + info.getSorder_num());
		// The status has the form "state|reason". The bar is escaped because split takes a regex.
		// For example, "已关闭|(维权成功)" gives ["已关闭", "(维权成功)"]. For "已参加|", split drops the trailing
		// empty string, so ss has length 1 and the cause text is cleared.
		final String [] ss = info.getSstatus().split("\\|");
		holder.state_tv.setText(ss[0]);
		holder.time_tv.setText("申请时间:  " + info.getDjoin_time());

		if(ss.length>1) holder.cause_tv.setText(ss[1]);
		else holder.cause_tv.setText("");

		// The image URL is the fixed PICTURE_URL prefix followed by the order's stored picture
		// path.
		LoadImageUtils.loadImage(act, Urls.PICTURE_URL+info.getSproduct_pic(), holder.order_iv);
		holder.title_tv.setText(info.getSproduct_name());
		holder.buyer_tv.setText(info.getSbuyer_taobao_name());
		holder.seller_tv.setText(info.getSsaller_tabao_name());

		holder.award_tv.setText("￥" + info.getNprice());

		// All five action buttons are hidden first, because a recycled row may still show the
		// buttons of the order it displayed before.
		holder.lookadd_tv.setVisibility(View.GONE);
		holder.confirm_tv.setVisibility(View.GONE);
		holder.refuse_tv.setVisibility(View.GONE);
		holder.delect_tv.setVisibility(View.GONE);
		holder.consent_tv.setVisibility(View.GONE);

		int statusState = 0;
		String sstatus = info.getSstatus();
		// Matches the whole raw status string exactly, including the bar and the bracketed reason.
		// Any string not listed maps to -1, which matches no case in the next switch, so only the
		// hidden defaults remain.
		switch (sstatus) {
			case "已参加|":
				statusState = 0;
				break;
			case "已关闭|":
				statusState = 2;
				break;
			case "已完成|":
				statusState = 1;
				break;
			case "已关闭|(维权失败)":
				statusState = 4;
				break;
			case "已关闭|(维权成功)":
				statusState = 3;
				break;
			case "已完成|(维权成功)":
				statusState = 6;
				break;
			case "已关闭|(同意商家取消)":
				statusState = 5;
				break;
			case "已参加|(已确认完成)":
				statusState = 9;
				break;
			case "已参加|(已操作，等待商家核实)":
				statusState = 7;
				break;
			case "取消中|(商家取消)":
				statusState = 10;
				break;
			case "取消中|(已要求客服介入)":
				statusState = 8;
				break;
			case "取消中|":
				statusState = 11;
				break;
			default:
				statusState = -1;
				break;
		}

		// Codes 0, joined: look plus confirm. Codes 1–6, completed or closed: look plus delete.
		// Codes 7–9, waiting: look only. Codes 10–11, cancelling: look, refuse and consent. After
		// this switch, the look button's label is replaced by GlobalParams.NAME_EVEL_ZJNR when
		// that value is non-empty.
		switch (statusState) {

			case 0://已参加
				holder.lookadd_tv.setVisibility(View.VISIBLE);
				holder.confirm_tv.setVisibility(View.VISIBLE);
				break;
			case 1://已完成
			case 2://已关闭
			case 3://已关闭|(维权成功)
			case 4://已关闭|(维权失败)
			case 5://已关闭|(同意商家取消)
			case 6://已完成|(维权成功)
				holder.lookadd_tv.setVisibility(View.VISIBLE);
				holder.delect_tv.setVisibility(View.VISIBLE);
				break;
			case 7://已参加|(已操作，等待商家核实)
			case 8://取消中|(已要求客服介入)
			case 9://已参加|(已确认完成)
				holder.lookadd_tv.setVisibility(View.VISIBLE);
				break;
			case 10://取消中|(商家取消)
			case 11://取消中|
				holder.lookadd_tv.setVisibility(View.VISIBLE);
				holder.refuse_tv.setVisibility(View.VISIBLE);
				holder.consent_tv.setVisibility(View.VISIBLE);
				break;
		}

		//追加内容
		if(GlobalParams.NAME_EVEL_ZJNR!=null && !GlobalParams.NAME_EVEL_ZJNR.equals("")) holder.lookadd_tv.setText(GlobalParams.NAME_EVEL_ZJNR);

		return convertView;
	}

	/**
	 * Handles plain clicks, since it is registered with setOnClickListener. It copies the buyer or
	 * seller name for the tapped row and confirms with a toast. Clicks on other views, such as
	 * top_ll and bottom_ll, fall through the switch.
	 */
	View.OnClickListener onlongClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.item_order_management_buyer_tv:
					// The name is read from list at the tagged position, so it matches the tapped
					// row even after other rows have been bound.
					sbuyer = list.get((Integer) view.getTag()).getSbuyer_taobao_name();
					ClipboardUtil.copy(sbuyer, act);
					ToastUtil.showToast(act, "复制买家旺旺成功");
					break;
				case R.id.item_order_management_seller_tv:
					ssaller = list.get((Integer) view.getTag()).getSsaller_tabao_name();
					ClipboardUtil.copy(ssaller, act);
					ToastUtil.showToast(act, "复制卖家旺旺成功");
					break;
			}
		}
	};

	/**
	 * Dispatches row actions by view id; every id except pw_iknow_tv needs an Integer position tag
	 * set in getView.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.item_order_management_lookadd_tv://查看追加
					// Passes both pkid and ntemp_id to MyLookAddActivity as extras.
					pkid = list.get((Integer) view.getTag()).getPkid();
					ntemp_id = list.get((Integer) view.getTag()).getNtemp_id();
					Intent intent = new Intent(act, MyLookAddActivity.class);
					intent.putExtra("pkid", pkid);
					intent.putExtra("ntemp_id", ntemp_id);
					act.startActivity(intent);
					Log.i("pkid", pkid);
					Log.i("ntemp_id", ntemp_id);
					break;
				case R.id.item_order_management_confirm_tv://确认完成
					// Only records the target and shows the dialog. The server call waits until
					// the user presses the popup's confirm button.
					pkid = list.get((Integer) view.getTag()).getPkid();
					Log.i("pkid", pkid);
					pu.OpenNewPopWindow(pw_confirm, view);
					content = "确定要确认完成活动订单吗？";
					confirm_content.setText(content);
					break;
				case R.id.item_order_management_delect_tv://删除活动
					pkid = list.get((Integer) view.getTag()).getPkid();
					Log.i("pkid", pkid);
					pu.OpenNewPopWindow(pw_delect, view);
					break;
				case R.id.item_order_management_refuse_tv://拒绝撤销
					// Refusing opens MyRefuseCancelActivity with the pkid and does not use a
					// popup.
					pkid = list.get((Integer) view.getTag()).getPkid();
					Intent intent1 = new Intent(act, MyRefuseCancelActivity.class);
					intent1.putExtra("pkid", pkid);
					act.startActivity(intent1);
					break;
				case R.id.item_order_management_consent_tv://同意取消
					pkid = list.get((Integer) view.getTag()).getPkid();
					Log.i("pkid", pkid);
					pu.OpenNewPopWindow(pw_consent, view);
					break;
				case R.id.pw_iknow_tv:
					pw_havebeen_removed.dismiss();
					break;
			}
		}
	};

	/**
	 * Created with the no-argument Handler constructor during adapter construction, so it uses
	 * that thread's Looper. Worker results are therefore handled on the thread that built the
	 * adapter, where UI work is allowed. Exceptions raised here are logged rather than propagated.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case CONFIRM_SUCCESS:
						pu.DismissPopWindow(pw_confirm);
						ToastUtil.showToast(act, "确认完成活动订单成功");
						// Code 111 tells the owning screen that an order changed; failure branches
						// do not send it, so the list stays as it is.
						mHandler.sendEmptyMessage(111);
						break;
					case CONFIRM_FAILD:
						// Shows the server's reply text. On the exception path no new reply was
						// read, so confirm_msg keeps its earlier value, which is empty at first.
						ToastUtil.showToast(act, confirm_msg);
						pu.DismissPopWindow(pw_confirm);
						break;
					case DELECT_SUCCESS:
						pu.DismissPopWindow(pw_delect);
						ToastUtil.showToast(act, "删除活动订单成功");
						mHandler.sendEmptyMessage(111);
						break;
					case DELECT_FAILD:
						ToastUtil.showToast(act, delect_msg);
						pu.DismissPopWindow(pw_delect);
						break;
					case TAKEBACK_SUCCESS:
						pu.DismissPopWindow(pw_consent);
						ToastUtil.showToast(act, "同意取消活动订单成功");
						mHandler.sendEmptyMessage(111);
						break;
					case TAKEBACK_FAILD:
						ToastUtil.showToast(act, take_back_msg);
						pu.DismissPopWindow(pw_consent);
						break;
					case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
						ToastUtil.showToast(act, "网络不可用，请检查网络连接");
						break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		}
	};

	/**
	 * 确认完成
	 */
	private void initPwConfirm() {
		// Full-screen, focusable popup. The background drawable is set because PopupWindow handles
		// back-key and touch dismissal only when it has a background on older Android versions.
		v_confirm = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_confirm = new PopupWindow(v_confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_confirm.setFocusable(true);
		pw_confirm.setOutsideTouchable(false);
		pw_confirm.setBackgroundDrawable(new BitmapDrawable());
		confirm_content = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		confirm_cancel = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		confirm_confirm = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		confirm_cancel.setOnClickListener(confirmOnclick);
		confirm_confirm.setOnClickListener(confirmOnclick);
	}

	View.OnClickListener confirmOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.pw_cancel_and_confirm_cancel_tv:
					pu.DismissPopWindow(pw_confirm);
					break;
				case R.id.pw_cancel_and_confirm_confirm_tv:
					// The thread starts before the popup closes, and it reads the pkid field when
					// it runs rather than when the button was pressed.
					new Thread(confirmActivityRunnable).start();
					pu.DismissPopWindow(pw_confirm);
					pu.OpenNewPopWindow(pw_load, view);
					break;
			}
		}
	};

	Runnable confirmActivityRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Checks connectivity first. Without a network, only the network-failure code is
				// posted and MyData is not called.
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					confirm_msg = mData.confirmActivity(pkid);
					// The server signals success with the exact string "Y"; anything else counts
					// as failure, and the reply is kept for the toast.
					if(confirm_msg.equals("Y")) handler.sendEmptyMessage(CONFIRM_SUCCESS);
					else handler.sendEmptyMessage(CONFIRM_FAILD);
				}
			} catch (Exception e) {
				Log.v("确认活动", e.toString());
				handler.sendEmptyMessage(CONFIRM_FAILD);
			}
		}
	};

	/**
	 * 删除活动
	 */
	private void initPwDelect() {
		v_delect = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_delect = new PopupWindow(v_delect, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_delect.setFocusable(true);
		pw_delect.setOutsideTouchable(false);
		pw_delect.setBackgroundDrawable(new BitmapDrawable());
		delect_content = (TextView)v_delect.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		// The delete text is fixed here once, unlike the confirm popup, which sets its text on
		// each click.
		delect_content.setText("确定要删除活动订单吗?\n删除后不可恢复，请谨慎操作！");
		delect_cancel = (TextView)v_delect.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		delect_confirm = (TextView)v_delect.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		delect_cancel.setOnClickListener(delectOnclick);
		delect_confirm.setOnClickListener(delectOnclick);
	}

	View.OnClickListener delectOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.pw_cancel_and_confirm_cancel_tv:
					pu.DismissPopWindow(pw_delect);
					break;
				case R.id.pw_cancel_and_confirm_confirm_tv:
					new Thread(delectActivityRunnable).start();
					pu.DismissPopWindow(pw_delect);
					pu.OpenNewPopWindow(pw_load, view);
					break;
			}
		}
	};

	Runnable delectActivityRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Same pattern as confirm: the reply is stored in delect_msg, and "Y" selects
					// DELECT_SUCCESS.
					delect_msg = mData.delectActivity(pkid);
					if(delect_msg.equals("Y")) handler.sendEmptyMessage(DELECT_SUCCESS);
					else handler.sendEmptyMessage(DELECT_FAILD);
				}
			} catch (Exception e) {
				Log.v("删除活动", e.toString());
				handler.sendEmptyMessage(DELECT_FAILD);
			}
		}
	};

	/**
	 * 同意取消
	 */
	private void initPwConsent() {
		v_consent = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_consent = new PopupWindow(v_consent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_consent.setFocusable(true);
		pw_consent.setOutsideTouchable(false);
		pw_consent.setBackgroundDrawable(new BitmapDrawable());
		consent_content = (TextView)v_consent.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		consent_content.setText("确定要同意取消活动订单吗?\n取消后此活动将关闭，请谨慎操作！");
		consent_cancel = (TextView)v_consent.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		consent_confirm = (TextView)v_consent.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		consent_cancel.setOnClickListener(consentOnclick);
		consent_confirm.setOnClickListener(consentOnclick);
	}

	View.OnClickListener consentOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.pw_cancel_and_confirm_cancel_tv:
					pu.DismissPopWindow(pw_consent);
					break;
				case R.id.pw_cancel_and_confirm_confirm_tv:
					new Thread(takebackActivityRunnable).start();
					pu.DismissPopWindow(pw_consent);
					pu.OpenNewPopWindow(pw_load, view);
					break;
			}
		}
	};

	Runnable takebackActivityRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Same pattern: the reply is stored in take_back_msg, and "Y" selects
					// TAKEBACK_SUCCESS.
					take_back_msg = mData.takebackActivity(pkid);
					if(take_back_msg.equals("Y")) handler.sendEmptyMessage(TAKEBACK_SUCCESS);
					else handler.sendEmptyMessage(TAKEBACK_FAILD);
				}
			} catch (Exception e) {
				Log.v("同意取消活动", e.toString());
				handler.sendEmptyMessage(TAKEBACK_FAILD);
			}
		}
	};

	/**
	 * 获取系统参数
	 */
	Runnable getSystemParameterRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// This local variable shadows the pkid field. It holds three parameter names
					// joined by bars and is passed as one request to getSystemDeployNew.
					String pkid = "NAME_EVEL_ZJNR|NAME_ORDER_ZJTP|NAME_EVEL_ZJSP";
					mData.getSystemDeployNew(pkid);
					if(mData!=null) handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
					else handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
				}
			} catch (Exception e) {
				Log.v("获取系统参数", e.toString());
				handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
			}
		}
	};


	/**
	 * 追加内容已被删除或移动的提示窗口
	 */
	private void initPwHavebeenRemoved() {
		v_havebeen_removed = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_havebeen_removed = new PopupWindow(v_havebeen_removed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_havebeen_removed.setFocusable(true);
		pw_havebeen_removed.setOutsideTouchable(false);
		pw_havebeen_removed.setBackgroundDrawable(new BitmapDrawable());
		havebeen_removed_content = (TextView)v_havebeen_removed.findViewById(R.id.pw_iknow_content_tv);
		havebeen_removed_content.setText("追加内容已被删除或移动，无法查看！");
		havebeen_removed_iknow = (TextView)v_havebeen_removed.findViewById(R.id.pw_iknow_tv);
		havebeen_removed_iknow.setOnClickListener(onClickListener);
	}

	/**
	 * Caches one row's child views so that rebinding a recycled row skips findViewById. Instances
	 * are stored in the row's tag by getView.
	 */
	public class Holder {
		private TextView number_tv;
		private TextView state_tv;
		private TextView time_tv;
		private TextView cause_tv;

		private ImageView order_iv;
		private TextView title_tv;
		private TextView buyer_tv;
		private TextView seller_tv;
		private TextView award_tv;

		private TextView lookadd_tv;
		private TextView confirm_tv;
		private TextView refuse_tv;
		private TextView delect_tv;
		private TextView consent_tv;

		private LinearLayout top_ll;
		private RelativeLayout bottom_ll;
	}
}
