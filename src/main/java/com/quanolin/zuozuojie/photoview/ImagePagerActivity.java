/*
 * A full-screen image viewer: it takes a list of image paths or URLs and a start index from the
 * launching intent, builds a swipeable pager of zoomable PhotoViews, and keeps a "current/total"
 * label in sync while paging. Tapping any photo or the return area closes the screen. Two optional
 * string extras change behaviour: "sy" shows a watermark overlay, and "nohttp" decides whether
 * pager pages get the base picture URL prepended. onCreate must copy the extras into fields before
 * initView and initPhoto run, since both read them.
 */
package com.quanolin.zuozuojie.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.quanolin.zuozuojie.util.DelectUriUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenShotListenManager;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.WaterMarkBg;
import com.quanolin.zuozuojie.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 描述:大图浏览
 */
public class ImagePagerActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
	/**
	 * Intent key for the zero-based index of the image to show first; onCreate falls back to 0
	 * when it is absent.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	/**
	 * Intent key for the image list, read with getStringArrayListExtra, so the sender must put an
	 * ArrayList of strings.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Filled by initPhoto with one PhotoView per path; the adapter's getCount returns its size, so
     * it fixes the page count even though pages are built afresh in instantiateItem.
     */
    private List<PhotoView> list = new ArrayList<PhotoView>();
    private CustomViewPager pager_vp1;
    private TextView indicator_tv;
    private ImageView sy_iv;
    private LinearLayout return_ll;
    private WaterMarkBg utils;
    /**
     * Defaults to empty so the adapter can call equals without a null check; only the exact value
     * "222/http" makes pages load paths unchanged.
     */
    private String nohttp="";
    /**
     * Only the exact value "sy" makes initView show the watermark ImageView.
     */
    private String sy="";
    /**
     * Holds the starting index, then the one-based page number shown in the indicator after
     * scrolling begins.
     */
    private int pagerPosition;
    private List<String> fileimage_list;
    /**
     * Stays null unless screenshots() runs, hence the null checks in onStop and onDestroy.
     */
    private ScreenShotListenManager manager=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		// This extra must be present, because initPhoto calls size() on the list.
		fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);   // 传递进来的是List 所以获取到的是ArrayList
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);             // 获取是哪个item被点击
		// These locals shadow the fields and are copied only when non-null, so the fields keep
		// their empty defaults.
		String nohttp = getIntent().getStringExtra("nohttp");
		String sy = getIntent().getStringExtra("sy");
		if (nohttp!=null)
		{
			this.nohttp = nohttp;
		}
		if (sy!=null)
		{
			this.sy = sy;
		}
		// initPhoto needs the pager and indicator that initView looks up, so this order must stay.
		initView(); // 初始化View
		initStateBar();
		initPhoto();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		return_ll = (LinearLayout) findViewById(R.id.image_pager_return_ll);
		indicator_tv = (TextView) findViewById(R.id.photoview_image_pager_indicator_tv);
		pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1);
		sy_iv= (ImageView) findViewById(R.id.photoview_image_pager_sy_iv);
		return_ll.setOnClickListener(this);
		// 添加水印后显示
		if (sy.equals("sy"))
		{
			sy_iv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_pager_return_ll:
				ImagePagerActivity.this.finish();
				break;
		}
	}

	// 状态栏颜色
	private void initStateBar() {
		// setStatusBarColor exists only from Lollipop on, and the window must also have
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the colour to be drawn.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//设置状态栏背景色
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.common_black));
		}
	}
    private void initPhoto(){
        for (int i=0;i<fileimage_list.size();i++){
			// 几张图片 加载几次
			Log.v("fileimage_list",fileimage_list.get(i));
			PhotoView photoView=new PhotoView(this);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					ImagePagerActivity.this.finish();
				}
			});
			Log.i("fileimage_list",fileimage_list.get(i));
			// Paths containing "/upload" but no "http" get Urls.PICTURE_URL prepended, for example
			// "/upload/a.jpg" becomes PICTURE_URL + "/upload/a.jpg".
			if (fileimage_list.get(i).indexOf("/upload") == -1){
				if (fileimage_list.get(i).contains("https")){
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this,"http:"+ fileimage_list.get(i),photoView);
				}else{
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this,fileimage_list.get(i),photoView);
				}

			}else{
				if (fileimage_list.get(i).indexOf("http") == -1){
					Log.i("111/http","/http");
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this, Urls.PICTURE_URL+fileimage_list.get(i),photoView);
				}else{
					Log.i("/---","/---");
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this, fileimage_list.get(i),photoView);
				}
			}
			list.add(photoView);
		}
        pager_vp1.setAdapter(new photoPagerAdapter());
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled reports the leftmost visible page while dragging; adding one
				// makes the label one-based, so position 2 of 5 shows "3/5".
				pagerPosition=position+1;
				indicator_tv.setText(pagerPosition+ "/" + fileimage_list.size());
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
        // Jump to the requested page before the first label is set.
        pager_vp1.setCurrentItem(pagerPosition);
		// 指定第几个图片
        indicator_tv.setText(pagerPosition+ "/" + fileimage_list.size());
    }
    /**
     * Builds each page on demand with its own PhotoView and picks its URL with a simpler rule than
     * initPhoto.
     */
    private class photoPagerAdapter extends PagerAdapter {
        private Activity act;
        private final int PROLIST_REQUEST = 1;


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public Object instantiateItem(View container, int position) {
			PhotoView photoView=new PhotoView(ImagePagerActivity.this);
			// position 和添加是一一对应 所以得到的是当前的一个position 每次去加载图片的
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					Log.v("photo","onPhotoTap: ");
					ImagePagerActivity.this.finish();
				}
			});
			if (nohttp.equals("222/http")){
				LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this,fileimage_list.get(position),photoView);
			}else{
				// Without the "222/http" flag, any path lacking "http" is treated as relative, so
				// "img/a.png" loads from PICTURE_URL + "img/a.png".
				if (fileimage_list.get(position).indexOf("http") == -1){
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this,Urls.PICTURE_URL+fileimage_list.get(position),photoView);
				}else{
					LoadImageUtils.loadImageCenterInside(ImagePagerActivity.this,fileimage_list.get(position),photoView);
				}
			}

			((ViewPager) container).addView(photoView);
            return photoView;
        }

    }
	/**
	 * 截屏监听
	 */
	private void screenshots() {
		// On each detected screenshot, this deletes the system capture, redraws the pager into a
		// bitmap, stamps text on it and saves the result.
		manager = ScreenShotListenManager.newInstance(this);
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			@Override
			public void onShot(String imagePath) {
				Log.i("imagePath",imagePath);

				int width = ScreenUtils.getScreenWidthPX(ImagePagerActivity.this);
				int height = ScreenUtils.getScreenHeightPX(ImagePagerActivity.this);
				//设置文字顶部距离图片的距离，值越大，文字越靠上
				int offer = ScreenUtils.dp2px(ImagePagerActivity.this, 50);

				// Skips deletion when no path is reported, since an empty string cannot be parsed
				// into a usable Uri.
				if (imagePath!=null &&!imagePath.equals("")){
					DelectUriUtil.deleteUri(ImagePagerActivity.this, Uri.parse(imagePath));
				}

				Bitmap view_bitmap = utils.getBitmapByView(pager_vp1);
				if (view_bitmap != null) {
					//加水印
					Bitmap save_bitmap = utils.drawTextToBitmap(view_bitmap,"示例应用", width, height, offer);
					//保存图片
					utils.saveCroppedImage(save_bitmap);
				}

			}
		});
		manager.startListen();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Listening stops at both onStop and onDestroy; the null check covers screens where
		// screenshots() never ran.
		if(manager != null) {
			manager.stopListen();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(manager != null) {
			manager.stopListen();
		}

	}
}
