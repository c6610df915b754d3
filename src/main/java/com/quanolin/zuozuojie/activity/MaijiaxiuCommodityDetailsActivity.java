/*
 * Shows one trial activity's detail screen and takes the user through applying for it. onCreate
 * starts worker threads for the details, a suggestion grid and a report status. Each worker stores
 * its result in a field and posts a message; the main-thread handler then fills views or opens a
 * popup from that field. Applying runs from the buy button through an optional notice, apply(), an
 * eligibility check, an optional account picker and an order request, and each server code picks
 * the next popup or screen. A page in the embedded WebView reports its height through a JavaScript
 * bridge, and the scroll listener uses that height to choose which section tab to highlight.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommodityDetailsTaobaoGvAdapter;
import com.quanolin.zuozuojie.adapter.CommonPinterestAdapter;
import com.quanolin.zuozuojie.adapter.MaijiaxiuCommodityDetailsGvAdapter;
import com.quanolin.zuozuojie.adapter.MaijiaxiuCommodityDetailsLikeGvAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuCommodityDetailsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuGuessyouLikeInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CenterAlignImageSpan;
import com.quanolin.zuozuojie.view.ImageCycleView1;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.MyScrollView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the views wired in initView share the single onClick switch
 * below. The popups use their own listener fields instead, so their button ids never reach that
 * switch.
 */
public class MaijiaxiuCommodityDetailsActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private LinearLayout baby_ll;
    private TextView baby_tv;
    private LinearLayout novice_ll;
    private TextView novice_tv;
    private LinearLayout baby_main_ll;
    private LinearLayout novice_main_ll;
    private ImageCycleView1 viewpager;
    /**
     * Text views of the page and of the inflated popups. The popup ones (buy_content and its
     * siblings, buy_contentss and its siblings, contents_tv, iknows_tv, success_content,
     * success_ok) are null until the initPw methods run in onCreate.
     */
    private TextView title_tv, chance_tv, chance_tvs, apply_tv, winning_tv, remaining_tv, juan_tv,
            baby_main_tv1, baby_main_tv2, baby_main_tv3, baby_main_tv4,
            baby_main_tv5, baby_main_tv5s, baby_main_tv6, baby_main_tv7, baby_main_tv8,
            baby_main_tv9, baby_main_tv9s, baby_main_tv10s, applyliucheng_tv1, applyliucheng_tv2,
            remind_tv, requirements_tv, return_address_tv, return_address_tvs, payment_amount_tv, jiangli_amount_tv, winning_tvs, the_amount_tv, margin_tv, margin_tvs, margin_rule_tv,
            xuyaotuihuo_tv, xuyaotuihuo_tvs, kouchu_tv, buy_content, buy_contentss, buy_cancel, buy_cancelss, buy_confirm, buy_confirmss, contents_tv, report_tv, report_tvs,
            tv1, tv2, tv3, tv4, tv5, shendujiangli_tv, buy_tv, success_content, success_ok, iknows_tv;
    private ImageView picture_iv;
    private LinearLayout huabei_ll, qianbao_ll, shipin_ll, juan_ll, margin_ll, xuyaotuihuo_ll, kouchu_ll, tixian_ll, baby_main_tv7ll, baby_main_tv8ll, baby_main_tv9ll, baby_main_tv10ll,
            xuyaotuihuo_lls, applyliucheng_ll, evaluation_ll, requirements_ll, ll1, ll2, ll3, ll4, ll5, isevaluation_ll, top_ll, home_ll, service_ll, share_ll, buy_ll, popupwindow_shop_ll, jiangli_amount_ll, shendujiangli_ll,
            report_ll, image_text_ll;
    private TextView picture_number1_tv, picture_number2_tv, evaluation_tv, evaluation_looktv;
    private CommonPinterestAdapter evaluationlvAdapter;
    private FrameLayout details_rl;
    /**
     * pw_buy answers the eligibility check and the missing-account case, pw_buyss answers the
     * order request, pw_buys carries one-button notices, pw_success shows the order result or the
     * parameter text, and selectPw is the account picker. window is only built by initDialog.
     */
    private PopupWindow pw_buy, pw_buys, pw_buyss, window, pw_success, selectPw;
    /**
     * Every fetch goes through this object except the system parameter, which uses myData.
     */
    private CommodityDetailsData data;
    /**
     * Written by CommodityDetailsRunnable on a worker thread and read by setData, apply, onClick
     * and several handler cases. It stays null until a details fetch returns a value, which is why
     * the buy button also waits for isSuccess to be "Y".
     */
    private MaijiaxiuCommodityDetailsInfo info = null;
    /**
     * id is the activity id taken from the launching intent. isSuccess becomes "Y" only after
     * details arrive. deep_id holds the stored user_id when id equals the stored nshow_id and is
     * empty otherwise; it is sent with the order request. nshow_id is only used for that
     * comparison.
     */
    private String id = "", isSuccess = "", deep_id = "", nshow_id = "";
    private MyScrollView scrollView;
    private HomeAdapter mAdapter;
    private RecyclerView isevaluation_lv;
    private View v_buy, v_buys, v_buyss, v_success, inflate, jiangli_amount_view, selectView;
    /**
     * plist holds the carousel image paths and pic_list the detail image paths. setData clears and
     * refills both, so a reload replaces their entries instead of appending to them.
     */
    private List<String> plist = new ArrayList<String>();
    private List<String> pic_list = new ArrayList<String>();
    /**
     * These three lists are assigned on worker threads and read by the handler only after the
     * matching success message.
     */
    private List<MaijiaxiuGuessyouLikeInfo> like_list;
    private List<CommodityDetailsTaobaoUser> taobaoList;
    private List<BuyingShowEvaluationInfo> evaluation_list;
    private WebView wb;
    private Animation myAnimation;
    private int[] location;
    /**
     * pic_url is the page URL loaded into the WebView and must be set before initView runs.
     * childMsg is the text of the SHOW_SM_CHILD_ADD_ORDER parameter; it is null until fetched and
     * is shown in pw_success.
     */
    private String pic_url = "", childMsg = null;
    private MyData myData;
    private GridView selectPw_user_gv;
    private TextView selectPw_confirm_tv, selectPw_tv, selectPw_tvs, selectPw_titleview_tv;
    private CheckBox selectPw_cb;
    private LinearLayout selectPw_close_ll;
    /**
     * Follows the checkbox in the account picker through its change listener, and the picker's
     * confirm button reads it before sending the order.
     */
    private boolean selectPw_isCheck = false;
    /**
     * tbname is the account name sent with the order; it is set to the first account when the
     * picker opens and to the tapped account after that. pw_successS is "NB" after a failed
     * account lookup and is cleared by the next eligibility result.
     */
    private String tbname = "", pw_successS = "";
    private Broadcas broadcastReceiver;
    /**
     * True only while pw_buys shows the return-shipping warning from onClick. In that state its
     * button continues to apply(); a refusal sets it back to false.
     */
    private boolean isGotoApply = false;
    private CommodityDetailsTaobaoGvAdapter taobaoGvAdapter;
    private MaijiaxiuCommodityDetailsGvAdapter detailsgv1Adapter;
    /**
     * measuredHeight and location hold the popup height and the share_ll screen position that
     * showUp uses to place the popup.
     */
    private int measuredHeight;
    /**
     * join_act holds the eligibility result, applyOrder the order result and report_msg the report
     * status. Each is written by a worker and read by the handler and by later clicks.
     */
    private CommonJsonResult join_act, applyOrder, report_msg;
    /**
     * Last scroll offset after the dp round trip in the scroll listener, or the value a tab click
     * sets before it scrolls.
     */
    private int ScreenStep = 0;
    private MaijiaxiuCommodityDetailsLikeGvAdapter likeGvAdapter;
    private MyGridView like_gv;
    private CommonJsonResult participateOrder_result;
    /**
     * 0 until the page calls toappshow. While it is 0 the scroll listener uses fixed thresholds
     * for tabs 4 and 5; after that it uses liucheng and zhiyi.
     */
    private int mWebViewTotalHeight = 0;
    /**
     * Scroll thresholds for tabs 4 and 5. Both are derived from mWebViewTotalHeight in toappshow
     * and again when tab 4 or tab 5 is tapped.
     */
    private int liucheng = 0, zhiyi = 0;
    /**
     * 1 until an order request returns "Y", then 2. pwOnclick uses it to decide whether
     * pw_success's OK button calls apply() or refetches the details.
     */
    private int type = 1;

    /**
     * Message codes for the handler. They must stay distinct from each other and from
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, because the handler switches on them.
     * GET_LIKE_FALL and GET_EVALUATION_FAILD have no case and are dropped.
     */
    private static final int APPLY_ORDER_FALL = 19;
    private static final int APPLY_ORDER_SUCCESS = 18;
    private static final int GET_TAOBAO_USER_FALL = 17;
    private static final int GET_TAOBAO_USER_SUCCESS = 16;
    public static final int GET_EVALUATION_FAILD = 15;
    public static final int GET_EVALUATION_SUCCESS = 14;
    public static final int GET_SYSTEMPARAMETER_FAILD = 13;
    public static final int GET_SYSTEMPARAMETER_SUCCESS = 12;
    private static final int SHOW_DIALOG = 11;
    private static final int GET_REPORT_FALL = 10;
    private static final int GET_REPORT_SUCCESS = 9;
    private static final int JOIN_ACTIVITY_FALL = 8;
    private static final int JOIN_ACTIVITY_SUCCESS = 7;
    private static final int GET_LIKE_FALL = 6;
    private static final int GET_LIKE_SUCCESS = 5;
    private static final int GET_DETAILS_SUCCESS = 1;
    private static final int GET_DETAILS_FALL = 2;
    /**
     * Click handler for the account picker. Confirm sends the order only after the checkbox test
     * and a non-empty tbname; otherwise it shows a toast and leaves the picker open. Either text
     * link closes the picker and opens the agreement screen (type "3") or help page "2128".
     */
    View.OnClickListener selectPwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_select_taobao_user_close_ll:
                    selectPw.dismiss();
                    break;
                case R.id.pw_select_taobao_confirm_tv:
                    if (selectPw_isCheck) {
                          ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, "请阅读并同意《左左街用户协议》和《参加试用规则》");
                    } else if (tbname.equals("")) {
                        ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, "请选择淘宝账号");
                    } else {
                        // applyOrderRunnable reads info, deep_id and tbname on its own thread.
                        // Dismissing the picker afterwards does not stop the request.
                        new Thread(applyOrderRunnable).start();
                        selectPw.dismiss();
                    }
                    break;
                case R.id.pw_select_taobao_user_tv:
                    selectPw.dismiss();
                    Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyUsergreementActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    break;
                case R.id.pw_select_taobao_user_tvs:
                    selectPw.dismiss();
                    Intent intents = new Intent(MaijiaxiuCommodityDetailsActivity.this, HelpCenterDetailsActivity.class);
                    intents.putExtra("pkid", "2128");
                    intents.putExtra("name", "参加买家秀规则");
                    startActivity(intents);
                    break;
            }
        }
    };

    /**
     * Set as the listener of the title bar's third right icon in initView; the tapped view is
     * passed to Menu.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Menu(view);
        }
    };
    /**
     * Buttons of pw_buy. Cancel only closes it. Confirm opens the screen that deals with the
     * reported problem: binding, account security, bank card, address, or chat for "A". The popup
     * closes afterwards in every case.
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_buy.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:

                    // This routes on the code that the last eligibility check left in join_act,
                    // or as "T" when the account lookup found no bound account.
                    // Codes without a case only close the popup.
                    switch (pw_successS.equals("NB") ? "T" : join_act.getSuccess()) {
                        case "T":
                            Intent intent0 = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyBingdingTaobaoActivity.class);
                            startActivity(intent0);
                            break;
                        case "C":
                            Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyAccountSecurityActivity.class);
                            startActivity(intent);
                            break;
                        case "B":
                            Intent intent2 = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyBindinBackCardActivity.class);
                            startActivity(intent2);
                            break;
                        case "D":
                            Intent intent3 = new Intent(MaijiaxiuCommodityDetailsActivity.this, MySelectAddressActivity.class);
                            startActivity(intent3);
                            break;
                        case "A":
                            // Code "A" opens a chat intent only if isApkInstalled finds the
                            // package, and shows a toast otherwise. The uin comes from
                            // GlobalParams.QQ, or is a fixed value in the URL when that field is
                            // null or empty.
                            if (isApkInstalled(MaijiaxiuCommodityDetailsActivity.this, "com.tencent.mobileqq")) {
                                if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                                    Intent intentw = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                                    startActivity(intentw);
                                } else {
                                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                    Intent intentq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intentq);
                                }
                            } else {
                                Toast.makeText(MaijiaxiuCommodityDetailsActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    pw_buy.dismiss();
                    break;
            }
        }
    };
    /**
     * Buttons of pw_buyss, built from the same layout as pw_buy. Confirm routes on applyOrder, not
     * join_act. "W" opens the list screen with an empty key. A null applyOrder becomes "" and,
     * like "N", matches no case, so confirm only closes the popup.
     */
    View.OnClickListener pwbuyOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_buyss.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    switch (applyOrder != null ? applyOrder.getSuccess() : "") {
                        case "W":
                            Intent intentww = new Intent(MaijiaxiuCommodityDetailsActivity.this, BuyingShowListActivity.class);
                            intentww.putExtra("key","");
                            intentww.putExtra("name","买家秀");
                            startActivity(intentww);
                            break;
                        case "C":
                            Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyAccountSecurityActivity.class);
                            startActivity(intent);
                            break;
                        case "B":
                            Intent intent2 = new Intent(MaijiaxiuCommodityDetailsActivity.this, MyBindinBackCardActivity.class);
                            startActivity(intent2);
                            break;
                        case "D":
                            Intent intent3 = new Intent(MaijiaxiuCommodityDetailsActivity.this, MySelectAddressActivity.class);
                            startActivity(intent3);
                            break;
                        case "A":
                            // Same chat branch as in pwbuyOnclick: fixed uin when GlobalParams.QQ
                            // is null or empty, otherwise that value, and a toast when the package
                            // is missing.
                            if (isApkInstalled(MaijiaxiuCommodityDetailsActivity.this, "com.tencent.mobileqq")) {
                                if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                                    Intent intentw = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                                    startActivity(intentw);
                                } else {
                                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                    Intent intentq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intentq);
                                }
                            } else {
                                Toast.makeText(MaijiaxiuCommodityDetailsActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    pw_buyss.dismiss();
                    break;
            }
        }
    };
    /**
     * OK button of pw_success. Before any successful order, type is 1 and the button continues
     * with apply(); this is how the parameter notice leads into applying. After a successful
     * order, type is 2 and the button refetches the details so the buy button shows its new state.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(type == 2){
                new Thread(CommodityDetailsRunnable).start();
            }else{
                apply();
            }
            pw_success.dismiss();
        }
    };
    /**
     * The handler is created with the activity on the main thread, so every case runs there and
     * may touch views. Each worker stores its result in a field before sending the message, and
     * the case reads that field. Any exception inside a case is only logged, and the rest of that
     * case is skipped. Message 100 (no network) hides the loading view and shows a network notice;
     * SHOW_DIALOG matches no case and is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_DETAILS_SUCCESS:
                        // isSuccess is set before setData runs, so it stays "Y" even if setData
                        // throws partway and the catch below skips the rest of it.
                        isSuccess = "Y";
                        setData();
                        break;
                    case GET_DETAILS_FALL:
                        isSuccess = "";
                        break;
                    case GET_LIKE_SUCCESS:
                        // Items are appended to the adapter's list, so a second suggestion fetch
                        // would add to the grid rather than replace it.
                        likeGvAdapter.addSubList(like_list);
                        likeGvAdapter.notifyDataSetChanged();
                        break;
                    case JOIN_ACTIVITY_SUCCESS:
                        // Clears the "NB" mark of an earlier failed account lookup, so pw_buy's
                        // confirm routes on this new join_act code.
                        pw_successS = "";
                        // Codes T, C, B, D and A all reuse pw_buy and differ only in the button
                        // label; pwbuyOnclick later routes on the same code. A code without a case
                        // shows nothing and only clears pw_successS.
                        switch (join_act.getSuccess()) {
                            case "T":
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即绑定");
                                pw_buy.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            case "C":
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即完善");
                                pw_buy.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            case "A":
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("联系客服");
                                pw_buy.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            case "N":
                                isGotoApply = false;
                                contents_tv.setText(join_act.getMsg());
                                pw_buys.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                break;
                            // Eligible. When sact_verify is "B" an account must be chosen first,
                            // so the account list is fetched and GET_TAOBAO_USER_SUCCESS opens the
                            // picker. Any other value goes straight to the process screen with an
                            // empty tbname.
                            case "Y":
                                if (info.getSact_verify().equals("B")) {
                                    new Thread(getTaobaoUserRunnable).start();
                                } else {
                                    Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, MaijiaxiuApplicationProcessActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("tbname", "");
                                    startActivity(intent);
                                }
                                break;
                        }
                        break;
                    case JOIN_ACTIVITY_FALL:
                        isGotoApply = false;
                        // join_act is null when the request returned null, and after an exception
                        // it holds the previous result or null. For null a fixed network message
                        // is used.
                        contents_tv.setText(join_act != null ? join_act.getMsg() : "网络异常，请稍后重试");
                        pw_buys.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                        break;
                    case GET_REPORT_SUCCESS:
                        // "Y" and "F" both show the report entry with different labels, and
                        // onClick later routes on the same report_msg. "N" hides the entry. Any
                        // other code toasts its message and leaves visibility as it was. Every
                        // branch then hides the loader.
                        switch (report_msg.getSuccess()) {
                            case "Y":
                                report_ll.setVisibility(View.VISIBLE);
                                report_tv.setText("举报");
                                report_ll.setOnClickListener(MaijiaxiuCommodityDetailsActivity.this);
                                break;
                            case "N":
                                report_ll.setVisibility(View.GONE);
                                break;
                            case "F":
                                report_ll.setVisibility(View.VISIBLE);
                                report_tv.setText("!");
                                report_ll.setOnClickListener(MaijiaxiuCommodityDetailsActivity.this);
                                break;
                            default:
                                ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, report_msg.getMsg());
                                break;
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_REPORT_FALL:
                        report_ll.setVisibility(View.GONE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        Log.i("sss", "sss");
                        // childMsg was written by getSystemParameterRunnable before it sent this
                        // message, so it is non-null here.
                        success_content.setText(childMsg);
                        success_content.setTextColor(getResources().getColor(R.color.common_three));
                        pw_success.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, "获取参数失败");
                        break;
                    case GET_EVALUATION_SUCCESS:
                        // The header count comes from info.getComment_count(), not from the
                        // fetched list. The click listener set here replaces the activity-wide one
                        // that initView put on evaluation_looktv.
                        if (evaluation_list.size() > 0) {
                            evaluation_tv.setText("宝贝评价(" + info.getComment_count() + ")");
                            evaluation_looktv.setVisibility(View.VISIBLE);
                            isevaluation_ll.setVisibility(View.GONE);
                            isevaluation_lv.setLayoutManager(new LinearLayoutManager(MaijiaxiuCommodityDetailsActivity.this,
                                    LinearLayoutManager.VERTICAL, false));
                            evaluationlvAdapter = new CommonPinterestAdapter(MaijiaxiuCommodityDetailsActivity.this, evaluation_list);
                            isevaluation_lv.setAdapter(evaluationlvAdapter);
                            evaluation_looktv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, BuyingshowEvaluationMoveActivity.class);
                                    intent.putExtra("id", id);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    case GET_TAOBAO_USER_SUCCESS:
                        // A new adapter is built on each lookup. The first account is preselected
                        // and tbname is set to match it, so confirm works without a tap.
                        taobaoGvAdapter = new CommodityDetailsTaobaoGvAdapter(MaijiaxiuCommodityDetailsActivity.this);
                        taobaoGvAdapter.addSubList(taobaoList);
                        taobaoGvAdapter.setSelectItem(0);
                        taobaoGvAdapter.notifyDataSetChanged();
                        selectPw_user_gv.setAdapter(taobaoGvAdapter);
                        tbname = taobaoList.get(0).getStaobao_name();
                        // The window is dimmed to 0.6 alpha; initPwSelect's dismiss listener sets
                        // it back to 1.0 however the picker closes.
                        selectPw.showAtLocation(selectView, Gravity.BOTTOM, -1, -2);
                        backgroundAlpha(0.6f);
                        break;
                    case GET_TAOBAO_USER_FALL:
                        // "NB" makes pw_buy's confirm open the binding screen whatever join_act
                        // holds. The mark lasts until the next JOIN_ACTIVITY_SUCCESS clears it.
                        pw_successS = "NB";
                        buy_content.setText(" 您还未绑定淘宝账号，无法申请商品，请先绑定淘宝账号再申请商品！");
                        buy_confirm.setText("立即绑定");
                        buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                        pw_buy.showAtLocation(v_buy, Gravity.CENTER, -1, -1);
                        break;
                    case APPLY_ORDER_SUCCESS:
                        // "Y" sets type to 2 so pw_success's OK refetches details. "N" shows
                        // pw_buyss without setting the confirm label, so it keeps the label from
                        // an earlier result or from the layout. The other codes each set their own
                        // label.
                        switch (applyOrder.getSuccess()) {
                            case "Y":
                                type = 2;
                                success_content.setText(applyOrder.getMsg());
                                pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                                break;
                            case "N":
                                buy_contentss.setText(applyOrder.getMsg());
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;
                            case "W":
                                buy_contentss.setText(applyOrder.getMsg());
                                buy_confirmss.setText("查看其他活动");
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;
                            case "C":
                                buy_contentss.setText(applyOrder.getMsg());
                                buy_confirmss.setText("立即完善");
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                buy_contentss.setText(applyOrder.getMsg());
                                buy_confirmss.setText("立即设置");
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;
                            case "A":
                                buy_contentss.setText(applyOrder.getMsg());
                                buy_confirmss.setText("联系客服");
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                buy_contentss.setText(applyOrder.getMsg());
                                buy_confirmss.setText("立即设置");
                                pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                                break;

                        }
                        break;
                    case APPLY_ORDER_FALL:
                        // applyOrder is null when the request returned null, and after an
                        // exception it holds the previous result or null, so a fixed message
                        // covers the null case.
                        buy_contentss.setText(applyOrder != null ? applyOrder.getMsg() : "网络异常，请稍后重试");
                        pw_buyss.showAtLocation(v_buyss, Gravity.CENTER, -1, -1);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: // 网络不可用
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, "网络异常，请稍后重试");
                        break;
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    /**
     * Fetches the SHOW_SM_CHILD_ADD_ORDER text through myData. A null result and an exception both
     * post GET_SYSTEMPARAMETER_FAILD. The text reaches the UI only through childMsg.
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    String name = "SHOW_SM_CHILD_ADD_ORDER";
                    childMsg = myData.getSystemDeploy1(name);
                    if (childMsg != null) {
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
     * Each worker first checks connectivity and, without a network, posts only the shared
     * no-network message. Otherwise it fetches, stores the result in a field and posts the
     * matching success or failure code. This one fetches the details for id.
     */
    Runnable CommodityDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // info is replaced as a whole, so a reload from the broadcast or from
                    // pwOnclick refreshes every view that setData writes.
                    info = data.getMaijiaxiuCommodityDetailsInfo(id);
                    if (info != null) {
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品详情", e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };
    Runnable GuessyoulikeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Requests suggestions with arguments "1" and 6. A null or empty list posts
                    // GET_LIKE_FALL, which the handler ignores, so the grid stays as it was.
                    like_list = data.getMaijiaxiuGuessyouLikeInfo("1", 6);
                    if (like_list != null && !like_list.isEmpty()) {
                        handler.sendEmptyMessage(GET_LIKE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_LIKE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 猜你喜欢", e.toString());
                handler.sendEmptyMessage(GET_LIKE_FALL);
            }
        }
    };
    Runnable getEvaluationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Only a non-empty list counts as success. The request is made only after
                    // setData finds a non-null comment count.
                    evaluation_list = data.getEvaluation(id, "", 1, 1);
                    if (evaluation_list != null && !evaluation_list.isEmpty()) {
                        handler.sendEmptyMessage(GET_EVALUATION_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_EVALUATION_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀评价", e.toString());
                handler.sendEmptyMessage(GET_EVALUATION_FAILD);
            }
        }
    };
    Runnable getReportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("id", id);
                    // A non-null report_msg counts as success whatever its code; the handler then
                    // branches on that code.
                    report_msg = data.maijiaxiugetReport(id, "");
                    if (report_msg != null) {
                        handler.sendEmptyMessage(GET_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_REPORT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("举报", e.toString());
                handler.sendEmptyMessage(GET_REPORT_FALL);
            }
        }
    };
    Runnable jsonActivityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Needs info from an earlier details fetch. A null info throws here, and the
                    // catch posts JOIN_ACTIVITY_FALL.
                    Log.i("info.getPkid()", info.getPkid());
                    join_act = data.MaijiaxiuIsApplyActivity(info.getPkid());
                    if (join_act != null) {
                        handler.sendEmptyMessage(JOIN_ACTIVITY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀是否可以申请活动", e.toString());
                handler.sendEmptyMessage(JOIN_ACTIVITY_FALL);
            }
        }
    };
    Runnable getTaobaoUserRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // An empty account list counts as failure. The handler then treats it as no
                    // bound account and offers the binding screen.
                    taobaoList = data.getCommodityDetailsTaobaoUser();
                    if (taobaoList != null && !taobaoList.isEmpty()) {
                        handler.sendEmptyMessage(GET_TAOBAO_USER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_TAOBAO_USER_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取当前用户淘宝账号", e.toString());
                handler.sendEmptyMessage(GET_TAOBAO_USER_FALL);
            }
        }
    };
    Runnable applyOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("info.getPkid()", info.getPkid());
                    Log.i("deep_id", deep_id);
                    Log.i("tbname", tbname);
                    // Sends the activity pkid, deep_id and the chosen tbname. The picker only
                    // starts this thread when tbname is non-empty.
                    applyOrder = data.maijiaxiuParticipateOrder(info.getPkid(), deep_id, tbname);
                    if (applyOrder != null) {
                        handler.sendEmptyMessage(APPLY_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(APPLY_ORDER_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀申请订单", e.toString());
                handler.sendEmptyMessage(APPLY_ORDER_FALL);
            }
        }
    };

    /**
     * Order matters here. pic_url must be built before initView loads it into the WebView, and
     * every popup must be inflated before the workers start, because handler cases write into
     * popup views and show them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_commodity_details);
        id = getIntent().getStringExtra("id");
        Log.i("id", id);
        pic_url = Urls.PAGE_URL + "showdetail.aspx?id=" + id;
        Log.i("pic_url", pic_url);
        nshow_id = String.valueOf(SPUtils.get(this, "nshow_id", ""));
        // deep_id is filled only when this activity's id matches the stored nshow_id. For example,
        // stored nshow_id "55" and id "55" gives deep_id = stored user_id; id "56" leaves it
        // empty.
        if (id.equals(nshow_id)) {
            deep_id = String.valueOf(SPUtils.get(this, "user_id", ""));
            Log.i("deep_id", deep_id);
        }
        data = new CommodityDetailsData();
        myData = new MyData();
        // The receiver reloads details and report status on the MAIJIAXIU_APPLY_ORDER broadcast
        // and is unregistered in onDestroy.
        broadcastReceiver = new Broadcas();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.MAIJIAXIU_APPLY_ORDER);
        registerReceiver(broadcastReceiver, filter);
        initView();
        initPwBuys();
        initPwBuy();
        initPwBuyS();
        initTips();
        initPwSuccess();
        initPwSelect();

        // The loader is hidden by setData, by the report cases, by the no-network case, or by the
        // page reaching progress 100, whichever comes first.
        ll_load.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(SHOW_DIALOG, 500);
        // The three fetches run on separate threads, so their messages can arrive in any order.
        // The evaluation fetch starts later, from setData.
        new Thread(CommodityDetailsRunnable).start();
        new Thread(GuessyoulikeRunnable).start();
        new Thread(getReportRunnable).start();
    }

    /**
     * Builds the bottom account picker. GET_TAOBAO_USER_SUCCESS shows it, and its buttons go
     * through selectPwOnclick.
     */
    private void initPwSelect() {
        selectView = getLayoutInflater().inflate(R.layout.pw_select_taobao_user, null, false);
        selectPw = new PopupWindow(selectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPw.setFocusable(true);
        selectPw.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        selectPw.setBackgroundDrawable(new BitmapDrawable());
        selectPw.setAnimationStyle(R.style.take_photo_anim);
        selectPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        selectPw_close_ll = selectView.findViewById(R.id.pw_select_taobao_user_close_ll);
        selectPw_user_gv = selectView.findViewById(R.id.pw_select_taobao_user_gv);
        selectPw_confirm_tv = selectView.findViewById(R.id.pw_select_taobao_confirm_tv);
        selectPw_titleview_tv = selectView.findViewById(R.id.pw_select_taobao_title_tv);
        selectPw_titleview_tv.setText("禁止使用淘宝客等返利方式参与活动，违规者将冻结保证金！");
        selectPw_cb = selectView.findViewById(R.id.pw_select_taobao_user_cb);
        selectPw_tv = selectView.findViewById(R.id.pw_select_taobao_user_tv);
        selectPw_tvs = selectView.findViewById(R.id.pw_select_taobao_user_tvs);
        selectPw_tvs.setText("《参加买家秀规则》");

        selectPw_close_ll.setOnClickListener(selectPwOnclick);
        selectPw_confirm_tv.setOnClickListener(selectPwOnclick);
        selectPw_tv.setOnClickListener(selectPwOnclick);
        selectPw_tvs.setOnClickListener(selectPwOnclick);

        selectPw_user_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes taobaoList directly, so the adapter must hold that same list in
                // the same order, which GET_TAOBAO_USER_SUCCESS ensures.
                tbname = taobaoList.get(position).getStaobao_name();
                taobaoGvAdapter.setSelectItem(position);
                taobaoGvAdapter.notifyDataSetChanged();
            }
        });
        selectPw_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectPw_isCheck = isChecked;
            }
        });
    }

    /**
     * description:设置窗口的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The attributes are read, changed and set back. Changing lp alone would not update the
        // window; setAttributes applies the new alpha.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a full-width popup from popupwindow_shop and shows it at once above share_ll through
     * showUp. Giving the root an empty click listener makes it clickable, so taps on it are
     * consumed.
     */
    private void initDialog() {
        inflate = LayoutInflater.from(MaijiaxiuCommodityDetailsActivity.this).inflate(R.layout.popupwindow_shop, null);
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow_shop_ll = inflate.findViewById(R.id.popupwindow_shop_ll);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        showUp(inflate);
        window.update();

        popupwindow_shop_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void showUp(View view) {
        // UNSPECIFIED specs let the unattached view report its natural height. For example,
        // share_ll at screen y 1800 and a popup measuring 300 px gives a popup top at y 1500,
        // directly above the bar.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                (0, View.MeasureSpec.UNSPECIFIED));
        measuredHeight = view.getMeasuredHeight();
        location = new int[2];
        share_ll.getLocationOnScreen(location);
        window.showAtLocation(share_ll, Gravity.NO_GRAVITY, 0, location[1] - measuredHeight);
    }

    /**
     * Looks up every page view, sets up the WebView and its bridge, and attaches listeners. It
     * must run before the popups are built, because handler cases anchor popups to baby_main_ll.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.maijiaxiu_commodity_details_titleview);
        top_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll);
        scrollView = (MyScrollView) findViewById(R.id.maijiaxiu_commodity_details_sc);
        titleview.setTitleText("商品详情");
        titleview.setImageViewThree(true);
        titleview.setRightThreellListener(rightOnclick);

        viewpager = (ImageCycleView1) findViewById(R.id.maijiaxiu_commodity_details_viewpager);
        picture_iv = (ImageView) findViewById(R.id.maijiaxiu_commodity_details_picture_iv);
        report_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_report_ll);
        report_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_report_tv);
        report_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_details_report_tvs);
        picture_number1_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_picture_number1_tv);
        picture_number2_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_picture_number2_tv);
        title_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_title_tv);
        chance_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_chance_tv);
        chance_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_details_chance_tvs);
        return_address_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_return_address_tvs);
        return_address_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_return_address_tv);
        payment_amount_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_payment_amount_tv);
        jiangli_amount_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_jiangli_amount_ll);
        jiangli_amount_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_jiangli_amount_tv);
        jiangli_amount_view = findViewById(R.id.maijiaxiu_commodity_details_jiangli_amount_view);
        the_amount_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_the_amount_tv);
        apply_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_apply_tv);
        winning_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_winning_tv);
        winning_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_winning_tvs);
        remaining_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_remaining_tv);
        huabei_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_huabei_ll);
        qianbao_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_qianbao_ll);
        shipin_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_shipin_ll);
        juan_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_juan_ll);
        juan_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_juan_tv);
        margin_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_margin_tv);
        margin_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_details_margins_tv);
        margin_rule_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_margins_rulu_tv);
        margin_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_margins_ll);
        xuyaotuihuo_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_xuyaotuihuo_ll);
        xuyaotuihuo_lls = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_xuyaotuihuo_lls);
        xuyaotuihuo_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_xuyaotuihuo_tv);
        xuyaotuihuo_tvs = (TextView) findViewById(R.id.maijiaxiu_commodity_details_xuyaotuihuo_tvs);
        kouchu_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_kouchu_ll);
        kouchu_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_kouchu_tv);
        tixian_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_tixian_ll);
        requirements_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_requirements_tv);
        remind_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_remind_tv);
        baby_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_ll);
        baby_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_tv);
        novice_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_novice_ll);
        novice_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_novice_tv);
        baby_main_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_ll);
        baby_main_tv1 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv1);
        baby_main_tv2 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv2);
        baby_main_tv3 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv3);
        baby_main_tv4 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv4);
        baby_main_tv5 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv5);
        baby_main_tv5s = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv5s);
        baby_main_tv6 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv6);
        baby_main_tv7ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv7ll);
        baby_main_tv7 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv7);
        baby_main_tv8ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv8ll);
        baby_main_tv8 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv8);
        baby_main_tv9ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv9ll);
        baby_main_tv9 = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv9);
        baby_main_tv9s = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv9s);
        baby_main_tv10ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv10ll);
        baby_main_tv10s = (TextView) findViewById(R.id.maijiaxiu_commodity_detailse_baby_main_tv10s);

        wb = (WebView) findViewById(R.id.maijiaxiu_commodity_detailse_wb);
        // JavaScript is enabled so the page can call toappshow through the object registered as
        // "android". LOAD_NO_CACHE makes each load fetch fresh content.
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wb.addJavascriptInterface(new JavaScriptinterface(this), "android");
        wb.setWebViewClient(new WebViewClient());
        wb.loadUrl(pic_url);
        //进度
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress == 100) {
                    Log.i("加载完成后webview高度", "" + view.getMeasuredHeight());
                    ll_load.setVisibility(View.GONE);
                }
            }
        });
        // This client replaces the plain WebViewClient set above. shouldOverrideUrlLoading loads
        // every link in this same WebView and returns true, so no other app handles it.
        wb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        novice_main_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_novice_main_ll);
        like_gv = findViewById(R.id.maijiaxiu_commodity_detailse_like_gv);
        like_gv.setFocusable(false);
        home_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodityd_details_home_ll);
        shendujiangli_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodityd_details_shendujiangli_ll);
        shendujiangli_tv = (TextView) findViewById(R.id.maijiaxiu_commodityd_details_shendujiangli_tv);
        service_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodityd_details_service_ll);
        share_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodityd_details_share_ll);
        buy_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodityd_details_buy_ll);
        buy_tv = (TextView) findViewById(R.id.maijiaxiu_commodityd_details_buy_tv);
        ll1 = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll1);
        tv1 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_top_tv1);
        ll2 = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll2);
        tv2 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_top_tv2);
        ll3 = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll3);
        tv3 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_top_tv3);
        ll4 = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll4);
        tv4 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_top_tv4);
        ll5 = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_top_ll5);
        tv5 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_top_tv5);
        details_rl = (FrameLayout) findViewById(R.id.maijiaxiu_commodity_details_rl);
        evaluation_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_evaluation_ll);
        image_text_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_detailse_image_text_ll);
        requirements_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_requirements_ll);
        applyliucheng_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_applyliucheng_ll);
        evaluation_tv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_evaluation_tv);
        evaluation_looktv = (TextView) findViewById(R.id.maijiaxiu_commodity_details_evaluation_looktv);
        isevaluation_ll = (LinearLayout) findViewById(R.id.maijiaxiu_commodity_details_isevaluation_ll);
        isevaluation_lv = (RecyclerView) findViewById(R.id.maijiaxiu_commodity_details_isevaluation_lv);
        applyliucheng_tv1 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_applyliucheng_tv1);
        applyliucheng_tv2 = (TextView) findViewById(R.id.maijiaxiu_commodity_details_applyliucheng_tv2);

        // baby_ll and novice_ll reach onClick but their case does nothing. evaluation_looktv has
        // no case there and gets its own listener once evaluations arrive.
        baby_ll.setOnClickListener(this);
        novice_ll.setOnClickListener(this);
        home_ll.setOnClickListener(this);
        service_ll.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        buy_ll.setOnClickListener(this);
        report_ll.setOnClickListener(this);
        evaluation_looktv.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        margin_rule_tv.setOnClickListener(this);

        likeGvAdapter = new MaijiaxiuCommodityDetailsLikeGvAdapter(MaijiaxiuCommodityDetailsActivity.this);
        like_gv.setAdapter(likeGvAdapter);
        // Opens a new instance of this screen for the tapped suggestion, using the pkid at that
        // position in the adapter's own list.
        like_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                intent.putExtra("id", likeGvAdapter.getList().get(position).getPkid());
                intent.putExtra("rtype", "O");
                startActivity(intent);
            }
        });
        // Each global text replaces the layout default only when it is non-empty.
        if (!GlobalParams.SHOW_SM_ORDER_XDWXTS.equals("")) {//商家秀-下单温馨提示
            remind_tv.setText(GlobalParams.SHOW_SM_ORDER_XDWXTS);
        }
        if (!GlobalParams.SHOW_SM_ORDER_XDYQSM.equals("")) {//商家秀-下单要求说明
            requirements_tv.setText(GlobalParams.SHOW_SM_ORDER_XDYQSM);
        }
        // The animation starts at once, but shendujiangli_ll becomes visible only when setData
        // finds a positive reward.
        myAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation);
        shendujiangli_ll.startAnimation(myAnimation);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Converting to px and back gives roughly scrollY again. For example, at density 3
                // a scrollY of 100 gives 300 px, and 300 / 3 + 0.5 gives 100.
                int n=dip2px(MaijiaxiuCommodityDetailsActivity.this,scrollY);
                int scry=px2dp(MaijiaxiuCommodityDetailsActivity.this,n);;
                ScreenStep = scry;
                Log.i("ScreenStep", "" + ScreenStep);
                // Each call to showBottomsss resets all tabs, so the last matching call wins. With
                // height 0 and ScreenStep 3000, tab 2 is chosen, then tab 3, and 3400 is not
                // passed, so tab 3 stays highlighted.
                if (mWebViewTotalHeight != 0) {
                    if (ScreenStep > 50) {
                        top_ll.setVisibility(View.VISIBLE);
                    } else {
                        top_ll.setVisibility(View.GONE);
                    }
                    // At exactly 1900 neither this test nor the next one matches, so the highlight
                    // from the previous scroll event stays.
                    if (ScreenStep < 1900) {
                        showBottomsss(1);
                    }
                    if (ScreenStep > 1900) {
                        showBottomsss(2);
                    }
                    if (ScreenStep > 2500) {
                        showBottomsss(3);
                    }
                    // The thresholds come from the page height. For example, mWebViewTotalHeight
                    // 2000 gives liucheng 5000 and zhiyi 6331, so tab 5 wins once ScreenStep
                    // passes 6331.
                    if (ScreenStep > liucheng) {
                        showBottomsss(4);
                    }
                    if (ScreenStep > zhiyi) {
                        showBottomsss(5);
                    }
                } else {
                    if (ScreenStep > 50) {
                        top_ll.setVisibility(View.VISIBLE);
                    } else {
                        top_ll.setVisibility(View.GONE);
                    }
                    if (ScreenStep < 1900) {
                        showBottomsss(1);
                    }
                    if (ScreenStep > 1900) {
                        showBottomsss(2);
                    }
                    if (ScreenStep > 2500) {
                        showBottomsss(3);
                    }
                    // These fixed thresholds apply until toappshow reports a height.
                    if (ScreenStep > 3400) {
                        showBottomsss(4);
                    }
                    if (ScreenStep > 4700) {
                        showBottomsss(5);
                    }
                }
            }

        });
    }

    /**
     * Resets all five tabs to the plain color and no background, then highlights only the chosen
     * one. A position outside 1 to 5 leaves every tab plain.
     */
    private void showBottomsss(int position) {
        ll1.setBackgroundResource(0);
        tv1.setTextColor(getResources().getColor(R.color.common_three));

        ll2.setBackgroundResource(0);
        tv2.setTextColor(getResources().getColor(R.color.common_three));

        ll3.setBackgroundResource(0);
        tv3.setTextColor(getResources().getColor(R.color.common_three));

        ll4.setBackgroundResource(0);
        tv4.setTextColor(getResources().getColor(R.color.common_three));

        ll5.setBackgroundResource(0);
        tv5.setTextColor(getResources().getColor(R.color.common_three));
        switch (position) {
            case 1:
                ll1.setBackgroundResource(R.drawable.common_theme_bottom_lines);
                tv1.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                ll2.setBackgroundResource(R.drawable.common_theme_bottom_lines);
                tv2.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                ll3.setBackgroundResource(R.drawable.common_theme_bottom_lines);
                tv3.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                ll4.setBackgroundResource(R.drawable.common_theme_bottom_lines);
                tv4.setTextColor(getResources().getColor(R.color.common_tone));

                break;
            case 5:
                ll5.setBackgroundResource(R.drawable.common_theme_bottom_lines);
                tv5.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Rounds the same way in the other direction. For example, 28 px at density 2.75 gives
        // 10.18 + 0.5, truncated to 10 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maijiaxiu_commodity_details_margins_rulu_tv:
                Intent intent = new Intent(this, HelpCenterDetailsActivity.class);
                intent.putExtra("pkid", "2145");
                intent.putExtra("name", "查看规则");
                startActivity(intent);
                break;
            case R.id.maijiaxiu_commodity_detailse_baby_ll:
            case R.id.maijiaxiu_commodity_detailse_novice_ll:
                break;
            case R.id.maijiaxiu_commodityd_details_home_ll:
                Intent intents = new Intent(this, MainTabActivity.class);
                intents.putExtra("fragment_id", 1);
                startActivity(intents);
                break;
            case R.id.maijiaxiu_commodityd_details_service_ll:
                // Same chat branch as in the popup listeners: isApkInstalled decides, and a fixed
                // uin is used when GlobalParams.QQ is null or empty.
                if (isApkInstalled(MaijiaxiuCommodityDetailsActivity.this, "com.tencent.mobileqq")) {
                    if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                        Intent intentw = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                        startActivity(intentw);
                    } else {
                        String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                        Intent intentq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        startActivity(intentq);
                    }
                } else {
                    Toast.makeText(MaijiaxiuCommodityDetailsActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.maijiaxiu_commodityd_details_share_ll:
                // A null TOKEN sends the user to login instead of opening the share screen.
                if (GlobalParams.TOKEN == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intents1 = new Intent(this, MaijiaxiuShareActivity.class);
                    intents1.putExtra("id", id);
                    startActivity(intents1);
                }
                break;
            case R.id.maijiaxiu_commodityd_details_buy_ll:
                // Only "Y" reacts, so taps before the details load do nothing. Without a TOKEN the
                // user goes to login. model_type "Y" first fetches and shows the parameter notice,
                // whose OK button calls apply(). is_return "Y" first shows the shipping warning,
                // whose button calls apply().
                switch (isSuccess) {
                    case "Y":
                        if (GlobalParams.TOKEN == null) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            if (info.getModel_type() != null && info.getModel_type().equals("Y")) {
                                new Thread(getSystemParameterRunnable).start();
                            } else {
                                if (info.getIs_return().equals("Y")) {
                                    isGotoApply = true;
                                    contents_tv.setText("该活动奖励包含退货运费，偏远地区请慎重考虑参与！");//回调中处理
                                    pw_buys.showAtLocation(baby_main_ll, Gravity.CENTER, -1, -1);
                                } else {
                                    apply();
                                }
                            }
                        }
                        break;
                }
                break;
            case R.id.maijiaxiu_commodity_details_report_ll:
                // "Y" opens the report screen for info's pkid and "F" toasts the server message.
                // Other codes do nothing, and for "N" the handler has already hidden the entry.
                switch (report_msg.getSuccess()) {
                    case "Y":
                        Intent intent1 = new Intent(this, MaijiaxiuCommodityReportActivity.class);
                        intent1.putExtra("id", info.getPkid());
                        intent1.putExtra("type", "买家秀商品详情");
                        startActivity(intent1);
                        break;
                    case "F":
                        ToastUtil.showToast(MaijiaxiuCommodityDetailsActivity.this, report_msg.getMsg());
                        break;
                }
                break;
            case R.id.maijiaxiu_commodity_details_top_ll1:
                // Posting runs the scroll after any pending layout, so getTop() of the target
                // section is current. Each tab case also sets ScreenStep or a threshold and
                // highlights its own tab at once.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenStep = 0;
                        scrollView.scrollTo(0, details_rl.getTop());
                        showBottomsss(1);
                    }
                });
                break;
            case R.id.maijiaxiu_commodity_details_top_ll2:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenStep = 1900;
                        scrollView.scrollTo(0, evaluation_ll.getTop());
                        showBottomsss(2);
                    }
                });
                break;
            case R.id.maijiaxiu_commodity_details_top_ll3:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScreenStep = 2500;
                        scrollView.scrollTo(0, image_text_ll.getTop());
                        showBottomsss(3);
                    }
                });
                break;
            case R.id.maijiaxiu_commodity_details_top_ll4:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recomputes liucheng from the current page height before scrolling. With
                        // no height reported yet this gives 3000.
                        liucheng = 3000 + mWebViewTotalHeight;
                        scrollView.scrollTo(0, applyliucheng_ll.getTop());
                        showBottomsss(4);
                    }
                });
                break;
            case R.id.maijiaxiu_commodity_details_top_ll5:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recomputes zhiyi the same way as toappshow. For example, height 0 gives
                        // 3200 + 1131 = 4331.
                        zhiyi = mWebViewTotalHeight + 3200 + 1131;
                        scrollView.scrollTo(0, requirements_ll.getTop());
                        showBottomsss(5);
                    }
                });
                break;
        }
    }

    /**
     * Needs info to be loaded. With a non-empty pkid, status "N" starts the eligibility check and
     * "T" opens the requirements screen for norder_id. Status "Y", any other status, or an empty
     * pkid do nothing.
     */
    private void apply() {
        if (!info.getPkid().equals("") && info.getAppbtn_status().equals("N")) {
            new Thread(jsonActivityRunnable).start();
        } else if (!info.getPkid().equals("") && info.getAppbtn_status().equals("T")) {
            Intent intent = new Intent(this, MaijiaxiuOperationRequirementsActivity.class);
            intent.putExtra("id", info.getNorder_id());
            startActivity(intent);
        }
    }

    /**
     * Builds the full-screen one-button popup used for refusals and for the shipping warning.
     * Outside touches do not close it.
     */
    private void initPwBuys() {
        v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_buys = new PopupWindow(v_buys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        pw_buys.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_tv);
        // After the return-shipping warning (isGotoApply) the button goes on to apply(); after
        // a refusal from the eligibility check it only closes the popup.
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGotoApply) {
                    apply();
                }
                pw_buys.dismiss();
            }
        });
    }

    /**
     * Builds the two-button popup for eligibility codes and the missing-account case. The handler
     * sets its text before each show. Its confirm color is changed only in GET_TAOBAO_USER_FALL
     * and stays changed afterwards.
     */
    private void initPwBuy() {
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buy = new PopupWindow(v_buy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        pw_buy.setBackgroundDrawable(new BitmapDrawable());
        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }

    /**
     * Inflates its own copy of the same layout as pw_buy, so the order-result popup keeps texts
     * separate from the eligibility popup.
     */
    private void initPwBuyS() {
        v_buyss = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buyss = new PopupWindow(v_buyss, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buyss.setFocusable(true);
        pw_buyss.setOutsideTouchable(false);
        pw_buyss.setBackgroundDrawable(new BitmapDrawable());
        buy_contentss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancelss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirmss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancelss.setOnClickListener(pwbuyOnclicks);
        buy_confirmss.setOnClickListener(pwbuyOnclicks);
    }

    /**
     * Builds the popup that shows the order success message or the parameter notice; its OK button
     * goes through pwOnclick.
     */
    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * Position 1 shows baby_main_ll with its tab highlighted, position 2 shows novice_main_ll, and
     * any other value hides both sections.
     */
    private void showBottom(int position) {
        baby_ll.setBackgroundResource(0);
        novice_ll.setBackgroundResource(0);
        baby_tv.setTextColor(getResources().getColor(R.color.common_three));
        novice_tv.setTextColor(getResources().getColor(R.color.common_three));
        baby_main_ll.setVisibility(View.GONE);
        novice_main_ll.setVisibility(View.GONE);
        switch (position) {
            case 1:
                baby_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                baby_tv.setTextColor(getResources().getColor(R.color.common_tone));
                baby_main_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                novice_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                novice_tv.setTextColor(getResources().getColor(R.color.common_tone));
                novice_main_ll.setVisibility(View.VISIBLE);
                break;
        }

    }

    //轮播图设置
    private ImageCycleView1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView1.ImageCycleViewListener() {
        @Override
        public void onImageClick(String url, int position, View imageView) {
            ArrayList<String> gallery_urls = new ArrayList<>();
            String image_url = info.getSproduct_pic_list();
            String[] split = image_url.split("\\|");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("https")) {
                    gallery_urls.add(split[i]);
                    Log.i("111", "111");
                } else if (split[i].contains("http")) {
                    gallery_urls.add(split[i]);
                    Log.i("222", "222");
                } else {
                    gallery_urls.add("http:" + split[i]);
                }
            }
            Log.i("333", "" + gallery_urls);
            Intent intent = new Intent(MaijiaxiuCommodityDetailsActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_index", position);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", gallery_urls);
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // The branch depends on info's main picture, not on imageURL. If that picture contains
            // "https" but does not start with it, or contains neither "https" nor "http", imageURL
            // gets "http:" in front; in every other case imageURL is loaded unchanged.
            String sproduct_pic = info.getSproduct_pic();
            if (sproduct_pic.indexOf("https") != -1) {
//                有HTTPS的
                Log.i("前5位", info.getSproduct_pic().substring(0, 5));
                if (info.getSproduct_pic().substring(0, 5).equals("https")) {
                    Log.i("前5位有https的", info.getSproduct_name());
                    String sproduct_pic1 = info.getSproduct_pic();
                    String replace = sproduct_pic1.replace("https", "http");
                    LoadImageUtils.loadImage(MaijiaxiuCommodityDetailsActivity.this, imageURL, imageView);
                } else {
                    Log.i("前5位没https的", info.getSproduct_name());
                    LoadImageUtils.loadImage(MaijiaxiuCommodityDetailsActivity.this, "http:" + imageURL, imageView);
                }
            } else if (sproduct_pic.indexOf("https") == -1 && sproduct_pic.indexOf("http") == -1) {
                LoadImageUtils.loadImage(MaijiaxiuCommodityDetailsActivity.this, "http:" + imageURL, imageView);
            } else {
                LoadImageUtils.loadImage(MaijiaxiuCommodityDetailsActivity.this, imageURL, imageView);
            }

        }

    };

    private void setData() {
        // Clearing first lets a reload replace the carousel paths instead of adding to them. An
        // empty list string leaves the carousel as it was.
        plist.clear();
        if (!info.getSproduct_pic_list().equals("")) {
            String[] split = info.getSproduct_pic_list().split("\\|");
            for (int i = 0; i < split.length; i++) {
                plist.add(split[i]);
            }
            viewpager.setImageResources(plist, mAdCycleViewListener);
        }
        // A "Y" here also decides, further down, whether the return address and the margin box are
        // shown.
        if (info.getIs_return().equals("Y")) {//判断是否需要退货
            picture_iv.setImageResource(R.drawable.need_returnss);
            xuyaotuihuo_tv.setText("6、返还担保金");
            baby_main_tv1.setText("需要退货：是");
            jiangli_amount_ll.setVisibility(View.VISIBLE);
            jiangli_amount_tv.setText(info.getNreward_amount());
            jiangli_amount_view.setVisibility(View.VISIBLE);
        } else {
            picture_iv.setImageResource(R.drawable.no_need_return);
            xuyaotuihuo_ll.setVisibility(View.GONE);
            baby_main_tv1.setText("需要退货：否");
            // GLOBAL SHOW_SYS_ORDER_BZJ is inserted as the denominator of the fraction text, and
            // Html.fromHtml renders the font color tags in the message.
            if (this.info.getIs_model().equals("N") && GlobalParams.SHOW_ORDER_BZJ_OPEN.equals("Y") && this.info.getIs_model().equals("N") && this.info.getIs_return().equals("N")) {
                kouchu_ll.setVisibility(View.GONE);
                tixian_ll.setVisibility(View.GONE);
                String message = "报告通过后返还担保金<font color=\"#ff6500\">" + info.getSreturn_amount() + "</font>元到您的" + "左左街账户，试用完成即可申请提现<font color=\"#ff6500\">" + " " +
                        "(返还的担保金的"+GlobalParams.SHOW_SYS_ORDER_BZJ+"分之1将进入到左钱包作为保证金，15天后才可以转出，详情请到资金管理查看)。</font>";
                xuyaotuihuo_tvs.setText(Html.fromHtml(message));
            }
        }
        // The return address shows only for return activities that have a return city.
        if (info.getIs_return().equals("Y") && info.getSreback_city() != null) {
            return_address_tvs.setVisibility(View.VISIBLE);
            return_address_tv.setText(info.getSreback_city());
        } else {
            return_address_tvs.setVisibility(View.GONE);
        }
        SpannableString spannable = new SpannableString(" " + info.getSproduct_name());
        // Only 淘宝 and 天猫 map to an icon. Any other platform leaves 0, and the title keeps its
        // plain leading space.
        int drawable = 0x0;
        switch (info.getSact_platform()) {
            case "淘宝":
                drawable = R.drawable.maijiaxiu_details_taobao;
                break;
            case "天猫":
                drawable = R.drawable.maijiaxiu_details_tianmao;
                break;
        }
        if (drawable != 0x0) {
            Drawable d = getResources().getDrawable(drawable);
            // Without bounds the drawable would be drawn at zero size inside the span, so its
            // minimum size is used.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            // 平台图标替换标题开头的空格
            spannable.setSpan(new CenterAlignImageSpan(d), 0, 1, 1);
        }
        title_tv.setText(spannable);
        payment_amount_tv.setText(info.getSpay_amount());
        the_amount_tv.setText(info.getSreturn_amount());
        apply_tv.setText(info.getNapp_number());
        winning_tv.setText(info.getNsale_number());
        // Shows storage over published count. For example, 3 and 10 give "3/10".
        remaining_tv.setText(info.getNstorage_number() + "/" + info.getNpub_number());
        if (info.getIs_pay_hb().equals("Y")) {
            huabei_ll.setVisibility(View.VISIBLE);
            baby_main_tv3.setText("支持花呗：是");
        } else {
            huabei_ll.setVisibility(View.GONE);
            baby_main_tv3.setText("支持花呗：否");
        }
        if (info.getIs_pay_card().equals("Y")) {
            qianbao_ll.setVisibility(View.VISIBLE);
            baby_main_tv5.setText("支持信用卡：是");
        } else {
            qianbao_ll.setVisibility(View.GONE);
            baby_main_tv5.setText("支持信用卡：否");
        }
        // The activity type line is written only for model activities, and model_type "Y" chooses
        // the child wording.
        if (!info.getIs_model().equals("N")) {
            if (info.getModel_type().equals("Y")) {
                baby_main_tv5s.setText("活动类型:儿童模特");
            } else {
                baby_main_tv5s.setText("活动类型:成人模特");
            }
        }
        if (info.getIs_video().equals("Y")) {
            shipin_ll.setVisibility(View.VISIBLE);
            baby_main_tv2.setText("视频评价：是");
        } else {
            shipin_ll.setVisibility(View.GONE);
            baby_main_tv2.setText("视频评价：否");
        }
        if (info.getIs_coupon().equals("是")) {
            juan_ll.setVisibility(View.VISIBLE);
        } else {
            juan_ll.setVisibility(View.GONE);
        }
        // Joins the entries with a full-width comma and then drops the final one. For example,
        // "A|B" builds "A，B，" and shows "A，B".
        if ((!info.getSrefuse_express().equals(""))) {
            String[] srefuse_express = info.getSrefuse_express().split("\\|");
            if (srefuse_express.length > 0) {
                String s = "";
                for (int i = 0; i < srefuse_express.length; i++) {
                    s = s + srefuse_express[i] + "，";
                }
                baby_main_tv7ll.setVisibility(View.VISIBLE);
                baby_main_tv7.setText("拒收快递：" + s.substring(0, s.length() - 1));
            }
        } else {
            baby_main_tv7ll.setVisibility(View.VISIBLE);
            baby_main_tv7.setText("拒收快递：无");
        }
        margin_tv.setText(info.getNtotal_amount() + "元");
        // The margin box appears only when the global switch is "Y" and the activity is neither a
        // model nor a return activity.
        if (GlobalParams.SHOW_ORDER_BZJ_OPEN.equals("Y") && info.getIs_model().equals("N") && info.getIs_return().equals("N")) {
            margin_ll.setVisibility(View.VISIBLE);
            margin_tvs.setText(GlobalParams.SHOW_SYS_ORDER_BZJ + "分之1");
            margin_rule_tv.setVisibility(View.VISIBLE);
        }
        pic_list.clear();
        if (!info.getSproduct_detail().equals("")) {
            String[] detail = info.getSproduct_detail().split("\\|");
            for (int i = 0; i < detail.length; i++) {
                pic_list.add(detail[i]);
            }
            Log.i("pic_list", "" + pic_list);
            Log.i("pic_size", "" + pic_list.size());
        }
        // For example, "3.5" shows as "3.50". A value parseFloat cannot read throws, and the
        // handler's catch then skips the rest of setData, including the evaluation fetch and
        // hiding the loader.
        float nreward_amount = Float.parseFloat(info.getNdeep_recommand_cash());
        if (nreward_amount > 0) {
            shendujiangli_ll.setVisibility(View.VISIBLE);
            shendujiangli_tv.setText("分享此活动给用户参与且完成，商家将奖励您" + String.format("%.2f", nreward_amount) + "元");
        }
        // "N" offers applying. "Y" disables the button, so onClick no longer receives taps from
        // it. "T" leads to the requirements screen through apply().
        switch (info.getAppbtn_status()) {
            case "N":
                buy_ll.setBackgroundResource(R.color.common_tone);
                buy_tv.setText("立即申请");
                break;
            case "Y":
                buy_ll.setEnabled(false);
                buy_ll.setBackgroundResource(R.color.common_c);
                if (info.getSact_verify().equals("A")) {
                    buy_tv.setText("已申请，等待开奖");
                } else {
                    buy_tv.setText("已申请，等待审核");
                }
                break;
            case "T":
                buy_ll.setBackgroundResource(R.color.common_advertising_tv);
                buy_tv.setText("已中奖，查看操作");
                break;
        }
        // The evaluation fetch is only started when a comment count exists; the handler later uses
        // that count in the header.
        if (info.getComment_count() != null) {
            new Thread(getEvaluationRunnable).start();
        }
        baby_main_tv8ll.setVisibility(View.VISIBLE);
        baby_main_tv8.setText("宝贝编号：" + info.getPkid());
        // sact_verify "A" shows the win rate and draw time. Any other value hides them and shows
        // merchant review wording instead.
        if (info.getSact_verify().equals("A")) {
            chance_tvs.setVisibility(View.VISIBLE);
            chance_tv.setVisibility(View.VISIBLE);
            chance_tvs.setText("中奖率:");
            chance_tv.setText(info.getNprobability() + "%");
            baby_main_tv4.setText("中奖概率：" + info.getNprobability() + "%");
            baby_main_tv6.setText("开奖时间：申请成功后" + info.getDresult_hour() + "小时开奖");
            applyliucheng_tv1.setText("2、等待开奖");
            applyliucheng_tv2.setText("申请成功后等待开奖");
            baby_main_tv9s.setText("中奖方式");
        } else {
            chance_tvs.setText("商家自主审核");
            chance_tv.setVisibility(View.GONE);
            winning_tvs.setText("通过");
            baby_main_tv4.setVisibility(View.GONE);
            baby_main_tv6.setVisibility(View.GONE);
            baby_main_tv9s.setText("商家自主审核");
        }
        if (info.getIs_up_pic().equals("Y")) {
            baby_main_tv10s.setText("是否晒图：是");
        } else {
            baby_main_tv10s.setText("是否晒图：否");
        }
        // Hiding the loader is the last step, so it is skipped when an earlier step throws.
        ll_load.setVisibility(View.GONE);
    }

    /**
     * RecyclerView adapter over pic_list; each item loads one detail image, centered. It reads
     * pic_list directly, so it needs a notify call after setData refills that list.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        @Override
        public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(MaijiaxiuCommodityDetailsActivity.this).inflate(
                    R.layout.item_maijiaxiu_commodety_details, parent, false));
            // Creating a holder also installs process-wide StrictMode policies. The VM policy's
            // penaltyDeath ends the process when a leaked SQLite or closable object is detected.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads().detectDiskWrites().detectNetwork() // or .detectAll() for all detectable problems
                    .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                    .penaltyLog().penaltyDeath().build());
            return holder;
        }

        @Override
        public void onBindViewHolder(HomeAdapter.MyViewHolder holder, int position) {
            holder.details_iv.setVisibility(View.VISIBLE);
            LoadImageUtils.loadImageCenter(MaijiaxiuCommodityDetailsActivity.this, pic_list.get(position), holder.details_iv);
        }

        @Override
        public int getItemCount() {
            return pic_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView details_iv;

            public MyViewHolder(View view) {
                super(view);
                details_iv = (ImageView) view.findViewById(R.id.item_commodity_details_iv);
            }
        }

    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent. The
     * GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but kept their
     * data.
     */
    public static final boolean isApkInstalled(Context context, String packagename) {
        try {
            context.getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, so a later broadcast cannot start fetches. The
        // WebView is then hidden, destroyed and nulled before super.onDestroy.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (wb != null) {
            wb.setVisibility(View.GONE);
            wb.destroy();
            wb = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread when MAIJIAXIU_APPLY_ORDER is broadcast. It shows the loader and
     * refetches the details and report status, but not the suggestions.
     */
    private class Broadcas extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            ll_load.setVisibility(View.VISIBLE);
            new Thread(CommodityDetailsRunnable).start();
            new Thread(getReportRunnable).start();
        }
    }

    /**
     * Object exposed to page scripts as "android". It keeps the context it is given, but its
     * method uses the outer activity.
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void toappshow(String height) {
            // Runs on the WebView's background thread rather than the main thread, so it only sets
            // int fields and touches no views. parseInt throws on text that is not an integer. For
            // example, if ScreenUtils.dp2px returns 3600, liucheng becomes 6600 and zhiyi 7931.
            int height1 = Integer.parseInt(height);
            Log.i("网页实际高", height1 + "");
            int webviewHeight1 = ScreenUtils.dp2px(MaijiaxiuCommodityDetailsActivity.this, height1);
            mWebViewTotalHeight = webviewHeight1;
            Log.i("转换后网页实际高", mWebViewTotalHeight + "");
            liucheng = mWebViewTotalHeight + 3000;
            zhiyi = mWebViewTotalHeight + 3200 + 1131;
            Log.i("liucheng",""+liucheng);
            Log.i("zhiyi",""+zhiyi);
        }
    }
}
