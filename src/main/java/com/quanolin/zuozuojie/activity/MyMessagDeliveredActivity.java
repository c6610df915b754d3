/*
 * Lets the user write a complaint message of at most 200 characters, attach an image taken with
 * the camera or picked from the device, and submit both on a background thread. The "type" extra
 * read at launch decides which MyData call uploads the message, which broadcast follows a success,
 * and whether tapping an image opens the pager. piclist is the model behind the grid: real image
 * paths, plus an "add" entry that opens the picture popup when no image is present. A camera
 * capture goes from the permission check to useCamera and then onActivityResult, which puts the
 * path into piclist and rebuilds the adapter. updateEvaluatePicRunnable reports back through
 * handler, which closes the loading popup and finishes the screen on success.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyMessagDeliveredActivity extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private EditText message_et;
	private TextView font_number_tv;
	private ImageView select_iv;
	private GridView select_gv;
	private TextView confirm_tv;
	private String message;
	private MyData myData;
	private String add_msg;
	private String pkid;

	private View v_select;
	private PopupWindow pw_select;
	private TextView select_take;
	private TextView select_picture;
	private TextView select_cancel;
	private PopupWindow loading;
	private PopupWindowUtil pu;
	private File file;//图片路径
	private static final int REQUEST_CAMERA = 7;//相机请求码
	public String mCameraFilePath;
	private String type;
	public ArrayList<String> piclist;//存储图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_messag_delivered);
		pu = new PopupWindowUtil(this);
		loading = pu.uploading();
		initView();
		myData = new MyData();
		// Both extras are read once here; pkid and the message text are passed to each upload
		// call, and type is matched by string in three switches below.
		pkid = getIntent().getStringExtra("pkid");
		type = getIntent().getStringExtra("type");
		if (savedInstanceState != null) {
			// Restores the pending capture target so a camera result that arrives after the
			// activity was recreated still finds its file.
			file = (File) savedInstanceState.getSerializable("camera_file");
		}
		pu = new PopupWindowUtil(this);
		initPwSelect();
		setEditextListener();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// file is the only capture state carried over; mCameraFilePath and piclist are not saved
		// here.
		outState.putSerializable("camera_file", file);
	}

	private void initView() {
		titleview = findViewById(R.id.message_delivered_titleview);
		titleview.setTitleText("发表留言");
		message_et = findViewById(R.id.message_delivered_message_et);
		font_number_tv = findViewById(R.id.message_delivered_font_number_tv);
		select_iv = findViewById(R.id.message_delivered_select_iv);
		select_gv = findViewById(R.id.message_delivered_select_gv);
		confirm_tv = findViewById(R.id.message_delivered_confirm_tv);
		select_iv.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
		piclist = new ArrayList<>();
		// "add" is a sentinel, not a path: the grid shows it as the add-picture tile, and every
		// path consumer below filters it out.
		piclist.add(0, "add");
		setAdapter();
		select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the "add" tile opens the same picture popup as the select icon, anchored
				// on the counter view.
				if (piclist.get(position).equals("add")) {
					pu.OpenNewPopWindow(pw_select, font_number_tv);
				} else {
					// Only real paths go to the pager, while the grid position is passed unchanged
					// as the start index.
					ArrayList<String> tempImageUrls = new ArrayList<>();
					for (int i = 0; i < piclist.size(); i++) {
						if (!piclist.get(i).equals("add")) {
							tempImageUrls.add(piclist.get(i));
						}
					}
					// All three known types open the pager the same way; any other type makes a
					// tap on an image do nothing.
					switch (type){
						case "我发起投诉":
							Intent intent = new Intent(MyMessagDeliveredActivity.this, ImagePagerActivitys.class);
							intent.putExtra("image_index", position);
							intent.putExtra("nohttp", "nohttp");
							intent.putStringArrayListExtra("image_urls", tempImageUrls);
							startActivity(intent);
							break;
						case "我收到投诉":
							Intent intent1 = new Intent(MyMessagDeliveredActivity.this, ImagePagerActivitys.class);
							intent1.putExtra("image_index", position);
							intent1.putExtra("nohttp", "nohttp");
							intent1.putStringArrayListExtra("image_urls", tempImageUrls);
							startActivity(intent1);
							break;
						case "非买家秀":
							Intent intents = new Intent(MyMessagDeliveredActivity.this, ImagePagerActivitys.class);
							intents.putExtra("image_index", position);
							intents.putExtra("nohttp", "nohttp");
							intents.putStringArrayListExtra("image_urls", tempImageUrls);
							startActivity(intents);
							break;
					}



				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_delivered_select_iv://选择图片
				// The popup fills the screen, so the two WRAP_CONTENT constants here act only as
				// x/y offsets.
				pw_select.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				break;
			case R.id.message_delivered_confirm_tv://确认按钮
				// The text is trimmed first, so a message of only spaces counts as empty and
				// nothing is sent.
				message = message_et.getText().toString().trim();
				if (message.equals("")) {
					ToastUtil.showToast(MyMessagDeliveredActivity.this, "请输入留言内容");
				} else {
					// The loading popup stays up until handler receives one of the three result
					// messages from the worker thread.
					pu.OpenNewPopWindow(loading, confirm_tv);
					new Thread(updateEvaluatePicRunnable).start();
				}
				break;
			case R.id.pw_select_picture_take_tv://拍照
				String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
				//如果用户API>=23，就动态申请权限
				int mPermissionGranted = PackageManager.PERMISSION_GRANTED;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					//检查该权限是否已经获取
					for (int i = 0; i < permission.length; i++) {
						// The loop stops at the first permission not granted, so
						// mPermissionGranted holds that result; e.g. storage granted and camera
						// denied ends with camera's denied value.
						mPermissionGranted = ContextCompat.checkSelfPermission(this, permission[i]);
						//权限没有开启
						if (mPermissionGranted != PackageManager.PERMISSION_GRANTED) {
							break;
						}
					}

					if (mPermissionGranted != PackageManager.PERMISSION_GRANTED) {
						//如果没有授予该权限，就去提示用户请求
						requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
					} else {
						//该权限已经有了
						useCamera();
					}

				} else {
					//这个说明系统版本在6.0之下，不需要动态获取权限。
					useCamera();
				}
				// The popup is dismissed right away even while the permission dialog is pending;
				// the camera opens later from onRequestPermissionsResult.
				pw_select.dismiss();
				break;
			case R.id.pw_select_picture_select_tv://本地选择
				getLocalpic();
				pw_select.dismiss();
				break;
			case R.id.pw_select_picture_cancel_tv://关闭选择图片界面
				pw_select.dismiss();
				break;
			case R.id.pw_iknow_tv://已阅读请求结果
				// Tells listeners of the picture-refresh action to reload before this screen
				// closes.
				Intent intent = new Intent(GlobalParams.ACTION_PICTURE_REFRESH);
				sendBroadcast(intent);
				finish();
				break;
		}
	}

	/**
	 * Runs on the main thread, so popup, toast and finish calls for the worker's results are made
	 * here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					// On success the loading popup is closed first; the broadcast then chosen by
					// type tells the matching list screen to refresh.
					pu.DismissPopWindow(loading);
					ToastUtil.showToast(MyMessagDeliveredActivity.this, "留言提交成功");
					switch (type){
						case "我发起投诉":
							Intent intent = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
							sendBroadcast(intent);
							break;
						case "我收到投诉":
							Intent intent1 = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
							sendBroadcast(intent1);
							break;
						case "非买家秀":
							Intent intents = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
							sendBroadcast(intents);
							break;
					}
					finish();
					break;
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					// A missing network only closes the loading popup; no toast is shown.
					pu.DismissPopWindow(loading);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					pu.DismissPopWindow(loading);
					// add_msg is the raw server reply written by the worker thread, shown as the
					// failure reason.
					ToastUtil.showToast(MyMessagDeliveredActivity.this, add_msg);
					break;
			}
		}
	};
	Runnable updateEvaluatePicRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Runs on the thread started from onClick; it reads the message and piclist fields
				// the UI thread set before starting it.
				if (!NetWorkHelper.isNetworkAvailable(MyMessagDeliveredActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					try {
						// Waits one second before uploading; an interrupted sleep is only logged
						// and the upload still proceeds.
						Thread.sleep(1000);
					} catch (Exception e) {
						Log.i("Exception", e.getMessage());
					}
					switch (type){
						case "我发起投诉":
							// piclist may still hold the "add" sentinel and is passed as-is to
							// each upload call.
							add_msg = myData.maijiaxiuAddComplaintMessageS(pkid, message, piclist);
							break;
						case "我收到投诉":
							add_msg = myData.maijiaxiuAddComplaintMessage(pkid, message, piclist);
							break;
						case "非买家秀":
							add_msg = myData.addComplaintMessage(pkid, message, piclist);
							break;
					}

					Log.v("***", add_msg);
					// Only the exact reply "Y" counts as success; null or any other text is
					// reported as a failure.
					if (add_msg != null && add_msg.equals("Y")) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("添加投诉留言", e.toString());
				// Any exception in the upload path is logged and treated like a rejected request.
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

	/**
	 * 初始化图片选择PopupWindow
	 */
	private void initPwSelect() {
		v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
		// Filling the window with a focusable popup and a background drawable lets it take touches
		// and the back key.
		pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw_select.setFocusable(true);
		pw_select.setOutsideTouchable(false);
		pw_select.setBackgroundDrawable(new BitmapDrawable());
		select_take = v_select.findViewById(R.id.pw_select_picture_take_tv);
		select_picture = v_select.findViewById(R.id.pw_select_picture_select_tv);
		select_cancel = v_select.findViewById(R.id.pw_select_picture_cancel_tv);
		select_take.setOnClickListener(this);
		select_picture.setOnClickListener(this);
		select_cancel.setOnClickListener(this);
	}

	/**
	 * 设置留言内容文本监听
	 */
	private void setEditextListener() {
		message_et.addTextChangedListener(new TextWatcher() {
			// temp keeps the latest text from onTextChanged so afterTextChanged can read its
			// length for the counter.
			private CharSequence temp;
			private int editStart;
			private int editEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				editStart = message_et.getSelectionStart();
				editEnd = message_et.getSelectionEnd();
				font_number_tv.setText(temp.length() + "");
				// Example: typing a 201st character at cursor 201 deletes range 200..201, removing
				// the character just typed.
				if (temp.length() > 200) {
					s.delete(editStart - 1, editEnd);
					// The delete runs this watcher again, which sets editStart to the cursor after
					// the delete (200), so it is already in range here.
					int tempSelection = editStart;
					// Resetting the text moves the cursor, so the saved position is restored right
					// after.
					message_et.setText(s);
					message_et.setSelection(tempSelection);
				}
			}
		});
	}

	/**
	 * 申请权限
	 */
	private void applySq() {
		// Below Android 6.0 nothing happens, since permissions are granted at install time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//6.0才用动态权限
			int hasWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
				//没有权限，申请权限。
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					setPerssion();//前往应用权限设置页面
					Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
				} else {
					ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
				}
			}
		}
	}


	/**
	 * 跳转到设置权限的页面
	 */
	private void setPerssion() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The explicit component targets the system Settings app's app-details screen; the package
		// URI selects this app.
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
	private void setAdapter() {
		// A new adapter is built over the same piclist on every call, so each change to the list
		// is shown by calling this again.
		CommonImageGridViewAdapter adapter = new CommonImageGridViewAdapter(this, piclist, 1);
		select_gv.setAdapter(adapter);
		select_gv.getLayoutParams();
	}
	/**
	 * 调用拍照获取图片本地地址
	 */
	private void getCameraPic() {
		// The millisecond timestamp gives each capture a new file name under the save directory.
		mCameraFilePath = GlobalParams.LOCAL_SAVE_PATH1 + "/" + System.currentTimeMillis() + ".jpg";
		//跳转到调用系统相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
		Log.i("摄像头输出图片地址:", Uri.fromFile(new File(mCameraFilePath)) + "");
		startActivityForResult(intent, 1001);
	}

	/**
	 * 调用拍照获取图片本地地址
	 */
	private void useCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The target file is kept in a field because the camera result carries no path;
		// onActivityResult reads file to find the photo.
		file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
		if (!file.exists()) {
			// Creates the directory only; the camera app writes the file itself.
			file.getParentFile().mkdirs();
		}
		// The authority must match the FileProvider declared for this package, or getUriForFile
		// throws.
		Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上版本
			// From Android 7.0 a content URI plus a temporary read grant is sent; older versions
			// get a plain file URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0给目标应用一个临时的授权
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
		} else {
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(file));
		}
		Log.i("uri:", fileUri + "");
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * Activity选择图片
	 */
	private void getLocalpic() {
		// Seeds the static selection shared with the picker with the images already attached.
		for (int i = 0; i < piclist.size(); i++) {
			if (!piclist.get(i).equals("add")) {
				LoadImageAdapter.mSelectedImage.add(piclist.get(i));
			}
		}
		Intent intent = new Intent(this, CommonImageSelectedActivity.class);
		intent.putExtra("size", 1);
		// The limit of one image is set both as an extra and on the static field that
		// LoadImageAdapter reads.
		LoadImageAdapter.imagesize = 1;
		startActivityForResult(intent, 1002);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Log.i("resultCode", "" + resultCode);
			// Only RESULT_OK is handled; cancelled or failed results change nothing.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
					case REQUEST_CAMERA://照相获取图片路径
						// Only runs when piclist has exactly one entry; e.g. ["add"] becomes
						// [path] and, since size is now 1, no "add" tile is re-added.
						if (piclist.size() > 0 && piclist.size() <= 1) {
							if (piclist.get(piclist.size() - 1).equals("add")) {
								piclist.remove(piclist.size() - 1);
							}
							piclist.add(file.getAbsolutePath());
							if (piclist.size() < 1) {
								piclist.add("add");
							}
							setAdapter();//存储图片路径成功
							pu.DismissPopWindow(pw_select);
						}
						// The media-scan broadcast is sent for every successful capture, so the
						// gallery lists the new photo even if piclist was not changed.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(file);
						//通知系统图库更新
						intent.setData(uri);
						this.sendBroadcast(intent);
						break;
					case 1001:
						Log.v("提示", "拍照的回调");
						if (piclist.size() > 0 && piclist.size() < 1) {
							if (piclist.get(piclist.size() - 1).equals("add")) {
								piclist.remove(piclist.size() - 1);
							}
							piclist.add(Uri.fromFile(file).toString());
							if (piclist.size() < 1) {
								piclist.add("add");
							}
							setAdapter();//存储图片路径成功
							pu.DismissPopWindow(pw_select);
						}
						break;
					case 1002:
						Log.v("提示", "相册的回调");
						piclist.clear();
						// The picker writes its result into the same static list that getLocalpic
						// seeded.
						List<String> imagelist02 = LoadImageAdapter.mSelectedImage;
						if (piclist.size() > 0 && piclist.size() <= 1) {
							if (piclist.get(piclist.size() - 1).equals("add")) {
								piclist.remove(piclist.size() - 1);
							}
						}
						// The result replaces the previous images; an empty selection leaves just
						// the "add" tile.
						piclist.addAll(imagelist02);//添加到存储图片路径集合中
						if (piclist.size() < 1) {
							piclist.add("add");
						}
						setAdapter();//存储图片路径成功
						// Cleared after copying, so the next picker session starts only from what
						// getLocalpic puts in.
						LoadImageAdapter.mSelectedImage.clear();
						pu.DismissPopWindow(pw_select);
						break;
				}
			}
		} catch (Exception e) {
			Log.v("提示", e.toString());
		}
	}

	//动态获取权限
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1 with both storage and camera granted opens the camera; any other
		// result, including code 2 from applySq, shows the storage toast.
		if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			useCamera();
		} else {
			Toast.makeText(MyMessagDeliveredActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
		}
	}
}
