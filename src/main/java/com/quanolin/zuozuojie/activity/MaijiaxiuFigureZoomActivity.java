/*
 * Fetches the sample pictures for the "type" extra and shows the first one full-screen in a
 * swipeable pager of zoomable PhotoViews; tapping a photo closes the activity. onCreate starts a
 * worker thread that checks the network and loads the list. On success handler copies the first
 * picture path into fileimage_list and calls initPhoto, which builds the pager; on failure handler
 * only hides ll_load. fileimage_list decides both the page count (through list) and what each page
 * loads.
 */
package com.quanolin.zuozuojie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.model.MaijiaxiuShilituInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MaijiaxiuFigureZoomActivity extends CommonActivity {

    private LinearLayout ll_goback;
    private CommodityDetailsData data;
    private String type="";
    /**
     * Assigned by the worker thread before it posts MAIJIAXIU_SHILITU_SUCCESS; handler reads only
     * its first element.
     */
    private List<MaijiaxiuShilituInfo> lists;
    private CustomViewPager pager_vp1;
    private TextView indicator_tv;
    private static final int MAIJIAXIU_SHILITU_SUCCESS = 0X01;
    private static final int MAIJIAXIU_SHILITU_FALL = 0X02;
    private String pic="";
    /**
     * Picture paths relative to Urls.PICTURE_URL. Each success message appends one path, so the
     * single fetch started in onCreate adds one entry.
     */
    private List<String> fileimage_list = new ArrayList<>();
    /**
     * Holds one PhotoView per path, built in initPhoto. The adapter reads only its size and
     * creates its own view for each page.
     */
    private List<PhotoView> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_figure_zoom);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        Log.i("type",type);

        data = new CommodityDetailsData();

        initView();
        initStateBar();
        initTips();

        // ll_load stays visible until handler (on failure) or initPhoto (on success) hides it.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(MaijiaxiuShilituRunnable).start();

    }

    private void initView() {
        ll_goback = (LinearLayout) findViewById(R.id.maijiaxiu_title_left_ll);

        pager_vp1 = (CustomViewPager) findViewById(R.id.maijiaxiu_photoview_image_pager_vp1);

        ll_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void initStateBar() {
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and
            // both exist only from Lollipop, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_black));
        }
    }

    /**
     * 买家秀示例图加载
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what){
                    case MAIJIAXIU_SHILITU_SUCCESS:

                        // The success code is sent only for a non-empty list, so get(0) always has
                        // an element.
                        pic = lists.get(0).getSmobile_pic();
                        fileimage_list.add(pic);
                        Log.i("pic",pic);

                        // initPhoto hides ll_load itself, which is why this case does not.
                        initPhoto();

                        break;

                    // No network and an empty or failed fetch both just hide ll_load, leaving the
                    // pager without an adapter.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case MAIJIAXIU_SHILITU_FALL:
                        ll_load.setVisibility(View.GONE);

                        break;
                }
            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
    };

    Runnable MaijiaxiuShilituRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network the fetch is skipped and the network-failure code is sent
                // instead.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuFigureZoomActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                lists=data.getMaijiaxiuShilituInfo(type);

                if (lists!=null&&!lists.isEmpty()) {
                    handler.sendEmptyMessage(MAIJIAXIU_SHILITU_SUCCESS);

                } else {
                    handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
                }

            } catch (Exception e) {
                Log.v(" 买家秀示例图", e.toString());
                // Any exception from the fetch becomes MAIJIAXIU_SHILITU_FALL, so ll_load is still
                // hidden.
                handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
            }

        }
    };

    /**
     * 图片逻辑
     */
    private void initPhoto() {
        // fileimage_list is created with the activity, so only emptiness matters here: an empty
        // list shows a toast and no pager.
        if(fileimage_list != null && fileimage_list.size() != 0){
            for(int i = 0 ; i < fileimage_list.size() ; i++){
                Log.v("fileimage_list",fileimage_list.get(i));
                PhotoView photoView = new PhotoView(this);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {

                        finish();
                    }
                });
                LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL+fileimage_list.get(i), photoView);
                list.add(photoView);
            }

            // The adapter is set only after list is filled, because getCount reads list.size().
            // With one path the pager has one page.
            pager_vp1.setAdapter(new photoPagerAdapter());
            pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }else {
            ToastUtil.showToast(this,"获取不到图片");
        }

        // Reached on both branches, so ll_load is hidden whether or not a picture was found.
        ll_load.setVisibility(View.GONE);

    }

    /**查看大图页面的展示过程*/
    private class  photoPagerAdapter extends PagerAdapter{

        private final int PROLIST_REQUEST = 1;
        private Activity act;
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its
            // object only by identity.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)   {
            return super.getItemPosition(object);
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {

            // Builds a fresh PhotoView for the page, loads Urls.PICTURE_URL plus the path at the
            // same position, and adds it to the pager. destroyItem later removes this same view.
            PhotoView photoView = new PhotoView(MaijiaxiuFigureZoomActivity.this);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Log.v("photo","onPhotoTap: ");

                    finish();
                }
            });
            LoadImageUtils.loadImageCenterInside(MaijiaxiuFigureZoomActivity.this, Urls.PICTURE_URL+fileimage_list.get(position), photoView);

            ((ViewPager) container).addView(photoView);
            return photoView;
        }

    }
}
