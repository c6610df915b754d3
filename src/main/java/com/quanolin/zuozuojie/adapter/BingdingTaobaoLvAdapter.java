/*
 * Drives a list of bound shopping accounts and the popups that act on each row: unbinding with a
 * payment password, viewing and refreshing a reputation value, viewing or completing profile data,
 * and starting a new binding in the browser. A row click copies the chosen item's pkid and related
 * values into shared fields, then opens a popup or starts a worker thread that reads those fields.
 * Each worker thread calls MyData, stores any result in a field and posts a what-code to the inner
 * handler, which updates popups and toasts on the thread that built the adapter. After an unbind
 * or an update succeeds, what-code 111 goes to the owner's mHandler.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyCompletiondataActivitys;
import com.quanolin.zuozuojie.activity.MyGatheringActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.TaobaoInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come only from the caller through addSubList and clear; the adapter keeps no other source
 * of data.
 */
public class BingdingTaobaoLvAdapter extends BaseAdapter {
	private LayoutInflater inflater=null;
	
 	/**
 	 * Backing rows. An item whose pkid is "add" is drawn as the add-binding row instead of an
 	 * account row.
 	 */
 	private List<TaobaoInfo> list;

	private Activity act = null;

	/**
	 * Each popup is built once in the constructor and reused for every row, so its text views are
	 * refilled before each show.
	 */
	private PopupWindow pw_refuse, pw_cancel, pw_cancel_success, pw_honor, pw_update, pw_data, pw_tips, pw_set;
	private PopupWindowUtil pu;
	private View v_refuse, v_cancel, v_cancel_success, v_honor, v_update, v_data, v_tips, v_set;
	private TextView refuse_cancel, refuse_confirm;
	private TextView cancel_cancel, cancel_confirm;
	private TextView honor_cancel, honor_confirm;
	private ClearEditText et_pwd;
	private PopupWindow pw_load;
	private TextView content_tv, cancel_success_content,cancel_success_iknow;
	private TextView account_tv,name_tv,zhifubao_tv,icard_tv,data_iknow;
	private TextView taobao_name_tv,honor_tv;
	private TextView update_content,update_iknow;
	private TextView tips_content,tips_iknow;
	private TextView set_content,set_cancel,set_confirm;

	private MyData myData;
	private Handler mHandler;
	/**
	 * These values pass from a click to the worker thread or handler that follows it. pkid must be
	 * set before a thread starts, and a second click before the first thread ends overwrites it.
	 */
	private String pwd,pkid,cancel_msg,taobao_name,real_name,tb_level;//清理帐号时传递的密码,淘宝帐号id,和取消绑定时是否返回
	/**
	 * True when the profile screen is opened to resubmit data ("R" rows and the update button);
	 * false for a first completion.
	 */
	private boolean is_afresh;
	/**
	 * Written on a worker thread and read by the handler only after ISIN_SUCCESS, which is posted
	 * just when this is non-null.
	 */
	CommonJsonResult isin_commonResult;//判断是否进入补全资料信息
	CommonJsonResult updatetbh_commonResult;//更新淘宝号的结果

	/**
	 * Must run on a thread with a Looper, because the inner handler field is created with the
	 * no-argument Handler constructor and binds to the current thread's Looper.
	 */
	public BingdingTaobaoLvAdapter(Activity act,Handler mHandler) {
		// 创建布局加载器
		inflater = LayoutInflater.from(act);
		this.act =act;
		
		this.list = new ArrayList<TaobaoInfo>();
		
		this.mHandler = mHandler;
		
		pu = new PopupWindowUtil(act);
		pw_load = pu.loading();
		myData = new MyData();
		
		// Java assigns the listener fields before the constructor body runs, so each init method
		// can attach non-null listeners here.
		initPwCancel();
		initPwCancelSuccess();
		initPwHonor();
		initUpdate();
		initPwData();
		initPwRefuse();
		initTips();
		initSet();
	}
	
	/**
	 * 添加数据的方法
	 */
	public void addSubList(List<TaobaoInfo> list){
		// Appends without notifying; the caller must call notifyDataSetChanged so the ListView
		// redraws.
		this.list.addAll(list);
		
	}
	/**
	 * 清空数据的方法
	 */
	public void clear(){
		// With an empty list the call does nothing.
		if (list!=null) {
			if (list.size()>0) {
				list.clear();
			}
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the TaobaoInfo. Listeners look items up through the
		// position tag instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TaobaoInfo taobaoInfo = list.get(position);
		Holder holder = null;
		Holder1 holder1=null;
		// The add row and the account row use different layouts and holder types, chosen by the
		// pkid marker "add".
		if (taobaoInfo.getPkid().equals("add")) {
			view = inflater.inflate(R.layout.item_bingding_taobao_add, null);
			holder1 = new Holder1();
			holder1.add_ll= (LinearLayout) view.findViewById(R.id.bingding_taobao_ll);
			holder1.add_ll.setOnClickListener(onClickListener);
			// The position tag lets the shared onClickListener find the clicked row in list.
			holder1.add_ll.setTag(position);
		}else {
			view = inflater.inflate(R.layout.item_bingding_taobao, null);
			holder = new Holder();
			holder.name_tv = (TextView) view.findViewById(R.id.item_bingding_taobao_name_tv);
			holder.cancel_ll = (LinearLayout) view.findViewById(R.id.item_bingding_taobao_cancel_ll);
			holder.reputation_ll = (LinearLayout) view.findViewById(R.id.item_bingding_taobao_reputation_ll);
			holder.reputation_tv = (TextView) view.findViewById(R.id.item_bingding_taobao_reputation_tv);
			holder.data_ll = (LinearLayout) view.findViewById(R.id.item_bingding_taobao_data_ll);
			holder.data_tv = (TextView) view.findViewById(R.id.item_bingding_taobao_data_tv);
			holder.updata_ll= (LinearLayout) view.findViewById(R.id.item_bingding_taobao_updata_ll);
			holder.updata_tv= (TextView) view.findViewById(R.id.item_bingding_taobao_updata_tv);
			holder.cancel_ll.setOnClickListener(onClickListener);
			// All four buttons share onClickListener; it tells them apart by view id and reads the
			// item through this position tag.
			holder.cancel_ll.setTag(position);
			holder.reputation_ll.setOnClickListener(onClickListener);
			holder.reputation_ll.setTag(position);
			holder.data_ll.setOnClickListener(onClickListener);
			holder.data_ll.setTag(position);
			holder.updata_ll.setOnClickListener(onClickListener);
			holder.updata_ll.setTag(position);
			view.setTag(holder);
			//判断更新信息是否显示
			if (taobaoInfo.getIs_more().equals("Y")) {
				holder.updata_ll.setVisibility(View.VISIBLE);
			}else {
				holder.updata_ll.setVisibility(View.GONE);

			}
			//判断补充资料按钮的状态
				switch (taobaoInfo.getIs_more()) {
					case "Y":
						holder.data_tv.setText("查看资料");
						break;
					case "R":
						holder.data_tv.setText("重新提交");
						break;
					default:
						holder.data_tv.setText("补全资料");
						break;
				}
			//判断信用按钮中的状态
			switch (taobaoInfo.getSprestige()) {
			case "":
				holder.reputation_tv.setText("获取信誉中");
				break;
			default:
				holder.reputation_tv.setText("查看信誉");
				break;
			}

			
			holder.name_tv.setText(taobaoInfo.getStaobao_name());
		}

		return view;
	}

	/**
	 * Handles the shared cancel-and-confirm layout only when it is inflated for pw_refuse. pw_set
	 * uses the same ids but has its own listener.
	 */
	View.OnClickListener pwOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pu.DismissPopWindow(pw_refuse);
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				// Runs the refresh off the UI thread with the pkid stored by the last row click;
				// the result comes back as UPDATEZL_SUCCESS or UPDATEZL_FAILD.
				Thread updateThzNunThread = new Thread(updateThzNunnable);
				updateThzNunThread.start();
				pu.DismissPopWindow(pw_refuse);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Password dialog for unbinding. Cancel also clears the field so the next dialog opens empty.
	 */
	View.OnClickListener cancelOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
	
			switch (v.getId()) {
				case R.id.pw_ppwd_cancel_tv:
					pw_cancel.dismiss();
					et_pwd.setText("");
					break;
				case R.id.pw_ppwd_confirm_tv:
					pwd=et_pwd.getText().toString();

					// An empty password keeps the dialog open and only shows a toast.
					if (pwd==null||pwd.equals("")) {
						ToastUtil.showToast(act, "请输入支付密码");
					}else {
						// pwd is read by cancelTaobaoRunnable after it starts, so it is stored in
						// the field before the thread runs.
						pw_cancel.dismiss();
						Thread cancelThread = new Thread(cancelTaobaoRunnable);
						cancelThread.start();
					}

					break;
				default:
					break;
			}
		}
	};
	View.OnClickListener honorOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.pw_honor_cancel_tv:
					pw_honor.dismiss();

					break;
				case R.id.pw_honor_confirm_tv:
					pw_honor.dismiss();
					// Refreshes the reputation for the pkid stored when the reputation popup was
					// opened.
					Thread updateHonorRunnableThread = new Thread(updateHonorRunnable);
					updateHonorRunnableThread.start();
					break;
				default:
					break;
			}
		}
	};

	
	/**
	 * Both buttons close pw_set; confirm first opens MyGatheringActivity.
	 */
	View.OnClickListener setOnclick = new View.OnClickListener() {
		

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				pw_set.dismiss();
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				Intent intent = new Intent(act,MyGatheringActivity.class);
				act.startActivity(intent);
				pw_set.dismiss();
				break;
			default:
				break;
			}
		}
	};
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Filled with one asterisk per masked id character.
			String star="";
			switch (v.getId()) {
			case R.id.item_bingding_taobao_updata_ll:
				// The update button goes straight to the profile screen as a resubmission, with no
				// server check first.
				pkid=list.get((Integer) v.getTag()).getPkid();
				is_afresh=true;
				taobao_name = list.get((Integer) v.getTag()).getStaobao_name();
				real_name= list.get((Integer) v.getTag()).getSreal_name();
				tb_level=list.get((Integer) v.getTag()).getSprestige();
				Intent intent = new Intent(act,MyCompletiondataActivitys.class);
				intent.putExtra("pkid",pkid);
				intent.putExtra("is_afresh",is_afresh);
				intent.putExtra("taobao_name",taobao_name);
				intent.putExtra("real_name",real_name);
				intent.putExtra("tb_level",tb_level);
				act.startActivity(intent);
				break;
			case R.id.item_bingding_taobao_cancel_ll:
				pkid=list.get((Integer) v.getTag()).getPkid();
				// Only records pkid; the unbind request starts after a password is confirmed in
				// cancelOnclick.
				pu.OpenNewPopWindow(pw_cancel, v);//打开取消绑定的弹出框
				break;
			case R.id.item_bingding_taobao_reputation_ll:
			try {
				pkid=list.get((Integer) v.getTag()).getPkid();
				String sprestige=list.get((Integer) v.getTag()).getSprestige();
				// While the reputation is still being fetched (""), the click does nothing.
				// Exceptions in this branch are dropped without a message.
				switch (sprestige) {
					case "":
						break;

					default:
						taobao_name_tv.setText(list.get((Integer) v.getTag()).getStaobao_name());
						honor_tv.setTextColor(act.getResources().getColor(R.color.common_price));
						honor_tv.setText(list.get((Integer) v.getTag()).getSprestige_status());
						pu.OpenNewPopWindow(pw_honor, v);
						break;
				}
			} catch (Exception e) {
			}	
				break;
			case R.id.item_bingding_taobao_data_ll:
				Log.i("aaaaaaaa","11111");
				// Any exception here, such as a null field on the item, ends in the "incomplete
				// data" toast below.
				try {
					pkid=list.get((Integer) v.getTag()).getPkid();
					tb_level=list.get((Integer) v.getTag()).getSprestige();
					Log.i("aaaaaaaa",list.get((Integer) v.getTag()).getIs_more()+"....");
					// "Y" shows the saved data at once. "R" and any other value first ask the
					// server through isInData whether the profile screen may open.
					switch (list.get((Integer) v.getTag()).getIs_more()) {
						case "Y":
							account_tv.setText(list.get((Integer) v.getTag()).getStaobao_name());
							name_tv.setText(list.get((Integer) v.getTag()).getSreal_name());
							zhifubao_tv.setText(list.get((Integer) v.getTag()).getSzfb_name());
							String id_card=list.get((Integer) v.getTag()).getSid_code();
							//隐藏身份证号码
							for (int i = 0; i < (id_card.length()-2); i++) {
								star =star+ "*";
							}
							id_card=(id_card.substring(0,1)+star+id_card.substring(id_card.length()-1));
							icard_tv.setText(id_card);

							pu.OpenNewPopWindow(pw_data, v);
							break;
						case "R":
							// The loading popup stays up until the handler gets ISIN_SUCCESS or
							// ISIN_FAILD.
							pu.OpenNewPopWindow(pw_load, v);
							is_afresh=true;
							taobao_name = list.get((Integer) v.getTag()).getStaobao_name();
							real_name= list.get((Integer) v.getTag()).getSreal_name();
							// taobao_name, real_name and is_afresh are stored first because the
							// handler puts them into the intent on a "Y" reply.
							Thread isInDataThread = new Thread(isInData);
							isInDataThread.start();
							break;
						default:
							pu.OpenNewPopWindow(pw_load, v);
							is_afresh=false;
							taobao_name = list.get((Integer) v.getTag()).getStaobao_name();
							real_name= list.get((Integer) v.getTag()).getSreal_name();
							Thread isInData1Thread = new Thread(isInData);
							isInData1Thread.start();
							break;
					}
				} catch (Exception e) {
					Log.v("查看资料", e.toString());
					ToastUtil.showToast(act, "资料信息不完整，无法查看");
				}
				break;
			case R.id.bingding_taobao_ll:
				String api = "https://oauth.taobao.com/authorize?response_type=token&client_id="+GlobalParams.SYS_TAOBAO_APPID
						+"&redirect_uri=http://app.binding-demo.example/tboauth/test.aspx?token="+GlobalParams.TOKEN+"&state=1&view=wap";
				for (int i = 0; i <list.size() ; i++) {
						// New bindings are blocked while any bound account still needs data,
						// meaning its is_more is "R" or "". return leaves onClick without opening
						// the browser.
						if (list.get(i).getIs_more().equals("R")||list.get(i).getIs_more().equals("")) {
							cancel_success_content.setText("其他账号未补全资料，无法添加绑定新淘宝账号");
							pu.OpenNewPopWindow(pw_cancel_success ,v);
							return;
						}
					}
					// Opens the authorize URL, built from the app id and current token, in an
					// external app through ACTION_VIEW.
					Uri uri = Uri.parse(api);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					act.startActivity(it);
				
				break;
			case R.id.pw_iknow_tv:
				pw_cancel_success.dismiss();
				break;
			case R.id.pw_data_iknow_tv:
				pw_data.dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 取消绑定淘宝帐号
	 */
	Runnable cancelTaobaoRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				// Without a network, only COMMON_CONNECT_NETWORK_FAILD is posted, and the handler
				// then just dismisses pw_load.
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}else {
					
					// The server reply is kept in cancel_msg; "Y" counts as success, and any other
					// text is later shown in the result popup.
					cancel_msg = myData.cancelTaobao(pkid,DesUtil.encrypt(pwd));
					if (cancel_msg!=null) {
						if (cancel_msg.equals("Y")) {
							handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
						}else {
							handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
						}
					}else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("取消绑定淘宝帐号", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};
	
	/*
	 * 更新淘宝号
	 */
	Runnable updateThzNunnable = new Runnable() {
		
		@Override
		public void run() {
			
			try {
				// Success here only means the call returned a result. Whether the update took
				// effect is decided by its success field in the handler.
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}else {
					Log.i("pkid",pkid);
					updatetbh_commonResult = myData.tbhupdate(pkid);
					if (updatetbh_commonResult!=null) {
							handler.sendEmptyMessage(UPDATEZL_SUCCESS);
					}else {
						handler.sendEmptyMessage(UPDATEZL_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("更新淘宝号", e.toString());
				handler.sendEmptyMessage(UPDATEZL_FAILD);
			}
		}
		
	};
	
	/**
	 * Reports only a boolean: true shows the "wait for system update" popup, false is ignored by
	 * the handler.
	 */
	Runnable updateHonorRunnable = new Runnable() {
		
		@Override
		public void run() {
			
			boolean result = false;
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}else {
					result = myData.updateHonor(pkid);
					if (result) {
						handler.sendEmptyMessage(UPDATE_SUCCESS);
					}else {
						handler.sendEmptyMessage(UPDATE_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("更新荣誉", e.toString());
				handler.sendEmptyMessage(UPDATE_FAILD);
			}
		}
	};
	
	/**
	 * Asks the server whether the profile screen may open for pkid. A null reply and an exception
	 * are both reported as ISIN_FAILD.
	 */
	Runnable isInData = new Runnable() {

		//查询能否进入补全资料
		@Override
		public void run() {
			
			try {
				if (!NetWorkHelper.isNetworkAvailable(act)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}else {
					isin_commonResult=myData.isInData(pkid);
					if (isin_commonResult!=null) {
						handler.sendEmptyMessage(ISIN_SUCCESS);
					}else {
						handler.sendEmptyMessage(ISIN_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("判断是否进入获取补全资料", e.toString());
				handler.sendEmptyMessage(ISIN_FAILD);
			}
		
		}
	};
	/**
	 * Local what-codes for the inner handler, used next to the shared HandlerKeys codes in the
	 * same switch.
	 */
	public static final int UPDATE_SUCCESS = 1;
	public static final int UPDATE_FAILD = 2;
	public static final int ISIN_SUCCESS = 3;
	public static final int ISIN_FAILD = 4;
	public static final int UPDATEZL_SUCCESS = 5;
	public static final int UPDATEZL_FAILD = 6;
	/**
	 * Runs on the constructing thread's Looper, so all popup, toast and activity calls made from
	 * worker results happen here, not on the worker threads.
	 */
	Handler handler =new  Handler(){
		public void handleMessage(Message msg) {
			
			try {
				switch (msg.what) {
					case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
						pu.DismissPopWindow(pw_load);
						break;
					case UPDATEZL_SUCCESS:
						// Both outcomes show the server message; only "Y" also tells the owner,
						// with 111, to reload.
						if (updatetbh_commonResult.getSuccess().equals("Y")) {
							mHandler.sendEmptyMessage(111);
							ToastUtil.showToast(act, updatetbh_commonResult.getMsg());
						}else {
							ToastUtil.showToast(act, updatetbh_commonResult.getMsg());
						}
						break;
					case UPDATEZL_FAILD:
						// Falls back to fixed text when the request failed before a result was
						// stored.
						ToastUtil.showToast(act, updatetbh_commonResult != null ? updatetbh_commonResult.getMsg() : "更新失败，请稍后重试");
						break;
					// Tells the owner to reload and shows the fixed "operation succeeded" popup
					// built in initUpdate.
					case UPDATE_SUCCESS:
						mHandler.sendEmptyMessage(111);
						pw_update.showAtLocation(v_update, Gravity.CENTER, -1, -1);
						break;
					case UPDATE_FAILD:
						break;
					case ISIN_SUCCESS:
						pu.DismissPopWindow(pw_load);
						// "N", "X" and "T" show the server's own message; "H", "A" and "W" show
						// fixed texts; "Y" opens the profile screen; any other code does nothing.
						switch (isin_commonResult.getSuccess()) {
							case "N":
								tips_content.setText(isin_commonResult.getMsg());
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							case "X":
								tips_content.setText(isin_commonResult.getMsg());
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							case "T":
								tips_content.setText(isin_commonResult.getMsg());
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							// Passes the values stored at click time, including is_afresh, which
							// is true for an "R" row and false otherwise.
							case "Y":
								Intent intent = new Intent(act,MyCompletiondataActivitys.class);
								intent.putExtra("pkid",pkid);
								intent.putExtra("is_afresh",is_afresh);
								intent.putExtra("taobao_name",taobao_name);
								intent.putExtra("real_name",real_name);
								intent.putExtra("tb_level",tb_level);
								act.startActivity(intent);
								break;
							case "H":
								tips_content.setText("你的淘宝号已经补全资料");
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							case "A":
								tips_content.setText("您提交的资料正在审核中,请耐心等待24小时,若有疑问请咨询客服");
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							case "W":
								tips_content.setText("您还未设置收款账户，无法补全资料！");
								pw_tips.showAtLocation(v_tips, Gravity.CENTER, -1, -1);
								break;
							default:
								break;
						}
						break;
					case ISIN_FAILD:
						pu.DismissPopWindow(pw_load);
						ToastUtil.showToast(act, "查询失败，请稍后重试");
						break;
					// Clears the password so a later unbind starts empty, shows the success text
					// and asks the owner to reload.
					case HandlerKeys.COMMON_REQUEST_SUCCESS:
						et_pwd.setText("");
						
						cancel_success_content.setText("取消绑定淘宝账号成功,您可以绑定\n其他淘宝账号");
						pw_cancel_success.showAtLocation(v_cancel_success, Gravity.CENTER, -1, -1);
						mHandler.sendEmptyMessage(111);
						break;	
					// Reuses the success popup but replaces its text with the server reply held in
					// cancel_msg.
					case HandlerKeys.COMMON_REQUEST_FAILD:
						et_pwd.setText("");
						cancel_success_content.setText(cancel_msg);
						pw_cancel_success.showAtLocation(v_cancel_success, Gravity.CENTER, -1, -1);
						break;	
					
					default:
						break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		}
	};
	
	/**
	 * pw_refuse and pw_set inflate the same layout separately, so each has its own views and
	 * listener.
	 */
	private void initPwRefuse() {
		v_refuse =act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_refuse.setFocusable(true);
		// 设置不允许在外点击消失
		pw_refuse.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		refuse_cancel.setOnClickListener(pwOnclick);
		refuse_confirm.setOnClickListener(pwOnclick);
	}
	
	
	/**
	 * Holds et_pwd, the payment password field read by cancelOnclick.
	 */
	private void initPwCancel() {
		v_cancel =act.getLayoutInflater().inflate(R.layout.pw_ppwd, null, false);
		pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_cancel.setFocusable(true);
		// 设置不允许在外点击消失
		pw_cancel.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_cancel.setBackgroundDrawable(new BitmapDrawable());
		et_pwd = (ClearEditText) v_cancel.findViewById(R.id.pw_ppwd_et);
		cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_ppwd_cancel_tv);
		cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_ppwd_confirm_tv);
		cancel_cancel.setOnClickListener(cancelOnclick);
		cancel_confirm.setOnClickListener(cancelOnclick);
	}
	
	private void initPwCancelSuccess() {
		v_cancel_success =act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_cancel_success = new PopupWindow(v_cancel_success, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_cancel_success.setFocusable(true);
		// 设置不允许在外点击消失
		pw_cancel_success.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_cancel_success.setBackgroundDrawable(new BitmapDrawable());
		cancel_success_content = (TextView) v_cancel_success.findViewById(R.id.pw_iknow_content_tv);
		cancel_success_content.setText("取消绑定淘宝账号成功,您可以绑定\n其他淘宝账号");
		cancel_success_iknow = (TextView) v_cancel_success.findViewById(R.id.pw_iknow_tv);
		// Routed through onClickListener, whose pw_iknow_tv case dismisses this popup.
		cancel_success_iknow.setOnClickListener(onClickListener);
	}
	
	/**
	 * taobao_name_tv and honor_tv are filled from the clicked row just before this popup opens.
	 */
	private void initPwHonor() {
		v_honor =act.getLayoutInflater().inflate(R.layout.pw_honor, null, false);
		pw_honor = new PopupWindow(v_honor, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_honor.setFocusable(true);
		// 设置不允许在外点击消失
		pw_honor.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_honor.setBackgroundDrawable(new BitmapDrawable());
		taobao_name_tv = (TextView) v_honor.findViewById(R.id.pw_honor_taobao_name_tv);
		honor_tv = (TextView) v_honor.findViewById(R.id.pw_honor_honor_tv);
		honor_cancel = (TextView) v_honor.findViewById(R.id.pw_honor_cancel_tv);
		honor_confirm = (TextView) v_honor.findViewById(R.id.pw_honor_confirm_tv);
		
		honor_cancel.setOnClickListener(honorOnclick);
		honor_confirm.setOnClickListener(honorOnclick);
	}
	
	private void initSet() {
		v_set =act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_set = new PopupWindow(v_set, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_set.setFocusable(true);
		// 设置不允许在外点击消失
		pw_set.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_set.setBackgroundDrawable(new BitmapDrawable());
		set_content = (TextView) v_set.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		set_cancel = (TextView) v_set.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		set_confirm = (TextView) v_set.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		// The text is fixed here, and no shown code opens pw_set.
		set_content.setText("您还未设置收款账户,无法补全资料!");
		set_confirm.setText("立即设置");
		set_cancel.setOnClickListener(setOnclick);
		set_confirm.setOnClickListener(setOnclick);
	}
	private void initUpdate() {
		v_update =act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_update = new PopupWindow(v_update, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_update.setFocusable(true);
		// 设置不允许在外点击消失
		pw_update.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_update.setBackgroundDrawable(new BitmapDrawable());
		update_content = (TextView) v_update.findViewById(R.id.pw_iknow_content_tv);
		update_content.setText("操作成功，等待系统更新！");
		update_iknow = (TextView) v_update.findViewById(R.id.pw_iknow_tv);
		// This popup's text stays fixed, so the handler only shows it.
		update_iknow.setOnClickListener(updateOnclick);
	}
	private void initTips() {
		v_tips =act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_tips = new PopupWindow(v_tips, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
		// 使其聚集
		pw_tips.setFocusable(true);
		// 设置不允许在外点击消失
		pw_tips.setOutsideTouchable(false);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		pw_tips.setBackgroundDrawable(new BitmapDrawable());
		tips_content = (TextView) v_tips.findViewById(R.id.pw_iknow_content_tv);
		// Starts empty; the handler sets the text before each show.
		tips_content.setText("");
		tips_iknow = (TextView) v_tips.findViewById(R.id.pw_iknow_tv);
		tips_iknow.setOnClickListener(tipsOnclick);
	}
	
/**
 * Its four text views are filled from the clicked row before each show, with the id code masked.
 */
private void initPwData() {
	v_data =act.getLayoutInflater().inflate(R.layout.pw_data, null, false);
	pw_data = new PopupWindow(v_data, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 创建一个PopuWidowd对象
	// 使其聚集
	pw_data.setFocusable(true);
	// 设置不允许在外点击消失
	pw_data.setOutsideTouchable(false);
	// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
	pw_data.setBackgroundDrawable(new BitmapDrawable());
	account_tv = (TextView) v_data.findViewById(R.id.pw_data_account_tv);
	name_tv = (TextView) v_data.findViewById(R.id.pw_data_name_tv);
	zhifubao_tv = (TextView) v_data.findViewById(R.id.pw_data_zhifubao_tv);
	icard_tv = (TextView) v_data.findViewById(R.id.pw_data_icard_tv);
	data_iknow = (TextView) v_data.findViewById(R.id.pw_data_iknow_tv);
	// Routed through onClickListener, whose pw_data_iknow_tv case dismisses this popup.
	data_iknow.setOnClickListener(onClickListener);

}

	/**
	 * The update popup has its own listener so its pw_iknow_tv id does not reach onClickListener,
	 * which would close pw_cancel_success instead.
	 */
	View.OnClickListener updateOnclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.pw_iknow_tv:
				pw_update.dismiss();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Keeps the tips popup's pw_iknow_tv separate for the same reason as updateOnclick.
	 */
	View.OnClickListener tipsOnclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_iknow_tv:
				pw_tips.dismiss();
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * View references for an account row, set on the row with setTag in getView.
	 */
	public class Holder {
		private TextView name_tv;
		private LinearLayout cancel_ll;
		private LinearLayout reputation_ll;
		private TextView reputation_tv;
		private LinearLayout data_ll;
		private TextView data_tv;
		private LinearLayout updata_ll;
		private TextView updata_tv;
		
	}
	/**
	 * View reference for the add-binding row.
	 */
	public class Holder1 {
		private LinearLayout add_ll;
		
	}
}
