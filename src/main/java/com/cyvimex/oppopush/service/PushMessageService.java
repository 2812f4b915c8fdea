/*
 * Push service subclass whose three overrides each run the superclass handler first and then log;
 * only c also forwards a String from its message to PushIntentHelper.parseIntentUri.
 */
package com.cyvimex.oppopush.service;

import android.content.Context;
import android.util.Log;

import com.coloros.mcssdk.PushService;

import g1.b;
import g1.g_2;

public class PushMessageService extends PushService {

    public static final String TAG = PushMessageService.class.getSimpleName();

    @Override
    public void a(Context context, g1.a_2 appMessage) {
        super.a(context, appMessage);
        // 处理应用内消息
        Log.d(TAG, "processMessage ： 收到普通应用消息");
        appMessage.j();
    }

    @Override
    public void b(Context context, b commandMessage) {
        super.b(context, commandMessage);
        // 处理命令消息
        Log.d(TAG, "processMessage ： 收到命令消息");
    }

    @Override
    public void c(Context context, g_2 messageTransmitMessage) {
        // The superclass gets the application context, while parseIntentUri below gets the context
        // as passed in.
        super.c(context.getApplicationContext(), messageTransmitMessage);
        // 处理透传消息
        Log.d(TAG, "processMessage ： 收到透传消息");
        PushIntentHelper.parseIntentUri(context, messageTransmitMessage.j());
    }
}
