/*
 * Shows the details of one account entry using only the intent extras, with no network call. The
 * flag isin picks the sign and colour of the amount: "Y" shows it with "+" in the green colour,
 * while "N" and "T" show it with "-" in the advertising colour.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyExpensexDetailsActivity extends CommonActivity {

    private TitleView titleview;
    private TextView name_tv,state_tv,number_tv,money_tv,describe_tv,time_tv;

    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null for a missing
     * extra.
     */
    private String describe="",state="",number="",isin="",money="",time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expensex_details);
        describe=getIntent().getStringExtra("describe");
        state=getIntent().getStringExtra("state");
        number=getIntent().getStringExtra("number");
        isin=getIntent().getStringExtra("isin");
        money=getIntent().getStringExtra("money");
        time=getIntent().getStringExtra("time");
        initView();
    }

    private void initView(){
        titleview=(TitleView)findViewById(R.id.expensex_details_titleview);
        titleview.setTitleText("明细详情");
        name_tv=(TextView)findViewById(R.id.expensex_details_name_tv);
        state_tv=(TextView)findViewById(R.id.expensex_details_state_tv);
        number_tv=(TextView)findViewById(R.id.expensex_details_number_tv);
        money_tv=(TextView)findViewById(R.id.expensex_details_money_tv);
        describe_tv=(TextView)findViewById(R.id.expensex_details_describe_tv);
        time_tv=(TextView)findViewById(R.id.expensex_details_time_tv);

        // The same describe extra fills both the name and the description views.
        name_tv.setText(describe);
        state_tv.setText(state);
        number_tv.setText(number);
        // A null isin throws NullPointerException in this String switch. Any value other than the
        // three cases leaves the amount view as the layout defines it.
        switch (isin){
            case "Y":
                money_tv.setText("+"+money);
                money_tv.setTextColor(getResources().getColor(R.color.common_fontgreen));
                break;
            case "N":
                money_tv.setText("-"+money);
                money_tv.setTextColor(getResources().getColor(R.color.common_advertising_tv));
                break;
            case "T":
                money_tv.setText("-"+money);
                money_tv.setTextColor(getResources().getColor(R.color.common_advertising_tv));
                break;
        }

        describe_tv.setText(describe);
        time_tv.setText(time);
    }

}
