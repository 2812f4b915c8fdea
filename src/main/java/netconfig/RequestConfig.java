package netconfig;

import java.util.HashMap;

/**
 * Per-request settings of the Kotlin RetrofitManager: the headers added to every call.
 */
public interface RequestConfig {
    HashMap<String, String> getHeaders();
}
