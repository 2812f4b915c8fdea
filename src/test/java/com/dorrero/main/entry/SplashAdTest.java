/*
 * Launches the app through its splash screen twice against the local ApiServer: first with no ad
 * row, then with one ad row added and removed again in a finally block. afterSplash() launches and
 * waits until the splash has started its next screen. With the ad present the splash also starts
 * AdOpenLoadService, which the test runs by hand until App.adOpen is set; the ad screen's picture
 * then opens the ad's link and the home screen.
 */
package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.app.App;
import com.dorrero.main.splash.AdOpenLoadService;
import com.dorrero.main.ui.activity.AdOpenActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mine.MinePrefs;
import server.ApiServer;

/** A2: the splash screen goes straight home while the server has no open-screen ad, and shows the ad once it has one. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void openScreenAd() throws Exception {
        AppRun.startServer();
        MinePrefs.setPrivateProto();
        // With no ad row the first screen after the splash must be MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(afterSplash()).getNextStartedActivity().getComponent().getClassName());

        String base = "http://127.0.0.1:" + AppRun.PORT + "/";
        // An ad row pointing at a page and a 720×1280 picture both served by the local server.
        JsonObject row = ApiServer.addRow("ads", JsonParser.parseString("{\"adsType\":5,\"title\":\"开屏\",\"linkUrl\":\"" + base + "page/ad.html\","
                + "\"adsIllustrations\":[{\"imageUrl\":\"" + base + "img/ad.png\",\"width\":720,\"height\":1280}]}").getAsJsonObject());
        Activity splash;
        try {
            splash = afterSplash();
        } finally {
            // Removed right after the splash has read it, so no later test gets an ad.
            ApiServer.removeRow("ads", row);
        }
        // The splash screen had the ad's picture fetched meanwhile.
        Intent load = shadowOf(splash).getNextStartedService();
        assertEquals(AdOpenLoadService.class.getName(), load.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built from the splash's
        // intent and given one start command.
        Robolectric.buildService(AdOpenLoadService.class, load).create().startCommand(0, 1);
        AppRun.until(() -> assertNotNull(App.adOpen));

        // afterSplash only peeked, so this takes the splash's first started activity, which must
        // be the ad screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdOpenActivity.class.getName(), next.getComponent().getClassName());
        Activity ad = AppRun.start(next.getComponent().getClassName(), next);
        // The ad layout's root frame holds the picture at index 0 and the skip text at index 1.
        ViewGroup frame = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) frame.getChildAt(1)).getText().toString().startsWith("跳过"));

        // Tapping the picture queues the ad page first and the home screen second, then finishes
        // the ad screen.
        frame.getChildAt(0).performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(base + "page/ad.html", link.getStringExtra("url"));
        assertEquals("the ad's page opens over the home screen", MainActivity.class.getName(),
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    /** Launches the app and waits until the splash screen, after its delay, has started the next screen. */
    private static Activity afterSplash() {
        // until retries the check, so the splash's delay may pass before it holds.
        Activity splash = AppRun.launch();
        AppRun.until(() -> assertNotNull(shadowOf(splash).peekNextStartedActivity()));
        return splash;
    }
}
