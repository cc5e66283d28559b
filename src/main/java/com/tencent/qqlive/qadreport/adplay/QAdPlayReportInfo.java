/*
 * Builds an ad video's play report in one of two ways: from PlayReportParams, whose play report is
 * used as is, or from an order, whose action report's effect report and key are used. Both paths
 * set the play type and time offset. Only the order path sets the duration and only the params
 * path sets the fail reason; unset fields stay 0. The url's query fills the play macros into the
 * base class's common body, and the report is sent as ReportManager task type 8.
 */
package com.tencent.qqlive.qadreport.adplay;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.report.PlayReportParams;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

/**
 * The play report of an ad video: the play type (start, pause, end...), the offset in the video and
 * why it failed.
 */
public class QAdPlayReportInfo extends QADStandardReportBaseInfo {
    private int playType;
    private int timeOffset;
    private int failReason;
    private int duration;

    private QAdPlayReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                              String channelId) {
        // No encrypt data is passed, so __ENCRYPT_DATA__ is replaced by an empty string.
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, null);
    }

    /**
     * Returns null when there are no params or no play report.
     */
    public static QAdPlayReportInfo createPlayInfo(PlayReportParams params) {
        if (params == null || params.getAdPlayReport() == null) {
            return null;
        }
        // The channel id is null here, so __CHANNEL_ID__ becomes empty; mPos and mAbsPos are never
        // set by this factory and stay 0.
        QAdPlayReportInfo info = new QAdPlayReportInfo(params.getAdPlayReport(), params.getAdId(), params.getAdPos(),
                params.getAdReportKey(), params.getAdReportParams(), null);
        info.playType = params.getPlayType();
        info.timeOffset = params.getTimeOffset();
        info.failReason = params.getFailReason();
        return info;
    }

    /**
     * A play of an order's video goes to the effect url of its action report, the play type as the
     * action; null when it has none.
     */
    public static QAdPlayReportInfo createPlayInfo(AdOrderItem orderItem, int timeOffset, int duration, int playType) {
        // Each link of the chain (order, adAction, actionReport, effectReport) is checked, so a
        // partial order yields null instead of a NullPointerException.
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionReport == null
                || orderItem.adAction.actionReport.effectReport == null) {
            return null;
        }
        AdPositionItem positionItem = orderItem.positionItem;
        // The position item supplies only ad space and channel id here; the sequence macros stay
        // 0.
        QAdPlayReportInfo info = new QAdPlayReportInfo(orderItem.adAction.actionReport.effectReport, orderItem.orderId,
                positionItem == null ? "" : positionItem.adSpace, orderItem.adAction.actionReport.adReportKey,
                orderItem.adAction.actionReport.adReportParams, positionItem == null ? "" : positionItem.channelId);
        info.timeOffset = timeOffset;
        info.duration = duration;
        info.playType = playType;
        return info;
    }

    @Override
    public String buildReportBody() {
        String body = buildCommonBody();
        if (body == null) {
            return null;
        }
        // The play type fills both __PLAY_TYPE__ and __ACTION_ID__. For example, play type 2 at
        // offset 15 with duration 0 turns "a=__ACTION_ID__&o=__TIME_OFFSET__&d=__DURATION__" into
        // "a=2&o=15&d=0".
        return body.replace("__PLAY_TYPE__", String.valueOf(playType))
                .replace("__ACTION_ID__", String.valueOf(playType))
                .replace("__TIME_OFFSET__", String.valueOf(timeOffset))
                .replace("__DURATION__", String.valueOf(duration))
                .replace("__FAIL_REASON__", String.valueOf(failReason));
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        // These puts come after the base params, so they replace any report key or MTA entry named
        // adId, adPos, playType or timeOffset; null ids are sent as empty strings.
        HashMap<String, String> params = super.reportParams();
        params.put("adId", adId == null ? "" : adId);
        params.put("adPos", adPos == null ? "" : adPos);
        params.put("playType", String.valueOf(playType));
        params.put("timeOffset", String.valueOf(timeOffset));
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // This goes straight to ReportManager, not through QAdReporter, so no third-party monitors
        // are hit.
        ReportManager.INSTANCE.report(this, needRetry, 8, listener);
    }
}
