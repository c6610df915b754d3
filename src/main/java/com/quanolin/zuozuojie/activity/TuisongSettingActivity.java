/*
 * Shows a single on/off icon for the message-push setting and keeps it in step with the server.
 * onCreate starts a worker thread that reads the current value. Each tap flips the icon at once
 * and starts a worker thread that writes the new value. Both workers report back through handler,
 * which updates the icon on the main thread. btSwitch is the shared state: true means the off icon
 * is shown, and a failed write flips it back.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class TuisongSettingActivity extends CommonActivity {

	private MyData myData;
	private TitleView titleview;
	private ImageView iv;
	/**
	 * Inverted flag: true while the off icon shows. volatile because the click listener writes it
	 * on the main thread and updateKaiguan reads it on a worker thread.
	 */
	private volatile boolean btSwitch = true;
	private CommonJsonResult getZhongjiangkaiguang;
	private CommonJsonResult updateZhongjiangkaiguang;
	/**
	 * Message codes for handler: 1 and 2 report the read, 3 and 4 report the write.
	 */
	private static final int GET_ZFB_QUANXIAN_SUCCESS = 1;
	private static final int GET_ZFB_QUANXIAN_FALL = 2;
	private static final int GET_UZFB_QUANXIAN_SUCCESS = 3;
	private static final int GET_UZFB_QUANXIAN_FALL = 4;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only a successful read or a failed update changes the icon. Any other message,
			// including 100 for no network, leaves the current state in place.
			if (msg.what == GET_ZFB_QUANXIAN_SUCCESS) {

				// A server message of "Y" means push is on, so the on icon is shown and btSwitch
				// is set to false.
				if (getZhongjiangkaiguang.getMsg().equals("Y")) {
					iv.setImageResource(R.drawable.on);
					btSwitch = false;
				} else {
					iv.setImageResource(R.drawable.off);
					btSwitch = true;
				}
				
			} else if (msg.what == GET_UZFB_QUANXIAN_FALL) {
				// Undoes the toggle the tap made. For example, tapping from off sets btSwitch to
				// false; a failed write sets it back to true and restores the off icon.
				btSwitch = !btSwitch;
				iv.setImageResource(btSwitch ? R.drawable.off : R.drawable.on);
				ToastUtil.showToast(TuisongSettingActivity.this, "设置失败，请稍后重试！");
			}

		};
	};
	Runnable getKaiguan = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(TuisongSettingActivity.this)) {
					// No network sends the shared common code, which handler ignores, so the icon
					// keeps its initial state.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					getZhongjiangkaiguang = myData
							.getmaijiaxiuzhongjiangkaiguan();
					if (getZhongjiangkaiguang != null) {
						handler.sendEmptyMessage(GET_ZFB_QUANXIAN_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("", e.toString());
				handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
			}
		}

	};
	Runnable updateKaiguan = new Runnable() {

		@Override
		public synchronized void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(TuisongSettingActivity.this)) {
					handler.sendEmptyMessage(GET_UZFB_QUANXIAN_FALL);
				} else {
					// btSwitch is read when the thread runs, not at tap time, so the latest state
					// is sent: false (on icon) sends "Y" and true sends "N".
					String type = btSwitch ? "N":"Y";
					Log.i("sss", type);
					updateZhongjiangkaiguang = myData
							.updatemaijiaxiuzhongjiangkaiguan(type);
					if (updateZhongjiangkaiguang != null) {
						handler.sendEmptyMessage(GET_UZFB_QUANXIAN_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_UZFB_QUANXIAN_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("", e.toString());
				handler.sendEmptyMessage(GET_UZFB_QUANXIAN_FALL);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuisong_setting);
		myData = new MyData();
		initView();
		new Thread(getKaiguan).start();
		
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.tuisong_setting_titleview);
		titleview.setTitleText("消息推送设置");
		iv = (ImageView) findViewById(R.id.my_apply_switch_iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon and flag change before the write starts, so the tap shows at once;
				// handler reverts both if the write fails.
				if (btSwitch) {
					iv.setImageResource(R.drawable.on);
					btSwitch = false;
					ToastUtil.showToast(TuisongSettingActivity.this, "您已开启消息推送！");
				} else {
					iv.setImageResource(R.drawable.off);
					btSwitch = true;
					ToastUtil.showToast(TuisongSettingActivity.this, "");
					ToastUtil.showToast(TuisongSettingActivity.this, "您已关闭消息推送！如需推送可重新开启！");
				}
				new Thread(updateKaiguan).start();
			}
		});
		
	}

}
