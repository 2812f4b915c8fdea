/*
 * Drives the news tab against the local test server as one long scenario. It seeds twelve rows
 * into channel 5, launches through News.main, then checks the channel strip, the first channel's
 * top, banner and pinned rows, and pull to refresh there and on the 体育 channel with paging.
 * Finally it signs in and checks that the old 推荐 adapter leaves the EventBus. Each refresh calls
 * the SwipeRefreshLayout's private listener through reflection, so no swipe gesture is simulated.
 * Rows are added to ApiServer while the screen is live, so their order of adding decides what each
 * refresh and page should bring.
 */
package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.AppRun;
import com.dorrero.main.content.info.selfinfo.SelfInfoAdapterBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** B1: the news tab: channels from the server, the self-hosted first channel (banners, top item), an ordinary channel's pages, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NewsListTest {

    @Test
    public void channelsListsPagingAndRefresh() throws Exception {
        AppRun.startServer();
        // Twelve rows give the 体育 channel a full first page of ten and a second page of two, which
        // the paging checks below count on.
        for (int i = 1; i <= 12; i++) ApiServer.addRow("contents", row("体育快讯" + i, 5));
        MainActivity m = News.main();

        ViewGroup strip = (ViewGroup) ((ViewGroup) AppRun.byId(m, "stl_information")).getChildAt(0);
        List<String> names = new ArrayList<>();
        // Each strip child is one channel tab. Its name is the first shown text under it, because
        // an empty search text is contained in any text.
        for (int i = 0; i < strip.getChildCount(); i++) names.add(News.text(strip.getChildAt(i), "").getText().toString());
        // containsAll checks only membership, so neither tab order nor extra channels make this
        // fail.
        assertTrue(names.toString(), names.containsAll(List.of("推荐", "要闻", "本地", "科技", "体育")));

        // 推荐 is self-hosted: the top item first, a banner row with the channel's two banners.
        RecyclerView rv = News.channelList(m);
        AppRun.until(() -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            assertEquals("海口新建三座城市公园本月开放", ((SelfInfoAdapterBean) rows.get(0)).getDefaultTitle());
            SelfInfoAdapterBean banner = null;
            // The last row with style 5 wins. If there is none, banner stays null and the next
            // line throws, which fails this attempt inside the wait.
            for (Object o : rows) if (((SelfInfoAdapterBean) o).getStyle() == 5) banner = (SelfInfoAdapterBean) o;
            assertEquals(2, banner.getBanners().size());
        });

        // Pull to refresh brings what the server published since.
        ApiServer.addRow("contents", row("刚刚发布的推荐新闻", 1));
        // This assumes the list's direct parent is the SwipeRefreshLayout; any other parent makes
        // the cast throw.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) rv.getParent();
        listener(srl).onRefresh();
        AppRun.until(() -> {
            List<String> titles = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) titles.add(((SelfInfoAdapterBean) o).getDefaultTitle());
            // The new row is expected at index 3, after the three rows already leading the list.
            assertEquals("top items stay first, then the new one", 3, titles.indexOf("刚刚发布的推荐新闻"));
            // The pinned row must appear exactly once, so a refresh must not add it a second time.
            assertEquals("the pinned row shows once", 1, java.util.Collections.frequency(titles, "今日天气：多云转晴，气温24至31度"));
        });
        View tip = ((View) srl.getParent()).findViewById(com.dorrero.main.R.id.ll_refresh_root);
        assertTrue("the tip shows the count", AppRun.text(tip, "成功为您刷新") != null);
        // The count 1 matches the single row added before this refresh.
        assertTrue(News.shows(m, "成功为您刷新1条数据"));
        // With 2000 ms, News.wait steps the main looper eight times by 250 ms, which lets the
        // tip's delayed hide run.
        News.wait(2000);
        assertFalse("then hides", tip.isShown());

        // 体育 is an ordinary channel: ten rows a page, the next page when the list's end shows.
        strip.getChildAt(names.indexOf("体育")).performClick();
        News.wait(1500);
        // channelList is read again because the pager's current page has changed.
        RecyclerView sports = News.channelList(m);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) sports.getAdapter();
        AppRun.until(() -> assertEquals(10, adapter.getData().size()));
        assertEquals("体育快讯12", ((ContentItemBean) adapter.getData().get(0)).getTitle());
        sports.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row brings the second page: 10 + 2 = 12 rows.
        AppRun.until(() -> assertEquals(12, adapter.getData().size()));
        assertEquals("体育快讯1", ((ContentItemBean) adapter.getData().get(11)).getTitle());

        // A refresh puts what was published since on top, once each.
        ApiServer.addRow("contents", row("体育新闻A", 5));
        ApiServer.addRow("contents", row("体育新闻B", 5));
        listener((SwipeRefreshLayout) sports.getParent()).onRefresh();
        // The two new rows go on top of the twelve, giving 14: B, A, then 体育快讯12 at index 2.
        AppRun.until(() -> assertEquals(14, adapter.getData().size()));
        assertEquals("体育新闻B", ((ContentItemBean) adapter.getData().get(0)).getTitle());
        assertEquals("体育快讯12", ((ContentItemBean) adapter.getData().get(2)).getTitle());
        assertTrue(News.shows(m, "成功为您刷新2条数据"));

        // Signing in rebuilds the channel pages: the old 推荐 list's adapter leaves the event bus with its page.
        Object recommended = rv.getAdapter();
        AppRun.smsLogin("13900009931");
        AppRun.until(() -> assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(recommended)));
    }

    private static JsonObject row(String title, int channel) {
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("title", title);
        o.addProperty("source", "椰网号");
        JsonArray ch = new JsonArray();
        ch.add(channel);
        o.add("channelIds", ch);
        o.add("imgList", new JsonArray());
        o.addProperty("body", "<p>" + title + "</p>");
        try {
            // A swallowed interrupt only cuts the pause short; the row is still returned.
            Thread.sleep(2); // distinct times: the newest first
        } catch (InterruptedException ignored) {
        }
        return o;
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout srl) throws Exception {
        // This throws NoSuchFieldException if the field is absent, and returns null when no
        // listener is set, which would make onRefresh throw.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(srl);
    }
}
