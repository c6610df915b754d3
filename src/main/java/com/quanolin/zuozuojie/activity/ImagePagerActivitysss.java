/*
 * Shows a full-screen, swipeable gallery of images passed in the launching Intent, starting at a
 * given index, with a page indicator and photos that close the screen when tapped. onCreate stores
 * the extras, then initView binds the views and shows sy_iv for "sy", initStateBar paints the
 * status bar black, and initPhoto builds list and attaches the adapter. initView must run first
 * because initPhoto uses the pager and indicator it finds. The adapter rebuilds each page on
 * demand, and a string containing "/upload" gets Urls.PICTURE_URL in front while any other loads
 * as given.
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

public class ImagePagerActivitysss extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_URLS = "image_urls"; //图片列表
    public static final String EXTRA_IMAGE_INDEX = "image_index";//图片Index
    private LinearLayout return_ll;//返回键
    private CustomViewPager pager_vp1;//vp
    private TextView indicator_tv; //位置指示
    /**
     * Filled in initPhoto; the adapter uses only its size as the page count.
     */
    private List<PhotoView> list = new ArrayList<>();  //photoList
    /**
     * Required extra: initPhoto calls size() on it directly, so a missing list ends in a
     * NullPointerException.
     */
    private List<String> fileimage_list;  //获取图片列表
    /**
     * 0-based index from the extra (default 0) until onPageScrolled replaces it with a 1-based
     * page number.
     */
    private int pagerPosition;   //获取位置
    private ImageView sy_iv;
    private String nohttp = "";  //http判断
    /**
     * Only the exact value "sy" shows sy_iv.
     */
    private String sy = "";  //小手判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pagers);
        fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String NOHttp = getIntent().getStringExtra("nohttp");
        String SY = getIntent().getStringExtra("sy");
        // Null extras keep the "" defaults so initView's equals() call never runs on null.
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
            sy_iv.setVisibility(View.VISIBLE);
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
        // setStatusBarColor exists only from API 21; the flag lets the window draw the bar
        // background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_black));  //黑
        }
    }

    private void initPhoto() {
        for (int i = 0; i < fileimage_list.size(); i++) {
            // Tapping the photo closes the viewer, like the back area.
            PhotoView photoView = new PhotoView(this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            Log.i("fileimage_listsssss", fileimage_list.get(i));
            // "/upload/a.jpg" becomes Urls.PICTURE_URL + "/upload/a.jpg", while "a.jpg" loads
            // unchanged; any string holding "/upload" is prefixed, even a full address.
            if (fileimage_list.get(i).indexOf("/upload") == -1) {
                Log.i("111", "111");
                LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);
            } else {
                Log.i("222", "222");
                LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);
            }
            list.add(photoView);
        }
        // getCount reads list, so the loop has to fill it before the adapter is set.
        pager_vp1.setAdapter(new photoPagerAdapter());
        // onPageScrolled fires repeatedly during a drag with the leftmost visible page, keeping
        // the indicator current.
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the 0-based page, shown 1-based, e.g. index 0 of 3 reads "1/3".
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
        // Must come after setAdapter, since ViewPager ignores it without pages; an index past the
        // end is clamped, e.g. 7 with 3 images lands on index 2.
        pager_vp1.setCurrentItem(pagerPosition);
        // Shows the index extra as passed until the first scroll rewrites it 1-based.
        indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());

    }

    /**
     * Views are built in instantiateItem rather than taken from list, and removed in destroyItem
     * once they leave the pager's cache.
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
            // Default result keeps existing pages in place on notifyDataSetChanged.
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
            // A fresh PhotoView per call; position indexes fileimage_list, which matches getCount
            // because list came from the same strings.
            PhotoView photoView = new PhotoView(ImagePagerActivitysss.this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    Log.v("photo", "onPhotoTap: ");
                    finish();
                }
            });
            // Same "/upload" rule as initPhoto, so a page looks the same however it is rebuilt.
            if (fileimage_list.get(position).indexOf("/upload") == -1) {
                LoadImageUtils.loadImageCenterInside(ImagePagerActivitysss.this, fileimage_list.get(position), photoView);
                Log.i("333", "333");
            } else {
                Log.i("333", "444");
                LoadImageUtils.loadImageCenterInside(ImagePagerActivitysss.this, Urls.PICTURE_URL + fileimage_list.get(position), photoView);
            }
            ((ViewPager) container).addView(photoView);
            // Returned view is the key isViewFromObject compares against and destroyItem removes.
            return photoView;
        }
    }
}
