/*
 * A base screen that other activities extend: it builds reusable popups, registers broadcast
 * receivers, and checks the clipboard for shared codes each time the screen comes back to the
 * foreground. Each resume posts message 0, and the handler then reads the clipboard on the main
 * thread. Matching text either stores a referral id and opens registration, or starts a worker
 * thread that sends a '#'- or '$'-delimited code to MyData. Each worker stores the server reply in
 * a field and then posts a message code to the handler, which fills and shows a popup. The
 * commodity path can then chain a real-name check and a profile check before it opens a detail
 * screen. The receivers registered in onCreate are unregistered in onDestroy.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.fragment.HomeFragment;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuJiemiInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.OvalImageView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The protected hint and loading views stay null until a subclass calls initTips, because onCreate
 * never calls it.
 */
public class CommonActivity extends AppCompatActivity {
    /**
     * One Gson instance is shared by every decode branch, and all of those branches parse the
     * reply content as a list of MaijiaxiuJiemiInfo.
     */
    private Gson gson = new Gson();
    /**
     * showLoading dereferences pu and pw_loading inside a posted runnable. Neither field is
     * assigned in this class, so both must be set before that runnable runs.
     */
    protected PopupWindowUtil pu;
    protected PopupWindow pw_loading;//页面加载提示
    protected LinearLayout ll_no_hint;
    protected LinearLayout ll_load;
    protected TextView ll_load_tv;
    protected TextView tips_tv;
    protected TextView click_tv;
    protected LinearLayout common_top_ll;
    protected TextView common_top_tv;

    /**
     * The receiver instances are kept as fields so that onDestroy can unregister exactly the
     * objects that onCreate registered.
     */
    private MyBaseActiviy_Broad oBaseActiviy_Broad;
    private MyBaseActiviy_Broads oBaseActiviy_Broads;
    private MyBaseActiviy_Broadss oBaseActiviy_Broadss;
    private BootReceiver bootReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // myData must exist before any worker runnable runs, because each runnable calls it for
        // its network request.
        myData = new MyData();
        // Every popup is built here, before the receivers are registered. This matters because the
        // logout receiver and the handler write to popup text views without null checks.
        initPwPlate();
        initPwJg();
        initPwWq();
        initPwRefuse();
        initPwIkonw();
        initPwNologin();

        //初始化Utils
        Utils.init(getApplication());
        // 注册广播
        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        // Senders inside the app must use exactly this action string.
        IntentFilter intentfilter = new IntentFilter("com.quanolin.activity.CommonActivity");
        ContextCompat.registerReceiver(this, oBaseActiviy_Broad, intentfilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // 注册广播
        oBaseActiviy_Broads = new MyBaseActiviy_Broads();
        IntentFilter logoutFilter = new IntentFilter("com.quanolin.zuozuojie.beitixiaxian");
        ContextCompat.registerReceiver(this, oBaseActiviy_Broads, logoutFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // 注册广播
        oBaseActiviy_Broadss = new MyBaseActiviy_Broadss();
        // Uses GlobalParams.BEITIOCHUQUN as the action, so it matches only intents that carry that
        // constant.
        IntentFilter kickedOutFilter = new IntentFilter(GlobalParams.BEITIOCHUQUN);
        ContextCompat.registerReceiver(this, oBaseActiviy_Broadss, kickedOutFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //广播卸载，静默安装
        bootReceiver = new BootReceiver();
        // Package added and removed broadcasts carry a package: data URI. They match this filter
        // only because the "package" scheme is added below.
        IntentFilter filepack = new IntentFilter();
        filepack.addAction(Intent.ACTION_PACKAGE_ADDED);
        filepack.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filepack.addDataScheme("package");
        registerReceiver(bootReceiver, filepack);
    }

    private View v_refuse;
    private PopupWindow pw_refuse;
    private TextView content_tvs,refuse_cancel,refuse_confirm;
    /**
     * Builds a full-screen popup whose text is set per decode result. Outside touches are
     * disabled, so the popup closes through its two buttons.
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // The confirm label is fixed once here. The message text is written later by the F and D
        // decode branches just before the popup is shown.
        refuse_confirm.setText("查看其他活动");
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }
    /**
     * Chooses what the one-button popup does: 1 opens login, 2 opens account security, any other
     * value only dismisses. In this class it is only ever set to 2, by the incomplete-profile
     * branch.
     */
    private int ikonw_select = 0;
    /**
     * Both buttons clear the clipboard first. onResume re-reads the clipboard on every return, so
     * a code left there would trigger the same popup again.
     */
    View.OnClickListener pwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_refuse.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_refuse.dismiss();
                Intent intent = new Intent(CommonActivity.this, BuyingShowListActivity.class);
                intent.putExtra("key", "");
                intent.putExtra("name", "买家秀");
                startActivity(intent);
            }
        }
    };

    /**
     * Builds the one-button popup. The button's action is decided by ikonw_select at click time,
     * not when the popup is built.
     */
    private void initPwIkonw() {
        v_ikonw = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_ikonw = new PopupWindow(v_ikonw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_ikonw.setFocusable(true);
        pw_ikonw.setOutsideTouchable(false);
        pw_ikonw.setBackgroundDrawable(new BitmapDrawable());
        ikonw_content_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_content_tv);
        ikonw_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_tv);
        ikonw_tv.setOnClickListener(ikonwOnclick);
    }
    View.OnClickListener ikonwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ikonw_select == 1) {
                Intent intent = new Intent(CommonActivity.this, LoginActivity.class);
                startActivity(intent);
            } else if (ikonw_select == 2) {
                Intent intent = new Intent(CommonActivity.this, MyAccountSecurityActivity.class);
                startActivity(intent);
            }
            // The popup is dismissed after any navigation, and also when ikonw_select matches
            // neither case.
            pw_ikonw.dismiss();
        }
    };

    private View v_nologin;
    private PopupWindow pw_nologin;
    private TextView nologin_tvs,nologin_cancel,nologin_confirm;
    /**
     * This popup has two callers: the logged-out commodity decode and the kicked-offline receiver.
     * Each caller sets nologin_tvs before showing it.
     */
    private void initPwNologin() {
        v_nologin = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_nologin = new PopupWindow(v_nologin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_nologin.setFocusable(true);
        pw_nologin.setOutsideTouchable(false);
        pw_nologin.setBackgroundDrawable(new BitmapDrawable());
        nologin_tvs = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        nologin_cancel = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        nologin_confirm = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        nologin_confirm.setText("确定");
        nologin_cancel.setOnClickListener(nologinpwOnclick);
        nologin_confirm.setOnClickListener(nologinpwOnclick);
    }

    /**
     * Cancel only clears the clipboard and closes the popup. Confirm does the same and then opens
     * login.
     */
    View.OnClickListener nologinpwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_nologin.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_nologin.dismiss();
                Intent intent = new Intent(CommonActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Holds the latest clipboard text, read on the main thread in message 0. Worker threads and
     * later handler cases read it again, so a new onResume can replace it while a request is still
     * running.
     */
    private String content = null;
    private String maijiaxiutext;
    private String comdoityxiutext;
    private List<MaijiaxiuJiemiInfo> list;
    private MyData myData;
    private CommonJsonResult maijiaxiukoulinjiemi;
    private CommonJsonResult commoditykoulinjiemi;
    private CommonJsonResult havaziliao;
    private CommonJsonResult authenticateduser;
    /**
     * 1 means the '#' commodity path and 2 means the '$' buyer-show path. PlateOnclick treats any
     * value other than 1 as buyer-show.
     */
    private int jsonType = 0;
    private long lastClickTime;
    /**
     * These codes, 0, and HandlerKeys.COMMON_CONNECT_NETWORK_FAILD are all case labels in one
     * switch. Java rejects duplicate case labels at compile time, so the constants must stay
     * distinct.
     */
    private final static int JIEMI_SUCCESS = 1;
    private final static int JIEMI_FALL = 2;
    private final static int COMMODITY_JIEMI_SUCCESS = 3;
    private final static int COMMODITY_JIEMI_FALL = 4;
    private final static int HAVA_ZILIAO_SUCCESS = 5;
    private final static int HAVA_ZILIAO_FALL = 6;
    private final static int AUTHENTICATED_SUCCESSS = 7;
    private final static int AUTHENTICATED_FALLS = 8;
    /**
     * Set to "Y" when a decode reply arrives. onDestroy clears the clipboard only if one of these
     * flags is "Y".
     */
    private String commonjiemiSuccess = "";
    private String maijiaxiujiemiSuccess = "";

    /**
     * The handler is created with the no-argument constructor during activity construction, so it
     * binds to the main looper. Every UI change triggered by a worker thread runs here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by onResume with a 500 ms delay. A null or empty clipboard ends the check
                // without any request.
                case 0:
                    //获取剪切板内容
                    content = ClipeBoardUtil.getClipeBoardContent(CommonActivity.this);
                    if (content != null && !content.equals("")) {
                        jsonData();
                    }
                    break;
                // This code means only that the reply object was non-null. The success field
                // inside it is examined by commoditykoulinjiemiData.
                case COMMODITY_JIEMI_SUCCESS: //商品秀口令解密
                    commonjiemiSuccess = "Y";
                    commoditykoulinjiemiData();
                    break;
                // Clearing the clipboard on failure stops the next onResume from resending the
                // same code.
                case COMMODITY_JIEMI_FALL:
					ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                    break;
                case JIEMI_SUCCESS://买家秀口令解密
                    maijiaxiujiemiSuccess = "Y";
                    maijiaxiukoulinjiemiData();
                    break;
                case JIEMI_FALL:
					ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                    break;
                // Reached through the chain of look button, real-name check, then profile check.
                // It relies on content and list still holding the values from the decode that
                // opened the plate.
                case HAVA_ZILIAO_SUCCESS://查询是否补全资料成功
                    Log.i("判断是否补全淘宝号" , havaziliao.getSuccess());
                    if (havaziliao.getSuccess().equals("Y")) {
                        // A '#' in the text opens commodity details with extra "pkid". Otherwise
                        // buyer-show details open with extra "id". Both use the first item's
                        // nshow_id.
                        if (content.contains("#")) {
                            Intent intent = new Intent(CommonActivity.this, CommoditydDetailsActivity.class);//商秀详情
                            intent.putExtra("pkid", list.get(0).getNshow_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CommonActivity.this, MaijiaxiuCommodityDetailsActivity.class);//买家秀详情
                            intent.putExtra("id", list.get(0).getNshow_id());
                            startActivity(intent);
                        }
                    } else if (havaziliao.getSuccess().equals("N")) {
                        //提示账户未补全资料并跳转
                        ikonw_select = 2;
                        ikonw_content_tv.setText("您账号未补全资料，请先完善账号资料！");
                        pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                    }
                    pw_plate.dismiss();//隐藏板子
                    break;
                case HAVA_ZILIAO_FALL://查询是否补全资料失败
                    pw_plate.dismiss();//隐藏板子
                    break;
                case AUTHENTICATED_SUCCESSS://实名认证查询成功
                    // "Y" starts the profile-completeness thread, which reports back to this
                    // handler as HAVA_ZILIAO_SUCCESS or HAVA_ZILIAO_FALL. "N" shows a toast. Any
                    // other value does nothing.
                    if (authenticateduser.getSuccess().equals("Y")) {
                        //判断当前账号是否有淘宝补全资料
                        new Thread(havaziliaoRunnable).start();
                    } else if (authenticateduser.getSuccess().equals("N")) {
                        ToastUtil.showToast(CommonActivity.this, "修复中，无法进入！");
                    }
                    break;
                case AUTHENTICATED_FALLS://实名认证查询失败
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://网络异常
                    ToastUtil.showToast(CommonActivity.this, "网络不可用，请检查网络");
                    break;
                default:
                    break;
            }
        }
    };

    // 判断当前账号是否有淘宝补全资料
    Runnable havaziliaoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommonActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//网络异常
                } else {
                    havaziliao = myData.havaziliao();
                    if (havaziliao != null) {
                        handler.sendEmptyMessage(HAVA_ZILIAO_SUCCESS);//成功
                    } else {
                        handler.sendEmptyMessage(HAVA_ZILIAO_FALL);//失败
                    }
                }
            } catch (Exception e) {
                Log.v(" 判断当前账号是否有淘宝补全资料", e.toString());
                handler.sendEmptyMessage(HAVA_ZILIAO_FALL);//失败
            }
        }
    };


    /**
     * Branches on the reply's success field. "Y" fills and shows the plate. "F" and "D" show the
     * refuse popup with the server message. Each of those three cases parses the content list and
     * saves the first item's ids with cmd_type "2". Any other value only shows a toast.
     */
    private void maijiaxiukoulinjiemiData() {//买家秀口令解密
        switch (maijiaxiukoulinjiemi.getSuccess()) {
            case "Y":
                Type jieMiType = new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType();
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), jieMiType);
                String picurl = null;
                // Image paths that already contain "http", including https ones, are used
                // unchanged. Any other path gets "http:" prepended, so a path starting with two
                // slashes becomes a full http address.
                if (list.get(0).getSproduct_pic().contains("http")) {
                    picurl = list.get(0).getSproduct_pic();
                } else {
                    picurl = "http:" + list.get(0).getSproduct_pic();
                }
                Log.i("picurl", picurl);
                LoadImageUtils.loadImage(CommonActivity.this, picurl, plate_iv);
                plate_name_tv.setText(list.get(0).getSuser_name());
                plate_product_name_tv.setText(list.get(0).getSproduct_name());
                plate_money_tv.setText(list.get(0).getSpay_amount());
                plate_money_tv.setVisibility(View.VISIBLE);
                // Adds strike-through to the paint's existing flags.
                plate_money_tv.getPaint().setFlags(plate_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                // The price-difference field is always set to the literal "0".
                platet_moneys_tv.setText("0");//差价
                pw_plate.showAtLocation(v_plate, Gravity.CENTER, -1, -1);//区域弹板提示
                // cmd_id stores the rebuilt "$...$" code from jiemiMaijiaxiuRunnable. nshow_id and
                // user_id come from the first list item.
                SPUtils.put(CommonActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(CommonActivity.this, "cmd_type", "2");
                break;
            // "F" and "D" are handled identically. Only the server's message text differs between
            // them.
            case "F":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);//区域弹板提示
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(CommonActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(CommonActivity.this, "cmd_type", "2");
                break;
            case "D":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);//区域弹板提示
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(CommonActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(CommonActivity.this, "cmd_type", "2");
                break;
            default:
                ToastUtil.showToast(CommonActivity.this, maijiaxiukoulinjiemi.getMsg());
                break;
        }
        // Runs after every branch, so a code is used only once whatever the server answered.
        ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
    }

    /**
     * Branches on GlobalParams.TOKEN before looking at the reply. A logged-in user gets the same
     * handling as buyer-show, except for the image URL and the hidden original price. A logged-out
     * user sees the login prompt, and ids are saved without showing the plate.
     */
    private void commoditykoulinjiemiData() {//商品秀口令解密
        if (GlobalParams.TOKEN != null) {
            switch (commoditykoulinjiemi.getSuccess()) {
                case "Y":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    // Unlike the buyer-show path, the picture path is always prefixed with
                    // Urls.PICTURE_URL.
                    LoadImageUtils.loadImage(CommonActivity.this, Urls.PICTURE_URL + list.get(0).getSproduct_pic(), plate_iv);
                    plate_name_tv.setText(list.get(0).getSuser_name());
                    plate_product_name_tv.setText(list.get(0).getSproduct_name());
                    // plate_money_tv is shared with the buyer-show path, which adds a
                    // strike-through flag to it. Here it is hidden instead, so no original price
                    // appears for commodity codes.
                    plate_money_tv.setVisibility(View.GONE);//隐藏：原价、中划线
                    platet_moneys_tv.setText("0");//差价
                    pw_plate.showAtLocation(v_plate, Gravity.CENTER, -1, -1);//区域弹板提示
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
                case "F":
                    content_tvs.setText(commoditykoulinjiemi.getMsg());
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);//区域弹板提示
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
                case "D":
                    content_tvs.setText(commoditykoulinjiemi.getMsg());
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);//区域弹板提示
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
                default:
                    ToastUtil.showToast(CommonActivity.this, commoditykoulinjiemi.getMsg());
                    break;
            }
        } else {
            // The prompt appears before the reply is examined, so it shows even when the server
            // answered "F" or "D".
            nologin_tvs.setText("您未登录账号，请先登录");
            pw_nologin.showAtLocation(v_nologin, Gravity.CENTER, -1, -1);
            // This switch has no default case: any other success value neither saves ids nor shows
            // a toast.
            switch (commoditykoulinjiemi.getSuccess()) {
                case "Y":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
                case "F":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
                case "D":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(CommonActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(CommonActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(CommonActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(CommonActivity.this, "cmd_type", "2");
                    break;
            }
        }
        ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
    }


    /**
     * Sorts the clipboard text into the referral link, a commodity code, or a buyer-show code.
     * Text matching none of them is ignored and left on the clipboard.
     */
    private void jsonData() {
        if (content.contains("在左左街里面好多商家做活动，免费的东西可以拿，打开链接免费注册")) {//推广分享链接(跳转到注册页面）
            // The referral text is acted on only when no one is logged in. For a logged-in user it
            // stays on the clipboard and is ignored on every resume.
            if (GlobalParams.TOKEN == null) {
                // Takes the text after the last '/'. If there is no '/', lastIndexOf returns -1
                // and the whole text is kept. For example, a link ending in "/ab12.html" yields
                // "ab12.html".
                String tuijianText = content.substring(content.lastIndexOf("/") + 1);
                Log.i("tuijianText:", tuijianText + "");
                // split takes a regular expression. An unescaped "." would match every character,
                // and with trailing empty strings removed the array would be empty. Escaped,
                // "ab12.html" gives "ab12" at index 0.
                String[] tuijianId = tuijianText.split("\\.");//.要带\\
                // An empty first part, such as text ending in '/' or a part starting with '.',
                // stores nothing and leaves the clipboard unchanged.
                if (tuijianId[0].length() > 0) {
                    Log.i("tuijianId:", tuijianId[0] + "");
                    SPUtils.put(CommonActivity.this, "tuijianId", tuijianId[0]);
                    Intent intent = new Intent(CommonActivity.this, RegisterActivity.class);
                    startActivity(intent);

                    // Replacing the clipboard with an empty string makes the check at message 0
                    // skip it on the next resume.
                    ClipeBoardUtil.setClipeBoardContent(CommonActivity.this, "");

                }
            }

        }else{
            // The '#' check alone chooses the path. Both paths also require all three marker
            // fragments, so text with a '#' but no markers is ignored.
            if (content.contains("#")) {//有#号就是商品秀口令解密
                if (content.contains("我正在【左") && content.contains("街】领取商品") && content.contains("长按复制此内容")) {
                    // jsonType is set before the thread starts, because PlateOnclick reads it
                    // after the reply arrives.
                    jsonType = 1;
                    new Thread(CommodityxiuRunnable).start();
                }
            } else {//买家秀
                if (content.contains("我正在【左") && content.contains("街】领取商品") && content.contains("长按复制此内容")) {
                    jsonType = 2;
                    new Thread(jiemiMaijiaxiuRunnable).start();
                }
            }
        }

    }

    //买家秀口令解密
    Runnable jiemiMaijiaxiuRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommonActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//网络异常
                } else {
                    // split on an escaped '$', since a bare $ is the end anchor in a regex.
                    // "a$K7$b" splits into "a", "K7", "b" and is rebuilt as "$K7$". Text with no
                    // '$' throws inside the try, which posts JIEMI_FALL and clears the clipboard.
                    maijiaxiutext = "$" + content.split("\\$")[1] + "$";//大写美元开头，与结尾都是$
                    Log.i("maijiaxiutext", maijiaxiutext + "...");
                    maijiaxiukoulinjiemi = myData.maijiaxiuKoulinJiemi(maijiaxiutext);
                    if (maijiaxiukoulinjiemi != null) {
                        handler.sendEmptyMessage(JIEMI_SUCCESS);//成功
                    } else {
                        handler.sendEmptyMessage(JIEMI_FALL);//失败
                    }
                }
            } catch (Exception e) {
                Log.v("买家秀口令解密", e.toString());
                handler.sendEmptyMessage(JIEMI_FALL);//失败
            }
        }
    };

    //商品秀口令解密
    Runnable CommodityxiuRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommonActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//网络异常
                } else {
                    // "a#K7#b" gives "#K7#". If the only '#' is the last character, split drops
                    // the trailing empty string: "abc#" yields just "abc", so index 1 throws and
                    // COMMODITY_JIEMI_FALL is posted.
                    comdoityxiutext = "#" + content.split("\\#")[1] + "#";//开头与结尾都是#
                    Log.i("comdoityxiutext", comdoityxiutext + "...");
                    commoditykoulinjiemi = myData.commodityKoulinJiemi(comdoityxiutext);
                    if (commoditykoulinjiemi != null) {
                        handler.sendEmptyMessage(COMMODITY_JIEMI_SUCCESS);//成功
                    } else {
                        handler.sendEmptyMessage(COMMODITY_JIEMI_FALL);//失败
                    }
                }
            } catch (Exception e) {
                Log.v("商品秀口令解密", e.toString());
                handler.sendEmptyMessage(COMMODITY_JIEMI_FALL);//失败
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广播接收者
        unregisterReceiver(oBaseActiviy_Broad);

        unregisterReceiver(oBaseActiviy_Broads);
        unregisterReceiver(oBaseActiviy_Broadss);
        unregisterReceiver(bootReceiver);
        //口令解密成功过则清空剪切板
        if (commonjiemiSuccess.equals("Y") || maijiaxiujiemiSuccess.equals("Y")) {
            ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
        }
    }

    private View v_plate;
    private PopupWindow pw_plate;
    private OvalImageView plate_iv;
    private TextView plate_name_tv;
    private TextView plate_product_name_tv;
    private TextView plate_money_tv;
    private TextView platet_moneys_tv;
    private TextView plate_look_tv;
    private ImageView plate_close_iv;
    /**
     * Builds the plate popup that both decode methods fill and show. Only its look text and close
     * icon respond to clicks.
     */
    private void initPwPlate() {
        v_plate = getLayoutInflater().inflate(R.layout.share_open, null, false);
        pw_plate = new PopupWindow(v_plate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
    View.OnClickListener PlateOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // For commodity codes the look button needs a login. If logged in, it starts the
            // real-name check, whose result arrives later through the handler. Buyer-show codes
            // open details at once with the first item's nshow_id.
            if (id == R.id.share_open_look_tv) {//查看买家秀/商品秀
                if (jsonType == 1) {//商品秀口令解密
                    if (GlobalParams.TOKEN == null) {
                        ToastUtil.showToast(CommonActivity.this, "您未登录账号，请先登录账号");
                        Intent intent = new Intent(CommonActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {//已登录账号--判断是否实名认证
                        new Thread(AuthenticateduserRunnableS).start();
                    }
                } else {//买家秀口令解密
                    Intent intent = new Intent(CommonActivity.this, MaijiaxiuCommodityDetailsActivity.class);//买家秀
                    intent.putExtra("id", list.get(0).getNshow_id());
                    startActivity(intent);
                }
                // The clipboard is cleared and the plate dismissed right away, before any
                // background check finishes.
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_plate.dismiss();//隐藏板子
            } else if (id == R.id.share_open_close_iv) {//关闭口令板
                ClipboardUtil.ClearClipboardManager(CommonActivity.this);//清空剪切版
                pw_plate.dismiss();//隐藏板子
            }
        }
    };



    /**
     * 打开新页面
     */
    public void openNewActivity(Class c) {
        // Opens the given activity class with an explicit intent and no extras.
        Intent mIntent = new Intent();
        mIntent.setClass(this, c);
        startActivity(mIntent);
    }
    public void openNewActivity(Class c,Bundle bundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, c);
        // The bundle's entries are copied into the intent's extras before it starts.
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }


    //页面加载提示
    protected void initTips() {
        // findViewById searches the current content view, so a subclass must call initTips after
        // setting its own layout. Ids missing from that layout leave the matching fields null.
        ll_no_hint = (LinearLayout) findViewById(R.id.common_nohint_ll);
        ll_load = (LinearLayout) findViewById(R.id.common_loadling_ll);
        ll_load_tv = (TextView) findViewById(R.id.common_loading_tv);
        tips_tv = (TextView) findViewById(R.id.common_nohine_tips_tv);
        click_tv = (TextView) findViewById(R.id.common_nohine_click_tv);
        common_top_ll = (LinearLayout) findViewById(R.id.common_top_ll);
        common_top_tv = (TextView) findViewById(R.id.hava_bought_tv);
    }
    public void showLoading(final View v) {
        // v.post defers the call until the view is attached, because a popup needs an attached
        // anchor in order to show.
        v.post(new Runnable() {


            @Override

            public void run() {
                Log.i("run:", (pu == null) + "pu" + (pw_loading == null) + "pw_loading" + (v == null) + "vvvvv");
                pu.OpenNewPopWindow(pw_loading, v);
            }


        });

    }
    private View v_menu;
    private PopupWindow pw_menu;
    private LinearLayout ll_pw_menu_home;
    private LinearLayout ll_pw_menu_classification;
    private LinearLayout ll_pw_menu_generalize;
    private LinearLayout ll_pw_menu_search;
    private LinearLayout ll_pw_menu_my;
    /**
     * A new menu popup is built on every call, then shown 20 pixels below the given view.
     */
    public void Menu(View view){//菜单
        PwMenu();//打开右上角菜单
        pw_menu.showAsDropDown(view, 0, 20);//打开右上角菜单:菜单布局，菜单中控件点击事件

    }
    /**
     * Home, the two brand tabs and "my" open MainTabActivity with fragment_id 1 to 4. Search opens
     * its own screen.
     */
    private View.OnClickListener menuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_right_menu_home_ll) {//首页
                Intent intent = new Intent(CommonActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_classification_ll) {//品牌特卖
                Intent intent1 = new Intent(CommonActivity.this, MainTabActivity.class);
                intent1.putExtra("fragment_id", 2);
                startActivity(intent1);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_generalize_ll) {//品牌荟萃
                Intent intent2 = new Intent(CommonActivity.this, MainTabActivity.class);
                intent2.putExtra("fragment_id", 3);
                startActivity(intent2);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_search_ll) {//搜索
                Intent intent3 = new Intent(CommonActivity.this, SearchActivity.class);
                startActivity(intent3);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_my_ll) {//我的
                // When logged out, login opens and the menu closes. When logged in but personInfo
                // is null, nothing happens and the menu stays open.
                if (GlobalParams.TOKEN == null) {//未登录注册账户
                    openNewActivity(LoginActivity.class);
                    pw_menu.dismiss();
                    return;
                } else {
                    if (GlobalParams.personInfo != null) {
                        Intent intent4 = new Intent(CommonActivity.this, MainTabActivity.class);
                        intent4.putExtra("fragment_id", 4);
                        startActivity(intent4);
                        pw_menu.dismiss();
                    }
                }
            }
        }
    };
    /**
     * Builds another one-button popup whose button only dismisses it. Its message view is
     * jg_content.
     */
    private void initPwJg() {
        v_jg = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_jg = new PopupWindow(v_jg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_jg.setFocusable(true);
        pw_jg.setOutsideTouchable(false);
        pw_jg.setBackgroundDrawable(new BitmapDrawable());
        jg_content = (TextView) v_jg.findViewById(R.id.pw_iknow_content_tv);
        jg_tv = (TextView) v_jg.findViewById(R.id.pw_iknow_tv);
        jg_tv.setText("确认");
        jg_tv.setOnClickListener(jgOnclick);
    }
    View.OnClickListener jgOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_jg.dismiss();
        }
    };

    private View v_ikonw;
    private PopupWindow pw_ikonw;
    private TextView ikonw_content_tv;
    private TextView ikonw_tv;
    private View v_jg;
    private PopupWindow pw_jg;
    private TextView jg_content;
    private TextView jg_tv;

    private View v_wq;
    private PopupWindow pw_wq;
    private TextView wq_content;
    private TextView wq_tv;
    /**
     * Opens the rights-protection screen and then closes the notice popup.
     */
    View.OnClickListener wqOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CommonActivity.this, MyTheRightsOfActivity.class);
            startActivity(intent);
            pw_wq.dismiss();
        }
    };
    private void initPwWq() {
        v_wq = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_wq = new PopupWindow(v_wq, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_wq.setFocusable(true);
        pw_wq.setOutsideTouchable(false);
        pw_wq.setBackgroundDrawable(new BitmapDrawable());
        wq_content = (TextView) v_wq.findViewById(R.id.pw_iknow_content_tv);
        wq_tv = (TextView) v_wq.findViewById(R.id.pw_iknow_tv);
        wq_tv.setText("确认");
        wq_tv.setOnClickListener(wqOnclick);
    }

    private void PwMenu() {
        v_menu = getLayoutInflater().inflate(R.layout.pw_right_menu, null);
        // The constructor's false focus flag is replaced by setFocusable(true) on the next line.
        // Unlike the other popups, outside touches close this one.
        pw_menu = new PopupWindow(v_menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw_menu.setFocusable(true);

        pw_menu.setOutsideTouchable(true);
        pw_menu.setBackgroundDrawable(new BitmapDrawable());
        ll_pw_menu_home = (LinearLayout) v_menu.findViewById(R.id.pw_right_menu_home_ll);
        ll_pw_menu_classification = (LinearLayout) v_menu.findViewById(R.id.pw_right_menu_classification_ll);
        ll_pw_menu_generalize = (LinearLayout) v_menu.findViewById(R.id.pw_right_menu_generalize_ll);
        ll_pw_menu_search = (LinearLayout) v_menu.findViewById(R.id.pw_right_menu_search_ll);
        ll_pw_menu_my = (LinearLayout) v_menu.findViewById(R.id.pw_right_menu_my_ll);
        ll_pw_menu_home.setOnClickListener(menuOnClickListener);
        ll_pw_menu_classification.setOnClickListener(menuOnClickListener);
        ll_pw_menu_generalize.setOnClickListener(menuOnClickListener);
        ll_pw_menu_search.setOnClickListener(menuOnClickListener);
        ll_pw_menu_my.setOnClickListener(menuOnClickListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen returns from being stopped, not on first launch. The
        // flag is cleared before the popup shows, so the notice appears once while getNotice_wq()
        // is "1". It requires personInfo and its notice value to be non-null.
        if (GlobalParams.IS_WQFRIST)  {
            if (GlobalParams.personInfo != null) {
                if (GlobalParams.personInfo.getNotice_wq().equals("1")) {
                    GlobalParams.IS_WQFRIST = false;
                    wq_content.setText("亲，您有新的维权需要处理！");
                    pw_wq.showAtLocation(v_wq, Gravity.CENTER, -1, -1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.i("CommonActivity", "onResume");
        // Deferring the read by 500 ms matters because newer Android versions let an app read the
        // clipboard only when its window has focus, which it may not yet have during onResume.
        // Each resume queues its own read message.
        handler.sendEmptyMessageDelayed(0, 500);
        super.onResume();
    }

    //判断是否实名认证
    Runnable AuthenticateduserRunnableS = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommonActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//网络异常
                } else {
                    authenticateduser = myData.Authenticateduser();
                    if (authenticateduser != null) {
                        handler.sendEmptyMessage(AUTHENTICATED_SUCCESSS);//成功
                    } else {
                        handler.sendEmptyMessage(AUTHENTICATED_FALLS);//失败
                    }
                }
            } catch (Exception e) {
                Log.v(" 实名认证", e.toString());
                handler.sendEmptyMessage(AUTHENTICATED_FALLS);//失败
            }
        }
    };
    // 关闭页面广播
    public class MyBaseActiviy_Broad extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "closeAll" extra reads as 0, so only an explicit 1 finishes the screen.
            int colseAll = intent.getIntExtra("closeAll", 0);
            if(colseAll == 1){
                CommonActivity.this.finish();
            }
        }

    }

    //被踢下线广播
    public class MyBaseActiviy_Broads extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里开始执行被踢下线的逻辑
            Log.i("当前被踢线了", "当前被踢线了");
            // Clearing the token makes every later login check in this class treat the user as
            // logged out.
            GlobalParams.TOKEN = null;
            // This line requires HomeFragment.home_info_ivs to have been set already, because it
            // is dereferenced directly.
            HomeFragment.home_info_ivs.setVisibility(View.GONE);

            // Blanks the saved login values in the three preference files. commit writes each file
            // synchronously before the next step runs.
            SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
            editor.putString("username", "");
            editor.putString("password", "");
            editor.commit();

            SharedPreferences.Editor editors = getSharedPreferences("qqlogin", MODE_PRIVATE).edit();
            editors.putString("openid", "");
            editors.commit();

            SharedPreferences.Editor editorss = getSharedPreferences("wxlogin", MODE_PRIVATE).edit();
            editorss.putString("Openid", "");
            editorss.putString("Unionid", "");
            editorss.commit();
            //自定义提示
            nologin_tvs.setText("当前账户已被踢下线，请重新登录");
            // Shows the shared login prompt over this screen, then opens MainTabActivity on
            // fragment 1.
            pw_nologin.showAtLocation(v_nologin, Gravity.CENTER, -1, -1);

            Intent intent1 = new Intent(CommonActivity.this, MainTabActivity.class);
            intent1.putExtra("fragment_id", 1);
            startActivity(intent1);

        }
    }

    //被踢出群聊广播
    public class MyBaseActiviy_Broadss extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the "qunname" extra is absent, getStringExtra returns null and the concatenated
            // text shows "null".
            String qunname = intent.getStringExtra("qunname");
            Log.i("当前自己被移出群聊", "当前自己被移出群聊"+qunname);
            Toast.makeText(CommonActivity.this, "您已被踢出群聊"+qunname, Toast.LENGTH_SHORT).show();
        }
    }

}
