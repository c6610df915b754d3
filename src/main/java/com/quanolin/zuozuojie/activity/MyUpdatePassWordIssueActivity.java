/*
 * An Android screen for replacing a user's three security questions and their answers. onCreate
 * binds the views, builds one shared date popup and starts a worker thread that loads the question
 * catalog through MyData; the worker posts a message to handler on the main thread. handler splits
 * the catalog by stype into three lists, shows the first question of each, and decides whether
 * slots two and three are answered through a date view or an edit box. Tapping a question opens a
 * list popup and tapping a date view opens the date picker, with question_type telling the popups
 * which slot they serve. The next button checks the answers and starts a second worker that
 * submits the question and answer fields, whose reply reaches handler as MY_QUESTION_SUCCESS or
 * MY_QUESTION_FAILD.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.QuestionAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.VerificationProblemInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

//修改密保问题
public class MyUpdatePassWordIssueActivity extends CommonActivity implements OnClickListener {
    /**
     * Message codes posted by modifyQuestionRunnable and handled in the same switch as the
     * HandlerKeys request codes.
     */
    private static final int MY_QUESTION_FAILD = 2;
    private static final int MY_QUESTION_SUCCESS = 1;
    private TitleView titleview;
    private TextView one_tv;/*第一题*/
    private TextView two_tv;/*第二题*/
    private TextView three_tv;/*第三题*/
    private ClearEditText one_et;
    private TextView two_tvs;
    private ClearEditText two_et;
    private TextView three_tvs;
    private ClearEditText three_et;
    private TextView next_tv;
    private String selectType = "";
    private List<String> mode = new ArrayList<String>();
    private String msg = "";
    private MyData myData;
    /**
     * Account id taken from the "uuid" intent extra and passed unchanged to modifyQuestion.
     */
    private String uuid;
    private PopupWindow pw_select;
    private ListView select_lv;
    /**
     * Whole question catalog, written by the worker thread before it posts COMMON_REQUEST_SUCCESS,
     * so handler reads it only after it is set.
     */
    private List<VerificationProblemInfo> list;
    /**
     * Text of the question currently chosen for each slot; these stay null until the catalog
     * loads, which the next button checks before submitting.
     */
    private String question1;
    private String question2;
    private String question3;
    private String question1_name;
    private String question2_name;
    private String question3_name;
    /**
     * Answers sent by modifyQuestionRunnable; for a birthday slot they hold a date such as
     * "1990-03-05" built by the date popup.
     */
    private String issueOne;
    private String issueTwo;
    private String issueThree;
    /**
     * Catalog split per slot by stype; entries are appended on each success message and these
     * lists are never cleared.
     */
    private List<VerificationProblemInfo> q1_list = new ArrayList<VerificationProblemInfo>();
    private List<VerificationProblemInfo> q2_list = new ArrayList<VerificationProblemInfo>();
    private List<VerificationProblemInfo> q3_list = new ArrayList<VerificationProblemInfo>();
    /**
     * Created only once the catalog has loaded, so a question popup opened earlier gets a null
     * adapter.
     */
    private QuestionAdapter q1Adapter;
    private QuestionAdapter q2Adapter;
    private QuestionAdapter q3Adapter;
    /**
     * Slot served by the open popup; set before a popup is shown and read by the item-click and
     * date-confirm listeners.
     */
    private int question_type = -1; //问题类型  1 第一题  2 第二题 3 第三题
    private String selectTypeS = "Y"; // Y 日期选择  其他为正常选择

    private View v_select;
    private View startDateview;
    private DatePicker start_date_dp;
    private PopupWindow popupWindowStartdate;
    private LinearLayout s_date_cancel, s_date_confirm;
    private String current_Data = "";
    /**
     * Created while the activity is constructed on the main thread, so worker messages are handled
     * there. Any exception in a branch is caught and logged, leaving the fields in whatever state
     * the branch had reached.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // Stype "2001", "2002" and "2003" feed slots one, two and three; entries
                        // with any other stype are dropped.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getStype().equals("2001")) {
                                q1_list.add(list.get(i));
                            } else if (list.get(i).getStype().equals("2002")) {
                                q2_list.add(list.get(i));
                            } else if (list.get(i).getStype().equals("2003")) {
                                q3_list.add(list.get(i));
                            }
                        }
                        // The first entry of each group becomes the default question. If a group
                        // is empty, get(0) throws, the catch logs it, and unset questions stay
                        // null so the next button reports the failure.
                        question1 = q1_list.get(0).getSname();
                        question2 = q2_list.get(0).getSname();
                        question3 = q3_list.get(0).getSname();

                        one_tv.setText(q1_list.get(0).getSname());
                        two_tv.setText(q2_list.get(0).getSname());
                        three_tv.setText(q3_list.get(0).getSname());

                        // A question containing "生日" is answered with the tappable date view; any
                        // other question uses the edit box.
                        if (question2.contains("生日")) {
                            selectTypeS = "Y";
                            two_tvs.setVisibility(View.VISIBLE);
                            two_et.setVisibility(View.GONE);
                        } else {
                            selectTypeS = "";
                            two_tvs.setVisibility(View.GONE);
                            two_et.setVisibility(View.VISIBLE);
                        }
                        // Runs after the slot-two check, so selectTypeS ends up reflecting
                        // question three.
                        if (question3.contains("生日")) {
                            selectTypeS = "Y";
                            three_tvs.setVisibility(View.VISIBLE);
                            three_et.setVisibility(View.GONE);
                        } else {
                            selectTypeS = "";
                            three_tvs.setVisibility(View.GONE);
                            three_et.setVisibility(View.VISIBLE);
                        }

                        q1Adapter = new QuestionAdapter(MyUpdatePassWordIssueActivity.this, q1_list);
                        q2Adapter = new QuestionAdapter(MyUpdatePassWordIssueActivity.this, q2_list);
                        q3Adapter = new QuestionAdapter(MyUpdatePassWordIssueActivity.this, q3_list);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "获取问题失败");
                        break;
                    // Opens the success screen with extra "update"="update"; this activity is not
                    // finished here.
                    case MY_QUESTION_SUCCESS:
                        Intent intent = new Intent(MyUpdatePassWordIssueActivity.this, MySettingPassWordIssusSuccessActivity.class);
                        intent.putExtra("update", "update");
                        startActivity(intent);
                        break;
                    case MY_QUESTION_FAILD:
                        // q_msg is the reply text from modifyQuestion, shown as the error.
                        ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, q_msg);
                        break;
                }
            } catch (Exception e) {
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_pass_word_issue);
        uuid = getIntent().getStringExtra("uuid");
        myData = new MyData();
        initView();
        // One date popup is built here and reused for both birthday slots.
        initStartPwDate();
        // The catalog request runs off the main thread and reports back through handler.
        new Thread(getQuestionRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.update_password_issue_titleview);
        titleview.setTitleText("修改密保问题");
        one_tv = (TextView) findViewById(R.id.update_password_issue_one_tv);
        two_tv = (TextView) findViewById(R.id.update_password_issue_two_tv);
        three_tv = (TextView) findViewById(R.id.update_password_issue_three_tv);
        one_et = (ClearEditText) findViewById(R.id.update_password_issue_one_et);
        two_tvs = (TextView) findViewById(R.id.setting_password_issue_two_tvs);
        two_et = (ClearEditText) findViewById(R.id.update_password_issue_two_et);
        three_tvs = (TextView) findViewById(R.id.setting_password_issue_three_tv);
        three_et = (ClearEditText) findViewById(R.id.update_password_issue_three_et);
        next_tv = (TextView) findViewById(R.id.update_password_issue_next_tv);
        one_tv.setOnClickListener(this);
        two_tv.setOnClickListener(this);
        three_tv.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        three_tvs.setOnClickListener(this);
        two_tvs.setOnClickListener(this);
    }




    /**
     * Builds the full-screen date popup. Cancel only dismisses it; confirm formats the picked date
     * and stores it for the slot in question_type.
     */
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String create_month = "";
                String create_day = "";
                // DatePicker months are 0-based, so one is added, and month and day are
                // zero-padded: year 1990, month index 2, day 5 gives "1990-03-05".
                if (start_date_dp.getMonth() + 1 <= 9) {
                    create_month = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    create_month = "" + (start_date_dp.getMonth() + 1);
                }
                if (start_date_dp.getDayOfMonth() <= 9) {
                    create_day = "0" + start_date_dp.getDayOfMonth();
                } else {
                    create_day = "" + start_date_dp.getDayOfMonth();
                }
                Log.i("question_type", question_type + "");
                // A negative result from DateUtil.getDays between now and the picked date is
                // rejected with the "not later than now" toast, and the popup stays open so
                // another date can be picked.
                current_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", current_Data);
                // question_type 2 fills slot two; any other value fills slot three.
                if (question_type == 2) {
                    issueTwo = start_date_dp.getYear() + "-" + create_month + "-" + create_day;
                    long after_time = DateUtil.getDays(current_Data, issueTwo);
                    Log.i("after_time", after_time + "");
                    // issueTwo already holds the rejected date, but submit re-reads the answer
                    // from two_tvs, so only a confirmed date is sent.
                    if (after_time < 0) {
                        ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "选择时间不能晚于当前时间");
                        return;
                    } else {
                        two_tvs.setText(issueTwo);
                        // A confirmed date switches from the placeholder colour common_b to the
                        // normal text colour.
                        two_tvs.setTextColor(getResources().getColor(R.color.common_three));
                        popupWindowStartdate.dismiss();
                    }
                } else {
                    issueThree = start_date_dp.getYear() + "-" + create_month + "-" + create_day;
                    long after_time = DateUtil.getDays(current_Data, issueThree);
                    Log.i("after_time", after_time + "");
                    if (after_time < 0) {
                        ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "选择时间不能晚于当前时间");
                        return;
                    } else {
                        three_tvs.setText(issueThree);
                        three_tvs.setTextColor(getResources().getColor(R.color.common_three));
                        popupWindowStartdate.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Date views open the picker only when the slot's current question is a birthday
            // question; the null check covers taps before the catalog loads.
            case R.id.setting_password_issue_two_tvs:
                // The date picker only opens while the question asks for a birthday.
                if (question2 != null && question2.contains("生日")) {
                    question_type = 2;
                    popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.setting_password_issue_three_tv:
                if (question3 != null && question3.contains("生日")) {
                    question_type = 3;
                    popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.setting_password_issue_three_et:
                if (selectTypeS.equals("Y")) {
                    question_type = 3;
                    popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                break;
            // question_type is set before the popup is built, because the item listener reads it
            // to know which slot to update.
            case R.id.update_password_issue_one_tv:
                question_type = 1;
                initPwSelect(1);
                pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.update_password_issue_two_tv:
                question_type = 2;
                initPwSelect(2);
                pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.update_password_issue_three_tv:
                question_type = 3;
                initPwSelect(3);
                pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.update_password_issue_next_tv:
                // Null questions mean the catalog never loaded, so nothing is submitted.
                if (question1 == null || question2 == null || question3 == null) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "获取问题失败");
                    break;
                }

                // Each answer is read from whichever view matches its question: the date text for
                // birthday questions, otherwise the edit box.
                issueOne = one_et.getText().toString().trim();
                if (question2.contains("生日")) {
                    issueTwo = two_tvs.getText().toString().trim();
                } else {
                    issueTwo = two_et.getText().toString().trim();
                }
                if (question3.contains("生日")) {
                    issueThree = three_tvs.getText().toString().trim();
                } else {
                    issueThree = three_et.getText().toString().trim();
                }
                // Checks run in order and only the first failure is shown; length counts
                // characters after trimming, so any two-character answer passes.
                if (issueOne.equals("")) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "请输入第一答案");
                } else if (issueOne.length() < 2) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "答案1不能低于2个汉字");
                } else if (issueTwo.equals("")) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "请输入第二答案");
                } else if (issueTwo.length() < 2) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "答案2不能低于2个汉字");

                } else if (issueThree.equals("")) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "请输入第三答案");

                } else if (issueThree.length() < 2) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "答案3不能低于2个汉字");
                } else if (issueTwo.equals(issueOne) && issueThree.equals(issueTwo) && issueThree.equals(issueOne)) {
                    ToastUtil.showToast(MyUpdatePassWordIssueActivity.this, "不能设置一样的密保答案");
                } else {
                    // Submission runs on a worker thread that reads the question and answer fields
                    // at the time it runs.
                    new Thread(modifyQuestionRunnable).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置选择按钮
     */
    private void initPwSelect(int type) {
        // A fresh popup is inflated on each tap and given the adapter for the requested slot.
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select = new PopupWindow(v_select, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 设置PopupWindow是否能响应外部点击事件
        pw_select.setOutsideTouchable(false);
        pw_select.setFocusable(true);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        switch (type) {
            case 1:
                select_lv.setAdapter(q1Adapter);
                break;
            case 2:
                select_lv.setAdapter(q2Adapter);
                break;
            case 3:
                select_lv.setAdapter(q3Adapter);
                break;
            default:
                break;
        }

        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the slot's list directly, since that list backs the adapter
                // shown.
                switch (question_type) {
                    case 1:
                        q1Adapter.setSelectItem(position);
                        question1 = q1_list.get(position).getSname();
                        one_tv.setText(question1);
                        break;
                    case 2:
                        q2Adapter.setSelectItem(position);
                        question2 = q2_list.get(position).getSname();
                        two_tv.setText(question2);

                        // Switching to a birthday question clears the date so a new one must be
                        // picked.
                        if (question2.contains("生日")) {
                            selectTypeS = "Y";
                            two_tvs.setVisibility(View.VISIBLE);
                            two_et.setVisibility(View.GONE);
                            // Switching to a birthday question clears the stored answer and the
                            // shown date (submit reads the answer from this view), and puts the
                            // date text back in the placeholder colour.
                            issueTwo = "";
                            two_tvs.setText("");
                            two_tvs.setHint("请输入第二答案");
                            two_tvs.setTextColor(getResources().getColor(R.color.common_b));
                        } else {
                            // When switching away from a birthday question, issueTwo is left as it
                            // is; submit reads slot two from two_et instead.
                            selectTypeS = "";
                            two_tvs.setVisibility(View.GONE);
                            two_et.setVisibility(View.VISIBLE);
                            two_tvs.setHint("请输入第二答案");
                            two_tvs.setTextColor(getResources().getColor(R.color.common_b));
                        }
                        break;
                    case 3:
                        q3Adapter.setSelectItem(position);
                        question3 = q3_list.get(position).getSname();
                        three_tv.setText(question3);
                        // Same handling as slot two, for slot three and three_tvs.
                        if (question3.contains("生日")) {
                            selectTypeS = "Y";
                            three_tvs.setVisibility(View.VISIBLE);
                            three_et.setVisibility(View.GONE);
                            issueThree = "";
                            three_tvs.setText("");
                            three_tvs.setHint("请输入第三答案");
                            three_tvs.setTextColor(getResources().getColor(R.color.common_b));
                        } else {
                            selectTypeS = "";
                            three_tvs.setVisibility(View.GONE);
                            three_et.setVisibility(View.VISIBLE);
                            three_tvs.setHint("请输入第三答案");
                            three_tvs.setTextColor(getResources().getColor(R.color.common_b));
                        }
                        break;
                    default:
                        break;
                }

                // The popup is dismissed after any item tap, including when question_type matches
                // no slot.
                pw_select.dismiss();
            }
        });
    }

    /**
     * 查询问题列表
     */
    Runnable getQuestionRunnable = new Runnable() {

        @Override
        public void run() {
            // Network call made on this worker thread; a null or empty result is reported as a
            // failed request.
            list = myData.getQuestion();
            if (list != null && !list.isEmpty()) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * Reply from modifyQuestion, written by the submit worker and read by handler after the
     * failure message.
     */
    private String q_msg;

    Runnable modifyQuestionRunnable = new Runnable() {

        @Override
        public void run() {
            // A reply of exactly "Y" counts as success; any other text is shown to the user as the
            // failure message.
            q_msg = myData.modifyQuestion(uuid, question1, question2, question3, issueOne, issueTwo, issueThree);
            if (q_msg.equals("Y")) {
                handler.sendEmptyMessage(MY_QUESTION_SUCCESS);
            } else {
                handler.sendEmptyMessage(MY_QUESTION_FAILD);
            }
        }
    };
}
