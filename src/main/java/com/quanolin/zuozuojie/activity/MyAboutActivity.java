/*
 * Shows the 关于我们 detail screen. Its rows either open MyUsergreementActivity with a type extra or
 * show a full-screen popup that holds the WeChat official-account QR code. onCreate builds the
 * views first and then the popup, which a later click on about_gz_ll relies on. The popup's close
 * icon dismisses it, and onDestroy also dismisses it if it is still showing.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

 /**
  * 关于我们详情
  */
public class MyAboutActivity extends CommonActivity implements View.OnClickListener {
     /**top**/
     private TitleView titleview;
     private TextView about_tv;
     /**内容**/
     private LinearLayout gz_ll,user_ll,introduce_ll,rule_ll;
     /**公司信息**/
     private TextView company_tv,web_tv;
     /**关注我们**/
     private ImageView code_iv,close_iv;
     private View v_gzh;
     /**
      * Created once in initPwGzh and reused every time it is shown.
      */
     private PopupWindow pw_gzh;

     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about);
        initView();
        initPwGzh();
    }
    private void initView() {
        titleview = (TitleView) findViewById(R.id.about_titleview);
        titleview.setTitleText("关于我们");
        about_tv = (TextView) findViewById(R.id.about_tv);
        gz_ll = (LinearLayout) findViewById(R.id.about_gz_ll);
        user_ll = (LinearLayout) findViewById(R.id.about_user_ll);
        company_tv = (TextView) findViewById(R.id.about_company_tv);
        web_tv = (TextView) findViewById(R.id.about_web_tv);
        introduce_ll = (LinearLayout) findViewById(R.id.about_introduce_ll);
        rule_ll = (LinearLayout) findViewById(R.id.about_rule_ll);
        gz_ll.setOnClickListener(this);
        user_ll.setOnClickListener(this);
        introduce_ll.setOnClickListener(this);
        rule_ll.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.about_gz_ll:
                // The popup is MATCH_PARENT in both directions, so showing it centred at this
                // anchor covers the window.
                pw_gzh.showAtLocation(v, Gravity.CENTER,-1,-1);
                break;
            // Each of these rows opens the same screen; only the type extra differs (1, 6 or 3).
            case R.id.about_introduce_ll:
                intent = new Intent(MyAboutActivity.this,MyUsergreementActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.about_rule_ll:
                intent = new Intent(MyAboutActivity.this,MyUsergreementActivity.class);
                intent.putExtra("type","6");
                startActivity(intent);
                break;
            case R.id.about_user_ll:
                intent = new Intent(MyAboutActivity.this,MyUsergreementActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
        }
    }

    /**关闭微信公众号二维码**/
    View.OnClickListener gzhOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw_gzh.dismiss();
        }
    };
    /**初始化微信公众号**/
    private void initPwGzh(){
        v_gzh = getLayoutInflater().inflate(R.layout.pw_home_weixin_code,null,false);
        pw_gzh = new PopupWindow(v_gzh,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable while it is showing, and outside touches are not set to dismiss it. close_iv
        // dismisses it through gzhOnclick.
        pw_gzh.setFocusable(true);
        pw_gzh.setOutsideTouchable(false);
        pw_gzh.setBackgroundDrawable(new BitmapDrawable());
        code_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_iv);
        close_iv = (ImageView) v_gzh.findViewById(R.id.pw_home_weixin_code_close_iv);
        close_iv.setOnClickListener(gzhOnclick);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing before the activity goes away, which avoids a
        // leaked-window error. The null check covers an activity destroyed before initPwGzh ran.
        if (pw_gzh != null && pw_gzh.isShowing()) {
            pw_gzh.dismiss();
        }
        super.onDestroy();
    }
}
