/*
 * Chooses intent parsers by vendor name and returns the first NotifyBean any of them produces.
 */
package push.intent;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class VendorIntentResolver {

    private static final String TAG = "e";

    private List<IntentParser> parsers = new ArrayList<>();

    /**
     * vendor must be non-null, since switching on a null String throws. Each recognised name adds
     * exactly one parser; an unknown name leaves the list empty, so resolve always returns null.
     */
    public VendorIntentResolver(String vendor) {
        switch (vendor) {
            case "OPPO": {
                parsers.add(new DefaultIntentParser());
                break;
            }

            case "XIAOMI": {
                parsers.add(new XiaomiIntentParser());
                break;
            }

            case "HUAWEI": {
                parsers.add(new HuaweiIntentParser());
                break;
            }

            case "VIVO": {
                parsers.add(new VivoIntentParser());
                break;
            }

            case "MEIZU": {
                parsers.add(new MeizuIntentParser());
                break;
            }

            default:
                break;
        }
    }

    public NotifyBean resolve(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Parsers are tried in list order; a null result moves on to the next one.
        for (IntentParser parser : parsers) {
            NotifyBean notifyBean = parser.parseIntent(intent);
            if (notifyBean != null) {
                return notifyBean;
            }
        }
        return null;
    }
}
