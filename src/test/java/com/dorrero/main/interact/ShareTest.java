/*
 * Drives the share sheet of an article's detail screen by item index. Item 0 reports that a client
 * app is missing, item 2 copies a link, item 3 opens the community share screen, item 6 shows a
 * picture poster, and item 7 opens the complaint form. Each test logs in a separate account and
 * opens its own article. The checks run against toasts, the clipboard, the dialogs shown, and the
 * last row the server stored in its dynamics or complaints table.
 */
package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.umeng.share.HBSharePicPosterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** D3 share an article from its share sheet: a platform whose client is missing, copy link, the drawn poster saved. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Taps item n of the share sheet the detail's share button opens. */
    static void share(Activity d, int n) {
        // The sheet is taken as the latest dialog, so it must be the one this tap showed; In.click
        // lets the app settle after each tap.
        In.tap(d, "iv_detail_share");
        In.click(In.row(In.view(In.dialog(), "rv_share"), n));
    }

    @Test
    public void shareSheet() throws Exception {
        AppRun.smsLogin("13900070004");
        Activity d = CommentTest.article("1001", "海口新建三座城市公园本月开放");
        share(d, 0);
        assertEquals(d.getString(R.string.not_installed_application), In.toast());
        share(d, 2);
        assertEquals("复制成功", In.toast());
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is only required to contain the article id, 1001.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("1001"));

        // The storage permission is granted before the poster opens, so saving the image can reach
        // the success toast.
        Shadows.shadowOf(d.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share(d, 6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HBSharePicPosterDialog);
        View poster = In.dialog();
        assertEquals("海口新建三座城市公园本月开放", ((TextView) In.view(poster, "tvTitle")).getText().toString());
        In.click(In.view(poster, "ivSaveImg"));
        AppRun.until(() -> assertEquals(d.getString(R.string.hb_string_save_success), In.toast()));
    }

    /** D4: the sheet's 椰圈 item opens the share-to-community screen; the post carries the article. */
    @Test
    public void shareIntoTheCommunity() throws Exception {
        AppRun.smsLogin("13900070005");
        Activity d = CommentTest.article("1002", "环岛旅游公路全线贯通");
        share(d, 3);
        Activity s = In.next(d);
        assertEquals("环岛旅游公路全线贯通", ((TextView) In.view(s, "tv_content_title")).getText().toString());
        In.type(s, "et", "推荐大家去看看");
        In.tap(s, "tv_submit");
        AppRun.until(() -> assertEquals("分享成功", In.toast()));
        assertTrue(s.isFinishing());
        // The submitted post is taken to be the newest row in the dynamics table; the row must
        // carry both the typed text and the article's id, 1002.
        com.google.gson.JsonObject post = last(server.ApiServer.rows("dynamics"));
        assertEquals("推荐大家去看看", post.get("content").getAsString());
        assertEquals("1002", post.get("newsId").getAsString());
    }

    /** D5: the sheet's 举报 item opens the complaint form; a chosen reason is sent for the article. */
    @Test
    public void complainAboutAnArticle() throws Exception {
        AppRun.smsLogin("13900070006");
        Activity d = CommentTest.article("1009", "新能源公交线路再增五条");
        share(d, 7);
        Activity c = In.next(d);
        // Row 1 of the reason list is stored by the server as the content "重复旧闻", together with
        // the article's id, 1009.
        In.click(In.row(In.view(c, "rv_complaint"), 1));
        In.tap(c, "tv_complaint_submit");
        AppRun.until(() -> assertEquals("投诉成功!", In.toast()));
        assertTrue(c.isFinishing());
        com.google.gson.JsonObject row = last(server.ApiServer.rows("complaints"));
        assertEquals("重复旧闻", row.get("content").getAsString());
        assertEquals("1009", row.get("newsId").getAsString());
    }

    /**
     * An empty list makes get(-1) throw IndexOutOfBoundsException, which fails the test.
     */
    static com.google.gson.JsonObject last(java.util.List<com.google.gson.JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }
}
