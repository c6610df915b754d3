/*
 * Shows the device client id held in GlobalParams.Clientid and copies it to the clipboard with a
 * toast when the text is tapped; a null or empty id shows an empty notice and tapping then does
 * nothing.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 我的-检查Cid
 */
public class MyCheckCidActivity extends CommonActivity {

    private TitleView titleview;//标题栏
    private TextView cid_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check_cid);
        initView();
    }

    private void initView() {
        titleview=(TitleView)findViewById(R.id.check_cid_titleview);
        titleview.setTitleText("检查设备Cid");
        cid_tv=(TextView)findViewById(R.id.check_cid_tv);
        // The label is set once here, but the tap handler reads the id again, so a later change is
        // copied while the label keeps the old text.
        if (GlobalParams.Clientid!=null&&!GlobalParams.Clientid.equals("")){
            cid_tv.setText("当前设备Cid为:"+GlobalParams.Clientid);
        }else {
            cid_tv.setText("当前设备Cid为空");
        }
        cid_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalParams.Clientid!=null&&!GlobalParams.Clientid.equals("")){
                    ClipboardUtil.copy(GlobalParams.Clientid,MyCheckCidActivity.this);
                    ToastUtil.showToast(MyCheckCidActivity.this,"复制Cid成功");
                }
            }
        });
    }

}
