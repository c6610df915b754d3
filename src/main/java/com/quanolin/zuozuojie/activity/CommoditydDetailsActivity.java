/*
 * Shows one product's detail screen, chosen by the "pkid" intent extra, and runs the flow for
 * applying to it. onCreate builds the views and a set of reusable popups, then starts background
 * threads. Each Runnable fetches through CommodityDetailsData, HomeData or MyData, stores the
 * result in a field and posts a message code to the shared handler, which updates views on the
 * main thread. Details are fetched in onStart, and their success runs setCommondityData and then
 * the picture fetch. Applying goes buyCommodity, account list, jsonActivityRunnable; the reply
 * letter, kept in pw_success, chooses the popup and what its confirm button does.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommodityDetailsClickImageGvAdapter;
import com.quanolin.zuozuojie.adapter.CommodityDetailsGvAdapter;
import com.quanolin.zuozuojie.adapter.CommodityDetailsTaobaoGvAdapter;
import com.quanolin.zuozuojie.adapter.HomeLikeGvAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommodityDetailsClickImageInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;
import com.quanolin.zuozuojie.model.CommodityPictureInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.HomeCommodityInfo;
import com.quanolin.zuozuojie.model.NewVersionInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.service.DownloadService;
import com.quanolin.zuozuojie.simcpux.Util;
import com.quanolin.zuozuojie.util.AndroidBug54971Workaround;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.DialogFragmentUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.ResizableImageView;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 商品详情
 *
 */
public class CommoditydDetailsActivity extends CommonActivity implements
        OnClickListener {

    /** 获取商品信息 */
    private static final int GET_PICTURE_SUCCESS = 1;
    /**
     * Message codes from here on are msg.what values that the Runnables post to handler. Each
     * Runnable posts its own success or failure code, and handler keeps a switch case for most of
     * them. For this picture failure code, the only effect is hiding the ll_load loading view.
     */
    private static final int GET_PICTURE_FALL = 2;
    private static final int GET_DETAILS_SUCCESS = 3;
    private static final int GET_DETAILS_FALL = 4;
    private static final int GET_LIKE_SUCCESS = 5;
    private static final int GET_LIKE_FALL = 6;

    /**
     * Posted by timerTask about once a second. Handler then increments time and redraws the four
     * countdown views from the result of DateUtil.getTime2.
     */
    public static final int TIMETASK = 7;

    /** 申请样品成功和失败 */
    private static final int JOIN_ACTIVITY_SUCCESS = 8;
    /**
     * jsonActivityRunnable posts this when the device is offline, when joinActivity returns null,
     * and when it throws. Handler re-enables the buttons that the apply flow disabled and closes
     * the loading popup.
     */
    private static final int JOIN_ACTIVITY_FALL = 9;
    /** 获取当前用户淘宝账号成功和失败 */
    private static final int GET_TAOBAO_USER_SUCCESS = 10;
    /**
     * Posted both for a null or empty account list and for an exception. Handler treats every one
     * of these as an account that is not bound and sets pw_success to the client-side letter NB.
     */
    private static final int GET_TAOBAO_USER_FALL = 11;

    /** 核对掌柜成功和失败 */
    private static final int GET_CHECK_SHOPKEEPER_SUCCESS = 12;
    /**
     * Covers a reply whose success flag is not Y, a null reply and an exception alike. The
     * matching handler case reads its toast text from check_shopkeeper.
     */
    private static final int GET_CHECK_SHOPKEEPER_FALL = 13;

    /** 获取此商品是否已核对掌柜，已核对 */
    private static final int GET_ISCHECK_SHOPKEEPER_SUCCESS = 14;
    /** 获取此商品是否已核对掌柜，未核对 */
    private static final int GET_ISCHECK_SHOPKEEPER_FALL = 15;

    /** 获取商品示例图片成功和失败 */
    private static final int GET_CLICK_IMAGE_SUCCESS = 16;
    /**
     * Posted when the click-image list is null or empty, or when the fetch throws. Handler only
     * hides ll_load.
     */
    private static final int GET_CLICK_IMAGE_FALL = 17;

    /**
     * Both download codes come from the FileCallBack in getdowload. The success case also asks the
     * media scanner to index the saved file.
     */
    private static final int DOWLOADPHOTO_FALL = 18;
    private static final int DOWLOADPHOTO_SUCCESS = 19;

    /**
     * Codes for the startup run of the is-checked lookup, ischeckShopkeeperRunnable1. On success,
     * handler stores the returned link in pw_getlink without opening pw_copy. On failure it only
     * logs.
     */
    private static final int GET_ISCHECK_SHOPKEEPER_SUCCESS1 = 20;
    private static final int GET_ISCHECK_SHOPKEEPER_FALL1 = 21;
    /**
     * Tick code for the margin countdown. Each handled tick lowers margin_time and posts the code
     * again one second later, until the count reaches zero.
     */
    private static final int MAIGIN_TIME = 29;
    /**
     * 判断是否已经举报
     */
    private static final int GET_REPORT_FALL = 26;
    /**
     * getReportRunnable posts success for any non-null reply. Handler then decides from the
     * reply's success letter whether the report row is shown and how it is labelled.
     */
    private static final int GET_REPORT_SUCCESS = 25;

    /**
     * Results of the shop-name check. Only a reply whose success is Y posts the success code;
     * everything else posts the failure code.
     */
    private static final int GET_CHECK_SHOP_FALL = 28;
    private static final int GET_CHECK_SHOP_SUCCESS = 27;
    /**
     * 检查更新
     */
    private static final int RESULT_UPDATE_APP = 27;
    /**
     * 读写SD卡
     */
    private static final int RESULT_WRITE_EXTERNAL = 24;
    /**
     * Data access objects created in onCreate. Every Runnable below calls one of them on its own
     * worker thread, never on the main thread.
     */
    private CommodityDetailsData data;
    private HomeData homeData;
    private MyData myData;

    /**
     * Grids for the recommendations, for the detail images and for the click sample images. All
     * three are MyGridView instances that sit inside the page.
     */
    private MyGridView like_gv, image_text_gv, commodity_details_sl_gv;

    private CommodityDetailsGvAdapter detailsAdapter;
    private CommodityDetailsClickImageGvAdapter imageGvAdapter;
    private HomeLikeGvAdapter likeGvAdapter;

    /**
     * A worker thread replaces this before posting GET_DETAILS_SUCCESS, and main-thread code reads
     * it afterwards. The keyword, share and report click handlers call its getters directly, so
     * details must have loaded before those views are used.
     */
    private CommodityDetailsInfo detailsInfoList;
    private List<CommodityDetailsTaobaoUser> taobaoList;
    private List<CommodityPictureInfo> pictureInfoList;
    private List<HomeCommodityInfo> list_like;
    private List<CommodityDetailsClickImageInfo> clickImageList;

    /**
     * Latest reply of each request. Handler and the click handlers read getSuccess and getMsg from
     * them after the matching message arrives.
     */
    private CommonJsonResult join_act, check_shopkeeper, isCheckShopkeeper, check_shop,
            report_msg;
    /**
     * Adapter for the account sheet. The GET_TAOBAO_USER_SUCCESS case creates a fresh one each
     * time, and the sheet's item click reads it to move the highlight.
     */
    private CommodityDetailsTaobaoGvAdapter taobaoGvAdapter;
    /**
     * Version record that AutoUpdate fills. Its version number and URL are copied into
     * GlobalParams and Urls.
     */
    private NewVersionInfo vInfo;
    private TitleView title_view;

    private ImageView commodityd_details_pic_iv, operation_scan_iv,
            commodity_details_sl_iv, pw_discover_new_version_close_iv;
    private LinearLayout price_bg_ll, originalprice_ll, act_end_ll,
            no_login_ll, image_text_ll, need_ll,support1_ll,support2_ll,
            remind_ll, commodityd_details_home_ll, commodityd_details_report_ll,
            commodityd_details_service_ll, commodityd_details_share_ll,
            commodityd_details_buy_ll, support_ll, link_ll,
            operation_link_ll, operation_scan_ll, operation_search_ll, pw_share_ll,
            qq_f, weixin, weixin_f, margin_ll;
    private LinearLayout selectPw_close_ll, image_text_lls, image_text_body_ll,
            image_text_body_lls, image_text_body_attention_ll,
            image_text_body_remind_ll;
    private LinearLayout consent_ll;
    private ResizableImageView tuwen_iv1, tuwen_iv2, tuwen_iv3;
    private CheckBox consent_cb;
    private TextView commodityd_details_price_tv, commodityd_details_price_tvs,
            commodityd_details_originalprice_tv, countdown1_tv,
            countdown2_tv, countdown3_tv, countdown4_tv, iknows_tv,link_cancel_tv,
            name_tv, buynum_tv, inventory_tv, buy_type_tv, reputation_tv,
            whether_tv, expressage_tv, probation1_tv, probation2_tv,
            operation_link_text_tv, operation_link_tv, operation_scan_tv,
            keyword_wangwang_tv, search_tv1, search_tv2, search_tv3,
            page_tv1, page_tv2, page_tv3, explain_tv1, explain_tv2,
            explain_tv3, image_text_tv, need_tv, remind_tv, link_tv,
            image_text_sex_tv, image_text_age_tv, image_text_body_tv,
            buy_content,contents_tv, buy_cancel, buy_confirm, selectPw_tv,
            selectPw_tvs, selectPw_confirm_tv, margin_cancel, margin_confirm,
            no_login_tv, no_login_tvs, commodityd_details_report_tv,
            commodityd_details_hava_report_tv, commodityd_details_buy_tv,
            link_copy_tv,margin_content,
            pw_discover_tv1, pw_discover_tv2,
            pw_discover_new_version_tv,
            pw_check_content,consent_cancel,consent_confirm,consent_content,
            tv_pw_ckeck_cancel, tv_pw_check_confirm, addtry_content,
            addtry_cancel, addtry_use, pw_loadimage_tv;
    private ClearEditText pw_check_et;
    private CheckBox selectPw_cb;
    private ProgressBar pw_loadimage_pb;

    /**
     * Popups are built once by the initPw methods called from onCreate and reused for every
     * showing. The text views inside them are rewritten before each show.
     */
    private PopupWindow pw_buy, pw_buys,pw_consent, pw_share,pw_copy;
    private PopupWindow pw_margin,pw_check, selectPw, pw_addtry,popupWindowUpgrade,popupWindowload;

    private View v_buy, v_buys,v_consent, v_check,v_copy, selectView, v_addtry, v_margin,v_share,inflateUpgrade,inflateload;

    /**
     * Product id read from the intent. It is sent with nearly every request below: details,
     * pictures, join, checks, report and click images.
     */
    private String pkid = "";
    /**
     * Defaults to true when the extra is absent. True shows the product name and picture; false
     * shows getSext12 and the search picture. A Y join reply sets it to true before details are
     * refetched.
     */
    private boolean isShow;
    /**
     * probation1_content holds the first instruction sentence built in setCommondityData. That
     * method builds its second sentence in a local variable.
     */
    private String probation1_content = "",probation2_content = "";

    /**
     * Mirrors selectPw_cb through its change listener. selectPwOnclick reads it when confirm is
     * pressed.
     */
    private boolean selectPw_isCheck = false;
    private GridView selectPw_user_gv;

    /**
     * Both names receive the same text typed into the check dialog. The ck callback sets them, and
     * whichever check Runnable it starts sends its own copy.
     */
    private String checkName = "";
    private String checkShopName = "";
    /**
     * Created in onCreate with set_is_link true and ck as its callback. The link row shows it
     * while no link is known yet.
     */
    private DialogFragmentUtil dialog;

    private String copyContent = "";

    private IWXAPI wxApi;

    /**
     * Last path segment of the QR image path, written by getdowload. The download success case
     * uses it to build the file URI it hands to the media scanner.
     */
    private String filenName = "";
    private int dowloadPc = 0;
    private String content = "";

    /**
     * Set to Y when the user accepts the extra-attempt prompt and cleared on a reply of N. It is
     * sent with every join request, so it stays Y for retries until an N reply clears it.
     */
    private String usecoupon = "";

    /**
     * Set when the join reply is U. After that, onKeyDown turns the back key into the closeAll
     * broadcast instead of the default back behaviour.
     */
    private boolean isExit = false;
    /**
     * Seconds left on the margin countdown. Both margin buttons set it back to 5, which is also
     * the number shown in the initial confirm label.
     */
    private int margin_time = 5;
    /**
     * Mirrors consent_cb. The consent confirm button proceeds only while it is true.
     */
    private boolean consentisChecked = false;
    private String shareType = "";
    /**
     * Reads the intent, builds all views and the popups that are shown later, then starts three
     * threads: the recommendation list, the startup is-checked lookup and the version check. The
     * initPw calls must come first because handler cases show those popups. pu and pw_loading must
     * also exist before the apply flow calls OpenNewPopWindow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodityd_details);
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        pkid = getIntent().getStringExtra("pkid");
        isShow = getIntent().getBooleanExtra("isShow", true);

        // The WeChat API object is created and registered with the same app id before any share
        // request is sent through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        data = new CommodityDetailsData();
        homeData = new HomeData();
        myData = new MyData();
        initTips();
        initView();
        initPwBuy();
        initPwBuys();
        initPwSelect();
        initPwCopyLink();
        initPwAddtry();
        initPwUpgrade();
        initPwConsent();
        initShareView();

        // ll_load belongs to CommonActivity. It stays visible until a handler case hides it, for
        // example the recommendation result, any fetch failure, or the offline code.
        ll_load.setVisibility(View.VISIBLE);
        pu = new PopupWindowUtil(this);
        pw_loading = pu.loading();
        dialog = new DialogFragmentUtil();
        dialog.setIs_link(true);
        dialog.setDialogOnclick(ck);
        // Stores the installed version code in a global, because the join request sends it.
        // AutoUpdate reads the same value again on its own thread.
        try {
            GlobalParams.VER_CURRENT = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The three requests run in parallel, so their replies can reach handler in any order.
        // Each handler case touches only its own views.
        new Thread(getCommodityInfoLikeRunnable).start();
        new Thread(ischeckShopkeeperRunnable1).start();
        new Thread(AutoUpdate).start();

    }

    /**
     * Runs on every return to the screen, so details and report state are fetched again each time,
     * for example after login or after ReportActivity. The token check here only reveals the
     * detail section early; setCommondityData sets both views again once details arrive.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (GlobalParams.TOKEN != null) {
            no_login_ll.setVisibility(View.GONE);
            image_text_lls.setVisibility(View.VISIBLE);
        }
        new Thread(getCommodityDetailsRunnable).start();
        new Thread(getReportRunnable).start();

    }

    /**
     * Finds every view of the main layout and connects click listeners. The report row is not
     * connected here; the report success case connects it once the row is shown.
     */
    private void initView() {

        title_view = (TitleView) findViewById(R.id.list_title_view);
        title_view.setTitleText("商品详情");
        // Shows the title bar's third right icon and forwards its taps to rightOnclick.
        title_view.setImageViewThree(true);
        title_view.setRightThreellListener(rightOnclick);

        commodityd_details_pic_iv = (ImageView) findViewById(R.id.commodityd_details_pic_iv);
        price_bg_ll = (LinearLayout) findViewById(R.id.commodityd_details_price_bg_ll);
        originalprice_ll = (LinearLayout) findViewById(R.id.commodityd_details_originalprice_ll);
        act_end_ll = (LinearLayout) findViewById(R.id.commodityd_details_act_end_ll);
        commodityd_details_price_tv = (TextView) findViewById(R.id.commodityd_details_price_tv);
        commodityd_details_price_tvs = (TextView) findViewById(R.id.commodityd_details_price_tvs);
        commodityd_details_originalprice_tv = (TextView) findViewById(R.id.commodityd_details_originalprice_tv);
        commodityd_details_report_ll = (LinearLayout) findViewById(R.id.commodityd_details_report_ll);
        commodityd_details_report_tv = (TextView) findViewById(R.id.commodityd_details_report_tv);
        commodityd_details_hava_report_tv = (TextView) findViewById(R.id.commodityd_details_hava_report_tv);

        countdown1_tv = (TextView) findViewById(R.id.commodityd_details_countdown1_tv);
        countdown2_tv = (TextView) findViewById(R.id.commodityd_details_countdown2_tv);
        countdown3_tv = (TextView) findViewById(R.id.commodityd_details_countdown3_tv);
        countdown4_tv = (TextView) findViewById(R.id.commodityd_details_countdown4_tv);

        name_tv = (TextView) findViewById(R.id.commodityd_details_name_tv);
        buynum_tv = (TextView) findViewById(R.id.commodityd_details_buynum_tv);
        support_ll = (LinearLayout) findViewById(R.id.commodityd_details_support_ll);
        support1_ll = (LinearLayout) findViewById(R.id.commodityd_details_support1_ll);
        support2_ll = (LinearLayout) findViewById(R.id.commodityd_details_support2_ll);
        link_ll = (LinearLayout) findViewById(R.id.commodityd_details_link_ll);
        inventory_tv = (TextView) findViewById(R.id.commodityd_details_inventory_tv);
        buy_type_tv = (TextView) findViewById(R.id.commodityd_details_buy_type_tv);
        whether_tv = (TextView) findViewById(R.id.commodityd_details_whether_tv);
        reputation_tv = (TextView) findViewById(R.id.commodityd_details_reputation_tv);
        expressage_tv = (TextView) findViewById(R.id.commodityd_details_expressage_tv);
        probation1_tv = (TextView) findViewById(R.id.commodity_details_probation1_tv);
        probation2_tv = (TextView) findViewById(R.id.commodity_details_probation2_tv);

        operation_link_ll = (LinearLayout) findViewById(R.id.commodity_details_operation_link_ll);
        operation_link_text_tv = (TextView) findViewById(R.id.commodity_details_operation_link_text_tv);
        operation_link_tv = (TextView) findViewById(R.id.commodity_details_operation_link_tv);
        operation_scan_ll = (LinearLayout) findViewById(R.id.commodity_details_operation_scan_ll);
        operation_scan_iv = (ImageView) findViewById(R.id.commodity_details_operation_scan_iv);
        operation_scan_tv = (TextView) findViewById(R.id.commodity_details_operation_scan_tv);

        operation_search_ll = (LinearLayout) findViewById(R.id.commodity_details_operation_search_ll);
        keyword_wangwang_tv = (TextView) findViewById(R.id.keyword_wangwang_tv);
        search_tv1 = (TextView) findViewById(R.id.keyword_search_tv1);
        page_tv1 = (TextView) findViewById(R.id.keyword_search_page_tv1);
        explain_tv1 = (TextView) findViewById(R.id.keyword_search_explain_tv1);
        search_tv2 = (TextView) findViewById(R.id.keyword_search_tv2);
        page_tv2 = (TextView) findViewById(R.id.keyword_search_page_tv2);
        explain_tv2 = (TextView) findViewById(R.id.keyword_search_explain_tv2);
        search_tv3 = (TextView) findViewById(R.id.keyword_search_tv3);
        page_tv3 = (TextView) findViewById(R.id.keyword_search_page_tv3);
        explain_tv3 = (TextView) findViewById(R.id.keyword_search_explain_tv3);

        commodity_details_sl_iv = (ImageView) findViewById(R.id.commodity_details_sl_iv);
        commodity_details_sl_gv = (MyGridView) findViewById(R.id.commodity_details_sl_gv);

        image_text_lls = (LinearLayout) findViewById(R.id.commodity_detailse_image_text_ll);
        image_text_ll = (LinearLayout) findViewById(R.id.commodity_details_image_text_ll);
        image_text_tv = (TextView) findViewById(R.id.commodity_details_image_text_tv);
        need_ll = (LinearLayout) findViewById(R.id.commodity_details_need_ll);
        need_tv = (TextView) findViewById(R.id.commodity_details_need_tv);
        remind_ll = (LinearLayout) findViewById(R.id.commodity_details_remind_ll);
        remind_tv = (TextView) findViewById(R.id.commodity_details_remind_tv);

        image_text_body_ll = (LinearLayout) findViewById(R.id.commodity_details_image_text_body_ll);
        image_text_body_lls = (LinearLayout) findViewById(R.id.commodity_details_image_text_body_lls);
        image_text_sex_tv = (TextView) findViewById(R.id.commodity_details_image_text_sex_tv);
        image_text_age_tv = (TextView) findViewById(R.id.commodity_details_image_text_age_tv);
        image_text_body_tv = (TextView) findViewById(R.id.commodity_details_image_text_body_tv);

        image_text_body_attention_ll = (LinearLayout) findViewById(R.id.commodity_details_image_text_body_attention_ll);
        image_text_body_remind_ll = (LinearLayout) findViewById(R.id.commodity_details_image_text_body_remind_ll);
        no_login_ll = (LinearLayout) findViewById(R.id.commodity_details_no_login_ll);
        no_login_tvs = (TextView) findViewById(R.id.commodity_details_no_login_tvs);
        no_login_tv = (TextView) findViewById(R.id.commodity_details_no_login_tv);

        tuwen_iv1 = (ResizableImageView) findViewById(R.id.commodity_details_tuiwen_iv1);
        tuwen_iv2 = (ResizableImageView) findViewById(R.id.commodity_details_tuiwen_iv2);
        tuwen_iv3 = (ResizableImageView) findViewById(R.id.commodity_details_tuiwen_iv3);

        image_text_gv = (MyGridView) findViewById(R.id.commodity_details_image_text_gv);
        like_gv = (MyGridView) findViewById(R.id.commodity_details_like_gv);

        image_text_gv.setFocusable(false);
        like_gv.setFocusable(false);

        commodityd_details_home_ll = (LinearLayout) findViewById(R.id.commodityd_details_home_ll);
        commodityd_details_service_ll = (LinearLayout) findViewById(R.id.commodityd_details_service_ll);
        commodityd_details_share_ll = (LinearLayout) findViewById(R.id.commodityd_details_share_ll);
        commodityd_details_buy_ll = (LinearLayout) findViewById(R.id.commodityd_details_buy_ll);
        commodityd_details_buy_tv = (TextView) findViewById(R.id.commodityd_details_buy_tv);

        commodityd_details_pic_iv.setOnClickListener(this);
        link_ll.setOnClickListener(this);
        operation_link_tv.setOnClickListener(this);
        operation_scan_tv.setOnClickListener(this);
        image_text_ll.setOnClickListener(this);
        need_ll.setOnClickListener(this);
        remind_ll.setOnClickListener(this);
        commodityd_details_home_ll.setOnClickListener(this);
        commodityd_details_service_ll.setOnClickListener(this);
        commodityd_details_share_ll.setOnClickListener(this);
        commodityd_details_buy_ll.setOnClickListener(this);
        operation_link_text_tv.setOnClickListener(this);
        no_login_tvs.setOnClickListener(this);
        no_login_tv.setOnClickListener(this);
        // Each of the three keyword views copies its own keyword to the clipboard and toasts. An
        // empty keyword shows a failure toast instead and copies nothing.
        search_tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailsInfoList.getSsearch_word1().equals("")){
                    ClipboardUtil.copy(detailsInfoList.getSsearch_word1(), CommoditydDetailsActivity.this);
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "复制关键词1成功");
                }else{
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "关键词内容为空，复制失败");
                }
            }
        });
        search_tv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailsInfoList.getSsearch_word2().equals("")){
                    ClipboardUtil.copy(detailsInfoList.getSsearch_word2(), CommoditydDetailsActivity.this);
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "复制关键词2成功");
                }else{
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "关键词内容为空，复制失败");
                }
            }
        });
        search_tv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailsInfoList.getSsearch_word3().equals("")){
                    ClipboardUtil.copy(detailsInfoList.getSsearch_word3(), CommoditydDetailsActivity.this);
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "复制关键词3成功");
                }else{
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "关键词内容为空，复制失败");
                }
            }
        });
        detailsAdapter = new CommodityDetailsGvAdapter(this);
        image_text_gv.setAdapter(detailsAdapter);
        // Opens another instance of this same activity for the tapped recommendation, passing its
        // pkid. No isShow extra is added, so the new screen uses the default of true.
        like_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(CommoditydDetailsActivity.this,
                        CommoditydDetailsActivity.class);
                intent.putExtra("pkid", list_like.get(position).getPkid());
                Log.i("pkid", list_like.get(position).getPkid());
                startActivity(intent);
            }
        });
    }

    /**
     * Single click dispatcher for the views registered with this in initView, and for the report
     * row once the report query connects it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.commodityd_details_pic_iv) {
            // Opens the image viewer at index 0 with a one-item list. The path follows the same
            // isShow choice as the header picture, but is passed exactly as stored, without the
            // Urls.PICTURE_URL prefix the header load adds.
            if (detailsInfoList != null) {
                ArrayList<String> list = new ArrayList<String>();

                if (isShow) {
                    list.add(detailsInfoList.getSproduct_pic());
                } else {
                    list.add(detailsInfoList.getSsearch_pic());
                }

                Intent intent = new Intent(this, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls",
                        list);
                startActivity(intent);
            }

        } else if (id == R.id.commodityd_details_report_ll) {
            // A report reply of F makes the row only toast its message. Otherwise ReportActivity
            // opens for result with request code 1, and ispay is added when either pay flag is any
            // non-empty string.
            if (report_msg.getSuccess().equals("F")){
                ToastUtil.showToast(this, report_msg.getMsg());
            }else{
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("id", pkid);
                if (!detailsInfoList.getIs_pay_card().equals("")||!detailsInfoList.getIs_pay_hb().equals("")){
                    intent.putExtra("ispay", true);
                }
                startActivityForResult(intent, 1);
            }

        } else if (id == R.id.commodityd_details_link_ll) {
            // With no link fetched yet, the check dialog opens for a name; ck then runs one of the
            // check Runnables, and a successful check leads to pw_copy. Once pw_getlink holds a
            // link, pw_copy is shown directly.
            if (pw_getlink.equals("")){
                dialog.show(getFragmentManager(), "dialog");
            }else{
                pw_copy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
            }

        } else if (id == R.id.commodity_details_operation_link_tv) {
            // Sproduct_url is filled only by the link-order branch of the search-way switch. In
            // every other case the empty default makes this toast a failure.
            if (Sproduct_url.equals("")) {
                ToastUtil.showToast(this, "该链接为空，复制失败");
            } else {
                ClipboardUtil.copy(Sproduct_url, this);
                ToastUtil.showToast(this, "复制链接或淘口令成功");
            }

        } else if (id == R.id.commodity_details_operation_scan_tv) {
            // Saving the QR image needs storage permission first. applySq asks for it or goes on
            // to the download.
            applySq();
        } else if (id == R.id.commodity_details_image_text_ll) {
            // The three tabs map to showBottom values 1, 2 and 3, which select the
            // picture-and-text, requirements and reminder bodies.
            showBottom(1);
        } else if (id == R.id.commodity_details_need_ll) {
            showBottom(2);
        } else if (id == R.id.commodity_details_remind_ll) {
            showBottom(3);
        } else if (id == R.id.commodityd_details_home_ll) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("fragment_id", 1);
            startActivity(intent);

        } else if (id == R.id.commodityd_details_service_ll) {
            // Opens a QQ chat through the mqqwpa URI scheme. The uin is GlobalParams.QQ when it is
            // set and non-empty, and a fixed number otherwise. Without the QQ package installed,
            // only a toast is shown.
            if (isApkInstalled(CommoditydDetailsActivity.this, "com.tencent.mobileqq")) {

                if (GlobalParams.QQ==null || GlobalParams.QQ.equals("")){
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("mqqwpa://im/chat?chat_type=crm&uin="
                                    + "800000001"
                                    + "&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
                }else{
                    String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin="
                            + GlobalParams.QQ
                            + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(qqUrl)));
                }

            } else {
                Toast.makeText(CommoditydDetailsActivity.this, "请安装QQ",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.commodityd_details_share_ll) {
            // Sharing needs a login token. Without one the login screen opens; with one the share
            // screen opens for this product's pkid.
            if (GlobalParams.TOKEN == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(this, CommondityDetailsShareActivity.class);
                intent.putExtra("id",detailsInfoList.getPkid());
                startActivity(intent);
            }

        } else if (id == R.id.commodityd_details_buy_ll) {
            // Every check for applying happens in buyCommodity, which may end in the account sheet
            // or in the profile prompt.
            buyCommodity();

        } else if (id == R.id.commodity_details_no_login_tvs) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("fragment_id", 1);
            startActivity(intent);

        } else if (id == R.id.commodity_details_no_login_tv) {
            startActivity(new Intent(this, LoginActivity.class));

        }
    }
    /**
     * Builds the full-screen share popup. The QQ entry is hidden, which leaves the two WeChat
     * entries and the background row wired to pwbuyOnclicks.
     */
    private void initShareView(){
        v_share = getLayoutInflater().inflate(R.layout.pw_share, null, false);
        pw_share = new PopupWindow(v_share, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pw_share.setFocusable(true);
        pw_share.setOutsideTouchable(false);
        pw_share.setBackgroundDrawable(new BitmapDrawable());

        pw_share_ll = (LinearLayout) v_share.findViewById(R.id.pw_share_ll);
        weixin = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin);
        weixin_f = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin_f);
        qq_f = (LinearLayout) v_share.findViewById(R.id.pw_share_qq);
        qq_f.setVisibility(View.GONE);
        weixin.setOnClickListener(pwbuyOnclicks);
        weixin_f.setOnClickListener(pwbuyOnclicks);
        pw_share_ll.setOnClickListener(pwbuyOnclicks);
    }
    /**
     * Share popup clicks. The ids map across: pw_share_weixin sends to a chat through
     * showShareWeixinF, and pw_share_weixin_f posts to the timeline through showShareWeixin. Any
     * click, including one on the background row, dismisses the popup afterwards.
     */
    OnClickListener pwbuyOnclicks = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_share_weixin) {
                if (isWeixinAvilible(CommoditydDetailsActivity.this)){
                    showShareWeixinF();
                }else{
                    Toast.makeText(CommoditydDetailsActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }

            } else if (id == R.id.pw_share_weixin_f) {

                if (isWeixinAvilible(CommoditydDetailsActivity.this)){
                    showShareWeixin();
                }else{
                    Toast.makeText(CommoditydDetailsActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }

            }
            pw_share.dismiss();
        }
    };
    /**
     * Builds a webpage share for the chat scene on a worker thread, because the thumbnail is
     * downloaded synchronously. The page host is GlobalParams.SYS_CPBYM unless that is empty, in
     * which case a fixed host is used, followed by the detail path and this product's pkid. The
     * title prefixes the product name with a fixed brand text.
     */
    private void showShareWeixinF(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String path = Urls.PICTURE_URL + detailsInfoList.getSproduct_pic();
                    WXWebpageObject web = new WXWebpageObject();
                    web.webpageUrl = "http://" +
                            (!"".equals(GlobalParams.SYS_CPBYM) ? GlobalParams.SYS_CPBYM : "wx.shop.example") +
                            "/detail.aspx?id=" + detailsInfoList.getPkid();
                    WXMediaMessage msg = new WXMediaMessage(web);
                    msg.title = "【优品汇】试客网-"
                            + detailsInfoList.getSproduct_name();
                    try {
                        // An IOException from the image download only drops the thumbnail, and the
                        // message is still sent. Any other exception, for instance from a picture
                        // that will not decode, reaches the outer catch and cancels the share.
                        URL url = new URL(path);
                        Bitmap bmp;
                        try (InputStream in = url.openStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                        // The thumbnail is always scaled to 150 by 150 pixels whatever the
                        // source's shape. The full bitmap is recycled right away because only the
                        // thumbnail is kept.
                        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();

                        msg.thumbData = Util.bmpToByteArrayS(thumb, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds becomes the request's transaction string,
                    // which tells separate share requests apart.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }
    /**
     * Same steps as showShareWeixinF, except that the request's scene is the timeline instead of a
     * chat.
     */
    private void showShareWeixin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String path = Urls.PICTURE_URL + detailsInfoList.getSproduct_pic();
                    WXWebpageObject web = new WXWebpageObject();
                    web.webpageUrl = "http://" +
                            (!"".equals(GlobalParams.SYS_CPBYM) ? GlobalParams.SYS_CPBYM : "wx.shop.example") +
                            "/detail.aspx?id=" + detailsInfoList.getPkid();
                    WXMediaMessage msg = new WXMediaMessage(web);
                    msg.title = "【优品汇】试客网-"
                            + detailsInfoList.getSproduct_name();
                    try {
                        URL url = new URL(path);
                        Bitmap bmp;
                        try (InputStream in = url.openStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();

                        msg.thumbData = Util.bmpToByteArrayS(thumb, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }
    /**
     * 购买
     */
    private void buyCommodity() {
        // Without a login the login screen opens. A logged-in user needs a pay password flag other
        // than N, a non-empty phone and a non-empty first security question before the account
        // list is fetched. Otherwise pw_buy asks them to complete the profile, and wangShang makes
        // its confirm open account security.
        if (GlobalParams.TOKEN == null) {
            openNewActivity(LoginActivity.class);
        } else {
            if (!GlobalParams.personInfo.getSpay_pwd().equals("N")&&!GlobalParams.personInfo.getSphone().equals("")&&!GlobalParams.personInfo.getNsecret_question1().equals("")){
                new Thread(getTaobaoUserRunnable).start();

            }else{
                buy_content.setText("您的账户资料未完善，无法申请商品，请先完善资料再申请商品!");
                buy_confirm.setText("立即完善");
                wangShang = true;
                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER,
                        -1, -1);
            }
        }
    }

    /**
     * Shared two-button prompt for join replies and for the profile check. Callers rewrite
     * buy_content and buy_confirm before each show, and pwbuyOnclick chooses the confirm action
     * from pw_success.
     */
    private void initPwBuy() {
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buy = new PopupWindow(v_buy, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_buy.setBackgroundDrawable(new BitmapDrawable());

        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);

    }

    /**
     * One-button notice used for the informational replies C, S, Y and N. Its button only
     * dismisses the notice.
     */
    private void initPwBuys() {
        v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_buys = new PopupWindow(v_buys, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_buys.setBackgroundDrawable(new BitmapDrawable());

        contents_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_tv);

        iknows_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_buys.dismiss();
            }
        });
    }

    /**
     * 请选择淘宝
     */
    private void initPwSelect() {
        // Bottom sheet for choosing the account to apply with. Showing it dims the window to 0.6
        // alpha, and the dismiss listener restores full opacity, so every way of closing it,
        // including an outside touch, undoes the dimming.
        selectView = getLayoutInflater().inflate(R.layout.pw_select_taobao_user, null, false);

        selectPw = new PopupWindow(selectView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPw.setFocusable(true);
        selectPw.setOutsideTouchable(true);
        selectPw.setBackgroundDrawable(new BitmapDrawable());
        selectPw.setAnimationStyle(R.style.take_photo_anim);
        selectPw.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        selectPw_close_ll = (LinearLayout) selectView.findViewById(R.id.pw_select_taobao_user_close_ll);
        selectPw_user_gv = (GridView) selectView.findViewById(R.id.pw_select_taobao_user_gv);
        selectPw_confirm_tv = (TextView) selectView.findViewById(R.id.pw_select_taobao_confirm_tv);
        selectPw_cb = (CheckBox) selectView.findViewById(R.id.pw_select_taobao_user_cb);
        selectPw_tv = (TextView) selectView.findViewById(R.id.pw_select_taobao_user_tv);
        selectPw_tvs = (TextView) selectView.findViewById(R.id.pw_select_taobao_user_tvs);
        selectPw_close_ll.setOnClickListener(selectPwOnclick);
        selectPw_confirm_tv.setOnClickListener(selectPwOnclick);
        selectPw_tv.setOnClickListener(selectPwOnclick);
        selectPw_tvs.setOnClickListener(selectPwOnclick);
        // A tap stores that account's name in tbname and moves the adapter's highlight to it. The
        // first account is already selected when the list arrives.
        selectPw_user_gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tbname = taobaoList.get(position).getStaobao_name();
                taobaoGvAdapter.setSelectItem(position);
                taobaoGvAdapter.notifyDataSetChanged();
            }
        });
        // Only records the checkbox state. selectPwOnclick checks it later when confirm is
        // pressed.
        selectPw_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectPw_isCheck = isChecked;
            }
        });
    }
    /**
     * Cancel closes the popup. Copy puts pw_getlink on the clipboard unless it is empty, and
     * closes the popup even when nothing was copied. Tapping the link text opens it with
     * ACTION_VIEW through Uri.parse.
     */
    OnClickListener copyOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_copy_link_cancel_tv) {
                pw_copy.dismiss();
            } else if (id == R.id.pw_copy_link_copy_tv) {
                if (pw_getlink.equals("")) {
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "复制失败，该链接内容不存在");
                } else {
                    ClipboardUtil.copy(pw_getlink, CommoditydDetailsActivity.this);
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "复制链接成功");
                }
                pw_copy.dismiss();
            } else if (id == R.id.pw_copy_link_tv) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pw_getlink)));
                pw_copy.dismiss();
            }

        }
    };


    /**
     * 复制链接
     */
    private void initPwCopyLink() {
        // Builds the full-screen link popup. Its three text views share copyOnClick, and link_tv
        // receives the link text whenever an is-checked lookup succeeds.
        v_copy = getLayoutInflater().inflate(R.layout.pw_copy_link, null, false);
        pw_copy = new PopupWindow(v_copy, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pw_copy.setFocusable(true);
        pw_copy.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_copy.setBackgroundDrawable(new BitmapDrawable());

        link_tv = (TextView) v_copy.findViewById(R.id.pw_copy_link_tv);
        link_cancel_tv = (TextView) v_copy.findViewById(R.id.pw_copy_link_cancel_tv);
        link_copy_tv = (TextView) v_copy.findViewById(R.id.pw_copy_link_copy_tv);


        link_cancel_tv.setOnClickListener(copyOnClick);

        link_copy_tv.setOnClickListener(copyOnClick);

        link_tv.setOnClickListener(copyOnClick);
    }
    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window, so the whole screen behind a popup
        // fades; passing 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Builds the margin prompt, whose confirm label starts at the count of 5 seconds. The
     * MAIGIN_TIME case in handler counts down from there and turns the two buttons into refuse and
     * agree at zero.
     */
    private void initMarginPw() {
        v_margin = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_margin = new PopupWindow(v_margin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_margin.setFocusable(true);
        pw_margin.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_margin.setBackgroundDrawable(new BitmapDrawable());

        margin_content = (TextView) v_margin.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        margin_cancel = (TextView) v_margin.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        margin_ll = (LinearLayout) v_margin.findViewById(R.id.pw_cancel_and_confirm_ll);
        margin_confirm = (TextView) v_margin.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        margin_confirm.setText("倒计时5秒");

        margin_cancel.setOnClickListener(marginOnclick);
        margin_confirm.setOnClickListener(marginOnclick);
    }
    /**
     * Cancel closes the prompt. Confirm closes it only once the count has reached zero. Either
     * button then sets margin_time back to 5 for the next showing.
     */
    OnClickListener marginOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_margin.dismiss();
                margin_time = 5;
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                if (margin_time == 0){
                    pw_margin.dismiss();
                }
                margin_time = 5;
            }
        }
    };
    /**
     * Builds a full-screen progress popup and keeps its progress bar and text view in fields.
     */
    private void  initPwLoad(){
        inflateload = getLayoutInflater().inflate(R.layout.pw_loadimages, null, false);
        popupWindowload = new PopupWindow(inflateload, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowload.setFocusable(true);
        popupWindowload.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        popupWindowload.setBackgroundDrawable(new BitmapDrawable());
        pw_loadimage_pb = (ProgressBar) inflateload.findViewById(R.id.pw_loadimage_pb);
        pw_loadimage_tv = (TextView) inflateload.findViewById(R.id.pw_loadimage_tv);


    }
    /**
     * Prompt shown for reply Z. Its fixed text says the chosen account has already applied 3 times
     * today and offers to use a coupon for one more attempt. Confirm sets usecoupon and sends the
     * join request again.
     */
    private void initPwAddtry() {
        v_addtry = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_addtry = new PopupWindow(v_addtry, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_addtry.setFocusable(true);
        pw_addtry.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_addtry.setBackgroundDrawable(new BitmapDrawable());

        addtry_content = (TextView) v_addtry.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        addtry_cancel = (TextView) v_addtry.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        addtry_use = (TextView) v_addtry.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        addtry_use.setText("立即使用");
        addtry_content.setText(Html.fromHtml("选择申请的淘宝账号今天已申请3次!<font color=\"#FF6600\"><br/>您的券包里有增试券，是否使用(使用增试券可增加一次申请资格)？</font>"));

        addtry_cancel.setOnClickListener(addtrtOnclick);
        addtry_use.setOnClickListener(addtrtOnclick);
    }

    /**
     * Builds the upgrade notice. Its close icon is hidden and its listener does nothing, and the
     * window is not focusable. The update text requests storage permission if needed, then starts
     * DownloadService.
     */
    private void initPwUpgrade() {
        inflateUpgrade = getLayoutInflater().inflate(
                R.layout.pw_new_version, null, false);
        popupWindowUpgrade = new PopupWindow(inflateUpgrade,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowUpgrade.setFocusable(false);
        popupWindowUpgrade.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        popupWindowUpgrade.setBackgroundDrawable(new BitmapDrawable());
        pw_discover_new_version_close_iv = (ImageView) inflateUpgrade.findViewById(R.id.pw_new_version_close_iv);
        pw_discover_new_version_close_iv.setVisibility(View.GONE);
        pw_discover_new_version_tv = (TextView) inflateUpgrade.findViewById(R.id.pw_new_version_update_tv);
        pw_discover_tv1 = (TextView) inflateUpgrade.findViewById(R.id.pw_new_version_update_tv1);
        pw_discover_tv2 = (TextView) inflateUpgrade.findViewById(R.id.pw_new_version_update_tv2);

        pw_discover_new_version_close_iv
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
        pw_discover_new_version_tv
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        isPermission();
                        ToastUtil.showToast(CommoditydDetailsActivity.this, "正在下载");
                    }
                });

    }
    /**
     * Consent prompt for reply F. Confirm proceeds only when the box is ticked: it sets isfirst to
     * Y, closes and sends the join request again, so the new request carries the flag. Without the
     * tick, isfirst is cleared and a toast asks for agreement.
     */
    private void initPwConsent() {
        v_consent = getLayoutInflater().inflate(R.layout.pw_checkbox_confirm, null, false);
        pw_consent = new PopupWindow(v_consent, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pw_consent.setFocusable(false);
        pw_consent.setOutsideTouchable(false);
        // 这一行代码的作用就是消除背景色
        pw_consent.setBackgroundDrawable(new BitmapDrawable());

        consent_content = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        consent_cancel = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        consent_confirm = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        consent_cb = (CheckBox) v_consent.findViewById(R.id.pw_cancel_and_confirm_cb);
        consent_ll = (LinearLayout) v_consent.findViewById(R.id.pw_cancel_ll);
        // An empty listener still makes consent_ll clickable, so taps on that row are consumed and
        // go no further.
        consent_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        consent_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_consent.dismiss();
            }
        });
        consent_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!consentisChecked){
                    isfirst = "";
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "请确认是否阅读并同意此条例！");
                }else{
                    isfirst = "Y";
                    pw_consent.dismiss();
                    new Thread(jsonActivityRunnable).start();
                }
            }
        });
        consent_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                consentisChecked = isChecked;
            }
        });
    }
    /**
     * Confirm disables itself so the coupon request is not sent twice while waiting. Both
     * JOIN_ACTIVITY_SUCCESS and JOIN_ACTIVITY_FALL re-enable it.
     */
    OnClickListener addtrtOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_addtry.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                usecoupon = "Y";
                addtry_use.setEnabled(false);
                new Thread(jsonActivityRunnable).start();
                pw_addtry.dismiss();
            }
        }
    };

    /**
     * Handles the account sheet's close button, confirm button and two agreement links. Confirm
     * also requires a non-empty tbname; because the first account is preselected, that check
     * matters only when tbname is still empty.
     */
    OnClickListener selectPwOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_select_taobao_user_close_ll) {
                selectPw.dismiss();
            } else if (id == R.id.pw_select_taobao_confirm_tv) {
                if (selectPw_isCheck) {
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "请阅读并同意《优品汇用户协议》和《参加试用规则》");
                } else {
                    if (tbname.equals("")) {
                        ToastUtil.showToast(CommoditydDetailsActivity.this, "请选择淘宝账号");
                    } else {
                        // The confirm and buy buttons are disabled before the request starts, and
                        // the loading popup is anchored to the buy row. Both join result cases
                        // undo all three.
                        selectPw_confirm_tv.setEnabled(false);
                        commodityd_details_buy_ll.setEnabled(false);
                        new Thread(jsonActivityRunnable).start();
                        selectPw.dismiss();
                        pu.OpenNewPopWindow(pw_loading, commodityd_details_buy_ll);

                    }
                }
            } else if (id == R.id.pw_select_taobao_user_tv) {
                // Opens the user agreement screen with type 3.
                Intent intent = new Intent(CommoditydDetailsActivity.this,
                        MyUsergreementActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);

            } else if (id == R.id.pw_select_taobao_user_tvs) {
                // Opens a help center article by a fixed pkid, with the rules title passed as its
                // name.
                Intent intent = new Intent(CommoditydDetailsActivity.this,
                        HelpCenterDetailsActivity.class);
                intent.putExtra("pkid", "2127");
                intent.putExtra("name", "参加试用规则");
                startActivity(intent);

            }
        }
    };

    /** 更新 */
    private void isPermission() {
        // On API 23 and above, a missing storage permission is requested with RESULT_UPDATE_APP,
        // and the update continues in onRequestPermissionsResult. When it is already granted, or
        // on older versions that grant it at install, update starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RESULT_UPDATE_APP);
                Log.i("申请权限", "申请权限");
            } else {
                Log.i("已经申请权限", "已经申请权限");
                update();
            }
        } else {
            update();
        }
    }
    /**
     * Saves the QR image. When permission is missing and a rationale should be shown, the app
     * settings screen opens with a toast instead of a new request. Otherwise it requests
     * RESULT_WRITE_EXTERNAL. With permission, or below API 23, getdowload runs on a new thread.
     */
    private void applySq() {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有存储权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                //用户拒绝过权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                    setPerssion();
                    Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            RESULT_WRITE_EXTERNAL);
                }
            }else {
            new Thread(getdowload).start();
        }
        }else{
            new Thread(getdowload).start();
        }
    }

    /**
     * Tries the explicit settings component first. Where that class does not exist, the component
     * is cleared so the generic details-settings action for this package resolves instead.
     */
    private void setPerssion() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        ComponentName comp = new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    /**
     * 倒计时器
     *
     */
    private class timerTask extends TimerTask {

        /**
         * Runs on the Timer's own thread, so it only posts TIMETASK and leaves every view update
         * to handler on the main thread.
         */
        @Override
        public void run() {
            handler.sendEmptyMessage(TIMETASK);
        }

    }

    /**
     * 设置商品信息
     */
    private void setCommondityData() {
        // Fills the whole screen from detailsInfoList on the main thread. It runs after every
        // successful details fetch, including the refetch after a Y reply. isShow chooses the name
        // and picture fields.
        if (isShow) {
            Log.i("赠品", "赠品");
            name_tv.setText(detailsInfoList.getSproduct_name());
            LoadImageUtils.loadImage(this,
                    Urls.PICTURE_URL + detailsInfoList.getSproduct_pic(),
                    commodityd_details_pic_iv);
        } else {
            Log.i("试用品", "试用品");
            name_tv.setText(detailsInfoList.getSext12());
            LoadImageUtils.loadImage(this, Urls.PICTURE_URL + detailsInfoList.getSsearch_pic(),
                    commodityd_details_pic_iv);
        }
        // The amount is split at '.'. For example, "12.50" shows "12." in the large view and
        // "50" in the small one. Without a '.', the small view shows "00".
        String[] sourcePrice = detailsInfoList.getSpay_amount().split("\\.");
        commodityd_details_price_tv.setText(sourcePrice[0] + ".");
        commodityd_details_price_tvs.setText(sourcePrice.length > 1 ? sourcePrice[1] : "00");
        // The original-price label shows getSreturn_amount, the same value the second instruction
        // sentence highlights.
        commodityd_details_originalprice_tv.setText("¥" + detailsInfoList.getSreturn_amount());
        // support_ll is visible when at least one pay flag is Y, and each sub-row follows its own
        // flag. For example, hb Y with card N shows support_ll and support1_ll only.
        if (!detailsInfoList.getIs_pay_hb().equals("Y")&&!detailsInfoList.getIs_pay_card().equals("Y")){
            support_ll.setVisibility(View.GONE);
        }else{
            support_ll.setVisibility(View.VISIBLE);
        }
        if (detailsInfoList.getIs_pay_hb().equals("Y")){
            support1_ll.setVisibility(View.VISIBLE);
        }else{
            support1_ll.setVisibility(View.GONE);
        }
        if (detailsInfoList.getIs_pay_card().equals("Y")){
            support2_ll.setVisibility(View.VISIBLE);
        }else{
            support2_ll.setVisibility(View.GONE);
        }
        buynum_tv.setText(detailsInfoList.getNsale_number() + "人已买");
        // For the listed order status codes, a seller name of 3 or more characters keeps its first
        // and last character and masks each one between, so abcde becomes a***e. Shorter names,
        // and every other status, show the name unchanged.
        String sellername = detailsInfoList.getSsaller_tabao_name();
        if (detailsInfoList.getOrder_status().equals("2001")||detailsInfoList.getOrder_status().equals("2051")||detailsInfoList.getOrder_status().equals("2050")||detailsInfoList.getOrder_status().equals("2052")||detailsInfoList.getOrder_status().equals("2090")||detailsInfoList.getOrder_status().equals("2094")||detailsInfoList.getOrder_status().equals("2096")){
            //商家名称显示设置
            if (sellername.length()<3){
                keyword_wangwang_tv.setText(sellername);
            }else{
                String name = "";
                for (int i = 0;i<sellername.length()-2;i++){
                    name = name+"*";
                }
                keyword_wangwang_tv.setText(sellername.substring(0, 1)+name+sellername.substring(sellername.length()-1));
                Log.i("name-----",sellername);
            }
        }else{
            keyword_wangwang_tv.setText(sellername);
        }

        // Any status other than 1003 gives the ended look: end background, original price hidden,
        // ended label shown. Status 1003 starts the countdown instead.
        if (!detailsInfoList.getNstatus().equals("1003")) {
            Log.i("活动结束", "活动结束");
            price_bg_ll.setBackgroundResource(R.drawable.particulars_money_end_bg);
            originalprice_ll.setVisibility(View.GONE);
            act_end_ll.setVisibility(View.VISIBLE);
        } else {
            // Starts with no delay and then fires every 1000 ms. Each run of this method replaces
            // the previous task on the same timer.
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            countdownTask = new timerTask();
            timer.schedule(countdownTask, 0, 1000);
        }
        // A non-1003 status with hasadd present and not Y also greys out and disables the buy row,
        // then cancels the shared timer. That stops every task scheduled on it. A null hasadd
        // skips this branch and the applied branch, so the buy row keeps its state.
        if (!detailsInfoList.getNstatus().equals("1003") && detailsInfoList.getHasadd() != null && !detailsInfoList
                .getHasadd().equals("Y")) {
            Log.i("活动结束", "活动结束");
            price_bg_ll.setBackgroundResource(R.drawable.particulars_money_end_bg);
            originalprice_ll.setVisibility(View.GONE);
            act_end_ll.setVisibility(View.VISIBLE);
            commodityd_details_buy_ll.setBackgroundColor(getResources().getColor(R.color.common_c));
            commodityd_details_buy_tv.setText("已结束");
            commodityd_details_buy_ll.setEnabled(false);

            // 活动结束之后线程停止
            if (timer != null) {
                timer.cancel();
            }

        } else if (detailsInfoList.getHasadd() != null
                && detailsInfoList.getHasadd().equals("Y")) {
            // hasadd Y puts the screen into its applied state. The link row appears when is_coupon
            // is the yes value, the buy row greys out and says already applied, and the search way
            // picks the instructions section.
            if (detailsInfoList.getIs_coupon().equals("是")) {
                link_ll.setVisibility(View.VISIBLE);
            }
            commodityd_details_buy_ll.setBackgroundColor(getResources().getColor(R.color.common_c));
            commodityd_details_buy_tv.setText("已经申请");
            // Swapping in noClick makes taps do nothing without calling setEnabled, unlike the
            // ended branch above.
            commodityd_details_buy_ll.setOnClickListener(noClick);
            String search_way = detailsInfoList.getSsearch_way();
            // Both search labels fill the three keyword rows. The keyword label also shows the
            // sample picture from ssearch_pic, and the other label fetches click images into
            // commodity_details_sl_gv. A label that matches none of the four cases shows no
            // instructions section.
            switch (search_way) {
                case "直通车搜索":
                case "关键词搜索":
                    operation_search_ll.setVisibility(View.VISIBLE);

                    search_tv1.setText(detailsInfoList.getSsearch_word1());
                    page_tv1.setText(detailsInfoList.getSsearch_page1());
                    explain_tv1.setText(detailsInfoList.getSsearch_remark1());

                    search_tv2.setText(detailsInfoList.getSsearch_word2());
                    page_tv2.setText(detailsInfoList.getSsearch_page2());
                    explain_tv2.setText(detailsInfoList.getSsearch_remark2());

                    search_tv3.setText(detailsInfoList.getSsearch_word3());
                    page_tv3.setText(detailsInfoList.getSsearch_page3());
                    explain_tv3.setText(detailsInfoList.getSsearch_remark3());

                    if (detailsInfoList.getSsearch_way().equals("关键词搜索")) {
                        commodity_details_sl_iv.setVisibility(View.VISIBLE);
                        LoadImageUtils.loadImage(
                                this,
                                Urls.PICTURE_URL
                                        + detailsInfoList.getSsearch_pic(),
                                commodity_details_sl_iv);
                    } else if (detailsInfoList.getSsearch_way().equals("直通车搜索")) {
                        Log.i("直通车搜索", "直通车搜索");
                        new Thread(getCommodityDetailsClickImageRunnable).start();
                    }
                    break;
                case "二维码下单":
                    operation_scan_ll.setVisibility(View.VISIBLE);
                    LoadImageUtils.loadImage(this,
                            Urls.PICTURE_URL + detailsInfoList.getSsearch_ewm(), operation_scan_iv);
                    break;
                case "链接直拍":
                    operation_link_ll.setVisibility(View.VISIBLE);
                    // Kept in a field so the copy button in onClick can put the same link on the
                    // clipboard later.
                    Sproduct_url = detailsInfoList.getSproduct_url();
                    operation_link_text_tv.setText(Sproduct_url);
                    break;
            }
        }
        inventory_tv.setText(detailsInfoList.getNstorage_number());
        // Replaces every 单 in the buy way text with 试用 before display.
        buy_type_tv.setText(detailsInfoList.getSbuy_way().replace("单", "试用"));
        whether_tv.setText(detailsInfoList.getIs_coupon());
        reputation_tv.setText(detailsInfoList.getSreputation());
        expressage_tv.setText(detailsInfoList.getSexpress_com());
        probation1_content = "根据商品活动要求找到产品拍下，最终以"
                + detailsInfoList.getSpay_amount() + "元付款。";
        SpannableStringBuilder probation1_style = new SpannableStringBuilder(
                probation1_content);
        // Only the amount is coloured. The span starts just after the first 以 and ends before the
        // last 付, so with amount 12.50 it covers 12.50元.
        int probation1_start = probation1_content.indexOf("以") + 1;
        int probation1_end = probation1_content.lastIndexOf("付");
        probation1_style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_advertising_tv)),
                probation1_start, probation1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        probation1_tv.setText(probation1_style);

        // Rendered as HTML so that the return amount and the closing note appear in orange.
        // GlobalParams.SYS_ORDER_BZJ is inserted into the text as N分之1, so a value of 10 reads as
        // one tenth.
        String probation2_content = "报告通过后返还担保金<font color=\"#ff6500\">"
                + detailsInfoList.getSreturn_amount()
                + "</font>元到您的优品汇账户，试用完成即可申请提现"
                + "<font color=\"#ff6500\"> (返还的担保金的"
                + GlobalParams.SYS_ORDER_BZJ
                + "分之1将进入到优钱包作为保证金，15天后才可以转出，详情请到资金管理查看)。</font>";

        probation2_tv.setText(Html.fromHtml(probation2_content));

        // 商品图文说明
        if (!detailsInfoList.getSproduct_detail().equals("")) {
            // The detail text is shown only when it is non-empty. The else branch hides it so that
            // an earlier value does not linger after a refresh.
            image_text_body_tv.setVisibility(View.VISIBLE);
            image_text_body_tv.setText(detailsInfoList.getSproduct_detail());
        } else {
            image_text_body_tv.setVisibility(View.GONE);
        }

        // When both the sex and age flags are Y, the age value is split at '-'. Equal non-empty
        // ends give a single age, so 18-18 shows 18岁; different ends show the range as stored,
        // such as 18-25. A value like 18- or -25, or an empty one, hides the rule row.
        if (detailsInfoList.getIs_sex().equals("Y")&&detailsInfoList.getIs_age().equals("Y")){//相等，不相等，为空
            image_text_body_ll.setVisibility(View.VISIBLE);
                String[] age = detailsInfoList.getSage_val().split("\\-");
                if(age.length > 1 && !age[0].equals("")&&!age[1].equals("")){
                    Log.i("1111","1111");
                    String sage = age[0];
                    String eage = age[1];
                    Log.i("sage",sage);
                    Log.i("eage",eage);
                    if (sage.equals(eage)){
                        Log.i("相等","相等");
                        image_text_body_lls.setVisibility(View.VISIBLE);
                        image_text_sex_tv.setVisibility(View.VISIBLE);
                        image_text_sex_tv.setText("该活动仅限年龄为" + sage + "岁的" + detailsInfoList.getSsex_val()+"性试客申请");
                    }else{
                        Log.i("不相等","不相等");
                        image_text_body_lls.setVisibility(View.VISIBLE);
                        image_text_sex_tv.setVisibility(View.VISIBLE);
                        image_text_sex_tv.setText("该活动仅限年龄为" + detailsInfoList.getSage_val() + "岁的" + detailsInfoList.getSsex_val()+"性试客申请");
                    }
                }else{
                    Log.i("2222","2222");
                    image_text_body_lls.setVisibility(View.GONE);

                }
            // Then an empty age value with a non-empty sex value replaces the text with a sex-only
            // sentence. This repeats the two flag tests already true in this branch.
            if (detailsInfoList.getIs_sex().equals("Y")&&detailsInfoList.getIs_age().equals("Y")&&!detailsInfoList.getSsex_val().equals("")&&detailsInfoList.getSage_val().equals("")){
                Log.i("3333","3333");
                image_text_body_lls.setVisibility(View.VISIBLE);
                image_text_sex_tv.setVisibility(View.VISIBLE);
                image_text_sex_tv.setText("该活动仅限" + detailsInfoList.getSsex_val()+"性试客申请");
            }
        }else if (detailsInfoList.getIs_sex().equals("")&&detailsInfoList.getIs_age().equals("Y")&&!detailsInfoList.getSage_val().equals("")) {
            // Reached only when the sex flag is exactly empty, not merely other than Y, with age Y
            // and a non-empty age. The raw age value is shown. Other flag combinations leave the
            // rule views unchanged.
            Log.i("4444","4444");
            image_text_body_lls.setVisibility(View.VISIBLE);
            image_text_sex_tv.setVisibility(View.VISIBLE);
            image_text_sex_tv.setText("该活动仅限年龄为" + detailsInfoList.getSage_val() + "的试客申请");
        }
        // Logged-out users see the login prompt instead of the detail section. This matters after
        // logout because onStart only handles the logged-in case.
        if (GlobalParams.TOKEN != null) {
            no_login_ll.setVisibility(View.GONE);
            image_text_lls.setVisibility(View.VISIBLE);
        } else {
            no_login_ll.setVisibility(View.VISIBLE);
            image_text_lls.setVisibility(View.GONE);
        }

        // An isdetail of Y shows the picture-and-text tab and selects it. Otherwise that tab is
        // hidden and the second tab is selected, so the selection here always lands on a visible
        // tab.
        if (detailsInfoList.getIsdetail() != null
                && detailsInfoList.getIsdetail().equals("Y")) {
            image_text_ll.setVisibility(View.VISIBLE);
            showBottom(1);
        } else {
            image_text_ll.setVisibility(View.GONE);
            showBottom(2);
        }

    }

    /**
     * Routes by request code. RESULT_WRITE_EXTERNAL continues the QR download or sends the user to
     * settings, and RESULT_UPDATE_APP continues the update or toasts a failure. Only the first
     * grant is read, since each request asks for one permission, and an empty result counts as
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_WRITE_EXTERNAL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
                new Thread(getdowload).start();
            } else {
                setPerssion();
                Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == RESULT_UPDATE_APP){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
                update();
            }else{
                Toast.makeText(this, "授权失败", Toast.LENGTH_LONG).show();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * Resets all three tabs to unselected and hides all three bodies first, then highlights tab i
     * and shows its body. A value other than 1, 2 or 3 leaves every tab unselected and every body
     * hidden.
     */
    private void showBottom(int i) {
        image_text_ll.setBackgroundResource(0);
        need_ll.setBackgroundResource(0);
        remind_ll.setBackgroundResource(0);

        image_text_tv.setTextColor(getResources().getColor(R.color.common_three));
        need_tv.setTextColor(getResources().getColor(R.color.common_three));
        remind_tv.setTextColor(getResources().getColor(R.color.common_three));

        image_text_body_ll.setVisibility(View.GONE);
        image_text_body_attention_ll.setVisibility(View.GONE);
        image_text_body_remind_ll.setVisibility(View.GONE);

        switch (i) {
            case 1:
                image_text_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                image_text_tv.setTextColor(getResources().getColor(R.color.common_tone));
                image_text_body_ll.setVisibility(View.VISIBLE);
                break;

            case 2:
                need_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                need_tv.setTextColor(getResources().getColor(R.color.common_tone));
                image_text_body_attention_ll.setVisibility(View.VISIBLE);
                break;

            case 3:
                remind_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                remind_tv.setTextColor(getResources().getColor(R.color.common_tone));
                image_text_body_remind_ll.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listener with an empty body. Installing it on the buy row keeps the row clickable while taps
     * have no effect.
     */
    OnClickListener noClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /***** 线程 *********************************************************************************************************************************************************************************/

    /**
     * 获取商品详情
     */
    Runnable getCommodityDetailsRunnable = new Runnable() {

        // Runs on its own thread from onStart and again after a Y reply. A null result and an
        // exception both post GET_DETAILS_FALL, which only hides ll_load.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    // The field is replaced before the message is posted, so handler reads the new
                    // object when setCommondityData runs.
                    detailsInfoList = data.getCommodityDetailsInfo(pkid);
                    if (detailsInfoList != null) {
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);

                    } else {
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                } else {
                    // Code 100 hides the loading view and shows a network notice.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v(" 获取商品详情", e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }

    };
    /**
     *
     * 获取商品图片
     */
    Runnable getCommodityPictureRunnable = new Runnable() {

        // Started only by the details success case, so pictures are requested after details are on
        // screen. An empty list counts as a failure.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    pictureInfoList = data.getCommodityPictureInfo(pkid);
                    if (pictureInfoList != null && !pictureInfoList.isEmpty()) {
                        handler.sendEmptyMessage(GET_PICTURE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_PICTURE_FALL);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v( " 获取商品图片", e.toString());
                handler.sendEmptyMessage(GET_PICTURE_FALL);
            }
        }

    };
    /**
     * 获取你喜欢的喜欢数据
     */
    Runnable getCommodityInfoLikeRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    // Requests page 1 with 6 items and the fixed type argument "2" from the home
                    // data source.
                    list_like = homeData.getHomeCommodityInfo(1, 6, "2");
                    if (list_like != null && !list_like.isEmpty()) {
                        handler.sendEmptyMessage(GET_LIKE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_LIKE_FALL);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v("获取猜你喜欢", e.toString());
                handler.sendEmptyMessage(GET_LIKE_FALL);
            }
        }
    };
    /**
     * 参与活动
     */
    Runnable jsonActivityRunnable = new Runnable() {

        // Sends the apply request with the account in tbname, the coupon flag, the installed
        // version code and the consent flag isfirst. The account sheet, the coupon prompt and the
        // consent prompt all start it, and each run reuses whatever those fields hold.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    join_act = data.joinActivity(pkid,tbname, usecoupon, GlobalParams.VER_CURRENT, isfirst);
                    if (join_act != null) {
                        handler.sendEmptyMessage(JOIN_ACTIVITY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
                    }
                } else {
                    // Offline posts JOIN_ACTIVITY_FALL here rather than the shared network code.
                    // That way the loading popup is still dismissed and the disabled buttons are
                    // re-enabled.
                    handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
                }
            } catch (Exception e) {
                Log.v(" 参与活动", e.toString());
                handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
            }
        }

    };
    /**
     * 获取当前用户淘宝账号
     */
    Runnable getTaobaoUserRunnable = new Runnable() {

        // A non-empty list opens the selection sheet. A null or empty list is treated like an
        // unbound account.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    taobaoList = data.getCommodityDetailsTaobaoUser();
                    if (taobaoList != null && !taobaoList.isEmpty()) {
                        handler.sendEmptyMessage(GET_TAOBAO_USER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_TAOBAO_USER_FALL);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v(" 获取当前用户淘宝账号", e.toString());
                handler.sendEmptyMessage(GET_TAOBAO_USER_FALL);
            }
        }
    };
    /**
     * 核对掌柜
     */
    Runnable checkShopkeeperRunnable = new Runnable() {

        // Checks the name typed in the dialog against this product. Only a reply whose success is
        // Y counts as a match.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    check_shopkeeper = data.checkShopkeeper(pkid, checkName);
                    if (check_shopkeeper != null && check_shopkeeper.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_FALL);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v(" 核对掌柜", e.toString());
                handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_FALL);
            }
        }

    };
    /**
     * 核对店铺
     */
    Runnable checkShopRunnable = new Runnable() {

        // Same as the shopkeeper check, but sends checkShopName through checkShop and reports with
        // the shop codes.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    check_shop = data.checkShop(pkid, checkShopName);
                    if (check_shop != null && check_shop.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_CHECK_SHOP_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CHECK_SHOP_FALL);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v(" 核对店铺", e.toString());
                // The error path posts the shop failure code, and the reply text is read
                // from check_shop.
                handler.sendEmptyMessage(GET_CHECK_SHOP_FALL);
            }
        }

    };
    /**
     * 判断是否已经核对掌柜
     */
    Runnable ischeckShopkeeperRunnable = new Runnable() {

        // Runs after a successful check of either kind. On success, handler stores the returned
        // link and opens pw_copy at once.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    isCheckShopkeeper = data.isCheckShopkeeper(pkid);
                    if (isCheckShopkeeper != null && isCheckShopkeeper.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_FALL);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v("判断是否已经核对掌柜", e.toString());
                handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_FALL);
            }
        }

    };
    /**
     * 判断是否已经核对掌柜
     */
    Runnable ischeckShopkeeperRunnable1 = new Runnable() {

        // Startup run of the same query. On success it stores the link without showing anything,
        // so a later tap on the link row can skip the dialog.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    isCheckShopkeeper = data.isCheckShopkeeper(pkid);
                    if (isCheckShopkeeper != null && isCheckShopkeeper.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_SUCCESS1);
                    } else {
                        handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_FALL1);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v("判断是否已经核对掌柜", e.toString());
                handler.sendEmptyMessage(GET_ISCHECK_SHOPKEEPER_FALL1);
            }
        }

    };
    /**
     * 判断是否已经举报
     */
    Runnable getReportRunnable = new Runnable() {

        // Runs on every onStart and after every join reply that is not null. Handler shows or
        // hides the report row from the reply's success letter.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    report_msg = data.getReport(pkid);
                    if (report_msg != null) {
                        handler.sendEmptyMessage(GET_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_REPORT_FALL);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v("举报", e.toString());
                handler.sendEmptyMessage(GET_REPORT_FALL);
            }
        }

    };
    /**
     * 获取商品示例图片
     */
    Runnable getCommodityDetailsClickImageRunnable = new Runnable() {

        // Started from both search switches when the search label is the non-keyword one. It fills
        // commodity_details_sl_gv.
        @Override
        public void run() {

            try {
                if (NetWorkHelper.isNetworkAvailable(CommoditydDetailsActivity.this)) {
                    clickImageList = data.getCommodityDetailsClickImageInfo(pkid);
                    if (clickImageList != null && !clickImageList.isEmpty()) {
                        handler.sendEmptyMessage(GET_CLICK_IMAGE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CLICK_IMAGE_FALL);
                    }

                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }

            } catch (Exception e) {
                Log.v(" 获取商品示例图片", e.toString());
                handler.sendEmptyMessage(GET_CLICK_IMAGE_FALL);
            }
        }

    };

    /**
     * Built during construction on the main thread, so every case runs there and may touch views.
     * All cases share one try block: an exception in any case is logged and the rest of that case
     * is skipped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Fills up to three picture views in order. A two-item list fills tuwen_iv1
                    // and tuwen_iv2 and leaves tuwen_iv3 as it was.
                    case GET_PICTURE_SUCCESS:
                        if (pictureInfoList.size() > 0) {
                            LoadImageUtils.loadImageCenter(CommoditydDetailsActivity.this,
                                    Urls.PICTURE_URL + pictureInfoList.get(0).getSpic_name(), tuwen_iv1);
                        }
                        if (pictureInfoList.size() > 1) {
                            LoadImageUtils.loadImageCenter(CommoditydDetailsActivity.this,
                                    Urls.PICTURE_URL + pictureInfoList.get(1).getSpic_name(), tuwen_iv2);
                        }
                        if (pictureInfoList.size() > 2) {
                            LoadImageUtils.loadImageCenter(CommoditydDetailsActivity.this,
                                    Urls.PICTURE_URL + pictureInfoList.get(2).getSpic_name(), tuwen_iv3);
                        }
                        break;
                    case GET_PICTURE_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    // The screen is filled before the picture fetch starts, so the pictures always
                    // follow visible details.
                    case GET_DETAILS_SUCCESS:
                        setCommondityData();
                        new Thread(getCommodityPictureRunnable).start();
                        break;
                    case GET_DETAILS_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Builds a new adapter from list_like each time and hides ll_load, just as the
                    // failure cases do.
                    case GET_LIKE_SUCCESS:
                        likeGvAdapter = new HomeLikeGvAdapter(CommoditydDetailsActivity.this, false);
                        likeGvAdapter.addSubList(list_like);
                        like_gv.setAdapter(likeGvAdapter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_LIKE_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    // time counts every tick posted to handler since the activity was created. It
                    // goes to DateUtil.getTime2 with the end time and GlobalParams.TIME. Each of
                    // the four returned parts is padded to two digits, so 5 shows 05 and 12 stays
                    // 12. A null result shows the ended look.
                    case TIMETASK:
                        time++;
                        String[] timeString = DateUtil.getTime2(
                                detailsInfoList.getDend_time(),
                                GlobalParams.TIME, 0, time);
                        if (timeString != null) {
                            countdown1_tv.setText(timeString[0].length() == 1 ? "0"
                                    + timeString[0] : timeString[0]);
                            countdown2_tv.setText(timeString[1].length() == 1 ? "0"
                                    + timeString[1] : timeString[1]);
                            countdown3_tv.setText(timeString[2].length() == 1 ? "0"
                                    + timeString[2] : timeString[2]);
                            countdown4_tv.setText(timeString[3].length() == 1 ? "0"
                                    + timeString[3] : timeString[3]);

                        } else {
                            Log.i("活动结束", "活动结束");
                            price_bg_ll.setBackgroundResource(R.drawable.particulars_money_end_bg);
                            originalprice_ll.setVisibility(View.GONE);
                            act_end_ll.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Any non-null join reply lands here, whatever its letter. The buttons are
                    // re-enabled, the report state is refreshed and the loading popup closes.
                    // pw_success keeps the letter for pwbuyOnclick, and wangShang is cleared so
                    // these prompts never open account security.
                    case JOIN_ACTIVITY_SUCCESS:
                        selectPw_confirm_tv.setEnabled(true);
                        addtry_use.setEnabled(true);
                        commodityd_details_buy_ll.setEnabled(true);
                        new Thread(getReportRunnable).start();
                        pu.DismissPopWindow(pw_loading);
                        pw_success = join_act.getSuccess();
                        wangShang = false;
                        switch (join_act.getSuccess()) {
                            // A, D, Q, B, H and W use pw_buy with a confirm label chosen for each
                            // letter. C, S and N use the one-button pw_buys with the server's
                            // message. Letters not listed do nothing more.
                            case "A":
                                pwContent = join_act.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("联系客服");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                pwContent = join_act.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即绑定");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "C":
                                pwTips = join_act.getMsg();
                                contents_tv.setText(pwTips);
                                pw_buys.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "Q":
                                pwContent = join_act.getMsg();
                                buy_content.setText(pwContent);
                                // Q chooses its label by comparing the message with two fixed
                                // texts. Any other Q message keeps the previous label, and
                                // pwbuyOnclick then only dismisses the prompt.
                                if (pwContent.equals("您的账户资料未完善，无此操作权限！")) {
                                    buy_confirm.setText("立即完善");
                                } else if (pwContent.equals("您还未绑定买家淘宝号，无此操作权限！")) {
                                    buy_confirm.setText("立即绑定");
                                }
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                pwContent = join_act.getMsg();
                                // B shows a fixed text rather than the server message, but
                                // pwContent still stores that message.
                                buy_content.setText("该淘宝号未补全资料,请补全再参加,详情请咨询企业QQ,800000001");
                                buy_confirm.setText("立即补全");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "S":
                                pwTips = join_act.getMsg();
                                contents_tv.setText(pwTips);
                                pw_buys.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "H":
                                pwContent = join_act.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("查看");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            case "W":
                                pwContent = join_act.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("查看其他活动");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            // Y sets isShow and refetches details so that setCommondityData
                            // redraws the applied state. Meanwhile the buy row and instructions
                            // switch at once using the old details, and the notice shows fixed
                            // text in place of the server message.
                            case "Y":
                                isSuccess = "Y";
                                isShow = true;
                                new Thread(getCommodityDetailsRunnable).start();
                                pwTips = join_act.getMsg();
                                contents_tv.setText("申请成功，请查看宝贝链接或领卷链接，按商家要求操作完成下单！");
                                pw_buys.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                commodityd_details_buy_ll.setBackgroundColor(getResources().getColor(R.color.common_c));
                                commodityd_details_buy_tv.setText("已经申请");
                                commodityd_details_buy_ll.setOnClickListener(noClick);
                                if (detailsInfoList.getIs_coupon().equals("是")) {
                                    link_ll.setVisibility(View.VISIBLE);
                                }
                                switch (detailsInfoList.getSsearch_way()) {
                                    case "直通车搜索":
                                    case "关键词搜索":
                                        operation_search_ll.setVisibility(View.VISIBLE);
                                        String name = detailsInfoList.getSsaller_tabao_name();
                                        // Here the seller name is masked for both search labels,
                                        // whatever the order status. For example, abcd becomes
                                        // a**d, and names shorter than 3 characters stay as they
                                        // are.
                                        if (name.length() < 3) {
                                            keyword_wangwang_tv.setText(name);
                                        } else {
                                            String names = "";
                                            for (int i = 0; i < name.length() - 2; i++) {
                                                names = names + "*";
                                            }
                                            keyword_wangwang_tv.setText(name.substring(0, 1) + names + name.substring(name.length() - 1));
                                            Log.i("name-----", name);
                                        }

                                        search_tv1.setText(detailsInfoList.getSsearch_word1());
                                        page_tv1.setText(detailsInfoList.getSsearch_page1());
                                        explain_tv1.setText(detailsInfoList.getSsearch_remark1());

                                        search_tv2.setText(detailsInfoList.getSsearch_word2());
                                        page_tv2.setText(detailsInfoList.getSsearch_page2());
                                        explain_tv2.setText(detailsInfoList.getSsearch_remark2());

                                        search_tv3.setText(detailsInfoList.getSsearch_word3());
                                        page_tv3.setText(detailsInfoList.getSsearch_page3());
                                        explain_tv3.setText(detailsInfoList.getSsearch_remark3());
                                        if (detailsInfoList.getSsearch_way().equals("关键词搜索")) {
                                            commodity_details_sl_iv.setVisibility(View.VISIBLE);
                                            LoadImageUtils.loadImage(CommoditydDetailsActivity.this, Urls.PICTURE_URL + detailsInfoList.getSsearch_pic(), commodity_details_sl_iv);
                                        } else if (detailsInfoList.getSsearch_way().equals("直通车搜索")) {
                                            Log.i("直通车搜索", "直通车搜索");
                                            new Thread(getCommodityDetailsClickImageRunnable).start();
                                        }
                                        break;
                                    case "二维码下单":
                                        operation_scan_ll.setVisibility(View.VISIBLE);
                                        LoadImageUtils.loadImage(CommoditydDetailsActivity.this, Urls.PICTURE_URL + detailsInfoList.getSsearch_ewm(), operation_scan_iv);
                                        break;
                                    case "链接直拍":
                                        operation_link_ll.setVisibility(View.VISIBLE);
                                        Sproduct_url = detailsInfoList.getSproduct_url();
                                        operation_link_text_tv.setText(Sproduct_url);
                                        break;
                                }
                                break;
                            case "N":
                                // N clears usecoupon so that the next request does not ask to
                                // spend a coupon again.
                                usecoupon = "";
                                pwTips = join_act.getMsg();
                                contents_tv.setText(pwTips);
                                pw_buys.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            // Z opens the coupon prompt. Its text is fixed in initPwAddtry, so the
                            // server message is not shown.
                            case "Z"://增试券
                                pw_addtry.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                                break;
                            // U sets isExit, which turns the back key into the closeAll broadcast.
                            // It then shows the upgrade popup with fixed texts, anchored to
                            // name_tv.
                            case "U"://版本更新
                                isExit = true;
                                pw_discover_tv1.setText("亲，发现新版本哦");
                                pw_discover_tv2.setText("奉各位之命，修复了一些小问题。\n这个版本更流畅，更稳定，请立即更新");
                                popupWindowUpgrade.showAtLocation(name_tv, Gravity.CENTER, -1, -1);

                                break;
                            // F shows the server message in the consent prompt. Confirming there
                            // sends the request again with isfirst set to Y.
                            case "F"://用户确认框
                                consent_content.setText(join_act.getMsg());
                                pw_consent.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                        }
                        break;
                    // Undoes what the apply flow changed: it closes the loading popup and
                    // re-enables the confirm, coupon and buy buttons.
                    case JOIN_ACTIVITY_FALL:
                        pu.DismissPopWindow(pw_loading);
                        selectPw_confirm_tv.setEnabled(true);
                        addtry_use.setEnabled(true);
                        commodityd_details_buy_ll.setEnabled(true);
                        Log.i("fall_getMsg()", join_act.getMsg());
                        break;
                    // Builds the account sheet with the first account selected in both the adapter
                    // and tbname, so confirm works without a tap. The sheet opens at the bottom,
                    // and the window dims to 0.6.
                    case GET_TAOBAO_USER_SUCCESS:
                        taobaoGvAdapter = new CommodityDetailsTaobaoGvAdapter(CommoditydDetailsActivity.this);
                        taobaoGvAdapter.addSubList(taobaoList);
                        taobaoGvAdapter.setSelectItem(0);
                        taobaoGvAdapter.notifyDataSetChanged();
                        selectPw_user_gv.setAdapter(taobaoGvAdapter);
                        tbname = taobaoList.get(0).getStaobao_name();
                        selectPw.showAtLocation(selectView, Gravity.BOTTOM, -1, -2);
                        backgroundAlpha(0.6f);
                        break;
                    // NB is a letter set here on the client, not sent by the server. pwbuyOnclick
                    // sends it, like B, to the account binding screen.
                    case GET_TAOBAO_USER_FALL:
                        pw_success = "NB";
                        wangShang = false;
                        buy_content.setText(" 您还未绑定淘宝账号，无法申请商品，请先绑定淘宝账号再申请商品！");
                        buy_confirm.setText("立即绑定");
                        buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                        pw_buy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                        break;
                    // Closes the dialog and runs the link query again through
                    // ischeckShopkeeperRunnable; its success opens pw_copy with the link.
                    case GET_CHECK_SHOPKEEPER_SUCCESS:
                        dialog.dismiss();
                        new Thread(ischeckShopkeeperRunnable).start();
                        pw_check_et.setText("");
                        break;
                    case GET_CHECK_SHOPKEEPER_FALL:
                        ToastUtil.showToast(CommoditydDetailsActivity.this, check_shopkeeper.getMsg());
                        pw_check_et.setText("");
                        break;
                    // GET_ISCHECK_SHOPKEEPER_FALL has no case in this switch, so a failed lookup
                    // after a check changes nothing on screen.
                    case GET_ISCHECK_SHOPKEEPER_SUCCESS:
                        Log.i("核对成功", "核对成功");
                        pw_getlink = isCheckShopkeeper.getMsg();
                        link_tv.setText(pw_getlink);
                        pw_copy.showAtLocation(commodityd_details_pic_iv, Gravity.CENTER, -1, -1);
                        break;
                    // Stores the link in pw_getlink and link_tv only. The link row later opens
                    // pw_copy directly instead of the dialog.
                    case GET_ISCHECK_SHOPKEEPER_SUCCESS1:
                        Log.i("核对成功1", "核对成功1");
                        pw_getlink = isCheckShopkeeper.getMsg();
                        link_tv.setText(pw_getlink);
                        Log.i("核对成功1", pw_getlink);
                        break;
                    case GET_ISCHECK_SHOPKEEPER_FALL1:
                        Log.i("核对失败1", "核对失败1");
                        break;
                    // Y shows the row labelled for reporting, and F shows it labelled !; both
                    // connect it to onClick, where F only toasts the message. Any other letter
                    // hides the row.
                    case GET_REPORT_SUCCESS:
                        if (report_msg.getSuccess().equals("Y")){
                            commodityd_details_report_ll.setVisibility(View.VISIBLE);
                            commodityd_details_report_tv.setVisibility(View.VISIBLE);
                            commodityd_details_report_tv.setText("举报");
                            commodityd_details_report_ll.setOnClickListener(CommoditydDetailsActivity.this);
                        }else if (report_msg.getSuccess().equals("F")){
                            commodityd_details_report_ll.setVisibility(View.VISIBLE);
                            commodityd_details_report_tv.setVisibility(View.VISIBLE);
                            commodityd_details_report_tv.setText("!");
                            commodityd_details_report_ll.setOnClickListener(CommoditydDetailsActivity.this);
                        } else{
                            commodityd_details_report_ll.setVisibility(View.GONE);
                        }

                        break;
                    // A null reply, an exception or no reply at all hides the row, so the report
                    // entry is not offered.
                    case GET_REPORT_FALL:
                        commodityd_details_report_ll.setVisibility(View.GONE);
                        break;
                    // Same steps as the shopkeeper success case: close the dialog, query the link
                    // and clear the input.
                    case GET_CHECK_SHOP_SUCCESS:
                        dialog.dismiss();
                        new Thread(ischeckShopkeeperRunnable).start();
                        pw_check_et.setText("");
                        break;
                    case GET_CHECK_SHOP_FALL:
                        ToastUtil.showToast(CommoditydDetailsActivity.this, check_shop.getMsg());
                        pw_check_et.setText("");
                        break;
                    // Shows the click-image grid and fills a new adapter with the fetched list.
                    case GET_CLICK_IMAGE_SUCCESS:
                        commodity_details_sl_gv.setVisibility(View.VISIBLE);
                        imageGvAdapter = new CommodityDetailsClickImageGvAdapter(CommoditydDetailsActivity.this);
                        imageGvAdapter.addSubList(clickImageList);
                        commodity_details_sl_gv.setAdapter(imageGvAdapter);
                        break;
                    case GET_CLICK_IMAGE_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case DOWLOADPHOTO_FALL:
                        ToastUtil.showToast(CommoditydDetailsActivity.this, "下载二维码失败");
                        break;
                    // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so the gallery
                    // lists the saved QR image. The path is the save folder and filenName joined
                    // as plain strings.
                    case DOWLOADPHOTO_SUCCESS:
                        ToastUtil.showToast(CommoditydDetailsActivity.this, "下载二维码成功");
                        // 通知图库更新
                        CommoditydDetailsActivity.this.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS
                                        + filenName)));
                        Log.i("url:",GlobalParams.PHOTO_SAVE_PATHsS
                                + filenName);
                        break;
                    // Each tick lowers margin_time and posts itself again one second later.
                    // Starting from 5, the label reads 4, 3, 2, 1. At 0 both buttons become refuse
                    // and agree, are enabled, and any pending tick is removed.
                    case MAIGIN_TIME:
                        margin_time--;
                        margin_confirm.setEnabled(false);
                        margin_confirm.setText("倒计时" + margin_time + "秒");
                        if (margin_time == 0) {
                            margin_cancel.setVisibility(View.VISIBLE);
                            margin_cancel.setText("拒绝");
                            margin_ll.setVisibility(View.VISIBLE);
                            margin_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                            margin_confirm.setText("同意");
                            margin_cancel.setEnabled(true);
                            margin_confirm.setEnabled(true);
                            margin_cancel.setOnClickListener(marginOnclick);
                            margin_confirm.setOnClickListener(marginOnclick);
                            handler.removeMessages(MAIGIN_TIME);
                        } else {
                            handler.sendEmptyMessageDelayed(MAIGIN_TIME, 1000);
                        }
                        break;
                    // Shared by most fetchers when offline. It only hides ll_load and toasts, so
                    // any popup or disabled button from a flow already under way stays as it is.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: // 网络不可用
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(CommoditydDetailsActivity.this, "网络不可用，请检查网络");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }

    };
    /**
     * Forwards the title bar's right icon tap to Menu, passing the tapped view.
     */
    OnClickListener rightOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Menu(v);
        }
    };
    /**
     * Confirm acts on the letter in pw_success, then opens account security if wangShang is set,
     * then dismisses pw_buy. The two Q branches return early and leave pw_buy open. W also
     * finishes this screen.
     */
    OnClickListener pwbuyOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buy.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                switch (pw_success) {
                    case "A"://联系客服
                        if (isApkInstalled(CommoditydDetailsActivity.this, "com.tencent.mobileqq")) {

                            if (GlobalParams.QQ==null || GlobalParams.QQ.equals("")){
                                startActivity(new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("mqqwpa://im/chat?chat_type=crm&uin="
                                                + "800000001"
                                                + "&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
                            }else{
                                String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin="
                                        + GlobalParams.QQ
                                        + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                startActivity(new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(qqUrl)));
                            }

                        } else {
                            Toast.makeText(CommoditydDetailsActivity.this, "请安装QQ",
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // D opens the address screen, but only while a login token exists.
                    case "D":
                        if (GlobalParams.TOKEN != null) {
                            openNewActivity(MySelectAddressActivity.class);
                        }
                        break;
                    // Q compares pwContent with the same two fixed texts the handler used, opening
                    // account security or the binding screen.
                    case "Q":
                        if (pwContent.equals("您的账户资料未完善，无此操作权限！")) {
                            Intent intents = new Intent(CommoditydDetailsActivity.this, MyAccountSecurityActivity.class);
                            startActivity(intents);
                            return;
                        }
                        if (pwContent.equals("您还未绑定买家淘宝号，无此操作权限！")) {
                            Intent my_binding_taobao_acticity = new Intent(CommoditydDetailsActivity.this, MyBingdingTaobaoActivity.class);
                            startActivity(my_binding_taobao_acticity);
                            return;
                        }
                        break;
                    case "B"://淘宝号未完善
                    case "NB"://未绑定淘宝号
                        {
                            Intent my_binding_taobao_acticity = new Intent(CommoditydDetailsActivity.this, MyBingdingTaobaoActivity.class);
                            startActivity(my_binding_taobao_acticity);
                        }
                        break;
                    case "Z"://增试券
                        break;
                    case "H"://不能申请
                        {
                            Intent intent = new Intent(CommoditydDetailsActivity.this, MyApplyActActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // W opens ListActivity with type 1 and finishes this activity, so going back
                    // does not return here.
                    case "W"://该淘宝号未完成帮派帮主或精英指派任务，无法申请商品
                        {
                            Intent intents = new Intent(CommoditydDetailsActivity.this, ListActivity.class);
                            intents.putExtra("type", 1);
                            startActivity(intents);
                            finish();
                        }
                        break;
                }
                // True only after buyCommodity's profile prompt, since every path that sets
                // pw_success also clears it.
                if (wangShang) {
                    Intent intents = new Intent(CommoditydDetailsActivity.this, MyAccountSecurityActivity.class);
                    startActivity(intents);
                }
                pw_buy.dismiss();
            }
        }
    };

    /**
     * Starts DownloadService without extras; the update URL is the one AutoUpdate stored in
     * GlobalParams and Urls.
     */
    public void update() {
        Intent intent = new Intent(CommoditydDetailsActivity.this, DownloadService.class);
        startService(intent);
    }

    /**
     * Background version check. It fetches the package record and stores the server version and
     * the download URL. It only records values and shows nothing. Any exception, including one
     * from a null record, is caught and ignored.
     */
    Runnable AutoUpdate = new Runnable() {
        @Override
        public void run() {
            // 当前版本号
            try {
                GlobalParams.VER_CURRENT = CommoditydDetailsActivity.this
                        .getPackageManager().getPackageInfo(
                                CommoditydDetailsActivity.this.getPackageName(),
                                0).versionCode;
                vInfo = myData.getVersion("安卓更新包");
                GlobalParams.VER_SERVER = vInfo.getNver_no();
                Log.i("当前版本为:", GlobalParams.VER_CURRENT + "服务器版本为:"
                        + GlobalParams.VER_SERVER);
                // The chained assignment gives Urls.DOWNLOAD_URLS and GlobalParams.VER_UPDATEURL
                // the same URL.
                Urls.DOWNLOAD_URLS = GlobalParams.VER_UPDATEURL = vInfo.getSurl();
                if (GlobalParams.VER_CURRENT >= GlobalParams.VER_SERVER) {
                    return;
                }
            } catch (Exception e) {
            }
        }

    };

    /**
     * Downloads the QR image into PHOTO_SAVE_PATHsS under its last path segment. The execute call
     * runs asynchronously, and its callbacks post DOWLOADPHOTO_SUCCESS or DOWLOADPHOTO_FALL.
     * Exceptions while setting up the request are only logged.
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                Log.i("path:", detailsInfoList.getSsearch_ewm());
                // For a path a/b/qr1.png the name is qr1.png. A path with no slash gives index -1
                // plus 1, which is 0, so the whole path becomes the name.
                filenName = detailsInfoList.getSsearch_ewm().substring(detailsInfoList.getSsearch_ewm().lastIndexOf("/") + 1);
                OkHttpUtils.get().url(Urls.PICTURE_URL + detailsInfoList.getSsearch_ewm())
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {


                            @Override

                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);

                            }


                            @Override

                            public void onResponse(File file, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);


                            }


                        });
            } catch (Exception e) {
                Log.i("error:", e + "");

            }
        }
    };

    /**
     * Asks PackageManager for the application info, and NameNotFoundException means the package is
     * absent. The GET_UNINSTALLED_PACKAGES flag also matches packages removed with their data
     * kept.
     */
    public static final boolean isApkInstalled(Context context,
                                               String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /**
     * Cancels the shared timer so that no further TIMETASK messages are posted once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // 线程停止
            timer.cancel();
        }

    }

    /**
     * After a U reply, back sends the closeAll broadcast and consumes the key. Otherwise the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isExit) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a broadcast with the CommonActivity action and closeAll set to 1. This activity does
     * not finish itself here.
     */
    private void exit() {
        Intent login_out = new Intent("com.quanolin.activity.CommonActivity");
        login_out.putExtra("closeAll", 1);
        sendBroadcast(login_out);

    }

    /**
     * One Timer shared by all countdown tasks. It is created with the activity and cancelled in
     * onDestroy and in the ended branch of setCommondityData.
     */
    private Timer timer = new Timer();
    private TimerTask countdownTask;
    /**
     * Tick count that handler increments before each getTime2 call. It is not reset when a new
     * countdown task replaces the old one.
     */
    private int time = 0;

    private String bzj = "";
    /**
     * Consent flag sent with every join request. It is set to Y only by a ticked consent confirm
     * and cleared to empty by an unticked one.
     */
    private String isfirst = "";

    /**
     * Message of the last pw_buy prompt. pwbuyOnclick's Q branch compares it with the same fixed
     * texts the handler used.
     */
    private String pwContent = "";
    private String pwTips = "";
    /**
     * Last reply letter, or NB from the account failure case. It selects the branch in
     * pwbuyOnclick.
     */
    private String pw_success = "";

    /**
     * Empty until an is-checked lookup succeeds. The link row uses it to choose between the check
     * dialog and the copy popup.
     */
    private String pw_getlink = "";

    /**
     * Account name sent with the join request. It is preset to the first account and changed by
     * taps in the sheet.
     */
    private String tbname = "";

    private String isSuccess = "";

    /**
     * Filled only by the link-order branches of the two search-way switches, and read by the copy
     * button.
     */
    private String Sproduct_url = "";

    /**
     * It is cleared whenever a new result code is stored in pw_success, so only the
     * incomplete-profile prompt opens account security.
     */
    private boolean wangShang = false;

    /*
     *对话框回调 DialogOnclick
     */
    DialogFragmentUtil.DialogOnclick ck = new DialogFragmentUtil.DialogOnclick() {
        // Callback of the check dialog. Both name fields receive the typed text, and
        // get_is_manager on the dialog decides whether the shopkeeper check or the shop check
        // runs. An empty name only toasts and keeps the dialog open, and cancel dismisses it.
        @Override
        public void dialog(boolean isSelect, String str) {
            checkName = str;
            checkShopName = str;
            if (isSelect) {
                // 确定
                if (!str.equals("")) {
                    if (dialog.get_is_manager()) {
                        new Thread(checkShopkeeperRunnable).start();
                    } else {
                        new Thread(checkShopRunnable).start();
                    }
                } else {
                    ToastUtil.showToast(CommoditydDetailsActivity.this, "请输入掌柜名称");
                }
            } else {
                // 取消
                dialog.dismiss();
            }
        }
    };

    /**
     * Scans the installed package list for the WeChat package name and returns at the first match.
     * A null list counts as not installed.
     */
    public static boolean isWeixinAvilible(Context context){
        final PackageManager packageManager=context.getPackageManager();
        List<PackageInfo> pinfo=packageManager.getInstalledPackages(0);
        if (pinfo!=null){
            for (int i=0;i<pinfo.size();i++){
                String pn=pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }
}
