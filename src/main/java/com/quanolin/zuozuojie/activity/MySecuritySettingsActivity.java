/*
 * Security settings menu whose three rows, each using this activity as its click listener, open
 * the account security, shipping address and third-party binding screens. Each tap starts the
 * target activity without extras, and this screen stays on the back stack, so pressing back from a
 * target returns here.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MySecuritySettingsActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;    // 标题view
    private LinearLayout security_ll;   // 账户安全
    private LinearLayout address_ll;    // 收货地址
    private LinearLayout binding_ll; // 三方绑定
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_security_settings);
        initView();
    }

    /**
     * Each row has to be found and given this listener here, or its case in onClick never runs.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.security_settings_titleview);
        titleview.setTitleText("安全设置");
        security_ll = (LinearLayout) findViewById(R.id.security_settings_account_security_ll);
        address_ll = (LinearLayout) findViewById(R.id.security_settings_address_ll);
        binding_ll = (LinearLayout) findViewById(R.id.security_settings_binding_ll);
        security_ll.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        binding_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch is keyed on view id, and ids other than the three rows fall through with no
        // action.
        switch (v.getId()) {
            case R.id.security_settings_account_security_ll:    // 账号安全
                Intent intent1 = new Intent(this, MyAccountSecurityActivity.class);
                startActivity(intent1);
                break;
            case R.id.security_settings_address_ll:     // 收货地址
                Intent intent2 = new Intent(this, MySelectAddressActivity.class);
                startActivity(intent2);
                break;
            case R.id.security_settings_binding_ll:     // 第三方绑定
                Intent intent3 = new Intent(this, MyThreeBingdingActivity.class);
                startActivity(intent3);
                break;
        }
    }
}
