/*
 * Shows the lottery result of one group-buy order, named by the "sorder_num" intent extra.
 * onCreate binds the views, shows the loading view and starts a worker thread running
 * getWingningDetailsRunnable, which checks the network, fetches a MyGroupBookParticularInfo
 * through MyData into the shared info field and posts a result code to handler. handler runs on
 * the main thread, where it either calls setData to fill the page or just hides the loader. The
 * buy button reads info, so it needs a finished fetch.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGroupBookParticularInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 我的中奖详情
 */
public class MyWinningParticularsActivity extends CommonActivity implements View.OnClickListener {
    private String sorder_num = "";
    private TitleView titleview;
    private TextView one_tv;
    private ImageView state_iv; //开奖状态
    private ImageView commodity_iv; //商品图片
    private TextView commodity_title_tv; //商品名
    private TextView p_number_tv; //几人团
    private TextView money_tv; //团价
    private TextView after_money_tv; //原价
    private TextView buy_tv; //再次购买
    private CircleImageView particulars_iv; //用户头像
    private TextView name_tv; //用户姓名
    private TextView order_number_tv; //领奖订单号
    private TextView phone_tv; //电话
    private LinearLayout havawinning_ll;
    private ImageView expressage_iv; //物流详情
    private MyGroupBookParticularInfo info;
    /**
     * Result codes for handler; GET_INFOS_FALL is handled exactly like the shared network-failure
     * code.
     */
    private static final int GET_INFOS_SUCCESS = 1;
    private static final int GET_INFOS_FALL = 2;
    private MyData myData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_winning_particulars);
        Intent intent = getIntent();
        sorder_num = intent.getStringExtra("sorder_num");
        Log.i("sorder_num", sorder_num);
        myData = new MyData();
        // initView must run before the thread starts, because setData writes to the views it
        // binds.
        initTips();
        initView();
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getWingningDetailsRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.winning_particulars_titleview);
        titleview.setTitleText("中奖详情");
        one_tv = (TextView) findViewById(R.id.winning_particulars_one_tv);
        state_iv = (ImageView) findViewById(R.id.winning_particulars_state_iv);
        commodity_iv = (ImageView) findViewById(R.id.winning_particulars_commodity_iv);
        commodity_title_tv = (TextView) findViewById(R.id.winning_particulars_commodity_title_tv);
        p_number_tv = (TextView) findViewById(R.id.winning_particulars_p_number_tv);
        money_tv = (TextView) findViewById(R.id.winning_particulars_money_tv);
        after_money_tv = (TextView) findViewById(R.id.winning_particulars_after_money_tv);
        buy_tv = (TextView) findViewById(R.id.winning_particulars_buy_tv);
        particulars_iv = (CircleImageView) findViewById(R.id.winning_particulars_iv);
        name_tv = (TextView) findViewById(R.id.winning_particulars_name_tv);
        order_number_tv = (TextView) findViewById(R.id.winning_particulars_order_number_tv);
        phone_tv = (TextView) findViewById(R.id.winning_particulars_phone_tv);
        havawinning_ll = (LinearLayout) findViewById(R.id.winning_particulars_havawinning_ll);
        expressage_iv = (ImageView) findViewById(R.id.winning_particulars_expressage_iv);
        buy_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.winning_particulars_buy_tv:
                Intent intent = new Intent(this, DiscountpurchaseActivity.class);
                // Forwards the fetched product id as "pkid" to the purchase page.
                intent.putExtra("pkid", info.getNproduct_id());
                startActivity(intent);
                break;

        }
    }

    /**
     * Created during construction on the main thread, so its messages run on the main looper where
     * views may be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception while filling views is only logged; since setData hides the loader as
            // its last step, the loader then stays visible.
            try {
                switch (msg.what) {
                    case GET_INFOS_SUCCESS:
                        Log.v("success", "success");
                        setData();
                        break;
                    // On network failure or an empty result only the loader is hidden, and the
                    // views keep their layout defaults.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_INFOS_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable getWingningDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyWinningParticularsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Written on the worker thread and read on the main thread only after
                    // GET_INFOS_SUCCESS is handled.
                    info = myData.getGroupBookOrderPaticularInfo(sorder_num);
                    if (info != null) {
                        Log.i("xxx", "xxx");
                        handler.sendEmptyMessage(GET_INFOS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_INFOS_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取中奖详情", e.toString());
                handler.sendEmptyMessage(GET_INFOS_FALL);
            }

        }
    };

    private void setData() {
        // Only the exact string "Y" counts as a win; any other value takes the default branch, and
        // a null value throws inside the switch, which handleMessage catches.
        switch (info.getIs_win()) {
            case "Y":
                one_tv.setText("已开奖，恭喜中奖");
                state_iv.setImageResource(R.drawable.hava_winning);
                // The courier image and its container appear only for a win with a non-empty
                // picture address; otherwise the container keeps its layout visibility.
                if (!info.getZj_sexpress_pic().equals("")) {
                    havawinning_ll.setVisibility(View.VISIBLE);
                    LoadImageUtils.loadImage(this, info.getZj_sexpress_pic(), expressage_iv);
                }
                break;
            default:
                one_tv.setText("已开奖，未中奖");
                state_iv.setImageResource(R.drawable.no_winning);
                break;

        }
        LoadImageUtils.loadImage(this, info.getSproduct_url(), commodity_iv);
        commodity_title_tv.setText(info.getSproduct_title());
        // For example a value of 3 shows "3人团".
        p_number_tv.setText(info.getNtuan_person_num() + "人团");
        money_tv.setText("¥" + info.getAcvitr_nprice());
        after_money_tv.setText("¥" + info.getNprice());
        //添加删除线
        after_money_tv.getPaint().setFlags(after_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        LoadImageUtils.loadImage(this, info.getZj_pic(), particulars_iv);
        name_tv.setText(info.getZj_suser_name());
        order_number_tv.setText(info.getZj_sorder_num());
        phone_tv.setText(info.getZj_scontact_phone());
        // Reached only if every earlier step succeeded, so the loader disappears after the page is
        // fully filled.
        ll_load.setVisibility(View.GONE);
    }
}
