/*
 * Lets the user change their nickname, with the field prefilled from the qunname extra. Saving
 * first sets the nickname through V2TIMManager. Only when that call succeeds does the screen show
 * a toast, start isupdate to save the same name to the app's server on a worker thread, send the
 * GlobalParams.SEND_PIC broadcast and close. An IM error is only logged, and the screen stays
 * open.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;

public class UpdateGerenNichengActivity extends AppCompatActivity {

	private TitleView titleview;
	private ClearEditText update_nicheng_et;
	private MyData myData;
	private CommonJsonResult updateNichengResult;
	/**
	 * Holds the trimmed text from the last save tap. isupdate reads it, so it must be set before
	 * that thread starts.
	 */
	private String nicheng = "";
	private String qunname = "";
	private String qunid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_geren_nicheng);
		qunid=getIntent().getStringExtra("qunid");
		qunname=getIntent().getStringExtra("qunname");
		// Concatenating with an empty string logs a missing extra as the text null.
		Log.i("qunname", qunname + "");
		myData = new MyData();
		initView();
	}
	private void initView() {
		titleview = (TitleView) findViewById(R.id.update_nicheng_titleview);
		titleview.setTitleText("修改昵称");
		titleview.showText(true);
		titleview.setRightText("保存");
		
		update_nicheng_et = (ClearEditText) findViewById(R.id.update_nicheng_et);
		update_nicheng_et.setText(qunname);
		
		titleview.setRightTextListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nicheng = update_nicheng_et.getText().toString().trim();
				// Blank or whitespace-only input is rejected before any IM call is made.
				if (nicheng.equals("")) {
					ToastUtil.showToast(UpdateGerenNichengActivity.this, "请输入修改昵称");
				}else {
					V2TIMUserFullInfo info=new V2TIMUserFullInfo();
					info.setNickname(nicheng);
					V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
						@Override
						public void onError(int i, String s) {
							Log.i("修改昵称","onError......");
						}

						@Override
						public void onSuccess() {
							ToastUtil.showToast(UpdateGerenNichengActivity.this, "修改昵称成功");
							Log.i("修改昵称","onSuccess......");
							// The server save starts only after the IM change has succeeded, and
							// the screen closes without waiting for it.
							new Thread(isupdate).start();
							Intent intent = new Intent(GlobalParams.SEND_PIC);
							sendBroadcast(intent);
							finish();
						}
					});

				}
			}
		});
	}
	/**
	 * Runs off the main thread and saves nicheng to the server only when a network is available.
	 * No network, an exception or a refusal replaces the success toast with a failure toast.
	 */
	Runnable isupdate = new Runnable(){

		@Override
		public void run() {
			// Default message, kept when there is no network or when any exception is thrown.
			String fail = "请求失败，请检查网络";
			try {
			if(NetWorkHelper.isNetworkAvailable(UpdateGerenNichengActivity.this)){
				updateNichengResult= myData.updatenicheng(nicheng);
				// "Y" means the name was saved. Returning here means no toast follows the earlier
				// success toast.
				if(updateNichengResult.getSuccess().equals("Y")){
					return;
				}
				// A refusal shows the server's own message instead of the default.
				fail = updateNichengResult.getMsg();
			}
			}catch(Exception e){
			}
			final String msg = fail;
			// The toast is posted to the main thread because run executes on a worker thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showToast(UpdateGerenNichengActivity.this, msg);
				}
			});
		}
	};
}
