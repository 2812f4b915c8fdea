/*
 * Contract for turning content into an a_2 and checking a time window.
 */
package app.content2;

import com.huawei.hianalytics.f.b.a_2;

public interface ReportBuilder {
    a_2 buildReport();

    boolean isInRange(long startTime, long endTime);
}
