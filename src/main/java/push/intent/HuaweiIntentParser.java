/*
 * Parses a push intent by passing only its data URI to NotifyParser.parseUri; a null intent yields
 * null.
 */
package push.intent;

import android.content.Intent;

import notify.NotifyParser;

public class HuaweiIntentParser implements IntentParser {

    private String tag = getClass().getSimpleName();

    @Override
    public NotifyBean parseIntent(Intent intent) {
        return intent == null ? null : NotifyParser.parseUri(intent.getData());
    }
}
