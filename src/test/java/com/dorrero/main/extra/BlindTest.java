package com.dorrero.main.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager.widget.ViewPager;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.enter.PhotoAct;
import com.dorrero.main.active.blind.enter.ProfileAct;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;

/** J1 blind-date sign-up, J2 browsing, flowers and my page. */
@RunWith(RobolectricTestRunner.class)
public class BlindTest {

    private static File picture(String name) throws Exception {
        return Ex.picture(name);
    }

    /** The 相亲节 channel tab of the news tab, shown while the sign-up stage runs. */
    /** The news tab's 相亲节 page, once it shows the given text. The user's channel list loads more than once after a
     * sign-in, and a load may turn the pager back to its first page, so the page is chosen again until the text shows. */
    private static Activity blindTab(String shown) {
        Activity main = Ex.mainTab(4);
        ((android.view.ViewGroup) ((android.view.ViewGroup) Ex.view(main, "bottom_tab_main")).getChildAt(0)).getChildAt(0).performClick();
        ViewPager pager = (ViewPager) Ex.view(main, "vp_information_list");
        AppRun.until(() -> {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                if (String.valueOf(pager.getAdapter().getPageTitle(i)).endsWith("相亲节")) pager.setCurrentItem(i);
            }
            AppRun.settle(300);
            Ex.text(main, shown);
        });
        return main;
    }

    /** Taps a picture slot, picks 拍照 on the sheet, and answers the album library's camera screen as a camera app
     * would: the photo is written where it asks. */
    private static void takePhoto(Activity a, String slot) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ex.tap(a, slot);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ItemBottomSheet");
        ((ViewGroup) sheet.getDialog().findViewById(R.id.llContent)).getChildAt(1).performClick();
        AppRun.settle(600);
        // FileProvider keeps the storage roots it read in a static cache, and each test has its own storage
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity camera = AppRun.next(a);
        ShadowActivity.IntentForResult shot = Shadows.shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
            o.write(Files.readAllBytes(picture("shot.jpg").toPath()));
        }
        Shadows.shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppRun.settle(300);
    }

    /** Confirms the choice of the wheel sheet shown last. */
    private static void confirm(Activity a) {
        DialogFragment sheet = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) sheet = (DialogFragment) f;
        }
        sheet.getDialog().findViewById(R.id.tvConfirm).performClick();
        AppRun.settle(300);
    }

    /** J1: from the 相亲节 tab a signed-in user starts the sign-up; the next step wants a photo first, so the user
     * takes one for the cover with the camera (through the album library), and the profile step gets it. */
    @Test
    public void signUpTakesACoverPhoto() throws Exception {
        AppRun.smsLogin("13900090031");
        Activity photo = Ex.go(blindTab("我要报名"), "tv_enter");
        assertEquals("PhotoAct", photo.getClass().getSimpleName());
        Ex.tap(photo, "tv_next");
        assertEquals("请先上传图片！", Ex.toast());
        assertEquals(null, Shadows.shadowOf(photo).getNextStartedActivity());

        takePhoto(photo, "iv_cover");
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(photo).getNextStartedActivityForResult();
        Activity cropper = AppRun.start(crop.intent.getComponent().getClassName(), crop.intent);
        Shadows.shadowOf(photo).receiveResult(crop.intent, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        AppRun.settle(300);

        Activity profile = Ex.go(photo, "tv_next");
        assertEquals("ProfileAct", profile.getClass().getSimpleName());
        String cover = ((BlindInfoBean) profile.getIntent().getParcelableExtra("KEY_BEAN")).getPhotos().get(0);
        assertTrue(cover, new File(cover).length() > 0);
    }

    /** J1: the profile step is filled in (both sides of the ID card taken with the camera, the wheels confirmed); on the
     * protocol step the photos and the ID card go to the server, then the sign-up; the server serves them back. */
    @Test
    public void profileAndProtocolSignUp() throws Exception {
        Activity from = AppRun.smsLogin("13900090032");
        BlindInfoBean info = new BlindInfoBean();
        info.setPhotos(new ArrayList<>(Arrays.asList(picture("a.jpg").getAbsolutePath(), null, picture("b.jpg").getAbsolutePath(), null, null)));
        Thread.sleep(900);
        ProfileAct.startForResult(from, info, PhotoAct.REQUEST_BLIND_INFO);
        Activity profile = AppRun.next(from);
        AppRun.settle(1000);
        Ex.type(profile, "et_name", "阿珍");
        Ex.tap(profile, "rb_female");
        for (String field : new String[]{"tv_age", "tv_height", "tv_certificate"}) {
            Ex.tap(profile, field);
            confirm(profile);
        }
        Ex.type(profile, "et_job", "教师");
        takePhoto(profile, "iv_id_front");
        takePhoto(profile, "iv_id_behind");
        Ex.tap(profile, "tv_addr");
        confirm(profile);
        confirm(profile);
        Ex.type(profile, "et_declaration", "真心");
        Ex.type(profile, "et_require", "善良");
        Ex.tap(profile, "tv_next");
        Activity protocol = AppRun.next(profile);
        Ex.tap(protocol, "tv_submit");
        assertEquals("请先同意协议！", Ex.toast());
        ((CheckBox) Ex.view(protocol, "cb")).setChecked(true);
        Ex.tap(protocol, "tv_submit");
        AppRun.until(() -> assertEquals("报名成功！", Ex.toast()));
        JsonObject mine = Ex.api("huodong/xq/mine").getAsJsonObject();
        JsonArray photos = mine.getAsJsonArray("photos");
        assertEquals(2, photos.size());
        for (String url : new String[]{photos.get(1).getAsString(), mine.get("cardFrond").getAsString()}) {
            assertTrue(url, url.startsWith("http://127.0.0.1:" + AppRun.PORT + "/upload/"));
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
    }

    /** J2: a signed-up user browses the women's list, opens one, sends a flower once; my page and the sent list show it, and she has received it. */
    @Test
    public void sendAFlower() throws Exception {
        AppRun.startServer();
        ApiServer.addRow("blind", Ex.json("{uid:10002,no:'901',userName:'海风',gender:'F',age:25,status:1,photos:['http://127.0.0.1:18088/img/f.png']}"));
        ApiServer.addRow("blind", Ex.json("{uid:10001,no:'902',userName:'椰子',gender:'M',age:28,status:1,photos:['http://127.0.0.1:18088/img/f.png']}"));
        Ex.login("13800000001");
        Activity main = blindTab("海风");
        Ex.tapRow(main, "海风");
        Activity others = AppRun.next(main);
        AppRun.until(() -> Ex.text(others, "海风"));
        Ex.tap(others, "iv_flower");
        Ex.tap(others, "iv_flower");
        AppRun.until(() -> assertEquals("已经给TA送过花了", Ex.toast()));
        Activity mine = Ex.go(main, "iv_mine");
        androidx.recyclerview.widget.RecyclerView sent = (androidx.recyclerview.widget.RecyclerView) Ex.view(mine, "rv_send");
        AppRun.until(() -> assertEquals(1, sent.getAdapter().getItemCount()));
        sent.getChildAt(0).performClick();
        AppRun.settle(300);
        Activity sends = AppRun.next(mine);
        AppRun.until(() -> Ex.text(sends, "海风"));
        Ex.login("13800000002");
        assertEquals(1, Ex.api("huodong/xq/recives").getAsJsonArray().size());
    }

    /** J2: my page shows a sign-up that the server holds no photos for. */
    @Test
    public void myPageWithoutPhotos() throws Exception {
        AppRun.startServer();
        ApiServer.addRow("blind", Ex.json("{uid:10002,no:'901',userName:'海风',gender:'F',age:25,status:1,photos:['http://127.0.0.1:18088/img/f.png']}"));
        ApiServer.addRow("blind", Ex.json("{uid:10001,no:'902',userName:'椰子',gender:'M',age:28,status:1}"));
        Ex.login("13800000001");
        Activity mine = Ex.go(blindTab("海风"), "iv_mine");
        AppRun.until(() -> Ex.text(mine, "902 椰子"));
    }
}
