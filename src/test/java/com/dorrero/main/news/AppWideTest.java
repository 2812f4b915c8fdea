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

/** App-wide jobs: A5 a black-listed account is logged out, A6 night mode and article font size, A8 the sensitive-content warning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AppWideTest {

    /** A6: the article's 字体设置 sheet sets the font size in the page and switches the whole app to night mode. */
    @Test
    public void nightModeAndFontSize() {
        MainActivity m = News.main();
        News.tapRow(News.channelList(m), 1);
        Activity d = AppRun.next(m);
        News.tap(d, "iv_toolbar_right");
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(com.dorrero.main.R.id.rv_share);
        News.tapRow(items, 7);
        Dialog settings = ShadowDialog.getLatestDialog();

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
        MainActivity m = News.main();
        News.smsLogin("13900009901");
        AppRun.settle(1500);
        Activity search = News.go(m, "rl_search");
        for (int i = 1; i <= 3; i++) {
            ShadowDialog.reset();
            android.widget.EditText et = (android.widget.EditText) News.view(search, "et_search");
            et.setText("赌博" + i);
            et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            AppRun.settle(1500);
            Dialog warn = ShadowDialog.getLatestDialog();
            assertTrue("warning " + i, warn instanceof com.dorrero.main.ui.dialog.SensitiveWarnDialog && warn.isShowing());
            assertEquals("logged in until black-listed", i < 3, MinePrefs.isLoggedIn());
        }
        assertEquals("您已被列入黑名单，不能登录", News.toast());
        assertEquals(com.dorrero.main.login.LoginActivity.class.getName(), Shadows.shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
