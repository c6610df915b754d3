/*
 * Shows the activity_first layout and does nothing else.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;

public class First extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
    }
}
