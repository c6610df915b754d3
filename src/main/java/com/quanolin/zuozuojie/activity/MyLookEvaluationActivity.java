/*
 * Shows a reference picture chosen by the "type" intent extra and lets the user save it to the
 * device gallery. onCreate starts a worker thread that maps the type to a request code, fetches
 * the picture list through MyData and posts a result code to handler. On success the handler
 * appends the first entry's path to fileimage_list and initPhoto builds one PhotoView page per
 * path for the pager. The download button checks write-storage permission, then runs getdowload on
 * another thread; its callback stores pic_file and posts a code so the handler adds the file to
 * the media store. pic_list, filenName and pic_file are shared between those threads and the
 * handler.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.GetEvaluationPicInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CustomViewPager;
import com.quanolin.zuozuojie.view.ResizableImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看评价相关
 */
public class MyLookEvaluationActivity extends CommonActivity {
    private LinearLayout left_ll;
    private ResizableImageView evaluation_iv;
    /**
     * Replaced in onCreate by the intent extra; if the extra is absent it becomes null, and the
     * switch on it in getcompletePicRunnable then throws NullPointerException, which is caught
     * there and reported as GET_PIC_FAILD.
     */
    private String type = "";
    /**
     * Read by initView: only the value "是" shows the download button.
     */
    private String isShowDowload = "";
    private MyData myData;
    /**
     * Written on the fetch thread and read by the handler, the download button and getdowload;
     * only element 0 is ever used.
     */
    private List<GetEvaluationPicInfo> pic_list;
    private TextView dowload_tv;
    /**
     * Set by getdowload to the text after the last "/" of the first picture path, for example
     * "a/b/c.jpg" gives "c.jpg"; used as the saved file name and as the media store title.
     */
    private String filenName = "";
    /**
     * Message codes posted to handler by the worker runnables and the download callback; they must
     * stay distinct from each other and from the network-failure key, or two outcomes would share
     * one case.
     */
    private final static int GET_PIC_SUCCESS = 2;
    private final static int GET_PIC_FAILD = 3;
    private final static int DOWLOADPHOTO_SUCCESS = 4;
    private final static int DOWLOADPHOTO_FALL = 5;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int RESULT_WRITE_EXTERNAL = 1;
    private File pic_file = null;
    /**
     * Relative picture paths, prefixed with Urls.PICTURE_URL when loaded; each GET_PIC_SUCCESS
     * appends one entry, and pager positions index into it.
     */
    private List<String> fileimage_list = new ArrayList<>();
    private CustomViewPager pager_vp1;
    /**
     * One PhotoView per fileimage_list entry, built in initPhoto; its size is the pager's page
     * count.
     */
    private List<PhotoView> list = new ArrayList<>();
    private String pic = "";
    /**
     * Handler() with no Looper binds to the thread creating the activity, so these cases run on
     * the UI thread. Codes other than 2 to 5 and 100 fall to default and do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case GET_PIC_SUCCESS:

                        // Only the first returned picture is shown, even if the list holds more.
                        pic = pic_list.get(0).getSpic_name();
                        fileimage_list.add(pic);
                        Log.i("pic", pic);
                        // Must run after the add so the pager has a path to show.
                        initPhoto();


                        break;

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_PIC_FAILD:
                        // No adapter is set on this path, so the pager stays empty once the
                        // loading view is hidden.
                        ll_load.setVisibility(View.GONE);
                        break;

                    case DOWLOADPHOTO_FALL:
                        ToastUtil.showToast(MyLookEvaluationActivity.this,"下载图片失败");
                        break;

                    case DOWLOADPHOTO_SUCCESS:
                        ToastUtil.showToast(MyLookEvaluationActivity.this,"下载图片成功");
                        // pic_file is assigned in onResponse before this code is posted, so it is
                        // set by the time this case runs.
                        String path = pic_file.getAbsolutePath();
                        try {
                            // If the file is missing, insertImage throws FileNotFoundException; it
                            // is logged and the scan broadcast below is still sent.
                            MediaStore.Images.Media.insertImage(getContentResolver(), path, filenName, null);
                        } catch (FileNotFoundException e) {
                            Log.e("333",e.getMessage());

                            e.printStackTrace();
                        }
                        //保存后刷新图片库
                        Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intentBroadcast.setData(Uri.fromFile(pic_file));
                        sendBroadcast(intentBroadcast);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // An exception in any case is logged rather than passed up to the main looper.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * 获得完整评价图
     */
    Runnable getcompletePicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLookEvaluationActivity.this)) {
                    // Code 100 is handled like GET_PIC_FAILD.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                // Each known label maps to one server code, for example "物流信息" requests "1004". An
                // unmatched label leaves pic_list as it was, null on first run, so the check below
                // posts GET_PIC_FAILD.
                switch (type) {

                    case "收货评价":

                        pic_list = myData.getGetEvaluationPicInfo("1002");
                        break;


                    case "评价中心图":
                        pic_list = myData.getGetEvaluationPicInfo("1001");
                        break;

                    case "物流信息":

                        pic_list = myData.getGetEvaluationPicInfo("1004");
                        break;

                    case "确认评价":

                        pic_list = myData.getGetEvaluationPicInfo("1005");
                        break;

                    case "未收到资金":

                        pic_list = myData.getGetEvaluationPicInfo("2003");
                        break;

                    case "确认收到交易时间":
                        pic_list = myData.getGetEvaluationPicInfo("2004");
                        break;

                    case "确认收到交易号":
                        pic_list = myData.getGetEvaluationPicInfo("2005");
                        break;

                    default:
                        break;
                }
                // A null or empty result counts as failure, so the handler never reads element 0
                // of an empty list.
                if (pic_list != null && !pic_list.isEmpty()) {
                    handler.sendEmptyMessage(GET_PIC_SUCCESS);
                } else {

                    handler.sendEmptyMessage(GET_PIC_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取评价图", e.toString());
                // Any exception from the fetch is also reported as failure, so the loading view is
                // still hidden.
                handler.sendEmptyMessage(GET_PIC_FAILD);

            }
        }
    };

    /**
     * 下载图片
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {

                filenName = pic_list.get(0).getSpic_name().substring(pic_list.get(0).getSpic_name().lastIndexOf("/")+1);
                // The request URL is PICTURE_URL plus the stored path; FileCallBack writes the
                // response body into GlobalParams.PHOTO_SAVE_PATHsS under filenName.
                OkHttpUtils
                        .get()
                        .url(Urls.PICTURE_URL+ pic_list.get(0).getSpic_name())
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);

                            }

                            @Override
                            public void onResponse(File file, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                // Stored before posting DOWLOADPHOTO_SUCCESS, because the handler
                                // reads it in that case.
                                pic_file = file;
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                            }
                        });

            } catch (Exception e) {
                // An exception while building the request is only logged; no toast reaches the
                // user.
                Log.i("error:", e + "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_look_evaluation);
        type = getIntent().getStringExtra("type");
        isShowDowload = getIntent().getStringExtra("isShowDowload");
        myData = new MyData();

        // initView reads isShowDowload, so it must run after the extras are read.
        initView();//板块title组件
        initStateBar();           //状态栏
        initTips();              //等待圈
        // The loading view stays visible until initPhoto, GET_PIC_FAILD or 100 hides it.
        ll_load.setVisibility(View.VISIBLE);

        // The fetch runs off the UI thread; its result comes back only through handler.
        new Thread(getcompletePicRunnable).start();
    }

    private void initView() {
        left_ll = (LinearLayout) findViewById(R.id.icard_left_ll);
        dowload_tv = (TextView) findViewById(R.id.title_download_tv);
        pager_vp1 = (CustomViewPager) findViewById(R.id.maijiaxiu_photoview_image_pager_vp1);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (isShowDowload.equals("是")) {
            dowload_tv.setVisibility(View.VISIBLE);
        } else {
            dowload_tv.setVisibility(View.GONE);
        }

        dowload_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the fetch finishes, or after it fails, pic_list is null or empty, so a
                // toast is shown instead of starting a download.
                if (pic_list != null && !pic_list.isEmpty()){
                    applySq();

                }else {
                    ToastUtil.showToast(MyLookEvaluationActivity.this,"当前获取不到图片，下载失败");
                }
            }
        });





    }
    /**
     * 状态栏
     */
    private void initStateBar() {
        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_black));
        }
    }

    /**
     * The page count comes from list, while each page's image comes from fileimage_list; initPhoto
     * fills both in one loop, so every position is valid in both.
     */
    private class photoPagerAdapter extends PagerAdapter {

        private Activity act;
        private final int PROLIST_REQUEST = 1;

        @Override
        public int getCount() {
            return MyLookEvaluationActivity.this.list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);

        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);// 删除页卡
        }

        @Override
        public Object instantiateItem(View container, int position) {  // 这个方法用来实例化页卡
            // Builds a fresh PhotoView for each page instead of reusing the one in list; tapping
            // it closes the activity.
            PhotoView photoView = new PhotoView(MyLookEvaluationActivity.this);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Log.v("photo", "onPhotoTap: ");
                    finish();


                }
            });
            Picasso.with(MyLookEvaluationActivity.this).load(Urls.PICTURE_URL + fileimage_list.get(position)).into(photoView);
            ((ViewPager) container).addView(photoView);// 添加页卡
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches a page to its key.
            return view == object;
        }

    }

    /**
     * 初始图片
     */
    private void initPhoto() {
        // On an empty list only a toast is shown; the loading view is still hidden at the end.
        if (fileimage_list == null || fileimage_list.size() == 0) {
            ToastUtil.showToast(this, "获取不到图片");
        } else {
            for (int i = 0; i < fileimage_list.size(); i++) {

                Log.v("fileimage_list", fileimage_list.get(i));

                PhotoView photoView = new PhotoView(this);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();

                    }
                });
                LoadImageUtils.loadImageCenterInside(this, Urls.PICTURE_URL + fileimage_list.get(i), photoView);
                list.add(photoView);
            }

            // The adapter is set after list is filled, so getCount reports the full page count.
            pager_vp1.setAdapter(new photoPagerAdapter());
            pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // Runs on both branches, ending the loading view that onCreate showed.
        ll_load.setVisibility(View.GONE);

    }

    /**
     * 申请授权
     */
    private void applySq() {
        // 高于6.0版本或=6.0版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测是否有写的权限
            int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (camerapermission != PackageManager.PERMISSION_GRANTED) {
                // True when the user has denied the permission before: the app settings are opened
                // with a toast instead of the system dialog. The download starts only once
                // permission is granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    setPerssion();
                    Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                } else {
                    // 没有授权，申请授权
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},RESULT_WRITE_EXTERNAL);
                }
            } else {
                // 拥有权限，执行操作
                new Thread(getdowload).start();
            }


        } else {
            // 版本低于6.0，执行操作
            new Thread(getdowload).start();

        }

    }

    /**
     * 设置授权
     */
    private void setPerssion() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the Settings app's details screen by explicit component; if no activity
        // resolves, the component is cleared so the action and package URI resolve through the
        // system.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setComponent(null);
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only this activity's own request code is handled here; any other code goes to super.
        if (requestCode == RESULT_WRITE_EXTERNAL) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 执行你的操作
                Log.i("申请成功", "申请成功");
                new Thread(getdowload).start();
            } else {
                // A denied or empty result sends the user to the app settings page to grant
                // storage access by hand.
                setPerssion();
                Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
