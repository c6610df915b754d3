/*
 * Lets a user who forgot the payment password answer the three security questions in
 * GlobalParams.personInfo, then opens MyPayPassWordUpdateConfirmActivity if the server accepts
 * them. initView shows the question texts and, for each of questions two and three, either a text
 * field or a date label. onClick validates the answers, disables the next button and starts
 * vreificationQuestionRunnable on a worker thread, which calls MyData and posts the outcome to
 * handler. handler re-enables the button in both outcomes, and the date popup built by
 * initStartPwDate fills question two or three according to question_type.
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
 * 忘记支付密码问题页面
 */

public class MyForgetPayPassWordIssueActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    /**
     * Labels showing the three question texts from personInfo.
     */
    private TextView one_tv, two_tv, three_tv;
    private ClearEditText one_et, two_et, three_et;
    /**
     * two_tvs and three_tvs replace two_et and three_et as the answer source when the matching
     * question text contains 生日.
     */
    private TextView next_tv,two_tvs,three_tvs;
    private String issueOne, issueTwo, issueThree; //用户输入的三个问题的答案
    private MyData myData;
    /**
     * Filled by the worker thread before it posts to handler: the server message, or a fixed
     * network-error text when the reply is null. On success it becomes the uuid extra for the next
     * screen.
     */
    private String q_msg;
    private PopupWindow popupWindowStartdate;
    private LinearLayout s_date_cancel,s_date_confirm;
    private DatePicker start_date_dp;
    private View startDateview;
    /**
     * Any value other than 2, including the default 0, sends a confirmed date to question three.
     */
    private int question_type; //2为第二个问题 3为第三个问题
    /**
     * Today's date from DateUtil.nowS, refreshed on each confirm before calling DateUtil.getDays.
     */
    private String current_Data = "";

    /**
     * Created during construction on the main thread, so its messages run there and may touch
     * next_tv and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:// 三个问题验证成功 跳转下一个页面
                        // next_tv stays unclickable while the request runs; each branch turns it
                        // back on, success before leaving for the next screen.
                        next_tv.setClickable(true);
                        Intent intent = new Intent(MyForgetPayPassWordIssueActivity.this, MyPayPassWordUpdateConfirmActivity.class);
                        intent.putExtra("uuid", q_msg);
                        startActivity(intent);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        next_tv.setClickable(true);
                        // Shows the server's message or the network-error text chosen in the
                        // runnable.
                        ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this,
                                q_msg);
                        break;
                }
            } catch (Exception e) {
                // Exceptions here are only logged, and next_tv has already been re-enabled by
                // then.
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forget_pay_pass_word_issue);
        myData=new MyData();
        initView();
        // One popup is built here and reused for every date pick; the date labels must not be
        // tapped before it exists.
        initStartPwDate();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        titleview= (TitleView) findViewById(R.id.forget_pay_password_issue_titleview);
        titleview.setTitleText("修改支付密码");
        one_tv= (TextView) findViewById(R.id.forget_pay_password_issue_one_tv);
        two_tv= (TextView) findViewById(R.id.forget_pay_password_issue_two_tv);
        three_tv= (TextView) findViewById(R.id.forget_pay_password_issue_three_tv);
        one_et= (ClearEditText) findViewById(R.id.forget_pay_password_issue_one_et);
        two_et= (ClearEditText) findViewById(R.id.forget_pay_password_issue_two_et);
        three_et= (ClearEditText) findViewById(R.id.forget_pay_password_issue_three_et);
        next_tv= (TextView) findViewById(R.id.forget_pay_password_issue_next_tv);
        three_tvs= (TextView) findViewById(R.id.setting_password_issue_three_tv);
        two_tvs= (TextView) findViewById(R.id.setting_password_issue_two_tvs);
        // personInfo and its question texts must be non-null, since the labels and the contains
        // checks read them directly.
        one_tv.setText(GlobalParams.personInfo.getNsecret_question1());
        two_tv.setText(GlobalParams.personInfo.getNsecret_question2());
        three_tv.setText(GlobalParams.personInfo.getNsecret_question3());
        two_tvs.setOnClickListener(this);
        three_tvs.setOnClickListener(this);
        next_tv.setOnClickListener(this);

        // A 生日 question is answered with the date picker: its label is shown and its text field
        // hidden. If both questions two and three match, question_type ends as 3 after the second
        // check.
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
                // Tells the shared popup's confirm button to fill question two; the next case does
                // the same for question three.
                question_type = 2;
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.setting_password_issue_three_tv:
                question_type = 3;
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.forget_pay_password_issue_next_tv:
                 // Answers are trimmed, so input made only of spaces counts as empty.
                 issueOne=one_et.getText().toString().trim();
                 issueTwo=two_et.getText().toString().trim();
                 issueThree=three_et.getText().toString().trim();
                // For a birthday question the date label's text replaces the hidden field's text,
                // using the same 生日 test as initView.
                if (GlobalParams.personInfo.getNsecret_question2().contains("生日")) {
                    issueTwo = two_tvs.getText().toString().trim();
                }
                if (GlobalParams.personInfo.getNsecret_question3().contains("生日")) {
                    issueThree = three_tvs.getText().toString().trim();
                }
                // Checks stop at the first empty answer, so one tap reports at most one missing
                // answer.
                if (issueOne.equals("")){
                    ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this, "请输入第一答案");
                    return;
                }else if (issueTwo.equals("")){
                    ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this, "请输入第二答案");
                    return;
                }else if (issueThree.equals("")){
                    ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this, "请输入第三答案");
                    return;
                }
                //防止重复点击问题提交按钮
                next_tv.setClickable(false);
                // Runs the MyData call off the main thread, and the answers are read from the
                // fields when it starts.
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
           // Sends the three question texts with the answers; only a non-null reply whose
           // getSuccess() equals "Y" counts as success.
           CommonJsonResult result=myData.vreificationQuestion(GlobalParams.personInfo.getNsecret_question1(),
                    GlobalParams.personInfo.getNsecret_question2(),GlobalParams.personInfo.getNsecret_question3(),issueOne,issueTwo,issueThree);
            if (result != null && result.getSuccess().equals("Y")){
                q_msg=result.getMsg();
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else {
                // A non-null failing reply passes on its message; a null reply is reported as a
                // network failure.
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
        // Inflated without a parent to serve as the popup's content and as the view passed to
        // showAtLocation.
        startDateview = getLayoutInflater().inflate(
                R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview,
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT);
        // Focusable so the date picker receives touch and key input.
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; answers and labels keep their earlier values.
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String month, day;
                // Months from DatePicker start at 0, so one is added before padding to two digits.
                // For example, 9 December 2019 gives getMonth() 11 and day 9, hence 2019-12-09.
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
                current_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", current_Data);
                // question_type, set by the label that opened the popup, picks which answer and
                // label receive the date.
                if (question_type == 2) {
                    issueTwo = start_date_dp.getYear() + "-" + month + "-" + day;
                    // A negative DateUtil.getDays result means the date is after today: a toast is
                    // shown and the popup stays open.
                    long after_time = DateUtil.getDays(current_Data, issueTwo);
                    Log.i("after_time", after_time + "");
                    if (after_time < 0) {
                        ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this, "选择时间不能晚于当前时间");
                    } else {
                        two_tvs.setText(issueTwo);
                        // Only an accepted date reaches the label and recolors it; onClick reads
                        // this text as the answer.
                        two_tvs.setTextColor(getResources().getColor(R.color.common_three));
                        popupWindowStartdate.dismiss();
                    }
                } else {
                    // Same steps for question three, whose label onClick reads when the answers
                    // are submitted.
                    issueThree = start_date_dp.getYear() + "-" + month + "-" + day;
                    long after_time = DateUtil.getDays(current_Data, issueThree);
                    Log.i("after_time", after_time + "");
                    if (after_time < 0) {
                        ToastUtil.showToast(MyForgetPayPassWordIssueActivity.this, "选择时间不能晚于当前时间");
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
