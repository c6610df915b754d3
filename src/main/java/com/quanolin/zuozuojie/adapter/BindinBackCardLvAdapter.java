/*
 * Shows a user's bank cards in a list view, with two kinds of row: an entry whose pkid is "add"
 * becomes a row that opens the add-card screen, and every other entry becomes a card row. A card
 * row shows the bank type, a masked holder name, a masked account number, an optional date and a
 * status badge. Tapping a card row either opens a verification screen or starts deletion. Deletion
 * goes through a password popup built in the constructor: confirming stores the password, and a
 * background thread sends the request for the tapped row's pkid. An internal handler then reports
 * the result on the adapter's thread and passes a success on to the caller's handler as message
 * 111. The fields pkid, password and delect_backcard_msg carry state between the click listeners,
 * the worker thread and that handler.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyAccomplishVerificationActivity;
import com.quanolin.zuozuojie.activity.MyAddBankCardActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BankCardInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BindinBackCardLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity act = null;
    /**
     * Id of the card last tapped. Set on each close or verification tap and read when the delete
     * request is built, so the most recent tap decides which card is deleted.
     */
    private String pkid = "";
    private List<BankCardInfo> list;

    private MyData mData;
    private Handler mHandler;

    /**
     * Message codes that delectBackCardRunnable sends to the internal handler to report the
     * outcome of a deletion.
     */
    private static final int DELECT_BACKCARD_SUCCESS = 1;
    private static final int DELECT_BACKCARD_FALL = 2;
    /**
     * Reused by every getView call that parses a date, so it only holds the last row's parsed
     * value.
     */
    private Date date;

    private String content = "";
    private PopupWindow pw_load;
    private TextView pw_check_tvs;
    private ClearEditText pw_password_et;
    private LinearLayout pw_check_manager_lls;
    private PopupWindowUtil popupWindowUtil;

    /*    删除银行卡的弹出框*/
    private PopupWindow pw_delect;
    private TextView delect_cancel, delect_confirm, delect_content_tv;
    private View v_delect;

    private PopupWindow pw_success;
    private TextView success_content;
    private TextView success_ok;
    private View v_success;

    private PopupWindow pw_defeated;
    private TextView defeated_content;
    private TextView defeated_ok;
    private View v_defeated;

    /**
     * Filled by the confirm button and read by the worker thread. It is left in the field after
     * the request.
     */
    private String password;
    /**
     * Holds either the server's reply or a local error text. On failure the handler shows it as
     * the toast.
     */
    private String delect_backcard_msg = "";

    /**
     * mHandler is the caller's handler and only receives message 111, after a deletion succeeds.
     * The popups are built here, so pw_password_et already exists before any click listener or
     * handler message can use it.
     */
    public BindinBackCardLvAdapter(Activity act, Handler mHandler) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<BankCardInfo>();
        this.mData = new MyData();
        this.mHandler = mHandler;

        // 初始化弹出框工具类
        popupWindowUtil = new PopupWindowUtil(act);
        pw_load = popupWindowUtil.loading();
        initPwDelect();
        initPwSuccess();
        initPwFeated();
    }

    /**
     * Appends to the current list. None of the list methods call notifyDataSetChanged, so the view
     * refreshes only when the caller asks it to.
     */
    public void addSubList(List<BankCardInfo> list) {
        this.list.addAll(list);
    }

    /**
     * Empties the list in place, so a list handed in through setList is cleared as well.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<BankCardInfo> getList() {
        return list;
    }

    /**
     * Swaps the reference, so later addSubList and clear calls act on the caller's list object.
     */
    public void setList(List<BankCardInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position boxed as an Integer, not the BankCardInfo at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        BankCardInfo bank = list.get(i);
        Holder1 addholder = null;
        Holder itemholder = null;
        if (bank.getPkid().equals("add")) {
            convertView = inflater
                    .inflate(R.layout.item_bind_backcard_add, null);
            addholder = new Holder1();
            addholder.add_ll = (LinearLayout) convertView
                    .findViewById(R.id.bindin_backcard_ll);
        } else {
            convertView = inflater.inflate(R.layout.item_bind_backcard, null);
            itemholder = new Holder();
            itemholder.backname_tv = (TextView) convertView
                    .findViewById(R.id.item_bind_backcard_backname_tv);
            itemholder.verification_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_bind_backcard_verification_ll);
            itemholder.close_iv = (ImageView) convertView
                    .findViewById(R.id.item_bind_backcard_close_iv);

            itemholder.name_tv = (TextView) convertView
                    .findViewById(R.id.item_bind_backcard_name_tv);
            itemholder.number_tv = (TextView) convertView
                    .findViewById(R.id.item_bind_backcard_number_tv);
            itemholder.time_tv = (TextView) convertView
                    .findViewById(R.id.item_bind_backcard_time_tv);

            itemholder.await_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_bind_backcard_await_ll);
            itemholder.have_money_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_bind_backcard_have_money_ll);
            itemholder.defeated_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_bind_backcard_defeated_ll);
            convertView.setTag(itemholder);
        }
        //解析时间
        String sext4=bank.getSext4();
        // Example: "03 15 2017 2:30PM" is parsed with the English pattern and shown as
        // "2017-3-15". A string that cannot be parsed hides the date instead of showing raw text.
        if (itemholder != null && !sext4.equals("")){
            SimpleDateFormat sdr = new SimpleDateFormat("MM dd yyyy h:mmaa", Locale.ENGLISH);
            try {
                date = sdr.parse(bank.getSext4());
                Log.i("data",date.toString());
                SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-M-d");
                String datas = sdfs.format(date);
                itemholder.time_tv.setVisibility(View.VISIBLE);//设置可见
                Log.i("datas",datas.toString());
                itemholder.time_tv.setText(datas.toString());
            } catch (ParseException e) {
                e.printStackTrace();
                itemholder.time_tv.setVisibility(View.GONE);//隐藏时间
            }
        }else if (itemholder != null) {
            itemholder.time_tv.setVisibility(View.GONE);//隐藏时间
        }

        // The add row only needs a tap handler, because its layout has no per-card data to fill
        // in.
        if (bank.getPkid().equals("add")) {
            addholder.add_ll.setOnClickListener(onClickListener);
        } else {
            itemholder.close_iv.setOnClickListener(onClickListener);
            // The row position is stored as the tag, and onClickListener casts it back to int to
            // find the card in list.
            itemholder.close_iv.setTag(i);
            // Cards with status "1" or "9" get no verification listener, so tapping that area does
            // nothing for them.
            if (!bank.getNstatus().equals("1") && !bank.getNstatus().equals("9")) {
                itemholder.verification_ll.setOnClickListener(onClickListener);
                itemholder.verification_ll.setTag(i);
            }
            itemholder.backname_tv.setText(bank.getSbank_type());
            String name = bank.getSbank_username();
            // Masking keeps a one-letter name as it is and turns "AB" into "*B". Longer names keep
            // the first and last letters, so "ABCD" becomes "A**D". An empty name leaves name_tv
            // with its layout text.
            if (!name.equals("") && name.length() == 1) {
                itemholder.name_tv.setText(name);
            } else if (!name.equals("") && name.length() == 2) {
                itemholder.name_tv.setText("*"
                        + name.substring(1, name.length()));
            } else if (!name.equals("") && name.length() > 2) {
                String mark = "";
                for (int j = 0; j < name.length() - 2; ++j) {
                    mark += "*";
                }
                itemholder.name_tv.setText(name.substring(0, 1) + mark
                        + name.substring(name.length() - 1));
            }

            // Example: for a 16-digit account the last 4 digits are kept and the first 12 become
            // stars, with a space after every fourth star, giving "**** **** ****  1234". Accounts
            // of 4 characters or fewer are shown unchanged, because the loop does not run.
            String bank_code = bank.getSbank_account();
            String end_code = "";
            if (bank_code.length() > 4) {
                end_code = bank_code.substring(
                        bank_code.length() - 4, bank_code.length());
            }
            String start_code = "";
            for (int n = 0; n < bank_code.length() - 4; ++n) {
                if ((n % 4) == 3) {
                    start_code += "* ";
                } else {
                    start_code += "*";
                }
            }
            if (bank_code.length() > 4) {
                bank_code = start_code + " " + end_code;
            }

            itemholder.number_tv.setText(bank_code);

            // Each status shows one badge. Any other status leaves all three badges at the
            // visibility set in the layout.
            switch (bank.getNstatus()) {
                case "1":
 /*                   待验证*/
                    itemholder.await_ll.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    /* 已验证*/
                    itemholder.have_money_ll.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    /*验证失败*/
                    itemholder.defeated_ll.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Shared by the close icon, the verification area and the add row, and told apart by view id.
     * The first two read the card through the position tag.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_bind_backcard_close_iv:
                    pkid = list.get((int) v.getTag()).getPkid();
                    Log.i("pkid", pkid);
                    popupWindowUtil.OpenNewPopWindow(pw_delect, v);
                    break;
                case R.id.item_bind_backcard_verification_ll:
                    pkid = list.get((int) v.getTag()).getPkid();
                    // Copies the card's details into GlobalParams for the next screen. Note that
                    // bankpkid is filled from the area field, not from the card's pkid.
                    GlobalParams.username = list.get((int) v.getTag()).getSbank_username();
                    GlobalParams.bankpkid = list.get((int) v.getTag()).getSbank_area();
                    GlobalParams.bankname = list.get((int) v.getTag()).getSbank_type();
                    GlobalParams.bankcode = list.get((int) v.getTag()).getSbank_account();
                    Log.i("username", GlobalParams.username);
                    Log.i("bankpkid", GlobalParams.bankpkid);
                    Log.i("bankname", GlobalParams.bankname);
                    Log.i("bankcode", GlobalParams.bankcode);
                    // Status "3" reopens the add-card screen in retry mode with the card's pkid.
                    // Status "2" opens the verification-complete screen. Any other status only
                    // updates the globals.
                    if (list.get((int) v.getTag()).getNstatus().equals("3")) {
                        /*验证失败*/
                        Intent intent = new Intent(act, MyAddBankCardActivity.class);
                        intent.putExtra("isagain", true);
                        intent.putExtra("pkid", pkid);
                        act.startActivity(intent);
                    } else if (list.get((int) v.getTag()).getNstatus().equals("2")) {
                        act.startActivity(new Intent(act, MyAccomplishVerificationActivity.class));
                    }
                    break;
                case R.id.bindin_backcard_ll:
                    act.startActivity(new Intent(act, MyAddBankCardActivity.class));
                    break;
            }
        }
    };

    public class Holder {
        private TextView backname_tv;
        private LinearLayout verification_ll;
        private ImageView close_iv;

        private TextView name_tv;
        private TextView number_tv;
        private TextView time_tv;

        private LinearLayout await_ll;
        private LinearLayout have_money_ll;
        private LinearLayout defeated_ll;
    }

    public class Holder1 {
        private LinearLayout add_ll;
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that created
     * the adapter. This lets the worker thread's results touch views safely. Each branch clears
     * the password field so the next deletion starts empty.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case DELECT_BACKCARD_SUCCESS:
                        pw_password_et.setText("");
                        ToastUtil.showToast(act, "删除银行卡成功，您可以重新绑定其他银行卡!");
                        // Tells the owning screen that a card was removed. Reloading the list is
                        // left to that screen.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELECT_BACKCARD_FALL:
                        pw_password_et.setText("");
                        ToastUtil.showToast(act, delect_backcard_msg);
                        break;
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Handles the two buttons of the delete popup. Cancel also clears the typed password, so it
     * does not carry over to the next card.
     */
    View.OnClickListener delectOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_check_cancel_tv:
                    pw_password_et.setText("");
                    popupWindowUtil.DismissPopWindow(pw_delect);
                    break;
                case R.id.pw_check_confirm_tv:
                    password = pw_password_et.getText().toString().trim();
                    // The password is trimmed first, so input made only of spaces is treated as
                    // empty and no request is sent.
                    if (password.equals("")) {
                        ToastUtil.showToast(act, "请输入支付密码");
                    } else {
                        // A plain thread sends the network request off the UI thread. The popup is
                        // dismissed at once, without waiting for the result.
                        new Thread(delectBackCardRunnable).start();
                        popupWindowUtil.DismissPopWindow(pw_delect);
                    }

                    break;
            }
        }
    };

    /**
     * Builds the delete confirmation from the pw_checks layout. It hides the extra pw_check_tvs
     * text and sets the input type so the password characters are masked.
     */
    private void initPwDelect() {
        v_delect = act.getLayoutInflater().inflate(R.layout.pw_checks, null, false);
        pw_delect = new PopupWindow(v_delect, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_delect.setFocusable(true);
        pw_delect.setOutsideTouchable(false);
        pw_delect.setBackgroundDrawable(new BitmapDrawable());
        delect_content_tv = (TextView) v_delect.findViewById(R.id.pw_check_tv);
        delect_content_tv.setText("确定要删除银行卡吗？");
        pw_password_et = (ClearEditText) v_delect.findViewById(R.id.pw_check_et);
        pw_check_tvs = (TextView) v_delect.findViewById(R.id.pw_check_tvs);
        pw_check_tvs.setVisibility(View.GONE);
        pw_password_et.setHint("请输入左左街支付密码");
        pw_password_et.setSingleLine();
        pw_password_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        delect_cancel = (TextView) v_delect.findViewById(R.id.pw_check_cancel_tv);
        delect_confirm = (TextView) v_delect.findViewById(R.id.pw_check_confirm_tv);
        delect_cancel.setOnClickListener(delectOnclick);
        delect_confirm.setOnClickListener(delectOnclick);
    }

    /**
     * Builds a one-button notice popup whose button only dismisses it. Its message text is left as
     * the layout gives it.
     */
    private void initPwSuccess() {
        v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);

        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(iknowOnclick);
    }

    /**
     * Inflates its own copy of pw_iknow, so this popup's views are separate from the success
     * popup's views. Its fixed text says a card cannot be deleted while a withdrawal is still
     * being processed.
     */
    private void initPwFeated() {
        v_defeated = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_defeated = new PopupWindow(v_defeated, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_defeated.setFocusable(true);
        pw_defeated.setOutsideTouchable(false);
        pw_defeated.setBackgroundDrawable(new BitmapDrawable());
        defeated_content = (TextView) v_defeated.findViewById(R.id.pw_iknow_content_tv);
        defeated_content.setText("您有未处理完的提现，无法删除银\n行卡，等处理完成后再删除哦!");

        defeated_ok = (TextView) v_defeated.findViewById(R.id.pw_iknow_tv);
        defeated_ok.setOnClickListener(featedOnclick);
    }

    View.OnClickListener iknowOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pw_success.dismiss();
                    break;
            }
        }
    };

    View.OnClickListener featedOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pw_defeated.dismiss();
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It reports back only through handler messages, never by touching
     * views directly.
     */
    Runnable delectBackCardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Checks the network first, so no request is sent when no network is available.
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    delect_backcard_msg = "网络不可用，请检查网络设置";
                    handler.sendEmptyMessage(DELECT_BACKCARD_FALL);
                } else {
                    // The password is encrypted before it is sent. A reply of exactly "Y" means
                    // success, and any other reply is kept as the text shown to the user.
                    delect_backcard_msg = mData.delectBackCard(
                            pkid, DesUtil.encrypt(password));
                    if (delect_backcard_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELECT_BACKCARD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELECT_BACKCARD_FALL);
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from encryption, is replaced by a generic retry
                // message, so the user never sees raw exception text.
                Log.v("删除已绑定银行卡账号", e.toString());
                delect_backcard_msg = "删除银行卡失败，请稍后重试";
                handler.sendEmptyMessage(DELECT_BACKCARD_FALL);
            }
        }
    };
}
