/*
 * Shows how many of two kinds of coupons the user holds and opens a detail screen for each.
 * onCreate shows the loading panel and starts a worker thread running getWraparoundNumberRunnable.
 * That runnable checks the network, fetches the counts through MyData and posts a result code to
 * handler, which writes the counts on the main thread. The info field passes the result between
 * the two threads: it is written before the message is sent.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.WraparoundNumberInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

public class MyWraparoundActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;

    private LinearLayout stick_ll;
    private TextView stick_tv;
    private LinearLayout add_try_ll;
    private TextView add_try_tv;

    private MyData myData;

    /**
     * Null until a fetch returns; the handler reads it only for GET_NUMBER_SUCCESS, which is sent
     * right after a non-null assignment.
     */
    private WraparoundNumberInfo info;

    /**
     * These codes share one switch with HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, so a value equal
     * to that constant would be a duplicate case label and fail to compile.
     */
    private static final int GET_NUMBER_SUCCESS = 1;
    private static final int GET_NUMBER_FALL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wraparound);
        myData = new MyData();
        initView();

        initTips();
        // Shown before the thread starts so the wait is covered; each of the three codes the
        // handler handles hides it again.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getWraparoundNumberRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.wraparound_titleview);

        stick_ll = (LinearLayout) findViewById(R.id.wraparound_stick_ll);
        stick_tv = (TextView) findViewById(R.id.wraparound_stick_tv);
        add_try_ll = (LinearLayout) findViewById(R.id.wraparound_add_try_ll);
        add_try_tv = (TextView) findViewById(R.id.wraparound_add_try_tv);

        titleview.setTitleText("我的券包");
        stick_ll.setOnClickListener(this);
        add_try_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wraparound_stick_ll:
                Intent topVolume = new Intent(MyWraparoundActivity.this, MyTopVolumeActivity.class);
                startActivity(topVolume);
                break;
            case R.id.wraparound_add_try_ll:
                Intent addTry = new Intent(MyWraparoundActivity.this, MyAddTryActivity.class);
                startActivity(addTry);
                break;
        }
    }

    //获得卷包数量
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built as a field with the no-argument constructor, the handler binds to the thread
            // creating the activity, so this switch runs on the main thread where views may be
            // changed.
            try {
                switch (msg.what) {
                    case GET_NUMBER_SUCCESS:
                        // Each count gets the unit 张 appended, e.g. a count of 3 shows as "3张".
                        stick_tv.setText(info.getZdqCount()+"张");
                        add_try_tv.setText(info.getZsqCount()+"张");

                        ll_load.setVisibility(View.GONE);

                        break;
                    // Offline and failed fetches only hide the loader, leaving both text views as
                    // the layout defines them.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_NUMBER_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception","handleMessage: "+ e.toString());
            }
        }
    };

    Runnable getWraparoundNumberRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyWraparoundActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Blocking network call, which is why it runs off the main thread.
                    info = myData.getWraparoundNumber("t");
                    if (info!=null){
                        handler.sendEmptyMessage(GET_NUMBER_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_NUMBER_FALL);
                    }
                }
            } catch (Exception e) {
                // Any exception from the check or the fetch still ends in GET_NUMBER_FALL, so the
                // loader is hidden.
                Log.v("卷包数量", e.toString());
                handler.sendEmptyMessage(GET_NUMBER_FALL);
            }
        }
    };
}
