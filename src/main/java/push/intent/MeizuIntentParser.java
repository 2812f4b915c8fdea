/*
 * Logs a task id taken from the platform_extra string extra, then parses the intent with
 * NotifyParser.parseIntent.
 */
package push.intent;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import notify.NotifyParser;

public class MeizuIntentParser implements IntentParser {

    private static final String PLATFORM_EXTRA_KEY = "platform_extra";

    private String tag = getClass().getSimpleName();

    @Override
    public NotifyBean parseIntent(Intent intent) {

        String taskId = "";
        String pushBody = intent.getStringExtra(PLATFORM_EXTRA_KEY);
        if (!TextUtils.isEmpty(pushBody)) {
            // Splitting on double quotes takes the text inside the first pair. For example,
            // {"abc":1} splits into {, abc and :1}, giving abc. Fewer than two pieces leaves
            // taskId empty.
            String[] bodyArray = pushBody.split("\"");
            if (bodyArray.length >= 2) {
                taskId = bodyArray[1];
            }
            Log.d(tag, "taskId is : " + taskId);
        }
        return NotifyParser.parseIntent(intent);
    }
}
