/*
 * Starts audio through HBAudioManager and builds HBAudioForegroundService with Robolectric's
 * service controller, then checks that it posted a foreground notification. The test sends the
 * broadcasts the notification's buttons would send: pause, play, then close. After each one it
 * checks the player's state. Close must also clear the audio and make the service stop itself.
 * After the controller destroys the service, no notification remains.
 */
package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorrero.main.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import playback.PlayerStatus;

/** The audio notification's buttons reach the player through the receiver the service registers. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotificationTest {

    @Test
    public void notificationButtonsPauseResumeAndClose() {
        Context app = RuntimeEnvironment.getApplication();
        // The URL points at the local test server's port, AppRun.PORT; the settle gives playback
        // time to reach Playing.
        HBAudioManager.setAudioInfo("http://127.0.0.1:" + AppRun.PORT + "/audio/1.mp3", "Morning news");
        AppRun.settle(500);
        assertTrue(HBAudioManager.isPlaying());
        assertEquals(PlayerStatus.Playing.INSTANCE, HBAudioManager.getPlayer().getStatus());

        // The service is created and then sent a start command with flags 0 and start id 1, which
        // registers the receiver the broadcasts below reach.
        ServiceController<HBAudioForegroundService> sc = Robolectric.buildService(HBAudioForegroundService.class).create().startCommand(0, 1);
        assertTrue(HBAudioForegroundService.isRunning());
        Notification n = Shadows.shadowOf(sc.get()).getLastForegroundNotification();
        assertNotNull(n);

        // Each broadcast carries only an action string, so it reaches any receiver registered for
        // that action.
        app.sendBroadcast(new Intent("pauseAction"));
        AppRun.settle(200);
        assertFalse(HBAudioManager.isPlaying());
        app.sendBroadcast(new Intent("playAction"));
        AppRun.settle(200);
        assertTrue(HBAudioManager.isPlaying());

        app.sendBroadcast(new Intent("closeAction"));
        AppRun.settle(200);
        assertFalse(HBAudioManager.hasAudio());
        assertTrue(Shadows.shadowOf(sc.get()).isStoppedBySelf());
        sc.destroy(); // what the system does with a service that stopped itself
        assertFalse(HBAudioForegroundService.isRunning());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Destroying the service is expected to leave no notification at all.
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
    }
}
