/*
 * Registers the app's single notification channel with default importance on Android 8.0 and
 * later. Earlier versions have no channels, so the call does nothing there.
 */
package app.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationHelper {
    public static void createChannel(Application context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications must be posted with channel id "1" to land in this channel.
            final NotificationChannel channel = new NotificationChannel("1",
                    "资讯通道",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("日常重要资讯消息推送");
            final NotificationManager nm = context.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }
    }
}
