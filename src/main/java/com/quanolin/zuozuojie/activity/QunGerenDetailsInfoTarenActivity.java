/*
 * Shows another group member's profile and, depending on the viewer's role, lets an owner or
 * administrator grant or revoke the administrator role, mute or unmute, and kick that member.
 * onCreate reads the target and viewer details from the intent extras, then starts separate
 * lookups for the avatar, the member's own record, the owner list and the administrator list
 * through the IM SDK. The owner and administrator lookups post handler messages 1 and 2, whose
 * handlers decide which action rows are visible. The member lookup turns the mute end time into a
 * countdown that a Timer re-evaluates every second and posts back to the handler to switch the
 * mute label. Each successful SDK change is then sent to the app's own server through MyData on a
 * background thread, using qunid where the SDK uses QunInfo.name.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class QunGerenDetailsInfoTarenActivity extends AppCompatActivity implements View.OnClickListener{
    private MyData myData;
    private String pic = "";
    private String userid = "";
    private int identity = 0;
    /**
     * Becomes "Y" when the target appears in any page of the owner list; getSinQ and getSinG read
     * it to hide actions on the owner.
     */
    private String isqunzhu = "N";
    /**
     * Becomes "Y" when the target appears in any page of the administrator list; getSinG reads it
     * to set the switch icon or hide actions.
     */
    private String isguanliyuan = "N";
    private CommonJsonResult cancelguanliyuans;
    private CommonJsonResult settingguanliyuans;
    private PopupWindow pw_selectp;
    private TextView selectp_take;
    private TextView selectp_picture;
    private TextView selectp_cancel;
    private View v_selectp;
    /**
     * Tracks which way the administrator switch goes next: false makes the next tap grant the
     * role, true makes it revoke it.
     */
    private boolean isSettingGuanliyuan = false;
    private CommonJsonResult tiqunS;
    private CommonJsonResult updatejinyantime;
    private String qunid = "";
    /**
     * Raw getMuteUntil value of the target; stampToDate treats a 10-digit value as seconds.
     */
    private long jinyanklong = 0L;
    private String jinyanEtime = "";
    private String jinyanCtime = "";
    private Timer timer;
    /**
     * Written by getTimeSS only when the remaining mute time is under a minute, holding those
     * seconds; it is never reset, so it carries over to later lookups.
     */
    private long miao = 0L;
    /**
     * Set to "Y" by getTimeSS once a remaining time of at least one minute is seen, and never
     * cleared.
     */
    private String fen = "";
    String str = "";
    private TitleView titlevbiew;
    private ImageView head_iv;
    private TextView name_tv;
    private LinearLayout setting_guanliyuan_ll;
    private ImageView setting_guanliyuan_iv;
    private LinearLayout setting_jinyan_ll;
    private TextView setting_jinyan_tv;
    private LinearLayout tichu_ll;
    private String zuizongtime="";
    private long isEnd1 = 0;
    private long isEnd2 = 0;
    private long isEnd3 = 0;
    /**
     * The isseif extra; when true, getSinQ and getSinG hide every action row for owner and
     * administrator viewers.
     */
    private boolean isseif;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private jinyanBroad broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_info);
        myData = new MyData();
        userid = getIntent().getStringExtra("id");
        isseif = getIntent().getBooleanExtra("isseif", false);
        // identity is the viewer's group role, compared against the SDK role constants in getSinQ,
        // getSinG and the name display.
        identity = getIntent().getIntExtra("identity", 0);
        qunid = getIntent().getStringExtra("qunid");
        Log.i("userid", userid);
        Log.i("isseif", String.valueOf(isseif));
        Log.i("identityssssss", identity + "");
        Log.i("qunid", qunid + "");
        broad = new jinyanBroad();
        IntentFilter filter = new IntentFilter(GlobalParams.SETTINGJINTYANB);
        registerReceiver(broad, filter);
        // initView must run before the lookups below, because their callbacks write into the views
        // it looks up.
        initView();
        getInfo();
        // The popup must exist before the mute row can be tapped while a mute is active.
        initPwUpdate();
        // The three lookups run independently, so the owner and administrator results can reach
        // the handler in either order.
        getqunall();
        getqunzhus();
        getguanliyuan();
    }

    /**
     * 获取群成员信息
     */
    private void getqunall(){
        new Thread(getQunall).start();
    }
    private void getqunzhus(){
        new Thread(getQunzhu).start();
    }
    private void getguanliyuan(){
        new Thread(getGuanliyuan).start();
    }

    private void initPwUpdate() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_select_qunnichengandheads, null, false);
        // The popup fills the screen so its layout can dim and cover the page behind the three
        // options.
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture = (TextView) v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }
    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_select_picture_take_tv:
                    break;
                case R.id.pw_select_picture_select_tv:
                    // A zero duration lifts the target's mute in the IM SDK; the server copy is
                    // updated and the screen closes only if that call succeeds.
                    V2TIMManager.getGroupManager().muteGroupMember(QunInfo.name, userid, 0, new V2TIMCallback() {
                        @Override
                        public void onError(int i, String s) {
                            Log.i("onError", "onError");
                        }

                        @Override
                        public void onSuccess() {
                            Log.i("onSuccess", "onSuccess");
                            new Thread(updatejinyantimes).start();
                            // Closing here means reopening the screen runs a fresh member lookup,
                            // so the label reflects the lifted mute.
                            finish();
                        }
                    });
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv:
                    pw_selectp.dismiss();
                    break;
            }
        }
    };
    /**
     * Sends a mute time of "0" to the app server; unlike the other server calls it passes
     * QunInfo.name rather than qunid and posts no network notice, and failures are only logged.
     */
    Runnable updatejinyantimes = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(QunGerenDetailsInfoTarenActivity.this)) {
                    updatejinyantime= myData.updatejinyantime(QunInfo.name,"0",userid);
                }
            } catch (Exception e) {
                Log.v("修改群成员经验时间",e.toString());
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // Runs the member lookup on every return to the screen; on first launch this follows the
        // call in onCreate, so it runs twice and the second run restarts the timer.
        getqunall();
    }
    /**
     * 初始化
     */
    private void initView() {
        titlevbiew = (TitleView) findViewById(R.id.details_infos_titlevbiew);
        titlevbiew.setTitleText("详细信息");
        head_iv = (ImageView) findViewById(R.id.details_infos_head_iv);
        name_tv = (TextView) findViewById(R.id.details_infos_name_tv);
        setting_guanliyuan_ll = (LinearLayout) findViewById(R.id.details_infos_setting_guanliyuan_ll);
        setting_guanliyuan_iv = (ImageView) findViewById(R.id.details_infos_setting_guanliyuan_lv);
        setting_jinyan_ll = (LinearLayout) findViewById(R.id.details_infos_setting_jinyan_ll);
        setting_jinyan_tv = (TextView) findViewById(R.id.details_infos_setting_jinyan_tv);
        tichu_ll = (LinearLayout) findViewById(R.id.details_infos_tichu_ll);
        setting_guanliyuan_ll.setOnClickListener(this);
        setting_jinyan_ll.setOnClickListener(this);
        tichu_ll.setOnClickListener(this);
        setting_guanliyuan_iv.setOnClickListener(this);
        head_iv.setOnClickListener(this);
    }
    // 距离当前的时间
    public String getTimeSS(String startTime, String endTime, int number, long miao) {
        String str = "";
        if (startTime == null || startTime.equals("")) {
            return "0";
        }
        if (endTime == null || endTime.equals("")) {
            return "0";
        }
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 一天的毫秒数
        long nd = 1000 * 24 * 60 * 60;
        // 一小时的毫秒数
        long nh = 1000 * 60 * 60;
        // 一分钟的毫秒数
        long nm = 1000 * 60;
        Date ds1 = null;
        Date ds2 = null;
        try {
            ds1 = sd.parse(startTime);
            ds2 = sd.parse(endTime);
        } catch (Exception e) {
        }
        // 获得两个时间的毫秒时间差异
        long diff = ds1.getTime() - ds2.getTime()
                + 1000 * 60 * 60 * 24 * number - 1000 * miao;
        if (diff < 0) {
            return "0";
        }
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        long sen = diff % nd % nh % nm / 1000;
        Log.i("days", day + ".");
        Log.i("hours", hour + ".");
        Log.i("minutes", min + ".");
        // 输出结果
        if (day > 0) {
            str = day + "天" + hour + "小时" + min + "分" + sen + "秒";
        } else if (hour > 0) {
            str = hour + "小时" + min + "分" + sen + "秒";
        } else if (min > 0) {
            str = min + "分" + sen + "秒";
            fen = "Y";
        } else if (sen > 0) {
            // When only seconds remain, miao stores them, for example 45,000 ms gives "45秒" and
            // miao = 45.
            str = sen + "秒";
            this.miao = sen;
        }
        Log.v("strstrs", str + "----");
        return str;
    }
    //设置禁言计时开始
    public void Reminder(int time) {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            if (time == 0) {
                // 每隔1秒执行一次
                timer.schedule(new kjTask(), 0, 1000);
            }
        } catch (Exception e) {
        }
    }
    //设置禁言计时开始
    class kjTask extends TimerTask {
        /**
         * Starts at 0 for each new task, so each restart through Reminder counts from zero again.
         */
        long elapsed = 0L;
        @Override
        public void run() {
            // The end and current time strings are fixed when the member lookup finishes; only
            // elapsed changes between ticks, passed in the position getTimeSS uses for seconds to
            // subtract.
            ctime = DateUtil.getTimeSS(jinyanEtime, jinyanCtime, 0,
                    elapsed);
            elapsed += 1;
            // Runs on the Timer thread, so it only stores ctime and leaves the label update to the
            // handler on the main thread.
            handler.sendEmptyMessage(KJ_TIME_UPDATE);// 参数是自定义的常量，区别不同的消息
        }
    }
    /**
     * 设置禁言
     */
    public static final int KJ_TIME_UPDATE = 101;
    /**
     * "0" means no active mute; the label and the mute row's tap behaviour both test this value.
     */
    private String ctime = "0";
    /**
     * Created while the activity is constructed on the main thread, so messages are handled there.
     * Messages 1 and 2 come from the owner and administrator queries. Message 100, sent by the
     * network-check runnables, shows a network notice.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case KJ_TIME_UPDATE:
                        Log.i("ctimessss",ctime);
                        // Any value other than "0" counts as still muted.
                        if(!ctime.equals("0")){
                            setting_jinyan_tv.setText("禁言中");
                        }else{
                            setting_jinyan_tv.setText("设置禁言");
                        }
                        break;
                    case 1:
                        getSinQ();
                        break;
                    case 2:
                        getSinG();
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络不可用
                        ToastUtil.showToast(QunGerenDetailsInfoTarenActivity.this, "网络不可用，请检查网络");
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
    // 将时间戳转换为时间
    public static String stampToDate(String s) {
        String res;
        if(s.length()==10){
            s = s+"000";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
    //获取群成员信息
    Runnable getQunall = new Runnable() {
        @Override
        public void run() {
            List<String> stringList = new ArrayList<>();
            stringList.add(userid);
            V2TIMManager.getGroupManager().getGroupMembersInfo(QunInfo.name, stringList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.i("onError", code + desc);
                }

                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                    // Reads the first entry only, matching the single requested ID; an empty list
                    // would throw here.
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfos.get(0);
                    String account = v2TIMGroupMemberFullInfo.getUserID();
                    Log.i("onSuccess", v2TIMGroupMemberFullInfo.getUserID() + "");
                    // Administrators and owners see the account ID alongside any group name card;
                    // others see only the name card when one is set. get(0) relies on one result
                    // for the single requested ID.
                    if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN || identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                        if (!account.equals("")) {
                            name_tv.setText("ID:"+account);
                            if (!v2TIMGroupMemberFullInfo.getNameCard().equals("")) {
                                name_tv.setText("ID："+account+"\n群名片："+v2TIMGroupMemberFullInfo.getNameCard());
                            }
                        }
                    } else {
                        if (!account.equals("")) {
                            name_tv.setText("ID:"+account);
                            if (!v2TIMGroupMemberFullInfo.getNameCard().equals("")) {
                                name_tv.setText("群名片："+v2TIMGroupMemberFullInfo.getNameCard());
                            }
                        }
                    }
                    // A muteUntil of 0 becomes "0", which stampToDate formats as the epoch, so
                    // getTimeSS sees a negative span and returns "0".
                    jinyanklong = v2TIMGroupMemberFullInfo.getMuteUntil();
                    //5、把当前被禁言的结束时间传入到后面
                    Log.i("jinyanklong", v2TIMGroupMemberFullInfo.getMuteUntil() + "...");
                    String str = String.valueOf(jinyanklong);
                    jinyanEtime = stampToDate(str);
                    Log.i("当前被禁言的结束时间为:", jinyanEtime + "...");
                    //6、得到当前的时间
                    long time = System.currentTimeMillis();//当前时间戳
                    Log.i("当前时间为:", time + "...");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // Formatted to the same whole-second pattern and default zone as jinyanEtime
                    // so the two strings subtract consistently.
                    jinyanCtime = sdf.format(time);
                    Log.i("当前时间为:", jinyanCtime + "...");
                    //传一个当前时间 和 一个结束时间 就可以传出一个计时的数
                    zuizongtime = getTimeSS(jinyanEtime, jinyanCtime, 0, 0);
                    Log.i("initPopActions:", zuizongtime+"...当前时间减去消息发送时间");
                    // The timer is skipped only when getTimeSS last reported seconds alone (miao
                    // set, fen still empty) and fewer than 3 remain. Example: 2 seconds left gives
                    // miao 2 and no timer; 45 seconds left starts the timer; an expired mute
                    // leaves miao at 0 and still starts it.
                    if (miao != 0 && fen.equals("")) {
                        Log.i("miao:", miao+"");
                        if (miao < 3) {
                            Log.i("不作处理:", "不作处理");
                        } else {
                            Reminder(0);
                        }
                    } else {
                        Reminder(0);
                    }
                }
            });
        }
    };
    Runnable getQunzhu = new Runnable() {
        @Override
        public void run() {
            // isqunzhu is only ever set to "Y", never back to "N".
            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER, isEnd2, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    // getNextSeq is 0 when the list is exhausted; otherwise it is the cursor the
                    // next request passes in.
                    isEnd2 = v2TIMGroupMemberInfoResult.getNextSeq();
                    Log.i("获取群成员信息2", "onSuccess" + isEnd2);
                    for (int j = 0; j < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); j++) {
                        if (v2TIMGroupMemberInfoResult.getMemberInfoList().get(j).getUserID().equals(userid)) {
                            Log.i("getAccount1", "当前点击是群主");
                            isqunzhu = "Y";
                        }
                    }
                    // Posted once per page after 500 ms, so getSinQ may run several times as pages
                    // arrive, each time with the flags gathered so far.
                    handler.sendEmptyMessageDelayed(1, 500);

                    if (isEnd2 != 0) {
                        // Starts a new thread for the next page, which reads the updated isEnd2 as
                        // its cursor.
                        getqunzhus();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    };
    Runnable getGuanliyuan = new Runnable() {
        @Override
        public void run() {
            // Paging and the repeated message 2 work as in getQunzhu.
            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN, isEnd3, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    isEnd3 = v2TIMGroupMemberInfoResult.getNextSeq();
                    Log.i("获取群成员信息3", "onSuccess" + isEnd3);
                    for (int j = 0; j < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); j++) {
                        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(j);
                        String member_userId = v2TIMGroupMemberFullInfo.getUserID();

                        Log.i("rrrrrrrr", member_userId);
                        if (v2TIMGroupMemberInfoResult.getMemberInfoList().get(j).getUserID().equals(userid)) {
                            Log.i("rrrrrrrr", "当前点击是管理员");
                            // Like isqunzhu, isguanliyuan is never reset to "N" within this
                            // screen.
                            isguanliyuan = "Y";
                        }
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                    if (isEnd3 != 0) {
                        getguanliyuan();
                    }

                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    };

    /**
     * 判断群主
     */
    private void getSinQ() {
        Log.i("getAccount1", isqunzhu);
        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
            if (isseif) {
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else {
                setting_guanliyuan_ll.setVisibility(View.VISIBLE);
                setting_jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
            }
        }else if(identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN){
            Log.i("ssss", "000");
            Log.i("ssss", isqunzhu+".....");
            if (isseif) {
                Log.i("ssss", "111");
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else if(isqunzhu.equals("Y")){
                Log.i("ssss", "222");
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            }else{
                Log.i("ssss", "3333");
                setting_jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断管理员
     */
    private void getSinG() {
        Log.i("identity", identity + "");
        Log.i("isseif", isseif + "");
        Log.i("isguanliyuan", isguanliyuan);
        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
            if (isseif) {
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else {
                setting_guanliyuan_ll.setVisibility(View.VISIBLE);
                setting_jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
                if (isguanliyuan.equals("Y")) {
                    isSettingGuanliyuan = true;
                    setting_guanliyuan_iv.setImageResource(R.drawable.on);
                } else {
                    Log.i("getAccounssst1", isguanliyuan);
                    setting_guanliyuan_iv.setImageResource(R.drawable.off);
                    isSettingGuanliyuan = false;
                }
            }
        }else if(identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN){
            Log.i("ssss", "000");
            Log.i("ssss", isqunzhu+".....");
            if (isseif) {
                Log.i("ssss", "111");
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else if(isqunzhu.equals("Y")){
                Log.i("ssss", "222");
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            }else if(isguanliyuan.equals("Y")){
                setting_guanliyuan_ll.setVisibility(View.GONE);
                setting_jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            }else{
                Log.i("ssss", "3333");
                setting_jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
                Log.i("getAccounssst1", isguanliyuan);
                setting_guanliyuan_iv.setImageResource(R.drawable.off);
                isSettingGuanliyuan = false;
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getInfo() {
        List<String> strings = new ArrayList<>();
        strings.add(userid);
        V2TIMManager.getInstance().getUsersInfo(strings, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                Log.i("onSuccess", v2TIMUserFullInfos.get(0).getFaceUrl() + "......");
                pic = v2TIMUserFullInfos.get(0).getFaceUrl();
                Log.i("pic", pic + "....");
                try {
                    if (NetworkUtils.isConnected()) {
                        LoadImageUtils.loadImageSSSS(QunGerenDetailsInfoTarenActivity.this, pic, head_iv);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.details_infos_head_iv:
                // pic stays "" until getInfo succeeds, so an early tap also shows this notice.
                if (pic.equals("")) {
                    ToastUtil.showToast(QunGerenDetailsInfoTarenActivity.this,"该用户只有默认头像，不支持查看全图");
                } else {
                    ArrayList<String> strings = new ArrayList<>();
                    if (!pic.equals("")) {
                        strings.add(pic);
                    }
                    Intent intent = new Intent(QunGerenDetailsInfoTarenActivity.this, ImagePagerActivityssss.class);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("nohttp","nohttp");
                    intent.putStringArrayListExtra("image_urls", strings);
                    startActivity(intent);
                }
                break;
            case R.id.details_infos_setting_guanliyuan_lv:   //点击管理员开关
                Log.i("ssds", "ssdsd");
                // The flag flips at tap time, while the icon changes only in the success callback,
                // so a failed SDK call leaves the two out of step until getSinG runs again.
                if (!isSettingGuanliyuan) {
                    settingguanliyuan();
                    isSettingGuanliyuan = true;
                } else {
                    chehuiguanliyuan();
                    isSettingGuanliyuan = false;
                }
                break;
            case R.id.details_infos_setting_jinyan_ll:
                // An active countdown opens the unmute popup; otherwise JinyanActivity is opened
                // with only the target ID to choose a mute.
                if (!ctime.equals("0")) {
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    Intent intent = new Intent(QunGerenDetailsInfoTarenActivity.this, JinyanActivity.class);
                    intent.putExtra("id", userid);
                    startActivity(intent);
                }
                break;
            case R.id.details_infos_tichu_ll:
                List<String> stringList = new ArrayList<>();
                stringList.add(userid);
                // Kicks with an empty reason; on failure the SDK code and text are shown, on
                // success the server copy is updated on a new thread and the screen closes.
                V2TIMManager.getGroupManager().kickGroupMember(QunInfo.name,stringList,"",new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showToast(QunGerenDetailsInfoTarenActivity.this,"code"+code+".."+desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                        ToastUtil.showToast(QunGerenDetailsInfoTarenActivity.this,"已踢出群聊");
                        new Thread(tiqun).start();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 群主踢人
     */
    Runnable tiqun = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGerenDetailsInfoTarenActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    tiqunS = myData.tiqun(qunid,userid);
                    tiqunS.getSuccess().equals("Y");
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 设置管理员
     */
    private void settingguanliyuan() {
        Log.i("id", userid);
        // The switch icon and the server copy change only after the SDK call succeeds.
        V2TIMManager.getGroupManager().setGroupMemberRole(QunInfo.name, userid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onErrorwwqwqw", "onError" + code + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("设置管理员", "onSuccess");
                setting_guanliyuan_iv.setImageResource(R.drawable.on);
                new Thread(settingguanliyuan).start();
            }
        });
    }
    /**
     * 设置管理员
     */
    Runnable settingguanliyuan = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGerenDetailsInfoTarenActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    settingguanliyuans = myData.updatequnchengyuanshenfeng(qunid, "Admin", userid);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 撤回管理员
     */
    private void chehuiguanliyuan() {
        V2TIMManager.getGroupManager().setGroupMemberRole(QunInfo.name, userid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER,new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.i("onError", "onError");
            }

            @Override
            public void onSuccess() {
                Log.i("撤回管理员", "onSuccess");
                setting_guanliyuan_iv.setImageResource(R.drawable.off);
                new Thread(cancelguanliyuan).start();
            }
        });
    }
    /**
     * 撤回管理员
     */
    Runnable cancelguanliyuan = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGerenDetailsInfoTarenActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    cancelguanliyuans = myData.updatequnchengyuanshenfeng(qunid,"Member",userid);
                }
            } catch (Exception e) {
            }
        }
    };

    public class jinyanBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (broad != null) {
            unregisterReceiver(broad);
        }
    }
}
