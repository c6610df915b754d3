/*
 * Shows the 关于我们 list screen. onCreate inflates the layout, then initView sets the title and sends
 * clicks on the four rows to onClick, which switches on the clicked view's id.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

 /**
  * 关于我们列表
  */
public class MyAboutsActivity extends CommonActivity implements View.OnClickListener {
     /**top**/
     private TitleView titleview;
     /**内容**/
     private LinearLayout tb1_ll,tb2_ll,tb3_ll,tb4_ll;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_abouts);
        initView();
    }
    private void initView() {
        titleview = (TitleView) findViewById(R.id.my_about_titleview);
        titleview.setTitleText("关于我们");
        tb1_ll = (LinearLayout) findViewById(R.id.my_about_tb1_ll);
        tb2_ll = (LinearLayout) findViewById(R.id.my_about_tb2_ll);
        tb3_ll = (LinearLayout) findViewById(R.id.my_about_tb3_ll);
        tb4_ll = (LinearLayout) findViewById(R.id.my_about_tb4_ll);
        tb1_ll.setOnClickListener(this);
        tb2_ll.setOnClickListener(this);
        tb3_ll.setOnClickListener(this);
        tb4_ll.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // A row whose id matches no case falls through the switch without any action.
        switch (v.getId()) {
            case R.id.my_about_tb1_ll:
                break;
        }
    }

}
