/*
 * Builds an ad report for a stage of exposure or play from a protobuf order item and sends it.
 * createStageExposureInfo converts the order's AdReport to its JCE form, picks channel and
 * position values from the order's report map, and copies the order's identifiers onto a new
 * instance. At send time, the overridden build methods fill the placeholders in the report URL and
 * assemble the parameter map. sendReport then passes the instance to QAdReporter.reportPlayStage.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdStagePlayReportInfo extends QADStandardReportBaseInfo {

    private static final String TAG = "QAdStandardExposureReportInfo";
    /**
     * Extra parameters merged into reportParams; may stay null if setOtherReportParams is never
     * called.
     */
    private Map<String, String> otherReportParams;
    public int exposureReportType;
    /**
     * Written into both the __EXPOSURE_TYPE__ placeholder and the "exposureType" parameter.
     */
    protected int exposureType;

    /**
     * Every base field starts as null; the factory fills in the ones this report uses.
     */
    public QAdStagePlayReportInfo() {
        super(null, null, null, null, null, null, null);
    }

    /**
     * Returns null if orderItem or adReport is null, or if conversion yields null, so callers must
     * check the result.
     */
    public static QAdStagePlayReportInfo createStageExposureInfo(AdOrderItem orderItem, int exposureType, int exposureReportType, AdReport adReport) {
        if (orderItem == null || adReport == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdReport convertAdReport = (com.tencent.qqlive.ona.protocol.jce.AdReport) JCEConvertManager.get().convert(adReport);
        if (convertAdReport == null) {
            return null;
        }
        QAdStagePlayReportInfo qAdStandardExposureReportInfo = new QAdStagePlayReportInfo();
        Map<String, String> paramsMap = null;
        // 1: range exposure, 2: range play, anything else: plain exposure
        switch (exposureReportType) {
            case 1: {
                paramsMap = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_RANGE_EXPOSURE);
                break;
            }
            case 2: {
                paramsMap = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_RANGE_PLAY);
                break;
            }
            default: {
                paramsMap = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_EXPOSURE);
                break;
            }
        }
        qAdStandardExposureReportInfo.adReportParams = orderItem.ad_report_param;
        qAdStandardExposureReportInfo.adReportKey = orderItem.ad_report_key;

        qAdStandardExposureReportInfo.exposureType = exposureType;
        qAdStandardExposureReportInfo.exposureReportType = exposureReportType;
        qAdStandardExposureReportInfo.adReport = convertAdReport;
        qAdStandardExposureReportInfo.adId = orderItem.order_id;
        qAdStandardExposureReportInfo.setPbMTAReportMap(orderItem.mta_report_dict);

        // Channel and positions are set only from a non-empty map; otherwise they keep their
        // defaults. Missing or unparseable sequence values fall back to the 0 passed in.
        if (!AdCoreUtils.isEmpty(paramsMap)) {
            qAdStandardExposureReportInfo.mChannelId = paramsMap.get("__CHANNEL_ID__");
            qAdStandardExposureReportInfo.mPos = QADUtil.parseInt(paramsMap.get("__SEQ__"), 0);
            qAdStandardExposureReportInfo.mAbsPos = QADUtil.parseInt(paramsMap.get("__ABS_SEQ__"), 0);
        }
        return qAdStandardExposureReportInfo;
    }

    @Override
    public String buildReportBody() {
        String reportUrl = null;
        // A null adReport gives a null URL, and then a null body if getUrlBody returns null.
        if (this.adReport != null) {
            reportUrl = adReport.url;
        }
        String body = QAdUrlUtil.getUrlBody(reportUrl);
        if (body == null) {
            return null;
        }
        // For example, a body of "t=__EXPOSURE_TYPE__&s=__SEQ__" with exposureType 2 and mPos 3
        // becomes "t=2&s=3". The timestamp is taken at build time, and the fail reason is always
        // "0".
        body = body.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType));
        body = body.replace("__CHANNEL_ID__", (mChannelId == null ? "" : mChannelId));
        body = body.replace("__SEQ__", String.valueOf(mPos));
        body = body.replace("__ABS_SEQ__", String.valueOf(mAbsPos));
        body = body.replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
        body = body.replace("__FAIL_REASON__", String.valueOf(0));
        return body;
    }

    @Override
    public String buildReportDomain() {
        String reportUrl = null;
        if (this.adReport != null) {
            reportUrl = adReport.url;
        }
        return QAdUrlUtil.getUrlDomain(reportUrl);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Later puts overwrite earlier ones. Keys in otherReportParams replace adId, adPos or
        // exposureType, and adReportKeyAndParams replaces all of them.
        HashMap<String, String> reportParams = new HashMap<>();
        if (adId != null) {
            reportParams.put("adId", adId);
        }
        if (adPos != null) {
            reportParams.put("adPos", adPos);
        }
        reportParams.put("exposureType", String.valueOf(exposureType));
        if (otherReportParams != null) {
            reportParams.putAll(otherReportParams);
        }
        HashMap<String, String> adReportParams = adReportKeyAndParams();
        if (adReportParams.size() > 0) {
            reportParams.putAll(adReportParams);
        }
        return reportParams;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        QAdLog.i(TAG, "sendReport , type = " + exposureType);
        // needRetry comes from the base class and is passed through unchanged.
        QAdReporter.reportPlayStage(this, needRetry, reportListener);
    }

    public void setOtherReportParams(Map<String, String> params) {
        // Stores the caller's map reference, so later changes to it show up in reportParams.
        this.otherReportParams = params;
    }
}
