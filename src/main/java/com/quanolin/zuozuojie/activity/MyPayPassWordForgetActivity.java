/*
 * Presents the two ways to recover a forgotten pay password, by phone or by security question, and
 * checks the shared profile in GlobalParams.personInfo before leaving this screen. When the stored
 * phone, or the first security question, is an empty string, tapping that route's row opens a
 * centered popup; otherwise it starts the matching recovery screen. Both popups inflate the same
 * pw_cancel_and_confirm layout and are built once in onCreate, after initView. Each popup has its
 * own listener that switches on the layout's shared button ids, so Onclick serves only the phone
 * popup and settingClick only the question popup.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyPayPassWordForgetActivity extends CommonActivity implements View.OnClickListener {

	private TitleView titleview;
	/**
	 * Popup shown when no phone is bound; it must exist before any row click, which the
	 * initPwNotbound call in onCreate ensures.
	 */
	private PopupWindow pw_not_bound;
	private View v_not_bound;
	private TextView not_bound_content;

	private TextView not_bound_cancel;
	private TextView not_bound_binding;
	private LinearLayout note_ll, issue_ll;
	/**
	 * Popup shown when no security question is set, built by initPwNotSetting.
	 */
	private PopupWindow pw_notsetting;
	private View v_notsetting;
	private TextView notsetting_content;
	private TextView notsetting_cancel;
	private TextView notsetting_setting;

	/**
	 * Listener for the phone popup's buttons: both cancel and confirm only dismiss it, and neither
	 * starts another screen.
	 */
	View.OnClickListener Onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 取消
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pw_not_bound.dismiss();
				break;
			// 确认
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pw_not_bound.dismiss();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Listener for the security-question popup: confirm opens MySettingPassWordIssueActivity and
	 * then dismisses the popup, while cancel only dismisses it.
	 */
	View.OnClickListener settingClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 取消
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pw_notsetting.dismiss();
				break;
			// 确认
			case R.id.pw_cancel_and_confirm_confirm_tv:
				startActivity(new Intent(MyPayPassWordForgetActivity.this, MySettingPassWordIssueActivity.class));
				pw_notsetting.dismiss();
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pay_pass_word_forget);

		initView();
		initPwNotbound();
		initPwNotSetting();
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.pay_password_forget_titleview);
		titleview.setTitleText("我忘记支付密码了");

		note_ll = (LinearLayout) findViewById(R.id.pay_password_forget_note_ll);
		issue_ll = (LinearLayout) findViewById(R.id.pay_password_forget_issue_ll);

		note_ll.setOnClickListener(this);
		issue_ll.setOnClickListener(this);
	}

	/**
	 * Row handler registered in initView; each case picks a popup or the next screen from the
	 * profile field that route depends on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_password_forget_note_ll:
			// An empty string counts as "no phone bound", so only a non-empty phone reaches
			// MyForgetUpdatePayPassWordActivity.
			if (GlobalParams.personInfo.getSphone().equals("")) {
				// The anchor v only supplies the window to attach to; the full-size popup is
				// centered over the activity.
				pw_not_bound.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				startActivity(new Intent(this, MyForgetUpdatePayPassWordActivity.class));
			}
			break;
		case R.id.pay_password_forget_issue_ll:
			// Same rule for the question route: an empty first security question shows the setup
			// prompt instead of MyForgetPayPassWordIssueActivity.
			if (GlobalParams.personInfo.getNsecret_question1().equals("")) {
				pw_notsetting.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			} else {
				startActivity(new Intent(this, MyForgetPayPassWordIssueActivity.class));

			}
			break;
		}
	}

	// 还未绑定手机号
	private void initPwNotbound() {
		// Inflated without a parent so the popup window becomes the view's only container.
		v_not_bound = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		// FILL_PARENT in both directions makes the popup cover the whole window, like a modal
		// overlay.
		pw_not_bound = new PopupWindow(v_not_bound, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Focusable lets the popup take key input; with outside touch off, the two buttons are the
		// intended way to close it.
		pw_not_bound.setFocusable(true);
		pw_not_bound.setOutsideTouchable(false);
		pw_not_bound.setBackgroundDrawable(new BitmapDrawable());
		not_bound_content = (TextView) v_not_bound.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		not_bound_content.setText("还未绑定手机号,无法使用此功能!");
		not_bound_cancel = (TextView) v_not_bound.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		not_bound_binding = (TextView) v_not_bound.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		not_bound_binding.setText("立即绑定");
		not_bound_binding.setTextColor(getResources().getColor(R.color.common_tone));
		not_bound_cancel.setOnClickListener(Onclick);
		not_bound_binding.setOnClickListener(Onclick);

	}

	// 还未设置密保问题
	private void initPwNotSetting() {
		// A second, separate inflation is needed because one view instance cannot back two popups
		// at once.
		v_notsetting = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_notsetting = new PopupWindow(v_notsetting, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		pw_notsetting.setFocusable(true);
		pw_notsetting.setOutsideTouchable(false);
		pw_notsetting.setBackgroundDrawable(new BitmapDrawable());
		notsetting_content = (TextView) v_notsetting.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		notsetting_content.setText("还未设置密保问题,无法使用此功能");
		notsetting_cancel = (TextView) v_notsetting.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		notsetting_setting = (TextView) v_notsetting.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		notsetting_setting.setText("立即设置");
		notsetting_cancel.setTextColor(getResources().getColor(R.color.common_tone));
		notsetting_setting.setOnClickListener(settingClick);
		notsetting_cancel.setOnClickListener(settingClick);
	}

}
