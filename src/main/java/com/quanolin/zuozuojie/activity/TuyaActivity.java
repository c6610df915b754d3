/*
 * Shows the activity_tuya layout and nothing more; it also defines the request code 101 as a
 * public constant.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;

public class TuyaActivity extends AppCompatActivity{
    public static final int REQ_CODE_DOODLE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya);
    }



}
