/*
 * Both entry points build one EffectReportInfo and send it through QAdReporter.reportEffect; the
 * second one also passes the same AdReport, with that info's key and params, to
 * QAdReporter.reportThirdParty. A null AdReport makes either call return without reporting.
 * EffectReportInfo fills two placeholders of the common body and adds the ad id, position and
 * action to the report params.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;

/**
 * Effect reports of the split page: the effect url with the action type and click id; the
 * third-party monitors of the report are told too when asked.
 */
public class EffectReporter {
    public static void reportEffect(String adId, AdReport effectReport, String adPos, String actionType,
                                    String clickId, String adReportKey, String adReportParams) {
        if (effectReport == null) {
            return;
        }
        // Sent with no listener, so the outcome is not observed here.
        new EffectReportInfo(effectReport, adId, adPos, adReportKey, adReportParams, actionType, clickId).sendReport(null);
    }

    public static void reportEffectAndThirdParty(String adId, AdReport effectReport, String adPos, String actionType,
                                                 String clickId, String adReportKey, String adReportParams) {
        if (effectReport == null) {
            return;
        }
        EffectReportInfo info = new EffectReportInfo(effectReport, adId, adPos, adReportKey, adReportParams,
                actionType, clickId);
        info.sendReport(null);
        // Runs after the effect report is handed off, and reuses the key and params of the same
        // info object.
        QAdReporter.reportThirdParty(effectReport, info.adReportKeyAndParams(), null);
    }

    private static class EffectReportInfo extends QADStandardReportBaseInfo {
        private final String actionType;
        private final String clickId;

        EffectReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                         String actionType, String clickId) {
            super(adReport, adId, adPos, adReportKey, adReportParams, null, null);
            this.actionType = actionType;
            this.clickId = clickId;
        }

        @Override
        public String buildReportBody() {
            String body = buildCommonBody();
            if (body == null) {
                return null;
            }
            // A null from buildCommonBody is passed on as is. Otherwise, for example, a body
            // "a=__ACTION_ID__&c=__CLICK_ID__" with actionType "1" and a null clickId becomes
            // "a=1&c=".
            return body.replace("__ACTION_ID__", actionType == null ? "" : actionType)
                    .replace("__CLICK_ID__", clickId == null ? "" : clickId);
        }

        @Override
        public String buildReportDomain() {
            return buildCommonDomain();
        }

        @Override
        public HashMap<String, String> reportParams() {
            // The key "actionId" carries actionType. Null values become "" so none of these three
            // entries is null.
            HashMap<String, String> params = super.reportParams();
            params.put("adId", adId == null ? "" : adId);
            params.put("adPos", adPos == null ? "" : adPos);
            params.put("actionId", actionType == null ? "" : actionType);
            return params;
        }

        @Override
        public void sendReport(ReportListener listener) {
            // Uses the needRetry inherited from the base class, so retry behaviour follows that
            // field.
            QAdReporter.reportEffect(this, needRetry, listener);
        }
    }
}
