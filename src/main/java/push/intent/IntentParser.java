/*
 * Contract for turning a push intent into a NotifyBean; VendorIntentResolver treats null as
 * unhandled.
 */
package push.intent;

import android.content.Intent;

public interface IntentParser {

    NotifyBean parseIntent(Intent intent);
}
