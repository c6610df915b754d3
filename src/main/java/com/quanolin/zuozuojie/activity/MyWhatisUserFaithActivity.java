/*
 * Shows a fixed information screen: it loads its layout, sets the title, binds tv (which nothing
 * here writes to) and calls initTips.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyWhatisUserFaithActivity extends CommonActivity {

    private TextView tv;
    private TitleView titleview;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_my_whatis_user_faith );
        initView();
        initTips();
    }

    private void initView( ){
        titleview = (TitleView) findViewById( R.id.user_faith_titleview );
        titleview.setTitleText ( "什么是信用值" );
        tv=(TextView)findViewById ( R.id.user_faith_tv );
    }
}
