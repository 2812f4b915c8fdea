package com.dorrero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrero.main.app.App;
import com.dorrero.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.ApiServer;

/** A1: the app starts from its manifest; the privacy panel is shown once, 'agree' goes on (the install record is stored), 'disagree' finishes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksForConsentThenGoesToMain() {
        // Confirms that Robolectric built the manifest's Application class, so the launch runs the
        // app's own start-up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity splash = AppRun.launch();
        assertEquals(View.VISIBLE, AppRun.byId(splash, "cl_tip").getVisibility());

        AppRun.byId(splash, "tv_positive").performClick();
        assertEquals(View.GONE, AppRun.byId(splash, "cl_tip").getVisibility());
        // The next activity starts only after a delay, so the test waits for it instead of reading
        // it at once.
        AppRun.until(() -> assertNotNull("splash goes on after the delay", Shadows.shadowOf(splash).peekNextStartedActivity()));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The install record reaches the server in the background; its row must carry the Android
        // ID that AppRun puts on the phone.
        AppRun.until(() -> assertTrue("the install record with the phone's Android ID is stored", ApiServer.rows("installs").stream()
                .anyMatch(r -> AppRun.ANDROID_ID.equals(r.get("deviceCode").getAsString()))));

        // The second launch runs in the same Application, so the stored agreement keeps the panel
        // hidden.
        Activity again = AppRun.launch();
        assertEquals("the next launch skips the panel", View.GONE, AppRun.byId(again, "cl_tip").getVisibility());
    }

    @Test
    public void disagreeFinishes() {
        Activity splash = AppRun.launch();
        AppRun.byId(splash, "tv_negative").performClick();
        assertTrue(splash.isFinishing());
    }
}
