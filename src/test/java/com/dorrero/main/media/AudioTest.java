/*
 * Opens the first article on the home screen's first tab and calls its web page's appBroadcastPlay
 * bridge with a URL, a state and a title, as the page's broadcast button would. The test then
 * checks that the audio plays and that a floating player appears with that title. It also checks
 * that the audio service was asked to start. Finally, the floating player's buttons pause and then
 * close the audio. The floating helper looks only at the direct children of the screen's content
 * view and fails if none is the floating player.
 */
package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.widget.audio.HBFloatAudioLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B4: the article page's broadcast button plays the audio, the floating player shows it, the audio service starts. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    @Test
    public void articleBroadcastPlaysInTheFloatingPlayer() throws Exception {
        Activity home = M.home(0);
        M.tap(home, "海口新建三座城市公园本月开放");
        Activity article = M.next(home);
        assertTrue(article instanceof InformationDetailActivity);
        String url = "http://127.0.0.1:" + AppRun.PORT + "/audio/1001.mp3";
        // The title in this payload is what the floating player's tvName must show; the URL is on
        // the local test server.
        M.js((WebView) M.view(article, "web_information"), "appBroadcastPlay", "{\"url\":\"" + url + "\",\"state\":1,\"title\":\"公园开放播报\"}");
        assertTrue(HBAudioManager.isPlaying());
        assertTrue(HBAudioManager.isCurrent(url));

        HBFloatAudioLayout floating = floating(article);
        assertEquals(View.VISIBLE, floating.findViewById(M.id("flContainer")).getVisibility());
        assertEquals("公园开放播报", ((TextView) floating.findViewById(M.id("tvName"))).getText().toString());
        // The service start is read through the home screen's shadow, even though the article
        // screen made the call.
        assertEquals(HBAudioForegroundService.class.getName(), Shadows.shadowOf(home).getNextStartedService().getComponent().getClassName());

        floating.findViewById(M.id("ivPlay")).performClick();
        assertFalse(HBAudioManager.isPlaying());
        floating.findViewById(M.id("ivClose")).performClick();
        // Closing is only checked after a 500 ms pass, which gives the clear-out time to finish
        // before the container is expected to be gone.
        M.pass(500);
        assertFalse(HBAudioManager.hasAudio());
        assertEquals(View.GONE, floating.findViewById(M.id("flContainer")).getVisibility());
    }

    static HBFloatAudioLayout floating(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Only direct children are searched, so a floating player nested deeper would not be
        // found.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof HBFloatAudioLayout) return (HBFloatAudioLayout) content.getChildAt(i);
        }
        throw new AssertionError("no floating player on " + a.getClass().getSimpleName());
    }
}
