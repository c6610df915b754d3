/*
 * Shows a list of shipping addresses, where each row has controls to make the address the default,
 * delete it, or edit it. Tapping the default icon or confirming the delete popup starts a
 * background thread that calls MyData and reports back through the inner handler. The click
 * listener stores pkid (and selectItem for deletes) in fields before that thread starts, and the
 * thread reads those fields. The inner handler shows a toast, and after a success it sends 111 to
 * the caller's handler so the owning screen refreshes. Edit opens MyUpdateAddressActivity with the
 * row's fields as extras.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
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

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyUpdateAddressActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址_Lv适配器
 */
public class SelectAddressLvAdapter extends BaseAdapter {

	private Activity act;
	private LayoutInflater inflater = null;
	private List<AddressInfo> list;
	/**
	 * Row index of the most recent delete tap; a delete request captures this index when it starts
	 * and a successful reply removes the row at the captured index.
	 */
	private int selectItem = 0;
	private PopupWindow pwDelect;
	private TextView delect_cancel_tv, delect_confirm_tv, delect_ms_tv;
	private View vDelect;
	private CommonJsonResult result;
	private String pkid = "";
	private Handler mHandler;
	private MyData data;
	/**
	 * Reply from the last delete request, kept in a field so the handler can show its message on
	 * failure.
	 */
	private CommonJsonResult delect_address;
	public static final int SET_DEFAULT_SUCCESSS = 1;
	public static final int SET_DEFAULT_FALLS = 2;

	/**
	 * act is assigned before initPwDelect runs because that method inflates through act.
	 */
	public SelectAddressLvAdapter(Activity act, Handler mHandler) {
		this.inflater = LayoutInflater.from(act);
		this.act = act;
		this.list = new ArrayList<AddressInfo>();
		initPwDelect();
		this.mHandler = mHandler;
		data = new MyData();
	}

	/**
	 * Appends to the current list without calling notifyDataSetChanged, so the owner must do that.
	 */
	public void addSubList(List<AddressInfo> list1) {
		this.list.addAll(list1);
	}

	public void clear() {
		if (this.list != null && this.list.size() > 0) {
			this.list.clear();
		}
	}

	public List<AddressInfo> getList() {
		return list;
	}

	public void setList(List<AddressInfo> list) {
		this.list = list;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	public int getSelectItem(){
		return selectItem;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	/**
	 * Returns the position itself, not the AddressInfo, so callers use getList to reach the data.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		private TextView name_tv, phone_tv, address_tv, def_tv;
		private LinearLayout delect_ll, update_ll;
		private ImageView def_iv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_address, null);
			holder = new ViewHolder();
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.select_address_name_tv);
			holder.phone_tv = (TextView) convertView
					.findViewById(R.id.select_address_phone_tv);
			holder.address_tv = (TextView) convertView
					.findViewById(R.id.select_address_tv);
			holder.def_iv = (ImageView) convertView
					.findViewById(R.id.select_address_def_iv);
			holder.def_tv = (TextView) convertView
					.findViewById(R.id.select_address_def_tv);
			holder.delect_ll = (LinearLayout) convertView
					.findViewById(R.id.select_address_delect_ll);
			holder.update_ll = (LinearLayout) convertView
					.findViewById(R.id.select_address_update_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AddressInfo info = list.get(position);
		holder.name_tv.setText(info.getSperson());
		holder.phone_tv.setText(info.getStelphone());
		holder.address_tv.setText(info.getSaddress());
		/* 是否选中设置默认地址 */
		if (info.getSext2().equals("Y")) {
			holder.def_iv.setImageResource(R.drawable.common_select);
			holder.def_tv.setTextColor(act.getResources().getColor(
					R.color.common_tone));
			holder.def_tv.setText("默认地址");
			holder.def_iv.setEnabled(false);
		} else{
			holder.def_iv.setImageResource(R.drawable.common_noselect);
			holder.def_tv.setTextColor(act.getResources().getColor(
					R.color.common_three));
			holder.def_tv.setText("设为默认");
			holder.def_iv.setEnabled(true);
		}
		// Each bind re-tags the row controls with their position so the one shared listener can
		// find the row, even in recycled views.
		holder.delect_ll.setTag(position);
		holder.update_ll.setTag(position);
		holder.def_iv.setTag(position);
		holder.delect_ll.setOnClickListener(onClickListener);
		holder.update_ll.setOnClickListener(onClickListener);
		holder.def_iv.setOnClickListener(onClickListener);
		return convertView;
	}

	/**
	 * 初始化删除地址弹出面
	 */
	private void initPwDelect() {
		vDelect = act.getLayoutInflater().inflate(
				R.layout.pw_common_dialog_box, null, false);
		pwDelect = new PopupWindow(vDelect, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pwDelect.setFocusable(true);
		pwDelect.setOutsideTouchable(false);
		// Gives the popup a non-null background, as setFocusable and outside-touch handling
		// expect.
		pwDelect.setBackgroundDrawable(new BitmapDrawable());
		delect_cancel_tv = (TextView) vDelect
				.findViewById(R.id.pw_common_dialog_box_cancel_tv);
		delect_confirm_tv = (TextView) vDelect
				.findViewById(R.id.pw_common_dialog_box_confirm_tv);
		delect_ms_tv = (TextView) vDelect.findViewById(R.id.pw_common_dialog_box);
		delect_ms_tv.setText("确定要删除收货地址吗?");
		delect_cancel_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwDelect.dismiss();
			}
		});
		delect_confirm_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete thread reads pkid and selectItem as they were set when the delete
				// control was tapped.
				pwDelect.dismiss();
				new Thread(getDelectAddressRunnable).start();
			}
		});
	}

	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		    int i = v.getId();
            if (i == R.id.select_address_def_iv) {//设为默认地址
                // Tags are Integer positions, so they are read back by turning them into a string
                // and parsing.
                pkid = list.get(Integer.parseInt(v.getTag() + "")).getPkid();
                new Thread(setDefaultAddressRunnable).start();
            } else if (i == R.id.select_address_delect_ll) {//删除地址
                // Stores the row index and its pkid before the popup opens, so that confirming
                // deletes this row.
                selectItem = Integer.parseInt(v.getTag() + "");
                pkid = list.get(Integer.parseInt(v.getTag() + "")).getPkid();
                pwDelect.showAtLocation(v, Gravity.CENTER, LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            } else if (i == R.id.select_address_update_ll) {//修改地址
                Intent intent = new Intent(act, MyUpdateAddressActivity.class);
                intent.putExtra("name", list.get(Integer.parseInt(v.getTag() + ""))
                        .getSperson());
                intent.putExtra("phone", list.get(Integer.parseInt(v.getTag() + ""))
                        .getStelphone());
                intent.putExtra("address", list.get(Integer.parseInt(v.getTag() + ""))
                        .getSaddress());
                intent.putExtra("smailid", list.get(Integer.parseInt(v.getTag() + ""))
                        .getSmailid());
                intent.putExtra("sext2", list.get(Integer.parseInt(v.getTag() + ""))
                        .getSext2());
                intent.putExtra("sext3", list.get(Integer.parseInt(v.getTag() + ""))
                        .getSext3());
                intent.putExtra("pkid", list.get(Integer.parseInt(v.getTag() + ""))
                        .getPkid());
                act.startActivity(intent);
            }
		}
	};

	/**
	 * This handler is tied to the looper of the thread that constructs the adapter, so list
	 * changes and toasts happen there and not on the worker threads.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_DEFAULT_SUCCESSS://设置默认地址成功
				ToastUtil.showToast(act, "设置默认地址成功");
				// 通知页面刷新列表
				mHandler.sendEmptyMessage(111);
				break;
			case SET_DEFAULT_FALLS://设置默认地址失败
				ToastUtil.showToast(act, result != null ? result.getMsg() : "设置默认地址失败");
				break;
			case HandlerKeys.COMMON_REQUEST_SUCCESS://删除地址成功
				ToastUtil.showToast(act, "删除地址成功");
				// arg1 is the index captured when the delete thread started, and the int overload
				// removes by index. For example, deleting row 2 of 4 removes index 2 and leaves 3
				// rows.
				list.remove(msg.arg1);
				// 通知页面刷新列表
				mHandler.sendEmptyMessage(111);
				break;
			case HandlerKeys.COMMON_REQUEST_FAILD://删除地址失败
				ToastUtil.showToast(act, delect_address != null ? delect_address.getMsg() : "删除地址失败");
				break;
			// COMMON_CONNECT_NETWORK_FAILD, which both runnables send when there is no network,
			// lands here and shows nothing.
			default:
				break;
			}
		};
	};

	/* 设置默认地址 */
	Runnable setDefaultAddressRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(act)) {
					// The pkid read here is the last one stored by the click listener.
					if (data.setDefaultAddress(pkid)) {
						handler.sendEmptyMessage(SET_DEFAULT_SUCCESSS);
					} else {
						handler.sendEmptyMessage(SET_DEFAULT_FALLS);
					}
				} else {
					// 无网络
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			} catch (Exception e) {
				Log.v("设置默认地址失败", e.toString());
				// Any exception during the request is reported the same way as a rejected request.
				handler.sendEmptyMessage(SET_DEFAULT_FALLS);
			}
		}
	};

	/* 删除地址 */
	Runnable getDelectAddressRunnable = new Runnable() {
		@Override
		public void run() {
			// Copies selectItem at thread start, so a later delete tap does not change which row
			// this reply removes.
			int item = selectItem;
			try {
				if (NetWorkHelper.isNetworkAvailable(act)) {
					delect_address = data.delectAddress(pkid);
					// Only a success value of "Y" counts as deleted. A null reply throws, and the
					// catch below reports it as a failure.
					if (delect_address.getSuccess().equals("Y")) {
						handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, item, 0).sendToTarget();
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				} else {
					// 无网络
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			} catch (Exception e) {
				Log.v("删除地址失败", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

}
