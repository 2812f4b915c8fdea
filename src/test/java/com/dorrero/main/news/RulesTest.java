/*
 * Checks two rules of the home shell: the back key on MainActivity's pager, and the channel edit
 * screen when signed out. The edit-screen helpers read the rv_tab adapter as TabSectionBean rows.
 * Header rows give their header text and other rows give their channel name, so a name's index in
 * sections is its adapter position, which tapChannel scrolls to and taps. marked reopens nothing
 * itself; it reads whichever edit screen it is given.
 */
package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.AppRun;
import com.dorrero.main.model.content.information.TabSectionBean;
import com.dorrero.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import media.util.SpUtils;

/** Rules the home shell and the channel screen rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RulesTest {

    /** Back on the fly card returns to the tabs; back on the tabs sends the app home without closing it. */
    @Test
    public void backKeys() {
        MainActivity m = News.main();
        // Page 0 is where the first back press starts; page 1 holds the tabs.
        m.vpMain.setCurrentItem(0);
        // A true result from onKeyDown means the key was consumed instead of going to the default
        // handling.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, m.vpMain.getCurrentItem());
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The second back press is seen only as an intent in Robolectric's started-activity queue,
        // not as a real switch of app.
        Intent home = Shadows.shadowOf(m).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(m.isFinishing());
    }

    /**
     * Logged out: the fixed channel stays in mine, the edit is kept on the device only; outside edit
     * mode a tap on a channel closes the screen on that channel's page.
     */
    @Test
    public void channelsWhenLoggedOut() {
        MainActivity m = News.main();
        Activity edit = News.go(m, "iv_more_tab");
        AppRun.until(() -> assertTrue(sections(edit).contains("科技")));
        // tv_edit_tab toggles edit mode: on here, off again after the two taps.
        News.tap(edit, "tv_edit_tab");
        tapChannel(edit, "推荐");
        tapChannel(edit, "科技");
        News.tap(edit, "tv_edit_tab");
        List<String> names = sections(edit);
        // The 推荐频道 header divides the list: rows above it are the user's channels and rows below
        // are the rest. 推荐 stays above it, and 科技 moves below.
        assertTrue(names.toString(), names.indexOf("推荐") < names.indexOf("推荐频道") && names.indexOf("科技") > names.indexOf("推荐频道"));
        assertTrue(SpUtils.getString("local_more_information_tab", "").contains("科技"));
        ViewPager vp = (ViewPager) AppRun.byId(m, "vp_information_list");
        List<String> strip = new ArrayList<>();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) strip.add(vp.getAdapter().getPageTitle(i).toString());
        // Titles other than the fly card combine a channel id with the name. 科技 is expected to be
        // missing between 本地 and 513相亲节.
        assertEquals("the strip loses the channel taken out, beside the fly card and 相亲节", "[飞卡, 1推荐, 2要闻, 3本地, 513相亲节, 18椰网号, 5体育, 20视频, 35现场云]", strip.toString());

        // Edit mode is off now, so this tap selects a channel and does not move it.
        tapChannel(edit, "椰网号");
        assertTrue(edit.isFinishing());
        assertEquals("the page keyed by the channel's id and name", "18椰网号", vp.getAdapter().getPageTitle(vp.getCurrentItem()).toString());
        assertEquals("the edit screen marks the page shown", "[椰网号]", marked(News.go(m, "iv_more_tab")));
        // The index comes from the titles captured earlier, so this relies on the pager's pages
        // staying the same since then.
        vp.setCurrentItem(strip.indexOf("513相亲节"));
        assertEquals("a page the signed-out edit screen doesn't list marks nothing", "[]", marked(News.go(m, "iv_more_tab")));
    }

    private static List<TabSectionBean> rows(Activity a) {
        List<TabSectionBean> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) AppRun.byId(a, "rv_tab");
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add((TabSectionBean) o);
        return out;
    }

    private static List<String> sections(Activity a) {
        List<String> out = new ArrayList<>();
        for (TabSectionBean b : rows(a)) out.add(b.isHeader ? b.header : b.t.getName());
        return out;
    }

    private static String marked(Activity a) {
        List<String> out = new ArrayList<>();
        // This waits for 椰网号 because the freshly opened edit screen fills its list after it
        // starts.
        AppRun.until(() -> assertTrue(sections(a).contains("椰网号")));
        for (TabSectionBean b : rows(a)) if (!b.isHeader && b.t.isSelected()) out.add(b.t.getName());
        return out.toString();
    }

    private static void tapChannel(Activity a, String name) {
        // If the name is not listed, indexOf gives -1, and tapRow then fails when it finds no view
        // holder.
        News.tapRow((RecyclerView) AppRun.byId(a, "rv_tab"), sections(a).indexOf(name));
        News.wait(500);
    }
}
