package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.active.web.ActiveWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.mine.MinePrefs;

/** E9: the community event page from the compete banner, and what its page can ask the app (common bridge). */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /** What the page gets back from _dsbridge.call("common.<method>", args). */
    static String call(Activity web, String method, String args) throws Exception {
        Object bridge = Shadows.shadowOf((android.webkit.WebView) Cm.view(web, "dwv")).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method m = bridge.getClass().getMethod("call", String.class, String.class);
        m.setAccessible(true);
        String out = (String) m.invoke(bridge, "common." + method, args);
        AppRun.settle(300);
        return out;
    }

    @Test
    public void eventPageAndBridge() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        String page = "http://127.0.0.1:" + AppRun.PORT + "/page/activity.html";
        // Robolectric's cookie manager can't take the page's own (absent) cookies back, as the screen hands them.
        android.webkit.CookieManager.getInstance().setCookie(page, "visited=1; Expires=Wed, 09 Jun 2100 10:18:14 GMT");
        Activity web = Cm.go(main, "iv_compete_top");
        assertEquals(ActiveWebActivity.class, web.getClass());
        assertEquals(page, Shadows.shadowOf((android.webkit.WebView) Cm.view(web, "dwv")).getLastLoadedUrl());
        assertTrue(call(web, "getRequestHeaderInfo", "{\"data\":\"\"}").contains(MinePrefs.getToken()));
        assertTrue(call(web, "getUserInfo", "{\"data\":\"\"}").contains("userId\\\":10001"));
        // The page styles the title: its bar takes the bar colour, the title text the font colour.
        call(web, "setTitleStyle", "{\"data\":{\"title\":\"活动\",\"titleBarColor\":\"#FFFFFF\",\"titleFontColor\":\"#333333\"}}");
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) Cm.view(web, "v_title").getBackground()).getColor());
        call(web, "closeWeb", "{\"data\":\"\"}");
        assertTrue(web.isFinishing());
    }
}
