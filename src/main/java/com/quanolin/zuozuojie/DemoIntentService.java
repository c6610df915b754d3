/*
 * Receives push SDK callbacks and turns pass-through payloads into a status-bar notification with
 * an optional sound. onReceiveMessageData checks the "applyActMusic" preference, sends a feedback
 * report and decodes the payload. It then hands the payload to parseJSONWithGSON, which fills the
 * msgtitle, msgcontent and sid fields. showNotification, getDefalutIntent and playFromRawFile read
 * those fields, so they must be set before the notification is built. Command receipts are routed
 * by action value to handlers that map result codes to string resources and only log them, and the
 * client id is copied into GlobalParams.
 */
package com.quanolin.zuozuojie;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyApplyActActivity;
import com.quanolin.zuozuojie.activity.MyHaveBoughtOrderActivity;
import com.quanolin.zuozuojie.model.GeTuiInfo;
import com.quanolin.zuozuojie.util.SPUtils;

import java.io.IOException;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidMainfest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执<br>
 */
public class DemoIntentService extends GTIntentService {

	private static final String TAG = "GetuiSdkDemo";
	/**
	 * Assigned in showNotification before the builder chain runs. getDefalutIntent calls cancel on
	 * it, so it must be set before that method is used.
	 */
	private NotificationManager mNotificationManager;

	/**
	 * Title and text for the notification, written by parseJSONWithGSON just before
	 * showNotification reads them.
	 */
	private String msgtitle = "";
	private String msgcontent = "";

	/**
	 * Routing key from the payload. It picks both the activity opened on tap (getDefalutIntent)
	 * and the sound played (playFromRawFile); empty means the main tab screen and no sound.
	 */
	private String sid = "";
	private String surl = "";
	private String data;
	/**
	 * Copy of the "applyActMusic" preference, taken on each pass-through message. Any value other
	 * than "on" drops the message.
	 */
	private String btSwitchState = "";
	/**
	 * Static, so the suffix counter for test payloads keeps counting across service instances for
	 * the life of the process.
	 */
	private static int cnt;
	private MediaPlayer player=null;
	/**
	 * One fixed id for all pushes, so each notify replaces the previous notification instead of
	 * stacking. It is also the PendingIntent request code.
	 */
	private static final int PUSH_NOTIFICATION_ID = 0;
	/**
	 * Channel id and user-visible channel name, used only on API 26 and later, where a channel is
	 * required.
	 */
	private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
	private static final String PUSH_CHANNEL_NAME = "左左街接单提示音";

	/**
	 * The player created here is replaced each time successApplyPlay or endApplyPlay starts a
	 * sound; playFromRawFile uses its own short-lived player instead.
	 */
	public DemoIntentService() {
		player = new MediaPlayer();
		Log.i(TAG, "PushSyntony");
	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);

	}

	// 处理透传方式的消息
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

		Log.i(TAG, "接收到了透传消息");
		// Read with default "off", so a device that never stored the preference ignores every
		// pass-through message, including the feedback report below.
		btSwitchState = (String) SPUtils.get(this, "applyActMusic", "off");
		Log.d(TAG, "btSwitchState = " + btSwitchState);
		if(btSwitchState.equals("on")){
			String appid = msg.getAppid();
			String taskid = msg.getTaskId();
			String messageid = msg.getMessageId();
			byte[] payload = msg.getPayload();
			String pkg = msg.getPkgName();
			String cid = msg.getClientId();

			// The report result is only logged; a failed report does not stop processing.
			boolean iflog = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			Log.d(TAG, "call sendFeedbackMessage = " + ((iflog ? "success" : "failed")));
			Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
					+ pkg + "\ncid = " + cid);

			// A null payload is logged and nothing is shown.
			if (payload == null) {
				Log.e(TAG, "receiver payload = null");
			} else {
				// Decodes with the platform default charset, so the payload bytes must be in that
				// encoding for the JSON and the test-string check to match.
				data = new String(payload);
				Log.d(TAG, "receiver payload = " + data);

				// Parsing runs before the test-string check below, so a test payload also goes
				// through parsing.
				parseJSONWithGSON(data);			// 解析个推数据
				// For the test payload the stored text gets "-" plus the counter. For example,
				// with cnt at 0 it ends in "-0" and cnt becomes 1.
				if (data.equals("收到一条透传测试消息")) {
					data = data + "-" + cnt;
					cnt++;
				}
			}
		}
	}

	/**
	 * 解析个推数据
	 *
	 * @param jsonData
	 */
	private void parseJSONWithGSON(String jsonData) {
		Gson gson = new Gson();

		// The payload must be JSON with a content object. Anything else is logged and skipped.
		GeTuiInfo geTuiInfo;
		// JsonParseException also covers Gson's syntax errors, so malformed text returns here
		// without touching the fields.
		try {
			geTuiInfo = gson.fromJson(jsonData, new TypeToken<GeTuiInfo>() {
			}.getType());
		} catch (JsonParseException e) {
			Log.e(TAG, "payload is not valid JSON", e);
			return;
		}
		// Gson returns null for an empty string, so an empty payload ends here as well.
		if (geTuiInfo == null || geTuiInfo.getContent() == null) {
			Log.e(TAG, "payload has no content");
			return;
		}

		// The three fields are set together, right before showNotification reads them.
		msgtitle = geTuiInfo.getContent().getStitle();
		msgcontent = geTuiInfo.getContent().getScontent();
		sid = geTuiInfo.getContent().getSid();

		// 弹出通知
		showNotification();
	}

	private void showNotification() {
		Log.i("mNotificationManager", msgtitle + "   " + msgcontent + "   " + sid + "   " + surl);
		// Must be assigned before the builder chain, because getDefalutIntent inside that chain
		// cancels through this manager.
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
			// The importance of a channel is fixed by the platform once the channel exists.
			// Calling createNotificationChannel again with the same id does not raise it, so a
			// change here reaches only devices that have never created the channel.
			NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
			if(mNotificationManager != null){
			 	mNotificationManager.createNotificationChannel(mChannel);
			}
			builder = new NotificationCompat.Builder(getApplicationContext(), PUSH_CHANNEL_ID);
			builder.setContentTitle(msgtitle).setContentText(msgcontent)
					.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL)).setWhen(System.currentTimeMillis()) // 通知产生的时间
					.setAutoCancel(true).setChannelId(PUSH_CHANNEL_ID) // 设置该属性后,用户点击通知栏的消息后，消息自动消失
					.setDefaults	(Notification.DEFAULT_VIBRATE)
					.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo)).setSmallIcon(R.drawable.push_small);
			Notification notification = builder.build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;	//用户直接清除
			if(null != mNotificationManager){
				mNotificationManager.notify(PUSH_NOTIFICATION_ID, notification);
			}

			// The field was already set to "on" by onReceiveMessageData on this path, so the
			// sid-specific sound follows every notification.
			if (btSwitchState.equals("on") ){
				playFromRawFile(this);
			}

		}else{
			// Before API 26 the builder is made without a channel id.
			builder = new NotificationCompat.Builder(this);
			builder.setContentTitle(msgtitle).setContentText(msgcontent)
					.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL)).setWhen(System.currentTimeMillis()) // 通知产生的时间
					.setAutoCancel(true) // 设置该属性后,用户点击通知栏的消息后，消息自动消失
					.setDefaults(Notification.DEFAULT_VIBRATE)
					.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo)).setSmallIcon(R.drawable.push_small);
			mNotificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
			if (btSwitchState.equals("on") ){
				playFromRawFile(this);
			}
		}
	}

	// 该api主要是让你 的Intent 能够获的一个PendingIntent对象 ， 使 用一个已有的或者新等建的Intent 和 PendingIntent 关联起来
	public PendingIntent getDefalutIntent(int flags) {
		// Removes any notification posted under the shared id before the new one is built.
		mNotificationManager.cancel(PUSH_NOTIFICATION_ID);
		PendingIntent pendingIntent;
		Intent intent;
		// Routing: "" opens MainTabActivity, "0" opens MyHaveBoughtOrderActivity and any other
		// value opens MyApplyActActivity. In the last two cases a null GlobalParams.TOKEN sends
		// the user to LoginActivity instead.
		if (sid.equals("")) {
			intent = new Intent(DemoIntentService.this, MainTabActivity.class);
			// Each branch uses request code PUSH_NOTIFICATION_ID with FLAG_UPDATE_CURRENT, so a
			// matching existing PendingIntent is updated rather than duplicated.
			pendingIntent = PendingIntent.getActivity(this, PUSH_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT); // 点击跳转到主页面

		} else if (sid.equals("0")) {
			// TOKEN is read when the notification is built, not when it is tapped. A login after
			// the push still leaves that notification pointing to the login screen.
			if (GlobalParams.TOKEN == null) {
				intent = new Intent(DemoIntentService.this, LoginActivity.class);
				pendingIntent = PendingIntent.getActivity(this, PUSH_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT); // 点击跳转到登录页面
			} else {
				intent = new Intent(DemoIntentService.this, MyHaveBoughtOrderActivity.class);
				pendingIntent = PendingIntent.getActivity(this, PUSH_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
		} else {
			if (GlobalParams.TOKEN == null) {
				intent = new Intent(DemoIntentService.this, LoginActivity.class);
				pendingIntent = PendingIntent.getActivity(this, PUSH_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT); // 点击跳转到登录页面
			} else {
				intent = new Intent(DemoIntentService.this, MyApplyActActivity.class);
				pendingIntent = PendingIntent.getActivity(this, PUSH_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

		}
		return pendingIntent;

	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "ccid = " + clientid);
		// Stored globally so other code can read the client id once the SDK reports it.
		GlobalParams.Clientid = clientid;
		sendMessage(clientid, 1);
	}

	// cid 离线上线通知
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	// 各种事件处理回执
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		// The action value picks both the handler and the subtype the message is cast to. Any
		// other action is only logged above.
		int action = cmdMessage.getAction();

		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if ((action == 10010)) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if ((action == 10011)) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		} else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	/**
	 * Only logs the fields of a notification-type message; unlike pass-through messages, nothing
	 * is posted or played.
	 */
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		String title = msg.getTitle();
		String cont = msg.getContent();

		Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
				+ "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + cont);

	}

	/**
	 * Only logs the click. No navigation happens here, so these taps are not routed by sid.
	 */
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		String title = msg.getTitle();
		String cont = msg.getContent();

		Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
				+ "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + cont);

	}

	/**
	 * Maps a set-tag result code to a string resource and logs it. The code is parsed with
	 * Integer.valueOf, so a non-numeric code throws NumberFormatException, while a numeric code
	 * with no case, such as 20007, keeps the unknown-exception text.
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		// This default also serves case 20005 and every unlisted code.
		int text = R.string.add_tag_unknown_exception;
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.add_tag_success;
				break;
			case 20001:
				text = R.string.add_tag_error_count;
				break;
			case 20002:
				text = R.string.add_tag_error_frequency;
				break;
			case 20003:
				text = R.string.add_tag_error_repeat;
				break;
			case 20004:
				text = R.string.add_tag_error_unbind;
				break;
			case 20005:
				text = R.string.add_tag_unknown_exception;
				break;
			case 20006:
				text = R.string.add_tag_error_null;
				break;
			case 20008:
				text = R.string.add_tag_error_not_online;
				break;
			case 20009:
				text = R.string.add_tag_error_black_list;
				break;
			case 20010:
				text = R.string.add_tag_error_exceed;
				break;
			default:
				break;
		}

		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}

	/**
	 * Same pattern as setTagResult for the bind-alias receipt. Its codes run from 30001 to 30008,
	 * and 30004 shares the unknown-exception text with the default.
	 */
	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {

		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		int text = R.string.bind_alias_unknown_exception;
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.bind_alias_success;
				break;
			case 30001:
				text = R.string.bind_alias_error_frequency;
				break;
			case 30002:
				text = R.string.bind_alias_error_param_error;
				break;
			case 30003:
				text = R.string.bind_alias_error_request_filter;
				break;
			case 30004:
				text = R.string.bind_alias_unknown_exception;
				break;
			case 30005:
				text = R.string.bind_alias_error_cid_lost;
				break;
			case 30006:
				text = R.string.bind_alias_error_connect_lost;
				break;
			case 30007:
				text = R.string.bind_alias_error_alias_invalid;
				break;
			case 30008:
				text = R.string.bind_alias_error_sn_invalid;
				break;
			default:
				break;
		}

		Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}

	/**
	 * Lists the same code values as bindAliasResult but resolves unbind-specific strings.
	 */
	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn = unBindAliasCmdMessage.getSn();
		String code = unBindAliasCmdMessage.getCode();

		int text = R.string.unbind_alias_unknown_exception;
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.unbind_alias_success;
				break;
			case 30001:
				text = R.string.unbind_alias_error_frequency;
				break;
			case 30002:
				text = R.string.unbind_alias_error_param_error;
				break;
			case 30003:
				text = R.string.unbind_alias_error_request_filter;
				break;
			case 30004:
				text = R.string.unbind_alias_unknown_exception;
				break;
			case 30005:
				text = R.string.unbind_alias_error_cid_lost;
				break;
			case 30006:
				text = R.string.unbind_alias_error_connect_lost;
				break;
			case 30007:
				text = R.string.unbind_alias_error_alias_invalid;
				break;
			case 30008:
				text = R.string.unbind_alias_error_sn_invalid;
				break;
			default:
				break;
		}

		Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}

	/**
	 * Logs every field of the feedback receipt; nothing is stored.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid
				+ "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}

	/**
	 * Starts R.raw.success only when the current player is idle, so a call during playback is
	 * ignored rather than queued. MediaPlayer.create returns a player that is already prepared, so
	 * start can follow directly.
	 */
	public void successApplyPlay() {
		if (!player.isPlaying()) {
			player.reset();
			player = MediaPlayer.create(this, R.raw.success);
			player.start();
		}
	}

	/**
	 * Same as successApplyPlay, but with R.raw.end.
	 */
	public void endApplyPlay() {
		if (!player.isPlaying()) {
			player.reset();
			player = MediaPlayer.create(this, R.raw.end);
			player.start();
		}
	}

	/**
	 * 根据 sid 播放raw文件夹中对应的提示音
	 * @param pContext   上下文
	 */
	private void playFromRawFile(Context pContext) {

		try {
			MediaPlayer mPlayer = new MediaPlayer();
			AssetFileDescriptor file;
			// sid "0" plays R.raw.success and "1" plays R.raw.end. Any other value, including "",
			// plays nothing, and the new player is released before returning.
			if (sid.equals("0")){
				file = pContext.getResources().openRawResourceFd(R.raw.success);
			}else if (sid.equals("1")){
				file = pContext.getResources().openRawResourceFd(R.raw.end);
			}else{
				file = null;
			}
			if (file == null) {
				mPlayer.release();
				return;
			}
			// Releases the player once playback ends, since no field keeps a reference to it.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});



			try {
				mPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
						file.getLength());
				// The descriptor may be closed once setDataSource returns; the player keeps its
				// own reference to the data.
				file.close();
				// mPlayer is new and has not been started, so this check passes and prepare, which
				// blocks until the resource is ready, always runs.
				if (!mPlayer.isPlaying()) {
					mPlayer.prepare();
					mPlayer.start();
				}

			} catch (IOException e) {
				// On an I/O failure the player is released; the outer catch only prints other
				// exceptions.
				mPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void sendMessage(String data, int what) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = data;
	}

}
