/*
 * Shows a full-screen, swipeable gallery of images whose paths or addresses arrive in the
 * launching Intent, starting at a given index. onCreate copies the extras into fields, then
 * initView binds the views, initStateBar paints the status bar black and initPhoto fills the
 * pager. This order matters because initView reads sy and initPhoto uses the views initView looked
 * up. The inner adapter builds each page on demand from fileimage_list, and uses nohttp to decide
 * whether a string loads as given or with Urls.PICTURE_URL in front. Tapping a photo or the back
 * area closes the activity, while a text shows the page as "n/total".
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ImagePagerActivitys extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_URLS = "image_urls"; //图片列表
    public static final String EXTRA_IMAGE_INDEX = "image_index";//图片Index
    private LinearLayout return_ll;//返回键

    private CustomViewPager pager_vp1;//vp
    private TextView indicator_tv; //位置指示

    /**
     * Filled once in initPhoto with one PhotoView per string; the adapter reads only its size as
     * the page count and builds its own views for display.
     */
    private List<PhotoView> list = new ArrayList<>();  //photoList

    /**
     * Required extra: initPhoto calls size() on it directly, so launching without it ends in a
     * NullPointerException.
     */
    private List<String> fileimage_list;  //获取图片列表
    /**
     * Starts as the 0-based index extra (default 0) and is later overwritten by onPageScrolled
     * with a 1-based page number.
     */
    private int pagerPosition;   //获取位置

    private ImageView sy_iv;


    /**
     * Stays "" unless the extra is sent; only the exact value "222/http" changes how the adapter
     * loads pages.
     */
    private String nohttp = "";  //http判断
    /**
     * Only the exact value "sy" makes initView show sy_iv.
     */
    private String sy = "";  //小手判断
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pagerss);

        fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String NOHttp = getIntent().getStringExtra("nohttp");
        String SY = getIntent().getStringExtra("sy");
        // Null extras leave the "" defaults, so the later equals() calls never run on null.
        if (NOHttp == null) {

        } else {
            nohttp = NOHttp;
        }


        if (SY == null) {

        } else {
            sy = SY;
        }


        initView();   //初始化
        initStateBar();  //状态栏颜色设置
        initPhoto();
    }

    private void initView() {
        return_ll = findViewById(R.id.image_pager_return_ll);
        indicator_tv = findViewById(R.id.photoview_image_pager_indicator_tv);
        pager_vp1 = findViewById(R.id.photoview_image_pager_vp1);

        sy_iv = findViewById(R.id.photoview_image_pager_sy_iv);


        return_ll.setOnClickListener(this);


        if (sy.equals("sy")) {
            sy_iv.setVisibility(View.VISIBLE);//显示
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_pager_return_ll:
                finish();
                break;
        }
    }


    /**
     * --强制沉浸状态栏
     */
    @SuppressLint("ObsoleteSdkInt")
    private void initStateBar() {
        // setStatusBarColor exists only from API 21, hence the version check, and the flag is what
        // lets the window draw that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_black));  //黑
        }
    }

    private void initPhoto() {
        for (int i = 0; i < fileimage_list.size(); i++) {
            Log.v("fileimage_list", fileimage_list.get(i));
            // Tapping anywhere on the photo closes the viewer, the same as the back area.
            PhotoView photoView = new PhotoView(this);
            //隐藏
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    finish();
                }
            });
            Log.i("fileimage_list", fileimage_list.get(i));
            // Routing is by substring: a string without "/upload" loads as given, one with
            // "/upload" and "http" anywhere (including "https") loads as given, and
            // "/upload/a.jpg" becomes Urls.PICTURE_URL + "/upload/a.jpg".
            if (fileimage_list.get(i).indexOf("/upload") == -1) {

                Log.i("/upload", "/upload");
                LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);


            } else {
                if (fileimage_list.get(i).indexOf("http") != -1) {
                    Log.i("/---", "/---");
                    LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);
                } else {
                    Log.i("/http", Urls.PICTURE_URL + fileimage_list.get(i));
                    LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);


                }

            }

            list.add(photoView);

        }

        // The adapter's count comes from list, so the loop must finish before this call or the
        // pager would see fewer pages.
        pager_vp1.setAdapter(new photoPagerAdapter());


        // onPageScrolled fires repeatedly during a drag with the leftmost visible page, so the
        // indicator follows the finger.
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the 0-based page and is stored 1-based, e.g. index 2 of 5 images shows
                // "3/5".
                pagerPosition = position + 1;
                indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }


            @Override
            public void onPageSelected(int i) {

            }
        });
        // Must follow setAdapter: ViewPager ignores this call with no adapter or no pages, and
        // clamps an index past the end, e.g. index 7 with 5 images lands on index 4.
        pager_vp1.setCurrentItem(pagerPosition);
        // Uses the index extra as passed, before any scroll; with an empty list and index 0 this
        // reads "0/0".
        indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());

    }

    /**
     * Pages are created on demand rather than taken from list, and each is dropped in destroyItem
     * once it leaves the pager's cache.
     */
    private class photoPagerAdapter extends PagerAdapter {
        private final int PROLIST_REQUEST = 1;
        private Activity act;

        @Override
        public int getCount() { //getCount 返回全部数据item的个数
            return list.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Keeps the default result, so notifyDataSetChanged would leave existing pages where
            // they are.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { //判断view（　instantiateItem创建的View）是否是Object(Object是instantiateItem方法的返回值)，如果不是这种关系，就Pass

            return view == object;
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) { //释放item

            ((ViewPager) container).removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull View container, int position) { //创建item,　PagerAdapter有缓存机制，会创建将要展示的前后各1个或2个item（左右各1或2个），比如现在展示的是第2个item，那么缓存机制也会缓存第1个或第3个，如果展示第3个,也会缓存2和4，当item漂移很远（比显示的item远）时，则缓存Ｉtem会调用destroyItem进行释放，
            // position indexes fileimage_list directly, which lines up with getCount because list
            // was built from the same strings.
            PhotoView photoView = new PhotoView(ImagePagerActivitys.this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    Log.v("photo", "onPhotoTap: ");

                    finish();
                }
            });
            // Strings with "http", and every string when nohttp is "222/http", load as given.
            // Other "/upload" paths get Urls.PICTURE_URL in front, as in initPhoto.
            if (nohttp.equals("222/http")) {

                LoadImageUtils.loadImageCenterInside(ImagePagerActivitys.this, fileimage_list.get(position), photoView);

            } else {
                if (fileimage_list.get(position).indexOf("http") != -1) {

                    LoadImageUtils.loadImageCenterInside(ImagePagerActivitys.this, fileimage_list.get(position), photoView);
                } else {
                    LoadImageUtils.loadImageCenterInside(ImagePagerActivitys.this, fileimage_list.get(position).indexOf("/upload") == -1 ? fileimage_list.get(position) : Urls.PICTURE_URL + fileimage_list.get(position), photoView);
                }

            }

            ((ViewPager) container).addView(photoView);
            // The view itself is the key object later given to isViewFromObject and destroyItem.
            return photoView;
        }
    }
}
