/*
 * Runs the search screen: a text box with a category picker, a row of saved search history and a
 * row of hot search tags loaded from the server. onCreate builds all views and popups first, then
 * starts three worker threads (hot searches, a system parameter, real-name status) that report
 * back through the single Handler by message code. A search either toggles a debug preference for
 * two fixed phrases, decodes a pasted buyer-show detail link through a second chain of threads and
 * popups, or saves the term to history and opens the list screen chosen by type. History lives in
 * the "history_strs" preferences as one comma-terminated string and is mirrored in hisArrays.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.http.SearchData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuJiemiInfo;
import com.quanolin.zuozuojie.model.SearchInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.FlowLayout;
import com.quanolin.zuozuojie.view.OvalImageView;
import com.quanolin.zuozuojie.view.TitleInputView;

import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends CommonActivity implements View.OnClickListener {
    private LinearLayout goback, search_search_ll, search_goods_history_ll, search_type_ll;//返回，搜索，历史记录状态，搜类型
    private FlowLayout mFlowLayout_hot;//热门搜索标签布局
    private EditText search_search_et;//搜索框
    private TextView search_tv;//热门搜索标题
    private ImageView search_goods_history_iv;//删除
    private TitleInputView title_view;
    /**
     * Stored history split on commas, oldest first; history tags display it in reverse and map
     * their tag back into this array, so it must match what is on screen.
     */
    String[] hisArrays;
    private PopupWindow pw_type, historyPw, pw_refuse, pw_plate;//搜索类型菜单，删除缓存框菜单，拒绝框菜单，解密成功菜单
    private View v_type, historyPwView, v_refuse, v_plate;//搜索类型菜单，删除缓存框菜单，拒绝框菜单，解密成功菜单
    private LinearLayout ll_pw_type1, ll_pw_type2, ll_pw_type3;//搜索类型菜单
    private TextView pw_common_dialog_box_cancel_tv, pw_common_dialog_box, pw_common_dialog_box_confirm_tv;//删除缓存框菜单
    private TextView content_tvs, refuse_cancel, refuse_confirm;//拒绝框菜单
    private List<SearchInfo> hotsearch_list;//热门列表
    /**
     * Only read in PlateOnclick; nothing in this class assigns it, so it keeps 0.
     */
    private int jsonType = 0;
    /**
     * Search category: 1 trial, 2 value goods, 3 buyer show, 4 model show; it picks both the label
     * and the target activity, and is read again at each tag click.
     */
    int type = 2, shopptype = 1;
    /**
     * Forwarded unchanged to ListActivity when type is 1.
     */
    int isShowType = 1;
    private TextView search_type_tv;
    /**
     * searchValue is taken from the edit text when the search button is pressed; key is the
     * initial text from the starting intent, never null after onCreate.
     */
    private String searchValue = "", key = "";
    private SearchData sc_Data;//搜索数据
    private OvalImageView plate_iv;
    private TextView plate_name_tv, plate_product_name_tv, plate_money_tv, platet_moneys_tv, plate_look_tv;
    private ImageView plate_close_iv;
    private String SystemDeploy1 = "";
    /**
     * Set from SystemDeploy1 when message 1 arrives, reset to null on message 2.
     */
    private String secretKey = null;
    /**
     * Link query values, then the server message and the "$...$" token cut from it, passed along
     * the link decoding chain.
     */
    private String url_id = "", url_uid = "", content = "", maijiaxiutext, maijiaxiujiemiSuccess = "";
    private MyData myData;
    /**
     * Server replies written by worker threads and read on the main thread only after the matching
     * handler message.
     */
    private CommonJsonResult readUris, maijiaxiukoulinjiemi, authenticateduser;
    /**
     * Entries parsed from the decoding reply; the popup and the look button use only index 0.
     */
    private List<MaijiaxiuJiemiInfo> list;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        sc_Data = new SearchData();
        myData = new MyData();
        // A missing "key" extra gives null, replaced with "" below so initView can call equals on
        // it.
        key = getIntent().getStringExtra("key");
        // The extra is named "shopptype" but fills type; 2 is used when it is absent.
        type = getIntent().getIntExtra("shopptype", 2);
        isShowType = getIntent().getIntExtra("isShowType", isShowType);
        Log.i("type", type + "");
        Log.i("search_isShowType", isShowType + "");
        if (key == null) {
            key = "";
        }
        Log.i("search_key", (key == null) + "");
        initTips();
        // initView must come before load, because load fills views that initView looks up.
        initView();
        load();
        initPwPlate();
        // historyDelect inflates the dialog view that pwOnclick() searches, so this order is
        // required.
        historyDelect();
        initPwRefuse();
        pwOnclick();
        // Stays visible until a hot search, system parameter or network failure message hides it.
        ll_load.setVisibility(View.VISIBLE);
        // The three requests run in parallel; their results arrive in any order through handler.
        new Thread(getHotSearchRunnable).start();
        new Thread(getSystemParameterRunnable1).start();
        new Thread(AuthenticateduserRunnable).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the full-screen message popup shown when decoding returns "D" or "F"; its text is
     * filled later from the server message.
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Overrides the layout text of the confirm button.
        refuse_confirm.setText("查看其他活动");
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    //解密成功弹窗
    private void initPwPlate() {
        // Builds the full-screen popup for a decoded buyer-show entry; maijiaxiukoulinjiemiData
        // fills it and shows it.
        v_plate = getLayoutInflater().inflate(R.layout.share_open, null, false);
        pw_plate = new PopupWindow(v_plate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_plate.setFocusable(true);
        pw_plate.setOutsideTouchable(false);
        pw_plate.setBackgroundDrawable(new BitmapDrawable());
        plate_iv = (OvalImageView) v_plate.findViewById(R.id.share_open_iv);
        plate_name_tv = (TextView) v_plate.findViewById(R.id.share_open_name_tv);
        plate_product_name_tv = (TextView) v_plate.findViewById(R.id.share_open_product_name_tv);
        plate_money_tv = (TextView) v_plate.findViewById(R.id.share_open_product_money_tv);
        platet_moneys_tv = (TextView) v_plate.findViewById(R.id.share_open_product_moneys_tv);
        plate_look_tv = (TextView) v_plate.findViewById(R.id.share_open_look_tv);
        plate_close_iv = (ImageView) v_plate.findViewById(R.id.share_open_close_iv);
        plate_look_tv.setOnClickListener(PlateOnclick);
        plate_close_iv.setOnClickListener(PlateOnclick);
    }

    /**
     * Both buttons clear the clipboard before closing; confirm also opens the buyer-show list with
     * an empty key.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    ClipboardUtil.ClearClipboardManager(SearchActivity.this);
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    ClipboardUtil.ClearClipboardManager(SearchActivity.this);
                    pw_refuse.dismiss();
                    Intent intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                    intent.putExtra("key", "");
                    intent.putExtra("name", "买家秀");
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Both buttons clear the clipboard and close the popup; the look button first opens the detail
     * page for list's first entry, or, with jsonType 1 and no token, sends the user to login.
     */
    View.OnClickListener PlateOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_open_look_tv:
                    if (jsonType == 1) {
                        if (GlobalParams.TOKEN == null) {
                            ToastUtil.showToast(SearchActivity.this, "您未登录账号，请先登录账号");
                            Intent it = new Intent(SearchActivity.this, LoginActivity.class);
                            startActivity(it);
                        }
                    } else {
                        Intent intent = new Intent(SearchActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                        intent.putExtra("id", list.get(0).getNshow_id());
                        startActivity(intent);
                    }
                    ClipboardUtil.ClearClipboardManager(SearchActivity.this);
                    pw_plate.dismiss();
                    break;
                case R.id.share_open_close_iv:
                    ClipboardUtil.ClearClipboardManager(SearchActivity.this);
                    pw_plate.dismiss();
                    break;
            }
        }
    };

    /**
     * Looks up views and wires the click listener; must run before load and before any handler
     * message touches these views.
     */
    private void initView() {
        goback = (LinearLayout) findViewById(R.id.search_goback_ll);
        search_type_ll = (LinearLayout) findViewById(R.id.search_type_ll);
        search_type_tv = (TextView) findViewById(R.id.search_type_tv);
        search_search_et = (EditText) findViewById(R.id.search_search_et);
        search_search_ll = (LinearLayout) findViewById(R.id.search_search_ll);
        search_tv = (TextView) findViewById(R.id.search_goods_hots_search_tv);
        search_goods_history_iv = (ImageView) findViewById(R.id.search_goods_history_iv);
        search_goods_history_ll = (LinearLayout) findViewById(R.id.search_goods_history_ll);

        mFlowLayout_hot = (FlowLayout) findViewById(R.id.flowlayout_hot);
        mFlowlayout_history = (FlowLayout) findViewById(R.id.flowlayout_history);
        search_goods_history_iv.setOnClickListener(this);
        goback.setOnClickListener(this);
        search_type_ll.setOnClickListener(this);
        search_search_ll.setOnClickListener(this);
        // Prefills the box with a key passed in the intent; searchValue is not set until the
        // search button is pressed.
        if (!key.equals("")) {
            Log.i("keys", key);
            search_search_et.setText(key);
        }
        // A type outside 1 to 4 leaves the label as the layout defines it.
        switch (type) {
            case 1:
                search_type_tv.setText("试用商品");
                break;
            case 2:
                search_type_tv.setText("超值商品");
                break;
            case 3:
                search_type_tv.setText("买家秀商品");
                break;
            case 4:
                search_type_tv.setText("模特秀商品");
                break;
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_goods_history_iv://删除
                // The popup was created in historyDelect; its confirm button clears history
                // through Pw.
                historyPw.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.search_goback_ll://返回
                finish();
                break;
            case R.id.search_type_ll://类型
                // pw_type exists only after the real-name request reports message 3 or 4, so
                // before then, or after a network failure, the tap does nothing.
                if (pw_type != null) {
                    pw_type.showAsDropDown(search_type_tv, 0, 0);
                }
                break;
            case R.id.search_search_ll://搜索
                // The only place that copies the box text into searchValue; searchOnclick and
                // endOnclick reuse the last copied value.
                searchValue = search_search_et.getText().toString();
                searchGoodsresult();
                break;
        }
    }

    View.OnClickListener searchOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchGoodsresult();
        }
    };
    /**
     * Treats send, done or an Enter key press as a search.
     */
    TextView.OnEditorActionListener endOnclick = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                //处理事件
                searchGoodsresult();
            }
            // Returning false lets the editor still run its own handling of the action.
            return false;
        }
    };

    //搜索获取结果
    private void searchGoodsresult() {
        // Picks one of three paths for the current term; an empty term only shows a toast.
        if (!searchValue.equals("") && searchValue != null) {
            // These two exact phrases only write "on" or "off" to the "kaiguang" key of the
            // "debug" preferences and are not saved to history.
            if (searchValue.equals("神秘代码激活")) {
                ToastUtil.showToast(SearchActivity.this, "成功激活神秘代码");
                SharedPreferences sp = getSharedPreferences("debug", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("kaiguang", "on");
                editor.commit();
            } else if (searchValue.equals("神秘代码取消")) {
                ToastUtil.showToast(SearchActivity.this, "成功取消神秘代码");
                SharedPreferences sp = getSharedPreferences("debug", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("kaiguang", "off");
                editor.commit();
            } else {
                // A pasted detail link is not saved as history; its id and uid query values start
                // the decoding chain readUrl, then message 5, then jiemiMaijiaxiuRunnable, then
                // message 7.
                if (searchValue.contains("show/detail.aspx")) {
                    url_id = getDataFromUrl(searchValue, "id");
                    url_uid = getDataFromUrl(searchValue, "uid");
                    Log.i("url_id", url_id);
                    Log.i("url_uid", url_uid);
                    // Both values must be present; otherwise nothing happens and no message is
                    // shown.
                    if (!url_id.equals("") && !url_uid.equals("")) {
                        new Thread(readUrl).start();
                    }
                } else {
                    // Save writes the term first so refresh_data can show it as the newest history
                    // tag.
                    Save();
                    refresh_data();
                    Intent intent = new Intent();
                    // Same type-to-screen mapping as the hot and history tags: 1 passes
                    // isShowType, 3 and 4 pass the term as "key" plus a display name.
                    if (type == 1) {
                        intent = new Intent(SearchActivity.this, ListActivity.class);
                        intent.putExtra("isShowType", isShowType);
                    } else if (type == 2) {
                        intent = new Intent(SearchActivity.this, ShoppListActivity.class);
                    } else if (type == 3) {
                        intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                        intent.putExtra("key", searchValue);
                        intent.putExtra("name", "买家秀");
                    } else if (type == 4) {
                        intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                        intent.putExtra("key", searchValue);
                        intent.putExtra("name", "模特秀");
                    }
                    // Every branch passes the term as "SearchName" and empty category ids.
                    intent.putExtra("SearchName", searchValue);
                    intent.putExtra("nparams_id", "");
                    intent.putExtra("catalogs_id", "");
                    startActivity(intent);
                    Log.v("searchOnclick", isShowType + "");
                }
            }
        } else {
            ToastUtil.showToast(SearchActivity.this, "请输入您想找的商品");
        }
    }

    /**
     * Reads one query parameter; for a link ending "detail.aspx?id=5&uid=9", "id" gives "5" and
     * "uid" gives "9", while an absent or empty parameter gives "".
     */
    public static String getDataFromUrl(String url, String paraKey) {
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(paraKey);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    //删除缓存的菜单
    private void historyDelect() {
        // Creates the full-screen confirm dialog for clearing history; its buttons are wired in
        // pwOnclick().
        historyPwView = getLayoutInflater().inflate(R.layout.pw_common_dialog_box, null, false);
        historyPw = new PopupWindow(historyPwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        historyPw.setFocusable(true);
        historyPw.setOutsideTouchable(false);
        historyPw.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Labels the clear-history dialog and attaches Pw to its buttons; historyPwView must already
     * be inflated.
     */
    private void pwOnclick() {
        pw_common_dialog_box = (TextView) historyPwView.findViewById(R.id.pw_common_dialog_box);
        pw_common_dialog_box_cancel_tv = (TextView) historyPwView
                .findViewById(R.id.pw_common_dialog_box_cancel_tv);
        pw_common_dialog_box_confirm_tv = (TextView) historyPwView.findViewById(R.id.pw_common_dialog_box_confirm_tv);
        pw_common_dialog_box.setText("确定清空历史记录吗?");
        pw_common_dialog_box_cancel_tv.setOnClickListener(Pw);
        pw_common_dialog_box_confirm_tv.setOnClickListener(Pw);
    }

    /**
     * Cancel only closes; confirm empties stored history, refreshes the tags and also sets
     * "kaiguang" back to "off".
     */
    View.OnClickListener Pw = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_common_dialog_box_cancel_tv:
                    historyPw.dismiss();
                    break;
                case R.id.pw_common_dialog_box_confirm_tv:
                    clear();
                    ToastUtil.showToast(SearchActivity.this, "清除历史记录成功");
                    historyPw.dismiss();
                    SharedPreferences sp = getSharedPreferences("debug", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("kaiguang", "off");
                    editor.commit();
                    break;
            }
        }
    };

    //搜索类型选择菜单
    private void PwMenu() {
        // Runs on messages 3 and 4, so the type menu is built only once the real-name request
        // finishes, whether or not it got a reply.
        v_type = getLayoutInflater().inflate(R.layout.pw_search_type, null);
        // Wrap-content dropdown anchored under the type label; outside touches close it.
        pw_type = new PopupWindow(v_type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw_type.setFocusable(true);
        pw_type.setOutsideTouchable(true);
        pw_type.setBackgroundDrawable(new BitmapDrawable());
        ll_pw_type1 = (LinearLayout) v_type.findViewById(R.id.pw_search_type1_ll);
        ll_pw_type2 = (LinearLayout) v_type.findViewById(R.id.pw_search_type2_ll);
        ll_pw_type3 = (LinearLayout) v_type.findViewById(R.id.pw_search_type3_ll);
        // 已登录但未实名认证时隐藏试用商品
        if (authenticateduser != null && authenticateduser.getSuccess().equals("N") && GlobalParams.TOKEN != null) {
            ll_pw_type1.setVisibility(View.GONE);
        }
        ll_pw_type1.setOnClickListener(typeonClickListener);
        ll_pw_type2.setOnClickListener(typeonClickListener);
        ll_pw_type3.setOnClickListener(typeonClickListener);
    }

    /**
     * Offers only types 1 to 3; type 4 can only come from the starting intent.
     */
    private View.OnClickListener typeonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_search_type1_ll:
                    type = 1;
                    search_type_tv.setText("试用商品");
                    pw_type.dismiss();
                    break;
                case R.id.pw_search_type2_ll:
                    type = 2;
                    search_type_tv.setText("超值商品");
                    pw_type.dismiss();
                    break;
                case R.id.pw_search_type3_ll:
                    type = 3;
                    search_type_tv.setText("买家秀商品");
                    pw_type.dismiss();
                    break;
            }
        }
    };

    /**
     * Created on the main thread, so every message is handled there; codes 1 to 8 are local to
     * this screen and each worker thread sends its own pair.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    // Without a network the search button stays disabled, because messages 101 and
                    // 102, which enable it, never arrive.
                    search_search_ll.setEnabled(false);
                    ToastUtil.showToast(SearchActivity.this,
                            "当前网络连接异常，请检查网络连接");
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    // Adds one tag per hot term; hotsearch_list was filled by getHotSearchRunnable
                    // before it sent this message.
                    for (int i = 0; i < hotsearch_list.size(); i++) {
                        TextView textView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(
                                R.layout.searchgood_textview, mFlowlayout_history, false);
                        textView.setText(hotsearch_list.get(i).getSword());
                        textView.setTag(i);
                        // finalI keeps the index for the click listener, which reads the term back
                        // from hotsearch_list.
                        final int finalI = i;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // type is read when the tag is tapped, so a category picked after
                                // loading applies.
                                if (type == 1) {
                                    intent = new Intent(SearchActivity.this, ListActivity.class);
                                    intent.putExtra("isShowType", isShowType);
                                } else if (type == 2) {
                                    intent = new Intent(SearchActivity.this, ShoppListActivity.class);
                                } else if (type == 3) {
                                    intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                                    intent.putExtra("key", hotsearch_list.get(finalI).getSword());
                                    intent.putExtra("name", "买家秀");
                                } else if (type == 4) {
                                    intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                                    intent.putExtra("key", hotsearch_list.get(finalI).getSword());
                                    intent.putExtra("name", "模特秀");
                                }
                                intent.putExtra("SearchName", hotsearch_list.get(finalI).getSword());
                                intent.putExtra("nparams_id", "");
                                intent.putExtra("catalogs_id", "");
                                startActivity(intent);
                            }
                        });
                        mFlowLayout_hot.addView(textView);
                    }
                    search_tv.setVisibility(View.VISIBLE);
                    mFlowLayout_hot.setVisibility(View.VISIBLE);
                    // Re-enables searching once hot terms are shown; the failure case below does
                    // the same without showing tags.
                    search_search_ll.setEnabled(true);
                    ll_load.setVisibility(View.GONE);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    search_tv.setVisibility(View.GONE);
                    mFlowLayout_hot.setVisibility(View.GONE);
                    search_search_ll.setEnabled(true);
                    ll_load.setVisibility(View.GONE);
                    break;
                // System parameter reply arrived, so its value is kept and the loading view
                // hidden.
                case 1:
                    secretKey = SystemDeploy1;
                    Log.i("secretKey", secretKey);
                    ll_load.setVisibility(View.GONE);
                    break;
                case 2:
                    secretKey = null;
                    ll_load.setVisibility(View.GONE);
                    break;
                // Messages 3 and 4 both build the type menu; the reply only decides whether the
                // trial option is hidden.
                case 3:
                    PwMenu();
                    break;
                case 4:
                    PwMenu();
                    break;
                // readUrl returned a reply; its message text carries the token that
                // jiemiMaijiaxiuRunnable extracts.
                case 5:
                    content = readUris.getMsg();
                    new Thread(jiemiMaijiaxiuRunnable).start();
                    break;
                // Failed link lookup or decoding ends silently.
                case 6:
                    break;
                // Decoding reply arrived; maijiaxiukoulinjiemiData reads it and picks a popup.
                case 7:
                    maijiaxiujiemiSuccess = "Y";
                    maijiaxiukoulinjiemiData();
                    break;
                case 8:
                    break;
            }
        }
    };
    /**
     * Fetches hot search terms off the main thread and reports success only for a non-empty list,
     * so the handler never builds tags from null.
     */
    Runnable getHotSearchRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(SearchActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    hotsearch_list = sc_Data.getSearchInfo("10");
                    if (hotsearch_list == null || hotsearch_list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("热门搜索", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * Looks up the id and uid from a pasted link; a null reply or any exception sends 6.
     */
    Runnable readUrl = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(SearchActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    readUris = sc_Data.readUrl(url_id, url_uid);
                    if (readUris != null) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                }
            } catch (Exception e) {
                Log.v("网址识别", e.toString());
                handler.sendEmptyMessage(6);
            }
        }
    };

    /**
     * Cuts the "$...$" token from the link reply and asks the server to decode it.
     */
    Runnable jiemiMaijiaxiuRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(SearchActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Takes the text between the first two "$" signs: "ab$XY$cd" splits into ab,
                    // XY, cd and gives "$XY$"; text without "$" throws, which the catch turns into
                    // message 8.
                    maijiaxiutext = "$" + content.split("\\$")[1] + "$";
                    Log.i("maijiaxiutext", maijiaxiutext + "...");
                    maijiaxiukoulinjiemi = myData.maijiaxiuKoulinJiemi(maijiaxiutext);
                    if (maijiaxiukoulinjiemi != null) {
                        handler.sendEmptyMessage(7);
                    } else {
                        handler.sendEmptyMessage(8);
                    }
                }
            } catch (Exception e) {
                Log.v("买家秀口令解密", e.toString());
                handler.sendEmptyMessage(8);
            }
        }
    };

    /**
     * Fetches the "SYS_DEBUG_TEST" parameter; null or an exception both send 2, which clears
     * secretKey.
     */
    Runnable getSystemParameterRunnable1 = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(SearchActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    SystemDeploy1 = myData.getSystemDeploy1("SYS_DEBUG_TEST");
                    if (SystemDeploy1 != null) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                handler.sendEmptyMessage(2);
            }
        }
    };
    /**
     * Fetches real-name status; any non-null reply sends 3 and anything else sends 4, so the type
     * menu gets built in both cases.
     */
    Runnable AuthenticateduserRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(SearchActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    authenticateduser = myData.Authenticateduser();
                    if (authenticateduser != null) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            } catch (Exception e) {
                Log.v(" 实名认证", e.toString());
                handler.sendEmptyMessage(4);
            }
        }
    };

    //解密成功的弹出窗口
    private void maijiaxiukoulinjiemiData() {
        // Chooses the popup by the reply's success code: "Y" shows the decoded entry, "D" and "F"
        // show the server message, anything else is only a toast.
        switch (maijiaxiukoulinjiemi.getSuccess()) {
            case "Y":
                String picur;
                // The reply content is a JSON array; only its first element is used.
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());

                // A picture path without "http" gets "http:" prepended, so a value starting with
                // "//" becomes a full URL.
                if (list.get(0).getSproduct_pic().contains("http")) {
                    picur = list.get(0).getSproduct_pic();
                }else {
                    picur = "http:" + list.get(0).getSproduct_pic();
                }
                Log.i("picurl",picur);
                LoadImageUtils.loadImage(this, picur, plate_iv);
                plate_name_tv.setText(list.get(0).getSuser_name());
                plate_product_name_tv.setText(list.get(0).getSproduct_name());
                plate_money_tv.setText(list.get(0).getSpay_amount());
                // Adds the strike-through flag to the existing paint flags so the paid amount
                // shows crossed out.
                plate_money_tv.getPaint().setFlags(plate_money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The second price always shows 0.
                platet_moneys_tv.setText(0+"");
                pw_plate.showAtLocation(v_plate, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Stores the token, show id, user id and a command type of "2" through SPUtils;
                // the "D" and "F" cases store the same four keys.
                SPUtils.put(SearchActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(SearchActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(SearchActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(SearchActivity.this, "cmd_type", "2");
                break;
            // Shows the refusal popup, whose confirm button leads to the buyer-show list, and
            // still records the entry from the content.
            case "D":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(SearchActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(SearchActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(SearchActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(SearchActivity.this, "cmd_type", "2");
                break;
            case "F":
                content_tvs.setText(maijiaxiukoulinjiemi.getMsg());
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                list = gson.fromJson(maijiaxiukoulinjiemi.getContent(), new TypeToken<List<MaijiaxiuJiemiInfo>>() {
                }.getType());
                SPUtils.put(SearchActivity.this, "cmd_id", maijiaxiutext);
                SPUtils.put(SearchActivity.this, "nshow_id", list.get(0).getNshow_id());
                SPUtils.put(SearchActivity.this, "user_id", list.get(0).getNuser_id());
                SPUtils.put(SearchActivity.this, "cmd_type", "2");
                break;
            // Any other code, including an unknown one, only shows the server message.
            default:
                ToastUtil.showToast(SearchActivity.this, maijiaxiukoulinjiemi.getMsg());
                break;
        }
    }

    /**
     * Holds the history tags; rebuilt from hisArrays by initChildViews.
     */
    private FlowLayout mFlowlayout_history;
    //添加搜索的记录
    private void initChildViews(final String[] str) {
        // Clears old tags first, then adds from the last array item down, so the newest search
        // appears first and tag i holds hisArrays[length-1-i].
        mFlowlayout_history.removeAllViews();
        int l = str.length;
        for (int i = 0; i < l; i++) {
            addSearchsTextView(str[l - 1 - i], i);
        }
    }

    /**
     * The tag value is the display position; on click it is turned back into an array index, for
     * three items tag 0 gives hisArrays[2], the newest.
     */
    public void addSearchsTextView(String name, int position) {
        TextView textView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(
                R.layout.searchgood_textview, mFlowlayout_history, false);
        textView.setText(name);
        textView.setTag(position);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (type == 1) {
                    intent = new Intent(SearchActivity.this, ListActivity.class);
                    intent.putExtra("isShowType", isShowType);
                } else if (type == 2) {
                    intent = new Intent(SearchActivity.this, ShoppListActivity.class);
                } else if (type == 3) {
                    intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                    // Reads hisArrays at click time, so it stays correct only while hisArrays
                    // matches what initChildViews last showed.
                    intent.putExtra("key", hisArrays[hisArrays.length - 1 - (int) v.getTag()]);
                    intent.putExtra("name", "买家秀");
                } else if (type == 4) {
                    intent = new Intent(SearchActivity.this, BuyingShowListActivity.class);
                    intent.putExtra("key", hisArrays[hisArrays.length - 1 - (int) v.getTag()]);
                    intent.putExtra("name", "模特秀");
                }
                intent.putExtra("SearchName", hisArrays[hisArrays.length - 1 - (int) v.getTag()]);
                intent.putExtra("nparams_id", "");
                intent.putExtra("catalogs_id", "");
                startActivity(intent);
            }
        });
        mFlowlayout_history.addView(textView);
    }

    //加载搜索记录
    private void load() {
        // Fills hisArrays from the stored string and hides the history section when it is empty.
        String saveValue = getSharedPreferences("history_strs", MODE_PRIVATE).getString("history", "");
        if (saveValue.equals("")) {
            hisArrays = new String[0];
        } else {
            // The stored value ends with a comma; split drops the trailing empty piece, so "a,b,"
            // gives two entries.
            hisArrays = saveValue.split(",");
            initChildViews(hisArrays);
        }
        if (hisArrays.length == 0) {
            search_goods_history_ll.setVisibility(View.GONE);
        } else {
            search_goods_history_ll.setVisibility(View.VISIBLE);
        }
    }

    //重新刷新数据 记录
    private void refresh_data() {
        // Same as load, but always calls initChildViews so an empty history also clears the old
        // tags.
        String saveValue = getSharedPreferences("history_strs", MODE_PRIVATE).getString("history", "");
        if (saveValue.equals("")) {
            hisArrays = new String[0];
        } else {
            hisArrays = saveValue.split(",");
        }
        initChildViews(hisArrays);
        if (hisArrays.length == 0) {
            search_goods_history_ll.setVisibility(View.GONE);
        } else {
            search_goods_history_ll.setVisibility(View.VISIBLE);
        }
    }

    //清除历史记录
    private void clear() {
        // Writes an empty string, which load and refresh_data read as no history.
        SharedPreferences.Editor sp = getSharedPreferences("history_strs", MODE_PRIVATE).edit().putString("history", "");
        sp.commit();
        refresh_data();
    }

    //添加历史搜索缓存
    private void Save() {
        // Appends the box text to the stored history unless it is already there, keeping at most
        // ten entries.
        String text = search_search_et.getText().toString();
        SharedPreferences sp = getSharedPreferences("history_strs", MODE_PRIVATE);
        String string = sp.getString("history", "");
        // An empty store splits into one empty string, so the loop still runs once and the length
        // check sees 1.
        String[] stringArr = string.split(",");
        for (int i = 0; i < stringArr.length; i++) {
            // An exact duplicate leaves history unchanged; it keeps its old position.
            if (stringArr[i].equals(text)) {
                return;
            }
        }
        StringBuilder sb = new StringBuilder(string);
        // With ten or more stored entries, removes the oldest one, up to its first comma, before
        // adding; "k0,...,k9," loses "k0," and ends with the new term.
        if (stringArr.length > 9) {
            int index = sb.indexOf(",");
            sb.delete(0, index + 1);
        }
        // Each entry is stored followed by a comma, which load and refresh_data rely on when
        // splitting.
        sb = sb.append(text + ",");
        sp.edit().putString("history", sb.toString()).commit();
    }

    private void Delete(int position) {
        // Removes one history entry by display position, where 0 is the newest, and writes the
        // rest back comma-terminated.
        SharedPreferences sp = getSharedPreferences("history_strs", MODE_PRIVATE);
        String string = sp.getString("history", "");
        String[] stringArr = string.split(",");
        List<String> keywordsList = new LinkedList<String>();
        for (String str : stringArr) {
            keywordsList.add(str);
        }
        // Converts a display position to a stored index; with three entries, position 0 removes
        // index 2.
        keywordsList.remove(keywordsList.size() - 1 - position);
        String text = "";
        for (String str : keywordsList) {
            text = text + str + ",";
        }
        sp.edit().putString("history", text).commit();
    }
}
