package com.dorrero.main.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.dorrero.main.AppRun;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.dialog.NewsCommentDialog;
import com.dorrero.main.ui.info.video.HBThirdVideoInfoDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ApiServer;

/** B5 photo album and B15 external-link video, opened from their items in the home list; B9 the fly-card page. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** B5: the album item opens the gallery, which shows the album's photos with their captions, page by page. */
    @Test
    public void albumFromTheList() {
        Activity main = Rd.main();
        Activity gallery = Rd.go(main, Rd.row(main, "图集：椰林与海"));
        assertTrue(gallery instanceof GalleryAct);
        Rd.text(gallery, "1/3  清晨的椰林");
        ViewPager vp = (ViewPager) Rd.view(gallery, "vp");
        com.github.piasy.biv.view.BigImageView page = (com.github.piasy.biv.view.BigImageView) vp.getChildAt(0);
        page.onStart(); // as the image loader starts: the page shows its progress view
        assertTrue(page.findViewById(com.dorrero.main.R.id.tv).isShown());
        vp.setCurrentItem(1);
        AppRun.settle(300);
        Rd.text(gallery, "2/3  午后的海滩");
    }

    /** B15: an external-link video item opens the third-party page in the app's web view. */
    @Test
    public void externalVideoFromTheList() throws Exception {
        AppRun.startServer();
        String link = "http://localhost:" + AppRun.PORT + "/page/activity.html";
        ApiServer.addRow("contents", JsonParser.parseString("{\"id\":1010,\"type\":3,\"title\":\"外链视频：海边音乐节\",\"source\":\"外站\","
                + "\"channelIds\":[1],\"videoUrl\":\"\",\"isLinks\":1,\"linksUrl\":\"" + link + "\"}").getAsJsonObject());
        Activity main = Rd.main();
        Activity video = Rd.go(main, Rd.row(main, "外链视频：海边音乐节"));
        assertTrue(video instanceof HBThirdVideoInfoDetailActivity);
        assertEquals(link, Rd.loaded(video, "webView"));
        // The third-party page gets none of the app's headers (the user's token) from the bridge.
        WebView web = (WebView) Rd.view(video, "webView");
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, link, null);
        assertEquals(-1, header(web).getInt("code"));
    }

    /** What a page gets from the bridge's getHeaderValue. */
    private static org.json.JSONObject header(WebView web) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        return new org.json.JSONObject((String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "getHeaderValue", "{}"));
    }

    /**
     * B9: the news tab's fly-card tab turns the home screen to page 0, which loads the fly-card page from the app's server; its cards call the app
     * through the page's bridge: open a card, its comments, share its link (to this page), and back to the home tabs.
     */
    @Test
    public void flyCardPage() throws Exception {
        Activity main = Rd.main();
        ((View) Rd.text(main, main.getString(com.dorrero.main.R.string.hb_string_fly_card)).getParent()).performClick(); // the news tab's first tab
        AppRun.settle(1500);
        assertEquals(0, ((ViewPager) Rd.view(main, "vpMain")).getCurrentItem());
        String url = Rd.loaded(main, "webViewFlyCard");
        assertEquals(Rd.base() + "flyCard/index.html", url);
        String page = Rd.page(url);
        JsonArray cards = JsonParser.parseString(page.replaceAll("(?s).*var cards=(\\[.*\\]);function call.*", "$1")).getAsJsonArray();
        JsonObject card = null;
        for (JsonElement c : cards) if (c.getAsJsonObject().get("title").getAsString().equals("海口新建三座城市公园本月开放")) card = c.getAsJsonObject();
        assertTrue(page.contains("海口新建三座城市公园本月开放") && card != null);

        WebView web = (WebView) Rd.view(main, "webViewFlyCard");
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        String arg = "{\"data\":" + card + "}";
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals("the app's own page gets its headers", 0, header(web).getInt("code"));

        call.invoke(bridge, "detaiToSocialPlatformModelDic", arg);
        AppRun.settle(500);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getExtras().toString().contains("1001"));

        call.invoke(bridge, "openNewsComments", arg);
        AppRun.until(() -> assertTrue(Rd.dialog() instanceof NewsCommentDialog && Rd.dialog().isShowing()));

        call.invoke(bridge, "shareToSocialPlatformDic", arg);
        AppRun.settle(1000);
        ((View) Rd.text(Rd.dialog().getWindow().getDecorView(), "复制链接").getParent()).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(url + "#/?contentId=1001&channelId=1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        call.invoke(bridge, "backToHome", "{}");
        AppRun.settle(500);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
