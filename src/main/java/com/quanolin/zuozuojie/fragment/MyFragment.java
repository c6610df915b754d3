/*
 * Builds the personal-center screen of the app. It inflates the layout and wires every entry to
 * one click handler. It then fetches the account data on background threads; each thread stores
 * its reply in a field and posts a message id to the fragment's Handler. handleMessage reads that
 * field on the Handler's thread, updates views or opens a popup, and most refresh replies stop the
 * swipe spinner. Tapping an entry does one of three things: opens an activity directly, first
 * checks profile fields on GlobalParams.personInfo, or starts a one-off check thread whose reply
 * picks between an activity and a popup. The three prompt popups and the merchant popup are built
 * once in onCreateView and reused, with only their texts changing per use.
 */
package com.quanolin.zuozuojie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.BuyingShowListActivity;
import com.quanolin.zuozuojie.activity.CommoditydDetailsActivity;
import com.quanolin.zuozuojie.activity.HelpCenterActivity;
import com.quanolin.zuozuojie.activity.HelpCenterDetailsActivity;
import com.quanolin.zuozuojie.activity.ListActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCommodityDetailsActivity;
import com.quanolin.zuozuojie.activity.MisMotexiusActivity;
import com.quanolin.zuozuojie.activity.MyAboutsActivity;
import com.quanolin.zuozuojie.activity.MyAccountSecurityActivity;
import com.quanolin.zuozuojie.activity.MyActivityOrderManagementActivity;
import com.quanolin.zuozuojie.activity.MyApplyActActivity;
import com.quanolin.zuozuojie.activity.MyBindinBackCardActivity;
import com.quanolin.zuozuojie.activity.MyBingdingTaobaoActivity;
import com.quanolin.zuozuojie.activity.MyCanattendActivity;
import com.quanolin.zuozuojie.activity.MyComplaintManagementAllActivity;
import com.quanolin.zuozuojie.activity.MyFundsManagementActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeActivity;
import com.quanolin.zuozuojie.activity.MyGroupBookingActivity;
import com.quanolin.zuozuojie.activity.MyHaveBoughtOrderActivity;
import com.quanolin.zuozuojie.activity.MyHaveCashbackActivity;
import com.quanolin.zuozuojie.activity.MyInfoCenterActivity;
import com.quanolin.zuozuojie.activity.MyLuckyDrawActivity;
import com.quanolin.zuozuojie.activity.MyMaijiaxiuActivity;
import com.quanolin.zuozuojie.activity.MyProducttrialActivity;
import com.quanolin.zuozuojie.activity.MySecuritySettingsActivity;
import com.quanolin.zuozuojie.activity.MySelectAddressActivity;
import com.quanolin.zuozuojie.activity.MySettingActivity;
import com.quanolin.zuozuojie.activity.MyTheRightsOfActivity;
import com.quanolin.zuozuojie.activity.MyValidatedActivity;
import com.quanolin.zuozuojie.activity.MyWithdrawRecordActivity;
import com.quanolin.zuozuojie.activity.MyWraparoundActivity;
import com.quanolin.zuozuojie.activity.MyZuoWalletActivitys;
import com.quanolin.zuozuojie.activity.NoticeActivity;
import com.quanolin.zuozuojie.activity.NoticeDetailsActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityNumberInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MyBannerInfo;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.model.SystemNoticeInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the single click listener for all entry views registered in initView. onClick tells
 * them apart by view id, so each new entry needs both a registration there and a branch there.
 */
public class MyFragment extends CommonFragment implements OnClickListener {
	/**
	 * Pull-to-refresh container. Its spinner is turned off by handleMessage as the refresh replies
	 * arrive, whether they succeeded or failed.
	 */
	private SwipeRefreshLayout my_sw;
	/**
	 * Set when a swipe starts a reload, so a second swipe does not start another batch while one
	 * is pending. It is cleared by the success and no-network branches of handleMessage. The
	 * failure branches only stop the spinner and leave the flag unchanged.
	 */
	private boolean isRefresh;
	/**
	 * Shared by all request threads. It is created in onCreateView before openThread, so the first
	 * batch of runnables always finds it assigned.
	 */
	private MyData myData;
	// 信息
	private CommonJsonResult my_info;
	/**
	 * Message ids posted by the request threads to handler. Each id must differ from every other
	 * id here and from HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, because handleMessage switches on
	 * them; two equal constants would not compile as separate case labels.
	 */
	private static final int GET_MYINFO_SUCCESS = 1;
	private static final int GET_MYINFO_FALL = 2;
	private ImageView setting_iv, info_iv;
	private LinearLayout advertising_ll;
	private TextView advertising_tv;
	// 用户信息
	private PersonInfo person_Info;
	private static final int GET_USERINFO_SUCCESS = 3;
	private static final int GET_USERINFO_FALL = 4;
	private RelativeLayout info_rl;
	private ImageView close_tv, class1_iv, class2_iv, class3_iv, class4_iv,
			class5_iv;
	private TextView name_tv, account_tv, cannot_tv, freeze_tv;
	private Double connot;
	private LinearLayout merchant_ll, account_ll, cannot_ll, freeze_ll,
			order_ll, purchased_ll, validated_ll, cashback_ll, rights_ll,
			complaint_ll, participation_ll, activity_order_ll, capital_ll,
			group_booking_ll, lotto_ll, wrap_ll, generalize_ll,
			security_setting_ll, additional_review_ll, iam_merchant_ll,
			product_trial_ll, maijiaxiu_ll, apply_act, order_lls, motexiu_ll, about_ll, my_body_product_trial_lls;
	private ImageView my_body_banner_iv;
	private TextView purchased_tv, validated_tv, cashback_tv, rights_tv,
			complaint_tv, complaint_tvs, participation_tv, activity_order_tv;
	private View my_body_product_trial_rll;
//	等级
	private String level;
	private static final int GET_LEVEL_SUCCESS = 7;
	private static final int GET_LEVEL_FALL = 8;
//	系统公告
	private SystemNoticeInfo sy_info;
	private static final int GET_SYSTEM_NOTICE_SUCCESS = 9;
	private static final int GET_SYSTEM_NOTICE_FALL = 10;
//	申请活动入口
	private CommonJsonResult the_hang_apply;	
	private static final int GET_THE_HANG_APPLY_SUCCESS = 11;
	private static final int GET_THE_HANG_APPLY_FALL = 12;
//	买家秀是否开放
	private String SystemDeploy1;
	private static final int GET_SYSTEMPARAMETER_SUCCESS = 13;
	private static final int GET_SYSTEMPARAMETER_FAILD = 14;
//	是否能进入模特秀
	private CommonJsonResult home_is_motexiu;
	private static final int HOME_IS_MOTEXIU_SUCCESS = 15;
	private static final int HOME_IS_MOTEXIU_FALL = 16;
//	实名认证
	private CommonJsonResult authenticateduser;
	private static final int AUTHENTICATED_SUCCESS = 17;
	private static final int AUTHENTICATED_FALL = 18;
//	是否可跳转试用、、、
	private String gouxuan;
	private static final int CONFIRM_GOUXUAN_SUCCESS = 23;
	private static final int CONFIRM_GOUXUAN_FALL = 24;
	
//	校验能否进入资金管理
	private CommonJsonResult confirmShodao;
	private static final int CONFIRM_SUCCESS = 21;
	private static final int CONFIRM_FALL = 22;
//	banner图
	private static final int GET_BANNER_SUCCESS = 19;
	private static final int GET_BANNER_FALL = 20;
	/**
	 * Filled by getbannerRunnable. Only element 0 is ever used, both for the banner image and for
	 * the target its click opens.
	 */
	private List<MyBannerInfo> banner;
	
	/**
	 * Greeting prefix picked from the current hour in the GET_USERINFO_SUCCESS branch and placed
	 * in front of the user name.
	 */
	private String timeState = "";
	private String selectMoneyManager = "";

	/**
	 * Order matters here. initView assigns the views and myData exists before openThread starts
	 * the requests, and all popups are built before this method returns. Replies are handled on
	 * the Handler's thread; with the main looper they run only after this method returns, so they
	 * find every popup and view ready.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to
		// container itself.
		View layout = inflater
				.inflate(R.layout.activity_my, container, false);
		myData = new MyData();
		initView(layout);
		PwMerchant();
		openThread();
		initPwBuy();
		initPwBuys();
		initPw();
		return layout;
	}

	/**
	 * Starts one new thread per refresh request, eight in all, with no ordering between them, so
	 * replies reach handleMessage in whatever order they finish. It is called on create, on start,
	 * on swipe and on unhide, so the same request can run more than once at a time. Each reply
	 * reads its field as most recently written.
	 */
	private void openThread() {
		new Thread(getMyInfoRunnable).start();
		new Thread(getUserInfoRunnable).start();
		new Thread(getActivityNumberRunnable).start();
		new Thread(getLevelRunnable).start();
		new Thread(getSystemNoticeRunnable).start();
		new Thread(getSystemParameterRunnable).start();
		new Thread(isGouxuanRunnable).start();
		new Thread(getbannerRunnable).start();
	}

	/**
	 * Looks up every view from the inflated layout and registers this fragment as their click
	 * listener. The text fields found here are filled later by handleMessage.
	 */
	private void initView(View layout) {
		my_sw = (SwipeRefreshLayout) layout.findViewById(R.id.my_sw);
		my_sw.setColorSchemeResources(R.color.common_tone);
		setting_iv = (ImageView) layout.findViewById(R.id.my_setting_iv);
		info_rl = (RelativeLayout) layout.findViewById(R.id.my_info_rl);
		info_iv = (ImageView) layout.findViewById(R.id.my_info_iv);
		advertising_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_advertising_ll);
		advertising_tv = (TextView) layout
				.findViewById(R.id.my_body_advertising_tv);
		// A TextView with marquee ellipsizing only scrolls while selected. The notice text itself
		// arrives later through GET_SYSTEM_NOTICE_SUCCESS.
		advertising_tv.setSelected(true);
		close_tv = (ImageView) layout.findViewById(R.id.my_body_advertising_close_tv);
		name_tv = (TextView) layout
				.findViewById(R.id.my_body_name_tv);
		class1_iv = (ImageView) layout
				.findViewById(R.id.my_body_class1_iv);
		class2_iv = (ImageView) layout
				.findViewById(R.id.my_body_class2_iv);
		class3_iv = (ImageView) layout
				.findViewById(R.id.my_body_class3_iv);
		class4_iv = (ImageView) layout
				.findViewById(R.id.my_body_class4_iv);
		class5_iv = (ImageView) layout
				.findViewById(R.id.my_body_class5_iv);
		merchant_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_merchant_ll);
		cannot_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_cannot_ll);
		cannot_tv = (TextView) layout.findViewById(R.id.my_body_cannot_tv);
		account_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_account_ll);
		account_tv = (TextView) layout.findViewById(R.id.my_body_account_tv);
		freeze_ll = (LinearLayout) layout.findViewById(R.id.my_body_freeze_ll);
		freeze_tv = (TextView) layout.findViewById(R.id.my_body_freeze_tv);
		order_ll = (LinearLayout) layout.findViewById(R.id.my_body_order_ll);
		order_lls = (LinearLayout) layout.findViewById(R.id.my_body_order_lls);
		purchased_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_purchased_ll);
		purchased_tv = (TextView) layout.findViewById(R.id.my_body_purchased_tv);
		validated_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_validated_ll);
		validated_tv = (TextView) layout.findViewById(R.id.my_body_validated_tv);
		cashback_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_cashback_ll);
		cashback_tv = (TextView) layout.findViewById(R.id.my_body_cashback_tv);
		rights_ll = (LinearLayout) layout.findViewById(R.id.my_body_rights_ll);
		rights_tv = (TextView) layout.findViewById(R.id.my_body_rights_tv);
		complaint_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_complaint_ll);
		complaint_tv = (TextView) layout.findViewById(R.id.my_body_complaint_tv);
		complaint_tvs = (TextView) layout.findViewById(R.id.my_body_complaint_tvs);
		additional_review_ll = (LinearLayout) layout.findViewById(R.id.my_body_additional_review_ll);
		participation_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_participation_ll);
		participation_tv = (TextView) layout.findViewById(R.id.my_body_participation_tv);
		activity_order_ll = (LinearLayout) layout
				.findViewById(R.id.my_body_activity_order_ll);
		activity_order_tv = (TextView) layout.findViewById(R.id.my_body_activity_order_tv);
		product_trial_ll = (LinearLayout) layout.findViewById(R.id.my_body_product_trial_ll);
		my_body_product_trial_rll = (View) layout.findViewById(R.id.my_body_product_trial_rll);
		maijiaxiu_ll = (LinearLayout) layout.findViewById(R.id.my_body_maijiaxiu_ll);
		apply_act = (LinearLayout) layout.findViewById(R.id.my_body_apply_act_ll);
		capital_ll = (LinearLayout) layout.findViewById(R.id.my_body_capital_ll);
		group_booking_ll = (LinearLayout) layout.findViewById(R.id.my_body_group_booking_ll);
		lotto_ll = (LinearLayout) layout.findViewById(R.id.my_body_lotto_ll);
		wrap_ll = (LinearLayout) layout.findViewById(R.id.my_body_wrap_ll);
		generalize_ll = (LinearLayout) layout.findViewById(R.id.my_body_generalize_ll);
		security_setting_ll = (LinearLayout) layout.findViewById(R.id.my_body_security_setting_ll);
		motexiu_ll = (LinearLayout) layout.findViewById(R.id.my_body_motexiu_ll);
		about_ll = (LinearLayout) layout.findViewById(R.id.my_body_about_ll);
		iam_merchant_ll = (LinearLayout) layout.findViewById(R.id.my_body_iam_merchant_ll);
		my_body_product_trial_lls = (LinearLayout) layout.findViewById(R.id.my_body_product_trial_lls);
		my_body_banner_iv = (ImageView) layout.findViewById(R.id.my_body_banner_iv);
		
		apply_act.setOnClickListener(this);
		setting_iv.setOnClickListener(this);
		info_rl.setOnClickListener(this);
		close_tv.setOnClickListener(this);
		merchant_ll.setOnClickListener(this);
		account_ll.setOnClickListener(this);
		cannot_ll.setOnClickListener(this);
		freeze_ll.setOnClickListener(this);
		order_ll.setOnClickListener(this);
		purchased_ll.setOnClickListener(this);
		validated_ll.setOnClickListener(this);
		cashback_ll.setOnClickListener(this);
		rights_ll.setOnClickListener(this);
		participation_ll.setOnClickListener(this);
		activity_order_ll.setOnClickListener(this);
		capital_ll.setOnClickListener(this);
		group_booking_ll.setOnClickListener(this);
		lotto_ll.setOnClickListener(this);
		wrap_ll.setOnClickListener(this);
		generalize_ll.setOnClickListener(this);
		security_setting_ll.setOnClickListener(this);
		complaint_ll.setOnClickListener(this);
		iam_merchant_ll.setOnClickListener(this);
		product_trial_ll.setOnClickListener(this);
		maijiaxiu_ll.setOnClickListener(this);
		motexiu_ll.setOnClickListener(this);
		about_ll.setOnClickListener(this);

		// A swipe starts a reload only when no swipe-started reload is pending. The check runs
		// under the listener's own lock, and handleMessage clears the flag again on a success or
		// no-network reply.
		my_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				synchronized (this) {
					if (!isRefresh) {
						isRefresh = true;
						openThread();
					}
				}
			}
		});

	}

	/**
	 * Runs when a transaction shows or hides the fragment rather than recreating it. When the
	 * fragment becomes visible and a token is set, all refresh requests run again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			if(GlobalParams.TOKEN!=null) {
				openThread();
			}
		}
		super.onHiddenChanged(hidden);
	}


	/**
	 * With a token set, this reloads all data and applies the comment switch. Without one nothing
	 * is requested here, though onCreateView has already started one batch whatever the token. On
	 * first display with a token, each request therefore runs twice.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (GlobalParams.TOKEN != null) {
			openThread();
			initDebug();
		}

	}

	/**
	 * Shows additional_review_ll only when GlobalParams.SYS_IS_COMMENT_OPEN is exactly "Y", and
	 * hides it for any other value. That field must be non-null here because equals is called on
	 * it.
	 */
	private void initDebug(){
		if(GlobalParams.SYS_IS_COMMENT_OPEN.equals("Y")){
			additional_review_ll.setVisibility(View.VISIBLE);
		}else{
			additional_review_ll.setVisibility(View.GONE);
		}
	}

	// 获取个人最新的未读消息
	Runnable getMyInfoRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// Every request runnable follows this pattern. With no network it posts only the
				// shared no-network id. Otherwise it stores the reply in a field and posts the
				// success id for a non-null reply or the fail id for null, and any exception also
				// posts the fail id. handleMessage reads the field afterwards, so the field write
				// has to come before the send.
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					// 100：无网络
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					my_info = myData.getMyInfo();
					if (my_info != null) {
						handler.sendEmptyMessage(GET_MYINFO_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_MYINFO_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取个人最新的未读消息", e.toString());
				handler.sendEmptyMessage(GET_MYINFO_FALL);
			}
		}
	};
	// 获取用户信息
	Runnable getUserInfoRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// This reply fills the greeting line and the three amount labels in
					// GET_USERINFO_SUCCESS.
					person_Info = myData.getUserInfo();
					if (person_Info != null) {
						handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_USERINFO_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取用户信息", e.toString());
				handler.sendEmptyMessage(GET_USERINFO_FALL);
			}
		}
	};
	// 获取个人活动数量
	private static final int GET_ACTIVITY_NUMBER_SUCCESS = 5;
	private static final int GET_ACTIVITY_NUMBER_FALL = 6;
	private ActivityNumberInfo acNumber_Info;
	Runnable getActivityNumberRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Holds the per-category counters that GET_ACTIVITY_NUMBER_SUCCESS writes into
					// the entry labels.
					acNumber_Info = myData.getActivityNumberInfo();
					if (acNumber_Info != null) {
						handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取活动数量", e.toString());
				handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
			}
		}
	};
//	获取个人的积分等级
	Runnable getLevelRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					level = myData.getLevel();
					// An empty string counts as failure just like null, so parseInt in
					// handleMessage only ever sees non-empty text.
					if (level!=null&&!level.equals("")) {
						handler.sendEmptyMessage(GET_LEVEL_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_LEVEL_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取个人的积分等级", e.toString());
				handler.sendEmptyMessage(GET_LEVEL_FALL);
			}
		}
	};
//	获取系统公告
	Runnable getSystemNoticeRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// A usable notice makes the marquee bar visible again and puts its content
					// text into advertising_tv.
					sy_info = myData.getSystemNoticeInfo();
					if (sy_info!=null&&!sy_info.equals("")) {
						handler.sendEmptyMessage(GET_SYSTEM_NOTICE_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_SYSTEM_NOTICE_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取系统公告", e.toString());
				handler.sendEmptyMessage(GET_SYSTEM_NOTICE_FALL);
			}
		}
	};
	
//	获取系统参数
	Runnable getSystemParameterRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Only the "SHOW_BUYER_OPEN" key is requested. Its value later decides whether
					// tapping maijiaxiu_ll opens its screen or shows a toast. Until a reply
					// arrives, SystemDeploy1 stays null.
					SystemDeploy1 = myData.getSystemDeploy1("SHOW_BUYER_OPEN");
					if (myData!=null) {
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("获取系统参数", e.toString());
				handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
			}
		}
	};

//	 实名认证
	Runnable AuthenticateduserRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					authenticateduser = myData.Authenticateduser();
					if (authenticateduser!=null) {
						handler.sendEmptyMessage(AUTHENTICATED_SUCCESS);
					} else {
						handler.sendEmptyMessage(AUTHENTICATED_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 实名认证", e.toString());
				handler.sendEmptyMessage(AUTHENTICATED_FALL);
			}
		}
	};
	
// 是否可跳转试用、、、
	Runnable isGouxuanRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// The reply is kept as raw JSON text. It is parsed only in
					// CONFIRM_GOUXUAN_SUCCESS, where three keys set the visibility of the apply
					// and trial entries.
					gouxuan = myData.isGouxuan();
					if (gouxuan!=null) {
						handler.sendEmptyMessage(CONFIRM_GOUXUAN_SUCCESS);
					} else {
						handler.sendEmptyMessage(CONFIRM_GOUXUAN_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 实名认证", e.toString());
				handler.sendEmptyMessage(CONFIRM_GOUXUAN_FALL);
			}
		}
	};
	

//	校验能否进入资金管理

	Runnable confirmShoudao = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Started only from the account and capital entries, after their profile check
					// passes. The reply's success code chooses between the funds screen and one of
					// two popups.
					confirmShodao = myData.AuthenticateduserS();
					if (confirmShodao!=null) {
						handler.sendEmptyMessage(CONFIRM_SUCCESS);
					} else {
						handler.sendEmptyMessage(CONFIRM_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 实名认证", e.toString());
				handler.sendEmptyMessage(CONFIRM_FALL);
			}
		}
	};
	
//	获取banner
	Runnable getbannerRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// A non-null list counts as success even when it is empty. GET_BANNER_SUCCESS
					// then reads element 0.
					banner = myData.getMyBannerInfo("1000");
					if (banner!=null) {
						handler.sendEmptyMessage(GET_BANNER_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_BANNER_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 获取banner", e.toString());
				handler.sendEmptyMessage(GET_BANNER_FALL);
			}
		}
	};
// 申请活动入口
	Runnable theHangApplyRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Started from the apply entry after its profile check passes. The reply's
					// success code picks a popup, or the direct jump, in
					// GET_THE_HANG_APPLY_SUCCESS.
					the_hang_apply = myData.theHangApply();
					if (the_hang_apply!=null) {
						handler.sendEmptyMessage(GET_THE_HANG_APPLY_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_THE_HANG_APPLY_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 判断内挂申请活动入口", e.toString());
				handler.sendEmptyMessage(GET_THE_HANG_APPLY_FALL);
			}
		}
	};
	
//	判断是否能进入首页模特秀
	Runnable homeisMotexiuRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Started from the motexiu entry with no profile check first. The success code
					// decides between pw_buys and MisMotexiusActivity.
					home_is_motexiu = myData.homeisMotexiuS();
					if (home_is_motexiu!=null) {
						handler.sendEmptyMessage(HOME_IS_MOTEXIU_SUCCESS);
					} 
				}
			} catch (Exception e) {
				Log.v("判断是否能进入首页模特秀", e.toString());
				handler.sendEmptyMessage(HOME_IS_MOTEXIU_FALL);
			}
		}
	};
	
//	 pw_parameter
	private String pwContent = "";
	/**
	 * Tells pwbuyOnclicks which flow opened pw_buys: "1" comes from the profile check in onClick,
	 * "2" from the motexiu reply, and "3" from the funds check answering "F". It is one shared
	 * field, so every flow sets it right before showing pw_buys.
	 */
	private String buy_Type = "";
	/**
	 * pw_buy serves the apply-activity codes, pw_buys serves the profile, motexiu and funds
	 * prompts, and pw_success shows one-button notices. Each is built once in onCreateView and
	 * reused with new texts.
	 */
	private PopupWindow pw_buy, pw_buys, pw_success;
	private TextView buy_content, buy_cancel, buy_confirm, buy_contents, buy_cancels,
	buy_confirms,success_content, success_ok;
	private TextView content_tv, iknow_tv;
	private PopupWindow popupWindowMerchant;
	private View inflateMerchant, v_buy, v_buys, v_success;
	@SuppressLint("InflateParams")
	private void PwMerchant() {
		inflateMerchant = getActivity().getLayoutInflater().inflate(
				R.layout.pw_iknow, null, false);
		popupWindowMerchant = new PopupWindow(inflateMerchant,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindowMerchant.setFocusable(true);
		popupWindowMerchant.setOutsideTouchable(false);
		popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
		content_tv = (TextView) inflateMerchant
				.findViewById(R.id.pw_iknow_content_tv);
		iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
		content_tv.setText(" 请用手机浏览器打开\nwww.portal.example");
		iknow_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindowMerchant.dismiss();
			}
		});
	}
	
	@SuppressLint("InflateParams")
	private void initPwBuy() {
		v_buy = getActivity().getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		pw_buy = new PopupWindow(v_buy, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_buy.setFocusable(true);
		pw_buy.setOutsideTouchable(false);
		pw_buy.setBackgroundDrawable(new BitmapDrawable());
		buy_content = (TextView) v_buy
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		buy_cancel = (TextView) v_buy
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		buy_confirm = (TextView) v_buy
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		buy_cancel.setOnClickListener(pwbuyOnclick);
		buy_confirm.setOnClickListener(pwbuyOnclick);
	}
	@SuppressLint("InflateParams")
	private void initPwBuys() {
		v_buys = getActivity().getLayoutInflater().inflate(
				R.layout.pw_cancel_and_confirm, null, false);
		pw_buys = new PopupWindow(v_buys, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_buys.setFocusable(true);
		pw_buys.setOutsideTouchable(false);
		pw_buys.setBackgroundDrawable(new BitmapDrawable());
		buy_contents = (TextView) v_buys
				.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		buy_cancels = (TextView) v_buys
				.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		buy_confirms = (TextView) v_buys
				.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		buy_cancels.setOnClickListener(pwbuyOnclicks);
		buy_confirms.setOnClickListener(pwbuyOnclicks);
	}
	@SuppressLint("InflateParams")
	private void initPw() {
		v_success = getActivity().getLayoutInflater().inflate(
				R.layout.pw_iknow, null, false);
		pw_success = new PopupWindow(v_success, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_success.setFocusable(true);
		pw_success.setOutsideTouchable(false);
		pw_success.setBackgroundDrawable(new BitmapDrawable());
		success_content = (TextView) v_success
				.findViewById(R.id.pw_iknow_content_tv);
		success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
		success_ok.setOnClickListener(iknowOnclick);
	}
	
	/**
	 * Cancel only dismisses the popup. Confirm routes by the_hang_apply's code, which is the reply
	 * that opened the popup, and then dismisses it. Codes with no case here, such as "N" and "Y"
	 * (which never open pw_buy), just close it.
	 */
	View.OnClickListener pwbuyOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
				pw_buy.dismiss();
			} else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
				switch (the_hang_apply.getSuccess()) {
				case "D"://跳转选择地址
					// The address screen opens only while a token is set; otherwise confirm just
					// closes the popup.
					if(GlobalParams.TOKEN!=null){
						openNewActivity(MySelectAddressActivity.class);
					}
					break;
				case "B"://未实名认证
					openNewActivity(MyAccountSecurityActivity.class);
					break;
				case "Q"://微信未绑定
					openNewActivity(MyAccountSecurityActivity.class);
					break;
				case "T"://淘宝未绑定
					openNewActivity(MyBingdingTaobaoActivity.class);
					break;
				case "A"://没有该活动的标签
					// When the chat app's package is installed, opens a chat through its URI
					// scheme; otherwise shows a toast. The uin comes from GlobalParams.QQ, with a
					// fixed fallback used when that is null or empty.
					if(isApkInstalled(getActivity(),"com.tencent.mobileqq")){//判断QQ是否安装
						if(GlobalParams.QQ==null||GlobalParams.QQ.equals("")){
							String QQ="000000000";
							String uri = "mqqwpa://im/chat?chat_type=crm&uin=" +QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
							Intent intentMQ = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
							startActivity(intentMQ);
						}else{
							String QQ=GlobalParams.QQ;
							String uri = "mqqwpa://im/chat?chat_type=crm&uin=" +QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
							Intent intentMQ = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
							startActivity(intentMQ);
						}
						
					}else{
						Toast.makeText(getActivity(), "请安装QQ", Toast.LENGTH_SHORT).show();
					}
					break;
				case "R"://未绑定银行卡
					openNewActivity(MyBindinBackCardActivity.class);
					break;
				}
				pw_buy.dismiss();
			}
		}
	};
	/**
	 * Confirm routes by buy_Type. "1" goes to account security and "3" to the withdraw record. Any
	 * other value, which in practice is "2" from the motexiu reply, routes by home_is_motexiu's
	 * code: "D" goes to address selection and anything else to account security.
	 */
	View.OnClickListener pwbuyOnclicks = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
				pw_buys.dismiss();
			} else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
				if(buy_Type.equals("1")){
					openNewActivity(MyAccountSecurityActivity.class);
				}else if(buy_Type.equals("3")){
					openNewActivity(MyWithdrawRecordActivity.class);
				}else{
					switch (home_is_motexiu.getSuccess()) {
					case  "D":
						openNewActivity(MySelectAddressActivity.class);
						break;

					default:
						openNewActivity(MyAccountSecurityActivity.class);
						break;
					}
				}
				pw_buys.dismiss();
			}
		}
	};
	
	View.OnClickListener iknowOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.pw_iknow_tv) {
				pw_success.dismiss();
			}
		}
	};

	/**
	 * Created with the no-argument constructor, so it uses the Looper of the thread that
	 * constructs the fragment; the view updates below need that to be the main thread. The whole
	 * switch sits inside one try. Any exception, such as a failed parseInt or an empty list, is
	 * logged, and the rest of that branch is skipped, including stopping the spinner.
	 */
	Handler handler = new Handler() {
		@SuppressLint("SimpleDateFormat")

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case GET_MYINFO_SUCCESS:
					// The message field carries the unread count as text. An empty text or a count
					// of 0 or below hides the badge, and "3" shows it.
					if (my_info.getMsg().equals("") || Integer.parseInt(my_info.getMsg()) <= 0) {
						info_iv.setVisibility(View.GONE);
					} else {
						info_iv.setVisibility(View.VISIBLE);
					}
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				// No network: stop the spinner and allow a new swipe. Each of the eight refresh
				// threads posts this id separately when offline, so it can arrive several times
				// for one reload.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_MYINFO_FALL:
					info_iv.setVisibility(View.GONE);
					my_sw.setRefreshing(false);
					break;
					
				case GET_LEVEL_SUCCESS://等级
					int class1,class2;
					// The level is read as a two-digit number. The tens digit picks one star image
					// for all five slots, and the units digit is how many slots from the left are
					// made visible. For "23", class1 = 2 selects star_3 and class2 = 3 shows the
					// first three slots.
					class1 = Integer.parseInt(level)/10;
					class2 = Integer.parseInt(level)%10;
					// A tens digit outside 0 to 3 matches no case and leaves the current images in
					// place.
					switch (class1) {
					case 0:
						class1_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_1));
						class2_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_1));
						class3_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_1));
						class4_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_1));
						class5_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_1));
						break;
					case 1:
						class1_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_2));
						class2_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_2));
						class3_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_2));
						class4_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_2));
						class5_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_2));
						break;
					case 2:
						class1_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_3));
						class2_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_3));
						class3_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_3));
						class4_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_3));
						class5_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_3));
						break;
					case 3:
						class1_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_4));
						class2_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_4));
						class3_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_4));
						class4_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_4));
						class5_iv.setImageDrawable(getResources().getDrawable(R.drawable.star_4));
						break;
					}
					
					// These checks only ever set VISIBLE and never hide a star; with class2 = 0 no
					// slot is touched.
					if(class2>0){
						class1_iv.setVisibility(View.VISIBLE);
					}
					if(class2>1){
						class2_iv.setVisibility(View.VISIBLE);
					}
					if(class2>2){
						class3_iv.setVisibility(View.VISIBLE);
					}
					if(class2>3){
						class4_iv.setVisibility(View.VISIBLE);
					}
					if(class2>4){
						class5_iv.setVisibility(View.VISIBLE);
					}
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_LEVEL_FALL://等级
					my_sw.setRefreshing(false);
					break;
				case GET_ACTIVITY_NUMBER_SUCCESS:
					purchased_tv.setText(acNumber_Info.getYgmCount());//已购买订单
					validated_tv.setText(acNumber_Info.getYhdCount());//已获得的优惠
					cashback_tv.setText(acNumber_Info.getYfxCount());//已领取返现
					rights_tv.setText(acNumber_Info.getWqCount());//维权申请
					// The complaint total is the sum of two counts sent as text; for example "2"
					// and "3" show 5. A non-numeric value throws, and the branch ends in the outer
					// catch.
					int i_complaint = Integer.parseInt(acNumber_Info.getBtsCount())+Integer.parseInt(acNumber_Info.getTsCount());
					complaint_tv.setText(""+i_complaint);//投诉总数
					// A positive count from getDcltsCount turns both complaint labels red.
					if(acNumber_Info.getDcltsCount()>0){
						complaint_tv.setTextColor(Color.RED);
						complaint_tvs.setTextColor(Color.RED);
					}
					participation_tv.setText(acNumber_Info.getKcjCount());//口碑参加
					activity_order_tv.setText(acNumber_Info.getHdddCount());//活动订单
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_ACTIVITY_NUMBER_FALL:
					my_sw.setRefreshing(false);
					break;
				case GET_SYSTEM_NOTICE_SUCCESS:
					// Every successful notice reply shows the bar again, even if the user hid it
					// earlier with close_tv.
					advertising_ll.setVisibility(View.VISIBLE);
					advertising_tv.setText(sy_info.getScontent());
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_SYSTEM_NOTICE_FALL:
					my_sw.setRefreshing(false);
					break;

				case GET_USERINFO_SUCCESS:
					int timeInt=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					// Greeting by hour of day. Hours 0–8, 9–10, 11–12 and 13–17 each get their own
					// prefix, and 18–23 fall to the last one. At 14:00, for example, timeState
					// becomes the 13–17 greeting.
					if (timeInt >= 0 && timeInt < 9) {
						timeState = "早上好，";
					} else if (timeInt >= 9 && timeInt < 11) {
						timeState = "上午好，";
					} else if (timeInt >= 11 && timeInt < 13) {
						timeState = "中午好，";
					} else if (timeInt >= 13 && timeInt < 18) {
						timeState = "下午好，";
					} else {
						timeState = "晚上好，";
					}
					// An empty user name clears the label rather than showing the greeting on its
					// own.
					if(!person_Info.getSuser_name().equals("")){
						name_tv.setText(timeState + person_Info.getSuser_name());
					}else{
						name_tv.setText("");
					}
					// The shown balance is the unused amount plus the returnable amount, rounded
					// to two decimals; 12.5 and 3.456 give "15.96". freeze_tv shows the sum of two
					// more amounts in the same format.
					Double a=person_Info.getNunused_amount()+person_Info.getNable_return_amount();
					account_tv.setText(String.format("%.2f", a));
					cannot_tv.setText(String.format("%.2f", person_Info.getNfreezing_amount()));
					freeze_tv.setText(String.format("%.2f", person_Info.getNinfo1()+person_Info.getNinfo5()));
					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_USERINFO_FALL:
					my_sw.setRefreshing(false);
					break;
					
				// This reply only stops the spinner. SystemDeploy1 is read later, when
				// maijiaxiu_ll is tapped.
				case GET_SYSTEMPARAMETER_SUCCESS:

					my_sw.setRefreshing(false);
					isRefresh = false;
					break;
				case GET_SYSTEMPARAMETER_FAILD:
					my_sw.setRefreshing(false);
					break;
				case GET_THE_HANG_APPLY_SUCCESS:
					// Codes "A", "B", "D", "R", "Q" and "T" put the server message into pw_buy
					// with a confirm label matching where pwbuyOnclick will send the user. "N"
					// uses the one-button popup and "Y" opens the apply screen directly. Any other
					// code does nothing.
					switch (the_hang_apply.getSuccess()) {
					case "A"://没有该活动的标签
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("联系客服");
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						// freeze_ll only supplies the window token. With Gravity.CENTER the popup
						// is centred, and the -1 values are pixel offsets from that position.
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "B"://未实名认证 可跳转（我的账户页面）
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("立即完善");	 
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "D"://可跳转（选择地址）
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("立即绑定");	
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "N"://未提交或已驳回
						pwContent = the_hang_apply.getMsg();
						success_content.setText(pwContent);
						success_ok.setText("我知道了");
						pw_success.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "R"://未绑定银行卡 可跳转（绑定银行卡）
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("确定");
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "Q"://微信未绑定 可跳转（我的账户页面）
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("立即完善");
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "T"://淘宝未绑定 可跳转（绑定淘宝）
						pwContent = the_hang_apply.getMsg();
						buy_content.setText(pwContent);
						buy_confirm.setText("立即绑定");
						buy_confirm.setTextColor(getResources().getColor(
								R.color.common_tone));
						pw_buy.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
						break;
					case "Y"://直接跳转
						startActivity(new Intent(getActivity(),
								MyApplyActActivity.class));
						break;
					}
					break;
				case GET_THE_HANG_APPLY_FALL:
					break;
				case HOME_IS_MOTEXIU_SUCCESS:
					
					// Codes "B", "C" and "D" open pw_buys with buy_Type "2", so its confirm goes
					// through home_is_motexiu again. Any other code, including unexpected ones,
					// opens MisMotexiusActivity directly.
					switch (home_is_motexiu.getSuccess()) {
					case  "B":
						buy_Type = "2";
						buy_contents.setText(home_is_motexiu.getMsg());
						buy_confirms.setText("立即完善");
						pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
						break;
					case  "C":
						buy_Type = "2";
						buy_contents.setText(home_is_motexiu.getMsg());
						buy_confirms.setText("立即完善");
						pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
						break;
						
					case  "D":
						buy_Type = "2";
						buy_contents.setText(home_is_motexiu.getMsg());
						buy_confirms.setText("立即完善");
						pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
						break;
					default:
						Intent intent = new Intent(getActivity(),
								MisMotexiusActivity.class);
						startActivity(intent);
						break;
					}
					
					
					break;
				case HOME_IS_MOTEXIU_FALL:
					break;
					
				case AUTHENTICATED_SUCCESS:
					if(authenticateduser.getSuccess().equals("Y")){
						product_trial_ll.setVisibility(View.VISIBLE);
						my_body_product_trial_rll.setVisibility(View.VISIBLE);
						apply_act.setVisibility(View.VISIBLE);
					}else if(authenticateduser.getSuccess().equals("N")){
						product_trial_ll.setVisibility(View.GONE);
						my_body_product_trial_rll.setVisibility(View.GONE);
						apply_act.setVisibility(View.GONE);
					}
					break;
				case AUTHENTICATED_FALL:
					break;
					
				case CONFIRM_GOUXUAN_SUCCESS:
					// For a reply such as {"success":"Y","is_app_show":"N","is_realname":"Y"}, the
					// apply entry is hidden and the trial entry is shown. If success is not "Y",
					// nothing changes. A missing key throws JSONException, which the outer catch
					// logs, leaving visibility as it was.
					JSONObject jsonObject = new JSONObject(gouxuan);
					if(jsonObject.getString("success").equals("Y")){
						if(jsonObject.getString("is_app_show").equals("Y")&&jsonObject.getString("is_realname").equals("Y")){
							apply_act.setVisibility(View.VISIBLE);
						}else{
							apply_act.setVisibility(View.GONE);
						}
						
						if(jsonObject.getString("is_realname").equals("Y")){
							product_trial_ll.setVisibility(View.VISIBLE);
							my_body_product_trial_rll.setVisibility(View.VISIBLE);
						}else{
							product_trial_ll.setVisibility(View.GONE);
							my_body_product_trial_rll.setVisibility(View.GONE);
						}
					}
					break;
				case CONFIRM_GOUXUAN_FALL:
					break;
					
				case CONFIRM_SUCCESS:
					// "Y" opens funds management. "F" opens pw_buys with buy_Type "3", so its
					// confirm leads to the withdraw record. Any other code shows the server
					// message in the one-button popup.
					if(confirmShodao.getSuccess().equals("Y")){
						startActivity(new Intent(getActivity(),MyFundsManagementActivity.class));
					}else if(confirmShodao.getSuccess().equals("F")){
						buy_Type = "3";
						buy_contents.setText(confirmShodao.getMsg());
						buy_confirms.setText("确定");
						pw_buys.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
					}else{
						success_content.setText(confirmShodao.getMsg());
						success_ok.setText("我知道了");
						pw_success.showAtLocation(freeze_ll, Gravity.CENTER, -1, -1);
					}
					break;
				case CONFIRM_FALL:
					break;
				case GET_BANNER_SUCCESS:
					
					// Only element 0 is used. An empty list throws here and the outer catch leaves
					// the banner as it was. The stored image path is appended to Urls.PICTURE_URL
					// to form the address Glide loads.
					if(banner.get(0).getBimageurl()!=null){
							
						my_body_banner_iv.setVisibility(View.VISIBLE);
						Glide.with(getActivity())
						.load(Urls.PICTURE_URL+banner.get(0).getBimageurl())
						.into(my_body_banner_iv);
						// The listener reads the banner field at click time, so a later refresh
						// changes where a click leads without rebinding.
						my_body_banner_iv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (banner != null && !banner.isEmpty() && banner.get(0).getBurl() != null && banner.get(0).getBurl().length()>0) {

									// A link containing "http" anywhere opens in a browser, and
									// this check takes precedence over the "kind|id" form handled
									// below.
									if (banner.get(0).getBurl().indexOf("http")!=-1) {
										Intent intent = new Intent();
										intent.setAction("android.intent.action.VIEW");
										Uri content_url = Uri.parse(banner.get(0).getBurl());
										intent.setData(content_url);
										startActivity(intent);
									}else if (banner.get(0).getBurl().indexOf("|")!=-1) {
										// Split on a literal pipe, escaped because split takes a
										// regex. The form is "kind|id": an id of "0" opens the
										// list screen for that kind, and any other id opens its
										// detail screen. For example, the notice kind with "42"
										// opens NoticeDetailsActivity with pkid "42". Unknown
										// kinds do nothing.
										String[] sourceStrArray = banner.get(0).getBurl().split("\\|");
										if (sourceStrArray[1]!=null) {
											if (sourceStrArray[0].equals("帮助")) {
												if (sourceStrArray[1].equals("0")) {
													Intent intent = new Intent(getActivity(),
															HelpCenterActivity.class);
													startActivity(intent);
												} else {
													Intent intent = new Intent(getActivity(),
															HelpCenterDetailsActivity.class);
													intent.putExtra("pkid", sourceStrArray[1]);
													startActivity(intent);
												}
											}
											if (sourceStrArray[0].equals("公告")) {
												if (sourceStrArray[1].equals("0")) {
													Intent intent = new Intent(getActivity(),
															NoticeActivity.class);
													startActivity(intent);
												} else {
													Intent intent = new Intent(getActivity(),
															NoticeDetailsActivity.class);
													intent.putExtra("pkid", sourceStrArray[1]);
													// The notice detail screen is given empty title and
													// time extras, plus the id.
													intent.putExtra("title", "");
													intent.putExtra("time", "");
													startActivity(intent);
												}
											}
											if (sourceStrArray[0].equals("买家秀")) {
												if (sourceStrArray[1].equals("0")) {
													Intent intent = new Intent(getActivity(),
															BuyingShowListActivity.class);
													intent.putExtra("key", "");
													intent.putExtra("name", "买家秀");
													startActivity(intent);
												} else {
													Intent intent = new Intent(getActivity(),
															MaijiaxiuCommodityDetailsActivity.class);
													intent.putExtra("id", sourceStrArray[1]);
													startActivity(intent);
												}
											}
											if (sourceStrArray[0].equals("免单")) {
												if (sourceStrArray[1].equals("0")) {
													Intent intent = new Intent(getActivity(),
															ListActivity.class);
													// The list screen for this kind is opened with the
													// integer extra type set to 1.
													intent.putExtra("type", 1);
													startActivity(intent);
												} else {
													Intent intent = new Intent(getActivity(),
															CommoditydDetailsActivity.class);
													intent.putExtra("pkid", sourceStrArray[1]);
													intent.putExtra("isShow", false);
													startActivity(intent);
												}
											}
										}
									}
								}
							}
						});
					}
					break;
				case GET_BANNER_FALL:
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
	 * Most entries first check GlobalParams.personInfo. A pay-password flag of "N", an empty phone
	 * or an empty first secret question shows pw_buys with buy_Type "1" instead of opening the
	 * entry, so that object must be set before these entries are tapped. Settings, the notice
	 * close, both merchant entries, group booking, lottery, security settings, trial, maijiaxiu,
	 * motexiu and about skip this check.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.my_setting_iv) {
			startActivity(new Intent(getActivity(), MySettingActivity.class));// 设置
		} else if (id == R.id.my_info_rl) {
			if (GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				// buy_Type is set before showing pw_buys so that its confirm button leads to
				// account security.
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				// The tapped view serves as the popup's anchor and supplies the window token.
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{
				startActivity(new Intent(getActivity(), MyInfoCenterActivity.class));// 资料中心
			}
		} else if (id == R.id.my_body_advertising_close_tv) {
			advertising_ll.setVisibility(View.GONE);
		} else if (id == R.id.my_body_merchant_ll) {
			// Both merchant entries show the same fixed-text popup.
			popupWindowMerchant.showAtLocation(v, Gravity.CENTER, -1, -1);
		} else if (id == R.id.my_body_account_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{	//我的账户
				// This does not open a screen directly. The funds check runs on a new thread, and
				// its reply in CONFIRM_SUCCESS decides what opens.
				new Thread(confirmShoudao).start();
			}
		} else if (id == R.id.my_body_cannot_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{			//不可提现金额
				startActivity(new Intent(getActivity(), MyWithdrawRecordActivity.class));
			}
		} else if (id == R.id.my_body_freeze_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{			//冻结金额
				startActivity(new Intent(getActivity(), MyZuoWalletActivitys.class));
			}
		} else if (id == R.id.my_body_purchased_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{		//已购订单
				startActivity(new Intent(getActivity(),
						MyHaveBoughtOrderActivity.class));
			}
		} else if (id == R.id.my_body_validated_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{		//已获优惠
				startActivity(new Intent(getActivity(),
						MyValidatedActivity.class));
			}
		} else if (id == R.id.my_body_cashback_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//已领返现

				startActivity(new Intent(getActivity(),
						MyHaveCashbackActivity.class));
			}
		} else if (id == R.id.my_body_rights_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//维权申请
				startActivity(new Intent(getActivity(),
						MyTheRightsOfActivity.class));
			}
		} else if (id == R.id.my_body_complaint_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//维权投诉
				startActivity(new Intent(getActivity(),
						MyComplaintManagementAllActivity.class));
			}
		} else if (id == R.id.my_body_participation_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//可参加的口碑
				startActivity(new Intent(getActivity(),
						MyCanattendActivity.class));
			}
		} else if (id == R.id.my_body_activity_order_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//活动订单
				startActivity(new Intent(getActivity(),
						MyActivityOrderManagementActivity.class));
			}
		} else if (id == R.id.my_body_capital_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//资金管理
				// Runs the same funds check as the account entry, so both entries lead to the same
				// outcomes.
				new Thread(confirmShoudao).start();
			}
		} else if (id == R.id.my_body_group_booking_ll) {//团购
			startActivity(new Intent(getActivity(), MyGroupBookingActivity.class));
		} else if (id == R.id.my_body_lotto_ll) {//抽奖活动
			startActivity(new Intent(getActivity(), MyLuckyDrawActivity.class));
		} else if (id == R.id.my_body_wrap_ll) {
			
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{//转转助手
				
				startActivity(new Intent(getActivity(), MyWraparoundActivity.class));
			}
		} else if (id == R.id.my_body_generalize_ll) {
			
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{
				startActivity(new Intent(getActivity(),
						MyGeneralizeActivity.class));//我要推广
			}
			
		} else if (id == R.id.my_body_security_setting_ll) {
			startActivity(new Intent(getActivity(),
					MySecuritySettingsActivity.class));//安全设置
		} else if (id == R.id.my_body_iam_merchant_ll) {
			popupWindowMerchant.showAtLocation(v, Gravity.CENTER, -1, -1);
		} else if (id == R.id.my_body_product_trial_ll) {
			startActivity(new Intent(getActivity(),
					MyProducttrialActivity.class));//试用中心
		} else if (id == R.id.my_body_maijiaxiu_ll) {
			try {
				// SystemDeploy1 stays null until the parameter request succeeds. Until then, as
				// for any value other than "Y", the toast is shown instead of the screen.
				if(SystemDeploy1!=null&&SystemDeploy1.equals("Y")){
					startActivity(new Intent(getActivity(),
							MyMaijiaxiuActivity.class));//买家秀
				}else{
					ToastUtil.showToast(getActivity(),
							"功能测试中，关注公众号‘示例商城’留意开放时间！");
				}
			} catch (Exception e) {
				ToastUtil.showToast(getActivity(),
						"网络异常，请再次刷新！");
			}
		} else if (id == R.id.my_body_apply_act_ll) {
			if(GlobalParams.personInfo.getSpay_pwd().equals("N")
					||GlobalParams.personInfo.getSphone().equals("")||GlobalParams.personInfo.getNsecret_question1().equals("")) {
				buy_Type="1";
				buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
				buy_confirms.setText("立即完善");
				pw_buys.showAtLocation(v, Gravity.CENTER, -1, -1);
			}else{
				// Runs the apply-activity check. The popup or screen that follows depends on its
				// reply code.
				new Thread(theHangApplyRunnable).start();
			}
		} else if (id == R.id.my_body_motexiu_ll) {
			// No profile check here; the motexiu reply alone decides what opens.
			new Thread(homeisMotexiuRunnable).start();
		} else if (id == R.id.my_body_about_ll) {
			startActivity(new Intent(getActivity(),
					MyAboutsActivity.class));//关于我们
		}
	}

	/**
	 * Asks the package manager for the package's application info and treats NameNotFoundException
	 * as not installed. With GET_UNINSTALLED_PACKAGES, a package removed while keeping its data
	 * also counts as installed. It is static, so any Context can be passed.
	 */
	public static final boolean isApkInstalled(Context context,
											   String packageName) {
		boolean result;
		try {
			context.getPackageManager().getApplicationInfo(
					packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}

}
