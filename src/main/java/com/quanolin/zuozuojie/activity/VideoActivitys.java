/*
 * Plays one video whose address and source type come from the launching intent's "video_url" and
 * "url_type" extras. For a "网络" source it asks for storage write permission on Android 6.0 and
 * above, downloads the file with OkHttpUtils into GlobalParams.LOCAL_SAVE_PATH1, and plays the
 * saved file. Any other source type is played straight from its URI. Download progress reaches the
 * UI as Handler messages that drive the progress bar. Lifecycle callbacks pause and resume
 * playback, and onDestroy cancels the download and drops pending messages.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class VideoActivitys extends CommonActivity implements View.OnClickListener{
    private LinearLayout return_ll;
    private VideoView videoview;
    private Uri fileUri;//Android7.0及以上本地视频通过FileProvider得到的URI
    private Uri uri;
    private ProgressBar videoview_pb;

    private String video_url, url_type, video_name;
    private static final int DOWLOAD_VIDEO_PROGRESS = 2; //下载视频的进度
    private File file = null;
    /**
     * Request code for the storage permission dialog, matched again in onRequestPermissionsResult.
     */
    private static final int RESULT_WRITE_EXTERNAL = 1;
    private TextView textview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        video_url = getIntent().getStringExtra("video_url");
        url_type = getIntent().getStringExtra("url_type");
        Log.v("video_url", video_url);
        video_name = video_url.substring(video_url.lastIndexOf("/") + 1);
        initView();
    }

    private void initView() {
        return_ll = findViewById(R.id.video_return_ll);
        videoview = findViewById(R.id.videoview);
        videoview_pb = findViewById(R.id.videoview_pb);
        return_ll.setOnClickListener(this);
        videoview.setMediaController(new MediaController(VideoActivitys.this));//显示控制器，原生的


        Video();
    }

    private void Video() {

        Log.i("111","111");
        // The FileProvider path is taken only on API 24+ with a "本地" source; every other case
        // parses the string as it is.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && url_type.equals("本地") ){ //Android7.0及以上执行

            Log.i("222","222");
            file = new File(Uri.parse(video_url).getPath());//将URL转换为文件，放入fileProvider中转换为fileUri

            // getUriForFile resolves the authority "<package>.fileProvider" against a registered
            // provider and turns the file into a content URI.
            fileUri = FileProvider.getUriForFile(VideoActivitys.this, getApplicationContext().getPackageName() + ".fileProvider", file);
        }else {
            Log.i("333","333");
            fileUri = Uri.parse(video_url);
        }

        // In the network branch playback waits for the download; fileUri is not used there.
        if (url_type.equals("网络")) { //从网上下载视频
            Log.i("网络url_type:",video_url);
            uri = Uri.parse(video_url);
            applySq(); //申请权限后下载视频
        } else {//localPath
            Log.i("本地url_type:",fileUri+"");
            videoview.setVideoURI(fileUri);//从本地加载
            videoview.start();
            videoview.requestFocus();
        }
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完了
            }
        });

        // The info listener is attached in onPrepared so it is set on the prepared player
        // instance.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Returning true only for render start marks that event as handled; every
                        // other info code reports false.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//播放前显示黑色的背景，视频开始后显示视频内容
                            videoview.setBackgroundColor(Color.TRANSPARENT);//透明色//视频加载前显示黑色的背景，加载好后，将背景设置为透明色，视频内容就显示出来了
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    private void applySq() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0及以上动态申请存储权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_WRITE_EXTERNAL);
            } else {
                dowloadVideo();
            }
        } else {
            dowloadVideo();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_return_ll:
                this.finish();
                break;

        }
    }

    private void dowloadVideo() {
        OkHttpUtils.get()
                .url(video_url)
                .tag(this)
                .build()
                .execute(new FileCallBack(GlobalParams.LOCAL_SAVE_PATH1, video_name) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Converts the 0..1 fraction to a whole percent by truncation, e.g. 0.376
                        // gives 37.
                        int pro = (int) (100 * progress);
                        Log.v("inProgress", pro + "");
                        // A value of 0 is not sent, so the bar stays hidden until the first
                        // non-zero percent arrives.
                        if (pro > 0 && pro <= 100) { //只在有效进度时更新进度条
                            Message msg = new Message();
                            msg.what = DOWLOAD_VIDEO_PROGRESS;
                            msg.arg1 = pro;
                            handler.sendMessage(msg);
                        }

                        super.inProgress(progress, total, id);
                    }


                    @Override
                    public void onResponse(final File file, int id) {
                        Log.v("file.getPath()", file.getPath() + "----");
                        // Plays the saved file instead of streaming video_url.
                        uri = Uri.parse(file.getPath());
                        videoview.setVideoURI(uri);//从网上加载
                        videoview.start();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Calls cancelled by cancelTag in onDestroy end here silently, so no toast
                        // or view change happens after the screen is gone.
                        if (call.isCanceled()) {
                            return;
                        }
                        ToastUtil.showToast(VideoActivitys.this, "下载视频失败，错误原因:" + e.getMessage());
                        videoview_pb.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * Handler接受信息,
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /**
             * 在这里进行 UI 操作，将收到的消息展示在屏幕上
             */
            try {
                // The handler is built as a field during activity construction, so its messages
                // are handled on that thread and can touch the views.
                switch (msg.what) {
                    case DOWLOAD_VIDEO_PROGRESS:
                        videoview_pb.setVisibility(View.VISIBLE); //视频的进度条设置可见
                        videoview_pb.setProgress(msg.arg1);
                        // At 100 percent the bar is hidden again right after being set, which
                        // marks the download as finished.
                        if (msg.arg1 >= 100) { //下载完成，隐藏进度条
                            videoview_pb.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_WRITE_EXTERNAL: //申请写入SD卡
                // An empty grantResults array, as returned when the request is interrupted, is
                // treated like a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("申请成功","申请成功");
                    dowloadVideo();
                } else {
                    Toast.makeText(this, "请开启存储空间权限，才能播放视频", Toast.LENGTH_LONG).show();
                }
                // Returning here skips the superclass call for this request code only; other codes
                // fall through to it.
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("onRestart","onRestart");
        // onStop always pauses first, so coming back usually takes the else branch and resumes
        // playback.
        if (videoview.isPlaying()) {
            videoview.pause();
        } else {
            videoview.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoview != null) {
            videoview.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests carrying the tag(this) set in dowloadVideo; their onError then sees a
        // cancelled call.
        OkHttpUtils.getInstance().cancelTag(this);
        // Clearing the queue stops progress messages sent before destruction from reaching the
        // views afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
