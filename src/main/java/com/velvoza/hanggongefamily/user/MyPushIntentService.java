/*
 * Turns an incoming push message into a system notification. onMessage reads the JSON "body" extra
 * twice, once into a UMessage for title and text and once through Gson into PushMessage for the
 * notice id, then calls showNotification and reports a click for the message through UTrack.
 * showNotification uses a counter from UserSession as the notification id, builds an intent to
 * MessageBoxInformationActivity, posts the notification and stores the counter plus one, so
 * successive messages get successive ids.
 */
package com.velvoza.hanggongefamily.user;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.MessageBoxInformationActivity;

import org.json.JSONObject;

import app.data.PushMessage;

import androidx.core.content.ContextCompat;

import app.util2.UserSession;

public class MyPushIntentService extends UmengMessageService {
	public int requestCode = 198;
	/**
	 * This class's fully qualified name, as a string.
	 */
	public static final String SERVICE_CLASS_NAME = "com.velvoza.hanggongefamily.user.MyPushIntentService";
	public final void showNotification(Context context, String noticeId, UMessage message) {

		int notifyId = UserSession.getInt(context, "notifyId");
		Intent intent = new Intent(this, MessageBoxInformationActivity.class);
		intent.putExtra("title", message.title);
		// A null or empty notice id sends the message text and the current time in milliseconds as
		// a string; otherwise only the id is passed. The title is passed either way.
		if(noticeId == null || noticeId.length() == 0 || noticeId.equals("")) {
			intent.putExtra("content", message.text);
			intent.putExtra("date", String.valueOf(System.currentTimeMillis()));
		} else {
			intent.putExtra("noticeId",noticeId);
		}
		intent.setAction("jump");
		// The notification id is the request code, so each notification keeps its own PendingIntent
		// and its own extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Pattern in milliseconds: no delay, vibrate 500, pause 1000.
		long[] vibrate = new long[] {0, 500, 1000 };
		// The launcher icon must resolve to a BitmapDrawable, since it is cast to get the
		// large-icon bitmap.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.icon_app);
		Bitmap bitmap = bitmapDrawable.getBitmap();

		NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
		// From Android 8.0 a notification needs a channel; creating one whose id already exists
		// does not add a second, so this runs for every message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel("android_id_hzgh", "android_hzgh", NotificationManager.IMPORTANCE_HIGH);
			mNM.createNotificationChannel(notificationChannel);
			builder.setChannelId("android_id_hzgh");
		}else{
			// Before Android 8.0 NotificationCompat ignores the channel id, so only the timestamp
			// display takes effect.
			builder.setShowWhen(true).setChannelId("android_id_hzgh");
		}
		Notification noti = builder
				.setTicker("您有新的消息")
				.setContentTitle(message.title)
				.setContentText( message.text)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.icon_app)
				.setLargeIcon(bitmap)
				.setWhen(System.currentTimeMillis())
				.setVibrate(vibrate)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();

		// Set on the built notification, so sound and lights come from the system defaults.
		noti.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		mNM.notify(notifyId, noti);

		// Reached only after notify, so an exception earlier leaves the counter unchanged.
		UserSession.putInt(context, "notifyId", notifyId + 1);
	}

	@Override
	public void onMessage(Context context, Intent intent) {
		try {
			String body = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(body));
			Gson gson = new Gson();
			PushMessage pushMessage = gson.fromJson(body, PushMessage.class);
			String noticeId = pushMessage.getBody().getNotice_id();
			showNotification(context, noticeId, msg);
			UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
		} catch (Exception e) {
		}
	}
}
