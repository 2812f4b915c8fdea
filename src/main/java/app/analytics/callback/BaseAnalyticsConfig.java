/*
 * Base for analytics configurations that keep two optional listeners and relay notifications to
 * them, leaving initialization, report ids and log switching to subclasses. The setters return
 * this for chaining, and each notify method does nothing while its listener is unset.
 */
package app.analytics.callback;

import android.app.Application;

import push.intent.NotifyBean;

public abstract class BaseAnalyticsConfig {

    private KeyValueCallback keyValueListener; // 键值回调
    private EventCallback eventListener; // 事件回调

    public void notifyEvent(NotifyBean notifyBean) {
        // Read into a local first so the null check and the call use the same listener even if the
        // field is replaced in between.
        EventCallback listener = this.eventListener;
        if (listener != null) {
            listener.onEvent(notifyBean);
        }
    }

    public void notifyKeyValue(String key, String value) {
        KeyValueCallback listener = this.keyValueListener;
        if (listener != null) {
            listener.onKeyValue(key, value);
        }
    }

    /**
     * 设置事件回调
     */
    public BaseAnalyticsConfig setEventListener(EventCallback eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    /**
     * 设置键值回调
     */
    public BaseAnalyticsConfig setKeyValueListener(KeyValueCallback keyValueListener) {
        this.keyValueListener = keyValueListener;
        return this;
    }

    public abstract void setReportIds(int... reportIds);

    /**
     * 初始化
     */
    public abstract BaseAnalyticsConfig init(Application application);

    public abstract void setLogEnabled(boolean enabled);

}
