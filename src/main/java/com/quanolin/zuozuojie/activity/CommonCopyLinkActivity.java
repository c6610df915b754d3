/*
 * Shows a link passed in the "lj" extra and copies it to the clipboard when the button is tapped,
 * with the title and instructions chosen by the "state" extra.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class CommonCopyLinkActivity extends CommonActivity {

    private TitleView titleview;
    private TextView copy_tv, click_tv;
    private TextView link_tv;

    /**
     * Both start empty and are replaced by the intent extras in onCreate; an empty link is treated
     * as missing.
     */
    private String lj = "";  //复制链接
    private String state = "";//链接种类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_copy_link);
        lj = getIntent().getStringExtra("lj");
        state = getIntent().getStringExtra("state");
        Log.i("lj", lj);
        Log.i("state", state);
        // Views must be bound before showInfo sets the title and instruction text on them.
        initView();
        showInfo();
    }

    private void initView() {
        titleview = findViewById(R.id.common_copy_link_titleview);
        copy_tv = findViewById(R.id.common_copy_link_copy_tv);
        click_tv = findViewById(R.id.common_copy_link_click_tv);
        link_tv = findViewById(R.id.common_copy_link_tv);
        // The shown text is filled only for a non-empty link, so an empty one leaves the layout's
        // default text.
        if (!lj.equals("")) {
            copy_tv.setText(lj);
        }

        click_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the current link and confirms with a toast; an empty link copies nothing
                // and shows a failure toast.
                if (!lj.equals("")) {
                    ClipboardUtil.copy(lj, CommonCopyLinkActivity.this);
                    ToastUtil.showToast(CommonCopyLinkActivity.this, "复制链接成功");
                } else {
                    ToastUtil.showToast(CommonCopyLinkActivity.this, "复制链接失败");
                }
            }
        });
    }

    private void showInfo() {
        // Four state keys each set a title and instruction; any other value leaves both as the
        // layout defines them.
        switch (state) {
            case "jindong1"://京东
                titleview.setTitleText("京东链接");
                link_tv.setText("请点击“复制链接”按钮，复制成功后，打开手机浏览器即可购买商品。");
                break;
            case "jindong2"://京东优惠券
                titleview.setTitleText("京东优惠券链接");
                link_tv.setText("请点击“复制链接”按钮，复制成功后，打开手机浏览器即可领取优惠券。");
                break;
            case "pinduoduo1"://拼多多
                titleview.setTitleText("拼多多链接");
                link_tv.setText("请点击“复制链接”按钮，复制成功后，打开手机浏览器即可购买商品。");
                break;
            case "pinduoduo2"://拼多多优惠券
                titleview.setTitleText("拼多多优惠券链接");
                link_tv.setText("请点击“复制链接”按钮，复制成功后，打开手机浏览器即可领取优惠券。");
                break;
        }
    }
}
