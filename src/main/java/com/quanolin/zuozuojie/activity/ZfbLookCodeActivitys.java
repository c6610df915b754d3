/*
 * Shows the Intent's image strings as a gallery of zoomable pages that can be swiped, starting at
 * a given index. Entries containing "upload" are loaded with Urls.PICTURE_URL prepended; other
 * entries are loaded as given. onCreate reads the extras and then calls initView, initStateBar and
 * initPhoto in order; initPhoto relies on pager_vp1 being found first. The adapter counts pages
 * from list but builds each PhotoView in instantiateItem. Tapping a photo or the back layout
 * closes the screen.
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
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZfbLookCodeActivitys extends CommonActivity implements View.OnClickListener {
	/**
	 * Key of the image string list. onCreate reads the same literal.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	private LinearLayout return_ll;
	/**
	 * Filled by initPhoto. It supplies only the page count to the adapter.
	 */
	private List<PhotoView> list = new ArrayList<PhotoView>();
	private List<String> fileimage_list;
	/**
	 * Index of the page to open first. onPageScrolled replaces it afterwards.
	 */
	private int pagerPosition;
	private CustomViewPager pager_vp1;
	private String PICTURE_URL="";

	public ZfbLookCodeActivitys() {
	}

	private class photoPagerAdapter extends PagerAdapter {
		private Activity act;
		private final int PROLIST_REQUEST = 1;

		private photoPagerAdapter() {
		}

		@Override
		public int getCount() {
			// Stays 0 until initPhoto fills list, so the adapter is set only after that loop.
			return list.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_UNCHANGED from the base class, so existing pages survive
			// notifyDataSetChanged.
			return super.getItemPosition(object);
		}

		/**
		 * Detaches the page view, which also serves as the page key.
		 */
		@Override
		public void destroyItem(View container, int position,
								Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// Each call creates a new view, so a page that returns into range is loaded again.
			PhotoView photoView = new PhotoView(ZfbLookCodeActivitys.this);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					Log.v("photo", "onPhotoTap: ");
					finish();
				}
			});
			// A relative entry such as "upload/a.jpg" becomes Urls.PICTURE_URL followed by
			// "upload/a.jpg". Other strings are used as complete addresses.
			if (fileimage_list.get(position).contains("upload")) {
				Log.i("upload", "upload");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivitys.this, Urls.PICTURE_URL+fileimage_list.get(position), photoView);
			} else {
				Log.i("storage", "storage");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivitys.this, fileimage_list.get(position), photoView);
			}

			((ViewPager) container).addView(photoView);
			return photoView;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so comparing references identifies the
			// page.
			return (view == object);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfb_look_code);
		// Callers must supply image_urls, because initPhoto loops over this without checking for
		// null.
		fileimage_list = getIntent().getStringArrayListExtra("image_urls");
		// If the index extra is absent, the gallery starts on page 0.
		pagerPosition = getIntent().getIntExtra("image_index", 0);
		String pic=getIntent().getStringExtra("PICTURE_URL");
		if (pic!=null){
			PICTURE_URL=pic;
		}
		// The order matters: initPhoto uses pager_vp1, which initView assigns.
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
		// The status bar color API starts at Lollipop, and it needs the system-bar-background flag
		// to draw.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.common_black));
		}
	}

	private void initPhoto() {
		// Builds one PhotoView per entry, using the same upload prefix rule as the adapter, so
		// list has exactly one view per string.
		for (int i = 0; i < fileimage_list.size(); i++) {
			Log.v("fileimage_list", fileimage_list.get(i));
			PhotoView photoView = new PhotoView(this);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					ZfbLookCodeActivitys.this.finish();
				}
			});
			if (fileimage_list.get(i).contains("upload")) {
				Log.i("upload", "upload");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivitys.this, Urls.PICTURE_URL+fileimage_list.get(i), photoView);
			} else {
				Log.i("storage", "storage");
				LoadImageUtils.loadImageCenterInside(ZfbLookCodeActivitys.this, fileimage_list.get(i), photoView);
			}
			list.add(photoView);
		}
		// The adapter has to be present before setCurrentItem, or there are no pages to select.
		pager_vp1.setAdapter(new photoPagerAdapter());
		pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Records position plus one. For example, scrolling away from page 0 stores 1.
				pagerPosition = position + 1;
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Runs before any scroll, so it uses the index from the Intent.
		pager_vp1.setCurrentItem(pagerPosition);
	}


}
