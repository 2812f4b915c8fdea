/*
 * Comments on an article through the comment box and checks the shown comment count. It then likes
 * the new comment and replies to it both from the popup list and from the comment's own screen,
 * and checks the praise and reply counts in the server's comment list. article, send and count are
 * also used by CollectionTest to open articles and read the count.
 */
package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1 comment on an article from its comment bar, like the comment, reply in the list and in the comment's own screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** The article's detail screen, once its data (the comment count) has come. */
    static Activity article(String id, String title) {
        Activity h = In.host();
        // The page URL is built from In.server(), so the article loads from the local server.
        InformationDetailActivity.launchDetailByUrl(h, id, In.server() + "hb/html/mobile/" + id + ".html", title, "", "", "椰网号");
        Activity d = In.next(h);
        // count throws a NumberFormatException while the count text is not yet a number, so the
        // wait ends once the comment count has arrived.
        AppRun.until(() -> count(d));
        return d;
    }

    /** Types into the comment box that shows and sends it. */
    static void send(String text) {
        View dlg = In.dialog();
        ((EditText) In.view(dlg, "et_comment_input")).setText(text);
        In.click(In.view(dlg, "tv_comment_input_send"));
    }

    static String text(View row, String id) {
        return ((TextView) In.view(row, id)).getText().toString();
    }

    /** The comment with this text in a list the server sends (the envelope's data). */
    static JsonObject find(com.google.gson.JsonElement list, String text) {
        // Returns the first comment whose text matches exactly; if none matches, it fails and
        // shows the whole list.
        for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
            if (e.getAsJsonObject().get("comment").getAsString().equals(text)) return e.getAsJsonObject();
        }
        throw new AssertionError("no comment \"" + text + "\" in " + list);
    }

    static int count(Activity d) {
        return Integer.parseInt(((TextView) In.view(d, "tv_detail_comment_num")).getText().toString());
    }

    @Test
    public void commentLikeAndReply() throws Exception {
        AppRun.smsLogin("13900070001");
        Activity d = article("1002", "环岛旅游公路全线贯通");
        // The seeded comments vary per article, so the check is made relative to this starting
        // count.
        int before = count(d);
        In.tap(d, "view_detail_comment_cover");
        send("公路修得真好");
        AppRun.until(() -> assertEquals(before + 1, count(d)));

        In.tap(d, "rl_detail_comment_num");
        // Each check looks the row up again rather than reusing a held view.
        AppRun.until(() -> In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好"));
        In.click(In.view(In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好"), "ll_like_in_detail"));
        AppRun.until(() -> assertEquals("1", text(In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好"), "tv_like_num_in_detail")));
        View row = In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好");
        In.click(In.view(row, "tv_comment_in_detail_reply"));
        send("周末去骑车");

        // The reply sent from the list counts as one reply.
        AppRun.until(() -> assertEquals("共1条回复", text(In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好"), "tv_comment_newest_comment_num_in_detail")));
        row = In.rowWith(In.view(d, "rv_popup_comments"), "公路修得真好");
        In.click(In.view(row, "tv_comment_newest_comment_num_in_detail"));
        // Tapping the reply count opens the comment's own screen.
        Activity thread = In.next(d);
        In.tap(thread, "view_et_cover");
        send("一起去");
        // The list reply plus the reply from the comment's own screen make two.
        AppRun.until(() -> assertEquals(2, find(In.api("operation/comments/content/latest?contentId=1002&page=1"), "公路修得真好").get("replyNum").getAsInt()));
        JsonObject c = find(In.api("operation/comments/content/latest?contentId=1002&page=1"), "公路修得真好");
        assertEquals(1, c.get("praiseNum").getAsInt());
        assertEquals(2, c.get("replyNum").getAsInt());
        // Index 1 is the second reply, the one sent from the comment's own screen.
        assertEquals("一起去", c.getAsJsonArray("replies").get(1).getAsJsonObject().get("comment").getAsString());
    }
}
