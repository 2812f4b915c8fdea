package com.dorrero.main.pushwrapper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyvimex.xiaomipush.DemoMessageReceiver;

import java.io.Serializable;
import java.util.Locale;

import app.date.AppContextHolder;
import callback.OnPushListener;
import notify.NotifyParser;
import push.intent.NotifyBean;
import push.intent.VendorIntentResolver;
import push.intent.XiaomiIntentParser;

/**
 * The app's side of the vendor push services: reads a notification from the intent that opened
 * the app (with the parser of this phone's vendor, else from plain extras), forwards messages
 * arriving while a listener is set, and removes shown notifications.
 */
public final class PushWrapper {
    private static OnPushListener listener;

    private static final DemoMessageReceiver.XiaomiPushCallback ARRIVED = intent -> {
        if (!DemoMessageReceiver.ACTION_ARRIVED.equals(intent.getAction())) return;
        Serializable message = intent.getSerializableExtra(DemoMessageReceiver.ACTION_ARRIVED);
        NotifyBean bean = new XiaomiIntentParser().parseIntent(new Intent().putExtra("key_message", message));
        OnPushListener l = listener;
        if (bean != null && l != null) l.onPush(bean);
    };

    private PushWrapper() {
    }

    /** The notification the intent carries, or null. */
    public static NotifyBean parseIntent(Intent intent) {
        if (intent == null) return null;
        NotifyBean bean = new VendorIntentResolver(Build.MANUFACTURER.toUpperCase(Locale.ROOT)).resolve(intent);
        return bean != null ? bean : NotifyParser.parseIntent(intent);
    }

    public static void setListener(OnPushListener l) {
        removeListener();
        listener = l;
        DemoMessageReceiver.registerPushCallback(ARRIVED);
    }

    public static void removeListener() {
        listener = null;
        DemoMessageReceiver.unRegisterPushCallback(ARRIVED);
    }

    /** Removes the notification shown for the given notification type. */
    public static void cancelNotification(int typeId) {
        NotificationManager nm = (NotificationManager) AppContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(typeId);
    }
}
