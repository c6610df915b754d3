/*
 * Shows the activity_main_s_s_s layout and nothing else; it keeps no state and handles no input.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;

public class MainActivitySSS extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_s_s_s);
    }
}
