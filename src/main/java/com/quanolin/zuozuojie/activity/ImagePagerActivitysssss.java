/*
 * Shows the image addresses passed in the starting intent as a swipeable full-screen gallery with
 * a page indicator, without the save feature. onCreate reads the extras, then initView binds the
 * views and shows sy_iv when "sy" is passed, and initStateBar colours the status bar on Lollipop
 * and later. initPhoto sets the adapter, moves to the start page, and keeps the indicator updated
 * while scrolling. Each page is a new PhotoView that closes the screen when tapped. An address
 * containing "/upload" gets Urls.PICTURE_URL in front; any other address loads as given.
 */
package com.quanolin.zuozuojie.activity;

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

public class ImagePagerActivitysssss extends AppCompatActivity implements View.OnClickListener{
  private TextView indicator_tv;
  private CustomViewPager pager_vp1;
  private LinearLayout return_ll;
  private ImageView sy_iv;

  /**
   * Intent keys: the address list goes under "image_urls" and the 0-based start page under
   * "image_index".
   */
  public static final String EXTRA_IMAGE_URLS = "image_urls";
  public static final String EXTRA_IMAGE_INDEX = "image_index";
  /**
   * Holds the 0-based start index from the intent until the first scroll; onPageScrolled then
   * overwrites it.
   */
  private int pagerPosition;
  /**
   * One view per address, built in initPhoto; only its size is read by the adapter.
   */
  private List<PhotoView> list = new ArrayList<>();
  private List<String> fileimage_list;

  private String nohttp="";
  private String sy="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_pagerss);
    // Callers must supply this list: initPhoto and the adapter read it with no null check.
    fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
    pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

    String nohttpExtra = getIntent().getStringExtra("nohttp");
    String syExtra = getIntent().getStringExtra("sy");
    if(nohttpExtra!=null){
      nohttp=nohttpExtra;
    }
    // The defaults stay "" when an extra is missing, so sy.equals in initView never runs on null.
    if(syExtra!=null){
      sy=syExtra;
    }
    // initView must run before initPhoto, which uses pager_vp1 and indicator_tv.
    initView();
    initStateBar();
    initPhoto();
  }

  private void initView() {
    return_ll= (LinearLayout) findViewById(R.id.image_pager_return_ll);//返回键V
    indicator_tv = (TextView) findViewById(R.id.photoview_image_pager_indicator_tv);//图片个数
    pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1);//图片viewpager
    sy_iv= (ImageView) findViewById(R.id.photoview_image_pager_sy_iv);
    return_ll.setOnClickListener(this);

    if(sy.equals("sy")){
      sy_iv.setVisibility(View.VISIBLE);
    }
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.image_pager_return_ll:
        finish();
        break;
    }
  }
  /**-----------------------------状态栏控制------------------------------------------------------*/
  private void initStateBar() {
    //改变顶部状态栏的颜色-----------------
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(getResources().getColor(R.color.common_black));
    }
  }
  /*----------------------------帖子图片--viewpager----------------------------------------------*/
  private void initPhoto() {
    for (int i = 0; i < fileimage_list.size(); i++) {
      PhotoView photoView = new PhotoView(this);
      photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v2) {
          finish();
        }
      });
      Log.i("fileimage_listsssss", fileimage_list.get(i));
      if (fileimage_list.get(i).indexOf("/upload")==-1) {//截取 /upload ，如果是-1，表示/upload不在字符串里，说明fileimage_list.get(i) 是一张正常的网络路径
        Log.i("111","111");
        LoadImageUtils.loadImageCenterInside(this, fileimage_list.get(i), photoView);
      }else {
        Log.i("222","222");
        LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);
      }
      list.add(photoView);
    }
    // The adapter is set before setCurrentItem, so the start index refers to existing pages.
    pager_vp1.setAdapter(new photoPagerAdapter());
    pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // pagerPosition is the 0-based start index until scrolling begins. After that it holds position +
        // 1, so the third page reads "3/N".
        pagerPosition = position + 1;
        indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
      }

      @Override
      public void onPageSelected(int i) {

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    // Before any scroll the indicator prints the intent index as it is, e.g. index 1 of 4 reads
    // "1/4".
    pager_vp1.setCurrentItem(pagerPosition);
    indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
  }

  private class photoPagerAdapter extends PagerAdapter {
    private Activity act;
    private final int PROLIST_REQUEST = 1;
    @Override
    public int getCount() {
      // Page count equals the number of addresses, since list holds one view per entry.
      return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
      return super.getItemPosition(object);
    }

    /**
     * Removes a page's view when the pager drops it; it is rebuilt by instantiateItem if needed
     * again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A new view is built per page instead of reusing list; tapping it closes the screen.
        PhotoView photoView = new PhotoView(ImagePagerActivitysssss.this);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
          @Override
          public void onPhotoTap(View view, float v, float v2) {
            Log.v("photo", "onPhotoTap: ");
            finish();
          }
        });

      // Same "/upload" rule as initPhoto, so a page shows the same address that was resolved
      // there.
      if (fileimage_list.get(position).indexOf("/upload")==-1 ) {
        LoadImageUtils.loadImageCenterInside(ImagePagerActivitysssss.this, fileimage_list.get(position), photoView);
        Log.i("333","333");
      }else {
        Log.i("333","444");
        LoadImageUtils.loadImageCenterInside(ImagePagerActivitysssss.this, Urls.PICTURE_URL + fileimage_list.get(position), photoView);
      }
        ((ViewPager) container).addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself, so identity is the match test.
      return view == object;
    }
  }
}
