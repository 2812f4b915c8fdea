/*
 * Opens user 10002's homepage from the hot feed as 10001 and checks following, blocking, and that
 * user's fans and follows screens. othersCenter and block are package-visible so RulesTest can
 * reuse them. block opens the homepage's popup menu, finds its ListView, clicks the first entry
 * and returns that entry's title, so a caller can tell whether block or unblock was offered.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.ui.activity.AttentionActivity;
import com.dorrero.main.ui.activity.FansActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** E8: another user's homepage from the feed: follow, block, their fans and follows. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    static Activity othersCenter() {
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        SubDynamicFragment hot = Cm.feed(main, 1);
        // The row is 0 if the first hot post is by 10002, otherwise row 1; its avatar leads to
        // that user's homepage.
        Cm.tap(Cm.row(hot.mRecyclerView, Cm.rows(hot).get(0).getUid() == 10002 ? 0 : 1, "riv_avatar"));
        Activity o = AppRun.next(main);
        assertEquals(NewOthersCenterActivity.class, o.getClass());
        return o;
    }

    /** Taps the homepage's menu and its block entry; returns the entry's title as the menu showed it. */
    static String block(Activity o) {
        Cm.tap(o, "iv_more");
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Where the ListView sits in the popup's view tree is not fixed here, so findList searches
        // the whole content view.
        ListView items = findList(menu.getContentView());
        String title = ((MenuItem) items.getAdapter().getItem(0)).getTitle().toString();
        // performItemClick needs the item's view; getView with a null convert view builds one, and
        // position 0 matches the title read above.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // The fixed settle after the click comes before callers read the resulting toast or open
        // the menu again.
        AppRun.settle(600);
        return title;
    }

    /**
     * Depth-first search that checks the view itself first and returns the first ListView found.
     * It returns null when the subtree holds none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void followBlockFansAndFollows() throws Exception {
        Cm.fresh();
        Activity o = othersCenter();
        AppRun.until(() -> assertEquals("海风", Cm.text(o, "tv_nickname")));
        assertEquals("0", Cm.text(o, "tv_fans_num"));
        Cm.tap(o, "tv_attention_option");
        AppRun.until(() -> assertEquals("1", Cm.text(o, "tv_fans_num")));
        // The follow must also be stored as exactly one follows row pointing at 10002, matching
        // the fans count of 1.
        assertEquals(1, Cm.rows("follows", "followId", 10002).size());

        assertEquals("屏蔽椰圈", block(o));
        AppRun.until(() -> assertEquals("屏蔽成功", Cm.toast()));
        // The stored block is checked through the target of the first block row owned by 10001.
        assertEquals(10002, Cm.rows("blocks", "uid", 10001).get(0).get("targetUid").getAsLong());

        Activity fans = Cm.go(o, "tv_fans");
        assertEquals(FansActivity.class, fans.getClass());
        Activity follows = Cm.go(o, "tv_attention");
        assertEquals(AttentionActivity.class, follows.getClass());
        // The fans screen's first row must name the follower added above, while the follows screen
        // shows no entries.
        AppRun.until(() -> assertEquals("椰子", ((android.widget.TextView) Cm.row((androidx.recyclerview.widget.RecyclerView) Cm.view(fans, "rv_fans"), 0, "tv_fans_name")).getText().toString()));
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) Cm.view(follows, "rv_attention")).getAdapter()).getData().size());
    }
}
