/*
 * Feeds messages to DemoMessageReceiver as the phone's push service would, with MainActivity
 * started over the local ApiServer by home(). message() builds a MiPushMessage whose intent_uri
 * extra carries a query of content fields; EntryRulesTest reuses it for its own pushes. One test
 * follows a news push through its dialog to the article screen, the other follows a registration
 * result to a row in the server's phoneInfos table.
 */
package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.cyvimex.xiaomipush.DemoMessageReceiver;
import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.mine.MinePrefs;
import server.ApiServer;

/** G1 a push arrives while the app is open and opens its article; G2 the push token goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** G1: the phone's push service hands its receiver a news message while the home screen is open. */
    @Test
    public void newsPushOpensTheArticle() throws Exception {
        Activity main = home();
        // contentType 1 with type 3 is handled as a news push; the dialog must show the
        // percent-encoded contentTitle decoded.
        new DemoMessageReceiver().onNotificationMessageArrived(main, message("contentType=1&contentId=1001&contentTitle=%E5%85%AC%E5%9B%AD%E5%BC%80%E6%94%BE&type=3"));
        AppRun.settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("公园开放", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The dialog's detail button starts InformationDetailActivity with the contentId passed
        // through.
        d.findViewById(R.id.go_detail).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("contentId"));
        // Starting the article from that exact intent shows the screen can be built from what the
        // push handed it.
        AppRun.start(open.getComponent().getClassName(), open);
    }

    /** G2: the push service reports its registration id; the app sends it to the server with the phone's model and the user. */
    @Test
    public void tokenGoesToTheServer() throws Exception {
        Activity main = home();
        // The user is saved before the registration result arrives, so the upload carries uid
        // 10003.
        MinePrefs.saveLogin(10003, "t");
        // A register command whose argument list holds the single token the receiver reads.
        new DemoMessageReceiver().onReceiveRegisterResult(main, new MiPushCommandMessage("register", Collections.singletonList("mi-token-7"), 0));
        // The upload is asynchronous; until polls the table until a row with the token shows up.
        AppRun.until(() -> assertTrue(ApiServer.rows("phoneInfos").stream().anyMatch(row -> "mi-token-7".equals(row.get("pushToken").getAsString()))));
        JsonObject info = null;
        // Takes the last matching row, so a row left by an earlier upload does not hide this one.
        for (JsonObject row : ApiServer.rows("phoneInfos")) if ("mi-token-7".equals(row.get("pushToken").getAsString())) info = row;
        assertEquals(Build.MODEL, info.get("phone").getAsString());
        assertEquals(10003, info.get("uid").getAsLong());
    }

    static MiPushMessage message(String query) {
        return new MiPushMessage("内容", null, null, null,
                Collections.singletonMap("intent_uri", "intent://push?" + query + "#Intent;scheme=dorrero;end"));
    }

    /**
     * Does not settle; callers wait with settle or until themselves.
     */
    static Activity home() {
        AppRun.startServer();
        MinePrefs.setPrivateProto();
        Application app = RuntimeEnvironment.getApplication();
        return AppRun.start(MainActivity.class.getName(), new Intent(app, MainActivity.class));
    }
}
