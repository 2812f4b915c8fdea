/*
 * Publishes a text post with pictures and checks each picker on the way: a city list, a nearby
 * place list, and an album chooser. The chooser's result is answered with three JPEG files written
 * here. One picture is removed in the preview, then the post is sent. Exactly one stored dynamics
 * row must hold the text, two illustrations, type 2 and the chosen place.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.PublishActivity;
import com.dorrero.main.ui.activity.PublishPicPreviewActivity;
import com.dorrero.main.ui.activity.SelectCityActivity;
import com.dorrero.main.ui.activity.SelectLocationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** E3: publish a post with text and pictures: city, nearby place, album pictures, preview and delete one, compress, upload, one post. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Encodes a 64x48 ARGB bitmap as a JPEG at quality 90 into the activity's cache directory
     * under the given name, overwriting any file of that name. It returns the absolute path, which
     * is then used as a picked picture's uri.
     */
    private static String picture(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void textAndPictures() throws Exception {
        Cm.fresh();
        Cm.allowAll();
        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        Activity p = Cm.publish(main, "ll_text_type");
        assertEquals(PublishActivity.class, p.getClass());
        Cm.type(p, "edit_content", "椰林听海");

        Activity city = Cm.go(p, "rl_pic");
        assertEquals(SelectCityActivity.class, city.getClass());
        // Row 1 of the city list is awaited, chosen and confirmed with the toolbar's right button
        // before the test goes back to the publish screen.
        AppRun.until(() -> Cm.row((RecyclerView) Cm.view(city, "rv_city"), 1));
        Cm.tap(Cm.row((RecyclerView) Cm.view(city, "rv_city"), 1));
        Cm.tap(city, "toolbarRightTv");
        Cm.back(p, city);
        assertEquals("三亚", Cm.text(p, "tv_city"));

        Activity place = Cm.go(p, "rl_location");
        assertEquals(SelectLocationActivity.class, place.getClass());
        // Row 2 of the place list is awaited and chosen; tv_location must then show that place's
        // name.
        AppRun.until(() -> Cm.row((RecyclerView) Cm.view(place, "rv_location"), 2));
        Cm.tap(Cm.row((RecyclerView) Cm.view(place, "rv_location"), 2));
        Cm.back(p, place);
        assertEquals("海口市政府", Cm.text(p, "tv_location"));

        RecyclerView pics = (RecyclerView) Cm.view(p, "rv_pic");
        Cm.tap(Cm.row(pics, 0, "rl_add"));
        // The add control opens a bottom sheet found by its fragment tag; the first child of its
        // llContent is the entry that leads to the album chooser.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) p).getSupportFragmentManager().findFragmentByTag("ItemBottomSheet");
        Cm.tap(((ViewGroup) Cm.view(sheet.getDialog().getWindow().getDecorView(), "llContent")).getChildAt(0));
        Activity selector = AppRun.next(p);
        // The chooser starts another activity for a result; its recorded intent is needed so
        // receiveResult answers that exact request.
        Intent pick = Shadows.shadowOf(selector).getNextStartedActivityForResult().intent;
        // The three files travel in one ClipData: the first through newRawUri with an empty label,
        // and the other two added as items.
        ClipData clip = ClipData.newRawUri("", Uri.parse(picture(p, "a.jpg")));
        clip.addItem(new ClipData.Item(Uri.parse(picture(p, "b.jpg"))));
        clip.addItem(new ClipData.Item(Uri.parse(picture(p, "c.jpg"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Shadows.shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRun.settle(600);
        // The count of 4 is the three picked pictures plus the add control tapped earlier.
        assertEquals(4, pics.getAdapter().getItemCount());

        Cm.tap(Cm.row(pics, 1, "iv_pic"));
        Activity preview = AppRun.next(p);
        assertEquals(PublishPicPreviewActivity.class, preview.getClass());
        Cm.tap(preview, "toolbarRightTv");
        // Deleting in the preview lowers the publish list from 4 to 3 items. That leaves two
        // pictures, which match the two illustrations checked at the end.
        assertEquals("the picture deleted in the preview leaves the post", 3, pics.getAdapter().getItemCount());

        Cm.tap(p, "toolbarRightTv");
        // Stored rows are read only after the publish screen is finishing, which marks the end of
        // the send.
        AppRun.until(() -> assertTrue("the server answered the post", p.isFinishing()));
        List<JsonObject> mine = Cm.rows("dynamics", "content", "椰林听海");
        assertEquals("the post is sent once", 1, mine.size());
        // The two illustrations are the three pictures picked minus the one deleted in the
        // preview.
        assertEquals(2, mine.get(0).getAsJsonArray("illustrations").size());
        assertEquals(2, mine.get(0).get("type").getAsInt());
        assertEquals("海口市政府", mine.get(0).get("address").getAsString());
    }
}
