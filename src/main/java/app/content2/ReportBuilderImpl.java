/*
 * Wraps one ContentInfoBase and exposes it through ReportBuilder. buildReport passes each of its
 * seven fields to a separate method of a new a_2, and isInRange delegates to ReportUtils using the
 * topic id.
 */
package app.content2;

import com.huawei.hianalytics.f.b.a_2;

import report.ReportUtils;

public class ReportBuilderImpl implements ReportBuilder {
    private ContentInfoBase info;

    public ReportBuilderImpl(ContentInfoBase contentInfo) {
        this.info = contentInfo;
    }

    @Override
    public a_2 buildReport() {
        // A fresh a_2 is made on each call, so no two calls return the same object.
        a_2 report = new a_2();
        report.g(info.getContentUrl());
        report.k(info.getContentTitle());
        report.e(info.getTopicId());
        report.i(info.getImgList());
        report.m(info.getContentImg());
        report.c(info.getContentType());
        report.a(info.getContentId());
        return report;
    }

    @Override
    public boolean isInRange(long startTime, long endTime) {
        return ReportUtils.isInRange(info.getTopicId(), startTime, endTime);
    }
}
