package com.dorrero.main.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorrero.main.AppRun;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.ui.activity.HBWebViewActivity;
import com.dorrero.main.ui.activity.SettingActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** B13 lottery, B14 e-paper, K4 the two web containers for agreement, banner and ad pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** The home screen's bottom tab (0 news ... 4 mine), tapped. */
    static void tab(Activity main, int n) {
        ((View) Rd.find(main.getWindow().getDecorView(), "ll_tap", n).getParent()).performClick();
        AppRun.settle(1000);
    }

    /** B13: after the first launch the news tab shows the lottery entry, which opens the server's lottery page. */
    @Test
    public void lotteryPage() {
        Activity main = Rd.launchToMain();
        Activity web = Rd.go(main, Rd.view(main, "tv_lottery"));
        assertTrue(web instanceof WebviewActivity);
        assertEquals(Rd.base() + "page/lottery.html", Rd.loaded(web, "web_freq_question_detail"));
    }

    /** B14: 我的 → the paper picture opens the e-paper address the server gave (app/getDorreRo), titled. */
    @Test
    public void paperPage() {
        Activity main = Rd.main();
        tab(main, 4);
        Activity web = Rd.go(main, Rd.view(main, "ivPaper"));
        assertTrue(web instanceof HBWebViewActivity);
        assertEquals(Rd.base() + "page/paper.html", Rd.loaded(web, "webView"));
        Rd.text(web, web.getString(com.dorrero.main.R.string.hb_string_web_view_paper));
    }

    /** K4: the user agreement opens in WebviewActivity from the login screen and in HBWebViewActivity from the settings. */
    @Test
    public void agreementPages() {
        Activity main = Rd.launchToMain();
        tab(main, 4);
        Activity login = Rd.go(main, Rd.view(main, "tvNickname"));
        assertTrue(login instanceof LoginActivity);
        Activity web = Rd.go(login, Rd.view(login, "tv_protocol"));
        assertTrue(web instanceof WebviewActivity);
        assertEquals(Rd.base() + "page/agreement.html", Rd.loaded(web, "web_freq_question_detail"));

        Activity settings = Rd.go(main, Rd.view(main, "ivSetting"));
        assertTrue(settings instanceof SettingActivity);
        Activity web2 = Rd.go(settings, Rd.view(settings, "rl_setting_privacy_agreement"));
        assertTrue(web2 instanceof HBWebViewActivity);
        assertEquals(Rd.base() + "page/agreement.html", Rd.loaded(web2, "webView"));
    }

    /** K4: in a self-hosted channel with banners, a link banner opens its page in WebviewActivity. */
    @Test
    public void bannerPage() throws Exception {
        Activity main = selfHostedChannel();
        AppRun.until(() -> assertNotNull(Rd.find(main.getWindow().getDecorView(), "ivBanner", 0)));
        Activity banner = Rd.go(main, Rd.find(main.getWindow().getDecorView(), "ivBanner", 0));
        assertTrue(banner instanceof WebviewActivity);
        assertEquals(Rd.base() + "page/activity.html", Rd.loaded(banner, "web_freq_question_detail"));
    }

    /** K4: a pull-to-refresh of channel 19 places the in-house ad in the list; the ad opens its link in HBWebViewActivity. */
    @Test
    public void adPage() throws Exception {
        Activity main = selfHostedChannel();
        pullToRefresh(Rd.text(main, "海南新闻1"));
        Activity ad = Rd.go(main, Rd.row(main, "椰子节门票八折"));
        assertTrue(ad instanceof HBWebViewActivity);
        assertEquals(Rd.base() + "page/download.html", Rd.loaded(ad, "webView"));
    }

    /** The home screen swiped to a self-hosted channel (19, which carries in-house ads) with a link banner, an ad and three articles. */
    private static Activity selfHostedChannel() throws Exception {
        AppRun.startServer();
        if (ApiServer.rows("channels").stream().noneMatch(c -> c.get("id").getAsInt() == 19)) {
            row("channels", "{\"id\":19,\"name\":\"海南\",\"columnType\":1,\"type\":0,\"platform\":1,\"banner\":true,\"mine\":true}");
            row("banners", "{\"id\":9,\"channelId\":19,\"type\":3,\"title\":\"活动报名\",\"imageUrl\":\"" + Rd.base() + "img/b9.png\","
                    + "\"linkUrl\":\"" + Rd.base() + "page/activity.html\",\"resourceId\":0,\"photoId\":0,\"broadcastId\":0}");
            row("ads", "{\"id\":7,\"adsType\":1,\"title\":\"椰子节门票八折\",\"source\":\"椰子节\",\"format\":2,\"linkUrl\":\"" + Rd.base() + "page/download.html\","
                    + "\"adsIllustrations\":[{\"imageUrl\":\"" + Rd.base() + "img/ad7.png\"}]}");
            for (int i = 1; i <= 3; i++) {
                row("contents", "{\"id\":" + (1900 + i) + ",\"type\":0,\"title\":\"海南新闻" + i + "\",\"source\":\"海南\",\"channelIds\":[19]}");
            }
        }
        Activity main = Rd.main();
        View tab = Rd.text(main, "海南"); // swiped to
        ((androidx.viewpager.widget.ViewPager) Rd.view(main, "vp_information_list")).setCurrentItem(((android.view.ViewGroup) tab.getParent()).indexOfChild(tab), false);
        AppRun.settle(1500);
        return main;
    }

    /** Pulls down the list the view is in (the swipe's refresh listener runs). */
    private static void pullToRefresh(View inList) throws Exception {
        View v = inList;
        while (!(v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) v = (View) v.getParent();
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        AppRun.settle(1500);
    }

    private static void row(String table, String json) throws Exception {
        ApiServer.addRow(table, JsonParser.parseString(json).getAsJsonObject());
    }
}
