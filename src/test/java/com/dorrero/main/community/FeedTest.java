/*
 * Checks the community tab's feeds after login. The hot feed must list two posts. Praising and
 * following from the other user's row must update both that row and the stored praisers and
 * follows. The following feed must then hold only that user's post, and going back must show two
 * posts again.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** E1: the community tab's hot, nearby and following feeds; praise and follow from the feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void hotNearbyAndFollowing() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        SubDynamicFragment hot = Cm.feed(main, 1);
        assertEquals(2, Cm.rows(hot).size());
        // This is the index of the row by user 10002; the other row is the logged-in user's own
        // post.
        int other = Cm.rows(hot).get(0).getUid() == 10002 ? 0 : 1;
        Cm.tap(Cm.row(hot.mRecyclerView, other, "ll_praise"));
        Cm.tap(Cm.row(hot.mRecyclerView, other, "ab_attention"));
        // The row's praise count lives in the view tv_price and must read 1 after the single
        // praise.
        AppRun.until(() -> assertEquals("1", ((TextView) Cm.row(hot.mRecyclerView, other, "tv_price")).getText().toString()));
        assertEquals("[10001]", Cm.dynamic(2).get("praisers").toString());
        AppRun.until(() -> assertEquals(1, ApiServer.rows("follows").stream().filter(f -> f.get("uid").getAsLong() == 10001 && f.get("followId").getAsLong() == 10002).count()));

        // The tab views are children of the tab layout's first child, and they are tapped by index
        // below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) Cm.view(main, "tab_layout")).getChildAt(0);
        Cm.tap(tabs.getChildAt(2));
        SubDynamicFragment following = Cm.feed(main, 2);
        AppRun.until(() -> assertEquals(1, Cm.rows(following).size()));
        assertEquals(10002, Cm.rows(following).get(0).getUid());
        Cm.tap(tabs.getChildAt(1));
        AppRun.until(() -> assertEquals(2, Cm.rows(Cm.feed(main, 0)).size()));
    }
}
