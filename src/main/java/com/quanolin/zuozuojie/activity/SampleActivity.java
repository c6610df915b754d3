/*
 * Shows one of two example images, chosen by the "type" intent extra, under a title bar whose back
 * button finishes the activity.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;

public class SampleActivity extends CommonActivity {

    private ImageView iv;
    private String type = "";
    private LinearLayout ll_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        ll_goback = (LinearLayout) findViewById(R.id.title_left_ll);
        iv = (ImageView) findViewById(R.id.title_title_iv);
        ll_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SampleActivity.this.finish();
            }
        });
        // "收货评价" and "物流信息" pick an image; any other value keeps the layout's image, and a null
        // extra makes the String switch throw NullPointerException.
        switch (type) {
            case "收货评价":
                iv.setImageResource(R.drawable.shilitus);
                break;
            case "物流信息":
                iv.setImageResource(R.drawable.logistics_shilitu);
                break;
        }
    }

}
