/*
 * Drives the channel editor for the news and video tabs as a signed-in user. Each editor list
 * mixes section headers with channels; sections() flattens it into names, so a whole arrangement
 * compares as one string. 编辑, then channel taps, then 完成 moves channels between 我的频道 and 推荐频道. The
 * user's record on the test server is then read for the saved ids under column type "1" for news
 * and "2" for video, and the news strip is expected to follow.
 */
package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.AppRun;
import com.dorrero.main.model.content.information.TabSectionBean;
import com.dorrero.main.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** B2: manage channels: 编辑, move a channel out of mine and one in, 完成 saves them on the server; news and video alike. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ChannelEditTest {

    @Test
    public void editNewsAndVideoChannels() throws Exception {
        AppRun.startServer();
        MainActivity m = News.main();
        AppRun.smsLogin("13900009902");
        AppRun.settle(1500);

        Activity edit = News.go(m, "iv_more_tab");
        // Polled because the channels arrive from the server after the editor opens.
        AppRun.until(() -> assertEquals("[我的频道, 推荐, 要闻, 本地, 相亲节, 椰网号, 推荐频道, 科技, 体育, 视频, 现场云]", sections(edit).toString()));
        News.tap(edit, "tv_edit_tab");
        // In edit mode, tapping one of my channels moves it to the head of 推荐频道, and tapping a
        // recommended one appends it to 我的频道, as the next check shows.
        row(edit, "要闻");
        row(edit, "体育");
        // The second tap on the same button ends editing and saves.
        News.tap(edit, "tv_edit_tab");
        assertEquals("[我的频道, 推荐, 本地, 相亲节, 椰网号, 体育, 推荐频道, 要闻, 科技, 视频, 现场云]", sections(edit).toString());
        // Saving is asynchronous, so the server's news list for this user is polled until it
        // matches.
        AppRun.until(() -> assertEquals("[1,3,18,5]", mine("13900009902", "1")));
        edit.finish();
        // After the editor closes, the main screen's strip must gain 体育 and drop 要闻; both are
        // polled together.
        AppRun.until(() -> assertEquals("the news tab shows the saved channels", true, News.shows(m, "体育") && !News.shows(m, "要闻")));
        Activity again = News.go(m, "iv_more_tab"); // signed in, the edit screen lists 相亲节 as the strip does
        // Compared with the first listing, 椰网号 now comes before 相亲节.
        AppRun.until(() -> assertEquals("[我的频道, 推荐, 本地, 椰网号, 相亲节, 体育, 推荐频道, 要闻, 科技, 视频, 现场云]", sections(again).toString()));
        // Outside edit mode a tap picks the channel, so the news pager must turn to it; its page
        // title is checked exactly as the adapter gives it.
        row(again, "相亲节");
        ViewPager vp = (ViewPager) AppRun.byId(m, "vp_information_list");
        assertEquals("513相亲节", vp.getAdapter().getPageTitle(vp.getCurrentItem()).toString());

        News.tab(m, 3);
        // Reached through the video fragment so the lookup stays within the video tab, since the
        // news tab has an iv_more_tab too.
        m.getSupportFragmentManager().findFragmentByTag("videoFragment").getView().findViewById(com.dorrero.main.R.id.iv_more_tab).performClick();
        Activity videoEdit = AppRun.next(m);
        AppRun.until(() -> assertEquals("[我的频道, 推荐, 热点, 推荐频道, 生活]", sections(videoEdit).toString()));
        News.tap(videoEdit, "tv_edit_tab");
        row(videoEdit, "生活");
        News.tap(videoEdit, "tv_edit_tab");
        // Column type "2" holds the video channels; after 生活 moves in, three ids are saved.
        AppRun.until(() -> assertEquals("[101,102,103]", mine("13900009902", "2")));
    }

    /**
     * Headers give their header text and channels their name, in adapter order, so an index here
     * is an adapter position.
     */
    private static List<String> sections(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) AppRun.byId(a, "rv_tab");
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            TabSectionBean b = (TabSectionBean) o;
            out.add(b.isHeader ? b.header : b.t.getName());
        }
        return out;
    }

    /** Taps the channel's cell (the screen takes a second tap only after its move animation). */
    private static void row(Activity a, String name) {
        RecyclerView rv = (RecyclerView) AppRun.byId(a, "rv_tab");
        // Because sections() counts headers too, the name's index is the adapter position tapRow
        // expects.
        News.tapRow(rv, sections(a).indexOf(name));
        News.wait(500);
    }

    /** The channel ids the server keeps as the user's own for a column type. */
    private static String mine(String phone, String columnType) throws Exception {
        // Returns the JSON text of the channel ids kept under that column type for the user with
        // the given mobile, or null when no user has it.
        for (JsonObject u : ApiServer.rows("users")) {
            if (u.get("mobile").getAsString().equals(phone)) return u.getAsJsonObject("channels").get(columnType).toString();
        }
        return null;
    }
}
