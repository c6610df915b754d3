/*
 * Shows a list of image paths or URLs from the launching intent in a swipeable full-screen pager,
 * lets the user save the current picture from a long-press popup, and opens it in a doodle editor
 * from the edit button. Swiping records the current item in dowloadPic and resolves picType,
 * either straight from a local file or by fetching a cached copy on a worker thread. savePic then
 * copies a local file or downloads a remote one, and the mode flag issavaSuccess ("Y" to save, "N"
 * to edit) decides whether the handler toasts and media-scans the file or launches DoodleActivity.
 * Editor results return through onActivityResult, which can detour through the system crop intent
 * and back into the editor, or send the picture as a group image message. Any broadcast of
 * GlobalParams.SEND_PIC1, including the one sendPic emits on success, finishes the activity.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DouPeizhi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import uk.co.senab.photoview.PhotoView;
import com.quanolin.zuozuojie.view.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;


public class ImagePagerActivityssssss extends AppCompatActivity implements View.OnClickListener{

    /**
     * what codes for handler: a failed download shows a toast, and a completed one either confirms
     * the save or opens the editor.
     */
    private static final int DOWLOADPHOTO_FALL=1;
    private static final int DOWLOADPHOTO_SUCCESS=2;
    /**
     * onCreate reads these keys as string literals, so renaming only these constants would not
     * change what is read.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private List<String> fileimage_list;
    private int pagerPosition;
    private List<PhotoView> list = new ArrayList<>();
    private CustomViewPager pager_vp1;
    private TextView indicator_tv;
    private LinearLayout return_ll;
    private StrokeTextView edit_tv;
    private ImageView sy_iv;
    /**
     * Only the value "222/http" selects a distinct branch in instantiateItem; it stays empty when
     * the intent omits the extra.
     */
    private String nohttp="";
    /**
     * The value "sy" makes initView show the sy_iv overlay.
     */
    private String sy="";
    public static final int REQ_CODE_DOODLE = 101;
    private PopupWindow pw_selectp;
    private  View v_selectp;
    private TextView selectp_take;
    private TextView selectp_cancel;
    /**
     * Detected image type of the current page; null until resolved, and a "gif" or "GIF" value
     * makes saved copies use the .gif extension.
     */
    private String picType=null;
    /**
     * Mode flag read by savePic and handler: "Y" after the popup's save action, "N" after the edit
     * button, empty before either.
     */
    private String issavaSuccess="";
    private sendPic1Broad pic1Receiver;
    private int pic_type=1;

    /**
     * Reused for several paths: the pre-M save copy target, then the editor's output path, which
     * is also the crop fallback and the file sendPic uploads.
     */
    private String path = "";
    /**
     * Path or URL of the page the user is on, written in onPageScrolled; while it is empty,
     * savePic does nothing.
     */
    private String dowloadPic="";
    private String filenName = "";
    /**
     * Path handed to the doodle editor, set by either the local copy or a finished download before
     * DOWLOADPHOTO_SUCCESS is sent.
     */
    private String filenNames = "";

    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS =103;
    /**
     * File URI of the crop output, kept in the saved state so the crop result can still be matched
     * if the activity was recreated while the crop app was in front.
     */
    private Uri mCutUri;
    /**
     * Set only when getdowloads finishes, and used by the save-mode media scan in handler.
     */
    private File files;
    /**
     * Accumulated text of directory listings; it is only ever appended to, so it grows with each
     * crop round.
     */
    private String wenjianming="";
    private String cpath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before anything else so a crop result delivered to a recreated activity
            // still has its expected output path.
            mCutUri = savedInstanceState.getParcelable("mCutUri");
        }

        setContentView(R.layout.activity_image_pagers);
        // initPhoto iterates this list without a null check, so the launching intent must supply
        // it.
        fileimage_list = getIntent().getStringArrayListExtra("image_urls");
        // Zero-based index for setCurrentItem; the indicator set at the end of initPhoto shows
        // this raw value, while onPageScrolled later shows position+1.
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        String nohttp1 = getIntent().getStringExtra("nohttp");
        String sy1 = getIntent().getStringExtra("sy");


        if(nohttp1!=null) {
            nohttp = nohttp1;
        }
        if(sy1!=null) {
            sy = sy1;
        }


        // sy must already be assigned here because initView reads it, and initPhoto needs the
        // views that initView looks up.
        initView();

        initStateBar();

        initPhoto();
        initPwSelectPicture();



        // Registered here and unregistered in onDestroy, so finishing happens only while this
        // activity exists.
        pic1Receiver = new sendPic1Broad();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(GlobalParams.SEND_PIC1);
        registerReceiver(pic1Receiver, intentFilter);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mCutUri", mCutUri);
    }
    /**
     * Static, so the throttle is shared by every instance of this activity.
     */
    private  static long lastClickTime;
    private static final int MIN_DELAY_TIME= 1000;
    // true when the previous click was less than MIN_DELAY_TIME ago
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // Updated even when the click is rejected, so taps at 0, 600 and 1200 ms accept only the
        // first, since each gap is measured from the previous tap.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Builds the save popup once; it fills the whole window and is shown by a long press on a
     * page.
     */
    private void initPwSelectPicture() {
        v_selectp=getLayoutInflater().inflate(R.layout.pw_sava_pic,null,false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take=(TextView)v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_cancel=(TextView)v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }
    View.OnClickListener selectPictureOnclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.pw_select_picture_take_tv) {

                // Must be set before savePic, because both savePic and the handler branch on this
                // flag.
                issavaSuccess="Y";
                savePic();
                pw_selectp.dismiss();
            } else if (viewId == R.id.pw_select_picture_cancel_tv) {
                pw_selectp.dismiss();
            }
        }
    };


    /**
     * On Android M and above, a missing write permission triggers a request and this call saves
     * nothing; below M no check is made. A path containing "storage" counts as a local file and is
     * copied under a timestamped name into GlobalParams.PHOTO_SAVE_PATHsSS; any other value is
     * treated as a URL and downloaded on a new thread. In edit mode both routes end in
     * DOWLOADPHOTO_SUCCESS, which opens the editor.
     */
    private void savePic(){
        String[] mPermissionList = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeStoragePermission = ContextCompat.checkSelfPermission(ImagePagerActivityssssss.this,mPermissionList[0]);
            if(writeStoragePermission != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }else{
                Log.i("点击图开始",dowloadPic);
                if(!dowloadPic.equals(""))
                {
                    // local file: copy it, otherwise download it
                    if(dowloadPic.contains("storage"))
                    {
                        String url2="";
                        if(picType==null)
                        {
                            // Null and non-gif types both get .jpg, so a picType of "png" still
                            // produces a .jpg name, for example.
                            url2 = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis()+".jpg";
                        }
                        else if(picType.equals("GIF")||picType.equals("gif"))
                        {
                            url2 = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis()+".gif";
                        }
                        else
                        {
                            url2 = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis()+".jpg";
                        }

                        File fimagepaths2 = new File(url2);
                        Log.i("保存前",""+dowloadPic);

                        // The replace listener declines to overwrite an existing destination;
                        // names come from the current millisecond, so a clash would need two saves
                        // within the same millisecond.
                        FileUtils.copy(dowloadPic, url2, new FileUtils.OnReplaceListener() {
                            @Override
                            public boolean onReplace(File srcFile, File destFile) {
                                return false;
                            }
                        });


                        // The toast and media scan happen only in save mode. In edit mode this
                        // local branch opens the editor on the copy through the handler, as a
                        // completed download does.
                        if(issavaSuccess.equals("Y"))
                        {
                            ToastUtil.toastLongMessage("保存成功"  );
                            Log.i("保存成功",""+fimagepaths2);

                            Intent photointent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            photointent.setData(Uri.fromFile(fimagepaths2));
                            sendBroadcast(photointent);
                        }
                        if(issavaSuccess.equals("N"))
                        {
                            filenNames=url2;
                            handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                        }

                    }
                    else
                    {
                        // Network work stays off the main thread; getdowloads reports back only
                        // through handler messages.
                        new Thread(getdowloads).start();

                    }


                }
            }
        } else {
            if(!dowloadPic.equals(""))
            {
                if(dowloadPic.contains("storage")) {

                    File df = new File(dowloadPic);

                    // Unlike the M-and-above branch, this one always uses .jpg and keeps the
                    // target in the shared path field.
                    path = GlobalParams.PHOTO_SAVE_PATHsSS + System.currentTimeMillis() + ".jpg";
                    File fimagepaths = new File(path);
                    FileUtils.copy(dowloadPic, path, new FileUtils.OnReplaceListener() {
                        @Override
                        public boolean onReplace(File srcFile, File destFile) {
                            return false;
                        }
                    });
                    if(issavaSuccess.equals("Y")) {
                        ToastUtil.toastLongMessage("保存成功");
                        Intent photointent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        photointent.setData(Uri.fromFile(fimagepaths));
                        sendBroadcast(photointent);
                    }
                    if(issavaSuccess.equals("N")) {
                        filenNames=path;
                        handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                    }
                }
                else
                {
                    new Thread(getdowloads).start();
                }
            }


        }
    }

    /**
     * Downloads dowloadPic into GlobalParams.PHOTO_SAVE_PATHsSS under a timestamped name, .gif
     * when picType says gif, otherwise .jpg. Failure sends DOWLOADPHOTO_FALL and success stores
     * the file before sending DOWLOADPHOTO_SUCCESS, so handler finds filenNames and files already
     * set.
     */
    Runnable getdowloads =new Runnable() {
        @Override
        public void run() {


            try {

                final String[] downfilename = new String[1];
                if(picType!=null&&(picType.equals("GIF")||picType.equals("gif")))
                {
                    downfilename[0] =System.currentTimeMillis()+".gif";
                }
                else {
                    downfilename[0] =System.currentTimeMillis()+ ".jpg";

                }
                OkHttpUtils.get()
                        .url(dowloadPic)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsSS, downfilename[0]){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:","!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:","!!!!!!!!!");
                                // Both fields must be written before the message is sent, because
                                // the handler reads files in save mode and filenNames in edit
                                // mode.
                                filenNames= response.getAbsolutePath();
                                files= response.getAbsoluteFile();

                                Log.i("filenNames:",filenNames);
                                Log.i("保存成功",""+files);
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);

                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                Log.i("inProgress:",""+progress);
                            }
                        });

            } catch (Exception e) {
                // Only exceptions thrown while building or starting the request land here; a
                // failed transfer arrives through onError instead.
                Log.i("error:",""+e);
            }






        }
    };
    /**
     * Created as a field during activity construction, so it is bound to the main thread's looper
     * and can safely show toasts and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWLOADPHOTO_FALL: {
                    Toast.makeText(ImagePagerActivityssssss.this, "保存失败", Toast.LENGTH_SHORT).show();

                }
                break;
                case DOWLOADPHOTO_SUCCESS:
                {
                    // In save mode only getdowloads sends this message, so files is the downloaded
                    // file; the local-copy route toasts and scans by itself.
                    if(issavaSuccess.equals("Y")) {

                        Toast.makeText(ImagePagerActivityssssss.this, "保存成功", Toast.LENGTH_SHORT).show();

                        Intent photointent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        photointent.setData(Uri.fromFile(files));
                        sendBroadcast(photointent);
                    }

                    // edit mode: open the downloaded picture in the doodle editor
                    if(issavaSuccess.equals("N")) {
                // The editor flags are cleared before each launch, because onActivityResult later
                // reads iscaijian and issava to decide between cropping, saving and sending.
                DouPeizhi.isccancel="";
                DouPeizhi.iscaijian="";
                DouPeizhi.issend="";
                DouPeizhi.issava="";
                DoodleParams params = new DoodleParams();
                params.mIsFullScreen = true;
                params.mImagePath =filenNames;
                params.mPaintUnitSize = 6;
                params.mPaintColor = Color.RED;
                params.mSupportScaleItem = true;
                DoodleActivity.startActivityForResult(ImagePagerActivityssssss.this, params, REQ_CODE_DOODLE);
        }

            }
                break;


            }
        }

    };

    /**
     * Prefetches the current remote image into GlobalParams.PHOTO_SAVEFACE_PATHSS only to learn
     * its real type, which is written to picType and later picks the save extension. Both name
     * branches give .jpg, and a failed fetch is only logged, so picType keeps its previous value.
     * onPageScrolled can fire many times during one swipe, and each call for a remote page starts
     * one of these threads.
     */
    Runnable gethuancundowload =new Runnable() {
        @Override
        public void run() {


            try {

                final String[] downfilename = new String[1];
                Log.i( "下载商品图片:",dowloadPic);

                if(dowloadPic.contains("jpg"))
                {
                    downfilename[0] = System.currentTimeMillis()+ ".jpg";

                }
                else {
                    downfilename[0] = System.currentTimeMillis() + ".jpg";

                }

                OkHttpUtils.get()
                        .url(dowloadPic)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVEFACE_PATHSS, downfilename[0]){
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("下载商品图片onError:","!!!!!!!!!");

                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i( "下载商品图片onResponse:","!!!!!!!!!");
                                filenName= response.getAbsolutePath();
                                Log.i("filenName:",filenName);

                                // The type comes from the file's content, not from the URL, so a
                                // GIF served under a .jpg URL still yields a gif picType.
                                picType = ImageUtils.getImageType(filenName).getValue();
                                Log.i("picType",picType);
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);

                            }
                        });

            } catch (Exception e) {
                Log.i("error:",""+e);
            }






        }
    };

    /**
     * Parses s as a number and formats it in the device's default time zone, so non-numeric input
     * throws NumberFormatException; for example "1234567890" becomes "1234567890000" milliseconds,
     * while 13-digit values pass through unchanged.
     */
    public static String stampToDate(String s) {
        // 10-digit timestamps are in seconds
        String millis = s.length() == 10 ? s + "000" : s;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long longValue = new Long(millis);
        return simpleDateFormat.format(new Date(longValue));
    }

    private void initView() {
        return_ll = (LinearLayout) findViewById(R.id.image_pager_return_ll);
        indicator_tv =(TextView)findViewById(R.id.photoview_image_pager_indicator_tv);
        edit_tv =(StrokeTextView)findViewById(R.id.photoview_image_pager_edit_tv);
        pager_vp1 = (CustomViewPager) findViewById(R.id.photoview_image_pager_vp1s);
        sy_iv =(ImageView)findViewById(R.id.photoview_image_pager_sy_iv);
        return_ll.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        // The overlay is hidden by default in the layout unless this shows it.
        if(sy.equals("sy")) {
            sy_iv.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        // Return closes the viewer; the edit button is throttled by isFastClick, switches to edit
        // mode and runs the same savePic route as saving, which ends in the editor.
        if(view.getId()==R.id.image_pager_return_ll)
        {
            finish();
        }
        if(view.getId() == R.id.photoview_image_pager_edit_tv)
        {
            if(isFastClick())
            {
                return;
            }
            issavaSuccess="N";
            Toast.makeText(ImagePagerActivityssssss.this,"图片下载中，请稍后...",Toast.LENGTH_SHORT).show();

            savePic();
        }
    }
    /**
     * Available from Lollipop on; older devices keep the default status bar.
     */
    private void initStateBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Builds one PhotoView per entry into list, whose size is what photoPagerAdapter reports as
     * its page count, then installs the adapter and a scroll listener and jumps to pagerPosition.
     */
    private void initPhoto() {

        for (int i = 0; i < fileimage_list.size(); i++) {
            Log.v("fileimagesss",fileimage_list.get(i));
            PhotoView photoView = new PhotoView(this);
            if(fileimage_list.get(i).indexOf("/upload")==-1)
            {
                Log.i("/upload","/upload");

                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(this).load(fileimage_list.get(i)).apply(options).into(photoView);
            }
            else if(fileimage_list.get(i).indexOf("http")==-1)
            {
                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(this).load(fileimage_list.get(i)).apply(options).into(photoView);
            }
            else
            {
                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(this).load(fileimage_list.get(i)).apply(options).into(photoView);
            }


            list.add(photoView);

        }


        pager_vp1.setAdapter(new photoPagerAdapter());

        // Tracks the current item in onPageScrolled rather than onPageSelected, so dowloadPic and
        // picType are refreshed on every scroll callback.
        pager_vp1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Cleared so the path of the previous page's cached fetch is not kept once another
                // page is shown.
                filenName="";
                // ViewPager reports the leftmost visible page here, so while dragging from index 2
                // toward 3 this stays 2 and the indicator shows "3/N" until the swipe settles.
                pagerPosition=position+1;
                indicator_tv.setText(pagerPosition+ "/" + fileimage_list.size());
                 dowloadPic = ""+fileimage_list.get(position);
                 Log.i("滑动后保存最后一个路径",""+dowloadPic);
                // Uses the same "storage" substring test as savePic, so both agree on which items
                // are local files.
                if(dowloadPic.contains("storage"))
                 {
                     picType = ImageUtils.getImageType(dowloadPic).getValue();

                 }
                 else
                 {
                     new Thread(gethuancundowload).start();
                 }

            }

            @Override
            public void onPageSelected(int position) {

            }

        });

        pager_vp1.setCurrentItem(pagerPosition);
        indicator_tv.setText( pagerPosition+ "/" + fileimage_list.size() );
    }


    /**
     * Creates a fresh PhotoView each time a page is instantiated; a long press shows the save
     * popup and a tap closes the viewer. Pages are removed in destroyItem and matched to their
     * views by identity in isViewFromObject.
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
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            PhotoView photoView = new PhotoView(ImagePagerActivityssssss.this);

          photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.i("onLongClick","onLongClick");
                        pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
                    return false;
                }
            });
            photoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                    Log.i("setOnClickListener", "setOnClickListener: ");
                }
            });


            if(nohttp.equals("222/http"))
            {
                Log.i("/---","/---");
                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(ImagePagerActivityssssss.this).load(fileimage_list.get(position)).apply(options).into(photoView);
            }
            else if(fileimage_list.get(position).indexOf("http")==-1)
            {
                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(ImagePagerActivityssssss.this).load(fileimage_list.get(position)).apply(options).into(photoView);
            }
            else
            {
                RequestOptions options = new RequestOptions()

                        .centerInside()

                        .priority(Priority.HIGH);
                Glide.with(ImagePagerActivityssssss.this).load(fileimage_list.get(position)).apply(options).into(photoView);
            }
            ((ViewPager)container).addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Handles the doodle editor and the crop app. An OK editor result either goes to cropping when
     * DouPeizhi.iscaijian is "Y", or, for a non-empty path, toasts when issava is "Y" or sends the
     * image otherwise. A crop result always returns to the editor with either the cropped file or
     * the editor's previous output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("requestCode",""+requestCode);
        if (requestCode == REQ_CODE_DOODLE) {
            if (data == null) {
                return ;
            }
            if (resultCode == Activity.RESULT_OK) {

                // Kept in the path field because sendPic and the crop fallback both read it later.
                path = data.getStringExtra("key_image_path");



                if(DouPeizhi.iscaijian.equals("Y"))
                {

                    File file = new File(path);
                    // The authority must match a FileProvider declared for this package, and the
                    // file must sit under its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri photoUri = FileProvider.getUriForFile(ImagePagerActivityssssss.this,getApplicationContext().getPackageName() + ".fileProvider",file);

                    cropPhoto(photoUri);
                }
                else if (!TextUtils.isEmpty(path)) {



                    if(DouPeizhi.issava.equals("Y"))
                    {
                        Toast.makeText(ImagePagerActivityssssss.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        sendPic();
                    }


                }

            }
        }
        // Runs for any result code, including a cancelled crop; the listing check below decides
        // which image goes back to the editor.
        if(requestCode == SHZ_PLAYPHOTO_CUT_SUCCESSS) {

            getFilesAllName(GlobalParams.PHOTO_SAVE_PATHsSS);
            // mCutUri is set by cropPhoto or restored from saved state; this line dereferences it
            // without a check.
            Log.i("裁剪后的路径...", wenjianming + "     " + mCutUri.getPath());

               // use the cropped file only if the crop app actually wrote it
               if(wenjianming.contains(mCutUri.getPath()))
               {
                   // For example, if the listing text holds "/dir/123.jpeg" and mCutUri's path is
                   // "/dir/123.jpeg", the cropped file is used; if the crop app wrote nothing, the
                   // editor's earlier output in path is reopened.
                   cpath=mCutUri.getPath();
                   Log.i("裁剪后的路径...","包含");
               }
               else
               {
                   cpath=path;
                   Log.i("裁剪后的路径...","不包含");
               }

                final DoodleParams params = new DoodleParams();
                params.mIsFullScreen = true;
                params.mImagePath =cpath;
                params.mPaintUnitSize = 6;
                params.mPaintColor = Color.RED;
                params.mSupportScaleItem = true;
                DoodleActivity.startActivityForResult(ImagePagerActivityssssss.this, params, REQ_CODE_DOODLE);

        }

    }
    /**
     * Returns the absolute paths in the folder, or null when listFiles gives null, as for a
     * missing or unreadable folder. As a side effect it appends the list's text and a "|" to
     * wenjianming; two files a and b add "[/d/a, /d/b]|".
     */
    public List<String>  getFilesAllName(String path) {
        File file=new File(path);
        File[] files=file.listFiles();
        if (files == null){ Log.e("error","空目录"); return null;}
        List<String> fileList = new ArrayList<>();
        for(int i =0;i<files.length;i++){
            fileList.add(files[i].getAbsolutePath());
        }
        wenjianming=wenjianming+fileList+"|";
        Log.i("wenjianming",""+wenjianming);

        return fileList;
    }
    /**
     * Starts the system crop action on the given content URI, with read and write grants so the
     * crop app can open the input and write the output. The output is a timestamped .jpeg in
     * GlobalParams.PHOTO_SAVE_PATHsSS: mCutUri keeps its plain file URI for the later match, while
     * the crop app receives a FileProvider URI.
     */
    private void cropPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("scale", true);

        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the cropped image goes to the output URI instead of coming back
        // as a bitmap in the result extras.
        intent.putExtra("return-data", false);
        File file = new File(GlobalParams.PHOTO_SAVE_PATHsSS, System.currentTimeMillis() + ".jpeg");
        file.getParentFile().mkdirs();
        mCutUri = Uri.fromFile(file);
        Uri outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Putting the output URI in ClipData makes the grant flags cover it too, not just the
        // input URI set as data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));

        // If no app handles the crop action, this call throws ActivityNotFoundException.
        startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }


    /**
     * Sends the file at path as an image message to the group QunInfo.qunid, with a null receiver.
     * The offline push title is the group name, falling back to the group id when the name is
     * empty, and its text is the partner nickname followed by an image label. On success it
     * broadcasts SEND_PIC1, which this activity's own receiver handles by finishing.
     */
    private void sendPic()
    {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        if(!QunInfo.qunname.equals(""))
        {
            offlinePushInfo.setTitle(QunInfo.qunname);
        }
        else
        {
            offlinePushInfo.setTitle(QunInfo.qunid);
        }
        offlinePushInfo.setDesc(QunInfo.duifangnicheng + ":" + "[图片]");
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, QunInfo.qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, offlinePushInfo,new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Log.i("sss", "onError1" +desc);
                ToastUtil.toastLongMessage(  "发送失败");

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessages) {

                Log.i("发送图片", "onSuccess1");
                ToastUtil.toastLongMessage(  "发送成功");

                Intent intent = new Intent(GlobalParams.SEND_PIC1);
                sendBroadcast(intent);

                // Shared flags in GlobalParams, updated only after a successful send.
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;

            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss", progress + "...");
            }
        });
    }
    /**
     * Deletes a path recursively. Children are always removed with isSendSelf true, while the
     * starting folder itself is deleted only when isSendSelf is true and it ended up empty. For
     * example, a folder holding file a and empty folder b, called with false, loses a and b but
     * keeps the folder itself. Any exception, such as listFiles returning null, stops the walk and
     * is only printed.
     */
    public static void deleteFolderFile(String folderPath, boolean isSendSelf) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        try {
            File file = new File(folderPath);
            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                for (int i = 0; i < childFiles.length; i++) {
                    deleteFolderFile(childFiles[i].getAbsolutePath(), true);
                }
            }
            if (isSendSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    int fileCount = file.listFiles().length;
                    if (fileCount == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in onCreate, so this check only matters if onCreate failed
        // before that point.
        if(pic1Receiver!=null) {
            unregisterReceiver(pic1Receiver);
        }
    }

    /**
     * Finishes the viewer on any SEND_PIC1 broadcast, whether sendPic emitted it or another sender
     * did.
     */
    private  class sendPic1Broad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片1","发送图片1");
            finish();
        }
    }

}
