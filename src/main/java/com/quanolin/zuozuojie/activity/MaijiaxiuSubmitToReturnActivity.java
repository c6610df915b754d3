/*
 * Lets the buyer enter a return shipment's courier and tracking number for the order id passed in,
 * in one of three modes chosen by the "type" extra. onCreate sets the title and hint per mode,
 * builds the message popup, and starts a background fetch of the courier list; modes 2 and 3 also
 * fetch the earlier shipment to prefill the fields. Each network call runs on its own Thread,
 * stores its result in a field, then posts a code to the handler, which reads that field on the
 * main thread. On submit the mode picks the request. A reply of "Y" broadcasts a list refresh and
 * closes the screen; any other reply shows the server message in the popup.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwCourierSelectLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ExpressInfo;
import com.quanolin.zuozuojie.model.RetungoodsExpressInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;

import java.util.List;

/**
 * 买家秀提交退货
 */
public class MaijiaxiuSubmitToReturnActivity extends CommonActivity implements View.OnClickListener{

	/**
	 * The codes the runnables post to the handler.
	 */
	public static final int EXPRESS_FAILD = 8;
	public static final int EXPRESS_SUCCESS = 7;
	public static final int MODIFY_RETURN_FAILD = 6;
	public static final int MODIFY_RETURN_SUCCESS = 5;
	public static final int RE_SUBMIT_FAILD = 4;
	public static final int RE_SUBMIT__SUCCESS = 3;
	public static final int SUBMIT_RETURN_FAILD = 2;
	public static final int SUBMIT_RETURN_SUCCESS = 1;

	private ImageView close_iv;
	private TextView titleview, hint_tv, expre_tv, submit_tv, iknow_tv, content_tv;
	private LinearLayout hint_ll, expre_ll, select_ll;
	private ClearEditText exprenumber_et;
	/***
	 * 1：提交退货  2：重新提交退货 3: 修改退货信息
	 */
	private int type;
	/**
	 * Written by getExpressRunnable on a worker thread and read on the main thread after
	 * COMMON_REQUEST_SUCCESS arrives.
	 */
	private List<ExpressInfo>  expressInfoList;
	private RetungoodsExpressInfo retungoodSexpress;
	private CommonJsonResult submitreturn_msg;
	private CommonJsonResult resubmit_msg;
	private CommonJsonResult modifyreturn_msg;
	private View v_select, inflateMerchant;
	private PopupWindow pw_select, popupWindowMerchant;
	/**
	 * Stays null until the courier list has loaded and initPwSelect has run.
	 */
	private PwCourierSelectLvAdapter selectAdapter = null;
	private ListView select_lv;
	private String id;
	private String selectType = "", selectpkid = "";
	private MyData myData;
	/**
	 * Snapshots of the form taken in onClick just before a submit thread starts; the submit
	 * runnables read them.
	 */
	private String courierCompany = "";
	private String courierNumber = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maijiaxiu_submit_to_return);
		id = getIntent().getStringExtra("id");
		// Defaults to 1 (submit return) when the extra is missing. A value outside 1–3 gets no
		// title or hint, and submit then starts no request.
		type = getIntent().getIntExtra("type", 1);
		Log.i("id", "" + id);
		Log.i("type","" + type);
		initView();
		initTips();
		PwMerchant();
		myData = new MyData();
		// Handler codes 100, 101 and 102 hide this loader again.
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getExpressRunnable).start();
	}

	private void initView() {
		close_iv = (ImageView)findViewById(R.id.maijiaxiu_submit_to_return_close_iv);
		titleview = (TextView)findViewById(R.id.maijiaxiu_submit_to_return_titleview);
		hint_ll = (LinearLayout)findViewById(R.id.maijiaxiu_submit_to_return_hint_ll);
		hint_tv = (TextView)findViewById(R.id.maijiaxiu_submit_to_return_hint_tv);
		expre_ll = (LinearLayout)findViewById(R.id.maijiaxiu_submit_to_return_expre_ll);
		expre_tv = (TextView)findViewById(R.id.maijiaxiu_submit_to_return_expre_tv);
		exprenumber_et = (ClearEditText)findViewById(R.id.maijiaxiu_submit_to_return_exprenumber_et);
		submit_tv = (TextView)findViewById(R.id.maijiaxiu_submit_to_return_submit_tv);
		close_iv.setOnClickListener(this);
		expre_ll.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		// Modes 2 and 3 edit an existing return, so they also fetch its saved courier and number.
		// EXPRESS_SUCCESS then fills them into the form.
		switch (type) {
			case 1:
				titleview.setText("提交退货");
				hint_ll.setVisibility(View.VISIBLE);
				hint_tv.setText("严禁寄到付件，到付件商家有权拒收并终止活动！");
				break;
			case 2:
				titleview.setText("重新提交退货");
				hint_ll.setVisibility(View.VISIBLE);
				hint_tv.setText("商家反馈物流存在异常,请核实无误后,重新修改退货信息并提交");
				new Thread(returngoodsExpressRunnable).start();
				break;
			case 3:
				titleview.setText("修改退货");
				hint_ll.setVisibility(View.VISIBLE);
				hint_tv.setText("若修改退货信息,将重新按照10天计算时间,确认无误后修改提交");
				new Thread(returngoodsExpressRunnable).start();
				break;
		}
	}

	/**
	 * Called only from the handler after a non-empty courier list arrives. Until then pw_select is
	 * null, and onClick checks for that before showing the picker.
	 */
	private void initPwSelect() {
		v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
		pw_select = new PopupWindow(v_select, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);// 参数为1View对象；参数为2，3控制PopupWindow的宽度和高度
		pw_select.setFocusable(true);// PopupWindow会获得焦点
		pw_select.setOutsideTouchable(false);
		pw_select.setBackgroundDrawable(new BitmapDrawable());
		select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
		select_ll = (LinearLayout) v_select.findViewById(R.id.pw_bankcard_select_ll);
		// Tapping the popup's outer container closes it without changing the chosen courier.
		select_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pw_select.dismiss();
			}
		});
		selectAdapter = new PwCourierSelectLvAdapter(this);
		selectAdapter.addSubList(expressInfoList);
		select_lv.setAdapter(selectAdapter);
		select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the row so the adapter can highlight it. The chosen name goes into
				// expre_tv, which is the text submit later reads as the courier company.
				selectAdapter.setSelectItem(position);
				selectAdapter.notifyDataSetChanged();
				selectType = selectAdapter.getList().get(position).getSname();
				expre_tv.setText(selectType);
				pw_select.dismiss();
			}
		});
	}




	/**
	 * Created with no looper argument while the activity is constructed, so messages run on the
	 * main thread. Any exception inside a case, such as a null result field, is logged and
	 * swallowed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case HandlerKeys.COMMON_REQUEST_SUCCESS:
						initPwSelect();
						Log.i("1","1");
						ll_load.setVisibility(View.GONE);
						break;
					case HandlerKeys.COMMON_REQUEST_FAILD:
						Log.i("2","2");
						ll_load.setVisibility(View.GONE);
						break;
					case SUBMIT_RETURN_SUCCESS:
						// A SUCCESS code only means a reply arrived; whether the server accepted
						// it depends on getSuccess being "Y".
						if (submitreturn_msg.getSuccess().equals("Y")) {
							ToastUtil.showToast(MaijiaxiuSubmitToReturnActivity.this, "提交退货成功");
							// The MAIJIAXIU_LIST_REFRESH broadcast lets any registered list screen
							// reload before this one finishes.
							Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
							sendBroadcast(intent);
							finish();
						} else {
							// content_tv and popupWindowMerchant exist here because PwMerchant
							// runs in onCreate, before any request can be answered.
							content_tv.setText(submitreturn_msg.getMsg());
							popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						}
						break;
					case RE_SUBMIT__SUCCESS:
						if (resubmit_msg.getSuccess().equals("Y")) {
							ToastUtil.showToast(MaijiaxiuSubmitToReturnActivity.this, "提交退货成功");
							Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
							sendBroadcast(intent);
							finish();
						} else {
							content_tv.setText(resubmit_msg.getMsg());
							popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						}
						break;
					case MODIFY_RETURN_SUCCESS:
						if (modifyreturn_msg.getSuccess().equals("Y")) {
							ToastUtil.showToast(MaijiaxiuSubmitToReturnActivity.this, "修改退货成功");
							Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
							sendBroadcast(intent);
							finish();
						} else {
							content_tv.setText(modifyreturn_msg.getMsg());
							popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						}
						break;
					case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
						ll_load.setVisibility(View.GONE);
						ToastUtil.showToast(MaijiaxiuSubmitToReturnActivity.this, "网络不可用");
						break;
					// The three submit failures share one toast; the form keeps its values, so the
					// user can tap submit again.
					case SUBMIT_RETURN_FAILD:
					case RE_SUBMIT_FAILD:
					case MODIFY_RETURN_FAILD:
						ToastUtil.showToast(MaijiaxiuSubmitToReturnActivity.this, "提交失败，请稍后重试");
						break;
					case EXPRESS_SUCCESS:
						// Prefills the form from the earlier return in modes 2 and 3; the user may
						// still change either value before submitting.
						expre_tv.setText(retungoodSexpress.getSexpress_com());
						exprenumber_et.setText(retungoodSexpress.getSexpress_num());
						break;
				}
			}catch (Exception e){
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		}
	};

	/**
	 * A null or empty list counts as failure, so the picker is never built and tapping the courier
	 * row shows a toast instead.
	 */
	Runnable getExpressRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitToReturnActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					expressInfoList =  myData.getExpressRetungood(id);
					if(expressInfoList!=null &&! expressInfoList.isEmpty()){
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					}else{
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("获取快递", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}

	};

	/**
	 * A null reply posts EXPRESS_FAILD. The handler has no case for that code, so the fields
	 * simply stay empty.
	 */
	Runnable returngoodsExpressRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitToReturnActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					retungoodSexpress =  myData.returngoodsExpress(id);
					if(retungoodSexpress!=null){
						handler.sendEmptyMessage(EXPRESS_SUCCESS);
					}else{
						handler.sendEmptyMessage(EXPRESS_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("获取快递", e.toString());
				handler.sendEmptyMessage(EXPRESS_FAILD);
			}
		}

	};

	/**
	 * Sends the first submission using the courierCompany and courierNumber values that onClick
	 * set before starting this thread.
	 */
	Runnable buyingShowReturngoodsReturnRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitToReturnActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					submitreturn_msg =  myData.buyingShowReturngoodsReturn(id, courierCompany, courierNumber);
					if(submitreturn_msg!=null){
						handler.sendEmptyMessage(SUBMIT_RETURN_SUCCESS);
					}else{
						handler.sendEmptyMessage(SUBMIT_RETURN_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("提交退货", e.toString());
				handler.sendEmptyMessage(SUBMIT_RETURN_FAILD);
			}
		}
	};

	/**
	 * Same flow as the first submit, but for mode 2, and its result goes to resubmit_msg.
	 */
	Runnable buyingShowReturngoodsResubmitRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitToReturnActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					resubmit_msg =  myData.buyingShowReturngoodsResubmit(id, courierCompany, courierNumber);
					if(resubmit_msg!=null){
						handler.sendEmptyMessage(RE_SUBMIT__SUCCESS);
					}else{
						handler.sendEmptyMessage(RE_SUBMIT_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("重新提交", e.toString());
				handler.sendEmptyMessage(RE_SUBMIT_FAILD);
			}
		}
	};

	/**
	 * Mode 3 variant; its result goes to modifyreturn_msg and its outcome is reported as
	 * MODIFY_RETURN_SUCCESS or MODIFY_RETURN_FAILD.
	 */
	Runnable buyingShowReturngoodsModifyReturnRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitToReturnActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					modifyreturn_msg =  myData.buyingShowReturngoodsModifyReturn(id, courierCompany, courierNumber);
					if(modifyreturn_msg!=null){
						handler.sendEmptyMessage(MODIFY_RETURN_SUCCESS);
					}else{
						handler.sendEmptyMessage(MODIFY_RETURN_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("修改退货", e.toString());
				handler.sendEmptyMessage(MODIFY_RETURN_FAILD);
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.maijiaxiu_submit_to_return_close_iv:
				finish();
				break;
			case R.id.maijiaxiu_submit_to_return_expre_ll:
				// Requires both a loaded list and a built popup, since pw_select is created only
				// after the list arrives.
				if(expressInfoList != null && !expressInfoList.isEmpty() && pw_select != null){
					pw_select.showAtLocation(view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}else{
					ToastUtil.showToast(this, "获取不到当前快递列表");
				}
				break;
			case R.id.maijiaxiu_submit_to_return_submit_tv:
				// The company is whatever expre_tv shows, whether picked from the list or
				// prefilled. The number is trimmed, so an entry of "  " becomes "" and triggers
				// the second toast.
				courierCompany = expre_tv.getText().toString();
				courierNumber = exprenumber_et.getText().toString().trim();
				if(courierCompany.equals("")){
					ToastUtil.showToast(this, "请选择物流公司");
				}else if(courierNumber.equals("")){
					ToastUtil.showToast(this, "请选择物流单号");
				}else{
					// Each valid tap starts a new thread for the current mode; the reply comes
					// back to the handler as that mode's SUCCESS or FAILD code.
					switch (type) {
						case 1:
							new Thread(buyingShowReturngoodsReturnRunnable).start();
							break;
						case 2:
							new Thread(buyingShowReturngoodsResubmitRunnable).start();
							break;
						case 3:
							new Thread(buyingShowReturngoodsModifyReturnRunnable).start();
							break;
					}
				}
				break;
		}
	}

	/**
	 * Builds the message popup once. The handler reuses it to show a rejected submission's server
	 * message, and its button only dismisses it.
	 */
	private void PwMerchant() {
		inflateMerchant = this.getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
		popupWindowMerchant = new PopupWindow(inflateMerchant, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);// 参数为1View对象；参数为2，3控制PopupWindow的宽度和高度
		popupWindowMerchant.setFocusable(true);// PopupWindow会获得焦点
		popupWindowMerchant.setOutsideTouchable(false);
		popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
		iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
		iknow_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindowMerchant.dismiss();
			}
		});

	}

}
