package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.activity.WebInvokeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mine.MinePrefs;
import server.ApiServer;

/** L4: a browser link dorrero://detail/... opens the article, the video or the community post through the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {

    @Test
    public void linksOpenTheirContent() throws Exception {
        AppRun.startServer();
        // Read before opening, so the check below expects exactly one more read from this load.
        long read = readNum(1001);
        Activity article = open("dorrero://detail/information?id=1001&url=http://127.0.0.1:" + AppRun.PORT + "/hb/html/mobile/1001.html");
        assertEquals(InformationDetailActivity.class, article.getClass());
        // The content page loads asynchronously; until waits for the count to rise.
        AppRun.until(() -> assertEquals("the article was loaded from the server", read + 1, readNum(1001)));

        long readVideo = readNum(1004);
        Activity video = open("dorrero://detail/video?id=1004&url=http://127.0.0.1:" + AppRun.PORT + "/hb/html/mobile/1004.html");
        assertEquals(VideoDetailWithWebViewActivity.class, video.getClass());
        assertEquals("1004", video.getIntent().getStringExtra("videoId"));
        AppRun.until(() -> assertEquals(readVideo + 1, readNum(1004)));

        // A yequan link carries dynamicId, which must reach DynamicDetailActivity as a long extra.
        Activity post = open("dorrero://detail/yequan?dynamicId=1");
        assertEquals(DynamicDetailActivity.class, post.getClass());
        assertEquals(1L, post.getIntent().getLongExtra("dynamicId", 0));
    }

    private static long readNum(long id) throws Exception {
        // A row with no readNum counts as 0 reads; an unknown id fails the test.
        for (JsonObject c : ApiServer.rows("contents")) if (c.get("id").getAsLong() == id) return c.has("readNum") ? c.get("readNum").getAsLong() : 0;
        throw new AssertionError("no content " + id);
    }

    /** What a browser does with the link: the activity the system resolves for it, then each screen it leads to. */
    static Activity open(String link) {
        AppRun.startServer();
        MinePrefs.setPrivateProto();
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses the manifest's intent filters; the BROWSABLE category is what a browser
        // adds to a link.
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, info);
        assertEquals(WebInvokeActivity.class.getName(), info.activityInfo.name);
        Activity a = AppRun.start(info.activityInfo.name, view);
        // WebInvokeActivity only forwards the link and finishes.
        assertTrue(a.isFinishing());
        // Each next takes the previous screen's started activity: splash, then home, then the
        // content screen.
        Activity splash = AppRun.next(a);
        Activity main = AppRun.next(splash);
        assertEquals(MainActivity.class, main.getClass());
        return AppRun.next(main);
    }
}
