/*
 * Shows the user's fund balances and links to the withdrawal, history and wallet screens. A
 * background thread loads the balances each time the activity is created or restarted. It stores
 * the result in a field and posts a message code to the main-thread handler, which writes the
 * formatted amounts into the text views. Tapping the withdraw row shows a loading popup and starts
 * a second worker that asks for the bound-card count; the handler then opens the withdraw screen
 * or shows a bind-card prompt. Every dialog popup is built once in onCreate and reused, so it must
 * exist before any handler message arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * Handles clicks for the row views registered in initView; each dialog button uses its own
 * anonymous listener, and each of these listeners switches on the view id.
 */
public class MyFundsManagementActivity extends CommonActivity implements View.OnClickListener{

    /**
     * Message codes sent from the worker runnables to handler. They share one switch with
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, so a clashing value would not compile as a
     * duplicate case label.
     */
    private static final int GET_USERINFO_SUCCESS = 1;
    private static final int GET_USERINFO_FALL = 2;
    private static final int GET_BACKCARD_SUCCESS = 3;
    private static final int GET_BACKCARD_FALL = 4;
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 5;
    private static final int GET_SYSTEMPARAMETER_FAILD = 6;


    /**
     * One instance shared by every worker thread for the network calls.
     */
    private MyData myData;
    /**
     * Built once from pu, shown when the withdraw row is tapped and dismissed by the card-lookup
     * and network-failure branches of the handler.
     */
    private PopupWindow loading;
    private PopupWindowUtil pu;

    private TitleView titleview;
    private TextView account_tv,can_carry_tv,cannot_tv,freeze_tv,explain_tv;   //账户总余额、可提现金额、不可提现金额、冻结金额、说明
    private LinearLayout can_carry_ll,cannot_ll,freeze_ll,withdraw_ll,gathering_ll, //可提现金额、不可提现金额、冻结金额、提现、收款明细
            expenses_ll,withdraw_record_ll,zqb_ll; //付款明细、提现记录、钱包

    /**
     * Written by getUserInfoRunnable on a worker thread and read by the handler on the main thread
     * only after the success message is posted.
     */
    private PersonInfo person_Info;
    /**
     * Written by the card and system-parameter workers. On success, backcard_number's msg carries
     * the card count as text; on failure it carries a reason string that the handler compares.
     */
    private CommonJsonResult backcard_number,explain;

    private View v_notbound,v_maillist,v_phone,v_tips;
    private PopupWindow pw_notbound,pw_maillist,pw_phone,pw_tips;
    private TextView notbound_content,notbound_cancel,notbound_confirm;
    private TextView maillist_content,maillist_cancel,maillist_confirm;
    private TextView phone_content,phone_cancel,phone_confirm;
    private TextView tips_content,tips_iknow;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_funds_management);

        // pu must exist before loading is built from it, and both must exist before the worker
        // starts, because the handler's network-failure branch dismisses loading.
        myData = new MyData();
        pu = new PopupWindowUtil(this);
        loading = pu.loading();

        // Views and popups are set up before the worker starts, because the handler writes into
        // these text views and anchors the popups on account_tv.
        initView();
        initPwNotBound();
        initPwMaillist();
        initPwphone();
        initPwTips();

        // Initial balance load. onRestart repeats it, so the balances are fetched again each time
        // the activity returns from the stopped state.
        new Thread(getUserInfoRunnable).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new Thread(getUserInfoRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.funds_management_titleview);
        titleview.setTitleText("资金管理");

        account_tv = (TextView) findViewById(R.id.funds_management_account_tv);
        can_carry_ll = (LinearLayout) findViewById(R.id.funds_management_can_carry_ll);
        can_carry_tv = (TextView) findViewById(R.id.funds_management_can_carry_tv);
        cannot_ll = (LinearLayout) findViewById(R.id.funds_management_cannot_ll);
        cannot_tv = (TextView) findViewById(R.id.funds_management_cannot_tv);
        freeze_ll = (LinearLayout) findViewById(R.id.funds_management_freeze_ll);
        freeze_tv = (TextView) findViewById(R.id.funds_management_freeze_tv);
        withdraw_ll = (LinearLayout) findViewById(R.id.funds_management_withdraw_ll);
        gathering_ll = (LinearLayout) findViewById(R.id.funds_management_gathering_ll);
        expenses_ll = (LinearLayout) findViewById(R.id.funds_management_expenses_ll);
        withdraw_record_ll = (LinearLayout) findViewById(R.id.funds_management_withdraw_record_ll);
        explain_tv = (TextView) findViewById(R.id.funds_management_explain_tv);
        zqb_ll = (LinearLayout) findViewById(R.id.funds_management_zqb_ll);

        can_carry_ll.setOnClickListener(this);
        cannot_ll.setOnClickListener(this);
        cannot_tv.setOnClickListener(this);
        freeze_ll.setOnClickListener(this);
        withdraw_ll.setOnClickListener(this);
        gathering_ll.setOnClickListener(this);
        expenses_ll.setOnClickListener(this);
        withdraw_record_ll.setOnClickListener(this);
        zqb_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.funds_management_withdraw_ll:
                // The loading popup is dismissed in the GET_BACKCARD_SUCCESS, GET_BACKCARD_FALL and
                // 100 (no network) branches, so the worker must end with one of those codes.
                pu.OpenNewPopWindow(loading,account_tv);
                new Thread(getBackCardNumberRunnable).start();
                break;
            case R.id.funds_management_gathering_ll:
                // The history and wallet rows open their screens directly, with no network check
                // or loading popup.
                startActivity(new Intent(MyFundsManagementActivity.this,MyGatheringActivity.class));
                break;
            case R.id.funds_management_expenses_ll:
                startActivity(new Intent(MyFundsManagementActivity.this,MyExpensesActivity.class));
                break;
            case R.id.funds_management_withdraw_record_ll:
                startActivity(new Intent(MyFundsManagementActivity.this,MyWithdrawRecordActivity.class));
                break;
            case  R.id.funds_management_zqb_ll:
                startActivity(new Intent(MyFundsManagementActivity.this,MyZuoWalletActivitys.class));
                break;
        }
    }

    /**
     * 初始化PopupWindow,
     */
    private void initPwNotBound() {
        // Inflated with a null parent, so the root's own layout params are ignored; the
        // PopupWindow below sets the size to match the parent in both directions.
        v_notbound = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);//获取布局
        pw_notbound = new PopupWindow(v_notbound, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, with outside touches off and a full-screen size, so only the dialog's buttons
        // close it. The non-null background lets the popup handle the back key on older platform
        // versions.
        pw_notbound.setFocusable(true);
        pw_notbound.setOutsideTouchable(false);//是否允许在外点击消失
        pw_notbound.setBackgroundDrawable(new BitmapDrawable());//设置背景

        notbound_content = (TextView) v_notbound.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        notbound_cancel = (TextView) v_notbound.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        notbound_confirm = (TextView) v_notbound.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        // Only the button is set up here; the handler fills in the message before each show,
        // because two different reasons share this dialog.
        notbound_confirm.setText("立即绑定");
        notbound_confirm.setTextColor(getResources().getColor(R.color.common_tone));

        notbound_cancel.setOnClickListener(notboundOnclick);
        notbound_confirm.setOnClickListener(notboundOnclick);
    }

    /**
     * Both buttons dismiss the popup. Confirm first starts the bind-card screen, so when the user
     * comes back, onRestart reloads the balances.
     */
    View.OnClickListener notboundOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_notbound.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    Intent intent = new Intent(MyFundsManagementActivity.this,MyBindinBackCardActivity.class);
                    startActivity(intent);
                    pw_notbound.dismiss();
                    break;
            }
        }
    };
        
    private void initPwMaillist(){
        v_maillist = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);//获取布局
        pw_maillist = new PopupWindow(v_maillist, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_maillist.setFocusable(true);
        pw_maillist.setOutsideTouchable(false);//是否允许在外点击消失
        pw_maillist.setBackgroundDrawable(new BitmapDrawable());//设置背景

        maillist_content = (TextView) v_maillist.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        maillist_cancel = (TextView) v_maillist.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        maillist_confirm = (TextView) v_maillist.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        // Unlike the not-bound dialog, this message is fixed when the popup is built.
        maillist_content.setText("请同意获取管理本机号码再进行操作提现，如有疑问请联系企业QQ100000001");
        maillist_confirm.setText("同意获取");
        maillist_confirm.setTextColor(getResources().getColor(R.color.common_tone));

        maillist_cancel.setOnClickListener(maillistOnclick);
        maillist_confirm.setOnClickListener(maillistOnclick);
    }

    /**
     * Both buttons only dismiss the popup; neither one requests the permission again.
     */
    View.OnClickListener maillistOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_maillist.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_maillist.dismiss();
                    break;
            }
        }
    };

    private void initPwphone(){
        v_phone = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);//获取布局
        pw_phone = new PopupWindow(v_phone, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_phone.setFocusable(true);
        pw_phone.setOutsideTouchable(false);//是否允许在外点击消失
        pw_phone.setBackgroundDrawable(new BitmapDrawable());//设置背景

        phone_content = (TextView) v_phone.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        phone_cancel = (TextView) v_phone.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        phone_confirm = (TextView) v_phone.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        // Fixed message, shown by onRequestPermissionsResult when request code 1 comes back
        // without a grant.
        phone_content.setText("请使用本人手机且同意获取通讯录再进行操作提现，如有疑问请联系企业QQ100000001");
        phone_confirm.setText("同意获取");
        phone_confirm.setTextColor(getResources().getColor(R.color.common_tone));

        phone_cancel.setOnClickListener(phoneOnclick);
        phone_confirm.setOnClickListener(phoneOnclick);
    }

    /**
     * As with the maillist dialog, both buttons simply close the popup.
     */
    View.OnClickListener phoneOnclick= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_phone.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_phone.dismiss();
                    break;
            }
        }
    };


    /**
     * 初始化PopupWindow,
     */
    private void initPwTips() {
        // Uses the single-button layout, and its one listener reacts only to the pw_iknow_tv id.
        v_tips = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);//获取布局
        pw_tips = new PopupWindow(v_tips, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_tips.setFocusable(true);
        pw_tips.setOutsideTouchable(false);//是否允许在外点击消失
        pw_tips.setBackgroundDrawable(new BitmapDrawable());//设置背景

        tips_content = (TextView) v_tips.findViewById(R.id.pw_iknow_content_tv);
        tips_iknow = (TextView) v_tips.findViewById(R.id.pw_iknow_tv);
        tips_content.setText("操作失败，请联系客服企业QQ100000001");

        tips_iknow.setOnClickListener(tipsOnclick);
    }

    View.OnClickListener tipsOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pw_tips.dismiss();
                    break;
            }
        }
    };

    /**
     * Returns true when the contacts permission is already held or the platform is below M, where
     * permissions are granted at install. Otherwise it starts the runtime request with code 3 and
     * returns false, so a caller has to wait for onRequestPermissionsResult before going on.
     */
    private boolean verification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MyFundsManagementActivity.this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MyFundsManagementActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
                return false;
            }else{
                return  true;
            }
        }else{
            return  true;
        }

    }

    //回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For codes 1 and 2, the matching explanation popup is shown when the first result is not
        // a grant, including an empty result array from an interrupted request.
        if (requestCode == 1) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The WRAP_CONTENT constants fill showAtLocation's x and y offset parameters, so
                // they shift the full-screen popup by that value in pixels rather than sizing it.
                pw_phone.showAtLocation(account_tv, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        if (requestCode == 2) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                pw_maillist.showAtLocation(account_tv, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        if (requestCode == 3) {
            if (grantResults.length > 0) {
                int result = grantResults[0];

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * no-argument constructor binds it to that thread's looper and every branch may touch views.
     * The try logs parse and null errors instead of letting them crash the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_USERINFO_SUCCESS:
                        // Worked example: an able amount of 120.50 plus an unused amount of 30.00
                        // shows 150.50 as the total. The frozen figure adds ninfo1 and ninfo5, so
                        // 5.00 + 2.50 = 7.50.
                        Double able_account = person_Info.getNable_return_amount();//可提现金额
                        Double unable_account = person_Info.getNfreezing_amount();//不可提现金额=冻结中的金额
                        Double unable_carry_account = person_Info.getNinfo1() + person_Info.getNinfo5();//冻结金额
                        Double total_account = able_account + person_Info.getNunused_amount();//账户总余额=可提现金额+未消费金额
                        // %.2f follows the default locale, so on some devices the decimal
                        // separator is a comma.
                        account_tv.setText(String.format("%.2f", total_account));
                        can_carry_tv.setText(String.format("%.2f", able_account));
                        cannot_tv.setText(String.format("%.2f", unable_account));
                        freeze_tv.setText(String.format("%.2f", unable_carry_account));
                        break;
                    case GET_USERINFO_FALL:
                        break;
                    case GET_BACKCARD_SUCCESS:
                        pu.DismissPopWindow(loading);
                        // A msg that is not a number throws NumberFormatException, which the catch
                        // below logs, so no screen opens. A count of 0 also opens nothing and
                        // shows no prompt.
                        int count = Integer.parseInt(backcard_number.getMsg());
                        if (count > 0) {
                            startActivity(new Intent(MyFundsManagementActivity.this, MyIWantToWithdrawActivity.class));
                        }
                        break;
                    case GET_BACKCARD_FALL:
                        pu.DismissPopWindow(loading);
                        // The generic text is shown first. If the server message names an unbound
                        // card, the text is replaced while the popup is already up, so the second
                        // showAtLocation only matters for the new text.
                        notbound_content.setText("你还未绑定银行卡，绑定银行卡才能提现哦！");
                        pw_notbound.showAtLocation(account_tv, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        // If the worker failed before backcard_number was ever set, getMsg throws
                        // here; the catch logs it after the generic prompt is already showing.
                        if(backcard_number.getMsg().equals("没有成功绑定的银行卡")){
                            notbound_content.setText("没有成功绑定的银行卡，等待成功绑定后才能提现哦！");
                            pw_notbound.showAtLocation(account_tv, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        ToastUtil.showToast(MyFundsManagementActivity.this, "获取不到系统参数");
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        pu.DismissPopWindow(loading);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Runs off the main thread and never touches views; it only sets person_Info and posts a
     * message code.
     */
    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyFundsManagementActivity.this)) {
                    // The 100 branch only takes down the withdraw loading popup, if it is showing.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The field is replaced even with null, but the success code is posted only
                    // for a non-null result, so the handler never reads a null here through that
                    // branch.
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

    /**
     * Any exception, such as a null reply or a null success flag, is reported as
     * GET_BACKCARD_FALL, so the loading popup still comes down.
     */
    Runnable getBackCardNumberRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyFundsManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    backcard_number = myData.getBackCardNumber("1");
                    // "Y" marks success; any other value, including an empty one, goes to the
                    // failure branch.
                    if (backcard_number.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_BACKCARD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_BACKCARD_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取当前银行卡数目", e.toString());
                handler.sendEmptyMessage(GET_BACKCARD_FALL);
            }
        }
    };

    /**
     * Asks for three parameter keys in one call, joined with '|'. The success code's handler
     * branch only breaks, and the failure code shows a toast.
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyFundsManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The result goes into the shared explain field before the message is posted,
                    // following the same write-then-post order as the other workers.
                    explain = myData.getSystemDeployNew("SYS_AddressBook_ISOPEN|SYS_SIMNUM_ISOPEN|SYS_AddressBookCount_ISOPEN");
                    if (explain.getSuccess().equals("Y")) {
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
}
