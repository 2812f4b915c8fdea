/*
 * Six independent tests check single rules. Each starts with Cm.fresh(), drives the screens, and
 * then reads a toast, the stored rows or a view's visibility. Two of them reuse
 * OthersTest.othersCenter and OthersTest.block to reach another user's homepage and work its menu.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the community jobs rest on: login gate, praise toggle, empty posts, already blocked (5003), blocked posts hidden, no complaint on my own post. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void publishingAsksAVisitorToLogIn() throws Exception {
        Cm.fresh();
        Activity main = Cm.communityTab();
        Cm.tap(main, "iv_publish");
        // No login has happened, so tapping publish must start LoginActivity; the check reads the
        // next started intent's component.
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondPraiseTakesItBack() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        SubDynamicFragment hot = Cm.feed(Cm.communityTab(), 1);
        // This is the index of the row by 10002, whose post is post 2.
        int other = Cm.rows(hot).get(0).getUid() == 10002 ? 0 : 1;
        Cm.tap(Cm.row(hot.mRecyclerView, other, "ll_praise"));
        AppRun.until(() -> assertEquals("[10001]", Cm.dynamic(2).get("praisers").toString()));
        Cm.tap(Cm.row(hot.mRecyclerView, other, "ll_praise"));
        // Tapping the same praise control a second time must empty the stored praisers to [].
        AppRun.until(() -> assertEquals("[]", Cm.dynamic(2).get("praisers").toString()));
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        Activity p = Cm.publish(Cm.communityTab(), "ll_text_type");
        Cm.tap(p, "toolbarRightTv");
        assertEquals("请填写发布内容", Cm.toast());
        // The dynamics count stays at 2, the number present before the attempt, so nothing was
        // added, and the screen stays open.
        assertEquals(2, server.ApiServer.rows("dynamics").size());
        assertFalse(p.isFinishing());
    }

    /** Blocking someone already blocked elsewhere (5003) leaves the page knowing it: its menu then offers to unblock. */
    @Test
    public void alreadyBlocked() throws Exception {
        Cm.fresh();
        Activity o = OthersTest.othersCenter();
        // The block is made through the API after the homepage is open. The menu still offers to
        // block, and the next block attempt meets a block that is already stored.
        Cm.apiAs(10001, "dynamic/black/update?targetUid=10002&status=0");
        assertEquals("屏蔽椰圈", OthersTest.block(o));
        AppRun.until(() -> assertEquals("已屏蔽该用户", Cm.toast()));
        // After that answer the menu's first entry must offer to unblock, and using it must remove
        // the stored block.
        assertEquals("取消屏蔽椰圈", OthersTest.block(o));
        AppRun.until(() -> assertEquals("解除屏蔽成功", Cm.toast()));
        assertTrue(Cm.rows("blocks", "uid", 10001).isEmpty());
    }

    @Test
    public void aBlockedUsersPostsLeaveTheFeeds() throws Exception {
        Cm.fresh();
        Cm.apiAs(10001, "dynamic/black/update?targetUid=10002&status=0");
        Cm.login("13800000001");
        SubDynamicFragment hot = Cm.feed(Cm.communityTab(), 1);
        // With 10002 blocked before login, only 10001's own post is left in the hot feed.
        assertEquals(1, Cm.rows(hot).size());
        assertEquals(10001, Cm.rows(hot).get(0).getUid());
    }

    /** The author's own post has no more-menu (complaint, share): only others' posts can be complained about. */
    @Test
    public void noComplaintOnMyOwnPost() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        SubDynamicFragment hot = Cm.feed(main, 1);
        // Picks the row by 10001, the logged-in user, and taps the row itself rather than the
        // avatar to open the post's detail.
        Cm.tap(Cm.row(hot.mRecyclerView, Cm.rows(hot).get(0).getUid() == 10001 ? 0 : 1));
        Activity mine = AppRun.next(main);
        assertEquals(android.view.View.GONE, Cm.view(mine, "iv_more").getVisibility());
    }
}
