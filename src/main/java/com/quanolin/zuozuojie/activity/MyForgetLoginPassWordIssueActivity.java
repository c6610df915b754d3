/*
 * Lets a user who forgot the login password answer the three security questions held in
 * GlobalParams.personInfo, then opens MyUpdateLoginPasswordConfirmActivity if the server accepts
 * the answers. initView fills in the question texts and, for each question, shows either a text
 * field or a tappable date label. onClick checks the answers and starts
 * vreificationQuestionRunnable on a new thread, which calls MyData and reports back through
 * handler. The UI thread and that worker thread share the answer fields issueOne to issueThree and
 * the reply text q_msg, while one date popup serves questions two and three, switched by
 * question_type.
 */
package com.quanolin.zuozuojie.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 忘记登录密码问题页面
 */

public class MyForgetLoginPassWordIssueActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    /**
     * Labels showing the three question texts, filled in initView.
     */
    private TextView one_tv, two_tv, three_tv;
    private ClearEditText one_et, two_et, three_et;
    /**
     * two_tvs and three_tvs are date labels shown instead of two_et and three_et when the matching
     * question text contains 生日.
     */
    private TextView next_tv,two_tvs,three_tvs;
    private String issueOne, issueTwo, issueThree; //用户输入的三个问题的答案
    private MyData myData;
    /**
     * Reply text from the last verification, written by the worker thread before it posts to
     * handler and read there: the server message on success or failure, or a fixed network-error
     * text when the reply is null.
     */
    private String q_msg;
    private PopupWindow popupWindowStartdate;
    private LinearLayout s_date_cancel,s_date_confirm;
    private DatePicker start_date_dp;
    private View startDateview;
    /**
     * Any value other than 2, including the default 0, makes the date confirm button write to
     * question three.
     */
    private int question_type; //2为第二个问题 3为第三个问题
    /**
     * Today's date from DateUtil.nowS, refreshed on each date confirm and used as the base for
     * DateUtil.getDays.
     */
    private String current_Data = "";

    /**
     * Built while the activity is constructed on the main thread, so its messages run there and
     * may touch views and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:// 三个问题验证成功 跳转下一个页面
                        Intent intent=new Intent(MyForgetLoginPassWordIssueActivity.this,MyUpdateLoginPasswordConfirmActivity.class);
                        intent.putExtra("uuid",q_msg);
                        startActivity(intent);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // Shows whichever text the runnable put in q_msg: the server's message or
                        // the network-error text.
                        ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this,
                                q_msg);
                        break;
                }
            } catch (Exception e) {
                // Any exception while starting the next screen or showing the toast is only
                // logged, so the page stays as it is.
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forget_login_pass_word_issue);
        myData=new MyData();
        initView();
        // The date popup is built once here and reused for every pick; onClick needs it to exist
        // before any date label is tapped.
        initStartPwDate();

    }


    /**
     * 控件初始化
     */
    private void initView() {
        Log.i("0000","0000");
        titleview= (TitleView) findViewById(R.id.forget_login_password_issue_titleview);
        titleview.setTitleText("修改登录密码");
        one_tv= (TextView) findViewById(R.id.forget_login_password_issue_one_tv);
        two_tv= (TextView) findViewById(R.id.forget_login_password_issue_two_tv);
        three_tv= (TextView) findViewById(R.id.forget_login_password_issue_three_tv);
        one_et= (ClearEditText) findViewById(R.id.forget_login_password_issue_one_et);
        two_et= (ClearEditText) findViewById(R.id.forget_login_password_issue_two_et);
        three_et= (ClearEditText) findViewById(R.id.forget_login_password_issue_three_et);
        next_tv= (TextView) findViewById(R.id.forget_login_password_issue_next_tv);
        two_tvs= (TextView) findViewById(R.id.setting_password_issue_two_tvs);
        three_tvs= (TextView) findViewById(R.id.setting_password_issue_three_tv);
        // personInfo and its question texts must be non-null here, since the labels and the
        // contains checks below read them directly.
        one_tv.setText(GlobalParams.personInfo.getNsecret_question1());
        two_tv.setText(GlobalParams.personInfo.getNsecret_question2());
        three_tv.setText(GlobalParams.personInfo.getNsecret_question3());
        two_tvs.setOnClickListener(this);
        three_tvs.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        // A question whose text contains 生日 is answered with the date picker: the label is shown
        // and the text field hidden. If only question two matches, question_type ends as 2; if
        // both match, the second check leaves it at 3.
        if (GlobalParams.personInfo.getNsecret_question2().contains("生日")) {
            two_tvs.setVisibility(View.VISIBLE);
            two_et.setVisibility(View.GONE);
            question_type = 2;
        } else {
            two_tvs.setVisibility(View.GONE);
            two_et.setVisibility(View.VISIBLE);
        }
        if (GlobalParams.personInfo.getNsecret_question3().contains("生日")) {
            question_type = 3;
            three_tvs.setVisibility(View.VISIBLE);
            three_et.setVisibility(View.GONE);
        } else {
            three_tvs.setVisibility(View.GONE);
            three_et.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //设置日期
            case R.id.setting_password_issue_two_tvs:
                // Tells the shared popup's confirm button to fill question two's answer and label.
                question_type = 2;
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.setting_password_issue_three_tv:
                question_type = 3;
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.forget_login_password_issue_next_tv:
                 // Answers are trimmed, so input made only of spaces counts as empty.
                 issueOne=one_et.getText().toString().trim();
                 issueTwo=two_et.getText().toString().trim();
                 issueThree=three_et.getText().toString().trim();
                // For a birthday question the answer is the date label's text, not the hidden
                // field; this uses the same 生日 test as initView, so the two stay in step.
                if (GlobalParams.personInfo.getNsecret_question2().contains("生日")) {
                    issueTwo = two_tvs.getText().toString().trim();
                }
                if (GlobalParams.personInfo.getNsecret_question3().contains("生日")) {
                    issueThree = three_tvs.getText().toString().trim();
                }
                // Checks run in order and stop at the first empty answer, so one tap reports at
                // most one missing answer.
                if (issueOne.equals("")){
                    ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this, "请输入第一答案");
                    return;
                }else if (issueTwo.equals("")){
                    ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this, "请输入第二答案");
                    return;
                }else if (issueThree.equals("")){
                    ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this, "请输入第三答案");
                    return;
                }
                // The network call runs off the main thread; each tap that passes the checks
                // starts its own thread.
                new Thread(vreificationQuestionRunnable).start();
                break;
        }
    }
    /**
     * 三个问题验证
     */

    Runnable vreificationQuestionRunnable=new Runnable() {
        @Override
        public void run() {
           // Sends all three question texts with the answers read from the fields at the time of
           // the call. Only a non-null reply whose getSuccess() equals "Y" counts as success.
           CommonJsonResult result=myData.vreificationQuestion(GlobalParams.personInfo.getNsecret_question1(),
                    GlobalParams.personInfo.getNsecret_question2(),GlobalParams.personInfo.getNsecret_question3(),issueOne,issueTwo,issueThree);
            if (result != null && result.getSuccess().equals("Y")){
                q_msg=result.getMsg();
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else {
                // A non-null reply that is not "Y" passes on the server's message; a null reply is
                // treated as a network failure.
                if (result != null) {
                    q_msg = result.getMsg();
                } else {
                    q_msg = "网络异常";
                }
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };




    /**
     * 初始化日期控件
     */
    private void initStartPwDate() {
        // Inflated without a parent so it can become the popup's content; the same view is passed
        // to showAtLocation in onClick.
        startDateview = getLayoutInflater().inflate(
                R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview,
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT);
        // Focusable so the date picker receives touch and key input while the popup is open.
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        // Styles the picker's dividers through the project's helper.
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel closes the popup without touching the answers or labels.
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // DatePicker months run 0 to 11, so one is added, and month and day are padded to
                // two digits. For example, 5 March 2020 gives getMonth() 2 and day 5, hence
                // 2020-03-05.
                String month, day;
                if ((start_date_dp.getMonth() + 1) <= 9) {
                    month = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    month = String.valueOf(start_date_dp.getMonth() + 1);
                }

                if (start_date_dp.getDayOfMonth() <= 9) {
                    day = "0" + start_date_dp.getDayOfMonth();
                } else {
                    day = String.valueOf(start_date_dp.getDayOfMonth());
                }
                // Read again on every confirm, so the check below compares against the date at the
                // moment of confirming.
                current_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", current_Data);
                // question_type, set by whichever label opened the popup, decides whether the date
                // goes to question two or three.
                if (question_type == 2) {
                    issueTwo = start_date_dp.getYear()
                            + "-" + month + "-" + day;
                    // A negative DateUtil.getDays result is taken as a date after today: a toast
                    // is shown and the popup stays open with the label unchanged.
                    long after_time = DateUtil.getDays(current_Data, issueTwo);
                    Log.i("after_time", after_time + "");
                    if (after_time < 0) {
                        ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this, "选择时间不能晚于当前时间");
                    } else {
                        two_tvs.setText(issueTwo);
                        // Only an accepted date reaches the label and recolors it; onClick later
                        // reads this label text as the answer.
                        two_tvs.setTextColor(getResources().getColor(R.color.common_three));
                        popupWindowStartdate.dismiss();
                    }
                } else {
                    // Same steps as above for question three, whose label onClick reads on submit.
                    issueThree = start_date_dp.getYear() + "-" + month + "-" + day;
                    long after_time = DateUtil.getDays(current_Data, issueThree);
                    Log.i("after_time", after_time + "");
                    if (after_time < 0) {
                        ToastUtil.showToast(MyForgetLoginPassWordIssueActivity.this, "选择时间不能晚于当前时间");
                    } else {
                        three_tvs.setText(issueThree);
                        three_tvs.setTextColor(getResources().getColor(R.color.common_three));
                        popupWindowStartdate.dismiss();
                    }
                }

            }
        });
    }



}
