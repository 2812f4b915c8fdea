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

/** A1: the app starts from its manifest; the privacy panel is shown once, 'agree' goes on, 'disagree' finishes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksForConsentThenGoesToMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity splash = AppRun.launch();
        assertEquals(View.VISIBLE, AppRun.byId(splash, "cl_tip").getVisibility());

        AppRun.byId(splash, "tv_positive").performClick();
        assertEquals(View.GONE, AppRun.byId(splash, "cl_tip").getVisibility());
        AppRun.settle(3000);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash goes on after the delay", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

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
