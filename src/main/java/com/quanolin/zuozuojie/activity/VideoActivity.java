/*
 * Plays a video given by the video_url and url_type extras. For "本地" the path is played directly,
 * wrapped as a FileProvider content URI on Android N and later. For "网络" the file is first
 * downloaded from GlobalParams.SYS_SPFWQ plus video_url into LOCAL_SAVE_PATH1, then played from
 * the saved path. On Android M and later the download waits until the storage-write permission is
 * granted. Download progress reaches the progress bar through handler, and the lifecycle methods
 * pause playback on stop and resume it on return.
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

public class VideoActivity extends CommonActivity implements View.OnClickListener {
	private LinearLayout return_ll;
	private VideoView videoview;
	private ProgressBar videoview_pb;
	private String video_url;
	private String url_type;
	private String video_name;
	private Uri uri;
	private TextView textview;
	private Uri fileUri;
	private static final int RESULT_WRITE_EXTERNAL = 1;
	private static final int DOWLOAD_VIDEO_PROGRESS = 2;


	private File file = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// Both extras must be set: video_url is dereferenced just below, and url_type is
		// dereferenced in Video.
		video_url = getIntent().getStringExtra("video_url");
		url_type = getIntent().getStringExtra("url_type");
		Log.v("video_url", video_url);
		// The text after the last slash names the saved file, e.g. "v/clips/a.mp4" gives "a.mp4".
		// With no slash, lastIndexOf returns -1 and the whole string is used.
		video_name = video_url.substring(video_url.lastIndexOf("/") + 1);
		initView();
	}

	private void initView() {

		return_ll = (LinearLayout) findViewById(R.id.video_return_ll);
		videoview = (VideoView) findViewById(R.id.videoview);
		videoview_pb = (ProgressBar) findViewById(R.id.videoview_pb);

		return_ll.setOnClickListener(this);
		videoview.setMediaController(new MediaController(this));
		Video();
	}

	private void Video() {
		Log.i("111","111");
		// On N and later, a local path is served as a content URI from the FileProvider whose
		// authority is the package name plus ".fileProvider". That provider must cover the file's
		// directory, or getUriForFile throws IllegalArgumentException.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N && url_type.equals("本地")){
			Log.i("222","222");
			file = new File(Uri.parse(video_url).getPath());
			fileUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileProvider", file);
		}else {
			Log.i("333","333");
			fileUri = Uri.parse(video_url);
		}

		// Network videos are not streamed: playback waits until dowloadVideo has saved the file.
		if (url_type.equals("网络")) {
			Log.i("网络url_type:", GlobalParams.SYS_SPFWQ + video_url);
			uri = Uri.parse(video_url);
			applySq();
		}else{
			Log.i("本地url_type:", fileUri + "");
			videoview.setVideoURI(fileUri);
			videoview.start();
			videoview.requestFocus();
		}


		videoview
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {

					}
				});
		videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {

					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						// The background is cleared only when the first frame renders, so it
						// covers the view until there is a picture.
						if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
							videoview.setBackgroundColor(Color.TRANSPARENT);// 相当于设置透明
							return true;
						}
						return false;
					}
				});
			}
		});

	}

	private void applySq() {
		// 检查是否有相应的权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int isAllow = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// Without the grant, the download is deferred to onRequestPermissionsResult.
			if (isAllow != PackageManager.PERMISSION_GRANTED) {
				// 如果没有写sd卡权限
				//申请WRITE_EXTERNAL_STORAGE权限
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						RESULT_WRITE_EXTERNAL);
			} else {
				dowloadVideo();
			}
		}else{
			dowloadVideo();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_return_ll:
			finish();
			break;
		default:
			break;
		}
	}


	private void dowloadVideo() {
		// The request URL is the server prefix plus the full video_url, while the saved file uses
		// only its last segment.
		OkHttpUtils.get().url(GlobalParams.SYS_SPFWQ + video_url).build()
				.execute(new FileCallBack(GlobalParams.LOCAL_SAVE_PATH1, video_name) {

					@Override
					public void inProgress(final float progress,
										   final long total, int id) {

						// progress is a fraction, so 0.456 gives 45. Only values from 1 to 100 are
						// sent, so a 0 at the start sends nothing.
						int percent = (int) (progress * 100);
						Log.v("inProgress", percent + "");
						if (percent > 0 && percent <= 100) {
							Message progressMsg = new Message();
							progressMsg.what = DOWLOAD_VIDEO_PROGRESS;
							progressMsg.arg1 = percent;
							handler.sendMessage(progressMsg);
						}
						super.inProgress(progress, total, id);
					}

					@Override
					public void onResponse(File file, int id) {
						Log.v("file.getPath()", file.getPath() + "----");
						// Plays the downloaded local copy, not the remote URL.
						uri = Uri.parse(file.getPath());
						videoview.setVideoURI(uri);
						videoview.start();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.showToast(VideoActivity.this, "下载视频失败，错误原因:" + e.getMessage());
						// Hides the bar so that a failed download does not leave it showing.
						videoview_pb.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * 权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == RESULT_WRITE_EXTERNAL) {
			// grantResults is empty when the request is interrupted, so that case counts as a
			// refusal.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i("申请成功", "申请成功");
				dowloadVideo();
			} else {
				Toast.makeText(this, "请开启存储空间权限，才能播放视频", Toast.LENGTH_LONG).show();
			}
			// This activity's own request code is fully handled here and is not passed to the
			// superclass.
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				// 根据收到的消息更新UI
				if (msg.what == DOWLOAD_VIDEO_PROGRESS) {
					videoview_pb.setVisibility(View.VISIBLE);
					videoview_pb.setProgress(msg.arg1);
					// At 100 the bar is hidden in the same message that fills it.
					if (msg.arg1 >= 100) {
						videoview_pb.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {

				Log.i("Exception", "handleMessage: " + e.toString());
			}

		}
	};



	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("onRestart","onRestart");
		// Toggles on return. After onStop has paused the view, isPlaying is false, so playback
		// resumes.
		if (videoview.isPlaying()) {
			videoview.pause();
		} else {
			videoview.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pauses while the screen is hidden; onRestart starts playback again.
		if(videoview!=null) {
			videoview.pause();
		}
	}

}
