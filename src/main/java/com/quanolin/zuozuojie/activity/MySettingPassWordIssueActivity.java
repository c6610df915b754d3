/*
 * Collects three security questions and their answers, then submits them. A background thread
 * fetches the question list and posts a message to the handler, which sorts the questions into
 * three groups by type code and shows the first of each group. Tapping a question opens a popup
 * list for that slot, and the chosen question decides whether the answer is typed or picked with a
 * date-picker popup. The next button checks the answers and sends them on a second background
 * thread, and the handler opens the success screen or shows the returned message. Both popups use
 * question_type to know which slot to update.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class MySettingPassWordIssueActivity extends CommonActivity implements
		OnClickListener {

	private TitleView titleview; // 自定义标题Title

	private TextView one_tv;
	private TextView two_tv;
	private TextView three_tv;
	private ClearEditText one_et;
	private TextView two_tvs;
	private ClearEditText two_et;
	private TextView three_tvs;
	private ClearEditText three_et;
	private TextView next_tv;

	private PopupWindow popupWindowStartdate; // 时间日期选择

	// 时间日期选择控件
	private View startDateview;
	private DatePicker start_date_dp;
	private LinearLayout s_date_cancel;
	private LinearLayout s_date_confirm;

	// 问题选择
	private View v_select;
	private PopupWindow pw_select;
	private ListView select_lv;

	private String selectType = "";
	private List<String> mode = new ArrayList<String>();

	private String msg = "";

	/**
	 * One list per question slot, filled from the fetched list by type code. Each list backs the
	 * adapter for that slot, so a clicked position in the popup indexes the same list.
	 */
	private List<VerificationProblemInfo> q1_list = new ArrayList<VerificationProblemInfo>();
	private List<VerificationProblemInfo> q2_list = new ArrayList<VerificationProblemInfo>();
	private List<VerificationProblemInfo> q3_list = new ArrayList<VerificationProblemInfo>();

	private QuestionAdapter q1Adapter;
	private QuestionAdapter q2Adapter;
	private QuestionAdapter q3Adapter;

	/**
	 * Question text currently chosen for each slot, which is what bindQuestion sends. question2
	 * and question3 stay null until the fetch succeeds, and onClick checks for that before it
	 * opens a date picker or submits.
	 */
	private String question1;
	private String question2;
	private String question3;
	/**
	 * Answers for the three slots. issueTwo and issueThree are also set when a date is confirmed,
	 * but at submit all three are read again from the visible widgets.
	 */
	private String issueOne;
	private String issueTwo;
	private String issueThree;

	/**
	 * Set in onClick just before either popup is shown, so the date confirm and list item handlers
	 * know which slot to write.
	 */
	private int question_type = -1; // 问题类型 , 1: 问题1; 2: 问题2; 3: 问题3

	private String question1_name;
	private String question2_name;
	private String question3_name;
	private String current_Data = ""; // 当前系统时间

	private MyData myData;
	/**
	 * Written by getQuestionRunnable on its worker thread and read by the handler only after that
	 * runnable posts its message.
	 */
	private List<VerificationProblemInfo> list;

	protected static final int MY_QUESTION_SUCCESS = 1;
	protected static final int MY_QUESTION_FAILD = 2;

	/**
	 * The handler is created during field initialisation, so it binds to the Looper of the thread
	 * that builds the activity. The worker runnables use it to move UI updates back to that
	 * thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				switch (msg.what) {
				case MY_QUESTION_SUCCESS:
					Intent it = new Intent(MySettingPassWordIssueActivity.this,
							MySettingPassWordIssusSuccessActivity.class);
					it.putExtra("update", "");
					startActivity(it);
					break;
				case MY_QUESTION_FAILD:
					ToastUtil.showToast(MySettingPassWordIssueActivity.this,
							q_msg);
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					// Questions whose type code matches none of the three codes are dropped.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getStype().equals("2001")) {
							q1_list.add(list.get(i));
						} else if (list.get(i).getStype().equals("2002")) {
							q2_list.add(list.get(i));
						} else if (list.get(i).getStype().equals("2003")) {
							q3_list.add(list.get(i));
						}
					}
					// Each slot starts on index 0 of its group. If a group is empty, get(0)
					// throws, the catch below logs it, and the adapters are never built.
					question1 = q1_list.get(0).getSname();
					question2 = q2_list.get(0).getSname();
					question3 = q3_list.get(0).getSname();
					one_tv.setText(q1_list.get(0).getSname());
					two_tv.setText(q2_list.get(0).getSname());
					three_tv.setText(q3_list.get(0).getSname());
					// For a birthday question, the tappable date text replaces the edit field.
					// Only the second and third slots have this switch.
					if (question2.contains("生日")) {
						two_tvs.setVisibility(View.VISIBLE);
						two_et.setVisibility(View.GONE);
					} else {
						two_tvs.setVisibility(View.GONE);
						two_et.setVisibility(View.VISIBLE);
					}
					if (question3.contains("生日")) {
						three_tvs.setVisibility(View.VISIBLE);
						three_et.setVisibility(View.GONE);
					} else {
						three_tvs.setVisibility(View.GONE);
						three_et.setVisibility(View.VISIBLE);
					}
					// The adapters exist only after this message arrives. Before that,
					// initPwSelect passes null to setAdapter.
					q1Adapter = new QuestionAdapter(
							MySettingPassWordIssueActivity.this, q1_list);
					q2Adapter = new QuestionAdapter(
							MySettingPassWordIssueActivity.this, q2_list);
					q3Adapter = new QuestionAdapter(
							MySettingPassWordIssueActivity.this, q3_list);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					ToastUtil.showToast(MySettingPassWordIssueActivity.this,
							"获取问题失败");
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}
	};
	/**
	 * Result string from bindQuestion, shown as the toast when the submit fails.
	 */
	private String q_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting_pass_word_issue);

		myData = new MyData();

		// Views are looked up before the fetch thread starts because the success message writes
		// into one_tv, two_tv and the other views.
		initView();
		initStartPwDate();
		new Thread(getQuestionRunnable).start();

	}

	private void initView() {
		titleview = (TitleView) this
				.findViewById(R.id.setting_password_issue_titleview);
		titleview.setTitleText("设置密保问题");

		one_tv = (TextView) this
				.findViewById(R.id.setting_password_question_one_tv);
		two_tv = (TextView) this
				.findViewById(R.id.setting_password_question_two_tv);
		three_tv = (TextView) this
				.findViewById(R.id.setting_password_question_three_tv);
		one_et = (ClearEditText) this
				.findViewById(R.id.setting_password_issue_one_et);
		two_tvs = (TextView) this
				.findViewById(R.id.setting_password_issue_two_tvs);
		two_et = (ClearEditText) this
				.findViewById(R.id.setting_password_issue_two_et);

		three_tvs = (TextView) this
				.findViewById(R.id.setting_password_issue_three_tv);
		three_et = (ClearEditText) this
				.findViewById(R.id.setting_password_issue_three_et);
		next_tv = (TextView) this
				.findViewById(R.id.setting_password_issue_next_tv);

		one_tv.setOnClickListener(this);
		two_tv.setOnClickListener(this);
		three_tv.setOnClickListener(this);
		next_tv.setOnClickListener(this);

		// 日期选择
		three_et.setOnClickListener(this);
		three_tvs.setOnClickListener(this);
		two_tvs.setOnClickListener(this);

	}

	private void initStartPwDate() {
		startDateview = getLayoutInflater().inflate(R.layout.pw_common_date,
				null, false);

		popupWindowStartdate = new PopupWindow(startDateview,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindowStartdate.setFocusable(true);
		popupWindowStartdate.setOutsideTouchable(false);
		popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

		start_date_dp = (DatePicker) startDateview
				.findViewById(R.id.pw_common_date_dp);

		DatePickerUitl.setDatePickerDividerColor(start_date_dp,
				MySettingPassWordIssueActivity.this);

		s_date_cancel = (LinearLayout) startDateview
				.findViewById(R.id.pw_common_date_cancel);
		s_date_confirm = (LinearLayout) startDateview
				.findViewById(R.id.pw_common_date_confirm);

		s_date_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowStartdate.dismiss();
			}
		});

		s_date_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// DatePicker months are zero-based, so both parts are padded to two digits: March
				// 5, 1990 gives getMonth() 2, then "03" and "05", and the result is "1990-03-05".
				String monthString;
				if ((start_date_dp.getMonth() + 1) <= 9) {
					monthString = "0" + (start_date_dp.getMonth() + 1);
				} else {
					monthString = start_date_dp.getMonth() + 1 + "";
				}
				String dayString;
				if (start_date_dp.getDayOfMonth() <= 9) {
					dayString = "0" + start_date_dp.getDayOfMonth();
				} else {
					dayString = start_date_dp.getDayOfMonth() + "";
				}
				Log.i("question_type", question_type + "");
				// The current date is taken on every confirm. The code treats a negative getDays
				// result as a chosen date later than today and keeps the popup open.
				current_Data = DateUtil.nowS();
				Log.i("获取计算机当前时间", current_Data);
				// question_type 2 fills slot two and any other value fills slot three. onClick
				// sets 2 or 3 just before it shows this popup.
				if (question_type == 2) {

					issueTwo = start_date_dp.getYear() + "-" + monthString
							+ "-" + dayString;
					long after_time = DateUtil
							.getDays(current_Data, issueTwo);
					Log.i("after_time", after_time + "");
					if (after_time < 0) {
						ToastUtil.showToast(MySettingPassWordIssueActivity.this,
								"选择时间不能晚于当前时间");
					} else {
						// The date is shown in the slot's text view and its colour is changed. At
						// submit, the answer is read from this text.
						two_tvs.setText(issueTwo);
						two_tvs.setTextColor(getResources().getColor(
								R.color.common_three));
						popupWindowStartdate.dismiss();
					}
				} else {
					issueThree = start_date_dp.getYear() + "-" + monthString
							+ "-" + dayString;
					long after_time = DateUtil
							.getDays(current_Data, issueThree);
					Log.i("after_time", after_time + "");
					if (after_time < 0) {
						ToastUtil.showToast(MySettingPassWordIssueActivity.this,
								"选择时间不能晚于当前时间");
					} else {
						three_tvs.setText(issueThree);
						three_tvs.setTextColor(getResources().getColor(
								R.color.common_three));
						popupWindowStartdate.dismiss();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_password_issue_two_tvs:
			// The date picker opens only while the question it answers asks for a birthday.
			if (question2 != null && question2.contains("生日")) {
				question_type = 2;
				popupWindowStartdate
						.showAtLocation(startDateview, Gravity.CENTER,
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
			}
			break;

		// The third slot's date text uses the id setting_password_issue_three_tv. Its edit field
		// has a separate case below.
		case R.id.setting_password_issue_three_tv:
			if (question3 != null && question3.contains("生日")) {
				question_type = 3;
				popupWindowStartdate
						.showAtLocation(startDateview, Gravity.CENTER,
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
			}
			break;
		case R.id.setting_password_issue_three_et:
			if (question3 != null && question3.contains("生日")) {
				question_type = 3;
				popupWindowStartdate
						.showAtLocation(startDateview, Gravity.CENTER,
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
			}

			break;
		// Each question tap builds a fresh popup with that slot's adapter. The highlighted choice
		// survives between opens only through setSelectItem on the adapter.
		case R.id.setting_password_question_one_tv:
			question_type = 1;
			initPwSelect(1);
			pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.setting_password_question_two_tv:
			question_type = 2;
			initPwSelect(2);
			pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.setting_password_question_three_tv:
			question_type = 3;
			initPwSelect(3);
			pw_select.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.setting_password_issue_next_tv:
			// A null question means the fetch has not succeeded, so there is nothing to submit.
			// question1 is not checked here.
			if (question2 == null || question3 == null) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"获取问题失败");
				break;
			}
			// Each answer comes from whichever widget matches its question kind: the date text for
			// birthday questions, otherwise the edit field.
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
			// Checks run in order and only the first failure is shown. length() counts characters,
			// so "a" fails the two-character minimum and "ab" passes.
			if (issueOne.equals("")) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"请输入第一答案");
			} else if (issueOne.length() < 2) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"答案1不能低于2个汉字");
			} else if (issueTwo.equals("")) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"请输入第二答案");
			} else if (issueTwo.length() < 2) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"答案2不能低于2个汉字");
			} else if (issueThree.equals("")) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"请输入第三答案");
			} else if (issueThree.length() < 2) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"答案3不能低于2个汉字");
			} else if (issueTwo.equals(issueOne)
					&& issueThree.equals(issueTwo)
					&& issueThree.equals(issueOne)) {
				ToastUtil.showToast(MySettingPassWordIssueActivity.this,
						"不能设置一样的密保答案");
			} else {

				// The network submit runs off the UI thread, and its result comes back through the
				// handler.
				new Thread(setQuestionRunnable).start();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Inflates a new list view and popup on every call. type chooses which slot's adapter the list
	 * shows.
	 */
	private void initPwSelect(int type) {
		v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select,
				null, false);

		pw_select = new PopupWindow(v_select, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pw_select.setFocusable(true);
		pw_select.setOutsideTouchable(false);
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

		select_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.v("question_type", question_type + "");

				// question_type was set by onClick before this popup was built, so it names the
				// slot whose list position was tapped.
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
					// A switch to a birthday question clears any earlier date answer and restores
					// the hint and hint colour. A switch to a typed question leaves the text
					// already in two_et in place.
					if (question2.contains("生日")) {
						two_tvs.setVisibility(View.VISIBLE);
						two_et.setVisibility(View.GONE);

						// 请输入第二密保答案 ,提示语
						issueTwo = "";
						two_tvs.setText("");
						two_tvs.setHint("请输入第二答案");
						two_tvs.setTextColor(getResources().getColor(
								R.color.common_b));
					} else {
						two_tvs.setVisibility(View.GONE);
						two_et.setVisibility(View.VISIBLE);
						two_tvs.setHint("请输入第二答案");
						two_tvs.setTextColor(getResources().getColor(
								R.color.common_b));
					}
					break;
				case 3:
					q3Adapter.setSelectItem(position);
					question3 = q3_list.get(position).getSname();
					three_tv.setText(question3);
					// Same switch as slot two, applied to the third slot's date text and edit
					// field.
					if (question3.contains("生日")) {
						three_tvs.setVisibility(View.VISIBLE);
						three_et.setVisibility(View.GONE);
						issueThree = "";
						three_tvs.setText("");
						three_tvs.setHint("请输入第三答案");
						three_tvs.setTextColor(getResources().getColor(
								R.color.common_b));
					} else {
						three_tvs.setVisibility(View.GONE);
						three_et.setVisibility(View.VISIBLE);
						three_tvs.setHint("请输入第三答案");
						three_tvs.setTextColor(getResources().getColor(
								R.color.common_b));
					}
					break;
				default:
					break;
				}

				// The popup closes after any tap, even when question_type matches no slot.
				pw_select.dismiss();
			}
		});

	}

	// 获取问题
	Runnable getQuestionRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on a worker thread. A null or empty result posts the failure message, and
			// anything else posts success, which the handler then sorts.
			list = myData.getQuestion();
			if (list == null || list.isEmpty()) {

				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			} else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			}
		}
	};

	Runnable setQuestionRunnable = new Runnable() {

		@Override
		public void run() {
			// Sends the three questions and answers. The exact string "Y" counts as success, and
			// any other string is kept in q_msg for the failure toast.
			q_msg = myData.bindQuestion(question1, question2, question3,
					issueOne, issueTwo, issueThree);
			if (q_msg.equals("Y")) {
				handler.sendEmptyMessage(MY_QUESTION_SUCCESS);
			} else {
				handler.sendEmptyMessage(MY_QUESTION_FAILD);
			}
		}
	};
}
