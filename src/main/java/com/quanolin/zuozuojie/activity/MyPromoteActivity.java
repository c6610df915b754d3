/*
 * Shows a paged list of deep-promotion entries, with five status tabs, a right-hand filter drawer,
 * pull-to-refresh and loading on scroll. A load starts in refresh() or the scroll listener, then
 * loadMore() runs getHavaBoughtOrderRunnable on a new thread. That worker calls getTuiguanglist
 * with the current filter fields and page and posts the outcome to handler, which appends rows and
 * updates footers, spinners and hints on the main thread. isRefresh keeps a second load from
 * starting while one is in flight, and islast stops paging after a short page. initView must run
 * before refresh(), which uses the list and adapter it creates.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.MyPromoteAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.model.ShenduTuiguangInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度推广
 */
public class MyPromoteActivity extends CommonActivity implements View.OnClickListener{
    /**
     * True while the drawer's status list is collapsed; each tap on state_ll flips it along with
     * the arrow icon, and reset sets it back to true.
     */
    private boolean promoteState = true;
    private DrawerLayout my_promote_dl;
    private TitleView titleview;
    private LinearLayout all_ll,ongoing_ll,forthe_ll,completed_ll,close_ll;
    private TextView all_tv,ongoing_tv,forthe_tv,completed_tv,close_tv;
    private SwipeRefreshLayout sw;
    private ListView my_promote_lv;
    private LinearLayout my_promote_bottom_ll;
    private MyPromoteAdapter lvAdapter;
    private View listviewFooter,listviewFooterEnd,headView;
    private String type= "11";
    /**
     * isRefresh stays true from the start of a load until handler gets that load's success or
     * failure message, and both scroll paging and pull-to-refresh wait on it. islast is set by
     * message 104 once a page comes back shorter than pageSize, and refresh() clears it.
     */
    private boolean isRefresh,islast;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Sent with every request; handler raises it only after a full page, so after an empty page
     * the next scroll asks for the same page number again.
     */
    private int pageIndex = 1; //第一页
    private int pageSize = 8; //每页8条
    /**
     * Adapter position of the last row on screen, header included; onScroll keeps it current and
     * onScrollStateChanged compares it.
     */
    private int visibleLastIndex = 0;
    private CommodityDetailsData myData;
    /**
     * Holds only the most recent page from the worker; the full list lives in lvAdapter.
     */
    private List<ShenduTuiguangInfo> list;
    private boolean goHome = false;
    /**
     * Set by the empty-result branch of handler so that click_tv clears every filter and reloads
     * the unfiltered list.
     */
    private boolean allCommodty = false;
    private LinearLayout text_ll;
    private TextView text_tv;

    private LinearLayout closes_ll,state_ll;
    private TextView state_tv;
    private ImageView state_iv;
    private MyListView state_lv;
    private ClearEditText pname_et,pnumber_et,fkmoney_et,max_fkmoney_et,min_jymoney_et,max_jymoney_et;
    private TextView reset_tv,submit_tv,start_tv,end_tv;
    /**
     * Filter values the worker reads on each load. protype holds "" for no status filter, a label
     * picked from screen_list, or a status code written by showBottom. The other six change only
     * on submit or in homeOnclick, so typing in the drawer has no effect until submit.
     */
    private String protype = "",pro_title = "",pro_name="",pay_min="",pay_max="",rew_min="",rew_max="";
    private List<String> screen_list = null;
    private CommonScreenLvAdapter screenLvAdapter;

    private LinearLayout s_date_cancel,s_date_confirm,e_date_cancel,e_date_confirm;
    private PopupWindow popupWindowStartdate,popupWindowEnddate;
    /**
     * Date filters as yyyy-MM-dd, or "" for none. Unlike the text filters they take effect as soon
     * as a date is confirmed, because the worker reads them directly.
     */
    private String pubstime = "",pubetime = "";
    private DatePicker start_date_dp,end_date_dp;
    private View startDateview,endDateview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        myData = new CommodityDetailsData();
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }
    /**
     * Starts over from page 1. It drops the end footer, raises loadGen so that messages from a
     * worker still running are ignored, and clears islast and the adapter before loading.
     * isRefresh is forced to true even if a load is in flight, so the new worker's message is the
     * one that clears it.
     */
    private void refresh(){
        my_promote_lv.removeFooterView(listviewFooterEnd);
        isRefresh = true;
        loadGen++;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    /**
     * Each call starts a fresh Thread on the shared runnable. Callers set isRefresh first, so
     * paging and pull-to-refresh wait until this load finishes.
     */
    private void loadMore(){
        Log.i("loadMore","loadMore");
        //调用异步线程获取
        new Thread(getHavaBoughtOrderRunnable).start();
    }
    private void initView(){

        my_promote_dl= (DrawerLayout) findViewById(R.id.my_promote_dl);
        titleview = (TitleView) findViewById(R.id.my_promote_titleview);
        titleview.setTitleText("深度推广");
        titleview.showImageView(true);
        titleview.setRightIvListener(screenOnclick);


        all_ll = (LinearLayout) findViewById(R.id.my_promote_all_ll);
        all_tv = (TextView) findViewById(R.id.my_promote_all_tv);
        ongoing_ll = (LinearLayout) findViewById(R.id.my_promote_ongoing_ll);
        ongoing_tv = (TextView) findViewById(R.id.my_promote_ongoing_tv);
        forthe_ll = (LinearLayout) findViewById(R.id.my_promote_forthe_ll);
        forthe_tv = (TextView) findViewById(R.id.my_promote_forthe_tv);
        completed_ll = (LinearLayout) findViewById(R.id.my_promote_completed_ll);
        completed_tv = (TextView) findViewById(R.id.my_promote_completed_tv);
        close_ll = (LinearLayout) findViewById(R.id.my_promote_close_ll);
        close_tv = (TextView) findViewById(R.id.my_promote_close_tv);
        sw = (SwipeRefreshLayout) findViewById(R.id.my_promote_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        my_promote_lv = (ListView) findViewById(R.id.my_promote_lv);
        my_promote_bottom_ll = (LinearLayout) findViewById(R.id.my_promote_bottom_ll);
        closes_ll = (LinearLayout) findViewById(R.id.my_promote_right_close_ll);
        state_ll = (LinearLayout) findViewById(R.id.my_promete_right_state_ll);
        state_tv = (TextView) findViewById(R.id.my_promete_right_state_tv);
        state_iv = (ImageView) findViewById(R.id.my_promete_right_state_iv);
        state_lv = (MyListView) findViewById(R.id.my_promete_right_state_lv);
        pname_et = (ClearEditText) findViewById(R.id.my_promete_right_pname_et);
        pnumber_et = (ClearEditText) findViewById(R.id.my_promete_right_pnumber_et);
        fkmoney_et = (ClearEditText) findViewById(R.id.my_promete_right_min_fkmoney_et);
        max_fkmoney_et = (ClearEditText) findViewById(R.id.my_promete_right_max_fkmoney_et);
        min_jymoney_et = (ClearEditText) findViewById(R.id.my_promete_right_min_jymoney_et);
        max_jymoney_et = (ClearEditText) findViewById(R.id.my_promete_right_max_jymoney_et);
        start_tv = (TextView) findViewById(R.id.my_promete_right_start_tv);
        end_tv = (TextView) findViewById(R.id.my_promete_right_end_tv);
        reset_tv = (TextView) findViewById(R.id.my_promete_right_reset_tv);
        submit_tv = (TextView) findViewById(R.id.my_promete_right_submit_tv);
        // listviewFooter is the loading row, added while a page is fetched and removed by every
        // result message. listviewFooterEnd marks the end of the data; message 104 adds it and
        // refresh() removes it.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load,null,false);
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end,null,false);

        //列表头部
        headView = View.inflate(this,R.layout.hava_bought_head,null);
        text_ll = (LinearLayout) headView .findViewById(R.id.hava_bought_ll);
        text_tv = (TextView) headView .findViewById(R.id.hava_bought_tv);
        // The header takes adapter position 0, so data rows sit at positions 1 to count, and the
        // scroll listener adds one for it. It is added before setAdapter, which older ListView
        // versions require.
        my_promote_lv.addHeaderView(headView );
        // The header banner shows GlobalParams.SHOW_SM_DEEP_LIST and hides when that text is null
        // or empty.
        if(GlobalParams.SHOW_SM_DEEP_LIST != null && !GlobalParams.SHOW_SM_DEEP_LIST.equals("")) {
            text_ll.setVisibility(View.VISIBLE);
            text_tv.setText(GlobalParams.SHOW_SM_DEEP_LIST);
        }else{
            text_ll.setVisibility(View.GONE);
        }

        lvAdapter = new MyPromoteAdapter(this);
        my_promote_lv.setAdapter(lvAdapter);

        titleview.setRightIvListener(screenOnclick);
        // click_tv is the button shown with the empty hint; homeOnclick uses allCommodty to decide
        // what it does.
        click_tv.setOnClickListener(homeOnclick);

        all_ll.setOnClickListener(this);
        ongoing_ll.setOnClickListener(this);
        forthe_ll.setOnClickListener(this);
        completed_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        closes_ll.setOnClickListener(this);
        state_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);

        // Row order matches tabs 1 to 5 in showBottom. Submit maps each label back to its tab by
        // exact text, so a row renamed here must also be renamed there.
        screen_list = new ArrayList<String>() ;
        screen_list.add("全部");
        screen_list.add("进行中");
        screen_list.add("待结算");
        screen_list.add("已完成");
        screen_list.add("已关闭");
        screenLvAdapter = new CommonScreenLvAdapter(this, screen_list);
        state_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();

        state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a row only updates the label and the highlight; no load starts until
                // submit.
                protype = screen_list.get(position);
                Log.i("protype",protype);
                state_tv.setText(protype);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
             }
        });



        my_promote_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 8 rows loaded plus the header, positions run from 0 to 8, so
                // lastIndex is 8 and a load starts when the list settles with row 8 as its last
                // visible item.
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                int lastIndex = itemsLastIndex + 1 ; //加上列表头部项
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    // Skipped once the end was reached or while a load is in flight. Otherwise it
                    // shows the loading footer and marks the load as started before the thread
                    // runs, so a second idle event cannot start another.
                    if(!islast && !isRefresh){
                        my_promote_lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { //下拉刷新
            public void onRefresh() {
                // Reloads only when no load is in flight; otherwise the spinner stays until that
                // load's result message calls setRefreshing(false).
                synchronized (this) {
                    if(!isRefresh){
                        refresh();
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_promote_all_ll) {
            // Each tab reloads at once through showBottom, which writes its status code into
            // protype; the drawer's status label is not updated.
            showBottom(1);
        } else if (id == R.id.my_promote_ongoing_ll) {
            showBottom(2);
        } else if (id == R.id.my_promote_forthe_ll) {
            showBottom(3);
        } else if (id == R.id.my_promote_completed_ll) {
            showBottom(4);
        } else if (id == R.id.my_promote_close_ll) {
            showBottom(5);
        } else if (id == R.id.my_promote_right_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.my_promete_right_start_tv) {
            // Both pickers are full-screen popups built once and reused on each tap, so a picker
            // reopens on the last date chosen in it.
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.my_promete_right_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.my_promete_right_state_ll) {
            if(promoteState == true){
                state_iv.setImageResource(R.drawable.common_top);
                state_lv.setVisibility(View.VISIBLE);
                promoteState = false;
            }else{
                state_iv.setImageResource(R.drawable.common_bottom);
                state_lv.setVisibility(View.GONE);
                promoteState = true;
            }
        } else if (id == R.id.my_promete_right_reset_tv) {
            // Reset clears the inputs, both dates and protype, but not the committed text filters.
            // Those stay in effect for loads until submit reads the now empty fields. No reload
            // happens here.
            pname_et.setText("");
            pnumber_et.setText("");
            fkmoney_et.setText("");
            max_fkmoney_et.setText("");
            min_jymoney_et.setText("");
            max_jymoney_et.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            pubstime = "";
            pubetime = "";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));
            protype = "";
            state_tv.setText("全部");
            promoteState = true;
            state_iv.setImageResource(R.drawable.common_bottom);
            screenLvAdapter.notifyDataSetChanged();
            // Selects the first row, "全部", to match the label set above.
            screenLvAdapter.setSelectItem(0);
            state_lv.setVisibility(View.GONE);
        } else if (id == R.id.my_promete_right_submit_tv) {
            // trim() makes whitespace-only input count as no filter, the same as an empty field.
            pro_name = pname_et.getText().toString().trim();
            pro_title = pnumber_et.getText().toString().trim();
            pay_min = fkmoney_et.getText().toString().trim();
            pay_max = max_fkmoney_et.getText().toString().trim();
            rew_min = min_jymoney_et.getText().toString().trim();
            rew_max = max_jymoney_et.getText().toString().trim();
            // The state list stores a Chinese label in protype. showBottom replaces it with the
            // matching status code before the request runs. Any other value is already a status
            // code set by a tab or an earlier submit and reloads as it stands.
            if(protype.equals("")){
                showBottom(1);
            }else if(protype.equals("全部")){
                showBottom(1);
            }else if(protype.equals("进行中")){
                showBottom(2);
            }else if(protype.equals("待结算")){
                showBottom(3);
            }else if(protype.equals("已完成")){
                showBottom(4);
            }else if(protype.equals("已关闭")){
                showBottom(5);
            }else{
                ll_load.setVisibility(View.VISIBLE);
                refresh();
            }
            CloseRightMenu();
        }
    }

    /**
     * Builds the start-date popup once: a full-screen, focusable PopupWindow whose cancel button
     * only dismisses it and whose confirm button writes pubstime and start_tv.
     */
    private void initStartPwDate(){
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sMonth,sDay;

                // DatePicker months are zero-based, hence the +1, and month and day are
                // zero-padded to two digits. Example: getMonth() 2 with day 7 gives "03" and "07",
                // so pubstime ends in "-03-07".
                if(start_date_dp.getMonth()+1 <=9){
                    sMonth = "0"+(start_date_dp.getMonth() + 1);
                }else{
                    sMonth = String.valueOf(start_date_dp.getMonth() + 1);
                }
                if(start_date_dp.getDayOfMonth()<=9){
                    sDay = "0"+start_date_dp.getDayOfMonth();
                }else{
                    sDay = String.valueOf(start_date_dp.getDayOfMonth());
                }
                pubstime = start_date_dp.getYear() + "-" + sMonth + "-" + sDay;
                start_tv.setText(pubstime);
                // The darker colour marks a chosen date; reset restores common_b along with the
                // placeholder text.
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }
    /**
     * Mirrors initStartPwDate for the end date and writes pubetime and end_tv. The two pickers are
     * separate views, so each keeps its own selection.
     */
    private void initEndPwDate(){
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String eMonth,eDay;

                // Same padding as for the start date: getMonth() 11 with day 31 gives "12" and
                // "31".
                if(end_date_dp.getMonth()+1 <=9){
                    eMonth = "0"+(end_date_dp.getMonth() + 1);
                }else{
                    eMonth = String.valueOf(end_date_dp.getMonth() + 1);
                }
                if(end_date_dp.getDayOfMonth()<=9){
                    eDay = "0"+end_date_dp.getDayOfMonth();
                }else{
                    eDay = String.valueOf(end_date_dp.getDayOfMonth());
                }
                pubetime = end_date_dp.getYear() + "-" + eMonth + "-" + eDay;
                end_tv.setText(pubetime);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }
    /**
     * Marks one status tab, sets protype to that tab's status code and reloads from page 1; tab 1
     * clears the status filter with "". All five tabs are reset first, so only the chosen one
     * stays marked. A num outside 1 to 5 leaves protype unchanged and marks no tab, but still
     * reloads.
     */
    private void showBottom(int num){
        all_ll.setBackgroundResource(0);
        ongoing_ll.setBackgroundResource(0);
        forthe_ll.setBackgroundResource(0);
        completed_ll.setBackgroundResource(0);
        close_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        ongoing_tv.setTextColor(getResources().getColor(R.color.common_three));
        forthe_tv.setTextColor(getResources().getColor(R.color.common_three));
        completed_tv.setTextColor(getResources().getColor(R.color.common_three));
        close_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (num){
            case 1:
                protype = "";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                protype = "1000";
                ongoing_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                ongoing_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                protype = "1002";
                forthe_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                forthe_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                protype = "1003";
                completed_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                completed_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5:
                protype = "1001";
                close_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                close_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every call reloads, including a tap on the tab that is already selected.
        ll_load.setVisibility(View.VISIBLE);
        refresh();


    }

    /**
     * Created on the main thread, so it handles the worker's messages there; each message carries
     * its load generation in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // What 111 passes this check whatever its arg1; every other message must match the
                // current loadGen.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    // Sent for a null or empty page and for any exception in the worker. With
                    // nothing in the list, it shows the empty hint and offers click_tv to reload
                    // without filters. If earlier pages are shown, it only hides the hint and
                    // leaves islast false. Example: 16 entries in all come back as pages of 8 and
                    // 8, pageIndex reaches 3, and the empty page 3 lands here.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        if(lvAdapter==null || lvAdapter.getCount() ==0){
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的推广哦~");
                            if(protype.equals("") && pro_title.equals("") && pro_name.equals("") && pay_min.equals("") && pay_max.equals("") && rew_min.equals("") && rew_max.equals("") && pubstime.equals("") && pubetime.equals("")){
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部推广");
                                allCommodty =true;
                            }else{
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部推广");
                                allCommodty =true;
                            }
                        }else{
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        my_promote_lv.removeFooterView(listviewFooter);
                        break;
                    // No network: it only ends the spinner and the loading state and leaves the
                    // list and hints as they were.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        my_promote_lv.removeFooterView(listviewFooter);
                        break;
                    // Appends the fetched page. It does not replace earlier pages. pageIndex
                    // only advances after a full page of 8.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<ShenduTuiguangInfo>) msg.obj;
                        // Example: a page of 8 moves pageIndex from 1 to 2 for the next scroll
                        // load; a page of 5 keeps it at 1, and message 104 follows.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        //通过notifyDataSetChanged方法通知ListView数据发生改变
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        my_promote_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Reloads from page 1 and shows the loading view.
                    case 111:
                        ll_load.setVisibility(View.VISIBLE);
                        refresh();
                        break;
                    // Comes right after the success message for the same short page, because both
                    // are sent in order from one thread to one handler. It adds the end footer and
                    // sets islast, so the scroll listener stops paging.
                    case 104:
                        my_promote_lv.addFooterView(listviewFooterEnd);
                        islast = true;
                        break;
                }
            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }

        }
    };
    /**
     * Worker body shared by every load thread. It reads the filter fields, pageIndex and loadGen
     * from the activity when it runs and reports only through handler messages tagged with that
     * generation, without touching any view.
     */
    Runnable getHavaBoughtOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Read before the request, so every message from this run carries the generation it
            // started under even if refresh() raises loadGen while the request is out.
            final int gen = loadGen;
            try {
                // 调用WebService获取List
                if (!NetWorkHelper.isNetworkAvailable(MyPromoteActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget(); // 没有网络
                } else {
                    // Runs on the worker thread and reads the filter fields as they stand at that
                    // moment. The page goes to the handler in message 101.
                    List<ShenduTuiguangInfo> page = myData.getTuiguanglist(protype,pro_title,pro_name,pay_min,pay_max,rew_min,rew_max,pubstime,pubetime,pageIndex,pageSize);

                    if (page != null && !page.isEmpty()) {

                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget(); // 请求成功;

                        // A page shorter than pageSize is treated as the end: 104 shows the end
                        // footer and blocks further paging.
                        if(page.size() < pageSize){ //如果请求到的数据小于长度则禁止上拉刷新
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }


                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget(); //暂时无数据
                    }
                }
            } catch (Exception e) {
                Log.v("已购买订单列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget(); //暂时无数据
            }

        }

    };
    /**
     * With allCommodty set, it clears the committed filters and reloads through tab 1. The
     * drawer's input fields keep their text, so the next submit applies them again.
     */
    View.OnClickListener homeOnclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(goHome){
                //返回首页
                Intent intent = new Intent(MyPromoteActivity.this,MainTabActivity.class);
                intent.putExtra("fragment_id",1);
                startActivity(intent);

            }else if(allCommodty){
                //清空筛选条件，显示全部推广
                protype = "";
                pro_title = "";
                pro_name = "";
                pay_min = "";
                pay_max = "";
                rew_min = "";
                rew_max = "";
                pubstime ="";
                pubetime = "";
                showBottom(1);
            }
        }
    };

    /**
     * Opens the filter drawer from the title bar's right icon.
     */
    View.OnClickListener screenOnclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            OpenRightMenu();

        }
    };
    /**
     * Opens the right drawer and unlocks it, so it can also be dragged closed.
     */
    public void  OpenRightMenu(){
        my_promote_dl.openDrawer(Gravity.RIGHT);
        my_promote_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
    }

    /**
     * Called by the drawer's close control; leaving the lock unlocked lets the user swipe the
     * drawer open again.
     */
    public void  CloseRightMenu(){
        my_promote_dl.closeDrawer(Gravity.RIGHT);
        // Also hides the filter drawer after submit, which has already reloaded the list.
        my_promote_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
    }

}
