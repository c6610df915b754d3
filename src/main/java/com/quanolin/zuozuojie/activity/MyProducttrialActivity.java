/*
 * Shows the "my product trial" screen: a grid of entries, each with a count badge, plus a banner
 * image loaded from the server. onCreate starts two worker threads, one for the activity counts
 * and one for the banner list. Each thread stores its result in a field and then posts a message
 * code to handler, which runs on the main thread and updates the badges or the banner. Tapping an
 * entry opens its list screen only when the shared profile in GlobalParams.personInfo is complete;
 * otherwise pw_buy asks the user to finish the profile first. Counts are fetched again in
 * onRestart; the banner is fetched only once.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityNumberInfo;
import com.quanolin.zuozuojie.model.MyBannerInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 我的-产品试用
 */
public class MyProducttrialActivity extends CommonActivity implements View.OnClickListener{

    /**
     * 顶部
     */
    private TitleView titleView;

    /**
     * Each clickable row below has a matching badge TextView (for example havaapply_ll and
     * havaapply_tv), and both are bound in initView.
     */
    private LinearLayout havaapply_ll,havacheck_ll,havacomplete_ll;
    private LinearLayout activist_ll,complaint_management_ll;

    //审报提示
    private LinearLayout report_ll;
    private LinearLayout can_attend_ll;//可参加活动

    private LinearLayout trialreport_ll;//试客报告

    //banner
    private ImageView my_body_banner_iv;

    /**
     * Count badges that handler fills. A badge is hidden for zero, shows the number for 1 to 98,
     * and shows "99+" for 99 or more.
     */
    private TextView havaapply_tv,havacheck_tv,havacomplete_tv;
    private TextView activist_tv,complaint_management_tv;
    private TextView can_attend_tv;//可参加活动
    private TextView trialreport_tvs;//试客报告
    /**
     * Prompt popup built once in initPwBuy and reused by every gated row in onClick; v_buy is its
     * inflated content view.
     */
    private PopupWindow pw_buy;
    private View v_buy;

    /**
     * Message and buttons inside pw_buy; both buttons share the listener pwbuyOnclick.
     */
    private TextView buy_content,buy_cancel,buy_confirm;

    /**
     * Written by getbannerRunnable on a worker thread and read later on the main thread, both by
     * handler and by the banner click listener. Only element 0 is ever used.
     */
    private List<MyBannerInfo> banner;
    /**
     * Written by getActivityNumberRunnable before it posts GET_ACTIVITY_NUMBER_SUCCESS, so handler
     * reads the value from the same fetch.
     */
    private ActivityNumberInfo acNumber_Info;

    private MyData myData;
    /**
     * Message codes shared with HandlerKeys.COMMON_CONNECT_NETWORK_FAILD in one switch. A clash
     * with that key would be a duplicate case label and would not compile.
     */
    private static final int GET_ACTIVITY_NUMBER_SUCCESS = 1;
    private static final int GET_ACTIVITY_NUMBER_FALL = 2;
    private static final int GET_BANNER_SUCCESS = 19;
    private static final int GET_BANNER_FALL = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_producttrial);
        // myData must exist before either worker thread starts, because both runnables call it.
        myData=new MyData();
        // Views are bound first, so the handler messages that may arrive once the threads start
        // find non-null fields.
        initView();
        initTips();
        initPwBuy();

        // The loading view is shown until the counts request ends. The success, failure and
        // no-network cases in handler all hide it, and the banner request's no-network message
        // hides it too.
        ll_load.setVisibility(View.VISIBLE);

        // Both fetches run on separate plain threads, so their results can reach handler in either
        // order.
        new Thread(getActivityNumberRunnable).start();
        new Thread(getbannerRunnable).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
           // Re-fetches only the counts when the user comes back to this screen, so the badges
           // reflect what was done on the opened screens. ll_load is not shown again for this
           // refresh.
           new Thread(getActivityNumberRunnable).start();
    }

    /**
     * Binds every row and badge, registers this activity as the click listener for the seven rows,
     * and sets the visibility of the report tip from a global flag.
     */
    private void initView() {

        titleView=(TitleView)findViewById(R.id.producttrial_titleview);
        titleView.setTitleText("产品试用");

        havaapply_ll=(LinearLayout)findViewById(R.id.producttrial_havaapply_ll);//已申请
        havaapply_tv=(TextView)findViewById(R.id.producttrial_havaapply_tv);
        havacheck_ll=(LinearLayout)findViewById(R.id.producttrial_havacheck_ll);//已核对
        havacheck_tv=(TextView)findViewById(R.id.producttrial_havacheck_tv);
        havacomplete_ll=(LinearLayout)findViewById(R.id.producttrial_havacomplete_ll);//已返现，完成
        havacomplete_tv=(TextView)findViewById(R.id.producttrial_havacomplete_tv);

        activist_ll=(LinearLayout)findViewById(R.id.producttrial_activist_ll);//维权
        activist_tv=(TextView)findViewById(R.id.producttrial_activist_tv);
        complaint_management_ll=(LinearLayout)findViewById(R.id.producttrial_complaint_management_ll);//投诉管理
        complaint_management_tv=(TextView)findViewById(R.id.producttrial_complaint_management_tv);

        report_ll=(LinearLayout)findViewById(R.id.producttrial_report_ll);//审报提示
        can_attend_ll=(LinearLayout)findViewById(R.id.producttrial_can_attend_ll);
        can_attend_tv=(TextView)findViewById(R.id.producttrial_can_attend_tv);
        trialreport_ll=(LinearLayout)findViewById(R.id.producttrial_trialreport_ll);//试客报告
        trialreport_tvs=(TextView)findViewById(R.id.producttrial_trialreport_tvs);
    //banner
        my_body_banner_iv = (ImageView)findViewById(R.id.producttrial_banner_iv);
        //点击监听
        havaapply_ll.setOnClickListener(this);
        havacheck_ll.setOnClickListener(this);
        havacomplete_ll.setOnClickListener(this);
        activist_ll.setOnClickListener(this);
        complaint_management_ll.setOnClickListener(this);
        can_attend_ll.setOnClickListener(this);
        trialreport_ll.setOnClickListener(this);




        // The report tip row is shown only when the global flag is exactly "Y"; any other value
        // hides it.
        if(GlobalParams.SYS_IS_COMMENT_OPEN.equals("Y")){
            report_ll.setVisibility(View.VISIBLE);//审报提示
        }else{
            report_ll.setVisibility(View.GONE);
        }

    }



    @Override
    public void onClick(View v) {
        // Dispatches on the tapped row's id. Every branch runs the same profile check before
        // opening its screen.
        int i = v.getId();
         if(i==R.id.producttrial_havaapply_ll){//已申请
            // The profile counts as incomplete when the pay-password flag is "N", the phone is an
            // empty string, or the first secret question is an empty string. Any one of these is
            // enough to block navigation.
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                // The popup fills the screen (see initPwBuy), so showing it centred on the tapped
                // view with offsets of -1 covers the whole window.
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyHaveBoughtOrderActivity.class);
                startActivity(intent);
            }

        }else if(i==R.id.producttrial_havacheck_ll){//已核对
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyValidatedActivity.class);
                startActivity(intent);
            }
        }else if(i==R.id.producttrial_havacomplete_ll){//已返现  完成
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyHaveCashbackActivity.class);
                startActivity(intent);
            }
        }else if(i==R.id.producttrial_activist_ll){//维权
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyTheRightsOfActivity.class);
                startActivity(intent);
            }
        }else if(i==R.id.producttrial_complaint_management_ll){//投诉管理
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyComplaintManagementAllActivity.class);
                startActivity(intent);
            }
        }else if(i==R.id.producttrial_can_attend_ll){//可参加活动
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")) {
                pw_buy.showAtLocation(v, Gravity.CENTER, -1, -1);
            } else {
                Intent intent = new Intent(MyProducttrialActivity.this, MyCanattendActivity.class);
                startActivity(intent);
            }

        }else if(i==R.id.producttrial_trialreport_ll){//试客报告

            // Same profile check as the other rows. When it passes, this row opens the activity
            // order management screen.
            if (GlobalParams.personInfo.getSpay_pwd().equals("N") || GlobalParams.personInfo.getSphone().equals("") || GlobalParams.personInfo.getNsecret_question1().equals("")){
            pw_buy.showAtLocation(v,Gravity.CENTER,-1,-1);
        }else{
            Intent intent=new Intent(MyProducttrialActivity.this,MyActivityOrderManagementActivity.class);
            startActivity(intent);
        }

        }

    }

    /**
     * Builds the profile-incomplete popup once. Its texts are fixed here, and its two buttons are
     * routed to pwbuyOnclick.
     */
    private void initPwBuy() {
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // Both dimensions use MATCH_PARENT, so the popup covers the screen and blocks taps on the
        // rows behind it while it is open.
        pw_buy = new PopupWindow(v_buy, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input. Outside touches are not delivered as dismissals,
        // so the user must pick cancel or confirm.
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        // An empty BitmapDrawable background is set because PopupWindow on older platform versions
        // needs a background to handle the back key.
        pw_buy.setBackgroundDrawable(new BitmapDrawable());

        buy_content = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        // Only the message and the confirm label are set here; the cancel button keeps the text
        // from its layout.
        buy_content.setText("未补全资料，无法进入，请先补全后，再进行操作！");
        buy_confirm = (TextView) v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_confirm.setText("立即完善");
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }


    /**
     * 确认取消
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only closes the popup. Confirm opens the account security screen, where the
            // missing profile data can be filled in, and then closes the popup.
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_buy.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                startActivity(new Intent(MyProducttrialActivity.this, MyAccountSecurityActivity.class));
                pw_buy.dismiss();
            }
        }
    };
    //得到活动数量
    Runnable getActivityNumberRunnable=new Runnable() {
        // Runs on a worker thread. It never touches views and reports to handler only by message
        // code, so the UI is updated on the main thread.
        @Override
        public void run() {
            try {
                // With no network the request is skipped and the shared no-network code is sent,
                // which only hides ll_load.
                if (!NetWorkHelper.isNetworkAvailable(MyProducttrialActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//无网络
                } else {
                    // A null result is treated as a failure, so handler never reaches
                    // GET_ACTIVITY_NUMBER_SUCCESS with a null acNumber_Info from this call.
                    acNumber_Info=  myData.getActivityNumberInfo();
                    if (acNumber_Info!=null) {
                        handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
                    }
                }
            } catch (Exception e) {
                // Any exception from the request is logged and mapped to the failure code, so the
                // loading view is still hidden.
                Log.v("获取活动数量",e.toString());
                handler.sendEmptyMessage(GET_ACTIVITY_NUMBER_FALL);
            }
        }
    };

    //banner
    Runnable getbannerRunnable = new Runnable() {
        // Mirrors getActivityNumberRunnable for the banner list, with its own success and failure
        // codes.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyProducttrialActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//无网络
                } else {
                    // "1001" is the banner position id passed to the request, marked in the inline
                    // comment as the "my" page.
                    banner = myData.getMyBannerInfo("1001");//我的  1001

                    // A non-null but empty list still counts as success. Handler's banner.get(0)
                    // then throws, the catch in handleMessage logs it, and the banner stays as it
                    // is.
                    if (banner != null) {
                        handler.sendEmptyMessage(GET_BANNER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_BANNER_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取banner", e.toString());
                handler.sendEmptyMessage(GET_BANNER_FALL);
            }
        }
    };

    //活动数量与banner结果处理
    Handler handler = new Handler() {
        // The handler is created as a field of the activity, which is constructed on the main
        // thread, so it is bound to the main looper and may touch views.
        @Override
        public void handleMessage(Message msg) {
            try {
                // The whole switch sits in a try, so a bad count string or a bad banner list is
                // only logged and does not crash the screen.
                switch (msg.what) {

                    case GET_ACTIVITY_NUMBER_SUCCESS:
                        // Each count arrives as a String and is parsed with Integer.parseInt. For
                        // example, "120" gives "99+", "0" hides the badge, and "5" shows "5". A
                        // non-numeric value throws NumberFormatException, which the catch below
                        // handles. That skips the remaining badges and the ll_load hide at the end
                        // of this case.
                        if(Integer.parseInt(acNumber_Info.getYgmCount())>=99){
                            havaapply_tv.setVisibility(View.VISIBLE);
                            havaapply_tv.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getYgmCount())==0){
                            havaapply_tv.setVisibility(View.GONE);
                            havaapply_tv.setText("0");
                        }else {
                            havaapply_tv.setVisibility(View.VISIBLE);
                            havaapply_tv.setText(acNumber_Info.getYgmCount());
                        }
                        if(Integer.parseInt(acNumber_Info.getYhdCount())>=99){
                            havacheck_tv.setVisibility(View.VISIBLE);
                            havacheck_tv.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getYhdCount())==0){
                            havacheck_tv.setVisibility(View.GONE);
                            havacheck_tv.setText("0");
                        }else {
                            havacheck_tv.setVisibility(View.VISIBLE);
                            havacheck_tv.setText(acNumber_Info.getYhdCount());
                        }
                        if(Integer.parseInt(acNumber_Info.getYfxCount())>=99){
                            havacomplete_tv.setVisibility(View.VISIBLE);
                            havacomplete_tv.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getYfxCount())==0){
                            havacomplete_tv.setVisibility(View.GONE);
                            havacomplete_tv.setText("0");
                        }else {
                            havacomplete_tv.setVisibility(View.VISIBLE);
                            havacomplete_tv.setText(acNumber_Info.getYfxCount());
                        }
                        if(Integer.parseInt(acNumber_Info.getWqCount())>=99){
                            activist_tv.setVisibility(View.VISIBLE);
                            activist_tv.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getWqCount())==0){
                            activist_tv.setVisibility(View.GONE);
                            activist_tv.setText("0");
                        }else {
                            activist_tv.setVisibility(View.VISIBLE);
                            activist_tv.setText(acNumber_Info.getWqCount());
                        }
                        // The complaint badge shows the sum of two counts, parsed separately. For
                        // example, 40 + 70 = 110 gives "99+", 0 + 0 hides the badge, and 3 + 4
                        // shows "7". The sum is appended to "" to turn it back into text.
                        if((Integer.parseInt(acNumber_Info.getBtsCount())+Integer.parseInt(acNumber_Info.getTsCount()))>=99){
                            complaint_management_tv.setVisibility(View.VISIBLE);
                            complaint_management_tv.setText("99+");
                        }else if((Integer.parseInt(acNumber_Info.getBtsCount())+Integer.parseInt(acNumber_Info.getTsCount()))==0){
                            complaint_management_tv.setVisibility(View.GONE);
                            complaint_management_tv.setText("0");
                        }else {
                            complaint_management_tv.setVisibility(View.VISIBLE);
                            complaint_management_tv.setText((Integer.parseInt(acNumber_Info.getBtsCount())+Integer.parseInt(acNumber_Info.getTsCount()))+"");
                        }
                        if(Integer.parseInt(acNumber_Info.getKcjCount())>=99){
                            can_attend_tv.setVisibility(View.VISIBLE);
                            can_attend_tv.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getKcjCount())==0){
                            can_attend_tv.setVisibility(View.GONE);
                            can_attend_tv.setText("0");
                        }else {
                            can_attend_tv.setVisibility(View.VISIBLE);
                            can_attend_tv.setText(acNumber_Info.getKcjCount());
                        }
                        if(Integer.parseInt(acNumber_Info.getHdddCount())>=99){
                            trialreport_tvs.setVisibility(View.VISIBLE);
                            trialreport_tvs.setText("99+");
                        }else if(Integer.parseInt(acNumber_Info.getHdddCount())==0){
                            trialreport_tvs.setVisibility(View.GONE);
                            trialreport_tvs.setText("0");
                        }else {
                            trialreport_tvs.setVisibility(View.VISIBLE);
                            trialreport_tvs.setText(acNumber_Info.getHdddCount());
                        }
                        // Hidden only after every badge has been set, so a parse error earlier in
                        // this case leaves the loading view visible.
                        ll_load.setVisibility(View.GONE);
                        break;

                    // A no-network message from either runnable, or a count failure, lands here
                    // and only hides the loading view. The badges keep their previous values.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_ACTIVITY_NUMBER_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;

                    // Only the first banner is shown. If its image path is null, nothing is
                    // changed: the view's visibility and click listener are left as they were.
                    case GET_BANNER_SUCCESS:
                        if (banner.get(0).getBimageurl() != null) {
                            my_body_banner_iv.setVisibility(View.VISIBLE);
                        // The image path is relative, so it is prefixed with Urls.PICTURE_URL
                        // before Glide loads it into the banner view.
                        Glide.with(MyProducttrialActivity.this).load(Urls.PICTURE_URL + banner.get(0).getBimageurl()).into(my_body_banner_iv);
                            // The listener reads the banner field again when tapped, not the value
                            // captured at this point.
                            my_body_banner_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This listener runs later, outside the try in handleMessage,
                                    // so a null burl is checked here. Any burl containing
                                    // "http" opens through ACTION_VIEW. Otherwise a "type|id" form
                                    // is routed to a page inside the app.
                                    if (banner.get(0).getBurl() != null && banner.get(0).getBurl().length() > 0) {
                                        if (banner.get(0).getBurl().indexOf("http") != -1) {
                                            Intent serviceIntent = new Intent();
                                            serviceIntent.setAction("android.intent.action.VIEW");
                                            serviceIntent.setData(Uri.parse(banner.get(0).getBurl()));
                                            startActivity(serviceIntent);
                                        } else if (banner.get(0).getBurl().indexOf("|") != -1) {
                                            // split takes a regular expression, so the pipe is
                                            // escaped. For example, "公告|12" gives ["公告", "12"],
                                            // which opens NoticeDetailsActivity with pkid "12".
                                            String[] urlStr = banner.get(0).getBurl().split("\\|");
                                            // Without a second part there is no target id, so a
                                            // value such as "帮助|" is ignored.
                                            if (urlStr.length > 1 && urlStr[1] != null) {
                                                // For each known type, an id of "0" opens that
                                                // type's list screen, and any other id opens the
                                                // detail screen for that id. Types that are not
                                                // known do nothing.
                                                if (urlStr[0].equals("帮助")) {
                                                    if (urlStr[1].equals("0")) {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, HelpCenterActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, HelpCenterDetailsActivity.class);
                                                        intent.putExtra("pkid", urlStr[1]);
                                                        startActivity(intent);
                                                    }
                                                }
                                                // The notice detail screen gets empty title and time
                                                // extras, because the banner value carries only the
                                                // id.
                                                if (urlStr[0].equals("公告")) {
                                                    if (urlStr[1].equals("0")) {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, NoticeActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, NoticeDetailsActivity.class);
                                                        intent.putExtra("pkid", urlStr[1]);
                                                        intent.putExtra("title", "");
                                                        intent.putExtra("time", "");
                                                        startActivity(intent);
                                                    }
                                                }
                                                // The buyer show list gets an empty key and a fixed
                                                // name. A non-zero id opens the product detail under
                                                // the "id" extra, not "pkid".
                                                if (urlStr[0].equals("买家秀")) {
                                                    if (urlStr[1].equals("0")) {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, BuyingShowListActivity.class);
                                                        intent.putExtra("key", "");
                                                        intent.putExtra("name", "买家秀");
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                                                        intent.putExtra("id", urlStr[1]);
                                                        startActivity(intent);
                                                    }
                                                }
                                                // The free list is opened with type 1. A non-zero id
                                                // opens the product detail with pkid and isShow set
                                                // to false.
                                                if (urlStr[0].equals("免单")) {
                                                    if (urlStr[1].equals("0")) {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, ListActivity.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(MyProducttrialActivity.this, CommoditydDetailsActivity.class);
                                                        intent.putExtra("pkid", urlStr[1]);
                                                        intent.putExtra("isShow", false);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    // On banner failure nothing changes, so the banner view keeps whatever
                    // visibility the layout gave it.
                    case GET_BANNER_FALL:
                        break;
                }
            } catch (Exception e) {
                // Catches parse errors, index errors from an empty banner list, and view errors
                // raised while handling any message. It only logs them.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };


}
