/*
 * Base screen that other screens extend to get shared pop-ups, navigation helpers and a close-all
 * broadcast. onCreate sets a common layout, builds two full-screen confirm pop-ups and registers a
 * receiver that finishes the screen when a broadcast carries closeAll = 1; onDestroy unregisters
 * it. onRestart shows the rights-case prompt once while a global flag is set, and Menu rebuilds a
 * drop-down whose items route to tabs of the main tab screen, to search or to login. initTips
 * binds empty-state and loading views from the current layout, and showLoading uses pu and
 * pw_loading, neither of which this class assigns.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

public class CommonActivityS extends AppCompatActivity {

    //************************loadding start************************
    //根布局，root(nohint|loadding)
    protected LinearLayout ll_no_hint, ll_load;
    //第二层可能需要的信息
    protected TextView ll_load_tv;//loadding信息

    protected TextView tips_tv, click_tv;//缺省信息,点击事件
    //************************loadding end************************

    protected PopupWindowUtil pu;//弹出框工具

    /**
     * pu and pw_loading are not assigned anywhere in this class, so showLoading works only once
     * they have been set before its posted task runs.
     */
    protected PopupWindow pw_loading;//loading加载提示

    //引导提示框
    private PopupWindow pw_jg, pw_wq;
    /**
     * Each prompt has its own inflated view, popup and text views, so the two can hold different
     * content and listeners.
     */
    private View v_jg, v_wq;//引导提示框view
    private TextView wq_content, jg_content;//各个引导内容
    private TextView jg_tv, wq_tv;//各个引导-中间按钮

    private PopupWindow pw_menu;//首页菜单
    private View v_menu;//首页菜单view控件
    private LinearLayout ll_pw_menu_home, ll_pw_menu_classification, ll_pw_menu_generalize, ll_pw_menu_search,
            ll_pw_menu_my;
    private long lastClickTime;// 上次点击的时间


    //关闭所有Activity广播
    private MyBaseActiviy_Broad oBaseActiviy_Broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setContentView again replace this layout; the pop-ups below inflate
        // their own views and are unaffected.
        setContentView(R.layout.activity_common);
        // Both prompts are built here, before onRestart can ever run, so the wq prompt exists when
        // it is shown.
        initPwJg();
        initPwWq();

        // 注册关闭广播
        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        // Every live instance registers its own receiver for this action, so one broadcast with
        // closeAll = 1 finishes all of them.
        IntentFilter filter = new IntentFilter("com.quanolin.activity.CommonActivity");
        registerReceiver(oBaseActiviy_Broad, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in onCreate; without this the receiver would keep a
        // reference to the finished screen.
        unregisterReceiver(oBaseActiviy_Broad);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The global flag is cleared before showing, so the prompt appears once per setting of the
        // flag even if several screens restart; it shows only when personInfo exists and its
        // notice flag is "1".
        if (GlobalParams.IS_WQFRIST) {
            if (GlobalParams.personInfo != null && GlobalParams.personInfo.getNotice_wq().equals("1")) {
                GlobalParams.IS_WQFRIST = false;
                wq_content.setText("亲，您有新的维权需要处理！");
                pw_wq.showAtLocation(v_wq, Gravity.CENTER, -1, -1);
            }
        }
    }

    /**
     * 打开新activity
     *
     * @param mClass
     */
    public void openNewActivity(Class mClass) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        startActivity(intent);
    }

    /**
     * 打开新activity
     *
     * @param mClass
     * @param bundle 单次传输数据
     */
    public void openNewActivity(Class mClass, Bundle bundle) {
        // The bundle's entries are copied into the intent as extras for the started screen.
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化no hint ，loadding
     */
    protected void initTips() {

        ll_no_hint = findViewById(R.id.common_nohint_ll);
        ll_load = findViewById(R.id.common_loadling_ll);

        ll_load_tv = findViewById(R.id.common_loading_tv);

        tips_tv = findViewById(R.id.common_nohine_tips_tv);
        click_tv = findViewById(R.id.common_nohine_click_tv);
    }

    //=====================PopupWindow====================
    //加载提示框
    public void showLoading(final View anchor) {
        // Posting defers showing to a later turn of the UI thread's queue, after the anchor has
        // been laid out in its window.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Logs which of pu, pw_loading and anchor are null, as "true"/"false" values
                // joined with labels.
                Log.i("run:", (pu == null) + "pu" + (pw_loading == null) + "pw_loading" + (anchor == null) + "vvvvv");
                pu.OpenNewPopWindow(pw_loading, anchor);
            }
        });
    }

    //框架的菜单提示框
    public void Menu(View anchor) {
        // A fresh view and popup are built on every call, replacing the previous ones, so
        // listeners always point at the popup currently shown.
        PwMenu();//初始化显示框
        // x offset 0 and y offset 80 place the menu 80 pixels below the anchor's bottom-left
        // corner.
        pw_menu.showAsDropDown(anchor, 0, 80);//在anchor下方显示
    }

    //=====================PopupWindow====================


    //各个引导提示框
    private void initPwJg() {
        v_jg = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // 创建PopupWindow对象，指定宽度和高度
        pw_jg = new PopupWindow(v_jg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-size, focusable and not dismissed by outside touches, so only the confirm button
        // closes this prompt.
        pw_jg.setFocusable(true);//可获得焦点，但并不建议设置false，一般都会设置成true
        pw_jg.setOutsideTouchable(false);//点击外部可消失,默认-false
        // 设置背景(要想点击外部消失，这里必须设置，否则无效)
        pw_jg.setBackgroundDrawable(new BitmapDrawable());
        jg_content = v_jg.findViewById(R.id.pw_iknow_content_tv);
        jg_tv = v_jg.findViewById(R.id.pw_iknow_tv);
        jg_tv.setText("确认");
        jg_tv.setOnClickListener(jgOnclick);
    }

    private void initPwWq() {
        v_wq = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // 创建PopupWindow对象，指定宽度和高度
        pw_wq = new PopupWindow(v_wq, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_wq.setFocusable(true);//可获得焦点，但并不建议设置false，一般都会设置成true
        pw_wq.setOutsideTouchable(false);//点击外部可消失,默认-false
        // 设置背景(要想点击外部消失，这里必须设置，否则无效)
        pw_wq.setBackgroundDrawable(new BitmapDrawable());
        wq_content = v_wq.findViewById(R.id.pw_iknow_content_tv);
        wq_tv = v_wq.findViewById(R.id.pw_iknow_tv);
        wq_tv.setText("确认");
        wq_tv.setOnClickListener(wqOnclick);

    }

    /**
     * Listener fields are initialised when the activity is constructed, before onCreate, so they
     * are non-null when initPwJg and initPwWq attach them.
     */
    View.OnClickListener jgOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw_jg.dismiss();
        }
    };

    View.OnClickListener wqOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Confirming opens the rights-case screen and then closes the prompt.
            Intent intent = new Intent(CommonActivityS.this, MyTheRightsOfActivity.class);
            startActivity(intent);
            pw_wq.dismiss();
        }
    };

    //首页菜单
    private void PwMenu() {
        v_menu = getLayoutInflater().inflate(R.layout.pw_right_menu, null);
        // 创建PopupWindow对象，指定宽度和高度
        pw_menu = new PopupWindow(v_menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        pw_menu.setFocusable(true);//可获得焦点，但并不建议设置false，一般都会设置成true
        pw_menu.setOutsideTouchable(true);//点击外部可消失,默认-false
        // 设置背景(要想点击外部消失，这里必须设置，否则无效)
        pw_menu.setBackgroundDrawable(new BitmapDrawable());
        //开始初始化，控件赋值
        ll_pw_menu_home = v_menu.findViewById(R.id.pw_right_menu_home_ll);
        ll_pw_menu_classification = v_menu.findViewById(R.id.pw_right_menu_classification_ll);
        ll_pw_menu_generalize = v_menu.findViewById(R.id.pw_right_menu_generalize_ll);
        ll_pw_menu_search = v_menu.findViewById(R.id.pw_right_menu_search_ll);
        ll_pw_menu_my = v_menu.findViewById(R.id.pw_right_menu_my_ll);
        //注册监听事件
        ll_pw_menu_home.setOnClickListener(menuOnClickListener);
        ll_pw_menu_classification.setOnClickListener(menuOnClickListener);
        ll_pw_menu_generalize.setOnClickListener(menuOnClickListener);
        ll_pw_menu_search.setOnClickListener(menuOnClickListener);
        ll_pw_menu_my.setOnClickListener(menuOnClickListener);
    }


    //框架-菜单事件
    private View.OnClickListener menuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.pw_right_menu_home_ll) {
                Intent mintent = new Intent(CommonActivityS.this, MainTabActivity.class);
                mintent.putExtra("fragment_id", 1);
                startActivity(mintent);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_classification_ll) {
                Intent mintent1 = new Intent(CommonActivityS.this, MainTabActivity.class);
                mintent1.putExtra("fragment_id", 2);
                startActivity(mintent1);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_generalize_ll) {
                Intent mintent2 = new Intent(CommonActivityS.this, MainTabActivity.class);
                mintent2.putExtra("fragment_id", 3);
                startActivity(mintent2);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_search_ll) {
                Intent mintent3 = new Intent(CommonActivityS.this, SearchActivity.class);
                startActivity(mintent3);
                pw_menu.dismiss();
            } else if (id == R.id.pw_right_menu_my_ll) {
                // A null token means not logged in, so the login screen opens; when logged in but
                // personInfo is still null nothing happens and the menu stays open.
                if (GlobalParams.TOKEN == null) {
                    //未登录
                    openNewActivity(LoginActivity.class);
                    pw_menu.dismiss();
                } else {
                    //已登录
                    if (GlobalParams.personInfo != null) {
                        Intent mintent5 = new Intent(CommonActivityS.this, MainTabActivity.class);
                        mintent5.putExtra("fragment_id", 4);
                        startActivity(mintent5);
                        pw_menu.dismiss();
                    }
                }
            }
        }
    };

    // 广播接收器
    public class MyBaseActiviy_Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only a broadcast that explicitly sets closeAll to 1
            // closes the screen.
            int closeAll = intent.getIntExtra("closeAll", 0);
            if (closeAll == 1) {
                finish();
            }
        }
    }
}
