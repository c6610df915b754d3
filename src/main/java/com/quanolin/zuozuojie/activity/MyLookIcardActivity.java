/*
 * Shows the activity_my_look_icard layout, whose icard_left_ll back control finishes the activity
 * when tapped.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;

public class MyLookIcardActivity extends CommonActivity {
    private LinearLayout left_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_look_icard);
        left_ll= (LinearLayout) findViewById(R.id.icard_left_ll);
        left_ll.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                finish();
            }
        });
    }
}
