/*
 * Shows the counts of received and initiated complaints and opens the matching list screen when
 * either row is tapped. onCreate builds the views first and then starts a worker thread. The
 * worker fetches the counts through MyData and stores them in acNumber_Info. It then posts a
 * message code to the Handler, which runs on the main thread and fills the two count labels. The
 * views are found before the thread starts, so the labels exist by the time the success message
 * arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityNumberInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

public class MyComplaintManagementAllActivity extends CommonActivity {
	
	private TitleView titleview;
	private LinearLayout receive_ll;
	private LinearLayout initiate_ll;
	private TextView receive_tv;
	private TextView initiate_tv;
	private MyData myData;
	private ActivityNumberInfo acNumber_Info;
	/**
	 * These are private message codes shared by the worker and the Handler. The Handler only acts
	 * on the success code; the failure code and the shared network-failure key leave the labels
	 * unchanged.
	 */
	private static final int GET_ACTIVITY_NUMBER_SUCCESS = 5;
	private static final int GET_ACTIVITY_NUMBER_FALL = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_complaint_management_all);
		myData = new MyData();
		initView();
		// The fetch runs on a new thread so the network call does not block the main thread. Only
		// the Handler touches the views.
		new Thread(getActivityNumberRunnable).start();
	}
	
	private void initView() {
		titleview = (TitleView) findViewById(R.id.complaint_management_all_titleview);
		titleview.setTitleText("投诉管理");
		receive_ll = (LinearLayout) findViewById(R.id.my_complaint_management_all_receive_ll);
		initiate_ll = (LinearLayout) findViewById(R.id.my_complaint_management_all_initiate_ll);
		
		receive_tv = (TextView) findViewById(R.id.my_complaint_management_all_receive_num_tv);
		initiate_tv = (TextView) findViewById(R.id.my_complaint_management_all_initiate_num_tv);
		receive_ll.setOnClickListener(onClickListener);
		initiate_ll.setOnClickListener(onClickListener);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.my_complaint_management_all_receive_ll:
				Intent receive_intent = new Intent(MyComplaintManagementAllActivity.this,MyReceiveComplaintActivity.class);
				startActivity(receive_intent);
				break;
			case R.id.my_complaint_management_all_initiate_ll:
				Intent initiate_intent = new Intent(MyComplaintManagementAllActivity.this,MyComplaintManagementActivity.class);
				startActivity(initiate_intent);
				break;
			default:
				break;
			}
			
		}
	};
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			try {
				// acNumber_Info is written by the worker before the success message is sent, so it
				// is non-null here.
				if (msg.what == GET_ACTIVITY_NUMBER_SUCCESS) {
					receive_tv.setText(acNumber_Info.getBtsCount());
					initiate_tv.setText(acNumber_Info.getTsCount());
				}
			} catch (Exception e) {
				// Any exception from setting the labels is logged and dropped, so a bad value
				// leaves the labels as they were.
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		};
	};
	
	Runnable getActivityNumberRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The network check comes first, so no fetch is tried when the device is offline.
				if (!NetWorkHelper.isNetworkAvailable(MyComplaintManagementAllActivity.this)) {
					// no network available
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					acNumber_Info = myData.getActivityNumberInfo();
					if (acNumber_Info != null) {
						handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取活动数量", e.toString());
				handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
			}
		}
	};

}
