/*
 * Builds a personal share image and lets the user save it or send it to WeChat. On start, a worker
 * thread fetches the "SYS_CPBYM" system parameter while a loading view shows. When a non-empty
 * value arrives, initPic draws the background image stored under the "name" extra onto a fixed
 * 640×1080 canvas and stamps a QR code on it. The save and share buttons work only after that
 * image exists in newb. Sharing opens a full-screen popup whose two WeChat rows send the image
 * either to a chat or to Moments.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.simcpux.Util;
import com.quanolin.zuozuojie.util.DataCleanManager;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MyShareQRCode extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private TextView share_tv, save_tv;
	private ImageView share_iv;
	private LinearLayout weixin, weixin_f, qq_f;
	private LinearLayout pw_share_ll;
	private PopupWindow pw_share;
	private View v_share;
	private String name;
	/**
	 * Both codes arrive on the same handler as HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, so they
	 * must differ from it.
	 */
	private static final int GET_SYSTEMPARAMETER_SUCCESS2 = 1;
	private static final int GET_SYSTEMPARAMETER_FALL = 2;
	private String SystemDeploy2;// 二维码生成加的地址
	private MyData mData;
	private String shareType = "";
	private IWXAPI wxApi;// 用来调用微信接口
	/**
	 * Stays null until initPic succeeds; onClick uses this null check to ignore the buttons.
	 */
	private Bitmap newb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_share_qrcode);
		name = this.getIntent().getStringExtra("name");
		Log.i("name", name);
		// The API object is created and registered once here and reused by every WXsharePic call.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		mData = new MyData();
		initView();
		initTips();
		initShareView();
		// The loader is shown before the worker starts and hidden by the handler whatever the
		// outcome.
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getSystemParameterRunnable2).start();
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.share_qrcode_titleview);
		titleview.setTitleText("二维码");
		share_tv = (TextView) findViewById(R.id.share_qrcode_share_tv);
		share_iv = (ImageView) findViewById(R.id.share_qrcode_share_iv);
		save_tv = (TextView) findViewById(R.id.share_qrcode_save_tv);
		save_tv.setOnClickListener(this);
		share_tv.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Until the composite image exists, both buttons do nothing.
		if (newb == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.share_qrcode_save_tv:
			savePic(newb, GlobalParams.PHOTO_SAVE_PATHsS + name
					+ "template.jpg");
			break;

		case R.id.share_qrcode_share_tv:
			// savePic1 ignores its arguments and only shows the share popup.
			savePic1(newb, GlobalParams.PHOTO_SAVE_PATHsS + name
					+ "template.jpg");
			break;

		default:
			break;
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case GET_SYSTEMPARAMETER_SUCCESS2:
					// A null or empty value skips image composition, so newb stays null and the
					// buttons stay inactive.
					if (SystemDeploy2 != null && !SystemDeploy2.equals("")) {
						Log.i("SystemDeploy2", SystemDeploy2);
						initPic();
					}
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
				case GET_SYSTEMPARAMETER_FALL:
					// 获取地址失败
					ll_load.setVisibility(View.GONE);
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		};
	};
	Runnable getSystemParameterRunnable2 = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyShareQRCode.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// A null reply is treated as failure; an empty string still reaches the
					// success case, where the handler filters it.
					SystemDeploy2 = mData.getSystemDeploy1("SYS_CPBYM");
					if (SystemDeploy2 != null) {
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS2);
					} else {
						handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取系统参数", e.toString());
				handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FALL);
			}
		}
	};

	private void initShareView() {
		// The popup fills the screen and takes focus, so it receives key events while shown.
		v_share = getLayoutInflater().inflate(R.layout.pw_share, null, false);
		pw_share = new PopupWindow(v_share, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		pw_share.setFocusable(true);
		pw_share.setOutsideTouchable(false);
		pw_share.setBackgroundDrawable(new BitmapDrawable());
		pw_share_ll = (LinearLayout) v_share.findViewById(R.id.pw_share_ll);
		weixin = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin);
		weixin_f = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin_f);
		qq_f = (LinearLayout) v_share.findViewById(R.id.pw_share_qq);
		// The QQ row is hidden, so only the two WeChat rows and the background remain tappable.
		qq_f.setVisibility(View.GONE);
		weixin.setOnClickListener(pwbuyOnclick);
		weixin_f.setOnClickListener(pwbuyOnclick);
		qq_f.setOnClickListener(pwbuyOnclick);
		pw_share_ll.setOnClickListener(pwbuyOnclick);
	}

	View.OnClickListener pwbuyOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			// The first WeChat row sends to a chat (isSession true), the second to Moments; a tap
			// on the background falls to default.
			switch (v.getId()) {
			case R.id.pw_share_weixin:
				if (isWeixinAvilible(MyShareQRCode.this)) {
					WXsharePic("1", true, newb);
				} else {
					Toast.makeText(MyShareQRCode.this,
							"您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case R.id.pw_share_weixin_f:
				if (isWeixinAvilible(MyShareQRCode.this)) {
					WXsharePic("1", false, newb);
				} else {
					Toast.makeText(MyShareQRCode.this,
							"您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
			// Every tap handled here closes the popup, including the WeChat-not-installed cases.
			pw_share.dismiss();
		}

	};

	/**
	 * 判断微信客户端是否存在
	 * 
	 * @return true为存在，false为不存在
	 */
	public static boolean isWeixinAvilible(Context context) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// Linear scan over all installed packages with no flags, matching the WeChat package name
		// exactly.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 微信分享操作
	 * 
	 * @param shareType
	 *            交易标识前缀
	 * @param isSession
	 *            true为好友列表，false为朋友圈
	 */
	public void WXsharePic(String shareType, final boolean isSession,
			Bitmap bitmap) {
		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;
		// The full bitmap travels as the image object, while a 100×100 scaled copy becomes the
		// preview thumbnail.
		Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		msg.thumbData = Util.bmpToByteArraySSS(thumBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is the prefix followed by the current time in milliseconds, e.g. "1"
		// plus the timestamp, so each request gets a distinct id.
		req.transaction = shareType + Long.toString(System.currentTimeMillis());
		req.message = msg;
		req.scene = isSession ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);

	}

	/**
	 * 保存
	 * 
	 * @param bitmap
	 * @param address
	 */
	public void savePic(Bitmap bitmap, String address) {

		File f = new File(address);

		FileOutputStream fOut = null;
		try {

			f.createNewFile();

			fOut = new FileOutputStream(f);

			// The image is written as PNG; the quality value 100 has no effect for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

			fOut.flush();
			ToastUtil.showToast(this, "保存成功");

			// Broadcasting a media scan makes the new file show up in gallery apps.
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(f);
			intent.setData(uri);
			MyShareQRCode.this.sendBroadcast(intent);

			// After a successful save, DataCleanManager.deleteFolderFile is called on the
			// background image path that initPic decoded.
			DataCleanManager.deleteFolderFile(GlobalParams.PHOTO_SAVE_PATHsS
					+ name, true);
		} catch (IOException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(this, "保存失败");
		} finally {
			if (fOut != null)
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	public void savePic1(Bitmap bitmap, String address) {
		// Shown against the popup's own view, centered on screen.
		pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
	}

	/**
	 * 初始化图片
	 */
	private void initPic() {
		// Decoding fails quietly when the background file is missing; newb then stays null.
		Bitmap bitmap = BitmapFactory.decodeFile(GlobalParams.PHOTO_SAVE_PATHsS
				+ name);
		if (bitmap == null) {
			return;
		}

		// The background is drawn unscaled at the top-left corner of this fixed canvas.
		int width = 640, height = 1080;
		newb = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(bitmap, 0, 0, null);
		try {
			// The logged URL uses SystemDeploy2, but the encoded URL below uses a fixed host; both
			// use the user's pkid.
			Log.i("url", "http://" + SystemDeploy2 + "/r/"
					+ GlobalParams.personInfo.getPkid() + ".html");
			// A 340-pixel QR code at (150, 620) ends at (490, 960), inside the 640×1080 canvas.
			cv.drawBitmap(EncodingHandler.createQRCode("http://"
					+ "m.shop.example" + "/r/"
					+ GlobalParams.personInfo.getPkid() + ".html", 340), 150,
					620, null);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		cv.save();
		cv.restore();
		share_iv.setImageBitmap(newb);
	}

}
