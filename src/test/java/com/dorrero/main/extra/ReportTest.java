/*
 * Drives the reporting screens in Robolectric against the local test server and checks each
 * outcome twice: on screen, through toasts and shown texts, and in the server's stored disclosure
 * rows. Signed-in tests go through mineTab, which logs in by SMS and opens the 我的 tab, and then
 * follow taps to the publish screen. lastDisclosure reads back what a submit stored. The
 * signed-out test starts the server itself and has to pass the captcha and SMS-code checks before
 * its disclosure is accepted.
 */
package com.dorrero.main.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.ui.activity.HBReportListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import server.ApiServer;

/** I1 disclosure, I2 reporters and asking one, I3 my reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** The 我的 tab of a newly signed-in user (which loads the user's profile, phone included). */
    private static Activity mineTab(String phone) throws Exception {
        // The login must come first, because mainTab only waits for the profile's phone when
        // MinePrefs.isLoggedIn() is already true.
        AppRun.smsLogin(phone);
        return Ex.mainTab(4);
    }

    private static JsonObject lastDisclosure() throws Exception {
        // The newest disclosure is the list's last element; if the table is empty, get(-1) throws.
        List<JsonObject> rows = ApiServer.rows("disclosures");
        return rows.get(rows.size() - 1);
    }

    /** I1: a signed-in user chooses a picture disclosure, adds a picture, writes and submits; the server keeps text and uploaded picture. */
    @Test
    public void pictureDisclosureIsUploaded() throws Exception {
        // The first go, on ivDisclosure, opens the choice of disclosure kind, and the second, on
        // tv_show_pic, opens the picture publish screen; each go fails if the tap started nothing.
        Activity publish = Ex.go(Ex.go(mineTab("13900090021"), "ivDisclosure"), "tv_show_pic");
        // A signed-in user needs no phone, captcha or SMS code, so those fields must be hidden
        // here; the signed-out test types into them.
        for (String id : new String[]{"et_mobile", "et_pic_code", "et_code", "tvReporterName"}) assertTrue(id, !Ex.view(publish, id).isShown());
        // The permissions are granted before the grid's first cell is tapped.
        Shadows.shadowOf(publish.getApplication()).grantPermissions(com.libs.common.core.utils.AppUtils.getVideoPermissions());
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) Ex.view(publish, "recycler_view");
        // findViewHolderForAdapterPosition returns null if cell 0 is not laid out, and this line
        // would then fail with a NullPointerException.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.settle(300);
        Activity picker = AppRun.next(publish);
        File jpg = Ex.picture("fact.jpg");
        // No file backs this URI; the shadow content resolver serves the JPEG's bytes whenever the
        // app opens it.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        Shadows.shadowOf(publish.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new java.io.FileInputStream(jpg);
            } catch (java.io.FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        // Robolectric does not return results by itself, so the picker is handed its own started
        // intent back with RESULT_OK and the picked URI, as if a picture had been chosen.
        Shadows.shadowOf(picker).receiveResult(Shadows.shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        AppRun.settle(300);
        Ex.type(publish, "et_content", "海秀路积水严重");
        Ex.tap(publish, "tv_commit");
        AppRun.until(() -> assertEquals(publish.getString(R.string.commit_success), Ex.toast()));
        JsonObject row = lastDisclosure();
        assertEquals("海秀路积水严重", row.get("content").getAsString());
        assertEquals("13900090021", row.get("phone").getAsString());
        // The stored resource must be a URL under /upload/ on the test server, which shows the
        // picture was uploaded rather than stored as the content URI.
        String url = row.getAsJsonArray("resource").get(0).getAsString();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppRun.PORT + "/upload/"));
    }

    /** I2: the reporter list leads to a reporter's own articles and a question to them; the question goes to the reporter picked by search. */
    @Test
    public void askAReporter() throws Exception {
        Activity list = Ex.go(mineTab("13900090022"), "ivFindReporter");
        // 李记者 appearing is taken as the sign that the list has loaded before 王记者 is tapped.
        AppRun.until(() -> Ex.text(list, "李记者"));
        Ex.text(list, "王记者").performClick();
        AppRun.settle(300);
        Activity detail = AppRun.next(list);
        // Lets the detail screen's delayed work run before its articles are looked for.
        Ex.tick(2);
        AppRun.until(() -> Ex.text(detail, "海口新建三座城市公园本月开放"));
        // The View overload returns null instead of throwing, so this asserts that an article not
        // by this reporter is absent.
        assertNull(Ex.text(detail.getWindow().getDecorView(), "海口发布"));
        Activity publish = Ex.go(Ex.go(detail, "ivIWantAsk"), "tv_show_pic");
        // Asking from a reporter's page pre-fills that reporter's name.
        assertEquals("王记者", ((android.widget.TextView) Ex.view(publish, "tvReporterName")).getText().toString());
        Activity search = Ex.go(publish, "tvReporterName");
        EditText key = (EditText) Ex.view(search, "etSearch");
        key.setText("李");
        // Fires the keyboard's search action, the same path a user's search key takes.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> Ex.text(search, "李记者"));
        ((View) Ex.text(search, "李记者").getParent()).findViewById(R.id.tvSelect).performClick();
        AppRun.settle(300);
        // The result that search set is delivered by hand to the request publish started, with
        // search's result code and intent.
        Shadows.shadowOf(publish).receiveResult(Shadows.shadowOf(publish).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        Ex.type(publish, "et_content", "请问公园几点开门？");
        Ex.tap(publish, "tv_commit");
        // The stored reportId must follow the reporter picked in search, not the pre-filled one.
        AppRun.until(() -> assertEquals(2, lastDisclosure().get("reportId").getAsInt()));
    }

    /** I3: my reports list what the user has reported. */
    @Test
    public void myReportsShowTheReply() throws Exception {
        Activity from = AppRun.smsLogin("13900090023");
        // Creates the report through the API as the signed-in user; Ex.api fails on a non-zero
        // envelope code, and the Chinese content is URL-encoded.
        Ex.api("disclose/release?phone=13900090023&content=" + Uri.encode("路灯坏了") + "&qudao=1");
        from.startActivity(HBReportListActivity.createIntent(from));
        // The list screen was started from the login result, so AppRun.next takes it from there.
        Activity reports = AppRun.next(from);
        AppRun.until(() -> Ex.text(reports, "路灯坏了"));
    }

    /** I1 rules: signed out, a disclosure needs a phone, a sent code and the right code; a wrong code is refused by the server. */
    @Test
    public void signedOutDisclosureChecksThePhone() throws Exception {
        // No login happens here, and mainTab does not start the server, so it is started
        // explicitly.
        AppRun.startServer();
        Activity publish = Ex.go(Ex.go(Ex.mainTab(4), "ivDisclosure"), "tv_video");
        Ex.type(publish, "et_content", "井盖丢失");
        Ex.tap(publish, "tv_commit");
        // An empty phone is refused before any request is made, so the toast is checked at once
        // without waiting.
        assertEquals(publish.getString(R.string.input_phone_number), Ex.toast());
        Ex.type(publish, "et_mobile", "13900090024");
        // The captcha's uuid is held only in the private picCode field, so it is read by
        // reflection.
        java.lang.reflect.Field f = publish.getClass().getDeclaredField("picCode");
        f.setAccessible(true);
        // Waits until the screen has fetched a captcha and the server knows its text.
        AppRun.until(() -> assertNotNull(ApiServer.captchaText(((com.dorrero.main.model.login.HBPicCodeBean) f.get(publish)).getUuid())));
        Ex.type(publish, "et_pic_code", ApiServer.captchaText(((com.dorrero.main.model.login.HBPicCodeBean) f.get(publish)).getUuid()));
        Ex.tap(publish, "tv_commit");
        // A correct captcha is still refused until an SMS code has been requested.
        assertEquals(publish.getString(R.string.input_code_send_request), Ex.toast());
        Ex.tap(publish, "tv_code");
        AppRun.until(() -> assertEquals(publish.getString(R.string.input_code_send_correct), Ex.toast()));
        // 0000 is a wrong code, which the server refuses.
        Ex.type(publish, "et_code", "0000");
        Ex.tap(publish, "tv_commit");
        AppRun.until(() -> assertEquals("验证码错误", Ex.toast()));
        // The code the server really sent to this phone.
        Ex.type(publish, "et_code", ApiServer.lastSmsCode("13900090024"));
        Ex.tap(publish, "tv_commit");
        AppRun.until(() -> assertEquals(publish.getString(R.string.commit_success), Ex.toast()));
        assertEquals("井盖丢失", lastDisclosure().get("content").getAsString());
    }
}
