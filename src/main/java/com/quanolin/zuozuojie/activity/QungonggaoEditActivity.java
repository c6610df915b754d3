/*
 * Shows one group announcement, whose title, text, group id and announcement id arrive as Intent
 * extras, and lets the user edit it, or delete it if allowed. onCreate builds the views and then
 * the two popups (edit and delete-confirm); initView also starts getInfo, which pages through the
 * IM SDK group member list for QunInfo.name and adds a "删除" title action when the current user
 * (GlobalParams.pkid) is an admin or super member. Confirming either popup starts a background
 * Thread that runs a Runnable calling MyData, saves the response in a field and posts a result
 * code to handler. On the main thread, handler shows the server message as a toast; on success it
 * also broadcasts GlobalParams.UPDATE_QUNGONGGAO and finishes the activity.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class QungonggaoEditActivity extends CommonActivity {
    /**
     * Result codes the worker Runnables post to handler; they share handler's switch with
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD.
     */
    private  static  final  int DELECT_SUCCESS=1;
    private  static  final  int DELECT_FALL=2;
    private  static  final  int UPDATE_SUCCESS=3;
    private  static  final  int UPDATE_FALL=4;
    private TitleView titleView;
    private TextView qungonggaoedit_name_tv,qungonggaoedit_content_tv;
    /**
     * Initial "" is replaced in onCreate by getStringExtra, which yields null for a missing extra,
     * so these may be null afterwards.
     */
    private String name="",content="",qunid="",id="";
    private LinearLayout qungonggaoedit_update_ll;
    private MyData myData;
    /**
     * Written by the worker thread before it posts its result code, then read by handler to show
     * getMsg().
     */
    private CommonJsonResult updategonggao;
    private CommonJsonResult delectgonggao;
    private EditText pw_settingqunnicheng_et;
    private PopupWindow pw_cancel;
    private View v_cancel;
    private TextView buy_cancel,buy_confirm,buy_content,tv_pw_cancel_cancel,tv_pw_cancel_confirm;
    private PopupWindow pw_buy;
    private View v_buy;
    /**
     * Paging cursor for getGroupMemberList: 0 asks for the first page, and the nextSeq from each
     * result replaces it until a result returns 0.
     */
    private long isEnd1=0;
    /**
     * Text taken from the edit popup at confirm time; qunchengyuanupdate sends it to the server.
     */
    private String qungonggaoContent="";
    /**
     * Role of the current user, as reported by the member list; getInfo keeps the last match it
     * sees.
     */
    private int identity=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qungonggao_edit);
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        qunid = getIntent().getStringExtra("qunid");
        id = getIntent().getStringExtra("id");
        // Appending ".." makes a null extra log as "null.." rather than an empty line.
        Log.i("name",name+"..");
        Log.i("content",content+"..");
        Log.i("qunid",qunid+"..");
        Log.i("id",id+"..");
        myData = new MyData();
        initView();


        // The popups are built after initView, so the listeners that initView installs can only
        // reach pw_cancel, v_buy and pw_buy once onCreate has returned.
        initPwBuy();
        initPwCancel();

    }
    //添加或修改群公告弹窗
    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_qungonggao, null, false);

        pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        // 设置pw透明
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_settingqunnicheng_et = v_cancel.findViewById(R.id.pw_qungonggao_et);
        tv_pw_cancel_cancel = v_cancel.findViewById(R.id.pw_qungonggao_cancel_tv);
        tv_pw_cancel_confirm = v_cancel.findViewById(R.id.pw_qungonggao_confirm_tv);
        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);

    }
    //弹窗点击事件
    View.OnClickListener pwcancelOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_qungonggao_cancel_tv:
                    pw_cancel.dismiss();
                    break;
                case R.id.pw_qungonggao_confirm_tv:
                    // Only an exactly empty string is rejected; whitespace-only text is still sent
                    // to the server.
                    qungonggaoContent=pw_settingqunnicheng_et.getText().toString();
                    if (qungonggaoContent.equals("")){
                        ToastUtil.showToast(QungonggaoEditActivity.this,"请输入群公告");
                    }else {
                        // The network call runs off the main thread, and its outcome comes back
                        // through handler. The popup closes immediately without waiting for that
                        // outcome.
                        new Thread(qunchengyuanupdate).start();
                        pw_cancel.dismiss();
                    }
                    break;
            }
        }
    };
    private void initView() {
        titleView = findViewById(R.id.qungonggaoedit_titleview);
        titleView.setTitleText("群公告");
        qungonggaoedit_name_tv = findViewById(R.id.qungonggaoedit_name_tv);
        qungonggaoedit_content_tv = findViewById(R.id.qungonggaoedit_content_tv);
        qungonggaoedit_update_ll = findViewById(R.id.qungonggaoedit_update_ll);




        qungonggaoedit_update_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改群公告
                pw_settingqunnicheng_et.setText(content);
                pw_cancel.showAtLocation(v_buy, Gravity.CENTER,-1,-1);
            }
        });
        qungonggaoedit_name_tv.setText(name);
        qungonggaoedit_content_tv.setText(content);
        // Starts the asynchronous role check. The delete action appears in the title bar only
        // after a matching member is found.
        getInfo();
    }



    //删除群公告
    Runnable delectqungonggao =new Runnable() {
        @Override
        public void run() {
            try {
                // Posts the generic network-failure code without contacting the server when no
                // connection is available.
                if (!NetWorkHelper.isNetworkAvailable(QungonggaoEditActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    delectgonggao= myData.delectQungonggao(qunid,id);
                    // Only a non-null response whose success flag is "Y" counts as deleted. A null
                    // response or any other flag posts DELECT_FALL, and an exception thrown along
                    // the way is caught below and also posts DELECT_FALL.
                    if(delectgonggao !=null&&delectgonggao.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(DELECT_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(DELECT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("删除群公告", e.toString());
                handler.sendEmptyMessage(DELECT_FALL);
            }
        }
    };


    //修改群公告
    Runnable qunchengyuanupdate=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QungonggaoEditActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    updategonggao=myData.updateQungonggao(qunid,id,qungonggaoContent);
                    // Same success rule as deletion: a non-null response with flag "Y" posts
                    // UPDATE_SUCCESS, and anything else or an exception posts UPDATE_FALL.
                    if(updategonggao!=null&&updategonggao.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(UPDATE_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(UPDATE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("修改群公告", e.toString());
                handler.sendEmptyMessage(UPDATE_FALL);

            }
        }
    };



    //删除和修改的handler
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any exception raised while handling a message is logged and dropped, so the activity
            // stays open.
            try{
                switch (msg.what){
                    case DELECT_SUCCESS:
                        ToastUtil.showToast(QungonggaoEditActivity.this,delectgonggao.getMsg());
                        // Notifies receivers registered for UPDATE_QUNGONGGAO that the
                        // announcement changed before this screen closes; the update branch below
                        // does the same.
                        Intent intent1 = new Intent(GlobalParams.UPDATE_QUNGONGGAO);
                        sendBroadcast(intent1);
                        finish();
                        break;
                    case DELECT_FALL:
                        ToastUtil.showToast(QungonggaoEditActivity.this,delectgonggao.getMsg());
                        break;
                    case UPDATE_SUCCESS:
                        ToastUtil.showToast(QungonggaoEditActivity.this,updategonggao.getMsg());
                        Intent intent = new Intent(GlobalParams.UPDATE_QUNGONGGAO);
                        sendBroadcast(intent);
                        finish();
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(QungonggaoEditActivity.this,"网络连接不可用");
                        break;
                    case UPDATE_FALL:
                        ToastUtil.showToast(QungonggaoEditActivity.this,updategonggao.getMsg());
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    private void getInfo() {
        // Looks up the group stored in QunInfo.name, not the qunid extra, using the filter that
        // returns members of every role.
        V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息", "onSuccess" + isEnd1);
                // Scans every member on this page for the logged-in user's ID. A match with admin
                // or super role enables the title-bar delete action, and other roles leave the
                // title bar unchanged.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);

                    Log.i("getAccount1sss", v2TIMGroupMemberFullInfo.getUserID());

                    if(v2TIMGroupMemberFullInfo.getUserID().equals(GlobalParams.pkid)){
                        identity=v2TIMGroupMemberFullInfo.getRole();
                        Log.i("当前身份",identity+"....");
                        if(identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER){
                            titleView.showText(true);
                            titleView.setRightText("删除");
                            // Re-run for each qualifying match, so a later match replaces the
                            // listener rather than adding a second one.
                            titleView.setRightTextListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    buy_content.setText("确定要删除当前群公告吗？");
                                    pw_buy.showAtLocation(v_buy, Gravity.CENTER,-1,-1);
                                }
                            });
                        }
                    }
                }

                // Recurses with the updated cursor until the SDK reports nextSeq 0. With three
                // pages, getInfo runs three times, and each call is issued from the previous
                // page's callback.
                if (isEnd1 != 0) {
                    getInfo();
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Builds the generic cancel/confirm popup, used here to confirm deletion. Its message text is
     * set just before it is shown.
     */
    private void initPwBuy() {
        v_buy = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);

        pw_buy = new PopupWindow(v_buy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buy.setFocusable(true);
        pw_buy.setOutsideTouchable(false);
        // 设置pw透明
        pw_buy.setBackgroundDrawable(new BitmapDrawable());
        buy_content = v_buy.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        buy_cancel = v_buy.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        buy_confirm = v_buy.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        buy_cancel.setOnClickListener(pwbuyOnclick);
        buy_confirm.setOnClickListener(pwbuyOnclick);
    }



    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_buy.dismiss();
                    break;

                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // Starts the delete request, then closes the popup at once; the result arrives
                    // later through handler.
                    new Thread(delectqungonggao).start();
                    pw_buy.dismiss();
                    break;
            }
        }
    };
}
