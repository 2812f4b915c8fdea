package com.dorrero.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.mine.MinePrefs;
import media.util.SpUtils;

/** App-wide jobs: A5 a black-listed account is logged out, A6 night mode and article font size, A7 the network-restricted hint, A8 the sensitive-content warning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AppWideTest {

    /** A6: the article's 字体设置 sheet sets the font size in the page and switches the whole app to night mode. */
    @Test
    public void nightModeAndFontSize() throws Exception {
        // AppCompat keeps its screens in a static list, which in one test JVM still holds earlier tests' screens;
        // only this test's screens are to follow the night switch.
        java.lang.reflect.Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((java.util.Collection<?>) screens.get(null)).clear();
        MainActivity m = News.main();
        News.tapRow(News.channelList(m), 1);
        Activity d = AppRun.next(m);
        News.tap(d, "iv_toolbar_right");
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(com.dorrero.main.R.id.rv_share);
        News.tapRow(items, 7);
        Dialog settings = ShadowDialog.getLatestDialog();
        for (String row : new String[]{"不喜欢", "投诉", "夜间模式"}) assertTrue(row, AppRun.text(settings.getWindow().getDecorView(), row) != null);

        settings.findViewById(com.dorrero.main.R.id.tv_text_font_large).performClick();
        assertEquals(3, MinePrefs.getWordSize());
        assertEquals("javascript:changeWordSize(21)", Shadows.shadowOf((WebView) News.view(d, "web_information")).getLastLoadedUrl());

        ((com.suke.widget.SwitchButton) settings.findViewById(com.dorrero.main.R.id.sb_night_mode)).setChecked(true);
        AppRun.settle(500);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(SpUtils.getBoolean("night_mode", false));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** A8 and A5: a search with a sensitive word brings the warning; the third such word black-lists the account and the app logs it out. */
    @Test
    public void sensitiveWordsWarnThenBlackListLogsOut() throws Exception {
        AppRun.freshBus(); // a main screen of an earlier test could take the black-listing and open the login screen itself
        MainActivity m = News.main();
        AppRun.smsLogin("13900009901");
        AppRun.settle(1500);
        Activity search = News.go(m, "rl_search");
        for (int i = 1; i <= 3; i++) {
            ShadowDialog.reset();
            android.widget.EditText et = (android.widget.EditText) News.view(search, "et_search");
            et.setText("赌博" + i);
            et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            int n = i;
            AppRun.until(() -> assertTrue("warning " + n, ShadowDialog.getLatestDialog() instanceof com.dorrero.main.ui.dialog.SensitiveWarnDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            assertTrue(AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "敏感信息") != null);
            AppRun.until(() -> assertEquals("logged in until black-listed", n < 3, MinePrefs.isLoggedIn()));
        }
        AppRun.until(() -> assertTrue(org.robolectric.shadows.ShadowToast.showedToast("您已被列入黑名单，不能登录")));
        assertEquals(com.dorrero.main.login.LoginActivity.class.getName(), Shadows.shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /** A7: when the start-up loads fail on a connected device, the app hints that its network is restricted and opens its settings page. */
    @Test
    public void networkRestrictedHintOpensAppSettings() {
        server.ApiServer.start(AppRun.PORT).stop();
        try {
            android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                    .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.dorrero.main.ui.activity.SplashActivity.class);
            Activity splash = AppRun.start(com.dorrero.main.ui.activity.SplashActivity.class.getName(), main);
            AppRun.until(() -> { // the failed loads come back, then the hint 2 s later
                News.wait(250);
                assertTrue(ShadowDialog.getLatestDialog() instanceof dialog.CommonDialog && ShadowDialog.getLatestDialog().isShowing());
            });
            Dialog hint = ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(com.dorrero.main.R.string.hb_string_control_network),
                    ((android.widget.TextView) hint.findViewById(com.libs.common.R.id.tvContent)).getText().toString());
            hint.findViewById(com.libs.common.R.id.btnConfirm).performClick();
            AppRun.settle(500);
            android.content.Intent settings = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        } finally {
            AppRun.startServer();
        }
    }
}
