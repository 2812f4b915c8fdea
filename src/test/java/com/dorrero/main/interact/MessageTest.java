/*
 * Runs two Robolectric tests across several accounts, switching users with AppRun.smsLogin and
 * checking the results both on screen and through the server's API. In messageCentre, one account
 * comments on article 1003 and a second likes that comment and replies to it. The first account
 * then finds one unread item on each of the first two rows of its message centre, with the reply
 * and the like listed under the second account's nickname. In myComments, one of two comments is
 * rejected at review; it is edited and resent, the other is deleted, and the rest are cleared.
 */
package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.ui.adapter.CommentAndReplyAdapter;
import com.dorrero.main.ui.adapter.ReplyAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G3 message centre (replies and praises to me), G4 my comments: a rejected one edited and resent, one deleted, all cleared. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    static String text(View row, String id) {
        return ((TextView) In.view(row, id)).getText().toString();
    }

    /**
     * Opens the article, taps the comment bar and sends the text, then waits until the server's
     * comments table holds that exact text, so the next step never runs before the post is stored.
     */
    static void comment(String articleId, String text) {
        Activity d = CommentTest.article(articleId, "");
        In.tap(d, "view_detail_comment_cover");
        CommentTest.send(text);
        AppRun.until(() -> assertTrue(server.ApiServer.rows("comments").stream().anyMatch(c -> c.get("comment").getAsString().equals(text))));
    }


    @Test
    public void messageCentre() throws Exception {
        AppRun.smsLogin("13900070007");
        comment("1003", "早上去跑步");
        AppRun.smsLogin("13900070008");
        // The nickname is read from the server while this account is signed in; the reply and
        // praise rows must later show it.
        String replier = In.api("user/center/info").getAsJsonObject().get("nickname").getAsString();
        Activity d = CommentTest.article("1003", "");
        In.tap(d, "rl_detail_comment_num");
        AppRun.until(() -> In.rowWith(In.view(d, "rv_popup_comments"), "早上去跑步"));
        // Each step finds the row again by its text rather than holding on to the view.
        In.click(In.view(In.rowWith(In.view(d, "rv_popup_comments"), "早上去跑步"), "ll_like_in_detail"));
        AppRun.until(() -> assertEquals("1", text(In.rowWith(In.view(d, "rv_popup_comments"), "早上去跑步"), "tv_like_num_in_detail")));
        In.click(In.view(In.rowWith(In.view(d, "rv_popup_comments"), "早上去跑步"), "tv_comment_in_detail_reply"));
        CommentTest.send("同去同去");
        AppRun.until(() -> assertTrue(server.ApiServer.rows("comments").stream().anyMatch(c -> c.get("comment").getAsString().equals("同去同去"))));

        AppRun.smsLogin("13900070007");
        Activity m = In.mineTab();
        In.tap(m, "ivNotice");
        Activity centre = In.next(m);
        View list = In.view(centre, "recycler_view");
        // Row 0 leads to the replies and row 1 to the praises; each expects a count of one, for
        // the single reply and the single like.
        AppRun.until(() -> assertEquals("1", text(In.row(list, 0), "tv_unread")));
        AppRun.until(() -> assertEquals("1", text(In.row(list, 1), "tv_unread")));
        In.click(In.row(list, 0));
        Activity replies = In.next(centre);
        AppRun.until(() -> In.row(In.list(replies, ReplyAdapter.class), 0));
        View reply = In.row(In.list(replies, ReplyAdapter.class), 0);
        assertEquals(replier, text(reply, "tv_nickname"));
        assertEquals("同去同去", text(reply, "comment"));
        In.click(In.row(list, 1));
        Activity praises = In.next(centre);
        AppRun.until(() -> In.row(In.view(praises, "recycler_view"), 0));
        View praise = In.row(In.view(praises, "recycler_view"), 0);
        assertEquals(replier, text(praise, "tv_nickname"));
        assertEquals("早上去跑步", text(praise, "tv_description"));
        // A praise row leaves its comment view invisible (not gone), which keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, In.view(praise, "comment").getVisibility());
    }

    @Test
    public void myComments() throws Exception {
        AppRun.smsLogin("13900070009");
        comment("1003", "天气不错");
        comment("1003", "加微信看天气");
        Activity my = In.myApp(1);
        View list = In.list(my, CommentAndReplyAdapter.class);
        // Row 0 holds the second comment sent, the one held back at review, so both rows must
        // exist before that row is read.
        AppRun.until(() -> In.row(list, 1));
        View rejected = In.row(list, 0);
        assertEquals("加微信看天气", text(rejected, "tv_comment_content"));
        assertEquals(my.getString(R.string.review_failed), text(rejected, "tv_review_status"));
        In.click(rejected);
        Activity edit = In.next(my);
        AppRun.until(() -> assertEquals("内容含有推广信息，审核未通过", ((TextView) In.view(edit, "tv_reason")).getText().toString()));
        In.type(edit, "et_content", "看天气预报");
        In.tap(edit, "toolbarRightTv");
        AppRun.until(() -> assertTrue(edit.isFinishing()));
        AppRun.until(() -> assertEquals("看天气预报", text(In.row(list, 0), "tv_comment_content")));
        // A resent comment's row hides its review status.
        assertEquals(View.GONE, In.view(In.row(list, 0), "tv_review_status").getVisibility());

        // Row 1 is the accepted comment; once it is deleted and confirmed, only the edited one
        // stays on the server.
        In.click(In.view(In.row(list, 1), "tv_delete"));
        In.confirm();
        AppRun.until(() -> assertEquals(1, In.api("content/comments/personal?page=1").getAsJsonArray().size()));
        JsonArray mine = In.api("content/comments/personal?page=1").getAsJsonArray();
        // The remaining entry, the resent comment, is expected to carry status 2.
        assertEquals(2, mine.get(0).getAsJsonObject().get("status").getAsInt());
        // The same toolbar button that resends a comment on the edit screen clears the whole list
        // here, after confirmation.
        In.tap(my, "toolbarRightTv");
        In.confirm();
        AppRun.until(() -> assertEquals(0, In.api("content/comments/personal?page=1").getAsJsonArray().size()));
    }
}
