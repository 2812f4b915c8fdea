/*
 * Listener receiving each key and value passed to BaseAnalyticsConfig.notifyKeyValue.
 */
package app.analytics.callback;

public interface KeyValueCallback {

    void onKeyValue(String key, String value);

}
