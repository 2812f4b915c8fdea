package bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call from the app into the page's JavaScript: the method, its arguments (a JSON array text)
 * and the id the page answers with. toString() is the JSON handed to the page.
 */
public class CallData {

    private final String data;
    private final int callbackId;
    private final String method;

    public CallData(String data, int callbackId, String method) {
        this.data = data;
        this.callbackId = callbackId;
        this.method = method;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                    .put("data", data)
                    .put("callbackId", callbackId)
                    .put("method", method)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
