/*
 * Offers two ways to recover a forgotten login password: through the bound phone or through
 * security questions. Each entry first checks the cached GlobalParams.personInfo. If the phone is
 * empty or no security question exists, a full-screen confirm popup is shown instead, whose
 * confirm button opens the screen for binding a phone or setting questions. Both popups are built
 * in onCreate from the same layout, so they must exist before any click arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyForgetLoginPassWordActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titlevlew;
    private LinearLayout note_ll,issue_ll;


    /**
     * Each popup owns its own inflated copy of the shared confirm layout, so their texts and
     * listeners stay separate.
     */
    private PopupWindow pw_notsetting,pw_not_bound;
    private View v_notsetting,v_not_bound;
    private TextView not_bound_cancel,not_bound_binding,not_bound_content;
    private TextView notsetting_cancel,notsetting_setting,notsetting_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forget_login_password);
        initView();
        // The popups are built eagerly because onClick shows them directly without any null check.
        initPwNotbound();
        initPwNotSetting();
    }

    private void initView(){
        titlevlew=(TitleView)findViewById(R.id.forget_login_password_titlevlew);
        titlevlew.setTitleText("我忘记登录密码了");
        note_ll=(LinearLayout)findViewById(R.id.forget_login_password_note_ll);
        issue_ll=(LinearLayout)findViewById(R.id.forget_login_password_issue_ll);
        note_ll.setOnClickListener(this);
        issue_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.forget_login_password_note_ll){
            // Requires personInfo and its phone to be non-null. An empty phone string means no
            // phone is bound, so the bind prompt appears instead of the reset screen.
            if(GlobalParams.personInfo.getSphone().equals("")){
                pw_not_bound.showAtLocation(v,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                startActivity(new Intent(this,MyForgetUpdateLoginPassWordActivity.class));
            }
        }else if(v.getId() == R.id.forget_login_password_issue_ll){
            // A question value of length zero is treated as unset.
            if(GlobalParams.personInfo.getNsecret_question1().length()<1){
                pw_notsetting.showAtLocation(v,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                startActivity(new Intent(this,MyForgetLoginPassWordIssueActivity.class));
            }
        }
    }

    private void initPwNotbound(){
        v_not_bound=getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        // FILL_PARENT in both dimensions makes the popup cover the screen, so its layout acts as a
        // modal overlay.
        pw_not_bound=new PopupWindow(v_not_bound,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable lets the popup take key events such as back, ahead of the activity.
        pw_not_bound.setFocusable(true);
        pw_not_bound.setOutsideTouchable(false);
        pw_not_bound.setBackgroundDrawable(new BitmapDrawable());
        not_bound_content=(TextView)v_not_bound.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        not_bound_content.setText("还未绑定手机号,无法使用此功能!");
        not_bound_cancel=(TextView)v_not_bound.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        not_bound_binding=(TextView)v_not_bound.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        not_bound_binding.setText("立即绑定");
        // Only this popup recolours its confirm button; the security-question popup keeps the
        // layout's default colour.
        not_bound_binding.setTextColor(getResources().getColor(R.color.common_tone));
        // Both popups reuse the same view ids, so each one needs its own listener to know which
        // popup to dismiss.
        not_bound_cancel.setOnClickListener(Onclick);
        not_bound_binding.setOnClickListener(Onclick);
    }

    OnClickListener Onclick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.pw_cancel_and_confirm_cancel_tv){
                pw_not_bound.dismiss();
            }else if(v.getId() == R.id.pw_cancel_and_confirm_confirm_tv){
                Intent intent=new Intent(MyForgetLoginPassWordActivity.this,MyBingdingPhoneActivity.class);
                startActivity(intent);
                // The popup is dismissed after starting the binding screen, so it is already gone
                // when the user returns.
                pw_not_bound.dismiss();
            }
        }
    };
    private void initPwNotSetting(){
        v_notsetting=getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        pw_notsetting=new PopupWindow(v_notsetting,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        pw_notsetting.setFocusable(true);
        pw_notsetting.setOutsideTouchable(false);
        pw_notsetting.setBackgroundDrawable(new BitmapDrawable());
        notsetting_content=(TextView)v_notsetting.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        notsetting_content.setText("还未设置密保问题,无法使用此功能");
        notsetting_cancel=(TextView)v_notsetting.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        notsetting_setting=(TextView)v_notsetting.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        notsetting_setting.setText("立即设置");
        notsetting_cancel.setOnClickListener(settingClick);
        notsetting_setting.setOnClickListener(settingClick);
    }

    OnClickListener settingClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.pw_cancel_and_confirm_cancel_tv){
                pw_notsetting.dismiss();
            }else if(v.getId() == R.id.pw_cancel_and_confirm_confirm_tv){
                // Leads to setting up security questions. When the user returns, the entry
                // re-checks personInfo, which may still show no question until the cached data is
                // refreshed.
                startActivity(new Intent(MyForgetLoginPassWordActivity.this,MySettingPassWordIssueActivity.class));
                pw_notsetting.dismiss();
            }
        }
    };


}
