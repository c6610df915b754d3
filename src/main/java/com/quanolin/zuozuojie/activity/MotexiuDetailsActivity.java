/*
 * Shows a model detail screen: onCreate inflates the layout, then initView looks up each view
 * once, attaches an adapter to the grid and to the list, and makes one row open the evaluation
 * history screen. The adapters receive this activity and stay in fields for the life of the
 * screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MotexiuDetailsPjLvAdapter;
import com.quanolin.zuozuojie.adapter.MotexiuDetailsShzGvAdapter;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

public class MotexiuDetailsActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private ImageView motexiu_iv;
    private TextView name_tv;
    private ImageView sex_iv;
    private TextView xuanyan_tv;
    private TextView height_tv;
    private TextView age_tv;
    private TextView weight_tv;
    private TextView area_tv;
    /**
     * These use the project's own view types, so the casts in initView must match what the layout
     * declares for these ids or startup fails with a cast error.
     */
    private MyGridView shz_gv;
    private LinearLayout motexiu_move_ll;
    private MyListView motexiu_lv;

    private MotexiuDetailsShzGvAdapter gvAdapter;
    private MotexiuDetailsPjLvAdapter lvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motexiu_details);
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.motexiu_titleview);
        titleview.setTitleText("模特详情");
        motexiu_iv = (ImageView) findViewById(R.id.motexiu_iv);
        name_tv = (TextView) findViewById(R.id.motexiu_name_tv);
        sex_iv = (ImageView) findViewById(R.id.motexiu_sex_iv);
        xuanyan_tv = (TextView) findViewById(R.id.motexiu_xuanyan_tv);
        height_tv = (TextView) findViewById(R.id.motexiu_height_tv);
        age_tv = (TextView) findViewById(R.id.motexiu_age_tv);
        weight_tv = (TextView) findViewById(R.id.motexiu_weight_tv);
        area_tv = (TextView) findViewById(R.id.motexiu_area_tv);
        shz_gv = (MyGridView) findViewById(R.id.motexiu_shz_gv);
        motexiu_move_ll = (LinearLayout) findViewById(R.id.motexiu_pv_move_ll);
        motexiu_lv = (MyListView) findViewById(R.id.motexiu_lv);

        // Each adapter is built with this activity as its context and attached right away, so the
        // grid and list draw whatever the adapter supplies on first layout.
        gvAdapter = new MotexiuDetailsShzGvAdapter(this);
        shz_gv.setAdapter(gvAdapter);
        lvAdapter = new MotexiuDetailsPjLvAdapter(this);
        motexiu_lv.setAdapter(lvAdapter);

        // Only the see-more row gets this listener, so onClick needs to handle just its id.
        motexiu_move_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the evaluation history with a bare intent, passing no extras about which model
            // is shown.
            case R.id.motexiu_pv_move_ll://查看更多
                startActivity(new Intent(MotexiuDetailsActivity.this,MotexiuEvaluationActivity.class));
                break;
        }
    }
}
