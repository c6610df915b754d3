/*
 * Shows the add-collected-emoji screen: on creation it only inflates its layout and sets up no
 * listeners or data.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.R;

public class AddCollectBiaoqingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_collect_biaoqing);

    }


}
