/*
 * Runs the promotion screen: it shows either a sign-in prompt or the user's personal promotion
 * link, depending on whether GlobalParams.TOKEN is set. From here the link can be copied or shared
 * to WeChat Moments, and the user can open the record, QR-code and ranking screens. Opening the
 * record or QR-code screen requires a complete profile; if it isn't complete, a full-screen popup
 * is shown instead. Background threads fetch the rule text and the promotion config, post result
 * codes to the handler, and the handler alone changes the views. onCreateView must bind the views
 * and build the popup before isLogin or any click uses them.
 */
package com.quanolin.zuozuojie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MyAccountSecurityActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeRankingActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeRecordActivity;
import com.quanolin.zuozuojie.activity.MyToPromoteQCodeActivity;
import com.quanolin.zuozuojie.activity.RegisterActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigInfo;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.SkxDrawableHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 功能：推广
 */
@SuppressLint("HandlerLeak")
public class GeneralizeFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Result codes that the worker runnables post to the handler. Each code selects one branch of
     * handleMessage; GET_CONFIG_SUCCESS also carries the config list in msg.obj.
     */
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 3;
    private static final int GET_SYSTEMPARAMETER_FAILD = 4;
    public static final int GET_CONFIG_SUCCESS = 5;
    public static final int GET_CONFIG_FALL = 6;
    private MyData myData;
    private ImageView iv_generalize_top;
    private LinearLayout no_login_ll;
    private TextView login_tv;
    private TextView register_tv;
    private LinearLayout hava_login_ll;
    private TextView copy_text_tvs;
    private TextView copy_text_tv;
    private TextView copy_tv;
    private TextView share_tv;
    private LinearLayout share_ll;
    private LinearLayout jilu_ll;
    private ImageView jilu_iv;
    private TextView rule_tv;
    private SwipeRefreshLayout generalize_generalize_sl;
    /**
     * True while a pull-to-refresh is in flight, so repeated swipes don't start more fetch
     * threads. The handler clears it, on the main thread.
     */
    private boolean isRefresh;
    private LinearLayout generalize_ll;
    /**
     * The copy action fills these from two text views just before building the clipboard text, and
     * checks both for emptiness.
     */
    private String copyTexts = "";
    private String copyText = "";
    private LinearLayout generalize_ranking_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because initView binds views from it, and isLogin and
        // initPwBuy then use those bound views.
        View v = inflater.inflate(R.layout.activity_generalize, container, false);
        myData = new MyData();
        initView(v);
        isLogin();
        // The popup is built here, at creation, so that pw_buy already exists when a click needs
        // to show it.
        initPwBuy();
        // The config is fetched once at creation; the ranking entry keeps its layout visibility
        // until a GET_CONFIG_SUCCESS message arrives.
        new Thread(getConfigRunnable).start();
        //向微信注册app
        wxApi = WXAPIFactory.createWXAPI(getActivity(), API_AKEY);
        // The app id is registered with the same value used to create wxApi, before share() can
        // call sendReq on it.
        wxApi.registerApp(API_AKEY);
        return v;
    }

    private IWXAPI wxApi;
    /**
     * This single id is passed to both createWXAPI and registerApp.
     */
    private String API_AKEY = "YOUR_WECHAT_APP_ID";
    private View v_buy;
    private PopupWindow pw_buy;
    private TextView buy_content;
    private TextView buy_cancel;
    private TextView buy_confirm;
    /**
     * 绑定控件
     */
    private void initView(View view) {
        generalize_generalize_sl = (SwipeRefreshLayout) view.findViewById(R.id.generalize_generalize_sl);
        iv_generalize_top = (ImageView)view.findViewById(R.id.generalize_top_iv);
        ScreenUtils.setWrapImage(iv_generalize_top, getActivity(), R.drawable.generalize_top);
        generalize_ll = (LinearLayout) view.findViewById(R.id.generalize_generalize_ll);
        // The area is hidden at start, even though a click listener is attached to it further
        // down.
        generalize_ll.setVisibility(View.GONE);
        no_login_ll = (LinearLayout) view.findViewById(R.id.generalize_content_no_login_ll);
        login_tv = (TextView) view.findViewById(R.id.generalize_content_login_tv);
        register_tv = (TextView) view.findViewById(R.id.generalize_content_register_tv);
        hava_login_ll = (LinearLayout) view.findViewById(R.id.generalize_content_hava_login_ll);
        copy_text_tvs = (TextView) view.findViewById(R.id.generalize_content_copy_text_tvs);
        copy_text_tv = (TextView) view.findViewById(R.id.generalize_content_copy_text_tv);
        copy_tv = (TextView) view.findViewById(R.id.generalize_content_copy_tv);
        share_tv = (TextView) view.findViewById(R.id.generalize_content_share_tv);
        share_ll = (LinearLayout) view.findViewById(R.id.generalize_content_share_ll);
        jilu_ll = (LinearLayout) view.findViewById(R.id.generalize_content_jilu_ll);
        jilu_iv = (ImageView) view.findViewById(R.id.generalize_content_jilu_iv);
        generalize_ranking_ll = (LinearLayout)view.findViewById(R.id.generalize_ranking_ll);
        // The record icon's existing drawable is reused and tinted black with a single-colour
        // state list, so it is black in every state.
        final Drawable drawable = jilu_iv.getDrawable();
        jilu_iv.setImageDrawable(SkxDrawableHelper.tintListDrawable(drawable,
                ColorStateList.valueOf(Color.BLACK)));
        rule_tv = (TextView) view.findViewById(R.id.generalize_content_rule_tv);
        // The rule text starts from the global value; the handler sets it again from the same
        // global after each successful system-parameter fetch.
        rule_tv.setText(GlobalParams.SM_SPREAD_RULE);
        generalize_ll.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        jilu_ll.setOnClickListener(this);
        generalize_ranking_ll.setOnClickListener(this);
        generalize_generalize_sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lock and flag together let only one refresh start at a time. The flag is
                // reset only in the handler, when the parameter fetch succeeds or the network is
                // unavailable.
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
    public void onResume() {
        super.onResume();
        // The login state is checked again on every resume, so a token or profile that changed
        // while the fragment was off screen shows up without recreating the view.
        isLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isLogin();
        }
    }

    /**
     * 判断是否登录
     */
    private void isLogin() {
        // A null token means signed out: the prompt is shown and the link row is hidden.
        if (GlobalParams.TOKEN == null) {
            no_login_ll.setVisibility(View.VISIBLE);
            hava_login_ll.setVisibility(View.GONE);
        } else {
            if (GlobalParams.personInfo != null) {
                copy_text_tv.setText("http://" + GlobalParams.SYS_CPBYM + "/r/" + GlobalParams.personInfo.getPkid() + ".html");
            }
            hava_login_ll.setVisibility(View.VISIBLE);
            no_login_ll.setVisibility(View.GONE);
        }
    }

    private void refresh() {
        // Two threads run in parallel. Only the system-parameter result (or a no-network message)
        // stops the spinner, so the config fetch never ends the refresh.
        new Thread(getSystemParameterRunnable).start();
        //推广排行榜
        new Thread(getConfigRunnable).start();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.generalize_generalize_ll:
                // Signed-out users go to login. Signed-in users pass only when all three hold: the
                // pay-password field is not "N", the phone is not empty, and the first secret
                // question is not empty. If any check fails, the completion popup is shown
                // instead.
                if (GlobalParams.TOKEN == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (!GlobalParams.personInfo.getSpay_pwd().equals("N") && !GlobalParams.personInfo.getSphone().equals("") && !GlobalParams.personInfo.getNsecret_question1().equals("")) {
                        startActivity(new Intent(getActivity(), MyGeneralizeRecordActivity.class));
                    } else {
                        pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
                    }
                }

                break;
            case R.id.generalize_content_login_tv:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.generalize_content_register_tv:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.generalize_content_copy_tv:
                /*复制链接*/
                copyTexts = copy_text_tvs.getText().toString();
                copyText = copy_text_tv.getText().toString();
                if (copyText.equals("") || copyTexts.equals("")) {
                    ToastUtil.showToast(getActivity(), "该链接内容为空，复制失败");
                } else {
                    String mCopyText = copyTexts + copyText;
                    ClipeBoardUtil.setClipeBoardContent(getActivity(), mCopyText);
                    Log.i("复制内容:", mCopyText);
                    ToastUtil.showToast(getActivity(), "复制推广链接成功");
                }
                break;
            case R.id.generalize_content_share_tv:

                // Sharing is attempted only when the WeChat package is installed. The server
                // report thread starts right after sendReq, without waiting for the user to finish
                // sharing.
                if (isWeixinAvilible(getActivity())) {
                    share();
                    new Thread(getBackCardNumberRunnable).start();
                } else {
                    Toast.makeText(getActivity(), "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.generalize_content_share_ll:
                if (GlobalParams.TOKEN == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // This uses the same three-field profile check as the record entry, but
                    // success opens the QR-code screen.
                    if (!GlobalParams.personInfo.getSpay_pwd().equals("N") && !GlobalParams.personInfo.getSphone().equals("") && !GlobalParams.personInfo.getNsecret_question1().equals("")) {
                        startActivity(new Intent(getActivity(), MyToPromoteQCodeActivity.class));
                    } else {
                        pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
                    }
                }
                break;
            case R.id.generalize_content_jilu_ll:
                if (GlobalParams.TOKEN == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // This has the same gate and destination as the generalize_generalize_ll case.
                    if (!GlobalParams.personInfo.getSpay_pwd().equals("N") && !GlobalParams.personInfo.getSphone().equals("") && !GlobalParams.personInfo.getNsecret_question1().equals("")) {
                        startActivity(new Intent(getActivity(), MyGeneralizeRecordActivity.class));
                    } else {
                        pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
                    }
                }
                break;
            case R.id.generalize_ranking_ll:
                // Unlike the other entries, the ranking screen opens without checking login or
                // profile completeness.
                startActivity(new Intent(getActivity(), MyGeneralizeRankingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化补全资料提示PopWindow
     */
    private void initPwBuy() {
        v_buy = getActivity().getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // The popup fills the screen in both directions and takes focus. Touches outside it don't
        // dismiss it, so only its two buttons close it.
        pw_buy = new PopupWindow(v_buy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        pw_buy.setBackgroundDrawable(new BitmapDrawable());
        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        // The confirm button's label is replaced here; the cancel button keeps whatever text the
        // layout gives it.
        buy_content.setText("未补全资料，无法进入，请先补全后，再进行操作！");
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_confirm.setText("立即完善");
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }

    /**
     * This one listener serves both popup buttons. Cancel just closes the popup; confirm opens the
     * account security screen first and then closes it.
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    // Clicks from any other view id fall through the switch and do nothing.
                    pw_buy.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    startActivity(new Intent(getActivity(), MyAccountSecurityActivity.class));
                    pw_buy.dismiss();
                    break;
            }
        }
    };

    /**
     * Created on the main thread, so it runs there. Worker threads only post codes, and all view
     * changes happen here. Exceptions are logged and not rethrown. Codes 101 and 102 have no case,
     * so they take the default branch and change nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_SYSTEMPARAMETER_SUCCESS:

                        // isRefresh is cleared here, when the system parameters arrive, and on 100
                        // (no network). Until then, further swipes do not start another refresh.
                        generalize_generalize_sl.setRefreshing(false);
                        isRefresh = false;
                        rule_tv.setText(GlobalParams.SM_SPREAD_RULE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        generalize_generalize_sl.setRefreshing(false);
                        isRefresh = false;
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        break;
                    case GET_CONFIG_SUCCESS:
                        // Only the first config entry decides the ranking entry. "Y" shows it; any
                        // other value hides it. The list is the one the config worker thread
                        // attached to this message.
                        List<MyGeneralizeConfigInfo> config = (List<MyGeneralizeConfigInfo>) msg.obj;
                        if (config.get(0).getSext4().equals("Y")) {
                            generalize_ranking_ll.setVisibility(View.VISIBLE);
                        } else {
                            generalize_ranking_ll.setVisibility(View.GONE);
                        }
                        break;
                    case GET_CONFIG_FALL:
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any error thrown while updating views, such as an empty or wrongly typed
                // msg.obj, is logged here and dropped.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    /**
     * 分享朋友圈后通知服务端
     */
    Runnable getBackCardNumberRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The network check runs before the server call, so an offline share posts the
                // same no-network code as a refresh. That message also resets the spinner and
                // isRefresh.
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The boolean result from shareWeixin picks the success or failure code.
                    // Neither code changes any view here.
                    boolean reported = myData.shareWeixin();
                    if (reported) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("分享朋友圈", e.toString());
                // Exceptions are logged and reported as a failed request rather than propagated
                // out of the thread.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * 获取系统参数
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The request uses the key "SM_SPREAD_RULE". The handler then reads
                    // GlobalParams.SM_SPREAD_RULE and does not use any return value from this
                    // call.
                    String sparamtype = "SM_SPREAD_RULE";
                    myData.getSystemDeployNew(sparamtype);
                    // This tests the field myData, not a result of getSystemDeployNew.
                    if (myData != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                // The failure code has an empty branch in the handler, so on an exception the view
                // and refresh flag stay as they are.
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };
    /*获取推广配置列表，最终判断是否有排行榜*/
    Runnable getConfigRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no network, this posts the same code as the parameter fetch. If both run
                // during a refresh, the refresh state is cleared twice, which has no further
                // effect.
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    List<MyGeneralizeConfigInfo> result = myData.getPromoteRankingConfiguration();
                    // A null or empty list is turned into the failure code, so the success branch
                    // always receives at least one element for get(0).
                    if (result == null || result.isEmpty()) {
                        handler.sendEmptyMessage(GET_CONFIG_FALL);
                    } else {
                        // obtainMessage attaches the list as msg.obj, and the handler casts it
                        // back to a config list.
                        handler.obtainMessage(GET_CONFIG_SUCCESS, result).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("获取推广排行配置", e.toString());
                handler.sendEmptyMessage(GET_CONFIG_FALL);
            }
        }
    };

    private void share() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared URL uses a fixed host plus the user's pkid. The copied link instead uses
        // GlobalParams.SYS_CPBYM as its host, so the two links can differ.
        webpage.webpageUrl = "http://m.shop.example/r/" + GlobalParams.personInfo.getPkid() + ".html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "参加【示例商城】试用活动，写心得领取奖励！标题";
        // The thumbnail is decoded from a bundled drawable on each share, and setThumbImage stores
        // it on the message.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_zuozuojie);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag; two shares
        // started in the same millisecond would get the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneTimeline sends the request to Moments rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 检测微信是否存在
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop returns true at the first package
        // named "com.tencent.mm", and returns false if the list is null or has no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
