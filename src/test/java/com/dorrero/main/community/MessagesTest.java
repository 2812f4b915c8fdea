/*
 * Seeds a message backlog through API calls before login: 10001 comments on post 1, then 10002
 * sends four replies to that comment and praises the post. As 10001, the test follows the tab's
 * new-message tip into the messages screen and counts one praise and four replies on its two
 * pages. It then goes from the first reply to the post's detail and the reply screen, and checks
 * that the answer is stored under the seeded comment.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.reply.DynamicReplyActivity;
import com.dorrero.main.ui.activity.DynamicMessagesActivity;
import com.dorrero.main.ui.fragment.DynamicCommentAndReplyFragment;
import com.dorrero.main.ui.fragment.PraiseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** E7: community messages: the tab's new-messages tip, replies to my comment and a praise of my post; answering from the replies page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Searches the activity's attached fragments for the given page class and returns that page's
     * rv_comments list. Both pages use the same view id, so only the class tells them apart. If no
     * fragment of that class is attached, it throws an AssertionError naming the class.
     */
    private static RecyclerView list(Activity a, Class<?> page) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (RecyclerView) Cm.view(f.getView(), "rv_comments");
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void repliesAndPraises() throws Exception {
        Cm.fresh();
        Cm.apiAs(10001, "dynamic/comment?dynamicId=1&comment=" + URLEncoder.encode("欢迎来海口", "UTF-8"));
        // This is the id of the first comment by 10001. Every seeded reply uses it as both the
        // thread root and the referenced comment.
        long mine = Cm.rows("comments", "uid", 10001).get(0).get("id").getAsLong();
        for (String r : new String[]{"明天就去", "一起吧", "几点", "好呀"}) {
            Cm.apiAs(10002, "dynamic/reply?dynamicId=1&superCommentId=" + mine + "&refCommentId=" + mine + "&refUid=10001&comment="
                    + URLEncoder.encode(r, "UTF-8"));
        }
        Cm.apiAs(10002, "dynamic/praise?dynamicId=1&type=1");

        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        AppRun.until(() -> assertEquals(android.view.View.VISIBLE, Cm.view(main, "ll_new_msg").getVisibility()));
        Activity msgs = Cm.go(main, "tv_msg_tip");
        assertEquals(DynamicMessagesActivity.class, msgs.getClass());
        RecyclerView replies = list(msgs, DynamicCommentAndReplyFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) Cm.view(msgs, "sliding_tabLayout")).getChildAt(0);
        Cm.tap(tabs.getChildAt(1));
        RecyclerView praises = list(msgs, PraiseFragment.class);
        // The adapter's data is counted rather than its child views, so entries that are not laid
        // out on screen still count.
        AppRun.until(() -> assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) praises.getAdapter()).getData().size()));

        AppRun.until(() -> assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size()));
        Cm.tap(Cm.row(replies, 0));
        Activity detail = AppRun.next(msgs);
        assertEquals(DynamicDetailActivity.class, detail.getClass());
        // The more-replies control at position 1 of the detail's comment list is awaited before
        // being tapped, and tapping it must open the reply screen.
        AppRun.until(() -> Cm.row((RecyclerView) Cm.view(detail, "rv_comment"), 1, "ll_comment_in_detail_more_reply"));
        Cm.tap(Cm.row((RecyclerView) Cm.view(detail, "rv_comment"), 1, "ll_comment_in_detail_more_reply"));
        Activity reply = AppRun.next(detail);
        assertEquals(DynamicReplyActivity.class, reply.getClass());
        Cm.type(reply, "et_comment", "好的");
        Cm.tap(reply, "tv_comment_send");
        AppRun.until(() -> assertEquals(1, Cm.rows("comments", "comment", "好的").size()));
        // The answer must sit under the seeded comment: its superCommentId equals mine, the same
        // root given to all four seeded replies.
        assertEquals(mine, Cm.rows("comments", "comment", "好的").get(0).get("superCommentId").getAsLong());
    }
}
