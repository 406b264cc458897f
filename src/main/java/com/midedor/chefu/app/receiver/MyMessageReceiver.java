/*
 * Handles callbacks from the push SDK's MessageReceiver base class. In-app receipt, click without
 * action, removal and opening of notifications are each written to the log under REC_TAG, and
 * opening a notification also launches MainActivity. Custom non-notification messages arriving in
 * onMessage are dropped without any handling.
 */
package com.midedor.chefu.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.ui.activity.MainActivity;

import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver gson";
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // This only logs; the notification's openType, openActivity and openUrl are not acted on
        // here.
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  title: " + title + " summary: " + summary + " extraMap =  " + extraMap
                + " openType: " + openType
                + "openActivity : " + openActivity
                + " openUrl: " + openUrl);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        // The intent names MainActivity explicitly but is started through the application context,
        // which is not an activity, so FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }
}
