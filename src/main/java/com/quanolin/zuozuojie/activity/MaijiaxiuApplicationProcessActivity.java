/*
 * Loads one product by the intent's "id" and takes the user through the application steps: copying
 * the product link or search keyword, checking a shopkeeper or store name with the server, then
 * submitting. Each network call runs on a new plain Thread. The thread stores its result in a
 * field and posts a message code to `handler`, which changes the views on the main thread.
 * Submission is a chain: `jsonActivityRunnable` asks whether the user may join, and only a "Y"
 * answer starts `applyOrderRunnable`; other answer codes open a dialog whose confirm button routes
 * by `type`. `checkType` (1 or 2) drives the toggle, the check request, the sample-image request
 * and the example viewer.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuCommodityDetailsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuSearchkeywordsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuShilituInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DrawableUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/*
 *  申请流程
 */
public class MaijiaxiuApplicationProcessActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private ImageView iv;
    private TextView name_tv;
    private TextView store_name_tv;
    private TextView shopkeeper_name_tv;
    private TextView payment_amount_tv;
    private TextView acvity_style_tv;
    private LinearLayout state1_ll;
    private TextView state1_tv;
    private LinearLayout copy_ll;
    private TextView link_tv;
    private TextView copy_tv;
    private LinearLayout state2_ll;
    private TextViewDrawable search_name_tv;
    private TextView search_qiehuan_tv;
    private TextView search_type_tv;
    private TextView check1_tv;
    private TextView check2_tv;
    private TextView checkhint_tv;
    private TextView checks_tv;
    private ClearEditText checks_et;
    private TextView check_tv;
    private TextView look_tv;
    private LinearLayout state3_ll;
    private CheckBox processt_cb;
    private TextView tv;
    private TextView submit_tv;
    private LinearLayout submit_ll;
    private TextView tvs;
    /**
     * Set to 1 when the join-activity answer arrives and to 2 when the apply-order answer arrives.
     * `pwbuyOnclick` reads it to decide which stored result's code picks the confirm action.
     */
    private int type;

    /**
     * Two-button dialog used for answer codes A, B, C, D and W; its text and confirm label are
     * filled in by `handler` just before it is shown.
     */
    private PopupWindow pw_buy;
    private View v_buy;
    private TextView buy_content,buy_cancel,buy_confirm;

    /**
     * One-button dialog used for answer codes N and Y and for apply-order failure; its button
     * broadcasts and closes the activity.
     */
    private PopupWindow pw_buys;
    private View v_buys;
    private TextView contents_tv, iknows_tv;

    /**
     * Confirm dialog shown before submitting when the product's model type is "Y"; confirming
     * starts the same eligibility request a plain submit starts.
     */
    private PopupWindow pw_buyss;
    private View v_buyss;
    private TextView buy_contentss, buy_cancelss, buy_confirmss;

    /**
     * These three results are written on worker threads and read by `handler` only after the
     * matching message arrives.
     */
    private CommonJsonResult checkBaby;
    private CommonJsonResult applyOrder;
    private CommonJsonResult join_act;
    /**
     * Starts at 1, which matches the shopkeeper-name hint that `initView` sets before any toggle
     * is tapped.
     */
    private int checkType = 1;
    /**
     * Filled from the edit box on the UI thread before `checkBabyRunnable` starts, so the worker
     * thread sends the text as it was when tapped.
     */
    private String checkName = "";
    /**
     * Gets the first sample image URL appended on each sample-image success.
     */
    private ArrayList<String> pic = new ArrayList<>();
    /**
     * Gate for submission: set true only by `CHECK_BABY_SUCCESS` and false by `CHECK_BABY_FALL`;
     * submit refuses while it is false.
     */
    private boolean checkSuccess = false;
    /**
     * Product id from the launching intent; sent with the detail, keyword and name-check requests.
     */
    private String id = "";
    private MaijiaxiuCommodityDetailsInfo info;
    private MaijiaxiuSearchkeywordsInfo keywordinfo;
    private CommodityDetailsData data;
    private String tbname = "";
    private List<MaijiaxiuShilituInfo> shilitu_list;
    /**
     * Read from SPUtils under "nshow_id"; when it equals `id`, the stored "user_id" becomes
     * `deep_id`.
     */
    private String nshow_id = "";
    private String user_id="";
    /**
     * Stays "" unless the stored "nshow_id" matches `id`; it is sent with the apply-order request.
     */
    private String deep_id = "";
    /**
     * Mirrors the agreement checkbox through its change listener.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_application_process);
        id = getIntent().getStringExtra("id");
        tbname = getIntent().getStringExtra("tbname");
        Log.i("id",id);
        Log.i("tbname",tbname);
        // String.valueOf turns whatever SPUtils returns into text, so the comparison below is
        // always string against string.
        nshow_id = String.valueOf(SPUtils.get(this, "nshow_id", ""));
        if (id.equals(nshow_id)) {
            deep_id = String.valueOf(SPUtils.get(this, "user_id", ""));
            Log.i("deep_id",deep_id);
        }
        // One data helper is shared by every runnable in this activity.
        data = new CommodityDetailsData();
        initView();
        initTips();
        // The popups are built before any thread starts, because handler cases for the replies
        // show them and would otherwise find them null.
        initPwBuys();
        initPwBuy();
        initPwBuyss();
        // `ll_load` is shown here and hidden again by the detail, sample-image, keyword and
        // network-failure handler cases.
        ll_load.setVisibility(View.VISIBLE);
        // Both requests run at the same time, and whichever answers first hides `ll_load`.
        // `checkType` is still 1 here, so the sample-image request always asks for "1007".
        new Thread(CommodityDetailsRunnable).start();
        new Thread(MaijiaxiuShilituRunnable).start();
    }

    /**
     * Binds every view, routes taps to `onClick`, and sets the first guidance text.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.application_process_titleview);
        titleview.setTitleText("申请流程");
        iv = (ImageView) findViewById(R.id.application_process_iv);
        name_tv = (TextView) findViewById(R.id.application_process_name_tv);
        store_name_tv = (TextView) findViewById(R.id.application_process_store_name_tv);
        shopkeeper_name_tv = (TextView) findViewById(R.id.application_process_shopkeeper_name_tv);
        payment_amount_tv = (TextView) findViewById(R.id.application_process_payment_amount_tv);
        acvity_style_tv = (TextView) findViewById(R.id.application_process_acvity_style_tv);
        state1_ll = (LinearLayout) findViewById(R.id.application_process_state1_ll);
        state1_tv = (TextView) findViewById(R.id.application_process_state1_tv);
        copy_ll = (LinearLayout) findViewById(R.id.application_process_copy_ll);
        link_tv = (TextView) findViewById(R.id.application_process_link_tv);
        copy_tv = (TextView) findViewById(R.id.application_process_copy_tv);
        state2_ll = (LinearLayout) findViewById(R.id.application_process_state2_ll);
        search_name_tv = (TextViewDrawable) findViewById(R.id.application_process_search_name_tv);
        search_qiehuan_tv = (TextView) findViewById(R.id.application_process_search_qiehuan_tv);
        search_type_tv = (TextView) findViewById(R.id.application_process_search_type_tv);
        check1_tv = (TextView) findViewById(R.id.application_process_check1_tv);
        check2_tv = (TextView) findViewById(R.id.application_process_check2_tv);
        checkhint_tv = (TextView) findViewById(R.id.application_process_checkhint_tv);
        checks_tv = (TextView) findViewById(R.id.application_process_checks_tv);
        checks_et = (ClearEditText) findViewById(R.id.application_process_checks_et);
        check_tv = (TextView) findViewById(R.id.application_process_check_tv);
        look_tv = (TextView) findViewById(R.id.application_process_look_tv);
        state3_ll = (LinearLayout) findViewById(R.id.application_process_state3_ll);
        processt_cb = (CheckBox) findViewById(R.id.application_processt_cb);
        tv = (TextView) findViewById(R.id.application_process_tv);
        tvs = (TextView) findViewById(R.id.application_process_tvs);
        submit_ll = (LinearLayout) findViewById(R.id.application_process_submit_ll);
        submit_tv = (TextView)findViewById(R.id.application_process_submit_tv);
        copy_ll.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        check1_tv.setOnClickListener(this);
        check2_tv.setOnClickListener(this);
        check_tv.setOnClickListener(this);
        look_tv.setOnClickListener(this);
        submit_ll.setOnClickListener(this);
        search_qiehuan_tv.setOnClickListener(this);
        search_name_tv.setOnClickListener(this);
        tv.setOnClickListener(this);
        tvs.setOnClickListener(this);
        iv.setOnClickListener(this);
        processt_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the state; the submit branch in `onClick` reads it later.
                isCheck = isChecked;
            }
        });
        // DrawableUtil reports taps on the compound drawables of the keyword view; only the right
        // one does anything.
        new DrawableUtil(search_name_tv, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                // Re-requests the keyword only after one has loaded and is non-empty. The reply
                // replaces `keywordinfo` and `GET_KEYWORD_SUCCESS` refreshes the two keyword
                // labels.
                if (keywordinfo != null && !keywordinfo.getSsearch_word().equals("")) {
                    ll_load.setVisibility(View.VISIBLE);
                    new Thread(MaijiaxiuSearchkeywordsInfoRunnable).start();
                } else {
                    ToastUtil.showToast(MaijiaxiuApplicationProcessActivity.this, "切换失败，当前关键词为空");
                }
            }
        });
        // Html.fromHtml renders the font tags, so the middle phrase shows in orange.
        state1_tv.setText(Html.fromHtml("点击下方复制按钮，复制这条信息(" + "<font color=\"#FF6600\">" + "如复制失败，请选择长按复制" + "</font>" + ")。打开手机淘宝APP，即可看到宝贝。"));
        // Same text that `showBottom(1)` sets, so the first screen matches the default
        // `checkType`.
        checkhint_tv.setText(Html.fromHtml("请进入商品详情页，浏览商品详情" + "<font color=\"#FF6600\">" + "不少于3分钟" + "</font>" + "，复制并核对目标宝贝" + "<font color=\"#FF6600\">" + "掌柜名称" + "</font>" + "。"));

    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered view by id. The copy-area layout is registered but its case
        // does nothing.
        switch (v.getId()) {
            case R.id.application_process_copy_ll:
                break;
            case R.id.application_process_copy_tv:
                // Needs the product details to have loaded, since `info` stays null until
                // `CommodityDetailsRunnable` answers.
                if (info != null && !info.getSproduct_tkl_url().equals("")) {
                    ClipboardUtil.copy(info.getSproduct_tkl_url(), this);
                    ToastUtil.showToast(this, "复制链接成功");
                } else {
                    ToastUtil.showToast(this, "复制链接失败，当前链接为空");
                }
                break;
            case R.id.application_process_check1_tv:
                showBottom(1);
                break;
            case R.id.application_process_check2_tv:
                showBottom(2);
                break;
            case R.id.application_process_check_tv:
                // The name is re-read and trimmed on each tap, so surrounding spaces never reach
                // the server.
                checkName = checks_et.getText().toString().trim();
                // Both branches start the same request; they differ only in the prompt shown for
                // an empty name. `checkBabyRunnable` turns `checkType` into "N" or "S".
                switch (checkType) {
                    case 1:
                        if (checkName.equals("")) {
                            ToastUtil.showToast(this, "请输入商家掌柜名称");
                        } else {
                            new Thread(checkBabyRunnable).start();
                        }
                        break;
                    case 2:
                        if (checkName.equals("")) {
                            ToastUtil.showToast(this, "请输入商家店铺名称");
                        } else {
                            new Thread(checkBabyRunnable).start();
                        }
                        break;
                }
                break;
            case R.id.application_process_look_tv:
                // The example viewer receives the same code the sample-image request uses:
                // `checkType` 1 gives "1007" and 2 gives "1008". Any other value starts nothing.
                Intent intent = new Intent(this, MaijiaxiuFigureZoomActivity.class);
                switch (checkType) {
                    case 1:
                        intent.putExtra("type", "1007");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("type", "1008");
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.application_process_submit_ll:
                // Checks in this order: name present, name already checked (`checkSuccess`), then
                // `isCheck`, then the product's model type.
                checkName = checks_et.getText().toString().trim();
                switch (checkType) {
                    case 1:
                        if (checkName.equals("")) {
                            ToastUtil.showToast(this, "请输入商家掌柜名称");
                        } else {
                            if (checkSuccess) {
                                if (isCheck) {
                                    ToastUtil.showToast(this,"请阅读并同意《左左街用户协议》和《参加买家秀规则》");
                                } else {
                                    // With model type "Y" the confirm dialog runs first and its
                                    // confirm button starts the request. For example, `checkType`
                                    // 2, name "abc", `checkSuccess` true, `isCheck` false and
                                    // model type "N" disable submit and start
                                    // `jsonActivityRunnable` at once.
                                    if (info.getModel_type().equals("Y")) {
                                        buy_contentss.setText("当前为儿童模特活动，需儿童模特出境！请确认后再参与！");
                                        buy_confirmss.setText("确定");
                                        pw_buyss.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                    } else {
                                        // Disabling blocks a second submit while the request runs.
                                        // Every answer path in `handler` enables it again, except
                                        // join "Y", which keeps it off until the apply-order
                                        // answer arrives.
                                        submit_ll.setEnabled(false);
                                        new Thread(jsonActivityRunnable).start();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(this, "请先核对好商家掌柜名称");
                            }
                        }
                        break;
                    case 2:
                        if (checkName.equals("")) {
                            ToastUtil.showToast(this, "请输入商家店铺名称");
                        } else {
                            if (checkSuccess) {
                                if (isCheck) {
                                    ToastUtil.showToast(this,"请阅读并同意《左左街用户协议》和《参加买家秀规则》");
                                } else {
                                    if (info.getModel_type().equals("Y")) {
                                        buy_contentss.setText("当前为儿童模特活动，需儿童模特出境！请确认后再参与！");
                                        buy_confirmss.setText("确定");
                                        pw_buyss.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                    } else {
                                        submit_ll.setEnabled(false);
                                        new Thread(jsonActivityRunnable).start();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(this, "请先核对好商家店铺名称");
                            }
                        }
                        break;
                }
                break;
            case R.id.application_process_search_name_tv:
                // Copies the loaded search keyword for the user to paste; it needs `keywordinfo`
                // with a non-empty word.
                if (keywordinfo != null && !keywordinfo.getSsearch_word().equals("")) {
                    ClipboardUtil.copy(keywordinfo.getSsearch_word(), MaijiaxiuApplicationProcessActivity.this);
                    ToastUtil.showToast(this, "成功复制关键词到剪切板");
                } else {
                    ToastUtil.showToast(this, "复制链接失败，当前链接为空");
                }
                break;
            case R.id.application_process_tv:
                intent = new Intent(this, MyUsergreementActivity.class);
                // The agreement screen is opened with type "3".
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.application_process_tvs:
                // Opens the help-center entry with pkid "2128" and a fixed title.
                Intent intentss = new Intent(this, HelpCenterDetailsActivity.class);
                intentss.putExtra("pkid","2128");
                intentss.putExtra("name","参加买家秀规则");
                startActivity(intentss);
                break;
            case R.id.application_process_iv:
                if (info.getSproduct_pic() != null) {
                    Log.i("sproduct_pic", info.getSproduct_pic());
                    ArrayList<String> picture_url = new ArrayList<>();
                    String pic = info.getSproduct_pic();
                    if (pic.contains("https")) {
                        picture_url.add(pic);
                    } else if (pic.contains("http")) {
                        picture_url.add(pic);
                    } else {
                        pic = "http:" + pic;
                        picture_url.add(pic);
                    }
                    intent = new Intent(this, MaijiaxiuImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    // Passes index 0 and the single-element list; the "PICTURE_URL" extra carries
                    // the fixed value "PICTURE_URL_NOT".
                    intent.putExtra("PICTURE_URL", "PICTURE_URL_NOT");
                    intent.putStringArrayListExtra("image_urls", picture_url);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initPwBuys() {
        // Inflated with a null root, so the popup's own MATCH_PARENT size decides the layout.
        v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_buys = new PopupWindow(v_buys, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        // The popup is focusable and ignores outside touches, so only its button closes it.
        pw_buys.setOutsideTouchable(false);
        pw_buys.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts `GlobalParams.MAIJIAXIU_APPLY_ORDER` and then finishes. Because N, Y
                // and apply-order failure all show this dialog, each of them ends the activity
                // once the user taps the button.
                Intent i = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
                sendBroadcast(i);
                pw_buys.dismiss();
                finish();
            }
        });
    }

    private void initPwBuy() {
        // Uses the same layout as `pw_buyss` but a separate instance and listener, so the two
        // dialogs keep their own text and actions.
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buy = new PopupWindow(v_buy, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        pw_buy.setBackgroundDrawable(new BitmapDrawable());
        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Cancel and confirm share one listener that tells them apart by view id.
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }

    private void initPwBuyss() {
        v_buyss = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_buyss = new PopupWindow(v_buyss, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
     * Confirm takes the A–D code from `join_act` when `type` is 1 and from `applyOrder` when it is
     * 2; only the apply-order branch also handles "W".
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_buy.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    if (type == 1) {
                        switch (join_act.getSuccess()) {
                            case "A":
                                // Opens a chat URI only if that package is installed. It uses
                                // `GlobalParams.QQ` as the id, or the fixed fallback id when that
                                // is null or empty.
                                if (isApkInstalled(MaijiaxiuApplicationProcessActivity.this, "com.tencent.mobileqq")) {
                                    if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=100000001&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                                        startActivity(i);
                                    } else {
                                        String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                                        startActivity(i);
                                    }
                                } else {
                                    Toast.makeText(MaijiaxiuApplicationProcessActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "B":
                                // B opens the bank-card binding screen, C the account-security
                                // screen and D the address screen, matching the confirm labels set
                                // in `handler`.
                                Intent intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MyBindinBackCardActivity.class);
                                startActivity(intent);
                                break;
                            case "C":
                                intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MyAccountSecurityActivity.class);
                                startActivity(intent);
                                break;
                            case "D":
                                intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MySelectAddressActivity.class);
                                startActivity(intent);
                                break;
                        }
                    } else if (type == 2) {
                        switch (applyOrder.getSuccess()) {
                            case "A":
                                if (isApkInstalled(MaijiaxiuApplicationProcessActivity.this, "com.tencent.mobileqq")) {
                                    if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=100000001&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                                        startActivity(i);
                                    } else {
                                        String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                                        startActivity(i);
                                    }
                                } else {
                                    Toast.makeText(MaijiaxiuApplicationProcessActivity.this, "请安装QQ", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "B":
                                Intent intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MyBindinBackCardActivity.class);
                                startActivity(intent);
                                break;
                            case "C":
                                intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MyAccountSecurityActivity.class);
                                startActivity(intent);
                                break;
                            case "D":
                                intent = new Intent(MaijiaxiuApplicationProcessActivity.this, MySelectAddressActivity.class);
                                startActivity(intent);
                                break;
                            case "W":
                                // "W" opens the list screen with an empty "key", matching the
                                // confirm label that offers other activities.
                                Intent intentss = new Intent(MaijiaxiuApplicationProcessActivity.this,BuyingShowListActivity.class);
                                intentss.putExtra("key", "");
                                intentss.putExtra("name", "买家秀");
                                startActivity(intentss);
                                break;
                        }
                    }
                    // The dialog closes after any confirm, including codes with no case above.
                    pw_buy.dismiss();
                    break;
            }
        }
    };
    /**
     * Cancel closes the model-type notice without submitting. Confirm starts the eligibility
     * request without disabling `submit_ll`, unlike the direct submit path.
     */
    View.OnClickListener pwbuyOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_buyss.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    new Thread(jsonActivityRunnable).start();
                    pw_buyss.dismiss();
                    break;
            }
        }
    };
    /**
     * Created during field setup on the main thread, so every `handleMessage` runs there. That is
     * why worker threads only store results and send codes here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case is wrapped in one try/catch that logs, so an exception while updating the
            // views is written to the log instead of crashing.
            try {
                switch (msg.what) {
                    case GET_DETAILS_SUCCESS://商品详情
                        setData();
                        break;
                    case GET_DETAILS_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_KEYWORD_SUCCESS://买家秀搜索关键词
                        // Runs only when the keyword reply was non-null with success "Y", so
                        // `keywordinfo` is set here.
                        search_name_tv.setText(keywordinfo.getSsearch_word());
                        search_type_tv.setText("搜索方式: " + keywordinfo.getSsearch_remark());
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_KEYWORD_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CHECK_BABY_SUCCESS://核对宝贝
                        // Marks the name as checked; submit then moves on to the agreement and
                        // model-type steps.
                        checkSuccess = true;
                        ToastUtil.showToast(MaijiaxiuApplicationProcessActivity.this, "核对成功");
                        break;
                    case CHECK_BABY_FALL:
                        checkSuccess = false;
                        // Shows the server's message from the failed check.
                        ToastUtil.showToast(MaijiaxiuApplicationProcessActivity.this, checkBaby.getMsg());
                        break;
                    case APPLY_ORDER_SUCCESS:
                        // This case means the apply-order reply was non-null; its success code
                        // picks the dialog. A shows the message with a contact label, B and D a
                        // set-up label, C a complete-it label, W a see-other-activities label, and
                        // N and Y the one-button dialog, with Y showing fixed success text.
                        type = 2;
                        switch (applyOrder.getSuccess()) {
                            case "A":
                                submit_ll.setEnabled(true);
                                buy_content.setText(applyOrder.getMsg());
                                buy_confirm.setText("联系客服");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                submit_ll.setEnabled(true);
                                buy_content.setText(applyOrder.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "C":
                                submit_ll.setEnabled(true);
                                buy_content.setText(applyOrder.getMsg());
                                buy_confirm.setText("立即完善");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                submit_ll.setEnabled(true);
                                buy_content.setText(applyOrder.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "N":
                                submit_ll.setEnabled(true);
                                contents_tv.setText(applyOrder.getMsg());
                                pw_buys.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "Y":
                                submit_ll.setEnabled(true);
                                contents_tv.setText("申请成功");
                                // The anchor view only gives the window token; Gravity.CENTER
                                // centres the popup on screen.
                                pw_buys.showAtLocation(check2_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "W":
                                submit_ll.setEnabled(true);
                                buy_content.setText(applyOrder.getMsg());
                                buy_confirm.setText("查看其他活动");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                        }
                        break;
                    case APPLY_ORDER_FALL:
                        submit_ll.setEnabled(true);
                        // Reached when the reply was null or the request threw; the one-button
                        // dialog then finishes the activity when tapped.
                        contents_tv.setText(applyOrder.getMsg());
                        pw_buys.showAtLocation(check2_tv, Gravity.CENTER, -1, -1);
                        break;
                    case MAIJIAXIU_SHILITU_SUCCESS://示例图
                        // Only the first list item is taken; the runnable sends success only for a
                        // non-null, non-empty list, so index 0 exists.
                        pic.add(shilitu_list.get(0).getSmobile_pic());
                        Log.i("pic", "" + pic);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case MAIJIAXIU_SHILITU_FALL://示例图
                        ll_load.setVisibility(View.GONE);
                        break;
                    case JOIN_ACTIVITY_SUCCESS:
                        // Codes A–D use the two-button dialog and N the one-button dialog. Y goes
                        // on to the apply-order request and leaves submit disabled until that
                        // answer arrives.
                        type = 1;
                        switch (join_act.getSuccess()) {
                            case "A":
                                submit_ll.setEnabled(true);
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("联系客服");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "B":
                                submit_ll.setEnabled(true);
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "C":
                                submit_ll.setEnabled(true);
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即完善");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "D":
                                submit_ll.setEnabled(true);
                                buy_content.setText(join_act.getMsg());
                                buy_confirm.setText("立即设置");
                                pw_buy.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "N":
                                submit_ll.setEnabled(true);
                                contents_tv.setText(join_act.getMsg());
                                pw_buys.showAtLocation(name_tv, Gravity.CENTER, -1, -1);
                                break;
                            case "Y":
                                new Thread(applyOrderRunnable).start();
                                break;
                        }
                        break;
                    case JOIN_ACTIVITY_FALL:
                        // The eligibility request failed or returned null; submit is enabled again
                        // with no message.
                        submit_ll.setEnabled(true);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // Every runnable posts this code when no network is found, so it both
                        // hides the loader and enables submit again.
                        ll_load.setVisibility(View.GONE);
                        submit_ll.setEnabled(true);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Resets both toggle halves to the unselected style, then restyles the chosen one and sets the
     * matching label, hint and guidance text. A value other than 1 or 2 leaves both halves
     * unselected. The parameter hides the field `type`, which stays unchanged.
     */
    private void showBottom(int type) {
        checkType = type;
        check1_tv.setBackgroundResource(R.drawable.lefttop_and_leftbottom_fivedp_whitebg_tone_stroke);
        check2_tv.setBackgroundResource(R.drawable.righttop_and_rightbottom_fivedp_whitebg_tone_stroke);
        check1_tv.setTextColor(getResources().getColor(R.color.common_tone));
        check2_tv.setTextColor(getResources().getColor(R.color.common_tone));
        switch (type) {
            case 1:
                checks_tv.setText("掌柜名称");
                checks_et.setHint("请输入商家掌柜名称");
                checkhint_tv.setText(Html.fromHtml("请进入商品详情页，浏览商品详情" + "<font color=\"#FF6600\">" + "不少于3分钟" + "</font>" + "，复制并核对目标宝贝" + "<font color=\"#FF6600\">" + "掌柜名称" + "</font>" + "。"));
                check1_tv.setBackgroundResource(R.drawable.lefttop_and_leftbottom_fivedp_tonebg_tone);
                check1_tv.setTextColor(getResources().getColor(R.color.common_white));
                break;
            case 2:
                checks_tv.setText("店铺名称");
                checks_et.setHint("请输入商家店铺名称");
                checkhint_tv.setText(Html.fromHtml("请进入商品详情页，浏览商品详情" + "<font color=\"#FF6600\">" + "不少于3分钟" + "</font>" + "，复制并核对目标宝贝" + "<font color=\"#FF6600\">" + "店铺名称" + "</font>" + "。"));
                check2_tv.setBackgroundResource(R.drawable.righttop_and_rightbottom_fivedp_tonebg_tone);
                check2_tv.setTextColor(getResources().getColor(R.color.common_white));
                break;
        }
    }

    /**
     * Every runnable below follows the same pattern: check the network, call the data helper,
     * store the result in a field, then post a success or failure code; an exception posts the
     * failure code.
     */
    Runnable CommodityDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // `info` is written here and read by `setData` after `GET_DETAILS_SUCCESS`,
                    // and by the submit and image taps later.
                    info = data.getMaijiaxiuCommodityDetailsInfo(id);
                    if (info != null) {//商品有数据
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    } else {//商品没数据
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品详情", e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };
    Runnable MaijiaxiuSearchkeywordsInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // `keywordinfo` takes the reply even when success is not "Y", so a later
                    // failed refresh replaces the earlier keyword.
                    keywordinfo = data.maijiaxiuSearchkeyWord(id);
                    if (keywordinfo != null && keywordinfo.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_KEYWORD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_KEYWORD_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀搜索关键词", e.toString());
                handler.sendEmptyMessage(GET_KEYWORD_FALL);
            }
        }
    };

    Runnable checkBabyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The name type is sent as a flag: `checkType` 1 gives "N" and 2 gives "S",
                    // together with the product id and trimmed name.
                    checkBaby = data.maijiaxiuCheckBaby(id, checkName, (checkType==1?"N":"S"));
                    if (checkBaby != null && checkBaby.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CHECK_BABY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_BABY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀核对宝贝", e.toString());
                handler.sendEmptyMessage(CHECK_BABY_FALL);
            }
        }
    };

    Runnable applyOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("info.getPkid()",info.getPkid());
                    Log.i("deep_id",deep_id);
                    Log.i("tbname",tbname);
                    // Sends the product pkid, `deep_id` (empty unless the stored "nshow_id"
                    // matched `id`) and the "tbname" intent extra.
                    applyOrder = data.maijiaxiuParticipateOrder(info.getPkid(),deep_id, tbname);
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

    Runnable MaijiaxiuShilituRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Reads `checkType` when the thread runs; from `onCreate` this is 1, so "1007"
                    // is requested.
                    shilitu_list = data.getMaijiaxiuShilituInfo((checkType==1?"1007":"1008"));
                    if (shilitu_list != null && !shilitu_list.isEmpty()) {
                        handler.sendEmptyMessage(MAIJIAXIU_SHILITU_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 买家秀示例图", e.toString());
                handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
            }
        }
    };

    Runnable jsonActivityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuApplicationProcessActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",info.getPkid());
                    // Asks, by product pkid, whether the user may join. Any non-null reply counts
                    // as success, and its code is examined in `handler`.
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
    /**
     * Names for the message codes.
     */
    private static final int GET_DETAILS_SUCCESS = 1;
    /**
     * These codes share one switch with HandlerKeys.COMMON_CONNECT_NETWORK_FAILD; duplicate case
     * labels would not compile, so that key differs from all twelve.
     */
    private static final int GET_DETAILS_FALL = 2;
    private static final int GET_KEYWORD_SUCCESS = 3;
    private static final int GET_KEYWORD_FALL = 4;
    private static final int CHECK_BABY_SUCCESS = 5;
    private static final int CHECK_BABY_FALL = 6;
    private static final int APPLY_ORDER_SUCCESS = 7;
    private static final int APPLY_ORDER_FALL = 8;
    private static final int MAIJIAXIU_SHILITU_SUCCESS = 9;
    private static final int MAIJIAXIU_SHILITU_FALL = 10;
    private static final int JOIN_ACTIVITY_SUCCESS = 11;
    private static final int JOIN_ACTIVITY_FALL = 12;

    /**
     * Picks the image URL, fills the product labels, then shapes the steps by the activity mode.
     * It runs on the main thread from `GET_DETAILS_SUCCESS`.
     */
    private void setData() {
        // If the URL contains "https" and starts with it, the URL is loaded as is. If it contains
        // "https" further in, "http:" is put in front. With neither "https" nor "http", "http:" is
        // also put in front. Otherwise it is used unchanged.
        if (info.getSproduct_pic().indexOf("https") != -1) {
            // substring(0,5) is in range here because the string contains the five-character
            // "https".
            Log.i("前5位",info.getSproduct_pic().substring(0,5));
            if (info.getSproduct_pic().substring(0,5).equals("https")) {
                Log.i("前5位有https的",info.getSproduct_name());
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(MaijiaxiuApplicationProcessActivity.this,info.getSproduct_pic(),iv);
            } else {
                Log.i("前5位没https的",info.getSproduct_name());
                LoadImageUtils.loadImage(MaijiaxiuApplicationProcessActivity.this,"http:" + info.getSproduct_pic(),iv);
            }
        } else if (info.getSproduct_pic().indexOf("https") == -1 && info.getSproduct_pic().indexOf("http") == -1) {
            LoadImageUtils.loadImage(MaijiaxiuApplicationProcessActivity.this,"http:" + info.getSproduct_pic(),iv);
        } else {
            LoadImageUtils.loadImage(MaijiaxiuApplicationProcessActivity.this,info.getSproduct_pic(),iv);
        }
        name_tv.setText(info.getSproduct_name());
        store_name_tv.setText(info.getSsaller_taobao_shop());
        shopkeeper_name_tv.setText(info.getSsaller_tabao_name());
        // The amount is shown with "元" appended, so "12.5" displays as "12.5元".
        payment_amount_tv.setText(info.getSpay_amount() + "元");
        acvity_style_tv.setText(info.getSact_style());
        link_tv.setText(info.getSproduct_tkl_url());
        // Mode "B" hides the third step and relabels submit. Mode "C" swaps the copy-link step for
        // the keyword step and fetches the keyword. Other modes keep the layout from the XML.
        switch (info.getSact_mode()) {
            case "B":
                state3_ll.setVisibility(View.GONE);
                submit_tv.setText("核对成功后，确定申请");
                break;
            case "C":
                // This is where the keyword is first requested; its handler case hides the loader
                // again.
                new Thread(MaijiaxiuSearchkeywordsInfoRunnable).start();
                state1_ll.setVisibility(View.GONE);
                state2_ll.setVisibility(View.VISIBLE);
                break;
        }
        // Hides the loader even if the sample-image request is still running.
        ll_load.setVisibility(View.GONE);
    }

    /**
     * Returns true if the package manager finds application info for the name and false on
     * NameNotFoundException. The GET_UNINSTALLED_PACKAGES flag also counts packages that were
     * uninstalled but kept their data.
     */
    public static final boolean isApkInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
