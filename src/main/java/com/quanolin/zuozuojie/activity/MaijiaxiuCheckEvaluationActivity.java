/*
 * Shows a buyer's submitted evaluation for one order id and lets the user either cancel a pending
 * evaluation or go on to resubmit a rejected one. The evaluation is shown as three picture groups
 * and one video, each fetched by type code, plus order detail text. onCreate reads the intent
 * extras, builds the views and two popups, then starts two worker threads. Each worker fetches
 * through MyData, stores the result in a field and posts message codes to handler, which fills the
 * views on the main thread. Thumbnail click listeners are attached only after their list has
 * arrived non-empty, so onClick can read those fields. Cancelling goes through a confirm popup and
 * a third worker, while resubmitting may first show a notice popup.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.BuyingshowPicInfo;
import com.quanolin.zuozuojie.model.BuyingshowVideoInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/*
 * 买家秀 查看评价
 */
public class MaijiaxiuCheckEvaluationActivity extends CommonActivity implements OnClickListener {
    // 标题
    private TitleView titleView;
    /**
     * Five thumbnail slots for the 1005 picture list, filled in list order by setData, plus the
     * video thumbnail filled by setShipin.
     */
    private ImageView baobei_1, baobei_2, baobei_3, baobei_4, baobei_5, video;
    /**
     * Slots for the 1006 picture list, filled by setwuliu.
     */
    private ImageView pingjia_1, pingjia_2, pingjia_3, pingjia_4, pingjia_5;
    /**
     * Slots for the 1007 picture list, filled by setPingjias.
     */
    private ImageView pingjiac_1, pingjiac_2, pingjiac_3, pingjiac_4, pingjiac_5;
    // 提示
    private TextView tips, content_tv;
    // 如何提交评价
    private TextView ruhe_tv;
    /**
     * content_ll is revealed only when the order detail carries sext3 text; paizhao_ll and
     * video_ll hold the picture and video sections.
     */
    private LinearLayout content_ll, paizhao_ll, video_ll;
    // 取消提交评价,重新提交评价
    private TextView cancel, resubmit;
    /**
     * Opens and dismisses every popup in this screen.
     */
    private PopupWindowUtil pu;
    private TextView tv_pw_cancel_content, tv_pw_cancel_cancel, tv_pw_cancel_confirm;
    private MyData myData;
    /**
     * Intent extras read once in onCreate. type, is_up_pic and is_video must be non-null because
     * initView calls equals on them, and is_Mote must be non-null once resubmit is tapped.
     */
    private String id, type, is_video, is_Mote, is_up_pic;
    /**
     * Raw reply of the cancel request, written on the worker thread and read by handler; any text
     * other than "Y" is shown to the user as-is.
     */
    private String cancel_msg;
    // 收货评价
    private List<BuyingshowPicInfo> baobei, wuliu, pngjias;
    // 拍视频
    private List<BuyingshowVideoInfo> shipin;
    private PopupWindow pw_cancel;
    private View v_cancel;
    /**
     * Message codes for handler. The no-network code 100 is HandlerKeys.COMMON_CONNECT_NETWORK_FAILD
     * and is not declared here.
     */
    public static final int PINGJIA_SUCCESS = 1;
    public static final int PINGJIA_FAILD = 2;
    public static final int SHIPIN_SUCCESS = 3;
    public static final int SHIPIN_FAILD = 4;
    public static final int CANCEL_EVALUATE_SUCCESS = 5;
    public static final int CANCEL_EVALUATE_FAILD = 6;
    public static final int GET_SYSTEMPARAMETER_SUCCESS = 7;
    public static final int GET_SYSTEMPARAMETER_FAILD = 8;
    public static final int SHIPIN_SUCCESSS = 9;
    public static final int SHIPIN_FAILDS = 10;
    public static final int GETBAOBEI_SUCCESSS = 11;
    public static final int GETBAOBEI_FAILDS = 12;
    public static final int GETWULIU_SUCCESSS = 13;
    public static final int GETWULIU_FAILDS = 14;
    public static final int GETSHIPIN_SUCCESSS = 15;
    public static final int GETSHIPIN_FAILDS = 16;
    public static final int PINGJIAQUEREN_SUCCESSS = 17;
    public static final int PINGJIAQUEREN_FAILDS = 18;
    /**
     * Order detail from completeOperationRunnable; it stays null until that fetch succeeds, which
     * onClick checks before reading the model type.
     */
    private BuyingShowOrderDetailInfo info;
    private PopupWindow pw_load, pw_success;
    /**
     * success_content text is replaced on every resubmit click before the popup opens, so the same
     * popup serves both notices.
     */
    private View v_success;
    private TextView success_content, success_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_check_evaluation);
        // Performs the blocking network requests; in this class it is called only from the worker
        // runnables, never on the main thread.
        myData = new MyData();
        this.id = getIntent().getStringExtra("id");
        this.type = getIntent().getStringExtra("type");
        // 是否拍视频,不需要提交评价视频 Y需要,N不需要
        this.is_video = getIntent().getStringExtra("is_video");
        is_Mote = getIntent().getStringExtra("is_Mote");
        is_up_pic = getIntent().getStringExtra("is_up_pic");
        // String concatenation logs "null" rather than throwing when the extra is absent.
        Log.i("is_video", is_video + "");
        this.pu = new PopupWindowUtil(this);
        pw_load = pu.loading();
        // initView must run before the workers start, because handler callbacks write into the
        // views it looks up.
        initView();
        initTips();
        initPwCancel();
        initPwSuccess();
        // The loading overlay is hidden only by the two PINGJIAQUEREN messages. The no-network
        // and exception paths of getBaobeiRunnable also send PINGJIAQUEREN_FAILDS, so it is
        // hidden in those cases too.
        ll_load.setVisibility(View.VISIBLE);
        // The two workers run concurrently, so the order-detail message can arrive before, between
        // or after the picture messages; each handler case touches different views, so that
        // interleaving does not matter.
        new Thread(getBaobeiRunnable).start();
        new Thread(completeOperationRunnable).start();
    }

    /**
     * Looks up every view and sets the starting state from the extras; exactly one of cancel and
     * resubmit ends up visible, chosen by type.
     */
    private void initView() {
        titleView = (TitleView) findViewById(R.id.maijiaxiu_check_evaluation_titleview);
        titleView.setTitleText("查看评价");
        baobei_1 = (ImageView) findViewById(R.id.baobei_1);
        baobei_2 = (ImageView) findViewById(R.id.baobei_2);
        baobei_3 = (ImageView) findViewById(R.id.baobei_3);
        baobei_4 = (ImageView) findViewById(R.id.baobei_4);
        baobei_5 = (ImageView) findViewById(R.id.baobei_5);
        video = (ImageView) findViewById(R.id.video);
        pingjia_1 = (ImageView) findViewById(R.id.pingjia_1);
        pingjia_2 = (ImageView) findViewById(R.id.pingjia_2);
        pingjia_3 = (ImageView) findViewById(R.id.pingjia_3);
        pingjia_4 = (ImageView) findViewById(R.id.pingjia_4);
        pingjia_5 = (ImageView) findViewById(R.id.pingjia_5);
        pingjiac_1 = (ImageView) findViewById(R.id.pingjiac_1);
        pingjiac_2 = (ImageView) findViewById(R.id.pingjiac_2);
        pingjiac_3 = (ImageView) findViewById(R.id.pingjiac_3);
        pingjiac_4 = (ImageView) findViewById(R.id.pingjiac_4);
        pingjiac_5 = (ImageView) findViewById(R.id.pingjiac_5);
        tips = (TextView) findViewById(R.id.maijiaxiu_chece_evaluation_tv);
        content_ll = (LinearLayout) findViewById(R.id.maijiaxiu_chece_evaluation_content_ll);
        paizhao_ll = (LinearLayout) findViewById(R.id.maijiaxiu_chece_evaluation_paizhao_ll);
        content_tv = (TextView) findViewById(R.id.maijiaxiu_chece_evaluation_content_tv);
        ruhe_tv = (TextView) findViewById(R.id.maijiaxiu_chece_evaluation_ruhe_tv);
        cancel = (TextView) findViewById(R.id.check_evaluation_cancel);
        resubmit = (TextView) findViewById(R.id.check_evaluation_resubmit);
        video_ll = (LinearLayout) findViewById(R.id.maijiaxiu_chece_video_ll);

        cancel.setOnClickListener(this);
        resubmit.setOnClickListener(this);
        ruhe_tv.setOnClickListener(this);
        cancel.setVisibility(View.GONE);
        resubmit.setVisibility(View.GONE);
        // 已提交的
        if (type.equals("Y")) {
            // Type "Y" is the pending-review state, so only cancel is offered; any other value,
            // even a lower-case "y", takes the rejected branch and offers resubmit.
            cancel.setVisibility(View.VISIBLE);
            tips.setText("您提交的收货评价图商家正在审核中,请耐心等待商家处理,感谢你的支持");
        } else {// 提交失败
            resubmit.setVisibility(View.VISIBLE);
            tips.setText("商家核实评价存在问题,已点击图片不符,请试客重新提交");
        }
        // Starts hidden when is_up_pic is not "Y", but setData makes the section visible again
        // whenever the 1005 list arrives non-empty.
        if (is_up_pic.equals("Y")) {
            paizhao_ll.setVisibility(View.VISIBLE);
        } else {
            paizhao_ll.setVisibility(View.GONE);
        }
        // 是否拍视频,不需要提交评价视频 Y需要,N不需要
        if (is_video.equals("Y")) {
            // There is no else, so with any value other than "Y" the section keeps its layout
            // visibility; setShipin shows it anyway once a video is returned.
            video_ll.setVisibility(View.VISIBLE);
        }
    }

    // 提醒弹窗确认后进入重新提交评价
    View.OnClickListener pwOnclick = new OnClickListener() {

        // OK button of the notice popup: closes it, opens the resubmit screen with the same extras
        // as the direct path in onClick, then finishes this screen so back does not return here.
        @Override
        public void onClick(View v) {
            pu.DismissPopWindow(pw_success);
            Intent intent = new Intent(MaijiaxiuCheckEvaluationActivity.this, MaijiaxiuSubmitEvaluationActivityS.class);
            intent.putExtra("id", id);
            intent.putExtra("is_video", is_video);
            intent.putExtra("is_up_pic", is_up_pic);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Builds the full-screen notice popup once and reuses it; only its OK button has a listener,
     * pwOnclick, and touches outside it do not close it.
     */
    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * One click handler for the two buttons, the help link and all sixteen thumbnails, dispatched
     * on view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_evaluation_cancel:
                // Only asks for confirmation; the request itself is started from pwcancelOnclick.
                pu.OpenNewPopWindow(pw_cancel, v);
                break;
            case R.id.check_evaluation_resubmit:

                // Model-show orders (is_Mote "Y") must see a notice before resubmitting, and its
                // OK continues through pwOnclick; other orders go straight to the submit screen.
                if (is_Mote.equals("Y")) {

                    // A null info means the detail fetch has not finished or did not succeed; in
                    // that case the general model-show notice is chosen, not the child notice.
                    if (info != null && info.getModel_type().equals("Y")) {
                        success_content.setText("注意：该活动产品需要儿童出镜穿着或者佩戴拍摄!");
                        success_content.setTextColor(getResources().getColor(R.color.common_three));
                        pu.OpenNewPopWindow(pw_success, v_success);
                    } else {
                        success_content.setText("该活动为模特秀活动，需本人出镜穿着或者手持佩戴商品。\n提交照片视频也请保护好个人隐私！");
                        success_content.setTextColor(getResources().getColor(R.color.common_three));
                        pu.OpenNewPopWindow(pw_success, v_success);
                    }
                } else {
                    Intent intent = new Intent(MaijiaxiuCheckEvaluationActivity.this, MaijiaxiuSubmitEvaluationActivityS.class);
                    intent.putExtra("id", id);
                    intent.putExtra("is_video", is_video);
                    intent.putExtra("is_up_pic", is_up_pic);
                    startActivity(intent);
                    finish();
                }
                break;
            // Each thumbnail passes the whole list plus its own slot index, so the pager can swipe
            // through all pictures. For example, tapping baobei_3 with four pictures sends four
            // names and index 2. The pager gets bare getSpic_name values, while the thumbnails
            // used getSpic_name_s with Urls.PICTURE_URL in front.
            case R.id.baobei_1:
                ArrayList<String> urls = new ArrayList<String>();
                for (int i = 0; i < baobei.size(); i++) {
                    urls.add(baobei.get(i).getSpic_name());
                }
                Intent i = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                i.putStringArrayListExtra("image_urls", urls);
                i.putExtra("image_index", 0);
                startActivity(i);
                break;
            // The other baobei cases differ only in the fixed index. setData sets listeners on all
            // five slots even when fewer pictures exist, so with two pictures, tapping the empty
            // baobei_4 still sends index 3 for a two-item list.
            case R.id.baobei_2:
                ArrayList<String> urls_Two = new ArrayList<String>();
                for (int i0 = 0; i0 < baobei.size(); i0++) {
                    urls_Two.add(baobei.get(i0).getSpic_name());
                }
                Intent i_Two = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                i_Two.putStringArrayListExtra("image_urls", urls_Two);
                i_Two.putExtra("image_index", 1);
                startActivity(i_Two);
                break;
            case R.id.baobei_3:
                ArrayList<String> urls_three = new ArrayList<String>();
                for (int i0 = 0; i0 < baobei.size(); i0++) {
                    urls_three.add(baobei.get(i0).getSpic_name());
                }
                Intent i_three = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                i_three.putStringArrayListExtra("image_urls", urls_three);
                i_three.putExtra("image_index", 2);
                startActivity(i_three);
                break;
            case R.id.baobei_4:
                ArrayList<String> urls_four = new ArrayList<String>();
                for (int i0 = 0; i0 < baobei.size(); i0++) {
                    urls_four.add(baobei.get(i0).getSpic_name());
                }
                Intent i_four = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                i_four.putStringArrayListExtra("image_urls", urls_four);
                i_four.putExtra("image_index", 3);
                startActivity(i_four);
                break;
            case R.id.baobei_5:
                ArrayList<String> urls_five = new ArrayList<String>();
                for (int i0 = 0; i0 < baobei.size(); i0++) {
                    urls_five.add(baobei.get(i0).getSpic_name());
                }
                Intent i_five = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                i_five.putStringArrayListExtra("image_urls", urls_five);
                i_five.putExtra("image_index", 4);
                startActivity(i_five);
                break;
            // The pingjia slots repeat the same pattern over the 1006 list, wuliu, with indices 0
            // to 4.
            case R.id.pingjia_1:
                ArrayList<String> urlsss = new ArrayList<String>();
                for (int i0 = 0; i0 < wuliu.size(); i0++) {
                    urlsss.add(wuliu.get(i0).getSpic_name());
                }
                Intent is = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                is.putStringArrayListExtra("image_urls", urlsss);
                is.putExtra("image_index", 0);
                startActivity(is);
                break;
            case R.id.pingjia_2:
                ArrayList<String> urlsss_Two = new ArrayList<String>();
                for (int i0 = 0; i0 < wuliu.size(); i0++) {
                    urlsss_Two.add(wuliu.get(i0).getSpic_name());
                }
                Intent is_Two = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                is_Two.putStringArrayListExtra("image_urls", urlsss_Two);
                is_Two.putExtra("image_index", 1);
                startActivity(is_Two);
                break;
            case R.id.pingjia_3:
                ArrayList<String> urlsss_three = new ArrayList<String>();
                for (int i0 = 0; i0 < wuliu.size(); i0++) {
                    urlsss_three.add(wuliu.get(i0).getSpic_name());
                }
                Intent is_three = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                is_three.putStringArrayListExtra("image_urls", urlsss_three);
                is_three.putExtra("image_index", 2);
                startActivity(is_three);
                break;
            case R.id.pingjia_4:
                ArrayList<String> urlsss_four = new ArrayList<String>();
                for (int i0 = 0; i0 < wuliu.size(); i0++) {
                    urlsss_four.add(wuliu.get(i0).getSpic_name());
                }
                Intent is_four = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                is_four.putStringArrayListExtra("image_urls", urlsss_four);
                is_four.putExtra("image_index", 3);
                startActivity(is_four);
                break;
            case R.id.pingjia_5:
                ArrayList<String> urlsss_five = new ArrayList<String>();
                for (int i0 = 0; i0 < wuliu.size(); i0++) {
                    urlsss_five.add(wuliu.get(i0).getSpic_name());
                }
                Intent is_five = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                is_five.putStringArrayListExtra("image_urls", urlsss_five);
                is_five.putExtra("image_index", 4);
                startActivity(is_five);
                break;
            // The pingjiac slots repeat it over the 1007 list, pngjias.
            case R.id.pingjiac_1:
                ArrayList<String> urlssss = new ArrayList<String>();
                for (int i01 = 0; i01 < pngjias.size(); i01++) {
                    urlssss.add(pngjias.get(i01).getSpic_name());
                }
                Intent iss = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                iss.putStringArrayListExtra("image_urls", urlssss);
                iss.putExtra("image_index", 0);
                startActivity(iss);
                break;
            case R.id.pingjiac_2:
                ArrayList<String> urlssss_Two = new ArrayList<String>();
                for (int i0 = 0; i0 < pngjias.size(); i0++) {
                    urlssss_Two.add(pngjias.get(i0).getSpic_name());
                }
                Intent iss_Two = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                iss_Two.putStringArrayListExtra("image_urls", urlssss_Two);
                iss_Two.putExtra("image_index", 1);
                startActivity(iss_Two);
                break;
            case R.id.pingjiac_3:
                ArrayList<String> urlssss_three = new ArrayList<String>();
                for (int i0 = 0; i0 < pngjias.size(); i0++) {
                    urlssss_three.add(pngjias.get(i0).getSpic_name());
                }
                Intent iss_three = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                iss_three.putStringArrayListExtra("image_urls", urlssss_three);
                iss_three.putExtra("image_index", 2);
                startActivity(iss_three);
                break;
            case R.id.pingjiac_4:
                ArrayList<String> urlssss_four = new ArrayList<String>();
                for (int i0 = 0; i0 < pngjias.size(); i0++) {
                    urlssss_four.add(pngjias.get(i0).getSpic_name());
                }
                Intent iss_four = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                iss_four.putStringArrayListExtra("image_urls", urlssss_four);
                iss_four.putExtra("image_index", 3);
                startActivity(iss_four);
                break;
            case R.id.pingjiac_5:
                ArrayList<String> urlssss_five = new ArrayList<String>();
                for (int i01 = 0; i01 < pngjias.size(); i01++) {
                    urlssss_five.add(pngjias.get(i01).getSpic_name());
                }
                Intent iss_five = new Intent(MaijiaxiuCheckEvaluationActivity.this, ImagePagerActivity.class);
                iss_five.putStringArrayListExtra("image_urls", urlssss_five);
                iss_five.putExtra("image_index", 4);
                startActivity(iss_five);
                break;
            // Plays only the first video. The list is non-empty here because setShipin, which
            // attaches this listener, runs only after SHIPIN_SUCCESS.
            case R.id.video:
                Intent intentVideo = new Intent(MaijiaxiuCheckEvaluationActivity.this, VideoActivity.class);
                intentVideo.putExtra("video_url", shipin.get(0).getSvideo_name());
                intentVideo.putExtra("url_type", "网络");
                startActivity(intentVideo);
                break;
            // Opens a fixed help entry; with no break this case falls into default, which only
            // breaks.
            case R.id.maijiaxiu_chece_evaluation_ruhe_tv:
                Intent c = new Intent(this, HelpCenterDetailsActivity.class);
                c.putExtra("pkid", "2144");
                c.putExtra("name", "如何提交评价");
                startActivity(c);
            default:
                break;
        }
    }

    /**
     * Builds the confirm popup once with fixed text; both of its buttons share pwcancelOnclick.
     */
    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_cancel = new PopupWindow(v_cancel, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_content = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        tv_pw_cancel_content.setText("您确定要取消提交评价吗? \n取消后，您可以重新提交评价。");
        tv_pw_cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        tv_pw_cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);
    }

    View.OnClickListener pwcancelOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_cancel);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // The request runs on its own thread and the popup closes at once without
                    // waiting; the reply arrives later through handler.
                    new Thread(cancelEvaluateRunnable).start();
                    pu.DismissPopWindow(pw_cancel);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Created during activity construction on the main thread, so every message is handled there
     * and views can be touched directly. Codes without a case fall to default and leave their
     * sections as they are; these include the failure codes for the 1005, 1006 and video lists and
     * for the detail fetch.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // An exception thrown by any case is logged and dropped, and later messages are still
            // processed.
            try {
                switch (msg.what) {
                    case SHIPIN_SUCCESS:
                        setShipin();
                        break;
                    case CANCEL_EVALUATE_SUCCESS:
                        ToastUtil.showToast(MaijiaxiuCheckEvaluationActivity.this, "取消评价成功");
                        // Broadcasting MAIJIAXIU_LIST_REFRESH lets any receiver registered for
                        // that action reload before this screen closes.
                        Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent);
                        finish();
                        break;
                    case CANCEL_EVALUATE_FAILD:
                        // Holds the server text when the reply was not "Y". After an exception it
                        // keeps its earlier value, which is null if no reply has come yet.
                        ToastUtil.showToast(MaijiaxiuCheckEvaluationActivity.this, cancel_msg);
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // Only a non-null sext3 reveals the content section. info is non-null here
                        // because this code is posted only after that check in
                        // completeOperationRunnable.
                        if (info.getSext3() != null) {
                            content_ll.setVisibility(View.VISIBLE);
                            content_tv.setText(info.getSext3());
                        }
                        break;
                    case GETWULIU_SUCCESSS:
                        setwuliu();
                        break;
                    case GETBAOBEI_SUCCESSS:
                        setData();
                        break;
                    case PINGJIAQUEREN_SUCCESSS:
                        setPingjias();
                        break;
                    case PINGJIAQUEREN_FAILDS:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: // 网络不可用
                        ToastUtil.showToast(MaijiaxiuCheckEvaluationActivity.this, "网络不可用，请检查网络");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }

        ;
    };
    /**
     * Fetches the 1005, 1006 and 1007 picture lists and the 1001 video list for the same id, one
     * after another on this thread, then posts one success or failure code per list.
     */
    Runnable getBaobeiRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Network state is checked once; all four requests then follow without checking
                // again.
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    baobei = myData.getBuyingshowPic(id, "1005");
                    shipin = myData.getBuyingshowVideo(id, "1001");
                    wuliu = myData.getBuyingshowPic(id, "1006");
                    pngjias = myData.getBuyingshowPic(id, "1007");
                    // Results are posted in a fixed order: 1005 pictures, video, 1006 pictures,
                    // then 1007 pictures. The handler therefore always applies them in that order,
                    // and the 1007 message, which hides the loader, comes last. An exception in
                    // any fetch skips all four checks and posts only GETBAOBEI_FAILDS and
                    // PINGJIAQUEREN_FAILDS.
                    if (baobei != null && !baobei.isEmpty()) {
                        handler.sendEmptyMessage(GETBAOBEI_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETBAOBEI_FAILDS);
                    }
                    if (shipin != null && !shipin.isEmpty()) {
                        handler.sendEmptyMessage(SHIPIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(SHIPIN_FAILD);
                    }
                    if (wuliu != null && !wuliu.isEmpty()) {
                        handler.sendEmptyMessage(GETWULIU_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETWULIU_FAILDS);
                    }
                    if (pngjias != null && !pngjias.isEmpty()) {
                        handler.sendEmptyMessage(PINGJIAQUEREN_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(PINGJIAQUEREN_FAILDS);
                    }
                } else {
                    // Code 100 means no network and shows a network notice;
                    // PINGJIAQUEREN_FAILDS then hides the loader.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    handler.sendEmptyMessage(PINGJIAQUEREN_FAILDS);
                }
            } catch (Exception e) {
                Log.v("获取图片", e.toString());
                handler.sendEmptyMessage(GETBAOBEI_FAILDS);
                handler.sendEmptyMessage(PINGJIAQUEREN_FAILDS);
            }
        }
    };
    /**
     * Re-fetches only the 1006 list and posts the same GETWULIU codes that getBaobeiRunnable uses,
     * so a success redraws the pingjia slots through setwuliu.
     */
    Runnable getwuliuRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    wuliu = myData.getBuyingshowPic(id, "1006");
                    if (wuliu != null && !wuliu.isEmpty()) {
                        handler.sendEmptyMessage(GETWULIU_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETWULIU_FAILDS);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取图片", e.toString());
                handler.sendEmptyMessage(GETWULIU_FAILDS);
            }
        }
    };
    /**
     * Re-fetches only the video list under code 1001 and posts the GETSHIPIN codes, which are
     * separate from the SHIPIN codes that getBaobeiRunnable posts.
     */
    Runnable getShipinRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    shipin = myData.getBuyingshowVideo(id, "1001");
                    if (shipin != null && !shipin.isEmpty()) {
                        handler.sendEmptyMessage(GETSHIPIN_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(GETSHIPIN_FAILDS);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取图片", e.toString());
                handler.sendEmptyMessage(GETSHIPIN_FAILDS);
            }
        }
    };
    /**
     * Re-fetches only the 1007 list. A success goes through setPingjias, which also hides the
     * loading overlay; without network only code 100 is posted.
     */
    Runnable getPinjiaquerenRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    pngjias = myData.getBuyingshowPic(id, "1007");
                    if (pngjias != null && !pngjias.isEmpty()) {
                        handler.sendEmptyMessage(PINGJIAQUEREN_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(PINGJIAQUEREN_FAILDS);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取图片", e.toString());
                handler.sendEmptyMessage(PINGJIAQUEREN_FAILDS);
            }
        }
    };

    /**
     * Fetches the order detail for id and stores it in info before posting, so handler and onClick
     * read the stored object. Without network only code 100 is posted and info stays null.
     */
    Runnable completeOperationRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    info = myData.getBuyingShowApplyOrderDetail(id);
                    if (info != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);

                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);

                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取详情", e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };
    // 取消评价
    Runnable cancelEvaluateRunnable = new Runnable() {
        // Sends the cancel request. Only the exact reply "Y" counts as success, so a null reply or
        // any other text takes the failure path and is toasted through cancel_msg.
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MaijiaxiuCheckEvaluationActivity.this)) {
                    cancel_msg = myData.BuyingShowEvaluatecancelEvaluate(id);
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("取消评价", e.toString());
                handler.sendEmptyMessage(CANCEL_EVALUATE_FAILD);
            }
        }
    };

    /**
     * Loads up to five thumbnails, list entry i into slot i+1; entries past the fifth get no
     * thumbnail but still appear in the pager list built in onClick. With seven pictures, slots 1
     * to 5 show entries 0 to 4 and the pager gets all seven names. It also forces the picture
     * section visible, overriding the is_up_pic choice made in initView.
     */
    private void setData() {
        paizhao_ll.setVisibility(View.VISIBLE);
        if (baobei.size() > 0)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + baobei.get(0).getSpic_name_s(),
                    baobei_1);
        if (baobei.size() > 1)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + baobei.get(1).getSpic_name_s(),
                    baobei_2);
        if (baobei.size() > 2)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + baobei.get(2).getSpic_name_s(),
                    baobei_3);
        if (baobei.size() > 3)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + baobei.get(3).getSpic_name_s(),
                    baobei_4);
        if (baobei.size() > 4)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + baobei.get(4).getSpic_name_s(),
                    baobei_5);
        // Listeners are attached only here, after a non-empty list arrived, so taps before this
        // point do nothing and onClick never sees a null baobei.
        baobei_1.setOnClickListener(this);
        baobei_2.setOnClickListener(this);
        baobei_3.setOnClickListener(this);
        baobei_4.setOnClickListener(this);
        baobei_5.setOnClickListener(this);
    }

    /**
     * Same slot rule for the 1006 list; unlike setData it changes no section visibility.
     */
    private void setwuliu() {
        if (wuliu.size() > 0)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + wuliu.get(0).getSpic_name_s(),
                    pingjia_1);
        if (wuliu.size() > 1)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + wuliu.get(1).getSpic_name_s(),
                    pingjia_2);
        if (wuliu.size() > 2)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + wuliu.get(2).getSpic_name_s(),
                    pingjia_3);
        if (wuliu.size() > 3)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + wuliu.get(3).getSpic_name_s(),
                    pingjia_4);
        if (wuliu.size() > 4)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + wuliu.get(4).getSpic_name_s(),
                    pingjia_5);
        pingjia_1.setOnClickListener(this);
        pingjia_2.setOnClickListener(this);
        pingjia_3.setOnClickListener(this);
        pingjia_4.setOnClickListener(this);
        pingjia_5.setOnClickListener(this);
    }

    /**
     * Same slot rule for the 1007 list, after which the loading overlay is hidden.
     */
    private void setPingjias() {
        if (pngjias.size() > 0)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + pngjias.get(0).getSpic_name_s(),
                    pingjiac_1);
        if (pngjias.size() > 1)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + pngjias.get(1).getSpic_name_s(),
                    pingjiac_2);
        if (pngjias.size() > 2)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + pngjias.get(2).getSpic_name_s(),
                    pingjiac_3);

        if (pngjias.size() > 3)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + pngjias.get(3).getSpic_name_s(),
                    pingjiac_4);

        if (pngjias.size() > 4)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this, Urls.PICTURE_URL + pngjias.get(4).getSpic_name_s(),
                    pingjiac_5);

        pingjiac_1.setOnClickListener(this);
        pingjiac_2.setOnClickListener(this);
        pingjiac_3.setOnClickListener(this);
        pingjiac_4.setOnClickListener(this);
        pingjiac_5.setOnClickListener(this);
        ll_load.setVisibility(View.GONE);
    }

    /**
     * Shows the video section whenever a video exists, even if is_video was not "Y". The thumbnail
     * is the first entry's picture name prefixed with GlobalParams.SYS_SPFWQ, not Urls.PICTURE_URL
     * as the picture groups use, while a tap plays that entry's video name.
     */
    private void setShipin() {
        video_ll.setVisibility(View.VISIBLE);
        if (shipin.size() > 0)
            LoadImageUtils.loadImage(MaijiaxiuCheckEvaluationActivity.this,
                    GlobalParams.SYS_SPFWQ + shipin.get(0).getSpic_name(), video);
        video.setOnClickListener(this);
    }
}
