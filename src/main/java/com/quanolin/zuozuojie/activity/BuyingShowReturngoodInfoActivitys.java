/*
 * Shows the courier and tracking details of a returned order whose id arrives in the launching
 * intent's "id" extra. onCreate binds the views, shows the loading view and starts two background
 * threads. One thread fetches the courier company and number through MyData; the other fetches the
 * raw tracking JSON. Each thread posts a message code to the main-thread handler, which fills the
 * header text, sorts the JSON checkpoints into four status sections and hides the loading view.
 * The handler reads the shared fields retungoodSexpress and expressInfo after the matching message
 * arrives, while onClick reads retungoodSexpress whenever info_tv2s is tapped and falls back to a
 * toast if it is not ready.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.ExpensexItemAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ExperInfo;
import com.quanolin.zuozuojie.model.RetungoodsExpressInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyingShowReturngoodInfoActivitys extends CommonActivity implements View.OnClickListener {
    /**
     * id is the order id from the intent extra and is passed to both MyData lookups; expressInfo
     * stays null until the tracking thread stores the response text in it.
     */
    private String id,expressInfo=null;
    private TitleView titleview;
    private MyData myData;
    /**
     * Written on the courier thread and null until that lookup returns, which is why onClick
     * checks it before building a URL.
     */
    private RetungoodsExpressInfo retungoodSexpress;
    private TextView info_tv1,info_tv2,info_tv2s,info_exper1_tv1,
            info_exper1_tv2,info_exper1_tv3,info_exper2_tv1,info_exper2_tv2,info_exper2_tv3,
            info_exper4_tv1,info_exper4_tv2,info_exper4_tv3,info_exper3_tv1;
    private LinearLayout info_exper1_ll,info_exper2_ll,info_exper4_ll,
            info_exper_not_ll,
            info_exper1_lls,info_exper2_lls,info_exper2_llss,
            info_exper3_lls,info_exper3_llss,info_exper4_lls,info_exper4_llss;
    private FrameLayout info_exper3_ll;
    /**
     * Collects every parsed checkpoint across all items and is never cleared; its first element
     * decides which status label gets the highlight colour.
     */
    List<ExperInfo> ulist=new ArrayList<ExperInfo>();
    List<String> yslist=new ArrayList<>();
    private int type;
    private MyListView info_exper3_lv;
    /**
     * The adapter behind the in-transit list; transit checkpoints are appended to it one at a time
     * from the handler.
     */
    private ExpensexItemAdapter itemAdapter;
    /**
     * Message codes the worker threads post to handler: 1 and 2 belong to the courier lookup, 3
     * and 4 to the tracking lookup.
     */
    public static final int EXPRESS_SUCCESS =1;
    public static final int EXPRESS_FAILD = 2;
    public static final int EXPRESS_INFO_SUCCESS =3;
    public static final int EXPRESS_INFO_FAILD= 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the threads start, because handler writes into the views it
        // binds; the two threads run concurrently, so their messages can reach the handler in
        // either order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_returngood_info);
        myData = new MyData();
        Intent intent = getIntent();
        id=intent.getStringExtra("id");
        Log.i("id",""+id);
        initView();
        initTips();
        // Stays visible until a tracking message (success, failure or no network) reaches handler;
        // the courier messages never hide it.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(returngoodsExpressRunnable).start();
        new Thread(returngoodsExpressInfoRunnable).start();
    }
    private void initView() {
        titleview=(TitleView) findViewById(R.id.info_titleview);
        titleview.setTitleText("退货信息");
        info_tv1=(TextView) findViewById(R.id.info_tv1);
        info_tv2=(TextView) findViewById(R.id.info_tv2);
        info_tv2s=(TextView) findViewById(R.id.info_tv2s);
        //物流信息_01(已签收)
        info_exper1_ll=(LinearLayout) findViewById(R.id.info_exper1_ll);
        info_exper1_tv1=(TextView) findViewById(R.id.info_exper1_tv1);
        info_exper1_tv2=(TextView) findViewById(R.id.info_exper1_tv2);
        info_exper1_tv3=(TextView) findViewById(R.id.info_exper1_tv3);
        //物流信息_02(派送中)
        info_exper2_ll=(LinearLayout) findViewById(R.id.info_exper2_ll);
        info_exper2_tv1=(TextView) findViewById(R.id.info_exper2_tv1);
        info_exper2_tv2=(TextView) findViewById(R.id.info_exper2_tv2);
        info_exper2_tv3=(TextView) findViewById(R.id.info_exper2_tv3);
        //物流信息_03(运输中)
        info_exper3_ll=(FrameLayout) findViewById(R.id.info_exper3_ll);
        info_exper3_lv=(MyListView) findViewById(R.id.info_exper3_lv);
        //物流信息_04(已揽收)
        info_exper4_ll=(LinearLayout) findViewById(R.id.info_exper4_ll);
        info_exper4_tv1=(TextView) findViewById(R.id.info_exper4_tv1);
        info_exper4_tv2=(TextView) findViewById(R.id.info_exper4_tv2);
        info_exper4_tv3=(TextView) findViewById(R.id.info_exper4_tv3);
        //判断箭头只显示第一个物流状态
        info_exper1_lls=(LinearLayout) findViewById(R.id.info_exper1_lls);
        info_exper2_lls=(LinearLayout) findViewById(R.id.info_exper2_lls);
        info_exper3_lls=(LinearLayout) findViewById(R.id.info_exper3_lls);
        info_exper4_lls=(LinearLayout) findViewById(R.id.info_exper4_lls);
        //不显示那个之后条状态箭头
        info_exper2_llss=(LinearLayout) findViewById(R.id.info_exper2_llss);
        info_exper3_llss=(LinearLayout) findViewById(R.id.info_exper3_llss);
        info_exper4_llss=(LinearLayout) findViewById(R.id.info_exper4_llss);
        //无物流状态布局
        info_exper_not_ll=(LinearLayout) findViewById(R.id.info_exper_not_ll);
        //运输中状态
        info_exper3_tv1=(TextView) findViewById(R.id.info_exper3_tv1);
        info_tv2s.setOnClickListener(this);

        // The adapter starts empty and is filled only by handler as transit checkpoints are
        // parsed.
        ExpensexItemAdapter adapter=new ExpensexItemAdapter(this);
        info_exper3_lv.setAdapter(adapter);
        itemAdapter=adapter;
    }
    /**
     * Handler() binds to the Looper of the creating thread, which is the main thread here. Any
     * exception while parsing or updating views is caught and logged; a failed express-info parse
     * still hides the overlay and shows the no-logistics layout.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {
                    case EXPRESS_SUCCESS:
                        // Empty strings leave the layout's default text in place; a null from
                        // either getter throws, and the catch logs it without touching the loading
                        // view.
                        if (!retungoodSexpress.getSexpress_com().equals("")){
                            info_tv1.setText(retungoodSexpress.getSexpress_com());
                        }
                        if (!retungoodSexpress.getSexpress_num().equals("")){
                            info_tv2.setText(retungoodSexpress.getSexpress_num());
                        }
                        break;
                    case EXPRESS_INFO_SUCCESS:
                        // The response is read as an object holding meta.message and data.items,
                        // where each item has origin_info.trackinfo.
                        JSONObject jsonObject = new JSONObject(expressInfo);
                        JSONObject meta = jsonObject.getJSONObject("meta");
                        String content = meta.getString("message");
                        // Any other message text shows the no-logistics layout; a missing meta,
                        // data or items key throws, and the catch does the same.
                        if (content.equals("Success")){
                            Log.i("Success","Success");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("items");
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("origin_info");
                                String ad = jsonObject3.getString("trackinfo");
                                Log.i("trackinfo1",(ad==null)+"");
                                Log.i("trackinf2",ad);
                                // getString yields the text "null" for a JSON null, so the check
                                // compares against that text; an item without trackinfo shows the
                                // no-logistics layout while other items may still fill sections.
                                if (!ad.equals("null")){
                                    JSONArray jsonArray1=jsonObject3.getJSONArray("trackinfo");
                                    for (int j=0; j<jsonArray1.length(); j++){
                                        JSONObject jsonObject4 = jsonArray1.getJSONObject(j);
                                        ExperInfo experInfo = new ExperInfo();
                                        experInfo.jsonToObj(jsonObject4);
                                        ulist.add(experInfo);

                                        // Branch order decides the section. For example, a
                                        // checkpoint with a null item node and status "delivered"
                                        // fails the first three tests and lands in section 1,
                                        // while one with item node "ItemReceived" lands in section
                                        // 4 whatever its status.
                                        if (experInfo.getItemNode() != null && !"".equals(experInfo.getItemNode())){
                                            info_exper4_ll.setVisibility(View.VISIBLE);
                                            info_exper4_tv2.setText(experInfo.getStatusDescription());
                                            info_exper4_tv3.setText(experInfo.getDate());
                                        }else if (experInfo.getItemNode() == null && experInfo.getCheckpoint_status().equals("transit")){
                                            info_exper3_ll.setVisibility(View.VISIBLE);
                                            ExperInfo experInfo1= new ExperInfo();
                                            List<ExperInfo> list=new ArrayList<>();
                                            experInfo1.setDate(experInfo.getDate());
                                            experInfo1.setDate(experInfo.getStatusDescription());
                                            list.add(experInfo);
                                            // Each transit checkpoint is added as a one-element
                                            // list, so the list view grows by one row per
                                            // checkpoint, in trackinfo order.
                                            itemAdapter.addSubList(list);
                                            itemAdapter.notifyDataSetChanged();
                                            // A transit entry reveals section 4's lls row and
                                            // hides its llss row.
                                            info_exper4_lls.setVisibility(View.VISIBLE);
                                            info_exper4_llss.setVisibility(View.GONE);
                                        }else if (experInfo.getCheckpoint_status() != null && experInfo.getCheckpoint_status().equals("pickup")){
                                            info_exper2_ll.setVisibility(View.VISIBLE);
                                            info_exper2_tv2.setText(experInfo.getStatusDescription());
                                            info_exper2_tv3.setText(experInfo.getDate());
                                            // Pickup and delivered both toggle the same section 3
                                            // rows.
                                            info_exper3_lls.setVisibility(View.VISIBLE);
                                            info_exper3_llss.setVisibility(View.GONE);
                                        }else if (experInfo.getCheckpoint_status() != null && experInfo.getCheckpoint_status().equals("delivered")){
                                            info_exper1_ll.setVisibility(View.VISIBLE);
                                            info_exper1_tv2.setText(experInfo.getStatusDescription());
                                            info_exper1_tv3.setText(experInfo.getDate());
                                            info_exper3_lls.setVisibility(View.VISIBLE);
                                            info_exper3_llss.setVisibility(View.GONE);
                                        }
                                    }
                                    // Only ulist.get(0), the first checkpoint parsed, decides the
                                    // highlight. A first "delivered" turns section 1's labels
                                    // common_three and dims sections 2 to 4 to common_nine; a
                                    // first "pickup" recolours only section 2's labels.
                                    for (int m=0; m<ulist.size(); m++){
                                        if (ulist != null){
                                            if (ulist.get(0).getCheckpoint_status().equals("delivered")){
                                                Log.i("已签收状态","已签收状态");
                                                info_exper1_tv1.setTextColor(getResources().getColor(R.color.common_three));
                                                info_exper1_tv2.setTextColor(getResources().getColor(R.color.common_three));
                                                info_exper2_tv1.setTextColor(getResources().getColor(R.color.common_nine));
                                                info_exper2_tv2.setTextColor(getResources().getColor(R.color.common_nine));
                                                info_exper3_tv1.setTextColor(getResources().getColor(R.color.common_nine));
                                                info_exper4_tv1.setTextColor(getResources().getColor(R.color.common_nine));
                                                info_exper4_tv2.setTextColor(getResources().getColor(R.color.common_nine));
                                            }else if (ulist.get(0).getCheckpoint_status().equals("pickup")){
                                                Log.i("派送中状态","派送中状态");
                                                info_exper2_tv1.setTextColor(getResources().getColor(R.color.common_three));
                                                info_exper2_tv2.setTextColor(getResources().getColor(R.color.common_three));
                                            }else if (ulist.get(0).getCheckpoint_status().equals("transit") && ulist.get(0).getItemNode() == null){
                                                Log.i("运输中状态","运输中状态");
                                                info_exper3_tv1.setTextColor(getResources().getColor(R.color.common_three));
                                            }else if (ulist.get(0).getItemNode() != null && ulist.get(0).getItemNode().equals("ItemReceived")){
                                                Log.i("已揽收状态","已揽收状态");
                                                info_exper4_tv1.setTextColor(getResources().getColor(R.color.common_three));
                                                info_exper4_tv2.setTextColor(getResources().getColor(R.color.common_three));
                                            }
                                        }
                                    }
                                }else{
                                    info_exper_not_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            info_exper_not_ll.setVisibility(View.VISIBLE);
                        }
                        // Reached only when parsing finishes without throwing; the catch below
                        // hides the loading view on the throwing path.
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Posted only by the tracking thread, so this toast appears at most once per
                    // lookup.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(BuyingShowReturngoodInfoActivitys.this, "网络不可用");
                        info_exper_not_ll.setVisibility(View.VISIBLE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Covers both a null tracking response and an exception on the tracking
                    // thread.
                    case EXPRESS_INFO_FAILD:
                        info_exper_not_ll.setVisibility(View.VISIBLE);
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
                // Only a failure while handling the tracking message changes visibility; a failure
                // on the courier message is just logged.
                if (msg.what == EXPRESS_INFO_SUCCESS){
                    info_exper_not_ll.setVisibility(View.VISIBLE);
                    ll_load.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * 获取物流信息
     */
    Runnable returngoodsExpressRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                // Runs off the main thread, so it changes no views itself and reports only through
                // handler message codes.
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowReturngoodInfoActivitys.this)) {
                    // With no network this reports a failed lookup; the express-info runnable
                    // shows the message and hides the overlay.
                    handler.sendEmptyMessage(EXPRESS_FAILD);
                }else{
                    // A null result and a thrown exception both end in EXPRESS_FAILD.
                    retungoodSexpress=myData.returngoodsExpress(id);
                    if (retungoodSexpress != null) {
                        handler.sendEmptyMessage(EXPRESS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(EXPRESS_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("获取快递",e.toString());
                handler.sendEmptyMessage(EXPRESS_FAILD);
            }
        }
    };
    /**
     * 获取退货物流信息
     */
    Runnable returngoodsExpressInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                // When this network check fails, the tracking thread posts the shared no-network
                // code, which hides the loading view.
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowReturngoodInfoActivitys.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // The response is kept as raw text; all parsing happens on the main thread
                    // when handler receives EXPRESS_INFO_SUCCESS.
                    expressInfo=myData.returngoodsExpressInfo(id);
                    if (expressInfo != null) {
                        handler.sendEmptyMessage(EXPRESS_INFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(EXPRESS_INFO_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("退货快递信息",e.toString());
                handler.sendEmptyMessage(EXPRESS_INFO_FAILD);
            }
        }
    };
    @Override
    public void onClick(View v) {
        // This local id shadows the order-id field and holds the id of the clicked view.
        int id=v.getId();
        switch (id){
            case R.id.info_tv2s:
                // Needs the courier thread to have stored a result with a non-null company and
                // number; before that, or after a failed lookup, a toast is shown instead.
                if (retungoodSexpress != null && retungoodSexpress.getSexpress_com() != null && retungoodSexpress.getSexpress_num() != null){
                    // The company code and tracking number become the com and nu query parameters;
                    // ACTION_VIEW lets the system choose an app to open the https URL.
                    String url = "https://www.kuaidi100.com/chaxun?com=" + retungoodSexpress.getSexpress_com() + "&nu=" + retungoodSexpress.getSexpress_num();
                    Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    Log.i("url",url);
                }else{
                    ToastUtil.showToast(BuyingShowReturngoodInfoActivitys.this, "获取不到数据");
                }
                break;
        }
    }
}
