/*
 * Lets the user confirm a receipt by giving either the trade creation time (HH:mm from a
 * time-picker popup) or the last four digits of a trade number, with the intent supplying an id, a
 * trade number and remark texts. A list popup switches between the two modes by rewriting
 * selectType, which decides both the field that submit checks and the mode code sent. Submit
 * disables the button and runs confirmReceipt on a new thread, which calls myData.joinzfbSS,
 * stores the raw reply in msgsssS and posts a code to handler. On the main thread, handler parses
 * the JSON reply, re-enables submit and shows the result popup; closing that popup after a "Y"
 * reply broadcasts GlobalParams.TIXIANJILU and finishes the activity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.PwSelectZhifuLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ConfirmReceiptActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Read from the intent in onCreate and passed unchanged as the first argument of joinzfbSS.
     */
    private String pkid;//getIntent
    /**
     * Shown in jiaoyihao_tv only when the user switches to trade-number mode.
     */
    private String sdeal_trade_number;
    /**
     * Must be non-null, since initView calls equals on it; a non-empty value makes hintTv visible
     * with this text.
     */
    private String swithdrawals_sure_received_top_remark;
    /**
     * Shown in select_tv while time mode is active, which is the starting mode.
     */
    private String swithdrawals_sure_received_time_remark;
    private String swithdrawals_sure_received_num_remark;

    private TitleView titleView;
    private LinearLayout time_ll;
    private TextView time_tv;
    private LinearLayout state1_ll;
    private TextView timeslt_tv;
    private LinearLayout jytime_ll;
    private TextView jytime_tv;
    private LinearLayout state2_ll;
    private TextView jiaoyihao_tv;
    private TextView jiaoyihaoslt_tv;
    private ClearEditText jiaoyihao_et;
    private LinearLayout submit_ll;
    private TextView hintTv;
    private TextView select_tv;
    //切换支付方式的区域
    private PopupWindow pw_select;
    private View v_select;
    private LinearLayout select_ll;
    private ListView select_lv;
    private PwSelectZhifuLvAdapter selectAdapter = null;
    /**
     * Holds either "交易时间" or "交易号"; starts in time mode to match the remark initView puts in
     * select_tv, and confirmReceipt maps it to the mode code "0" or "1".
     */
    private String selectType = "交易时间";
    //选择开始时间
    private String start_Data = "";
    private PopupWindow popupWindowStartdate;
    private View startDateview;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private TimePicker timePicker;
    /**
     * Both inputs are copied from the views at submit time, and only the one that matches
     * selectType is sent.
     */
    private String jiaoyiTime = "";//交易时间
    private String jiaoyiNumber = "";//交易号
    /**
     * Current HH:mm of the picker, seeded in set_timepicker_text_colour and updated on every
     * change; copied into jytime_tv only when the picker's confirm button is pressed.
     */
    private String createTime = "";
    /**
     * Captured once when the activity is built, so the picker starts at that moment's hour and
     * minute.
     */
    private Calendar calendar = Calendar.getInstance();
    //操作成功的pw
    private PopupWindow pw_success;
    private View v_success;
    private TextView success_content;
    private TextView success_iknow;
    /**
     * Message codes for handler: a non-null reply, or a null reply or thrown exception from the
     * worker.
     */
    public static final int SUBMIT_SUCCESSS = 1;
    public static final int SUBMIT_FALLS = 2;
    private MyData myData;
    /**
     * Raw server reply, written on the worker thread before it posts a message and read by handler
     * afterwards.
     */
    private String msgsssS = "";
    /**
     * Set to "Y" only by the "Y" reply branch; iknowOnclick reads it to decide whether to
     * broadcast and finish.
     */
    private String isSuccess = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receipt);
        // Extras are read before initView because initView shows the remark strings at once.
        pkid = getIntent().getStringExtra("pkid");
        sdeal_trade_number = getIntent().getStringExtra("sdeal_trade_number");
        swithdrawals_sure_received_top_remark = getIntent().getStringExtra("swithdrawals_sure_received_top_remark");
        swithdrawals_sure_received_time_remark = getIntent().getStringExtra("swithdrawals_sure_received_time_remark");
        swithdrawals_sure_received_num_remark = getIntent().getStringExtra("swithdrawals_sure_received_num_remark");
        myData = new MyData();
        // initView runs first so the views that the popups and handler touch are already bound.
        initView();
        initPwSelect();
        initStartPwDate();
        initPwSuccess();
    }
    private void initView() {
        titleView = (TitleView) findViewById(R.id.confirm_receipt_titleview);
        titleView.setTitleText("确认收到");
        time_ll = (LinearLayout) findViewById(R.id.confirm_receipt_time_ll);
        time_tv = (TextView) findViewById(R.id.confirm_receipt_time_tv);
        state1_ll = (LinearLayout) findViewById(R.id.confirm_receipt_state1_ll);
        timeslt_tv = (TextView) findViewById(R.id.confirm_receipt_timeslt_tv);
        jytime_ll = (LinearLayout) findViewById(R.id.confirm_receipt_jytime_ll);
        jytime_tv = (TextView) findViewById(R.id.confirm_receipt_jytime_tv);
        state2_ll = (LinearLayout) findViewById(R.id.confirm_receipt_state2_ll);
        jiaoyihao_tv = (TextView) findViewById(R.id.confirm_receipt_jiaoyihao_tv);
        jiaoyihaoslt_tv = (TextView) findViewById(R.id.confirm_receipt_jiaoyihaoslt_tv);
        jiaoyihao_et = (ClearEditText) findViewById(R.id.confirm_receipt_jiaoyihao_et);
        submit_ll = (LinearLayout) findViewById(R.id.confirm_receipt_submit_ll);
        hintTv = (TextView) findViewById(R.id.confirm_receipt_hint_tv);
        select_tv = (TextView) findViewById(R.id.confirm_receipt_select_tv);
        time_ll.setOnClickListener(this);
        jytime_ll.setOnClickListener(this);
        submit_ll.setOnClickListener(this);
        timeslt_tv.setOnClickListener(this);
        jiaoyihaoslt_tv.setOnClickListener(this);
        // When the top remark is empty, hintTv keeps the visibility set in its layout.
        if (!swithdrawals_sure_received_top_remark.equals("")) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(swithdrawals_sure_received_top_remark);
        }
        select_tv.setText(swithdrawals_sure_received_time_remark);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        // Both help links open the same activity and differ only in the "type" extra they pass.
        if (id == R.id.confirm_receipt_timeslt_tv) {
            intent = new Intent(ConfirmReceiptActivity.this, MyLookEvaluationActivity.class);
            intent.putExtra("type", "确认收到交易时间");
            intent.putExtra("isShowDowload", "否");
            startActivity(intent);
        } else if (id == R.id.confirm_receipt_jiaoyihaoslt_tv) {
            intent = new Intent(ConfirmReceiptActivity.this, MyLookEvaluationActivity.class);
            intent.putExtra("type", "确认收到交易号");
            intent.putExtra("isShowDowload", "否");
            startActivity(intent);
        } else if (id == R.id.confirm_receipt_time_ll) {
            // Opens the full-screen list used to switch between time mode and trade-number mode.
            pw_select.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.confirm_receipt_jytime_ll) {
            // Opens the time-picker popup; its confirm button writes the chosen time into
            // jytime_tv.
            popupWindowStartdate.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.confirm_receipt_submit_ll) {
            // Both inputs are read, but only the one for the current selectType is checked for
            // emptiness.
            jiaoyiTime = jytime_tv.getText().toString().trim();
            jiaoyiNumber = jiaoyihao_et.getText().toString().trim();
            if (selectType.equals("交易时间")) {
                if (jiaoyiTime.equals("")) {
                    ToastUtil.showToast(ConfirmReceiptActivity.this, "请选择交易创建时间");
                } else {
                    // Submit is made unclickable so a second request thread can't start; every
                    // case in handler makes it clickable again.
                    submit_ll.setClickable(false);
                    new Thread(confirmReceipt).start();//执行任务
                }
            } else if (selectType.equals("交易号")) {
                if (jiaoyiNumber.equals("")) {
                    ToastUtil.showToast(ConfirmReceiptActivity.this, "请输入交易号最后4位数");
                } else {
                    submit_ll.setClickable(false);
                    new Thread(confirmReceipt).start();
                }
            }
        }
    }
    //操作成功成功的pw
    private void initPwSuccess() {
        // The result popup is shared by every reply outcome; only its text changes.
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);// 取得焦点
        pw_success.setOutsideTouchable(false);
        // Focus plus a background drawable are set together so the popup receives touches and key
        // events.
        pw_success.setBackgroundDrawable(new BitmapDrawable());//注意  要是点击外部空白处弹框消息  此三项必须有
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_iknow = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_iknow.setOnClickListener(iknowOnclick);
    }

    View.OnClickListener iknowOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closing the popup after any outcome other than "Y" keeps this screen open so the
            // user can change input and submit again.
            if (view.getId() == R.id.pw_iknow_tv) {
                pw_success.dismiss();
                if (isSuccess.equals("Y")) {
                    // The broadcast tells another screen to refresh before this activity closes.
                    Intent intent = new Intent(GlobalParams.TIXIANJILU);
                    sendBroadcast(intent);//发广播给提现纪录
                    finish();
                }
            }
        }
    };

    //切换支付方式pw
    private void initPwSelect() {
        //因为当前弹窗为全屏 所以bw_select的值为铺满
        v_select = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);// 取得焦点
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());//注意  要是点击外部空白处弹框消息  此三项必须有
        // The list takes its entries and selected-row highlight from PwSelectZhifuLvAdapter.
        select_lv = (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        select_ll = (LinearLayout) v_select.findViewById(R.id.pw_bankcard_select_ll);
        selectAdapter = new PwSelectZhifuLvAdapter(this);
        select_lv.setAdapter(selectAdapter);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAdapter.setSelectItem(position);
                selectAdapter.notifyDataSetChanged();
                // Only an entry whose text is exactly "交易创建时间" selects time mode; any other entry
                // selects trade-number mode.
                if (selectAdapter.getList().get(position).equals("交易创建时间")) {
                    // The other mode's input is cleared so a stale value from that mode is not
                    // left in the view when the user switches back.
                    jiaoyihao_et.setText("");
                    time_tv.setText("交易创建时间");
                    state1_ll.setVisibility(View.VISIBLE);
                    state2_ll.setVisibility(View.GONE);
                    selectType = "交易时间";
                    select_tv.setText(swithdrawals_sure_received_time_remark);
                } else {
                    jytime_tv.setText("");
                    time_tv.setText("交易号最后4位数");
                    state1_ll.setVisibility(View.GONE);
                    state2_ll.setVisibility(View.VISIBLE);
                    selectType = "交易号";
                    select_tv.setText(swithdrawals_sure_received_num_remark);
                    // The full trade number is shown so the user can see which last four digits to
                    // enter.
                    jiaoyihao_tv.setText(sdeal_trade_number);
                }
                pw_select.dismiss();
            }
        });
        select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on select_ll closes the list without changing the mode.
                pw_select.dismiss();
            }
        });
    }

    //选择时间的dialog
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_picker, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);        // 取得焦点
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());//注意  要是点击外部空白处弹框消息  此三项必须有
        timePicker = (TimePicker) startDateview.findViewById(R.id.time_picker);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        // This call also seeds createTime with the current time, so confirming without touching
        // the picker uses that time.
        set_timepicker_text_colour(timePicker);//自定义TimePicker
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies createTime into jytime_tv and closes; cancel only closes and
                // leaves jytime_tv as it was.
                if (createTime.equals("")) {
                    ToastUtil.showToast(ConfirmReceiptActivity.this, "请选择创建交易时间");
                } else {
                    popupWindowStartdate.dismiss();
                    jytime_tv.setText(createTime);
                }
            }
        });
    }

    //设置timepicker文字的颜色
    private void set_timepicker_text_colour(TimePicker timePicker) {
        Resources systemResources = Resources.getSystem();
        // Looks up the platform's internal view ids by name; the picker must contain views with
        // these ids, because the divider text is set without a null check.
        int hourResId = systemResources.getIdentifier("hour", "id", "android");
        int dividerResId = systemResources.getIdentifier("divider", "id", "android");
        int minuteResId = systemResources.getIdentifier("minute", "id", "android");
        // In 24-hour view the hour is 0 to 23, so the hour needs no AM/PM conversion.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // Blocking descendant focus keeps the number fields from taking keyboard focus, so values
        // change only by scrolling.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        TextView dividerText = (TextView) timePicker.findViewById(dividerResId);
        dividerText.setText("时");
        dividerText.setTextColor(getResources().getColor(R.color.common_three));
        NumberPicker hourPicker = (NumberPicker) timePicker.findViewById(hourResId);
        NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minuteResId);
        setNumberPickerDivider(hourPicker);
        setNumberPickerDivider(minutePicker);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        Log.i("hour", hour + "");
        Log.i("min", min + "");
        // Zero-pads both parts to two digits, so 9 and 5 give "09:05".
        String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minText = min < 10 ? "0" + min : String.valueOf(min);
        createTime = hourText + ":" + minText;
        Log.i("createTime:", createTime);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // This unpadded value is replaced a few lines below by the padded one, e.g. 14 and
                // 3 become "14:03".
                createTime = hourOfDay + ":" + minute;
                String hour = String.valueOf(hourOfDay);
                String min = String.valueOf(minute);
                if (hourOfDay < 10) {
                    hour = "0" + hour;
                }
                if (minute < 10) {
                    min = "0" + min;
                }
                createTime = hour + ":" + min;
                Log.i("createTime:", createTime);
            }
        });
    }

    // 反射设置numberPicker的字体颜色和选中线的颜色
    public void setNumberPickerDivider(NumberPicker numberPicker) {
        // The reflection steps inside the loop do not depend on i, so the same colours and divider
        // height are applied once per child.
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
//设置字体颜色
                EditText editText = (EditText) numberPicker.getChildAt(i);
                editText.setTextColor(getResources().getColor(R.color.common_three));
                //把画笔放进去，然后更改里面的内容
                Field mSelectorWheelPaintField = numberPicker.getClass()
                        .getDeclaredField("mSelectorWheelPaint");
                mSelectorWheelPaintField.setAccessible(true);
                ((Paint) mSelectorWheelPaintField.get(numberPicker)).setColor(getResources().getColor(R.color.common_three));
//设置选中线的颜色
                Field pf = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                pf.setAccessible(true);
                pf.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.common_tone)));
                //更改线的宽度
                Field dividerheight = numberPicker.getClass().getDeclaredField("mSelectionDividerHeight");
                dividerheight.setAccessible(true);
                // The divider height field holds an int, so a plain 5 is stored.
                dividerheight.set(numberPicker, 5);
//更新的有划线的区域和没有划线的区域
                numberPicker.invalidate();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取高亮显示的字符串
     */
    public SpannableString getHighLightKeyWord(int colorid, String fullText, String[] highlights) {
        // The brackets are removed first so the highlight words, which are taken from inside the
        // brackets, match the shown text, e.g. "请先「绑定」" becomes "请先绑定" and "绑定" spans characters 2
        // to 4.
        fullText = fullText.replace("「", "");
        fullText = fullText.replace("」", "");
        SpannableString span = new SpannableString(fullText);
//要提亮颜色的字符串集合
        for (int i = 0; i < highlights.length; i++) {
            // Pattern.quote makes each highlight match literally, so regex symbols in the server
            // message do not break the search.
            Pattern pattern = Pattern.compile(Pattern.quote(highlights[i]));
            Matcher matcher = pattern.matcher(span);

//利用Pattern和Matcher判断字符串内是否包含关键字，如果可以包含，则设置为其他颜色
            while (matcher.find()) {
                int mStart = matcher.start();
                int mEnd = matcher.end();
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_orange)), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and may
     * touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Any JSON error is caught and logged; submit is already clickable again by then, but
            // no popup is shown.
            try {
                switch (msg.what) {
                    case SUBMIT_SUCCESSS:
                        submit_ll.setClickable(true);
                        JSONObject object = null;
                        object = new JSONObject(msgsssS);
                        // Branches on the reply's "success" value; "N" and any other value only
                        // show the message.
                        String post = object.getString("success");
                        switch (post) {
                            case "Y":
                                isSuccess = "Y";
                                success_content.setText(object.getString("msg"));
                                pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                            case "F":
                                String str = object.getString("msg");
                                List<String> stringlist = new ArrayList<>();//用于存储切割出来的字符串
                                // Walks the message counting bracket depth; an opening bracket at
                                // depth 1 records the start, and the closing bracket that brings
                                // depth back to 0 ends one piece.
                                int beginIndex = 0;
                                int num = 0;
                                for (int i = 0; i < str.length(); i++) {
//判断当前字符是不是「

                                    if (str.charAt(i) == '「') {

                                        num++;

                                        if (num == 1) {
//赋值给beginIndex  得到开始截取的位置

                                            beginIndex = i;

                                        }

                                    }
//判断当前字符是不是」

                                    if (str.charAt(i) == '」') {
                                        num--;
                                        if (num == 0) {
                                            // The substring starts at the opening bracket and
                                            // stops before the closing one, so "请「A」和「B」" yields
                                            // "「A" and "「B".
                                            stringlist.add(str.substring(beginIndex, i)); //存储截取的字符串
                                        }
                                    }
                                }
                                List<String> strings2 = new ArrayList<>();
                                for (String s : stringlist) {
                                    // Removes the leading opening bracket, turning "「A" into "A"
                                    // as a highlight word.
                                    String name = s.replace("「", "");
                                    System.out.println(name);
                                    strings2.add(name);
                                }
                                String[] highlightwords = strings2.toArray(new String[strings2.size()]);
                                success_content.setText(getHighLightKeyWord(R.color.common_tone, str, highlightwords));
                                pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                            case "N":
                                success_content.setText(object.getString("msg"));
                                pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                            default:
                                success_content.setText(object.getString("msg"));
                                pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                        }
                        break;
                    case SUBMIT_FALLS:
                        submit_ll.setClickable(true);
                        // A null reply gives a generic toast; otherwise the stored reply is parsed
                        // and its "msg" shown.
                        if (msgsssS == null) {
                            ToastUtil.showToast(ConfirmReceiptActivity.this, "提交失败，请稍后重试");
                            break;
                        }
                        JSONObject object1 = new JSONObject(msgsssS);
                        success_content.setText(object1.getString("msg"));
                        pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        break;
                    // Sent by confirmReceipt when no network is available, before any request is
                    // made.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        submit_ll.setClickable(true);
                        ToastUtil.showToast(ConfirmReceiptActivity.this, "网络不可用，请检查网络");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable confirmReceipt = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the thread started by onClick and checks the network before calling the
                // server.
                if (!NetWorkHelper.isNetworkAvailable(ConfirmReceiptActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Time mode sends "0" with the picked time, e.g. "14:03"; trade-number mode
                    // sends "1" with the typed digits.
                    msgsssS = myData.joinzfbSS(pkid, selectType.equals("交易时间") ? "0" : "1", selectType.equals("交易时间") ? jiaoyiTime : jiaoyiNumber);
                    // Any non-null reply counts as delivered; handler then decides the outcome
                    // from its "success" field.
                    if (msgsssS != null) {
                        handler.sendEmptyMessage(SUBMIT_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(SUBMIT_FALLS);
                    }

                }
            } catch (Exception e) {
                // Any exception from the request is logged and reported as SUBMIT_FALLS, so submit
                // is made clickable again.
                Log.v("进去", e.toString());
                handler.sendEmptyMessage(SUBMIT_FALLS);
            }
        }
    };
}
