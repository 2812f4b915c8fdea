/*
 * Parses a push intent by passing only its data URI to NotifyParser.parseUri; a null intent yields
 * null.
 */
package push.intent;

import android.content.Intent;

import notify.NotifyParser;

public class VivoIntentParser implements IntentParser {

    private static final String TAG = "g";

    @Override
    public NotifyBean parseIntent(Intent intent) {
        return intent == null ? null : NotifyParser.parseUri(intent.getData());
    }
}
