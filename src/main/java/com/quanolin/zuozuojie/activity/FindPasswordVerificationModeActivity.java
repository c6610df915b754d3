/*
 * Lets the user choose how to verify identity when recovering a password, by security questions or
 * by phone number, and then opens the matching screen. The caller's "msg" extra sets the choice:
 * "0" offers both modes through a full-screen list popup, while "1" and "2" fix the mode to phone
 * or to questions. Clicking a popup item writes the chosen label into mode_tv, and the next button
 * reads that label back to pick the target activity, so the displayed text is the state the two
 * share. Two more notice popups are prepared, each with a button that only dismisses it.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwModeSelectLvAdapter;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordVerificationModeActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    private LinearLayout mode_ll;
    private TextView next_tv, mode_tv;
    //PopupWindow选择
    private PopupWindow pw_select;
    private ListView select_lv;
    private PwModeSelectLvAdapter selectAdapter = null;
    private View v_select;
    private String selectType = "";
    /**
     * Labels shown in the selection popup; filled only when msg is "0", otherwise it stays empty.
     */
    private List<String> mode = new ArrayList<>();
    //密保问题
    private PopupWindow pw_notissue;
    private View v_notissue;
    private TextView notissue_content, notissue_iknow;
    //未绑定手机
    private PopupWindow pw_notphone;
    private View v_notphone;
    private TextView notphone_content, notphone_iknow;
    private String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_verification_mode);
        // Read before initView, which branches on this value.
        msg = getIntent().getStringExtra("msg");
        initView();
        // initView must run first, because it fills mode and the adapter built here is handed that
        // same list.
        initPwSelect();
        initPwNotissue();
        initPwNotPhone();
    }

    private void initView(){
        titleview = (TitleView) findViewById(R.id.find_password_verification_mode_titleview);
        titleview.setTitleText("找回密码");
        mode_ll = (LinearLayout) findViewById(R.id.find_password_verification_mode_ll);
        mode_tv = (TextView) findViewById(R.id.find_password_verification_mode_tv);
        next_tv = (TextView) findViewById(R.id.find_password_verification_next_tv);
        next_tv.setOnClickListener(this);

        // With "0" both modes are listed and the row becomes clickable; with "1" or "2" the row
        // gets no listener, so the shown mode cannot change. Any other value leaves the list empty
        // and the text as the layout sets it.
        if (msg.equals("0")) {
            mode.add("密保问题");
            mode.add("手机号码");
            mode_ll.setOnClickListener(FindPasswordVerificationModeActivity.this);
        } else if (msg.equals("1")) {
            mode_tv.setText("手机号码");
        } else if (msg.equals("2")) {
            mode_tv.setText("密保问题");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_password_verification_mode_ll:
                pw_select.showAtLocation(v, Gravity.CENTER,-2,-2);
                break;
            case R.id.find_password_verification_next_tv:
                // The label text is the selection; a value that matches neither label, such as the
                // layout's initial text, starts no activity.
                selectType = mode_tv.getText().toString().trim();
                if (selectType.equals("密保问题")) {
                    Intent intent = new Intent(FindPasswordVerificationModeActivity.this, FindPasswordQuestionActivity.class);
                    startActivity(intent);
                } else if (selectType.equals("手机号码")) {
                    Intent intent = new Intent(FindPasswordVerificationModeActivity.this, FindPasswordPhoneActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initPwSelect(){
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select,null,false);
        // Full-size, focusable popup, so its list gets touches and keys; touches outside it do not
        // close it.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        selectAdapter = new PwModeSelectLvAdapter(FindPasswordVerificationModeActivity.this, mode);
        select_lv.setAdapter(selectAdapter);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen row in the adapter before the popup closes.
                selectAdapter.setSelectItem(position);

                // Positions follow the order set in initView: 0 is security questions and 1 is
                // phone number.
                switch (position) {
                    case 0:
                        selectType = "密保问题";
                        break;
                    case 1:
                        selectType = "手机号码";
                        break;
                }

                pw_select.dismiss();

                // Skips the update while selectType is still the empty initial value; an update
                // also switches the text to the regular text color.
                if (!selectType.equals("")) {
                    mode_tv.setText(selectType);
                    mode_tv.setTextColor(getResources().getColor(R.color.common_three));
                }
            }
        });
    }

    private void initPwNotissue(){
        // Each notice popup inflates its own copy of the shared pw_iknow layout, so the two can
        // carry different messages.
        v_notissue = getLayoutInflater().inflate(R.layout.pw_iknow,null,false);
        pw_notissue = new PopupWindow(v_notissue, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_notissue.setFocusable(true);
        pw_notissue.setOutsideTouchable(false);
        pw_notissue.setBackgroundDrawable(new BitmapDrawable());
        notissue_content = (TextView) v_notissue.findViewById(R.id.pw_iknow_content_tv);
        // Message: security questions have not been set, so this function cannot be used.
        notissue_content.setText("您还未设置密保问题，无法使用此功能！");
        notissue_iknow = (TextView) v_notissue.findViewById(R.id.pw_iknow_tv);
        notissue_iknow.setOnClickListener(notissueOnclick);
    }

    /**
     * Closes only the security-question notice.
     */
    View.OnClickListener notissueOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_notissue.dismiss();
        }
    };

    private void initPwNotPhone(){
        v_notphone = getLayoutInflater().inflate(R.layout.pw_iknow,null,false);
        pw_notphone = new PopupWindow(v_notphone, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_notphone.setFocusable(true);
        pw_notphone.setOutsideTouchable(false);
        pw_notphone.setBackgroundDrawable(new BitmapDrawable());
        notphone_content = (TextView) v_notphone.findViewById(R.id.pw_iknow_content_tv);
        // Message: no phone number is bound, so this function cannot be used.
        notphone_content.setText("您还未绑定手机号码，无法使用此功能！");
        notphone_iknow = (TextView) v_notphone.findViewById(R.id.pw_iknow_tv);
        notphone_iknow.setOnClickListener(notphoneOnclick);
    }

    /**
     * Closes only the phone notice.
     */
    View.OnClickListener notphoneOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_notphone.dismiss();
        }
    };

}
