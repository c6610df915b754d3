/*
 * Shows a swipeable full-screen gallery of the image paths passed in the intent, opening at the
 * given index with a black status bar. onCreate reads the extras, then runs initView, initStateBar
 * and initPhoto in that order, because initPhoto needs the pager and indicator views that initView
 * looks up. The pager adapter builds one PhotoView per page on demand. Tapping a photo or the
 * return area closes the screen, and a counter text shows the current page out of the total.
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

public class MaijiaxiuImagePagerActivitys extends AppCompatActivity implements View.OnClickListener {
    /**
     * Callers put the image path list under this key as a String ArrayList; initPhoto reads its
     * size without a null check, so the extra must be present.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Zero-based index of the page to open first; defaults to 0 when absent.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private List<String> fileimage_list;
    private LinearLayout return_ll;
    private TextView indicator_tv;
    private CustomViewPager pager_vp1;
    /**
     * Filled by initPhoto with one PhotoView per path; the adapter takes its page count from this
     * list's size, which equals the size of fileimage_list.
     */
    private List<PhotoView> list = new ArrayList<>();
    private int pagerPosition;//当前条目
    private String PICTURE_URL = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_image_pager);
        fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String data = getIntent().getStringExtra("PICTURE_URL");
        if (data != null) {
            PICTURE_URL = data;
        }
        initView();
        initStateBar();
        initPhoto();

    }

    private void initView() {
        return_ll = findViewById(R.id.image_pager_return_ll);

        indicator_tv = findViewById(R.id.photoview_image_pager_indicator_tv);
        pager_vp1 = findViewById(R.id.photoview_image_pager_vp1);
        //添加点击事件
        return_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.image_pager_return_ll) {

            finish();

        }

    }


    //设置状态栏的颜色
    private void initStateBar() {

        // setStatusBarColor exists only from API 21 on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // The window must draw the system bar backgrounds for the status bar color set below
            // to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色

            window.setStatusBarColor(getResources().getColor(R.color.common_black));

        }
    }

    private void initPhoto() {
        for (int i = 0; i < fileimage_list.size(); i++) {
            Log.v("fileimage_list", fileimage_list.get(i));
            PhotoView photoView = new PhotoView(this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            //服务器上的图片需要加上图片地址前缀
            if (fileimage_list.get(i).contains("upload")) {
                Log.i("upload","upload");
                // A path containing "upload" is treated as a server path and gets Urls.PICTURE_URL
                // prepended, so "/upload/a.jpg" becomes Urls.PICTURE_URL + "/upload/a.jpg"; any
                // other path is loaded as given.
                LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);
            } else {
                Log.i("storage","storage");
                LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);
            }
            list.add(photoView);

        }

        //设置适配器

        pager_vp1.setAdapter(new photoPagerAdapter());
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the zero-based leftmost visible page, so adding 1 gives
                // the counter's one-based number; with 5 images, settling on index 2 shows "3/5".
                pagerPosition = position + 1;

                indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager_vp1.setCurrentItem(pagerPosition);
        // Sets the counter directly for the start page; with EXTRA_IMAGE_INDEX 1 and 4 images it
        // reads "2/4".
        indicator_tv.setText((pagerPosition + 1) + "/" + fileimage_list.size());

    }

    private class photoPagerAdapter extends PagerAdapter {
        private Activity act;
        private final int PROLIST_REQUEST = 1;

        @Override
        public int getCount() {
            // One page per view built in initPhoto, which is one per entry in fileimage_list.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);

        }

        @Override
        public void destroyItem(View viewGroup, int position, Object object) {
            ((ViewPager) viewGroup).removeView((View) object);
        }

        @Override
        public Object instantiateItem(final View view, int position) {
            // Each page gets a fresh PhotoView that is added to the container here and removed in
            // destroyItem, so only the pages the pager keeps alive hold a view.
            PhotoView photoView = new PhotoView(MaijiaxiuImagePagerActivitys.this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Log.v("photo", "onPhotoTap: ");
                    finish();
                }
            });
            //服务器上的图片需要加上图片地址前缀
            if (fileimage_list.get(position).contains("upload")) {

                Log.i("upload","upload");
                // Same prefix rule as initPhoto: a path containing "upload" loads from
                // Urls.PICTURE_URL plus the path.
                LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivitys.this, Urls.PICTURE_URL + fileimage_list.get(position), photoView);
            } else {
                Log.i("storage","storage");
                LoadImageUtils.loadImageCenterInside(MaijiaxiuImagePagerActivitys.this, fileimage_list.get(position), photoView);
            }


            ((ViewPager) view).addView(photoView);
            return photoView;
        }
    }

}
