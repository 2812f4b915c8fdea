/*
 * Opens the home screen, reads the fly-card page from the local server and pulls out the argument
 * its script passes to appOpenShequbao. It then invokes the _dsbridge object's call method with
 * that argument, just as the page's script would. On the community screen it checks the loaded URL
 * and page content, taps share, and answers the bridge's pending return with share info cut from
 * the page. Last, it checks that a ShareDialog is shown.
 */
package com.dorrero.main.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** K3 the 社区宝 community page. */
@RunWith(RobolectricTestRunner.class)
public class ShequbaoTest {

    private static String get(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's script would hand the app's bridge object. */
    private static String call(WebView web, String method, String argJson) throws Exception {
        // The bridge's class is not referred to directly, so call is reached by reflection with
        // two String arguments.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        return (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, argJson);
    }

    /** K3: the fly-card page's 社区宝 button opens the community page from this machine; its share info comes back from the page. */
    @Test
    public void flyCardOpensTheCommunityPage() throws Exception {
        AppRun.startServer();
        Activity main = AppRun.start(MainActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Two idle seconds on the main looper let the fly card's web view load its page before its
        // URL is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        WebView card = (WebView) Ex.view(main, "webViewFlyCard");
        // Captures the object literal between call('appOpenShequbao', and the closing parenthesis;
        // [^)]* stops at the first ')'.
        Matcher m = Pattern.compile("call\\('appOpenShequbao',(\\{[^)]*\\})\\)").matcher(get(Shadows.shadowOf(card).getLastLoadedUrl()));
        assertTrue(m.find());
        // Ex.json parses the literal leniently, and toString re-emits it as strict JSON, wrapped
        // under "data".
        call(card, "appOpenShequbao", "{\"data\":" + Ex.json(m.group(1)) + "}");
        AppRun.settle(300);
        Activity shequbao = AppRun.next(main);
        WebView web = (WebView) Ex.view(shequbao, "webView");
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + AppRun.PORT + "/choice", url);
        String page = get(url);
        assertTrue(page.contains("海口市龙华区"));
        Ex.tap(shequbao, "ivTitleRight");
        // Robolectric runs no JavaScript, so only the evaluated script text is checked and the
        // page's answer is built by hand below.
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("getShequbaoShareInfo"));
        Matcher share = Pattern.compile("getShequbaoShareInfo\\(\\)\\{return JSON.stringify\\((\\{.*?\\})\\)").matcher(page);
        assertTrue(share.find());
        // The answer takes the form {"data":{"id":1,"data":"<share JSON as a string>"}}, in which
        // the inner data is a string, not an object.
        com.google.gson.JsonObject reply = Ex.json("{data:{id:1}}");
        reply.getAsJsonObject("data").addProperty("data", Ex.json(share.group(1)).toString());
        call(web, "_dsb.returnValue", reply.toString());
        AppRun.settle(300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorrero.main.umeng.share.ShareDialog);
    }
}
