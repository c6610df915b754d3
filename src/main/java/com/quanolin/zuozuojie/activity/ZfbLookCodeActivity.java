/*
 * Shows the image strings passed in the launching Intent as a full-screen gallery of zoomable
 * pages that can be swiped, opening at a given index. onCreate reads the extras and then runs
 * initView, initStateBar and initPhoto in that order; initPhoto needs pager_vp1, which initView
 * looks up. The inner adapter takes its page count from list but builds each page's PhotoView
 * again in instantiateItem from fileimage_list. Tapping any photo or the back layout finishes the
 * activity.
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZfbLookCodeActivity extends CommonActivity implements View.OnClickListener {
	/**
	 * Key of the string ArrayList extra. onCreate reads the same literal value rather than this
	 * constant.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	private LinearLayout return_ll;
	/**
	 * initPhoto fills this with one PhotoView per image string. The adapter only uses its size.
	 */
	private List<PhotoView> list = new ArrayList<PhotoView>();
	private List<String> fileimage_list;
	/**
	 * Page to open first. onPageScrolled overwrites it later.
	 */
	private int pagerPosition;
	private CustomViewPager pager_vp1;
	private String PICTURE_URL="";

	public ZfbLookCodeActivity() {
	}

	private class photoPagerAdapter extends PagerAdapter {
		private Activity act;
		private final int PROLIST_REQUEST = 1;

		private photoPagerAdapter() {
		}

		@Override
		public int getCount() {
			// Returns 0 until initPhoto has filled list, which is why initPhoto sets the adapter
			// only after its loop.
			return list.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps the
			// existing pages instead of rebuilding them.
			return super.getItemPosition(object);
		}

		/**
		 * Removes the view that instantiateItem returned as the page key.
		 */
		@Override
		public void destroyItem(View container, int position,
								Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// A fresh view is made on each call, so a page that is scrolled out of range and back
			// loads its image again.
			PhotoView photoView = new PhotoView(ZfbLookCodeActivity.this);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					Log.v("photo", "onPhotoTap: ");
					finish();
				}
			});
			// Both branches pass the string unchanged to loadImageCenterInside. Only the log tag
			// differs.
			if (fileimage_list.get(position).contains("upload")) {
				Log.i("upload", "upload");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivity.this, fileimage_list.get(position), photoView);
			} else {
				Log.i("storage", "storage");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivity.this, fileimage_list.get(position), photoView);
			}

			((ViewPager) container).addView(photoView);
			return photoView;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check is enough because instantiateItem returns the page view itself as
			// its key.
			return (view == object);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfb_look_code);
		// The Intent must carry image_urls, because initPhoto iterates this list without a null
		// check.
		fileimage_list = getIntent().getStringArrayListExtra("image_urls");
		// A missing index opens the first page.
		pagerPosition = getIntent().getIntExtra("image_index", 0);
		String pic=getIntent().getStringExtra("PICTURE_URL");
		if (pic!=null){
			PICTURE_URL=pic;
		}
		// initView must run before initPhoto, which uses pager_vp1.
		initView();
		initStateBar();
		initPhoto();
	}

	private void initView() {
		return_ll = (LinearLayout) findViewById(R.id.zfb_look_code_left_ll);
		pager_vp1 = (CustomViewPager) findViewById(R.id.zfb_look_code_vp);
		return_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zfb_look_code_left_ll:
				finish();
				break;
		}
	}

	/**
	 * 修改app statebar颜色
	 */
	private void initStateBar() {
		// setStatusBarColor exists from API 21. The system-bar-background flag is needed for the
		// color to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.common_black));
		}
	}

	private void initPhoto() {
		// Builds and loads one tappable PhotoView per string, in list order, so page i matches
		// fileimage_list index i.
		for (int i = 0; i < fileimage_list.size(); i++) {
			Log.v("fileimage_list", fileimage_list.get(i));
			PhotoView photoView = new PhotoView(this);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					ZfbLookCodeActivity.this.finish();
				}
			});
			if (fileimage_list.get(i).contains("upload")) {
				Log.i("upload", "upload");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivity.this, fileimage_list.get(i), photoView);
			} else {
				Log.i("storage", "storage");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivity.this, fileimage_list.get(i), photoView);
			}
			list.add(photoView);
		}
		// The adapter is attached before setCurrentItem so that the jump has pages to land on.
		pager_vp1.setAdapter(new photoPagerAdapter());
		pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Stores a one-based index. For example, while page 2 is the leftmost visible
				// page, the field becomes 3.
				pagerPosition = position + 1;
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Uses the Intent index on the first call, before any scroll has changed the field.
		pager_vp1.setCurrentItem(pagerPosition);
	}


}
