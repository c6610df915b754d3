/*
 * Lets the user choose how long one group member will be muted, then applies that mute. Four rows
 * set fixed durations, and a fifth opens a full-screen popup with day, hour and minute pickers;
 * every choice ends up in the shared field seconds. Submit passes QunInfo.name, the member id from
 * the intent extra "id", and seconds to Tencent IM's muteGroupMember. Only after IM reports
 * success does a background thread send the same duration to the app's server through MyData; the
 * activity then sends a GlobalParams.SETTINGJINTYANB broadcast and finishes.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description : 禁言
 */
public class JinyanActivity extends AppCompatActivity  implements View.OnClickListener{
    private TitleView jinyan_titleview;
    /**
     * jinyan_ll1 to jinyan_ll5 are the five duration rows, and jinyan_submit_ll applies whichever
     * duration was chosen last.
     */
    private LinearLayout jinyan_ll1,jinyan_ll2,jinyan_ll3,jinyan_ll4,jinyan_ll5,jinyan_submit_ll;
    /**
     * These are the check marks, one per row; showBottom keeps at most one of them visible.
     */
    private ImageView jinyan_iv1,jinyan_iv2,jinyan_iv3,jinyan_iv4,jinyan_iv5s;
    /**
     * Hidden again whenever any row is tapped; shown only after the custom popup is confirmed.
     */
    private TextView jinyan_tv5;//选择用户的时长，动态展示
    /**
     * np1 is looked up in the activity layout under the same id as the popup's day picker. Its
     * value is only logged and is never read into seconds.
     */
    private NumberPicker np1,jinyan_submit_np1,jinyan_submit_np2,jinyan_submit_np3;
    /**
     * The member id; both the IM mute call and the server update use it.
     */
    private String id="";
    /**
     * Written by showBottom and by the popup's confirm handler. jinyan and the background Runnable
     * read it, and the Runnable can run after finish().
     */
    private int seconds = 10*60;//禁言时间,默认10分钟
    private MyData myData;
    /**
     * Assigned on the background thread by updatejinyantimes.
     */
    private CommonJsonResult updatejinyantime;//修改群成员禁言时间的结果
    private View v_ikonw;//自定义禁言时间的布局
    private TextView pw_invoice_type_cancel_tv, pw_invoice_type_confirm_tv;
    private PopupWindow pw_ikonw;
    private TimePickerView pvCustomTime;
    private String sbirthday = "";
    /**
     * An empty string means that picker has not been scrolled since the activity was created. The
     * popup is reused, so values stay across openings, and a second confirm reuses earlier
     * choices.
     */
    private String nptime1="";
    private String nptime2="";
    private String nptime3="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinyan);
        // getStringExtra returns null when the extra is absent, and that replaces the "" default.
        id = getIntent().getStringExtra("id");
        myData = new MyData();
        initView();
        // The popup is built once here and reused for every tap on row 5.
        initPwIkonw();
    }
    private void initPwIkonw() {
        v_ikonw = getLayoutInflater().inflate(R.layout.pickerview_custom_time, null, false);
        // The popup fills the whole screen and is focusable, so it takes input until one of its
        // buttons dismisses it.
        pw_ikonw = new PopupWindow(v_ikonw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_ikonw.setFocusable(true);
        pw_ikonw.setOutsideTouchable(false);
        pw_ikonw.setBackgroundDrawable(new BitmapDrawable());
        pw_invoice_type_cancel_tv = v_ikonw.findViewById(R.id.pw_invoice_type_cancel_tv);
        pw_invoice_type_confirm_tv = v_ikonw.findViewById(R.id.pw_invoice_type_confirm_tv);
        jinyan_submit_np1 = v_ikonw.findViewById(R.id.jinyan_submit_np1);
        jinyan_submit_np2 = v_ikonw.findViewById(R.id.jinyan_submit_np2);
        jinyan_submit_np3 = v_ikonw.findViewById(R.id.jinyan_submit_np3);
        // Days range from 0 to 30.
        jinyan_submit_np1.setMinValue(0);
        jinyan_submit_np1.setMaxValue(30);
        jinyan_submit_np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//不允许手动编辑
        jinyan_submit_np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //在此实现选中后的操作
                nptime1 = newVal+"";
                Log.i("nptime1",nptime1);
            }
        });
        // Hours range from 0 to 23.
        jinyan_submit_np2.setMinValue(0);
        jinyan_submit_np2.setMaxValue(23);
        jinyan_submit_np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//不允许手动编辑
        jinyan_submit_np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //在此实现选中后的操作
                nptime2 = newVal+"";
                Log.i("nptime2",nptime2);
            }
        });
        // Minutes range from 0 to 59.
        jinyan_submit_np3.setMinValue(0);
        jinyan_submit_np3.setMaxValue(59);
        jinyan_submit_np3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//不允许手动编辑
        jinyan_submit_np3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //在此实现选中后的操作
                nptime3 = newVal+"";
                Log.i("nptime3",nptime3);
            }
        });
        // Both popup buttons share ikonwOnclick, which tells them apart by view id.
        pw_invoice_type_cancel_tv.setOnClickListener(ikonwOnclick);
        pw_invoice_type_confirm_tv.setOnClickListener(ikonwOnclick);
    }
    private void initView() {
        jinyan_titleview = findViewById(R.id.jinyan_titleview);
        jinyan_titleview.setTitleText("设置禁言时长");
        jinyan_ll1 = findViewById(R.id.jinyan_ll1);
        jinyan_iv1 = findViewById(R.id.jinyan_iv1);
        jinyan_ll2 = findViewById(R.id.jinyan_ll2);
        jinyan_iv2 = findViewById(R.id.jinyan_iv2);
        jinyan_ll3 = findViewById(R.id.jinyan_ll3);
        jinyan_iv3 = findViewById(R.id.jinyan_iv3);
        jinyan_ll4 = findViewById(R.id.jinyan_ll4);
        jinyan_iv4 = findViewById(R.id.jinyan_iv4);
        jinyan_iv5s = findViewById(R.id.jinyan_iv5);
        jinyan_submit_ll = findViewById(R.id.jinyan_submit_ll);
        jinyan_ll5 = findViewById(R.id.jinyan_ll5);
        jinyan_tv5 = findViewById(R.id.jinyan_tv5);
        np1 = findViewById(R.id.jinyan_submit_np1);
        np1.setMinValue(0);
        np1.setMaxValue(30);
        np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//不允许手动编辑
        np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //在此实现选中后的操作
                Log.i("toasdsd","oldVal：" + oldVal + "   newVal：" + newVal);
            }
        });
        // Each row and the submit button route to onClick below, which dispatches by view id.
        jinyan_ll1.setOnClickListener(this);
        jinyan_ll2.setOnClickListener(this);
        jinyan_ll3.setOnClickListener(this);
        jinyan_ll4.setOnClickListener(this);
        jinyan_submit_ll.setOnClickListener(this);
        jinyan_ll5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jinyan_ll1:
                showBottom(1);
                break;
            case R.id.jinyan_ll2:
                showBottom(2);
                break;
            case R.id.jinyan_ll3:
                showBottom(3);
                break;
            case R.id.jinyan_ll4:
                showBottom(4);
                break;
            case R.id.jinyan_ll5:
                // showBottom(5) first sets seconds to 0, then the popup opens. Cancelling leaves
                // seconds at 0 and the custom label hidden.
                showBottom(5);//自定义时间
                pw_ikonw.showAtLocation(v_ikonw, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.jinyan_submit_ll:
                // Submit uses whatever seconds holds at this moment: 600 if nothing was tapped.
                jinyan();
                break;
            default:
                break;
        }

    }
    /**
     * 自定义布局的时间选择器（天、时、分）
     */
    private void initCustomTimePicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar selectedDate1 = Calendar.getInstance();
        selectedDate1.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime produces day-of-month:hour:minute. For example, "05:13:07" becomes
                // 5*86400 + 13*3600 + 7*60 = 479220 seconds.
                sbirthday = getTime(date);
                Log.i("ss",sbirthday);
                String string[] = sbirthday.split(":");
                String day = string[0];//天
                String hour = string[1];//时
                String min = string[2];//分
                Log.i("ss",day);
                Log.i("ss",hour);
                Log.i("ss",min);

                long daySeconds = Integer.parseInt(day)*24*60*60;
                Log.i("ss",daySeconds+"");
                long hourSeconds = Integer.parseInt(hour)*60*60;
                Log.i("ss",hourSeconds+"");
                long minuteSeconds = Integer.parseInt(min)*60;
                Log.i("ss",minuteSeconds+"");


                long zong = daySeconds+hourSeconds+minuteSeconds;
                Log.i("ss",zong+"");
                seconds =new Long(zong).intValue();
                jinyan_tv5.setVisibility(View.VISIBLE);
                jinyan_tv5.setText(day+"天"+hour+"时"+min+"分");
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.pw_invoice_type_cancel_tv);
                        TextView tvSubmit = v.findViewById(R.id.pw_invoice_type_confirm_tv);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, true, true, true, false})
                .setLabel("", "", "天", "时", "分", "")
                .setLineSpacingMultiplier(2.5f)
                .setDecorView((ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content)))
                .isCenterLabel(false)
                .build();
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("dd:HH:mm");

        return format.format(date);
    }
    private void jinyan() {//禁言
        Log.i("seconds",seconds+"..");
        // QunInfo.name is used as the group id, together with the member id and the duration in
        // seconds.
        V2TIMManager.getGroupManager().muteGroupMember(QunInfo.name, id, seconds, new V2TIMCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the error is only logged; the activity stays open and the server is
                // not told.
                Log.i("onError","onError");
            }
            @Override
            public void onSuccess() {
                Log.i("onSuccess","onSuccess");
                // The server update runs only after IM succeeds. Running it on a new thread keeps
                // the network call off the UI thread.
                new Thread(updatejinyantimes).start();//修改群成员禁言时间
                // The broadcast notifies receivers registered for this action that a mute was
                // applied.
                Intent intent = new Intent(GlobalParams.SETTINGJINTYANB);
                sendBroadcast(intent);
                // finish() does not wait for the server thread, which still reads seconds and id
                // afterwards.
                finish();
            }
        });

    }

    /**
     * Clears every check mark and the custom label, then marks the tapped row and stores its
     * duration in seconds.
     */
    private void showBottom(int id){
        jinyan_iv1.setVisibility(View.INVISIBLE);
        jinyan_iv2.setVisibility(View.INVISIBLE);
        jinyan_iv3.setVisibility(View.INVISIBLE);
        jinyan_iv4.setVisibility(View.INVISIBLE);
        jinyan_iv5s.setVisibility(View.INVISIBLE);
        jinyan_tv5.setVisibility(View.GONE);
        // 1→600, 2→3600, 3→43200, 4→86400, 5→0. Any other id leaves every mark hidden and seconds
        // unchanged.
        switch (id){
            case 1:
                jinyan_iv1.setVisibility(View.VISIBLE);
                seconds = 10*60;//单位秒
                break;
            case 2:
                jinyan_iv2.setVisibility(View.VISIBLE);
                seconds=1*60*60;
                break;
            case 3:
                jinyan_iv3.setVisibility(View.VISIBLE);
                seconds=12*60*60;
                break;
            case 4:
                jinyan_iv4.setVisibility(View.VISIBLE);
                seconds = 1*24*60*60;
                break;
            case 5:
                Log.i("我来了","我来了");
                jinyan_iv5s.setVisibility(View.VISIBLE);
                seconds = 0;
                break;
        }
    }
    /**
     * Handles the popup's two buttons. Cancel closes it without touching seconds; confirm turns
     * the picker strings into seconds and a label.
     */
    View.OnClickListener ikonwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_invoice_type_cancel_tv:
                    pw_ikonw.dismiss();
                    break;
                case R.id.pw_invoice_type_confirm_tv:


                    // If no picker was scrolled, a toast asks for a time and the popup stays open.
                    if(nptime1.equals("") && nptime2.equals("") && nptime3.equals("")){
                        ToastUtil.showToast(JinyanActivity.this,"请选择禁言时间");
                        return ;
                    }


                    // Parts never chosen count as zero.
                    long daySeconds = 0;
                    long hourSeconds = 0;
                    long minuteSeconds = 0;

                    if(!nptime1.equals("")){
                        // This uses int arithmetic. The largest day value, 30*86400 = 2,592,000,
                        // fits easily.
                        daySeconds = Integer.parseInt(nptime1)*24*60*60;
                        Log.i("ss",daySeconds+"");
                    }
                    if(!nptime2.equals("")){
                        hourSeconds = Integer.parseInt(nptime2)*60*60;
                        Log.i("ss",hourSeconds+"");
                    }
                    if(!nptime3.equals("")){
                        minuteSeconds = Integer.parseInt(nptime3)*60;
                        Log.i("ss",minuteSeconds+"");
                    }
                    // For example, days "2", hours unset and minutes "5" give 172800 + 0 + 300 =
                    // 173100.
                    long zong = daySeconds+hourSeconds+minuteSeconds;
                    Log.i("zong",zong+"");
                    // The largest possible total is 2,678,340 (30 days, 23 hours, 59 minutes), so
                    // intValue loses nothing.
                    seconds =new Long(zong).intValue();
                    jinyan_tv5.setVisibility(View.VISIBLE);
                    Log.i("nptime1",nptime1+"...");
                    Log.i("nptime2",nptime2+"...");
                    Log.i("nptime3",nptime3+"...");
                    // Later matching branches overwrite earlier text, so the most complete
                    // combination wins. With days "2" and minutes "5", this sets "2天", then
                    // "2天5分钟"; the hours block is skipped, and the label stays "2天5分钟".
                    if(!nptime1.equals("")){
                        jinyan_tv5.setText(nptime1+"天");

                        if(!nptime1.equals("") && !nptime2.equals("")){
                            jinyan_tv5.setText(nptime1+"天"+nptime2+"小时");
                        }

                        if(!nptime1.equals("") && !nptime3.equals("")){
                            jinyan_tv5.setText(nptime1+"天"+nptime3+"分钟");
                        }

                        if(!nptime1.equals("") && !nptime2.equals("") && !nptime3.equals("")){
                            jinyan_tv5.setText(nptime1+"天"+nptime2+"小时"+nptime3+"分钟");
                        }
                    }
                    // With days "2" and hours "3", this block first writes "3小时" and then restores
                    // "2天3小时".
                    if(!nptime2.equals("")){
                        jinyan_tv5.setText(nptime2+"小时");
                        if(!nptime1.equals("") && !nptime2.equals("")){
                            jinyan_tv5.setText(nptime1+"天"+nptime2+"小时");
                        }

                        if(!nptime2.equals("") && !nptime3.equals("")){
                            jinyan_tv5.setText(nptime2+"小时"+nptime3+"分钟");
                        }

                        if(!nptime1.equals("") && !nptime2.equals("") && !nptime3.equals("")){
                            jinyan_tv5.setText(nptime1+"天"+nptime2+"小时"+nptime3+"分钟");
                        }
                    }
                    // This handles minutes only; no earlier block covered that case.
                    if(nptime1.equals("") && nptime2.equals("") && !nptime3.equals("")){
                        jinyan_tv5.setText(nptime3+"分钟");
                    }
                    // Reached only after a valid selection, so the label and seconds are already
                    // updated.
                    pw_ikonw.dismiss();
                    break;
            }
        }
    };

    /**
     * Reports the final duration to the app's server with the group name, seconds as text and the
     * member id.
     */
    Runnable updatejinyantimes = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network the request is skipped silently and updatejinyantime stays as
                // it was.
                if(NetWorkHelper.isNetworkAvailable(JinyanActivity.this)){//有网
                    updatejinyantime = myData.updatejinyantime(QunInfo.name,seconds+"",id);
                }
            } catch (Exception e) {
                // Any exception from the request is only logged.
                Log.v("修改群成员经验时间", e.toString());
            }
        }
    };
}
