/*
 * Shows whether the account has a QQ and a WeChat binding and lets the user cancel the QQ one. On
 * every resume it also reads the clipboard for a referral link or a show code to decrypt.
 * Background threads store their results in fields and then post a code to the single handler,
 * which reads those fields on the main thread. onCreate builds the views and popups and then
 * starts the two bound-list fetches. onResume posts the clipboard check and, while
 * ConstantS.ACCESS_CODE is set, starts the WeChat token → user info chain that ends in
 * WeixinLoginActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BindQQInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuJiemiInfo;
import com.quanolin.zuozuojie.model.WeixinAccesstokenInfo;
import com.quanolin.zuozuojie.model.WeixinUserInfo;
import com.quanolin.zuozuojie.simcpux.ConstantS;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.OvalImageView;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 第三方绑定
 */
public class MyThreeBingdingActivity extends CommonActivityS implements View.OnClickListener {

	private String QQ_msg, wx_msg;
	/**
	 * Shared by both bindings: GETQQ_SUCCESS and GETWX_SUCCESS each overwrite it right before
	 * setbind/setbindwx copy it into their own label, so each label shows the name set just before
	 * it.
	 */
	private String nickName;
	/**
	 * Taken from the first bound QQ entry and sent with the password by cancelQQ, and with
	 * nickName by bindQQ.
	 */
	private String openID;
	private PopupWindow pw_ikow;
	private TextView ikow_content, ikow_tv;

	private TitleView titleview;
	private LinearLayout bingding_qq_ll, bingding_wx_ll;
	private ImageView qq_iv, wx_iv;
	private TextView qq_tv, qq_states_tv, wx_tv, wx_states_tv;
	private MyData myData;
	private IWXAPI mWeixinAPI;

	// 取消绑定
	private PopupWindow pw_cancel;
	private View v_cancel;
	private TextView pw_cance_tv, cancel_cancel, cancel_confirm;
	private ClearEditText et_pwd;
	/**
	 * addedTextString holds the clipboard text from the handler's case 0; the decrypt runnables
	 * and PlateOnclick read it later. pwd is read on the main thread and encrypted on the cancelQQ
	 * worker thread.
	 */
	private String addedTextString = null, bindqq_msg, cancelqq_msg, pwd;
	private Gson gson = new Gson();
	// 解密后推广的码
	private String text;
	// 商品秀解密
	private String comdoityxiutext;
	/**
	 * Parsed decrypt result; every branch and PlateOnclick use only entry 0, so an empty list
	 * throws there.
	 */
	private List<MaijiaxiuJiemiInfo> list;
	private String maijiaxiutext;

	private View v_plate, v_refuse;
	private OvalImageView plate_iv;
	private TextView plate_name_tv, plate_product_name_tv, plate_money_tv, platet_moneys_tv, plate_look_tv;
	private ImageView plate_close_iv;
	private PopupWindow pw_plate, pw_refuse;

	private View v_ikow;
	// 拒绝被绑定的原因
	private TextView content_tvs, refuse_cancel, refuse_confirm;

	// 买家秀、商品秀口令的解密结果
	private CommonJsonResult maijiaxiukoulinjiemi, commoditykoulinjiemi;

	// 绑定的QQ、微信帐号列表
	private List<BindQQInfo> qq_list, wx_list;

	// 是否绑定过QQ、微信
	private Boolean IsBind, IsBindwx;

	/**
	 * Handler message codes. Case 0 of the handler is the clipboard check, so these codes start at
	 * 1.
	 */
	private static final int JIEMI_FALL = 10;
	private static final int JIEMI_SUCCESS = 9;

	public static final int CANCEL_SUCCESS = 1;
	public static final int CANCEL_FAILD = 2;

	public static final int GETQQ_SUCCESS = 3;
	public static final int GETQQ_FAILD = 4;

	public static final int GETWX_SUCCESS = 5;
	public static final int GETWX_FAILD = 6;
	public static final int LOGIN_WEIXIN_SUCCESS = 7;

	public static final int LOGIN_WEIXIN_FAILD = 8;

	/**
	 * 商品秀解密是否成功
	 */
	private static final int COMMODITY_JIEMI_SUCCESS = 11;
	private static final int COMMODITY_JIEMI_FALL = 12;

	/**
	 * Views and popups are set up before the list threads start, because those threads' results
	 * reach setbind/setbindwx, which write into the views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_three_bingding);
		
		myData = new MyData();

		// The boxed flags must be non-null before onClick unboxes them; they stay false until a
		// bound list arrives.
		IsBind = IsBindwx = false;

		if (mWeixinAPI == null) {
			// Created only when absent, then registered with the same app id before any request is
			// sent through it.
			mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		}

		// 将该app注册到微信
		mWeixinAPI.registerApp("YOUR_WEIXIN_APP_ID");

		initView();
		initPwIkow();
		initPwPlate();
		initPwRefuse();
		// The two fetches run independently and may post in either order; each updates only its
		// own row.
		new Thread(getBoundQQList).start();
		new Thread(getBoundWXList).start();

	}

	/**
	 * 初始化口令解密结果弹窗
	 */
	private void initPwPlate() {
		// Popup for a successful decrypt. It fills the screen, takes focus and ignores outside
		// touches, so it is closed only by its own look or close views.
		v_plate = getLayoutInflater().inflate(R.layout.share_open, null, false);
		pw_plate = new PopupWindow(v_plate, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pw_plate.setFocusable(true);
		pw_plate.setOutsideTouchable(false);
		pw_plate.setBackgroundDrawable(new BitmapDrawable());
		plate_iv = (OvalImageView) v_plate.findViewById(R.id.share_open_iv);
		plate_name_tv = (TextView) v_plate.findViewById(R.id.share_open_name_tv);
		plate_product_name_tv = (TextView) v_plate.findViewById(R.id.share_open_product_name_tv);
		plate_money_tv = (TextView) v_plate.findViewById(R.id.share_open_product_money_tv);
		platet_moneys_tv = (TextView) v_plate.findViewById(R.id.share_open_product_moneys_tv);
		plate_look_tv = (TextView) v_plate.findViewById(R.id.share_open_look_tv);
		plate_close_iv = (ImageView) v_plate.findViewById(R.id.share_open_close_iv);

		plate_look_tv.setOnClickListener(PlateOnclick);
		plate_close_iv.setOnClickListener(PlateOnclick);
	}

	/**
	 * 弹窗监听
	 */
	View.OnClickListener PlateOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_open_look_tv:
				// 跳转
				if (addedTextString.contains("#")) {
					Intent intent = new Intent(MyThreeBingdingActivity.this, CommoditydDetailsActivity.class);
					intent.putExtra("pkid", list.get(0).getNshow_id());
					startActivity(intent);
				} else {
					Intent intent = new Intent(MyThreeBingdingActivity.this, MaijiaxiuCommodityDetailsActivity.class);
					intent.putExtra("id", list.get(0).getNshow_id());
					startActivity(intent);
				}
				// Both exits of this popup clear the clipboard via ClipboardUtil before
				// dismissing, the same call made by pwOnclick and onDestroy.
				ClipboardUtil.ClearClipboardManager(MyThreeBingdingActivity.this);
				pw_plate.dismiss();// 收回popuwindow
				break;
			case R.id.share_open_close_iv:
				ClipboardUtil.ClearClipboardManager(MyThreeBingdingActivity.this);
				pw_plate.dismiss();
				break;
			}
		}
	};

	/**
	 * 初始化口令被拒绝的弹窗
	 */
	private void initPwRefuse() {
		v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
		pw_refuse = new PopupWindow(v_refuse, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pw_refuse.setFocusable(true);
		pw_refuse.setOutsideTouchable(false);
		pw_refuse.setBackgroundDrawable(new BitmapDrawable());
		content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

		// Replaces the layout's confirm label; the confirm view now leads to the buyer-show list.
		refuse_confirm.setText("查看其他活动");
		refuse_cancel.setOnClickListener(pwOnclick);
		refuse_confirm.setOnClickListener(pwOnclick);

	}

	/**
	 * 弹窗监听
	 */
	View.OnClickListener pwOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv:
				ClipboardUtil.ClearClipboardManager(MyThreeBingdingActivity.this);
				pw_refuse.dismiss();// 收回popuwindow
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv:
				// 跳转
				ClipboardUtil.ClearClipboardManager(MyThreeBingdingActivity.this);
				pw_refuse.dismiss();// 收回popuwindow
				Intent intent = new Intent(MyThreeBingdingActivity.this, BuyingShowListActivity.class);
				// An empty key and a fixed title are the only extras the list activity gets from
				// here.
				intent.putExtra("key", "");
				intent.putExtra("name", "买家秀");
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// The code is not cleared here, so every resume while it is non-null starts the token
		// chain again.
		if (ConstantS.ACCESS_CODE != null) {
			new Thread(getWeiXinToken).start();
		}

		// Posts a fresh clipboard check, with a 500 ms delay, on each resume.
		handler.sendEmptyMessageDelayed(0, 500);

	}

	private void initView() {
		titleview = (TitleView) this.findViewById(R.id.three_bingding_titleview);
		titleview.setTitleText("第三方绑定");

		bingding_qq_ll = (LinearLayout) this.findViewById(R.id.three_bingding_ll);
		qq_iv = (ImageView) this.findViewById(R.id.three_bingding_qq_iv);
		qq_tv = (TextView) this.findViewById(R.id.three_bingding_state_tv);
		qq_states_tv = (TextView) this.findViewById(R.id.three_bingding_states_tv);

		bingding_wx_ll = (LinearLayout) this.findViewById(R.id.three_bingding_wx_ll);
		wx_iv = (ImageView) this.findViewById(R.id.three_bingding_wx_iv);
		wx_tv = (TextView) this.findViewById(R.id.three_bingding_wx_state_tv);
		wx_states_tv = (TextView) this.findViewById(R.id.three_bingding_wx_states_tv);

		bingding_qq_ll.setOnClickListener(this);
		bingding_wx_ll.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.three_bingding_ll:
			// The cancel popup exists whenever IsBind is true, since setbind(true) builds it
			// before the flag can be read here.
			if (IsBind) {
				pw_cancel.showAtLocation(v, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			break;

		case R.id.three_bingding_wx_ll:
			// The WeChat row never binds or unbinds from here; in either state it only shows
			// instruction text in the info popup.
			if (IsBindwx) {
				ikow_content.setText("要取消微信账号绑定，请关注微信公众号“左左街”→点击用户管理→绑定账号→取消绑定");
				pw_ikow.showAtLocation(v, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			} else {
				ikow_content.setText("请关注微信公众号“左左街”→点击用户管理→绑定账号→立即绑定");
				pw_ikow.showAtLocation(v, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			}

			break;

		}
	}

	/**
	 * Builds a new view and popup on every call, replacing the earlier references; setbind(true)
	 * and setbindwx(true) both call it.
	 */
	private void initPwCancel() {
		v_cancel = getLayoutInflater().inflate(R.layout.pw_ppwd, null, false);
		pw_cancel = new PopupWindow(v_cancel, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pw_cancel.setFocusable(true);
		pw_cancel.setOutsideTouchable(false);
		pw_cancel.setBackgroundDrawable(new BitmapDrawable());
		pw_cance_tv = (TextView) v_cancel.findViewById(R.id.pw_check_tv);
		pw_cance_tv.setText("确定要取消QQ账号绑定吗?");
		et_pwd = (ClearEditText) v_cancel.findViewById(R.id.pw_ppwd_et);
		cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_ppwd_cancel_tv);
		cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_ppwd_confirm_tv);

		cancel_cancel.setOnClickListener(cancelOnclick);
		cancel_confirm.setOnClickListener(cancelOnclick);
	}

	private void initPwIkow() {
		v_ikow = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		pw_ikow = new PopupWindow(v_ikow, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pw_ikow.setFocusable(true);
		pw_ikow.setOutsideTouchable(false);
		pw_ikow.setBackgroundDrawable(new BitmapDrawable());
		ikow_content = (TextView) v_ikow.findViewById(R.id.pw_iknow_content_tv);
		ikow_tv = (TextView) v_ikow.findViewById(R.id.pw_iknow_tv);
		// The only way out of the info popup, because it takes focus and ignores outside touches.
		ikow_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw_ikow.dismiss();
			}
		});

	}

	View.OnClickListener cancelOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_ppwd_cancel_tv:
				et_pwd.setText("");
				pw_cancel.dismiss();
				break;

			case R.id.pw_ppwd_confirm_tv:
				// An empty password only shows a toast; cancelQQ starts only with non-empty text.
				pwd = et_pwd.getText().toString();
				if (null != pwd && !pwd.equals("")) {
					new Thread(cancelQQ).start();
				} else {
					ToastUtil.showToast(MyThreeBingdingActivity.this, "请输入支付密码");
				}
			}
		}
	};

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Every branch runs inside this try, so a null field, a parse error or an empty list
			// is only logged and the message is dropped.
			try {

				switch (msg.what) {

				// 读取剪贴板中的推广链接或口令
				case 0:
					addedTextString = ClipeBoardUtil.getClipeBoardContent(MyThreeBingdingActivity.this);
					// A null clipboard does nothing. Any other text goes to the referral test or
					// to one of the two decryptors.
					if (null != addedTextString) {
						// 推广链接
						if (addedTextString.contains("在左左街里面好多商家做活动，免费的东西可以拿，打开链接免费注册")) {
							// Acts only when no login token is held; with a token the referral
							// text is ignored.
							if (GlobalParams.TOKEN == null) {
								// 存储推广人ID
								String tuijianText = addedTextString.substring(addedTextString.lastIndexOf("/") + 1);
								Log.i("tuijianText:", tuijianText + "");
								String[] tuijianId = tuijianText.split("\\.");
								// A segment that starts with a dot yields an empty first piece and
								// is skipped.
								if (tuijianId[0].length() > 0) {
									Log.i("tuijianId:", tuijianId[0] + "");
									SPUtils.put(MyThreeBingdingActivity.this, "tuijianId", tuijianId[0]);
									Intent intent = new Intent(MyThreeBingdingActivity.this, RegisterActivity.class);
									startActivity(intent);
									// Overwritten with "" so that the next resume does not see the
									// referral phrase again.
									ClipeBoardUtil.setClipeBoardContent(MyThreeBingdingActivity.this, "");
								}

							}
							return;
						}

						// Text with "#" is taken as a product-show code; anything else is tried as
						// a buyer-show code.
						if (addedTextString.contains("#")) {// 商品秀
							// 解密
							new Thread(CommodityxiuRunnable).start();

						} else {// 买家秀
							// 解密
							new Thread(jiemiRunnable).start();
						}
					}

					break;
				// 商品秀口令解密结果
				case COMMODITY_JIEMI_SUCCESS:
					String cmd_type = commoditykoulinjiemi.getSuccess();
					int commoditycode = -1;
					// A one-character String's hashCode is its char value, so 89, 68 and 70 are
					// "Y", "D" and "F"; the equals check confirms the match. Y becomes 0, D
					// becomes 1, F becomes 2, and anything else stays -1. A null success value
					// throws here and is caught below.
					switch (cmd_type.hashCode()) {
					case 89:
						if (cmd_type.equals("Y")) {
							commoditycode = 0;
						}
						break;
					case 68:
						if (cmd_type.equals("D")) {
							commoditycode = 1;
						}
						break;
					case 70:
						if (cmd_type.equals("F")) {
							commoditycode = 2;
						}
						break;
					}
					switch (commoditycode) {

					case 0:
						// The content field is a JSON array of MaijiaxiuJiemiInfo, and only its
						// first element is shown.
						list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());

						// The product picture is a path joined onto Urls.PICTURE_URL.
						LoadImageUtils.loadImage(MyThreeBingdingActivity.this, Urls.PICTURE_URL + list.get(0).getSproduct_pic(), plate_iv);
						plate_name_tv.setText(list.get(0).getSuser_name());
						plate_product_name_tv.setText(list.get(0).getSproduct_name());
						// Product shows hide the original price; the shown price is fixed to "0".
						plate_money_tv.setVisibility(View.GONE);
						platet_moneys_tv.setText("0");
						pw_plate.showAtLocation(v_plate, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						// Stores the code text, show id, owner id and type "2" in preferences. The
						// D and F branches store the same four keys.
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", comdoityxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					case 1:
						// For D and F the server message goes into the refuse popup, which is
						// shown before parsing. If parsing fails, the popup stays up but nothing
						// is stored.
						content_tvs.setText(commoditykoulinjiemi.getMsg());
						pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", comdoityxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					case 2:
						content_tvs.setText(commoditykoulinjiemi.getMsg());
						pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", comdoityxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					default:
						// Any other success value only toasts the server message, and nothing is
						// stored.
						ToastUtil.showToast(MyThreeBingdingActivity.this, commoditykoulinjiemi.getMsg());
						break;
					}

					break;
				case COMMODITY_JIEMI_FALL:
					break;
				// 买家秀口令解密结果
				case JIEMI_SUCCESS:
					// Same hash mapping as the product branch: Y gives 0, D gives 1, F gives 2,
					// anything else -1.
					String cmd_type2 = maijiaxiukoulinjiemi.getSuccess();
					int code = -1;
					switch (cmd_type2.hashCode()) {
					case 89:
						if (cmd_type2.equals("Y")) {
							code = 0;
						}
						break;
					case 68:
						if (cmd_type2.equals("D")) {
							code = 1;
						}
						break;
					case 70:
						if (cmd_type2.equals("F")) {
							code = 2;
						}
						break;
					}
					switch (code) {
					case 0:

						list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());
						String picurl;
						// Picture values that lack "http" get "http:" prepended; others are used
						// as given.
						if (list.get(0).getSproduct_pic().contains("http")) {
							picurl=list.get(0).getSproduct_pic();

						} else {
							picurl="http:"+list.get(0).getSproduct_pic();
						}
						Log.i("picurl", picurl);
						LoadImageUtils.loadImage(MyThreeBingdingActivity.this, picurl, plate_iv);
						plate_name_tv.setText(list.get(0).getSuser_name());
						plate_product_name_tv.setText(list.get(0).getSproduct_name());
						plate_money_tv.setText(list.get(0).getSpay_amount());
						plate_money_tv.setVisibility(View.VISIBLE);
						// ORs the strike-through bit into the existing paint flags, so flags
						// already set are kept and the original price shows crossed out.
						plate_money_tv.getPaint().setFlags(plate_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						platet_moneys_tv.setText("0");
						pw_plate.showAtLocation(v_plate, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", maijiaxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					case 1:
						content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
						pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", maijiaxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					case 2:
						content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
						pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
						list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
						}.getType());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_id", maijiaxiutext);
						SPUtils.put(MyThreeBingdingActivity.this, "nshow_id", list.get(0).getNshow_id());
						SPUtils.put(MyThreeBingdingActivity.this, "user_id", list.get(0).getNuser_id());
						SPUtils.put(MyThreeBingdingActivity.this, "cmd_type", "2");
						break;
					default:
						ToastUtil.showToast(MyThreeBingdingActivity.this, maijiaxiukoulinjiemi.getMsg());
						break;
					}

					break;
				case JIEMI_FALL:
					break;
				// 取消绑定成功
				case CANCEL_SUCCESS:
					// Both outcomes clear the password field and close the popup; only success
					// flips the QQ row to unbound.
					et_pwd.setText("");
					pw_cancel.dismiss();
					ToastUtil.showToast(MyThreeBingdingActivity.this, "取消绑定成功");
					setbind(false);
					break;
				case CANCEL_FAILD:
					et_pwd.setText("");
					pw_cancel.dismiss();
					// cancelqq_msg is the server reply, or the fixed text set by cancelQQ when
					// there is no network or an exception.
					Toast.makeText(MyThreeBingdingActivity.this, cancelqq_msg, Toast.LENGTH_SHORT).show();
					break;
				case GETQQ_SUCCESS:
					// Uses the first bound QQ entry for the label and for later cancel requests.
					nickName = qq_list.get(0).getSnick_name();
					openID = qq_list.get(0).getSopenid();
					setbind(true);
					break;
				case GETQQ_FAILD:
					setbind(false);
					break;
				case GETWX_SUCCESS:
					nickName = wx_list.get(0).getSnick_name();
					setbindwx(true);
					break;
				case GETWX_FAILD:
					setbindwx(false);
					break;
				case LOGIN_WEIXIN_SUCCESS:
					ToastUtil.showToast(MyThreeBingdingActivity.this, "登录成功");
					// Closes this screen after the login toast.
					finish();
					break;
				case LOGIN_WEIXIN_FAILD:
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					ToastUtil.showToast(MyThreeBingdingActivity.this, "绑定成功");
					setbind(true);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					// Shows the raw reply from bindQQ, which was not "Y".
					Toast.makeText(MyThreeBingdingActivity.this, bindqq_msg, Toast.LENGTH_SHORT).show();
					break;
				case HandlerKeys.MY_LOGIN_WEIXIN_ACCESS_CODE:
					// Second step of the chain: tinfo is set, so the user info call can use its
					// token and openid.
					new Thread(getWeixinUserInfo).start();
					break;
				case HandlerKeys.MY_LOGIN_WEIXIN_USER_INFO:
					// Copies the token and user info results into GlobalParams for
					// WeixinLoginActivity to pick up.
					GlobalParams.weixin_openid = tinfo.getOpenid();
					GlobalParams.weixin_unionid = tinfo.getUnionid();
					GlobalParams.weixin_nickname = uinfo.getNickname();
					GlobalParams.weixin_head = uinfo.getHeadimgurl();
					// 跳转微信登录页
					Intent intent = new Intent(MyThreeBingdingActivity.this, WeixinLoginActivity.class);
					startActivity(intent);

					break;
				}

			} catch (Exception x) {
				Log.v("handler异常提示", x.toString());
			}

		}
	};

	/**
	 * 买家秀口令解密
	 */
	Runnable jiemiRunnable = new Runnable() {

		@Override
		public void run() {
			try {

				if (!NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {
					// No case for this code is shown in the handler here.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Splitting "ab$XYZ$cd" on "$" gives "XYZ" at index 1, so text becomes
					// "$XYZ$". Text without "$" throws on index 1 and ends in JIEMI_FALL.
					String[] koulinStr = addedTextString.split("\\$");
					text = "$" + koulinStr[1] + "$";
					maijiaxiukoulinjiemi = myData.maijiaxiuKoulinJiemi(text);
					// A null result and an exception both post JIEMI_FALL, which the handler
					// ignores.
					if (maijiaxiukoulinjiemi != null) {
						handler.sendEmptyMessage(JIEMI_SUCCESS);
					} else {
						handler.sendEmptyMessage(JIEMI_FALL);
					}
				}

			} catch (Exception e) {
				Log.v("买家秀口令解密", e.toString());
				handler.sendEmptyMessage(JIEMI_FALL);
			}
		}

	};
	/**
	 * 商品秀口令解密
	 */
	Runnable CommodityxiuRunnable = new Runnable() {

		@Override
		public void run() {
			try {

				if (!NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Same pattern with "#", e.g. "ab#XYZ#cd" gives "#XYZ#".
					String[] koulinStr = addedTextString.split("\\#");
					comdoityxiutext = "#" + koulinStr[1] + "#";
					commoditykoulinjiemi = myData.commodityKoulinJiemi(comdoityxiutext);
					if (commoditykoulinjiemi != null) {
						handler.sendEmptyMessage(COMMODITY_JIEMI_SUCCESS);
					} else {
						handler.sendEmptyMessage(COMMODITY_JIEMI_FALL);
					}
				}

			} catch (Exception e) {
				Log.v("商品秀口令解密", e.toString());
				handler.sendEmptyMessage(COMMODITY_JIEMI_FALL);
			}
		}

	};

	// 绑定QQ帐号
	Runnable bindQQ = new Runnable() {

		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {
					// A null reply throws on the log or equals call; it is only logged, and no
					// message is posted.
					bindqq_msg = myData.bindQQ(openID, nickName);
					Log.v("bindqq_msg", bindqq_msg);
					// Only the exact reply "Y" counts as success; any other reply is shown to the
					// user as the error.
					if (bindqq_msg.equals("Y")) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("绑定QQ", e.toString());
			}
		}
	};

	// 取消绑定QQ帐号
	Runnable cancelQQ = new Runnable() {

		@Override
		public void run() {
			try {
				if (NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {
					// The password is DES-encrypted through DesUtil before it is sent with the
					// stored openID.
					cancelqq_msg = myData.cancelQQ(openID, DesUtil.encrypt(pwd));
					if (cancelqq_msg.equals("Y")) {
						handler.sendEmptyMessage(CANCEL_SUCCESS);
					} else {
						handler.sendEmptyMessage(CANCEL_FAILD);
					}
				} else {
					// Unlike the other workers, this one reports a missing network so the popup
					// still closes.
					cancelqq_msg = "网络不可用";
					handler.sendEmptyMessage(CANCEL_FAILD);
				}
			} catch (Exception e) {
				Log.v("取消绑定QQ", e.toString());
				cancelqq_msg = "取消绑定失败";
				handler.sendEmptyMessage(CANCEL_FAILD);
			}
		}
	};

	// 获取绑定的QQ帐号列表
	Runnable getBoundQQList = new Runnable() {

		@Override
		public void run() {
			try {

				// With no network, nothing is posted and the row keeps its layout defaults.
				if (NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {

					qq_list = myData.getBoundQQList();

					// Null and empty both mean unbound.
					if (null != qq_list && !qq_list.isEmpty()) {
						handler.sendEmptyMessage(GETQQ_SUCCESS);
					} else {
						handler.sendEmptyMessage(GETQQ_FAILD);
					}
				}

			} catch (Exception e) {
				Log.v("获取绑定的QQ帐号列表", e.toString());
			}
		}
	};

	// 获取绑定的微信帐号列表
	Runnable getBoundWXList = new Runnable() {

		@Override
		public void run() {
			try {

				// Same flow as the QQ list; a non-empty result makes entry 0 supply the WeChat
				// label.
				if (NetWorkHelper.isNetworkAvailable(MyThreeBingdingActivity.this)) {

					wx_list = myData.getBoundWXList();

					if (null != wx_list && !wx_list.isEmpty()) {
						handler.sendEmptyMessage(GETWX_SUCCESS);
					} else {
						handler.sendEmptyMessage(GETWX_FAILD);
					}
				}

			} catch (Exception e) {
				Log.v("获取绑定的QQ帐号列表", e.toString());
			}
		}
	};

	private Runnable getWeiXinToken = new Runnable() {

		@Override
		public void run() {
			// Runs without a try. A null result ends the chain silently, because nothing is
			// posted.
			tinfo = myData.getWeixinAccesstoken(ConstantS.ACCESS_CODE);
			if (null != tinfo) {
				handler.sendEmptyMessage(HandlerKeys.MY_LOGIN_WEIXIN_ACCESS_CODE);
			}
		}
	};

	private Runnable getWeixinUserInfo = new Runnable() {

		@Override
		public void run() {
			// Needs tinfo from the previous step. A null user info again stops the chain silently.
			uinfo = myData.getWeixinUserInfo(tinfo.getAccess_token(), tinfo.getOpenid());
			if (null != uinfo) {
				handler.sendEmptyMessage(HandlerKeys.MY_LOGIN_WEIXIN_USER_INFO);
			}
		}
	};

	private WeixinAccesstokenInfo tinfo = null;
	private WeixinUserInfo uinfo = null;

	private Runnable WeixinLogin = new Runnable() {

		@Override
		public void run() {

			String sex = "";
			// Values below 1 map to "未知", 1 to "男", and 2 or more to "女". For example, getSex() =
			// 1 gives "男".
			if (uinfo.getSex() < 1) {
				sex = "未知";
			} else if (uinfo.getSex() < 2) {
				sex = "男";
			} else {
				sex = "女";
			}
			Log.v("sex", sex);
			// The mapped label is only logged; the request sends the raw number as text, e.g. "1".
			wx_msg = myData.WeixinLogin(tinfo.getOpenid(), tinfo.getUnionid(), uinfo.getNickname(), uinfo.getCountry(), uinfo.getProvince(), uinfo.getCity(), uinfo.getSex() + "", uinfo.getHeadimgurl());
			if (null != wx_msg && wx_msg.equals("Y")) {

				// commit writes the openid and unionid to "wxlogin" synchronously, before the
				// success message finishes the activity.
				SharedPreferences sp = getSharedPreferences("wxlogin",
						MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putString("Openid", tinfo.getOpenid());
				et.putString("Unionid", tinfo.getUnionid());
				et.commit();

				handler.sendEmptyMessage(LOGIN_WEIXIN_SUCCESS);
			} else {
				handler.sendEmptyMessage(LOGIN_WEIXIN_FAILD);
			}

		}
	};

	/**
	 * Sets the QQ flag and the row's icon and labels together, so onClick always sees a flag that
	 * matches what is shown.
	 */
	private void setbind(boolean isbind) {
		IsBind = isbind;
		if (IsBind) {
			qq_iv.setImageResource(R.drawable.share_qq_friend);
			qq_tv.setText(nickName);
			qq_states_tv.setText("取消绑定");
			// Builds the cancel popup that onClick shows once IsBind is true.
			initPwCancel();
		} else {
			qq_iv.setImageResource(R.drawable.common_qq_gray);
			qq_tv.setText("未绑定");
			qq_states_tv.setText("立即绑定");
		}
	}

	private void setbindwx(boolean isbind) {
		IsBindwx = isbind;
		if (IsBindwx) {
			wx_iv.setImageResource(R.drawable.common_wx_tone);
			wx_tv.setText(nickName);
			// The status text is empty when bound, because unbinding WeChat is only described in
			// the info popup.
			wx_states_tv.setText("");
			initPwCancel();

		} else {
			wx_iv.setImageResource(R.drawable.common_wx_gray);
			wx_tv.setText("未绑定");
			wx_states_tv.setText("立即绑定");

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the clipboard when the activity is destroyed, the same as the popup exits.
		ClipboardUtil.ClearClipboardManager(MyThreeBingdingActivity.this);
	}

	// 发起微信授权登录
	private void wxLogin() {
		// Asks WeChat for user-info authorization through the API registered in onCreate, using
		// the fixed state "weixin_login".
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "weixin_login";
		mWeixinAPI.sendReq(req);
	}

}
