/*
 * Covers the author's own posts screen and the blocked users list. Each test first seeds data
 * through an API call as 10001, then myPosts logs in and opens the own posts screen from that
 * user's avatar in the hot feed. The first test opens the reject reason of the newly seeded post
 * and deletes the other post. The second test blocks 10002 and then removes that user from the
 * blocked list.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.api.blacklist.BlackListAct;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.dynamic.reject.DynamicDetailRejectActivity;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.util.List;

/** E5 my posts (a rejected one with its reason, delete); E6 the blocked users list and unblock. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** My own avatar in the feed opens my posts. */
    private static Activity myPosts() {
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        SubDynamicFragment hot = Cm.feed(main, 1);
        // The row is 0 if the first hot post is by 10001, the user just logged in; otherwise it is
        // row 1. Only the avatar is tapped, not the row.
        Cm.tap(Cm.row(hot.mRecyclerView, Cm.rows(hot).get(0).getUid() == 10001 ? 0 : 1, "riv_avatar"));
        Activity m = AppRun.next(main);
        assertEquals(DynamicMineActivity.class, m.getClass());
        return m;
    }

    /**
     * The cast of the adapter to one holding DynamicSubBean is unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void myPostsRejectedAndDelete() throws Exception {
        Cm.fresh();
        Cm.apiAs(10001, "dynamic/releaseNew?type=1&content=" + URLEncoder.encode("加微信领红包", "UTF-8"));
        Activity m = myPosts();
        RecyclerView rv = (RecyclerView) Cm.view(m, "recycler_view");
        AppRun.until(() -> assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size()));
        // posts is read once here and checked again after the delete at the end of the test.
        List<DynamicSubBean> posts = ((BaseQuickAdapter<DynamicSubBean, ?>) rv.getAdapter()).getData();
        assertEquals(2, posts.size());
        // Row 0 is expected to be the post seeded above, with status 3. Tapping it leads to the
        // reject screen, not the normal detail.
        assertEquals(3, posts.get(0).getStatus());

        Cm.tap(Cm.row(rv, 0));
        Activity reject = AppRun.next(m);
        assertEquals(DynamicDetailRejectActivity.class, reject.getClass());
        AppRun.until(() -> assertEquals("内容含有推广信息，审核未通过", Cm.text(reject, "tv_reject")));

        // Row 1 is expected to be post 1. Deleting it takes the confirm dialog's positive button;
        // then post 1 must be gone from the store and the list must drop to one entry.
        Cm.tap(Cm.row(rv, 1, "iv_delete"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Cm.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.until(() -> assertNull(Cm.dynamic(1)));
        AppRun.until(() -> assertEquals(1, posts.size()));
    }

    @Test
    public void blockedUsersAndUnblock() throws Exception {
        Cm.fresh();
        // status=0 makes 10001 block 10002 before login, so the blocked list has one entry to
        // show.
        Cm.apiAs(10001, "dynamic/black/update?targetUid=10002&status=0");
        Activity b = Cm.go(myPosts(), "tv_black_list");
        assertEquals(BlackListAct.class, b.getClass());
        RecyclerView rv = (RecyclerView) Cm.view(b, "rv");
        AppRun.until(() -> assertEquals("海风", ((android.widget.TextView) Cm.row(rv, 0, "tv_name")).getText().toString()));
        Cm.tap(Cm.row(rv, 0, "tv_remove"));
        // The removal is checked on the stored block rows of 10001, not only on the screen.
        AppRun.until(() -> assertEquals(0, Cm.rows("blocks", "uid", 10001).size()));
    }
}
