/*
 * Feedback report info built from a protobuf ad order item. createPBFeedBackReportInfo converts
 * the item's feedback entry into a JCE AdReport and copies the ids and position data from the
 * item's report map. buildReportBody and buildReportDomain split that report's URL, reportParams
 * gathers the parameters, and sendReport sends through QAdReporter.reportNegativeFeedback.
 * setOtherReportParams must be called before reportParams runs for its values to be included.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedBackReportInfo extends QADStandardReportBaseInfo {

    private Map<String, String> otherReportParams;

    private QAdFeedBackReportInfo() {
        super(null, null, null, null, null, null, null);
    }

    /**
     * Returns null when the item is null or when no feedback-type AdReport can be derived from it,
     * so callers must check the result.
     */
    public static QAdFeedBackReportInfo createPBFeedBackReportInfo(AdOrderItem adOrderItem) {
        if (adOrderItem == null) {
            return null;
        }

        final AdReportType reportType = AdReportType.AD_REPORT_TYPE_FEEDBACK;
        final AdReport adReport = PBConvertUtils.getJCEAdReport(adOrderItem, reportType);
        if (adReport == null) {
            return null;
        }

        QAdFeedBackReportInfo reportInfo = new QAdFeedBackReportInfo();
        reportInfo.adReportParams = adOrderItem.ad_report_param;
        reportInfo.adReportKey = adOrderItem.ad_report_key;
        reportInfo.adId = adOrderItem.order_id;
        reportInfo.adReport = adReport;
        // 设置 mChannelId, mPos, mAbsPos
        Map<String, String> reportParamsMap = PBConvertUtils.getSpaReportMap(adOrderItem, reportType);
        // When the spa map is empty, mChannelId, mPos and mAbsPos are not assigned here.
        if (!AdCoreUtils.isEmpty(reportParamsMap)) {
            reportInfo.mChannelId = reportParamsMap.get("__CHANNEL_ID__");

            String seq = reportParamsMap.get("__SEQ__");
            // The positions are parsed by QADUtil.parseInt with 0 as the fallback argument; for
            // example, __SEQ__ "3" gives mPos 3.
            reportInfo.mPos = QADUtil.parseInt(seq, 0);

            String absSeq = reportParamsMap.get("__ABS_SEQ__");
            reportInfo.mAbsPos = QADUtil.parseInt(absSeq, 0);
        }

        return reportInfo;
    }

    @Override
    public String buildReportBody() {
        String reportUrl = null;
        // Without an AdReport, a null URL is passed on, and QAdUrlUtil decides what that yields.
        if (adReport != null) {
            reportUrl = adReport.url;
        }
        return QAdUrlUtil.getUrlBody(reportUrl);
    }

    @Override
    public String buildReportDomain() {
        String reportUrl = null;
        if (adReport != null) {
            reportUrl = adReport.url;
        }
        return QAdUrlUtil.getUrlDomain(reportUrl);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        if (adId != null) {
            params.put("adId", adId);
        }

        if (adPos != null) {
            params.put("adPos", adPos);
        }

        // Order matters: adId and adPos go in first, then the caller's params, then the
        // ad_report_key and ad_report_param pairs, so a later source overwrites an equal key from
        // an earlier one.
        if (!Utils.isEmpty(otherReportParams)) {
            params.putAll(otherReportParams);
        }

        // 将jce ad_report_key和ad_report_param解析并拼接到这里
        HashMap<String, String> adReportSpa = adReportKeyAndParams();
        if (adReportSpa.size() > 0) {
            params.putAll(adReportSpa);
        }

        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        QAdReporter.reportNegativeFeedback(this, reportListener);
    }

    /**
     * Stores the map by reference, so later changes to it appear in the next reportParams call.
     */
    public void setOtherReportParams(Map<String, String> params) {
        this.otherReportParams = params;
    }
}
