/*
 * Shows two on/off switches for the model's information, reads their state from the server when
 * the screen opens, and toggles each one with a server call when its icon is tapped. Every network
 * call runs a Runnable on a new thread. That Runnable stores the reply in a field and posts a
 * message code to handler, which runs on the main thread, reads the field and sets the icon and
 * its flag. The first switch uses settingiv, isClose, isJoin and infolist; the second uses
 * settingivs, isCloses, isJoins and infolists, each with its own message codes. A flag changes
 * only when handler sets its icon, so the two stay in step.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MotexiuInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 隐私设置模特是否开放参与活动
 */
public class MyisMoteSettingActivity extends CommonActivity {

    private TitleView titleView;
    private ImageView settingiv,settingivs;//显示当前设置状态的图标
    private LinearLayout ll1,ll2;
    /**
     * true means the first switch is shown off, so the next tap asks the server for "Y".
     */
    private boolean isClose = true; //默认设置为信息未公开
    private boolean isCloses = true; //默认设置为信息未公开
    /**
     * Message codes for handler: 1 to 4 answer the two toggle calls and 11 to 14 the two state
     * loads; codes whose names end in an extra S belong to the second switch.
     */
    private static final int ISJOIN_SUCCESS = 1;
    private static final int ISJOIN_FALL = 2;
    private static final int ISJOIN_SUCCESSS = 3;
    private static final int ISJOIN_FALLS = 4;
    private static final int GET_MOTEINFO_SUCCESS = 11;
    private static final int GET_MOTEINFO_FALL = 12;
    private static final int GET_MOTEINFO_SUCCESSS = 13;
    private static final int GET_MOTEINFO_FALLS = 14;
    private MyData myData;
    /**
     * Last toggle replies, written on a worker thread and read by handler only after the matching
     * success code.
     */
    private CommonJsonResult isJoin,isJoins;
    /**
     * Lists from the two state loads; handler reads only their first element, and the runnables
     * post success only for a non-empty list.
     */
    private List<MotexiuInfo> infolist,infolists;
    /**
     * Created while the activity is built on the main thread, so every UI change below runs there
     * even though the replies come from worker threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case ISJOIN_SUCCESS:
                        // A reply of "N" shows the server's message and leaves both the icon and
                        // the flag as they were.
                        if (isJoin.getSuccess().equals("N")) {
                            ToastUtil.showToast(MyisMoteSettingActivity.this, isJoin.getMsg());
                        } else {
                            // The flag changes only after the server accepts. arg1 is 1 when the
                            // request asked for "Y", so acceptance turns the switch on.
                            if (msg.arg1 == 1) {
                                settingiv.setImageResource(R.drawable.on);
                                isClose = false;
                            } else {
                                settingiv.setImageResource(R.drawable.off);
                                isClose = true;
                            }
                        }
                        break;
                    // A null reply or an exception changes nothing, so the switch keeps its last
                    // state.
                    case ISJOIN_FALL:
                        break;
                    case ISJOIN_SUCCESSS:
                        if (isJoins.getSuccess().equals("N")) {
                            ToastUtil.showToast(MyisMoteSettingActivity.this, isJoins.getMsg());
                        } else {
                            if (msg.arg1 == 1) {
                                settingivs.setImageResource(R.drawable.on);
                                isCloses = false;
                            } else {
                                settingivs.setImageResource(R.drawable.off);
                                isCloses = true;
                            }
                        }
                        break;
                    case ISJOIN_FALLS:
                        break;
                    case  GET_MOTEINFO_SUCCESS:
                        // Example: Sstatus "Y" with Sis_open "Y" shows the first switch on;
                        // Sstatus "N" shows it off whatever Sis_open holds.
                        if (infolist.get(0).getSstatus().equals("Y")) {
                            if (infolist.get(0).getSis_open().equals("Y")) {
                                settingiv.setImageResource(R.drawable.on);
                                isClose = false;
                            } else {
                                settingiv.setImageResource(R.drawable.off);
                                isClose = true;
                            }
                        }else {
                            settingiv.setImageResource(R.drawable.off);
                            isClose = true;
                        }
                        // Whichever of the two loads answers first hides the loading view, even if
                        // the other is still running.
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_MOTEINFO_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case  GET_MOTEINFO_SUCCESSS:
                        if (infolists.get(0).getSstatus().equals("Y")) {
                            if (infolists.get(0).getSis_open().equals("Y")) {
                                settingivs.setImageResource(R.drawable.on);
                                isCloses = false;
                            } else {
                                settingivs.setImageResource(R.drawable.off);
                                isCloses = true;
                            }
                        }else {
                            settingivs.setImageResource(R.drawable.off);
                            isCloses = true;
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // The toggle runnables also post this when there is no network, so a failed
                    // tap only hides the loading view and leaves its switch unchanged.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_MOTEINFO_FALLS:
                        ll_load.setVisibility(View.GONE);
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };

    Runnable isJoinRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteSettingActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("isClose",""+isClose);
                    Log.i("btSwitchsss",isClose ? "Y" : "N");
                    // isClose is sent as "Y"/"N" in the first argument, with the second left
                    // empty. The flag is only set later by the handler, from the value sent, so
                    // taps made before the reply arrives send and show the same value.
                    boolean sentClose = isClose;
                    isJoin = myData.isJoin(sentClose ? "Y" : "N","");
                    if (null != isJoin) {
                        handler.obtainMessage(ISJOIN_SUCCESS, sentClose ? 1 : 0, 0).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(ISJOIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 修改模特是否开启参与活动",e.toString());
                handler.sendEmptyMessage(ISJOIN_FALL);
            }
        }
    };

    Runnable isJoinRunnableS = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteSettingActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("isCloses",""+isCloses);
                    Log.i("btSwitchsss",isCloses ? "Y" : "N");
                    boolean sentCloses = isCloses;
                    // Mirror of isJoinRunnable: the value goes in the second argument and the
                    // first is left empty.
                    isJoins = myData.isJoin("",sentCloses ? "Y" : "N");
                    if (null != isJoins) {
                        handler.obtainMessage(ISJOIN_SUCCESSS, sentCloses ? 1 : 0, 0).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(ISJOIN_FALLS);
                    }
                }
            } catch (Exception e) {
                Log.v(" 修改模特是否开启参与活动",e.toString());
                handler.sendEmptyMessage(ISJOIN_FALLS);
            }
        }
    };

    Runnable getziliaoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteSettingActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The first switch's state comes from the list fetched with "", the second's
                    // from the list fetched with "Y".
                    infolist = myData.getMotexiuInfoList("");
                    // A null or empty list counts as a failed load, so handler never reads element
                    // 0 of an empty list.
                    if (null != infolist && !infolist.isEmpty()) {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取模特秀资料",e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALL);
            }
        }
    };

    Runnable getziliaoRunnables = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteSettingActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    infolists = myData.getMotexiuInfoList("Y");
                    if (null != infolists && !infolists.isEmpty()) {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALLS);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取模特秀资料",e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALLS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myis_mote_setting);
        myData = new MyData();
        initView();
        initTips();
        // The two state loads run on separate threads and may answer in either order; each reply
        // updates only its own switch.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getziliaoRunnable).start();
        new Thread(getziliaoRunnables).start();
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.mote_setting_titleview);
        titleView.setTitleText("模特设置");
        settingiv = (ImageView) findViewById(R.id.myis_mote_join_iv);
        settingivs = (ImageView) findViewById(R.id.myis_mote_join_ivs);
        ll1 = (LinearLayout) findViewById(R.id.myis_mote_join_ll1);
        ll2 = (LinearLayout) findViewById(R.id.myis_mote_join_ll2);
        settingiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own thread, so several requests can be in flight at once.
                new Thread(isJoinRunnable).start();
            }
        });
        settingivs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(isJoinRunnableS).start();
            }
        });
    }
}
