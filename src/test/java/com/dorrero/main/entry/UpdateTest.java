/*
 * Makes the seeded version on the local ApiServer newer than the app, starts MainActivity and
 * follows the VersionDialog from update to install. The seed is edited in place and each key it
 * held is put back in finally once the dialog has shown. Clicking update downloads the apk from
 * the server; the install button then starts a view intent whose FileProvider Uri must point at
 * the downloaded zip in the cache directory.
 */
package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.dialog.VersionDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import app.mine.MinePrefs;
import server.ApiServer;

/** A4: the home screen finds a newer version on the server, downloads it from there and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        AppRun.startServer();
        MinePrefs.setPrivateProto();
        JsonObject v = ApiServer.seedValue("version").getAsJsonObject();
        JsonObject was = v.deepCopy();
        // versionCode 344 with version 3.4.4 and an apk URL on the local server must make the home
        // screen offer an update.
        v.addProperty("versionCode", 344);
        v.addProperty("version", "3.4.4");
        v.addProperty("url", "http://127.0.0.1:" + AppRun.PORT + "/apk/news-3.4.4.apk");
        try {
            AppRun.start(MainActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            AppRun.until(() -> assertTrue(ShadowDialog.getLatestDialog() instanceof VersionDialog));
        } finally {
            for (String k : was.keySet()) v.add(k, was.get(k));
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog formats the version name into the update_version_name string.
        assertEquals(d.getContext().getString(R.string.update_version_name, "3.4.4"), ((TextView) d.findViewById(R.id.tv_version_name)).getText().toString());
        d.findViewById(R.id.btn_update).performClick();
        // The download is asynchronous; the install button only becomes visible once it finishes.
        AppRun.until(() -> assertEquals(View.VISIBLE, d.findViewById(R.id.btnInstall).getVisibility()));

        d.findViewById(R.id.btnInstall).performClick();
        // The installer is started from the application context, so its start is read from the
        // application's shadow.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("com.dorrero.main.apkprovider", apk.getAuthority());
        // Joining the cache dir with the Uri path gives the file behind the provider's path.
        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), apk.getPath()); // the provider's "update" cache path
        try (ZipInputStream z = new ZipInputStream(new FileInputStream(shared))) {
            // An apk is a zip; its first entry being AndroidManifest.xml shows the served package
            // arrived whole.
            assertEquals("the package the server served", "AndroidManifest.xml", z.getNextEntry().getName());
        }
    }
}
