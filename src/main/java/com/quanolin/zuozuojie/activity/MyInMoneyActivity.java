/*
 * Shows the transfer-in screen: a title, an amount field, a label holding the transferable amount,
 * a transfer-all link, an explanation text and a submit row. onCreate builds the views, puts a
 * fixed global text in the explanation and makes ll_load visible. A later handler message hides
 * ll_load and may replace the explanation with result's message. The transfer-all link copies the
 * transferable label into the amount field, and submit reads the trimmed amount.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 资金转入页面
 */
public class MyInMoneyActivity extends CommonActivity implements View.OnClickListener{
    private MyData mData;
    private CommonJsonResult result;
    private TitleView titleview;//标题
    private ClearEditText in_money_et;
    private TextView most_tv , in_tv , text_tv;
    private LinearLayout submit_ll;
    /**
     * Last text read from most_tv by the transfer-all link; when it is empty the amount field is
     * left as it is.
     */
    private String most = "";
    private String money = "";

    /**
     * Codes the handler accepts: 1 shows result's message, if any, and hides ll_load; 2 only hides
     * ll_load.
     */
    private static final int GET_FONT_SUCCESS = 1;
    private static final int GET_FONT_FALL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_in_money);
        mData = new MyData();
        initView();
        initTips();
        ll_load.setVisibility(View.VISIBLE);
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.in_money_titleview);
        titleview.setTitleText("转入资金");//标题

        in_money_et = (ClearEditText) findViewById(R.id.in_money_et);//输入的金额
        most_tv = (TextView) findViewById(R.id.in_money_most_tv);//可转账金额
        in_tv = (TextView) findViewById(R.id.in_money_in_tv);//全部转入
        text_tv = (TextView) findViewById(R.id.in_money_text_tv);//说明
        submit_ll = (LinearLayout) findViewById(R.id.in_money_submit_ll);//确定转入

        text_tv.setText(GlobalParams.SM_ZRBZJ);

        in_tv.setOnClickListener(this);
        submit_ll.setOnClickListener(this);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_FONT_SUCCESS:
                    // An empty message keeps the default explanation set in initView; result must
                    // already hold a response when this code is sent.
                    if (!result.getMsg().equals("")){
                        text_tv.setText(result.getMsg());
                    }
                    ll_load.setVisibility(View.GONE);
                    break;
                case GET_FONT_FALL:
                    ll_load.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.in_money_in_tv:
                most = most_tv.getText().toString();
                // The label's text is copied as shown, with no parsing or trimming.
                if (!most.equals("")){
                    in_money_et.setText(most);
                }
                break;
            case R.id.in_money_submit_ll:
                // Trimmed, so an entry of only spaces counts as empty and is ignored; a non-empty
                // amount is only logged.
                money = in_money_et.getText().toString().trim();
                if (!money.equals("")){
                    Log.i("**","**");
                }
                break;
        }
    }
}
