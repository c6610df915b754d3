/*
 * Screen for binding a bank card to the user's profile. On start it fetches the bank list on a
 * background thread, and once the list arrives it builds a popup where the user picks a bank,
 * which sets the name shown and the bcode that is sent. On confirm, onClick reads and checks the
 * form fields in a fixed order, blocks the confirm button and starts one of two request runnables,
 * chosen by GlobalParams.SYS_BANK_ISJKYZ. The runnables share the form values, the check flag and
 * addbankcard_msg with the UI through instance fields, and they report back only through handler
 * messages or posts. A failure shows a one-button notice popup; success opens the success screen
 * and closes this one.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwSelectBackCardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BankInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * Implements the click listener itself, so one onClick serves both the bank row and the confirm
 * button; the notice popup's button uses the separate click field.
 */
public class MyAddBankCardActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private ClearEditText real_name_et;
    private ClearEditText number_et;
    private ClearEditText phone_et;
    private ClearEditText password_et;
    private ClearEditText icard_et;
    private TextView select_tv;
    private TextView confirm_tv;
    private LinearLayout select_ll;
    private LinearLayout icard_ll;
    private PopupWindow pw_select;
    private ListView select_lv;
    /**
     * Written by the fetch thread before it sends COMMON_REQUEST_SUCCESS, then read by the popup
     * adapter and by item clicks through the same positions.
     */
    private List<BankInfo> list;
    private PwSelectBackCardLvAdapter selectAdapter;
    private TextView text_tv;
    /**
     * Picks the action the add runnables send: false sends "check" and reports CHECKBANKCARDS_*,
     * true sends "bind" and reports ADDBANKCARDS_*.
     */
    private boolean check = true;

    /**
     * pkid is only replaced in re-add mode, from the intent extra; otherwise the empty string is
     * sent.
     */
    private String pkid = "", add_username = "", add_account = "", add_type = "";
    private String username, bankname_i = "", bankname, bankcode, phone, password;
    private MyData myData;
    /**
     * Code of the chosen bank, sent to the server next to the card number; set from
     * GlobalParams.bankpkid when re-adding, or from the picked list item.
     */
    private String bcode;
    /**
     * isagain starts with isRepeat's value, but onCreate overwrites it from the intent extra,
     * which defaults to false.
     */
    private Boolean isRepeat = true, isagain = isRepeat;
    private String selectType = "";
    /**
     * Raw reply of the last add call; exactly "Y" means success, and any other reply is shown as
     * the failure text.
     */
    private String addbankcard_msg;
    /**
     * Case labels in handler must be distinct constants, so these codes cannot share a value with
     * HandlerKeys.COMMON_REQUEST_SUCCESS.
     */
    private final int ADDBANKCARDS_FAILD = 1;
    private final int ADDBANKCARDS_SUCCESS = 2;
    private final int CHECKBANKCARDS_FAILD = 3;
    private final int CHECKBANKCARDS_SUCCESS = 4;
    private String tips_msg;
    private String actionType;
    private String iCard = "";
    private View v_exist;
    private PopupWindow pw_exist;
    private TextView exist_content;
    private TextView exist_iknow;
    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread; the
     * worker runnables change views only through this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    // The popup is built only after a non-empty list arrives; until then pw_select
                    // is null and taps on the bank row do nothing.
                    initPwSelect();
                    break;

                case ADDBANKCARDS_FAILD:
                    // Re-enables the button that onClick disabled, so the user can retry after
                    // reading the server's reason.
                    confirm_tv.setClickable(true);
                    // The notice popup is rebuilt on each failure, so v_exist and exist_content
                    // point at the new popup before it is shown.
                    initPwExist();
                    exist_content.setText(addbankcard_msg);
                    pw_exist.showAtLocation(v_exist, Gravity.CENTER, -1, -1);
                    break;
                case ADDBANKCARDS_SUCCESS:
                    Toast.makeText(MyAddBankCardActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    // Closing this screen after opening the success screen means Back does not
                    // return to the filled form.
                    openNewActivity(MyAddBackCardSuccessActivity.class);
                    finish();
                    break;
                case CHECKBANKCARDS_FAILD:
                    confirm_tv.setClickable(true);
                    initPwExist();
                    // Check failures drop the first two characters of the reply before showing it;
                    // for example, a reply of "abcd" shows "cd".
                    exist_content.setText(addbankcard_msg.substring(2));
                    pw_exist.showAtLocation(v_exist, Gravity.CENTER, -1, -1);
                    break;
                case CHECKBANKCARDS_SUCCESS:
                    // After a successful check the flag selects "bind", and the same server
                    // variant as in onClick is called again.
                    check = true;
                    if (GlobalParams.SYS_BANK_ISJKYZ.toString().equals("Y")) {
                        new Thread(addBankCardsNewRunnable).start();
                    } else if (!GlobalParams.SYS_BANK_ISJKYZ.toString().equals("Y")) {
                        new Thread(addBankCardsRunnable).start();
                    }
                    break;
            }
        }
    };
    /**
     * Root view of the bank selection popup; the popup itself is anchored on the tapped row.
     */
    private View v_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_bank_card);
        myData = new MyData();
        pu = new PopupWindowUtil(this);
        // Re-add mode: the form is prefilled from GlobalParams, and the ID card checks in onClick
        // are skipped.
        isagain = getIntent().getBooleanExtra("isagain", false);
        initView();
        Utils.init(getApplication());
        // The bank list is fetched off the UI thread; its result reaches the screen only through
        // handler.
        new Thread(getBankRunnable).start();
    }

    /**
     * 描述：控件初始化
     */
    private void initView() {
        titleview = findViewById(R.id.add_back_card_titleview);
        real_name_et = findViewById(R.id.add_back_card_real_name_et);
        // The real name field uses the shared Chinese-only filter from EditTextFilter, not the
        // filter field declared in this class.
        real_name_et.setFilters(new InputFilter[]{EditTextFilter.isChinesefilter});
        icard_ll = findViewById(R.id.add_back_card_icard_ll);
        icard_et = findViewById(R.id.add_back_card_icard_et);
        text_tv = findViewById(R.id.add_back_card_text_tv);
        select_ll = findViewById(R.id.add_back_card_select_ll);
        select_tv = findViewById(R.id.add_back_card_select_tv);
        number_et = findViewById(R.id.add_back_card_number_et);
        phone_et = findViewById(R.id.add_back_card_phone_et);
        password_et = findViewById(R.id.add_back_card_password_et);
        confirm_tv = findViewById(R.id.add_back_card_confirm_tv);

        select_ll.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        if (isagain) {
            titleview.setTitleText("重新添加银行卡");
            // In re-add mode the bank code, bank name and card number come from GlobalParams and
            // pkid comes from the intent, so a request can be sent without opening the bank popup.
            bcode = GlobalParams.bankpkid;
            pkid = getIntent().getStringExtra("pkid");
            select_tv.setText(GlobalParams.bankname);
            select_tv.setTextColor(getResources().getColor(R.color.common_three));
            number_et.setText(GlobalParams.bankcode);
        } else {
            titleview.setTitleText("添加银行卡");
        }
        // A name already in the profile is shown and made non-focusable so it can't be edited; an
        // empty one leaves the field open. getSreal_name() must not return null here.
        if (GlobalParams.personInfo.getSreal_name().equals("")) {
            real_name_et.setFocusable(true);
        } else {
            real_name_et.setText(GlobalParams.personInfo.getSreal_name());
            real_name_et.setFocusable(false);
        }
        // Same rule as the name: an ID number stored in the profile is locked, an empty one can be
        // typed.
        if (GlobalParams.personInfo.getSid_code().equals("")) {
            icard_et.setFocusable(true);
        } else {
            icard_et.setText(GlobalParams.personInfo.getSid_code());
            icard_et.setFocusable(false);
        }
        // The hint keeps its layout text when the configured message is empty.
        if (!GlobalParams.SM_BANK_JKYZ.equals("")) {
            text_tv.setText(GlobalParams.SM_BANK_JKYZ);
        }
    }

    /**
     * 描述：控件点击事件响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_back_card_select_ll:
                if (pw_select != null) {
                    pw_select.showAtLocation(v, Gravity.CENTER, -2, -2);
                }
                break;
            case R.id.add_back_card_confirm_tv:
                // The values are stored in fields because the worker runnables read them after
                // onClick returns.
                username = real_name_et.getText().toString().trim();
                bankname = select_tv.getText().toString().trim();
                bankcode = number_et.getText().toString().trim();
                phone = phone_et.getText().toString().trim();
                password = password_et.getText().toString().trim();
                iCard = icard_et.getText().toString().trim();

                // The checks run in order and stop at the first failure with one toast; for
                // example, the name "张" fails the 2–5 length check before the ID card is looked
                // at.
                if (username.equals("")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入真实姓名");
                } else if (username.length() < 2 || username.length() > 5) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "真实姓名只能填写2-5个中文");
                } else if (iCard.equals("") && !isagain) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入身份证号码");
                } else if (iCard.length() < 18 && !isagain) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入18位数字身份证号码");
                } else if (!RegexUtils.isIDCard18(iCard) && !isagain) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入有效身份证号码");
                } else if (bankname.equals("")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请选择银行");
                } else if (bankcode.equals("")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入银行卡号码");
                } else if (phone.equals("")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入11位数字提醒手机号码");
                } else if (!phone.substring(0, 1).equals("1")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "提醒手机号码格式错误，请重新输入");
                } else if (password.equals("")) {
                    ToastUtil.showToast(MyAddBankCardActivity.this, "请输入支付密码");
                } else {
                    // Disabled so a second tap can't start a parallel request; the failure paths
                    // turn it back on through handler or enableConfirmRunnable.
                    confirm_tv.setClickable(false);
                    // "Y" selects the addBankCardsNew call, and any other value selects
                    // addBankCards; both runnables follow the same flow.
                    if (GlobalParams.SYS_BANK_ISJKYZ.toString().equals("Y")) {
                        new Thread(addBankCardsNewRunnable).start();
                        Log.i("new", "new");
                    } else if (!GlobalParams.SYS_BANK_ISJKYZ.toString().equals("Y")) {
                        new Thread(addBankCardsRunnable).start();
                    }
                }
                break;
        }
    }

    /**
     * 描述：获取银行卡列表的线程
     */
    Runnable getBankRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without network nothing is sent to handler, so the bank popup is never built and
                // the bank row stays inactive.
                if (NetWorkHelper.isNetworkAvailable(MyAddBankCardActivity.this)) {
                    list = myData.getBankList();
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        // handler has no case for COMMON_REQUEST_FAILD, so an empty or null list
                        // changes nothing on screen.
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取银行卡列表", e.toString());
            }
        }
    };
    Runnable addBankCardsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyAddBankCardActivity.this)) {
                    // The action and the reply code go together: "check" leads to
                    // CHECKBANKCARDS_SUCCESS/FAILD, and "bind" leads to
                    // ADDBANKCARDS_SUCCESS/FAILD.
                    if (!check) {
                        actionType = "check";
                        // The password is encrypted with DesUtil.encrypt before it is sent; the
                        // other values go out as onClick read them.
                        addbankcard_msg = myData.addBankCards(username, DesUtil.encrypt(password), bcode, bankcode, actionType, pkid, phone, iCard);
                        if (addbankcard_msg.equals("Y")) {
                            handler.sendEmptyMessage(CHECKBANKCARDS_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(CHECKBANKCARDS_FAILD);
                        }
                    } else {
                        actionType = "bind";
                        Log.v("password", "**************");

                        addbankcard_msg = myData.addBankCards(username, DesUtil.encrypt(password), bcode, bankcode, actionType, pkid, phone, iCard);
                        if (addbankcard_msg.equals("Y")) {
                            handler.sendEmptyMessage(ADDBANKCARDS_SUCCESS);
                        } else {
                            // tips_msg keeps only the first character of a failed reply. An empty
                            // reply throws here, and the catch below re-enables the button.
                            tips_msg = addbankcard_msg.substring(0, 1);
                            handler.sendEmptyMessage(ADDBANKCARDS_FAILD);
                        }
                    }
                } else {
                    // View changes must run on the UI thread, so re-enabling the button is posted
                    // to handler.
                    handler.post(enableConfirmRunnable);
                }
            } catch (Exception e) {
                Log.v("添加银行卡", e.toString());
                handler.post(enableConfirmRunnable);
            }
        }
    };
    /**
     * Same flow as addBankCardsRunnable but calls addBankCardsNew; it is chosen when
     * SYS_BANK_ISJKYZ is "Y".
     */
    Runnable addBankCardsNewRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyAddBankCardActivity.this)) {
                    if (!check) {
                        actionType = "check";
                        addbankcard_msg = myData.addBankCardsNew(username, DesUtil.encrypt(password),
                                bcode, bankcode, actionType, pkid, phone, iCard);

                        if (addbankcard_msg.equals("Y")) {
                            handler.sendEmptyMessage(CHECKBANKCARDS_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(CHECKBANKCARDS_FAILD);
                        }
                    } else {
                        actionType = "bind";
                        // The password log is masked, but the bank code, action and pkid are
                        // logged as they are.
                        Log.v("password", "******");
                        Log.v("bankname", bcode);
                        Log.v("t", actionType);
                        Log.v("pkid", pkid);

                        addbankcard_msg = myData.addBankCardsNew(username, DesUtil.encrypt(password),
                                bcode, bankcode, actionType, pkid, phone, iCard);
                        if (addbankcard_msg.equals("Y")) {
                            handler.sendEmptyMessage(ADDBANKCARDS_SUCCESS);
                        } else {
                            tips_msg = addbankcard_msg.substring(0, 1);
                            handler.sendEmptyMessage(ADDBANKCARDS_FAILD);
                        }
                    }
                } else {
                    handler.post(enableConfirmRunnable);
                }
            } catch (Exception e) {
                Log.v("添加银行卡", e.toString());
                handler.post(enableConfirmRunnable);
            }
        }
    };

    /**
     * Shared failure path for lost network and exceptions in both add runnables; it runs on the UI
     * thread through handler.post.
     */
    private final Runnable enableConfirmRunnable = new Runnable() {
        @Override
        public void run() {
            confirm_tv.setClickable(true);
            ToastUtil.showToast(MyAddBankCardActivity.this, "添加失败，请重试");
        }
    };

    /**
     * Set on the notice popup's button in initPwExist; it only closes that popup.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw_exist.dismiss();
        }
    };

    /**
     * 描述：银行卡选择popupwindow初始化
     */
    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        // A full-screen, focusable popup; the background drawable is set so that Back can close it
        // on older Android versions.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());

        select_lv = v_select.findViewById(R.id.pw_bankcard_select_lv);
        selectAdapter = new PwSelectBackCardLvAdapter(this);
        // The adapter and the item click listener use the same list, so a clicked position maps to
        // the same BankInfo.
        selectAdapter.addSubList(list);
        select_lv.setAdapter(selectAdapter);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the picked row in the adapter before the popup closes.
                selectAdapter.setSelectItem(position);
                bankname = list.get(position).getBname();
                bcode = list.get(position).getBcode();
                select_tv.setText(bankname);
                pw_select.dismiss();
                // An empty bank name keeps the default text color on select_tv.
                if (!bankname.equals("")) {
                    select_tv.setText(bankname);
                    select_tv.setTextColor(getResources().getColor(R.color.common_three));
                }
            }
        });
    }

    /**
     * popupwindow初始化
     */
    private void initPwExist() {
        // A new view and popup are made on each call, replacing the previous references.
        v_exist = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_exist = new PopupWindow(v_exist, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_exist.setFocusable(true);
        pw_exist.setOutsideTouchable(false);
        pw_exist.setBackgroundDrawable(new BitmapDrawable());

        exist_content = v_exist.findViewById(R.id.pw_iknow_content_tv);
        exist_iknow = v_exist.findViewById(R.id.pw_iknow_tv);

        exist_iknow.setOnClickListener(click);
    }

    /**
     * 过滤中文输入的
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Accepts CJK ideographs plus general and CJK punctuation and half/full-width forms, so a
     * full-width comma passes but the Basic Latin letter 'a' does not.
     */
    public static boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
