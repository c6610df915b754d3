/*
 * Builds the settings screen and wires each row to one action. The actions are clearing caches,
 * checking for a newer version, opening the about, privacy, push-settings and client-id screens,
 * opening a customer-service chat, and logging out. The three confirmation popups are built once
 * in onCreate, so they must exist before any click reaches them. The version check and the
 * push-unbind request run on short-lived background threads and report only through integer
 * messages to `handler`, which does all UI work on the main thread. `vInfo` is shared state: the
 * version worker writes it before posting message 101, and the handler reads it when that message
 * arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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

import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.BaseActivity;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.fragment.HomeFragment;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.login.UserInfo;
import com.quanolin.zuozuojie.model.NewVersionInfo;
import com.quanolin.zuozuojie.service.DownloadService;
import com.quanolin.zuozuojie.util.DataCleanManager;
import com.quanolin.zuozuojie.util.GlideCatchUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 设置
 */
public class MySettingActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private LinearLayout cler_ll, version_ll, about_ll, share_ll, privacy, service_ll, cid_ll, setting_tuisong_setting_ll;

    private TextView cler_tv, version_tv, exit_tv;
    private PopupWindow pw_cache, pw_upgrade, pw_exit;
    private View v_cache, v_upgrade, v_exit;
    private TextView cache_content, cache_cancel, cache_confirm;
    private ImageView close_iv;
    private TextView exit_content, exit_cancel, exit_confirm;
    private TextView upgrade_tv, pw_discover_tv1, pw_discover_tv2;
    private MyData mData;
    /**
     * Written by the `getVersion` worker thread and read by the handler only for message 101,
     * which the worker posts after assigning it.
     */
    private NewVersionInfo vInfo;
    //取消个推登录状态
    private String cancelGetui = "";
    /**
     * Private message codes for the unbind result; both codes end in ExitLogin, so only logging
     * differs between them.
     */
    private static final int CAN_BANGDING_GETUI_SUCCESS = 0x01;
    private static final int CAN_BANGDING_GETUI_FALL = 0x02;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        mData = new MyData();
        // Views are looked up before the popups are built; handler case 101 later anchors the
        // upgrade popup to `cler_ll`, which is assigned here.
        initView();
        initTips();
        initPwCache();
        initPwUpgrade();
        initPwExit();
        Utils.init(MySettingActivity.this.getApplication());  //工具类初始化
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.setting_titleview);
        titleview.setTitleText("设置");
        cler_ll = (LinearLayout) findViewById(R.id.setting_cler_ll);
        cler_tv = (TextView) findViewById(R.id.setting_cler_tv);
        version_ll = (LinearLayout) findViewById(R.id.setting_version_ll);
        cid_ll = (LinearLayout) findViewById(R.id.setting_cid_ll);
        version_tv = (TextView) findViewById(R.id.setting_version_tv);
        about_ll = (LinearLayout) findViewById(R.id.setting_about_ll);
        share_ll = (LinearLayout) findViewById(R.id.setting_share_ll);
        service_ll = (LinearLayout) findViewById(R.id.setting_service_ll);
        privacy = (LinearLayout) findViewById(R.id.setting_privacy_ll);
        exit_tv = (TextView) findViewById(R.id.setting_exit_tv);
        setting_tuisong_setting_ll = (LinearLayout) findViewById(R.id.setting_tuisong_setting_ll);
        cler_ll.setOnClickListener(this);
        version_ll.setOnClickListener(this);
        about_ll.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        service_ll.setOnClickListener(this);
        exit_tv.setOnClickListener(this);
        cid_ll.setOnClickListener(this);
        privacy.setOnClickListener(this);
        setting_tuisong_setting_ll.setOnClickListener(this);
        // Cache size, version label and VER_CURRENT share one try, so a failure while reading the
        // cache size also leaves the version label and VER_CURRENT unset.
        try {
            cler_tv.setText(GlideCatchUtil.getInstance().getCacheSize());
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version_tv.setText("当前版本V" + pkgInfo.versionName);
            // VER_CURRENT is refreshed again inside `getVersion`, so the comparison there does not
            // depend on this line having succeeded.
            GlobalParams.VER_CURRENT = pkgInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; rows with no case here do nothing when clicked.
        switch (v.getId()) {
            // 清除缓存
            case R.id.setting_cler_ll:
                pw_cache.showAtLocation(v, Gravity.CENTER, -1, -1);
                break;
            // 版本更新
            case R.id.setting_version_ll:
                // The version request goes to the network, so it runs off the main thread; each
                // click starts a new thread, and repeated clicks can show several result toasts.
                new Thread(getVersion).start();
                break;
            // 关于我们
            case R.id.setting_about_ll:
                startActivity(new Intent(MySettingActivity.this, MyAboutActivity.class));
                break;
            // 分享
            case R.id.setting_share_ll:
                showShare();

                break;

            // 客户服务
            case R.id.setting_service_ll:
                // The chat link is opened only when that package is present; otherwise a toast
                // asks the user to install it and no intent is sent.
                if (isApkInstalled(MySettingActivity.this, "com.tencent.mobileqq")) {
                    // A null or empty configured number falls back to the fixed number in the
                    // first link.
                    boolean useDefaultQq = GlobalParams.QQ == null || GlobalParams.QQ.equals("");
                    if (useDefaultQq) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                        startActivity(intent);
                    } else {
                        // The configured number is concatenated into the link as-is, with no
                        // encoding, so it must already be plain digits.
                        String qq = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(qq));
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(MySettingActivity.this, "请安装QQ", Toast.LENGTH_SHORT)
                            .show();
                }

                break;

            // 退出
            case R.id.setting_exit_tv:
                pw_exit.showAtLocation(v, Gravity.CENTER, -1, -1);
                break;
            // 个推cid
            case R.id.setting_cid_ll:
                startActivity(new Intent(MySettingActivity.this, MyCheckCidActivity.class));
                break;
            //个人信息保护指引
            case R.id.setting_privacy_ll:
                startActivity(new Intent(MySettingActivity.this, MyPrivacyActivity.class));
                break;
            //推送设置
            case R.id.setting_tuisong_setting_ll:
                startActivity(new Intent(MySettingActivity.this, TuisongSettingActivity.class));
                break;

        }

    }

    /**
     * The cache confirmation popup fills the screen and is focusable with outside touches off, so
     * input goes to its own buttons until it is dismissed.
     */
    private void initPwCache() {
        v_cache = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_cache = new PopupWindow(v_cache, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_cache.setFocusable(true);
        pw_cache.setOutsideTouchable(false);
        pw_cache.setBackgroundDrawable(new BitmapDrawable());
        cache_content = (TextView) v_cache.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        cache_content.setText("确定要清除缓存吗?");
        cache_cancel = (TextView) v_cache.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        cache_confirm = (TextView) v_cache.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        cache_cancel.setOnClickListener(cacheOnclick);
        cache_confirm.setOnClickListener(cacheOnclick);
    }

    /**
     * Only wiring happens here; the title, remark and button texts are filled in by handler case
     * 101 each time a newer version is found.
     */
    private void initPwUpgrade() {
        v_upgrade = getLayoutInflater().inflate(R.layout.pw_new_version, null, false);
        pw_upgrade = new PopupWindow(v_upgrade, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_upgrade.setFocusable(true);
        pw_upgrade.setOutsideTouchable(false);
        pw_upgrade.setBackgroundDrawable(new BitmapDrawable());
        upgrade_tv = (TextView) v_upgrade.findViewById(R.id.pw_new_version_update_tv);
        close_iv = (ImageView) v_upgrade.findViewById(R.id.pw_new_version_close_iv);
        pw_discover_tv1 = (TextView) v_upgrade.findViewById(R.id.pw_new_version_update_tv1);
        pw_discover_tv2 = (TextView) v_upgrade.findViewById(R.id.pw_new_version_update_tv2);
        upgrade_tv.setOnClickListener(upgradeOnclick);
        close_iv.setOnClickListener(upgradeOnclick);
    }

    /**
     * Starts DownloadService with no extras; case 101 stores the address in Urls.DOWNLOAD_URLS
     * just before this popup's update button becomes reachable.
     */
    public void update() {
        Intent intent = new Intent(MySettingActivity.this, DownloadService.class);
        startService(intent);
    }

    private void initPwExit() {
        // Inflates the same layout a second time, so the exit dialog has its own view instances
        // even though its ids match the cache dialog's.
        v_exit = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_exit = new PopupWindow(v_exit, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw_exit.setFocusable(true);
        pw_exit.setOutsideTouchable(false);
        pw_exit.setBackgroundDrawable(new BitmapDrawable());
        exit_content = (TextView) v_exit.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        exit_content.setText("确定要退出登录吗?");
        exit_cancel = (TextView) v_exit.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        exit_confirm = (TextView) v_exit.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        exit_cancel.setOnClickListener(exitOnclick);
        exit_confirm.setOnClickListener(exitOnclick);
    }

    /**
     * Listener for the cache popup; the ids it checks exist in both confirm layouts, but it is
     * attached only to the cache popup's views.
     */
    View.OnClickListener cacheOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_cache.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    DataCleanManager.cleanInternalCache(MySettingActivity.this);
                    DataCleanManager.cleanExternalCache(MySettingActivity.this);
                    ToastUtil.showToast(MySettingActivity.this, "清除缓存成功");
                    // The label is set to a fixed zero text rather than recomputed, so it may
                    // differ from a fresh getCacheSize result.
                    cler_tv.setText("0.0Byte");
                    pw_cache.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener upgradeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_new_version_update_tv:
                    // The download starts before the popup closes; the toast only reports that a
                    // download was requested.
                    update();
                    ToastUtil.showToast(MySettingActivity.this, "正在下载");
                    pw_upgrade.dismiss();
                    break;
                case R.id.pw_new_version_close_iv:
                    pw_upgrade.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener exitOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_exit.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // The popup closes at once while the unbind runs in the background; the actual
                    // logout waits for the handler to receive the result.
                    new Thread(cancelGeTuiRunnable).start();
                    pw_exit.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to the
     * main looper and its cases may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success and failure both log out locally, so a failed server unbind never blocks
                // logout.
                case CAN_BANGDING_GETUI_SUCCESS:
                    Log.i("取消绑定成功", "取消绑定成功");
                    ExitLogin();
                    break;
                case CAN_BANGDING_GETUI_FALL:
                    Log.i("取消绑定失败", "取消绑定失败");
                    ExitLogin();
                    break;
                // 无网络
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    ToastUtil.showToast(MySettingActivity.this, "网络不可用，请检查网络后重试");
                    break;
                // 检查更新失败
                case HandlerKeys.COMMON_REQUEST_EXCEPTION:
                    ToastUtil.showToast(MySettingActivity.this, "检查更新失败，请稍后重试");
                    break;
                // 已是最新版本
                case 102:
                    ToastUtil.showToast(MySettingActivity.this, "您的版本已是最新版本哦");
                    break;
                // 有新版本
                case 101:
                    Urls.DOWNLOAD_URLS = vInfo.getSurl();
                    Log.i("DOWNLOAD_URLS", Urls.DOWNLOAD_URLS);
                    pw_discover_tv1.setText(vInfo.getVersion_title());
                    pw_discover_tv2.setText(vInfo.getVersion_remark());
                    upgrade_tv.setText(vInfo.getVersion_button());
                    // `cler_ll` only provides the window to attach to; the popup is shown centred.
                    pw_upgrade.showAtLocation(cler_ll, Gravity.CENTER, -1, -1);
                    break;
            }
        }
        ;
    };

    /**
     * Compares the installed versionCode with the server's version number. For example, installed
     * 12 against server 13 gives 12 < 13, which posts 101; equal or higher values post 102. Any
     * exception, including a failing request, posts COMMON_REQUEST_EXCEPTION.
     */
    Runnable getVersion = new Runnable() {
        @Override
        public void run() {
            try {
                PackageManager packageManager = MySettingActivity.this.getPackageManager();
                PackageInfo packageInfo;
                packageInfo = packageManager.getPackageInfo(MySettingActivity.this.getPackageName(), 0);
                GlobalParams.VER_CURRENT = packageInfo.versionCode;
                // Blocking network call made through MyData; this is why the whole runnable must
                // stay off the main thread.
                vInfo = mData.getVersion("安卓更新包");
                if (vInfo == null) {
                    handler.sendEmptyMessage(102);
                    return;
                }
                // Stored globally, so other code reading VER_SERVER sees the value from the most
                // recent check.
                GlobalParams.VER_SERVER = vInfo.getNver_no();
                if (GlobalParams.VER_CURRENT < GlobalParams.VER_SERVER) {
                    handler.sendEmptyMessage(101);
                } else {
                    Log.v("v", GlobalParams.VER_CURRENT + ".." + GlobalParams.VER_SERVER);
                    handler.sendEmptyMessage(102);
                }
            } catch (Exception e) {
                Log.v("检查更新", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_EXCEPTION);
            }
        }
    };


    /**
     * 分享
     */
    private void showShare() {
    }

    /**
     * 取消个推登录
     */
    Runnable cancelGeTuiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Checks the network first so an offline device gets a clear toast instead of a
                // generic failure.
                boolean isNet = NetWorkHelper.isNetworkAvailable(MySettingActivity.this);
                if (!isNet) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    cancelGetui = mData.cancelGeTuiInfo();
                    // A null reply would throw here, and the catch below turns it into the failure
                    // message, so logout still proceeds.
                    if (cancelGetui.equals("Y")) {
                        handler.sendEmptyMessage(CAN_BANGDING_GETUI_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CAN_BANGDING_GETUI_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("取消绑定个推", e.toString());
                handler.sendEmptyMessage(CAN_BANGDING_GETUI_FALL);
            }
        }
    };

    /**
     * 退出登录
     */
    private void ExitLogin() {
        Log.i("退出", "退出");
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("im退出", "onSuccess");
                logout();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("im退出", errCode + "=" + errMsg);
                logout();
            }

            // Shared by both callback outcomes, so token reset, auto-login off, live-kit logout
            // and the return to the login page happen even when the SDK logout reports an error.
            private void logout() {
                UserInfo.getInstance().setToken("");// token 置为空
                UserInfo.getInstance().setAutoLogin(false);// 自动登陆，置为 false
                TUIKitLive.logout();
                BaseActivity.logout(ZuozuojieApplication.instance()); // 登出到登陆主页面
            }
        });
        // Runs before the SDK callback fires, so the global token is already null while the SDK
        // logout is still in progress.
        GlobalParams.TOKEN = null;
        // Static view references owned by other screens are hidden directly; this requires those
        // screens to have been created first.
        HomeFragment.home_info_ivs.setVisibility(View.GONE);
        // Blanks the saved account login; commit writes synchronously, so the values are cleared
        // before the next screen starts.
        SharedPreferences sp = this.getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("username", "");
        editor.putString("password", "");
        editor.commit();
        // Clears the saved third-party login id in its own preferences file.
        SharedPreferences sp_qq = this.getSharedPreferences("qqlogin", MODE_PRIVATE);
        SharedPreferences.Editor editor_qq = sp_qq.edit();
        editor_qq.putString("openid", "");
        editor_qq.commit();
        // Clears both saved ids for the other third-party login, so neither can be used to sign in
        // again automatically.
        SharedPreferences sp_wx = this.getSharedPreferences("wxlogin", MODE_PRIVATE);
        SharedPreferences.Editor editor_wx = sp_wx.edit();
        editor_wx.putString("Openid", "");
        editor_wx.putString("Unionid", "");
        editor_wx.commit();
        // Returns to the main tab screen and passes a fragment_id extra that MainTabActivity
        // reads.
        Intent intent = new Intent(MySettingActivity.this, MainTabActivity.class);
        intent.putExtra("fragment_id", 1);
        startActivity(intent);
        Log.i("ssasasas", "ssasasas......");
        MainTabActivity.xiaoxi_iv.setVisibility(View.GONE);
        com.tencent.qcloud.tim.uikit.component.face.GlobalParams.isbeitxian = "Y";
        ToastUtil.showToast(MySettingActivity.this, "退出登录成功");
    }

    //判断QQ是否安装
    public static final boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
