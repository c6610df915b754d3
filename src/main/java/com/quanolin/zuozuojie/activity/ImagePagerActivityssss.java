/*
 * Shows the image addresses passed in the starting intent as a swipeable full-screen gallery, and
 * lets the user save the current image after a long press. onCreate reads the extras, binds the
 * views, colours the status bar, builds the pager and prepares the save popup. The adapter creates
 * a fresh PhotoView for each page; tapping it closes the screen and long-pressing it opens the
 * popup. The save button copies the current page's address into dowloadPic and starts getdowload
 * on a new thread. getdowload downloads into GlobalParams.PHOTO_SAVE_PATHsS, stores the file name
 * in filenName and posts a message to handler, which shows a toast and asks the media scanner to
 * index the file.
 */
package com.quanolin.zuozuojie.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @Description: [买家秀的图片界面]
 */

public class ImagePagerActivityssss extends AppCompatActivity implements View.OnClickListener{
  /**
   * Message codes that the download callback sends to handler; handleMessage picks the toast by
   * these values, failure 1 and success 2.
   */
  private static final int DOWLOADPHOTO_FALL = 1;
  private static final int DOWLOADPHOTO_SUCCESS = 2;

  private TextView indicator_tv;
  private CustomViewPager pager_vp1;
  private LinearLayout return_ll;
  private ImageView sy_iv;

  /**
   * Intent keys: callers put the address list under "image_urls" and the 0-based start page under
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
   * Filled by initPhoto with one view per address; its size is the adapter's page count, but the
   * adapter builds its own views for display.
   */
  private List<PhotoView> list = new ArrayList<>();
  private List<String> fileimage_list;

  /**
   * Stays "" when the extra is absent; only the value "222/http" changes loading, making the
   * adapter use every address as given.
   */
  private String nohttp="";
  /**
   * Only the value "sy" makes sy_iv visible.
   */
  private String sy="";

  //保存图片弹窗
  private PopupWindow pw_selectp;
  private View v_selectp;
  private TextView selectp_take;
  private TextView selectp_picture;
  private TextView selectp_cancel;
  private int pic_type = 1;
  private String dowloadPic = "";//要保存的图片地址
  private String filenName = "";//保存的文件名

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maijiaxiu_image_pagers);
    // Callers must supply this list: initPhoto and the save button read it with no null check.
    fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
    pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

    String nohttpExtra = getIntent().getStringExtra("nohttp");
    String syExtra = getIntent().getStringExtra("sy");
    // The defaults stay "" when an extra is missing, so the later equals calls never run on null.
    if(nohttpExtra!=null){
      nohttp=nohttpExtra;
    }
    if(syExtra!=null){
      sy=syExtra;
    }
    // initView must run before initPhoto, which uses pager_vp1 and indicator_tv. The popup is
    // built last because it is only shown on a later long press.
    initView();
    initStateBar();
    initPhoto();
    initPwSelectPicture();
  }

  private void initView() {
    return_ll= (LinearLayout) findViewById(R.id.image_pager_return_ll);//返回键V
    indicator_tv = (TextView) findViewById(R.id.photoview_image_pager_indicator_tv);//图片个数
    pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1s);//图片viewpager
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
  /**-----------------------------保存图片弹窗------------------------------------------------------*/
  private void initPwSelectPicture() {
    v_selectp = getLayoutInflater().inflate(R.layout.pw_sava_pic, null, false);
    // The popup fills the window and takes focus, so it receives touches and the back key while
    // shown. The empty background drawable is the usual PopupWindow setting for that key and touch
    // handling on older platform versions.
    pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    pw_selectp.setFocusable(true);
    pw_selectp.setOutsideTouchable(false);
    pw_selectp.setBackgroundDrawable(new BitmapDrawable());
    selectp_take = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
    selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
    selectp_take.setOnClickListener(selectPictureOnclick);
    selectp_cancel.setOnClickListener(selectPictureOnclick);
  }

  /**
   * Handles both popup buttons: the save button starts the download and the cancel button only
   * dismisses the popup.
   */
  View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.pw_select_picture_take_tv) {
        // The pager's current item indexes fileimage_list directly, because each adapter position
        // maps to the address at the same index.
        dowloadPic = fileimage_list.get(pager_vp1.getCurrentItem());
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Below M the storage permission is granted at install time, so the download starts at
        // once. On M and above, a missing permission only triggers a request with code 1 and no
        // download starts from this click.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (ContextCompat.checkSelfPermission(ImagePagerActivityssss.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (!dowloadPic.equals("")) {
              Log.i("dowloadPic", dowloadPic);
              // The download starts on a new thread; getdowload reads the dowloadPic field, so the
              // field must be set before start.
              new Thread(getdowload).start();
            }
          } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
          }
        } else {
          new Thread(getdowload).start();
        }
        // Reached on every save path, including the one that only requests the permission, so the
        // popup always closes.
        pw_selectp.dismiss();
      } else if (id == R.id.pw_select_picture_cancel_tv) {
        pw_selectp.dismiss();
      }
    }
  };

  //下载图片
  Runnable getdowload = new Runnable() {
    @Override
    public void run() {
      try {
        filenName = dowloadPic.substring(dowloadPic.lastIndexOf("/") + 1);
        // Both callbacks report only through handler messages; the surrounding catch just logs
        // exceptions thrown while building or starting the request.
        OkHttpUtils.get().url(dowloadPic).build()
            .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
              @Override
              public void onError(Call call, Exception e, int id) {
                Log.i("onError:", "!!!!!!!!!");
                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
              }

              @Override
              public void onResponse(File response, int id) {
                Log.i("onResponse:", "!!!!!!!!!");
                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
              }
            });
      } catch (Exception e) {
        Log.i("error:", "" + e);
      }
    }
  };

  /**
   * Created with no explicit Looper while the activity is constructed, so it is bound to the main
   * thread, and the toasts and the broadcast run there.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case DOWLOADPHOTO_FALL:
          // Toast text for the failure case.
          ToastUtil.showToast(ImagePagerActivityssss.this, "\u4fdd\u5b58\u5931\u8d25");
          break;
        case DOWLOADPHOTO_SUCCESS:
          // Shows the success toast, then sends a scan broadcast with a file URI made by plain
          // concatenation of the save directory and filenName. That URI names the saved file only
          // when the directory string ends with a separator.
          ToastUtil.showToast(ImagePagerActivityssss.this, "\u4fdd\u5b58\u6210\u529f");
          //通知图库刷新
          sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
              Uri.parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS + filenName)));
          Log.i("url:", GlobalParams.PHOTO_SAVE_PATHsS + filenName);
          break;
      }
    }
  };
  /*----------------------------帖子图片--viewpager----------------------------------------------*/
  private void initPhoto() {

    // Address rules: without "/upload" an address loads as given. An address with "/upload" and no
    // "http" gets Urls.PICTURE_URL in front, e.g. "/upload/a.jpg" becomes Urls.PICTURE_URL +
    // "/upload/a.jpg". An address with both loads as given.
    for (int i = 0; i < fileimage_list.size(); i++) {
      Log.v("fileimage_list", fileimage_list.get(i));
      PhotoView photoView = new PhotoView(this);
      photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v2) {
          finish();
        }
      });

      Log.i("fileimage_list", fileimage_list.get(i));
      if (fileimage_list.get(i).indexOf("/upload")==-1 ) {//截取 /upload ，如果是-1，表示/upload不在字符串里，说明fileimage_list.get(i) 是一张正常的网络路径
        Log.i("/upload","/upload");
        LoadImageUtils.loadImageCenterInsideS(this, fileimage_list.get(i), photoView);
      }else if (fileimage_list.get(i).indexOf("http")==-1) {
        Log.i("/http", Urls.PICTURE_URL + fileimage_list.get(i));
        LoadImageUtils.loadImageCenterInsideS(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);
      }else {
        Log.i("/---","/---");
        LoadImageUtils.loadImageCenterInsideS(this, fileimage_list.get(i), photoView);
      }
      list.add(photoView);
    }
    // The adapter is set before setCurrentItem, so the start index refers to existing pages.
    pager_vp1.setAdapter(new photoPagerAdapter());
    pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // pagerPosition starts as the 0-based index from the intent. Once scrolling begins it
        // holds position + 1 for a 1-based display, e.g. the second of five pages shows "2/5".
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
    // Before any scroll the indicator prints the intent index as it is, e.g. index 2 of 5 reads
    // "2/5".
    pager_vp1.setCurrentItem(pagerPosition);
    indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());
  }

  /**
   * Page count comes from list, and each page is a new PhotoView built in instantiateItem; act and
   * PROLIST_REQUEST are not read in this adapter.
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

    /**
     * Removes a page's view when the pager drops it; the page is rebuilt by instantiateItem if the
     * user returns to it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
      PhotoView photoView = new PhotoView(ImagePagerActivityssss.this);

      //长按弹出保存图片
      photoView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          Log.i("onLongClick", "onLongClick: ");
          // Returning false leaves the long press unconsumed, so other handlers on the view may
          // still receive it.
          pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
          return false;
        }
      });
      photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i("setOnClickListener", "setOnClickListener: ");
        }
      });
      // A tap on the photo closes the screen, as in initPhoto.
      photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v2) {
          Log.v("photo", "onPhotoTap: ");
          finish();
        }
      });
      // Entries with "http", and every entry when nohttp is "222/http", load as given. Other
      // "/upload" paths get Urls.PICTURE_URL in front, as in initPhoto.
      if (nohttp.equals("222/http")) {
        LoadImageUtils.loadImageCenterInsideS(ImagePagerActivityssss.this, fileimage_list.get(position), photoView);
      }else if (fileimage_list.get(position).indexOf("http")==-1) {
        // For example, with nohttp "" the address "/upload/x.jpg" loads as Urls.PICTURE_URL +
        // "/upload/x.jpg", and "img/x.jpg" loads as given.
        LoadImageUtils.loadImageCenterInsideS(ImagePagerActivityssss.this, fileimage_list.get(position).indexOf("/upload")==-1 ? fileimage_list.get(position) : Urls.PICTURE_URL + fileimage_list.get(position), photoView);
      }else {
        LoadImageUtils.loadImageCenterInsideS(ImagePagerActivityssss.this, fileimage_list.get(position), photoView);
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
