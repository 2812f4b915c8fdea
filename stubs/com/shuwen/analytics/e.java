// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served; obfuscated entry class
// e): events are not reported anywhere.
package com.shuwen.analytics;

import java.util.Map;

public class e {
    /** Reports an event with its parameters; the flag asks for an immediate send. */
    public static void E(String event, Map<String, String> params, boolean immediately) {
    }
}
