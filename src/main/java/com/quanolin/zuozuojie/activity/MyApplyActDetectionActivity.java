/*
 * Lets the user enter a maximum payment and a minimum reward, then shows a server-estimated
 * probability of getting an activity with those settings. On creation a worker thread fetches
 * system parameters, and its handler message fills in the two upper limits and an optional notice.
 * Submit checks the input against those limits and starts a second worker thread for the
 * probability. Both workers report back only through handler message codes, and the handler shows
 * the result in a full-screen popup. maxMoney, minMoney and getSuccess_probability are fields
 * shared between the UI thread and the workers.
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
import android.view.ViewGroup.LayoutParams;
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

public class MyApplyActDetectionActivity extends CommonActivity implements OnClickListener{
	private LinearLayout detection_ll,submit_ll;
	private ClearEditText max_money_et,min_money_et;
	private TitleView detection_title;
	private TextView detection_tv;
	/**
	 * Latest probability response, written by the worker thread before it sends its message and
	 * read by the handler for that message.
	 */
	private CommonJsonResult getSuccess_probability;
	private String maxMoney="",minMoney="";
	
	private PopupWindow popupWindowMerchant;
	private View inflateMerchant = null;
	private TextView content_tv,iknow_tv;
	private static final int GET_SUCCESS_PROBALILITY_SUCCESS = 1;
	private static final int GET_SUCCESS_PROBALILITY_FALL = 2;
	private static final int GET_SYSTEMPARAMETER_SUCCESS = 3;
	private static final int GET_SYSTEMPARAMETER_FAILD = 4;
	/**
	 * Upper limits for the two amounts. They stay 0 until the system parameter message sets them,
	 * so before that any positive input is rejected, e.g. 50 > 0.
	 */
	private int max_fkMoney,max_jyMoney;
	private MyData myData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apply_act_detection);
		myData=new MyData();
		initView();
		initTips();
		// The popup must exist before any handler message can show it, so it is built before
		// refresh starts the first worker thread.
		PwMerchant();
		refresh();
	}
	
	/**
	 * Shows the loading view; the handler hides it again on success, failure or no network.
	 */
	private void refresh(){
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getSystemParameterRunnable).start();
	}

	private void initView() {
		detection_title = (TitleView)findViewById(R.id.my_apply_detection_title);
		detection_title.setTitleText("检测设置参数申请成功概率");
		detection_ll = (LinearLayout)findViewById(R.id.my_apply_detection_ll);
		detection_tv = (TextView)findViewById(R.id.my_apply_detection_tv);
		max_money_et= (ClearEditText)findViewById(R.id.my_apply_detection_max_money_et);
		min_money_et = (ClearEditText)findViewById(R.id.my_apply_detection_min_money_et);
		submit_ll = (LinearLayout)findViewById(R.id.my_apply_detection_submit_ll);
		submit_ll.setOnClickListener(this);
	}
	
	private void PwMerchant() {
		inflateMerchant = this.getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
		// MATCH_PARENT in both directions makes the popup cover the screen, and the iknow_tv
		// button closes it.
		popupWindowMerchant = new PopupWindow(inflateMerchant,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindowMerchant.setFocusable(true);
		popupWindowMerchant.setOutsideTouchable(false);
		popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable()); 
		content_tv = (TextView)inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
		iknow_tv = (TextView)inflateMerchant.findViewById(R.id.pw_iknow_tv);
		iknow_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowMerchant.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_apply_detection_submit_ll:
			maxMoney = max_money_et.getText().toString();
			minMoney = min_money_et.getText().toString();
			if(maxMoney.equals("")){
				ToastUtil.showToast(MyApplyActDetectionActivity.this, "请输入最高付款金额");
				return;
			}
			// Amounts are compared as doubles against integer limits, so 100.5 against a limit of
			// 100 is refused while 100 passes.
			if(Double.parseDouble(maxMoney) > max_fkMoney){
				ToastUtil.showToast(MyApplyActDetectionActivity.this, "最高付款金额上限为"+max_fkMoney);
				return;
			}
			if(minMoney.equals("")){
				ToastUtil.showToast(MyApplyActDetectionActivity.this, "请输入最低奖励金额");
				return;
			}
			if(Double.parseDouble(minMoney) > max_jyMoney){
				ToastUtil.showToast(MyApplyActDetectionActivity.this, "奖励金额上限为"+max_jyMoney);
				return;
			}
			// Re-enabled only by the success, failure or no-network case of the handler, which blocks
			// repeated submits while a request runs.
			submit_ll.setEnabled(false);
			new Thread(getApplySuccessProbabilityRunnable).start();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Bound to the thread that constructs the activity, so view changes for results from the
	 * worker threads happen there; any exception inside is only logged.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					submit_ll.setEnabled(true);
					ll_load.setVisibility(View.GONE);
					break;
				case GET_SUCCESS_PROBALILITY_SUCCESS:
					submit_ll.setEnabled(true);
					String msgString = getSuccess_probability.getMsg();
					   // the message has the form "...|probability"
					   String[] split = msgString.split("\\|");
					   // For "ok|35%" the split gives ["ok","35%"], and 35% is shown in orange. A
					   // message with no '|' throws at split[1], the catch below logs it, and no
					   // popup appears.
					   if(split[0] != null && split[1] !=null){
						   Log.i("0",split[0]);
						   Log.i("1",split[1]);
					    String content = "此设置条件最近24小时申请到活动的概率为<font color=\"#FF6600\">"+split[1]+"</font>，此数据仅供参考!";
					    content_tv.setText(Html.fromHtml(content));
					    popupWindowMerchant.showAtLocation(detection_ll, Gravity.CENTER, -1, -1);
					   }
					break;
				case GET_SYSTEMPARAMETER_SUCCESS:
					// An empty string means no notice is configured; otherwise the notice area is
					// made visible.
					if(!GlobalParams.SM_PROD_CHEATER_CHECKSUC.equals("")){
						detection_ll.setVisibility(View.VISIBLE);
						detection_tv.setText(GlobalParams.SM_PROD_CHEATER_CHECKSUC);
					}
					// The limits change only when both values are non-empty; otherwise they keep
					// their previous values, which are 0 on first load.
					if(!GlobalParams.SYS_NUM_FKJE.equals("") && !GlobalParams.SYS_PROD_CHEATER_MAX_REWARD.equals("")){
						max_fkMoney = Integer.parseInt(GlobalParams.SYS_NUM_FKJE);
						max_jyMoney = Integer.parseInt(GlobalParams.SYS_PROD_CHEATER_MAX_REWARD);
					}
					ll_load.setVisibility(View.GONE);
					break;
					// On failure the popup shows the server message itself instead of a
					// probability.
					case GET_SUCCESS_PROBALILITY_FALL:
						submit_ll.setEnabled(true);
						content_tv.setText(getSuccess_probability.getMsg());
						popupWindowMerchant.showAtLocation(detection_ll, Gravity.CENTER, -1, -1);
						break;
					case GET_SYSTEMPARAMETER_FAILD:
						ToastUtil.showToast(MyApplyActDetectionActivity.this, "获取配置信息失败");
						ll_load.setVisibility(View.GONE);
						break;
				default:
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		};
	};
	
	//获取申请成功概率
	Runnable getApplySuccessProbabilityRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if(!NetWorkHelper.isNetworkAvailable(MyApplyActDetectionActivity.this)){
					// Code 100 re-enables the submit button and hides the loading view.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
				else{
					// onClick set maxMoney and minMoney on the UI thread just before this thread
					// started.
					getSuccess_probability = myData.getApplySuccessProbability(maxMoney, minMoney);
					if(getSuccess_probability.getSuccess().equals("Y")){
						handler.sendEmptyMessage(GET_SUCCESS_PROBALILITY_SUCCESS);
					}
					else{
						handler.sendEmptyMessage(GET_SUCCESS_PROBALILITY_FALL);
					}
				}
			} catch (Exception e) {
				// Any exception is reported as a probability failure; the handler re-enables
				// submit before it reads the response message.
				Log.v(" 获取申请成功概率", e.toString());
				handler.sendEmptyMessage(GET_SUCCESS_PROBALILITY_FALL);
			}
		}
	};
	
	//获取系统参数
	Runnable getSystemParameterRunnable =new Runnable() {

		@Override
		public void run() {
			try {
				if(!NetWorkHelper.isNetworkAvailable(MyApplyActDetectionActivity.this)){
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
				else{
					// The requested keys are joined with '|', and the handler then reads the
					// matching GlobalParams fields.
					myData.getSystemDeployNew("SYS_NUM_FKJE|SYS_PROD_CHEATER_MAX_REWARD|SM_PROD_CHEATER_CHECKSUC");
					if(myData!=null){
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
					}
					else{
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
					}
				}
			} catch (Exception e) {
				// Failures here only show a toast and hide the loading view; the limits stay as
				// they were.
				Log.v("获取系统参数", e.toString());
				handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
			}
		}
	}; 
}
