/*
 * Builds the effect report of an ad click from either a jce or a protobuf order and sends it
 * through QAdReporter.reportEffect. The factories take the effect report, ids and position from
 * the order and store the action id and click id. buildReportBody puts those two ids into the body
 * from buildCommonBody in place of their macros, and reportParams adds them to the superclass
 * params.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The effect report of a click (an app opened, a download begun...): the effect url of the ad's
 * action report, with the action id and the click id the click report got back.
 */
public class QAdStandardClickEffectReportInfo extends QADStandardReportBaseInfo {
    private String actionId;
    private String clickId;

    private QAdStandardClickEffectReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                             String adReportParams, String channelId) {
        // An effect report has no encrypted data, so the last argument is always null.
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, null);
    }

    /**
     * Returns null when the order has no action report.
     */
    public static QAdStandardClickEffectReportInfo createClickReportInfo(AdOrderItem orderItem, String actionId,
                                                                         String clickId) {
        // Needs the order's action report, whose effectReport is the one used; without a position
        // item, ad pos and channel are empty and the positions stay unset.
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionReport == null) {
            return null;
        }
        AdActionReport actionReport = orderItem.adAction.actionReport;
        AdPositionItem positionItem = orderItem.positionItem;
        QAdStandardClickEffectReportInfo info = new QAdStandardClickEffectReportInfo(actionReport.effectReport,
                orderItem.orderId, positionItem == null ? "" : positionItem.adSpace, actionReport.adReportKey,
                actionReport.adReportParams, positionItem == null ? "" : positionItem.channelId);
        if (positionItem != null) {
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.actionId = actionId;
        info.clickId = clickId;
        return info;
    }

    /**
     * Returns null when the order has no effect report.
     */
    public static QAdStandardClickEffectReportInfo createPBClickEffectReportInfo(
            com.tencent.qqlive.protocol.pb.AdOrderItem orderItem, String actionId, String clickId) {
        if (orderItem == null) {
            return null;
        }
        // The effect report is taken from the protobuf order as a jce report; without one there is
        // nothing to send.
        AdReport adReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        if (adReport == null) {
            return null;
        }
        // Ad pos starts empty and the channel null, until a non-empty spa map supplies the channel
        // and the positions; a seq that isn't a number becomes 0.
        QAdStandardClickEffectReportInfo info = new QAdStandardClickEffectReportInfo(adReport, orderItem.order_id,
                "", orderItem.ad_report_key, orderItem.ad_report_param, null);
        Map<String, String> spaMap = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        if (!AdCoreUtils.isEmpty(spaMap)) {
            info.mChannelId = spaMap.get("__CHANNEL_ID__");
            info.mPos = QADUtil.parseInt(spaMap.get("__SEQ__"), 0);
            info.mAbsPos = QADUtil.parseInt(spaMap.get("__ABS_SEQ__"), 0);
        }
        info.setPbMTAReportMap(orderItem.mta_report_dict);
        info.actionId = actionId;
        info.clickId = clickId;
        return info;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    @Override
    public String buildReportBody() {
        String body = buildCommonBody();
        if (body == null) {
            return null;
        }
        // A null id empties its macro: with clickId null, clickid=__CLICK_ID__ becomes clickid=.
        return body.replace("__ACTION_ID__", actionId == null ? "" : actionId)
                .replace("__CLICK_ID__", clickId == null ? "" : clickId);
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Own keys go in first, so a key the superclass also supplies takes the superclass value.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        params.put("actionId", actionId == null ? "" : actionId);
        params.put("clickId", clickId == null ? "" : clickId);
        params.putAll(super.reportParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // Sent as an effect report, with the inherited retry flag.
        QAdReporter.reportEffect(this, needRetry, listener);
    }
}
