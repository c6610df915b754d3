/*
 * Shows a screen of three tappable rows that each open another screen, and on creation loads two
 * lists of model-show data on separate background threads behind a loading view. Each worker
 * checks connectivity, calls MyData, stores its result in a field and posts one message code to
 * the handler. The handler hides the loading view for every code, and reveals the children row
 * only when the children result reports success. The two workers run independently, so their
 * messages may arrive in either order.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MotexiuInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MisMotexiusActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Message codes posted by the two workers and switched on in the handler; 11/12 are
     * success/failure for the first list, 13/14 for the children list.
     */
    private static final int GET_MOTEINFO_SUCCESS = 11;
    private static final int GET_MOTEINFO_FALL = 12;
    private static final int GET_CHILD_MOTEINFO_SUCCESS = 13;
    private static final int GET_CHILD_MOTEINFO_FALL = 14;

    private List<MotexiuInfo> infolist;

    /**
     * Set by the children worker just before it posts a code; the handler reads it only on the
     * success code, which is sent only when this is non-null.
     */
    private CommonJsonResult childreninfolist;

    private TitleView motexius_titleview;

    private LinearLayout ll1s;
    private LinearLayout ll1,ll2;
    private MyData myData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_motexius);
        myData = new MyData();
        initView();
        initTips();
        // Shown before the workers start; since every handler case hides it, whichever result
        // arrives first ends the loading state.
        ll_load.setVisibility(View.VISIBLE);
        // Both fetches start at once on plain threads that are never joined or cancelled, so each
        // posts whenever its call returns.
        new Thread(getziliaoRunnable).start();
        new Thread(getchildrenziliaoRunnable).start();
    }

    private void initView() {
        motexius_titleview = (TitleView)findViewById(R.id.motexius_titleview);
        motexius_titleview.setTitleText("我是模特");
        ll1 = (LinearLayout)findViewById(R.id.motexius_ll1);
        ll1s = (LinearLayout)findViewById(R.id.motexius_ll1s);
        ll2 = (LinearLayout)findViewById(R.id.motexius_ll2);
        ll1.setOnClickListener(this);
        ll1s.setOnClickListener(this);
        ll2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the three rows opens its own screen; clicks from any other view hit the default
        // and do nothing.
        switch (v.getId()) {
            case R.id.motexius_ll1:
                startActivity(new Intent(MisMotexiusActivity.this,MyisMoteActivity.class));
                break;

            case R.id.motexius_ll1s:
                startActivity(new Intent(MisMotexiusActivity.this,MyisChildrenMoteActivity.class));
                break;

            case R.id.motexius_ll2:
                startActivity(new Intent(MisMotexiusActivity.this,MyisMoteSettingActivity.class));
                break;

            default:break;
        }
    }

    /*获取模特秀资料*/
    Runnable getziliaoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no connection the fetch is skipped and the shared network-failure code is
                // sent, so both workers may send it once each.
                if (!(NetWorkHelper.isNetworkAvailable(MisMotexiusActivity.this))) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    infolist = myData.getMotexiuInfoList("");
                    // An empty list counts as failure just like null, so the success code means at
                    // least one entry came back.
                    if (infolist != null && !infolist.isEmpty()) {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALL);
                    }
                }
            } catch (Exception e) {
                // Any exception from the check or the fetch is logged and turned into this list's
                // failure code, so the handler still gets one message from this worker.
                Log.v(" 获取模特秀资料", e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALL);
            }
        }
    };
    /*获取儿童模特秀资料*/
    Runnable getchildrenziliaoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!(NetWorkHelper.isNetworkAvailable(MisMotexiusActivity.this))) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    childreninfolist = myData.getchildrenMotexiuInfoList();
                    // Unlike the first worker, only null counts as failure here; whether the
                    // result itself succeeded is decided later in the handler.
                    if (childreninfolist != null) {
                        handler.sendEmptyMessage(GET_CHILD_MOTEINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CHILD_MOTEINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取儿童模特秀资料", e.toString());
                handler.sendEmptyMessage(GET_CHILD_MOTEINFO_FALL);
            }
        }
    };

    /**
     * Created by the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's looper, which lets these cases change views in response to messages
     * from the workers.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                    case GET_MOTEINFO_SUCCESS:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_MOTEINFO_FALL:

                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_CHILD_MOTEINFO_SUCCESS:
                        // Only a success flag equal to "Y" shows the children row; any other value
                        // leaves the row as it was.
                        if (childreninfolist.getSuccess().equals("Y")) {

                            ll1s.setVisibility(View.VISIBLE);
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_CHILD_MOTEINFO_FALL:

                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }

    };
}
