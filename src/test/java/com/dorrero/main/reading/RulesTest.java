package com.dorrero.main.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.info.video.HBThirdVideoInfoDetailActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** The rules the reading jobs rest on: search refusals and tabs, broken external links, missing albums, topic links. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** An empty keyword is refused; a keyword nothing matches says so; the video tab finds only videos, the news tab no videos. */
    @Test
    public void searchRefusalsAndTabs() {
        Activity s = SearchTest.search();
        SearchTest.type(s, "  ");
        assertEquals(s.getString(R.string.search_warn), Rd.toast());
        SearchTest.type(s, "火星");
        AppRun.until(() -> assertEquals(s.getString(R.string.search_result_null), Rd.toast()));

        SearchTest.type(s, "海");
        AppRun.until(() -> {
            List<String> news = results(s);
            assertTrue(news.contains("海口新建三座城市公园本月开放"));
            assertFalse(news.contains("航拍：日出时分的海岸线"));
        });
        ((View) Rd.text(Rd.view(s, "ctl"), s.getString(R.string.search_title_video)).getParent().getParent()).performClick();
        AppRun.until(() -> assertEquals(List.of("航拍：日出时分的海岸线"), results(s)));
    }

    /** An external-link item whose link is missing says the data is wrong and closes at once. */
    @Test
    public void externalItemWithoutLinkCloses() throws Exception {
        AppRun.startServer();
        ApiServer.addRow("contents", JsonParser.parseString("{\"id\":1012,\"type\":3,\"title\":\"外链视频：已失效\",\"source\":\"外站\","
                + "\"channelIds\":[1],\"videoUrl\":\"\",\"isLinks\":1,\"linksUrl\":\"\"}").getAsJsonObject());
        Activity main = Rd.main();
        Activity video = Rd.go(main, Rd.row(main, "外链视频：已失效"));
        assertTrue(video instanceof HBThirdVideoInfoDetailActivity);
        assertEquals("数据有误，请刷新后重试", Rd.toast());
        assertTrue(video.isFinishing());
    }

    /** An album the server no longer has shows the server's message and no pages. */
    @Test
    public void missingAlbumShowsTheServersMessage() throws Exception {
        AppRun.startServer();
        ApiServer.addRow("contents", JsonParser.parseString("{\"id\":1013,\"type\":6,\"title\":\"图集：已下线\",\"source\":\"椰网图片\","
                + "\"originId\":999,\"channelIds\":[1]}").getAsJsonObject());
        Activity main = Rd.main();
        Activity gallery = Rd.go(main, Rd.row(main, "图集：已下线"));
        assertTrue(gallery instanceof GalleryAct);
        AppRun.until(() -> assertEquals("图集不存在", Rd.toast()));
        assertNull(((androidx.viewpager.widget.ViewPager) Rd.view(gallery, "vp")).getAdapter());
    }

    /** On a topic page only links to article pages open natively; any other link opens nothing and the page stays. */
    @Test
    public void topicPageOpensOnlyArticleLinks() {
        Activity s = SearchTest.search();
        SearchTest.type(s, "城市更新");
        Activity topic = Rd.go(s, Rd.row(s, "专题：城市更新进行时"));
        assertTrue(topic instanceof SpecialTopicActivity);
        WebView web = (WebView) Rd.view(topic, "web_special_topic");
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Rd.base() + "page/activity.html"));
        AppRun.settle(500);
        assertNull(Shadows.shadowOf(topic).getNextStartedActivity());
        assertEquals(Rd.base() + "topic/html/mobile/1006.html", Rd.loaded(topic, "web_special_topic"));
    }

    /** The titles the search results list holds. */
    private static List<String> results(Activity s) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) Rd.view(s, "rv_content")).getAdapter()).getData()) {
            out.add(((ContentItemBean) o).getTitle());
        }
        return out;
    }
}
