/*
 * Handles JPush broadcasts. Every action is told apart by comparing the intent action against
 * JPushInterface constants. The registration id is saved to shared preferences. Received messages,
 * notifications, rich-push callbacks and connection changes are only logged. A tapped notification
 * reads a "type" field from the push's JSON extras and opens one of three detail activities,
 * passing along the original extras plus a normalised "type" extra.
 */
package com.velvoza.hanggongefamily.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velvoza.hanggongefamily.activity.DetailsActivity;
import com.velvoza.hanggongefamily.activity.MessageDetailssActiviy;
import com.velvoza.hanggongefamily.activity.MessageDetailsssActiviy;
import com.velvoza.hanggongefamily.utils.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // The registration id is stored under file "xxxx" and key "registeredID", so any other
        // code reading it must use the same two strings.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            SpUtils.putString(context, "xxxx", "registeredID", regId);
            Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is stored as an int, so it is read with getInt rather than
            // getString.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
            String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.e(TAG,"str = "+ str);
            // The extras string is the custom JSON attached to the push. Only its "type" key is
            // consulted here.
            JSONObject jo = JSON.parseObject(str);
            // A push whose JSON has no "type" key is treated as a system notice, the same target
            // the default branch uses.
            String type = "";
            if (jo.containsKey("type")){
                type = jo.getString("type");
            }else {
                type = "系统通知";
            }
            //用户响应了通知点击通知，打开APP后我可以执行的操作
            //打开自定义的Activity
            Intent i = new Intent();
            // Copies every push extra into the launch intent so the opened activity can read the
            // raw payload, including EXTRA_EXTRA.
            i.putExtras(bundle);
            // "where" = "push" lets the target activity know it was opened from a notification
            // rather than from inside the app.
            i.putExtra("where","push");
            Log.e("getPushSystem","这是一个bundle："+bundle.toString());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This call replaces the flags set on the line above. NEW_TASK is required because a
            // broadcast receiver's context is not an Activity. CLEAR_TOP brings an existing
            // instance of the target to the front instead of stacking a duplicate.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Maps the push type to a target activity and the "type" value that activity receives.
            // Some types are renamed on the way. For example, "工会管理员" becomes "工会管理员申请", "会员申请"
            // becomes "入会申请", and "读城", "读书" and "读人" all become "稿件" for MessageDetailsssActiviy.
            switch (type) {
                case "系统通知":
                    i.putExtra("type", "系统通知");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "本会消息":
                    i.putExtra("type", "本会消息");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "取消管理员":
                    i.putExtra("type", "取消管理员");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "工会管理员申请":
                case "工会管理员":
                    i.putExtra("type", "工会管理员申请");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "退出工会":
                    i.putExtra("type", "退出工会");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "会员申请":
                    i.putExtra("type", "入会申请");
                    i.setClass(context, DetailsActivity.class);
                    break;
                case "春风救助":
                    i.putExtra("type", "春风救助");
                    i.setClass(context, MessageDetailssActiviy.class);
                    // The "isChlick" extra is added for four of the five MessageDetailssActiviy
                    // types. "其他咨询" is sent without it.
                    i.putExtra("isChlick", "isChlick");
                    break;
                case "法律援助":
                    i.putExtra("type", "法律援助");
                    i.setClass(context, MessageDetailssActiviy.class);
                    i.putExtra("isChlick", "isChlick");

                    break;
                case "医疗互助":
                    i.putExtra("type", "医疗互助");
                    i.setClass(context, MessageDetailssActiviy.class);
                    i.putExtra("isChlick", "isChlick");

                    break;
                case "其他咨询":
                    i.putExtra("type", "其他咨询");
                    i.setClass(context, MessageDetailssActiviy.class);

                    break;
                case "意外保障":
                    i.putExtra("type", "意外保障");
                    i.setClass(context, MessageDetailssActiviy.class);
                    i.putExtra("isChlick", "isChlick");

                    break;
                case "读城":
                case "读书":
                case "读人":
                    i.putExtra("type", "稿件");
                    i.setClass(context, MessageDetailsssActiviy.class);
                    break;
                case "文艺":
                    i.putExtra("type", "文艺");
                    i.setClass(context, MessageDetailsssActiviy.class);
                    break;
                case "培训":
                    i.putExtra("type", "培训");
                    i.setClass(context, MessageDetailsssActiviy.class);
                    break;
                case "体育":
                    i.putExtra("type", "体育");
                    i.setClass(context, MessageDetailsssActiviy.class);
                    break;
                // Any unrecognised type falls back to a system notice in DetailsActivity, so a tap
                // always opens some screen.
                default:
                    i.putExtra("type", "系统通知");
                    i.setClass(context, DetailsActivity.class);
                    break;
            }
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing value is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is logged and otherwise ignored.
            Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle) {
        // Each value is read with the getter matching its stored type. The notification id is an
        // int, the connection flag is a boolean, and every other key is read as a string. The
        // result has one "\nkey:…, value:…" line per key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void logPushExtras(Context context, Bundle bundle) {
        String msgType = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }
}
