/*
 * A list adapter that shows one row per entry of a fixed order-number array and wires each row's
 * action buttons to one shared click listener. That listener starts an activity or opens one of
 * two full-screen confirmation popups. Both popups are built once in the constructor from the same
 * layout, differing only in their message and in the listener attached to their buttons. Each
 * popup's listener closes its own popup on either button; on confirm it then asks PopupWindowUtil
 * to open pw_load anchored at the activity's focused view.
 */
package com.quanolin.zuozuojie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MySubmitReceivingPictuerActivity;
import com.quanolin.zuozuojie.activity.MyViewImagectivity;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

public class VaildatedLvAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private Activity act = null;
	/**
	 * Drives both getCount and the number text in getView, so its one element yields exactly one
	 * row, showing "123" at position 0.
	 */
	private String[] orderNunber = {"123"};
	/**
	 * Kept as fields so the popup button listeners, which run long after construction, can dismiss
	 * the same instances the row listener opened.
	 */
	private PopupWindow pw_refuse,pw_confirm;
	private PopupWindow pw_load;
	private PopupWindowUtil pu;
	private View v_refuse,v_confirm;
	private TextView content_tv,cancel,confirm;
	private TextView confirm_content_tv,confirm_cancel,confirm_confirm;


	/**
	 * The order matters: act and pu must be set before the two init calls, which inflate through
	 * act and attach listeners that later call pu.
	 */
	public VaildatedLvAdapter(Activity act) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		pu = new PopupWindowUtil(act);
		initPwRefuse();
		initPwConfirm();
	}

	@Override
	public int getCount() {

		// Positions handed to getView run from 0 to length minus one, which keeps the array lookup
		// in getView within bounds.
		return orderNunber.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the boxed position itself rather than any row data; callers get an Integer equal
		// to the index.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses the ViewHolder pattern: the findViewById lookups and listener wiring run only when
		// the list has no recycled row to offer, and reused rows get their cached holder back from
		// the tag.
		Holder holder = null;
		if (convertView == null) {
			// With no parent passed, the inflated row is not attached here; the ListView attaches
			// it after getView returns.
			convertView = inflater.inflate(R.layout.item_vaildated, null);
			holder = new Holder();
			holder.number_tv = (TextView) convertView.findViewById(R.id.item_vaildated_number_tv);
			holder.state_tv = (TextView) convertView.findViewById(R.id.item_vaildated_state_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.item_vaildated_time_tv);
			holder.cause_tv = (TextView) convertView.findViewById(R.id.item_vaildated_cause_tv);
			holder.order_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_iv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.item_vaildated_title_tv);
			holder.payment_tv = (TextView) convertView.findViewById(R.id.item_vaildated_payment_tv);
			holder.return_money_tv = (TextView) convertView.findViewById(R.id.item_vaildated_return_money_tv);
			holder.phone_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_phone_iv);
			holder.computer_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_computer_iv);
			holder.roll_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_roll_iv);
			holder.straight_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_straight_iv);
			holder.search_iv = (ImageView) convertView.findViewById(R.id.item_vaildated_search_iv);
			holder.await_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_await_ll);
			holder.submit_tv = (TextView) convertView.findViewById(R.id.item_vaildated_submit_tv);
			holder.look_tv = (TextView) convertView.findViewById(R.id.item_vaildated_look_tv);
			holder.wait_for_confirmation_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_wait_for_confirmation_ll);
			holder.refuse_tv = (TextView) convertView.findViewById(R.id.item_vaildated_refuse_tv);
			holder.confirm_tv = (TextView) convertView.findViewById(R.id.item_vaildated_confirm_tv);
			holder.the_rights_of_repulse_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_the_rights_of_repulse_ll);
			holder.service_tv = (TextView) convertView.findViewById(R.id.item_vaildated_service_tv);
			holder.apply_for_service_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_apply_for_service_ll);
			holder.looks_tv = (TextView) convertView.findViewById(R.id.item_vaildated_looks_tv);
			holder.merchant_service_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_merchant_service_ll);
			holder.submit_voucher_tv = (TextView) convertView.findViewById(R.id.item_vaildated_submit_voucher_tv);
			holder.to_submit_documents_ll = (LinearLayout) convertView.findViewById(R.id.item_vaildated_to_submit_documents_ll);
			holder.lookss_tv = (TextView) convertView.findViewById(R.id.item_vaildated_lookss_tv);
			holder.complaint_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaint_tv);
			holder.complaints_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaints_tv);
			holder.complaintsss_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaintsss_tv);
			holder.complaintssss_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaintssss_tv);
			holder.complaintsssss_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaintsssss_tv);
			holder.complaintssssss_tv = (TextView) convertView.findViewById(R.id.item_vaildated_complaintssssss_tv);
			holder.update_tv = (TextView) convertView.findViewById(R.id.item_vaildated_update_tv); 
			
			
			// Listeners and tags are set only on first inflation, so a recycled row keeps the
			// position it was created for. The shared listener dispatches by view id and never
			// reads these tags.
			holder.submit_tv.setOnClickListener(onClickListener);
			holder.submit_tv.setTag(position);
			holder.look_tv.setOnClickListener(onClickListener);
			holder.look_tv.setTag(position);
			holder.refuse_tv.setOnClickListener(onClickListener);
			holder.refuse_tv.setTag(position);
			holder.confirm_tv.setOnClickListener(onClickListener);
			holder.confirm_tv.setTag(position);
			holder.service_tv.setOnClickListener(onClickListener);
			holder.service_tv.setTag(position);
			holder.looks_tv.setOnClickListener(onClickListener);
			holder.looks_tv.setTag(position);
			holder.submit_voucher_tv.setOnClickListener(onClickListener);
			holder.submit_voucher_tv.setTag(position);
			holder.lookss_tv.setOnClickListener(onClickListener);
			holder.lookss_tv.setTag(position);
			holder.complaint_tv.setOnClickListener(onClickListener);
			holder.complaint_tv.setTag(position);
			holder.complaints_tv.setOnClickListener(onClickListener);
			holder.complaints_tv.setTag(position);
			holder.complaintsss_tv.setOnClickListener(onClickListener);
			holder.complaintsss_tv.setTag(position);
			holder.complaintssss_tv.setOnClickListener(onClickListener);
			holder.complaintssss_tv.setTag(position);
			holder.complaintsssss_tv.setOnClickListener(onClickListener);
			holder.complaintsssss_tv.setTag(position);
			holder.complaintssssss_tv.setOnClickListener(onClickListener);
			holder.complaintssssss_tv.setTag(position);
			holder.update_tv.setOnClickListener(onClickListener);
			holder.update_tv.setTag(position);
			// Storing the holder on the row is what lets the else branch recover all cached child
			// views without another lookup.
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// The only per-row binding, run for new and recycled rows alike, so a reused row always
		// shows the number for its current position.
		holder.number_tv.setText(orderNunber[position]);
		return convertView;
	}
	
	/**
	 * Caches every child view of one row so binding a recycled row costs no findViewById calls.
	 */
	public class Holder{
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
		private LinearLayout await_ll;
		private TextView submit_tv;
		private TextView look_tv;
		private LinearLayout wait_for_confirmation_ll;
		private TextView refuse_tv;
		private TextView confirm_tv;
		private LinearLayout the_rights_of_repulse_ll;
		private TextView service_tv;
		private LinearLayout apply_for_service_ll;
		private TextView looks_tv;
		private LinearLayout merchant_service_ll;
		private TextView submit_voucher_tv;
		private LinearLayout to_submit_documents_ll;
		private TextView lookss_tv;
		private TextView complaint_tv;
		private TextView complaints_tv;
		private TextView complaintsss_tv;
		private TextView complaintssss_tv;
		private TextView complaintsssss_tv;
		private TextView complaintssssss_tv;
		private TextView update_tv;
		
	}
	
	/**
	 * Every row shares the same child ids, so this switch picks an action by button type only and
	 * cannot tell which row was tapped. Buttons wired above but not listed here fall to default
	 * and do nothing.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_vaildated_submit_tv: //提交凭证或图片
				act.startActivity(new Intent(act, MySubmitReceivingPictuerActivity.class));				
				break;
			case R.id.item_vaildated_look_tv: //查看提交的凭证或图片
				act.startActivity(new Intent(act, MyViewImagectivity.class));
				break;
			case R.id.item_vaildated_refuse_tv://拒绝维权对话框
				// The tapped button is passed as the anchor view for the refuse popup.
				pu.OpenNewPopWindow(pw_refuse, v);
				break;
			case R.id.item_vaildated_confirm_tv://确认维权对话框
				pu.OpenNewPopWindow(pw_confirm, v);
				break;

			default:
				break;
			}
			
		}
	};
	
//	初始化对话框1		
		@SuppressLint("InflateParams")
		private void initPwRefuse() {
			// Inflated with no root and not attached, so the PopupWindow becomes the sole owner of
			// this view tree.
			v_refuse = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
			// MATCH_PARENT in both directions makes the popup cover the whole window, acting as a
			// modal dialog.
			pw_refuse = new PopupWindow(v_refuse, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			pw_refuse.setFocusable(true);
			pw_refuse.setOutsideTouchable(false);
			// On older Android releases a focusable PopupWindow needs a background drawable before
			// the back key or touches can dismiss it. Here outside touches are turned off above.
			pw_refuse.setBackgroundDrawable(new BitmapDrawable());
			content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
			content_tv.setText("确定要拒绝维权此订单吗？拒绝后，您可以申请客服介入处理！");
			cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
			confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
			// Both buttons share pwOnclick, which tells them apart by view id. Since both popups
			// use the same layout ids, the attached listener is what decides which popup gets
			// dismissed.
			cancel.setOnClickListener(pwOnclick);
			confirm.setOnClickListener(pwOnclick);
		}
		
		
//	初始化对话框2	
		private void initPwConfirm() {
			// A second, separate inflation is needed because a View can have only one parent, so
			// the two popups cannot share one tree.
			v_confirm = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
			pw_confirm = new PopupWindow(v_confirm, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			pw_confirm.setFocusable(true);
			pw_confirm.setOutsideTouchable(false);
			pw_confirm.setBackgroundDrawable(new BitmapDrawable());
			confirm_content_tv = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
			// Only the message differs from the refuse popup; the button views come from the same
			// layout ids.
			confirm_content_tv.setText("确定要确认维权此订单吗？\n确认后，此订单将维权成功！");
			confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
			confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
			confirm_cancel.setOnClickListener(confirmOnclick);
			confirm_confirm.setOnClickListener(confirmOnclick);
		}
		
		/**
		 * Handles the two buttons of the confirm popup. Cancel only closes it; confirm closes it
		 * and then opens pw_load.
		 */
		OnClickListener confirmOnclick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.pw_cancel_and_confirm_cancel_tv://确认维权取消
					pu.DismissPopWindow(pw_confirm);
					break;
				case R.id.pw_cancel_and_confirm_confirm_tv://确认维权确定
					pu.DismissPopWindow(pw_confirm);
					// The anchor is whatever view currently has focus in the activity, not the
					// button that was tapped, since that button sits inside the popup just
					// dismissed.
					pu.OpenNewPopWindow(pw_load, act.getCurrentFocus());
					break;
				default:
					break;
				}
				
			}
		};
		
		
		/**
		 * Mirror of confirmOnclick for the refuse popup: cancel closes it, confirm closes it and
		 * then opens pw_load anchored at the activity's focused view.
		 */
		OnClickListener pwOnclick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.pw_cancel_and_confirm_cancel_tv://拒绝维权取消
					pu.DismissPopWindow(pw_refuse);
					break;
				case R.id.pw_cancel_and_confirm_confirm_tv://拒绝维权确定
					pu.DismissPopWindow(pw_refuse);
					pu.OpenNewPopWindow(pw_load, act.getCurrentFocus());
					break;
				default:
					break;
				}
			}
		};
}
