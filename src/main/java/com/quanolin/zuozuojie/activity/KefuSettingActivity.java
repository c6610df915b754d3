/*
 * Shows a blocking on/off switch whose state is stored through SPUtils under "quninfonumber" as
 * "on" or "off", and copies that state to GlobalParams.qunpinbi as "Y" or "N". onCreate reads the
 * stored value to set the icon, btSwitch and the global flag; each tap flips all four together.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.SPUtils;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;

public class KefuSettingActivity extends AppCompatActivity {

    private LinearLayout qun_details_pinbi_ll;
    private ImageView qun_details_pinbi_iv;//屏蔽消息
    private String btSwitchState = "";//开关状态
    /**
     * Mirrors the icon and stored value, so a tap knows which way to flip.
     */
    private boolean btSwitch = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu_setting);
        qun_details_pinbi_ll = findViewById(R.id.qun_details_pinbi_ll);
        qun_details_pinbi_iv = findViewById(R.id.qun_details_pinbi_iv);
        // The default "off" means the switch starts off when nothing is stored yet.
        btSwitchState = (String) SPUtils.get(KefuSettingActivity.this, "quninfonumber", "off");
        Log.i("btSwitchState",""+btSwitchState);
        if(btSwitchState.equals("on")){//打开
            qun_details_pinbi_iv.setImageResource(R.drawable.on);
            btSwitch = true;
            // This GlobalParams comes from the Tencent UIKit face component package, not from the
            // app's own GlobalParams.
            GlobalParams.qunpinbi = "Y";
        }else{//关闭
            qun_details_pinbi_iv.setImageResource(R.drawable.off);
            btSwitch = false;
            GlobalParams.qunpinbi = "N";
        }

        qun_details_pinbi_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap writes the new value first, then updates the icon and the global flag
                // to match.
                if(!btSwitch){//屏蔽
                    SPUtils.put(KefuSettingActivity.this, "quninfonumber", "on");
                    qun_details_pinbi_iv.setImageResource(R.drawable.on);
                    btSwitch = true;
                    GlobalParams.qunpinbi = "Y";
                }else{//打开
                    SPUtils.put(KefuSettingActivity.this, "quninfonumber", "off");
                    qun_details_pinbi_iv.setImageResource(R.drawable.off);
                    btSwitch = false;
                    GlobalParams.qunpinbi = "N";
                }
            }
        });
    }

}
