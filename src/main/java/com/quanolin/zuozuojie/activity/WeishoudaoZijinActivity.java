/*
 * Runs the "funds not received" complaint screen for the record whose id arrives in the intent
 * extra "id". onCreate starts two worker threads at once: one loads trade configuration, whose
 * first entry's remark fills the top text, and one loads the complaint state. Each runnable stores
 * its result in a field and posts a message code, and the main-thread handler reads that field. If
 * the complaint exists ("Y"), its stored images are shown and the button cancels the complaint
 * after a confirmation. If it is "N", the user picks up to three images in a grid that ends in an
 * "add" placeholder and submits them.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapterwsd;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.JiaoyiPeizhiInfo;
import com.quanolin.zuozuojie.model.WeishoudaoInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 未收到资金
 */
public class WeishoudaoZijinActivity extends CommonActivity implements View.OnClickListener{
	/**
	 * Replaced in onCreate by the intent extra, which is null if the extra is absent. Sent with
	 * every info, submit and cancel request.
	 */
	private String id = "";
	private MyData myData;
	private TitleView titleview;
	private TextView top_tv,content_tvsss;
	private TextView shilitu_tv,content_tvs;
	private GridView gv;
	private TextView submit_tv;
	
	/**
	 * loading covers the screen while a submission runs. popupWindowMerchant shows the server's
	 * reply after a successful submission, and its button finishes the activity.
	 */
	private PopupWindow loading,popupWindowMerchant;
	private PopupWindowUtil pu;
	
	private TextView select_take,select_picture,select_cancel;
	private View v_select,inflateMerchant;
	private PopupWindow pw_select,pw_refuse;
	/**
	 * Local image paths picked for the complaint, followed by the "add" placeholder while fewer
	 * than three are real. Only the "N" branch of GET_INFO_SUCCESS creates it, so code that reads
	 * it runs after that reply.
	 */
	public ArrayList<String>trialreport_piclist;
	/**
	 * Target file of the current camera capture, set in useCamera1 and read back when request 104
	 * returns.
	 */
	private File trialreport_file;
	
	private List<JiaoyiPeizhiInfo> list;
	
	private LinearLayout hava_ll;
	private ImageView iv1,iv2,iv3;
	private TextView havasubmit_tv;
	
	private TextView refuse_cancel,refuse_confirm,iknow_tv,content_tv;
	private View v_refuse;
	/**
	 * Handler message codes. 101 and 104 are also passed as activity request codes, but those go
	 * through onActivityResult and never meet the handler, so the values do not clash.
	 */
	private static final int GET_INFO_SUCCESS=1,GET_INFO_FALL=2,WEISHOUDAOTOUSHU_SUCCESS=3,WEISHOUDAOTOUSHU_FALL=4,
			SUBMIT_TRIAL_SUCCESSS=101,TP_SUBMIT_TRIAL_SUCCESSS=104,CANCEL_TOUSHU_SUCCESS=5,CANCEL_TOUSHU_FALL=6;
	/**
	 * Written on worker threads just before the matching message is posted, so the handler reads
	 * the new value.
	 */
	private CommonJsonResult info,addToushu,canceltoushu;
	private ArrayList<String> apply_picture;
	/**
	 * "未提交" only when the info reply is "N" with the exact message "未投诉". "已提交" when it is "Y".
	 * Otherwise it stays empty, and the submit button then opens the cancel confirmation.
	 */
	private String isTjiao="";
	
	Gson gson = new Gson();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weishoudao_zijin);
		id = getIntent().getStringExtra("id");
		myData=new MyData();
		pu=new PopupWindowUtil(this);
		loading = pu.uploading();
		initView();
		initPwSelect();
		initTips();
		initPwRefuse();
		PwMerchant();
		// Hidden by the handler when either request finishes or fails. The two threads run in
		// parallel, so whichever finishes first hides it.
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getJiaoyiPeizhi).start();
		new Thread(getInfo).start();
	}
	
	private void initView(){
		titleview=(TitleView) findViewById(R.id.weishoudao_titleview);
		titleview.setTitleText("未收到资金");
		top_tv=(TextView) findViewById(R.id.weishoudao_top_tv);
		shilitu_tv=(TextView) findViewById(R.id.weishoudao_shilitu_tv);
		gv=(GridView) findViewById(R.id.weishoudao_gv);
		submit_tv=(TextView) findViewById(R.id.weishoudao_submit_tv);
		hava_ll=(LinearLayout) findViewById(R.id.weishoudao_hava_ll);
		iv1=(ImageView) findViewById(R.id.weishoudao_hava_iv1);
		iv2=(ImageView) findViewById(R.id.weishoudao_hava_iv2);
		iv3=(ImageView) findViewById(R.id.weishoudao_hava_iv3);
		havasubmit_tv=(TextView) findViewById(R.id.weishoudao_havasubmit_tv);
		shilitu_tv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
	}
	/**
	 * Builds the full-screen result dialog. Its two text views are filled later by the handler.
	 */
	private void PwMerchant() {
		inflateMerchant = getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
		popupWindowMerchant = new PopupWindow(inflateMerchant, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindowMerchant.setFocusable(true);
		popupWindowMerchant.setOutsideTouchable(false);
		popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
		content_tvs=(TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tvss);
		content_tv=(TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
		iknow_tv=(TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
		iknow_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindowMerchant.dismiss();
				finish();
			}
		});
	}
	
	/**
	 * A new adapter is built each time the list changes, so the grid shows the list's current
	 * placeholder state. The 3 matches the three-picture cap used when adding images.
	 */
	private void setAdapter1() {
		gv.setAdapter(new CommonImageGridViewAdapterwsd(this,trialreport_piclist,3));
		gv.getLayoutParams();
	}
	
	/**
	 * Photo-source popup. All three items go to the activity's onClick, which dismisses the popup
	 * after acting.
	 */
	private void initPwSelect(){
		v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null,false);
		pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_select.setFocusable(true);
		pw_select.setOutsideTouchable(false);
		pw_select.setBackgroundDrawable(new BitmapDrawable());
		select_take=(TextView) v_select.findViewById(R.id.pw_select_picture_take_tv);
		select_picture=(TextView) v_select.findViewById(R.id.pw_select_picture_select_tv);
		select_cancel=(TextView) v_select.findViewById(R.id.pw_select_picture_cancel_tv);
		select_take.setOnClickListener(this);
		select_picture.setOnClickListener(this);
		select_cancel.setOnClickListener(this);
	}

	/**
	 * Confirmation dialog for cancelling a complaint. Its buttons use pwOnclick, not the
	 * activity's onClick.
	 */
	private void initPwRefuse(){
		v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null,false);
		pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_refuse.setFocusable(true);
		pw_refuse.setOutsideTouchable(false);
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());
		content_tvsss=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		refuse_cancel=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		refuse_cancel.setOnClickListener(pwOnclick);
		refuse_confirm.setOnClickListener(pwOnclick);
	}
	
	View.OnClickListener pwOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.pw_cancel_and_confirm_cancel_tv) {
				pu.DismissPopWindow(pw_refuse);
			} else if (viewId == R.id.pw_cancel_and_confirm_confirm_tv) {
				pu.DismissPopWindow(pw_refuse);
				// The dialog is closed before the request starts. No loading popup is shown for a
				// cancel, so the only feedback is the handler's toast.
				new Thread(cancel).start();
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.weishoudao_shilitu_tv) {
			Intent intent=new Intent(this,MyLookEvaluationActivity.class);
			intent.putExtra("type","未收到资金");
			intent.putExtra("isShowDowload","否");
			startActivity(intent);
		} else if (viewId == R.id.weishoudao_submit_tv) {
			// Submission is only possible in the "未提交" state. Every other state, including before
			// the info reply arrives, opens the cancel confirmation.
			if (isTjiao.equals("未提交")) {
				// A size of 1 means only the placeholder is present. For example, one photo gives
				// [path, "add"] with size 2, which passes. Three photos give three paths with no
				// placeholder.
				if (trialreport_piclist.size()<=1) {
					ToastUtil.showToast(this, "请提交凭证");
				}else {
					// The loading popup is closed by the handler on submit success, failure or a
					// network error.
					pu.OpenNewPopWindow(loading,shilitu_tv);
					new Thread(submit).start();
				}
			}else {
				content_tvsss.setText("确定要取消此投诉吗?");
				pu.OpenNewPopWindow(pw_refuse, v);
			}
		} else if (viewId == R.id.pw_select_picture_take_tv) {
			String[] mPermissionList = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int flag = ContextCompat.checkSelfPermission(this, mPermissionList[0]);
				int flagCamera = ContextCompat.checkSelfPermission(this, mPermissionList[1]);
				// When either permission is missing, this branch only makes the request and does
				// not open the camera.
				if (flag != PackageManager.PERMISSION_GRANTED||flagCamera!=PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
				} else {
					useCamera1();
				}
			} else {
				useCamera1();
			}
			// The popup closes whether or not the camera was started.
			pw_select.dismiss();
		} else if (viewId == R.id.pw_select_picture_select_tv) {
			getLocalpic();
			pw_select.dismiss();
		} else if (viewId == R.id.pw_select_picture_cancel_tv) {
			pw_select.dismiss();
		}
	}
	
	/**
	 * Names the capture file by the current time in milliseconds, so each shot gets a new path.
	 * The result returns as request 104, which reads trialreport_file.
	 */
	private void useCamera1(){
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		trialreport_file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
		File parent = trialreport_file.getParentFile();
		// A fresh timestamped file normally does not exist yet, so this mostly ensures the save
		// directory is there before the camera writes to it.
		if (!trialreport_file.exists()) {
			parent.mkdirs();
		}
		// The authority is the package name plus ".fileProvider", which must match the provider
		// declared for the app. This Uri is built on every version but is only sent from API 24
		// on.
		Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileProvider", trialreport_file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(trialreport_file));
		}
		Log.i("收货评价", uri + "");
		startActivityForResult(intent, 104);
	}
	
	/**
	 * Copies the real paths, skipping the placeholder, into the picker's shared static selection
	 * so they appear preselected. The cap of 3 is set both as an extra and on the static field,
	 * and the result arrives as request 101.
	 */
	private void getLocalpic() {
		LoadImageAdapter.mSelectedImage.clear();
		for (int i = 0; i < trialreport_piclist.size(); i++) {
			if (!trialreport_piclist.get(i).equals("add")) {
				LoadImageAdapter.mSelectedImage.add(trialreport_piclist.get(i));
			}
		}
		Intent intent = new Intent(this, CommonImageSelectedActivity.class);
		intent.putExtra("size", 3);
		LoadImageAdapter.imagesize=3;
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Log.i("resultCode", resultCode + "");
			
			if (resultCode == RESULT_OK) {
				switch (requestCode) {

					case 101:
						Log.v("提示", "提交收货评价图相册的回调");
						// The list is cleared first, so the size check below sees 0 and does
						// nothing. The picker's selection replaces the whole list. For example,
						// two picks give [a, b, "add"] and three give [a, b, c].
						trialreport_piclist.clear();
						List<String> piclist = LoadImageAdapter.mSelectedImage;
						if (trialreport_piclist.size() > 0 && trialreport_piclist.size() <= 3) {
							if (trialreport_piclist.get(trialreport_piclist.size() - 1).equals("add")) {
								trialreport_piclist.remove(trialreport_piclist.size() - 1);
							}
						}
						trialreport_piclist.addAll(piclist);
						if (trialreport_piclist.size() < 3) {
							trialreport_piclist.add("add");
						}
						setAdapter1();
						// The selection is static and shared, so it is cleared here.
						LoadImageAdapter.mSelectedImage.clear();
						pu.DismissPopWindow(pw_select);
						break;
					case 104:
						Log.e("TAG", "---------"+ FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", trialreport_file));
						// Only a list of one to three entries is changed: the trailing placeholder
						// is removed, the photo is appended, and the placeholder is added back
						// below three. For example, [x, "add"] becomes [x, y, "add"], and [x, y,
						// "add"] becomes [x, y, z].
						if (trialreport_piclist.size() > 0 && trialreport_piclist.size() <= 3) {
							if (trialreport_piclist.get(trialreport_piclist.size() - 1).equals("add")) {
								trialreport_piclist.remove(trialreport_piclist.size() - 1);
							}
							trialreport_piclist.add(trialreport_file.getAbsolutePath());
							if (trialreport_piclist.size() < 3) {
								trialreport_piclist.add("add");
							}
							setAdapter1();
							pu.DismissPopWindow(pw_select);
						}
						
						// The media scan runs even if the photo was not added to the list, so the
						// saved photo is still indexed.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(trialreport_file);
						intent.setData(uri);
						sendBroadcast(intent);
						break;
				}
			}
		} catch (Exception e) {
			Log.v("提示", e.toString());
		}
	}

	/**
	 * A non-empty configuration list posts SUBMIT_TRIAL_SUCCESSS. An empty list, a null result or
	 * an exception posts COMMON_REQUEST_FAILD.
	 */
	Runnable getJiaoyiPeizhi=new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(WeishoudaoZijinActivity.this) == false) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				list = myData.getJiaoyiPeizhiInfo();
				if (list!=null&&!list.isEmpty()) {
					handler.sendEmptyMessage(SUBMIT_TRIAL_SUCCESSS);
				}else {
					handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
				}
			} catch (Exception e) {
				Log.v("获取交易系统配置", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};
	
	/**
	 * Only a null reply or an exception counts as failure here. The handler uses the reply's
	 * success flag to choose between the "already filed" layout and the "pick images" layout.
	 */
	Runnable getInfo = new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(WeishoudaoZijinActivity.this) == false) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				info = myData.getWeishoudaoInfo(id);
				if (info!=null) {
					handler.sendEmptyMessage(GET_INFO_SUCCESS);
				} else {
					handler.sendEmptyMessage(GET_INFO_FALL);
				}
			} catch (Exception e) {
				Log.v("获取信息", e.toString());
				handler.sendEmptyMessage(GET_INFO_FALL);
			}
		}
	};
	
	/**
	 * Runs after confirmation in pw_refuse. A non-null reply goes to the handler, which checks its
	 * success flag.
	 */
	Runnable cancel = new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(WeishoudaoZijinActivity.this) == false) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				canceltoushu = myData.cancelTushu(id);
				if (canceltoushu!=null) {
					handler.sendEmptyMessage(CANCEL_TOUSHU_SUCCESS);
				} else {
					handler.sendEmptyMessage(CANCEL_TOUSHU_FALL);
				}
			} catch (Exception e) {
				Log.v("取消投诉", e.toString());
				handler.sendEmptyMessage(CANCEL_TOUSHU_FALL);
			}
		}
	};
	
	/**
	 * Sends the list as it stands, including the trailing "add" placeholder when fewer than three
	 * images were picked.
	 */
	Runnable submit = new Runnable() {
		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(WeishoudaoZijinActivity.this) == false) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				addToushu = myData.weishoudaoToushu(id,trialreport_piclist);
				if (addToushu!=null) {
					handler.sendEmptyMessage(WEISHOUDAOTOUSHU_SUCCESS);
				} else {
					handler.sendEmptyMessage(WEISHOUDAOTOUSHU_FALL);
				}
			} catch (Exception e) {
				Log.v("添加投诉", e.toString());
				handler.sendEmptyMessage(WEISHOUDAOTOUSHU_FALL);
			}
		}
	};
	
	/**
	 * Created with the activity on the main thread, so all view changes happen there. Each case
	 * reads the field set by the runnable that posted its code.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WEISHOUDAOTOUSHU_SUCCESS:
					switch (addToushu.getSuccess()) {
						case "Y":
							pu.DismissPopWindow(loading);
							content_tv.setText(addToushu.getMsg());
							// The dialog's button finishes the activity. The broadcast of
							// GlobalParams.TIXIANJILU lets any receiver for that action refresh.
							popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
							Intent intent = new Intent(GlobalParams.TIXIANJILU);
							sendBroadcast(intent);
							break;
						default:
							pu.DismissPopWindow(loading);
							ToastUtil.showToast(WeishoudaoZijinActivity.this, addToushu.getMsg());
							break;
					}
					break;
				case GET_INFO_SUCCESS:
					// "Y" means a complaint already exists. Its content is a JSON array of
					// WeishoudaoInfo, the first three entries fill iv1 to iv3, and all entries are
					// kept for the viewer.
					switch (info.getSuccess()) {
						case "Y":
							isTjiao="已提交";
							gv.setVisibility(View.GONE);
							hava_ll.setVisibility(View.VISIBLE);
							List<WeishoudaoInfo> hava_list = gson.fromJson(info.getContent(), new TypeToken<List<WeishoudaoInfo>>() {
							}.getType());
							if (hava_list.size()>0) {
								iv1.setVisibility(View.VISIBLE);
								LoadImageUtils.loadImage(WeishoudaoZijinActivity.this, Urls.PICTURE_URL + hava_list.get(0).getSpic_name(),iv1);
							}
							if (hava_list.size()>1) {
								iv2.setVisibility(View.VISIBLE);
								LoadImageUtils.loadImage(WeishoudaoZijinActivity.this, Urls.PICTURE_URL + hava_list.get(1).getSpic_name(),iv2);
							}
							if (hava_list.size()>2) {
								iv3.setVisibility(View.VISIBLE);
								LoadImageUtils.loadImage(WeishoudaoZijinActivity.this, Urls.PICTURE_URL + hava_list.get(2).getSpic_name(),iv3);
							}
							// Stores bare names without the PICTURE_URL prefix, and onclicks
							// passes them to the viewer in that form.
							apply_picture=new ArrayList<String>();
							for (int i = 0; i < hava_list.size(); i++) {
								apply_picture.add(hava_list.get(i).getSpic_name());
							}
							iv1.setOnClickListener(onclicks);
							iv2.setOnClickListener(onclicks);
							iv3.setOnClickListener(onclicks);
							
							havasubmit_tv.setVisibility(View.VISIBLE);
							submit_tv.setText("我已收到资金，取消投诉");
							break;
						case "N":
							if (info.getMsg().equals("未投诉")) {
								isTjiao="未提交";
							}
							
							// A new list holds only the placeholder, so the grid shows a single
							// add cell.
							trialreport_piclist = new ArrayList<>();
							trialreport_piclist.add(0, "add");
							setAdapter1();
							gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									// The placeholder is always the last entry, so a picture's
									// grid position equals its index in mylist and can be passed
									// as the start index.
									if (trialreport_piclist.get(position).equals("add")) {
										pu.OpenNewPopWindow(pw_select, v_select);
									}else {
										ArrayList<String> mylist = new ArrayList<String>();
										for (int i = 0; i < trialreport_piclist.size(); i++) {
											if (!trialreport_piclist.get(i).equals("add")) {
												mylist.add(trialreport_piclist.get(i));
											}
										}
										Intent intent = new Intent(WeishoudaoZijinActivity.this,ImagePagerActivitys.class);
										// 图片下标
										intent.putExtra("image_index", position);
										intent.putExtra("nohttp", "nohttp");
										// 这个是传入的是String集合
										intent.putStringArrayListExtra(
												"image_urls", mylist);
										startActivity(intent);
									}
								}
							});
							break;
					}
					// A reply with a success value other than "Y" or "N" skips both branches but
					// still hides the loader.
					ll_load.setVisibility(View.GONE);
					break;
				
				case CANCEL_TOUSHU_SUCCESS:
					// On success it sends the same broadcast as submission and closes the screen.
					// Otherwise it shows the server message and stays open.
					switch (canceltoushu.getSuccess()) {
						case "Y":
							Intent intent = new Intent(GlobalParams.TIXIANJILU);
							sendBroadcast(intent);
							ToastUtil.showToast(WeishoudaoZijinActivity.this, "取消投诉成功");
							finish();
							break;
						default:
							ToastUtil.showToast(WeishoudaoZijinActivity.this, canceltoushu.getMsg());
							break;
					}
					break;
				case GET_INFO_FALL:
					ll_load.setVisibility(View.GONE);
					break;
				case WEISHOUDAOTOUSHU_FALL :
					pu.DismissPopWindow(loading);
					// This code is posted both for a null reply and for an exception. After an
					// exception, the field still holds whatever the last completed call returned,
					// which may be null.
					if (addToushu != null) {
						ToastUtil.showToast(WeishoudaoZijinActivity.this, addToushu.getMsg());
					}
					break;
				case CANCEL_TOUSHU_FALL:
					if (canceltoushu != null) {
						ToastUtil.showToast(WeishoudaoZijinActivity.this, canceltoushu.getMsg());
					}
					break;
				case SUBMIT_TRIAL_SUCCESSS:
					// Only the first configuration entry is read, and its remark is shown only
					// when it is non-empty.
					if (list.get(0).getSwithdrawals_not_received_remark().length() > 0) {
						top_tv.setVisibility(View.VISIBLE);
						top_tv.setText(list.get(0).getSwithdrawals_not_received_remark());
					}
					ll_load.setVisibility(View.GONE);
					break;
				// Any of the four runnables can post this code, so it clears both the page loader
				// and the submission popup.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ll_load.setVisibility(View.GONE);
					pu.DismissPopWindow(loading);
					break;
				// Only the configuration request posts this code.
				case HandlerKeys.COMMON_REQUEST_FAILD:
					ll_load.setVisibility(View.GONE);
					break;
			}
		};
	};
	
	/**
	 * Opens the viewer on all stored image names, starting at the tapped view's index (0, 1 or 2).
	 */
	View.OnClickListener onclicks = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(WeishoudaoZijinActivity.this,com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
			// 图片链接 集合
			intent.putStringArrayListExtra("image_urls", apply_picture);
			
			int viewId = v.getId();
			if (viewId == R.id.weishoudao_hava_iv1) {
				// 图片下标
				intent.putExtra("image_index", 0);
			} else if (viewId == R.id.weishoudao_hava_iv2) {
				intent.putExtra("image_index", 1);
			} else if (viewId == R.id.weishoudao_hava_iv3) {
				intent.putExtra("image_index", 2);
			}
			WeishoudaoZijinActivity.this.startActivity(intent);
		}
	};
	

}
