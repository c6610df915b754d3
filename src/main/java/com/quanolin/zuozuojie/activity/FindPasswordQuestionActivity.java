/*
 * Second step of password recovery: it shows the three security questions held in
 * GlobalParams.FIND_PWD_QUESTION, collects the answers and sends them off the main thread for
 * checking. A question whose text contains 生日 (birthday) is answered through a date-picker popup
 * instead of a text field, and the popup writes the picked date into two or three, chosen by
 * question_type. Tapping next validates the answers and starts setQuestionRunnable on a new
 * thread. That runnable stores the reply in q_msg and posts to handler, which on success opens
 * FindPasswordSetpasswordActivity with q_msg as the uuid extra, or otherwise shows q_msg as a
 * toast.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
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
 * 找回密码
 */
@SuppressLint("HandlerLeak") public class FindPasswordQuestionActivity extends CommonActivity implements
		OnClickListener {
	private TitleView title_view;
	private TextView find_password_question_onequestion_tv,
			find_password_question_twoquestion_tv,
			find_password_question_threequestion_tv;
	private ClearEditText find_password_question_oneanswer_et,
			find_password_question_twoanswer_et,
			find_password_question_threeanswer_et;
	private LinearLayout find_password_question_next_ll;

	private View v_error;
	private TextView error_content,error_iknow;
	private PopupWindow pw_error;

	private TextView two_tvs,three_tvs;
	private View startDateview;//选择器view
	private PopupWindow popupWindowStartdate;
	private LinearLayout s_date_cancel,s_date_confirm;
	/**
	 * Which answer the date picker fills: 2 for the second question, 3 for the third. initView
	 * sets it from the question texts, and each tap on a date label overrides it before the popup
	 * opens.
	 */
	private int question_type;
	private DatePicker start_date_dp;

	/**
	 * Today's date from DateUtil.nowS(), refreshed on every confirm and compared with the picked
	 * date.
	 */
	private String current_Data="";
	/**
	 * Trimmed answers sent for checking; two and three also receive dates picked in the popup.
	 */
	private String one,two,three;


	private MyData myData;

	/**
	 * Written by the worker thread before it posts a message and read by handler: the uuid on
	 * success, otherwise the server message, or 网络异常 when no result came back.
	 */
	private String q_msg;
	/**
	 * Created when the activity is built on the main thread, so the worker's results reach the UI
	 * only through these messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:

					Intent intent = new Intent(FindPasswordQuestionActivity.this, FindPasswordSetpasswordActivity.class);
					// On success the server message is the token the set-password screen needs.
					intent.putExtra("uuid", q_msg);
					startActivity(intent);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:

					ToastUtil.showToast(FindPasswordQuestionActivity.this, q_msg);
					break;
				}
			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}
	};

	/**
	 * Blocking call, so onClick starts it on its own Thread; the three question texts are sent in
	 * the same order as the answers one, two, three.
	 */
	Runnable setQuestionRunnable = new Runnable() {
		@Override
		public void run() {
			CommonJsonResult result =myData.vreificationQuestionNologin(GlobalParams.FIND_PWD_USERNAME, GlobalParams.FIND_PWD_QUESTION[0],
					GlobalParams.FIND_PWD_QUESTION[1],GlobalParams.FIND_PWD_QUESTION[2],one,two,three);
			// Only an exact "Y" in success counts; any other value, or a null result, takes the
			// failure branch.
			if(result!=null && result.getSuccess().equals("Y")){
				q_msg=result.getMsg();                    //uuid
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			}else {
				if(result!=null){
					q_msg=result.getMsg();
				}else{
					q_msg="网络异常";
				}
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_question);
		myData=new MyData();
		initView();
		initPwError();
		initStartPwDate();
	}


	@SuppressWarnings("deprecation")
	private void initView() {
		title_view=(TitleView)findViewById(R.id.find_password_question_title_view);
		title_view.setTitleText("找回密码");

		find_password_question_onequestion_tv=(TextView)findViewById(R.id.find_password_question_onequestion_tv);
		find_password_question_twoquestion_tv=(TextView)findViewById(R.id.find_password_question_twoquestion_tv);
		find_password_question_threequestion_tv=(TextView)findViewById(R.id.find_password_question_threequestion_tv);

		find_password_question_oneanswer_et=(ClearEditText)findViewById(R.id.find_password_question_oneanswer_et);
		find_password_question_twoanswer_et=(ClearEditText)findViewById(R.id.find_password_question_twoanswer_et);
		find_password_question_threeanswer_et=(ClearEditText)findViewById(R.id.find_password_question_threeanswer_et);

		find_password_question_next_ll=(LinearLayout)findViewById(R.id.find_password_question_next_ll);
		two_tvs=(TextView)findViewById(R.id.setting_password_issue_two_tvs);
		three_tvs=(TextView)findViewById(R.id.setting_password_issue_three_tv);

		find_password_question_next_ll.setOnClickListener(this);
		two_tvs.setOnClickListener(this);
		three_tvs.setOnClickListener(this);


		//展示问题
		find_password_question_onequestion_tv.setText(GlobalParams.FIND_PWD_QUESTION[0]);
		find_password_question_twoquestion_tv.setText(GlobalParams.FIND_PWD_QUESTION[1]);
		find_password_question_threequestion_tv.setText(GlobalParams.FIND_PWD_QUESTION[2]);

		// A birthday question swaps the free-text field for a tappable date label, and on submit
		// the label text is read instead of the field.
		if(GlobalParams.FIND_PWD_QUESTION[1].contains("生日")){
			question_type=2;
			two_tvs.setVisibility(View.VISIBLE);
			find_password_question_twoanswer_et.setVisibility(View.GONE);
		}else {
			two_tvs.setVisibility(View.GONE);
			find_password_question_twoanswer_et.setVisibility(View.VISIBLE);
		}

		// Checked after the second question, so when both are birthday questions question_type
		// ends at 3 until a label is tapped.
		if (GlobalParams.FIND_PWD_QUESTION[2].contains("生日")){
			question_type=3;
			three_tvs.setVisibility(View.VISIBLE);
			find_password_question_threeanswer_et.setVisibility(View.GONE);
		}else {
			three_tvs.setVisibility(View.GONE);
			find_password_question_threeanswer_et.setVisibility(View.VISIBLE);
		}


	}

	private void initStartPwDate() {
		startDateview = getLayoutInflater().inflate(R.layout.pw_common_date,null, false);

		// Full-screen, focusable popup, built once in onCreate and reused for both date questions.
		popupWindowStartdate = new PopupWindow(startDateview, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindowStartdate.setFocusable(true);
		popupWindowStartdate.setOutsideTouchable(false);
		popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
		start_date_dp =(DatePicker)startDateview.findViewById(R.id.pw_common_date_dp);
		DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
		s_date_cancel=(LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
		s_date_confirm=(LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);


		//点击取消
		s_date_cancel.setOnClickListener(new OnClickListener() {//开始时间取消

			@Override
			public void onClick(View v) {
				popupWindowStartdate.dismiss();
			}
		});
		//点击确定
		s_date_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// DatePicker months are 0-based, so one is added and single digits are padded:
				// picking March gives getMonth() 2, so month is "03".
				int current_month_int = (start_date_dp.getMonth()+1);
				String month;
				if(current_month_int<=9){
					month="0"+(start_date_dp.getMonth()+1);
				}else {
					month=String.valueOf(start_date_dp.getMonth()+1);
				}

				// The day is padded the same way, so the 5th becomes "05" and the answer reads
				// like 1990-03-05.
				int current_day_int = start_date_dp.getDayOfMonth();
				String day;
				if(current_day_int<=9){
					 day="0"+start_date_dp.getDayOfMonth();

				}else {
					day=String.valueOf(start_date_dp.getDayOfMonth());
				}

				Log.i("11111",month+"  "+day);

				current_Data = DateUtil.nowS();
				Log.i("获取计算机当前时间",current_Data);

				// Any question_type other than 2 fills the third answer.
				if(question_type==2){

					two=start_date_dp.getYear()+"-"+month+"-"+day;
					long after_time = DateUtil.getDays(current_Data,two);
					Log.i("after_time",after_time+"");
					// A negative day difference is treated as a date after today. The popup stays
					// open for another pick, while two already holds the rejected date until the
					// next pick or submit.
					if(after_time<0){
						ToastUtil.showToast(FindPasswordQuestionActivity.this,"选择时间不能晚于当前时间");
					}else{
						two_tvs.setText(two);
						two_tvs.setTextColor(getResources().getColor(R.color.common_three));
						popupWindowStartdate.dismiss();
					}

				}else {

					three=start_date_dp.getYear()+"-"+month+"-"+day;

					long after_time = DateUtil.getDays(current_Data,three);
					Log.i("after_time",after_time+"");
					if(after_time<0){
						ToastUtil.showToast(FindPasswordQuestionActivity.this,"选择时间不能晚于当前时间");
					}else{
						three_tvs.setText(three);
						three_tvs.setTextColor(getResources().getColor(R.color.common_three));
						popupWindowStartdate.dismiss();
					}

				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// One listener serves both date labels, the next button and the button in the error popup.
		switch (view.getId()) {
		case R.id.setting_password_issue_two_tvs:
			question_type=2;
			popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT,	LayoutParams.WRAP_CONTENT);
			break;
		case R.id.setting_password_issue_three_tv:
			question_type=3;
			popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT,	LayoutParams.WRAP_CONTENT);
			break;

		case R.id.find_password_question_next_ll:
			// All three fields are read even when hidden; for birthday questions the label text
			// then replaces the field value.
			one=find_password_question_oneanswer_et.getText().toString().trim();
			two=find_password_question_twoanswer_et.getText().toString().trim();
			three=find_password_question_threeanswer_et.getText().toString().trim();

			if (GlobalParams.FIND_PWD_QUESTION[1].contains("生日")) {
				two = two_tvs.getText().toString().trim();
			}

			if (GlobalParams.FIND_PWD_QUESTION[2].contains("生日")) {
				three = three_tvs.getText().toString().trim();
			}


			// The checks run in order, so only the first empty answer is reported and nothing is
			// sent until all three are filled.
			if(one.equals("")){
				ToastUtil.showToast(FindPasswordQuestionActivity.this, "请输入第一答案");
			}else if(two.equals("")){
				ToastUtil.showToast(FindPasswordQuestionActivity.this, "请输入第二答案");
			}else if(three.equals("")){
				ToastUtil.showToast(FindPasswordQuestionActivity.this, "请输入第三答案");
			}else{
				// A new thread is started for each valid tap; its result comes back through
				// handler.
				new Thread(setQuestionRunnable).start();
			}

			break;
			case R.id.pw_iknow_tv:
				pw_error.dismiss();
				break;
		default:
			break;
		}
	}



	/**
	 * Builds a full-screen notice popup with a fixed message about too many failed attempts; its
	 * button routes to onClick, which dismisses it.
	 */
	private void initPwError() {
		v_error= getLayoutInflater().inflate(R.layout.pw_iknow,null, false);
		pw_error= new PopupWindow(v_error, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		pw_error.setFocusable(true);
		pw_error.setOutsideTouchable(false);
		pw_error.setBackgroundDrawable(new BitmapDrawable());
		error_content=(TextView)v_error.findViewById(R.id.pw_iknow_content_tv);
		error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
		error_iknow=(TextView)v_error.findViewById(R.id.pw_iknow_tv);
		error_iknow.setOnClickListener(this);

	}
}
