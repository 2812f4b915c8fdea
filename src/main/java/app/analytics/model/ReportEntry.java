/*
 * Pairs a com.huawei.hianalytics.c.b object with an event name; both are set only in the
 * constructor and exposed through getters, with no setters.
 */
package app.analytics.model;

public class ReportEntry {

    private com.huawei.hianalytics.c.b hiEvent;

    private String eventName;

    public ReportEntry(com.huawei.hianalytics.c.b hiEvent, String eventName) {
        this.hiEvent = hiEvent;
        this.eventName = eventName;
    }

    public com.huawei.hianalytics.c.b getHiEvent() {
        return this.hiEvent;
    }

    public String getEventName() {
        return this.eventName;
    }
}
