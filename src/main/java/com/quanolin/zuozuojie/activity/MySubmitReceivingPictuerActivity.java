/*
 * Lets the user attach up to three pictures in each of three groups (trial report, logistics,
 * evaluation confirmation) for the order given by the "pkid" extra, then uploads all three lists
 * in one call. Each group is a list of strings: local file paths followed by the marker "add",
 * which stands for the add tile and is dropped once the group holds three pictures. With the
 * "isupdate" extra set, the screen first loads existing pictures in a chain. It fetches the
 * trial-report records on a worker thread, the handler checks storage permission, then downloads
 * the files. When those downloads finish it starts the logistics stage, then the evaluation stage.
 * Worker threads report only through handler messages, and pic_type tells the shared take/select
 * popup and onActivityResult which group to change.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提交收货评价图
 */
public class MySubmitReceivingPictuerActivity extends CommonActivity implements OnClickListener{

	/**
	 * The three look_* rows open the read-only picture viewer in onClick; look_subit_ll is also
	 * the anchor passed to every popup.
	 */
	private LinearLayout tips_ll,look_subit_ll,look_wuliu_ll,look_evaluation_ll;
	private ImageView select_submit_iv,select_wuliu_iv,select_evaluation_iv;
	private GridView select_submit_gv,select_wuliu_gv,select_evaluation_gv;
	private ScrollView sc;

	/**
	 * hint_tv shows the server note in edit mode; picture_tv shows GlobalParams.SM_ORDER_SHPJT
	 * when that text is not empty.
	 */
	private TextView hint_tv,confirm_tv,picture_tv;

	/**
	 * Take/select/cancel popup, shared by all three groups; its buttons are routed to onClick,
	 * which reads pic_type to pick the group.
	 */
	private View v_select;
	private TextView select_take,select_picture,select_cancel;
	private PopupWindow pw_select;

	//图集
	public ArrayList<String> trialreport_piclist;
	//物流图集
	public ArrayList<String> logistics_piclist;
	//确认评价图集
	public ArrayList<String> evaluation_piclist;
	//类型 1试用报告图   2物流图   3确认评价图
	private int pic_type=1;
	/**
	 * Target files handed to the camera app, one per group. They are saved and restored in the
	 * instance state because the camera result (request codes 104 to 106) reads them, possibly
	 * after the activity was recreated.
	 */
	private File trialreport_file,logistics_file,evaluation_file;

	/**
	 * Filled by lookTopHintRunnable on a worker thread and read by the handler on
	 * LOOK_MSG_SUCCESSS.
	 */
	private CommonJsonResult lookMsg;
	/**
	 * pkid comes from the launching intent and is passed to every MyData call. update_msg holds
	 * the upload reply: "Y" leads to the success popup, any other value is shown as a toast.
	 */
	private String pkid,update_msg;
	/**
	 * Set by setPerssion; applySq1 to applySq3 open the settings page only while it is still
	 * false, so a denied permission does not reopen settings at each stage.
	 */
	private boolean isApplyQx;
	private MyData myData;

	/**
	 * Handler message codes (msg.what). The startActivityForResult request codes 101 to 106 are
	 * separate values that only share the same numbers.
	 */
	private static final int GET_TRIALREPORT_PIC_FAILD = 2;
	private static final int GET_TRIALREPORT_PIC_SUCCESS = 1;

	private static final int UPDATE_PIC_SUCCESS = 3;
	private static final int UPDATE_PIC_FAILD = 4;
	/**
	 * SUBMIT_TRIAL_SUCCESSS is sent only when the upload reply is "Y". SUBMIT_LOGISTICS_SUCCESSS
	 * is sent for every other reply and for any exception during upload.
	 */
	private static final int SUBMIT_TRIAL_SUCCESSS = 101;
	private static final int SUBMIT_LOGISTICS_SUCCESSS = 102;

	private static final int SUBMIT_EVALUATION_SUCCESSS = 103;
	private static final int TP_SUBMIT_TRIAL_SUCCESSS = 104;
	private static final int TP_SUBMIT_LOGISTICS_SUCCESSS = 105;
	private static final int TP_SUBMIT_EVALUATION_SUCCESSS = 106;

	/**
	 * GET_* results come from the three fetch runnables; DOWLOADPHOTO_* results come from the
	 * download callbacks once every file of a group has answered.
	 */
	private static final int GET_LOGISTICS_SUCCESS = 10;
	private static final int GET_LOGISTICS_FAILD = 11;
	private static final int DOWLOADPHOTO_LOGISTICS_SUCCESSS = 12;
	private static final int GET_EVALUATION_SUCCESS = 14;
	private static final int GET_EVALUATION_FAILD = 15;
	private static final int DOWLOADPHOTO_EVALUATION_SUCCESSS = 13;
	private static final int DOWLOADPHOTO_TRIALREPORT_SUCCESS = 5;
	public static final int LOOK_MSG_SUCCESSS = 107;
	public static final int LOOK_MSG_FALL = 108;

	/**
	 * Server records for each group in edit mode; the download runnables build each file's URL and
	 * local name from getSpic_name().
	 */
	private List<EvaluatePicInfo> trialreport_list;
	private List<EvaluatePicInfo> logistics_list;
	private List<EvaluatePicInfo> evaluation_list;

	/**
	 * Popup shown after a successful upload; its button broadcasts a picture refresh and closes
	 * this screen.
	 */
	private View v_success;
	private PopupWindow  pw_success;
	private TextView success_content,success_ok;

	private TitleView titleview;
	/**
	 * Chooses edit mode (load and download existing pictures) or submit mode (start with empty
	 * groups).
	 */
	private boolean isupdate;
	//=================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Handler messages are processed on the main looper only after onCreate returns, so the
		// popups built after initView already exist when worker results arrive.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_submit_receiving_pictuer);
		myData=new MyData();
		pu=new PopupWindowUtil(this);
		pw_loading=pu.loading();
		// pkid may be null if the extra is missing; it is passed unchanged to MyData.
		pkid=getIntent().getStringExtra("pkid");
		isupdate = getIntent().getBooleanExtra("isupdate", false);
		// The camera files are restored before initView so that a camera result arriving after
		// recreation still finds the captured file.
		if (savedInstanceState != null) {
			trialreport_file = (File) savedInstanceState.getSerializable("trialreport_file");
			logistics_file = (File) savedInstanceState.getSerializable("logistics_file");
			evaluation_file = (File) savedInstanceState.getSerializable("evaluation_file");
		}
		initTips();
		initView();
		initPwSelect();
		initPwSuccess();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the three camera target files survive recreation; the picture lists are rebuilt by
		// initView.
		super.onSaveInstanceState(outState);
		outState.putSerializable("trialreport_file", trialreport_file);
		outState.putSerializable("logistics_file", logistics_file);
		outState.putSerializable("evaluation_file", evaluation_file);
	}

	/**
	 * Loads the note shown above the pictures in edit mode. It runs alongside the trial-report
	 * fetch, and its failure path (LOOK_MSG_FALL) changes nothing on screen.
	 */
	Runnable lookTopHintRunnable=new Runnable() {
		@Override
		public void run() {
			try{
				if (NetWorkHelper.isNetworkAvailable(MySubmitReceivingPictuerActivity.this)){
					lookMsg=myData.lookEvaMessage(pkid);
					if (lookMsg!=null){
						handler.sendEmptyMessage(LOOK_MSG_SUCCESSS);
					}else{
						handler.sendEmptyMessage(LOOK_MSG_FALL);
					}
				}else{
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			}catch (Exception e) {
				Log.v("查看截图顶部备注 ", e.toString());
				handler.sendEmptyMessage(LOOK_MSG_FALL);
			}
		}
	};

	/**
	 * Created during construction on the main thread, so it handles messages there; every UI
	 * change triggered by a worker thread or download callback goes through this switch.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				// No network: the loading indicators are hidden and no group list is rebuilt.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ll_load.setVisibility(View.GONE);
					pu.DismissPopWindow(pw_loading);
					break;
				// Records were found, so applySq1 checks storage permission before downloading the
				// files.
				case GET_TRIALREPORT_PIC_SUCCESS:
					Log.i("查看试用报告图成功","查看试用报告图成功");
					applySq1();

					break;
				// A failed or empty trial-report fetch resets all three groups to a single "add"
				// tile and ends loading, so the logistics and evaluation fetches are not started.
				// applySq1 also sends this code when storage permission is denied.
				case GET_TRIALREPORT_PIC_FAILD:

					Log.i("查看试用报告图失败","查看试用报告图失败");
					trialreport_piclist=new ArrayList<String>();
					trialreport_piclist.add(0, "add");
					setAdapter1();
					// Every grid listener in this class follows the same pattern: pic_type is set
					// first for the popup, and "add" is always the last entry, so a picture's
					// position equals its index in the filtered list. Example: [a, b, "add"],
					// tapping b (position 1) opens the pager on [a, b] at index 1.
					select_submit_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=1;
							if (trialreport_piclist.get(position).equals("add")){
								// The popup is anchored on look_subit_ll for every group; the
								// anchor only supplies the window to attach to.
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < trialreport_piclist.size(); i++) {
									if (!trialreport_piclist.get(i).equals("add")){
										piclist.add(trialreport_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});
					// Logistics group reset to one "add" tile with the usual click handling,
					// pic_type 2.
					Log.i("查看物流图失败","查看物流图失败");
					logistics_piclist=new ArrayList<String>();
					logistics_piclist.add(0, "add");
					setAdapter2();
					select_wuliu_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=2;
							if (logistics_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < logistics_piclist.size(); i++) {
									if (!logistics_piclist.get(i).equals("add")){
										piclist.add(logistics_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});
					// Evaluation group reset in the same way, pic_type 3.
					Log.i("查看确认评价图失败","查看确认评价图失败");
					evaluation_piclist=new ArrayList<String>();
					evaluation_piclist.add(0, "add");
					setAdapter3();
					select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=3;
							if (evaluation_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < evaluation_piclist.size(); i++) {
									if (!evaluation_piclist.get(i).equals("add")){
										piclist.add(evaluation_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});



					// Last step of the failure path: hide the loading view and scroll back to the
					// top of the form.
					ll_load.setVisibility(View.GONE);
					sc.smoothScrollTo(0,0);
					break;

				// Upload succeeded: the ORDER_DETAILS broadcast lets listening screens refresh
				// before the success popup covers this one.
				case SUBMIT_TRIAL_SUCCESSS:
					Intent data = new Intent(GlobalParams.ORDER_DETAILS);
					sendBroadcast(data);

					pu.DismissPopWindow(pw_loading);
					pw_success.showAtLocation(look_subit_ll, Gravity.CENTER,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);

					break;
				// Upload is rerun by starting updateEvaluatePicRunnable again on a new thread.
				case UPDATE_PIC_SUCCESS:
					new Thread(updateEvaluatePicRunnable).start();
					break;
				case UPDATE_PIC_FAILD:
					pu.DismissPopWindow(pw_loading);
					ToastUtil.showToast(MySubmitReceivingPictuerActivity.this, "上传图片失败");
					break;

				// Reached for any reply other than "Y"; the reply text itself is shown to the
				// user.
				case SUBMIT_LOGISTICS_SUCCESSS:
					pu.DismissPopWindow(pw_loading);
					ToastUtil.showToast(MySubmitReceivingPictuerActivity.this, update_msg);
					break;


				// Logistics records were found; applySq2 checks permission and downloads them.
				case GET_LOGISTICS_SUCCESS://查看物流图
					Log.i("查看物流图成功","查看物流图");
					applySq2();
					break;

				// Logistics fetch failed or was empty: the logistics and evaluation groups become
				// one "add" tile each and loading ends. The trial-report group keeps its
				// downloaded pictures.
				case GET_LOGISTICS_FAILD:
					Log.i("查看物流图失败","查看物流图失败");
					logistics_piclist=new ArrayList<String>();
					logistics_piclist.add(0, "add");
					setAdapter2();

					select_wuliu_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=2;
							if (logistics_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < logistics_piclist.size(); i++) {
									if (!logistics_piclist.get(i).equals("add")){
										piclist.add(logistics_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});

					// The evaluation group is reset here too, since its fetch is started only
					// after logistics downloads complete.
					Log.i("查看确认评价图失败","查看确认评价图失败");
					evaluation_piclist=new ArrayList<String>();
					evaluation_piclist.add(0, "add");
					setAdapter3();
					select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=3;
							if (evaluation_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < evaluation_piclist.size(); i++) {
									if (!evaluation_piclist.get(i).equals("add")){
										piclist.add(evaluation_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});

					ll_load.setVisibility(View.GONE);
					sc.smoothScrollTo(0,0);

					break;

				// Evaluation records were found; applySq3 checks permission and downloads them.
				case GET_EVALUATION_SUCCESS:
					Log.i("查看确认评价图","查看确认评价图");
					applySq3();
					break;

				// Evaluation fetch failed or was empty. The reset block runs twice with the same
				// content, which leaves the same one-"add" state as running it once.
				case GET_EVALUATION_FAILD:
					Log.i("查看确认评价图失败","查看确认评价图失败");
					evaluation_piclist=new ArrayList<String>();
					evaluation_piclist.add(0, "add");
					setAdapter3();
					select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=3;
							if (evaluation_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < evaluation_piclist.size(); i++) {
									if (!evaluation_piclist.get(i).equals("add")){
										piclist.add(evaluation_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});
					Log.i("查看确认评价图失败","查看确认评价图失败");
					evaluation_piclist=new ArrayList<String>();
					evaluation_piclist.add(0, "add");
					setAdapter3();
					select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=3;
							if (evaluation_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < evaluation_piclist.size(); i++) {
									if (!evaluation_piclist.get(i).equals("add")){
										piclist.add(evaluation_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});


					ll_load.setVisibility(View.GONE);
					sc.smoothScrollTo(0,0);
					break;

				//=====图片下载成功后，进入编辑界面======
				case DOWLOADPHOTO_TRIALREPORT_SUCCESS:
					// The fresh list is replaced at once: trialreport_piclist becomes the same
					// object as download_trialreport_list, so later edits to the group also change
					// the download list. Example: 2 files downloaded gives [f1, f2, "add"]; 3
					// files gives a full group with no add tile.
					trialreport_piclist=new ArrayList<String>();

					trialreport_piclist = download_trialreport_list;
					if (trialreport_piclist.size()<3){
						trialreport_piclist.add("add");
					}
					Log.v("piclist11", trialreport_piclist.size()+"****************");
					setAdapter1();
					select_submit_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=1;
							if (trialreport_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < trialreport_piclist.size(); i++) {
									if (!trialreport_piclist.get(i).equals("add")){
										piclist.add(trialreport_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});


					// The logistics fetch starts only here, after every trial-report download has
					// answered, which keeps the three stages in order.
					new Thread(getLogisticsPicRunnable).start();
					sc.smoothScrollTo(0,0);
					break;
				//物流图的下载并赋值成功的结果
				case DOWLOADPHOTO_LOGISTICS_SUCCESSS:
					// Same aliasing as the trial-report stage: the group list becomes
					// download_logistics_list itself.
					logistics_piclist=new ArrayList<String>();

					logistics_piclist = download_logistics_list;
					if (logistics_piclist.size()<3){
						logistics_piclist.add("add");
					}
					Log.v("piclist11", logistics_piclist.size()+"****************");
					setAdapter2();
					select_wuliu_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=2;
							if (logistics_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < logistics_piclist.size(); i++) {
									if (!logistics_piclist.get(i).equals("add")){
										piclist.add(logistics_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});

					// Third stage: fetch the evaluation records.
					new Thread(getEvaluationPicRunnable).start();
					sc.smoothScrollTo(0,0);
					break;
				//评价图的下载并赋值成功的结果
				case DOWLOADPHOTO_EVALUATION_SUCCESSS:
					// The group list becomes download_evaluation_list itself; this is the last
					// stage, so loading ends below.
					evaluation_piclist=new ArrayList<String>();

					evaluation_piclist = download_evaluation_list;
					if (evaluation_piclist.size()<3){
						evaluation_piclist.add("add");
					}
					Log.v("piclist11", evaluation_piclist.size()+"****************");
					setAdapter3();


					select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							pic_type=3;
							if (evaluation_piclist.get(position).equals("add")){
								pu.OpenNewPopWindow(pw_select,look_subit_ll );
							}else{
								ArrayList<String> piclist=new ArrayList<>();
								for (int i = 0; i < evaluation_piclist.size(); i++) {
									if (!evaluation_piclist.get(i).equals("add")){
										piclist.add(evaluation_piclist.get(i));
									}
								}
								Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
								mIntent.putExtra("image_index",position);
								mIntent.putExtra("nohttp","nohttp");
								mIntent.putStringArrayListExtra("image_urls",piclist);
								startActivity(mIntent);
							}
						}
					});

					ll_load.setVisibility(View.GONE);
					sc.smoothScrollTo(0,0);
					break;

				// Reveals the tips row, hidden in the layout flow only for submit mode, with the
				// server's message.
				case LOOK_MSG_SUCCESSS:
					tips_ll.setVisibility(View.VISIBLE);
					hint_tv.setText(lookMsg.getMsg());
					break;
				case LOOK_MSG_FALL:

					break;

			}
		}
	};

	/**
	 * Uploads the three lists as they stand, including a trailing "add" entry in any group with
	 * fewer than three pictures. The one-second sleep runs before the call, and an interrupted
	 * sleep is only logged.
	 */
	Runnable updateEvaluatePicRunnable=new Runnable() {
		@Override
		public void run() {
			try{
				if (NetWorkHelper.isNetworkAvailable(MySubmitReceivingPictuerActivity.this)){
					try {
						Thread.sleep(1000);
					}catch (Exception ex){
						Log.i("Exception",ex.getMessage());
					}
					update_msg=myData.updateEvaluatePic(pkid, trialreport_piclist,logistics_piclist,evaluation_piclist);
					// A null reply falls to the toast branch, and so does any value other than
					// "Y".
					if (update_msg!=null&&update_msg.equals("Y")){
						handler.sendEmptyMessage(SUBMIT_TRIAL_SUCCESSS);
					}else{
						handler.sendEmptyMessage(SUBMIT_LOGISTICS_SUCCESSS);
					}
				}else{
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			}catch (Exception e) {
				Log.v("修改收获评价图", e.toString());
				handler.sendEmptyMessage(SUBMIT_LOGISTICS_SUCCESSS);
			}
		}
	};

	/**
	 * First stage of edit mode. A null or empty record list is treated the same as an exception:
	 * both send GET_TRIALREPORT_PIC_FAILD.
	 */
	Runnable gettrialreportPicRunnable=new Runnable() {
		@Override
		public void run() {
			try{
				if (NetWorkHelper.isNetworkAvailable(MySubmitReceivingPictuerActivity.this)){
					trialreport_list=myData.getEvaluatePic(pkid);
					if (trialreport_list!=null&&!trialreport_list.isEmpty()){
						handler.sendEmptyMessage(GET_TRIALREPORT_PIC_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_TRIALREPORT_PIC_FAILD);
					}
				}else{
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			}catch (Exception e) {
				Log.v("查看收货评价图 ", e.toString());
				handler.sendEmptyMessage(GET_TRIALREPORT_PIC_FAILD);
			}
		}
	};

	/**
	 * Second stage, started by the handler after the trial-report downloads; empty results and
	 * exceptions both send GET_LOGISTICS_FAILD.
	 */
	Runnable getLogisticsPicRunnable=new Runnable() {
		@Override
		public void run() {
			try{
				if (NetWorkHelper.isNetworkAvailable(MySubmitReceivingPictuerActivity.this)){
					logistics_list=myData.getlogisticsPic(pkid);
					if (logistics_list!=null&&!logistics_list.isEmpty()){
						handler.sendEmptyMessage(GET_LOGISTICS_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_LOGISTICS_FAILD);
					}
				}else{
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			}catch (Exception e) {
				Log.v("查看物流图 ", e.toString());
				handler.sendEmptyMessage(GET_LOGISTICS_FAILD);
			}
		}
	};

	/**
	 * Third stage, fetched with getlogisticsPiSc; empty results and exceptions both send
	 * GET_EVALUATION_FAILD.
	 */
	Runnable getEvaluationPicRunnable=new Runnable() {
		@Override
		public void run() {
			try{
				if (NetWorkHelper.isNetworkAvailable(MySubmitReceivingPictuerActivity.this)){
					evaluation_list=myData.getlogisticsPiSc(pkid);
					if (evaluation_list!=null&&!evaluation_list.isEmpty()){
						handler.sendEmptyMessage(GET_EVALUATION_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_EVALUATION_FAILD);
					}
				}else{
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				}
			}catch (Exception e) {
				Log.v("查看评价确认图 ", e.toString());
				handler.sendEmptyMessage(GET_EVALUATION_FAILD);
			}
		}
	};

	/**
	 * Binds the views, then either starts the edit-mode chain or sets up three empty groups.
	 * GlobalParams.NAME_ORDER_SHPJT1 supplies the name shown in the title and in the success text.
	 */
	private void initView() {
		titleview = (TitleView) findViewById(R.id.submit_picture_titleview);
		titleview.setTitleText("提交"+GlobalParams.NAME_ORDER_SHPJT1);
		tips_ll=(LinearLayout) findViewById(R.id.submit_picture_tips_ll);
		look_subit_ll=(LinearLayout) findViewById(R.id.submit_picture_look_ll);
		select_submit_iv=(ImageView) findViewById(R.id.submit_picture_select_iv);
		select_submit_gv=(GridView) findViewById(R.id.submit_picture_select_gv);

		look_wuliu_ll=(LinearLayout) findViewById(R.id.submit_picture_look_wuliu_ll);
		select_wuliu_iv=(ImageView) findViewById(R.id.submit_picture_select_wuliu_iv);
		select_wuliu_gv=(GridView) findViewById(R.id.submit_picture_select_wuliu_gv);

		look_evaluation_ll=(LinearLayout) findViewById(R.id.submit_picture_look_evaluation_ll);
		select_evaluation_iv=(ImageView) findViewById(R.id.submit_picture_look_evaluation_iv);
		select_evaluation_gv=(GridView) findViewById(R.id.submit_picture_look_evaluation_gv);
		sc=(ScrollView) findViewById(R.id.submit_picture_sc);
		sc.smoothScrollTo(0,0);
		hint_tv=(TextView) findViewById(R.id.submit_picture_tips_tv);
		confirm_tv=(TextView) findViewById(R.id.submit_picture_confirm_tv);
		picture_tv=(TextView) findViewById(R.id.submit_picture_tv);


		// Edit mode: the loading view stays up until a stage fails or the evaluation downloads
		// finish. The note fetch runs on its own thread in parallel.
		if (isupdate){
			titleview.setTitleText("修改"+GlobalParams.NAME_ORDER_SHPJT1);

			ll_load.setVisibility(View.VISIBLE);
			new Thread(gettrialreportPicRunnable).start();
			new Thread(lookTopHintRunnable).start();
		}
		else
		{
			// Submit mode: each group starts as ["add"], so the confirm check below sees size 1 as
			// "no pictures".
			titleview.setTitleText("提交"+GlobalParams.NAME_ORDER_SHPJT1);
			tips_ll.setVisibility(View.GONE);
			//==========提交界面===================
			trialreport_piclist=new ArrayList<String>();
			trialreport_piclist.add(0, "add");
			setAdapter1();
			select_submit_gv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					pic_type=1;
					if (trialreport_piclist.get(position).equals("add")){
						pu.OpenNewPopWindow(pw_select,look_subit_ll );
					}else{
						ArrayList<String> piclist=new ArrayList<>();
						for (int i = 0; i < trialreport_piclist.size(); i++) {
							if (!trialreport_piclist.get(i).equals("add")){
								piclist.add(trialreport_piclist.get(i));
							}
						}
						Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
						mIntent.putExtra("image_index",position);
						mIntent.putExtra("nohttp","nohttp");
						mIntent.putStringArrayListExtra("image_urls",piclist);
						startActivity(mIntent);
					}
				}
			});

			logistics_piclist=new ArrayList<String>();
			logistics_piclist.add(0, "add");
			setAdapter2();
			select_wuliu_gv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					pic_type=2;
					if (logistics_piclist.get(position).equals("add")){
						pu.OpenNewPopWindow(pw_select,look_subit_ll );
					}else{
						ArrayList<String> piclist=new ArrayList<>();
						for (int i = 0; i < logistics_piclist.size(); i++) {
							if (!logistics_piclist.get(i).equals("add")){
								piclist.add(logistics_piclist.get(i));
							}
						}
						Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
						mIntent.putExtra("image_index",position);
						mIntent.putExtra("nohttp","nohttp");
						mIntent.putStringArrayListExtra("image_urls",piclist);
						startActivity(mIntent);
					}
				}
			});
			evaluation_piclist=new ArrayList<String>();
			evaluation_piclist.add(0, "add");
			setAdapter3();
			select_evaluation_gv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					pic_type=3;
					if (evaluation_piclist.get(position).equals("add")){
						pu.OpenNewPopWindow(pw_select,look_subit_ll );
					}else{
						ArrayList<String> piclist=new ArrayList<>();
						for (int i = 0; i < evaluation_piclist.size(); i++) {
							if (!evaluation_piclist.get(i).equals("add")){
								piclist.add(evaluation_piclist.get(i));
							}
						}
						Intent mIntent=new Intent(MySubmitReceivingPictuerActivity.this,ImagePagerActivitys.class);
						mIntent.putExtra("image_index",position);
						mIntent.putExtra("nohttp","nohttp");
						mIntent.putStringArrayListExtra("image_urls",piclist);
						startActivity(mIntent);
					}
				}
			});
		}


		// The note comes from a global value rather than the server, so it is set the same way in
		// both modes.
		if (!GlobalParams.SM_ORDER_SHPJT.equals("")){
			picture_tv.setVisibility(View.VISIBLE);
			picture_tv.setText(GlobalParams.SM_ORDER_SHPJT);
		}else{
			picture_tv.setVisibility(View.GONE);
		}



		// The look rows, the trial-report select icon and the confirm button are handled by
		// onClick; grid taps use the listeners set above.
		look_subit_ll.setOnClickListener(this);
		look_wuliu_ll.setOnClickListener(this);
		look_evaluation_ll.setOnClickListener(this);
		select_submit_iv.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
	}

	/**
	 * Handles the main layout and both popups, because initPwSelect and initPwSuccess register
	 * their buttons with this activity as well.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Each look row opens MyLookEvaluationActivity for one group, identified by the "type"
			// extra, with the download option passed as "否".
			case R.id.submit_picture_look_ll:
				Intent it=new Intent(MySubmitReceivingPictuerActivity.this,MyLookEvaluationActivity.class);
				it.putExtra("type","收货评价");
				it.putExtra("isShowDowload","否");
				startActivity(it);
				break;
			case R.id.submit_picture_look_wuliu_ll:
				Intent it1=new Intent(MySubmitReceivingPictuerActivity.this,MyLookEvaluationActivity.class);
				it1.putExtra("type","物流信息");
				it1.putExtra("isShowDowload","否");
				startActivity(it1);
				break;
			case R.id.submit_picture_look_evaluation_ll:
				Intent it2=new Intent(MySubmitReceivingPictuerActivity.this,MyLookEvaluationActivity.class);
				it2.putExtra("type","确认评价");
				it2.putExtra("isShowDowload","否");
				startActivity(it2);
				break;
			// This icon opens the popup without setting pic_type, so the popup acts on the group
			// last tapped (group 1 if none was tapped yet).
			case R.id.submit_picture_select_iv:
				pw_select.showAtLocation(v,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				break;
			// A size of 1 or less means only the "add" tile is present. Example: [a, "add"] has
			// size 2 and passes; a full group [a, b, c] has size 3. The groups are checked in
			// order and the first empty one gets the toast.
			case R.id.submit_picture_confirm_tv:
				if (trialreport_piclist.size()<=1){
					ToastUtil.showToast(MySubmitReceivingPictuerActivity.this, "请提交试用报告图片");
				}else if(logistics_piclist.size()<=1){
					ToastUtil.showToast(MySubmitReceivingPictuerActivity.this, "请提交物流签收图片");
				}else if(evaluation_piclist.size()<=1){
					ToastUtil.showToast(MySubmitReceivingPictuerActivity.this, "请提交报告确认图片");
				}else{
					pu.OpenNewPopWindow(pw_loading, v);
					new Thread(updateEvaluatePicRunnable).start();
				}
				break;

			// On Android 6.0 and later both storage and camera must already be granted. Otherwise
			// the request uses code 1, and onRequestPermissionsResult starts the camera for the
			// same pic_type. The popup is dismissed in every case.
			case R.id.pw_select_picture_take_tv:
				String[] perssions = new String[] {
						"android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.CAMERA" };
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int canWeite = ContextCompat.checkSelfPermission(
							this, perssions[0]);
					int canCamera = ContextCompat.checkSelfPermission(
							this, perssions[1]);
					if (canWeite == PackageManager.PERMISSION_GRANTED&&canCamera == PackageManager.PERMISSION_GRANTED) {
						switch (pic_type) {
							case 1://试用报告图
								useCamera1();
								break;
							case 2://物流信息
								useCamera2();
								break;
							case 3://确认评价图
								useCamera3();
								break;
						}
					} else {
						requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"}, 1);
					}
				}
				else
				{
					switch (pic_type) {
						case 1://试用报告图
							useCamera1();
							break;
						case 2://物流信息
							useCamera2();
							break;
						case 3://确认评价图
							useCamera3();
							break;
					}
				}
				pw_select.dismiss();
				break;

			// Opens the album picker for the group chosen by pic_type; the picked paths come back
			// in onActivityResult under codes 101 to 103.
			case R.id.pw_select_picture_select_tv:
				switch (pic_type) {
					case 1://试用报告图
						getLocalpic();
						break;
					case 2://物流信息
						getLocalpic2();
						break;
					case 3://确认评价图
						getLocalpic3();
						break;
				}
				pw_select.dismiss();
				break;

			case R.id.pw_select_picture_cancel_tv:
				pw_select.dismiss();
				break;
			// Success acknowledged: broadcast a picture refresh, close the popup, then finish this
			// screen.
			case R.id.pw_iknow_tv:
				Intent data = new Intent(GlobalParams.ACTION_PICTURE_REFRESH);
				sendBroadcast(data);

				pw_success.dismiss();
				finish();
				break;
		}
	}

	//初始化PopupWindow
	private void initPwSelect(){
		// Full-screen focusable popup; its three buttons report to onClick, where pic_type decides
		// which group the choice applies to.
		v_select=getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
		pw_select=new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
	 * Full-screen confirmation shown after the upload reply "Y"; pw_iknow_tv is handled in
	 * onClick.
	 */
	private void initPwSuccess() {
		v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_success = new PopupWindow(v_success,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pw_success.setFocusable(true);
		pw_success.setOutsideTouchable(false);
		pw_success.setBackgroundDrawable(new BitmapDrawable());
		success_content=(TextView)v_success.findViewById(R.id.pw_iknow_content_tv);
		success_content.setText("提交"+GlobalParams.NAME_ORDER_SHPJT1+"成功，请等待商家审核！");
		success_ok=(TextView)v_success.findViewById(R.id.pw_iknow_tv);
		success_ok.setOnClickListener(this);

	}

	/************************************** 图片下载的权限申请 ******************************************************************/

	//第一步申请权限
	private void applySq1() {
		// Below Android 6.0, storage permission is granted at install, so only newer versions are
		// checked. The download starts only while download_trialreport_list is empty, so a
		// repeated call does not fetch the files twice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int WRITE_EXTERNAL_STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (WRITE_EXTERNAL_STORAGE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
				// Denied: open settings once, tell the user, and send the trial-report failure
				// code, which shows all three groups empty and ends loading.
				if (!isApplyQx)
					setPerssion();
				Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
				handler.sendEmptyMessage(GET_TRIALREPORT_PIC_FAILD);
				return;
			}
			else
			{
				//通过授权后 ，执行下载动作
				if (download_trialreport_list.size()<=0)
					new Thread(get_trialreport_dowload).start();
			}
		}else{
			//通过授权后 ，执行下载动作
			if (download_trialreport_list.size()<=0)
				new Thread(get_trialreport_dowload).start();
		}
	}

	/**
	 * Same check for the logistics stage. The denied path sends no handler message, so the loading
	 * view stays visible and the evaluation stage is not started.
	 */
	private void applySq2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int WRITE_EXTERNAL_STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (WRITE_EXTERNAL_STORAGE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
				if (!isApplyQx)
					setPerssion();
				Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
				return;
			}
			else
			{
				//通过授权后 ，执行下载动作
				if (download_logistics_list.size()<=0)
					new Thread(get_logistics_dowload).start();
			}
		}else{
			//通过授权后 ，执行下载动作
			if (download_logistics_list.size()<=0)
				new Thread(get_logistics_dowload).start();
		}
	}

	/**
	 * Same check for the evaluation stage. The denied path returns without a message, so the
	 * loading view is not hidden here.
	 */
	private void applySq3() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int WRITE_EXTERNAL_STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (WRITE_EXTERNAL_STORAGE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
				if (!isApplyQx)
					setPerssion();
				Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
				return;
			}
			else
			{
				//通过授权后 ，执行下载动作
				if (download_evaluation_list.size()<=0)
					new Thread(get_evaluation_dowload).start();
			}
		}else{
			//通过授权后 ，执行下载动作
			if (download_evaluation_list.size()<=0)
				new Thread(get_evaluation_dowload).start();
		}
	}

	//跳转到应用详情页开启权限
	private void setPerssion() {
		//点击后就不提示要重新点击了
		isApplyQx = true;
		// Tries the settings app's app-details screen by explicit component first. If that
		// component cannot be found, the component is cleared and the intent is resolved by its
		// action and package URI. The second startActivity has no catch.
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		ComponentName cn = new ComponentName("com.android.settings",
				"com.android.settings.applications.InstalledAppDetails");
		intent.setComponent(cn);
		intent.setData(Uri.parse("package:" + getPackageName()));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setComponent(null);
			startActivity(intent);
		}
	}

	/**
	 * A new adapter, capped at 3, is built over the current list after every change so the grid
	 * shows the list's present contents.
	 */
	private void setAdapter1(){
		CommonImageGridViewAdapter madapter=new CommonImageGridViewAdapter(this, trialreport_piclist,3);
		select_submit_gv.setAdapter(madapter);
		ViewGroup.LayoutParams layoutParams = select_submit_gv.getLayoutParams();

	}
	/**
	 * Logistics counterpart of setAdapter1.
	 */
	private void setAdapter2(){
		CommonImageGridViewAdapter madapter=new CommonImageGridViewAdapter(this, logistics_piclist,3);
		select_wuliu_gv.setAdapter(madapter);
		ViewGroup.LayoutParams layoutParams = select_wuliu_gv.getLayoutParams();

	}
	/**
	 * Evaluation counterpart of setAdapter1.
	 */
	private void setAdapter3(){
		CommonImageGridViewAdapter madapter=new CommonImageGridViewAdapter(this, evaluation_piclist,3);
		select_evaluation_gv.setAdapter(madapter);
		ViewGroup.LayoutParams layoutParams = select_evaluation_gv.getLayoutParams();

	}

	/**
	 * Names the file after the current time in milliseconds plus ".jpg" and creates its folder if
	 * needed. From Android 7.0, a FileProvider content URI with read permission is passed, since a
	 * file URI given to another app fails there. Older versions get a plain file URI. The result
	 * arrives under request code 104.
	 */
	private void useCamera1(){
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		trialreport_file=new File(GlobalParams.PHOTO_SAVE_PATHsS,System.currentTimeMillis()+".jpg");
		if (!trialreport_file.exists()){
			trialreport_file.getParentFile().mkdirs();
		}
		Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".fileProvider",trialreport_file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}else{
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(trialreport_file));
		}
		Log.i("收货评价",uri+"");
		startActivityForResult(intent,104);
	}

	/**
	 * Camera capture for the logistics group, result under request code 105; same file and URI
	 * handling as useCamera1.
	 */
	private void useCamera2(){
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		logistics_file=new File(GlobalParams.PHOTO_SAVE_PATHsS,System.currentTimeMillis()+".jpg");
		if (!logistics_file.exists()){
			logistics_file.getParentFile().mkdirs();
		}
		Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".fileProvider",logistics_file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}else{
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(logistics_file));
		}
		Log.i("物流信息",uri+"");
		startActivityForResult(intent, 105);
	}

	/**
	 * Camera capture for the evaluation group, result under request code 106.
	 */
	private void useCamera3(){
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		evaluation_file=new File(GlobalParams.PHOTO_SAVE_PATHsS,System.currentTimeMillis()+".jpg");
		if (!evaluation_file.exists()){
			evaluation_file.getParentFile().mkdirs();
		}
		Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".fileProvider",evaluation_file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}else{
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(evaluation_file));
		}
		Log.i("确认评价",uri+"");
		startActivityForResult(intent, 106);
	}

	//============相册选取===========================
	private void getLocalpic(){
		// Preloads the group's current pictures into the static selection, so the picker opens
		// with them already checked and its result replaces the whole group. The picker is capped
		// at 3 through both the extra and the static imagesize.
		for (int i = 0; i < trialreport_piclist.size(); i++) {
			if (!trialreport_piclist.get(i).equals("add")){
				LoadImageAdapter.mSelectedImage.add(trialreport_piclist.get(i));
			}
		}
		Intent intent=new Intent(MySubmitReceivingPictuerActivity.this,CommonImageSelectedActivity.class);
		intent.putExtra("size",3);
		LoadImageAdapter.imagesize=3;
		startActivityForResult(intent, 101);
	}

	/**
	 * Album picker for the logistics group, request code 102.
	 */
	private void getLocalpic2(){
		for (int i = 0; i < logistics_piclist.size(); i++) {
			if (!logistics_piclist.get(i).equals("add")){
				LoadImageAdapter.mSelectedImage.add(logistics_piclist.get(i));
			}
		}
		Intent intent=new Intent(MySubmitReceivingPictuerActivity.this,CommonImageSelectedActivity.class);
		intent.putExtra("size",3);
		LoadImageAdapter.imagesize=3;
		startActivityForResult(intent, 102);
	}

	/**
	 * Album picker for the evaluation group, request code 103.
	 */
	private void getLocalpic3(){
		for (int i = 0; i < evaluation_piclist.size(); i++) {
			if (!evaluation_piclist.get(i).equals("add")){
				LoadImageAdapter.mSelectedImage.add(evaluation_piclist.get(i));
			}
		}
		Intent intent=new Intent(MySubmitReceivingPictuerActivity.this,CommonImageSelectedActivity.class);
		intent.putExtra("size",3);
		LoadImageAdapter.imagesize=3;
		startActivityForResult(intent, 103);
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled camera or picker leaves the lists unchanged. Any
	 * exception is logged and swallowed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Log.i("resultCode", resultCode+"");
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
					case 101:
						Log.v("提示","提交收货评价图相册的回调");
						// After clear() the size check below is false, so the group becomes
						// exactly the selection plus "add" when short of three. Example: 2 picked
						// gives [p1, p2, "add"]. In edit mode this also empties the aliased
						// download list.
						trialreport_piclist.clear();
						List<String> photos=LoadImageAdapter.mSelectedImage;
						if (trialreport_piclist.size()>0&&trialreport_piclist.size()<=3){
							if (trialreport_piclist.get(trialreport_piclist.size()-1).equals("add")){
								trialreport_piclist.remove(trialreport_piclist.size()-1);
							}
						}
						trialreport_piclist.addAll(photos);

						if (trialreport_piclist.size()<3){
							trialreport_piclist.add("add");
						}
						setAdapter1();
						// The static selection is cleared so the next picker call starts from the
						// group's own pictures only.
						LoadImageAdapter.mSelectedImage.clear();
						pu.DismissPopWindow(pw_select);
						break;
					case 104:
						// The trailing add tile is removed, the photo path appended, and the tile
						// restored if there is room. Example: [a, "add"] becomes [a, photo,
						// "add"]; [a, b, "add"] becomes [a, b, photo].
						if (trialreport_piclist.size()>0&&trialreport_piclist.size()<=3){
							if (trialreport_piclist.get(trialreport_piclist.size()-1).equals("add")){
								trialreport_piclist.remove(trialreport_piclist.size()-1);
							}
							trialreport_piclist.add(trialreport_file.getAbsolutePath());
							if (trialreport_piclist.size()<3){
								trialreport_piclist.add("add");
							}
							setAdapter1();
							pu.DismissPopWindow(pw_select);
						}
						// Asks the media scanner to index the new photo so it appears in the
						// gallery and the album picker; this runs even when the list was not
						// updated.
						Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intentBc.setData(Uri.fromFile(trialreport_file));
						this.sendBroadcast(intentBc);
						break;
					case 102:
						Log.v("提示","提交物流信息图相册的回调");
						// Logistics album result, handled the same way as case 101.
						logistics_piclist.clear();
						List<String> photos1=LoadImageAdapter.mSelectedImage;
						if (logistics_piclist.size()>0&&logistics_piclist.size()<=3){
							if (logistics_piclist.get(logistics_piclist.size()-1).equals("add")){
								logistics_piclist.remove(logistics_piclist.size()-1);
							}
						}
						logistics_piclist.addAll(photos1);
						if (logistics_piclist.size()<3){
							logistics_piclist.add("add");
						}
						setAdapter2();
						LoadImageAdapter.mSelectedImage.clear();
						pu.DismissPopWindow(pw_select);
						break;
					case 105:
						// Logistics camera result, handled the same way as case 104.
						if (logistics_piclist.size()>0&&logistics_piclist.size()<=3){
							if (logistics_piclist.get(logistics_piclist.size()-1).equals("add")){
								logistics_piclist.remove(logistics_piclist.size()-1);
							}
							logistics_piclist.add(logistics_file.getAbsolutePath());
							if (logistics_piclist.size()<3){
								logistics_piclist.add("add");
							}
							setAdapter2();
							pu.DismissPopWindow(pw_select);
						}
						Intent intentBc1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intentBc1.setData(Uri.fromFile(logistics_file));
						this.sendBroadcast(intentBc1);
						break;
					case 103:
						Log.v("提示","提交确认评价图相册的回调");
						// Evaluation album result, handled the same way as case 101.
						evaluation_piclist.clear();
						List<String> photos3=LoadImageAdapter.mSelectedImage;
						if (evaluation_piclist.size()>0&&evaluation_piclist.size()<=3){
							if (evaluation_piclist.get(evaluation_piclist.size()-1).equals("add")){
								evaluation_piclist.remove(evaluation_piclist.size()-1);
							}
						}
						evaluation_piclist.addAll(photos3);
						if (evaluation_piclist.size()<3){
							evaluation_piclist.add("add");
						}
						setAdapter3();
						LoadImageAdapter.mSelectedImage.clear();
						pu.DismissPopWindow(pw_select);
						break;
					case 106:
						// Evaluation camera result, handled the same way as case 104.
						if (evaluation_piclist.size()>0&&evaluation_piclist.size()<=3){
							if (evaluation_piclist.get(evaluation_piclist.size()-1).equals("add")){
								evaluation_piclist.remove(evaluation_piclist.size()-1);
							}
							evaluation_piclist.add(evaluation_file.getAbsolutePath());
							if (evaluation_piclist.size()<3){
								evaluation_piclist.add("add");
							}
							setAdapter3();
							pu.DismissPopWindow(pw_select);
						}
						Intent intentBc2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intentBc2.setData(Uri.fromFile(evaluation_file));
						this.sendBroadcast(intentBc2);
						break;
					default:
						break;
				}
			}

		} catch (Exception e) {
			Log.v("提示", e.toString());
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1 comes from the camera button, which asks for storage and camera together.
		// Both the storage and the camera results must be granted before the camera starts for
		// the current pic_type.
		if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			Log.i("pic_type", pic_type+"...");

			switch (pic_type) {
				case 1://试用报告图
					useCamera1();
					break;
				case 2://物流信息
					useCamera2();
					break;
				case 3://确认评价图
					useCamera3();
					break;
			}
		}else{
			// This branch runs for any request other than a fully granted code 1, so a code 2
			// result also shows this toast.
			Toast.makeText(MySubmitReceivingPictuerActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
		}
		// For code 2, all three download runnables start together; each reads its own record list
		// and fills its own download list.
		if (requestCode == 2) {

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i("申请成功", "申请成功");
				new Thread(get_trialreport_dowload).start();
				new Thread(get_logistics_dowload).start();
				new Thread(get_evaluation_dowload).start();
			}
			else {
				setPerssion();
				Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
			}
		}
	}



	/********************************  订单的图片下载  *********************************************************************/
	private ArrayList<String> download_trialreport_list=new ArrayList<>();
	/**
	 * Local paths of downloaded files, filled by the download callbacks. The DOWLOADPHOTO_* cases
	 * make each one the group's list itself.
	 */
	private ArrayList<String> download_logistics_list=new ArrayList<>();
	private ArrayList<String> download_evaluation_list=new ArrayList<>();
	//============已下载完成的图片计数==================
	int trialreportDownloadIndex=0;
	/**
	 * Count every callback of a group, both successes and errors, to tell when the last file has
	 * answered.
	 */
	int logisticsDownloadIndex=0;

	int evaluationDownloadIndex=0;


	/**
	 * Runs on a worker thread and queues one GET per record, at Urls.PICTURE_URL followed by the
	 * record path. Each file is saved under PHOTO_SAVE_PATHsS with the part of the path after the
	 * last "/". An exception from reading a record ends the loop and is only logged.
	 */
	Runnable get_trialreport_dowload = new Runnable() {
		@Override
		public void run() {
			try {
				Log.i("trialreport_list.size()",trialreport_list.size()+"");
				for (int i=0;i<trialreport_list.size();i++) {
					Log.i("path:",trialreport_list.get(i).getSpic_name());
					// Example: "x/y/c.jpg" gives "c.jpg". With no "/", lastIndexOf is -1, so the
					// whole path is used.
					String filenName = trialreport_list.get(i).getSpic_name().substring(trialreport_list.get(i).getSpic_name().lastIndexOf("/") + 1);
					Log.i("filenName:",filenName);
					OkHttpUtils.get().url(Urls.PICTURE_URL + trialreport_list.get(i).getSpic_name()).build().
							execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
								@Override
								public void onError(Call call, Exception e, int id) {
									Log.i("onError:","!!!!!!!!!");
									// A failed download still counts toward completion but adds no
									// path. Example: 3 files where the second fails gives a group
									// with 2 pictures, and the message is sent on the third
									// callback.
									if (trialreportDownloadIndex>=trialreport_list.size()-1)
										handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
									trialreportDownloadIndex++;
								}

								@Override
								public void onResponse(File file, int id) {
									Log.i("onResponse:","!!!!!!!!!");
									download_trialreport_list.add(file.getPath());
									// The counter is read before it is incremented, so with n
									// files the response that finds it at n-1 is the last one and
									// sends the message. For 3 files, responses see 0, 1 and 2,
									// and the third one fires. onError advances the counter too
									// but not the list, so the message is sent once every file
									// has arrived or failed.
									if (trialreportDownloadIndex>=trialreport_list.size()-1)
									{
										handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
										Log.i("ssss:","sssss");
									}
									trialreportDownloadIndex++;
								}

							});
				}
			}catch (Exception e){
				Log.i("error:",e+"");
			}
		}
	};


	/**
	 * Logistics downloads, built the same way; completion sends DOWLOADPHOTO_LOGISTICS_SUCCESSS,
	 * which then starts the evaluation stage.
	 */
	Runnable get_logistics_dowload = new Runnable() {
		@Override
		public void run() {
			try {
				for (int i=0;i<logistics_list.size();i++) {
					Log.i("path:",logistics_list.get(i).getSpic_name());
					String filenName = logistics_list.get(i).getSpic_name().substring(logistics_list.get(i).getSpic_name().lastIndexOf("/") + 1);
					OkHttpUtils.get().url(Urls.PICTURE_URL + logistics_list.get(i).getSpic_name()).build().
							execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
								@Override
								public void onError(Call call, Exception e, int id) {
									Log.i("onError:","!!!!!!!!!");
									// As for trial reports, an error advances the counter without
									// adding a path.
									if (logisticsDownloadIndex>=logistics_list.size()-1)
										handler.sendEmptyMessage(DOWLOADPHOTO_LOGISTICS_SUCCESSS);
									logisticsDownloadIndex++;
								}

								@Override
								public void onResponse(File file, int id) {
									Log.i("onResponse:","!!!!!!!!!");
									download_logistics_list.add(file.getPath());
									// Fires when the counter reaches size - 1 before incrementing,
									// that is, on the last callback of the group.
									if (logisticsDownloadIndex>=logistics_list.size()-1)
										handler.sendEmptyMessage(DOWLOADPHOTO_LOGISTICS_SUCCESSS);
									logisticsDownloadIndex++;
								}

							});
				}
			}catch (Exception e){
				Log.i("error:",e+"");
			}
		}
	};

	/**
	 * Evaluation downloads; completion sends DOWLOADPHOTO_EVALUATION_SUCCESSS, which ends the
	 * loading view.
	 */
	Runnable get_evaluation_dowload = new Runnable() {
		@Override
		public void run() {
			try {
				for (int i=0;i<evaluation_list.size();i++) {
					Log.i("path:",evaluation_list.get(i).getSpic_name());
					String filenName = evaluation_list.get(i).getSpic_name().substring(evaluation_list.get(i).getSpic_name().lastIndexOf("/") + 1);
					OkHttpUtils.get().url(Urls.PICTURE_URL + evaluation_list.get(i).getSpic_name()).build().
							execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
								@Override
								public void onError(Call call, Exception e, int id) {
									Log.i("onError:","!!!!!!!!!");
									// Errors count toward completion here as well, so a group
									// where every file fails still reaches the handler, with an
									// empty list plus "add".
									if (evaluationDownloadIndex>=evaluation_list.size()-1)
										handler.sendEmptyMessage(DOWLOADPHOTO_EVALUATION_SUCCESSS);
									evaluationDownloadIndex++;
								}

								@Override
								public void onResponse(File file, int id) {
									Log.i("onResponse:","!!!!!!!!!");
									download_evaluation_list.add(file.getPath());
									// Same last-callback test as the other two groups.
									if (evaluationDownloadIndex>=evaluation_list.size()-1)
										handler.sendEmptyMessage(DOWLOADPHOTO_EVALUATION_SUCCESSS);
									evaluationDownloadIndex++;
								}

							});
				}
			}catch (Exception e){
				Log.i("error:",e+"");
			}
		}
	};
}
