/*
 * Shows the ranking list for one game, chosen by the pkid, title and url extras, and links to
 * joining the game and to its rules. Loading works like the casual game list: refresh resets
 * paging, loadMore runs getNoticeInfoRunnable on a new thread, and the runnable puts the page in
 * the shared list field and posts a result code. handler then appends the page on the main thread
 * and clears isRefresh. loadMore is reached only through refresh, at startup and on a swipe, so
 * each load fetches page 1.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.YouxipinpaiLvAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.PaimingInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 游戏排名
 */

public class YouxiPaimingActivity extends CommonActivity {

    private TitleView titleview;
    private ListView notice_lv;
    private LinearLayout notice_bottom_ll;
    private SwipeRefreshLayout notice_sw;

    private YouxipinpaiLvAdapter lvAdapter;

    private HomeData homeData;

    private View listviewFooter;

    private List<PaimingInfo> list;
    //当前页，和单页个数
    private int pageIndex = 1;
    /**
     * Rows per request; a shorter reply marks the last page. Example: 10 requested and 4 returned,
     * so message 104 sets islast.
     */
    private int pageSize = 10;
    private boolean islast;
    /**
     * True while a request runs; the swipe listener ignores pulls until a handler result clears
     * it.
     */
    private boolean isRefresh;
    private int visibleLastIndex = 0;

    /**
     * Game id from the calling list, sent with the ranking request and forwarded to the join and
     * rules screens.
     */
    private String pkid = "";
    private String title = "";
    private String url = "";
    private TextView paiming_join_tv,paiming_cancel_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youxi_paiming);
        // All three extras are read as Strings; the casual game list sends pkid already turned
        // into text.
        pkid = getIntent().getStringExtra("pkid");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        homeData = new HomeData();
        initTips();
        initView();
        ll_load.setVisibility(View.VISIBLE);
        // Marked busy before the first load, so a swipe during startup cannot start a second
        // request.
        isRefresh = true;
        refresh();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.paiming_titleview);
        titleview.setTitleText(title);

        notice_sw = (SwipeRefreshLayout) findViewById(R.id.paiming_sw);
        notice_sw.setColorSchemeResources(R.color.common_tone);
        notice_lv = (ListView)findViewById(R.id.paiming_lv);
        notice_bottom_ll = (LinearLayout)findViewById(R.id.notice_bottom_ll);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        paiming_join_tv = (TextView)findViewById(R.id.paiming_join_tv);
        paiming_cancel_tv = (TextView)findViewById(R.id.paiming_cancel_tv);
        paiming_join_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the game's title, url and pkid to BrowserActivity, together with the
                // param_url and param_mode extras; clickTime is the tap moment in milliseconds
                // since the epoch.
                Intent intent = new Intent(YouxiPaimingActivity.this, BrowserActivity.class);
                intent.putExtra("param_url",DEMO_URL);
                intent.putExtra("param_mode", MODE_DEFAULT);
                intent.putExtra("clickTime", System.currentTimeMillis());
                intent.putExtra("title",title);
                intent.putExtra("url",url);
                intent.putExtra("pkid",pkid);
                startActivityForResult(intent, -1);
            }
        });
        paiming_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YouxiPaimingActivity.this,YouxiRuleActivity.class);
                intent.putExtra("pkid",pkid);
                startActivity(intent);
            }
        });
        lvAdapter = new YouxipinpaiLvAdapter(this);
        notice_lv.setAdapter(lvAdapter);

        notice_sw.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
            public void onRefresh(){
                synchronized (this){
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });

        notice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Resets to page 1, empties the adapter and starts the fetch; the caller sets isRefresh
     * beforehand.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        new Thread(getNoticeInfoRunnable).start();
    }
    //刷新数据
    Handler handler = new Handler() {
        // Runs on the main thread, so adapter and view updates happen only here. Success, network
        // failure and request failure all clear isRefresh and stop the swipe spinner, while 104
        // only marks the last page.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: {// 网络请求列表正常
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends to the rows that refresh cleared, so after a reload the list
                        // holds only the new page.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);

                        ll_load.setVisibility(View.GONE);
                        break;
                    }

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: {// 无网络
                        ll_load.setVisibility(View.GONE);
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        break;
                    }

                    case HandlerKeys.COMMON_REQUEST_FAILD: {// 服务器繁忙，请稍后再试
                        // refresh has already emptied the adapter, so an empty or failed first
                        // page leaves the count at 0 and shows the no-ranking hint.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("当前没有游戏排名哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        click_tv.setVisibility(View.GONE);

                        ll_load.setVisibility(View.GONE);
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);
                        break;
                    }

                    case 104: {// 到底了-最后一页
                        islast = true;
                        break;
                    }

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    Runnable getNoticeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(YouxiPaimingActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Blocking fetch of this game's ranking page. Null or empty counts as a
                    // failure, and only a full page advances pageIndex.
                    list = homeData.getXiuianYouxiInfoPaimin(pageIndex,pageSize,pkid);
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        if (list.size() < pageSize) {
                            handler.sendEmptyMessage(104);
                        } else {
                            pageIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                // Exceptions end in the failure branch, so the loading view, spinner and footer
                // are still cleared.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };



    /**
     * Values for the param_mode extra; the join button sends MODE_DEFAULT.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SONIC = 1;
    public static final int MODE_SONIC_WITH_OFFLINE_CACHE = 2;
    private String DEMO_URL;
    private static final int PERMISSION_REQUEST_CODE_STORAGE = 1;
}
