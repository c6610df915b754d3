/*
 * Shows one complaint's details screen. onCreate starts two background requests for the complaint
 * record and its pictures, and each worker hands its outcome to the main-thread handler as a
 * message code. When the details arrive, setDetailsData fills the header and action buttons, then
 * starts a third request for the related order, which setOrderData renders. Worker threads write
 * the shared fields info, list, orderInfo, cancel_msg and delect_msg before posting, and the
 * handler reads them afterwards. Cancel and delete go through one confirm popup: onClick stores
 * confirm_type and pwOnclick later reads it to pick the request.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ComplaintMerchanDetailsInfo;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyComplaintParticularsActivity extends CommonActivity implements OnClickListener {

	/**
	 * Message codes the workers post to handler; the same switch also handles HandlerKeys codes,
	 * so these values must not collide with those.
	 */
	private static final int GET_DETAILS_SUCCESS = 1;
	private static final int GET_DETAILS_FALL = 2;
	private static final int GET_PIC_SUCCESS = 3;
	private static final int GET_PIC_FALL = 4;
	private static final int CANCEL_COMPLAIN_SUCCESS = 5;
	private static final int CANCEL_COMPLAIN_FALL = 6;
	private static final int DELECT_COMPLAIN_SUCCESS = 7;
	private static final int DELECT_COMPLAIN_FALL = 8;
	/**
	 * Complaint id taken from the launching intent; it is sent with every request and forwarded to
	 * the message-board and re-complaint screens.
	 */
	private String pkid = "";
	private MyData myData;

	private TitleView titleview;
	private TextView number_tv;
	private TextView copy_tv;
	private TextView state_tv;
	private TextView apply_time_tv;
	private TextView cause_tv;
	private LinearLayout causes_ll;
	private TextView causes_tv;
	private LinearLayout countdown_ll;
	private TextView countdown_tv;
	private LinearLayout complaint_ll;
	private TextView complaint_tv;
	private ImageView complaint_iv1;
	private ImageView complaint_iv2;
	private ImageView complaint_iv3;
	private ImageView commodity_iv;
	private TextView commodity_title_tv;
	private TextView payment_tv;
	private TextView return_money_tv;
	private ImageView phone_iv;
	private ImageView computer_iv;
	private ImageView roll_iv;
	private ImageView straight_iv;
	private ImageView search_iv;
	private ImageView support1_iv;
	private ImageView support2_iv;
	private TextView order_number_tv;
	private TextView order_time_tv;
	private TextView buyer_tv;
	private TextView seller_tv;
	private TextView demand_tv;
	private TextView expressage_tv;
	private LinearLayout taobao_ll;
	private TextView taobao_tv;
	private TextView taobaofl_tv;
	private TextView board_tv;// 留言
	private TextView anew_tv;// 重新发起
	private TextView cancel_tv;// 取消投诉
	private TextView delect_tv;// 删除投诉

	/**
	 * Set by onClick to 1 to 4 for the tapped action; pwOnclick only acts on 3 (cancel) and 4
	 * (delete), so the one popup can serve both.
	 */
	private int confirm_type = 0;
	/**
	 * 取消投诉返回信息
	 */
	private String cancel_msg = "";
	/**
	 * Server reply to the delete request, shown as the toast text when deletion fails; written on
	 * a worker thread.
	 */
	private String delect_msg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_complaint_particulars);

		// getStringExtra returns null when the extra is absent.
		pkid = getIntent().getStringExtra("pkid");
		myData = new MyData();
		// Created before initView and initPwRefuse because the click listeners they wire up call
		// pu to open and dismiss popups.
		pu = new PopupWindowUtil(this);
		pw_loading = pu.loading();

		initTips();
		initView();
		// Assigns content_tv, which onClick rewrites each time it opens the cancel or delete
		// confirmation.
		initPwRefuse();

		// The loading overlay stays up until a result or failure message hides it.
		ll_load.setVisibility(View.VISIBLE);
		// The two requests run at the same time and may finish in either order; the order request
		// starts only after details succeed.
		new Thread(getComplaintDetailsRunnable).start();
		new Thread(getComplaintPicRunnable).start();

	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.complaint_particulars_titleview);
		titleview.setTitleText("投诉详情");

		number_tv = (TextView) findViewById(R.id.complaint_particulars_number_tv);
		copy_tv = (TextView) findViewById(R.id.complaint_particulars_copy_tv);// 复制
		state_tv = (TextView) findViewById(R.id.complaint_particulars_state_tv);
		apply_time_tv = (TextView) findViewById(R.id.complaint_particulars_apply_time_tv);
		cause_tv = (TextView) findViewById(R.id.complaint_particulars_cause_tv);
		causes_ll = (LinearLayout) findViewById(R.id.complaint_particulars_causes_ll);//投诉原因布局
		causes_tv = (TextView) findViewById(R.id.complaint_particulars_causes_tv);//投诉原因
		countdown_ll = (LinearLayout) findViewById(R.id.complaint_particulars_countdown_ll);//倒计时布局
		countdown_tv = (TextView) findViewById(R.id.complaint_particulars_countdown_tv);//倒计时
		complaint_ll = (LinearLayout) findViewById(R.id.complaint_particulars_complaint_ll);//客服介入布局
		complaint_tv = (TextView) findViewById(R.id.complaint_particulars_complaint_tv);//客服介入
		complaint_iv1 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv1);
		complaint_iv2 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv2);
		complaint_iv3 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv3);
		commodity_iv = (ImageView) findViewById(R.id.complaint_particulars_commodity_iv);//商品图片
		commodity_title_tv = (TextView) findViewById(R.id.complaint_particulars_commodity_title_tv);//商品名称
		payment_tv = (TextView) findViewById(R.id.complaint_particulars_payment_tv);//在线支付
		return_money_tv = (TextView) findViewById(R.id.complaint_particulars_return_money_tv);//返现
		phone_iv = (ImageView) findViewById(R.id.complaint_particulars_phone_iv);
		computer_iv = (ImageView) findViewById(R.id.complaint_particulars_computer_iv);
		roll_iv = (ImageView) findViewById(R.id.complaint_particulars_roll_iv);
		straight_iv = (ImageView) findViewById(R.id.complaint_particulars_straight_iv);
		search_iv = (ImageView) findViewById(R.id.complaint_particulars_search_iv);
		support1_iv = (ImageView) findViewById(R.id.complaint_particulars_support1_iv);
		support2_iv = (ImageView) findViewById(R.id.complaint_particulars_support2_iv);
		order_number_tv = (TextView) findViewById(R.id.complaint_particulars_order_number_tv);
		order_time_tv = (TextView) findViewById(R.id.complaint_particulars_order_time_tv);
		buyer_tv = (TextView) findViewById(R.id.complaint_particulars_buyer_tv);
		seller_tv = (TextView) findViewById(R.id.complaint_particulars_seller_tv);
		demand_tv = (TextView) findViewById(R.id.complaint_particulars_demand_tv);
		expressage_tv = (TextView) findViewById(R.id.complaint_particulars_expressage_tv);
		taobao_ll = (LinearLayout) findViewById(R.id.complaint_particulars_taobao_ll);//电脑单编号布局
		taobao_tv = (TextView) findViewById(R.id.complaint_particulars_taobao_tv);
		taobaofl_tv = (TextView) findViewById(R.id.complaint_particulars_taobaofl_tv);
		board_tv = (TextView) findViewById(R.id.complaint_particulars_board_tv);
		anew_tv = (TextView) findViewById(R.id.complaint_particulars_anew_tv);
		cancel_tv = (TextView) findViewById(R.id.complaint_particulars_cancel_tv);
		delect_tv = (TextView) findViewById(R.id.complaint_particulars_delect_tv);

		board_tv.setOnClickListener(this);
		anew_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		delect_tv.setOnClickListener(this);
		// These five views share the activity's onClick and are told apart by id; the views below
		// get their own listeners.
		copy_tv.setOnClickListener(this);
		//投诉人试客的复制事件
		buyer_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// info is filled by the details request, so this copies the buyer's name from the
				// complaint record.
				ClipboardUtil.copy(info.getSbuyer_taobao_name(), MyComplaintParticularsActivity.this);
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "复制试客旺旺成功");
			}
		});
		//订单编号复制事件
		order_number_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// orderInfo is set only once the order request succeeds; until then a tap does
				// nothing.
				if (orderInfo == null) {
					return;
				}
				ClipboardUtil.copy(orderInfo.getSorder_num(), MyComplaintParticularsActivity.this);
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "复制订单编号成功");
			}
		});
		//淘宝订单编号复制事件
		taobao_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ClipboardUtil.copy(orderInfo.getStaobao_order_num(), MyComplaintParticularsActivity.this);
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "复制淘宝订单成功");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; the commodity image joins this switch only after setOrderData
		// registers it.
		switch (v.getId()) {
		case R.id.complaint_particulars_board_tv:
			// Types 1 and 2 only record the choice; pwOnclick ignores them because these actions
			// open other screens directly.
			confirm_type = 1;
			Intent intent = new Intent(MyComplaintParticularsActivity.this, MyMessageBoardActivity.class);
			intent.putExtra("pkid", pkid);
			startActivity(intent);
			break;
		case R.id.complaint_particulars_anew_tv:
			confirm_type = 2;
			Intent intent_anew = new Intent(MyComplaintParticularsActivity.this, MyComplaintMerchantActivity.class);
			intent_anew.putExtra("pkid", pkid);// 投诉ID
			// The order id comes from the complaint details, and again_complaint marks the launch
			// as a repeat complaint for the same order.
			intent_anew.putExtra("order_pkid", info.getNorder_id());// 订单ID
			intent_anew.putExtra("again_complaint", true);
			startActivity(intent_anew);
			break;
		case R.id.complaint_particulars_cancel_tv:
			confirm_type = 3;
			// The shared popup text is replaced and confirm_type set before showing, so the
			// confirm button knows which request to send.
			content_tv.setText("单笔订单只有一次发起投诉机会，取消则无法再次发起对应订单投诉!");
			pu.OpenNewPopWindow(pw_refuse, v);
			break;
		case R.id.complaint_particulars_delect_tv:
			confirm_type = 4;
			content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复,请谨慎操作!");
			pu.OpenNewPopWindow(pw_refuse, v);
			break;
		case R.id.complaint_particulars_copy_tv://复制投诉编号
			// An empty complaint number copies nothing and shows the failure toast instead.
			if (info.getScomplain_num().equals("")) {
				ToastUtil.showToast(this, "复制投诉编号失败");
			} else {
				ClipboardUtil.copy(info.getScomplain_num(), this);
				ToastUtil.showToast(this, "复制投诉编号成功");
			}
			break;
		case R.id.complaint_particulars_commodity_iv:// 查看商品图片
			// Wraps the single product picture in a list and opens the pager at index 0.
			ArrayList<String> picture = new ArrayList<String>();
			picture.add(orderInfo.getSproduct_pic());
			Intent intent_commodity = new Intent(MyComplaintParticularsActivity.this, ImagePagerActivity.class);
			intent_commodity.putExtra("image_index", 0);
			intent_commodity.putStringArrayListExtra("image_urls", picture);
			startActivity(intent_commodity);
			break;
		}
	}

	/**
	 * Both buttons close the popup first; confirm then starts the cancel worker for type 3 or the
	 * delete worker for type 4, and any other type just closes it.
	 */
	View.OnClickListener pwOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_refuse);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pu.DismissPopWindow(pw_refuse);
				switch (confirm_type) {
				case 3:
					new Thread(cancelComplainRunnable).start();// 确定调用取消投诉接口
					break;
				case 4:
					new Thread(delectComplainRunnable).start();// 确定调用删除投诉接口
					break;
				}
				break;
			}
		}
	};

	/**
	 * 初始化弹出框
	 */
	private void initPwRefuse() {
		v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_refuse = new PopupWindow(v_refuse, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);// 第二第三个参数为宽和高

		// Focusable so the popup takes input; outside touches are not passed to the window behind.
		pw_refuse.setFocusable(true);
		pw_refuse.setOutsideTouchable(false);
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());// 设置背景

		content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		refuse_cancel.setOnClickListener(pwOnclick);
		refuse_confirm.setOnClickListener(pwOnclick);

	}

	/**
	 * Built as a field during activity construction on the main thread, so handleMessage runs on
	 * the UI thread; workers send only codes and leave the data in fields.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case GET_DETAILS_SUCCESS:
				// Fills the complaint views and starts the order request.
				setDetailsData();
				break;
			case GET_DETAILS_FALL:
				MyComplaintParticularsActivity.this.ll_load.setVisibility(View.GONE);
				break;
			case GET_PIC_SUCCESS:
				// Up to three thumbnails: a slot is shown only if the list holds that many items,
				// so with two pictures iv1 and iv2 appear and iv3 keeps its layout visibility.
				if (list.size() > 0) {
					complaint_iv1.setVisibility(View.VISIBLE);
					LoadImageUtils.loadImage(MyComplaintParticularsActivity.this, Urls.PICTURE_URL + list.get(0).getSpic_name_s(), complaint_iv1);
				}
				if (list.size() > 1) {
					complaint_iv2.setVisibility(View.VISIBLE);
					LoadImageUtils.loadImage(MyComplaintParticularsActivity.this, Urls.PICTURE_URL + list.get(1).getSpic_name_s(), complaint_iv2);
				}
				if (list.size() > 2) {
					complaint_iv3.setVisibility(View.VISIBLE);
					LoadImageUtils.loadImage(MyComplaintParticularsActivity.this, Urls.PICTURE_URL + list.get(2).getSpic_name_s(), complaint_iv3);
				}
				// The pager gets the getSpic_name values while thumbnails use getSpic_name_s; both
				// follow list order, so slot index 0 to 2 matches the pager index picOnclick
				// sends.
				picture = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					picture.add(list.get(i).getSpic_name());
				}
				complaint_iv1.setOnClickListener(picOnclick);
				complaint_iv2.setOnClickListener(picOnclick);
				complaint_iv3.setOnClickListener(picOnclick);
				// The overlay is hidden here, by a details failure, or by setOrderData, whichever
				// runs.
				MyComplaintParticularsActivity.this.ll_load.setVisibility(View.GONE);
				break;
			case GET_PIC_FALL:
				MyComplaintParticularsActivity.this.ll_load.setVisibility(View.GONE);
				break;
			case CANCEL_COMPLAIN_SUCCESS:
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "取消投诉成功");
				// Broadcasts ACTION_INTENT_REFRESH so listening screens can reload, then closes
				// this screen.
				Intent intent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
				sendBroadcast(intent);
				finish();
				break;
			case CANCEL_COMPLAIN_FALL:
				// cancel_msg holds the server's reply; if the request threw, it keeps its previous
				// value, which starts empty.
				ToastUtil.showToast(MyComplaintParticularsActivity.this, cancel_msg);
				break;
			case DELECT_COMPLAIN_SUCCESS:
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "删除投诉信息成功");
				Intent intent_delect = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
				sendBroadcast(intent_delect);
				finish();
				break;
			case DELECT_COMPLAIN_FALL:
				ToastUtil.showToast(MyComplaintParticularsActivity.this, delect_msg);
				break;
			// Sent only by the order request when it returns no order.
			case HandlerKeys.COMMON_REQUEST_FAILD:// 获取订单信息失败
				MyComplaintParticularsActivity.this.ll_load.setVisibility(View.GONE);
				break;
			// Each worker that finds no network posts this, so the toast can appear twice at
			// startup.
			case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 无网络
				MyComplaintParticularsActivity.this.ll_load.setVisibility(View.GONE);
				ToastUtil.showToast(MyComplaintParticularsActivity.this, "网络异常，请再次刷新！");
				break;
			case HandlerKeys.COMMON_REQUEST_SUCCESS:// 获取订单信息成功
				// Any exception while filling the order section is reported with the network toast
				// instead of ending the activity.
				try {
					setOrderData();
				} catch (Exception e) {
					ToastUtil.showToast(MyComplaintParticularsActivity.this, "网络异常，请再次刷新！");
				}
				break;
			}
		}

	};

	/**
	 * Opens the pager with every complaint picture, starting at the tapped slot.
	 */
	OnClickListener picOnclick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(MyComplaintParticularsActivity.this, ImagePagerActivity.class);
			intent.putStringArrayListExtra("image_urls", picture);
			switch (view.getId()) {
			case R.id.complaint_particulars_complaint_iv1:
				intent.putExtra("image_index", 0);
				break;
			case R.id.complaint_particulars_complaint_iv2:
				intent.putExtra("image_index", 1);
				break;
			case R.id.complaint_particulars_complaint_iv3:
				intent.putExtra("image_index", 2);
				break;

			}
			startActivity(intent);

		}
	};

	/**
	 * Details worker: no network posts the network code, while a null result or any exception
	 * posts GET_DETAILS_FALL.
	 */
	Runnable getComplaintDetailsRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyComplaintParticularsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					info = myData.getComplaintMerchanDetailsInfo(pkid);
					if (info != null) {
						handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_DETAILS_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("投诉详情", e.toString());
				handler.sendEmptyMessage(GET_DETAILS_FALL);
			}
		}
	};

	/**
	 * Order worker, started from setDetailsData because it needs info's order id; with no network,
	 * or if it throws, it only logs and sends no message.
	 */
	Runnable getOrderDetailsRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(MyComplaintParticularsActivity.this)) {
					orderInfo = myData.getOrderDetails(info.getNorder_id(), "");
					if (orderInfo != null) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}

			} catch (Exception e) {
				Log.v("获取订单信息", e.toString());
			}
		}
	};

	/**
	 * Pictures worker: a null or empty list counts as failure, so GET_PIC_SUCCESS always means at
	 * least one picture.
	 */
	Runnable getComplaintPicRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyComplaintParticularsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					list = myData.getuPic(pkid, "4001");
					if (list == null || list.isEmpty()) {
						handler.sendEmptyMessage(GET_PIC_FALL);
					} else {
						handler.sendEmptyMessage(GET_PIC_SUCCESS);
					}
				}
			} catch (Exception e) {
				Log.v("获取投诉信息图片", e.toString());
				handler.sendEmptyMessage(GET_PIC_FALL);
			}
		}
	};

	/**
	 * Fields below are written on worker threads and read by the handler after the matching
	 * message.
	 */
	private ComplaintMerchanDetailsInfo info;
	private ArrayList<String> picture;
	private OrderDetailInfo orderInfo;
	private List<EvaluatePicInfo> list;
	private PopupWindow pw_refuse;// 确认弹出框
	private View v_refuse;// 确认弹出框布局
	private TextView content_tv;// 内容
	private TextView refuse_confirm;// 确认
	private TextView refuse_cancel;// 取消

	/**
	 * 设置详情数据
	 */
	private void setDetailsData() {
		number_tv.setText("投诉编号: " + info.getScomplain_num());
		apply_time_tv.setText("申请时间: " + info.getDcomplain_time());
		// Sext1 carries the state and an optional reason separated by '|', escaped because split
		// takes a regex; for example "审核失败|(凭证无效)" gives s[0] "审核失败" and s[1] "(凭证无效)", while text
		// without '|' yields one element and clears cause_tv.
		String[] s = info.getSext1().split("\\|");
		state_tv.setText(s[0]);
		if (s.length > 1) {
			cause_tv.setText(s[1]);
		} else {
			cause_tv.setText("");
		}

		// The re-complaint button shows only when Nstatus is "4003" and Istousu is "Y"; otherwise
		// it is hidden.
		if (info.getNstatus().equals("4003") && !info.getIstousu().equals("") && info.getIstousu().equals("Y")) {
			anew_tv.setVisibility(View.VISIBLE);
		} else {
			anew_tv.setVisibility(View.GONE);
		}

		// Buttons are only ever made visible here, never hidden, so states not listed keep the
		// layout's visibility; for "等待客服确定", board and cancel appear only when the reason is
		// exactly "(商家已处理)".
		switch (s[0]) {
		case "等待客服审核":
			// 取消投诉 意见反馈
			board_tv.setVisibility(View.VISIBLE);
			cancel_tv.setVisibility(View.VISIBLE);
			break;
		case "等待商家处理":
			// 取消投诉 意见反馈
			board_tv.setVisibility(View.VISIBLE);
			cancel_tv.setVisibility(View.VISIBLE);
			break;
		case "等待客服确定":
			if (s.length > 1) {
				// 取消投诉 意见反馈
				if (s[1].equals("(商家已处理)")) {
					board_tv.setVisibility(View.VISIBLE);
					cancel_tv.setVisibility(View.VISIBLE);
				}
			}
			break;
		case "已取消":
			// 意见反馈 删除
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;
		case "审核失败":
			if (s.length > 1) {
				// 根据后台传过来的拒绝理由处理显示的按钮
				if (s[1].equals("(凭证无效)")) {
					// 意见反馈 删除
					board_tv.setVisibility(View.VISIBLE);
					delect_tv.setVisibility(View.VISIBLE);
				}
			}
			break;
		case "已完成":
			// 意见反馈 删除
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;
		}

		// The reason and remark sections are revealed only for non-empty text.
		if (!info.getScomplain_reason().equals("")) {
			causes_ll.setVisibility(View.VISIBLE);
			causes_tv.setText(info.getScomplain_reason());
		}
		if (!info.getScomplain_rrmark().equals("")) {
			complaint_ll.setVisibility(View.VISIBLE);
			complaint_tv.setText(info.getScomplain_rrmark());
		}
		// Started here, after info is set, because the order request reads info's order id.
		new Thread(getOrderDetailsRunnable).start();
	}

	/**
	 * 设置订单数据
	 */
	private void setOrderData() {
		LoadImageUtils.loadImage(this, Urls.PICTURE_URL + orderInfo.getSproduct_pic(), commodity_iv);
		// Registered only now, so tapping the product image before the order loads does nothing.
		commodity_iv.setOnClickListener(this);
		commodity_title_tv.setText(orderInfo.getSproduct_name());
		payment_tv.setText("￥" + orderInfo.getNpay_amount());
		return_money_tv.setText("￥" + orderInfo.getNreturn_amount());
		// Exactly one of the phone and computer icons shows for "手机单" or "电脑单"; any other buy way
		// hides both.
		if (orderInfo.getSbuy_way().equals("手机单")) {
			phone_iv.setVisibility(View.VISIBLE);
		} else {
			phone_iv.setVisibility(View.GONE);
		}
		if (orderInfo.getSbuy_way().equals("电脑单")) {
			computer_iv.setVisibility(View.VISIBLE);
		} else {
			computer_iv.setVisibility(View.GONE);
		}
		// The coupon icon is hidden only for "否" and shown for any other value.
		if (orderInfo.getIs_coupon().equals("否")) {
			roll_iv.setVisibility(View.GONE);
		} else {
			roll_iv.setVisibility(View.VISIBLE);
		}

		// Exactly one of the search and straight icons is visible.
		if (orderInfo.getSsearch_way().equals("关键词搜索")) {
			search_iv.setVisibility(View.VISIBLE);
			straight_iv.setVisibility(View.GONE);
		} else {
			search_iv.setVisibility(View.GONE);
			straight_iv.setVisibility(View.VISIBLE);
		}

		if (orderInfo.getIs_pay_hb().equals("Y")) {
			support1_iv.setVisibility(View.VISIBLE);
		} else {
			support1_iv.setVisibility(View.GONE);
		}
		if (orderInfo.getIs_pay_card().equals("Y")) {
			support2_iv.setVisibility(View.VISIBLE);
		} else {
			support2_iv.setVisibility(View.GONE);
		}

		order_number_tv.setText(orderInfo.getSorder_num());
		order_time_tv.setText(orderInfo.getDcreate_time());
		buyer_tv.setText(orderInfo.getSbuyer_taobao_name());
		// 隐藏投诉商家旺旺
		if (info.getIsshowname().equals("N")) {
			if (orderInfo.getSsaller_tabao_name() == null || orderInfo.getSsaller_tabao_name().equals("")) {

			} else{
				String ss = orderInfo.getSsaller_tabao_name();
				if (ss.length() == 1) {
					seller_tv.setText(ss);
				} else if (ss.length() < 3) {
					String str0 = ss.substring(1, ss.length());
					seller_tv.setText("*" + str0);
				} else if (ss.length() >= 3) {
					String str = "";
					// Appends length minus 2 stars, one per hidden middle character.
					for (int i = 0; i < ss.length() - 2; i++) {
						str += "*";
					}
					String str1 = ss.substring(0, 1);
					String str2 = ss.substring(ss.length() - 1);
					seller_tv.setText(str1 + str + str2);
				}
			}
		} else {
			seller_tv.setText(orderInfo.getSsaller_tabao_name());

			// The copy listener is added only in the unmasked branch, so a masked name can't be
			// copied.
			seller_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ClipboardUtil.copy(orderInfo.getSsaller_tabao_name(), MyComplaintParticularsActivity.this);
					ToastUtil.showToast(MyComplaintParticularsActivity.this, "复制卖家旺旺成功");
				}
			});
		}
		demand_tv.setText(orderInfo.getSreputation());
		expressage_tv.setText(orderInfo.getSexpress_com());
		// The row is shown and filled unconditionally here, so the non-empty check below only
		// controls taobaofl_tv.
		taobao_ll.setVisibility(View.VISIBLE);
		taobao_tv.setText(orderInfo.getStaobao_order_num());

		ll_load.setVisibility(View.GONE);

		if (!orderInfo.getStaobao_order_num().equals("")) {
			taobao_ll.setVisibility(View.VISIBLE);
			taobao_tv.setText(orderInfo.getStaobao_order_num());

			if (!orderInfo.getSpush_remark().equals("")) {
				if (orderInfo.getSpush_remark().equals("Y")) {
					// The extra flag appears only when Spush_remark is exactly "Y".
					taobaofl_tv.setVisibility(View.VISIBLE);
				}
			}
		}

		ll_load.setVisibility(View.GONE);
	}

	/**
	 * 取消投诉
	 */
	Runnable cancelComplainRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyComplaintParticularsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					Log.i("pkid", pkid);
					cancel_msg = myData.cancelComplain(pkid);
					// Success only when the server replies exactly "Y"; any other reply, null or
					// exception posts the failure code.
					if (cancel_msg != null && cancel_msg.equals("Y")) {
						handler.sendEmptyMessage(CANCEL_COMPLAIN_SUCCESS);
					} else {
						handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("取消投诉", e.toString());
				handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
			}
		}
	};

	/**
	 * 删除投诉
	 */
	Runnable delectComplainRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyComplaintParticularsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					Log.i("pkid", pkid);
					delect_msg = myData.delectComplain(pkid);
					// Same rule as cancel: only a reply of "Y" counts as success and closes the
					// screen.
					if (delect_msg != null && delect_msg.equals("Y")) {
						handler.sendEmptyMessage(DELECT_COMPLAIN_SUCCESS);
					} else {
						handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("删除投诉", e.toString());
				handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
			}
		}
	};
}
