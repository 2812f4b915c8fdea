/*
 * Runs one post's detail screen from start to end. The test opens post 2 from the hot feed, adds a
 * comment and a reply to it, and praises the post. It then opens and closes the share dialog and
 * follows the more menu to the complaint screen. Later steps depend on earlier ones: the reply
 * needs the first comment to exist.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.ui.activity.ComplaintActivity;
import com.dorrero.main.umeng.share.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** E2: a post's detail from the feed: comment, reply, praise, share, complain. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void commentReplyPraiseShareComplain() throws Exception {
        Cm.fresh();
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        SubDynamicFragment hot = Cm.feed(main, 1);
        // The hot feed's order is not fixed. If its first post has id 2, row 0 is tapped;
        // otherwise row 1 is taken to be post 2.
        Cm.tap(Cm.row(hot.mRecyclerView, Cm.rows(hot).get(0).getDynamicId() == 2 ? 0 : 1));
        Activity d = AppRun.next(main);
        assertEquals(DynamicDetailActivity.class, d.getClass());

        Cm.tap(d, "view_detail_comment_cover");
        Cm.dialog("et_comment_input", "一起去", "tv_comment_input_send");
        AppRun.until(() -> assertEquals("1", Cm.text(d, "tv_detail_comment_num")));
        RecyclerView rv = (RecyclerView) Cm.view(d, "rv_comment");
        // The reply control at position 1 is awaited before it is tapped, because it shows up only
        // after the comment count above reaches 1.
        AppRun.until(() -> Cm.row(rv, 1, "tv_comment_in_detail_reply"));
        Cm.tap(Cm.row(rv, 1, "tv_comment_in_detail_reply"));
        Cm.dialog("et_comment_input", "几点出发？", "tv_comment_input_send");
        AppRun.until(() -> assertEquals(2, Cm.rows("comments", "resourceId", 2).size()));
        List<JsonObject> comments = Cm.rows("comments", "resourceId", 2);
        assertEquals("一起去", comments.get(0).get("comment").getAsString());
        // The reply is threaded under the first comment: its superCommentId must equal that
        // comment's id.
        assertEquals(comments.get(0).get("id").getAsLong(), comments.get(1).get("superCommentId").getAsLong());

        Cm.tap(d, "tv_praise");
        // The praisers list is compared as JSON text, so exactly one praiser, 10001, is expected.
        AppRun.until(() -> assertEquals("[10001]", Cm.dynamic(2).get("praisers").toString()));

        Cm.tap(d, "iv_share");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        Cm.tap(d, "iv_more");
        // The more menu is a PopupWindow, not a dialog, so it is read as the application's latest
        // popup rather than through ShadowDialog.
        PopupWindow more = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Cm.tap(Cm.view(more.getContentView(), "tv_complaint"));
        Activity c = AppRun.next(d);
        assertEquals(ComplaintActivity.class, c.getClass());
        assertEquals("2", c.getIntent().getStringExtra("newsId"));
    }
}
