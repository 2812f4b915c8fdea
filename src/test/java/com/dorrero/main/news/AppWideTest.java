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

/** App-wide jobs: A6 night mode and article font size. */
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
}
