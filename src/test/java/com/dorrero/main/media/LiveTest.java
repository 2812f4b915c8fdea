package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.dorrero.main.AppRun;
import com.dorrero.main.content.live.followcomment.LiveFollowCommentAct;
import com.dorrero.main.content.live.main.LiveDetailActivity;

import org.junit.Test;

import app.mine.MinePrefs;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B7: a live page from the news list, its follow comments; the live-cloud channel. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** A live item opens the live page; the page's comment link opens the follow comments, a posted comment shows and goes back to the page. */
    @Test
    public void liveItemOpensThePageAndItsFollowComments() throws Exception {
        AppRun.smsLogin("13900005001");
        Activity home = M.home(0);
        M.tap(home, "stl_information", "本地");
        M.tap(home, "直播：龙舟赛现场");
        Activity live = M.next(home);
        assertTrue(live instanceof LiveDetailActivity);
        WebView web = (WebView) M.view(live, "web_live");
        assertTrue(M.loaded(web).endsWith("/hb/html/mobile/1007.html"));
        assertEquals("龙舟赛现场图文直播，欢迎跟评。", ((LiveDetailActivity) live).getShareContent().getDescription());

        M.js(web, "live.gotoComment", "{\"index\":2,\"followId\":7}");
        Activity comments = M.next(live);
        assertTrue(comments instanceof LiveFollowCommentAct);
        ((LiveFollowCommentAct) comments).mTv.performClick(); // the bar under the list (the empty list's text has the same id)
        M.pass(500);
        M.comment("龙舟加油");
        M.text(comments, "龙舟加油");
        assertEquals(MinePrefs.getUid(), M.api("live/follow/comments?followId=7&page=1").getAsJsonArray().get(0).getAsJsonObject().get("uid").getAsLong());

        comments.finish();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(comments).getResultCode());
        assertEquals(1, Shadows.shadowOf(comments).getResultIntent().getIntExtra("commentNum", 0));
    }

    /** The live-cloud channel shows the live-cloud site, with no back button on its first page. */
    @Test
    public void liveCloudChannel() {
        Activity home = M.home(0);
        M.tap(home, "stl_information", "现场云");
        assertEquals("https://live.example/xcy/userhome.html?orgId=87", M.loaded((WebView) M.view(home, "web_view")));
        M.tapId(home, "ivShare");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorrero.main.umeng.share.ShareDialog);
    }
}
