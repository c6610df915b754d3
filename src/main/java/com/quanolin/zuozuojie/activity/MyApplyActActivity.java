/*
 * Runs the screen where the user sets up and controls an automatic apply activity: picking one of
 * their bound store accounts, entering a maximum payment, a minimum reward and keyword filters,
 * then starting, pausing, resuming or cancelling it. Each server call runs on its own background
 * thread through the Runnable fields and reports back by posting a message code to the shared
 * handler, which updates views on the main thread. The string field state ("" idle, "applyIn"
 * running, "stopIn" paused) decides what the two bottom buttons and the confirm dialogs do and
 * which inputs are editable. While running or paused, a one-second Timer task recomputes the
 * remaining time and posts it to the handler. refresh() loads the current record, the account list
 * and the system limits in parallel; form values are saved to preferences after a successful start
 * or resume and are used to pre-fill the form on the next visit.
 */
package com.quanolin.zuozuojie.activity;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwSelectTbNumberLvAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.TheHangInfo;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.NumberUtil;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Activity that owns every popup, runnable and handler below; all fields are shared between the
 * main thread and the worker threads the runnables start, with the handler as the only place where
 * results reach the views.
 */
public class MyApplyActActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Data-access objects created in onCreate; myData serves the record, submit, stop, restore,
     * cancel, system-parameter and order-check calls, while data supplies only the account list.
     */
    private MyData myData;
    private CommodityDetailsData data;
    private ScrollView sc;
    private TitleView titleview;
    private LinearLayout hint_ll, select_tbnumber_ll, select_ll, consent_ll;
    private TextView hint_tv, count_tv, min_money_tv, selectPw_tv, selectPw_tvs;
    private TextView content_tv, apply_in_tv, left_tv, right_tv, select_tbnumber_tv, content_tv_end, detection_tv;
    private TextView iknow_tv, iknow_tv_end, consent_content, consent_cancel, consent_confirm;
    private ClearEditText max_money_et, min_money_et, sy_title_et, zp_title_et, pbsyp_title_et, pbzp_title_et;
    private ImageView switch_iv;
    private CheckBox selectPw_cb, consent_cb;
    /**
     * Account list written by getTaobaoUserRunnable on a worker thread; it stays null until the
     * first fetch returns, and the account row's onClick relies on its try/catch to ignore taps
     * made before then.
     */
    private List<CommodityDetailsTaobaoUser> taobaoList;
    /**
     * Records parsed from the "content" array of the details JSON; element 0 is treated as the
     * current application and feeds the pkid for stop, restore and cancel, the form values in
     * applyIn/stopIn/end, and the countdown task.
     */
    private List<TheHangInfo> list;
    private ListView select_lv;
    /**
     * Handler message codes; each runnable posts exactly one code per run, and the
     * network-unavailable case is posted with HandlerKeys.COMMON_CONNECT_NETWORK_FAILD instead of
     * a code from this set.
     */
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 14, GET_SYSTEMPARAMETER_FAILD = 15;
    private static final int GET_THE_HAND_DETAILS_FIRST_SUCCESS = 1, GET_THE_HAND_DETAILS_FIRST_FALL = 2, GET_TAOBAO_USER_SUCCESS = 3, GET_TAOBAO_USER_FALL = 4;
    private static final int START_APPLY_SUCCESS = 5, START_APPLY_FALL = 6, FX_TIME_UPDATE = 7, STOP_APPLY_SUCCESS = 8, STOP_APPLY_FALL = 9;
    private static final int RESTORE_APPLY_SUCCESS = 10, RESTORE_APPLY_FALL = 11, CANCEL_APPLY_SUCCESS = 12, CANCEL_APPLY_FALL = 13, IS_APPLY_SUCCESS = 16, IS_APPLY_FALL = 17;
    /**
     * Each flag mirrors its checkbox through an OnCheckedChangeListener; consentisChecked gates
     * the consent popup's confirm button.
     */
    private boolean selectPw_isCheck = false, consentisChecked = false;//协议是否勾选，默认不勾选
    private PwSelectTbNumberLvAdapter selectAdapter = null;
    /**
     * pw_select lists accounts, pw_buy shows the submit outcome, pw_buys confirms the left-button
     * action, pw_buyss confirms cancel or the jump to notification settings, popupWindowMerchant
     * shows an informational message, popupWindowend announces the end of the countdown and
     * pw_consent asks for agreement with a checkbox.
     */
    private PopupWindow pw_select, pw_buy, pw_buys, pw_buyss, popupWindowMerchant, popupWindowend, pw_consent;
    /**
     * Countdown timer made by countdownTime(); it is cancelled when the countdown ends, after a
     * successful cancel or resume, in onRestart and in onDestroy.
     */
    private Timer timer;
    /**
     * select_tbName is the chosen account ("" means none chosen); the six money and keyword
     * strings are copied from the inputs on the left-button click and sent to the server; isfirst
     * becomes "Y" once the consent popup is confirmed; type picks what pw_buyss confirm does ("1"
     * cancel, "2" open settings).
     */
    private String apply_details, pwContent = "", type = "", btSwitchState = "", select_tbName = "", max_money = "", min_money = "", key_no_syp = "", key_no_zp = "", key_syp = "", key_zp = "", isfirst = "", content = "", state = "", freeCount = "";
    /**
     * Inverted sound flag: true means the switch shows off, and the requests send !btSwitch, so
     * true is sent as "N" and false as "Y".
     */
    private boolean btSwitch = true;
    private Gson gson = new Gson();
    private View v_select, v_buy, v_buys, v_buyss, inflateMerchant, inflateMerchantend, v_consent;
    private TextView buy_content, buy_cancel, buy_confirm, buy_contents, buy_cancels, buy_confirms, buy_contentss, buy_cancelss, buy_confirmss;
    private CommonJsonResult submit_result, stop_result, restore_result, cancel_result, isapply_result;
    /**
     * Remaining time from DateUtil.getTimeS, written by the timer thread each second; index 0 is
     * shown as minutes and index 1 as seconds, and null is taken as the end of the countdown.
     */
    private String[] ctime = null;
    /**
     * Upper limits for the payment and reward inputs, parsed from system parameters; until
     * GET_SYSTEMPARAMETER_SUCCESS sets them they are 0, so any positive amount fails validation,
     * e.g. "10" > 0 shows the limit toast.
     */
    private int max_fkMoney, max_jyMoney;
    /**
     * Title-bar right text: clears the form, the chosen account and re-reads the sound switch via
     * resets() before opening the operation records page.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resets();
            Intent intent = new Intent(MyApplyActActivity.this, MyApplyActOperationRecordsActivity.class);
            MyApplyActActivity.this.startActivity(intent);
        }
    };
    /**
     * Buttons of pw_buy, the dialog shown after a non-successful submit; confirm routes the user
     * to the page that fixes the reported problem.
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buy.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                // Maps the server code to an index; this mapping stops at "F" = 8 and has no "Y",
                // unlike the one in the handler where "F" is 9. An unknown code stays -1 and only
                // dismisses the dialog, and "M" (4) has no target here either.
                int result = -1;
                switch (submit_result.getSuccess()) {
                    case "A":
                        result = 0;
                        break;
                    case "B":
                        result = 1;
                        break;
                    case "D":
                        result = 2;
                        break;
                    case "E":
                        result = 3;
                        break;
                    case "M":
                        result = 4;
                        break;
                    case "Q":
                        result = 5;
                        break;
                    case "T":
                        result = 6;
                        break;
                    case "R":
                        result = 7;
                        break;
                    case "F":
                        result = 8;
                        break;
                }
                switch (result) {
                    case 0:
                        //包名
                        if (isApkInstalled(MyApplyActActivity.this, "com.tencent.mobileqq")) {
                            if (GlobalParams.QQ != null && !GlobalParams.QQ.equals("")) {
                                String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800000000&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
                            }
                        } else {
                            Toast.makeText(MyApplyActActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        openNewActivity(MyAccountSecurityActivity.class);
                        break;
                    case 2:
                        // The address page is opened only when a login token exists; otherwise
                        // confirm just closes the dialog.
                        if (GlobalParams.TOKEN != null) {
                            openNewActivity(MySelectAddressActivity.class);
                        }
                        break;
                    case 3:
                        openNewActivity(MyAccountSecurityActivity.class);
                        break;
                    case 5:
                        openNewActivity(MyAccountSecurityActivity.class);
                        break;
                    case 6:
                        openNewActivity(MyBingdingTaobaoActivity.class);
                        break;
                    case 7:
                        openNewActivity(MyBindinBackCardActivity.class);
                        break;
                    // Code "F" shows the consent popup with the server message; confirming there
                    // resubmits with isfirst set to "Y".
                    case 8:
                        consent_content.setText(submit_result.getMsg());
                        pw_consent.showAtLocation(count_tv, Gravity.CENTER, -1, -1);
                        break;
                }
                // Reached on every confirm path, including unmapped codes, so the dialog never
                // stays open after confirm.
                pw_buy.dismiss();
            }
        }
    };
    /**
     * Buttons of pw_buys; confirm starts the call that matches the current state: stop when
     * running, restore when paused, start when idle.
     */
    View.OnClickListener pwbuyOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buys.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                switch (state) {
                    case "applyIn":
                        ll_load.setVisibility(View.VISIBLE);
                        new Thread(stopApplyRunnable).start();
                        break;
                    case "stopIn":
                        ll_load.setVisibility(View.VISIBLE);
                        new Thread(restoreApplyRunnable).start();
                        break;
                    case "cancel":
                        ll_load.setVisibility(View.VISIBLE);
                        new Thread(cancelApplyRunnable).start();
                        break;
                    // Confirm is disabled while a submit is in flight so it cannot be sent twice;
                    // the handler re-enables it on START_APPLY_SUCCESS, START_APPLY_FALL and the
                    // network-failure code.
                    case "":
                        buy_confirms.setEnabled(false);
                        ll_load.setVisibility(View.VISIBLE);
                        new Thread(startApplyRunnable).start();
                        break;
                }
                pw_buys.dismiss();
            }
        }
    };
    /**
     * Buttons of pw_buyss; the same dialog is reused for two questions, and the type field set
     * just before showing it tells confirm which one was asked.
     */
    View.OnClickListener pwbuyOnclickss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buyss.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                if (type.equals("1")) {
                    ll_load.setVisibility(View.VISIBLE);
                    new Thread(cancelApplyRunnable).start();
                } else if (type.equals("2")) {
                    gotoSet();
                }
                pw_buyss.dismiss();
            }
        }
    };
    /**
     * Handler made in a field initializer of the activity, so it runs on the main thread's looper;
     * every view change from background results happens here. Any exception in a case, e.g. bad
     * JSON or a null result, is caught and only logged, leaving the rest of that case unrun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int result = -1;
                int resultS = -1;
                switch (msg.what) {
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // The hint banner is shown only when the server supplied hint text;
                        // otherwise it keeps its layout visibility.
                        if (!GlobalParams.SM_PROD_CHEATER.equals("")) {
                            hint_ll.setVisibility(View.VISIBLE);
                            hint_tv.setText(GlobalParams.SM_PROD_CHEATER);
                        }
                        // Limits are parsed only when both values are non-empty; with
                        // Integer.parseInt, a value such as "100" becomes 100.
                        if (!GlobalParams.SYS_NUM_FKJE.equals("") && !GlobalParams.SYS_PROD_CHEATER_MAX_REWARD.equals("")) {
                            max_fkMoney = Integer.parseInt(GlobalParams.SYS_NUM_FKJE);
                            max_jyMoney = Integer.parseInt(GlobalParams.SYS_PROD_CHEATER_MAX_REWARD);
                            Log.i("max_jyMoney", "" + max_jyMoney);
                            Log.i("max_fkMoney", "" + max_fkMoney);
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        ToastUtil.showToast(MyApplyActActivity.this, "获取配置信息失败，请切换网络或者结束app再试试");
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_THE_HAND_DETAILS_FIRST_SUCCESS:
                        // apply_details is the raw string from theHangDetails(); it must hold
                        // "freecount", "content" and "time", or getString throws and the outer
                        // catch skips the rest of this case.
                        JSONObject json = new JSONObject(apply_details);
                        freeCount = json.getString("freecount");
                        // Builds HTML so the remaining free count is drawn in orange, e.g.
                        // freecount "3" shows 3 highlighted in the sentence.
                        String count = "免费使用次数剩余<font color=\"#FF6600\">" + freeCount + "</font>次";
                        count_tv.setText(Html.fromHtml(count));
                        content = json.getString("content");
                        //系统时间
                        GlobalParams.TIME = json.getString("time");
                        list = gson.fromJson(content, new TypeToken<List<TheHangInfo>>() {
                        }.getType());
                        // Fetches the accounts again now that state is about to be known, so the
                        // label logic in GET_TAOBAO_USER_SUCCESS can see "applyIn" or "stopIn";
                        // the fetch started by refresh() may finish before state is set.
                        new Thread(getTaobaoUserRunnable).start();
                        Log.i("content", "" + content.length());
                        // A content string of length 2 or less, such as the empty array "[]",
                        // means no record, so state is left unchanged.
                        if (content.length() > 2) {
                            // sstatus "0" is running, "1" paused and "2" cancelled; any other
                            // value leaves result at -1 and no state change happens.
                            switch (list.get(0).getSstatus()) {
                                case "0":
                                    result = 0;
                                    break;
                                case "1":
                                    result = 1;
                                    break;
                                case "2":
                                    result = 2;
                                    break;
                            }
                            switch (result) {
                                case 0:
                                    //申请中
                                    if (!list.get(0).getDstop_time().equals("") && !list.get(0).getDsystime().equals("")) {
                                        applyIn();
                                        countdownTime();
                                        state = "applyIn";
                                    }
                                    break;
                                case 1:
                                    //暂停中
                                    if (!list.get(0).getDstop_time().equals("") && !list.get(0).getDsystime().equals("")) {
                                        stopIn();
                                        countdownTime();
                                        state = "stopIn";
                                    }
                                    break;
                                case 2:
                                    //已取消
                                    state = "";
                                    break;
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case GET_THE_HAND_DETAILS_FIRST_FALL:
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case GET_TAOBAO_USER_SUCCESS:
                        // Replaces the popup's rows with the freshly fetched accounts each time
                        // this message arrives.
                        selectAdapter.clear();
                        selectAdapter.addSubList(taobaoList);
                        selectAdapter.notifyDataSetChanged();
                        // While running or paused, the label shows the account stored in the
                        // record in grey rather than the user's choice.
                        if (state.equals("applyIn")) {
                            Log.i("applyIn", "applyIn");
                            select_tbnumber_tv.setText(list.get(0).getSbuyer_taobao_name());
                            select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        } else if (state.equals("stopIn")) {
                            Log.i("stopIn", "stopIn");
                            select_tbnumber_tv.setText(list.get(0).getSbuyer_taobao_name());
                            select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        } else {
                            // When idle, a null name in the first account is treated as nothing
                            // bound yet; these breaks leave the outer switch, so the loader line
                            // below is not reached on this path.
                            if (taobaoList.get(0).getStaobao_name() == null) {
                                select_tbnumber_tv.setText("还未绑定，点击立即绑定");
                                select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_tone));
                                break;
                            } else {
                                select_tbnumber_tv.setText("请选择参与活动的商城号");
                                select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_tone));
                                break;
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_TAOBAO_USER_FALL:
                        // The bind prompt is shown only when no accounts are held; after a failed
                        // refetch an earlier list and its label are kept.
                        if (taobaoList == null || taobaoList.isEmpty()) {
                            select_tbnumber_tv.setText("还未绑定，点击立即绑定");
                            select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case START_APPLY_SUCCESS:
                        // START_APPLY_SUCCESS only means a response arrived; its success code
                        // decides the outcome, with "Y" (8) as the accepted case and every other
                        // code shown to the user.
                        switch (submit_result.getSuccess()) {
                            case "A":
                                resultS = 0;
                                break;
                            case "B":
                                resultS = 1;
                                break;
                            case "D":
                                resultS = 2;
                                break;
                            case "E":
                                resultS = 3;
                                break;
                            case "M":
                                resultS = 4;
                                break;
                            case "Q":
                                resultS = 5;
                                break;
                            case "T":
                                resultS = 6;
                                break;
                            case "R":
                                resultS = 7;
                                break;
                            case "Y":
                                resultS = 8;
                                break;
                            case "F":
                                resultS = 9;
                                break;
                        }
                        switch (resultS) {
                            // Codes that need a fix on another page show pw_buy with the server
                            // message and a button text naming the next step; pwbuyOnclick then
                            // routes by the same code.
                            case 0:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("联系客服");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 1:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即完善");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 2:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即绑定");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 3:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即完善");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            // Code "M" shows the informational popup instead of pw_buy, since that
                            // popup has only an acknowledge button.
                            case 4:
                                content_tv.setText(submit_result.getMsg());
                                popupWindowMerchant.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 5:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即完善");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 6:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("确定");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 7:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("立即绑定");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                            case 8:
                                // refresh() reloads the record so the running state and countdown
                                // come from the server; the inputs are then saved so initView can
                                // pre-fill them next time.
                                refresh();
                                ToastUtil.showToast(MyApplyActActivity.this, "开启申请活动成功");
                                SPUtils.put(MyApplyActActivity.this, "max_money", max_money);
                                SPUtils.put(MyApplyActActivity.this, "min_money", min_money);
                                SPUtils.put(MyApplyActActivity.this, "key_no_syp", key_no_syp);
                                SPUtils.put(MyApplyActActivity.this, "key_no_zp", key_no_zp);
                                SPUtils.put(MyApplyActActivity.this, "key_syp", key_syp);
                                SPUtils.put(MyApplyActActivity.this, "key_zp", key_zp);
                                break;
                            case 9:
                                // Code "F" asks for consent directly from here, without the pw_buy
                                // step.
                                consent_content.setText(submit_result.getMsg());
                                pw_consent.showAtLocation(max_money_et, Gravity.CENTER, -1, -1);
                                break;
                            // Any code not in the map, including an empty one, falls back to a
                            // plain message dialog.
                            default:
                                pwContent = submit_result.getMsg();
                                buy_content.setText(pwContent);
                                buy_confirm.setText("确定");
                                buy_confirm.setTextColor(getResources().getColor(R.color.common_tone));
                                pw_buy.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                                break;
                        }
                        buy_confirms.setEnabled(true);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    // A lost network at submit shares this case, so it only re-enables confirm and
                    // hides the loader, without a toast.
                    case START_APPLY_FALL:
                        buy_confirms.setEnabled(true);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case FX_TIME_UPDATE:
                        // A null remaining time ends the countdown: the end popup is shown, end()
                        // returns the view to the idle form and the timer is stopped.
                        if (ctime == null) {
                            content_tv_end.setText("自动申请活动时间结束！");
                            popupWindowend.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                            end();
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            switch (state) {
                                case "applyIn":
                                    // Pads single digits, e.g. ctime {"5", "7"} is shown as 05:07;
                                    // longer strings are shown unchanged.
                                    String mins = ctime[0].length() == 1 ? ("0" + ctime[0]) : ctime[0];
                                    String secs = ctime[1].length() == 1 ? ("0" + ctime[1]) : ctime[1];
                                    apply_in_tv.setText("申请活动中，将在" + mins + ":" + secs + "秒后结束");
                                    break;
                                case "stopIn":
                                    String mins1 = ctime[0].length() == 1 ? ("0" + ctime[0]) : ctime[0];
                                    String secs1 = ctime[1].length() == 1 ? ("0" + ctime[1]) : ctime[1];
                                    apply_in_tv.setText("剩余自动申请时间" + mins1 + ":" + secs1 + "秒");
                                    break;
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case STOP_APPLY_SUCCESS:
                        // After pausing, the form becomes editable with the record values; the
                        // timer keeps running, matching the dialog text that the countdown is not
                        // paused.
                        stopIn();
                        state = "stopIn";
                        ToastUtil.showToast(MyApplyActActivity.this, "暂停申请成功");
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case STOP_APPLY_FALL:
                        ToastUtil.showToast(MyApplyActActivity.this, stop_result.getMsg());
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case RESTORE_APPLY_SUCCESS:
                        applyIn();
                        state = "applyIn";
                        ToastUtil.showToast(MyApplyActActivity.this, "恢复申请成功");
                        // The old timer is cancelled here because refresh() below reloads the
                        // record and the details case starts a new one.
                        if (timer != null) {
                            timer.cancel();
                        }
                        SPUtils.put(MyApplyActActivity.this, "max_money", max_money);
                        SPUtils.put(MyApplyActActivity.this, "min_money", min_money);
                        SPUtils.put(MyApplyActActivity.this, "key_no_syp", key_no_syp);
                        SPUtils.put(MyApplyActActivity.this, "key_no_zp", key_no_zp);
                        SPUtils.put(MyApplyActActivity.this, "key_syp", key_syp);
                        SPUtils.put(MyApplyActActivity.this, "key_zp", key_zp);
                        refresh();
                        ll_load.setVisibility(View.GONE);
                        break;
                    case RESTORE_APPLY_FALL:
                        ToastUtil.showToast(MyApplyActActivity.this, restore_result.getMsg());
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CANCEL_APPLY_SUCCESS:
                        // end() resets state to "" and reloads the inputs from the record; the
                        // timer is also nulled so later checks see no countdown.
                        end();
                        ToastUtil.showToast(MyApplyActActivity.this, "取消申请成功");
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case CANCEL_APPLY_FALL:
                        ToastUtil.showToast(MyApplyActActivity.this, cancel_result.getMsg());
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0, 0);
                        break;
                    case IS_APPLY_SUCCESS:
                        // Re-enables the check button that onClick disabled while the request ran.
                        detection_tv.setEnabled(true);
                        Intent intent = new Intent(MyApplyActActivity.this, MyApplyActDetectionActivity.class);
                        startActivity(intent);
                        break;
                    case IS_APPLY_FALL:
                        detection_tv.setEnabled(true);
                        content_tv.setText(isapply_result.getMsg());
                        popupWindowMerchant.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
    /**
     * Loads the current application record as a raw JSON string; a null reply or any exception is
     * reported as the details failure code.
     */
    Runnable theHangDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    apply_details = myData.theHangDetails();
                    if (apply_details != null) {
                        handler.sendEmptyMessage(GET_THE_HAND_DETAILS_FIRST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_THE_HAND_DETAILS_FIRST_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 免单内挂详情(每次进去时获取)", e.toString());
                handler.sendEmptyMessage(GET_THE_HAND_DETAILS_FIRST_FALL);
            }
        }
    };
    Runnable startApplyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Logs the request values before submitting them.
                    Log.i("btSwitch", !btSwitch ? "Y" : "N");
                    Log.i("select_tbName", select_tbName);
                    Log.i("max_money", max_money);
                    Log.i("min_money", min_money);
                    Log.i("key_no_syp", key_no_syp);
                    Log.i("key_no_zp", key_no_zp);
                    Log.i("key_syp", key_syp);
                    Log.i("key_zp", key_zp);
                    // Sends the chosen account, sound flag, amounts and keywords; isfirst is "" on
                    // a normal submit and "Y" after the consent popup.
                    submit_result = myData.submitTheHang(select_tbName, !btSwitch ? "Y" : "N", max_money, min_money, key_no_syp, key_no_zp, key_syp, key_zp, isfirst);
                    if (submit_result != null) {
                        handler.sendEmptyMessage(START_APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(START_APPLY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 提交免单内挂", e.toString());
                handler.sendEmptyMessage(START_APPLY_FALL);
            }
        }
    };
    Runnable stopApplyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Uses the pkid of the first record, so this must only run after the details
                    // have produced a non-empty list.
                    stop_result = myData.stopTheHang(list.get(0).getPkid());
                    // Only a non-null result whose success code is exactly "Y" counts as paused;
                    // anything else goes to the failure case, which shows the server message.
                    if (stop_result != null && "Y".equals(stop_result.getSuccess())) {
                        handler.sendEmptyMessage(STOP_APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(STOP_APPLY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 暂停免单内挂", e.toString());
                handler.sendEmptyMessage(STOP_APPLY_FALL);
            }
        }
    };
    Runnable restoreApplyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("max_money", max_money);
                    Log.i("min_money", min_money);
                    // Resumes with the current form values, so edits made while paused are sent
                    // along with the record pkid.
                    restore_result = myData.restorTheHang(list.get(0).getPkid(), select_tbName, !btSwitch ? "Y" : "N", max_money, min_money, key_no_syp, key_no_zp, key_syp, key_zp);
                    if (restore_result != null && "Y".equals(restore_result.getSuccess())) {
                        handler.sendEmptyMessage(RESTORE_APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(RESTORE_APPLY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 恢复免单内挂", e.toString());
                handler.sendEmptyMessage(RESTORE_APPLY_FALL);
            }
        }
    };
    Runnable cancelApplyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    cancel_result = myData.cancelTheHang(list.get(0).getPkid());
                    if (cancel_result != null && "Y".equals(cancel_result.getSuccess())) {
                        handler.sendEmptyMessage(CANCEL_APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_APPLY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 取消免单内挂", e.toString());
                handler.sendEmptyMessage(CANCEL_APPLY_FALL);
            }
        }
    };
    Runnable getTaobaoUserRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Fetches the user's accounts; an empty or null list is reported as failure so
                    // the label can ask the user to bind one.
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
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Requests several system parameters at once as a "|"-joined key list; the
                    // handler afterwards reads them from GlobalParams fields of the same names.
                    String s = "SYSKF_PROD_CHEATER|SM_PROD_CHEATER|SYS_NUM_FKJE|SYS_PROD_CHEATER_MIN_REWARD|SYS_PROD_CHEATER_MAX_REWARD";
                    myData.getSystemDeployNew(s);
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
    Runnable isApplyOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Asks whether the order check may be opened; success code "Y" opens the
                    // detection page, anything else shows the server message.
                    isapply_result = myData.isApplyOrder();
                    if (isapply_result.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(IS_APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(IS_APPLY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 判断是否能查询申请订单", e.toString());
                handler.sendEmptyMessage(IS_APPLY_FALL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the sound switch is read, since getMusicSwitchState sets
        // switch_iv's image, and all popups and the list adapter are built before refresh(),
        // because the handler cases use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_act);
        myData = new MyData();
        data = new CommodityDetailsData();
        initView();
        initTips();
        getMusicSwitchState();
        initPwSelect();
        initPwConsent();
        initPwBuy();
        initPwBuys();
        initPwBuyss();
        PwMerchant();
        PwEnd();
        refresh();
    }

    private void refresh() {
        // Starts three independent requests at once; their handler messages may arrive in any
        // order, and each one hides the loader.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(theHangDetailsRunnable).start();
        new Thread(getTaobaoUserRunnable).start();
        new Thread(getSystemParameterRunnable).start();
    }

    private void initView() {
        sc = (ScrollView) findViewById(R.id.my_apply_sc);
        titleview = (TitleView) findViewById(R.id.my_apply_titleview);
        // The title's right text leads to the operation records via rightOnclick.
        titleview.setTitleText("申请活动");
        titleview.showText(true);
        titleview.setRightText("操作记录");
        titleview.setRightTextListener(rightOnclick);
        hint_ll = (LinearLayout) findViewById(R.id.my_apply_hint_ll);
        hint_tv = (TextView) findViewById(R.id.my_apply_hint_tv);
        count_tv = (TextView) findViewById(R.id.my_apply_count_tv);
        detection_tv = (TextView) findViewById(R.id.my_apply_detection_tv);
        select_tbnumber_ll = (LinearLayout) findViewById(R.id.my_apply_select_tbnumber_ll);
        select_tbnumber_tv = (TextView) findViewById(R.id.my_apply_select_tbnumber_tv);
        max_money_et = (ClearEditText) findViewById(R.id.my_apply_max_money_et);
        min_money_tv = (TextView) findViewById(R.id.my_apply_min_money_tv);
        min_money_et = (ClearEditText) findViewById(R.id.my_apply_min_money_et);
        sy_title_et = (ClearEditText) findViewById(R.id.my_apply_sy_title_et);
        zp_title_et = (ClearEditText) findViewById(R.id.my_apply_zp_title_et);
        pbsyp_title_et = (ClearEditText) findViewById(R.id.my_apply_pbsyp_title_et);
        pbzp_title_et = (ClearEditText) findViewById(R.id.my_apply_pbzp_title_et);
        switch_iv = (ImageView) findViewById(R.id.my_apply_switch_iv);
        apply_in_tv = (TextView) findViewById(R.id.my_apply_in_tv);
        left_tv = (TextView) findViewById(R.id.my_apply_left_tv);
        right_tv = (TextView) findViewById(R.id.my_apply_right_tv);
        selectPw_cb = (CheckBox) findViewById(R.id.pw_select_taobao_user_cb);
        selectPw_tv = (TextView) findViewById(R.id.pw_select_taobao_user_tv);
        selectPw_tvs = (TextView) findViewById(R.id.pw_select_taobao_user_tvs);
        // One listener, this activity's onClick, handles all these views and tells them apart by
        // id.
        select_tbnumber_ll.setOnClickListener(this);
        switch_iv.setOnClickListener(this);
        left_tv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        hint_ll.setOnClickListener(this);
        detection_tv.setOnClickListener(this);
        selectPw_tv.setOnClickListener(this);
        selectPw_tvs.setOnClickListener(this);
        SPUtils.get(this, "max_money", max_money);
        SPUtils.get(this, "min_money", min_money);
        SPUtils.get(this, "key_no_syp", key_no_syp);
        SPUtils.get(this, "key_no_zp", key_no_zp);
        SPUtils.get(this, "key_syp", key_syp);
        SPUtils.get(this, "key_zp", key_zp);
        Log.i("max_money", String.valueOf(SPUtils.get(this, "max_money", "")));
        Log.i("min_money", String.valueOf(SPUtils.get(this, "min_money", "")));
        Log.i("key_no_syp", String.valueOf(SPUtils.get(this, "key_no_syp", "")));
        Log.i("key_no_zp", String.valueOf(SPUtils.get(this, "key_no_zp", "")));
        Log.i("key_syp", String.valueOf(SPUtils.get(this, "key_syp", "")));
        Log.i("key_zp", String.valueOf(SPUtils.get(this, "key_zp", "")));
        // Pre-fills the inputs from preferences saved after a successful start or resume; a
        // missing key gives "".
        max_money_et.setText(String.valueOf(SPUtils.get(this, "max_money", "")));
        min_money_et.setText(String.valueOf(SPUtils.get(this, "min_money", "")));
        sy_title_et.setText(String.valueOf(SPUtils.get(this, "key_syp", "")));
        zp_title_et.setText(String.valueOf(SPUtils.get(this, "key_zp", "")));
        pbsyp_title_et.setText(String.valueOf(SPUtils.get(this, "key_no_syp", "")));
        pbzp_title_et.setText(String.valueOf(SPUtils.get(this, "key_no_zp", "")));
        selectPw_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectPw_isCheck = isChecked;
            }
        });
    }

    //获取音乐开关状态
    private void getMusicSwitchState() {
        // Reads the stored sound switch, defaulting to "off"; "on" sets btSwitch false and "off"
        // sets it true, while any other stored value leaves both the image and the flag unchanged.
        btSwitchState = (String) SPUtils.get(this, "applyActMusic", "off");//获取存储的音频开关状态//on 开 off关闭
        Log.i("btSwitchState", btSwitchState + "...");
        Log.i("btSwitchState", "...");
        if (btSwitchState.equals("on")) {
            switch_iv.setImageResource(R.drawable.on);
            btSwitch = false;
        } else if (btSwitchState.equals("off")) {
            switch_iv.setImageResource(R.drawable.off);
            btSwitch = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_apply_select_tbnumber_ll) {
            // With no accounts the tap opens the binding page; before the first fetch taobaoList
            // is null, the call throws, and the empty catch makes the tap do nothing.
            try {
                if (taobaoList.isEmpty()) {
                    startActivity(new Intent(this, MyBingdingTaobaoActivity.class));
                } else {
                    pw_select.showAtLocation(v, Gravity.CENTER, -2, -2);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.my_apply_switch_iv) {
            // The sound switch cannot change while running; turning it on first requires
            // notifications to be allowed, while turning it off is saved at once.
            if (!state.equals("applyIn")) {
                if (btSwitch) {
                    checkNotificationIsOpen();
                } else {
                    SPUtils.put(this, "applyActMusic", "off");
                    switch_iv.setImageResource(R.drawable.off);
                    btSwitch = true;
                }
            }
        } else if (id == R.id.my_apply_left_tv) {
            // Copies trimmed input text into the fields the runnables send, then checks them in
            // order: account, max payment present and within max_fkMoney, min reward present and
            // within max_jyMoney, then the agreement checkbox.
            max_money = max_money_et.getText().toString().trim();
            min_money = min_money_et.getText().toString().trim();
            key_no_syp = pbsyp_title_et.getText().toString().trim();
            key_no_zp = pbzp_title_et.getText().toString().trim();
            key_syp = sy_title_et.getText().toString().trim();
            key_zp = zp_title_et.getText().toString().trim();
            if (select_tbName.equals("")) {
                ToastUtil.showToast(this, "请选择参与活动淘宝号");
            } else if (max_money.equals("")) {
                ToastUtil.showToast(this, "请输入最高付款金额");
            } else if (Double.parseDouble(max_money) > max_fkMoney) {
                ToastUtil.showToast(this, "最高付款金额上限为" + max_fkMoney + "元");
            } else if (min_money.equals("")) {
                ToastUtil.showToast(this, "请输入最低奖励金额");
            } else if (Double.parseDouble(min_money) > max_jyMoney) {
                ToastUtil.showToast(this, "奖励金额上限为" + max_jyMoney + "元");
            } else if (selectPw_isCheck) {
                ToastUtil.showToast(this, "请阅读并同意《左左街用户协议》和《参加试用规则》");
            } else {
                // The left button's meaning follows state: pause when running, resume when paused,
                // submit when idle; each path only opens pw_buys and the actual call starts from
                // its confirm.
                switch (state) {
                    case "applyIn":
                        buy_contents.setText("确定要暂停申请吗？\n暂停后仅可修改参加活动的条件，倒计时将不做暂停!");
                        buy_confirms.setText("确定");
                        buy_confirms.setTextColor(getResources().getColor(R.color.common_tone));
                        pw_buys.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                        break;
                    case "stopIn":
                        buy_contents.setText("确定要继续申请吗？");
                        buy_confirms.setText("确定");
                        buy_confirms.setTextColor(getResources().getColor(R.color.common_tone));
                        pw_buys.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                        break;
                    case "":
                        // With no free uses left (empty or zero count), the confirm text states
                        // the fee taken from the account; otherwise a plain submit question is
                        // asked.
                        if (freeCount.equals("") || Integer.parseInt(freeCount) == 0) {
                            String money = "";
                            // An integer fee string is shown with two decimals, e.g. "5" becomes
                            // 5.00; a decimal string is shown as given, and a value that is
                            // neither leaves the amount empty.
                            if (NumberUtil.isInteger(GlobalParams.SYSKF_PROD_CHEATER) == true) {
                                double d = Double.parseDouble(GlobalParams.SYSKF_PROD_CHEATER);
                                money = String.format("%.2f", d) + "元";
                                Log.i("整数", "整数");
                                Log.i("money", money);
                            } else if (NumberUtil.isDouble(GlobalParams.SYSKF_PROD_CHEATER) == true) {
                                money = GlobalParams.SYSKF_PROD_CHEATER + "元";
                                Log.i("浮点数", "浮点数");
                                Log.i("money", money);
                            }
                            String count = "确定使用自动申请活动吗？使用自动申请活动将从您的账户扣除费用<font color=\"#FF6600\">" + money + "</font>（提交成功后费用不做退还）。";
                            buy_contents.setText(Html.fromHtml(count));
                            buy_confirms.setText("确定");
                            buy_confirms.setTextColor(getResources().getColor(R.color.common_tone));
                            pw_buys.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                        } else {
                            buy_contents.setText("确定要提交申请吗？");
                            buy_confirms.setText("确定");
                            buy_confirms.setTextColor(getResources().getColor(R.color.common_tone));
                            pw_buys.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                        }
                        break;
                }
            }
        } else if (id == R.id.my_apply_right_tv) {
            // When running or paused the right button asks to cancel (type "1"); when idle it only
            // clears the six inputs, keeping the chosen account.
            if (state.equals("applyIn") || state.equals("stopIn")) {
                buy_contentss.setText("正在申请活动中，若取消的话将不退还费用");
                buy_cancelss.setText("暂不取消");
                buy_confirmss.setText("确定取消");
                buy_confirmss.setTextColor(getResources().getColor(R.color.common_tone));
                pw_buyss.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                type = "1";
            } else {
                reset();
            }
        } else if (id == R.id.my_apply_hint_ll) {
            Intent intent = new Intent(this, HelpCenterDetailsActivity.class);
            intent.putExtra("pkid", "2107");
            startActivity(intent);
        } else if (id == R.id.my_apply_detection_tv) {
            detection_tv.setEnabled(false);
            new Thread(isApplyOrderRunnable).start();
        } else if (id == R.id.pw_select_taobao_user_tv) {
            Intent intentGreement = new Intent(this, MyUsergreementActivity.class);
            intentGreement.putExtra("type", "3");
            startActivity(intentGreement);
        } else if (id == R.id.pw_select_taobao_user_tvs) {
            Intent intentDetails = new Intent(this, HelpCenterDetailsActivity.class);
            intentDetails.putExtra("pkid", "2127");
            intentDetails.putExtra("name", "参加试用规则");
            startActivity(intentDetails);
        }
    }

    //判断通知栏是否开启
    private void checkNotificationIsOpen() {
        // Only on KitKat and later is anything done; on earlier versions the tap leaves the switch
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isOpened = isNotificationEnabled(this);
            // If notifications are blocked, pw_buyss asks to open settings (type "2") and the
            // switch stays off; otherwise "on" is saved and shown.
            if (!isOpened) {
                Log.i("通知栏未开启", "未开启");
                buy_contentss.setText("本功能需要开启通知栏通知，是否跳转到设置页面开启通知栏通知，开启之后才能正常收到消息通知");
                buy_cancelss.setText("取消");
                buy_confirmss.setText("设置");
                buy_confirmss.setTextColor(getResources().getColor(R.color.common_tone));
                pw_buyss.showAtLocation(select_tbnumber_ll, Gravity.CENTER, -1, -1);
                type = "2";
            } else {
                Log.i("通知栏已开启", "已开启");
                SPUtils.put(this, "applyActMusic", "on");//on 开 off关闭
                switch_iv.setImageResource(R.drawable.on);
                btSwitch = false;
            }
        }
    }

    //选择淘宝号弹框
    private void initPwSelect() {
        // Full-screen popup listing the accounts through selectAdapter, which the taobao success
        // case refills.
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        pw_select.setBackgroundDrawable(dw);
        select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        select_ll = (LinearLayout) v_select.findViewById(R.id.pw_bankcard_select_ll);
        selectAdapter = new PwSelectTbNumberLvAdapter(this);
        select_lv.setAdapter(selectAdapter);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null account name becomes "", so choosing such a row keeps validation failing
                // at the account check and leaves the label as it was.
                select_tbName = selectAdapter.getList().get(position).getStaobao_name();
                if (select_tbName == null) {
                    select_tbName = "";
                }
                selectAdapter.setSelectItem(position);
                selectAdapter.notifyDataSetChanged();
                if (!select_tbName.equals("")) {
                    select_tbnumber_tv.setText(select_tbName);
                    select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_three));
                }
                pw_select.dismiss();
            }
        });
        // Tapping the popup's outer layout closes it without changing the choice.
        select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_select.dismiss();
            }
        });
    }


    //协议弹框
    private void initPwConsent() {
        v_consent = getLayoutInflater().inflate(R.layout.pw_checkbox_confirm, null, false);
        // Unlike the other popups this one is not focusable; it is shown from the submit flow when
        // the server returns code "F".
        pw_consent = new PopupWindow(v_consent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_consent.setFocusable(false);
        pw_consent.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        pw_consent.setBackgroundDrawable(dw);
        consent_content = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        consent_cancel = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        consent_confirm = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        consent_cb = (CheckBox) v_consent.findViewById(R.id.pw_cancel_and_confirm_cb);
        consent_ll = (LinearLayout) v_consent.findViewById(R.id.pw_cancel_ll);
        // Registering a listener makes this layout clickable, so taps on it are consumed and do
        // nothing.
        consent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        consent_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_consent.dismiss();
            }
        });
        consent_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused until the checkbox is ticked; once ticked, isfirst is set to
                // "Y" and the submit runs again directly, without the loader or the pw_buys step.
                if (!consentisChecked) {
                    isfirst = "";
                    ToastUtil.showToast(MyApplyActActivity.this, "请确认是否阅读并同意此条例！");
                } else {
                    isfirst = "Y";
                    pw_consent.dismiss();
                    new Thread(startApplyRunnable).start();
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

    private void initPwBuy() {
        // pw_buy, pw_buys and pw_buyss inflate the same layout, so their listeners tell cancel
        // from confirm by the shared view ids and each popup needs its own listener object.
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buy = new PopupWindow(v_buy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        pw_buy.setBackgroundDrawable(dw);
        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }

    private void initPwBuys() {
        v_buys = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buys = new PopupWindow(v_buys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        pw_buys.setBackgroundDrawable(dw);
        buy_contents = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancels = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirms = (TextView) v_buys.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancels.setOnClickListener(pwbuyOnclicks);
        buy_confirms.setOnClickListener(pwbuyOnclicks);
    }

    private void initPwBuyss() {
        v_buyss = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buyss = new PopupWindow(v_buyss, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buyss.setFocusable(true);
        pw_buyss.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        pw_buyss.setBackgroundDrawable(dw);
        buy_contentss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancelss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirmss = (TextView) v_buyss.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancelss.setOnClickListener(pwbuyOnclickss);
        buy_confirmss.setOnClickListener(pwbuyOnclickss);
    }

    private void PwMerchant() {
        // Acknowledge-only popup used for the server's "M" submit code and for a refused order
        // check.
        inflateMerchant = getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
        popupWindowMerchant = new PopupWindow(inflateMerchant, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowMerchant.setFocusable(true);
        popupWindowMerchant.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        popupWindowMerchant.setBackgroundDrawable(dw);
        content_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
        iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
        iknow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMerchant.dismiss();
            }
        });
    }

    private void PwEnd() {
        // Acknowledge-only popup shown when the countdown runs out.
        inflateMerchantend = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        popupWindowend = new PopupWindow(inflateMerchantend, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowend.setFocusable(true);
        popupWindowend.setOutsideTouchable(false);
        BitmapDrawable dw = new BitmapDrawable();
        popupWindowend.setBackgroundDrawable(dw);
        content_tv_end = (TextView) inflateMerchantend.findViewById(R.id.pw_iknow_content_tv);
        iknow_tv_end = (TextView) inflateMerchantend.findViewById(R.id.pw_iknow_tv);
        iknow_tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowend.dismiss();
            }
        });
    }

    /**
     * Clears only the six inputs; the chosen account and the sound switch are untouched.
     */
    private void reset() {
        max_money_et.setText("");
        min_money_et.setText("");
        sy_title_et.setText("");
        zp_title_et.setText("");
        pbsyp_title_et.setText("");
        pbzp_title_et.setText("");
    }

    /**
     * Fuller reset used before leaving for the records page: also clears the chosen account and
     * reloads the sound switch from preferences.
     */
    private void resets() {
        select_tbName = "";
        max_money_et.setText("");
        min_money_et.setText("");
        sy_title_et.setText("");
        zp_title_et.setText("");
        pbsyp_title_et.setText("");
        pbzp_title_et.setText("");
        getMusicSwitchState();
    }

    /**
     * Timer task run once per second on the timer's own thread; t counts the seconds since this
     * timer started and is passed to DateUtil.getTimeS with the record's stop time and server
     * time.
     */
    class fxTask extends TimerTask {
        long t = 0;

        @Override
        public void run() {
            // ctime is written here on the timer thread and read by the handler on the main thread
            // after the posted message arrives.
            ctime = DateUtil.getTimeS(list.get(0).getDstop_time(), list.get(0).getDsystime(), 0, t);
            t += 1;
            handler.sendEmptyMessage(FX_TIME_UPDATE);
        }
    }

    private void countdownTime() {
        timer = new Timer();
        // Runs the first tick at once and then every 1000 ms; a new Timer replaces the field, so
        // callers cancel any previous one first.
        timer.schedule(new fxTask(), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("onStop", "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("onRestart", "onRestart");
        // Coming back from another page, e.g. account binding or settings, cancels the countdown
        // and reloads everything, which restarts the timer when the record is still running or
        // paused.
        if (timer != null) {
            timer.cancel();
        }
        refresh();
    }

    //暂停状态
    private void stopIn() {
        // Paused view: the account cannot be changed, but amounts and keywords are editable and
        // pre-filled from the record so they can be altered before resuming.
        select_tbnumber_ll.setEnabled(false);
        max_money_et.setEnabled(true);
        min_money_et.setEnabled(true);
        sy_title_et.setEnabled(true);
        zp_title_et.setEnabled(true);
        pbsyp_title_et.setEnabled(true);
        pbzp_title_et.setEnabled(true);
        select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_nine));
        max_money_et.setTextColor(getResources().getColor(R.color.common_three));
        min_money_et.setTextColor(getResources().getColor(R.color.common_three));
        sy_title_et.setTextColor(getResources().getColor(R.color.common_three));
        zp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        pbsyp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        pbzp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        max_money_et.setText(list.get(0).getNmax_pay_amount());
        min_money_et.setText(list.get(0).getNmin_reward_amount());
        sy_title_et.setText(list.get(0).getSkeyword_syp());
        zp_title_et.setText(list.get(0).getSkeyword_zp());
        pbsyp_title_et.setText(list.get(0).getSkeyword_no_syp());
        pbzp_title_et.setText(list.get(0).getSkeyword_no_zp());
        select_tbName = list.get(0).getSbuyer_taobao_name();
        select_tbnumber_tv.setText(select_tbName);
        apply_in_tv.setVisibility(View.VISIBLE);
        left_tv.setText("继续申请");
        right_tv.setText("取消申请");
        left_tv.setBackgroundResource(R.color.common_advertising_tv);
        right_tv.setBackgroundResource(R.color.common_c);
    }

    //初始状态
    private void end() {
        // Idle view: clears state and unlocks every input, refilling them from the first record,
        // so it needs a non-empty list; the buttons return to submit and reset.
        state = "";
        select_tbnumber_ll.setEnabled(true);
        max_money_et.setEnabled(true);
        min_money_et.setEnabled(true);
        sy_title_et.setEnabled(true);
        zp_title_et.setEnabled(true);
        pbsyp_title_et.setEnabled(true);
        pbzp_title_et.setEnabled(true);
        select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_three));
        max_money_et.setText(list.get(0).getNmax_pay_amount());
        min_money_et.setText(list.get(0).getNmin_reward_amount());
        sy_title_et.setText(list.get(0).getSkeyword_syp());
        zp_title_et.setText(list.get(0).getSkeyword_zp());
        pbsyp_title_et.setText(list.get(0).getSkeyword_no_syp());
        pbzp_title_et.setText(list.get(0).getSkeyword_no_zp());
        select_tbName = list.get(0).getSbuyer_taobao_name();
        select_tbnumber_tv.setText(select_tbName);
        Log.i("select_tbName", select_tbName);
        max_money_et.setTextColor(getResources().getColor(R.color.common_three));
        min_money_et.setTextColor(getResources().getColor(R.color.common_three));
        sy_title_et.setTextColor(getResources().getColor(R.color.common_three));
        zp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        pbsyp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        pbzp_title_et.setTextColor(getResources().getColor(R.color.common_three));
        apply_in_tv.setVisibility(View.GONE);
        left_tv.setText("确认提交");
        right_tv.setText("重置");
        left_tv.setBackgroundResource(R.color.common_tone);
        right_tv.setBackgroundResource(R.color.common_c);
    }

    //申请中
    private void applyIn() {
        // Running view: every input is locked and filled from the record, and select_tbName is set
        // from it; state itself is set by the caller.
        select_tbnumber_ll.setEnabled(false);
        select_tbnumber_tv.setTextColor(getResources().getColor(R.color.common_nine));
        max_money_et.setTextColor(getResources().getColor(R.color.common_nine));
        min_money_et.setTextColor(getResources().getColor(R.color.common_nine));
        sy_title_et.setTextColor(getResources().getColor(R.color.common_nine));
        zp_title_et.setTextColor(getResources().getColor(R.color.common_nine));
        pbsyp_title_et.setTextColor(getResources().getColor(R.color.common_nine));
        pbzp_title_et.setTextColor(getResources().getColor(R.color.common_nine));
        max_money_et.setText(list.get(0).getNmax_pay_amount());
        min_money_et.setText(list.get(0).getNmin_reward_amount());
        sy_title_et.setText(list.get(0).getSkeyword_syp());
        zp_title_et.setText(list.get(0).getSkeyword_zp());
        pbsyp_title_et.setText(list.get(0).getSkeyword_no_syp());
        pbzp_title_et.setText(list.get(0).getSkeyword_no_zp());
        max_money_et.setEnabled(false);
        min_money_et.setEnabled(false);
        sy_title_et.setEnabled(false);
        zp_title_et.setEnabled(false);
        pbsyp_title_et.setEnabled(false);
        pbzp_title_et.setEnabled(false);
        select_tbName = list.get(0).getSbuyer_taobao_name();
        apply_in_tv.setVisibility(View.VISIBLE);
        left_tv.setText("暂停申请");
        right_tv.setText("取消申请");
        left_tv.setBackgroundResource(R.color.common_advertising_tv);
        right_tv.setBackgroundResource(R.color.common_c);
        //隐藏清除按钮
        max_money_et.setClearIconVisible(false);
        min_money_et.setClearIconVisible(false);
        sy_title_et.setClearIconVisible(false);
        zp_title_et.setClearIconVisible(false);
        pbsyp_title_et.setClearIconVisible(false);
        pbzp_title_et.setClearIconVisible(false);
    }

    //开启判断通知栏是否开启
    public static boolean isNotificationEnabled(Context context) {
        // On Android O and later, an app-level importance of IMPORTANCE_NONE means notifications
        // are off, so false is returned before the app-ops check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Reaches AppOpsManager's checkOpNoThrow and OP_POST_NOTIFICATION through reflection;
            // any failure to find or call them is caught and yields false.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the object passed to Field.get is ignored and
            // only the field's int value is read.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void gotoSet() {
        Intent intent = new Intent();
        // Picks the settings page by version: the app notification page with EXTRA_APP_PACKAGE
        // from O, the same action with "app_package" and "app_uid" extras from Lollipop, and the
        // app details page before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //检查包名
    public static final boolean isApkInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The lookup throws NameNotFoundException when the package is absent, which becomes
            // false; any other result counts as installed.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
