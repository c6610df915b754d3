/*
 * Builds the screen for changing an order's receipt evaluation picture. `onCreate` loads the
 * layout, wires the page's click targets, then prepares two full-screen popups: one offering
 * picture sources and one holding a fixed success notice. A single `onClick` dispatches by view id
 * for both the page and the popup buttons, because each popup's buttons register this activity as
 * their listener. Tapping the add icon opens the source popup, and the popup buttons close their
 * own popup.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * @describe 描述：修改收货图活动类
 */
public class MyUpdateReceivingPictuerActivity extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private TextView picture_tv;// 查看已提交图片
	private LinearLayout look_ll;
	private ImageView select_iv;
	private GridView select_gv;
	private TextView confirm_tv;

	private PopupWindow pw_select;
	private View v_select;// 选择图片
	private TextView select_take;
	private TextView select_picture;
	private TextView select_cancel;

	private PopupWindow pw_success;
	private View v_success;// 保存成功
	private TextView success_content;
	private TextView success_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_update_receiving_pictuer);
		initView();
		initPwSelect();
		initPwSuccess();
	}

	/**
	 * @describe 描述：初始化页面
	 */
	private void initView() {
		titleview = (TitleView) findViewById(R.id.update_receiving_picture_titleview);
		titleview.setTitleText("修改收货评价图");
		look_ll = (LinearLayout) findViewById(R.id.update_receiving_picture_look_ll);
		select_iv = (ImageView) findViewById(R.id.update_receiving_picture_select_iv);
		select_gv = (GridView) findViewById(R.id.update_receiving_picture_select_gv);
		confirm_tv = (TextView) findViewById(R.id.update_receiving_picture_confirm_tv);
		
		// Its text comes from the shared `GlobalParams.SM_ORDER_SHPJT`, which must be non-null
		// here because `equals` is called on it directly.
		picture_tv = (TextView) findViewById(R.id.submit_picture_tv);
		// 已有收货评价图时显示，否则隐藏
		if(!GlobalParams.SM_ORDER_SHPJT.equals("")){
			picture_tv.setVisibility(View.VISIBLE);
			picture_tv.setText(GlobalParams.SM_ORDER_SHPJT);
		}else{
			picture_tv.setVisibility(View.GONE);
		}
		
		// All three targets route to the same `onClick`, which tells them apart by view id.
		look_ll.setOnClickListener(this);
		select_iv.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_receiving_picture_look_ll:// 查看已提交图片
			// Opens the image pager with no extras, so whatever it shows is not passed from this
			// screen.
			startActivity(new Intent(this,com.quanolin.zuozuojie.photoview.ImagePagerActivity.class));
			break;
		case R.id.update_receiving_picture_select_iv:// 添加按钮
			// `v` only supplies the window token; the full-screen popup is placed with center
			// gravity at the given x/y offsets.
			pw_select.showAtLocation(v, Gravity.CENTER, -2, -2);
			break;
		case R.id.update_receiving_picture_confirm_tv:// 确定
			break;

		// 选择图片
		case R.id.pw_select_picture_take_tv:// 拍照
			break;
		case R.id.pw_select_picture_select_tv:// 从相册选择
			// Both the album and cancel buttons just close the source popup.
			pw_select.dismiss();
			break;
		case R.id.pw_select_picture_cancel_tv:// 取消
			pw_select.dismiss();
			break;
		case R.id.pw_iknow_tv:// 知道了
			// This id belongs to the success popup's button, so it closes that popup rather than
			// the source one.
			pw_success.dismiss();
			break;
		}
	}

	/**
	 * @describe 描述：初始化选择图片
	 */
	private void initPwSelect() {
		// Inflated with no parent, so the layout root's own size is ignored and the `PopupWindow`
		// size below applies instead.
		v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
		pw_select = new PopupWindow(v_select, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Focusability together with a non-null background lets the popup take key events, so back
		// can close it.
		pw_select.setFocusable(true);
		pw_select.setOutsideTouchable(false);
		pw_select.setBackgroundDrawable(new BitmapDrawable());
		select_take = (TextView) v_select.findViewById(R.id.pw_select_picture_take_tv);
		select_picture = (TextView) v_select.findViewById(R.id.pw_select_picture_select_tv);
		select_cancel = (TextView) v_select.findViewById(R.id.pw_select_picture_cancel_tv);
		select_take.setOnClickListener(this);
		select_picture.setOnClickListener(this);
		select_cancel.setOnClickListener(this);
	}

	/**
	 * @describe 描述：初始化修改成功提示
	 */
	private void initPwSuccess() {
		v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_success = new PopupWindow(v_success, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw_success.setFocusable(true);
		pw_success.setOutsideTouchable(false);
		pw_success.setBackgroundDrawable(new BitmapDrawable());
		success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
		// The notice text is set once here and reused each time the popup is shown.
		success_content.setText("修改收货评价图成功，请等待商家审核！");
		success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
		success_ok.setOnClickListener(this);
	}
}
