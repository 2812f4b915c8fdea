package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dorrero.main.AppRun;
import com.dorrero.main.content.live.followcomment.LiveFollowCommentAct;
import com.dorrero.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The rules the media jobs rest on: sign-in before posting or subscribing, moderation, the broadcast button on the playing audio. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    private static LiveFollowCommentAct followComments(int followId) {
        AppRun.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveFollowCommentAct.start(caller, followId, "http://127.0.0.1:" + AppRun.PORT + "/hb/html/mobile/1007.html");
        return (LiveFollowCommentAct) M.next(caller);
    }

    /** Signed out, a follow comment opens the login screen and nothing is posted. */
    @Test
    public void signedOutFollowCommentGoesToLogin() throws Exception {
        LiveFollowCommentAct a = followComments(31);
        a.mTv.performClick();
        M.comment("现场好热闹");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, M.api("live/follow/comments?followId=31&page=1").getAsJsonArray().size());
    }

    /** A follow comment with a sensitive word is refused with the server's message and not counted back. */
    @Test
    public void sensitiveFollowCommentIsRefused() throws Exception {
        AppRun.smsLogin("13900005004");
        LiveFollowCommentAct a = followComments(32);
        a.mTv.performClick();
        M.comment("这里有赌博");
        AppRun.until(() -> assertEquals("内容含有敏感词", M.toast()));
        assertEquals(0, M.api("live/follow/comments?followId=32&page=1").getAsJsonArray().size());
        a.finish();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(a).getResultCode());
    }

    /** Signed out, the publishers' channel offers sign-in instead of the subscribed row, and subscribing opens the login screen. */
    @Test
    public void signedOutSubscribeGoesToLogin() {
        Activity home = M.home(0);
        M.tap(home, "stl_information", "椰网号");
        assertEquals(View.VISIBLE, M.view(home, "tv_login").getVisibility());
        M.tapInRow(home, "三亚文旅", "tv_subscribe");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The broadcast button on the audio already playing pauses it (state 0) and resumes it (state 1) instead of starting over. */
    @Test
    public void broadcastButtonOnThePlayingAudioPausesAndResumes() throws Exception {
        Activity home = M.home(0);
        M.tap(home, "海口新建三座城市公园本月开放");
        Activity article = M.next(home);
        WebView web = (WebView) M.view(article, "web_information");
        String url = "\"http://127.0.0.1:" + AppRun.PORT + "/audio/1001.mp3\"";
        M.js(web, "appBroadcastPlay", "{\"url\":" + url + ",\"state\":1,\"title\":\"公园开放播报\"}");
        assertTrue(HBAudioManager.isPlaying());
        M.js(web, "appBroadcastPlay", "{\"url\":" + url + ",\"state\":0}");
        assertFalse(HBAudioManager.isPlaying());
        M.js(web, "appBroadcastPlay", "{\"url\":" + url + ",\"state\":1}");
        assertTrue(HBAudioManager.isPlaying());
        assertEquals("公园开放播报", HBAudioManager.getAudioName());
        HBAudioManager.clearAudio();
    }
}
