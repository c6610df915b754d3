/*
 * Shows the payment-account screen. One row opens the bank-card binding screen. The other shows a
 * loading popup and starts a worker thread that asks MyData.getzfbquanxian for the zfb withdrawal
 * permission. The worker stores the reply in the shared field zfbquanxian and posts a message
 * code. The handler then runs on the main thread, closes the loading popup, and either opens the
 * zfb binding screen or fills and shows the notice popup that PwMerchant built during onCreate.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class MyGatheringActivity extends CommonActivity implements View.OnClickListener{

	private TitleView titleview;
	private LinearLayout bingding_ll;
	private LinearLayout bingding_zfb_ll;
	private View inflateMerchant;
	private PopupWindow popupWindowMerchant;
	private TextView content_tv;
	private TextView iknow_tv;
	private PopupWindowUtil pu;
	/**
	 * Loading popup from PopupWindowUtil, built once in onCreate and reused. It is shown when the
	 * zfb row is tapped and dismissed by the handler on either reply.
	 */
	private PopupWindow loading;
	private MyData myData;
	//服务器返回的数据
	private CommonJsonResult zfbquanxian;
	//开通成功
	private static final int GET_ZFB_QUANXIAN_SUCCESS = 0x001;
	//开通失败
	private static final int GET_ZFB_QUANXIAN_FALL = 0x002;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gathering);
		myData=new MyData();
		pu=new PopupWindowUtil(MyGatheringActivity.this);
		loading=pu.loading();
		initView();
		// Only inflates and configures the notice popup; nothing is shown yet. It has to run here
		// because the handler writes content_tv and shows popupWindowMerchant when the reply is
		// not "Y".
		PwMerchant();
		
	}
	private void initView() {
		titleview = (TitleView) findViewById(R.id.gathering_titleview);
		titleview.setTitleText("收款账户");
		
		bingding_ll = (LinearLayout) findViewById(R.id.gathering_bingding_ll);
		bingding_zfb_ll = (LinearLayout) findViewById(R.id.gathering_bingdingzfb_ll);
		
		bingding_ll.setOnClickListener(this);
		bingding_zfb_ll.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gathering_bingding_ll://绑定银行卡
			Intent bindIntent=new Intent(this, MyBindinBackCardActivity.class);
			startActivity(bindIntent);
			break;
		case R.id.gathering_bingdingzfb_ll://绑定支付宝
			// The loading popup is shown before the worker starts. Every path of the worker,
			// including the exception path, ends in a message that dismisses it.
			pu.OpenNewPopWindow(loading, bingding_zfb_ll);
			new Thread(getquanxian).start();
			break;

		default:
			break;
		}
		
	}
	private void PwMerchant(){
		// Full-screen popup whose text is set per reply. Because outside touches are ignored, the
		// iknow button below is the way to close it.
		inflateMerchant = getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
		popupWindowMerchant = new PopupWindow(inflateMerchant,
				 LayoutParams.MATCH_PARENT,
				 LayoutParams.MATCH_PARENT);
		
		//获取焦点
		popupWindowMerchant.setFocusable(true);
		//点击外面不消失
		popupWindowMerchant.setOutsideTouchable(false);
		//设置一个背景
		popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
		iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
		iknow_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindowMerchant.dismiss();
			}
		});
	}
	//判断是否开通支付宝
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_ZFB_QUANXIAN_FALL:
				// The dismissal is skipped once the activity is finishing. This failure reply does
				// nothing else, so no message reaches the user.
				if (MyGatheringActivity.this!=null&&!MyGatheringActivity.this.isFinishing()) {
					pu.DismissPopWindow(loading);
				}
				break;
			case GET_ZFB_QUANXIAN_SUCCESS:
				if (MyGatheringActivity.this!=null&&!MyGatheringActivity.this.isFinishing()) {
					pu.DismissPopWindow(loading);
				}
				// The worker assigns zfbquanxian before posting this code and posts it only when
				// the result is non-null.
				String success = zfbquanxian.getSuccess();
				// Only "Y" opens the zfb binding screen. "P" and every other value show the
				// server's message in the notice popup, through identical branches.
				switch (success) {
				case "Y":
					Intent intent=new Intent(MyGatheringActivity.this, MyBingdingZfbActivity.class);
					startActivity(intent);
					break;
				case "P":
					content_tv.setText(zfbquanxian.getMsg());
					popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
					break;
				default:
					content_tv.setText(zfbquanxian.getMsg());
					popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
					break;
				}
				break;
			default:
				break;
			}
		};
	};
    //判断试客是否开通支付宝提现权限
	Runnable getquanxian=new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyGatheringActivity.this)) {
					handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
				}else {
					zfbquanxian= myData.getzfbquanxian();
					if (zfbquanxian!=null) {
						handler.sendEmptyMessage(GET_ZFB_QUANXIAN_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
					}
				}
			} catch (Exception e) {
				// Any exception from the network check or from getzfbquanxian becomes a failure
				// reply, so the loading popup still closes.
				Log.v("判断试客是否开通支付宝提现权限", e.toString());
				handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
			}
		}
	};
	
}
