/*
 * Shows the pictures stored for the record named by the "pkid" extra, and lets the user edit or
 * delete them. onCreate starts four worker threads: one loads the top hint text, and one loads
 * each of three picture groups. Each thread stores its reply in a field and posts a result code to
 * handler, which runs on the main thread and fills hint_tv or the three image views of that group.
 * Deleting goes through a confirm popup and a fifth thread; on success it sends a
 * GlobalParams.ACTION_PICTURE_REFRESH broadcast and closes the screen. While the screen is open,
 * receiving that broadcast reloads the evaluation group and the first logistics group.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ResizableImageView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyViewImagectivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private MyData myData;
    private TextView update_tv;
    private TextView service_tv;
    private TextView delect_tv;
    private TextView hint_tv;
    /**
     * Record key from the "pkid" extra; every request this screen makes passes it to MyData.
     */
    private String pkid;
    /**
     * Value of the "type" extra; initView reads it to choose between the edit button and the
     * delete button.
     */
    private String type;
    private ViewPager image_vp;
    private ResizableImageView pic1_iv;
    private ResizableImageView pic2_iv;
    private ResizableImageView pic3_iv;
    private ResizableImageView pic4_iv;
    private ResizableImageView pic5_iv;
    private ResizableImageView pic6_iv;
    private ResizableImageView pic7_iv;
    private ResizableImageView pic8_iv;
    private ResizableImageView pic9_iv;
    /**
     * Listens for the picture refresh action from onCreate until onDestroy.
     */
    private refauseBroad refauseReceiver;
    /**
     * Result codes posted by the loader threads. The HandlerKeys codes 100 (no network), 101
     * (evaluation pictures loaded) and 102 (evaluation pictures failed or empty) are also sent. Of
     * those, 100 has no case and does nothing, and 102 clears pic1-pic3.
     */
    public static final int DELETE_SUCCESS = 1;
    public static final int DELETE_FAILD = 2;
    public static final int LOGISTICS_SUCCESS = 3;
    public static final int LOGISTICS_FAILD = 4;
    public static final int LOGISTICS_SUCCESSS = 5;
    public static final int LOGISTICS_FAILDS = 6;
    public static final int LOOK_MSG_SUCCESSS = 7;
    public static final int LOOK_MSG_FALL = 8;
    /**
     * Reply of the delete call, written on the delete thread before it posts a code; only "Y"
     * counts as success, and any other non-null reply becomes the failure toast.
     */
    private String delete_msg;
    /**
     * Top hint reply, written on the hint thread before it posts LOOK_MSG_SUCCESSS, so handler
     * reads it only after it is set.
     */
    private CommonJsonResult lookMsg;
    /**
     * Picture lists for the three groups, each written on its own worker thread and read by
     * handler after the matching code arrives: evaluation_list fills pic1-pic3, logistics_list
     * fills pic4-pic6 and logisticss_list fills pic7-pic9.
     */
    List<EvaluatePicInfo> evaluation_list;
    List<EvaluatePicInfo> logistics_list;
    List<EvaluatePicInfo> logisticss_list;
    /**
     * Full-screen confirm popup built once in initPwConfirm and reused for every delete request.
     */
    private PopupWindow pw_confirm;
    private View v_confirm;
    private TextView confirm_cancel;
    private TextView confirm_confirm;
    private TextView confirm_content;
    private int confirm_type = 0;
    private  String confirmDelete_msg = "";


    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_my_view_imagectivity );
        myData=new MyData ();
        // Registered before any loader starts, so a refresh broadcast sent while the screen lives
        // is not missed; onDestroy unregisters it.
        refauseReceiver = new refauseBroad ();
        IntentFilter intentFilter = new IntentFilter ();
        intentFilter.addAction ( GlobalParams.ACTION_PICTURE_REFRESH );
        registerReceiver ( refauseReceiver, intentFilter );


        pu=new PopupWindowUtil ( this );
        // Both extras are read before initView, which calls equals on type.
        pkid=getIntent ().getStringExtra ( "pkid" );
        type=getIntent ().getStringExtra ( "type" );
        Log.i ( "pkid",pkid );
        initView();
        initPwConfirm ();
        // The four loaders run in parallel, so their codes can arrive in any order; order does not
        // matter because each code touches only its own group of views.
        new Thread ( lookTopHintRunnable ).start ();
        new Thread ( updateEvaluatePicRunnable ).start ();
        new Thread ( updateLogisticsPicRunnable ).start ();
        new Thread ( updateLogisticsSPicRunnable ).start ();

    }

    private void initView(){
        titleview=(TitleView)findViewById ( R.id.view_image_titleview );
        titleview.setTitleText ( "查看"+GlobalParams.NAME_ORDER_SHPJT2 );
        hint_tv=(TextView)findViewById ( R.id.view_image_hint_tv );
        image_vp=(ViewPager)findViewById ( R.id.view_image_vp );
        update_tv=(TextView)findViewById ( R.id.view_image_update_tv );
        service_tv=(TextView)findViewById ( R.id.view_image_service_tv );
        pic1_iv=(ResizableImageView)findViewById ( R.id.view_image_pic1_iv );
        pic2_iv=(ResizableImageView)findViewById ( R.id.view_image_pic2_iv );
        pic3_iv=(ResizableImageView)findViewById ( R.id.view_image_pic3_iv );
        pic4_iv=(ResizableImageView)findViewById ( R.id.view_image_pic4_iv );
        pic5_iv=(ResizableImageView)findViewById ( R.id.view_image_pic5_iv );
        pic6_iv=(ResizableImageView)findViewById ( R.id.view_image_pic6_iv );
        pic7_iv=(ResizableImageView)findViewById ( R.id.view_image_pic7_iv );
        pic8_iv=(ResizableImageView)findViewById ( R.id.view_image_pic8_iv );
        pic9_iv=(ResizableImageView)findViewById ( R.id.view_image_pic9_iv );
        delect_tv=(TextView)findViewById ( R.id.view_image_delect_tv );
        delect_tv.setText ( "删除"+GlobalParams.NAME_ORDER_SHPJT2 );
        update_tv.setText ( "修改"+GlobalParams.NAME_ORDER_SHPJT1 );
        // "F" shows the edit button and hides delete, and "Y" does the reverse; any other value
        // leaves both buttons as the layout sets them.
        if (type.equals ( "F" )){
            update_tv.setVisibility ( View.VISIBLE );
            delect_tv.setVisibility ( View.GONE );
        }else if(type.equals ( "Y" )){
            update_tv.setVisibility ( View.GONE );
            delect_tv.setVisibility ( View.VISIBLE );
        }
        // initPwConfirm also makes this activity the listener for the popup's two buttons, so
        // onClick handles those ids as well as these three.
        update_tv.setOnClickListener ( this );
        service_tv.setOnClickListener ( this );
        delect_tv.setOnClickListener ( this );
    }
    @Override
    public void onClick ( View view ) {
        switch (view.getId ()){
            case R.id.view_image_update_tv:
                // Opens the submit screen for the same pkid with "isupdate" set to true.
                Intent updateIntent=new Intent (this, MySubmitReceivingPictuerActivity.class);
                updateIntent.putExtra ( "pkid",pkid );
                updateIntent.putExtra ( "isupdate",true );
                startActivity ( updateIntent );
                break;
            case R.id.view_image_service_tv:
                break;
            case R.id.view_image_delect_tv:
                // The text is set on every click, replacing the default from initPwConfirm, and
                // then the popup opens anchored to the delete button.
                confirm_content.setText ( "确定要删除图片吗?\n删除后不可恢复,请谨慎操作!" );
                pu.OpenNewPopWindow ( pw_confirm,view );
                break;
            case R.id.pw_cancel_and_confirm_cancel_tv:
                pu.DismissPopWindow ( pw_confirm );
                break;
            case R.id.pw_cancel_and_confirm_confirm_tv:
                // The popup is closed before the delete thread starts; its result comes back to
                // handler as DELETE_SUCCESS or DELETE_FAILD.
                pu.DismissPopWindow ( pw_confirm );
                new Thread ( deleteEvaluatePicRunnable ).start ();
                break;
        }

    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper, where views may be changed. Each case reads the field that its worker thread
     * set just before posting.
     */
    Handler handler = new Handler () {
        @Override
        public void handleMessage ( Message msg ) {
            switch (msg.what) {
                case LOOK_MSG_SUCCESSS:
                    hint_tv.setText ( lookMsg.getMsg () );
                    break;
                case LOOK_MSG_FALL:
                    // lookMsg can still be null here, because this code is also posted when the
                    // request returned null.
                    if (lookMsg != null){
                        hint_tv.setText ( lookMsg.getMsg () );
                    }
                    break;
                case DELETE_SUCCESS:
                    ToastUtil.showToast ( MyViewImagectivity.this, "删除成功" );
                    // The refresh broadcast tells any registered listeners that the pictures
                    // changed; the screen then closes.
                    Intent intent=new Intent (GlobalParams.ACTION_PICTURE_REFRESH);
                    sendBroadcast ( intent );
                    finish ();
                    break;

                case DELETE_FAILD:
                    ToastUtil.showToast ( MyViewImagectivity.this, delete_msg );
                    break;
                case LOGISTICS_SUCCESS:
                    Log.i ( "success", "success" );
                    // Clears the three views first so images from an earlier load disappear, then
                    // fills one view per entry. For example, a list of 2 loads entries 0 and 1
                    // into pic4 and pic5 and leaves pic6 empty. With more than 3 entries, only the
                    // first 3 are shown. Each URL is Urls.PICTURE_URL followed by the entry's
                    // spic_name.
                    pic4_iv.setImageDrawable ( null );
                    pic5_iv.setImageDrawable ( null );
                    pic6_iv.setImageDrawable ( null );
                    if (logistics_list.size ()>0){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logistics_list.get ( 0 ).getSpic_name (), pic4_iv );
                    }
                    if (logistics_list.size ()>1){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logistics_list.get ( 1 ).getSpic_name (), pic5_iv );
                    }
                    if (logistics_list.size ()>2){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logistics_list.get ( 2 ).getSpic_name (), pic6_iv );
                    }

                    break;
                case LOGISTICS_FAILD:
                    // A null or empty list, or a failed request, empties all three logistics
                    // views.
                    pic4_iv.setImageDrawable ( null );
                    pic5_iv.setImageDrawable ( null );
                    pic6_iv.setImageDrawable ( null );
                    break;
                case LOGISTICS_SUCCESSS:
                    Log.i ( "success", "success" );
                    // Fills pic7-pic9 by the same index rule, without clearing them first; only
                    // onCreate starts this group's loader.
                    if (logisticss_list.size ()>0){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logisticss_list.get ( 0 ).getSpic_name (), pic7_iv );
                    }
                    if (logisticss_list.size ()>1){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logisticss_list.get ( 1 ).getSpic_name (), pic8_iv );
                    }
                    if (logisticss_list.size ()>2){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+logisticss_list.get ( 2 ).getSpic_name (), pic9_iv );
                    }
                    break;
                // A failure of the second logistics group leaves pic7-pic9 as they are.
                case LOGISTICS_FAILDS:


                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    pic1_iv.setImageDrawable ( null );
                    pic2_iv.setImageDrawable ( null );
                    pic3_iv.setImageDrawable ( null );
                    break;
                // Success code from updateEvaluatePicRunnable, always sent with a
                // non-empty evaluation_list.
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    //收货评价图
                    pic1_iv.setImageDrawable ( null );
                    pic2_iv.setImageDrawable ( null );
                    pic3_iv.setImageDrawable ( null );
                    // With 1 entry, only pic1 is loaded and pic2 and pic3 stay cleared; entries
                    // after the third are ignored.
                    if (evaluation_list.size ()>0){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+evaluation_list.get ( 0 ).getSpic_name (), pic1_iv );
                    }
                    if (evaluation_list.size ()>1){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+evaluation_list.get ( 1 ).getSpic_name (), pic2_iv );
                    }
                    if (evaluation_list.size ()>2){
                        LoadImageUtils.loadImageCenterInside ( MyViewImagectivity.this, Urls.PICTURE_URL+evaluation_list.get ( 2 ).getSpic_name (), pic3_iv );
                    }

                    break;

                default:
                    break;
            }

        }

    };
    //查看顶部备注
    Runnable lookTopHintRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                // Code 100 has no case in handler, so without a network the hint keeps its layout
                // text.
                if (! NetWorkHelper.isNetworkAvailable ( MyViewImagectivity.this )) {
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {
                    lookMsg = myData.lookEvaMessage ( pkid );
                    if (lookMsg != null){
                        handler.sendEmptyMessage ( LOOK_MSG_SUCCESSS );
                    }else{
                        handler.sendEmptyMessage ( LOOK_MSG_FALL );
                    }
                }
            } catch (Exception e) {
                // An exception from the request, or from any step before it, is reported as
                // LOOK_MSG_FALL.
                Log.v ( "查看截图顶部备注 ", e.toString () );
                handler.sendEmptyMessage ( LOOK_MSG_FALL );
            }

        }
    };
    //获取收货评价图
    Runnable updateEvaluatePicRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                // Each loader checks connectivity first; with no network, its group's views are
                // left unchanged because code 100 is ignored.
                if (! NetWorkHelper.isNetworkAvailable ( MyViewImagectivity.this )) {
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {
                    evaluation_list=myData.getEvaluatePic ( pkid );
                    // Null and empty replies are treated alike as failure, so the success case can
                    // call size() without a null check.
                    if (evaluation_list != null && ! evaluation_list.isEmpty ()) {
                        handler.sendEmptyMessage ( HandlerKeys.COMMON_REQUEST_SUCCESS );
                    } else {
                        handler.sendEmptyMessage ( HandlerKeys.COMMON_REQUEST_FAILD );
                    }
                }
            } catch (Exception e) {
                Log.v ( "查看收货评价图 ", e.toString () );
                handler.sendEmptyMessage ( HandlerKeys.COMMON_REQUEST_FAILD );
            }

        }
    };
    //获取物流图
    Runnable updateLogisticsPicRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                if (! NetWorkHelper.isNetworkAvailable ( MyViewImagectivity.this )) {
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {
                    // The same null-or-empty rule decides between LOGISTICS_SUCCESS and
                    // LOGISTICS_FAILD.
                    logistics_list=myData.getlogisticsPic ( pkid );
                    if (logistics_list != null && ! logistics_list.isEmpty ()) {
                        handler.sendEmptyMessage ( LOGISTICS_SUCCESS );
                    } else {
                        handler.sendEmptyMessage ( LOGISTICS_FAILD );
                    }
                }
            } catch (Exception e) {
                Log.v ( "查看物流图 ", e.toString () );
                handler.sendEmptyMessage ( LOGISTICS_FAILD );
            }

        }
    };
    //获取第二组物流图
    Runnable updateLogisticsSPicRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                if (! NetWorkHelper.isNetworkAvailable ( MyViewImagectivity.this )) {
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {
                    // getlogisticsPiSc supplies the second logistics group shown in pic7-pic9.
                    logisticss_list=myData.getlogisticsPiSc ( pkid );
                    if (logisticss_list != null && ! logisticss_list.isEmpty ()) {
                        handler.sendEmptyMessage ( LOGISTICS_SUCCESSS );
                    } else {
                        handler.sendEmptyMessage ( LOGISTICS_FAILDS );
                    }
                }
            } catch (Exception e) {
                Log.v ( "查看物流图 ", e.toString () );
                handler.sendEmptyMessage ( LOGISTICS_FAILDS );
            }

        }
    };
    //删除收货评价图
    Runnable deleteEvaluatePicRunnable = new Runnable () {
        @Override
        public void run () {
            try {
                if (! NetWorkHelper.isNetworkAvailable ( MyViewImagectivity.this )) {
                    handler.sendEmptyMessage ( HandlerKeys.COMMON_CONNECT_NETWORK_FAILD );
                } else {

                    // The reply is a status string; only an exact "Y" posts DELETE_SUCCESS, and
                    // null or any other text posts DELETE_FAILD.
                    delete_msg = myData.deleteEvaluatePic ( pkid );
                    if (delete_msg != null && delete_msg.equals ( "Y" )) {
                        handler.sendEmptyMessage ( DELETE_SUCCESS );
                    } else {
                        handler.sendEmptyMessage ( DELETE_FAILD );
                    }

                }
            } catch (Exception e) {
                // An exception while deleting is also reported as DELETE_FAILD, leaving the screen
                // open.
                Log.v ( "删除评价图 ", e.toString () );
                handler.sendEmptyMessage ( DELETE_FAILD );
            }

        }
    };
    @Override
    protected void onDestroy () {
        // Pairs with registerReceiver in onCreate, so the receiver does not stay registered after
        // the activity is gone.
        if (refauseReceiver!=null){
            unregisterReceiver ( refauseReceiver );
        }
        super.onDestroy ();
    }

    /**
     * Builds the confirm popup once. It fills the whole window, takes focus and does not close on
     * outside touches, so it closes through its two buttons.
     */
    private void initPwConfirm() {
        v_confirm = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_confirm = new PopupWindow(v_confirm, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());
        confirm_content=(TextView)v_confirm.findViewById ( R.id.pw_cancel_and_confirm_content_tv );
        // Default text only; the delete click replaces it before the popup is first shown.
        confirm_content.setText ( "确定要确认完成活动订单吗？" );
        //取消
        confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Both buttons route to this activity's onClick. Cancel only closes the popup, while
        // confirm closes it and starts the delete thread.
        confirm_cancel.setOnClickListener(this);
        confirm_confirm.setOnClickListener(this);
    }
    /**
     * Handles the picture refresh action on the main thread. It switches to the layout used for
     * type "Y" (delete shown, edit hidden) and restarts the evaluation loader and the first
     * logistics loader. The second logistics group and the top hint are not reloaded.
     */
    private class refauseBroad extends BroadcastReceiver {


        public refauseBroad() {
        }

        @Override
        public void onReceive ( Context context, Intent intent ) {
            Log.i ( "onReceive", "onReceive" );
            update_tv.setVisibility ( View.GONE );
            delect_tv.setVisibility ( View.VISIBLE );
            new Thread ( updateEvaluatePicRunnable ).start ();
            new Thread ( updateLogisticsPicRunnable ).start ();
        }
    }

}
