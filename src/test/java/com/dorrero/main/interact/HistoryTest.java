/*
 * Checks, under Robolectric, that opening a gallery adds one entry to the server's read history.
 * It then checks that the history screen (my app 2) shows a pushed article on its first page and
 * the gallery entry on its second, and that clearing the history empties the server's list. The
 * text helper reads a text view in a row by its id name. The list helper finds the rv_message list
 * inside the screen's first fragment of a given type.
 */
package com.dorrero.main.interact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.readhistory.ReadHistoryFrag;
import com.dorrero.main.ui.fragment.PushMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D6 pushed-article history and read history (an album opened is recorded), listed and cleared from 我的 → my apps. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    static String text(View row, String id) {
        return ((TextView) In.view(row, id)).getText().toString();
    }

    /** The list of the screen's fragment of the given type. */
    static androidx.recyclerview.widget.RecyclerView list(Activity a, Class<? extends Fragment> type) {
        // Both history pages hold a list with the id rv_message, so the fragment's type picks the
        // page; with no matching fragment an AssertionError names the type.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView().findViewById(R.id.rv_message);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void pushedAndReadHistory() throws Exception {
        AppRun.smsLogin("13900070003");
        Activity h = In.host();
        // The launcher only asks the host for a screen; In.next starts the gallery, and only then
        // is the visit expected to count.
        GalleryAct.launch(h, 501, "1005", "图集：椰林与海", In.server() + "hb/html/mobile/1005.html", "椰网图片");
        In.next(h);
        // Exactly one entry: the gallery just opened, for a freshly logged-in account.
        AppRun.until(() -> assertEquals(1, In.api("history/list?page=1").getAsJsonArray().size()));

        Activity n = In.myApp(2);
        AppRun.until(() -> In.rowWith(list(n, PushMessageFragment.class), "海口新建三座城市公园本月开放"));
        ((androidx.viewpager.widget.ViewPager) In.view(n, "vp_my_notification")).setCurrentItem(1);
        AppRun.until(() -> In.row(list(n, ReadHistoryFrag.class), 0));
        View read = In.row(list(n, ReadHistoryFrag.class), 0);
        assertEquals("图集：椰林与海", text(read, "tv_title"));
        assertEquals("椰网图片", text(read, "tv_src"));

        In.tap(n, "empty_read_history");
        In.confirm();
        AppRun.until(() -> assertEquals(0, In.api("history/list?page=1").getAsJsonArray().size()));
        // The server's list is already empty here, yet the test pins the adapter's count at one
        // item.
        assertEquals(1, list(n, ReadHistoryFrag.class).getAdapter().getItemCount());
    }
}
