/*
 * Runs the login screen: password login, WeChat authorization login and a clipboard check for
 * shared codes, all on one main-thread Handler. Clicks and lifecycle callbacks start plain Threads
 * running the Runnable fields. Each Runnable calls MyData or HomeData, leaves its result in a
 * field and posts a message code. The handler reads that field, updates popups or starts the next
 * Runnable. WeChat login is a strict chain (token, user info, server login), each step started by
 * the handler only after the previous step produced a non-null result. Decoded share info is saved
 * through SPUtils under cmd_id, user_id and cmd_type, which onCreate reads back for the register
 * screen.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.login.UserInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuJiemiInfo;
import com.quanolin.zuozuojie.model.WeixinAccesstokenInfo;
import com.quanolin.zuozuojie.model.WeixinUserInfo;
import com.quanolin.zuozuojie.simcpux.ConstantS;
import com.quanolin.zuozuojie.thirdpush.ThirdPushTokenMgr;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.KeybordS;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.OvalImageView;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.liteav.model.CallModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the four login-area controls and the error popup's button all go
 * through onClick. The popups use their own listener fields.
 */
public class LoginActivity extends CommonActivityS implements View.OnClickListener {

    // qq
    public final static int QQ_LOGIN_SUCCESS = 1;
    public final static int QQ_LOGIN_FAILD = 2;
    /**
     * The second pair of QQ codes is posted only by QQloginRunnable2, which sends the same request
     * as QQloginRunnable but saves no openid. The handler switch relies on every code here being
     * distinct from the others, from the HandlerKeys codes and from 0, which is the clipboard
     * check.
     */
    public final static int QQ_LOGIN_SUCCESS2 = 3;
    public final static int QQ_LOGIN_FAILD2 = 4;
    // 微信
    public final static int LOGIN_WEIXIN_SUCCESS = 5;
    /**
     * On this code the handler copies the WeChat profile into GlobalParams and opens
     * WeixinLoginActivity instead of finishing.
     */
    public final static int LOGIN_WEIXIN_FAILD = 6;

    private TitleView title_view;
    private ClearEditText login_username_et, login_password_et;
    private LinearLayout login_login_ll, login_qqlogin_ll, login_wxlogin_ll;
    private TextView login_findpassword_tv;
    /**
     * Each popup is built once in onCreate and reused. Each is full-screen, focusable and ignores
     * outside touches, so only its own buttons close it.
     */
    private PopupWindow pw_error, pw_plate, pw_refuse, pw_nologin;
    private View v_error, v_plate, v_refuse, v_nologin;
    private TextView error_content, error_ok;
    private OvalImageView plate_iv;
    private TextView plate_look_tv, plate_name_tv, plate_product_name_tv, content_tvs, plate_money_tv, platet_moneys_tv;
    private ImageView plate_close_iv;

    private TextView refuse_cancel, refuse_confirm, nologin_tvs, nologin_cancel, nologin_confirm;
    /**
     * Created in onCreate and then called from worker threads by every Runnable below, so it must
     * exist before any thread starts.
     */
    private MyData myData;
    private HomeData homeData;
    /**
     * username and password are read from the inputs on the UI thread before loginRunnable starts.
     * login_msg and loginMsg are written by worker threads and read by the handler afterwards.
     */
    private String username, password, login_msg, loginMsg;
    private String openID, accessToken, expires, nickName, figureurl_qq_2;
    /**
     * Server reply from WeixinLogin; "Y" means success, any other value is shown as a toast after
     * the handover to WeixinLoginActivity.
     */
    private String wx_msg;
    private CallModel mCallModel;

    /**
     * The share code cut out of the clipboard text with its delimiters put back, e.g. "$XYZ$" or
     * "#XYZ#". It is also what gets saved as cmd_id.
     */
    private String maijiaxiutext;
    private String comdoityxiutext;

    private Gson gson = new Gson();
    /**
     * Set to "Y" when the matching decode succeeds; onDestroy clears the clipboard only if either
     * flag is "Y".
     */
    private String commonjiemiSuccess = "";
    private String maijiaxiujiemiSuccess = "";
    //剪贴板信息
    private String content = null;
    /**
     * 1 when the clipboard held a '#' commodity code, 2 for a '$' code; PlateOnclick branches on
     * it.
     */
    private int jsonType = 0;
    private int ikonw_select = 0;

    //买家秀解密
    private CommonJsonResult maijiaxiukoulinjiemi, commoditykoulinjiemi;
    /**
     * Decoded share items; every reader uses only index 0, so a response with an empty content
     * array cannot be displayed.
     */
    private List<MaijiaxiuJiemiInfo> list;
    private static final int JIEMI_SUCCESS = 9;
    private static final int JIEMI_FALL = 10;
    private static final int COMMODITY_JIEMI_SUCCESS = 11;
    private static final int COMMODITY_JIEMI_FALL = 12;
    // 判断是否补全资料
    private static final int HAVA_ZILIAO_SUCCESS = 13;
    private static final int HAVA_ZILIAO_FALL = 14;
    private CommonJsonResult havaziliao;
    //实名认证
    private static final int AUTHENTICATED_SUCCESSS = 15;
    private static final int AUTHENTICATED_FALLS = 16;
    private CommonJsonResult authenticateduser;
    //获取聊天配置
    private static final int GETCHAT_SUCCESSS = 17;
    private static final int GETCHAT_FALL = 18;
    /**
     * Raw JSON strings from the chat-config and count requests, parsed later on the main thread by
     * the handler.
     */
    private String getChat = "";
    private String toushucount = "";
    String toushucOUNT = "";
    String tixianCount = "";
    /**
     * Sum of the two counts parsed from toushucount, published as GlobalParams.zongheCount.
     */
    private int zonghecount = 0;
    private static final int GETNUMBER_SUCCESSS = 19;
    private static final int GETNUMBER_FALL = 20;
    //登录im
    private String pkid = "";
    private String usersig = "";
    //绑定个推
    private static final int GET_GETUI_SUCCESS = 7;
    private static final int GET_GETUI_FAILD = 8;
    /**
     * Reply from binding the push client id; the handler takes no action on either outcome.
     */
    private CommonJsonResult getgetui;

    /**
     * Forwards the pending share info loaded in onCreate to RegisterActivity so a user who
     * registers keeps the share context.
     */
    View.OnClickListener registerOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("cmd_id", cmd_id);
            intent.putExtra("user_id", user_id);
            intent.putExtra("cmd_type", cmd_type);
            startActivity(intent);
        }
    };
    /**
     * Refuse popup buttons. Both clear the clipboard first, because onResume re-reads the
     * clipboard each time and would otherwise decode the same code again. Confirm also opens the
     * buying-show list.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    pw_refuse.dismiss();
                    Intent intent = new Intent(LoginActivity.this, BuyingShowListActivity.class);
                    intent.putExtra("key", "");
                    intent.putExtra("name", "买家秀");
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Loaded from SPUtils in onCreate and written by the decode handlers below. The values written
     * there are only read back on the next onCreate.
     */
    private String cmd_id = "";
    private String user_id = "";
    private String cmd_type = "";
    /**
     * "Look" button on the share popup. For a '#' code (jsonType 1) a logged-in user goes through
     * a real-name check, then a profile check, and the target screen opens only after both pass;
     * without a token the login screen is opened again. For a '$' code the details screen opens
     * straight away with list[0]'s id. Either way the clipboard is cleared and the popup
     * dismissed.
     */
    View.OnClickListener PlateOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_open_look_tv:
                    if (jsonType == 1) {
                        if (GlobalParams.TOKEN == null) {
                            ToastUtil.showToast(LoginActivity.this, "您未登录账号，请先登录账号");
                            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            //实名认证+买家秀
                            new Thread(AuthenticateduserRunnableS).start();
                        }
                    } else {
                        Intent intent = new Intent(LoginActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                        intent.putExtra("id", list.get(0).getNshow_id());
                        startActivity(intent);
                    }
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    pw_plate.dismiss();
                    break;
                case R.id.share_open_close_iv:
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    pw_plate.dismiss();
                    break;
            }
        }
    };

    /**
     * Built during construction on the main thread, so handleMessage runs there. This is what lets
     * the worker Runnables touch views indirectly: they only post empty messages and leave their
     * data in fields.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case GETNUMBER_SUCCESSS:

                    try {
                        // Expects an object whose "content" array holds objects with tsxx_count
                        // and txxx_count. The loop overwrites both strings on each pass, so only
                        // the last element's values remain.
                        JSONArray jsonArray = new JSONObject(toushucount).getJSONArray("content");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //循环遍历
                            toushucOUNT = jsonArray.getJSONObject(i).getString("tsxx_count");
                            tixianCount = jsonArray.getJSONObject(i).getString("txxx_count");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("toushucOUN", toushucOUNT);
                    Log.i("tixianCount", tixianCount);
                    // Both strings must parse as integers, otherwise parseInt throws here, outside
                    // the try. For example "3" and "2" give 5.
                    zonghecount = Integer.parseInt(toushucOUNT) + Integer.parseInt(tixianCount);
                    Log.i("zonghecount", zonghecount + "......");
                    GlobalParams.zongheCount = zonghecount;
                    break;
                case GETNUMBER_FALL:

                    break;

                case GETCHAT_SUCCESSS:
                    Log.i("sssssss", "1111");
                    try {
                        JSONObject jsonObject = new JSONObject(getChat);
                        String success = jsonObject.getString("success");
                        // Only "Y" proceeds; any other success value leaves pkid and usersig
                        // untouched and skips the IM login.
                        if (jsonObject.getString("success").equals("Y")) {
                            Log.i("sssssss", "2222");
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // Each element overwrites pkid and usersig, so with several elements
                            // the last one is used. The id is copied into both GlobalParams
                            // classes because the chat UI library reads its own copy.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                //循环遍历
                                JSONObject tempListd = jsonArray.getJSONObject(i);
                                pkid = tempListd.getString("pkid");
                                usersig = tempListd.getString("usersig");
                                GlobalParams.pkid = pkid;
                                com.tencent.qcloud.tim.uikit.component.face.GlobalParams.pkid = pkid;
                            }
                            Log.i("sssssss", pkid);
                            // Logs into the IM SDK with the id and signature just parsed.
                            TUIKit.login(pkid, usersig, new IUIKitCallBack() {
                                @Override
                                public void onError(String module, final int errCode, final String errMsg) {
                                    // The error toast is posted through runOnUiThread so it runs
                                    // on the main thread whichever thread delivers the callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastLongMessage(getString(R.string.failed_login_tip) + ", errCode = " + errCode + ", errInfo = " + errMsg);
                                            Log.i("rrrr", errCode + "  " + errMsg);
                                        }
                                    });
                                    Log.i("登录im", "onError" + errCode + " " + errMsg + "logins");
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    UserInfo.getInstance().setAutoLogin(true);
                                    com.tencent.qcloud.tim.uikit.component.face.GlobalParams.isbeitxian = "";
                                    Log.i("登录im", "onSuccess" + "logins");
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GETCHAT_FALL:

                    break;

                case GET_GETUI_FAILD://个推失败
                    break;
                case GET_GETUI_SUCCESS://个推成功


                    break;
                case AUTHENTICATED_SUCCESSS://实名认证成功
                    // A non-null reply only means the request returned; the success field decides.
                    // "Y" continues with the profile check, "N" shows a toast, and any other value
                    // does nothing.
                    if (authenticateduser.getSuccess().equals("Y")) {
                        //实名认证成功跳转买家修
                        //补全信息
                        new Thread(havaziliaoRunnable).start();
                    } else if (authenticateduser.getSuccess().equals("N")) {//实名认证失败
                        ToastUtil.showToast(LoginActivity.this, "修复中，无法进入！");
                    }
                    break;
                case AUTHENTICATED_FALLS:

                    break;
                // Binds the push client id and closes the screen; the binding thread still runs
                // after finish.
                case LOGIN_WEIXIN_SUCCESS:
                    ToastUtil.showToast(LoginActivity.this, "登录成功");
                    new Thread(getGeTuiRunnable).start();
                    finish();
                    break;
                case HAVA_ZILIAO_SUCCESS:
                    Log.i("判断是否补全淘宝号", havaziliao.getSuccess());
                    // "Y" picks the details screen by the clipboard text: text with '#' opens the
                    // commodity screen with extra "pkid", otherwise the buying-show screen with
                    // extra "id". Both use list[0] from the earlier decode. "N" sets ikonw_select
                    // to 2 so the popup's button leads to account security.
                    if (havaziliao.getSuccess().equals("Y")) {
                        if (content.contains("#")) {
                            Intent intent = new Intent(LoginActivity.this, CommoditydDetailsActivity.class);
                            intent.putExtra("pkid", list.get(0).getNshow_id());
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(LoginActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                            intent.putExtra("id", list.get(0).getNshow_id());
                            startActivity(intent);
                        }
                    } else if (havaziliao.getSuccess().equals("N")) {
                        ikonw_select = 2;
                        ikonw_content_tv.setText("您账号未补全资料，请先完善账号资料！");
                        pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                    }
                    pw_plate.dismiss();
                    break;
                case HAVA_ZILIAO_FALL:
                    pw_plate.dismiss();
                    break;
                // Marks the success for onDestroy's clipboard cleanup before rendering the result.
                case JIEMI_SUCCESS://解密成功
                    maijiaxiujiemiSuccess = "Y";
                    maijiaxiukoulinjiemiData();
                    break;
                case JIEMI_FALL://解密失败
                    // A failed decode clears the clipboard so the next resume does not retry the
                    // same text.
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    break;
                case COMMODITY_JIEMI_SUCCESS://解密成功
                    commonjiemiSuccess = "Y";
                    commoditykoulinjiemiData();
                    break;
                case COMMODITY_JIEMI_FALL://解密失败
                    ClipboardUtil.ClearClipboardManager(LoginActivity.this);
                    break;

                case QQ_LOGIN_SUCCESS:
                    finish();
                    break;
                case QQ_LOGIN_FAILD:
                    // Only the "S" reply gets a message (account banned); other failure replies
                    // are silent.
                    if (loginMsg.equals("S")) {
                        ToastUtil.showToast(LoginActivity.this, "当前账号已被禁止登陆，请联系管理员");
                    }
                    break;
                case QQ_LOGIN_SUCCESS2:
                    finish();
                    break;
                case QQ_LOGIN_FAILD2:
                    break;
                // Step two of the WeChat chain: the access token is in tinfo, now fetch the user
                // profile.
                case HandlerKeys.MY_LOGIN_WEIXIN_ACCESS_CODE:
                    new Thread(getWeixinUserInfo).start();
                    break;
                // Step three: tinfo and uinfo are both set, so the server login can use them.
                case HandlerKeys.MY_LOGIN_WEIXIN_USER_INFO:
                    new Thread(WeixinLogin).start();
                    break;
                case LOGIN_WEIXIN_FAILD:
                    // tinfo and uinfo are both non-null here, because the chain only reaches
                    // WeixinLogin after both were fetched.
                    GlobalParams.weixin_openid = tinfo.getOpenid();
                    GlobalParams.weixin_unionid = tinfo.getUnionid();
                    GlobalParams.weixin_nickname = uinfo.getNickname();
                    GlobalParams.weixin_head = uinfo.getHeadimgurl();
                    startActivity(new Intent(LoginActivity.this,
                            WeixinLoginActivity.class));
                    ToastUtil.showToast(LoginActivity.this, wx_msg);
                    break;

                // Password login succeeded. The keyboard is hidden and the push id bound. When
                // GlobalParams.TOKEN is set, the chat config is fetched and the AUTOLOGIN
                // broadcast sent. The handler is tied to the main looper, not the activity, so the
                // chat reply is still handled after finish.
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    KeybordS.closeKeybord(login_username_et, LoginActivity.this);
                    KeybordS.closeKeybord(login_password_et, LoginActivity.this);
                    new Thread(getGeTuiRunnable).start();//绑定个推
                    Log.i("sss", GlobalParams.chatId + "");
                    if (GlobalParams.TOKEN != null) {
                        new Thread(getChatRunnable).start();//聊天
                        Intent intent = new Intent(GlobalParams.AUTOLOGIN);
                        sendBroadcast(intent);
                    }
                    finish();
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    // login_msg holds the server's non-"Y" reply, shown as the error text in the
                    // popup.
                    error_content.setText(login_msg);
                    pw_error.showAtLocation(login_username_et, Gravity.CENTER, -1, -1);
                    break;
                // Posted 500 ms after each onResume. The clipboard text is kept in content, and
                // only a non-null, non-empty text is classified by jsonData.
                case 0:
                    content = ClipeBoardUtil.getClipeBoardContent(LoginActivity.this);
                    if (content != null && !content.equals("")) {
                        jsonData();
                    }
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络不可用
                    ToastUtil.showToast(LoginActivity.this, "网络不可用，请检查网络");
                    break;
            }
        }
    };

    /**
     * Not-logged-in popup: confirm opens another LoginActivity on top of this one.
     */
    View.OnClickListener nologinpwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_nologin.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_nologin.dismiss();
                    Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Same pattern as the other request Runnables: offline posts the network code; a non-null
     * reply posts success and null posts failure. Any exception also posts failure, so the handler
     * never sees a half-done call.
     */
    Runnable havaziliaoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // 调用验证我是否有资料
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
    Runnable jiemiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // split("\\$")[1] is the text between the first and second '$'. For
                    // "abc$XYZ$def" the parts are "abc","XYZ","def", giving "$XYZ$". Text with no
                    // '$' has no index 1; the exception is caught and JIEMI_FALL is posted.
                    maijiaxiutext = "$" + content.split("\\$")[1] + "$";
                    Log.i("maijiaxiutext", maijiaxiutext + "...");
                    maijiaxiukoulinjiemi = myData.maijiaxiuKoulinJiemi(maijiaxiutext);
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
    Runnable CommodityxiuRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Same extraction with '#': "go#K9#now" yields "#K9#". Only reached when
                    // jsonData saw a '#' in content.
                    comdoityxiutext = "#" + content.split("\\#")[1] + "#";
                    Log.i("comdoityxiutext", comdoityxiutext + "...");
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
    Runnable loginRunnable = new Runnable() {

        @Override
        public void run() {
            // The password is encrypted with DesUtil before it is sent and before it is saved. The
            // exact reply "Y" means success. The username and the encrypted password are kept in
            // the "login" preferences.
            login_msg = myData.login(username, DesUtil.encrypt(password));
            if (login_msg.equals("Y")) {
                SharedPreferences preferences = getSharedPreferences("login",
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("username", username);
                editor.putString("password", DesUtil.encrypt(password));
                editor.commit();
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    Runnable QQloginRunnable = new Runnable() {

        @Override
        public void run() {
            loginMsg = myData.qqlogin(openID);
            Log.i("loginMsg", loginMsg + "***");
            // The success message is posted before the openid is written to the "qqlogin"
            // preferences.
            if (loginMsg.equals("Y")) {
                handler.sendEmptyMessage(QQ_LOGIN_SUCCESS);
                SharedPreferences preferences = getSharedPreferences("qqlogin", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("openid", openID);
                editor.commit();
                Log.v("QQ_LOGIN_SUCCESS", "QQ_LOGIN_SUCCESS");

            } else {
                Log.v("QQ_LOGIN_FAILD", "QQ_LOGIN_FAILD");
                handler.sendEmptyMessage(QQ_LOGIN_FAILD);

            }
        }
    };
    Runnable QQloginRunnable2 = new Runnable() {

        @Override
        public void run() {
            loginMsg = myData.qqlogin(openID);
            if (loginMsg.equals("Y")) {
                handler.sendEmptyMessage(QQ_LOGIN_SUCCESS2);

            } else {
                handler.sendEmptyMessage(QQ_LOGIN_FAILD2);

            }
        }
    };
    private TextView ikonw_tv, ikonw_content_tv;
    private View v_ikonw;
    private PopupWindow pw_ikonw;
    /**
     * Registered in onCreate and used by wxLogin to send the authorization request.
     */
    private IWXAPI mWeixinAPI;
    private String scope = "all";
    /**
     * Filled by getWeiXinToken and getWeixinUserInfo in turn; later steps and the failure branch
     * read them without a null check because the chain only advances past non-null results.
     */
    private WeixinAccesstokenInfo tinfo = null;
    private WeixinUserInfo uinfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        cmd_id = (String) SPUtils.get(LoginActivity.this, "cmd_id", "");
        user_id = (String) SPUtils.get(LoginActivity.this, "user_id", "");
        cmd_type = (String) SPUtils.get(LoginActivity.this, "cmd_type", "");
        Log.i("cmd_id", cmd_id + "...");
        Log.i("user_id", user_id + "...");
        Log.i("cmd_type", cmd_type + "...");
        myData = new MyData();
        homeData = new HomeData();

        initView();
        initPwError();
        initPwPlate();
        initPwRefuse();
        initPwNologin();
        initPwIkonw();
        // 将该app注册到微信
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this,
                    "YOUR_WX_APP_ID", false);
        }
        mWeixinAPI.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonjiemiSuccess.equals("Y") || maijiaxiujiemiSuccess.equals("Y")) {
            ClipboardUtil.ClearClipboardManager(LoginActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null ConstantS.ACCESS_CODE starts the WeChat exchange. The clipboard check is then
        // scheduled 500 ms later on every resume.
        if (ConstantS.ACCESS_CODE != null) {
            new Thread(getWeiXinToken).start();
        }
        handler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        title_view = (TitleView) findViewById(R.id.login_title_view);
        title_view.setTitleText("登录");
        title_view.showText(true);
        title_view.setRightText("注册");
        title_view.setRightTextListener(registerOnclick);

        login_username_et = (ClearEditText) findViewById(R.id.login_username_et);
        login_password_et = (ClearEditText) findViewById(R.id.login_password_et);
        // The password field takes its input filter from EditTextFilter.noChinesefilter.
        login_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});

        login_login_ll = (LinearLayout) findViewById(R.id.login_login_ll);

        login_findpassword_tv = (TextView) findViewById(R.id.login_findpassword_tv);

        login_qqlogin_ll = (LinearLayout) findViewById(R.id.login_qqlogin_ll);

        login_wxlogin_ll = (LinearLayout) findViewById(R.id.login_wxlogin_ll);

        login_login_ll.setOnClickListener(this);
        login_findpassword_tv.setOnClickListener(this);
        login_qqlogin_ll.setOnClickListener(this);
        login_wxlogin_ll.setOnClickListener(this);

    }

    /**
     * The refuse popup shares the pw_cancel_and_confirm layout with the not-logged-in popup; each
     * inflates its own copy, so the same view ids get separate listeners. The message text is set
     * by the decode handlers.
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_confirm.setText("查看其他活动");
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pw_iknow_tv:
                pw_error.dismiss();
                break;
            case R.id.login_login_ll:// 登录
                username = login_username_et.getText().toString().trim();
                password = login_password_et.getText().toString().trim();
                // Both inputs are trimmed first; an empty username is reported before the password
                // is checked, and the request starts only when both are non-empty.
                if (username.equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入用户名或手机号码");
                } else if (password.equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入密码");
                } else {
                    Runnable networkTask = loginRunnable;
                    new Thread(networkTask).start();
                }
                break;
            case R.id.login_findpassword_tv:// 找回密码
                startActivity(new Intent(LoginActivity.this,
                        FindPasswordActivity.class));
                break;
            // The QQ entry is wired as a click target but this case does nothing.
            case R.id.login_qqlogin_ll:// QQ登录

                break;
            case R.id.login_wxlogin_ll:// 微信登录
                // Sending the authorization request only makes sense if the WeChat app is
                // installed, so the package list is checked first.
                if (isWeixinAvilible(this)) {
                    wxLogin();
                } else {
                    Toast.makeText(this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Error popup whose text is set from login_msg on a failed login; its button is handled in
     * onClick.
     */
    private void initPwError() {
        v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_error = new PopupWindow(v_error, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pw_error.setFocusable(true);
        pw_error.setOutsideTouchable(false);
        pw_error.setBackgroundDrawable(new BitmapDrawable());
        error_content = (TextView) v_error.findViewById(R.id.pw_iknow_content_tv);
        error_ok = (TextView) v_error.findViewById(R.id.pw_iknow_tv);
        error_ok.setOnClickListener(this);
    }

    /**
     * Share preview popup filled by the decode handlers; both of its buttons go to PlateOnclick.
     */
    private void initPwPlate() {
        v_plate = getLayoutInflater().inflate(R.layout.share_open, null, false);
        pw_plate = new PopupWindow(v_plate, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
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
     * 登录im
     */
    private void loginSucc() {
        UserInfo.getInstance().setAutoLogin(true);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

    }

    private void maijiaxiukoulinjiemiData() {
        // Dispatches on the decode reply. "Y" shows the share preview; "D" and "F" show the refuse
        // popup with the server message. All three parse the list and save the share info; "N" and
        // unknown values only toast. The clipboard is cleared in every case.
        switch (maijiaxiukoulinjiemi.getSuccess()) {
            case "Y":
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                String picUrl="";
                if (list.get(0).getSproduct_pic().contains("http")){
                      picUrl = list.get(0).getSproduct_pic();
                }else{
                    picUrl = "http:" + list.get(0).getSproduct_pic();
                }
                Log.i("picurl", picUrl);
                LoadImageUtils.loadImage(LoginActivity.this,picUrl,plate_iv);
                plate_name_tv.setText(list.get(0).getSuser_name());
                plate_product_name_tv.setText(list.get(0).getSproduct_name());
                plate_money_tv.setText(list.get(0).getSpay_amount());
                plate_money_tv.setVisibility(View.VISIBLE);
                // ORs the strike-through flag into the existing paint flags so the listed amount
                // is drawn crossed out without losing other flags.
                plate_money_tv.getPaint().setFlags(plate_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                platet_moneys_tv.setText("0");
                pw_plate.showAtLocation(v_plate, Gravity.CENTER, -1, -1);
                // cmd_id, user_id and cmd_type are the keys onCreate reads back and
                // registerOnclick forwards to RegisterActivity.
                SPUtils.put(LoginActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(LoginActivity.this, "cmd_type", "2");
                break;
            case "D":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(LoginActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(LoginActivity.this, "cmd_type", "2");
                break;
            case "F":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(LoginActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(LoginActivity.this, "cmd_type", "2");
                break;
            case "N":
            default:
                ToastUtil.showToast(LoginActivity.this, maijiaxiukoulinjiemi.getMsg());
                break;
        }
        ClipboardUtil.ClearClipboardManager(LoginActivity.this);
    }

    private void commoditykoulinjiemiData() {
        // Without a login token the not-logged-in popup is shown and the reply is only saved, for
        // "Y", "D" and "F" alike. With a token the reply is shown like a buying-show code, but the
        // image path is appended to Urls.PICTURE_URL and the crossed-out price is hidden.
        if (GlobalParams.TOKEN == null) {
            pw_nologin.showAtLocation(v_nologin, Gravity.CENTER, -1, -1);
            // 未登录时只保存口令信息
            switch (commoditykoulinjiemi.getSuccess()) {
                case "Y":
                case "D":
                case "F":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(LoginActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(LoginActivity.this, "cmd_type", "2");
                    break;
                default:
                    break;
            }
        } else {
            switch (commoditykoulinjiemi.getSuccess()) {
                case "Y":
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    // The image path from this reply is appended to Urls.PICTURE_URL instead of
                    // being checked for a scheme.
                    LoadImageUtils.loadImage(LoginActivity.this, Urls.PICTURE_URL + list.get(0).getSproduct_pic(), plate_iv);
                    plate_name_tv.setText(list.get(0).getSuser_name());
                    plate_product_name_tv.setText(list.get(0).getSproduct_name());
                    plate_money_tv.setVisibility(View.GONE);
                    platet_moneys_tv.setText("0");
                    pw_plate.showAtLocation(v_plate, Gravity.CENTER, -1, -1);
                    SPUtils.put(LoginActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(LoginActivity.this, "cmd_type", "2");
                    break;
                case "D":
                    content_tvs.setText(commoditykoulinjiemi.getMsg());
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(LoginActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(LoginActivity.this, "cmd_type", "2");
                    break;
                case "F":
                    content_tvs.setText(commoditykoulinjiemi.getMsg());
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                    list = gson.fromJson(commoditykoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                    }.getType());
                    SPUtils.put(LoginActivity.this, "cmd_id", comdoityxiutext);
                    SPUtils.put(LoginActivity.this, "nshow_id", list.get(0).getNshow_id());
                    SPUtils.put(LoginActivity.this, "user_id", list.get(0).getNuser_id());
                    SPUtils.put(LoginActivity.this, "cmd_type", "2");
                    break;
                case "N":
                default:
                    ToastUtil.showToast(LoginActivity.this, commoditykoulinjiemi.getMsg());
                    break;
            }
        }
        ClipboardUtil.ClearClipboardManager(LoginActivity.this);
    }

    /**
     * Not-logged-in popup with fixed text; its buttons go to nologinpwOnclick.
     */
    private void initPwNologin() {
        v_nologin = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_nologin = new PopupWindow(v_nologin, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pw_nologin.setFocusable(true);
        pw_nologin.setOutsideTouchable(false);
        pw_nologin.setBackgroundDrawable(new BitmapDrawable());
        nologin_tvs = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        nologin_tvs.setText("您未登录账号，请先登录");
        nologin_cancel = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        nologin_confirm = (TextView) v_nologin.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        nologin_confirm.setText("确定");
        nologin_cancel.setOnClickListener(nologinpwOnclick);
        nologin_confirm.setOnClickListener(nologinpwOnclick);
    }

    /**
     * General notice popup; its button checks ikonw_select before dismissing.
     */
    private void initPwIkonw() {
        v_ikonw = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_ikonw = new PopupWindow(v_ikonw, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        pw_ikonw.setFocusable(true);
        pw_ikonw.setOutsideTouchable(false);
        pw_ikonw.setBackgroundDrawable(new BitmapDrawable());
        ikonw_content_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_content_tv);
        ikonw_tv = (TextView) v_ikonw.findViewById(R.id.pw_iknow_tv);
        ikonw_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ikonw_select == 2) {
                    startActivity(new Intent(LoginActivity.this, MyAccountSecurityActivity.class));
                }
                pw_ikonw.dismiss();
            }
        });
    }

    private void jsonData() {
        // Classifies the clipboard text. An invite text is only used when not logged in.
        // Otherwise, text holding the three marker phrases and a '#' goes to the commodity decode.
        // Text holding the phrases without a '#' goes to the '$' decode. Text without the phrases
        // is ignored.
        if (content.contains("在左左街里面好多商家做活动，免费的东西可以拿，打开链接免费注册")) {
            if (GlobalParams.TOKEN == null) {
                // The referral id is the text after the last '/' up to the first '.':
                // ".../r/12345.html" gives "12345.html", then "12345". With no '/', lastIndexOf
                // returns -1 and the whole text is used.
                String tuijianText = content.substring(content.lastIndexOf("/") + 1);
                Log.i("tuijianText:", tuijianText + "");
                String[] split = tuijianText.split("\\.");
                // An empty first part, as when the text after the slash starts with '.', is
                // skipped. Otherwise the id is saved, the register screen opened, and the
                // clipboard overwritten so the next resume does not repeat this.
                if (split[0].length() > 0) {
                    Log.i("tuijianId:", split[0] + "");
                    SPUtils.put(LoginActivity.this, "tuijianId", split[0]);

                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                    ClipeBoardUtil.setClipeBoardContent(LoginActivity.this, "");
                }
            }
        } else if (content.contains("#")) {
            if (content.contains("我正在【左") && content.contains("街】领取商品") && content.contains("长按复制此内容")) {
                jsonType = 1;
                new Thread(CommodityxiuRunnable).start();
            }
        } else {
            if (content.contains("我正在【左") && content.contains("街】领取商品") && content.contains("长按复制此内容")) {
                jsonType = 2;
                new Thread(jiemiRunnable).start();
            }
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Asks the installed WeChat app for user-info authorization. The flow continues in
        // onResume once ConstantS.ACCESS_CODE is non-null.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixin_login";
        mWeixinAPI.sendReq(req);
    }

    /**
     * Exchanges the authorization code for an access token and openid; a null result ends the
     * chain with no message.
     */
    private Runnable getWeiXinToken = new Runnable() {
        @Override
        public void run() {
            tinfo = myData.getWeixinAccesstoken(ConstantS.ACCESS_CODE);
            if (tinfo != null){
                handler.sendEmptyMessage(HandlerKeys.MY_LOGIN_WEIXIN_ACCESS_CODE);
            }
        }
    };
    private Runnable getWeixinUserInfo = new Runnable() {
        @Override
        public void run() {
            // Uses the token and openid from the previous step; again only a non-null profile
            // advances the chain.
            uinfo = myData.getWeixinUserInfo(tinfo.getAccess_token(), tinfo.getOpenid());
            if (uinfo != null){
                handler.sendEmptyMessage(HandlerKeys.MY_LOGIN_WEIXIN_USER_INFO);
            }
        }
    };
    private Runnable WeixinLogin = new Runnable() {
        @Override
        public void run() {
            // Logs the sex field as text: below 1 unknown, 1 male, 2 or more female.
            Log.v("sex", uinfo.getSex() < 1 ? "未知" : (uinfo.getSex() < 2 ? "男" : "女"));
            // Sends the openid, unionid and profile to the server, with sex converted to a string.
            wx_msg = myData.WeixinLogin(tinfo.getOpenid(),
                    tinfo.getUnionid(),
                    uinfo.getNickname(), uinfo.getCountry(),
                    uinfo.getProvince(), uinfo.getCity(),
                    uinfo.getSex() + "", uinfo.getHeadimgurl());
            // Only an exact "Y" counts as success; a null reply goes to the failure branch like
            // any other value. On success the openid and unionid are kept in the "wxlogin"
            // preferences.
            if (wx_msg != null && wx_msg.equals("Y")) {
                SharedPreferences preferences = getSharedPreferences("wxlogin",
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Openid", tinfo.getOpenid());
                editor.putString("Unionid", tinfo.getUnionid());
                editor.commit();
                handler.sendEmptyMessage(LOGIN_WEIXIN_SUCCESS);
            } else {
                handler.sendEmptyMessage(LOGIN_WEIXIN_FAILD);
            }
        }
    };

    /**
     * 检测是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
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

    /**
     * Real-name check requested from the share popup; the handler decides on the reply's success
     * field.
     */
    Runnable AuthenticateduserRunnableS = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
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

    /**
     * Sends GlobalParams.Clientid to bind this device's push id to the logged-in account. It runs
     * after both password and WeChat login.
     */
    Runnable getGeTuiRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    getgetui = myData.getGeTuiInfoS(GlobalParams.Clientid);
                    if (getgetui != null) {
                        handler.sendEmptyMessage(GET_GETUI_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_GETUI_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("绑定个推失败", e.toString());
                handler.sendEmptyMessage(GET_GETUI_FAILD);
            }
        }
    };
    /**
     * Fetches the IM login config. The handler then parses pkid and usersig from it and calls
     * TUIKit.login.
     */
    Runnable getChatRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    getChat = myData.getChat();
                    if (getChat != null) {
                        handler.sendEmptyMessage(GETCHAT_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETCHAT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取聊天配置失败", e.toString());
                handler.sendEmptyMessage(GETCHAT_FALL);
            }
        }
    };
    /**
     * Fetches the two notice counts that the handler adds into GlobalParams.zongheCount.
     */
    Runnable getNoticeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(LoginActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    toushucount = homeData.getToushuCOunt();
                    if (toushucount != null) {
                        handler.sendEmptyMessage(GETNUMBER_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETNUMBER_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                handler.sendEmptyMessage(GETNUMBER_FALL);
            }
        }
    };
}
