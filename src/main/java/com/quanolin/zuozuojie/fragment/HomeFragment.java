/*
 * Builds the home screen: it inflates the layout, wires click targets and popups, and fills the
 * banner carousel, product grids, notice flipper and floor list from background loaders. Each
 * Runnable calls a data helper off the main thread, stores the reply in a field, then posts a code
 * to handler, whose handleMessage reads that field and updates views. refresh() submits six
 * loaders to a fresh cached pool and starts the unread-message loader on its own thread when a
 * token exists, so replies arrive in any order. Some taps and QR scans run chains of requests
 * (authentication, profile completeness, then a share-code decode), where each handler case starts
 * the next thread. The host activity must implement OnFragmentInteractionListener, which onAttach
 * enforces.
 */
package com.quanolin.zuozuojie.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.BuyingShowListActivity;
import com.quanolin.zuozuojie.activity.CommoditydDetailsActivity;
import com.quanolin.zuozuojie.activity.HelpCenterActivity;
import com.quanolin.zuozuojie.activity.HelpCenterDetailsActivity;
import com.quanolin.zuozuojie.activity.ListActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCommodityDetailsActivity;
import com.quanolin.zuozuojie.activity.MisMotexiusActivity;
import com.quanolin.zuozuojie.activity.MyAccountSecurityActivity;
import com.quanolin.zuozuojie.activity.MyInfoCenterActivity;
import com.quanolin.zuozuojie.activity.MySelectAddressActivity;
import com.quanolin.zuozuojie.activity.MyisMoteActivity;
import com.quanolin.zuozuojie.activity.NoticeActivity;
import com.quanolin.zuozuojie.activity.NoticeDetailsActivity;
import com.quanolin.zuozuojie.activity.RegisterActivity;
import com.quanolin.zuozuojie.activity.SearchActivity;
import com.quanolin.zuozuojie.activity.ShoppDetailsActivity;
import com.quanolin.zuozuojie.activity.ShoppListActivity;
import com.quanolin.zuozuojie.activity.XiuxianYouxiActivity;
import com.quanolin.zuozuojie.adapter.FloorAdapter;
import com.quanolin.zuozuojie.adapter.FloorTypeAdapter;
import com.quanolin.zuozuojie.adapter.HomeGoodGvAdapter;
import com.quanolin.zuozuojie.adapter.HomeLikeGvAdapter;
import com.quanolin.zuozuojie.adapter.ShoppLikeGvAdapter;
import com.quanolin.zuozuojie.adapter.ShoppNewGvAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.http.ShoppData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.FloorInfo;
import com.quanolin.zuozuojie.model.HomeBannerInfo;
import com.quanolin.zuozuojie.model.HomeCommodityInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuJiemiInfo;
import com.quanolin.zuozuojie.model.NoticeInfo;
import com.quanolin.zuozuojie.model.ShoppRecommendInfo;
import com.quanolin.zuozuojie.model.ShoppRecommendLikeInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.NoDoubleClickUtils;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ImageCycleView;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.ObservableScrollView;
import com.quanolin.zuozuojie.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 首页
 *
 */
public class HomeFragment extends CommonFragment implements View.OnClickListener {

    //获取到系统参数
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 11;
    /**
     * Codes come in success/failure pairs and are sent as msg.what to handler, which switches on
     * the value alone, so every handler code must differ from every other one; a reused number
     * would run the wrong case.
     */
    private static final int GET_SYSTEMPARAMETER_FAILD = 12;

    //获取到模特秀资料
    private static final int GET_MOTEINFO_SUCCESS = 13;
    /**
     * Sent only by getziliaoRunnable: SUCCESS when the reply's code is "Y", FALL for any other
     * reply, a null reply or an exception.
     */
    private static final int GET_MOTEINFO_FALL = 14;

    //判断是否能进入首页模特秀
    private static final int HOME_IS_MOTEXIU_SUCCESS = 15;
    /**
     * Sent by homeisMotexiuRunnable after the video-show tile is tapped; the handler reads
     * home_is_motexiu to choose a popup or to open the model-show list.
     */
    private static final int HOME_IS_MOTEXIU_FALL = 16;
    //二维码扫描
    private static final int REQUEST_CODE_SCAN = 17;
    //口令解密
    private static final int JIEMI_SUCCESS = 18;
    /**
     * Reply of the buyer-show share-code decode started from jsonData when the share code contains
     * '$'.
     */
    private static final int JIEMI_FALL = 19;
    //备品优惠口令解密
    private static final int COMMODITY_JIEMI_SUCCESS = 20;
    /**
     * Reply of the product share-code decode started from jsonData when the share code has no '$';
     * the handler also branches on whether a token is present.
     */
    private static final int COMMODITY_JIEMI_FALL = 21;
   //判断是否完善淘宝号
    private static final int HAVA_ZILIAO_SUCCESS = 22;
    /**
     * Used by the scan chain: AUTHENTICATED_SUCCESSS with "Y" starts havaziliaoRunnable, whose
     * reply lands here, and "Y" then re-routes the scanned text through jsonData.
     */
    private static final int HAVA_ZILIAO_FALL = 23;
   //判断是否完善淘宝号
    private static final int HAVA_ZILIAO_SUCCESSS = 24;
    /**
     * Used by the search tile chain: havaziliaoRunnableS replies here, and "Y" opens ListActivity
     * with type 1. Both pairs fill separate result fields (havaziliao and havaziliaos).
     */
    private static final int HAVA_ZILIAO_FALLS = 25;
    //实名认证
    private static final int AUTHENTICATED_SUCCESS = 26;
    /**
     * Search tile chain: AuthenticateduserRunnable replies here and, on "Y", starts
     * havaziliaoRunnableS while the loading popup stays open.
     */
    private static final int AUTHENTICATED_FALL = 27;
    //实名认证
    private static final int AUTHENTICATED_SUCCESSS = 28;
    /**
     * Scan chain: AuthenticateduserRunnableS replies here. Both authentication loaders write the
     * same authenticateduser field, so the handler reads whichever reply was stored last.
     */
    private static final int AUTHENTICATED_FALLS = 29;

    //无网络
    private static final int GET_INTERNET_ERROR = 100;
    //热门推荐
    private static final int GET_NEW_SUCCESS = 101;
    /**
     * Result of getCommodityInfoGoodRunnable, which fills list_new for good_gv.
     */
    private static final int GET_NEW_FALL = 102;

    //获取通知
    private static final int GET_NOTICE_SUCCESS = 3;
    /**
     * GET_NOTICE_SUCCESS rebuilds the ViewFlipper pages from list; the failure case leaves the
     * existing pages as they are.
     */
    private static final int GET_NOTICE_FALL = 4;
    //获取广告图片
    private static final int GET_BANNER_SUCCESS = 5;
    /**
     * A banner failure leaves the carousel with whatever images it already had.
     */
    private static final int GET_BANNER_FALL = 6;

    //个人中心
    private static final int GET_MYINFO_SUCCESS = 7;
    /**
     * Unread-message result; SUCCESS only means a reply arrived, the badge decision is made in the
     * handler from the reply's msg text.
     */
    private static final int GET_MYINFO_FALL = 8;

    //商品图片墙
    private static final int GET_LIKE_SUCCESS = 1;
    /**
     * Result of getCommodityInfoLikeRunnable, which fills list_like1 for like_gv.
     */
    private static final int GET_LIKE_FALL = 2;

    //段页信息
    private static final int GET_FLOOR_SUCCESS = 9;
    /**
     * SUCCESS fills floor_rv; FALL puts an empty adapter on the separate floor_lv list view.
     */
    private static final int GET_FLOOR_FALL = 10;

    /**
     * Last text returned by the QR scanner; jsonData reads it, including when a scan chain reaches
     * jsonData later through HAVA_ZILIAO_SUCCESS.
     */
    private String content = null;
    /**
     * Written by getSystemParameterRunnable with the value for key SHOW_BUYER_OPEN and read only
     * by the buyer-show tile click.
     */
    private String SystemDeploy1 = "";

    private LinearLayout goClassify_ll;
    private LinearLayout search_top_ll;
    private RelativeLayout my_ll;
    private ImageView home_info_iv;
    /**
     * Static, so it holds the unread badge from the most recently created view of any instance;
     * the unread-message handler cases toggle its visibility.
     */
    public static ImageView home_info_ivs;
    /**
     * Its spinner is cleared after every handled message, together with isRefresh.
     */
    private SwipeRefreshLayout swiperefreshlayout;
    private ObservableScrollView home_scrollview;
    private ImageView scrollview_iv;
    /**
     * Banner carousel; it gets image URLs from plist and reports taps to mAdCycleViewListener with
     * the position in list_banner.
     */
    private ImageCycleView home_index_icv;
    private LinearLayout home_search_lls;
    private LinearLayout search_ll;
    private LinearLayout order_ll;
    private LinearLayout goods_ll;
    private LinearLayout shangjiaruzhu_ll;
    private LinearLayout home_mjx;
    private LinearLayout move_ll;
    private RelativeLayout good_rl;
    private LinearLayout search_mjx_ll, maijiaxiu_mjx_ll, shipinxiu_mjx_ll, order_mjx_ll, tuiguangyoujiang_mjx_ll, goods_mjx_ll, shangjiaruzhu_ll_mjx, lianxikefu_mjx_ll;
    private ImageView maijiaxiu_mjx_iv;
    private LinearLayout hot_move_ll;
    private ImageView new_iv;
    /**
     * Holds notice pages of two titles each, rebuilt from list on each successful notice load.
     */
    private ViewFlipper home_new_vf;
    /**
     * Shows list_new (recommended products) even though its view id says good; its item click
     * reads list_new by position.
     */
    private MyGridView good_gv;
    private MyGridView hot_gv;
    /**
     * Shows list_like1; item clicks read list_like1 by the same position the adapter was filled
     * from.
     */
    private MyGridView like_gv;
    /**
     * Only given an adapter when the floor load fails, and then an empty one.
     */
    private MyListView floor_lv;
    /**
     * Gets a FloorTypeAdapter over list_floor when the floor load succeeds.
     */
    private RecyclerView floor_rv;
    private LinearLayout home_attention_ll;
    private TextView home_attention_tv;
    private ImageView home_attention_iv;
    /**
     * Alpha animation loaded from a resource and started once on the attention bar in initView.
     */
    private Animation myAnimation; //渐变效果

    /**
     * Replaced with a new pool on every refresh() and shut down right after its tasks are queued;
     * the handler calls getActiveCount on whichever pool is current.
     */
    private ThreadPoolExecutor cachedThreadPool;
    /**
     * Guards pull-to-refresh so a second pull while this flag is true starts nothing; any handled
     * message clears it.
     */
    private boolean isRefresh;
    /**
     * Helper that builds the loading popup and opens or dismisses it against an anchor view.
     */
    private PopupWindowUtil pu;
    /**
     * Loading popup opened before the eligibility and authentication chains and dismissed by their
     * handler cases or by GET_INTERNET_ERROR.
     */
    private PopupWindow loading;
    /**
     * Banner image paths, rebuilt from list_banner on each successful banner load and passed to
     * the carousel.
     */
    private ArrayList<String> plist;

    /* 微信公众 */
    private View v_gzh;
    /**
     * Each popup here pairs an inflated root view with a full-screen PopupWindow created in its
     * initPw* method from onCreateView; the fields stay null until then.
     */
    private PopupWindow pw_gzh;
    private ImageView code_iv, close_iv;

    /* 商家入驻 */
    private View v_sjrz;
    /**
     * Business sign-up popup; its text is built once in initPwSjrz.
     */
    private PopupWindow pw_sjrz;
    private TextView content_tv, iknow_tv;

    /* 我知道了 */
    private View v_ikonw;
    /**
     * One shared notice popup reused by several flows; the text, button label and ikonw_select are
     * set by each caller just before it is shown.
     */
    private PopupWindow pw_ikonw;
    private TextView ikonw_content_tv, ikonw_tv;
    //选择哪个跳转页面
    private int ikonw_select = 0;

    /* 购买秀 */
    private View v_buys;
    /**
     * Confirm/cancel popup for the model and video-show checks; its confirm action depends on the
     * current home_is_motexiu code.
     */
    private PopupWindow pw_buys;
    private TextView buy_contents, buy_cancels, buy_confirms;

    /* 口令解密 */
    private View v_refuse;
    /**
     * Shown for decode replies D and F with the server message; confirm opens the buyer-show list.
     */
    private PopupWindow pw_refuse;
    private TextView content_tvs, refuse_cancel, refuse_confirm;

    /* 未登陆 */
    private View v_nologin;
    /**
     * Shown when a product share code is decoded without a login token; confirm opens
     * LoginActivity.
     */
    private PopupWindow pw_nologin;
    private TextView nologin_tvs, nologin_cancel, nologin_confirm;

    /* 微信公众 */
    View.OnClickListener gzhOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pw_gzh.dismiss();
        }
    };

    /* 商家入驻 */
    View.OnClickListener sjrzOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pw_sjrz.dismiss();
        }
    };

    /* 我知道了 */
    View.OnClickListener ikonwOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // ikonw_select picks the confirm target: 1 opens login, 2 account security, 3
            // MisMotexiusActivity, any other value only closes. It is never reset, so every caller
            // that shows pw_ikonw sets it first.
            if(ikonw_select==1){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }else  if(ikonw_select==2){
                Intent intent = new Intent(getActivity(), MyAccountSecurityActivity.class);
                startActivity(intent);
            }else  if(ikonw_select==3){
                Intent intent = new Intent(getActivity(), MisMotexiusActivity.class);
                startActivity(intent);
            }
            pw_ikonw.dismiss();
        }
    };
    /* 购买秀 */
    View.OnClickListener pwbuyOnclicks = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // pw_buys is inflated from the same layout as pw_refuse and pw_nologin, so each
            // listener tells the buttons apart by these shared ids within its own copy.
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buys.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                // Reads the code of the last eligibility reply: D opens address selection, B and C
                // open account security, E and R open MyisMoteActivity, and any other code only
                // closes the popup.
                switch (home_is_motexiu.getSuccess()) {
                    case "D":
                        Intent intent = new Intent(getActivity(), MySelectAddressActivity.class);
                        startActivity(intent);

                        break;
                    case "B":
                        Intent intents = new Intent(getActivity(), MyAccountSecurityActivity.class);
                        startActivity(intents);

                        break;
                    case "C":
                        Intent intent3 = new Intent(getActivity(), MyAccountSecurityActivity.class);
                        startActivity(intent3);

                        break;
                    case "E":
                        Intent intent2 = new Intent(getActivity(), MyisMoteActivity.class);
                        startActivity(intent2);
                        break;
                    case "R":
                        Intent intent4 = new Intent(getActivity(), MyisMoteActivity.class);
                        startActivity(intent4);
                        break;
                }
                // Dismissed after the switch on confirm, so the popup closes whichever activity
                // was started.
                pw_buys.dismiss();
            }

        }
    };
    /* 口令解密失败 */
    View.OnClickListener pwOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_refuse.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                // Closes before starting the activity so the popup does not stay over the screen
                // that opens; key "" asks for the unfiltered list with title 买家秀.
                pw_refuse.dismiss();
                Intent intent = new Intent(getActivity(), BuyingShowListActivity.class);
                intent.putExtra("key", "");
                intent.putExtra("name", "买家秀");
                getActivity().startActivity(intent);
            }

        }
    };
    /* 未登陆 */
    View.OnClickListener nologinpwOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same pattern as the other confirm/cancel popups: cancel only closes, confirm closes
            // and opens LoginActivity.
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_nologin.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                pw_nologin.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }

        }
    };

    /**
     * Reassigned by each banner load; the handler and the carousel click listener both index into
     * it by position.
     */
    private List<HomeBannerInfo> list_banner;
    private List<HomeCommodityInfo> list_good;
    private List<HomeCommodityInfo> list_like;
    /**
     * Written on a pool thread before GET_NEW_SUCCESS is posted, then read on the handler thread
     * to fill good_gv.
     */
    private List<ShoppRecommendInfo> list_new;
    /**
     * Written by getCommodityInfoLikeRunnable before GET_LIKE_SUCCESS; like_gv clicks read from
     * it.
     */
    private List<ShoppRecommendLikeInfo> list_like1;
    /**
     * Floor data handed to FloorTypeAdapter on success.
     */
    private List<FloorInfo> list_floor;

    /**
     * Notices from getoticeInfo(1, 4); the notice page views store indexes into it, which
     * noticeOnclick reads back.
     */
    private List<NoticeInfo> list;

    private HomeLikeGvAdapter likeGvAdapter;
    private ShoppLikeGvAdapter slikeGvAdapter;
    private HomeGoodGvAdapter goodGvAdapter;
    private ShoppNewGvAdapter newGvAdapter;
    private FloorAdapter floorAdapter;
    private String goodtype = "1";
    private String liiktype = "2";

    /**
     * Reassigned for every notice page built, so after a rebuild they refer to the last page only.
     */
    private TextView one_tv, two_tv;

    /**
     * Shared by the unread, profile, parameter, eligibility, decode and authentication loaders;
     * created in onCreateView before any of them can run.
     */
    private MyData myData;
    private CommonJsonResult my_info;
    private CommonJsonResult infolist;
    /**
     * Last eligibility reply; read both by HOME_IS_MOTEXIU_SUCCESS and later by the pw_buys
     * confirm button.
     */
    private CommonJsonResult home_is_motexiu;
    private CommonJsonResult commodityxiukoulinjiemi;
    private CommonJsonResult authenticateduser;

    /**
     * Decoded entries from a share-code reply; only the first entry's show id and user id are used
     * or stored.
     */
    private List<MaijiaxiuJiemiInfo> koulinjiemilist;

    private CommonJsonResult havaziliao;
    private CommonJsonResult havaziliaos;

    private int i = 0;

    private FloorTypeAdapter floorTypeAdapter;

    private HomeData homeData;
    private ShoppData shoppData;
    /**
     * Host activity cast in onAttach; the promotion tile forwards its click through it.
     */
    OnFragmentInteractionListener mListener;
    //口令解密
    private CommonJsonResult maojiaxiukoulinjiemi;
    /**
     * Text after the first '?' of a scan, set in onActivityResult and jsonData; the decode
     * runnables send it and the handler saves it under cmd_id.
     */
    private String shareCode;

    /**
     * Parses decode reply content into a list of MaijiaxiuJiemiInfo through a TypeToken.
     */
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The data helpers are created before refresh() queues loaders that call them, and
        // pu/loading before any GET_INTERNET_ERROR can be handled.
        View view = inflater.inflate(R.layout.activity_home, container, false);
        homeData = new HomeData();
        shoppData = new ShoppData();
        myData = new MyData();
        initView(view);
        // loading must exist before a handled GET_INTERNET_ERROR dismisses it.
        pu = new PopupWindowUtil(getActivity());
        loading = pu.loading();
        // Loaders start now, but handler replies are processed on the thread running this method
        // only after it returns, so the popups built below are ready before any reply needs them.
        refresh();

        /* 弹出框 */
        //微信公众
        initPwGzh();

        //商家入驻
        initPwSjrz();

        //我知道了
        initPwIkonw();

        //模特秀
        initPwBuys();

        //口令解密
        initPwRefuse();

        //未登录
        initPwNologin();

        return view;
    }

    private void initView(View view) {
        // Looks up every view, sets up the two animations and the carousel, and registers this
        // fragment as click listener for all tiles; grid, scroll and refresh listeners are
        // attached inline.
        goClassify_ll = (LinearLayout) view.findViewById(R.id.home_goClassify_ll);
        search_top_ll = (LinearLayout) view.findViewById(R.id.home_search_top_ll);
        my_ll = (RelativeLayout) view.findViewById(R.id.home_my_ll);
        home_info_iv = (ImageView) view.findViewById(R.id.home_info_iv);
        home_info_ivs = (ImageView) view.findViewById(R.id.home_info_ivs);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlayout);
        swiperefreshlayout.setColorSchemeResources(R.color.common_tone);
        home_scrollview = (ObservableScrollView) view.findViewById(R.id.home_scrollview);
        scrollview_iv = (ImageView) view.findViewById(R.id.home_scrollview_iv);
        // The back-to-top button starts hidden and is shown by the scroll listener once the view
        // leaves the top.
        scrollview_iv.setVisibility(View.GONE);
        home_index_icv = (ImageCycleView) view.findViewById(R.id.home_index_icv);
        // The carousel switches images by itself; startImageCycle is called again after each
        // banner load.
        home_index_icv.setAuto(true);
        home_search_lls = (LinearLayout) view.findViewById(R.id.home_search_lls);
        search_ll = (LinearLayout) view.findViewById(R.id.home_search_ll);
        order_ll = (LinearLayout) view.findViewById(R.id.home_order_ll);
        goods_ll = (LinearLayout) view.findViewById(R.id.home_goods_ll);
        shangjiaruzhu_ll = (LinearLayout) view.findViewById(R.id.home_shangjiaruzhu_ll);
        home_mjx = (LinearLayout) view.findViewById(R.id.home_mjx_ll);
        search_mjx_ll = (LinearLayout) view.findViewById(R.id.home_search_mjx_ll);
        maijiaxiu_mjx_ll = (LinearLayout) view.findViewById(R.id.home_maijiaxiu_mjx_ll);
        maijiaxiu_mjx_iv = (ImageView) view.findViewById(R.id.home_maijiaxiu_mjx_iv);
        shipinxiu_mjx_ll = (LinearLayout) view.findViewById(R.id.home_shipinxiu_mjx_ll);
        order_mjx_ll = (LinearLayout) view.findViewById(R.id.home_order_mjx_ll);
        tuiguangyoujiang_mjx_ll = (LinearLayout) view.findViewById(R.id.home_tuiguangyoujiang_mjx_ll);
        goods_mjx_ll = (LinearLayout) view.findViewById(R.id.home_goods_mjx_ll);
        shangjiaruzhu_ll_mjx = (LinearLayout) view.findViewById(R.id.home_shangjiaruzhu_ll_mjx);
        lianxikefu_mjx_ll = (LinearLayout) view.findViewById(R.id.home_lianxikefu_mjx_ll);
        new_iv = (ImageView) view.findViewById(R.id.home_new_iv);
        home_new_vf = (ViewFlipper) view.findViewById(R.id.home_new_vf);
        move_ll = (LinearLayout) view.findViewById(R.id.home_good_move_ll);
        good_rl = (RelativeLayout) view.findViewById(R.id.home_good_rl);
        good_gv = (MyGridView) view.findViewById(R.id.home_good_gv);
        hot_move_ll = (LinearLayout) view.findViewById(R.id.home_hot_move_ll);
        hot_gv = (MyGridView) view.findViewById(R.id.home_hot_gv);
        like_gv = (MyGridView) view.findViewById(R.id.home_like_gv);
        floor_lv = (MyListView) view.findViewById(R.id.home_floor_lv);
        floor_rv = (RecyclerView) view.findViewById(R.id.home_floor_rv);
        // Lets the floor RecyclerView lay out inside the outer scroll view without its own
        // scrolling, so the page scrolls as one.
        floor_rv.setNestedScrollingEnabled(false);
        home_attention_ll = (LinearLayout) view.findViewById(R.id.home_attention_ll);
        home_attention_tv = (TextView) view.findViewById(R.id.home_attention_tv);
        home_attention_iv = (ImageView) view.findViewById(R.id.home_attention_iv);
        myAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_animation);
        // Starts the alpha animation on the attention bar; tapping its close icon hides the whole
        // bar.
        home_attention_ll.startAnimation(myAnimation);

        // Moves the icon 10 pixels down and back, each leg 500 ms; INFINITE with REVERSE makes it
        // bob without end.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 10);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        maijiaxiu_mjx_iv.setAnimation(animation);
        animation.start();

        ScreenUtils.setView(home_index_icv, getActivity(), 2);

        // Keeps the grids from taking focus, so they do not pull the scroll position to themselves
        // when filled.
        good_gv.setFocusable(false);
        like_gv.setFocusable(false);

        goClassify_ll.setOnClickListener(this);
        search_top_ll.setOnClickListener(this);
        my_ll.setOnClickListener(this);
        search_ll.setOnClickListener(this);
        order_ll.setOnClickListener(this);
        goods_ll.setOnClickListener(this);
        shangjiaruzhu_ll.setOnClickListener(this);
        new_iv.setOnClickListener(this);
        move_ll.setOnClickListener(this);
        good_rl.setOnClickListener(this);
        scrollview_iv.setOnClickListener(this);
        home_new_vf.setOnClickListener(this);
        home_attention_tv.setOnClickListener(this);
        home_attention_iv.setOnClickListener(this);

        search_mjx_ll.setOnClickListener(this);
        maijiaxiu_mjx_ll.setOnClickListener(this);
        shipinxiu_mjx_ll.setOnClickListener(this);
        order_mjx_ll.setOnClickListener(this);
        tuiguangyoujiang_mjx_ll.setOnClickListener(this);
        goods_mjx_ll.setOnClickListener(this);
        shangjiaruzhu_ll_mjx.setOnClickListener(this);
        lianxikefu_mjx_ll.setOnClickListener(this);
        good_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps into list_new because good_gv's adapter was filled from that list;
                // the pkid extra is passed as a string.
                Intent intent = new Intent(getActivity(), ShoppDetailsActivity.class);
                intent.putExtra("pkid", "" + list_new.get(position).getPkid());
                startActivity(intent);
            }
        });
        like_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup for like_gv, reading list_like1 by position.
                Intent intent = new Intent(getActivity(), ShoppDetailsActivity.class);
                intent.putExtra("pkid", "" + list_like1.get(position).getPkid());
                startActivity(intent);
            }
        });
        home_scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any offset above the top shows the back-to-top button; returning to y = 0 hides
                // it.
                if (y > 0) {
                    scrollview_iv.setVisibility(View.VISIBLE);
                } else {
                    scrollview_iv.setVisibility(View.GONE);
                }
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lock is the listener object, and isRefresh blocks a second refresh until a
                // handled message clears it; e.g. two quick pulls start one refresh().
                synchronized (this) {
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fires when the host shows or hides this fragment; on becoming visible with a token, the
        // unread badge is reloaded.
        super.onHiddenChanged(hidden);
        // 在最前端显示
        if (!hidden) {
            //刷新我的信息
            if (GlobalParams.TOKEN != null) {
                new Thread(getMyInfoRunnable).start();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context fails at once
        // with a RuntimeException, so mListener is never null after this.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        // Reloads the unread count each time the fragment resumes while logged in; without a token
        // the badge keeps its current state.
        super.onResume();

        //刷新我的信息
        if (GlobalParams.TOKEN != null) {
            new Thread(getMyInfoRunnable).start();
        }

    }


    private void refresh() {
        // A new pool per refresh; the loaders run in parallel and post their replies in any order,
        // each to its own handler case.
        cachedThreadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        //获取广告图片
        cachedThreadPool.execute(getAdvertisingRunnable);
        //获取首页商品列表-好货
        cachedThreadPool.execute(getCommodityInfoGoodRunnable);
        //获取首页商品列表-喜欢
        cachedThreadPool.execute(getCommodityInfoLikeRunnable);
        //获取官方公告
        cachedThreadPool.execute(getNoticeInfoRunnable);
        //获取楼层
        cachedThreadPool.execute(getFloorRunnable);

        //获取系统参数
        cachedThreadPool.execute(getSystemParameterRunnable);
        // shutdown stops new submissions but lets the six queued loaders finish; the next refresh
        // creates a fresh pool instead of reusing this one.
        cachedThreadPool.shutdown();

        //刷新我的信息
        if (GlobalParams.TOKEN != null) {
            // The unread-message loader runs on its own thread, outside the pool, so
            // getActiveCount does not count it.
            new Thread(getMyInfoRunnable).start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the scanner for a result; the scanned text comes back in onActivityResult under
        // REQUEST_CODE_SCAN.
        if (id == R.id.home_goClassify_ll) {//扫描
            Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent1, REQUEST_CODE_SCAN);
        } else if (id == R.id.home_search_top_ll) {//搜索
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("key", "");
            startActivity(intent);
        } else if (id == R.id.home_my_ll) {//个人中心
            // Without a token the personal center tile opens login instead.
            if (GlobalParams.TOKEN == null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), MyInfoCenterActivity.class));
            }
        } else if (id == R.id.home_search_ll) {//搜索
            Intent intent = new Intent(getActivity(), ListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.home_order_ll) {//订单中心

            startActivity(new Intent(getActivity(), ShoppListActivity.class));
        } else if (id == R.id.home_goods_ll) {//秀居私塾
            startActivity(new Intent(getActivity(), HelpCenterActivity.class));
        } else if (id == R.id.home_shangjiaruzhu_ll) {//商家入驻
            // Popups open centered over the whole window; the view passed in only supplies the
            // window token.
            pw_sjrz.showAtLocation(v, Gravity.CENTER, -1, -1);
        } else if (id == R.id.home_new_iv) {//官方公告
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else if (id == R.id.home_good_move_ll || id == R.id.home_good_rl) {//精品推荐

            Intent intent2 = new Intent(getActivity(), ShoppListActivity.class);
            intent2.putExtra("order", "3");
            intent2.putExtra("type", 3);
            startActivity(intent2);

        } else if (id == R.id.home_scrollview_iv) {//置顶
            home_scrollview.scrollTo(0, 0);
        } else if (id == R.id.home_attention_tv) {//微信公众织
            pw_gzh.showAtLocation(v, Gravity.CENTER, -1, -1);
        } else if (id == R.id.home_attention_iv) {//头部关闭
            home_attention_ll.setVisibility(View.GONE);
        } else if (id == R.id.home_search_mjx_ll) {//买家秀搜索
            // A tap rejected by NoDoubleClickUtils does nothing.
            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                // Not logged in: the shared notice popup is shown with ikonw_select 1 so its
                // button leads to login.
                if(GlobalParams.TOKEN == null){
                    ikonw_select=1;
                    ikonw_content_tv.setText("您未登陆账号，请先登陆账号！");
                    pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                }else {
                    //判断是否已实名认证，通过才能进入
                    pu.OpenNewPopWindow(loading, search_mjx_ll);
                    new Thread(AuthenticateduserRunnable).start();
                }
            }

        } else if (id == R.id.home_maijiaxiu_mjx_ll) {//买家秀
            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                // SystemDeploy1 stays "" until the system-parameter reply arrives (null when it has
                // no value), so the tile shows the testing toast until the switch value "Y" is in.
                if ("Y".equals(SystemDeploy1)) {
                    Intent intent5 = new Intent(getActivity(), BuyingShowListActivity.class);
                    intent5.putExtra("key", "");
                    intent5.putExtra("name", "买家秀");
                    startActivity(intent5);
                } else {
                    ToastUtil.showToast(getActivity(), "功能测试中，关注公众号‘示例商城’留意开放时间！");
                }
            }
        } else if (id == R.id.home_shipinxiu_mjx_ll) {//视频秀
            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                // The video-show tile needs a token; without one it opens login directly.
                if (GlobalParams.TOKEN == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The loading popup stays open until HOME_IS_MOTEXIU_SUCCESS or FALL dismisses
                    // it.
                    pu.OpenNewPopWindow(loading, shipinxiu_mjx_ll);
                    new Thread(homeisMotexiuRunnable).start();
                }

            }
        } else if (id == R.id.home_order_mjx_ll) {//订单中心
            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                startActivity(new Intent(getActivity(), ShoppListActivity.class));
            }
        } else if (id == R.id.home_tuiguangyoujiang_mjx_ll) {//推广有奖
            // The host activity decides what the promotion tile does; the fragment only passes the
            // fixed tag.
            mListener.onItemClick("tuiguangyoujiang");
        } else if (id == R.id.home_goods_mjx_ll) {//秀居私塾

            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
            }
        } else if (id == R.id.home_shangjiaruzhu_ll_mjx) {//休闲游戏

            // This tile's id names business sign-up, but it opens the casual games activity, or
            // login when there is no token.
            if (GlobalParams.TOKEN == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), XiuxianYouxiActivity.class));
            }
        } else if (id == R.id.home_lianxikefu_mjx_ll) {//联系客服
            // The chat link opens only when the package is present; otherwise a toast asks to
            // install it. Without a configured number the chat goes to the default one.
            if (!isApkInstalled(getActivity(), "com.tencent.mobileqq")) {
                Toast.makeText(getActivity(), "请安装QQ", Toast.LENGTH_SHORT).show();
            } else if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800123456&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                startActivity(intent3);
            } else {
                String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent3);
            }
        }
    }


    /* 微信公众 */
    private void initPwGzh() {
        v_gzh = getActivity().getLayoutInflater().inflate(R.layout.pw_home_weixin_code, null, false);
        // Full-screen popup; focusable so it receives key input, and outside touches do not close
        // it, so only the close icon dismisses it.
        pw_gzh = new PopupWindow(v_gzh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_gzh.setFocusable(true);
        pw_gzh.setOutsideTouchable(false);
        pw_gzh.setBackgroundDrawable(new BitmapDrawable());

        code_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_iv);
        close_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_close_iv);
        close_iv.setOnClickListener(gzhOnclick);
    }

    /* 商家入驻 */
    private void initPwSjrz() {
        v_sjrz = getActivity().getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_sjrz = new PopupWindow(v_sjrz, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_sjrz.setFocusable(true);
        pw_sjrz.setOutsideTouchable(false);
        pw_sjrz.setBackgroundDrawable(new BitmapDrawable());

        content_tv = (TextView) v_sjrz.findViewById(R.id.pw_iknow_content_tv);
        // The text is built once, so a QQ value set after this popup is created is not shown; a
        // null value shows the default number.
        content_tv.setText("联系企业QQ" + (GlobalParams.QQ == null ? "800123456" : GlobalParams.QQ) + "或者微信公众号示例商城");
        iknow_tv = (TextView) v_sjrz.findViewById(R.id.pw_iknow_tv);
        iknow_tv.setOnClickListener(sjrzOnclick);
    }

    /* 我知道了 */
    private void initPwIkonw() {
        v_ikonw = getActivity().getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // Same pw_iknow layout as the business popup but its own copy, so both can hold different
        // text.
        pw_ikonw = new PopupWindow(v_ikonw, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_ikonw.setFocusable(true);
        pw_ikonw.setOutsideTouchable(false);
        pw_ikonw.setBackgroundDrawable(new BitmapDrawable());

        ikonw_content_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_content_tv);
        ikonw_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_tv);
        ikonw_tv.setOnClickListener(ikonwOnclick);
    }

    /* 购买秀 */
    private void initPwBuys() {
        // The three confirm/cancel popups each inflate their own copy of the shared layout so
        // their ids resolve within their own view.
        v_buys = getActivity().getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buys = new PopupWindow(v_buys, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        pw_buys.setBackgroundDrawable(new BitmapDrawable());
        buy_contents = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancels = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirms = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        buy_cancels.setOnClickListener(pwbuyOnclicks);
        buy_confirms.setOnClickListener(pwbuyOnclicks);
    }

    /* 口令解密失败 */
    private void initPwRefuse() {
        // Only the confirm label is changed here; the message is set from the decode reply each
        // time the popup is shown.
        v_refuse = getActivity().getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Confirm leads to other buyer-show activities via pwOnclick.
        refuse_confirm.setText("查看其他活动");
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /* 未登陆 */
    private void initPwNologin() {
        v_nologin = getActivity().getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_nologin = new PopupWindow(v_nologin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_nologin.setFocusable(true);
        pw_nologin.setOutsideTouchable(false);
        pw_nologin.setBackgroundDrawable(new BitmapDrawable());
        nologin_tvs = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // Fixed text and label for the not-logged-in popup, set once.
        nologin_tvs.setText("您未登录账号，请先登录");
        nologin_cancel = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        nologin_confirm = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        nologin_confirm.setText("确定");
        nologin_cancel.setOnClickListener(nologinpwOnclick);
        nologin_confirm.setOnClickListener(nologinpwOnclick);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs each case on the handler's thread, then resets the refresh state; an exception
            // in a case is logged and also skips that reset.
            try {
                switch (msg.what) {
                    // No network: only closes the loading popup. Each loader that finds no network
                    // sends this once, so one refresh can post up to six of them.
                    case GET_INTERNET_ERROR:
                        pu.DismissPopWindow(loading);
                        break;
                    case GET_LIKE_SUCCESS://猜你喜欢数据
                        // A new adapter per load, so items from the previous round are not kept.
                        slikeGvAdapter = new ShoppLikeGvAdapter(getActivity());
                        slikeGvAdapter.addSubList(list_like1);
                        like_gv.setAdapter(slikeGvAdapter);
                        break;
                    case GET_LIKE_FALL://猜你喜欢数据
                        // On failure the grid gets an empty adapter, which clears what an earlier
                        // load showed.
                        slikeGvAdapter = new ShoppLikeGvAdapter(getActivity());
                        like_gv.setAdapter(slikeGvAdapter);
                        break;
                    case GET_NOTICE_SUCCESS://公告
                        // Page count is list.size() / 2 rounded up; e.g. 3 notices give 2 pages
                        // holding indexes 0-1 and 2.
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        // A refresh replaces the pages of the previous round.
                        home_new_vf.removeAllViews();
                        // 每页显示两条公告
                        for (int i = 0; i < (list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1); i++) {
                            // Each page is a fresh view with two title slots; tags store the list
                            // index for noticeOnclick.
                            View view = inflater.inflate(R.layout.home_notice_one, null);
                            one_tv = (TextView) view.findViewById(R.id.home_notice_one_tv);
                            two_tv = (TextView) view.findViewById(R.id.home_notice_two_tv);

                            one_tv.setText(list.get(2 * i).getStitle());
                            one_tv.setTag(2 * i);
                            one_tv.setOnClickListener(noticeOnclick);
                            // A second title exists when size ≥ 2i + 2; with 3 notices, i = 1
                            // needs 4, so the last page's second slot keeps its layout text and
                            // gets no listener.
                            if (list.size() >= 2 * i + 2) {
                                two_tv.setText(list.get(2 * i + 1).getStitle());
                                two_tv.setTag(2 * i + 1);
                                two_tv.setOnClickListener(noticeOnclick);
                            }
                            home_new_vf.addView(view);
                        }
                        break;
                    case GET_NOTICE_FALL://公告
                        break;
                    case GET_BANNER_SUCCESS://广告资源
                        // Builds image paths in banner order so carousel position i matches
                        // list_banner entry i.
                        plist = new ArrayList<String>();
                        Log.i("list_banner", list_banner.toString());
                        for (int i = 0; i < list_banner.size(); i++) {
                            plist.add(list_banner.get(i).getBimageurl());
                        }
                        // The listener receives the tapped position and resolves the link from
                        // list_banner.
                        home_index_icv.setImageResources(plist,
                                mAdCycleViewListener);
                        home_index_icv.startImageCycle();
                        break;
                    case GET_BANNER_FALL://广告资源
                        break;
                    case GET_MYINFO_SUCCESS:
                        // msg holds the unread count as text: "3" shows the badge, "0" or "" hides
                        // it. Non-numeric text throws, the catch logs it, and the badge keeps its
                        // old state.
                        if (!my_info.getMsg().equals("") && Integer.parseInt(my_info.getMsg()) > 0) {
                            home_info_ivs.setVisibility(View.VISIBLE);
                        } else {
                            home_info_ivs.setVisibility(View.GONE);
                        }
                        break;
                    case GET_MYINFO_FALL:
                        home_info_ivs.setVisibility(View.GONE);
                        break;
                    case COMMODITY_JIEMI_SUCCESS://备品口令优惠解密
                        // With a token the reply code picks the action; without one the login
                        // popup opens first and the decoded ids are still stored.
                        if (GlobalParams.TOKEN != null) {
                            Log.i("登录", "登录");
                            switch (commodityxiukoulinjiemi.getSuccess()) {
                                case "Y":
                                    //解析成功
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    Intent intent1 = new Intent(getActivity(), CommoditydDetailsActivity.class);
                                    // Uses only the first decoded entry; an empty list throws
                                    // here, the catch logs it, and nothing is opened or stored.
                                    intent1.putExtra("pkid", koulinjiemilist.get(0).getNshow_id());
                                    getActivity().startActivity(intent1);
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                                case "D":
                                    content_tvs.setText(commodityxiukoulinjiemi.getMsg());

                                    // D and F show the server message in pw_refuse and still store
                                    // the decoded ids together with shareCode and cmd_type "1".
                                    pw_refuse.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                                case "F":
                                    content_tvs.setText(commodityxiukoulinjiemi.getMsg());
                                    pw_refuse.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                    //口令解析失败的情况下，通过防刷机制存储数据
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                                default:
                                    // Any other code only shows the server message as a toast, and
                                    // nothing is stored.
                                    ToastUtil.showToast(getActivity(), commodityxiukoulinjiemi.getMsg());
                                    break;
                            }
                        } else {
                            Log.i("没有登录", "没有登录");
                            // The login popup shows for every code; Y, D and F also store the
                            // decoded values, and any other code stores nothing.
                            pw_nologin.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                            switch (commodityxiukoulinjiemi.getSuccess()) {
                                case "Y":
                                    //解析成功
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                                case "D":
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                                case "F":
                                    //口令解析失败的情况下，通过防刷机制存储数据
                                    koulinjiemilist = gson.fromJson(commodityxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                    }.getType());
                                    //存储受限数据
                                    SPUtils.put(getActivity(), "cmd_id", shareCode);
                                    SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                    SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                    SPUtils.put(getActivity(), "cmd_type", "1");
                                    break;
                            }
                        }
                        break;
                    case COMMODITY_JIEMI_FALL://备品口令优惠解密

                        break;
                    case JIEMI_SUCCESS://买家秀口令优惠解密
                        // Same handling as the product decode, without a login check; Y opens the
                        // buyer-show detail with the show id under key "id".
                        switch (maojiaxiukoulinjiemi.getSuccess()) {
                            case "Y":
                                //解析成功
                                koulinjiemilist = gson.fromJson(maojiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                }.getType());
                                Intent intent5 = new Intent(getActivity(), MaijiaxiuCommodityDetailsActivity.class);
                                // Passes the first entry's show id under "id", whereas the product
                                // detail takes "pkid".
                                intent5.putExtra("id", koulinjiemilist.get(0).getNshow_id());
                                getActivity().startActivity(intent5);
                                //存储受限数据
                                SPUtils.put(getActivity(), "cmd_id", shareCode);
                                SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                SPUtils.put(getActivity(), "cmd_type", "1");
                                break;
                            case "D":
                                content_tvs.setText(maojiaxiukoulinjiemi.getMsg());

                                pw_refuse.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                koulinjiemilist = gson.fromJson(maojiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                }.getType());
                                //存储受限数据
                                SPUtils.put(getActivity(), "cmd_id", shareCode);
                                SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                SPUtils.put(getActivity(), "cmd_type", "1");
                                break;
                            case "F":
                                content_tvs.setText(maojiaxiukoulinjiemi.getMsg());
                                pw_refuse.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                //口令解析失败的情况下，通过防刷机制存储数据
                                koulinjiemilist = gson.fromJson(maojiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                                }.getType());
                                //存储受限数据
                                SPUtils.put(getActivity(), "cmd_id", shareCode);
                                SPUtils.put(getActivity(), "nshow_id", koulinjiemilist.get(0).getNshow_id());
                                SPUtils.put(getActivity(), "user_id", koulinjiemilist.get(0).getNuser_id());
                                SPUtils.put(getActivity(), "cmd_type", "1");
                                break;
                            default:
                                ToastUtil.showToast(getActivity(), maojiaxiukoulinjiemi.getMsg());
                                break;
                        }
                        break;
                    case JIEMI_FALL://买家秀口令优惠解密

                        break;
                    case GET_MOTEINFO_SUCCESS://模特秀资料
                        // Asks the user to complete details; confirm then acts on the current
                        // home_is_motexiu code.
                        buy_contents.setText("未补全资料，无法进入，请先补全后，再进行操作！");
                        buy_confirms.setText("立即完善");
                        pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                        break;
                    case GET_MOTEINFO_FALL://资料
                        // When the profile reply is not "Y", the model-show list opens directly.
                        Intent intent6 = new Intent(getActivity(), BuyingShowListActivity.class);
                        intent6.putExtra("key", "");
                        intent6.putExtra("name", "模特秀");
                        startActivity(intent6);
                        break;
                    case GET_FLOOR_SUCCESS://楼层
                        // A new layout manager and adapter per successful load; the list view used
                        // on failure is a separate widget.
                        floorTypeAdapter = new FloorTypeAdapter(list_floor, getActivity());
                        floor_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        floor_rv.setAdapter(floorTypeAdapter);
                        break;
                    case GET_FLOOR_FALL://楼层

                        // An empty FloorAdapter on floor_lv; floor_rv keeps whatever adapter it
                        // had.
                        floorAdapter = new FloorAdapter(getActivity());
                        floor_lv.setAdapter(floorAdapter);
                        break;
                    case GET_NEW_SUCCESS://热门推荐
                        // Fills good_gv from list_new, matching the indexes its item click uses.
                        newGvAdapter = new ShoppNewGvAdapter(getActivity());
                        newGvAdapter.addSubList(list_new);
                        good_gv.setAdapter(newGvAdapter);
                        break;
                    case GET_NEW_FALL://热门推荐
                        newGvAdapter = new ShoppNewGvAdapter(getActivity());
                        good_gv.setAdapter(newGvAdapter);
                        break;

                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // Only logs: the value was stored in SystemDeploy1 before this message was
                        // sent.
                        Log.i("买家秀开关状态为:", "" + SystemDeploy1);
                        break;

                    case GET_SYSTEMPARAMETER_FAILD:

                        break;
                    case HOME_IS_MOTEXIU_SUCCESS:
                        // Dismisses loading before branching, since every code below either shows
                        // another popup or opens an activity.
                        pu.DismissPopWindow(loading);
                        switch (home_is_motexiu.getSuccess()) {
                            case "C":
                                buy_contents.setText(home_is_motexiu.getMsg());
                                buy_confirms.setText("立即完善");
                                pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                buy_contents.setText(home_is_motexiu.getMsg());
                                buy_confirms.setText("立即认证");
                                pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                buy_contents.setText(home_is_motexiu.getMsg());
                                buy_confirms.setText("立即设置");
                                pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                break;
                            case "E":
                                buy_contents.setText(home_is_motexiu.getMsg());
                                buy_confirms.setText("立即完善");
                                pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                break;
                            case "R":
                                buy_contents.setText(home_is_motexiu.getMsg());
                                buy_confirms.setText("立即设置");
                                pw_buys.showAtLocation(v_buys, Gravity.CENTER, -1, -1);
                                break;
                            case "N":
                                // N shows the notice popup with ikonw_select 3, so confirm opens
                                // MisMotexiusActivity.
                                ikonw_select = 3;
                                ikonw_content_tv.setText(home_is_motexiu.getMsg());
                                ikonw_tv.setText("确定");
                                pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                                break;
                            default:
                                // Any code not listed, including "Y", opens the model-show list.
                                Intent intent = new Intent(getActivity(), BuyingShowListActivity.class);
                                intent.putExtra("key", "");
                                intent.putExtra("name", "模特秀");
                                startActivity(intent);
                                break;
                        }
                        break;
                    case HOME_IS_MOTEXIU_FALL:
                        pu.DismissPopWindow(loading);
                        break;

                    case HAVA_ZILIAO_SUCCESS:
                        // Y resumes the scan routing through jsonData with the stored content; N
                        // asks for profile completion; any other code does nothing.
                        if (havaziliao.getSuccess().equals("Y")) {
                            Log.i("判断是否补全淘宝号sss","判断是否补全淘宝号");
                            jsonData();
                        }
                        else if(havaziliao.getSuccess().equals("N")){
                            // Value 2 makes the notice popup's button open account security.
                            ikonw_select = 2;
                            ikonw_content_tv.setText("您账号未补全资料，请先完善账号资料！");
                            pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                        }
                        break;
                    case HAVA_ZILIAO_FALL:

                        break;


                    case HAVA_ZILIAO_SUCCESSS:
                        // Closes loading first; Y then opens ListActivity with type 1, and N shows
                        // the completion notice.
                        pu.DismissPopWindow(loading);
                        if(havaziliaos.getSuccess().equals("Y")){
                            Intent intent1 = new Intent(getActivity(), ListActivity.class);
                            intent1.putExtra("type", 1);
                            startActivity(intent1);
                        }
                        else if(havaziliaos.getSuccess().equals("N")){
                            ikonw_select = 2;
                            ikonw_content_tv.setText("您账号未补全资料，请先完善账号资料！");
                            pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                        }
                        break;
                    case HAVA_ZILIAO_FALLS:
                        pu.DismissPopWindow(loading);
                        break;
                    case AUTHENTICATED_SUCCESS:
                        // Y keeps loading open and starts the next step; N toasts and closes it;
                        // any other code leaves the popup as it is.
                        if(authenticateduser.getSuccess().equals("Y")){
                            new Thread(havaziliaoRunnableS).start();
                        }
                        else  if(authenticateduser.getSuccess().equals("N")){
                            ToastUtil.showToast(getActivity(), "修复中，无法进入！");
                            pu.DismissPopWindow(loading);
                        }
                        break;
                    case AUTHENTICATED_FALL:
                        pu.DismissPopWindow(loading);
                        break;
                    case AUTHENTICATED_SUCCESSS:
                        // The scan chain runs without a loading popup, so this case only continues
                        // or toasts.
                        if(authenticateduser.getSuccess().equals("Y")){
                            new Thread(havaziliaoRunnable).start();
                        }
                        else  if(authenticateduser.getSuccess().equals("N")){
                            ToastUtil.showToast(getActivity(), "修复中，无法进入！");
                        }

                        break;
                    case AUTHENTICATED_FALLS:

                        break;

                }
                // Both branches do the same, so the spinner stops after the first message handled,
                // not after the last loader; e.g. a fast banner reply ends it while the floors are
                // still loading.
                if (cachedThreadPool.getActiveCount() == 0) {
                    isRefresh = false;
                    swiperefreshlayout.setRefreshing(false);
                } else {
                    isRefresh = false;
                    swiperefreshlayout.setRefreshing(false);
                }
            } catch (Exception e) {
                // Covers cases that throw on a null field, a short list or a bad number; the
                // message is dropped after logging.
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };


    View.OnClickListener noticeOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both title slots read the index stored as their tag and pass the notice's id, title
            // and date to the detail screen.
            int id = v.getId();
            if (id == R.id.home_notice_one_tv) {
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                // The index is read against the current list, which a later load may have
                // replaced.
                intent.putExtra("pkid", "" + list.get((int) v.getTag()).getPkid());
                intent.putExtra("title", list.get((int) v.getTag()).getStitle());
                intent.putExtra("time", list.get((int) v.getTag()).getDcreatedate());
                startActivity(intent);
            } else if (id == R.id.home_notice_two_tv) {
                Intent intent1 = new Intent(getActivity(), NoticeDetailsActivity.class);
                intent1.putExtra("pkid", "" + list.get((int) v.getTag()).getPkid());
                intent1.putExtra("title", list.get((int) v.getTag()).getStitle());
                intent1.putExtra("time", list.get((int) v.getTag()).getDcreatedate());
                startActivity(intent1);
            }
        }
    };

    /**
     * 广告轮播器
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(String img_url, int position, View imageView) {
            // burl is either a web address, which is opened in a browser, or "kind|id" for an
            // in-app target. For example, "公告|12" opens notice 12, while an id of "0" opens the
            // list for that kind. The http test and the kind tests are separate ifs, and a known
            // kind needs an id after the '|'. A reload that left no banner, or a banner without a
            // link, opens nothing.
            if (list_banner == null || position >= list_banner.size() || list_banner.get(position).getBurl() == null) {
                return;
            }
            // Split on the literal '|' (escaped, since split takes a regex); a link with no '|'
            // gives one element, which matches none of the kinds below.
            String b_url[] = list_banner.get(position).getBurl().split("\\|");
            if (list_banner.get(position).getBurl().indexOf("http") != -1) {

                Intent web = new Intent();
                web.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(list_banner.get(position).getBurl());
                web.setData(content_url);
                startActivity(web);
            }
            if (b_url[0].equals("帮助")) {
                if (b_url[1].equals("0")) {
                    Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HelpCenterDetailsActivity.class);
                    intent.putExtra("pkid", b_url[1]);
                    startActivity(intent);
                }
            }
            if (b_url[0].equals("公告")) {
                if (b_url[1].equals("0")) {
                    Intent intent = new Intent(getActivity(), NoticeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                    intent.putExtra("pkid", b_url[1]);
                    // Banner links carry only an id, so title and time are sent empty.
                    intent.putExtra("title", "");
                    intent.putExtra("time", "");
                    startActivity(intent);
                }
            }
            if (b_url[0].equals("买家秀")) {
                if (b_url[1].equals("0")) {
                    Intent intent1 = new Intent(getActivity(), BuyingShowListActivity.class);
                    intent1.putExtra("key", "");
                    intent1.putExtra("name", "买家秀");
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getActivity(), MaijiaxiuCommodityDetailsActivity.class);
                    intent2.putExtra("id", b_url[1]);
                    startActivity(intent2);
                }
            }
            if (b_url[0].equals("免单")) {
                if (b_url[1].equals("0")) {
                    Intent intent1 = new Intent(getActivity(), ListActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getActivity(), CommoditydDetailsActivity.class);
                    intent2.putExtra("pkid", b_url[1]);
                    intent2.putExtra("isShow", false);
                    startActivity(intent2);
                }
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // The banner stores only the part after Urls.PICTURE_URL; the full address is built
            // here for the image loader.
            LoadImageUtils.loadImage(getActivity(), Urls.PICTURE_URL + imageURL, imageView);
        }

    };

    /**
     * 获取广告图片
     */
    Runnable getAdvertisingRunnable = new Runnable() {
        // 在run方法中执行一个后台操作
        public void run() {
            // Every loader follows this shape. No network sends GET_INTERNET_ERROR, which only
            // ends the spinner and closes the loading popup. A null or empty reply, or any
            // exception, sends the FALL code, and only a non-empty list sends SUCCESS. The field
            // is written before the message so the handler can read it.
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Stored before the message is sent so the handler reads this round's list;
                    // after an exception the previous list stays.
                    list_banner = homeData.getHomeBannerInfo();
                    if (list_banner == null || list_banner.isEmpty()) {
                        handler.sendEmptyMessage(GET_BANNER_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_BANNER_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取获取首页广告图", e.toString());
                handler.sendEmptyMessage(GET_BANNER_FALL);
            }
        }
    };

    /**
     * 获取商品
     */
    Runnable getCommodityInfoGoodRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Writes list_new; the SUCCESS case and good_gv clicks both read it.
                    list_new = shoppData.getShoppRecommend("", "", "3", 1, 6);
                    if (list_new == null || list_new.isEmpty()) {
                        handler.sendEmptyMessage(GET_NEW_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_NEW_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取首页商品列表(好货)", e.toString());
                handler.sendEmptyMessage(GET_NEW_FALL);
            }
        }
    };

    /**
     * 获取商品
     */
    Runnable getCommodityInfoLikeRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Same as the product loader but for list_like1 through getShoppRecommendS.
                    list_like1 = shoppData.getShoppRecommendS("", "", "4", 1, 8);
                    if (list_like1 == null || list_like1.isEmpty()) {
                        handler.sendEmptyMessage(GET_LIKE_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_LIKE_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取首页商品列表(猜你喜欢)", e.toString());
                handler.sendEmptyMessage(GET_LIKE_FALL);
            }
        }
    };
    /**
     * 获取楼层
     */
    Runnable getFloorRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // A failed or empty floor reply posts FALL, which fills the list view with an
                    // empty adapter instead.
                    list_floor = shoppData.getFloor();
                    if (list_floor == null || list_floor.isEmpty()) {
                        handler.sendEmptyMessage(GET_FLOOR_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_FLOOR_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取楼层", e.toString());
                handler.sendEmptyMessage(GET_FLOOR_FALL);
            }
        }
    };

    /**
     * 获取最新数据公告
     */
    Runnable getNoticeInfoRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Replaces list before posting, so pages built earlier and their tags refer to
                    // the new list.
                    list = homeData.getoticeInfo(1, 4);
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(GET_NOTICE_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_NOTICE_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                handler.sendEmptyMessage(GET_NOTICE_FALL);
            }
        }
    };

    /**
     * 获取个人最新的未读消息
     */

    Runnable getMyInfoRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Any non-null reply counts as success; the unread count itself is judged in
                    // the handler.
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
    /**
     * 判断当前账号是否有淘宝补全资料
     */

    Runnable havaziliaoRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Used by the scan chain; only a null reply or an exception counts as failure,
                    // while the Y/N test is done in the handler.
                    havaziliao = myData.havaziliao();
                    if (havaziliao != null) {
                        handler.sendEmptyMessage(HAVA_ZILIAO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HAVA_ZILIAO_FALL);
                    }

                }
            } catch (Exception e) {
                Log.v(" 判断当前账号是否有淘宝补全资料", e.toString());
                handler.sendEmptyMessage(HAVA_ZILIAO_FALL);
            }
        }
    };
    /**
     * 判断当前账号是否有淘宝补全资料
     */

    Runnable havaziliaoRunnableS = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Same request as havaziliaoRunnable, but stored in havaziliaos and posted
                    // with the search chain's codes.
                    havaziliaos = myData.havaziliao();
                    if (havaziliaos != null) {
                        handler.sendEmptyMessage(HAVA_ZILIAO_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(HAVA_ZILIAO_FALLS);
                    }

                }
            } catch (Exception e) {
                Log.v(" 判断当前账号是否有淘宝补全资料", e.toString());
                handler.sendEmptyMessage(HAVA_ZILIAO_FALLS);
            }
        }
    };
    /**
     * 获取系统参数
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Stores the switch value under key SHOW_BUYER_OPEN; a null result later keeps
                    // the buyer-show tile closed because it is not equal to "Y".
                    SystemDeploy1 = myData.getSystemDeploy1("SHOW_BUYER_OPEN");
                    // The test is on myData, set in onCreateView, so any returned value sends
                    // SUCCESS; only an exception sends FAILD.
                    if (myData != null) {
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
    /**
     * 获取模特秀资料
     */
    Runnable getziliaoRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    infolist = myData.getMotexiuInfoLists();
                    // Y means details are missing and prompts completion; any other reply, or
                    // none, opens the model-show list.
                    if (infolist != null && infolist.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALL);
                    }

                }
            } catch (Exception e) {
                Log.v(" 获取模特秀资料", e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALL);
            }
        }
    };
    /**
     * 判断是否能进入首页模特秀
     */
    Runnable homeisMotexiuRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Any non-null reply goes to the handler, which branches on its code.
                    home_is_motexiu = myData.homeisMotexiu();
                    if (home_is_motexiu != null) {
                        handler.sendEmptyMessage(HOME_IS_MOTEXIU_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HOME_IS_MOTEXIU_FALL);
                    }

                }
            } catch (Exception e) {
                Log.v("判断是否能进入首页模特秀", e.toString());
                handler.sendEmptyMessage(HOME_IS_MOTEXIU_FALL);
            }
        }
    };
    /*
    * 买家秀备品口令解密
     */
    Runnable jiemiRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // shareCode must already hold the share code. jsonData sets it just before this
                    // thread starts.
                    maojiaxiukoulinjiemi = myData.maijiaxiuKoulinJiemi(shareCode);
                    if (maojiaxiukoulinjiemi != null) {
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
    /*
    *备品口令优惠解密
     */
    Runnable ComdityjiemiRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    Log.i("shareCode",shareCode);
                    // Sends the current shareCode; a newer scan can change it before the handler
                    // stores it.
                    commodityxiukoulinjiemi = myData.commodityKoulinJiemi(shareCode);
                    if (commodityxiukoulinjiemi != null) {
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

    /*
*实名认证
 */
    Runnable AuthenticateduserRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Writes the shared authenticateduser field, which the scan chain's loader
                    // also writes.
                    authenticateduser = myData.Authenticateduser();
                    if (authenticateduser != null) {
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
    /*
*实名认证
 */
    Runnable AuthenticateduserRunnableS = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(GET_INTERNET_ERROR);
                } else {
                    // Same request as AuthenticateduserRunnable but posts the scan chain's codes,
                    // so the handler continues with havaziliaoRunnable.
                    authenticateduser = myData.Authenticateduser();
                    if (authenticateduser != null) {
                        handler.sendEmptyMessage(AUTHENTICATED_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(AUTHENTICATED_FALLS);
                    }

                }
            } catch (Exception e) {
                Log.v(" 实名认证", e.toString());
                handler.sendEmptyMessage(AUTHENTICATED_FALLS);
            }
        }
    };


    //查询应用是否安装

    public final static boolean isApkInstalled(Context context, String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package; the flag
            // also matches packages removed with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //扫描二维码返回

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the scan request are handled; a cancelled scan or one without data
        // returns quietly.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The scanner returns its text under key "codedContent"; it is kept in content for
                // jsonData.
                content = data.getStringExtra("codedContent");
                Log.i("扫描结果为:", content);

                try {
                    // Without a token the text is routed at once; with one, codes without '$' go
                    // through authentication and profile checks before routing.
                    if (GlobalParams.TOKEN == null) {
                        jsonData();
                    } else {
                        Log.i("有登录:","有登录");
                        if (content.contains("?")) {
                            String prefix = content.substring(0, content.indexOf("?"));
                            // Takes everything after the first '?'; e.g. "a?b$c" gives prefix "a"
                            // and code "b$c", which goes to the buyer-show decode.
                            String code = content.substring(prefix.length() + 1, content.length());
                            shareCode = code;
                            if (code!=null){
                            // A '$' code skips the checks and is routed straight away; any other
                            // code first starts the authentication chain, which later calls
                            // jsonData.
                            if (code.contains("$")) {
                                jsonData();
                            }
                            else {
                                new Thread(AuthenticateduserRunnableS).start();
                            }
                            }

                        } else if (content.contains(".shop.example/r/")) {
                            ToastUtil.showToast(getActivity(), "你已经登录账号无需重新注册！");
                        } else {
                            ToastUtil.showToast(getActivity(), "该二维码非平台推广活动！");
                        }
                    }

                } catch (Exception e) {
                    // Any exception in routing is shown to the user as a toast of its message.
                    ToastUtil.showToast(getActivity(), e.getMessage());
                }
            }
        }
    }


    /**
     * Routes a scanned text by its shape. Text with '?' goes to one of the two decode requests,
     * with shareCode set to the part after it. Text matching the site pattern carries a referrer id,
     * and anything else is rejected. content may be read here after the async checks finish, so a
     * newer scan replaces what a pending chain will route.
     */
    private void jsonData() {
        if (content.contains("?")) {
            String prefix = content.substring(0, content.indexOf("?"));
            // Same split as in onActivityResult: shareCode becomes the text after the first '?',
            // and '$' picks the buyer-show decode.
            String code = content.substring(prefix.length() + 1, content.length());
            shareCode = code;
            if (shareCode!=null){
            if (shareCode.contains("$")) {//买家秀分享
                Log.i("买家秀分享的","买家秀分享的");
                new Thread(jiemiRunnable).start();
            } else {//商品秀分享
                Log.i("商品秀分享的","商品秀分享的");
                new Thread(ComdityjiemiRunnable).start();
            }
            }

        } else if (content.contains("shop.example")) {
            // The id is the last path segment up to its first '.'; e.g. text ending in
            // "/r/42.html" gives tail "42.html" and parts[0] "42".
            String prefix = content.substring(0, content.lastIndexOf("/"));
            String[] parts = content.substring(prefix.length() + 1, content.length()).split("\\.");
            if (parts[0] != null) {
                Log.i("parts",parts[0]);
                // Logged in: only a toast. Otherwise the id is stored as user_id with empty cmd_id
                // and cmd_type, then registration opens.
                if (GlobalParams.TOKEN != null) {
                    ToastUtil.showToast(getActivity(), "您已注册登录账号无需重新注册！");
                }else {
                    SPUtils.put(getActivity(), "cmd_id", "");
                    SPUtils.put(getActivity(), "user_id", parts[0]);
                    SPUtils.put(getActivity(), "cmd_type", "");
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "该二维码非平台推广活动！");
        }
    }



    /**
     * Implemented by the host activity, which onAttach checks; onItemClick gets a fixed tag, here
     * "tuiguangyoujiang" from the promotion tile.
     */
    public interface OnFragmentInteractionListener {
        public void onItemClick(String show);
    }
}
