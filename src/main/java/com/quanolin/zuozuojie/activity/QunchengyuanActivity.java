/*
 * Shows every member of group qunid in a grid and routes taps to the right profile screen. The IM
 * group manager returns members in pages; isEnd carries the next-sequence cursor, and
 * getQunChengyuanInfo calls itself until the cursor comes back 0. Only then does the accumulated
 * list replace the adapter contents and the loading view hide. Each member's face URL is also
 * fetched by a separate user-info call that fills its entry later. onRestart reloads from scratch
 * when the own-profile screen has set GlobalParams.isupdateHead to "Y".
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.adapter.QundetailsLvAdapters;
import com.quanolin.zuozuojie.model.QunDetailsInfo;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class QunchengyuanActivity extends CommonActivity {

    private TitleView titleView;
    private GridView qunchengyuan_gv;
    private String qunid="";
    /**
     * Caller-supplied role, default 0, forwarded unchanged to other members' detail screens.
     */
    private  int identity=0;
    private QundetailsLvAdapters lvAdapter;
    /**
     * Accumulates entries across pages; it is cleared only in onRestart before a reload.
     */
    private List<QunDetailsInfo> list=new ArrayList<>();
    /**
     * Paging cursor: 0 requests the first page and, when returned as nextSeq, also means there are
     * no more pages.
     */
    private long isEnd=0;
    private QunDetailsInfo infos=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunchengyuan);
        qunid=getIntent().getStringExtra("qunid");
        identity=getIntent().getIntExtra("identity",0);
        Log.i("identity",identity+"*****");
        initView();
        initTips();
        // Shown before the first page is requested; it is hidden on error or after the last page.
        super.ll_load.setVisibility(View.VISIBLE);
        getQunChengyuanInfo();
    }

    private  void initView(){
        titleView=findViewById(R.id.qunchengyuan_titleview);
        titleView.setTitleText("群成员");
        qunchengyuan_gv=findViewById(R.id.qunchengyuan_gv);
        lvAdapter=new QundetailsLvAdapters(this);
        qunchengyuan_gv.setAdapter(lvAdapter);
        qunchengyuan_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the current user's own entry (id equals GlobalParams.pkid) opens the
                // own-profile screen with QunInfo.name. Any other entry opens its detail screen
                // with the id, identity and qunid. Both start from the application context, which
                // requires FLAG_ACTIVITY_NEW_TASK.
                if(lvAdapter.getList().get(position).getUserId().equals(GlobalParams.pkid)){
                    //点击个人 进入个人信息界面
                    Intent intent=new Intent(ZuozuojieApplication.instance(), QunGenrenInfiZijiActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("qunid",QunInfo.name);
                    ZuozuojieApplication.instance().startActivity(intent);
                }else{
                    Intent intent=new Intent(ZuozuojieApplication.instance(),QunGerenDetailsInfoTarenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",lvAdapter.getList().get(position).getUserId());
                    intent.putExtra("identity",identity);
                    intent.putExtra("qunid",qunid);
                    ZuozuojieApplication.instance().startActivity(intent);
                }
            }
        });
    }

    private  void getQunChengyuanInfo(){
        V2TIMManager.getGroupManager().getGroupMemberList(qunid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onError","onError");
                // The cursor resets so the next load starts at page one, while entries already
                // added stay in list.
                isEnd=0;
                ll_load.setVisibility(View.GONE);
                ToastUtil.showToast(QunchengyuanActivity.this, desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                Log.i("获取群成员信息","onSuccess"+v2TIMGroupMemberInfoResult.getMemberInfoList().size());
                // A nonzero nextSeq triggers another call for the following page; for example, 0
                // after the first page ends loading immediately.
                isEnd=v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息","onSuccess"+isEnd);

                for (int m = 0; m < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); m++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(m);
                    Log.i("getUserID", v2TIMGroupMemberFullInfo.getUserID() + ".........");
                    infos=new QunDetailsInfo();
                    // The display name falls back from name card to nickname to user id. For
                    // example, an empty card with nickname "x" shows "x"; if all three are empty,
                    // no name is set.
                    if (v2TIMGroupMemberFullInfo.getNameCard().length() > 0) {
                        infos.setNickName(v2TIMGroupMemberFullInfo.getNameCard());
                    } else if (v2TIMGroupMemberFullInfo.getNickName().length() > 0) {
                        infos.setNickName(v2TIMGroupMemberFullInfo.getNickName());
                    } else if (v2TIMGroupMemberFullInfo.getUserID().length() > 0) {
                        infos.setNickName(v2TIMGroupMemberFullInfo.getUserID());
                    }
                    // the callback runs later, so keep a reference to this member's entry
                    final QunDetailsInfo memberInfo = infos;
                    List<String> userList = new ArrayList<>();
                    userList.add(v2TIMGroupMemberFullInfo.getUserID());
                    V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.i("头像失败","....");
                        }

                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            Log.i("头像成功", v2TIMUserFullInfos.get(0).getFaceUrl()+"....");
                            memberInfo.setFaceUrl(v2TIMUserFullInfos.get(0).getFaceUrl());
                        }
                    });
                    infos.setUserId(v2TIMGroupMemberFullInfo.getUserID());
                    infos.setHead(v2TIMGroupMemberFullInfo.getFaceUrl());
                    list.add(infos);
                }
                // Pages are fetched one after another by recursion from the callback, and the grid
                // updates only after the last page.
                if(isEnd!=0){
                    getQunChengyuanInfo();
                }else{
                    // With an empty result the adapter keeps its previous contents.
                    if (list.size() > 0) {
                        lvAdapter.clear();
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                    }

                    Log.i("获取群成员信息","list"+list.size());
                    ll_load.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("onRestart",GlobalParams.isupdateHead+"  ...");
        // The list is cleared first so reloaded pages don't duplicate entries; after a completed
        // load isEnd is 0, so the reload starts at page one.
        if(GlobalParams.isupdateHead.equals("Y")){
            list.clear();
            getQunChengyuanInfo();
        }
    }
}
