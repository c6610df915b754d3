/*
 * Shows one product's details screen for the id passed in the launching intent's "pkid" extra.
 * onCreate builds the views, share popup and dialogs, then starts a background fetch of
 * recommended items, and onStart starts a fetch of the product's details. Each worker thread hands
 * its outcome to the main-thread handler as a message code. On success the handler fills the
 * price, coupon and sales views and starts a one-second timer whose ticks drive the coupon
 * countdown. detailsInfoList is the state shared by the network threads, the handler and the click
 * handlers, and the buy, share and picture actions all read it.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommodityDetailsGvAdapter;
import com.quanolin.zuozuojie.adapter.ShoppRecommendAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.http.ShoppData;
import com.quanolin.zuozuojie.model.CommodityPictureInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ShoppDetailsInfo;
import com.quanolin.zuozuojie.model.ShoppRecommendInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.simcpux.Util;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the click listener for the picture, link row and bottom bar, so onClick
 * dispatches on view id. The loading view, popup helper and menu come from CommonActivity.
 */
public class ShoppDetailsActivity extends CommonActivity implements OnClickListener{

	private TitleView title_view;
	/**
	 * pw_share is the full-screen share chooser, pw_buy the two-button prompt and pw_buys the
	 * single-button notice. All three are built once in onCreate and reused.
	 */
	private PopupWindow pw_share,pw_buy,pw_buys;
	private View v_share,v_buy;
	private IWXAPI wxApi;//微信
	private String shareType="";
	private LinearLayout pw_share_ll,weixin,weixin_f,qq_f;
	/**
	 * Message codes for handler.handleMessage. Only the details, like and TIMETASK codes have
	 * cases there, and the network-failure code from HandlerKeys shares the GET_LIKE_FALL branch.
	 */
	private static final int GET_PICTURE_SUCCESS = 1;
	private static final int GET_PICTURE_FALL = 2;
	private static final int GET_DETAILS_SUCCESS = 3;
	private static final int GET_DETAILS_FALL = 4;
	private static final int GET_LIKE_SUCCESS = 5;
	private static final int GET_LIKE_FALL = 6;
	private static final int JOIN_ACTIVITY_SUCCESS = 8;
	private static final int JOIN_ACTIVITY_FALL = 9;
	private View v_buys;
	private TextView buy_content,buy_cancel,buy_confirm,contents_tv,iknows_tv;
	/**
	 * Set to "Y" only after setCommondityData returns in the GET_DETAILS_SUCCESS branch and
	 * cleared on GET_DETAILS_FALL. Tapping the picture does nothing until it is "Y".
	 */
	private String isSuccess="";
	/**
	 * Public message code posted by timerTask once a second while the countdown timer runs.
	 */
	public static final int TIMETASK = 7;
	private HomeData homeData;
	private MyData myData;
	private CommonJsonResult report_msg;//返回结果
	private ImageView commodityd_details_pic_iv;
	private TextView commodityd_details_price_tv;
	private TextView commodityd_details_price_tvs;
	private TextView commodityd_details_originalprice_tv;
	private TextView commodityd_details_baoyou_tv;
	private LinearLayout price_bg_ll;
	private LinearLayout originalprice_ll;
	private LinearLayout act_end_ll;

	private TextView commodityd_details_lingquan_tv;
	private TextView commodityd_details_lingquannum_tv;
	private TextView countdown1_tv;
	private TextView countdown2_tv;
	private TextView countdown3_tv;
	private TextView countdown4_tv;
	private TextView name_tv;
	private TextView buynum_tv;
	/**
	 * Built in onCreate from Urls.PAGE_URL plus "superdetail.aspx?id=" and pkid. initView loads it
	 * into wb, so it must be set before initView runs.
	 */
	private String pic_url="";
	private WebView wb;

	private LinearLayout link_ll;

	private MyGridView recommend_gv;
	private ShoppRecommendAdapter recommendGvAdapter;
	private List<ShoppRecommendInfo> list_recommend;

	private LinearLayout commodityd_details_home_ll;//首页
	private LinearLayout commodityd_details_service_ll;//客服
	private LinearLayout commodityd_details_share_ll;//分享
	private LinearLayout commodityd_details_buy_ll;//购买
	private TextView commodityd_details_buy_tv;

	/**
	 * Replaced by a fresh Timer every time details load, because a cancelled Timer cannot be
	 * scheduled again. onDestroy cancels whichever one is current.
	 */
	private Timer timer = new Timer();
	/**
	 * Tick counter passed to DateUtil.getTime2 as its last argument. It is incremented on every
	 * TIMETASK message and never reset, so it keeps growing across reloads.
	 */
	private int time=0;
	private String pkid="";
	private CommodityDetailsGvAdapter detailsAdapter;
	private List<CommodityPictureInfo> pictureInfoList;
	private ShoppData data;
	/**
	 * Written on the details worker thread and read on the main thread. Code that runs before
	 * GET_DETAILS_SUCCESS arrives can still see it as null, which is why buy and share check it
	 * first.
	 */
	private	ShoppDetailsInfo detailsInfoList;
	private String bzj="";

	/**
	 * 标题栏右侧菜单
	 * */
	OnClickListener rightOnclick = new OnClickListener() {
		// Forwards the title bar's third right-hand button to the inherited Menu method, anchored
		// on the tapped view.
		@Override
		public void onClick(View v) {
			Menu(v);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopp_details);
		// Read once per instance; every later request and URL in this screen is built from this
		// value.
		pkid = getIntent().getStringExtra("pkid");
		pu = new PopupWindowUtil(this);
		Log.i("pkid",pkid);
		pic_url=Urls.PAGE_URL + "superdetail.aspx?id="+pkid;
		Log.i("pic_url",pic_url);
		/*
		 * 微信分享
		 * */
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The same app id string is passed to createWXAPI and registerApp. Share requests sent
		// through wxApi depend on this registration.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		/*
		 * 网络请求
		 * */
		data = new ShoppData();
		homeData = new HomeData();
		myData = new MyData();
		/*
		 * 初始化控件
		 * */
		initTips();
		// Runs before initShareView and initPwBuy. The picture view it binds is the anchor
		// buyCommodity uses to show pw_buy.
		initView();
		/*
		 * 分享
		 * */
		initShareView();
		/*
		 * 初始化弹框
		 * */
		initPwBuy();
		initPwBuys();
		/*
		 * 网络请求
		 * */
		ll_load.setVisibility(View.VISIBLE);
		// The loading view is hidden by the handler on either outcome of the like fetch or on the
		// network-failure code; the details fetch hides it only on failure.
		pw_loading = pu.loading();
		// Recommendations are fetched once per creation, while the details fetch sits in onStart.
		new Thread(getCommodityInfoLikeRunnable).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from another screen, so the details are reloaded
		// and setCommondityData restarts the countdown timer.
		new Thread(getCommodityDetailsRunnable).start();
	}

	/**
	 * Binds every view, wires the click listeners and starts the embedded page loading. The
	 * WebView's URL comes from pic_url, which onCreate must set first.
	 */
	private void initView(){
		title_view = (TitleView)findViewById(R.id.list_title_view);
		title_view.setTitleText("商品详情");
		title_view.setImageViewThree(true);
		title_view.setRightThreellListener(rightOnclick);
		commodityd_details_pic_iv = (ImageView)findViewById(R.id.commodityd_details_pic_iv);
		price_bg_ll = (LinearLayout)findViewById(R.id.commodityd_details_price_bg_ll);
		originalprice_ll = (LinearLayout)findViewById(R.id.commodityd_details_originalprice_ll);
		act_end_ll = (LinearLayout)findViewById(R.id.commodityd_details_act_end_ll);
		commodityd_details_price_tv = (TextView)findViewById(R.id.commodityd_details_price_tv);
		commodityd_details_price_tvs = (TextView)findViewById(R.id.commodityd_details_price_tvs);
		commodityd_details_originalprice_tv = (TextView)findViewById(R.id.commodityd_details_originalprice_tv);
		commodityd_details_baoyou_tv = (TextView)findViewById(R.id.commodityd_details_baoyou_tv);
		commodityd_details_lingquan_tv = (TextView)findViewById(R.id.commodityd_details_lingquan_tv);
		commodityd_details_lingquannum_tv = (TextView)findViewById(R.id.commodityd_details_lingquannum_tv);

		countdown1_tv = (TextView)findViewById(R.id.commodityd_details_countdown1_tv);
		countdown2_tv = (TextView)findViewById(R.id.commodityd_details_countdown2_tv);
		countdown3_tv = (TextView)findViewById(R.id.commodityd_details_countdown3_tv);
		countdown4_tv = (TextView)findViewById(R.id.commodityd_details_countdown4_tv);
		name_tv = (TextView)findViewById(R.id.commodityd_details_name_tv);
		buynum_tv = (TextView)findViewById(R.id.commodityd_details_buynum_tv);
                
        link_ll = (LinearLayout)findViewById(R.id.commodityd_details_link_ll);
       
		recommend_gv = (MyGridView)findViewById(R.id.commodity_details_like_gv);
                
        
		commodityd_details_home_ll = (LinearLayout)findViewById(R.id.commodityd_details_home_ll);
		commodityd_details_service_ll = (LinearLayout)findViewById(R.id.commodityd_details_service_ll);
		commodityd_details_share_ll = (LinearLayout)findViewById(R.id.commodityd_details_share_ll);
		commodityd_details_buy_ll = (LinearLayout)findViewById(R.id.commodityd_details_buy_ll);
		commodityd_details_buy_tv = (TextView)findViewById(R.id.commodityd_details_buy_tv);
                
        commodityd_details_pic_iv.setOnClickListener(this);
        link_ll.setOnClickListener(this);
                
        commodityd_details_home_ll.setOnClickListener(this);
        commodityd_details_service_ll.setOnClickListener(this);
        commodityd_details_share_ll.setOnClickListener(this);
        commodityd_details_buy_ll.setOnClickListener(this);

        // Each recommended item opens another instance of this same activity for that item's pkid,
        // stacked on top of the current one.
        recommend_gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("1","1");
				// list_recommend is read here on the main thread; clicks can only happen after
				// GET_LIKE_SUCCESS has set the adapter from that list.
				Intent intent = new Intent(ShoppDetailsActivity.this,ShoppDetailsActivity.class);
				intent.putExtra("pkid", "" + list_recommend.get(position).getPkid());
				startActivity(intent);
			}
		});
		// JavaScript and DOM storage are both enabled so the detail page's scripts can run inside
		// the app.
		wb = (WebView)findViewById(R.id.commodityd_details_lingquannum_wb);
		WebSettings settings = wb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		wb.setWebChromeClient(new WebChromeClient());
		wb.getSettings().setJavaScriptEnabled(true);
		// The page load is requested before the WebViewClient is attached on the next statement.
		wb.loadUrl(pic_url);//加载url
		//使用WebView加载显示url,禁止跳到浏览器
		wb.setWebViewClient(new WebViewClient() {

			// Loading every clicked link into the same view and returning true keeps navigation
			// inside this WebView instead of handing it to an external browser.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 响应连接处理函数
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {// 页面完成加载时处理函数
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView Wview, String url, Bitmap favicon) {
				super.onPageStarted(Wview, url, favicon);
			}

			@Override
			public void onReceivedError(WebView Wview, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(Wview, request, error);
			}
		});
	}

	/**
	 * Handles the bottom bar, picture and link row. The picture branch rewrites the stored picture
	 * URL with a scheme before opening the full-screen viewer.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodityd_details_pic_iv:
			// Opens the viewer only after details have loaded. The URL in detailsInfoList is
			// changed in place before it is passed on.
			if(isSuccess.equals("Y")){
				if(detailsInfoList.getSproduct_pic().indexOf("https")!=-1){
					Log.i("前5位",detailsInfoList.getSproduct_pic().substring(0,5));
					if(detailsInfoList.getSproduct_pic().substring(0,5).equals("https")){
						detailsInfoList.setSproduct_pic(detailsInfoList.getSproduct_pic());
					}else{
						detailsInfoList.setSproduct_pic("http:" + detailsInfoList.getSproduct_pic());
					}

				}else if(detailsInfoList.getSproduct_pic().indexOf("https")==-1 && detailsInfoList.getSproduct_pic().indexOf("http")==-1){
					detailsInfoList.setSproduct_pic("http:" + detailsInfoList.getSproduct_pic());
				}else{
					detailsInfoList.setSproduct_pic(detailsInfoList.getSproduct_pic());
				}
				// The viewer receives a one-element URL list with image_index 0.
				if(detailsInfoList != null){
					ArrayList<String> urlList = new ArrayList<String>();
					urlList.add(detailsInfoList.getSproduct_pic());
					Intent intent = new Intent(this, ImagePagerActivity.class);
					intent.putExtra("image_index", 0);
					intent.putStringArrayListExtra("image_urls", urlList);
					startActivity(intent);
				}
			}
			break;
		case R.id.commodityd_details_home_ll://首页
			Intent intent_home = new Intent(this, MainTabActivity.class);
			intent_home.putExtra("fragment_id", 1);
			startActivity(intent_home);
			break;
		case R.id.commodityd_details_service_ll://客服
			// The chat-app package named in the call must be installed. Otherwise a toast is shown
			// and no intent is fired.
			if (isApkInstalled(this, "com.tencent.mobileqq")) {
				// When GlobalParams.QQ is null or empty, the chat URI is built from the fixed uin
				// in the code; otherwise the configured value is used.
				if(GlobalParams.QQ == null || GlobalParams.QQ.equals("")){
					startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=crm&uin="+"800000000"+"&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
				}else{
					String urls="mqqwpa://im/chat?chat_type=crm&uin="+GlobalParams.QQ+"&version=1&src_type=web&web_src=http://wpa.b.qq.com";
					startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urls)));
				}
			}else{
				Toast.makeText(this, "请安装QQ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.commodityd_details_share_ll://分享
			/*
			 * 分享操作
			 * */
			pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
			break;
		case R.id.commodityd_details_buy_ll://购买
			// Ignored until details have arrived, because the target URL comes from
			// detailsInfoList.getScard_url2().
			if(detailsInfoList == null){
				break;
			}
			// Every branch, whatever the config flag or package check returns, opens
			// getScard_url2() with a VIEW intent, so the system picks the app that handles it.
			if(GlobalParams.SYS_IS_TBAPP_A_OPEN != null && GlobalParams.SYS_IS_TBAPP_A_OPEN.equals("Y")){
				if(checkPackage(this, "com.taobao.taobao")) {
					Intent intents = new Intent();
					intents.setData(Uri.parse(detailsInfoList.getScard_url2()));
					intents.setAction("android.intent.action.VIEW");
					startActivity(intents);
				}else{
					Intent intents = new Intent();
					intents.setData(Uri.parse(detailsInfoList.getScard_url2()));
					intents.setAction("android.intent.action.VIEW");
					startActivity(intents);
				}
			}else{
				Intent intents = new Intent();
				intents.setData(Uri.parse(detailsInfoList.getScard_url2()));
				intents.setAction("android.intent.action.VIEW");
				startActivity(intents);
			}
			break;
		case R.id.commodity_details_no_login_tvs:
			Intent intent_shopp = new Intent(this, MainTabActivity.class);
			intent_shopp.putExtra("fragment_id", 1);
			startActivity(intent_shopp);
			break;
		case R.id.commodity_details_no_login_tv://登录
			Intent intent_login = new Intent(this, LoginActivity.class);
			startActivity(intent_login);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享弹框
	 * */
	private void initShareView() {
		// Full-screen popup; setting a background drawable together with focusable lets the window
		// receive touches and the back key.
		v_share = getLayoutInflater().inflate(R.layout.pw_share, null,false);
		pw_share = new PopupWindow(v_share, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		pw_share.setFocusable(true);
		pw_share.setOutsideTouchable(false);
		pw_share.setBackgroundDrawable(new BitmapDrawable());
		pw_share_ll = (LinearLayout)v_share.findViewById(R.id.pw_share_ll);
		weixin = (LinearLayout)v_share.findViewById(R.id.pw_share_weixin);
		weixin_f = (LinearLayout)v_share.findViewById(R.id.pw_share_weixin_f);
		qq_f = (LinearLayout)v_share.findViewById(R.id.pw_share_qq);
		/*
		 * 隐藏QQ好友
		 * */
		qq_f.setVisibility(View.GONE);
		// Both share rows and the outer container share one listener, and that listener dismisses
		// the popup after any of them is tapped.
		weixin.setOnClickListener(pwbuyOnclicks);
		weixin_f.setOnClickListener(pwbuyOnclicks);
		pw_share_ll.setOnClickListener(pwbuyOnclicks);
	}

	/**
	 * 弹框点击事件
	 * */
	OnClickListener pwbuyOnclicks = new OnClickListener() {
		// The "weixin" row sends to a chat session via showShareWeixinF, and the "weixin_f" row
		// sends to the timeline via showShareWeixin.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_share_weixin:/*微信*/
				if(isWeixinAvilible(ShoppDetailsActivity.this)){
					showShareWeixinF();
				}else{
					Toast.makeText(ShoppDetailsActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.pw_share_weixin_f:/*朋友圈*/
				if(isWeixinAvilible(ShoppDetailsActivity.this)){
					showShareWeixin();
				}else{
					Toast.makeText(ShoppDetailsActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.pw_share_ll://隐藏
				break;

			default:
				break;
			}
			// Runs after every case, so the popup closes even when the app is missing or the tap
			// was on the container.
			pw_share.dismiss();
		}
	};

	/**
	 * 微信分享
	 * */
	private void showShareWeixinF() {  
		// Sends the product page to a chat session, with the product picture as a thumbnail.
		// Returns early with a toast if details are not yet loaded.
		if(detailsInfoList == null){
			Toast.makeText(this, "商品信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		// Opening the picture URL and decoding it is network I/O, so it runs on a worker thread
		// and not on the main thread.
		new Thread(new Runnable() {//开启一个线程进行分享操作
			@Override  
			public void run() {  
				try {  
					String picurl =   
							detailsInfoList.getSproduct_pic(); 
					//创建多媒体对象  
					WXWebpageObject webpageObject = new WXWebpageObject();  
					//分享的网址为商品链接  
					webpageObject.webpageUrl = detailsInfoList.getSproduct_url();
					//用多媒体对象来初始化微信的多媒体信息对象  
					WXMediaMessage mediaMessage = new WXMediaMessage(  
							webpageObject);  
					mediaMessage.title = "哇！左左街好多商品做活动，领卷购物超优惠的！";  

					try {
						// If the picture download fails with IOException, thumbData stays unset
						// and the request is still sent without a thumbnail. If decodeStream
						// returns null, createScaledBitmap throws, the outer catch logs it and
						// nothing is sent.
						URL url = new URL(picurl);
						//获取网络上的图片  
						Bitmap bm = BitmapFactory.decodeStream(url.openStream());  
						//对图片容器进行固定大小都放缩  
						Bitmap thumbBitmap = Bitmap.createScaledBitmap(  
								bm, 150, 150, true);  
						// The full-size bitmap is recycled once the fixed 150 by 150 copy exists;
						// only the scaled copy is encoded into thumbData.
						bm.recycle();  

						//把容器中的图片赋给微信分享的图片  
						mediaMessage.thumbData = Util.bmpToByteArrayS(thumbBitmap, true);  
					} catch (IOException e) {
						e.printStackTrace();
					}

					//初始化一个req  
					SendMessageToWX.Req req = new SendMessageToWX.Req();  
					// The current time in milliseconds serves as the request's transaction id.
					req.transaction = String.valueOf(System  
							.currentTimeMillis());  
					req.message = mediaMessage;  

					//这里是区分分享到微信朋友还是微信朋友圈的  
					req.scene = SendMessageToWX.Req.WXSceneSession;  
					// sendReq is called from the worker thread; any exception is only printed,
					// with no feedback to the user.
					wxApi.sendReq(req);
				} catch (Exception e) {  
					e.printStackTrace();  
				}  
			}  
		}).start();
	}

	/**
	 * Same flow as showShareWeixinF; the only difference is that scene is set to WXSceneTimeline.
	 */
	private void showShareWeixin() {  
		if(detailsInfoList == null){
			Toast.makeText(this, "商品信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {//开启一个线程进行分享操作
			@Override  
			public void run() {  
				try {  
					String picurl =   
							detailsInfoList.getSproduct_pic();
					//创建多媒体对象  
					WXWebpageObject webpageObject = new WXWebpageObject();  
					//分享的网址为商品链接  
					webpageObject.webpageUrl = detailsInfoList.getSproduct_url();
					//用多媒体对象来初始化微信的多媒体信息对象  
					WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
					mediaMessage.title = "哇！左左街好多商品做活动，领卷购物超优惠的！";

					try {
						URL url = new URL(picurl);
						//获取网络上的图片  
						Bitmap bm = BitmapFactory.decodeStream(url.openStream());  
						//对图片容器进行固定大小都放缩  
						Bitmap thumbBitmap = Bitmap.createScaledBitmap(  
								bm, 150, 150, true);  
						bm.recycle();  

						//把容器中的图片赋给微信分享的图片  
						mediaMessage.thumbData = Util.bmpToByteArrayS(thumbBitmap, true);  
					} catch (IOException e) {
						e.printStackTrace();
					}

					//初始化一个req  
					SendMessageToWX.Req req = new SendMessageToWX.Req();  
					req.transaction = String.valueOf(System  
							.currentTimeMillis());  
					req.message = mediaMessage;  
					//这里是区分分享到微信朋友还是微信朋友圈的  
					req.scene = SendMessageToWX.Req.WXSceneTimeline;  
					// As in the session share, a missing thumbnail does not stop the send, but a
					// null decoded bitmap ends the thread before sendReq.
					wxApi.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();  
				}  
			}  
		}).start(); 
	}

	/**
	 * 点击购买按钮,判断是否登录跟设置支付密码
	 * */
	private void buyCommodity(){
		/*
		 * 判断登录
		 * */
		if(GlobalParams.TOKEN == null){
			// A null TOKEN is treated as logged out and sends the user to the login screen.
			openNewActivity(LoginActivity.class);
		}else{
			// Any of three profile fields counts as incomplete: spay_pwd "N", an empty phone or an
			// empty first secret question. That shows pw_buy. A complete profile falls through
			// with no action, and a null field here would throw.
			if(GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")){
				buy_content.setText("您的账户资料未完善，无法申请商品，请先完善资料再申请商品!");
				buy_confirm.setText("立即完善");
				pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
			}
		}
	}

	/**
	 * 流程弹框
	 * */
	private void initPwBuy() {
		// Builds the two-button dialog once; buyCommodity only changes its text before showing it.
		v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null,false);
		pw_buy = new PopupWindow(v_buy, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		pw_buy.setFocusable(true);
		pw_buy.setOutsideTouchable(false);
		pw_buy.setBackgroundDrawable(new BitmapDrawable());
		buy_content = (TextView)v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
		buy_cancel = (TextView)v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
		buy_confirm = (TextView)v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
		buy_cancel.setOnClickListener(pwbuyOnclick);
		buy_confirm.setOnClickListener(pwbuyOnclick);
	}

	/**
	 * 单个Btn提示弹框
	 * */
	private void initPwBuys() {
		v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null,false);
		pw_buys = new PopupWindow(v_buys, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		pw_buys.setFocusable(true);
		pw_buys.setOutsideTouchable(false);
		pw_buys.setBackgroundDrawable(new BitmapDrawable());
		contents_tv = (TextView)v_buys.findViewById(R.id.pw_iknow_content_tv);
		iknows_tv = (TextView)v_buys.findViewById(R.id.pw_iknow_tv);
		// The single button only closes the notice; contents_tv is left for callers to fill.
		iknows_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pw_buys.dismiss();
			}
		});
	}

	/**
	 * Both buttons of pw_buy only dismiss it.
	 */
	OnClickListener pwbuyOnclick = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pw_cancel_and_confirm_cancel_tv://取消
				pw_buy.dismiss();
				break;
			case R.id.pw_cancel_and_confirm_confirm_tv://确定
				pw_buy.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Must run on the main thread after detailsInfoList is set, because it touches views and reads
	 * every detail field. Any exception here is caught by handleMessage, so isSuccess stays unset.
	 */
	private void setCommondityData(){
		/*
		 * 设置图片
		 * */
		if(detailsInfoList.getSproduct_pic().indexOf("https")!=-1){
			// The same scheme rules as the picture click pick the URL to load, but here the stored
			// value itself is left unchanged.
			Log.i("前5位",detailsInfoList.getSproduct_pic().substring(0,5));
			if(detailsInfoList.getSproduct_pic().substring(0,5).equals("https")){
				Log.i("前5位有https的",detailsInfoList.getSproduct_pic());
				detailsInfoList.getSproduct_pic().replace("https","http");
				LoadImageUtils.loadImage(this, detailsInfoList.getSproduct_pic(), commodityd_details_pic_iv);
			}else{
				Log.i("前5位没https的",detailsInfoList.getSproduct_pic());
				LoadImageUtils.loadImage(this, "http:" + detailsInfoList.getSproduct_pic(), commodityd_details_pic_iv);
			}
		}else if(detailsInfoList.getSproduct_pic().indexOf("https")==-1 && detailsInfoList.getSproduct_pic().indexOf("http")==-1){
			LoadImageUtils.loadImage(this, "http:" + detailsInfoList.getSproduct_pic(), commodityd_details_pic_iv);
		}else{
			LoadImageUtils.loadImage(this, detailsInfoList.getSproduct_pic(), commodityd_details_pic_iv);
		}

		// The displayed price is the list price minus sext2, split at the dot. If doubleToString
		// gives "29.90", the views show "29." and "90". A result without a dot leaves no
		// zhengshu[1], so the line after this throws.
		String[] zhengshu = StringUtil.doubleToString(Double.parseDouble(detailsInfoList.getSproduct_price()) - Double.parseDouble(detailsInfoList.getSext2())).split("\\.");
		commodityd_details_price_tv.setText(zhengshu[0] + ".");
		commodityd_details_price_tvs.setText(zhengshu[1]);
		commodityd_details_originalprice_tv.setText("¥" + detailsInfoList.getSproduct_price());
		//设置中划线
		commodityd_details_originalprice_tv.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG ); 
		// The original price above is struck through with anti-aliasing, and the name and monthly
		// sales follow it.
		name_tv.setText(detailsInfoList.getSproduct_name());
		buynum_tv.setText("已售" + detailsInfoList.getNmonth_sale() + "件");
		
		// The free-shipping label shows only when sext1 is exactly "Y".
		if(detailsInfoList.getSext1().equals("Y")){
			commodityd_details_baoyou_tv.setVisibility(View.VISIBLE);
		}else{
			commodityd_details_baoyou_tv.setVisibility(View.GONE);
		}
		
		// sext2 is shown as the coupon value in yuan, the same amount subtracted from the price
		// above.
		commodityd_details_lingquan_tv.setText(detailsInfoList.getSext2() + "元");
		commodityd_details_lingquannum_tv.setText("剩余" + detailsInfoList.getNcard_total_count() + "张");
		// Cancelling the old timer before scheduling a new one keeps a reload in onStart from
		// leaving two timers ticking. The first tick fires at once, then once every 1000 ms.
		timer.cancel();
		timer = new Timer();
		timer.schedule(new timerTask(), 0, 1000);
	}

    @Override
    protected void onDestroy() {
        // Stops further ticks. Messages already queued may still reach the handler.
        if (timer != null) {
            timer.cancel();
        }
        // The WebView is hidden, destroyed and its reference cleared before super.onDestroy.
        if(wb != null) {
            wb.setVisibility(View.GONE);
            wb.destroy();
            wb = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer's own thread, so it only posts TIMETASK and leaves the view updates to the
     * handler on the main thread.
     */
    private class timerTask extends TimerTask{

		@Override
		public void run() {
			handler.sendEmptyMessage(TIMETASK);
		}
	}

	/**
	 * Created during field initialisation on the main thread, so every case runs there and may
	 * touch views. All background threads report here by message code.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// One catch covers every case, so a failure in setCommondityData or the countdown is
			// logged and the message is dropped without crashing the activity.
			try {
				switch (msg.what) {
				case GET_DETAILS_SUCCESS:
					setCommondityData();
					// Set only after setCommondityData returns normally; if that throws, the catch
					// skips this assignment.
					isSuccess = "Y";
					break;
				case GET_DETAILS_FALL:
					isSuccess = "";
					ll_load.setVisibility(View.GONE);
					break;
				case GET_LIKE_SUCCESS://您可能喜欢的相关的商品
					recommendGvAdapter = new ShoppRecommendAdapter(ShoppDetailsActivity.this);
					recommendGvAdapter.addSubList(list_recommend);
					recommend_gv.setAdapter(recommendGvAdapter);
					ll_load.setVisibility(View.GONE);
					break;
				// Both the network-failure code and a failed or empty like fetch only hide the
				// loading view.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
				case GET_LIKE_FALL://您可能喜欢的相关的商品
					ll_load.setVisibility(View.GONE);
					break;
				// Each tick passes the coupon end date, taken as midnight, the current time from
				// GlobalParams.TIME and the tick count to getTime2. A null result is treated as
				// the end of the offer.
				case TIMETASK:
					//倒计时
					time++;
					// The four returned parts fill the four countdown views in order.
					String[] startTime = DateUtil.getTime2(detailsInfoList.getScard_etime() + " 00:00:00", GlobalParams.TIME, 0, time);
					if(startTime != null){
						// Single-digit parts are zero-padded, so "5" displays as "05".
						countdown1_tv.setText(startTime[0].length() == 1 ? "0" + startTime[0] : startTime[0]);
						countdown2_tv.setText(startTime[1].length() == 1 ? "0" + startTime[1] : startTime[1]);
						countdown3_tv.setText(startTime[2].length() == 1 ? "0" + startTime[2] : startTime[2]) ;
						countdown4_tv.setText(startTime[3].length() == 1 ? "0" + startTime[3] : startTime[3]);
					}else{
						// Once ended, the price area switches to the ended background, the
						// original price row is hidden and the ended row is shown. The timer keeps
						// ticking, so this branch can run again.
						Log.i("活动结束","活动结束");
						price_bg_ll.setBackgroundResource(R.drawable.particulars_money_end_bg);
						originalprice_ll.setVisibility(View.GONE);
						act_end_ll.setVisibility(View.VISIBLE);
					}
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
	 * 获取商品详情
	 * */
	Runnable getCommodityDetailsRunnable = new Runnable() {

		// Posts GET_DETAILS_SUCCESS only for a non-null result; a null result or any exception
		// posts GET_DETAILS_FALL.
		@Override
		public void run() {
			try {
				// Without a network the fetch is skipped.
				if (!NetWorkHelper.isNetworkAvailable(ShoppDetailsActivity.this)) {
					// What 100 is handled like GET_LIKE_FALL and hides the loading view.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//无网络
				} else{
					// detailsInfoList is assigned here, before the message is posted, so the
					// handler already sees the new value when the message arrives.
					detailsInfoList = data.getShoppDetailsInfo(pkid);
					if(detailsInfoList != null){//获取商品详情成功
						handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_DETAILS_FALL);
					}
				}
			} catch (Exception e) {
				Log.v(" 获取商品详情", e.toString());
				handler.sendEmptyMessage(GET_DETAILS_FALL);
			}
		}

	};

	/**
	 * 获取您可能喜欢的商品
	 * */
	Runnable getCommodityInfoLikeRunnable = new Runnable() {

		// Reports success only when the list is non-null and non-empty, so an empty result takes
		// the same path as a failure.
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(ShoppDetailsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//无网络
				} else{
					// list_recommend is written on this thread and read by the handler and the
					// grid's item click on the main thread after the message is posted.
					list_recommend = data.getShoppRecommend("","","4",1,6);
					if(list_recommend != null && !list_recommend.isEmpty()){//获取您可能喜欢的商品成功
						handler.sendEmptyMessage(GET_LIKE_SUCCESS);
					}else{
						handler.sendEmptyMessage(GET_LIKE_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取猜你喜欢", e.toString());
				handler.sendEmptyMessage(GET_LIKE_FALL);
			}
		}

	};

	/**
	 * 参与活动
	 * */
	Runnable jsonActivityRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// The network check reports the shared failure code; an exception posts
				// JOIN_ACTIVITY_FALL, which handleMessage passes to its default case.
				if (!NetWorkHelper.isNetworkAvailable(ShoppDetailsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//无网络
				} else{
					Log.i("pkid",pkid);
				}
			} catch (Exception e) {
				Log.v(" 参与活动", e.toString());
				handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
			}
		}

	};

	/**
	 * A listener with an empty body, for views whose taps should have no effect.
	 */
	OnClickListener noClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 弹框背景变化
	 * */
	public void backgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole activity window. For example, 0.5 dims it while a popup is
		// shown, and 1.0 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;  //0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 判断应用是否安装*
	 */
	public static final boolean isApkInstalled(Context context, String packageName) {

		// A lookup that does not throw NameNotFoundException means the package is known. The
		// GET_UNINSTALLED_PACKAGES flag also counts apps removed with their data kept.
		boolean installed = false;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 判断微信是否安装：
	 */
	public static boolean isWeixinAvilible(Context context) {
		// Scans the full installed-package list for an exact package-name match and returns on the
		// first hit. A null list returns false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 检查手机上是否安装了指定的软件
	 * @param context
	 * @param packageName：应用包名
	 * @return 是否已安装
	 */
	public static boolean checkPackage(Context context, String packageName) {
		// Null or empty names return false without querying the package manager. Otherwise it uses
		// the same lookup as isApkInstalled.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}
}
