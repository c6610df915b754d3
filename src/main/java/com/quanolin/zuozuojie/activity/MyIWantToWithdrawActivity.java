/*
 * Drives a withdrawal screen: it loads the user's balances, withdrawal account and notices, checks
 * the entered amount with the server and then submits the withdrawal request. onCreate builds the
 * views and popups, then starts four background threads. Each thread stores its result in a field
 * and posts a message code to the shared handler, which updates the views on the UI thread. The
 * confirm button branches on the withdrawal way loaded from the Alipay info: the "银行卡" way first
 * sends the amount to MoneyIsMin and acts on the server code, while the "支付宝" way submits at once
 * through applyCashRunnable. Until the Alipay info has arrived, swithdrawals_way is empty and the
 * confirm button does nothing.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwSelectLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BankCardInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.model.ZfbInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Title: MyIWantToWithdrawActivity
 * @Package com.quanolin.zuozuojie.activity
 * @Description: 我要提现
 */
public class MyIWantToWithdrawActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private TextView can_carry_tv;  //可提现
    private TextView not_to_mention_tv; //不可提现
    private TextView iwant_to_withdraw_tips_tv; //温馨提示
    private ClearEditText withdraw_et;  //提现
    private LinearLayout bancard_ll;  //选择银行卡
    private TextView bancard_tv, bancard_tvs;
    private ClearEditText password_et;  //输入密码
    private TextView confirm_tv;    //确认
    /**
     * Response of the withdrawal request. applyCashRunnable writes it on a worker thread before
     * posting a message, and the handler reads it on the UI thread.
     */
    private CommonJsonResult applycash_msg;  //申请提现
    private PopupWindowUtil pu;
    private PopupWindow loading;
    /**
     * Raw card list set by getBingdingBackcardRunnable; list_check holds the cards filtered from
     * it.
     */
    private List<BankCardInfo> list;
    /**
     * Withdrawal account info. Every reader uses only element 0, and getZfbInfoRunnable posts
     * GET_ZFB_INFO_SUCCESS only when this list is non-empty.
     */
    private List<ZfbInfo> zfb_list;
    private String bancard;
    /**
     * Message codes for the WeChat follow request, in the same code space as the constants further
     * down.
     */
    public static final int GET_WEIXINGUANZHU_SUCCESS=9;
    public static final int GET_WEIXINGUANZHU_FALL=10;
    private CommonJsonResult weixinguanzhu;
    private PopupWindow pw_refuse;
    private View v_refuse;
    private TextView refuse_cannel, refuse_confirm, content_tv;

    private PopupWindow pw_gzh;
    private View v_gzh;
    private ImageView close_iv, code_iv;
    private TextView bingdingzfb_tv, zfb_tv;
    private LinearLayout zfbacc_ll, zfb_ll, code_ll, code_lls;
    /**
     * Empty until the Alipay info arrives, then "已绑定" or "未绑定". While it is empty, the bind/view
     * label in onClick does nothing.
     */
    private String isBingdingZfb = "";//是否绑定了支付宝商户收款码
    /**
     * Selects the branch in onClick for the confirm button. Only "银行卡" and "支付宝" are acted on, so
     * any other value, including the initial empty one, makes confirm a no-op.
     */
    private String swithdrawals_way = "";//默认提现方式
    /**
     * Seconds left before the remark popup's button becomes enabled. Message 555 decrements it
     * once per second and stops at 0.
     */
    private int time = 3;//阅读倒计时
    private PersonInfo person_Info;//用户信息
    private PwSelectLvAdapter selectAdapter = null;
    private String selectType = "";//选择的银行卡显示文字
    private MyData myData;
    /**
     * Account id sent as the last argument of applyCash. It is filled from the Alipay info
     * (sbank_id) or the bank card list, and while it is empty, confirm shows a toast instead of
     * submitting.
     */
    private String selectpkid = "";//记住选择的pkid
    /**
     * Label built from the first Alipay entry as "account(username)". It also becomes the username
     * of the extra entry that initPwSelect appends.
     */
    private String selectNmae = "";
    private PopupWindow pw_cannot, pw_select;
    private TextView cannot_content, cannot_iknow, iknow_tv, iknow_tvs, content_tvs, content_tvss;
    private ListView select_lv;
    private View v_cannot, v_select;
    private String swithdrawals_bank_remark = "";//温馨提示内容
    /**
     * Set from the server code of MoneyIsMin: true for "A" and "C", false for "B". The refuse
     * popup's confirm button submits the withdrawal only when this is true.
     */
    private boolean isExtent = false;
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 13;    //获取系统参数成功
    private static final int GET_SYSTEMPARAMETER_FAILD = 14;    //获取系统参数失败
    /**
     * Reply to the amount check. MoneyIsMin writes it, and the GET_MIN_SUCCESS case reads its code
     * and message.
     */
    private CommonJsonResult min_money;//判断提现是否最低
    private PopupWindow popupWindowMerchant, popupWindowMerchants;
    private View inflateMerchant, inflateMerchants;
    /**
     * Reply to the Alipay permission check, read by the GET_ZFB_QUANXIAN_SUCCESS case.
     */
    private CommonJsonResult zfbquanxian;
    /**
     * Cards whose nstatus is "9", plus the one extra entry added by initPwSelect. Entries are only
     * ever appended.
     */
    private List<BankCardInfo> list_check=new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The popups are built before the threads start because the handler writes into their text
        // views, such as content_tvss and content_tv, when results arrive. pw_select is the
        // exception: it is built later, in the GET_BACKCARD_SUCCESS case.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_iwant_to_withdraw);
        myData = new MyData();
        initView();
        pu = new PopupWindowUtil(this);
        loading = pu.loading();
        initPwCannot();
        initTips();
        initPwRefuse();
        initPwGzh();
        PwMerchant();
        PwMerchants();
        // Most result cases hide this loading layer again. It therefore disappears when the first
        // such result arrives, not after all four requests finish.
        ll_load.setVisibility(View.VISIBLE);
        // The four requests run concurrently, so their messages can reach the handler in any
        // order.
        new Thread(getZfbInfoRunnable).start();
        new Thread(getWeixingGuanzhuinfoRunnable).start();
        new Thread(getUserInfoRunnable).start();
        new Thread(getSystemParameterRunnable).start();

    }

    /**
     * Full-screen popup showing a WeChat QR image, shown only when the follow request returns code
     * "S".
     */
    private void initPwGzh() {
        v_gzh = getLayoutInflater().inflate(R.layout.pw_home_weixin_code, null, false);
        pw_gzh = new PopupWindow(v_gzh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_gzh.setFocusable(true);
        pw_gzh.setOutsideTouchable(true);
        // An empty background drawable lets the popup receive outside touches and the back key on
        // older platform versions.
        pw_gzh.setBackgroundDrawable(new BitmapDrawable());
        code_ll = (LinearLayout) v_gzh.findViewById(R.id.pw_home_weixin_code_ll);
        code_lls = (LinearLayout) v_gzh.findViewById(R.id.pw_home_weixin_code_lls);
        code_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_iv);
        close_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_close_iv);
        close_iv.setOnClickListener(gzhOnclick);
        code_ll.setOnClickListener(gzhOnclick);
        // Taps on code_lls reach gzhOnclick but match no case, so they are consumed without
        // closing the popup.
        code_lls.setOnClickListener(gzhOnclick);
    }

    View.OnClickListener gzhOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_home_weixin_code_close_iv:
                    pw_gzh.dismiss();
                    break;
                case R.id.pw_home_weixin_code_ll:
                    pw_gzh.dismiss();
                    break;
            }
        }
    };

    /**
     * Popup that shows the server's message when the Alipay permission check does not return "Y".
     * Its single button only dismisses it.
     */
    private void PwMerchant() {
        inflateMerchant = getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
        popupWindowMerchant = new PopupWindow(inflateMerchant, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowMerchant.setFocusable(true);
        // Outside touches do not dismiss it, so the button is the only way out.
        popupWindowMerchant.setOutsideTouchable(false);
        popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
        iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
        iknow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMerchant.dismiss();
            }
        });
    }

    /**
     * Second popup built from the same layout. It shows the withdrawal remark, and the handler
     * keeps its button disabled until the three-second countdown ends.
     */
    private void PwMerchants() {
        inflateMerchants = getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
        popupWindowMerchants = new PopupWindow(inflateMerchants, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowMerchants.setFocusable(true);
        popupWindowMerchants.setOutsideTouchable(false);
        popupWindowMerchants.setBackgroundDrawable(new BitmapDrawable());
        content_tvss = (TextView) inflateMerchants.findViewById(R.id.pw_iknow_content_tv);
        iknow_tvs = (TextView) inflateMerchants.findViewById(R.id.pw_iknow_tv);
        iknow_tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMerchants.dismiss();
            }
        });
    }

    /**
     * Binds the screen's views. The bank-card row, the confirm button and the bind label share
     * this activity's onClick.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.iwant_to_withdraw_titleview);
        titleview.setTitleText("我要提现");
        titleview.showText(true);
        titleview.setRightText("提现记录");
        // The right title text opens the withdrawal record screen.
        titleview.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyIWantToWithdrawActivity.this, MyWithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
        can_carry_tv = (TextView) findViewById(R.id.iwant_to_withdraw_can_carry_tv);
        not_to_mention_tv = (TextView) findViewById(R.id.iwant_to_withdraw_not_to_mention_tv);
        iwant_to_withdraw_tips_tv = (TextView) findViewById(R.id.iwant_to_withdraw_tips_tv);
        withdraw_et = (ClearEditText) findViewById(R.id.iwant_to_withdraw_withdraw_et);
        bancard_ll = (LinearLayout) findViewById(R.id.iwant_to_withdraw_bancard_ll);
        bancard_tv = (TextView) findViewById(R.id.iwant_to_withdraw_bancard_tv);
        bancard_tvs = (TextView) findViewById(R.id.iwant_to_withdraw_bancard_tvs);
        password_et = (ClearEditText) findViewById(R.id.iwant_to_withdraw_password_et);
        confirm_tv = (TextView) findViewById(R.id.iwant_to_withdraw_confirm_tv);
        zfb_ll = (LinearLayout) findViewById(R.id.iwant_to_withdraw_zfb_ll);
        zfbacc_ll = (LinearLayout) findViewById(R.id.iwant_to_withdraw_zfbaacc_ll);
        zfb_tv = (TextView) findViewById(R.id.iwant_to_withdraw_zfb_tv);
        bingdingzfb_tv = (TextView) findViewById(R.id.iwant_to_withdraw_bingdingzfb_tv);
        bancard_ll.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        bingdingzfb_tv.setOnClickListener(this);
    }

    /**
     * Cancel/confirm dialog for the amount-check codes "A", "B" and "C". Its content is set each
     * time just before it is shown.
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cannel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cannel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iwant_to_withdraw_bancard_ll: //选择银行卡
                // list_check only gains entries in the GET_BACKCARD_SUCCESS case, which builds
                // pw_select in the same pass. A non-empty list therefore means the popup exists.
                if (list_check!=null && !list_check.isEmpty()) {
                    pw_select.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.iwant_to_withdraw_confirm_tv: //确认
                // Amount and password are kept in fields because the worker threads started below
                // read them after this method returns. Trimming means input made only of spaces
                // counts as empty.
                withdraw = withdraw_et.getText().toString().trim();
                bancard = bancard_tv.getText().toString().trim();
                password = password_et.getText().toString().trim();
                Log.i("swithdrawals_way", swithdrawals_way + "..");
                if (swithdrawals_way.equals("银行卡")) {
                    // The checks run in order (amount, then account id, then password), and only
                    // the first missing one is reported.
                    if (withdraw.equals("")) {
                        ToastUtil.showToast(this, "请输入提现金额");
                    } else if (selectpkid.equals("")) {
                        ToastUtil.showToast(this, "请选择银行卡");
                    } else if (password.equals("")) {
                        ToastUtil.showToast(this, "请输入左左街支付密码");
                    } else {
                        // This path does not submit directly. The server's verdict on the amount
                        // arrives as GET_MIN_SUCCESS and decides whether applyCashRunnable runs.
                        new Thread(MoneyIsMin).start();//判断提现是否符合条件
                    }
                } else if (swithdrawals_way.equals("支付宝")) {
                    if (withdraw.equals("")) {
                        ToastUtil.showToast(this, "请输入提现金额");
                    } else if (selectpkid.equals("")) {
                        ToastUtil.showToast(this, "请选择银行卡");
                    } else if (password.equals("")) {
                        ToastUtil.showToast(this, "请输入左左街支付密码");
                    } else {
                        // Confirm stays unclickable until the offline, request-success or
                        // request-failure case re-enables it, which blocks a second submission in
                        // the meantime.
                        confirm_tv.setClickable(false);
                        new Thread(applyCashRunnable).start();
                    }
                }

                break;
            // pw_cannot's button. The other two popups built from the pw_iknow_out layout attach
            // their own listeners to a view with this id, so this case only serves pw_cannot.
            case R.id.pw_iknow_tv:
                pw_cannot.dismiss();
                break;
            case R.id.iwant_to_withdraw_bingdingzfb_tv:
                // isBingdingZfb is set only in GET_ZFB_INFO_SUCCESS, which runs only for a
                // non-empty zfb_list, so reading element 0 here has data behind it.
                if (isBingdingZfb.equals("已绑定")) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(zfb_list.get(0).getAlipayPic());
                    Intent intent = new Intent(MyIWantToWithdrawActivity.this, ZfbLookCodeActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", list);
                    startActivity(intent);
                } else if (isBingdingZfb.equals("未绑定")) {
                    // The loading popup stays up until the permission check answers; both of its
                    // result cases dismiss it.
                    pu.OpenNewPopWindow(loading, confirm_tv);
                    new Thread(getquanxian).start();

                }
                break;
        }
    }

    /**
     * These are the message codes posted by the runnables below. The HandlerKeys codes 100 (posted
     * when offline), 101 and 102 (withdraw request answered or failed) and the literal 555
     * (countdown tick) share the same space and must not collide with them.
     */
    public static final int GET_BACKCARD_SUCCESS = 1;
    public static final int GET_BACKCARD_FAILD = 2;
    public static final int GET_USERINFO_SUCCESS = 3;    //获取用户信息成功
    public static final int GET_USERINFO_FALL = 4;    //获取用户信息失败
    public static final int GET_MIN_SUCCESS = 5;    //提现金额最低
    public static final int GET_MIN_FALL = 6;    //提现金额最低失败
    private static final int GET_ZFB_INFO_SUCCESS = 7;
    private static final int GET_ZFB_INFO_FALL = 8;
    private static final int GET_ZFB_QUANXIAN_SUCCESS = 11;
    private static final int GET_ZFB_QUANXIAN_FALL = 12;

    /**
     * Only defers to the superclass, so nothing is reloaded when the user returns here. Values
     * fetched in onCreate stay as they were.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The handler is created on the main thread and bound to its looper, so each case runs on the
     * UI thread and may touch views. The surrounding try logs any exception and skips the rest of
     * that case.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            try {
                switch (message.what) {
                    case GET_BACKCARD_SUCCESS: //显示银行卡
                        // Keeps only the cards whose status string equals "9"; the others never
                        // appear in the selector.
                        for (int i=0;i<list.size();i++){
                          if(list.get(i).getNstatus().equals("9")){
                              list_check.add(list.get(i));
                          }
                        }
                        initPwSelect();
                        // The first kept card becomes the default. All characters except the last
                        // four are replaced by "*". For example, a 16-digit account ending in 7890
                        // gives twelve stars followed by "7890", while an account of four or fewer
                        // characters is shown unmasked.
                        String sbank_account = list_check.get(0).getSbank_account();
                        String sb = "";//定义屏幕遮蔽的银行卡*
                        if (sbank_account.length() > 4) {
                            for (int j = 0; j < sbank_account.length() - 4; j++) {
                                sb += "*";
                            }
                            sbank_account = sbank_account.substring(sbank_account.length() - 4);
                        }
                        // The result looks like "************7890(name)", with the holder name
                        // taken from the same card.
                        selectType = sb + sbank_account + "(" + list_check.get(0).getSbank_username() + ")";//得到银行卡
                        selectpkid = list.get(0).getPkid();
                        // 默认选择第一条银行卡信息
                        if (!selectType.equals("")) {
                            Log.i("no", selectType);
                            bancard_tv.setText(selectType);
                            bancard_tv.setTextColor(getResources().getColor(R.color.common_three));
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_BACKCARD_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_MIN_SUCCESS://判断提现是否最低
                        // Server verdict on the amount. "Y" submits at once; "A" and "C" show the
                        // dialog with submission allowed on confirm; "B" shows it with confirm
                        // only closing it; any other code shows nothing and only hides the loader.
                        switch (min_money.getSuccess()) {
                            case "A":
                                String msg = min_money.getMsg();
                                ArrayList<String> list = new ArrayList<>();
                                int start = 0;
                                int tag = 0;
                                // Collects the segments wrapped in 「」. A depth counter ensures
                                // only outermost pairs produce a segment, and each substring runs
                                // from the opening bracket up to the closing one, so it still
                                // starts with 「. For example, "可提现「100.00」元，最低「50.00」元" yields
                                // "「100.00" and "「50.00".
                                for (int i = 0; i < msg.length(); i++) {
                                    if('「'==(msg.charAt(i))){
                                        if(tag == 0){
                                            start = i;
                                        }
                                        tag++;
                                    }
                                    if('」'==(msg.charAt(i))){
                                        tag--;
                                        if(tag == 0){
                                            list.add(msg.substring(start,i));
                                        }
                                    }
                                }
                                // Strips the leading bracket, turning "「50.00" into "50.00", which
                                // then matches the bracket-free text built by getHighLightKeyWord.
                                List<String> temp=new ArrayList<>();
                                for (String a:list){//一个集合的遍历
                                    a=a.replace("「","");
                                    System.out.println(a);
                                    temp.add(a);
                                }
                                String[] keyword=temp.toArray(new String[temp.size()]);

                                isExtent = true;
                                // The dialog text is the message without brackets, with each
                                // extracted segment coloured.
                                content_tv.setText(getHighLightKeyWord(R.color.common_tone,min_money.getMsg(), keyword));
                                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                break;
                            case "Y":
                                new Thread(applyCashRunnable).start();//申请提现
                                break;
                            case "B":
                                // Same segment extraction as case "A". The only difference is that
                                // isExtent is false, so the dialog's confirm only closes it.
                                String msgB = min_money.getMsg();
                                ArrayList<String> listB = new ArrayList<>();
                                int startB = 0;
                                int tagB = 0;
                                for (int i = 0; i < msgB.length(); i++) {
                                    if('「'==(msgB.charAt(i))){
                                        if(tagB == 0){
                                            startB = i;
                                        }
                                        tagB++;
                                    }
                                    if('」'==(msgB.charAt(i))){
                                        tagB--;
                                        if(tagB == 0){
                                            listB.add(msgB.substring(startB,i));
                                        }
                                    }
                                }
                                List<String> tempB=new ArrayList<>();
                                for (String a:listB){//一个集合的遍历
                                    a=a.replace("「","");
                                    System.out.println(a);
                                    tempB.add(a);
                                }
                                String[] keywordB=tempB.toArray(new String[tempB.size()]);
                                isExtent = false;
                                content_tv.setText(getHighLightKeyWord(R.color.common_tone,min_money.getMsg(), keywordB));
                                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                break;
                            case "C":
                                // Same handling as case "A": the segments are highlighted and
                                // confirm is allowed to submit.
                                String msgC = min_money.getMsg();
                                ArrayList<String> listC = new ArrayList<>();
                                int startC = 0;
                                int tagC = 0;
                                for (int i = 0; i < msgC.length(); i++) {
                                    if('「'==(msgC.charAt(i))){
                                        if(tagC == 0){
                                            startC = i;
                                        }
                                        tagC++;
                                    }
                                    if('」'==(msgC.charAt(i))){
                                        tagC--;
                                        if(tagC == 0){
                                            listC.add(msgC.substring(startC,i));
                                        }
                                    }
                                }
                                List<String> tempC=new ArrayList<>();
                                for (String a:listC){//一个集合的遍历
                                    a=a.replace("「","");
                                    System.out.println(a);
                                    tempC.add(a);
                                }
                                String[] keywordC=tempC.toArray(new String[tempC.size()]);

                                isExtent = true;
                                content_tv.setText(getHighLightKeyWord(R.color.common_tone,min_money.getMsg(), keywordC));
                                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                break;

                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_MIN_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;

                    // Posted by any of the runnables when the device is offline. It clears both
                    // loading indicators and re-enables confirm so the user can retry.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        break;
                    // On "Y" the success screen opens. The isZfb extra is "是" only when the first
                    // Alipay entry has both a QR image and an account, otherwise "否". finish()
                    // then removes this screen, so going back does not return here.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:   //申请提现
                        String success1 = applycash_msg.getSuccess();//提现
                        if (success1.equals("Y")) {
                            //判断是否绑定支付宝
                            if (!zfb_list.get(0).getAlipayPic().equals("")&&!zfb_list.get(0).getSaccount().equals("")) {
                                Intent intent2 = new Intent(MyIWantToWithdrawActivity.this, MyWithdrawSuccessActivity.class);
                                intent2.putExtra("isZfb", "是");
                                intent2.putExtra("Msg", applycash_msg.getMsg());
                                startActivity(intent2);
                            } else {
                                //跳转提交成功页面
                                Intent intent1 = new Intent(MyIWantToWithdrawActivity.this, MyWithdrawSuccessActivity.class);
                                intent1.putExtra("Msg", applycash_msg.getMsg());
                                intent1.putExtra("isZfb", "否");
                                startActivity(intent1);
                            }
                            confirm_tv.setClickable(true);
                            finish();
                        } else {
                            // On any code other than "Y", the server's message replaces
                            // pw_cannot's default text before the popup is shown.
                            confirm_tv.setClickable(true);
                            cannot_content.setText(applycash_msg.getMsg());
                            pw_cannot.showAtLocation(can_carry_tv, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        break;
                    // Posted both when applyCash returns null and when the request throws.
                    case HandlerKeys.COMMON_REQUEST_FAILD:   //申请提现
                        confirm_tv.setClickable(true);
                        cannot_content.setText(applycash_msg.getMsg());
                        pw_cannot.showAtLocation(can_carry_tv, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        break;
                    case GET_USERINFO_SUCCESS://获取用户信息成功
                        // Both balances are shown with two decimals, so "50" becomes "50.00". A
                        // non-numeric value throws inside Double.valueOf; the catch logs it and
                        // the loading layer is left as it was.
                        can_carry_tv.setText(String.format("%.2f", Double.valueOf(person_Info.getNable_return_amount())));
                        not_to_mention_tv.setText(String.format("%.2f", Double.valueOf(person_Info.getNunused_amount())));
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_USERINFO_FALL://获取用户信息失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS://获取系统参数成功
                        // Shows GlobalParams.SM_WYTX once the request for key "SM_WYTX" has
                        // returned.
                        iwant_to_withdraw_tips_tv.setText(GlobalParams.SM_WYTX);
                        break;
                    case GET_SYSTEMPARAMETER_FAILD://获取系统参数失败
                        break;
                    case GET_ZFB_QUANXIAN_SUCCESS: //绑定支付宝权限
                        pu.DismissPopWindow(loading);
                        String success3 = zfbquanxian.getSuccess();
                        // "Y" opens the binding screen. "P" and every other code show the server's
                        // message in popupWindowMerchant; the two branches are identical.
                        switch (success3) {
                            case "P":
                                content_tvs.setText(zfbquanxian.getMsg());
                                popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                            case "Y":
                                Intent intent3 = new Intent(MyIWantToWithdrawActivity.this, MyBingdingZfbActivity.class);
                                startActivity(intent3);
                                break;
                            default:
                                content_tvs.setText(zfbquanxian.getMsg());
                                popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                        }
                        break;
                    case GET_ZFB_QUANXIAN_FALL: //绑定支付宝权限
                        pu.DismissPopWindow(loading);
                        break;
                    case GET_ZFB_INFO_SUCCESS://获取支付宝信息成功
                        // The first Alipay entry becomes the default account and fills selectpkid.
                        // A later GET_BACKCARD_SUCCESS would overwrite it.
                        selectpkid = zfb_list.get(0).getSbank_id();
                        selectNmae = zfb_list.get(0).getSbank_account() + "(" + zfb_list.get(0).getSbank_username() + ")";
                        if (!selectpkid.equals("") && !selectNmae.equals("")) {
                            bancard_tv.setText(selectNmae);
                            bancard_tv.setTextColor(getResources().getColor(R.color.common_three));
                        }
                        //显示绑定的支付宝账号
                        if (!zfb_list.get(0).getSaccount().equals("")) {
                            zfbacc_ll.setVisibility(View.VISIBLE);
                            zfb_tv.setText(zfb_list.get(0).getSaccount());
                        } else {
                            zfbacc_ll.setVisibility(View.GONE);
                        }
                        //判断是否绑定支付宝二维码
                        if (!zfb_list.get(0).getAlipayPic().equals("")) {
                            isBingdingZfb = "已绑定";
                            bingdingzfb_tv.setText("查看支付宝商户收款码");
                        } else {
                            isBingdingZfb = "未绑定";
                            bingdingzfb_tv.setText("绑定支付宝商户收款码");
                        }
                        if (!zfb_list.get(0).getAlipayAddMsg().equals("")) {
                            bancard_tvs.setVisibility(View.VISIBLE);
                            bancard_tvs.setText(zfb_list.get(0).getAlipayAddMsg());
                        }
                        // A non-empty remark opens the popup with its button disabled and greyed.
                        // The first 555 tick follows after 1000 ms, so the label goes 3, 2, 1, 0
                        // over three seconds before the button turns into "我知道了".
                        if (!zfb_list.get(0).getSwithdrawals_bank_remark().equals("")) {
                            handler.sendEmptyMessageDelayed(555, 1000);
                            content_tvss.setText(zfb_list.get(0).getSwithdrawals_bank_remark());
                            iknow_tvs.setText("我已经阅读(3)");
                            iknow_tvs.setEnabled(false);
                            iknow_tvs.setTextColor(getResources().getColor(R.color.common_nine));
                            popupWindowMerchants.showAtLocation(iknow_tvs, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // The way is assigned last. If an earlier line in this case throws, it
                        // stays empty and confirm keeps doing nothing.
                        swithdrawals_way = zfb_list.get(0).getSwithdrawals_way();
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_ZFB_INFO_FALL://获取支付宝信息失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_WEIXINGUANZHU_SUCCESS://微信关注
                        String success2 = weixinguanzhu.getSuccess();
                        switch (success2) {
                            // Only code "S" is acted on: the message is treated as an image URL
                            // and loaded into the QR popup. Other codes just hide the loader.
                            case "S":
                                LoadImageUtils.loadImage(MyIWantToWithdrawActivity.this, weixinguanzhu.getMsg(), code_iv);
                                pw_gzh.showAtLocation(v_gzh, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_WEIXINGUANZHU_FALL://微信
                        ll_load.setVisibility(View.GONE);
                        break;
                    case 555://倒计时数字
                        // The guard keeps the counter from going below zero.
                        if (time != 0) {
                            time--;
                        }
                        Log.i("time", time + "");
                        iknow_tvs.setText("我已阅读中(" + time + ")");
                        if (time == 0) {
                            iknow_tvs.setText("我知道了");
                            iknow_tvs.setEnabled(true);
                            iknow_tvs.setTextColor(getResources().getColor(R.color.common_tone));
                            // Once the counter reaches 0, any pending tick is removed and no new
                            // one is posted, so the countdown stops.
                            handler.removeMessages(555);
                        } else {
                            handler.sendEmptyMessageDelayed(555, 1000);
                        }
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    /**
     * Written on the UI thread in onClick before the worker threads that read them are started.
     */
    private String withdraw;
    private String password;

    //判断是否开通支付宝提现权限
    Runnable getquanxian = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    zfbquanxian = myData.getzfbquanxian();
                    if (zfbquanxian != null) {
                        handler.sendEmptyMessage(GET_ZFB_QUANXIAN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("判断试客是否开通支付宝提现权限", e.toString());
                handler.sendEmptyMessage(GET_ZFB_QUANXIAN_FALL);
            }
        }
    };
    //前端请求绑定银行卡数据
    Runnable getBingdingBackcardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = myData.getBankCardInfo();
                    Log.v("evaluation_list", (list == null) + "");
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(GET_BACKCARD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_BACKCARD_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取绑定银行卡列表", e.toString());
                handler.sendEmptyMessage(GET_BACKCARD_FAILD);
            }
        }
    };
    //获取支付宝信息
    Runnable getZfbInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    zfb_list = myData.getZfbInfo();
                    if (zfb_list != null && !zfb_list.isEmpty()) {
                        handler.sendEmptyMessage(GET_ZFB_INFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ZFB_INFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取支付宝信息", e.toString());
                handler.sendEmptyMessage(GET_ZFB_INFO_FALL);
            }
        }
    };
    //微信关注
    Runnable getWeixingGuanzhuinfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    weixinguanzhu = myData.getweixinguanzhu();
                    if (weixinguanzhu != null) {
                        handler.sendEmptyMessage(GET_WEIXINGUANZHU_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_WEIXINGUANZHU_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取微信关注", e.toString());
                handler.sendEmptyMessage(GET_WEIXINGUANZHU_FALL);
            }
        }
    };
    //申请提现
    Runnable applyCashRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("withdraw:", withdraw);
                    Log.i("selectpkid:", selectpkid);
                    //申请提现
                    applycash_msg = myData.applyCash(withdraw, "1", DesUtil.encrypt(password), selectpkid);
                    if (applycash_msg != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("申请提现", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    //判断提现是否是最低的规定提现范围内
    Runnable MoneyIsMin = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    min_money = myData.getmoneyIsMin(withdraw);
                    if (min_money != null) {
                        handler.sendEmptyMessage(GET_MIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("判断提现金额是否最低", e.toString());
                handler.sendEmptyMessage(GET_MIN_FALL);
            }
        }
    };
    //前端请求用户信息
    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    person_Info = myData.getUserInfo();
                    if (person_Info != null) {
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };
    //获取系统参数
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyIWantToWithdrawActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    myData.getSystemDeployNew("SM_WYTX");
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
    //申请失败弹框
    private void initPwCannot() {
        v_cannot = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_cannot = new PopupWindow(v_cannot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cannot.setFocusable(true);
        pw_cannot.setOutsideTouchable(false);
        pw_cannot.setBackgroundDrawable(new BitmapDrawable());
        cannot_content = (TextView) v_cannot.findViewById(R.id.pw_iknow_content_tv);
        cannot_content.setText("可提现金额低于50.00元，\n无法进行提现!");
        cannot_iknow = (TextView) v_cannot.findViewById(R.id.pw_iknow_tv);
        cannot_iknow.setOnClickListener(this);
    }

    //选择银行卡
    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        selectAdapter = new PwSelectLvAdapter(MyIWantToWithdrawActivity.this);
        select_lv.setAdapter(selectAdapter);
        BankCardInfo bankCardInfo = new BankCardInfo();
        bankCardInfo.setSbank_username(selectNmae);
        list_check.add(bankCardInfo);
        selectAdapter.addSubList(list_check);
        // Tapping an item only closes the popup; the selection fields are left unchanged.
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pw_select.dismiss();
            }
        });
    }

    //常规点击的监听事件
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv://取消
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv://确定
                    // Closing happens after starting the thread, so the dialog goes away in both
                    // cases.
                    if (isExtent) {//允许继续提现时才提交
                        new Thread(applyCashRunnable).start();//申请提现
                    }
                    pw_refuse.dismiss();
                    break;
            }
        }
    };

    /**
     * Removes all 「 and 」 from the content, then colours every literal occurrence of each keyword
     * in common_orange. Pattern.quote makes the dot in "50.00" match only a dot. For example,
     * "最低「50.00」元" with keyword "50.00" gives "最低50.00元" with positions 2 to 7 coloured. An empty
     * keyword array returns the bracket-free text with no spans.
     */
    public SpannableString getHighLightKeyWord(int color, String content, String[] keyWord) {
        content=content.replace("「","");
        content=content.replace("」","");
        SpannableString spannableString = new SpannableString(content);
        for(int i=0;i<keyWord.length;i++){
            Pattern p = Pattern.compile(Pattern.quote(keyWord[i]));
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_orange)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
