/*
 * Shows a list of rights-protection orders, one row per entry of a fixed in-class array of order
 * numbers, and hands every row's action buttons to one shared click listener. That listener
 * dispatches on the clicked view's id. Refuse, confirm and delete each open a pre-built
 * full-screen confirmation popup through PopupWindowUtil, while the service and submit-documents
 * buttons start activities. The three popups are built once in the constructor from the same
 * cancel/confirm layout and differ only in message and listener. Pressing confirm in any of them
 * dismisses it and then opens the pw_load window through the same helper.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyApplyForServiceActivity;
import com.quanolin.zuozuojie.activity.MySubmitDocuments;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

/**
 * 我的---权益中心
 */
public class TheRightsOfLvAdapter extends BaseAdapter {
	/**
	 * Kept from the constructor so getView can inflate rows without looking up a new inflater each
	 * time.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Host activity, used to inflate popup content and to start the service and submit-documents
	 * activities.
	 */
	private Activity act = null;
	// 权益订单NO
	private String[] orderNunber = { "123" };

	public TheRightsOfLvAdapter(Activity act) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		// Every popup open and dismiss goes through this one helper. The listener fields attached
		// by the three init calls below are instance field initializers, which Java runs before
		// this constructor body, so they are already non-null here.
		pu = new PopupWindowUtil(act);
		// 初始化权益订单拒绝窗口
		initPwRefuse();
		// 初始化权益订单确认窗口
		initPwConfirm();
		// 初始化权益订单删除窗口
		initPwDelect();
	}

	@Override
	public int getCount() {
		// One row per array entry; with the single entry "123" the list shows exactly one row.
		return orderNunber.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself rather than the order number; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// View-holder pattern: inflate and look up the child views only when there is no recycled
		// row. The holder is stored in the row's tag and read back on reuse.
		if (convertView == null) {
			// Inflated with a null parent; the ListView attaches the returned view itself.
			convertView = inflater.inflate(R.layout.item_the_rights_of, null);
			holder = new Holder();
			holder.number_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_number_tv);
			holder.state_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_state_tv);
			holder.time_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_time_tv);
			holder.cause_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_cause_tv);
			holder.order_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_order_iv);
			holder.title_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_title_tv);
			holder.payment_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_payment_tv);
			holder.return_money_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_return_money_tv);
			holder.phone_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_phone_iv);
			holder.computer_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_computer_iv);
			holder.roll_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_roll_iv);
			holder.straight_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_straight_iv);
			holder.search_iv = (ImageView) convertView
					.findViewById(R.id.item_the_rights_of_search_iv);
			holder.confirmation_ll = (LinearLayout) convertView
					.findViewById(R.id.item_the_rights_of_confirmation_ll);
			holder.refuse_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_refuse_tv);
			holder.confirm_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_confirm_tv);
			holder.repulse_ll = (LinearLayout) convertView
					.findViewById(R.id.item_the_rights_of_repulse_ll);
			holder.service_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_service_tv);
			holder.apply_of_ll = (LinearLayout) convertView
					.findViewById(R.id.item_the_rights_of_apply_of_ll);
			holder.looks_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_looks_tv);
			holder.apply_of_service_ll = (LinearLayout) convertView
					.findViewById(R.id.item_the_rights_of_apply_of_service_ll);
			holder.submit_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_submit_tv);
			holder.delect_ll = (LinearLayout) convertView
					.findViewById(R.id.item_the_rights_of_delect_ll);
			holder.delect_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_delect_tv);
			holder.complaint_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_complaint_tv);
			holder.complaints_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_complaints_tv);
			holder.complaintss_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_complaintss_tv);
			holder.complaintsss_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_complaintsss_tv);
			holder.complaintssss_tv = (TextView) convertView
					.findViewById(R.id.item_the_rights_of_complaintssss_tv);

			// Every action view shares one listener, which tells them apart by view id. The
			// position tag is recorded only when the row is first created, and onClick does not
			// read it.
			holder.refuse_tv.setOnClickListener(onClickListener);// 拒绝维权
			holder.refuse_tv.setTag(position);
			holder.confirm_tv.setOnClickListener(onClickListener);// 确认维权
			holder.confirm_tv.setTag(position);
			holder.service_tv.setOnClickListener(onClickListener);// 申请客服介入
			holder.service_tv.setTag(position);
			holder.looks_tv.setOnClickListener(onClickListener);// 客服进度查看
			holder.looks_tv.setTag(position);
			holder.submit_tv.setOnClickListener(onClickListener);// 提交维权资料给客服
			holder.submit_tv.setTag(position);
			holder.delect_tv.setOnClickListener(onClickListener);// 删除维权订单
			holder.delect_tv.setTag(position);
			holder.complaint_tv.setOnClickListener(onClickListener);
			holder.complaint_tv.setTag(position);
			holder.complaints_tv.setOnClickListener(onClickListener);
			holder.complaints_tv.setTag(position);
			holder.complaintss_tv.setOnClickListener(onClickListener);
			holder.complaintss_tv.setTag(position);
			holder.complaintsss_tv.setOnClickListener(onClickListener);
			holder.complaintsss_tv.setTag(position);
			holder.complaintssss_tv.setOnClickListener(onClickListener);
			holder.complaintssss_tv.setTag(position);
			convertView.setTag(holder);
		} else {
			// Reused row: the child views were already found and wired when it was created, so
			// only the per-position text below is rebound.
			holder = (Holder) convertView.getTag();
		}
		// Only the order number is bound per position; every other view keeps whatever the row
		// layout defines.
		holder.number_tv.setText(orderNunber[position]);
		return convertView;
	}

	/**
	 * Caches a row's child views so getView can rebind a recycled row without calling findViewById
	 * again.
	 */
	public class Holder {
		private TextView number_tv;
		private TextView state_tv;
		private TextView time_tv;
		private TextView cause_tv;
		private ImageView order_iv;
		private TextView title_tv;
		private TextView payment_tv;
		private TextView return_money_tv;
		private ImageView phone_iv;
		private ImageView computer_iv;
		private ImageView roll_iv;
		private ImageView straight_iv;
		private ImageView search_iv;
		// --------拒绝 确认
		private LinearLayout confirmation_ll;
		private TextView refuse_tv;
		private TextView confirm_tv;
		// --------拒绝 申请客服介入
		private LinearLayout repulse_ll;
		private TextView service_tv;
		// --------已申请维权 客服进度查看
		private LinearLayout apply_of_ll;
		private TextView looks_tv;
		// --------申请客服介入 提交相关资料
		private LinearLayout apply_of_service_ll;
		private TextView submit_tv;
		// --------维权关闭删除
		private LinearLayout delect_ll;
		private TextView delect_tv;

		private TextView complaintsssss_tv;

		private TextView complaint_tv;
		private TextView complaints_tv;
		private TextView complaintss_tv;
		private TextView complaintsss_tv;
		private TextView complaintssss_tv;
	}

	/**
	 * Branches on the clicked view's id. The refuse, confirm and delete cases pass the pressed
	 * button to the helper together with their popup window.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_the_rights_of_refuse_tv:// 拒绝维权
				pu.OpenNewPopWindow(pw_refuse, v);
				break;
			case R.id.item_the_rights_of_confirm_tv:// 直接确认维权
				pu.OpenNewPopWindow(pw_confirm, v);
				break;
			case R.id.item_the_rights_of_service_tv:// 申请客服介入
				// Started with no extras, so the service activity receives nothing about which row
				// was pressed.
				act.startActivity(new Intent(act, MyApplyForServiceActivity.class));
				
				break;
			// The progress button is wired up but its case takes no action.
			case R.id.item_the_rights_of_looks_tv:// 客服进度查看
				break;
			case R.id.item_the_rights_of_submit_tv:// 提交维权资料给客服
				act.startActivity(new Intent(act, MySubmitDocuments.class));
				break;
			case R.id.item_the_rights_of_delect_tv:// 删除维权
				pu.OpenNewPopWindow(pw_delect, v);
				break;
			}
		}
	};

	/**
	 * Content views and buttons of the three popups. Each one gets its own inflated copy of the
	 * shared layout, so these fields point into separate view trees.
	 */
	private View v_refuse;
	private TextView content_tv;
	private TextView refuse_cancel;
	private TextView refuse_confirm;
	private View v_confirm;
	private TextView confirm_content_tv;
	private TextView confirm_cancel;
	private TextView confirm_confirm;
	private View v_delect;
	private TextView delect_content_tv;
	private TextView delect_cancel;
	private TextView delect_confirm;
	// 订单拒绝窗口
	private PopupWindow pw_refuse;
	// 订单确认窗口
	private PopupWindow pw_confirm;
	// 订单删除窗口
	private PopupWindow pw_delect;
	// 载入窗口
	private PopupWindow pw_load;
	private PopupWindowUtil pu;

	// 订单拒绝 窗口初始化
	private void initPwRefuse() {
		// Inflated with no root and attachToRoot false, so the view stays detached until the
		// PopupWindow shows it.
		v_refuse = act.getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		// The popup fills the window, so the dialog layout covers the screen behind it.
		pw_refuse = new PopupWindow(v_refuse, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes input while it is shown. Outside touches are set not to
		// dismiss it.
		pw_refuse.setFocusable(true);// 可获得焦点
		pw_refuse.setOutsideTouchable(false);// 点击外部是否消失
		// An empty BitmapDrawable gives the window a background without drawing anything.
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) v_refuse
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		content_tv.setText("确定要拒绝维权此订单吗？拒绝后，您可以申请客服介入处理！");
		refuse_cancel = (TextView) v_refuse
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm = (TextView) v_refuse
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		// Both buttons share one listener, which tells them apart by their layout ids. The ids are
		// the same in all three popups, which is why each popup needs a listener of its own.
		refuse_cancel.setOnClickListener(refuseOnclick);
		refuse_confirm.setOnClickListener(refuseOnclick);
	}

	// 订单确认 窗口初始化
	private void initPwConfirm() {
		// Built the same way as the refuse popup; only the message and the listener differ.
		v_confirm = act.getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		pw_confirm = new PopupWindow(v_confirm, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_confirm.setFocusable(true);// 可获得焦点
		pw_confirm.setOutsideTouchable(false);// 点击外部是否消失
		pw_confirm.setBackgroundDrawable(new BitmapDrawable());
		confirm_content_tv = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		confirm_content_tv.setText("确定要确认维权此订单吗？\n确认后，此订单将维权成功！");
		confirm_cancel = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		confirm_confirm = (TextView) v_confirm
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		confirm_cancel.setOnClickListener(confirmOnclick);
		confirm_confirm.setOnClickListener(confirmOnclick);
	}

	// 订单删除 窗口初始化
	private void initPwDelect() {
		// Built the same way as the refuse popup; only the message and the listener differ.
		v_delect = act.getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		pw_delect = new PopupWindow(v_delect, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_delect.setFocusable(true);// 可获得焦点
		pw_delect.setOutsideTouchable(false);// 点击外部是否消失
		pw_delect.setBackgroundDrawable(new BitmapDrawable());
		delect_content_tv = (TextView) v_delect
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		delect_content_tv.setText("确定要删除订单吗？\n删除后不可恢复，请谨慎操作！");
		delect_cancel = (TextView) v_delect
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		delect_confirm = (TextView) v_delect
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		delect_cancel.setOnClickListener(delectOnclick);
		delect_confirm.setOnClickListener(delectOnclick);
	}

	// 订单拒绝 点击事件
	View.OnClickListener refuseOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cancel only closes the popup. Confirm closes it first and then opens pw_load
			// anchored on the pressed button, so the two overlays are not stacked.
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_refuse);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pu.DismissPopWindow(pw_refuse);
				pu.OpenNewPopWindow(pw_load, v);
				break;
			}

		}
	};

	// 订单确认 点击事件
	View.OnClickListener confirmOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same dispatch as the refuse listener, applied to the confirm popup.
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_confirm);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pu.DismissPopWindow(pw_confirm);
				pu.OpenNewPopWindow(pw_load, v);
				break;
			}

		}
	};

	// 订单删除 点击事件
	View.OnClickListener delectOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same dispatch as the refuse listener, applied to the delete popup.
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_delect);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				pu.DismissPopWindow(pw_delect);
				pu.OpenNewPopWindow(pw_load, v);
				break;
			}

		}
	};



}
