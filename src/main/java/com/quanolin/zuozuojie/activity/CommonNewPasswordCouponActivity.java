/*
 * Shows a Taobao password ("淘口令") passed in the "kl" intent extra and copies it to the clipboard
 * when the button is tapped. onCreate reads the extra before initView, because both initView and
 * its click listener test kl.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class CommonNewPasswordCouponActivity extends CommonActivity {

    private TitleView titleview;
    private TextView copy_tv;
    private TextView click_tv;
    /**
     * Password text from the intent; empty means there is nothing to show or copy.
     */
    private String kl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_new_password_coupon);
        kl = getIntent().getStringExtra("kl");
        initView();
    }

    private void initView() {
        titleview = findViewById(R.id.common_new_password_coupon_titleview);
        titleview.setTitleText("淘口令");
        copy_tv = findViewById(R.id.common_new_password_coupon_copy_tv);
        click_tv = findViewById(R.id.common_new_password_coupon_click_tv);
        // With an empty password, the copy view keeps whatever text the layout gives it.
        if (!kl.equals("")){
            copy_tv.setText(kl);
        }

        click_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap copies only a non-empty password; otherwise it just shows the failure
                // toast.
                if (!kl.equals("")){
                    ClipboardUtil.copy(kl, CommonNewPasswordCouponActivity.this);
                    ToastUtil.showToast(CommonNewPasswordCouponActivity.this, "复制淘口令成功");
                }else {
                    ToastUtil.showToast(CommonNewPasswordCouponActivity.this, "复制淘口令失败");
                }
            }
        });

    }
}
