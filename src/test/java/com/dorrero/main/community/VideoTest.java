/*
 * Publishes a video post made from a device video. The test writes a small file, registers Media
 * as the provider under the authority media, and gives ShadowMediaMetadataRetriever that path's
 * duration, size and a frame. It then goes from the picker to the trim screen and back, on to the
 * write screen, and through the preview, then sends the post. The stored dynamics row must have
 * type 4, duration 5000 and a video URL on AppRun.PORT.
 */
package com.dorrero.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.PreviewVideoActivity;
import com.dorrero.main.ui.activity.SelectLocalVideoActivity;
import com.dorrero.main.ui.activity.VideoPublishActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** E4: publish a video post: pick a device video, trim (stand-in), write, preview, compress and upload. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** The device's media store holding one 5-second video. */
    public static class Media extends ContentProvider {
        /**
         * This is the path given in the one video row. It is static because Robolectric creates
         * the provider instance, so the test sets it before registering.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns a cursor with the requested columns and adds a row only for the external video
         * URI: id 1, the path and duration 5000. The values are positional, so they fit only a
         * projection asking for id, path and duration in that order; other URIs get an empty
         * cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) c.addRow(new Object[]{1, path, 5000L});
            return c;
        }

        /**
         * This override and the ones below are required by ContentProvider; they report no type
         * and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void localVideoPost() throws Exception {
        Cm.fresh();
        Cm.allowAll();
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ride.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file's bytes are all zeros; the duration, width and height read for this path
            // are registered on the shadow below.
            out.write(new byte[2048]);
        }
        Media.path = video.getAbsolutePath();
        // MediaStore's authority is media, so queries of its video URI reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowMediaMetadataRetriever.addMetadata(Media.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(Media.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(Media.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // A 64x36 frame at time 0 has the same 16:9 shape as the 640x360 metadata.
        ShadowMediaMetadataRetriever.addFrame(Media.path, 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        Cm.login("13800000001");
        Activity main = Cm.communityTab();
        Activity select = Cm.publish(main, "ll_local_video_type");
        assertEquals(SelectLocalVideoActivity.class, select.getClass());
        // The settle gives the picker time before tv_next is used.
        AppRun.settle(1000);
        Activity trim = Cm.go(select, "tv_next");
        // Leaving the trim screen returns to the picker, which then opens the write screen; its
        // video_path extra must be the picked file.
        Cm.back(select, trim);
        Activity write = AppRun.next(select);
        assertEquals(VideoPublishActivity.class, write.getClass());
        assertEquals(Media.path, write.getIntent().getStringExtra("video_path"));

        Activity preview = Cm.go(write, "iv_video_bg");
        assertEquals(PreviewVideoActivity.class, preview.getClass());

        Cm.type(write, "et_content", "海边骑行");
        Cm.tap(write, "tv_video_publish");
        // Stored rows are read only after the write screen is finishing, which marks the end of
        // the upload.
        AppRun.until(() -> assertTrue(write.isFinishing()));
        List<JsonObject> mine = Cm.rows("dynamics", "content", "海边骑行");
        assertEquals(1, mine.size());
        assertEquals(4, mine.get(0).get("type").getAsInt());
        // The value 5000 matches both the provider row's duration and the metadata registered for
        // the path.
        assertEquals(5000, mine.get(0).get("videoDuration").getAsInt());
        assertTrue(mine.get(0).get("videoUrl").getAsString().startsWith("http://127.0.0.1:" + AppRun.PORT + "/"));
    }
}
