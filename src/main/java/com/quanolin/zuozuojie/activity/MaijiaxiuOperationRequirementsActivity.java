/*
 * Drives one buyer-show task screen: it loads the task's details and an instruction text, lays out
 * numbered steps according to the task's mode, lets the user verify a keeper or shop name and
 * attach up to four screenshots, then submits them. Network calls run on new threads started from
 * onCreate or click handlers, and each posts a message code to handler, which updates views on the
 * main thread. Worker threads and the main thread share fields such as details_info, keywordinfo,
 * checkName, checkType, checkSuccess and the four screenshot lists. submit_type must be set before
 * the picture popup opens, because onActivityResult uses it to decide which screenshot slot the
 * returned image fills.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuSearchkeywordsInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for almost every view on the screen and dispatches on view id in
 * onClick. ll_load, the loading overlay shown and hidden throughout, is inherited rather than
 * declared here.
 */
public class MaijiaxiuOperationRequirementsActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    /**
     * Target file for the camera photo, created in useCamera and read back in onActivityResult; it
     * is saved in onSaveInstanceState so the result can still find the photo if the activity was
     * recreated while the camera was open.
     */
    private File file;
    private ScrollView sc;

    private TextView tv;
    private ImageView iv;
    private TextView name_tv;           //商品名称
    private TextView store_name_tv;     //店铺名称
    private TextView shopkeeper_name_tv;//掌柜名称
    private TextView payment_amount_tv; //支付金额
    private TextView acvity_style_tv;   //活动方式
    private LinearLayout acvit_mode1_ll,acvit_mode1_lls;      //颜色、宝贝、搜索方式描述
    private TextView acvit_mode1_tv;    //APP详情
    private TextView commodity_name_tv; //商品名称
    private TextView qiehuan_tv;        //切换关键词
    private TextView search_mode_tv;    //搜索方式
    private TextView wangwang_tv;       //掌柜名称

    private LinearLayout acvit_mode2_ll,acvit_mode2_lls;      //链接相关描述
    private TextView acvit_mode2_tv;    //APP详情
    private TextView link_tv;           //链接

    private LinearLayout check_body_ll; //核实宝贝
    private TextView check1_tv;         //掌柜名称按钮
    private TextView check2_tv;         //店铺名称按钮
    private TextView check2_tvs;        //核对描述
    private TextView checks_tv;         //店铺名称
    private ClearEditText checks_et;    //输入店铺名称
    private TextView checkhint_tv, copy_tv,coupons_tvsss, coupons_tvss;        //提示描述
    private TextView check_tv;          //核实

    private TextView look_tv,coupons_tv,coupons_tvs;            //查看示例
    private LinearLayout coupons_ll,coupons_lls,coupons_ll1,coupons_ll1s,coupons_ll2;          //优惠券

    private LinearLayout collect_ll;    //收藏宝贝
    private TextView collect_tv;        //序号
    private RelativeLayout collect_rl;    //rl框架（内包含图片、以及关闭键）
    private ImageView collect_iv;            //截图
    private ImageView collect_iv_close;      //截图关闭
    private ImageView collect_add_iv,collect_shilitu_iv;        //添加图片

    private LinearLayout focus_ll;      //关注店铺
    private RelativeLayout focus_rl;      //关注店铺 截图图框
    private TextView focus_tv;          //序号
    private ImageView focus_iv;            //截图
    private ImageView focus_iv_close;      //截图关闭
    private ImageView focus_add_iv,focus_shilitu_iv;          //添加图片

    private RelativeLayout find_baby_rl; //找到宝贝 截图图框
    private ImageView find_baby_iv;      //找到宝贝 截图
    private ImageView find_baby_iv_close;//找到宝贝 截图关闭
    private ImageView find_baby_add_iv,find_baby_shilitu_iv;    //找到宝贝 截图还添加

    private RelativeLayout ordernumber_rl; //订单编号-支付金额 截图图框
    private ImageView ordernumber_iv;      //订单编号-支付金额 截图
    private ImageView ordernumber_iv_close;//订单编号-支付金额 截图关闭
    private ImageView ordernumber_add_iv,ordernumber_shilitu_iv;//订单编号-支付金额 截图还添加

    private TextView payment_tv;        //操作要求 付款详情
    private ClearEditText ordernumber_et;//订单编号-支付金额 输入框
    private LinearLayout submit_ll;     //提交
    private TextView submit_tv;         //提交
    private TextView payment_tbnumber_tv;//付款详情淘宝号
    private LinearLayout payment_tbnumber_ll; //付款详情淘宝号

    /**
     * Null until CommodityDetailsRunnable fetches it on a worker thread; the submit branch of
     * onClick requires it to be non-null, and setData reads it only after GET_DETAILS_SUCCESS.
     */
    private BuyingShowOrderDetailInfo details_info;
    private CommodityDetailsData detailsData;

    private PopupWindow pw_update;
    private View v_update;
    private TextView update_title_tv,update_tv,update_submit_tv;
    private ImageView update_close_iv;

    private PopupWindow pw_selectp;
    private View v_selectp;
    private TextView selectp_take,selectp_picture,selectp_cancel;
    /**
     * Request codes for startActivityForResult and requestPermissions; the gallery picker uses the
     * literal 1002 instead of a constant, so these must stay different from it.
     */
    private static final int REQUEST_CAMERA = 11;
    private static final int APPLY_PERMISSIONS = 12;
    /**
     * Remembers which picture action (1 camera, 2 gallery) was asked for, so
     * onRequestPermissionsResult can resume it after the user grants permissions.
     */
    private int selectp_type = 0;
    /**
     * 1 means the check is against the keeper name, 2 against the shop name; it selects the prompt
     * and hint in showBottomS, the example type in onClick and the "N" or "S" flag sent by
     * checkBabyRunnable.
     */
    private int checkType = 1;
    /**
     * checkName is copied from checks_et on the main thread and read later by checkBabyRunnable on
     * a worker thread, so the value checked is the text at the moment of the click.
     */
    private String SystemDeploy1,checkName = "",orderNumber = "";
    private CommonJsonResult lookYouhui;

    private CommonJsonResult checkBaby;
    /**
     * Set true only by the CHECK_BABY_SUCCESS message and false by a failed check or by submitting
     * with an empty name; the mode-B submit path refuses to proceed while it is false.
     */
    private boolean checkSuccess = false;
    private MaijiaxiuSearchkeywordsInfo keywordinfo;


    /**
     * Handler message codes; the handler tells them apart only by value, so they must stay
     * distinct from each other and from HandlerKeys.COMMON_CONNECT_NETWORK_FAILD.
     */
    private static final int GET_DETAILS_SUCCESS = 1;
    private static final int GET_DETAILS_FALL = 2;
    private static final int GET_KEYWORD_SUCCESS = 3;
    private static final int GET_KEYWORD_FALL = 4;
    private static final int CHECK_BABY_SUCCESS = 5;
    private static final int CHECK_BABY_FALL = 6;
    private static final int SUBMIT_OPERATION_SUCCESS = 13;
    private static final int SUBMIT_OPERATION_FALL = 14;
    private static final int SUBMIT_OPERATION_FALL_TBNUMBER_RELAST = 15;
    private static final int GET_SYSTEMPARAMETER_SUCCESS1 = 16;
    private static final int GET_SYSTEMPARAMETER_FAILD1 = 17;
    private static final int GET_LOOK_SUCCESS1 = 18;
    private static final int GET_LOOK_FAILD1 = 19;
    /**
     * Task id from the launching intent; it is the key passed to every MyData request in the
     * runnables below.
     */
    private String id = "";
    private MyData myData;
    /**
     * Set by each add button just before the picture popup opens, and read by onActivityResult to
     * route the image; saved across recreation together with file.
     */
    private int submit_type = 0;         //0未知，1找到宝贝，2收藏宝贝，3关注店铺，4下单付款
    /**
     * Each screenshot slot is a list that is null while empty and holds one path once an image is
     * picked; submit validation tests these for null.
     */
    public List<String> baby_piclist = null;        //找到宝贝
    public List<String> collect_piclist = null;     //收藏宝贝
    public List<String> focus_piclist = null;       //关注店铺
    public List<String> order_piclist = null;       //付款订单
    /**
     * Hold the camera photo path for a slot; gallery picks fill only the list, and the close
     * buttons null both.
     */
    public String baby_url=null;                //找到宝贝 本地地址
    public String collect_url=null;                //收藏宝贝 本地地址
    public String focus_url=null;                //关注店铺 本地地址
    public String order_url=null;                //下单单号-金额 本地地址
    /**
     * Raw result of the submit request, compared with "Y" and "S" in the submit runnable and shown
     * in the failure popup otherwise.
     */
    private String submitOperationrequirements;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_operation_requirements);
        id = getIntent().getStringExtra("id");
        Log.i("id",id);
        // A saved bundle exists only after recreation; without restoring file and submit_type a
        // camera result arriving afterwards would not know where the photo is or which slot it
        // belongs to.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
            submit_type = savedInstanceState.getInt("submit_type");
        }
        myData = new MyData();
        detailsData = new CommodityDetailsData();
        initView();
        initTips();
        initPwSelectPicture();
        initPwUpdate();

        // The overlay stays up until setData finishes or a failure or network message hides it.
        ll_load.setVisibility(View.VISIBLE);
        // The two loads run concurrently and may finish in either order; each posts its own
        // message and touches different views.
        new Thread(CommodityDetailsRunnable).start();   //获取订单详情
        new Thread(getSystemParameterRunnable1).start();//获取系统参数
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
        outState.putInt("submit_type", submit_type);
    }
    /**
     * Binds every view field to its layout id, registers this activity as their click listener and
     * sets up ScrollView focus handling.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.operation_requirements_titleview);
        titleview.setTitleText("操作要求");

        sc = (ScrollView) findViewById(R.id.operation_requirements_sc);

       //上部分商品数据
        tv = findViewById(R.id.operation_requirements_tv); //操作要求说明
        iv = (ImageView) findViewById(R.id.operation_requirements_iv);//商品图片
        name_tv = (TextView) findViewById(R.id.operation_requirements_name_tv); //商品名称
        store_name_tv = (TextView) findViewById(R.id.operation_requirements_store_name_tv);//店铺名称
        shopkeeper_name_tv = (TextView) findViewById(R.id.operation_requirements_shopkeeper_name_tv);//掌柜名称
        payment_amount_tv = (TextView) findViewById(R.id.operation_requirements_payment_amount_tv); //垫付金额
        acvity_style_tv = (TextView) findViewById(R.id.operation_requirements_acvity_style_tv); //活动方式

        acvit_mode1_ll = (LinearLayout) findViewById(R.id.operation_requirements_acvit_mode1_ll);
        acvit_mode1_lls = (LinearLayout) findViewById(R.id.operation_requirements_acvit_mode1_lls);
        acvit_mode1_tv = (TextView) findViewById(R.id.operation_requirements_acvit_mode1_tv); //颜色、宝贝、搜索方式描述
        commodity_name_tv = (TextView) findViewById(R.id.operation_requirements_commodity_name_tv); //商品名称
        qiehuan_tv = (TextView) findViewById(R.id.operation_requirements_qiehuan_tv); //切换关键词
        search_mode_tv = (TextView) findViewById(R.id.operation_requirements_search_mode_tv); //搜索方式
        wangwang_tv = (TextView) findViewById(R.id.operation_requirements_wangwang_tv); //掌柜名称

        find_baby_rl = (RelativeLayout) findViewById(R.id.operation_requirements_find_baby_rl); //找到宝贝框架
        find_baby_iv = (ImageView) findViewById(R.id.operation_requirements_find_baby_iv);                   //找到宝贝截图
        find_baby_iv_close = (ImageView) findViewById(R.id.operation_requirements_find_baby_iv_close);       //找到宝贝截图关闭
        find_baby_add_iv = (ImageView) findViewById(R.id.operation_requirements_find_baby_add_iv);           //找到宝贝添加
        find_baby_shilitu_iv = (ImageView) findViewById(R.id.operation_requirements_find_baby_shilitu_iv);   //找到宝贝示例图


        acvit_mode2_ll = (LinearLayout) findViewById(R.id.operation_requirements_acvit_mode2_ll);
        acvit_mode2_tv = (TextView) findViewById(R.id.operation_requirements_acvit_mode2_tv); //链接详情

        acvit_mode2_lls = (LinearLayout) findViewById(R.id.operation_requirements_acvit_mode2_lls);
        check_body_ll = (LinearLayout) findViewById(R.id.operation_requirements_check_body_ll);//核实宝贝

        check1_tv = (TextView) findViewById(R.id.operation_requirements_check1_tv);                          //掌柜名称按钮
        check2_tv = (TextView) findViewById(R.id.operation_requirements_check2_tv);                          //店铺名称按钮
        check2_tvs = (TextView) findViewById(R.id.operation_requirements_check2_tvs);                          //核对描述
        checkhint_tv = (TextView) findViewById(R.id.application_process_checkhint_tv);                          //提示描述
        coupons_tvsss = (TextView) findViewById(R.id.operation_requirements_coupons_tvsss);                          //查看优惠券
        coupons_ll1s = (LinearLayout) findViewById(R.id.operation_requirements_coupons_ll1s);                          //优惠券

        // Initial check description matches the default checkType of 1, the keeper-name mode;
        // showBottomS replaces it when the user switches tabs.
        String text = "请进入商品详情页，浏览商品详情，<font color=\"#ff6500\">不少于3分钟</font>,复制并核对目标宝贝<font color=\"#ff6500\">掌柜名称</font>";
        check2_tvs.setText(Html.fromHtml(text));
        checks_tv = (TextView) findViewById(R.id.operation_requirements_checks_tv);                          //核对名称
        checks_et = (ClearEditText) findViewById(R.id.operation_requirements_checks_et);                     //核对名称框
        check_tv = (TextView) findViewById(R.id.operation_requirements_check_tv);                             //核对按钮
        look_tv = (TextView) findViewById(R.id.operation_requirements_look_tv);                          //查看示例

        collect_ll = (LinearLayout) findViewById(R.id.operation_requirements_collect_ll);                          //收藏宝贝
        collect_tv = (TextView) findViewById(R.id.operation_requirements_collect_tv);                          //收藏宝贝
        collect_rl = (RelativeLayout) findViewById(R.id.operation_requirements_collect_rl);                          //收藏宝贝图标
        collect_iv = (ImageView) findViewById(R.id.operation_requirements_collect_iv);                          //收藏宝贝图标
        collect_iv_close = (ImageView) findViewById(R.id.operation_requirements_collect_iv_close);                          //收藏宝贝图标
        collect_add_iv = (ImageView) findViewById(R.id.operation_requirements_collect_add_iv);                          //收藏宝贝图标
        collect_shilitu_iv = (ImageView) findViewById(R.id.operation_requirements_collect_shilitu_iv);                          //收藏宝贝图标

        focus_ll = (LinearLayout) findViewById(R.id.operation_requirements_focus_ll);                          //关注店铺
        focus_tv = (TextView) findViewById(R.id.operation_requirements_focus_tv);                          //关注店铺
        focus_rl = (RelativeLayout) findViewById(R.id.operation_requirements_focus_rl);                          //关注店铺
        focus_iv = (ImageView) findViewById(R.id.operation_requirements_focus_iv);                          //关注店铺
        focus_iv_close = (ImageView) findViewById(R.id.operation_requirements_focus_iv_close);                          //关注店铺
        focus_add_iv = (ImageView) findViewById(R.id.operation_requirements_focus_add_iv);                          //关注店铺
        focus_shilitu_iv = (ImageView) findViewById(R.id.operation_requirements_focus_shilitu_iv);                          //关注店铺

        coupons_tv = (TextView) findViewById(R.id.operation_requirements_coupons_tv);                          //优惠券
        coupons_ll = (LinearLayout) findViewById(R.id.operation_requirements_coupons_ll);                          //优惠券
        coupons_lls = (LinearLayout) findViewById(R.id.operation_requirements_coupons_lls);                          //优惠券
        coupons_tvs = (TextView) findViewById(R.id.operation_requirements_coupons_tvs);                          //优惠券链接
        coupons_tvss = (TextView) findViewById(R.id.operation_requirements_coupons_tvss);                          //复制优惠券链接
        payment_tv = (TextView) findViewById(R.id.operation_requirements_payment_tv);                             //付款

        ordernumber_rl = (RelativeLayout) findViewById(R.id.operation_requirements_ordernumber_rl);                          //订单编号--支付金额
        ordernumber_iv = (ImageView) findViewById(R.id.operation_requirements_ordernumber_iv);                          //订单编号--支付金额
        ordernumber_iv_close = (ImageView) findViewById(R.id.operation_requirements_ordernumber_iv_close);                          //订单编号--支付金额
        ordernumber_add_iv = (ImageView) findViewById(R.id.operation_requirements_ordernumber_add_iv);                          //订单编号--支付金额
        ordernumber_shilitu_iv = (ImageView) findViewById(R.id.operation_requirements_ordernumber_shilitu_iv);                          //订单编号--支付金额

        ordernumber_et = (ClearEditText) findViewById(R.id.operation_requirements_ordernumber_et);            //订单编号--支付金额
        submit_ll = (LinearLayout) findViewById(R.id.operation_requirements_submit_ll);                       //提交审核
        submit_tv = (TextView) findViewById(R.id.operation_requirements_submit_tv);                          //提交审核文字
        payment_tbnumber_tv = (TextView) findViewById(R.id.operation_requirements_payment_tbnumber_tv);       //付款详情淘宝号
        payment_tbnumber_ll = (LinearLayout) findViewById(R.id.operation_requirements_payment_tbnumber_ll);  //付款详情淘宝号

        link_tv = (TextView) findViewById(R.id.application_process_link_tv);                         //APP内容
        copy_tv = (TextView) findViewById(R.id.application_process_copy_tv);                         //复制
        coupons_ll1 = (LinearLayout) findViewById(R.id.operation_requirements_coupons_ll1);                          //优惠券1
        coupons_ll2 = (LinearLayout) findViewById(R.id.operation_requirements_coupons_ll2);                          //优惠券2

        // Tapping the keyword text copies it to the clipboard, handled by the commodity_name_tv
        // branch of onClick.
        commodity_name_tv.setOnClickListener(this);
        qiehuan_tv.setOnClickListener(this);

        check1_tv.setOnClickListener(this);
        check2_tv.setOnClickListener(this);
        check_tv.setOnClickListener(this);
        look_tv.setOnClickListener(this);
        coupons_ll.setOnClickListener(this);
        coupons_tvss.setOnClickListener(this);//复制优惠券链接

        submit_ll.setOnClickListener(this);
        copy_tv.setOnClickListener(this);//复制链接

        check1_tv.setOnClickListener(this);
        check2_tv.setOnClickListener(this);

        find_baby_iv.setOnClickListener(this); //大图
        find_baby_iv_close.setOnClickListener(this); //关闭
        find_baby_add_iv.setOnClickListener(this); //添加
        find_baby_shilitu_iv.setOnClickListener(this);  //示例图

        collect_iv.setOnClickListener(this); //大图
        collect_iv_close.setOnClickListener(this); //关闭
        collect_add_iv.setOnClickListener(this); //添加
        collect_shilitu_iv.setOnClickListener(this);  //示例图

        focus_iv.setOnClickListener(this); //大图
        focus_iv_close.setOnClickListener(this); //关闭
        focus_add_iv.setOnClickListener(this); //添加
        focus_shilitu_iv.setOnClickListener(this);  //示例图

        ordernumber_iv.setOnClickListener(this); //大图
        ordernumber_iv_close.setOnClickListener(this); //关闭
        ordernumber_add_iv.setOnClickListener(this); //添加
        ordernumber_shilitu_iv.setOnClickListener(this);  //示例图
        coupons_tvsss.setOnClickListener(this); //查看优惠券

        // Focusable with FOCUS_BEFORE_DESCENDANTS, the ScrollView takes focus ahead of the edit
        // fields inside it.
        sc.smoothScrollTo(0,0); //把滚动条滑动到最顶部
        sc.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sc.setFocusable(true);
        sc.setFocusableInTouchMode(true);
        //触摸时让ScrollView获取焦点
        sc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moving focus to the ScrollView on touch takes it away from the edit fields;
                // returning false leaves the event unconsumed so scrolling still works.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Reads the name field, rejects an empty value with a toast naming the current mode, and
        // otherwise starts checkBabyRunnable; any checkType other than 1 or 2 does nothing.
        if (id == R.id.application_process_check_tv) { //核实按钮
            this.checkName = checks_et.getText().toString().trim();//输入框数值
            switch (this.checkType){
                case 1:
                    if (this.checkName.equals("")) {
                        ToastUtil.showToast(this,"请输入商家掌柜名称");
                    } else {
                        new Thread(checkBabyRunnable).start();
                    }
                    break;

                case 2:
                    if (this.checkName.equals("")) {
                        ToastUtil.showToast(this, "请输入商家店铺名称");
                    } else {
                        new Thread(checkBabyRunnable).start();
                    }
                    break;
            }
        } else if (id == R.id.application_process_look_tv) { //查看示例
            Intent intentlook =new Intent(this, MaijiaxiuFigureZoomActivity.class);
            switch (this.checkType){
                case 1:
                    intentlook.putExtra("type", "1007");
                    startActivity(intentlook);
                    break;
                case 2:
                    intentlook.putExtra("type", "1008");
                    startActivity(intentlook);
                    break;
            }
        } else if (id == R.id.operation_requirements_coupons_tvsss) { //优惠券链接
            // Coupon lookup runs off the main thread; its result arrives as GET_LOOK_SUCCESS1 or
            // GET_LOOK_FAILD1.
            new Thread(lookYouhuijuan).start(); //查看优惠券
        } else if (id == R.id.application_process_check1_tv) {  //底部，掌柜名称状态
            this.showBottomS(1);
        } else if (id == R.id.application_process_check2_tv) {  //底部，店铺名称状态
            this.showBottomS(2);
        } else if (id == R.id.application_process_copy_tv) {  //复制
            // Copies the task's link only when details are loaded and the link is non-empty;
            // otherwise a failure toast is shown.
            if (details_info != null && details_info.getSproduct_tkl_url() != null && !details_info.getSproduct_tkl_url().equals("")) {
                ClipboardUtil.copy(details_info.getSproduct_tkl_url(),this);
                ToastUtil.showToast(this,"已成功复制到剪贴板");
            } else {
                ToastUtil.showToast(this,"复制关键词失败");
            }
        } else if (id == R.id.operation_requirements_commodity_name_tv) {  //复制
            if (keywordinfo != null && keywordinfo.getSsearch_word() != null && !keywordinfo.getSsearch_word().equals("")) {
                ClipboardUtil.copy(keywordinfo.getSsearch_word(),this);
                ToastUtil.showToast(this,"关键词已成功复制到剪贴板");
            } else {
                ToastUtil.showToast(this,"复制关键词失败");
            }
        }
        else if (id == R.id.operation_requirements_qiehuan_tv) {  //切换关键词
            // Switching requires a current keyword, so it works only after a first keyword fetch
            // has succeeded; the overlay is hidden again by the keyword success or failure
            // message.
            if (keywordinfo != null && keywordinfo.getSsearch_word() != null && !keywordinfo.getSsearch_word().equals("")) {
                ll_load.setVisibility(View.VISIBLE); //显示遮罩层
                new Thread(MaijiaxiuSearchkeywordsInfoRunnable).start(); //获取切换关键词
            } else {
                ToastUtil.showToast(this,"切换失败，当前关键词为空");
            }
        } else if (id == R.id.operation_requirements_check1_tv) {  //底部，掌柜名称状态
            this.showBottomS(1);
        } else if (id == R.id.operation_requirements_check2_tv) {  //底部，店铺名称状态
            this.showBottomS(2);
        } else if (id == R.id.operation_requirements_check_tv) { //核实按钮
                this.checkName = checks_et.getText().toString().trim();//输入框数值
                switch (this.checkType){
                    case 1:
                        if (this.checkName.equals("")) {
                            ToastUtil.showToast(this,"请输入商家掌柜名称");
                        } else {
                            new Thread(checkBabyRunnable).start();
                        }
                        break;

                    case 2:
                        if (this.checkName.equals("")) {
                            ToastUtil.showToast(this, "请输入商家店铺名称");
                        } else {
                            new Thread(checkBabyRunnable).start();
                        }
                        break;
                }
        } else if (id == R.id.operation_requirements_look_tv) { //查看示例
            Intent intentlook =new Intent(this, MaijiaxiuFigureZoomActivity.class);
            switch (this.checkType){
                case 1:
                    intentlook.putExtra("type", "1007");
                    startActivity(intentlook);
                    break;
                case 2:
                    intentlook.putExtra("type", "1008");
                    startActivity(intentlook);
                    break;
            }
        } else if (id == R.id.operation_requirements_coupons_ll) {  //无操作
        } else if (id == R.id.operation_requirements_coupons_tvss) {  //复制优惠券链接
            // Copies the coupon link when details are loaded and the link is not the empty string.
            if (details_info != null && !details_info.getScoupon_url() .equals("")) {
                ClipboardUtil.copy(details_info.getScoupon_url(),this);
                ToastUtil.showToast(this,"复制链接成功");
            } else {
                ToastUtil.showToast(this,"复制链接失败，当前链接为空");
            }
        } else if (id == R.id.operation_requirements_submit_ll && details_info != null) {  //提交
            checkName = checks_et.getText().toString().trim();
            orderNumber = ordernumber_et.getText().toString().trim();
            // Mode "B" adds two steps to the requirements: a found-item screenshot and a verified
            // keeper or shop name; all other modes check only collect, focus, order number and
            // order screenshot.
            if (details_info.getSact_mode().equals("B")){
                switch (this.checkType){
                    //掌柜
                    case 1:
                        // Checks run in screen order and stop at the first problem, so the toast
                        // names the earliest missing step; for example, with no found-item
                        // screenshot the name is not even examined.
                        if (baby_piclist == null) {
                            ToastUtil.showToast(this,"请提交宝贝截图");
                        } else if (checkName.equals("")) {
                            checkSuccess = false;
                            ToastUtil.showToast(this,"请输入商家掌柜名称");
                        } else if (!checkName.equals("") && !checkSuccess) {
                            ToastUtil.showToast(this,"商家掌柜名称有误或者未核对，请先核对好商家掌柜名称");
                        } else if (collect_piclist == null) {
                            ToastUtil.showToast(this,"请提交收藏宝贝截图");
                        } else if ( focus_piclist == null) {
                            ToastUtil.showToast(this,"请提交关注店铺截图");
                        } else if (orderNumber.equals("")) {
                            ToastUtil.showToast(this,"请输入在淘宝交易的订单编号");
                        }  else if (order_piclist == null && order_url == null) {
                            ToastUtil.showToast(this,"请提交下单付款截图");
                        }  else {
                            // Disabling the button blocks a second submit while the request runs;
                            // the success, failure, duplicate-number and network-failure messages
                            // each make it clickable again.
                            submit_ll.setClickable(false);
                            ll_load.setVisibility(View.VISIBLE); //显示遮罩层
                            new Thread(submitOperationrequirementsRunnable).start();
                        }
                        break;

                    //店铺
                    case 2:
                        if (baby_piclist == null) {
                            ToastUtil.showToast(this,"请提交宝贝截图");
                        } else if (checkName.equals("")) {
                            checkSuccess = false;
                            ToastUtil.showToast(this,"请输入商家店铺名称");
                        } else if (!checkName.equals("") && !checkSuccess) {
                            ToastUtil.showToast(this,"商家店铺名称有误或者未核对，请先核对好商家店铺名称");
                        } else if (collect_piclist == null) {
                            ToastUtil.showToast(this,"请提交收藏宝贝截图");
                        } else if ( focus_piclist == null) {
                            ToastUtil.showToast(this,"请提交关注店铺截图");
                        } else if (orderNumber.equals("")) {
                            ToastUtil.showToast(this,"请输入在淘宝交易的订单编号");
                        }  else if (order_piclist == null) {
                            ToastUtil.showToast(this,"请提交下单付款截图");
                        }  else {
                            submit_ll.setClickable(false);
                            ll_load.setVisibility(View.VISIBLE); //显示遮罩层
                            new Thread(submitOperationrequirementsRunnable).start();
                        }
                        break;
                }
            } else {
                // Outside mode "B" neither the found-item screenshot nor the name check is
                // required.
                if (collect_piclist == null) {
                    ToastUtil.showToast(this,"请提交宝贝截图");
                } else if ( focus_piclist == null) {
                    ToastUtil.showToast(this,"请提交关注店铺截图");
                } else if (orderNumber.equals("")) {
                    ToastUtil.showToast(this,"请输入在淘宝交易的订单编号");
                }  else if (order_piclist == null) {
                    ToastUtil.showToast(this,"请提交下单付款截图");
                }  else {
                    submit_ll.setClickable(false);
                    ll_load.setVisibility(View.VISIBLE); //显示遮罩层
                    new Thread(submitOperationrequirementsRunnable).start();
                }
            }
        } else if (id == R.id.operation_requirements_find_baby_iv) {  //找到宝贝图片
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(this.baby_piclist.get(0).toString());
            Intent intent = new Intent(this, ImagePagerActivitys.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", imageUrls);
            startActivity(intent); //放大图片
        } else if (id == R.id.operation_requirements_find_baby_iv_close) {  //找到宝贝关闭
            if (baby_piclist != null) {
                baby_piclist.clear();
                baby_piclist = null;
            }
            if (baby_url != null) {
                baby_url = null;
            }
            find_baby_rl.setVisibility(View.GONE); //边框隐藏
            find_baby_add_iv.setVisibility(View.VISIBLE); //添加显示
        } else if (id == R.id.operation_requirements_find_baby_add_iv) {  //找到宝贝添加
            // submit_type is set before the popup opens so the later camera or gallery result
            // fills this slot; the same pattern repeats for slots 2, 3 and 4.
            submit_type = 1;
            // Shows the full-screen picture popup centred over the activity window.
            pw_selectp.showAtLocation(v, Gravity.CENTER,-1,-1); //弹窗
        } else if (id == R.id.operation_requirements_find_baby_shilitu_iv) {  //找到宝贝示例图
            Intent intent = new Intent(this,MaijiaxiuFigureZoomActivity.class);
            intent.putExtra("type","1001");
            startActivity(intent);
        } else  if (id == R.id.operation_requirements_collect_iv) {  //收藏商品图片
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(this.collect_piclist.get(0).toString());
            Intent intent = new Intent(this, ImagePagerActivitys.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", imageUrls);
            startActivity(intent); //放大图片
        } else if (id == R.id.operation_requirements_collect_iv_close) {  //收藏商品关闭
            if (collect_piclist != null) {
                collect_piclist.clear();
                collect_piclist = null;
            }
            if (collect_url != null) {
                collect_url = null;
            }
            collect_rl.setVisibility(View.GONE); //边框隐藏
            collect_add_iv.setVisibility(View.VISIBLE); //添加显示
        } else if (id == R.id.operation_requirements_collect_add_iv) {  //收藏商品添加
            submit_type = 2;
            pw_selectp.showAtLocation(v, Gravity.CENTER,-1,-1);

        } else if (id == R.id.operation_requirements_collect_shilitu_iv) {  //收藏商品示例图
            Intent intent = new Intent(this,MaijiaxiuFigureZoomActivity.class);
            intent.putExtra("type","1002");
            startActivity(intent);
        } else  if (id == R.id.operation_requirements_focus_iv) {  //关注店铺图片
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(this.focus_piclist.get(0).toString());
            Intent intent = new Intent(this, ImagePagerActivitys.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", imageUrls);
            startActivity(intent); //放大图片
        } else if (id == R.id.operation_requirements_focus_iv_close) {  //关注店铺关闭
            if (focus_piclist != null) {
                focus_piclist.clear();
                focus_piclist = null;
            }
            if (focus_url != null) {
                focus_url = null;
            }
            focus_rl.setVisibility(View.GONE); //边框隐藏
            focus_add_iv.setVisibility(View.VISIBLE);
        } else if (id == R.id.operation_requirements_focus_add_iv) {  //关注店铺添加
            submit_type = 3;
            pw_selectp.showAtLocation(v, Gravity.CENTER,-1,-1);
        } else if (id == R.id.operation_requirements_focus_shilitu_iv) {  //关注店铺示例图
            Intent intent = new Intent(this,MaijiaxiuFigureZoomActivity.class);
            intent.putExtra("type","1003");
            startActivity(intent);
        } else  if (id == R.id.operation_requirements_ordernumber_iv) {  //订单编号支付金额图片
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(this.order_piclist.get(0).toString());
            Intent intent = new Intent(this, ImagePagerActivitys.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", imageUrls);
            startActivity(intent); //放大图片
        } else if (id == R.id.operation_requirements_ordernumber_iv_close) {  //订单编号支付金额关闭
            if (order_piclist != null) {
                order_piclist.clear();
                order_piclist = null;
            }
            if (order_url != null) {
                order_url = null;
            }
            ordernumber_rl.setVisibility(View.GONE); //边框隐藏
            ordernumber_add_iv.setVisibility(View.VISIBLE); //添加显示
        } else if (id == R.id.operation_requirements_ordernumber_add_iv) {  //订单编号支付金额添加
            submit_type = 4;
            pw_selectp.showAtLocation(v, Gravity.CENTER,-1,-1);
        } else if (id == R.id.operation_requirements_ordernumber_shilitu_iv) {  //订单编号支付金额示例图

            Intent intent = new Intent(this,MaijiaxiuFigureZoomActivity.class);
            intent.putExtra("type","1004");
            startActivity(intent);
        }

    }


    /**
     * Stores the mode, resets both tabs to the unselected style, then styles the chosen tab and
     * rewrites the label, hint and description; a type other than 1 or 2 leaves both tabs
     * unselected.
     */
    private void showBottomS(int type) {
        this.checkType = type;
        check1_tv.setBackgroundResource(R.drawable.lefttop_and_leftbottom_fivedp_whitebg_tone_stroke);
        check2_tv.setBackgroundResource(R.drawable.righttop_and_rightbottom_fivedp_whitebg_tone_stroke);
        check1_tv.setTextColor(getResources().getColor(R.color.common_tone));
        check2_tv.setTextColor(getResources().getColor(R.color.common_tone));
        switch (type){
            case 1:
                Log.i("1111","1111");
                this.checks_tv.setText("掌柜名称");
                this.checks_et.setHint("请输入商家掌柜名称");
                String s1 = "请进入商品详情页，浏览商品详情<font color=\"#FF6600\">不少于3分钟</font>，复制并核对目标宝贝<font color=\"#FF6600\">掌柜名称</font>。";
                this.check2_tvs.setText(Html.fromHtml(s1));
                check1_tv.setBackgroundResource(R.drawable.lefttop_and_leftbottom_fivedp_tonebg_tone);
                check1_tv.setTextColor(getResources().getColor(R.color.common_white));
                break;
            case 2:
                Log.i("2222","2222");
                this.checks_tv.setText("店铺名称");
                this.checks_et.setHint("请输入商家店铺名称");
                String s2 = "请进入商品详情页，浏览商品详情<font color=\"#FF6600\">不少于3分钟</font>，复制并核对目标宝贝<font color=\"#FF6600\">店铺名称</font>。";
                this.check2_tvs.setText(Html.fromHtml(s2));
                check2_tv.setBackgroundResource(R.drawable.righttop_and_rightbottom_fivedp_tonebg_tone);
                check2_tv.setTextColor(getResources().getColor(R.color.common_white));
                break;
        }
    }
    /**
     * Builds the full-screen camera/gallery/cancel popup once; it is focusable and ignores outside
     * touches, and its three buttons share selectPictureOnclick.
     */
    private void initPwSelectPicture() {
        this.v_selectp = getLayoutInflater().inflate(R.layout.pw_select_picture,null,false);
        this.pw_selectp = new PopupWindow(this.v_selectp,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.pw_selectp.setFocusable(true);
        this.pw_selectp.setOutsideTouchable(false);
        this.pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        this.selectp_take = this.v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        this.selectp_picture = this.v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        this.selectp_cancel = this.v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        this.selectp_take.setOnClickListener(this.selectPictureOnclick);
        this.selectp_picture.setOnClickListener(this.selectPictureOnclick);
        this.selectp_cancel.setOnClickListener(this.selectPictureOnclick);
    }
    /**
     * Builds the full-screen message popup once, with the duplicate-order text as its default
     * message; the SUBMIT_OPERATION_FALL message overwrites that text before showing it.
     */
    private void initPwUpdate() {
        this.v_update = this.getLayoutInflater().inflate(R.layout.pw_tb_update,null,false);
        // Width and height are both MATCH_PARENT, so the popup covers the screen.
        this.pw_update = new PopupWindow(this.v_update,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.pw_update.setFocusable(true);
        this.pw_update.setOutsideTouchable(false);
        this.pw_update.setBackgroundDrawable(new BitmapDrawable());
        this.update_title_tv = (TextView)this.v_update.findViewById(R.id.pw_tv_update_title_tv);
        this.update_tv = (TextView)this.v_update.findViewById(R.id.pw_tv_update_tv);
        this.update_submit_tv = (TextView)this.v_update.findViewById(R.id.pw_tv_update_submit_tv);
        this.update_close_iv = (ImageView)this.v_update.findViewById(R.id.pw_tv_update_close_iv);
        // View.INVISIBLE hides the title but keeps its space in the layout.
        this.update_title_tv.setVisibility(View.INVISIBLE);
        this.update_tv.setText("您所提交的淘宝订单号已存在，请您核实后重新提交正确的淘宝订单号！");
        this.update_submit_tv.setText("确定");
        this.update_submit_tv.setOnClickListener(this.pwOnclick);
        this.update_close_iv.setOnClickListener(this.pwOnclick);
    }
    /**
     * Both picture actions need storage and camera permissions; when either is missing the request
     * is made and the chosen action waits in selectp_type until onRequestPermissionsResult,
     * otherwise it starts at once. The popup is dismissed in both cases.
     */
    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_select_picture_take_tv) {
                selectp_type = 1;
                String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                // Below Android M, permissions are granted at install time, so the action starts
                // without a runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission1 = ContextCompat.checkSelfPermission(MaijiaxiuOperationRequirementsActivity.this,
                            permissions1[0]);
                    int permission2 = ContextCompat.checkSelfPermission(MaijiaxiuOperationRequirementsActivity.this,
                            permissions1[1]);

                    if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, APPLY_PERMISSIONS);
                    } else {
                        useCamera();
                    }
                } else {
                    useCamera();
                }
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_select_tv) {
                selectp_type = 2;
                String[] permissions2 = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission1 = ContextCompat.checkSelfPermission(MaijiaxiuOperationRequirementsActivity.this,
                            permissions2[0]);
                    int permission2 = ContextCompat.checkSelfPermission(MaijiaxiuOperationRequirementsActivity.this,
                            permissions2[1]);

                    if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, APPLY_PERMISSIONS);
                    } else {
                        getLocalpic();
                    }
                } else {
                    getLocalpic();
                }
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_cancel_tv) {
                pw_selectp.dismiss();
            }

        }
    };
    /**
     * Both the confirm text and the close icon just dismiss the message popup.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_tv_update_submit_tv) {
                pw_update.dismiss();
            } else if (id == R.id.pw_tv_update_close_iv) {
                pw_update.dismiss();
            }
        }
    };

    //打开相机
    private void useCamera() {
        // Creates a new file under GlobalParams.PHOTO_SAVE_PATHsS named after the current time in
        // milliseconds, so a value of 1234567890123 gives "<path>/1234567890123.jpg", and asks the
        // camera to write the photo there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //启动相机程序
        String storage = GlobalParams.PHOTO_SAVE_PATHsS;
        this.file = new File(storage + "/" + System.currentTimeMillis() + ".jpg");
        // A freshly named file normally does not exist yet, so the parent directories are created
        // before the camera is asked to write into them.
        if (!this.file.exists()) {
            this.file.getParentFile().mkdirs();
        }
        // The authority is the package name plus ".fileProvider", which has to match the provider
        // declared for the app; the URI is also used in the log below, so it is built before the
        // version test.
        Uri photoUri =  FileProvider.getUriForFile(MaijiaxiuOperationRequirementsActivity.this,this.getApplicationContext().getPackageName() +  ".fileProvider", this.file);
        // From Android N on, a content URI with a read grant is passed to the camera; older
        // versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android7.0及以上使用FileProvider的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.file));
        }
        Log.i("uri:",photoUri+"");
        startActivityForResult(intent, REQUEST_CAMERA);
    }
    //相册图片
    private void getLocalpic() {
        // The picker is limited to one image through both the intent extra and the static
        // LoadImageAdapter.imagesize; the chosen path comes back in the static
        // LoadImageAdapter.mSelectedImage, not in the result intent.
        final Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size",1);
        LoadImageAdapter.imagesize = 1;
        this.startActivityForResult(intent,1002);
    }
    //Handle处理
    Handler handler = new Handler(){
        // Created as a field during construction, this Handler is bound to the main thread, so
        // every message posted by a worker runnable updates views there; any exception while
        // handling a message is caught and logged.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_SYSTEMPARAMETER_SUCCESS1 : //获取系统参数成功
                        // SystemDeploy1 was written by getSystemParameterRunnable1 just before it
                        // posted this message.
                        tv.setText(SystemDeploy1);
                        Log.i("SystemDeploy1",SystemDeploy1);
                        break;
                    case GET_DETAILS_SUCCESS :  //成功
                        setData();
                        break;
                    case GET_KEYWORD_SUCCESS : //获取关键词成功
                        // Fills the keyword and its search remark from keywordinfo, hides the
                        // overlay and scrolls back to the top.
                        commodity_name_tv.setText(keywordinfo.getSsearch_word());
                        search_mode_tv.setText(keywordinfo.getSsearch_remark());
                        ll_load.setVisibility(View.GONE);
                        sc.smoothScrollTo(0,0);
                        break;
                    case CHECK_BABY_SUCCESS : //核对宝贝成功
                        // Marks the name as verified, which the mode-B submit path requires.
                        checkSuccess = true;
                        ToastUtil.showToast(MaijiaxiuOperationRequirementsActivity.this,"核对成功");
                        break;
                    case GET_LOOK_SUCCESS1: //查看数据成功
                        // A successful coupon lookup reveals the coupon rows and hides the
                        // placeholder row that setData shows for verified tasks.
                        coupons_ll1.setVisibility(View.VISIBLE);//下载优惠券
                        coupons_ll1s.setVisibility(View.VISIBLE);//下载优惠券
                        coupons_ll2.setVisibility(View.GONE); //准备下载显示
                        break;
                    case SUBMIT_OPERATION_SUCCESS : //提交操作成功
                        ll_load.setVisibility(View.GONE);
                        submit_ll.setClickable(true);
                        ToastUtil.showToast(MaijiaxiuOperationRequirementsActivity.this,"提交操作成功");
                        //刷新列表
                        Intent intentl = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intentl);
                        finish();
                        break;
                    // The popup text becomes the server's result string, or a general failure
                    // text when there is none. The duplicate-number case does not reset it.
                    case SUBMIT_OPERATION_FALL : //提交操作失败
                        ll_load.setVisibility(View.GONE);
                        submit_ll.setClickable(true);
                        update_tv.setText(submitOperationrequirements != null ? submitOperationrequirements : "提交失败，请稍后重试");
                        pw_update.showAtLocation(name_tv,Gravity.CENTER,-1,-1);
                        break;

                    // Failure to load details only removes the overlay; the screen keeps its
                    // layout defaults.
                    case GET_DETAILS_FALL :  //失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_KEYWORD_FALL : //获取关键词失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CHECK_BABY_FALL : //核对宝贝失败
                        // A failed check clears any earlier success, so submit in mode "B" is
                        // blocked until a later check passes.
                        checkSuccess = false;
                        ToastUtil.showToast(MaijiaxiuOperationRequirementsActivity.this,checkBaby != null ? checkBaby.getMsg() : "核对失败");
                        break;

                    case GET_LOOK_FAILD1: //查看数据失败
                        ToastUtil.showToast(MaijiaxiuOperationRequirementsActivity.this,lookYouhui != null ? lookYouhui.getMsg() : "查看优惠券失败");
                        break;
                    // Shows the message popup with whatever text update_tv currently holds and
                    // re-enables submit.
                    case SUBMIT_OPERATION_FALL_TBNUMBER_RELAST : //提交操作淘宝单号重复
                        submit_ll.setClickable(true);
                        pw_update.showAtLocation(name_tv,Gravity.CENTER,-1,-1);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SYSTEMPARAMETER_FAILD1 : //获取系统参数失败
                        break;
                    // Sent by every runnable when no network is available; it hides the overlay
                    // and re-enables submit whichever request was in progress.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD : //网络不可用
                        ll_load.setVisibility(View.GONE);
                        submit_ll.setClickable(true);
                        break;
                }

            }catch (Exception e){
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }

    };

    //上部分数据
    Runnable CommodityDetailsRunnable = new Runnable() {
        // Fetches the task details on a worker thread and stores them in details_info before
        // posting success, so setData finds them set; a null result or an exception posts
        // GET_DETAILS_FALL.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    details_info = myData.getBuyingShowApplyOrderDetail(id);
                    if (details_info != null ) {
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品详情",e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };

    //获取系统参数
    Runnable getSystemParameterRunnable1 = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Fetches the instruction text under the "SHOW_SM_ORDER_CZYQ" key; a null
                    // result or an exception posts GET_SYSTEMPARAMETER_FAILD1, which the handler
                    // ignores.
                    SystemDeploy1 = myData.getSystemDeploy1("SHOW_SM_ORDER_CZYQ");
                    if ( SystemDeploy1 != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS1 );
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
                    }
                }

            }catch (Exception e){
                Log.v("获取系统参数",e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
            }
        }
    };

    //获取买家秀切换关键字
    Runnable MaijiaxiuSearchkeywordsInfoRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Requests the keyword for this task; only a non-null result whose success
                    // flag equals "Y" counts as success, anything else or an exception posts
                    // GET_KEYWORD_FALL.
                    keywordinfo = myData.orderDetailsaijiaxiuSearchkeyWord(id);
                    if (keywordinfo != null &&  keywordinfo.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_KEYWORD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_KEYWORD_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀搜索关键词",e.toString());
                handler.sendEmptyMessage(GET_KEYWORD_FALL);
            }
        }
    };

    //核对掌柜或店铺   参数：操作要求ID、核对名称、类型（N为掌柜名称、S为店铺名称）
    Runnable checkBabyRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // "N" is the default; checkType 1 keeps "N" for the keeper name and 2 selects
                    // "S" for the shop name.
                    String type  = "N";
                    switch (checkType){
                        case 1:
                            type  = "N";
                            break;
                        case 2:
                            type  = "S";
                            break;
                    }
                    checkBaby = myData.maijiaxiuCheckBabys(id,checkName,type);
                    // A failed check reaches the handler as CHECK_BABY_FALL, which shows
                    // checkBaby.getMsg(), or a general failure message when checkBaby is null.
                    if (checkBaby != null && checkBaby.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CHECK_BABY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_BABY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀核对宝贝",e.toString());
                handler.sendEmptyMessage(CHECK_BABY_FALL);
            }
        }
    };

    //查看优惠券
    Runnable lookYouhuijuan = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // A non-null result with success flag "Y" posts GET_LOOK_SUCCESS1; any other
                    // result or an exception posts GET_LOOK_FAILD1, which shows the server message
                    // when there is one.
                    lookYouhui = myData.lookYouhui(id);
                    if (lookYouhui != null && lookYouhui.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_LOOK_SUCCESS1);
                    } else {
                        handler.sendEmptyMessage(GET_LOOK_FAILD1);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀核对宝贝",e.toString());
                handler.sendEmptyMessage(GET_LOOK_FAILD1);
            }
        }
    };

    //提交操作要求
    Runnable submitOperationrequirementsRunnable = new Runnable() {
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuOperationRequirementsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // These logs read the first entry of each list; any exception here, such as
                    // from a null or empty list, is caught below and reported as
                    // SUBMIT_OPERATION_FALL.
                    Log.i("collect_piclist", collect_piclist.get(0).toString());
                    Log.i("focus_piclist", focus_piclist.get(0).toString());
                    Log.i("order_piclist", order_piclist.get(0).toString());

                    // baby_piclist is passed as it stands, which outside mode "B" may be null.
                    submitOperationrequirements = myData.submitOperationrequirements(id,collect_piclist,focus_piclist,order_piclist,baby_piclist,orderNumber);
                    // "Y" is success and "S" means the order number already exists. Any other
                    // non-null string is shown verbatim in the update popup, and null or an
                    // exception shows a general failure text there.
                    if (submitOperationrequirements != null && submitOperationrequirements.equals("Y")) {
                        handler.sendEmptyMessage(SUBMIT_OPERATION_SUCCESS);
                    } else if (submitOperationrequirements != null && submitOperationrequirements.equals("S") ) {
                        handler.sendEmptyMessage(SUBMIT_OPERATION_FALL_TBNUMBER_RELAST);
                    } else {
                        handler.sendEmptyMessage(SUBMIT_OPERATION_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("提交操作要求",e.toString());
                handler.sendEmptyMessage(SUBMIT_OPERATION_FALL);
            }
        }
    };

    //渲染页面
    private void setData() {
        // The buyer account row is shown only when a non-empty account name is present.
        if (!details_info.getSbuyer_taobao_name().equals("")){
            payment_tbnumber_ll.setVisibility(View.VISIBLE);
            payment_tbnumber_tv.setText(details_info.getSbuyer_taobao_name()); //淘宝号
        }
        acvit_mode1_tv.setText("打开手机"+ details_info.getSact_platform() + "APP，登录"+details_info.getSact_platform()+"账号，找到有以下信息的商品后截图并提交"); //操作详情
        // 显示图片
        String  image_url1 = details_info.getSproduct_pic();
        if (image_url1.indexOf("https")!=-1 ){
            Log.i("前5位",image_url1.substring(0, 5));
            if (image_url1.substring(0, 5).equals("https")) {  //https
                Log.i("前5位有https的", details_info.getSproduct_name());
                image_url1.replace("https","http");
                LoadImageUtils.loadImage(this, details_info.getSproduct_pic(), iv);
            } else {
                Log.i("前5位没https的", details_info.getSproduct_name());
                LoadImageUtils.loadImage(this, "http:"+ details_info.getSproduct_pic(), iv);
            }
        } else {
            if (details_info.getSproduct_pic().indexOf("https")==-1 && details_info.getSproduct_pic().indexOf("http")==-1){
                LoadImageUtils.loadImage(this, "http:"+ details_info.getSproduct_pic(), iv);
            } else {
                LoadImageUtils.loadImage(this, details_info.getSproduct_pic(), iv);
            }
        }
        name_tv.setText(details_info.getSproduct_name()); //商品名称
        store_name_tv.setText(details_info.getSsaller_taobao_shop()); //商品店铺
        shopkeeper_name_tv.setText(details_info.getSsaller_tabao_name()); //掌柜
        wangwang_tv.setText(details_info.getSsaller_tabao_name()); //掌柜
        payment_amount_tv.setText(details_info.getSpay_amount()+"元"); //商品金额
        acvity_style_tv.setText(details_info.getSact_style()); //活动方式
        String sact= details_info.getSact_mode();
        // Maps the mode letter to a switch index; any letter other than "A", "B" or "C" gives -1,
        // so no mode layout is applied but the coupon and verify sections below still run.
        int modeIndex = -1; if (sact.equals("A")) {  modeIndex = 0; } else if (sact.equals("B")) {  modeIndex = 1; } else if (sact.equals("C")) {  modeIndex = 2; }
        switch (modeIndex) {
            // Mode "A" with verify flag "B" shows a copyable link and starts the collect step at
            // 3; here any coupon flag other than "否" counts as having a coupon, giving coupon 5
            // and payment 6, while "否" gives 4 and 5.
            case 0: //活动方式A
                acvit_mode1_ll.setVisibility(View.GONE);
                if (details_info.getSact_verify().equals("B")) { //是核对
                    acvit_mode2_ll.setVisibility(View.VISIBLE);
                    acvit_mode2_tv.setText(Html.fromHtml("点击下方复制按钮，复制这条信息(<font color=\"#FF6600\">如复制失败，请选择长按复制</font>)。打开手机淘宝APP，即可看到宝贝。")); //链接详情
                    link_tv.setText(details_info.getSproduct_tkl_url()); //链接
                    collect_tv.setText("3");
                    focus_tv.setText("4");
                    if (details_info.getIs_coupon().equals("否")) {//是否下载优惠券显示
                        coupons_tv.setText("4"); //优惠券是否
                        payment_tv.setText("5"); //付款宝贝
                    } else {
                        coupons_tv.setText("5"); //优惠券是否
                        payment_tv.setText("6"); //付款宝贝
                    }
                } else {
                    // Without verification the link area is shown but its inner block and copy
                    // button are hidden, so numbering starts one lower: collect 2, focus 3, then
                    // coupon and payment 3/4 or 4/5.
                    acvit_mode2_ll.setVisibility(View.VISIBLE);
                    acvit_mode2_lls.setVisibility(View.GONE);
                    copy_tv.setVisibility(View.GONE);  //复制按钮
                    String text = "打开手机"+ details_info.getSact_platform() + "APP，登录"+details_info.getSact_platform()+"账号，找到有以下信息的商品后截图并提交";
                    acvit_mode2_tv.setText(Html.fromHtml(text)); //链接详情
                    link_tv.setText(details_info.getSproduct_tkl_url()); //链接
                    collect_tv.setText("2");
                    focus_tv.setText("3");
                    if (details_info.getIs_coupon().equals("否")) {//是否下载优惠券显示
                        coupons_tv.setText("3"); //优惠券是否
                        payment_tv.setText("4"); //付款宝贝
                    } else {
                        coupons_tv.setText("4"); //优惠券是否
                        payment_tv.setText("5"); //付款宝贝
                    }
                }
                break;
            // Mode "B" starts the keyword fetch, whose result reaches the handler as
            // GET_KEYWORD_SUCCESS, and shows the search and check sections; only a coupon flag of
            // "是" gives payment 6, any other value gives 5.
            case 1://搜索方式

                new Thread(MaijiaxiuSearchkeywordsInfoRunnable).start(); //获取切换关键词
                acvit_mode1_ll.setVisibility(View.VISIBLE);
                check_body_ll.setVisibility(View.VISIBLE); //核实宝贝
                collect_tv.setText("3");
                focus_tv.setText("4");
                coupons_tv.setText("5"); //优惠券是否
                if (details_info.getIs_coupon().equals("是")) {//是否下载优惠券显示
                    coupons_tv.setText("5"); //优惠券是否
                    payment_tv.setText("6"); //付款宝贝
                } else {
                    payment_tv.setText("5"); //付款宝贝
                }
                break;
            // Mode "C" with verification lays out like mode "B"; without it, it hides the search
            // block, shows the reduced link area and numbers payment 5 when the flag is "是" and 4
            // otherwise.
            case 2://活动方式C
                if (details_info.getSact_verify().equals("B")) { //核对掌柜或名称
                    new Thread(MaijiaxiuSearchkeywordsInfoRunnable).start(); //获取切换关键词
                    acvit_mode1_ll.setVisibility(View.VISIBLE);
                    check_body_ll.setVisibility(View.VISIBLE); //核实宝贝
                    collect_tv.setText("3");
                    focus_tv.setText("4");
                    coupons_tv.setText("5"); //优惠券是否
                    if (details_info.getIs_coupon().equals("是")) {//是否下载优惠券显示
                        coupons_tv.setText("5"); //优惠券是否
                        payment_tv.setText("6"); //付款宝贝
                    } else {
                        payment_tv.setText("5"); //付款宝贝
                    }
                } else { //未核对
                    acvit_mode1_ll.setVisibility(View.GONE);
                    acvit_mode2_ll.setVisibility(View.VISIBLE);
                    acvit_mode2_lls.setVisibility(View.GONE);
                    copy_tv.setVisibility(View.GONE);  //复制按钮
                    collect_tv.setText("2");
                    focus_tv.setText("3");
                    if (details_info.getIs_coupon().equals("是")) {//是否下载优惠券显示
                        coupons_tv.setText("4"); //优惠券是否
                        payment_tv.setText("5"); //付款宝贝
                    } else {
                        payment_tv.setText("4"); //付款宝贝
                    }
                }
                break;
        }
        // The coupon section follows the coupon flag; the link text is filled only when the coupon
        // URL is non-empty, otherwise the layout's text stays.
        if (details_info.getIs_coupon().equals("是")) {//是否下载优惠券显示
            coupons_lls.setVisibility(View.VISIBLE);    //优惠券隐藏域
            if (!details_info.getScoupon_url().equals("")) {
                coupons_tvs.setText(details_info.getScoupon_url());
            }
        } else {
            coupons_lls.setVisibility(View.GONE);    //优惠券隐藏域
        }
        // Verified tasks show the check section in every mode and the extra search detail only in
        // modes "B" and "C"; they start with the coupon placeholder row, which GET_LOOK_SUCCESS1
        // later swaps for the coupon rows, while unverified tasks show the coupon rows at once.
        if (details_info.getSact_verify().equals("B")) {
            if ( details_info.getSact_mode().equals("B") || details_info.getSact_mode().equals("C") ) {
                acvit_mode1_lls.setVisibility(View.VISIBLE);
            } else {
                acvit_mode1_lls.setVisibility(View.GONE);
            }
            check_body_ll.setVisibility(View.VISIBLE); //核实宝贝
            coupons_ll1.setVisibility(View.GONE);
            coupons_ll2.setVisibility(View.VISIBLE);
        } else {
            coupons_ll1.setVisibility(View.VISIBLE);
            coupons_ll2.setVisibility(View.GONE);
        }
        // The overlay is hidden here even in modes "B" and "C", where the keyword fetch started
        // above is still running.
        ll_load.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {  //结果成功
            switch (requestCode) {
                case REQUEST_CAMERA:  //拍照
                    try{
                        Log.v("提示", "拍照的回调");
                        Log.e("TAG", "---------" + FileProvider.getUriForFile(this, this.getApplicationContext().
                                getPackageName() + ".fileProvider", this.file));
                        // Each case stores the camera file path, shows the thumbnail frame in
                        // place of the add button and replaces the slot's list with a new
                        // one-element list; a submit_type outside 1 to 4 fills no slot.
                        switch (this.submit_type){
                            case 1: //找到宝贝
                                if (file != null) {
                                    baby_url = file.getPath();
                                    find_baby_rl.setVisibility(View.VISIBLE);
                                    find_baby_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, baby_url,  find_baby_iv);
                                    baby_piclist = new ArrayList<>();
                                    baby_piclist.add(baby_url); //赋值
                                }
                                break;
                            case 2:  //收藏宝贝
                                if (file != null) {
                                    collect_url = file.getPath();
                                    collect_rl.setVisibility(View.VISIBLE);
                                    collect_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, collect_url,  collect_iv);
                                    collect_piclist = new ArrayList<>();
                                    collect_piclist.add(collect_url); //赋值
                                }
                                break;
                            case 3: //关注店铺
                                if (file != null) {
                                    focus_url = file.getPath();
                                    focus_rl.setVisibility(View.VISIBLE);
                                    focus_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, focus_url,  focus_iv);
                                    focus_piclist = new ArrayList<>();
                                    focus_piclist.add(focus_url); //赋值
                                }
                                break;
                            case 4:  //订单编号
                                if (file != null) {
                                    order_url = file.getPath();
                                    ordernumber_rl.setVisibility(View.VISIBLE);
                                    ordernumber_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, order_url,  ordernumber_iv);
                                    order_piclist = new ArrayList<>();
                                    order_piclist.add(order_url); //赋值
                                }
                                break;
                        }
                        // Asks the media scanner to index the new photo so it appears in the
                        // gallery; this runs whatever the slot was.
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(this.file);
                        intent1.setData(uri);//最后通知图库更新
                        this.sendBroadcast(intent1);
                    }catch (Exception e){
                        Log.v("提示", e.toString());
                    }
                    break;
                // The gallery selection is read from the static LoadImageAdapter.mSelectedImage;
                // addAll copies it into a new list, so clearing the static list afterwards does
                // not empty the slot.
                case 1002:
                    try {
                        Log.v("提示", "相册的回调");
                        switch (this.submit_type){
                            case 1: //找到宝贝
                                List<String> baby_list = LoadImageAdapter.mSelectedImage;
                                // An empty selection leaves the slot's previous list in place, so
                                // if an image was already attached it is shown again rather than
                                // removed.
                                if (baby_list.size() != 0) {
                                    baby_piclist = new ArrayList<>();
                                    baby_piclist.addAll(baby_list); //赋值
                                    Log.i("baby_piclist",baby_piclist.get(0));  //测试用
                                }
                                if (baby_piclist != null) {
                                    find_baby_rl.setVisibility(View.VISIBLE);
                                    find_baby_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, baby_piclist.get(0).toString(),  find_baby_iv);
                                    // Clearing the shared selection makes the next picker session
                                    // start empty.
                                    LoadImageAdapter.mSelectedImage.clear();  //清空
                                }
                                break;
                            case 2:  //收藏宝贝
                                List<String> collect_list = LoadImageAdapter.mSelectedImage;
                                if (collect_list.size() != 0) {
                                    collect_piclist = new ArrayList<>();
                                    collect_piclist.addAll(collect_list); //赋值
                                    Log.i("collect_piclist",collect_piclist.get(0).toString());  //测试用
                                }
                                if (collect_piclist != null) {
                                    collect_rl.setVisibility(View.VISIBLE);
                                    collect_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, collect_piclist.get(0).toString(),  collect_iv);
                                    LoadImageAdapter.mSelectedImage.clear();  //清空
                                }
                                break;
                            case 3: //关注店铺
                                List<String> focus_list = LoadImageAdapter.mSelectedImage;
                                if (focus_list.size() != 0) {
                                    focus_piclist = new ArrayList<>();
                                    focus_piclist.addAll(focus_list); //赋值
                                    Log.i("focus_piclist",focus_piclist.get(0).toString());  //测试用
                                }
                                if (focus_piclist != null) {
                                    focus_rl.setVisibility(View.VISIBLE);
                                    focus_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, focus_piclist.get(0).toString(),  focus_iv);
                                    LoadImageAdapter.mSelectedImage.clear();  //清空
                                }
                                break;
                            case 4:  //订单编号
                                List<String> order_list = LoadImageAdapter.mSelectedImage;
                                if (order_list.size() != 0) {
                                    order_piclist = new ArrayList<>();
                                    order_piclist.addAll(order_list); //赋值
                                    Log.i("order_piclist",order_piclist.get(0).toString());  //测试用
                                }
                                if (order_piclist != null) {
                                    ordernumber_rl.setVisibility(View.VISIBLE);
                                    ordernumber_add_iv.setVisibility(View.GONE);
                                    LoadImageUtils.loadImage(this, order_piclist.get(0).toString(),  ordernumber_iv);
                                    LoadImageAdapter.mSelectedImage.clear();  //清空
                                }
                                break;
                        }
                    }catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                    break;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_PERMISSIONS:
                // The first result is the storage permission in the order requested; the camera
                // also needs the second. On a grant, the action saved in selectp_type (1 camera, 2
                // gallery) is resumed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (this.selectp_type != 1 || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    Log.i("申请成功","申请成功");
                    switch (this.selectp_type){
                        case 1:
                            this.useCamera();
                            break;
                        case 2:
                            this.getLocalpic();
                            break;
                    }
                } else {
                    // On refusal the app's settings page is opened and a toast asks for storage
                    // permission; the pending action is not retried until the user taps again.
                    setPerssion();
                    Toast.makeText(this, "请开启存储空间权限，才能操作图片", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Opens the app's details page in system settings, first through an explicit settings
     * component and, if that component is not found, through the plain settings action with the
     * package URI.
     */
    private void setPerssion(){
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Dropping the explicit component lets the system resolve the settings action itself;
            // an exception from this second attempt is not caught.
            intent.setComponent(null);
            startActivity(intent);
        }
    }
}
