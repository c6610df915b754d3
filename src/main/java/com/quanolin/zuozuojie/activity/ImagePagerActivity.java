/*
 * Full-screen image viewer: the caller passes a list of image URLs and a start index, and a pager
 * shows one zoomable PhotoView per URL with a "current/total" indicator. Tapping a photo or the
 * return control closes the activity. The PhotoViews built in initPhoto only fill the list whose
 * size the adapter reports as the page count. The adapter creates a fresh PhotoView for each page
 * it instantiates and loads that page's image by position from the URL list.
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends CommonActivity implements View.OnClickListener{
	/**
	 * Intent extra keys a caller uses to pass the start index and the ArrayList of image URLs.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private LinearLayout return_ll;
	private TextView indicator_tv;

	private CustomViewPager pager_vp1;
	private int pagerPosition;
	private List<String> fileimage_list;
	private List<PhotoView> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pagers);
		fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// Defaults to the first image when the caller gives no index.
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		initView();
		initStateBar();
		initPhoto();
	}

	private void initView(){
		return_ll = (LinearLayout) findViewById(R.id.image_pager_return_ll);
		indicator_tv = (TextView) findViewById(R.id.photoview_image_pager_indicator_tv);
		pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1);
		return_ll.setOnClickListener(ImagePagerActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_pager_return_ll:
				finish();
				break;
		}
	}

	private void initStateBar(){
		// setStatusBarColor exists from API 21, so older devices keep their default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.common_black));
		}
	}

	private void initPhoto(){
		// One PhotoView per URL, so list.size() ends up equal to the URL count and sets the page
		// count.
		for (int i = 0; i < fileimage_list.size(); i++) {
			Log.v("fileimage_list", fileimage_list.get(i));
			PhotoView photoViews = new PhotoView(ImagePagerActivity.this);
			photoViews.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener (){
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			if(fileimage_list!=null&&fileimage_list.size()>0){
				LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this, fileimage_list.get(i), photoViews);
				list.add(photoViews);
			}
		}

		pager_vp1.setAdapter(new photoPagerAdapter());

		pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Turns the zero-based page into a one-based number: with three images, the second
				// page shows "2/3". The callback fires while a swipe is in progress, so the text
				// changes during scrolling.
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

		// Jumps to the requested start page after the adapter is set; the indicator is then
		// written from the extra's value as given.
		pager_vp1.setCurrentItem(pagerPosition);
		indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
	}

	private class photoPagerAdapter extends PagerAdapter {
		private final int PROLIST_REQUEST = 1;
		private Activity act;
		/**
		 * 根据数据集合的大小决定
		 */
		@Override
		public int getCount() {
			// The count comes from the prebuilt list rather than the URL list; both have the same
			// size once initPhoto has run.
			return list.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes a page's view once the pager drops it, so only the pages the pager keeps stay
		 * attached.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * 需要我们进行view的创建
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			// Each page gets a new view when the pager asks for it, separate from the views held
			// in list.
			PhotoView photoViews = new PhotoView(ImagePagerActivity.this);

			photoViews.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener (){
				@Override
				public void onPhotoTap(View view, float x, float y) {
					Log.v("photo", "onPhotoTap: ");
					finish();
				}
			});
			LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this, fileimage_list.get(position), photoViews);
			((ViewPager) container).addView(photoViews);
			return photoViews;
		}

		//方法的内容直接写return view==object;即可
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The object returned by instantiateItem is the page view itself, so comparing
			// identity is enough.
			return view == object;
		}
	}
}
