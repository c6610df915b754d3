/*
 * Shows a sample image for complaints, loaded from Urls.PICTURE_URL plus the path in the
 * "complaint_pic" extra. A back area in the title bar closes the screen.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;

public class ComplaintSampleActivity extends CommonActivity {

    private String complaint_pic;
    private ImageView complaint_sample_iv;
    LinearLayout ll_goback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_sample);
        complaint_pic = getIntent().getStringExtra("complaint_pic");
        // The dashes mark the end of the value, so an empty path is still visible in the log.
        Log.v("complaint_pic",complaint_pic+"-------------------");
        ll_goback =  findViewById(R.id.title_left_ll);

        // Back just finishes this activity; nothing is returned to the caller.
        ll_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        complaint_sample_iv = findViewById(R.id.complaint_sample_iv);
        // The extra is appended unchanged to the fixed prefix to form the full image URL.
        LoadImageUtils.loadImageCenter(ComplaintSampleActivity.this, Urls.PICTURE_URL+complaint_pic,complaint_sample_iv);

    }
}
