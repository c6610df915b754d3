/*
 * Shows one group purchase, picked by the intent extras ntuan_id and pin_sstatus: its product,
 * prices and member slots, then either a waiting, success or failure layout. onCreate binds the
 * views, builds two popups and shows the loading view. It then starts getSpellgroupDetailsRunnable
 * on a worker thread, which fetches the details into the field info and posts a result code to
 * handler. On the main thread, handler calls setData on success or only hides the loading view on
 * failure. setData writes into views held by the member popup, so initPwLookMember must run before
 * any result arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonProbablyLikeItGvAdapter;
import com.quanolin.zuozuojie.adapter.LookMemberGvAdapter;
import com.quanolin.zuozuojie.adapter.WaitingforthecloudsNumberGvAdapter;
import com.quanolin.zuozuojie.http.LuckDrawData;
import com.quanolin.zuozuojie.model.Huodong;
import com.quanolin.zuozuojie.model.Npd_likes;
import com.quanolin.zuozuojie.model.Product;
import com.quanolin.zuozuojie.model.SpellgroupDetailsInfo;
import com.quanolin.zuozuojie.model.Tuanyuan;
import com.quanolin.zuozuojie.model.Tuanzhang;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the views wired in initView. Its fields are filled in stages:
 * views in initView and the popup builders, and model objects only in setData.
 */
public class WaitingforthecloudsActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private LinearLayout info_ll,number_ll,invite_friends_tv,notice_ll;
    private TextView info_tv,places_tv,money_tv,after_money_tv,time_tv,deseno_tv,invite_friends_time_tv,commodity_name_tv,
            tuxedo_time_tv,tuan_number_tv,js_tuan_number_tv,r_price_tv,success_title_tv,success_price_tv,consignee_name_tv,
            consignee_phone_tv,address_tv,of_time_tv;
    private ImageView close_iv,commodity_iv,success_iv;
    private WebView rule_wb;
    private MyGridView number_gv,like_gv;
    private LinearLayout await_ll,success_ll,again_ll,new_ll,join_ll;
    private FrameLayout success_fl;
    /**
     * Written by the worker thread, then read by setData on the main thread once
     * COMMON_REQUEST_SUCCESS arrives, because the runnable assigns it before sending that message.
     */
    private SpellgroupDetailsInfo info;
    private LuckDrawData data;
    private WaitingforthecloudsNumberGvAdapter NumberGvAdapter;
    private CommonProbablyLikeItGvAdapter LikeGvAdapter;
    private Huodong huodong;
    private Product product;
    private Tuanzhang tuanzhang;
    /**
     * Only tuanyuans starts as an empty list. tuanyuan is set in setData to the fetched member
     * list, whose first entry is shown as the leader, and tuanyuans holds the entries after it for
     * the popup list.
     */
    private List<Tuanyuan> tuanyuan,tuanyuans = new ArrayList<>();
    private List<Npd_likes> likepro;
    /**
     * Required member count, parsed from the leader record; setData uses it to pad the member grid
     * with placeholders.
     */
    private int tuan_number;
    private  ImageView  closes_iv,puzzle_close_iv;
    private  CircleImageView colonel_iv;
    private TextView  name_tv;
    private TextView conference_time_tv;
    private LinearLayout only_conference_ll,mynew_ll,await_info_ll,success_bottom_ll,fall_ll;
    private ListView member_lv;
    private String ntuan_id = "",pin_sstatus = "";
    private PopupWindow pw_need,pw_member;
    private View v_need,v_member;
    private LookMemberGvAdapter menberLvAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitingfortheclouds);
        // Both extras decide what is fetched and which status layout setData shows.
        ntuan_id = getIntent().getStringExtra("ntuan_id");
        pin_sstatus = getIntent().getStringExtra("pin_sstatus");
        Log.i("ntuan_id",ntuan_id);
        Log.i("pin_sstatus",pin_sstatus);
        // Created before the worker thread starts, since the runnable calls it to fetch the
        // details.
        data = new LuckDrawData();
        initTips();
        initView();
        // Both popups are inflated before the fetch begins, so their inner views exist by the time
        // setData fills them.
        initPwNeedToKnow();
        initPwLookMember();

        // Both the success path at the end of setData and the failure codes in handler hide this
        // view again.
        ll_load.setVisibility(View.VISIBLE);
        // The fetch runs off the main thread, and its result comes back only through handler
        // messages.
        new Thread(getSpellgroupDetailsRunnable).start();  //加载拼团详情信息

    }

    private void initView() {
        titleview = findViewById(R.id.waitingfortheclouds_titleview);
        info_ll= findViewById(R.id.waitingfortheclouds_info_ll);
        info_tv = findViewById(R.id.waitingfortheclouds_info_tv);
        // Selection is what lets a TextView with marquee ellipsizing scroll its text, if the
        // layout sets that mode.
        info_tv.setSelected(true);
        close_iv = findViewById(R.id.waitingfortheclouds_close_iv);
        commodity_iv = findViewById(R.id.waitingfortheclouds_commodity_iv);
        places_tv = findViewById(R.id.waitingfortheclouds_places_tv);
        money_tv = findViewById(R.id.waitingfortheclouds_money_tv);
        after_money_tv = findViewById(R.id.waitingfortheclouds_after_money_tv);
        time_tv= findViewById(R.id.waitingfortheclouds_time_tv);
        deseno_tv = findViewById(R.id.waitingfortheclouds_deseno_tv);
        number_ll = findViewById(R.id.waitingfortheclouds_number_ll);
        number_gv = findViewById(R.id.waitingfortheclouds_number_gv);
        invite_friends_tv= findViewById(R.id.waitingfortheclouds_invite_friends_tv);
        invite_friends_time_tv = findViewById(R.id.waitingfortheclouds_invite_friends_time_tv);
        commodity_name_tv = findViewById(R.id.waitingfortheclouds_commodity_name_tv);
        tuxedo_time_tv = findViewById(R.id.waitingfortheclouds_tuxedo_time_tv);
        notice_ll = findViewById(R.id.waitingfortheclouds_notice_ll);
        rule_wb = findViewById(R.id.waitingfortheclouds_rule_wb);
        like_gv = findViewById(R.id.waitingfortheclouds_like_gv);
        await_ll = findViewById(R.id.waitingfortheclouds_await_ll);
        success_fl = findViewById(R.id.waitingfortheclouds_success_fl);
        success_title_tv = findViewById(R.id.waitingfortheclouds_success_title_tv);
        success_price_tv = findViewById(R.id.waitingfortheclouds_success_price_tv);
        js_tuan_number_tv = findViewById(R.id.waitingfortheclouds_success_js_tuan_number_tv);
        tuan_number_tv = findViewById(R.id.waitingfortheclouds_success_tuan_number_tv);
        r_price_tv = findViewById(R.id.waitingfortheclouds_success_r_price_tv);
        success_iv = findViewById(R.id.waitingfortheclouds_success_iv);
        success_ll = findViewById(R.id.waitingfortheclouds_success_ll);
        again_ll = findViewById(R.id.waitingfortheclouds_again_ll);
        await_info_ll = findViewById(R.id.waitingfortheclouds_await_info_ll);
        success_bottom_ll = findViewById(R.id.participate_in_spell_group_success_bottom_ll);
        consignee_name_tv = findViewById(R.id.participate_in_spell_group_consignee_name_tv);
        consignee_phone_tv = findViewById(R.id.participate_in_spell_group_consignee_phone_tv);
        address_tv = findViewById(R.id.participate_in_spell_group_address_tv);
        of_time_tv = findViewById(R.id.participate_in_spell_group_clouds_of_time_tv);
        fall_ll = findViewById(R.id.waitingfortheclouds_fall_ll);
        new_ll = findViewById(R.id.waitingfortheclouds_new_ll);
        mynew_ll = findViewById(R.id.waitingfortheclouds_mynew_ll);
        join_ll = findViewById(R.id.waitingfortheclouds_invite_join_tv);


        number_ll.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        invite_friends_tv.setOnClickListener(this);
        notice_ll.setOnClickListener(this);
        deseno_tv.setOnClickListener(this);
        again_ll.setOnClickListener(this);
        new_ll.setOnClickListener(this);
        // Every cell opens the same member popup; the position is not used.
        number_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //查看成员
                pw_member.showAtLocation(v_member, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.waitingfortheclouds_number_ll:
                break;
            case R.id.waitingfortheclouds_close_iv:
                info_ll.setVisibility(View.GONE);
                break;
            case R.id.waitingfortheclouds_invite_friends_tv:
                break;

            case R.id.waitingfortheclouds_notice_ll://拼团须知
                pw_need.showAtLocation(v_need, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            // All three buttons open the product detail screen with the activity pkid that setData
            // stored in huodong.
            case R.id.waitingfortheclouds_deseno_tv:
                Intent i = new Intent(this,MyLotteryCommodityDetailsActivity.class);
                i.putExtra("pkid",huodong.getPkid());
                startActivity(i);
                break;
            case R.id.waitingfortheclouds_again_ll://再次参与拼团
                Intent in = new Intent(this,MyLotteryCommodityDetailsActivity.class);
                in.putExtra("pkid",huodong.getPkid());
                startActivity(in);
                break;
            case R.id.waitingfortheclouds_new_ll://重新开团
                Intent intent = new Intent(this,MyLotteryCommodityDetailsActivity.class);
                intent.putExtra("pkid",huodong.getPkid());
                startActivity(intent);
                break;

        }
    }

    //拼团须知
    private void initPwNeedToKnow() {
        v_need = getLayoutInflater().inflate(R.layout.pw_common_puzzle_needs_to_know,null,false);
        // The popup fills the screen and is focusable, so it takes all touches, and the close icon
        // below dismisses it.
        pw_need = new PopupWindow(v_need, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pw_need.setFocusable(true);
        pw_need.setOutsideTouchable(false);
        pw_need.setBackgroundDrawable(new BitmapDrawable());
        puzzle_close_iv = v_need.findViewById(R.id.pw_common_puzzle_close_iv);
        puzzle_close_iv.setOnClickListener(needOnclick);
    }
    /**
     * Dismisses the notice popup; it is set on the popup's close icon only.
     */
    View.OnClickListener needOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw_need.dismiss();
        }
    };


   //设置数据
    private void setData() {
        // Each of these lists is read at index 0. An empty list throws IndexOutOfBoundsException,
        // which handleMessage catches and logs, so the loading view stays shown.
        huodong = info.getHuodong().get(0); //获取活动的基本信息

        product = info.getProduct().get(0); //获取该商品的详情

        tuanzhang = info.getTuanzhang().get(0); //获取拼团团长

        tuanyuan = info.getTuanyuan();  //团成员

        // With 3 members, tuanyuans receives entries 1 and 2; entry 0 is the leader, shown on its
        // own in the popup header.
        if(tuanyuan.size()> 1){
            tuanyuans.addAll(tuanyuan.subList(1,tuanyuan.size()));
            Log.i("tuanyuan----------",tuanyuans.size()+"");
        }else {
            tuanyuans = new ArrayList<>();
        }
        // The popup shows either the list of other members or the leader-only layout when no one
        // else has joined.
        if (tuanyuans.size() > 0){
            member_lv.setVisibility(View.VISIBLE);
            menberLvAdapter = new LookMemberGvAdapter(this,tuanyuans);
            member_lv.setAdapter(menberLvAdapter);
        }else {
            member_lv.setVisibility(View.GONE);
            only_conference_ll.setVisibility(View.VISIBLE);
        }

        likepro = info.getLikepro(); //可能喜欢的

        // The count arrives as a string; a non-numeric value throws NumberFormatException, which
        // the handler's catch absorbs.
        tuan_number = Integer.parseInt(tuanzhang.getNtotal_num());  //所需团人数

        //加载商品图片
        LoadImageUtils.loadImage(this,product.getSproduct_url(),commodity_iv);
        // The status comes from the intent, not from the fetched data. "待成团" is the waiting state,
        // and "已成团" and "拼团失败" are the finished states. Any other value leaves all status sections
        // at their layout defaults.
        switch (pin_sstatus){
            case "待成团":
                invite_friends_tv.setVisibility(View.VISIBLE);
                // If the current user has already joined, the page shows the places left and the
                // prices. Otherwise it hides the invite button and shows the join section.
                if (info.getIs_join_tuan().equals("已参与")){
                    titleview.setTitleText("等待成团");
                    await_ll.setVisibility(View.VISIBLE);
                    int ntotal_num = Integer.parseInt(tuanzhang.getNtotal_num());  //所需拼团人数
                    int nin_num = Integer.parseInt(tuanzhang.getNin_num()); //已参与人数
                    // For a team of 5 with 3 joined, places_tv shows "2".
                    int wait_person_num = ntotal_num - nin_num;
                    places_tv.setText(""+wait_person_num);
                    money_tv.setText("¥"+product.getSpay_amount());
                    after_money_tv.setText("¥"+product.getNprice());
                    // The existing paint flags are kept and strike-through is added to them.
                    after_money_tv.getPaint().setFlags(after_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    invite_friends_tv.setVisibility(View.VISIBLE);
                    join_ll.setVisibility(View.GONE);
                }else {
                    titleview.setTitleText("参与拼团");
                    invite_friends_tv.setVisibility(View.GONE);
                    join_ll.setVisibility(View.VISIBLE);
                }

                break;
            // Both finished states share the summary card; the two ifs below then add the parts
            // each state has of its own.
            case "已成团":
            case "拼团失败":
                success_fl.setVisibility(View.VISIBLE);
                success_title_tv.setText(product.getSproduct_title());
                double youh = Double.parseDouble(product.getYouhui_nprice());
                double cost = Double.parseDouble(product.getSpay_amount());
                // The saving to two decimals, e.g. 100 - 60 shows "拼团省40.00元".
                success_price_tv.setText("拼团省"+StringUtil.doubleToString(youh - cost)+"元");

                // For 10 needed teams and 7 opened, the text reads "仅剩3个团".
                int neet_tuan_num = Integer.parseInt(huodong.getNneed_tuan_num());
                int tuan_num = Integer.parseInt(huodong.getNopen_tuan_num());
                int y = neet_tuan_num - tuan_num;
                js_tuan_number_tv.setText("仅剩"+y+"个团");
                tuan_number_tv.setText(huodong.getNtuan_person_num()+"人团");
                r_price_tv.setText("¥"+huodong.getSpay_amount());
                //成团成功或失败
                if (pin_sstatus.equals("已成团")){
                    titleview.setTitleText("拼团成功");
                    success_iv.setVisibility(View.VISIBLE);
                    success_ll.setVisibility(View.VISIBLE);
                    again_ll.setVisibility(View.VISIBLE);
                    success_bottom_ll.setVisibility(View.VISIBLE);
                    //成团显示
                    String contact_name = info.getScontact_name();
                    // Masks the consignee name: one star for each character after the first, so a
                    // three-character name keeps its first character and gets two stars.
                    String name = "";
                    for (int i = 0; i < contact_name.length() -1; i++) {
                        name = name + "*";
                    }
                    String str = contact_name.substring(0,1) + name;
                    consignee_name_tv.setText(str);
                    consignee_phone_tv.setText(info.getScontact_phone());
                    address_tv.setText(info.getScontact_address());
                    of_time_tv.setText(info.getMy_time());

                }if (pin_sstatus.equals("拼团失败")){
                    titleview.setTitleText("拼团失败");
                    fall_ll.setVisibility(View.VISIBLE);
                    // "Y" shows the button that opens a new team, whose click goes to the product
                    // screen. Any other value shows mynew_ll in its place.
                    if (tuanzhang.getIs_check_tuan().equals("Y")){  //判断是否可以开团
                        new_ll.setVisibility(View.VISIBLE);
                        mynew_ll.setVisibility(View.GONE);
                    }else {
                        new_ll.setVisibility(View.GONE);
                        mynew_ll.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
       //对空的数据进行补全
        int size = tuan_number - tuanyuan.size();
        for (int i = 0; i < size; i++) {
            Tuanyuan tuanyuan1 = new Tuanyuan();
            tuanyuan1.setPkid("-1");
            tuanyuan.add(tuanyuan1);
        }
        // The grid adapter gets the padded list, so it always has at least tuan_number cells.
        NumberGvAdapter = new WaitingforthecloudsNumberGvAdapter(this,tuanyuan);
        number_gv.setAdapter(NumberGvAdapter);  //加载拼团人数

        // 加载规则页面到webview 中
        rule_wb.loadUrl(Urls.PAGE_URL + "product_xq.aspx");
        // Loading each requested URL in the same view and returning true keeps link navigation
        // inside this WebView.
        rule_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

       //可能喜欢的
        LikeGvAdapter = new CommonProbablyLikeItGvAdapter(this,likepro);
        like_gv.setAdapter(LikeGvAdapter);
        // The tapped position indexes likepro, the same list the adapter shows, and its pkid opens
        // that product's details.
        like_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent in = new Intent(WaitingforthecloudsActivity.this, MyLotteryCommodityDetailsActivity.class);
                in.putExtra("pkid",likepro.get(position).getPkid());
                startActivity(in);
            }
        });

        //加载团长
        LoadImageUtils.loadImage(this,tuanyuan.get(0).getShead_img(),colonel_iv);
        name_tv.setText(tuanyuan.get(0).getSnick_name());
        conference_time_tv.setText(tuanyuan.get(0).getDtime());


        // Reached only when every step above finished without an exception; otherwise the loading
        // view stays visible.
        ll_load.setVisibility(View.GONE);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding, then destroying and clearing the WebView releases it when the activity is
        // destroyed.
        if (rule_wb != null) {
            rule_wb.setVisibility(View.GONE);
            rule_wb.destroy();
            rule_wb = null;
        }
    }

    //查看成员
    private void initPwLookMember() {
        // Built like the notice popup, but it also captures the leader views and member list that
        // setData fills.
        v_member = getLayoutInflater().inflate(R.layout.pw_common_look_member,null,false);
        pw_member = new PopupWindow(v_member, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pw_member.setFocusable(true);
        pw_member.setOutsideTouchable(false);
        pw_member.setBackgroundDrawable(new BitmapDrawable());
        closes_iv = v_member.findViewById(R.id.pw_common_look_member_close_iv);
        colonel_iv = v_member.findViewById(R.id.pw_common_look_member_colonel_iv);
        name_tv = v_member.findViewById(R.id.pw_common_look_member_name_tv);
        conference_time_tv = v_member.findViewById(R.id.pw_common_look_member_conference_time_tv);
        only_conference_ll = v_member.findViewById(R.id.pw_common_look_member_only_conference_ll);
        member_lv = v_member.findViewById(R.id.pw_common_look_member_lv);
        // The close icon is the only listener set here; the popup is shown from the member grid's
        // item click.
        closes_iv.setOnClickListener(LookMemberOnclick);
    }

    View.OnClickListener LookMemberOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw_member.dismiss();
        }
    };


    /**
     * 获取拼团详情
     */
    Runnable getSpellgroupDetailsRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Without a network no request is made, and the handler only hides the loading
                // view.
                if (!NetWorkHelper.isNetworkAvailable(WaitingforthecloudsActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // A blocking request on this worker thread. The result is stored in info
                    // before the message is sent, so setData reads the new value.
                    info = data.getSpellgroupDetails(ntuan_id);
                    if (info != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取拼团详情", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };




    /**
     * 消息处理
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only the success code fills the page; both failure codes just remove the loading
                // view and leave the layout empty.
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://拼团详情
                        setData();
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD://拼团详情
                        ll_load.setVisibility(View.GONE);
                        break;

                }
            } catch (Exception ex) {
                Log.i("Exception", "handleMessage: " + ex.toString());
            }
        }

    };
}
