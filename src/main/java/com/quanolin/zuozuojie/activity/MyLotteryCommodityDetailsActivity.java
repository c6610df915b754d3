/*
 * Shows one group-buy product's details, fetched on a background thread by the "pkid" extra of the
 * starting intent, and lets the user favorite it, contact support, buy at a discount, or open a
 * group by choosing specifications and going to payment. Each worker Runnable calls LuckDrawData
 * off the main thread, stores its result in a field (luckDrawDetailInfo, propertyInfo, judgeopen)
 * and sends only an empty message to the handler, which updates views on the main thread. onCreate
 * builds the popups before starting the details fetch, because setData writes into their views. On
 * a successful fetch the handler runs setData, then sets shop_id and starts the specification
 * fetch, which reads shop_id. The one-click-group button asks the server through
 * judgeOpenRunnable, and the reply text decides which popup appears; confirming in the
 * specification popup goes through buyNow to the payment screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonProbablyLikeItGvAdapter;
import com.quanolin.zuozuojie.adapter.SpecificationAdapter;
import com.quanolin.zuozuojie.http.LuckDrawData;
import com.quanolin.zuozuojie.model.LuckDrawDetailInfo;
import com.quanolin.zuozuojie.model.Npd_guize;
import com.quanolin.zuozuojie.model.Npd_likes;
import com.quanolin.zuozuojie.model.Npd_pics;
import com.quanolin.zuozuojie.model.Npd_xqing;
import com.quanolin.zuozuojie.model.PropertyInfo;
import com.quanolin.zuozuojie.model.SpecificationsInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ImageCycleView1;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼单详情
 */
public class MyLotteryCommodityDetailsActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Message codes posted to the handler. The handler also uses the HandlerKeys codes 100–102 for
     * loading and the literal 111 for a change of specification.
     */
    public static final int COLLECT_COMMODITY_FAILD = 6;
    public static final int COLLECT_COMMODITY_SUCCESS = 5;
    public static final int GET_SPECIFICATIONPRICE_FAILD = 4;
    public static final int GET_SPECIFICATIONPRICE_SUCCESS = 3;
    public static final int JUDGE_OPEN_FAILD = 8;
    public static final int JUDGE_OPEN_SUCCESS = 7;

    private TitleView titleview;
    private ImageCycleView1 details_viewpager;
    private TextView picture_number1_tv, picture_number2_tv, title_name_tv;
    private LinearLayout share_ll;
    private TextView remain_tv, money_tv, after_money_tv, content_tv, lottert_rule_tv, discount_purchase_tv;
    private WebView details_wb;
    private MyGridView details_gv;
    private LinearLayout index_ll, service_ll, collect_ll, discount_purchase_ll, one_spell_ll, understock_ll;
    private ImageView collect_iv;
    private TextView collect_tv,zk_buy_tv;
    private CommonProbablyLikeItGvAdapter gvAdapter;
    private WebView rule_wv, shop_wv;

    /**
     * Gateway for every server call in this screen; all four runnables use it from worker threads.
     */
    private LuckDrawData luckDrawData;
    /**
     * Written on a worker thread by getCommodityDetailsRunnable and read on the main thread by
     * setData, the image click and the grid click; it stays null until a details fetch returns a
     * non-null result.
     */
    private LuckDrawDetailInfo luckDrawDetailInfo;
    /**
     * Set only in setData, from the first entry of the detail list, so it is null until details
     * have loaded; the buy, open-group and favorite actions all read its pkid.
     */
    private Npd_xqing npd_xqing;
    private Npd_pics npd_pics;
    private Npd_guize npd_guize;
    private List<Npd_likes> npd_likes;
    /**
     * The activity id from the intent. It goes into the detail page URL, is the second argument of
     * the judgeOpen and collect calls, and is sent to the payment screen as "nactive_id".
     */
    private String pkid;
    private List<String> plist;
    /**
     * Local favorite state. setData sets it from the server flag, and it flips only after the
     * server confirms a collect call.
     */
    private boolean is_collect;
    /**
     * Raw reply of the open-group check, written by judgeOpenRunnable and matched in handler case
     * JUDGE_OPEN_SUCCESS.
     */
    private String judgeopen;
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//活动创建时做的事情
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_commodity_details);

        luckDrawData = new LuckDrawData();
        pu = new PopupWindowUtil(this);
        pkid = getIntent().getStringExtra("pkid");
        Log.v("pkid",pkid);
        //          界面初始化工作...
        initTips();
        initView();
        initselectSpecificationPw();
        initPwSuccess();
        initPwConfirm();
        //加载数据
        ll_load.setVisibility(View.VISIBLE);
        // The network call runs off the main thread; its outcome comes back only as a handler
        // message, where the loading view is hidden on failure or at the end of setData.
        new Thread(getCommodityDetailsRunnable).start();
    }

    /**
     * Binds the layout's views to fields and routes the listed clicks to onClick. The title bar's
     * right icon goes through rigthOnclick instead.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.lottert_commodity_details_titleview);
        titleview.setTitleText("商品详情");
        titleview.showImageView(true);
        titleview.setImageView(R.drawable.common_right_top);
        titleview.setRightIvListener(rigthOnclick);

        details_viewpager = (ImageCycleView1) findViewById(R.id.lottert_commodity_details_viewpager);
        picture_number1_tv = (TextView) findViewById(R.id.lottert_commodity_details_picture_number1_tv);
        picture_number2_tv = (TextView) findViewById(R.id.lottert_commodity_details_picture_number2_tv);
        title_name_tv = (TextView) findViewById(R.id.lottert_commodity_details_commodity_title_name_tv);
        share_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_share_ll);
        remain_tv = (TextView) findViewById(R.id.lottert_commodity_details_remain_tv);
        money_tv = (TextView) findViewById(R.id.lottert_commodity_details_money_tv);
        after_money_tv = (TextView) findViewById(R.id.lottert_commodity_details_after_money_tv);
        content_tv = (TextView) findViewById(R.id.lottert_commodity_details_content_tv);
        lottert_rule_tv = (TextView) findViewById(R.id.lottert_commodity_details_lottert_rule_tv);
        discount_purchase_tv = (TextView) findViewById(R.id.lottert_commodity_details_discount_purchase_tv);
        details_wb = (WebView) findViewById(R.id.lottert_commodity_details_wb);
        details_gv = (MyGridView) findViewById(R.id.lottert_commodity_details_gv);
        index_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_bottom_index_ll);
        service_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_service_ll);
        collect_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_collect_ll);
        collect_iv = (ImageView) findViewById(R.id.lottert_commodity_details_collect_iv);
        collect_tv = (TextView) findViewById(R.id.lottert_commodity_details_collect_tv);
        discount_purchase_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_discount_purchase_ll);
        one_spell_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_one_spell_ll);
        understock_ll = (LinearLayout) findViewById(R.id.lottert_commodity_details_understock_ll);
        rule_wv = (WebView) findViewById(R.id.lottert_commodity_details_lottert_rule_wv);
        shop_wv = (WebView) findViewById(R.id.lottert_commodity_details_shop_wv);
        zk_buy_tv = (TextView) findViewById(R.id.lottert_commodity_details_zk_buy_tv);

        share_ll.setOnClickListener(this);
        discount_purchase_tv.setOnClickListener(this);
        index_ll.setOnClickListener(this);
        service_ll.setOnClickListener(this);
        collect_ll.setOnClickListener(this);
        discount_purchase_ll.setOnClickListener(this);
        one_spell_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lottert_commodity_details_share_ll:
                break;
            // Both discount-purchase entries open the discount screen with the product pkid when a
            // token is set, and the login screen otherwise; this branch matches the
            // single-purchase branch below.
            case R.id.lottert_commodity_details_discount_purchase_tv://打折购
            case R.id.lottert_commodity_details_zk_buy_tv:
                if (GlobalParams.TOKEN != null) {
                    Intent intent = new Intent(MyLotteryCommodityDetailsActivity.this, DiscountpurchaseActivity.class);
                    intent.putExtra("pkid", npd_xqing.getPkid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MyLotteryCommodityDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.lottert_commodity_details_bottom_index_ll:    //回到首页
                Intent it = new Intent(MyLotteryCommodityDetailsActivity.this, MainTabActivity.class);
                it.putExtra("fragment_id", 1);
                startActivity(it);
                break;
            case R.id.lottert_commodity_details_service_ll:     //联系客服
                // Support chat needs the QQ app installed and a non-empty GlobalParams.QQ; the
                // number is put into a QQ chat deep link opened with ACTION_VIEW, and each missing
                // piece gets its own toast.
                if (isApkInstalled(MyLotteryCommodityDetailsActivity.this, "com.tencent.mobileqq")) {
                    if (GlobalParams.QQ != null && !GlobalParams.QQ.equals("")) {
                        String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        Toast.makeText(MyLotteryCommodityDetailsActivity.this, "当前获取不到客服QQ，请关掉APP后再次刷新", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyLotteryCommodityDetailsActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lottert_commodity_details_collect_ll:     //收藏商品
                // Only the login check happens here; whether to add or remove is decided inside
                // collectCommodityRunnable from is_collect.
                if (GlobalParams.TOKEN == null) {
                    openNewActivity(LoginActivity.class);
                } else {
                    new Thread(collectCommodityRunnable).start();
                }
                break;
            case R.id.lottert_commodity_details_discount_purchase_ll://单独购买=打折购
                if (GlobalParams.TOKEN != null) {
                    Intent intent = new Intent(MyLotteryCommodityDetailsActivity.this, DiscountpurchaseActivity.class);
                    intent.putExtra("pkid", npd_xqing.getPkid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MyLotteryCommodityDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.lottert_commodity_details_one_spell_ll:   //一键开团

                // Requires a non-null, non-empty token. For an in-progress activity the server is
                // asked whether a group may be opened; otherwise the invite popup is shown
                // directly, with both buttons only dismissing it. setData shows this button only
                // for in-progress activities.
                if (GlobalParams.TOKEN != null && !GlobalParams.TOKEN.equals("")) {
                    if (npd_xqing.getActivesstatus().equals("进行中")) {
                        new Thread(judgeOpenRunnable).start();
                    } else {
                        confirm_content.setText("你已经有一个未成团的商品,邀请好友参团才能大大提高成团率哦~");
                        confirm_confirm.setText("去邀请好友");
                        //popupwindow右侧控件的监听
                        confirm_cancel.setOnClickListener(pwnoOnclick);
                        confirm_confirm.setOnClickListener(pwnoOnclick);
                        pu.OpenNewPopWindow(pw_confirm, title_name_tv);
                    }
                } else {
                    openNewActivity(LoginActivity.class);
                }
                break;
        }
    }

    private TextView pmoney_tv, inventory_tv, select_one_tv, select_two_tv, confirm_tv;
    private ImageView specification_iv;
    private MyListView specification_lv;
    private ImageView close_iv;
    private SpecificationAdapter sAdapter;
    private View selectView;
    private PopupWindow selectPw;
    private List<SpecificationsInfo> Specifications_list;
    private PropertyInfo propertyInfo;
    /**
     * Carousel callbacks. A tap collects every picture URL in order and opens the full-screen
     * pager at the tapped position, so the pager index matches the carousel index.
     */
    private ImageCycleView1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView1.ImageCycleViewListener() {

        @Override
        public void onImageClick(String imageURL, int position, View imageView) {
            ArrayList<String> surls = new ArrayList<>();
            for (int i = 0; i < luckDrawDetailInfo.getNpd_pics().size(); i++) {
                surls.add(luckDrawDetailInfo.getNpd_pics().get(i).getSurl());
            }
            Intent intent = new Intent(MyLotteryCommodityDetailsActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_index", position);
            intent.putExtra("nohttp", "nohttp");
            intent.putStringArrayListExtra("image_urls", surls);
            startActivity(intent);
        }

        @Override
        public void displayImage(String imgageURL, ImageView imageView) {
            LoadImageUtils.loadImage(MyLotteryCommodityDetailsActivity.this, imgageURL, imageView);
        }
    };
    private int confirm_type = 0;
    private String confirmDelete_msg = "", confirmRights_msg = "", refuseRights_msg = "";
    /**
     * Product pkid passed to getPropertyInfo; it is empty until the details handler sets it.
     */
    private String shop_id = "";
    private int buyNumber = 1, inventory = 1;
    /**
     * sproperty_id holds the chosen specifications as "params_property" pairs joined by "|", built
     * in handler case 111 and sent with the next property fetch; it is empty for the first fetch.
     * sproperty_name holds the quoted chosen names for the popup label.
     */
    private String sproperty_id = "", sproperty_name = "";
    /**
     * Chosen property ids joined by "*", built in buyNow and passed to the payment screen.
     */
    private String property_id = "";
    /**
     * Accumulates names of unchosen specifications in buyNow; it is reset before buyNow returns,
     * so the next check starts empty.
     */
    private String no_choice_sproperty_name = "";
    private String specifications_str = "";
    View.OnClickListener rigthOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Menu(v);
        }
    };
    /**
     * Listener for the specification popup. Close only dismisses the popup, and the dismiss
     * listener then restores full window brightness; confirm goes through buyNow.
     */
    View.OnClickListener SpecificationOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_select_specification_close_iv:
                    selectPw.dismiss();
                    break;
                case R.id.common_select_specification_confirm_tv://购买
                    buyNow();
                    break;
            }
        }
    };

    /**
     * Walks the adapter's selections and Specifications_list by the same index, so both lists must
     * have the same order and size. Example: chosen ids "12" and "7" give "12*7*", trimmed to
     * "12*7"; if the second were empty, the toast would read "请选择" plus that specification's name,
     * and no payment screen opens. With no specifications at all, property_id becomes "0".
     */
    private void buyNow() {
        // Reset first, because an earlier call that stopped at the missing-choice check may have
        // left a partial id string here.
        property_id = "";
        for (int i = 0; i < sAdapter.nproperty_list.size(); i++) {
            if (!sAdapter.nproperty_list.get(i).getNproperty_id().equals("")) {
                property_id += sAdapter.nproperty_list.get(i).getNproperty_id() + "*";
            } else {
                no_choice_sproperty_name += Specifications_list.get(i).getSproperty_name() + ",";
            }
        }
        if (!no_choice_sproperty_name.equals("")) {
            // Drops the trailing comma so the toast lists the names cleanly, for example "A,B,"
            // becomes "A,B".
            no_choice_sproperty_name = no_choice_sproperty_name.substring(0, no_choice_sproperty_name.length() - 1);
            ToastUtil.showToast(MyLotteryCommodityDetailsActivity.this, "请选择" + no_choice_sproperty_name);
            no_choice_sproperty_name = "";
            return;
        }
        if (!property_id.equals("")) {
            property_id = property_id.substring(0, property_id.length() - 1);
        } else {
            property_id = "0";
        }
        // Dismissing first also fires the dismiss listener, which undoes the 0.6 dim before the
        // next screen opens.
        selectPw.dismiss();
        // The payment screen gets the product pkid, the activity pkid and the chosen property ids.
        Intent intent = new Intent(MyLotteryCommodityDetailsActivity.this, MyLotteryConfirmPayActivity.class);
        intent.putExtra("nproduct_id", npd_xqing.getPkid());
        intent.putExtra("nactive_id", pkid);
        intent.putExtra("sproperty_id", property_id);
        startActivity(intent);
    }

    //初始化pw
    private void initselectSpecificationPw() {
        selectView = this.getLayoutInflater().inflate(R.layout.common_select_specification, null, false);
        // Full width, content height, focusable; the empty BitmapDrawable background together with
        // setOutsideTouchable lets a tap outside close it.
        selectPw = new PopupWindow(selectView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        selectPw.setFocusable(true);
        selectPw.setOutsideTouchable(true);
        selectPw.setBackgroundDrawable(new BitmapDrawable());
        selectPw.setAnimationStyle(R.style.take_photo_anim);
        // This runs on every dismiss, whether by close, outside tap or buyNow, so the dim from
        // case JUDGE_OPEN_SUCCESS never stays.
        selectPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupwindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
            }
        });

        pmoney_tv = (TextView) selectView.findViewById(R.id.common_select_specification_money_tv);
        inventory_tv = (TextView) selectView.findViewById(R.id.common_select_specification_inventory_tv);
        select_one_tv = (TextView) selectView.findViewById(R.id.common_select_specification_select_one_tv);
        select_two_tv = (TextView) selectView.findViewById(R.id.common_select_specification_select_two_tv);
        specification_iv = (ImageView) selectView.findViewById(R.id.common_select_specification_iv);
        close_iv = (ImageView) selectView.findViewById(R.id.common_select_specification_close_iv);
        specification_lv = (MyListView) selectView.findViewById(R.id.common_select_specification_lv);
        confirm_tv = (TextView) selectView.findViewById(R.id.common_select_specification_confirm_tv);

        //popupwindow控件监听
        close_iv.setOnClickListener(SpecificationOnclick);
        confirm_tv.setOnClickListener(SpecificationOnclick);
        //popupwindow列表数据
        sAdapter = new SpecificationAdapter(MyLotteryCommodityDetailsActivity.this, handler);
        specification_lv.setAdapter(sAdapter);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //设置successpopupwindow
    private View v_success;
    private PopupWindow pw_success;
    private TextView success_content, success_ok;

    /**
     * A full-screen popup that outside taps cannot close; only its OK button, through
     * pwsuccessOnclick, dismisses it. Its message is set in handler case JUDGE_OPEN_SUCCESS right
     * before each showing.
     */
    private void initPwSuccess() {
        v_success = this.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_content.setText("");
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);

        //popupwindow右侧控件的监听
        success_ok.setOnClickListener(pwsuccessOnclick);
    }

    View.OnClickListener pwsuccessOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv://确定
                    pu.DismissPopWindow(pw_success);
                    break;
            }
        }
    };
    //设置PopupWindow_no
    private View v_confirm;
    private PopupWindow pw_confirm;
    private TextView confirm_content, confirm_cancel, confirm_confirm;

    private void initPwConfirm() {
        v_confirm = this.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // Full-screen and modal. The buttons get their listeners only when the popup is opened, in
        // onClick or in handler case JUDGE_OPEN_SUCCESS.
        pw_confirm = new PopupWindow(v_confirm, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());
        confirm_content = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // Placeholder only; both places that open this popup replace the text first.
        confirm_content.setText("确定要确认完成活动订单吗？");
        confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

    }

    /**
     * Each button only dismisses pw_confirm. This is the set used when the invite popup opens
     * straight from onClick.
     */
    View.OnClickListener pwnoOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_confirm);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pu.DismissPopWindow(pw_confirm);
                    break;
            }
        }
    };
    //确定监听
    View.OnClickListener pwconfirmOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                 case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_confirm);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pu.DismissPopWindow(pw_confirm);
                    break;
            }
        }
    };
    /**
     * Runs on the main thread from the handler. It takes index 0 of the picture and detail lists,
     * so an empty list throws; the handler's catch logs that, the loading view stays visible, and
     * neither shop_id nor the property fetch is set up, because those steps come after this call.
     */
    private void setData() {
        npd_pics = luckDrawDetailInfo.getNpd_pics().get(0);
        npd_xqing = luckDrawDetailInfo.getNpd_xqing().get(0);
        npd_likes = luckDrawDetailInfo.getNpd_likes();

        // Fills the specification popup's image and price ahead of time, so they are ready when
        // case "Y" shows it.
        LoadImageUtils.loadImage(MyLotteryCommodityDetailsActivity.this, npd_xqing.getSproduct_url(), specification_iv);
        pmoney_tv.setText(npd_xqing.getSpay_amount());

        plist = new ArrayList<>();
        for (int i = 0; i < luckDrawDetailInfo.getNpd_pics().size(); i++) {
            plist.add(luckDrawDetailInfo.getNpd_pics().get(i).getSurl());
        }
        details_viewpager.setImageResources(plist, mAdCycleViewListener);

        title_name_tv.setText(npd_xqing.getSproduct_title());
        // Builds "仅剩N个团" from the group count the server sends.
        remain_tv.setText("仅剩" + npd_xqing.getTuanshu() + "个团");
        money_tv.setText(npd_xqing.getSpay_amount());
        after_money_tv.setText(npd_xqing.getNprice());
        // ORs in the strike-through flag so the original price shows crossed out and the paint's
        // other flags are kept.
        after_money_tv.getPaint().setFlags(after_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        content_tv.setText(npd_xqing.getSbright());
        rule_wv.loadUrl(Urls.PAGE_URL + "product_xq.aspx");

        // Only an exact "N" means not favorited; any other value, including an empty one, shows
        // the favorited icon.
        if (npd_xqing.getIs_collect().equals("N")) {
            is_collect = false;
            collect_iv.setImageResource(R.drawable.particulars_no_collect);
        } else {
            is_collect = true;
            collect_iv.setImageResource(R.drawable.particulars_yse_collect);
        }

        // The activity status decides whether the open-group button or the out-of-stock bar
        // appears; the open-group click checks the same status string.
        if (npd_xqing.getActivesstatus().equals("进行中")) {
            one_spell_ll.setVisibility(View.VISIBLE);
            understock_ll.setVisibility(View.GONE);
        } else {
            one_spell_ll.setVisibility(View.GONE);
            understock_ll.setVisibility(View.VISIBLE);
        }

        // Returning true after loading the link in the same view keeps navigation inside this
        // WebView instead of passing the link to an outside browser; the two WebViews below use
        // the same client.
        rule_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        shop_wv.loadUrl(Urls.PAGE_URL + "product_xq.aspx?nshop_id=" + npd_xqing.getNshop_id());
        shop_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        details_wb.loadUrl(Urls.PAGE_URL + "product_xq.aspx?pkid=" + pkid);
        details_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        gvAdapter = new CommonProbablyLikeItGvAdapter(MyLotteryCommodityDetailsActivity.this, npd_likes);
        details_gv.setAdapter(gvAdapter);
        // Tapping a "maybe you like" item starts another instance of this screen for that item's
        // pkid, stacked on top of this one.
        details_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLotteryCommodityDetailsActivity.this, MyLotteryCommodityDetailsActivity.class);
                intent.putExtra("pkid", luckDrawDetailInfo.getNpd_likes().get(position).getPkid());
                startActivity(intent);
            }
        });
        // Hidden last, so the loading view only disappears when every step above has run without
        // an exception.
        ll_load.setVisibility(View.GONE);
    }
    /**
     * Created on the main thread, so its messages run there. Everything is inside a try that only
     * logs, so a bad response never crashes the screen. The FAILD codes for specification price,
     * favoriting and the open-group check have no case and are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        setData();
                        // Must be set before the thread starts, because getPropertyInfoRunnable
                        // reads shop_id.
                        shop_id = luckDrawDetailInfo.getNpd_xqing().get(0).getPkid();
                        new Thread(getPropertyInfoRunnable).start();
                        break;
                    // Network failures from any runnable also land here, so a later background
                    // failure just hides a loading view that may already be hidden.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SPECIFICATIONPRICE_SUCCESS://获取商品信息成功
                        // Kept in a field because buyNow looks up specification names by the same
                        // index as the adapter's selections.
                        Specifications_list = propertyInfo.getSelect_list();
                        // Clearing first replaces the list rather than appending; this matters
                        // because case 111 fetches again after each change.
                        sAdapter.clear();
                        sAdapter.addSubList(Specifications_list);
                        sAdapter.notifyDataSetChanged();
                        inventory_tv.setText(propertyInfo.getCheck_npostage());
                        break;
                    case COLLECT_COMMODITY_SUCCESS://收藏成功
                        // Flipped only after the server confirms, so the icon always matches the
                        // last state the server accepted.
                        is_collect = !is_collect;
                        if (is_collect) {
                            collect_iv.setImageResource(R.drawable.particulars_yse_collect);
                        } else {
                            collect_iv.setImageResource(R.drawable.particulars_no_collect);
                        }
                        break;
                    case JUDGE_OPEN_SUCCESS://判断能否开团
                        // The cases match the server's reply text exactly, so any other non-"N"
                        // value opens nothing. A null reply never gets here, because
                        // judgeOpenRunnable sends JUDGE_OPEN_FAILD for null or "N".
                        switch (judgeopen) {
                            case "此商品您已开了三个团，无法在开更多的团!您可以换其他商品开团哦!":
                                success_content.setText("此商品您已开了三个团，无法在开更多的团!您可以换其他商品开团哦!");
                                pu.OpenNewPopWindow(pw_success,title_name_tv);
                                break;
                            case "开团数已达上限":
                                success_content.setText("开团数已达上限");
                                pu.OpenNewPopWindow(pw_success,title_name_tv);
                                break;
                            case "你已经有一个待成团":
                                confirm_content.setText("你已经有一个未成团的商品,邀请好友参团才能大大提高成团率哦~");
                                confirm_confirm.setText("去邀请好友");
                                //popupwindow右侧控件的监听
                                confirm_cancel.setOnClickListener(pwconfirmOnclick);
                                confirm_confirm.setOnClickListener(pwconfirmOnclick);
                                pu.OpenNewPopWindow(pw_confirm,title_name_tv);
                                break;
                            // Only the plain "Y" reply opens the specification popup; it is shown
                            // at the bottom and the window is dimmed until it is dismissed.
                            case "Y":
                                selectPw.showAtLocation(selectView, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                backgroundAlpha(0.6f);
                                break;

                        }

                        break;

                    // Rebuilds both selection strings from the adapter. Example: params 3/property
                    // 12 and params 5/property 7 give "3_12|5_7|", trimmed to "3_12|5_7"; names
                    // Red and L give "\"Red\",\"L\"".
                    case 111://规格选择变化
                        sproperty_id = "";
                        sproperty_name = "";
                        for (int i = 0; i < sAdapter.nproperty_list.size(); i++) {
                            if (!sAdapter.nproperty_list.get(i).getNproperty_id().equals("")) {
                                sproperty_name += "\"" + sAdapter.nproperty_list.get(i).getSproperty_name() + "\",";
                                sproperty_id += sAdapter.nproperty_list.get(i).getNparams_id() + "_" + sAdapter.nproperty_list.get(i).getNproperty_id() + "|";
                            }
                        }
                        // Trailing separators are removed only when something was added, so an
                        // empty selection stays empty.
                        if (!sproperty_id.equals("")) {
                            sproperty_id = sproperty_id.substring(0, sproperty_id.length() - 1);
                        }
                        if (!sproperty_name.equals("")) {
                            sproperty_name = sproperty_name.substring(0, sproperty_name.length() - 1);
                            select_one_tv.setText("已选：" + sproperty_name);
                        } else {
                            select_one_tv.setText("选择：" + specifications_str);
                        }
                        select_one_tv.setText("已选：" + sproperty_name);
                        // Fetches property info again with the new sproperty_id, which posts
                        // GET_SPECIFICATIONPRICE_SUCCESS and refills the list and the stock text.
                        new Thread(getPropertyInfoRunnable).start();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    //获取商品详情
    Runnable getCommodityDetailsRunnable = new Runnable() {
        // Checks connectivity first. A null result and any exception both become
        // COMMON_REQUEST_FAILD, which just hides the loading view.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    luckDrawDetailInfo = luckDrawData.getLuckDrawDetail(pkid);
                    if (luckDrawDetailInfo != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品详情", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    //判断用户开团数
    Runnable judgeOpenRunnable = new Runnable() {
        // Reads npd_xqing on this worker thread, so it runs only after details have loaded. An
        // exception becomes COMMON_REQUEST_FAILD, so the user sees no popup.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    judgeopen = luckDrawData.judgeOpen(npd_xqing.getPkid(),pkid);
                    // A null reply or "N" maps to JUDGE_OPEN_FAILD. Every other string, including
                    // the refusal texts, goes to JUDGE_OPEN_SUCCESS and is sorted there.
                    if (judgeopen != null&&!judgeopen.equals("N")) {
                        handler.sendEmptyMessage(JUDGE_OPEN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(JUDGE_OPEN_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 判断用户开团数", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }

        }
    };

    //获取规格信息
    Runnable getPropertyInfoRunnable = new Runnable() {
        // Sends the current shop_id and sproperty_id (empty on the first run) and stores the reply
        // in propertyInfo, which handler case GET_SPECIFICATIONPRICE_SUCCESS reads.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.v("shop_id",shop_id+"*********");
                    propertyInfo = luckDrawData.getPropertyInfo(shop_id, sproperty_id);
                    if (luckDrawDetailInfo != null) {
                        handler.sendEmptyMessage(GET_SPECIFICATIONPRICE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SPECIFICATIONPRICE_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品详情", e.toString());
                handler.sendEmptyMessage(GET_SPECIFICATIONPRICE_FAILD);
            }

        }
    };

    //收藏商品
    Runnable collectCommodityRunnable = new Runnable() {
        // Runs on a worker thread and reads is_collect and npd_xqing there; its result reaches the
        // screen only through the handler.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryCommodityDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Sends "N" to remove a product that is already collected and "Y" to add one.
                    // is_collect itself changes only in handler case COLLECT_COMMODITY_SUCCESS.
                    if (luckDrawData.collectCommodity(npd_xqing.getPkid(), pkid, is_collect ? "N" : "Y")) {
                        handler.sendEmptyMessage(COLLECT_COMMODITY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(COLLECT_COMMODITY_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 收藏商品", e.toString());
                handler.sendEmptyMessage(COLLECT_COMMODITY_FAILD);
            }

        }
    };

    /**
     * 判断是否安装某个应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static final boolean isApkInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (details_wb != null) {
            details_wb.setVisibility(View.GONE);
            details_wb.destroy();
            details_wb = null;
        }
    }
}
