/*
 * Signs in, collects two articles from their detail screens and checks the server's collection
 * count. It then opens the collections list and, in the mode the toolbar button turns on, deletes
 * one row. Last, it clears the rest with the bottom button and a confirmation, and checks each
 * step against collection/list.
 */
package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D2 collect and un-collect on an article; 我的 → my apps → collections: delete one, then all. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void collectListAndDelete() throws Exception {
        AppRun.smsLogin("13900070002");
        Activity d = CommentTest.article("1009", "新能源公交线路再增五条");
        // Collect, un-collect, then collect again, so that article 1009 ends up collected.
        In.tap(d, "iv_comment_collection");
        AppRun.until(() -> assertEquals(d.getString(R.string.collect_success), In.toast()));
        In.tap(d, "iv_comment_collection");
        AppRun.until(() -> assertEquals(d.getString(R.string.cancel_collect_success), In.toast()));
        In.tap(d, "iv_comment_collection");
        In.tap(CommentTest.article("1002", "环岛旅游公路全线贯通"), "iv_comment_collection");
        // Both 1009 and 1002 are now collected.
        AppRun.until(() -> assertEquals(2, In.api("collection/list?type=1&page=1").getAsJsonArray().size()));

        Activity c = In.myApp(0);
        // Row index 1 existing means both collections have loaded.
        AppRun.until(() -> In.row(In.view(c, "rv_my_collection"), 1));
        In.tap(c, "toolbarRightTv");
        // Row 0 is 1002, the article collected last.
        View row = In.row(In.view(c, "rv_my_collection"), 0);
        assertEquals("环岛旅游公路全线贯通", ((TextView) In.view(row, "tv_content_title")).getText().toString());
        In.click(In.view(row, "v_delete"));
        // Once the first row is deleted, the other collection moves up to row 0.
        AppRun.until(() -> assertEquals("新能源公交线路再增五条", ((TextView) In.view(In.row(In.view(c, "rv_my_collection"), 0), "tv_content_title")).getText().toString()));
        assertEquals(1, In.api("collection/list?type=1&page=1").getAsJsonArray().size());

        In.tap(c, "tv_bottom");
        In.confirm();
        // The bottom button plus the confirmation must empty the server's list.
        AppRun.until(() -> assertEquals(0, In.api("collection/list?type=1&page=1").getAsJsonArray().size()));
    }
}
