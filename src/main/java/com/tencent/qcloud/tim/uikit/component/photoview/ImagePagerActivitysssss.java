/*
 * A full-screen, swipeable viewer for a list of image paths or URLs passed in the launching
 * Intent, with a long-press popup that saves the image on screen to the gallery. onCreate reads
 * the extras, then sets up the views, the status bar, the pages and the popup, in that order.
 * While the pages are built, each entry's image type is recorded in picTypes. For local paths the
 * type is read from the file; for remote ones it is read from a copy fetched into a cache folder.
 * Saving takes the current page's entry and its cached type, then copies a local file or downloads
 * a remote one on a new thread. It reports through toasts and asks the media scanner to index the
 * new file.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.Manifest;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import uk.co.senab.photoview.PhotoView;
import com.quanolin.zuozuojie.view.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds the page list, the popup views and the state that loading, page changes and saving all
 * read and overwrite. dowloadPic and picType are scratch fields reused by each step, not per-page
 * values.
 */
public class ImagePagerActivitysssss extends AppCompatActivity implements View.OnClickListener {
    /**
     * Message codes that getdowloads sends to handler: 1 reports failure and 2 reports success.
     */
    private static final int DOWLOADPHOTO_FALL = 1;
    private static final int DOWLOADPHOTO_SUCCESS = 2;
    /**
     * Intent extra keys: a string ArrayList of image paths or URLs, and the zero-based index of
     * the page to show first.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private CustomViewPager pager_vp1;
    private TextView indicator_tv;
    private LinearLayout return_ll;
    private int pagerPosition;
    /**
     * Entries in display order; pager position n always reads entry n.
     */
    private List<String> fileimage_list;
    /**
     * One view per entry, built in initPhoto. The adapter takes only its size, for the page count,
     * and creates fresh views for the pages it shows.
     */
    private List<PhotoView> list = new ArrayList<>();
    /**
     * Optional extra. The exact value "222/http" sends instantiateItem into its first loading
     * branch. It stays empty when the extra is absent, so the equals calls never see null.
     */
    private String nohttp = "";
    /**
     * Optional extra; the exact value "sy" makes sy_iv visible.
     */
    private String sy = "";
    private String filenNames = "";
    private String picType = "";
    private int pic_type = 1;
    private ImageView sy_iv;
    /**
     * The file written by the last successful download save. handler reads it to build the scanner
     * Uri.
     */
    private File files;
    private String path = "";
    private PopupWindow pw_selectp;
    private TextView selectp_take;
    private TextView selectp_cancel;
    private TextView selectp_picture;
    private View v_selectp;
    private String dowloadPic = "";
    private String filenName = "";
    /**
     * Image type per entry, keyed by the exact string from fileimage_list, so saving can choose
     * between .gif and .jpg. A key is absent until its type lookup completes, and stays absent if
     * that lookup fails.
     */
    private Map<String, String> picTypes = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pagers);
        // The launcher must supply this list: initPhoto calls size() on it, and
        // getStringArrayListExtra gives null when the extra is missing.
        fileimage_list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String nohttpExtra = getIntent().getStringExtra("nohttp");
        String syExtra=getIntent().getStringExtra("sy");
        if (nohttpExtra != null)
            nohttp = nohttpExtra;
        if (syExtra != null)
            sy = syExtra;
        // initView reads sy, so the extras are copied first. initPhoto needs the pager and
        // indicator that initView looks up.
        initView();
        initStateBar();
        initPhoto();
        initPwSelectPicture();//保存图片弹窗

    }

    /**
     * Builds the save/cancel popup once. It covers the whole screen when shown on a long-press,
     * and both of its buttons go to selectPictureOnclick.
     */
    private void initPwSelectPicture() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_sava_pic, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可点击
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }


    private void initView() {
        return_ll = findViewById(R.id.image_pager_return_ll);
        indicator_tv = findViewById(R.id.photoview_image_pager_indicator_tv);
        pager_vp1 = findViewById(R.id.photoview_image_pager_vp1s);
        sy_iv=findViewById(R.id.photoview_image_pager_sy_iv);
        return_ll.setOnClickListener(this);
        // Compared exactly, so any other value, including the empty default, leaves sy_iv with its
        // layout visibility.
        if(sy.equals("sy")){
            sy_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return bar is registered with this listener; taps on a page close the viewer
        // through their own listener.
        if (v.getId() == R.id.image_pager_return_ll) {
            finish();
        }
    }

    private void initStateBar() {
        // setStatusBarColor exists from API 21, so older devices keep the theme's bar colour. The
        // system-bar flag is set first so that the colour is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Each pass overwrites dowloadPic and possibly picType, so after the loop they refer to the
     * last entry. The save popup resets them from the page on screen.
     */
    private void initPhoto() {
        for (int i = 0; i < fileimage_list.size(); i++) {

            Log.v("fileimage_list", fileimage_list.get(i));
            PhotoView photoView = new PhotoView(ImagePagerActivitysssss.this);
            Log.i("fileimage_list", fileimage_list.get(i));

            dowloadPic = fileimage_list.get(i);
            // A path containing "storage" is treated as a local file, and its type is read from
            // the file itself. Any other entry goes through getdowload, which fetches a copy
            // first.
            if (dowloadPic.contains("storage")) {
                picType = ImageUtils.getImageType(dowloadPic).getValue();
                picTypes.put(dowloadPic, picType);
                Log.i("picType", picType);
            } else {
                // Called with run() on this thread, not started as a thread, so it reads
                // dowloadPic exactly as it was set for entry i.
                getdowload.run();
            }
            // The three branches load the entry the same way (centred inside the view, high
            // priority), so the /upload and http checks do not change what is shown.
            if (fileimage_list.get(i).indexOf("/upload") == -1) {
                Log.i("/upload", "/upload");
                RequestOptions options = new RequestOptions().
                        centerInside().
                        priority(Priority.HIGH);
                Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(i)).
                        apply(options).
                        into(photoView);
            } else {
                if (fileimage_list.get(i).indexOf("http") == -1) {
                    RequestOptions options = new RequestOptions().
                            centerInside().
                            priority(Priority.HIGH);
                    Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(i)).
                            apply(options).
                            into(photoView);
                } else {
                    RequestOptions options = new RequestOptions().
                            centerInside().
                            priority(Priority.HIGH);
                    Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(i)).
                            apply(options).
                            into(photoView);
                }
            }
            new Thread(dowloadPic).start();

            list.add(photoView);
        }
        // The adapter and listener are attached only after the loop has filled list, so getCount
        // sees every entry.
        pager_vp1.setAdapter(new photoPagerAdapter());
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, and one is added for a 1-based
                // display: position 2 of 5 shows "3/5". This also overwrites pagerPosition, which
                // held the index from the Intent.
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
        // Jumps to the zero-based index from the Intent. The next line prints that raw index, so
        // index 2 of 5 reads "2/5" until the first scroll callback rewrites the text.
        pager_vp1.setCurrentItem(pagerPosition);
        indicator_tv.setText(pagerPosition + "/" + fileimage_list.size());

    }

    /**
     * Builds each page on demand from fileimage_list. Each page gets the long-press save popup and
     * closes the viewer on a single tap.
     */
    private class photoPagerAdapter extends PagerAdapter {
        private final int PROLIST_REQUEST = 1;
        private Activity act;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged would keep the
            // existing pages.
            return super.getItemPosition(object);
        }

        /**
         * Removes exactly the view that instantiateItem returned as that page's key.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            PhotoView photoView = new PhotoView(ImagePagerActivitysssss.this);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.i("onLongClick", "onLongClick: ");
                    // Every page shows the same popup. The save handler rereads the pager's
                    // current item to decide what to save.
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);

                    return false;
                }
            });
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single tap anywhere on the image closes the viewer.
                    finish();
                    Log.i("setOnClickListener", "setOnClickListener: ");
                }
            });
            // Only the exact string "222/http" selects this branch. All three branches load the
            // entry the same way.
            if (nohttp.equals("222/http")) {
                Log.i("/---", "/---");
                RequestOptions options = new RequestOptions().
                        centerInside().
                        priority(Priority.HIGH);
                Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(position)).
                        apply(options).
                        into(photoView);
            } else {
                if (fileimage_list.get(position).indexOf("http") == -1) {
                    RequestOptions options = new RequestOptions().
                            centerInside().
                            priority(Priority.HIGH);
                    Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(position)).
                            apply(options).
                            into(photoView);
                } else {
                    RequestOptions options = new RequestOptions().
                            centerInside().
                            priority(Priority.HIGH);
                    Glide.with(ImagePagerActivitysssss.this).load(fileimage_list.get(position)).
                            apply(options).
                            into(photoView);
                }
            }
            ((ViewPager) container).addView(photoView);
            // The view itself serves as the page key, which isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 请求temp文件状态
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                // Captured because the response can arrive after later loop passes have
                // overwritten dowloadPic; the type must be stored under this entry's own key.
                final String url = dowloadPic;
                // The name is the text after the last slash: "a/b/pic.png" gives "pic.png", and
                // "a/b/pic.png?x=1" keeps the query as "pic.png?x=1".
                filenName = dowloadPic.substring(dowloadPic.lastIndexOf("/") + 1);
                OkHttpUtils.get()
                        .url(dowloadPic)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVEFACE_PATHSS, filenName)
                        {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");

                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                // filenName now holds the full local path of the fetched copy. The
                                // type is then read from the file's content, not from its
                                // extension.
                                filenName = response.getAbsolutePath();

                                Log.i("filenName:", filenName);
                                picType = ImageUtils.getImageType(filenName).getValue();
                                picTypes.put(url, picType);
                                Log.i("picType", picType);
                            }
                        });
            } catch (Exception e) {
                Log.i("error:", e + "");
            }

        }
    };
    /**
     * 下载图片
     */
    Runnable getdowloads = new Runnable() {
        @Override
        public void run() {
            try {
                String fileNames;
                // Only an exact "GIF" or "gif" gives .gif. Every other value, including the empty
                // string used when the type is unknown, saves as .jpg. A timestamp such as
                // 1234567890123 gives "1234567890123.gif".
                if (picType.equals("GIF") || picType.equals("gif")) {
                    fileNames = System.currentTimeMillis() + ".gif";
                } else {
                    fileNames = System.currentTimeMillis() + ".jpg";
                }
                // Downloads whatever dowloadPic held when the save was tapped into the save
                // folder, which is separate from getdowload's cache folder.
                OkHttpUtils.get()
                        .url(dowloadPic)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsSS, fileNames)
                        {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                // Results go through handler, so the toast and the broadcast run
                                // on the thread that created handler rather than in the callback.
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);

                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                // files must be set before the success message is sent, because
                                // handler reads it to build the scanner Uri.
                                filenNames = response.getAbsolutePath();
                                files = response.getAbsoluteFile();
                                Log.i("filenNames:", filenNames);
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);

                            }
                        });
            } catch (Exception e) {
                Log.i("error:", e + "");
            }

        }
    };
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWLOADPHOTO_SUCCESS:
                    Toast.makeText(ImagePagerActivitysssss.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // Asks the media scanner to index the saved file so that it appears in gallery
                    // apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(files));
                    ImagePagerActivitysssss.this.sendBroadcast(intent);
                    break;
                case DOWLOADPHOTO_FALL:
                    Toast.makeText(ImagePagerActivitysssss.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Handles both popup buttons. After a save attempt the popup is dismissed, whether the save
     * succeeded, failed or only asked for permission.
     */
    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            File file = null;
            String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int id = v.getId();

            if (id == R.id.pw_select_picture_take_tv) {//保存图片
                    // The page on screen decides what is saved, not the last entry that initPhoto
                    // processed.
                    dowloadPic = fileimage_list.get(pager_vp1.getCurrentItem());
                    // Empty when the type lookup has not finished or has failed, which leads to a
                    // .jpg name below.
                    picType = picTypes.containsKey(dowloadPic) ? picTypes.get(dowloadPic) : "";
                    // From API 23, permission to write storage is a runtime grant; on older
                    // versions it is granted at install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //如果 API level 是大于等于 23(Android 6.0) 时
                        //判断是否具有权限
                        if (ContextCompat.checkSelfPermission(ImagePagerActivitysssss.this, PERMISSIONS[0])
                                == PackageManager.PERMISSION_GRANTED) {
                            if (!dowloadPic.equals("")) {
                                // Local files are copied synchronously on this thread. Remote
                                // entries are downloaded by getdowloads on a new thread.
                                if(dowloadPic.contains("storage")){
                                    String fileNames = "";
                                    if (picType.equals("GIF") || picType.equals("gif")) {
                                        fileNames = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis() + ".gif";
                                    } else {
                                        fileNames = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis() + ".jpg";
                                    }
                                    file = new File(fileNames);
                                    // The boolean that copy returns decides which toast is shown
                                    // and whether the scanner is told about the file.
                                    if (FileUtils.copy(dowloadPic, fileNames, new FileUtils.OnReplaceListener() {
                                        @Override
                                        public boolean onReplace(File srcFile, File destFile) {
                                            return false;
                                        }
                                    })) {
                                        ToastUtil.toastLongMessage("保存成功");
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(file));
                                        ImagePagerActivitysssss.this.sendBroadcast(intent);
                                    } else {
                                        ToastUtil.toastLongMessage("保存失败");
                                    }
                                }else{
                                    new Thread(getdowloads).start();
                                }

                            }
                        } else {//没有权限，申请权限。
                            // Only asks for the permission; nothing is saved on this tap.
                            requestPermissions(PERMISSIONS, 1);
                        }
                    } else {//如果API level 是小于 23 时
                        if (!dowloadPic.equals("")) {
                            if(dowloadPic.contains("storage")){
                                File file1 = new File(dowloadPic);
                                // This branch always names the copy .jpg, whatever picType holds.
                                path = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis() + ".jpg";
                                file = new File(path);
                                FileUtils.copy(dowloadPic, path, new FileUtils.OnReplaceListener() {
                                    @Override
                                    public boolean onReplace(File srcFile, File destFile) {
                                        return false;
                                    }
                                });
                                ToastUtil.toastLongMessage("保存成功");
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                ImagePagerActivitysssss.this.sendBroadcast(intent);
                            }else{
                                new Thread(getdowloads).start();
                            }
                        }
                    }
                    pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_cancel_tv) {//取消
                    pw_selectp.dismiss();
            }
        }
    };

}
