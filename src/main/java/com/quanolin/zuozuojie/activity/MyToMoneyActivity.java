/*
 * Runs the "转出资金" (transfer out funds) screen for one of two balances, picked by the intent's
 * "type" extra: "试用资金" uses convertibleFunds and rollOutmoney, and any other value uses
 * getBuyingShowmoney and rollOutBuyingShowmoney. Each network call runs in a Runnable on a new
 * thread. The Runnable stores its reply in a field and posts a message code to handler, which
 * updates the views on the main thread. The available amount is fetched at start and fetched again
 * after each successful transfer. Each transfer result is shown in a full-screen popup, and its
 * confirm button closes the popup and clears the amount field.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MyToMoneyActivity extends CommonActivity implements OnClickListener {
	private TitleView titleview;
	private TextView most_tv, to_tv, text_tv,info_content,info_confirm;
	private ClearEditText to_money_et;
	private LinearLayout submit_ll;
	/**
	 * Codes 1 to 6 pair a success and a failure message per fetch, and handler reads them next to
	 * the shared HandlerKeys codes in one switch.
	 */
	private static final int GET_USERINFO_SUCCESS = 1;
	private static final int GET_USERINFO_FALL = 2;
	private static final int GET_FONT_SUCCESS = 3;
	private static final int GET_FONT_FALL = 4;
	private static final int GET_BUYINGSHOWMONEY_SUCCESS = 5;
	private static final int GET_BUYINGSHOWMONEY_FALL = 6;
	/**
	 * Trimmed input is read on the UI thread before rolloutMoneyRunnable starts, and that thread
	 * then reads this field.
	 */
	private String money = "";
	private String content = "";
	/**
	 * These are written by worker threads and read later in handler; the balance objects carry the
	 * amount as the getMsg string, for example "0.00".
	 */
	private CommonJsonResult result, convertible_funds, text_result,buyingshowMoney;
	/**
	 * Holds the extra exactly as passed. Every branch compares it to "试用资金" with equals, so the
	 * literal must match exactly.
	 */
	private String type="";
	private MyData myData;
	private View v_info;
	private PopupWindow pw_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_to_money);
		type=getIntent().getStringExtra("type");
		myData = new MyData();
		initView();
		initTips();
		initPwinfo();
		ll_load.setVisibility(View.VISIBLE);
		if(type.equals("试用资金")){
			new Thread(getUserInfoRunnable).start();
		} else {
			new Thread(getBuyingshowMoneyRunnable).start();
		}
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.to_money_titleview);
		titleview.setTitleText("转出资金");
		to_money_et = (ClearEditText) findViewById(R.id.to_money_et);
		most_tv = (TextView) findViewById(R.id.to_money_most_tv);
		to_tv = (TextView) findViewById(R.id.to_money_to_tv);
		text_tv = (TextView) findViewById(R.id.to_money_text_tv);
		submit_ll = (LinearLayout) findViewById(R.id.to_money_submit_ll);
		text_tv.setText(GlobalParams.SM_ZCBZJ);
		to_tv.setOnClickListener(this);
		submit_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.to_money_to_tv:
				// Tapping before the balance fetch has stored its reply does nothing, because the
				// field is still null and the switch breaks.
				if(type.equals("试用资金")){
					if (convertible_funds == null) {
						break;
					}
					// This is a string compare, so only the exact text "0.00" shows the toast;
					// "12.50" is copied into the input.
					if (convertible_funds.getMsg().equals("0.00")) {
						ToastUtil.showToast(MyToMoneyActivity.this, "当前可转金额为0.00，无法转出");
					} else {
						to_money_et.setText(convertible_funds.getMsg());
					}
				} else {
					if (buyingshowMoney == null) {
						break;
					}
					if (buyingshowMoney.getMsg().equals("0.00")) {
						ToastUtil.showToast(MyToMoneyActivity.this, "当前可转金额为0.00，无法转出");
					} else {
						to_money_et.setText(buyingshowMoney.getMsg());
					}
				}
				break;
			case R.id.to_money_submit_ll:
				money = to_money_et.getText().toString().trim();
				// Only emptiness is checked here. The trimmed text goes to the server as it is,
				// for example " 30 " is sent as "30".
				if (money.equals("")) {
					ToastUtil.showToast(MyToMoneyActivity.this, "请输入转出金额");
				} else {
					// Submit stays disabled until the handler receives 101, 102 or 100, so repeated
					// taps cannot start a second transfer while one is running.
					submit_ll.setClickable(false);
					new Thread(rolloutMoneyRunnable).start();
				}
				break;
		}
	}
	/**
	 * Created as a field initializer on the main thread with no Looper argument, so handleMessage
	 * runs on that thread's looper and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_USERINFO_SUCCESS:
				// This code is sent only after convertible_funds was checked non-null with success
				// "Y".
				Log.i("success:", convertible_funds.getMsg());
				most_tv.setText("最多可转出"+ convertible_funds.getMsg()+"元");
				ll_load.setVisibility(View.GONE);
				break;
			case GET_USERINFO_FALL:
				Log.i("fall:", "fall");
				ll_load.setVisibility(View.GONE);
				break;
			case GET_FONT_SUCCESS:
				if (!text_result.getMsg().equals("")) {
					text_tv.setText(text_result.getMsg());
				}
				ll_load.setVisibility(View.GONE);
				break;
			case GET_FONT_FALL:
				ll_load.setVisibility(View.GONE);
				break;
			// This is sent whenever buyingshowMoney is non-null, because its fetch does not check
			// the success flag.
			case GET_BUYINGSHOWMONEY_SUCCESS:
				most_tv.setText("最多可转出"+ buyingshowMoney.getMsg()+"元");
				ll_load.setVisibility(View.GONE);
				break;
			case GET_BUYINGSHOWMONEY_FALL:
				ll_load.setVisibility(View.GONE);
				break;
			// All three Runnables send this code, so it also re-enables submit when the balance
			// fetch is the one that failed.
			case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
				ll_load.setVisibility(View.GONE);
				submit_ll.setClickable(true);
				break;
			case HandlerKeys.COMMON_REQUEST_SUCCESS:
				submit_ll.setClickable(true);
				// For example, a reply msg of "50.00" renders the amount "50.00元" in orange
				// through Html.fromHtml.
				String c = "转出资金成功，共转出<font color=\"#ff6500\">" + result.getMsg()
						+ "元</font>";
				info_content.setText(Html.fromHtml(c));
				pw_info.showAtLocation(to_money_et, Gravity.CENTER, -1, -1);
				// The balance is fetched again so the "最多可转出" text and the amount used by to_tv
				// reflect the transfer.
				if(type.equals("试用资金")){
					new Thread(getUserInfoRunnable).start();
				} else {
					new Thread(getBuyingshowMoneyRunnable).start();
				}
				break;
			case HandlerKeys.COMMON_REQUEST_FAILD:
				submit_ll.setClickable(true);
				// result is null when the call returned nothing. In that case the popup shows
				// a general failure text.
				if (result != null) {
					info_content.setText(result.getMsg());
				} else {
					info_content.setText("转出资金失败，请稍后重试");
				}
				pw_info.showAtLocation(to_money_et, Gravity.CENTER, -1, -1);
				break;
			}
		};
	};

	/**
	 * Runs the transfer on a background thread and reports it to handler with a success, a failure
	 * or a no-network code.
	 */
	Runnable rolloutMoneyRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyToMoneyActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					if(type.equals("试用资金")){
						result = myData.rollOutmoney(money);
					} else {
						result = myData.rollOutBuyingShowmoney(money);
					}
					// Only a success value of exactly "Y" counts. Any other reply, non-null or
					// null, goes to the failure popup, which shows result's msg when there is one.
					if (result != null
							&& result.getSuccess().equals("Y")) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("转出保证金", e.toString());
				// Clearing result makes the failure branch in handler show the general retry text,
				// so it does not show a stale message from an earlier reply.
				result = null;
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};
	Runnable getUserInfoRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyToMoneyActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// A reply that is null or not "Y" leaves most_tv unchanged, and the failure
					// branch only hides the loader.
					convertible_funds = myData.convertibleFunds();
					if (convertible_funds != null&& convertible_funds.getSuccess().equals("Y")) {
						handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_USERINFO_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取可转资金", e.toString());
				handler.sendEmptyMessage(GET_USERINFO_FALL);
			}
		}
	};
	Runnable getBuyingshowMoneyRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyToMoneyActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					buyingshowMoney = myData.getBuyingShowmoney();
					// Unlike the trial-funds fetch, any non-null reply counts as success, whatever
					// its success flag says.
					if (buyingshowMoney != null) {
						handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取买家秀金额", e.toString());
				handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_FALL);
			}
		}
	};
	/**
	 * The popup is dismissed only by this confirm button. Clearing the field means a finished
	 * transfer's amount cannot be submitted again by accident.
	 */
	OnClickListener onClick = new OnClickListener(){

		@Override
		public void onClick(View view) {
			pw_info.dismiss();
			to_money_et.setText("");
		}};

	private void initPwinfo(){
		v_info = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		// The popup fills the screen and takes focus, and outside touches do not dismiss it. The
		// empty BitmapDrawable gives it a background.
		pw_info = new PopupWindow(v_info,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		pw_info.setFocusable(true);
		pw_info.setOutsideTouchable(false);
		pw_info.setBackgroundDrawable(new BitmapDrawable());
		info_content = (TextView)v_info.findViewById(R.id.pw_iknow_content_tv);
		info_confirm = (TextView)v_info.findViewById(R.id.pw_iknow_tv);
		info_confirm.setOnClickListener(onClick);
	}
}
