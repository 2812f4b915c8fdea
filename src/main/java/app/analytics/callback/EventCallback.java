/*
 * Listener receiving the NotifyBean passed to BaseAnalyticsConfig.notifyEvent.
 */
package app.analytics.callback;

import push.intent.NotifyBean;

public interface EventCallback {

    void onEvent(NotifyBean value);
}
