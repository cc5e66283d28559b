package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * A batch of video ad DP3 monitor records, posted as one JSON body to the DP3 endpoint of the
 * server config.
 */
public class QADVideoAdDP3ReportInfo extends QAdReportBaseInfo {

    /** Used when the server config names no DP3 endpoint. */
    private static final String DEFAULT_DP3_URL = "http://dp3.example/stdlog";

    private QADVideoAdDP3ReportInfo(AdReport report, String postStr) {
        super(report, "", "", "", "");
        requestMethod = REQUEST_METHOD_POST;
        body = postStr;
    }

    public static QADVideoAdDP3ReportInfo makeReportInfo(String postStr) {
        return new QADVideoAdDP3ReportInfo(null, postStr);
    }

    @Override
    public String getReportUrl() {
        QAdServerInfoConfig config = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        if (config != null && !TextUtils.isEmpty(config.dp3ServerUrl)) {
            return config.dp3ServerUrl;
        }
        return DEFAULT_DP3_URL;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportDP3(this, false, listener);
    }
}
