/*
 * String-to-string HashMap of analytics event parameters.
 */
package params;

import java.util.HashMap;

/**
 * Parameters of an analytics event.
 */
public class EventParams extends HashMap<String, String> {

    public static EventParams forType(int type) {
        EventParams params = new EventParams();
        // Stores the int as decimal text, so forType(3) maps "type" to "3".
        params.put("type", String.valueOf(type));
        return params;
    }
}
