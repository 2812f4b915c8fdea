/*
 * Routes in-process broadcasts through the LocalBroadcastManager bound to the application context,
 * so sending and registering share one manager.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastHelper {
    public static LocalBroadcastManager getLocalBroadcastManager(Context context) {
        // The application context yields the same singleton whichever context the caller passes,
        // and no Activity is held.
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static boolean sendLocalBroadcast(Context context, Intent intent) {
        // Returns true when at least one registered receiver matched the intent.
        return getLocalBroadcastManager(context).sendBroadcast(intent);
    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }
}
