/*
 * Shows the details of one coupon, named by the "id" extra. onCreate shows the loading view and
 * starts a worker thread that fetches the record into info and posts GET_SUCCESS, GET_FALL or the
 * network-failure code. handler then fills the title and three time lines, picks a background from
 * the record's status and a description from the "type" extra, and hides the loading view.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.WraparoundListInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

public class MyVolumeDetailsActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    private MyData myData;
    private TextView sm_tv;
    private TextView use_tv;
    private TextView title_tv;
    private TextView time1_tv;
    private TextView time2_tv;
    private TextView time3_tv;
    private LinearLayout bg_ll;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null when the extra
     * is absent.
     */
    private String type = "";
    private String id = "";
    /**
     * Coupon record written on the worker thread; handler reads it only on GET_SUCCESS, which is
     * posted only when it is non-null.
     */
    private WraparoundListInfo info;
    private static final int GET_SUCCESS = 1;
    private static final int GET_FALL = 2;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_my_volume_details );
        id = getIntent ().getStringExtra ( "id" );
        type = getIntent ().getStringExtra ( "type" );
        myData = new MyData ();
        initView ();
        initTips ();
        // Shown until the request ends. It is hidden on GET_SUCCESS, GET_FALL and code 100.
        ll_load.setVisibility ( View.VISIBLE );
        new Thread ( getVolumeDetailsRunnable ).start ();

    }

    private void initView() {
        titleview = (TitleView) findViewById( R.id.volume_details_titleview );
        titleview.setTitleText ( "券详情" );
        bg_ll=(LinearLayout)findViewById ( R.id.volume_details_bg_ll );
        title_tv=(TextView)findViewById ( R.id.volume_details_title_tv );
        time1_tv=(TextView)findViewById ( R.id.volume_details_time1_tv );
        time2_tv=(TextView)findViewById ( R.id.volume_details_time2_tv );
        time3_tv=(TextView)findViewById ( R.id.volume_details_time3_tv );
        sm_tv=(TextView)findViewById ( R.id.volume_details_sm_tv );
        use_tv=(TextView)findViewById ( R.id.volume_details_use_tv );
        use_tv.setOnClickListener ( this );
    }

    @Override
    public void onClick ( View v ) {
        switch (v.getId ()) {

        }

    }
    Handler handler = new Handler () {
        @Override
        public void handleMessage ( Message msg ) {
            // An exception while filling the views is caught and logged, so handleMessage never
            // throws.
            try {
                switch (msg.what) {
                    case GET_SUCCESS:
                        title_tv.setText ( info.getSgain_type () );
                        time1_tv.setText ( "领取时间:"+info.getDcreate_time () );
                        time2_tv.setText ( "到期时间:"+info.getDcoupon_endtime () );
                        time3_tv.setText ( info.getSext1 () );
                        // "N", "Y" and "E" each pick one of three backgrounds; any other status
                        // keeps the layout's background.
                        switch (info.getNstatus ()){
                            case "N":
                                bg_ll.setBackgroundResource ( R.drawable.volume_details1s );
                                break;
                            case "Y":
                                bg_ll.setBackgroundResource ( R.drawable.volume_details2s );
                                break;
                            case "E":
                                bg_ll.setBackgroundResource ( R.drawable.volume_details3s );
                                break;
                            default:

                                break;
                        }
                        // "1" and "2" pick one of two GlobalParams description texts; any other
                        // type leaves sm_tv as the layout sets it.
                        if (type.equals ( "1" )){
                            sm_tv.setText ( GlobalParams.SM_QUAN_ZD );
                        }else if (type.equals ( "2" )){
                            sm_tv.setText ( GlobalParams.SM_QUAN_ZS );
                        }
                        ll_load.setVisibility ( View.GONE );
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_FALL:
                        ll_load.setVisibility ( View.GONE );
                        break;
                    default:

                }
            } catch (Exception e) {
                Log.i ( "Exception", "handleMessage: " + e.toString () );
            }
        }
    };
    //获取券详情
    Runnable getVolumeDetailsRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                if (! NetWorkHelper.isNetworkAvailable ( MyVolumeDetailsActivity.this )) {
                    // Code 100 is handled the same way as GET_FALL.
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {
                    // A null reply is the only failure other than an exception, and both are
                    // reported as GET_FALL.
                    info = myData.getWraparoundDetailsInfo ( id );
                    if (info != null) {
                        handler.sendEmptyMessage ( GET_SUCCESS );
                    } else {
                        handler.sendEmptyMessage ( GET_FALL );
                    }
                }
            } catch (Exception e) {
                Log.v ( "卷包数量", e.toString () );
                handler.sendEmptyMessage ( GET_FALL );
            }

        }
    };
}
