/*
 * Parses a push intent by handing the whole intent to NotifyParser.parseIntent.
 */
package push.intent;

import android.content.Intent;

import notify.NotifyParser;

public class DefaultIntentParser implements IntentParser{

    @Override
    public NotifyBean parseIntent(Intent intent) {
        return NotifyParser.parseIntent(intent);
    }
}
