/*
 * Follows the same flow with a different layout and title: the password from the "kl" intent extra
 * is shown in a text view and copied to the clipboard on tap. A toast reports success, or failure
 * when the password is empty. kl must be set in onCreate before initView, since the display check
 * and the listener both read it.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class CommonNewpassword extends CommonActivity {

    private TitleView titleview;
    private TextView copy_tv;
    private TextView click_tv;
    private String kl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_newpassword);
        kl = getIntent().getStringExtra("kl");
        initView();
    }

    private void initView() {
        titleview = findViewById(R.id.common_new_password_titleview);
        titleview.setTitleText("淘口令优惠券");
        copy_tv = findViewById(R.id.common_new_password_copy_tv);
        click_tv = findViewById(R.id.common_new_password_click_tv);

        // An empty password leaves the layout's own text in place.
        if (!kl.equals("")){
            copy_tv.setText(kl);
        }

        click_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rereads kl, so the toast reflects the value loaded in onCreate.
                if (!kl.equals("")){
                    ClipboardUtil.copy(kl, CommonNewpassword.this);
                    ToastUtil.showToast(CommonNewpassword.this, "复制淘口令成功");
                }else {
                    ToastUtil.showToast(CommonNewpassword.this, "复制淘口令失败");
                }
            }
        });

    }
}
