/*
 * Opens the main screen and walks the bottom tabs. For each tab it checks that the fragment under
 * its tag is visible and that its first content has come from the test server. The main pager
 * starts on page 1, and the news strip's first tab turns it to page 0, where the fly card's URL is
 * loaded into its web view.
 */
package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dorrero.main.AppRun;
import com.dorrero.main.content.info.InformationFragment;
import com.dorrero.main.dynamic.main.DynamicFragment;
import com.dorrero.main.news.HBNews24HoursFragment;
import com.dorrero.main.personal.mine.mvp.ui.fragment.HBPersonalFragment;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A3: the home shell: agree leads to the five bottom tabs, each shows its first screen; the fly card is page 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainScreenTest {

    @Test
    public void fiveTabsAndTheFlyCard() {
        MainActivity m = News.main();
        // Page 1 holds the tabs; page 0 is the fly card, as the end of the test shows.
        assertEquals(1, m.vpMain.getCurrentItem());
        assertTrue(shown(m, "informationFragment") instanceof InformationFragment);
        AppRun.until(() -> assertTrue(News.shows(m, "海口新建三座城市公园本月开放")));

        News.tab(m, 1);
        assertTrue(shown(m, "mainPaperFragment") instanceof HBNews24HoursFragment);
        assertTrue(AppRun.byId(m, "srLayout").isShown());

        // The middle tab is tapped through its own container, unlike the others chosen by index
        // with News.tab.
        m.tabsCircleContainer.performClick();
        AppRun.settle(1500);
        assertTrue(shown(m, "dynamicFragment") instanceof DynamicFragment);
        // The feed arrives asynchronously, so its first post is polled for.
        AppRun.until(() -> assertTrue(News.shows(m, "今天的海边日落真美")));

        News.tab(m, 3);
        assertTrue(shown(m, "videoFragment") instanceof VideoFragment);
        AppRun.until(() -> assertTrue(News.shows(m, "航拍：日出时分的海岸线")));

        News.tab(m, 4);
        assertTrue(shown(m, "personalFragment") instanceof HBPersonalFragment);
        AppRun.until(() -> assertTrue(News.shows(m, "天气")));

        // The news tab's first channel tab is the fly card: it turns the pager to page 0, which loads the card page.
        News.tab(m, 0);
        // The strip's first child holds the tab views, and child 0 is the fly card tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) AppRun.byId(m, "stl_information")).getChildAt(0);
        strip.getChildAt(0).performClick();
        // Gives the pager time to turn and the card page time to load.
        News.wait(1500);
        assertEquals(0, m.vpMain.getCurrentItem());
        assertEquals(env.ApiUrls.flyCardUrl(), Shadows.shadowOf(m.flyCardWebView).getLastLoadedUrl());
    }

    /**
     * Fails with the tag's name when the fragment is missing or hidden; otherwise returns it for
     * the type check.
     */
    private static androidx.fragment.app.Fragment shown(MainActivity m, String tag) {
        androidx.fragment.app.Fragment f = m.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", f != null && f.isVisible());
        return f;
    }
}
