/*
 * Shows caller-supplied pictures in a full-screen pager of zoomable PhotoViews, starting at a
 * given index, with a "current/total" indicator and a back button; tapping a photo closes the
 * activity. onCreate reads the extras, then runs initView, initStateBar and initPhoto in that
 * order, since initPhoto uses the views that initView finds. How a path becomes an address depends
 * on its text and on the optional "nohttp" and "PICTURE_URL" extras.
 */
package com.quanolin.zuozuojie.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MaijiaxiuImagePagerActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * These are the extra keys for a string ArrayList of picture paths or addresses and for the
     * zero-based index of the first page shown, which defaults to 0.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private List<String> fileimage_list;

    private TextView indicator_tv;
    private LinearLayout return_ll;

    private CustomViewPager pager_vp1;
    private int pagerPosition;
    private List<PhotoView> list = new ArrayList<>();
    /**
     * Both default to empty strings so later comparisons work when the caller omits these extras;
     * only non-null extras replace them.
     */
    private String nohttp="";
    private String PICTURE_URL="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_image_pager);

        // EXTRA_IMAGE_URLS must be supplied, because initPhoto iterates over this list without a
        // null check.
        fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String nohttps = getIntent().getStringExtra("nohttp");
        String PICTURE_URLs = getIntent().getStringExtra("PICTURE_URL");

        if(nohttps!=null){
            nohttp = nohttps;
        }
        if(PICTURE_URLs!=null){
            PICTURE_URL = PICTURE_URLs;
        }

        initView();
        initStateBar();
        initPhoto();

    }

    private void initView() {
        return_ll = (LinearLayout) findViewById(R.id.image_pager_return_ll);

        indicator_tv = (TextView) findViewById(R.id.photoview_image_pager_indicator_tv);
        pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1);

        return_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only return_ll is registered with this listener, so this is the only case.
            case R.id.image_pager_return_ll:

                finish();
                break;
        }
    }

    private void initStateBar() {
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_black));
        }
    }

    /**
     * 图片放大缩小
     */
    private void initPhoto() {

            // Pre-builds one PhotoView per path, each closing the activity on tap. list later
            // gives the adapter its page count.
            for(int i = 0 ; i < fileimage_list.size() ; i++){
                Log.v("fileimage_list",fileimage_list.get(i));
                PhotoView photoView = new PhotoView(this);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {

                        finish();
                    }
                });

                // Rule for these pre-built views: a path without "/upload" is used as is; one with
                // "/upload" but no "http" is appended to Urls.PICTURE_URL; one with both is used
                // as is. For example, "/upload/a.jpg" becomes Urls.PICTURE_URL + "/upload/a.jpg".
                if (fileimage_list.get(i).indexOf("/upload")==-1) {

                    Log.i("/upload","/upload");

                    LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);
                }else if(fileimage_list.get(i).indexOf("http")==-1){

                    Log.i("/http","/http");

                    LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL+fileimage_list.get(i), photoView);
                }else{

                    Log.i("/---","/---");

                    LoadImageUtils.loadImageCenterInside(this,fileimage_list.get(i), photoView);
                }
                list.add(photoView);
            }


        pager_vp1.setAdapter(new photoPagerAdapter());
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Adding one to the zero-based position reported during a scroll gives the 1-based
                // page number. For example, while on the third of five pages the indicator reads
                // 3/5.
                pagerPosition =  position  + 1;

                indicator_tv.setText(pagerPosition+"/"+fileimage_list.size());

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens at the requested zero-based index and writes its 1-based number directly. For
        // example, index 2 with 4 paths shows 3/4.
        pager_vp1.setCurrentItem(pagerPosition);
        indicator_tv.setText((pagerPosition + 1)+"/"+fileimage_list.size());

    }

    /**查看大图页面的展示过程*/
    private class  photoPagerAdapter extends PagerAdapter{

        private final int PROLIST_REQUEST = 1;
        private Activity act;
        @Override
        public int getCount() {
            // The page count is the number of PhotoViews pre-built in initPhoto, one per path.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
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

            // Each page gets a new PhotoView that closes the activity on tap. Its address rule
            // differs from initPhoto's and checks nohttp first.
            PhotoView photoView = new PhotoView(MaijiaxiuImagePagerActivity.this);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Log.v("photo","onPhotoTap: ");

                    finish();
                }
            });

            // When nohttp equals "nohttp" the path loads unchanged. Otherwise a path without
            // "http" is appended to Urls.PICTURE_URL, and any other path is used unchanged.
            if (nohttp.equals("nohttp")) {

                Log.i("1111","11111");

                LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivity.this, fileimage_list.get(position), photoView);
            }else if(fileimage_list.get(position).indexOf("http")==-1){

                Log.i("2222","2222");

                LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivity.this, Urls.PICTURE_URL+fileimage_list.get(position), photoView);

                Log.i("2222",Urls.PICTURE_URL+fileimage_list.get(position));

                // When a non-empty PICTURE_URL extra was passed, a second load, with "http:"
                // placed before the path, is issued into the same PhotoView after the first.
                if (PICTURE_URL!=null&&!PICTURE_URL.equals("")) {
                    Log.i("2222SSSS","2222SSSS");
                    LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivity.this, "http:" + fileimage_list.get(position), photoView);
                    Log.i("2222","http:" + fileimage_list.get(position));
                }
            }else{

                Log.i("3333","3333");

                LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivity.this, fileimage_list.get(position), photoView);
                Log.i("3333",fileimage_list.get(position));
            }

            ((ViewPager) container).addView(photoView);
            return photoView;
        }

    }
}
