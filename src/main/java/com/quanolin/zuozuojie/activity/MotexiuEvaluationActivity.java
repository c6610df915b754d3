/*
 * Shows a history-of-evaluations list inside a pull-to-refresh container; initView sets the title,
 * the refresh behaviour and the list adapter in that order.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MotexiuEvaluationLvAdapter;
import com.quanolin.zuozuojie.view.TitleView;

public class MotexiuEvaluationActivity extends CommonActivity{

    private TitleView titleview;
    private SwipeRefreshLayout sw;
    private ListView lv;

    private MotexiuEvaluationLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motexiu_evaluation);
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.motexiu_evalucation_titleview);
        titleview.setTitleText("历史评价");
        sw = (SwipeRefreshLayout) findViewById(R.id.motexiu_evalucation_sw);
        // The spinner colour is set, and the refresh listener redraws the list and clears the spinner.
        sw.setColorSchemeResources(R.color.common_tone);
        // The listener uses adapter, which is assigned only a few lines below; this works because
        // a pull can only happen after onCreate returns.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.notifyDataSetChanged();
                sw.setRefreshing(false);
            }
        });
        lv = (ListView) findViewById(R.id.motexiu_evalucation_lv);
        // Built with this activity as its context and kept in a field so the refresh listener can
        // notify it.
        adapter = new MotexiuEvaluationLvAdapter(this);
        lv.setAdapter(adapter);
    }
}
