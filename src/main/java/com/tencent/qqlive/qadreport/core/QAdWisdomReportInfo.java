package com.tencent.qqlive.qadreport.core;

/**
 * A report to the wisdom (adx operation) server: the url holds all its params.
 */
public class QAdWisdomReportInfo extends QAdReportBaseInfo {
    private final String reportUrl;

    private QAdWisdomReportInfo(String reportUrl) {
        super(null, "", "", "", "");
        this.reportUrl = reportUrl;
        this.needRetry = false;
    }

    public static QAdWisdomReportInfo createWisdomReportInfo(String reportUrl) {
        return new QAdWisdomReportInfo(reportUrl);
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public void sendReport(ReportListener listener) {
        ReportManager.INSTANCE.report(this, needRetry, 10, listener);
    }
}
