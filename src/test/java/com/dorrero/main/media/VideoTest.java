package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** C1 video channels (video tab, the news tab's video channel); C2 a video's detail plays it and takes comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** C1: the video tab lists each channel's videos; the news tab's video channel lists them too. */
    @Test
    public void videoChannels() {
        Activity home = M.home(3);
        M.text(home, "航拍：日出时分的海岸线");
        M.tap(home, "tabLayout", "热点");
        M.text(home, "街头小吃：清补凉");
        M.tap(home, "bottom_tab_main", "资讯");
        M.tap(home, "stl_information", "视频");
        M.text(home, "航拍：日出时分的海岸线");
    }

    /** C2: a video row opens its detail: the page, the player set up from it and playing, a comment posted into the list. */
    @Test
    public void videoDetailPlaysAndTakesAComment() throws Exception {
        AppRun.smsLogin("13900005003");
        Activity home = M.home(3);
        M.tap(home, "航拍：日出时分的海岸线");
        Activity detail = M.next(home);
        assertTrue(detail instanceof VideoDetailWithWebViewActivity);
        assertTrue(M.loaded((WebView) M.view(detail, "web_video")).endsWith("/hb/html/mobile/1004.html"));
        M.pass(1500);
        AppRun.until(() -> assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog mobile = (AlertDialog) ShadowDialog.getLatestDialog(); // not on Wi-Fi: play only when confirmed
        assertEquals(detail.getString(R.string.tips_not_wifi), Shadows.shadowOf(mobile).getMessage().toString());
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        M.pass(300);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, ((GSYVideoView) M.view(detail, "cv_video")).getCurrentState());

        TextView count = (TextView) M.view(detail, "tv_detail_comment_num");
        AppRun.until(() -> Integer.parseInt(count.getText().toString()));
        int before = Integer.parseInt(count.getText().toString());
        M.tapId(detail, "view_detail_comment_cover");
        M.comment("日出真美");
        AppRun.until(() -> assertEquals(String.valueOf(before + 1), count.getText().toString()));
        M.tapId(detail, "rl_detail_comment_num"); // the comment count opens the comment list
        M.text(detail, "日出真美");
    }
}
