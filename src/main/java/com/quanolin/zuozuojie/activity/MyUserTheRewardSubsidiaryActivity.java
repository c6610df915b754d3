/*
 * Shows a paged list of reward detail records for the user pair given in the intent, filtered by a
 * type code. refresh() resets paging and the list. loadMore() then runs getMySpreadRunnable on a
 * new thread, which fetches one page through MyData and posts the result to handler on the UI
 * thread. The tabs, the right-hand drawer filter and pull-to-refresh all set type or call
 * refresh(), while scrolling to the last row calls loadMore() for the next page. The fields
 * isRefresh, islast, pageIndex and loadGen are shared by these paths, and only the handler clears
 * isRefresh.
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
import com.quanolin.zuozuojie.adapter.UserTheRewardSubsidiaryLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SpreadDetailInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyUserTheRewardSubsidiaryActivity extends CommonActivity implements View.OnClickListener {

    private MyData myData;
    private TitleView titleview;
    private SwipeRefreshLayout subsidiary_sw;
    private ListView subsidiary_lv;
    private TextView wo_user_tv, ta_user_tv;
    private DrawerLayout subsidiary_dl;
    /**
     * Attached to the title bar's right icon in initView(); it opens the filter drawer.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };
    private LinearLayout all_ll, purchase_ll, treasure_ll, close_ll, common_nohint_ll, common_loadling_ll;
    private TextView all_tv, purchase_tv, treasure_tv, reset_tv, submit_tv;
    private MyListView subsidiary_lvS;
    private LinearLayout bottom_ll;
    /**
     * Labels shown in the drawer filter; the click listener maps each label to a type code by its
     * text, so a label changed here must also be changed in that switch.
     */
    private List<String> platform_list = null;
    private CommonScreenLvAdapter platformLvAdapter;
    /**
     * Label of the last drawer row tapped; it is used only to pick type.
     */
    private String select_type = "";
    /**
     * type is the filter code sent with each request: empty for all, "1" to "4" from the drawer,
     * or "", "1" or "2" from the tabs, and whichever was set last is used. p_username and
     * pp_username only fill the two header views, while uid and uuid go into every request.
     */
    private String p_username, pp_username, uid, uuid,type="";
    private UserTheRewardSubsidiaryLvAdapter lvAdapter;
    private List<SpreadDetailInfo> list;
    /**
     * pageIndex is the 1-based page the next request asks for, and it only advances after a full
     * page of pageSize rows arrives.
     */
    private int pageIndex = 1, pageSize = 10;
    private View listviewFooter;
    /**
     * isRefresh is true from the start of a load until the handler sees its reply, and it blocks
     * scroll loads and pull refreshes. islast is set once a page shorter than pageSize arrives,
     * and it stops scroll loads until the next refresh().
     */
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Adapter position of the last row on screen, written by onScroll and compared in
     * onScrollStateChanged.
     */
    private int visibleLastIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_the_reward_subsidiary);

        myData = new MyData();
        p_username = getIntent().getStringExtra("p_username");
        pp_username = getIntent().getStringExtra("pp_username");
        uid = getIntent().getStringExtra("uid");
        uuid = getIntent().getStringExtra("uuid");
        Log.v("uid", uid);
        Log.v("uuid", uuid);

        // initView() has to run before refresh(), since refresh() clears lvAdapter, which
        // initView() creates.
        initView();
        initTips();
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.user_the_reward_subsidiary_titleview);
        titleview.setTitleText("奖励明细");
        titleview.showImageView(true);
        titleview.setRightIvListener(rightOnclick);
        wo_user_tv = (TextView) findViewById(R.id.user_the_reward_subsidiary_wo_user_tv);
        ta_user_tv = (TextView) findViewById(R.id.user_the_reward_subsidiary_ta_user_tv);
        all_ll = (LinearLayout) findViewById(R.id.user_the_reward_subsidiary_all_ll);
        all_tv = (TextView) findViewById(R.id.user_the_reward_subsidiary_all_tv);
        purchase_ll = (LinearLayout) findViewById(R.id.user_the_reward_subsidiary_purchase_ll);
        purchase_tv = (TextView) findViewById(R.id.user_the_reward_subsidiary_purchase_tv);
        treasure_ll = (LinearLayout) findViewById(R.id.user_the_reward_subsidiary_treasure_ll);
        treasure_tv = (TextView) findViewById(R.id.user_the_reward_subsidiary_treasure_tv);
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        subsidiary_sw = (SwipeRefreshLayout) findViewById(R.id.user_the_reward_subsidiary_sw);
        subsidiary_sw.setColorSchemeResources(R.color.common_tone);
        subsidiary_lv = (ListView) findViewById(R.id.user_the_reward_subsidiary_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.user_the_reward_subsidiary_bottom_ll);
        subsidiary_dl = (DrawerLayout) findViewById(R.id.the_reward_subsidiary_dl);
        close_ll = (LinearLayout) findViewById(R.id.the_reward_subsidiary_close_ll);
        subsidiary_lvS = (MyListView) findViewById(R.id.list_classify_lv);
        reset_tv = (TextView) findViewById(R.id.the_reward_subsidiary_reset_tv);
        submit_tv = (TextView) findViewById(R.id.the_reward_subsidiary_submit_tv);
        // Footer row shown while a scroll-triggered page loads; every handler reply except 104
        // removes it.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        wo_user_tv.setText(p_username);
        ta_user_tv.setText(pp_username);
        all_ll.setOnClickListener(this);
        purchase_ll.setOnClickListener(this);
        treasure_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        lvAdapter = new UserTheRewardSubsidiaryLvAdapter(this);
        subsidiary_lv.setAdapter(lvAdapter);
        platform_list = new ArrayList<String>();
        platform_list.add("全部");
        platform_list.add("参加试用活动");
        platform_list.add("发布试用活动");
        platform_list.add("参加买家秀活动");
        platform_list.add("发布买家秀活动");
        platformLvAdapter = new CommonScreenLvAdapter(this, platform_list);
        subsidiary_lvS.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();
        subsidiary_lvS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes platform_list and the label text picks the code; e.g.
                // tapping row 3, "参加买家秀活动", sets type to "3".
                select_type = platform_list.get(position);
                Log.i("select_type", select_type);
                switch (select_type) {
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
                    case "全部":
                        type = "";
                        break;
                }
                // Highlights the chosen row, closes the drawer and reloads from page 1 with the
                // new type.
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();
                CloseRightMenu();
                refresh();
            }
        });

        subsidiary_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Compared with the adapter's count, not the ListView's, so the footer row is not
                // counted.
                int itemsLastIndex = lvAdapter.getCount() - 1;   //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex) {
                    // The next page loads only when scrolling stops with the last data row
                    // visible, the list is not known to be finished and no load is running.
                    // Setting isRefresh before loadMore() keeps a second idle event from starting
                    // another request.
                    if (!islast && !isRefresh) {
                        subsidiary_lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // e.g. rows 5 to 10 on screen give firstVisibleItem 5 and visibleItemCount 6, so
                // visibleLastIndex is 10; with 11 rows loaded this matches itemsLastIndex and
                // triggers a load.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        subsidiary_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A pull during a running load starts nothing new; that load's reply stops the
                    // spinner.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

    }

    public void OpenRightMenu() {
        subsidiary_dl.openDrawer(Gravity.RIGHT);
        // Left unlocked so the drawer can also be swiped.
        subsidiary_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    public void CloseRightMenu() {
        subsidiary_dl.closeDrawer(Gravity.RIGHT);
        subsidiary_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_the_reward_subsidiary_all_ll:
                showBottom(1);
                break;
            case R.id.user_the_reward_subsidiary_purchase_ll:
                showBottom(2);
                break;
            case R.id.user_the_reward_subsidiary_treasure_ll:
                showBottom(3);
                break;
            case R.id.the_reward_subsidiary_close_ll:
                CloseRightMenu();
                break;

        }
    }

    /**
     * Clears the highlight on all three tabs, then highlights the chosen one and sets its type: 1
     * gives "", 2 gives "1" and 3 gives "2"; any other value leaves type as it was. It always ends
     * with refresh(), so tapping the current tab reloads it.
     */
    private void showBottom(int type) {
        all_ll.setBackgroundResource(0);
        purchase_ll.setBackgroundResource(0);
        treasure_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        purchase_tv.setTextColor(getResources().getColor(R.color.common_three));
        treasure_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (type) {
            case 1:
                this.type="";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                this.type="1";
                purchase_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                purchase_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                this.type="2";
                treasure_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                treasure_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        refresh();
    }

    private void refresh() {
        isRefresh = true;
        // Raising loadGen makes the handler drop replies from any load already in flight.
        // pageIndex returns to 1 before the worker reads it, and the list is emptied at once, so
        // the screen stays blank until the first page arrives.
        loadGen++;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        Log.i("loadMore", "loadMore");
        // Each call starts a new thread; the runnable reads pageIndex and type when it runs, so
        // callers set them first.
        new Thread(getMySpreadRunnable).start();
    }


    //获取奖励明细列表
    Runnable getMySpreadRunnable = new Runnable() {
        @Override
        public void run() {
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyUserTheRewardSubsidiaryActivity.this))
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                else {
                    // Blocking request off the UI thread; pageIndex and type are read from fields
                    // that the UI thread writes.
                    List<SpreadDetailInfo> page = myData.getSpreadDetailList(pageIndex, pageSize, uuid, uid, type);
                    // A null or empty page is reported as a failure, which the handler shows as
                    // the empty hint when no rows are loaded; islast is not set on this path.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A short page, e.g. 7 rows with pageSize 10, is the last one. Message 104
                        // follows the success message on the same queue, so islast is set after
                        // the rows are added.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("奖励明细列表", e.toString());
                // Any exception in the check or the request is reported as a failure, so the
                // handler still stops the spinner and removes the footer.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    /**
     * Created with the activity's thread looper, so message handling runs on the UI thread. It
     * takes the page the worker sent in message 101 and moves pageIndex on after a full page.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // e.g. if the filter changes mid-load, loadGen becomes 3 while the old reply
                // carries 2, so that reply is ignored and its rows never mix into the new list.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        list = (List<SpreadDetailInfo>) msg.obj;
                        // With pageSize 10, a 10-row page moves pageIndex from 1 to 2; a shorter
                        // page leaves it, and message 104 stops further loads.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        Log.v("evaluation_list", list.size() + "*********************************");
                        // ll_no_hint, ll_load and tips_tv are not declared in this class; they are
                        // inherited fields.
                        ll_no_hint.setVisibility(View.GONE);
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        subsidiary_sw.setRefreshing(false);
                        isRefresh = false;
                        subsidiary_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // A network failure only stops the spinner and removes the footer; the
                        // hint views stay as they were.
                        subsidiary_sw.setRefreshing(false);
                        isRefresh = false;
                        subsidiary_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The empty hint is shown only when nothing is loaded, so a failed later
                        // page keeps the rows already on screen.
                        if (lvAdapter != null && lvAdapter.getCount() != 0)
                            ll_no_hint.setVisibility(View.GONE);
                        else {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的奖励明细哦~");
                        }
                        ll_load.setVisibility(View.GONE);
                        subsidiary_sw.setRefreshing(false);
                        isRefresh = false;
                        subsidiary_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // isRefresh is left alone here because the success message sent just
                        // before already cleared it.
                        islast = true;
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
}
