package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;

/**
 * An app that a deep link opens, kept until the user comes back: its package, the ad's action and
 * report, and the click id of the click.
 */
public class QAdDeepLinkOpenAppParams {
    private final String packageName;
    private final QADCoreActionInfo qadCoreActionInfo;
    private final QAdReportBaseInfo qAdReportBaseInfo;
    private String clickId;

    public QAdDeepLinkOpenAppParams(String packageName, QADCoreActionInfo qadCoreActionInfo,
                                    QAdReportBaseInfo qAdReportBaseInfo) {
        this.packageName = packageName;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.qAdReportBaseInfo = qAdReportBaseInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public QADCoreActionInfo getQADCoreActionInfo() {
        return qadCoreActionInfo;
    }

    public QAdReportBaseInfo getQAdReportBaseInfo() {
        return qAdReportBaseInfo;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }
}
