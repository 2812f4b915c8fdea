/*
 * Recovers the notification from the MiPushMessage stored under the key_message extra. The
 * intent_uri entry of its string map is parsed as an intent URI, and that intent's data goes to
 * NotifyParser.parseUri.
 */
package push.intent;

import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.net.URISyntaxException;
import java.util.Map;

import notify.NotifyParser;

public class XiaomiIntentParser implements IntentParser {

    @Override
    public NotifyBean parseIntent(Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (message == null) {
            return null;
        }

        try {
            Map<String, String> extra = message.f();
            String intentUri = extra.get("intent_uri");

            return NotifyParser.parseUri(Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME).getData());

        } catch (URISyntaxException e) {
            // A malformed intent_uri is printed and reported as unhandled by returning null.
            e.printStackTrace();
            return null;
        }
    }
}
