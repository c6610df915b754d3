/*
 * Shows a paged list of reward detail rows for the user whose uid and name arrive as intent
 * extras. The rows can be filtered by a type code, which is set either by the three tabs or by the
 * labels in a right-hand drawer. refresh() resets paging, bumps loadGen and starts a worker thread
 * running getMySpreadRunnable. The worker fetches one page through MyData and posts coded messages
 * to the handler, which appends rows, advances pageIndex and clears isRefresh. Scrolling to the
 * last row and stopping calls loadMore() for the next page. Pull-to-refresh calls refresh() again
 * unless a load is still pending.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.TheRewardSubsidiaryLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SpreadDetailInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyTheRewardSubsidiaryActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Used only by the worker thread, which calls getMySpreadDetailList on it for each page.
     */
    private MyData myData;

    /**
     * Read once from the intent in onCreate and sent unchanged with every page request.
     */
    private String uid;
    private String p_username;

    private TitleView titleview;
    private TextView user_tv;
    private LinearLayout all_ll;
    private TextView all_tv;
    private LinearLayout purchase_ll;
    private TextView purchase_tv;
    private LinearLayout treasure_ll;
    private TextView treasure_tv;

    private LinearLayout common_nohint_ll;
    private LinearLayout common_loadling_ll;

    private SwipeRefreshLayout subsidiary_sw;
    private ListView subsidiary_lv;

    private DrawerLayout subsidiary_dl;
    private LinearLayout close_ll;
    private MyListView subsidiary_lvS;
    private TextView reset_tv;
    private TextView submit_tv;
    private LinearLayout bottom_ll;

    private TheRewardSubsidiaryLvAdapter lvAdapter;
    private CommonScreenLvAdapter platformLvAdapter;
    /**
     * Its order gives the drawer positions that the item-click listener turns back into labels.
     */
    private List<String> platform_list = null; // 适配器的数据
    private List<SpreadDetailInfo> list;
    /**
     * select_type keeps the last drawer label. type is the filter code sent with each request; the
     * drawer and the tabs both write it, so whichever was chosen last applies.
     */
    private String select_type = "";
    private String type = "";
    /**
     * Installed on the title bar's right icon in initView so that tapping it opens the filter
     * drawer.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };
    /**
     * True from the moment a load starts until the handler processes its result; while it is set,
     * neither scrolling nor pull-to-refresh starts another load.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Set by message 104 when a short page arrives and reset by refresh(); while true, scrolling
     * to the end fetches nothing.
     */
    private boolean islast;
    /**
     * One-based page number read by the worker; only the handler advances it, and only after a
     * full page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Updated by onScroll and compared with the adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0;
    /**
     * Inflated once in initView, then added to the list for each load-more and removed again by
     * the handler.
     */
    private View listviewFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_the_reward_subsidiary);

        myData = new MyData();
        // getStringExtra returns null when an extra is absent, and that null is passed through as
        // is.
        uid = getIntent().getStringExtra("uid");
        p_username = getIntent().getStringExtra("p_username");
        // initView must run before refresh(), because refresh() clears and notifies lvAdapter,
        // which initView creates.
        initView();
        initTips();
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.the_reward_subsidiary_titleview);
        titleview.setTitleText("奖励明细");
        titleview.showImageView(true);
        titleview.setRightIvListener(rightOnclick);

        user_tv = (TextView) findViewById(R.id.the_reward_subsidiary_user_tv);
        all_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_all_ll);
        all_tv = (TextView) findViewById(R.id.the_reward_subsidiary_all_tv);
        purchase_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_purchase_ll);
        purchase_tv = (TextView) findViewById(R.id.the_reward_subsidiary_purchase_tv);
        treasure_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_treasure_ll);
        treasure_tv = (TextView) findViewById(R.id.the_reward_subsidiary_treasure_tv);

        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        subsidiary_sw = (SwipeRefreshLayout) findViewById(R.id.the_reward_subsidiary_sw);
        subsidiary_sw.setColorSchemeResources(R.color.common_tone);
        subsidiary_lv = (ListView) findViewById(R.id.the_reward_subsidiary_lv);

        bottom_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_bottom_ll);

        subsidiary_dl = (DrawerLayout) findViewById(R.id.the_reward_subsidiary_dl);
        close_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_close_ll);
        subsidiary_lvS = (MyListView) findViewById(R.id.list_classify_lv);
        reset_tv = (TextView) findViewById(R.id.the_reward_subsidiary_reset_tv);
        submit_tv = (TextView) findViewById(R.id.the_reward_subsidiary_submit_tv);

        // The same footer instance is reused for every load-more, so it must be removed before it
        // can be added again.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false); // listview底部加载更多

        all_ll.setOnClickListener(this);
        purchase_ll.setOnClickListener(this);
        treasure_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        user_tv.setText(p_username);

        lvAdapter = new TheRewardSubsidiaryLvAdapter(this);
        subsidiary_lv.setAdapter(lvAdapter);

        platform_list = new ArrayList<String>();
        platform_list.add("全部");
        platform_list.add("参加试用活动");
        platform_list.add("发布试用活动");
        platform_list.add("参加买家秀活动");
        platform_list.add("发布买家秀活动");
        platformLvAdapter = new CommonScreenLvAdapter(MyTheRewardSubsidiaryActivity.this, platform_list);
        subsidiary_lvS.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();

        subsidiary_lvS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select_type = platform_list.get(position);
                Log.i("select_type", select_type);
                // Turns the tapped label into the request code. For example, position 3 gives
                // "参加买家秀活动" and type "3", and "全部" clears the filter to "". The default branch
                // leaves type unchanged.
                switch (select_type) {
                    case "全部":
                        type = "";
                        break;
                    case "参加试用活动":
                        type = "1";
                        break;
                    case "发布试用活动":
                        type = "2";
                        break;
                    case "参加买家秀活动":
                        type = "3";
                        break;
                    case "发布买家秀活动":
                        type = "4";
                        break;
                    default:
                        break;
                }

                // Marks the chosen row in the drawer, closes the drawer, then reloads from page 1
                // with the new type.
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();
                CloseRightMenu();

                refresh();
            }
        });

        subsidiary_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 10 rows in the adapter, lastIndex is 9.
                int lastIndex = lvAdapter.getCount() - 1;
                // Load the next page only when scrolling stops on the last adapter row, more pages
                // may exist, and no load is running. isRefresh is cleared again only by message
                // 100, 101 or 102.
                if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex && !islast && !isRefresh) {
                    subsidiary_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the last visible row. For example, firstVisibleItem 6 with 4 visible
                // rows gives 9, which matches lastIndex for 10 rows and triggers a load when
                // scrolling stops.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        subsidiary_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a load is already pending, the swipe is ignored. The spinner still stops,
                // because the pending load's message calls setRefreshing(false).
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * Opens the right drawer and unlocks it, so it can also be closed by swiping.
     */
    public void OpenRightMenu() {
        subsidiary_dl.openDrawer(Gravity.RIGHT);
        subsidiary_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * The drawer is left unlocked after closing, so a swipe can reopen it as well as the title
     * icon.
     */
    public void CloseRightMenu() {
        subsidiary_dl.closeDrawer(Gravity.RIGHT);
        subsidiary_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks go through showBottom, which also reloads the list; the close area only shuts
        // the drawer.
        switch (v.getId()) {
            case R.id.the_reward_subsidiary_all_ll:
                showBottom(1);
                break;
            case R.id.the_reward_subsidiary_purchase_ll:
                showBottom(2);
                break;
            case R.id.the_reward_subsidiary_treasure_ll:
                showBottom(3);
                break;
            case R.id.the_reward_subsidiary_close_ll:
                CloseRightMenu();
                break;
        }
    }

    /**
     * The parameter type shadows the field, so the field is written as this.type. Tab 1 maps to
     * "", tab 2 to "2" and tab 3 to "1".
     */
    private void showBottom(int type) {
        // Clears the highlight from all three tabs first, so exactly one tab is marked after the
        // switch.
        all_ll.setBackgroundResource(0);
        purchase_ll.setBackgroundResource(0);
        treasure_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        purchase_tv.setTextColor(getResources().getColor(R.color.common_three));
        treasure_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (type) {
            case 1:
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                this.type = "";
                break;
            case 2:
                purchase_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                purchase_tv.setTextColor(getResources().getColor(R.color.common_tone));
                this.type = "2";
                break;
            case 3:
                treasure_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                treasure_tv.setTextColor(getResources().getColor(R.color.common_tone));
                this.type = "1";
                break;
        }

        refresh();
    }

    /**
     * Resets the paging state before starting the load, so the worker reads page 1 and the handler
     * ignores results from any earlier load.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        // A load still in flight carries the old value, so its messages fail the check in
        // handleMessage and are dropped.
        loadGen++;
        isRefresh = true;
        // Emptying the adapter here means page 1 replaces the old rows instead of being appended
        // to them.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();

        loadMore();
    }

    private void loadMore() {
        Log.i("loadMore","loadMore");
        // Starts a new thread on each call. The runnable reads pageIndex and type when it runs,
        // not when it is posted.
        new Thread(getMySpreadRunnable).start();
    }

    /**
     * Runs on a worker thread and only reports back through handler codes: 100 no network, 101
     * rows in msg.obj, 102 empty or failed, 104 last page.
     */
    Runnable getMySpreadRunnable = new Runnable() {
        @Override
        public void run() {
            // Captured before the request, so every message from this run is tagged with the
            // generation that started it.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyTheRewardSubsidiaryActivity.this)) {
                    // The generation travels in arg1; arg2 is unused.
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // Fetch the page at pageIndex for the current type filter. A full page (e.g.
                    // 10 of pageSize 10) makes the handler move pageIndex from 1 to 2 for the
                    // next call. A short page (e.g. 7) sends 104 and marks the list as ended.
                    List<SpreadDetailInfo> page = myData.getMySpreadDetailList(pageIndex, pageSize, uid, type);
                    // A null or empty page is reported as a failed request (102), which shows the
                    // empty hint only when the list has no rows yet.
                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        if (page.size() < pageSize) {
                            // Posted after 101 to the same handler, so the rows are appended
                            // before islast is set.
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("奖励明细列表", e.toString());
                // Any exception, including a failure inside MyData, is handled the same way as an
                // empty result.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    /**
     * Created in a field initializer while the activity is being built on the main thread, so
     * handleMessage runs on the UI thread and can touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // For example, if refresh() runs while a load tagged 1 is pending, loadGen becomes
                // 2 and the late reply tagged 1 is discarded.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        list = (List<SpreadDetailInfo>) msg.obj;
                        // Only a full page moves to the next page number; a short page leaves
                        // pageIndex unchanged, and message 104 then stops further loads.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        Log.v("evaluation_list", list.size() + "*********************************");
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends the rows to those already shown; only refresh() clears the
                        // adapter.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();

                        subsidiary_sw.setRefreshing(false);
                        isRefresh = false;
                        // Removes the load-more footer; when no footer was added, as on a refresh,
                        // ListView simply returns false.
                        subsidiary_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // If earlier pages are already shown, a failed next page keeps them and
                        // hides the hint. islast stays false, so the next scroll to the end tries
                        // the same page again.
                        if (lvAdapter != null && lvAdapter.getCount() != 0) {
                            ll_no_hint.setVisibility(View.GONE);
                        } else {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的奖励明细哦~");
                        }

                        ll_load.setVisibility(View.GONE);

                        subsidiary_sw.setRefreshing(false);
                        isRefresh = false;
                        subsidiary_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Blocks further load-more calls until refresh() clears the flag.
                        islast = true;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while updating the views is only logged, so one bad message does
                // not stop the handler.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

}
