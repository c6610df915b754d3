/*
 * Loads seven counters on a worker thread and shows each as a badge on its row; tapping a row
 * opens its own screen. The worker stores the result in buyingShowNumberInfo and then posts a
 * success or failure message, and handler reads that field on the main thread. Each count string
 * is parsed: 99 or more shows 99+, zero hides the badge or shows 0, and any other value shows its
 * own text. The counts are fetched in onCreate behind the loader and again in onRestart without
 * it.
 */
package com.quanolin.zuozuojie.activity;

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
import com.quanolin.zuozuojie.model.BuyingShowNumberInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 描述：买家秀
 *
 */
public class MyMaijiaxiuActivity extends CommonActivity implements View.OnClickListener {

	// 声明相关控件
	private TitleView titleview;
	private LinearLayout havaapply_ll, havasmoking_ll, submit_evaluation_ll,
			submit_to_return_ll, havacomplete_ll,manager_ll,received_ll,initiate_ll;
	/**
	 * Badge text views, each filled by handler from the matching count.
	 */
	private TextView havaapply_tv, havasmoking_tv, submit_evaluation_tv,
			submit_to_return_tv, havacomplete_tv,received_tv,initiate_tv;

	// 声明相关实体类
	private MyData myData;


	/**
	 * Written on the worker thread and read by handler only after the success message, which is
	 * sent after the assignment.
	 */
	private BuyingShowNumberInfo buyingShowNumberInfo;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					// Example: a count of 150 or 99 shows 99+, 0 hides the badge, 7 shows 7. A
					// count that fails to parse jumps to the catch block, leaving this and every
					// later badge unchanged and the loader still showing.
					case HandlerKeys.COMMON_REQUEST_SUCCESS:
						// 获取成功
						if (Integer.parseInt(buyingShowNumberInfo.getYsqCount()) >= 99) {
							havaapply_tv.setVisibility(View.VISIBLE);
							havaapply_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getYsqCount()) == 0) {
							havaapply_tv.setVisibility(View.GONE);
							havaapply_tv.setText("0");
						} else {
							havaapply_tv.setVisibility(View.VISIBLE);
							havaapply_tv.setText(buyingShowNumberInfo.getYsqCount());
						}

						// Same three-way rule for the next count; each count is parsed up to
						// twice, once per comparison.
						if (Integer.parseInt(buyingShowNumberInfo.getYczCount()) >= 99) {
							havasmoking_tv.setVisibility(View.VISIBLE);
							havasmoking_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getYczCount()) == 0) {
							havasmoking_tv.setVisibility(View.GONE);
							havasmoking_tv.setText("0");
						} else {
							havasmoking_tv.setVisibility(View.VISIBLE);
							havasmoking_tv.setText(buyingShowNumberInfo.getYczCount());
						}
						if (Integer.parseInt(buyingShowNumberInfo.getTjpjCount()) >= 99) {
							submit_evaluation_tv.setVisibility(View.VISIBLE);
							submit_evaluation_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getTjpjCount()) == 0) {
							submit_evaluation_tv.setVisibility(View.GONE);
							submit_evaluation_tv.setText("0");
						} else {
							submit_evaluation_tv.setVisibility(View.VISIBLE);
							submit_evaluation_tv.setText(buyingShowNumberInfo.getTjpjCount());
						}

						if (Integer.parseInt(buyingShowNumberInfo.getTjthCount()) >= 99) {
							submit_to_return_tv.setVisibility(View.VISIBLE);
							submit_to_return_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getTjthCount()) == 0) {
							submit_to_return_tv.setVisibility(View.GONE);
							submit_to_return_tv.setText("0");
						} else {
							submit_to_return_tv.setVisibility(View.VISIBLE);
							submit_to_return_tv.setText(buyingShowNumberInfo.getTjthCount());
						}
						if (Integer.parseInt(buyingShowNumberInfo.getYwcCount()) >= 99) {
							havacomplete_tv.setVisibility(View.VISIBLE);
							havacomplete_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getYwcCount()) == 0) {
							havacomplete_tv.setVisibility(View.GONE);
							havacomplete_tv.setText("0");
						} else {
							havacomplete_tv.setVisibility(View.VISIBLE);
							havacomplete_tv.setText(buyingShowNumberInfo.getYwcCount());
						}


						// These two badges stay visible at zero and show 0, unlike the five above,
						// which hide.
						if (Integer.parseInt(buyingShowNumberInfo.getBtsCount()) >= 99) {
							received_tv.setVisibility(View.VISIBLE);
							received_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getBtsCount()) == 0) {
							received_tv.setVisibility(View.VISIBLE);
							received_tv.setText("0");
						} else {
							received_tv.setVisibility(View.VISIBLE);
							received_tv.setText(buyingShowNumberInfo.getBtsCount());
						}

						if (Integer.parseInt(buyingShowNumberInfo.getTsCount()) >= 99) {
							initiate_tv.setVisibility(View.VISIBLE);
							initiate_tv.setText("99+");
						} else if (Integer.parseInt(buyingShowNumberInfo.getTsCount()) == 0) {
							initiate_tv.setVisibility(View.VISIBLE);
							initiate_tv.setText("0");
						} else {
							initiate_tv.setVisibility(View.VISIBLE);
							initiate_tv.setText(buyingShowNumberInfo.getTsCount());
						}



						// Hidden only after all seven badges are set.
						ll_load.setVisibility(View.GONE);
						break;
					case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					case HandlerKeys.COMMON_REQUEST_FAILD:
						// A failure leaves the badges as they were, so after a restart the
						// previous counts stay on screen.
						ll_load.setVisibility(View.GONE);
						break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		}
	};

	// 获取一些数量
	Runnable completeOperationRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(MyMaijiaxiuActivity.this)) {
					// Assigned before the message below is sent, so handler reads this result.
					buyingShowNumberInfo = myData.BuyingShowNumber();
					// A null result is reported as a failure and the badges keep their old values.
					if (buyingShowNumberInfo != null) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				} else {
					// No request is made without a network; only the loader is hidden.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			} catch (Exception e) {
				// Any exception during the request is reported as a request failure.
				Log.v("\u83b7\u53d6\u6570\u91cf", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_maijiaxiu);
		myData = new MyData();
		initView();
		initTips();
		// The loader stays up until 101, 102 or 100 hides it.
		ll_load.setVisibility(View.VISIBLE);
		// Each call starts a fresh thread running the shared runnable.
		new Thread(completeOperationRunnable).start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches the counts again each time the activity restarts, for example on returning from
		// a screen opened in onClick; the loader is not shown here.
		new Thread(completeOperationRunnable).start();
	}

	// 初始化控件
	private void initView() {

		titleview = (TitleView) findViewById(R.id.maijiaxiu_titleview);
		titleview.setTitleText("\u4e70\u5bb6\u79c0");

		havaapply_ll = (LinearLayout) findViewById(R.id.maijiaxiu_havaapply_ll);
		havaapply_tv = (TextView) findViewById(R.id.maijiaxiu_havaapply_tv);
		havasmoking_ll = (LinearLayout) findViewById(R.id.maijiaxiu_havasmoking_ll);
		havasmoking_tv = (TextView) findViewById(R.id.maijiaxiu_havasmoking_tv);
		submit_evaluation_ll = (LinearLayout) findViewById(R.id.maijiaxiu_submit_evaluation_ll);
		submit_evaluation_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_tv);

		submit_to_return_ll = (LinearLayout) findViewById(R.id.maijiaxiu_submit_to_return_ll);
		submit_to_return_tv = (TextView) findViewById(R.id.maijiaxiu_submit_to_return_tv);
		havacomplete_ll = (LinearLayout) findViewById(R.id.maijiaxiu_havacomplete_ll);
		havacomplete_tv = (TextView) findViewById(R.id.maijiaxiu_havacomplete_tv);
		manager_ll = (LinearLayout) findViewById(R.id.maijiaxiu_manager_ll);

		received_ll = (LinearLayout) findViewById(R.id.maijiaxiu_manager_received_ll);
		received_tv = (TextView) findViewById(R.id.maijiaxiu_manager_received_tv);
		initiate_ll = (LinearLayout) findViewById(R.id.maijiaxiu_manager_initiate_ll);
		initiate_tv = (TextView) findViewById(R.id.maijiaxiu_manager_initiate_tv);



		// The seven rows that send taps to onClick; manager_ll is looked up but not wired here.
		havaapply_ll.setOnClickListener(this);
		havasmoking_ll.setOnClickListener(this);
		submit_evaluation_ll.setOnClickListener(this);
		submit_to_return_ll.setOnClickListener(this);
		havacomplete_ll.setOnClickListener(this);
		received_ll.setOnClickListener(this);
		initiate_ll.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each row id opens one screen; any other id does nothing.
		if (id == R.id.maijiaxiu_havaapply_ll) {  // 已申请
			openNewActivity(BuyingShowApplyActivity.class);
		} else if (id == R.id.maijiaxiu_havasmoking_ll) { // 已抽中
			openNewActivity(BuyingShowWinalotteryActivity.class);
		} else if (id == R.id.maijiaxiu_submit_evaluation_ll) { // 提交评价
			openNewActivity(BuyingShowEvaluateActivity.class);
		} else if (id == R.id.maijiaxiu_submit_to_return_ll) {  // 提交退货
			openNewActivity(BuyingShowReturngoodsActivity.class);
		} else if (id == R.id.maijiaxiu_havacomplete_ll) {  // 完成
			openNewActivity(BuyingShowFinishActivity.class);
		} else if (id == R.id.maijiaxiu_manager_received_ll) { // 我收到的投诉
			openNewActivity(MyMaijiaxiuReceiveComplaintActivity.class);
		} else if (id == R.id.maijiaxiu_manager_initiate_ll) { // 我发起的投诉
			openNewActivity(MaijiaxiuComplaintManagementActivity.class);
		}

	}

}
