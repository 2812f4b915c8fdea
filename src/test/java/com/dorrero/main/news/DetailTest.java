/*
 * Opens the second row of the news channel list as a signed-in user and follows the detail screen
 * through its web page. It checks the loaded URL, fetches the same HTML straight from the server
 * and follows a related-article link, which the web client takes over and opens as a new detail.
 * Two JavaScript interfaces are then called by reflection as a page would: one must return request
 * headers carrying the user's token, the other must open the picture viewer.
 */
package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.activity.PreviewInformationImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.mine.MinePrefs;

/** B3: a list item opens the article detail: the server's page, its detail data, related articles, the page's JS bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DetailTest {

    @Test
    public void articleDetail() throws Exception {
        MainActivity m = News.main();
        AppRun.smsLogin("13900009903");
        AppRun.settle(1500);
        News.tapRow(News.channelList(m), 1);
        Activity d = AppRun.next(m);
        assertTrue(d instanceof InformationDetailActivity);
        // Gives the detail screen time to fetch its data and load its page before the web view is
        // read.
        News.wait(1500);

        WebView web = (WebView) News.view(d, "web_information");
        ShadowWebView sw = Shadows.shadowOf(web);
        // The expected page is the server's HTML for this article, built from the same base URL
        // the app uses.
        String page = env.ApiUrls.getBaseUrl() + "hb/html/mobile/1001.html";
        AppRun.until(() -> assertEquals(page, sw.getLastLoadedUrl()));
        // The shadow web view only records loads, so the HTML is fetched directly to inspect its
        // text and links.
        String html = read(page);
        assertTrue(html.contains("三座城市公园本月起向市民开放"));

        // A related article's link in the page opens it as a new detail.
        Matcher link = Pattern.compile("<ul class=\"related\"><li><a href=\"([^\"]+/\\d+\\.html)\">").matcher(html);
        // The pattern captures the first link of the related list, a path ending in a number and
        // .html.
        assertTrue(link.find());
        // True means the app handles the URL itself instead of the web view; here it starts
        // another detail screen.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        Activity related = AppRun.next(d);
        // The new detail loads exactly the link's URL.
        AppRun.until(() -> assertEquals(link.group(1), Shadows.shadowOf((WebView) News.view(related, "web_information")).getLastLoadedUrl()));

        // The page's bridges: the app's request headers (with the user's token), the picture viewer.
        Object ds = sw.getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = ds.getClass().getMethod("call", String.class, String.class);
        // The bridge's class need not be public, so the method is made accessible before it is
        // invoked.
        call.setAccessible(true);
        // The argument mimics the bridge's data envelope; the reply's data field is itself a JSON
        // string, so it is parsed twice.
        JSONObject got = new JSONObject((String) call.invoke(ds, "getSpecialTopicValue", "{\"data\":{}}"));
        assertEquals(MinePrefs.getToken(), new JSONObject(got.getString("data")).getString("token"));

        Object js = sw.getJavascriptInterface("jsAndroid");
        // A one-picture list with curIndex 0 is the smallest valid viewer request.
        js.getClass().getMethod("onShowImage", String.class).invoke(js,
                "{\"curIndex\":0,\"curSrc\":\"" + env.ApiUrls.getBaseUrl() + "img/park.png\",\"data\":[\"" + env.ApiUrls.getBaseUrl() + "img/park.png\"]}");
        assertEquals(PreviewInformationImageActivity.class.getName(),
                Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream on success or failure.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
