/*
 * Shows one buyer-show complaint and lets the user act on it. onCreate reads pkid, norder_id and
 * type from the intent and starts two worker threads: one loads the complaint detail into info,
 * the other loads the order's product detail into commodity_info. A third worker for the complaint
 * pictures starts only after the detail has been shown. Each worker writes a field and then posts
 * a message code to handler, which runs on the UI thread and fills the views from that field.
 * Confirm, delete and cancel share one popup whose confirm_type picks the worker to run, and a
 * Timer drives the countdown text for status 4102.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.BuyingshowPicInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuComplaintParticularsInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One onClick serves every detail-screen view registered in initView, dispatching on the view id;
 * the two popup buttons use pwOnclick instead.
 */
public class MaijiaxiuComplaintParticularsActivity extends CommonActivity implements View.OnClickListener{
	
	/**
	 * Sent to every MyData request in this class and passed on to the message board and
	 * re-complaint screens.
	 */
	private String pkid = "";// 商品pkid
	/**
	 * Must equal one of the two strings tested in the switches; it picks between paired MyData
	 * calls, the picture code and the message board label, and any other value leaves the
	 * type-dependent results unset.
	 */
	private String type = "";// 跳转类型
	/**
	 * Used only by the product-detail request; the complaint requests all use pkid.
	 */
	private String norder_id = "";// 订单id

	/**
	 * Written on a worker thread and read on the UI thread after GET_COMMODITY_INFO_SUCCESS; it
	 * stays null when that fetch fails, which is why most click paths reading it first check
	 * isSuccess.
	 */
	private BuyingShowOrderDetailInfo commodity_info = null;// 获取商品信息详情
	/**
	 * Written by getComplaintDetailsRunnable and read by setDetailsData, the countdown task and
	 * several click paths.
	 */
	private MaijiaxiuComplaintParticularsInfo info;// 获取投诉详情
	private MyData myData;
	/**
	 * Opens and dismisses both popups and creates the loading popup.
	 */
	private PopupWindowUtil pu;
	private TitleView titleview;
	private TextView number_tv, type_tv, type_tvs, copy_tv, state_tv,
			apply_time_tv, cause_tv, countdown_tv, complaint_tv, title_tv,
			payment_tv, return_money_tv, order_number_tv, order_number_copy_tv,
			order_time_tv, platform_tv, return_tv, video_tv, seller_tv,
			mode_tv, style_tv, huabei_tv, xinyongka_tv, lingjuan_tv,
			lingjuan_link_tv, taobaonumber_tv, taobaonumber_fltv,
			taobaonumber_copy_tv, board_tv, anew_tv, cancel_tv, anew_tvs,
			causes_tv, refuse_expressage_tv, complaint_particulars_order_fangshi_tv,
			bseller_tv,issaitu_tv,shendu_tv;
	/**
	 * Row containers that the setters switch between VISIBLE and GONE.
	 */
	private LinearLayout mode_ll,lingjuan_link_ll,lingjuan_link_lls,taobaonumber_ll,
			countdown_ll,complaint_ll,causes_ll,refuse_expressage_ll,
			complaint_particulars_order_fangshi_ll,bseller_ll,shendu_ll;
	private TextView delect_tv;// 删除信息
	private ImageView complaint_iv1, complaint_iv2, complaint_iv3,
			commodity_iv, taobao_iv, juan_iv, tianmao_iv, shipin_iv,
			jingdong_iv, pinduoduo_iv, huabei_iv, qianbao_iv;// 投诉图片1，2，3，商品图片,淘宝,卷,天猫,视频,京东,拼多多,花呗,钱包

	/**
	 * Root view of the confirm popup, inflated once in initPwRefuse and reused for every action.
	 */
	private View v_refuse;// 弹出窗口
	private PopupWindow pw_load, pw_refuse;
	/**
	 * content_tv and content_tvs are rewritten just before each open, which is how one popup
	 * serves three actions.
	 */
	private TextView content_tv,content_tvs, refuse_cancel, refuse_confirm;

	/**
	 * Exists only while a countdown runs; Reminder replaces it, and it is cancelled when the
	 * countdown reaches "0" or in onDestroy.
	 */
	private Timer timer;

	/**
	 * Complaint pictures: thumbnails use the small name with the picture URL prefix, the pager
	 * gets the full names.
	 */
	private List<BuyingshowPicInfo> pic_list; // 图片

	/**
	 * Responses of the three actions; handler toasts their getMsg(). Each stays null when its
	 * request threw before assignment.
	 */
	private CommonJsonResult confirmComplaint,delectComplaint,cancelComplaint;
	/**
	 * Latest countdown text, written on the Timer thread by fxTask and read on the UI thread; the
	 * value "0" ends the countdown.
	 */
	private String ctime;

	/**
	 * Set by onClick right before the popup opens, to "confirm", "delect" or "cancel"; pwOnclick
	 * reads it when confirm is pressed.
	 */
	private String confirm_type = "";// 弹出窗口类型
	
	/**
	 * Becomes "Y" only after setCommodityData finished; commodity copy and image actions do
	 * nothing while it is empty.
	 */
	private String isSuccess = "";// 商品信息
	
	/**
	 * Pieces of info.getSext1() split on "|": the first is shown as status text, the second as the
	 * cause.
	 */
	private String[] top = null;

	/**
	 * Message codes posted by the workers to handler, in success and failure pairs.
	 */
	private static final int GET_DETAILS_SUCCESS = 1;// 获取详情
	private static final int GET_DETAILS_FALL = 2;
	private static final int GET_PIC_SUCCESS = 3;// 获取图片
	private static final int GET_PIC_FALL = 4;
	private static final int GET_COMMODITY_INFO_SUCCESS = 5;// 获取商品详细信息
	private static final int GET_COMMODITY_INFO_FALL = 6;
	private static final int CONFIRM_COMPLAINT_SUCCESS = 7;// 确认投诉
	private static final int CONFIRM_COMPLAINT_FALL = 8;
	private static final int DELECT_COMPLAINT_SUCCESS = 9;// 删除投诉
	private static final int DELECT_COMPLAINT_FALL = 10;
	private static final int CANCEL_COMPLAINT_SUCCESS = 11;// 取消投诉
	private static final int CANCEL_COMPLAINT_FALL = 12;
	
	/**
	 * Posted by fxTask once per second while the countdown runs.
	 */
	private static final int FX_TIME_UPDATE = 17;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maijiaxiu_complaint_particulars);
		// Missing extras leave these fields null rather than empty.
		pkid = getIntent().getStringExtra("pkid");// 商品pkid
		norder_id = getIntent().getStringExtra("norder_id");// 订单id
		type = getIntent().getStringExtra("type");
		myData = new MyData();
		pu = new PopupWindowUtil(MaijiaxiuComplaintParticularsActivity.this);
		// pw_loading is inherited from CommonActivity; it is only assigned here.
		pw_loading = pu.loading();

		initTips();
		initView();
		initPwRefuse();
		// Shown before the fetches start; every fetch result case in handler hides it again.
		ll_load.setVisibility(View.VISIBLE);
		// The detail and product requests run concurrently with no order between them, so either
		// message may arrive first; the picture request is started later from setDetailsData.
		new Thread(getComplaintDetailsRunnable).start();
		new Thread(completeOperationRunnable).start();
	}

	private void initView() {
		// Binds every view once; only the views given a click listener at the end react to taps.
		titleview = (TitleView) findViewById(R.id.complaint_particulars_titleview);
		titleview.setTitleText("投诉详情");
		
		number_tv = (TextView) findViewById(R.id.complaint_particulars_number_tv);
		type_tv = (TextView) findViewById(R.id.complaint_particulars_type_tv);
		type_tvs = (TextView) findViewById(R.id.complaint_particulars_types_tv);
		copy_tv = (TextView) findViewById(R.id.complaint_particulars_copy_tv);
		state_tv = (TextView) findViewById(R.id.complaint_particulars_state_tv);
		apply_time_tv = (TextView) findViewById(R.id.complaint_particulars_apply_time_tv);
		cause_tv = (TextView) findViewById(R.id.complaint_particulars_cause_tv);
		causes_ll = (LinearLayout) findViewById(R.id.complaint_particulars_causes_ll);
		causes_tv = (TextView) findViewById(R.id.complaint_particulars_causes_tv);
		countdown_ll = (LinearLayout) findViewById(R.id.complaint_particulars_countdown_ll);
		countdown_tv = (TextView) findViewById(R.id.complaint_particulars_countdown_tv);
		complaint_ll = (LinearLayout) findViewById(R.id.complaint_particulars_complaint_ll);
		complaint_tv = (TextView) findViewById(R.id.complaint_particulars_complaint_tv);
		complaint_iv1 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv1);
		complaint_iv2 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv2);
		complaint_iv3 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv3);

		commodity_iv = (ImageView) findViewById(R.id.complaint_particulars_commodity_iv);
		title_tv = (TextView) findViewById(R.id.complaint_particulars_commodity_title_tv);
		payment_tv = (TextView) findViewById(R.id.complaint_particulars_payment_tv);
		return_money_tv = (TextView) findViewById(R.id.complaint_particulars_return_money_tv);
		taobao_iv = (ImageView) findViewById(R.id.complaint_particulars_taobao_iv);
		juan_iv = (ImageView) findViewById(R.id.complaint_particulars_juan_iv);
		tianmao_iv = (ImageView) findViewById(R.id.complaint_particulars_tianmao_iv);
		shipin_iv = (ImageView) findViewById(R.id.complaint_particulars_shipin_iv);
		jingdong_iv = (ImageView) findViewById(R.id.complaint_particulars_jingdong_iv);
		pinduoduo_iv = (ImageView) findViewById(R.id.complaint_particulars_pinduoduo_iv);
		huabei_iv = (ImageView) findViewById(R.id.complaint_particulars_huabei_iv);
		qianbao_iv = (ImageView) findViewById(R.id.complaint_particulars_qianbao_iv);
		order_number_tv = (TextView) findViewById(R.id.complaint_particulars_order_number_tv);
		order_number_copy_tv = (TextView) findViewById(R.id.complaint_particulars_order_number_copy_tv);
		order_time_tv = (TextView) findViewById(R.id.complaint_particulars_order_time_tv);
		platform_tv = (TextView) findViewById(R.id.complaint_particulars_platform_tv);
		return_tv = (TextView) findViewById(R.id.complaint_particulars_return_tv);
		video_tv = (TextView) findViewById(R.id.complaint_particulars_video_tv);
		seller_tv = (TextView) findViewById(R.id.complaint_particulars_seller_tv);
		mode_tv = (TextView) findViewById(R.id.complaint_particulars_mode_tv);
		mode_ll = (LinearLayout) findViewById(R.id.complaint_particulars_mode_ll);
		style_tv = (TextView) findViewById(R.id.complaint_particulars_style_tv);
		huabei_tv = (TextView) findViewById(R.id.complaint_particulars_huabei_tv);
		xinyongka_tv = (TextView) findViewById(R.id.complaint_particulars_xinyongka_tv);
		lingjuan_tv = (TextView) findViewById(R.id.complaint_particulars_lingjuan_tv);
		lingjuan_link_ll = (LinearLayout) findViewById(R.id.complaint_particulars_lingjuan_link_ll);
		lingjuan_link_lls = (LinearLayout) findViewById(R.id.complaint_particulars_lingjuan_link_lls);
		lingjuan_link_tv = (TextView) findViewById(R.id.complaint_particulars_lingjuan_link_tv);
		taobaonumber_ll = (LinearLayout) findViewById(R.id.complaint_particulars_taobaonumber_ll);
		taobaonumber_tv = (TextView) findViewById(R.id.complaint_particulars_taobaonumber_tv);
		taobaonumber_fltv = (TextView) findViewById(R.id.complaint_particulars_taobaonumber_fttv);
		taobaonumber_copy_tv = (TextView) findViewById(R.id.complaint_particulars_taobaonumber_copy_tv);
		board_tv = (TextView) findViewById(R.id.complaint_particulars_board_tv);
		anew_tv = (TextView) findViewById(R.id.complaint_particulars_anew_tv);
		anew_tvs = (TextView) findViewById(R.id.complaint_particulars_anew_tvs);
		cancel_tv = (TextView) findViewById(R.id.complaint_particulars_cancel_tvs);
		delect_tv = (TextView) findViewById(R.id.complaint_particulars_delect_tv);
		
		refuse_expressage_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_refuse_expressage_ll);
		refuse_expressage_tv = (TextView) findViewById(R.id.buyingshow_order_detail_refuse_expressage_tv);
		complaint_particulars_order_fangshi_ll = (LinearLayout) findViewById(R.id.complaint_particulars_order_fangshi_ll);
		complaint_particulars_order_fangshi_tv = (TextView) findViewById(R.id.complaint_particulars_order_fangshi_tv);
		bseller_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_bseller_ll);
		bseller_tv = (TextView) findViewById(R.id.buyingshow_order_detail_bseller_tv);
		
		issaitu_tv = (TextView) findViewById(R.id.complaint_particulars_issaitru_tv);
		
		shendu_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_shendu_ll);
		shendu_tv = (TextView) findViewById(R.id.buyingshow_order_detail_shendu_tv);

		// All of these route to this.onClick, which tells them apart by id.
		copy_tv.setOnClickListener(this);
		commodity_iv.setOnClickListener(this);
		order_number_copy_tv.setOnClickListener(this);
		lingjuan_link_tv.setOnClickListener(this);
		taobaonumber_copy_tv.setOnClickListener(this);
		board_tv.setOnClickListener(this);
		anew_tv.setOnClickListener(this);
		anew_tvs.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		complaint_tv.setOnClickListener(this);
		delect_tv.setOnClickListener(this);
		complaint_iv1.setOnClickListener(this);
		complaint_iv2.setOnClickListener(this);
		complaint_iv3.setOnClickListener(this);
		bseller_tv.setOnClickListener(this);
		seller_tv.setOnClickListener(this);
		taobaonumber_tv.setOnClickListener(this);

	}

	public void onClick(View v) {
		// Copy actions put text on the clipboard through ClipboardUtil and toast the result; image
		// actions build a URL list for MaijiaxiuImagePagerActivity; confirm, delete and cancel
		// only open the shared popup.
		int id = v.getId();
		if(id ==  R.id.complaint_particulars_taobaonumber_tv){
			// commodity_info is null until the product fetch succeeded, so the copy is skipped
			// until isSuccess is "Y".
			if(isSuccess.equals("Y")){
				if (!commodity_info.getStaobao_order_num().equals("")) {
					ClipboardUtil.copy(commodity_info.getStaobao_order_num(),
							MaijiaxiuComplaintParticularsActivity.this);
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制淘宝单号成功");
				} else {
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制淘宝单号失败,单号为空");
				}
			}
		}else if(id ==  R.id.complaint_particulars_seller_tv){
			// The copied name comes from the complaint detail, while seller_tv itself is filled
			// from commodity_info in setCommodityData.
			if(info != null && !info.getSsaller_tabao_name().equals("")){
				ClipboardUtil.copy(info.getSsaller_tabao_name(),MaijiaxiuComplaintParticularsActivity.this);
				ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制成功");
			}
			
		}else if(id == R.id.buyingshow_order_detail_bseller_tv){
			if(!commodity_info.getSbuyer_taobao_name().equals("")){
				ClipboardUtil.copy(commodity_info.getSbuyer_taobao_name(),MaijiaxiuComplaintParticularsActivity.this);
				ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制成功");
			}
			
		}else if(id ==  R.id.complaint_particulars_copy_tv && info != null){
			if(!info.getScomplain_num().equals("")){
				ClipboardUtil.copy(info.getScomplain_num(),MaijiaxiuComplaintParticularsActivity.this);
				ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制投诉编号成功");
			}else{
				ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,
						"复制投诉编号失败,编号为空");
			}
		}else if(id ==  R.id.complaint_particulars_commodity_iv){
			if(isSuccess.equals("Y")){
				if(commodity_info.getSproduct_pic()!=null){
					Log.i("sproduct_pic",commodity_info.getSproduct_pic());
					// The pager receives a single-item list holding the product picture.
					ArrayList<String> sid_list = new ArrayList<String>();
					String urls= commodity_info.getSproduct_pic();
					if(urls.contains("https")){
						if(urls.indexOf("https")==-1){
							sid_list.add("http:"+urls);
						}else{
							sid_list.add(urls);
						}
					}else if(urls.contains("http")){
						sid_list.add(urls);
					}else{
						sid_list.add("http:"+urls);
					}
					Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuImagePagerActivity.class);
					intent.putExtra("image_index", 0);
					// Only this branch passes the PICTURE_URL extra with "PICTURE_URL_NOT"; the
					// complaint-picture branches leave it out and pass bare picture names.
					intent.putExtra("PICTURE_URL", "PICTURE_URL_NOT");
					intent.putStringArrayListExtra("image_urls",sid_list);
					startActivity(intent);
				}

			}
		}else if(id ==  R.id.complaint_particulars_complaint_iv1){
			// Each of the three thumbnails opens the pager with the whole list; only the start
			// index differs (0, 1 or 2).
			if(pic_list.size() > 0){
				ArrayList<String> sid_list = new ArrayList<String>();
					for(int i = 0; i < pic_list.size(); i++){
						// The pager gets the full picture names, whereas the thumbnails in handler
						// use the small names with Urls.PICTURE_URL in front.
						sid_list.add(pic_list.get(i).getSpic_name());
					}
				Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuImagePagerActivity.class);
				intent.putExtra("image_index", 0);
				intent.putStringArrayListExtra("image_urls",sid_list);
				startActivity(intent);
			}
			
		}else if(id ==  R.id.complaint_particulars_complaint_iv2){
			if(pic_list.size() > 0){
				ArrayList<String> sid_list = new ArrayList<String>();
				for(int i = 0; i < pic_list.size(); i++){
					sid_list.add(pic_list.get(i).getSpic_name());
				}
				Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuImagePagerActivity.class);
				intent.putExtra("image_index", 1);
				intent.putStringArrayListExtra("image_urls",sid_list);
				startActivity(intent);
			}
			
		}else if(id ==  R.id.complaint_particulars_complaint_iv3){
			if(pic_list.size() > 0){
				ArrayList<String> sid_list = new ArrayList<String>();
					for(int i = 0; i < pic_list.size(); i++){
						sid_list.add(pic_list.get(i).getSpic_name());
					}
				Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuImagePagerActivity.class);
				intent.putExtra("image_index", 2);
				intent.putStringArrayListExtra("image_urls",sid_list);
				startActivity(intent);
			}
		}else if(id ==  R.id.complaint_particulars_order_number_copy_tv){
			if(isSuccess.equals("Y")){
				if (!commodity_info.getSorder_num().equals("")) {
					ClipboardUtil.copy(commodity_info.getSorder_num(),MaijiaxiuComplaintParticularsActivity.this);
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制订单编号成功");
				} else {
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制订单编号失败,编号为空");
				}
			}
		}else if(id ==  R.id.complaint_particulars_lingjuan_link_tv){
			if(isSuccess.equals("Y")){
				if (!commodity_info.getScoupon_url().equals("")) {
					ClipboardUtil.copy(commodity_info.getScoupon_url(),MaijiaxiuComplaintParticularsActivity.this);
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制链接成功");
				} else {
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制链接失败,链接为空");
				}
			}
		}else if(id ==  R.id.complaint_particulars_taobaonumber_copy_tv){
			if(isSuccess.equals("Y")){
				if (!commodity_info.getStaobao_order_num().equals("")) {
					ClipboardUtil.copy(commodity_info.getStaobao_order_num(),MaijiaxiuComplaintParticularsActivity.this);
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制淘宝单号成功");
				} else {
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"复制淘宝单号失败,单号为空");
				}
			}
		}else if(id ==  R.id.complaint_particulars_board_tv){// 留言板
			Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuMessageBoardActivity.class);
			intent.putExtra("pkid", pkid);
			// The message board gets a label mapped from type; any other type sends no type extra.
			switch (type) {
			case "买家秀收到投诉":
				intent.putExtra("type", "我收到投诉");
				break;
			case "买家秀发起投诉":
				intent.putExtra("type", "我发起投诉");
				break;
			default:
				break;
			}
			startActivity(intent);
		}else if(id ==  R.id.complaint_particulars_anew_tv){// 确认投诉
			// Opening the popup sends nothing; the confirm request starts only when the popup's
			// confirm button is pressed.
			confirm_type = "confirm";
			content_tv.setText("确定已处理此投诉了吗?");
			pu.OpenNewPopWindow(pw_refuse, v);
		}else if(id ==  R.id.complaint_particulars_delect_tv){// 删除投诉信息
			confirm_type = "delect";
			content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复，请谨慎操作！");
			pu.OpenNewPopWindow(pw_refuse, v);
		}else if(id ==  R.id.complaint_particulars_anew_tvs){// 追加投诉
			// Opens the complaint form again with again_complaint set to true and the order id
			// from the detail; nothing happens when the detail has no order id.
			if(info.getNorder_id()!=null){
				Intent intent = new Intent(MaijiaxiuComplaintParticularsActivity.this,MaijiaxiuComplaintMerchantActivity.class);
				intent.putExtra("pkid", pkid);
				intent.putExtra("orderid", info.getNorder_id());
				intent.putExtra("again_complaint", true);
				startActivity(intent);
			}
			
		}else if(id ==  R.id.complaint_particulars_cancel_tvs){
			// Cancel is the only action that also fills content_tvs and makes it visible.
			confirm_type = "cancel";
			content_tv.setText("确定要取消投诉吗？");
			content_tvs.setText("单笔订单只有一次投诉机会，取消则无法再次发起对应订单投诉！");
			content_tvs.setVisibility(View.VISIBLE);
			pu.OpenNewPopWindow(pw_refuse, v);
		}
	}

	/**
	 * Full-screen popup shared by confirm, delete and cancel. It is focusable
	 * with a background drawable, so it can be dismissed from the popup itself, but taps outside
	 * are ignored.
	 */
	private void initPwRefuse() {
		v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_refuse.setFocusable(true);
		pw_refuse.setOutsideTouchable(false);
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tvs);
		refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		// Both buttons share pwOnclick, which tells them apart by id.
		refuse_cancel.setOnClickListener(pwOnclick);
		refuse_confirm.setOnClickListener(pwOnclick);
	}

	// 确认弹窗按钮点击设置
	View.OnClickListener pwOnclick = new View.OnClickListener() {
		// Both buttons dismiss the popup first; confirm then starts the worker named by
		// confirm_type, and an empty or unknown value only closes the popup.
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.pw_cancel_and_confirm_cancel_tv) {// 弹出窗口取消按钮
				pu.DismissPopWindow(pw_refuse);
			} else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {// 弹出窗口确定按钮
				pu.DismissPopWindow(pw_refuse);
				switch (confirm_type) {
				case "confirm":
					new Thread(confirmComplaintRunnable).start();// 确定投诉
					break;
				case "delect":
					new Thread(delectComplainRunnable).start();// 删除投诉
					break;
				case "cancel":
					new Thread(cancelComplaintRunnable).start();// 取消投诉
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Built during field initialisation on the main thread, so the no-argument Handler is bound to
	 * that thread's looper and every handleMessage call may touch views; workers pass results only
	 * through fields plus a message code.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Any exception while filling views is logged and swallowed, so the screen stays
			// partly filled instead of the activity crashing.
			try {
				switch (msg.what) {
				// 倒计时更新
				case FX_TIME_UPDATE:
					Log.v("time", ctime);
					// At "0" the row is hidden and the timer cancelled, so no further ticks are
					// posted.
					if (ctime.equals("0")) {
						countdown_ll.setVisibility(View.GONE);
						if (timer != null) {
							timer.cancel();
						}
					} else {
						countdown_ll.setVisibility(View.VISIBLE);
						countdown_tv.setText("还剩" + ctime + "自动处理");
					}
					// Each tick also hides the loading view.
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ll_load.setVisibility(View.GONE);
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,"网络不可用，请检查网络");
					break;
				// 获取投诉详情
				case GET_DETAILS_SUCCESS:
					setDetailsData();
					break;
				case GET_DETAILS_FALL:
					ll_load.setVisibility(View.GONE);
					break;
				// 获取图片
				case GET_PIC_SUCCESS:
					// At most three thumbnails are shown; with five pictures the first three
					// appear, while the pager opened from any of them still lists all five.
					if (pic_list.size() > 0) {
						complaint_iv1.setVisibility(View.VISIBLE);
						LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,Urls.PICTURE_URL + pic_list.get(0).getSpic_name_s(),complaint_iv1);
					}
					if (pic_list.size() > 1) {
						complaint_iv2.setVisibility(View.VISIBLE);
						LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,Urls.PICTURE_URL + pic_list.get(1).getSpic_name_s(),complaint_iv2);
					}
					if (pic_list.size() > 2) {
						complaint_iv3.setVisibility(View.VISIBLE);
						LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,Urls.PICTURE_URL + pic_list.get(2).getSpic_name_s(),complaint_iv3);
					}
					ll_load.setVisibility(View.GONE);
					break;
				case GET_PIC_FALL:
					ll_load.setVisibility(View.GONE);
					break;
					// 获取商品详细信息
				case GET_COMMODITY_INFO_SUCCESS:
					// setCommodityData runs before the flag is set, so if it throws, the catch
					// skips the assignment and the commodity actions stay disabled.
					setCommodityData();
					isSuccess="Y";
					break;
				case GET_COMMODITY_INFO_FALL:
					isSuccess="";
					ll_load.setVisibility(View.GONE);
					break;
				// 确认投诉
				case CONFIRM_COMPLAINT_SUCCESS:
					// Each successful action toasts the server message, sends a broadcast with
					// action GlobalParams.MAIJIAXIU_APPLY_ORDER and closes this screen.
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,confirmComplaint.getMsg());
					Intent i1 = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
					MaijiaxiuComplaintParticularsActivity.this.sendBroadcast(i1);
					finish();
					break;
				case CONFIRM_COMPLAINT_FALL:
					// If the call returned null, a generic failure toast appears instead. The same
					// holds for the other failure cases.
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,confirmComplaint != null ? confirmComplaint.getMsg() : "操作失败");
					break;
				// 删除投诉
				case DELECT_COMPLAINT_SUCCESS:
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,delectComplaint.getMsg());
					Intent ic = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
					MaijiaxiuComplaintParticularsActivity.this.sendBroadcast(ic);
					finish();
					break;
				case DELECT_COMPLAINT_FALL:
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,delectComplaint != null ? delectComplaint.getMsg() : "操作失败");
					break;
					// 取消投诉
				case CANCEL_COMPLAINT_SUCCESS:
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,cancelComplaint.getMsg());
					Intent is = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
					MaijiaxiuComplaintParticularsActivity.this.sendBroadcast(is);
					finish();
					break;
				case CANCEL_COMPLAINT_FALL:
					ToastUtil.showToast(MaijiaxiuComplaintParticularsActivity.this,cancelComplaint != null ? cancelComplaint.getMsg() : "操作失败");
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}

		}

	};

	// 获取投诉详情线程
	Runnable getComplaintDetailsRunnable = new Runnable() {

		public void run() {
			try {
				// With no network the shared network-failure code is posted and no request is
				// made; every worker here starts with the same check.
				if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// An unmatched type leaves info unchanged, null on the first run, which ends
					// in GET_DETAILS_FALL; a null type makes the String switch throw, and the
					// catch posts the same failure.
					switch (type) {
					case "买家秀收到投诉":
						info = myData.getMaijiaxiuReceiveComplaintslistInfo(pkid);
						break;
					case "买家秀发起投诉":
						info = myData.getMaijiaxiuReceiveComplaintslistInfoS(pkid);
						break;
					default:
						break;
					}
					// Only the null check decides success; the fields of info are not validated
					// here.
					if (info != null) {
						handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_DETAILS_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("投诉详情", e.toString());
				handler.sendEmptyMessage(GET_DETAILS_FALL);
			}
		}
	};
	
	// 获取图片线程
		Runnable getBuyingshowPicRunnable = new Runnable() {
			public void run() {
				try {
					if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					} else {
						switch (type) {
						case "买家秀收到投诉":
							// The second argument differs by type, "4101" or "4001"; an unmatched
							// type leaves pic_list unset.
							pic_list = myData.getBuyingshowPic(pkid, "4101");
							break;
						case "买家秀发起投诉":
							pic_list = myData.getBuyingshowPic(pkid, "4001");
							break;
						default:
							break;
						}

						// An empty list counts as failure, so GET_PIC_SUCCESS always comes with at
						// least one picture.
						if (pic_list != null && !pic_list.isEmpty()) {
							handler.sendEmptyMessage(GET_PIC_SUCCESS);
						} else {
							handler.sendEmptyMessage(GET_PIC_FALL);
						}
					}
				} catch (Exception e) {
					Log.v("获取图片", e.toString());
					handler.sendEmptyMessage(GET_PIC_FALL);
				}

			}
		};
		
		// 获取商品信息详情线程
		Runnable completeOperationRunnable = new Runnable() {

			public void run() {
				try {
					if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					} else {
						// This request is keyed by norder_id, not pkid.
						commodity_info = myData.getBuyingShowApplyOrderDetail(norder_id);
						if (commodity_info != null) {
							handler.sendEmptyMessage(GET_COMMODITY_INFO_SUCCESS);
						} else {
							handler.sendEmptyMessage(GET_COMMODITY_INFO_FALL);
						}
					}
				} catch (Exception e) {
					Log.v("获取商品信息详情", e.toString());
					handler.sendEmptyMessage(GET_COMMODITY_INFO_FALL);
				}

			}
		};
		
		// 确认投诉线程
		Runnable confirmComplaintRunnable = new Runnable() {

			public void run() {
				try {
					if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					} else {
						// Confirming does not depend on type, unlike delete.
						confirmComplaint = myData.maijiaxiuConfirmReceiveComplaint(pkid);
						// Success needs both a response and getSuccess() equal to "Y"; any other
						// value takes the failure path, which toasts the server message.
						if (confirmComplaint != null&& confirmComplaint.getSuccess().equals("Y")) {
							handler.sendEmptyMessage(CONFIRM_COMPLAINT_SUCCESS);
						} else {
							handler.sendEmptyMessage(CONFIRM_COMPLAINT_FALL);
						}
					}
				} catch (Exception e) {
					Log.v("确认投诉", e.toString());
					handler.sendEmptyMessage(CONFIRM_COMPLAINT_FALL);
				}

			}
		};
		
		// 删除投诉线程
		Runnable delectComplainRunnable = new Runnable() {

			public void run() {
				try {
					if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					} else {
						// An unmatched type leaves delectComplaint null, so the failure toast
						// falls back to "操作失败".
						switch (type) {
						case "买家秀收到投诉":
							delectComplaint = myData.maijiaxiuDelectComplaint(pkid);
							break;
						case "买家秀发起投诉":
							delectComplaint = myData.maijiaxiuDelectComplaintS(pkid);
							break;
						default:
							break;
						}

						if (delectComplaint != null&& delectComplaint.getSuccess().equals("Y")) {
							handler.sendEmptyMessage(DELECT_COMPLAINT_SUCCESS);
						} else {
							handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
						}
					}
				} catch (Exception e) {
					Log.v("删除投诉", e.toString());
					handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
				}

			}
		};
		
		// 取消投诉线程
				Runnable cancelComplaintRunnable = new Runnable() {

					public void run() {
						try {
							if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintParticularsActivity.this)) {
								handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
							} else {
								// Cancel, like confirm, uses pkid alone regardless of type.
								cancelComplaint = myData.maijiaxiuCancelComplaint(pkid);

								if (cancelComplaint != null&& cancelComplaint.getSuccess().equals("Y")) {
									handler.sendEmptyMessage(CANCEL_COMPLAINT_SUCCESS);
								} else {
									handler.sendEmptyMessage(CANCEL_COMPLAINT_FALL);
								}
							}
						} catch (Exception e) {
							Log.v("取消投诉", e.toString());
							handler.sendEmptyMessage(CANCEL_COMPLAINT_FALL);
						}

					}
				};

	/**
	 * Runs on the UI thread only after info was non-null, and fills the complaint section, the
	 * action buttons and the picture request.
	 */
	private void setDetailsData() {
		// Null checks come before equals, so missing flags fall back to the buyer-show label
		// without throwing.
		if(info.getIs_model()!=null&&info.getIs_model().equals("Y")){
			type_tv.setText("订单类型：模特秀");
			if(info.getModel_type()!=null&&info.getModel_type().equals("Y")){
				type_tvs.setText("(儿童模特)");
			}
		}else{
			type_tv.setText("订单类型：买家秀");
		}
		number_tv.setText("投诉编号：" + info.getScomplain_num());
		apply_time_tv.setText("申请时间：" + info.getDcomplain_time());
		if(info.getSext1()!=null){
			// The bar is escaped because split takes a regex; "A|B" shows A as status and B as
			// cause, while "A" alone shows A and clears the cause.
			top=info.getSext1().split("\\|");
			state_tv.setText(top[0]);
			if(top.length>1){
				cause_tv.setText(top[1]);
			}else{
				cause_tv.setText("");
			}
				
		}
		
		// The reason row appears whenever the value is non-null, including an empty string.
		if(info.getScomplain_reason()!=null){
			causes_ll.setVisibility(View.VISIBLE);
			causes_tv.setText(info.getScomplain_reason());
			
		}

		Log.i("111", info.getNstatus() + "");
		// Each listed status makes its buttons VISIBLE; buttons a case does not touch keep their
		// layout state, and unlisted codes change nothing.
		switch (info.getNstatus()) {
		case 4001:	
			board_tv.setVisibility(View.VISIBLE);
			cancel_tv.setVisibility(View.VISIBLE);
			break;
		case 4002:
			board_tv.setVisibility(View.VISIBLE);
			// Only the exact text "已超时" hides cancel; any other value shows it.
			if (info.getIstimeout().equals("已超时")) {
				cancel_tv.setVisibility(View.GONE);// 只有未超时才能取消
			} else {
				cancel_tv.setVisibility(View.VISIBLE);
			}
			break;
		case 4003:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			if(info.getIstousu()!=null&&info.getIstousu().equals("Y")){
				anew_tvs.setVisibility(View.VISIBLE);
			}else{
				anew_tvs.setVisibility(View.GONE);
			}
			break;
		case 4004:
			board_tv.setVisibility(View.VISIBLE);
			cancel_tv.setVisibility(View.VISIBLE);
			break;
		case 4005:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;
		case 4006:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;
		case 4007:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;		
		case 4102:
			// The only status that starts the countdown; each tick reads info.getCheckendtime().
			Reminder();// 调用定时器
			board_tv.setVisibility(View.VISIBLE);
			anew_tv.setVisibility(View.VISIBLE);
			break;				
		case 4104:
			board_tv.setVisibility(View.VISIBLE);
			
			break;
		case 4105:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;
		case 4106:
			board_tv.setVisibility(View.VISIBLE);
			delect_tv.setVisibility(View.VISIBLE);
			break;			
		default:
			break;
		}
		// Pictures are fetched only when the remark is non-null, so without a remark the picture
		// request never runs.
		if (info.getScomplain_rrmark() != null) {
			complaint_ll.setVisibility(View.VISIBLE);
			complaint_tv.setText(info.getScomplain_rrmark());
			new Thread(getBuyingshowPicRunnable).start();
		}
		ll_load.setVisibility(View.GONE);
	}

	/**
	 * Several getters are compared with equals without a null check; a null one throws, the
	 * handler's catch stops filling, and isSuccess stays empty.
	 */
	private void setCommodityData() {
		
		// Only "A" gets the first label; any other value hides the mode row and shows the buyer
		// name when it is non-empty.
		if (commodity_info.getSact_verify().equals("A")) {
			complaint_particulars_order_fangshi_tv.setText("中奖方式");
		} else {
			complaint_particulars_order_fangshi_tv.setText("商家自主审核");
			mode_ll.setVisibility(View.GONE);
			if(!commodity_info.getSbuyer_taobao_name().equals("")){
				bseller_ll.setVisibility(View.VISIBLE);
				bseller_tv.setText(commodity_info.getSbuyer_taobao_name());
			}
		}
		if(commodity_info.getIs_up_pic().equals("Y")){
			issaitu_tv.setText("是");
		}else{
			issaitu_tv.setText("否");
		}

		if(commodity_info.getSproduct_pic().contains("https")){
			LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,commodity_info.getSproduct_pic(),commodity_iv);
		}else if(commodity_info.getSproduct_pic().contains("http")){
			LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,commodity_info.getSproduct_pic(),commodity_iv);
		}else{
			LoadImageUtils.loadImage(MaijiaxiuComplaintParticularsActivity.this,"http:"+commodity_info.getSproduct_pic(),commodity_iv);
		}
		
		title_tv.setText(commodity_info.getSproduct_name());
		payment_tv.setText("¥" + commodity_info.getSpay_amount());
		return_money_tv.setText("¥" + commodity_info.getSreturn_amount());
		// All four platform badges are hidden first and at most one is shown, so an unmatched
		// platform shows none.
		taobao_iv.setVisibility(View.GONE);
		tianmao_iv.setVisibility(View.GONE);
		jingdong_iv.setVisibility(View.GONE);
		pinduoduo_iv.setVisibility(View.GONE);
		switch (commodity_info.getSact_platform()) {
		case "淘宝":
			taobao_iv.setVisibility(View.VISIBLE);
			break;
		case "天猫":
			tianmao_iv.setVisibility(View.VISIBLE);
			break;
		case "京东":
			jingdong_iv.setVisibility(View.VISIBLE);
			break;
		case "拼多多":
			pinduoduo_iv.setVisibility(View.VISIBLE);
			break;	
		default:
			break;
		}

		if (commodity_info.getIs_video().equals("Y")) {// 是否有视频
			shipin_iv.setVisibility(View.VISIBLE);
		} else {
			shipin_iv.setVisibility(View.GONE);
		}

		// The coupon is judged by the text "否" while the other flags use "Y"/"N"; any other value,
		// including empty, counts as having a coupon, here and at the coupon text below.
		if (commodity_info.getIs_coupon().equals("否")) {// 是否有券
			juan_iv.setVisibility(View.GONE);
		} else {
			juan_iv.setVisibility(View.VISIBLE);
		}

		if (commodity_info.getIs_pay_hb().equals("Y")) {// 是否花呗分期优惠
			huabei_iv.setVisibility(View.VISIBLE);
		} else {
			huabei_iv.setVisibility(View.GONE);
		}

		if (commodity_info.getIs_pay_card().equals("Y")) {// 是否信用卡分期优惠
			qianbao_iv.setVisibility(View.VISIBLE);
		} else {
			qianbao_iv.setVisibility(View.GONE);
		}

		order_number_tv.setText(commodity_info.getSorder_num());
		order_time_tv.setText(commodity_info.getDcreate_time());
		platform_tv.setText(commodity_info.getSact_platform());

		// Only "N" gives 否; any other value, empty included, gives 是.
		if (commodity_info.getIs_return().equals("N")) {
			return_tv.setText("否");
		} else {
			return_tv.setText("是");
		}
		if (commodity_info.getIs_video().equals("N")) {
			video_tv.setText("否");
		} else {
			video_tv.setText("是");
		}

		seller_tv.setText(commodity_info.getSsaller_tabao_name());// 商家信息
	
		mode_tv.setText(commodity_info.getSact_mode_str());
		style_tv.setText(commodity_info.getSact_style());
		
		if (commodity_info.getIs_pay_hb().equals("Y")) {
			huabei_tv.setText("是");
		} else {
			huabei_tv.setText("否");
		}
		if (commodity_info.getIs_pay_card().equals("Y")) {
			xinyongka_tv.setText("是");
		} else {
			xinyongka_tv.setText("否");
		}
		if (commodity_info.getIs_coupon().equals("否")) {// 是否有券
			lingjuan_tv.setText("否");
		} else {
			lingjuan_tv.setText("是");
			lingjuan_link_tv.setText(commodity_info.getScoupon_url());
		}
		// An empty order number hides the row; otherwise the number is shown and a push remark of
		// exactly "Y" also shows the flag text.
		if (commodity_info.getStaobao_order_num().equals("")) {// 是否淘宝单号
			taobaonumber_ll.setVisibility(View.GONE);
		} else {
			taobaonumber_ll.setVisibility(View.VISIBLE);
			taobaonumber_tv.setText(commodity_info.getStaobao_order_num());
			if(!commodity_info.getSpush_remark().equals("")){
				if(commodity_info.getSpush_remark().equals("Y")){
					taobaonumber_fltv.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// An empty value still shows the row, with the text 无.
		if (commodity_info.getSrefuse_express().equals("")) {// 不合格快递
			refuse_expressage_ll.setVisibility(View.VISIBLE);
			refuse_expressage_tv.setText("无");
		} else {
			String[] strList = commodity_info.getSrefuse_express().split("\\|");
			// A non-empty value can still split to nothing, e.g. "|" gives an empty array, in
			// which case the row is left as it was.
			if(strList.length>0){	
				String str = "";
				for(int i = 0; i < strList.length; i++){
						str += strList[i] + "，";
				}
				refuse_expressage_ll.setVisibility(View.VISIBLE);
				// The loop ends every piece with a comma, so the last character is dropped: "A|B"
				// builds "A，B，" and shows "A，B".
				refuse_expressage_tv.setText(str.substring(0, str.length()-1));
			}
		}
	    double cash=commodity_info.getNdeep_recommand_cash();
	    Log.i("cash", cash+"");
	    // The cutoff treats tiny amounts as none: 0.01 shows 是, while 0.0 or 0.005 shows 否.
	    if(cash > 0.009){
	    	shendu_tv.setText("是");
	    }else{
	    	shendu_tv.setText("否");
	    }
	    ll_load.setVisibility(View.GONE);
	}

	// 启动倒计时定时器
	public void Reminder() {
		try {
			// The old timer is cancelled first so only one countdown ticks even if setDetailsData
			// runs again.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// No delay and a period of 1000 ms, so the first tick fires at once and one follows
			// every second; exceptions here are swallowed.
			timer.schedule(new fxTask(), 0, 1000);
		} catch (Exception e) {
		}
	}

	protected void onDestroy() {
		// Cancelling stops the Timer thread from posting ticks after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	// 倒计时任务
	class fxTask extends TimerTask {

		/**
		 * Number of ticks run so far; each Reminder call makes a new task, so the count restarts
		 * at 0.
		 */
		long timeLenth = 0;

		public void run() {
			// Runs on the Timer thread: the first tick passes 0 as the elapsed count, the tenth
			// passes 9, and the resulting text is handed to the UI thread through ctime and
			// FX_TIME_UPDATE.
			ctime = DateUtil.getTime(info.getCheckendtime(), GlobalParams.TIME,
					0, timeLenth);
			timeLenth++;
			handler.sendEmptyMessage(FX_TIME_UPDATE);
		}

	}

}
