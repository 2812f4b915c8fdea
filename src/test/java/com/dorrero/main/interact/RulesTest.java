package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Rules the interaction jobs rest on: moderation of comments, the login gate, the complaint form's checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** A sensitive word is refused (5007) and stored nowhere; a promotional one is kept back for its author only. */
    @Test
    public void commentsAreModerated() throws Exception {
        AppRun.smsLogin("13900070010");
        Activity d = CommentTest.article("1006", "专题：城市更新进行时");
        int before = CommentTest.count(d);
        In.tap(d, "view_detail_comment_cover");
        CommentTest.send("一起赌博吧");
        AppRun.until(() -> assertEquals("内容含有敏感词", In.toast()));
        assertEquals(before, CommentTest.count(d));
        In.tap(d, "view_detail_comment_cover");
        CommentTest.send("加微信领红包");
        AppRun.until(() -> {
            String mine = In.api("operation/comments/content/latest?contentId=1006&page=1").toString();
            assertTrue(mine.contains("加微信领红包"));
            assertFalse(mine.contains("一起赌博吧"));
        });

        AppRun.smsLogin("13900070011");
        assertFalse(In.api("operation/comments/content/latest?contentId=1006&page=1").toString().contains("加微信领红包"));
    }

    /** Logged out, sending a comment, collecting and sharing into the community each open the login screen. */
    @Test
    public void interactionsNeedLogin() throws Exception {
        Activity d = CommentTest.article("1001", "海口新建三座城市公园本月开放");
        In.tap(d, "view_detail_comment_cover");
        CommentTest.send("路过");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        In.tap(d, "iv_comment_collection");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        ShareTest.share(d, 3);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        In.server();
        assertEquals(0, server.ApiServer.rows("comments").stream().filter(c -> c.get("comment").getAsString().equals("路过")).count());
    }

    /** The complaint form wants a reason, and for the last reason (吐槽) a text. */
    @Test
    public void complaintNeedsAReason() throws Exception {
        AppRun.smsLogin("13900070012");
        Activity h = In.host();
        com.dorrero.main.ui.activity.ComplaintActivity.start(h, "1001", 1, "海口新建三座城市公园本月开放");
        Activity c = In.next(h);
        assertEquals("投诉", ((TextView) In.view(c, "tv_title")).getText().toString());
        In.tap(c, "tv_complaint_submit");
        assertEquals("请选择投诉原因", In.toast());
        In.click(In.row(In.view(c, "rv_complaint"), 8));
        In.tap(c, "tv_complaint_submit");
        assertEquals("请输入你要吐槽的内容", In.toast());
        assertFalse(c.isFinishing());
    }
}
