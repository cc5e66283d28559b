/*
 * Turns the state events of a universal ad player into reports. Each event is first given to
 * VRPlayReportFactory, and any video report it builds is sent through QAdVideoReportUtils. The
 * event id is then mapped to a play type, and doPlayReport is called with it; subclasses override
 * doPlayReport to send the play report. Progress events are ignored here. The fields are read from
 * the order item once, at construction.
 */
package com.tencent.qqlive.qadreport.universal.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.universal.IUVPlayerEventReporter;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

/**
 * Reports the play of a universal ad video: each state event becomes a video report (vr) event,
 * and a play report that subclasses send (doPlayReport).
 */
public class QAdVRPlayReporter implements IUVPlayerEventReporter {
    /**
     * The order item's play-back report, converted from its protobuf form to the JCE AdReport.
     */
    protected AdReport mAdPlayReport;
    protected String mAdReportParams;
    protected String mAdReportKey;
    protected String mAdId;
    protected String mAdPos = "";

    /**
     * A null order item leaves the fields null, and mAdPos stays "".
     */
    public QAdVRPlayReporter(AdOrderItem orderItem) {
        if (orderItem != null) {
            mAdPlayReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_PLAY_BACK);
            mAdReportParams = orderItem.ad_report_param;
            mAdReportKey = orderItem.ad_report_key;
            mAdId = orderItem.order_id;
        }
    }

    @Override
    public void onUpdatePlayState(UVPlayerEvent event) {
        if (event == null) {
            return;
        }
        // The event's own extraVRParams are also passed as the report info; the factory may return
        // null, which skips the video report.
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(event, event.extraVRParams);
        if (vrPlayReport != null) {
            QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(), vrPlayReport.getReportParams());
        }
        int playType = toPlayType(event.eventId);
        // -1 means this event has no play report; its video report above is still sent.
        if (playType != -1) {
            doPlayReport(playType, event);
        }
    }

    @Override
    public void onUpdatePlayProgress(UVPlayerEvent event) {
    }

    /**
     * Sends the play report of a play state (a PLAY_TYPE_ value); the default sends none.
     */
    protected void doPlayReport(int playReportState, @NonNull UVPlayerEvent playerEvent) {
    }

    /**
     * Ids not listed here map to -1.
     */
    private static int toPlayType(int eventId) {
        switch (eventId) {
            case UVPlayerEvent.START:
                return PLAY_TYPE_START;
            case UVPlayerEvent.PAUSE:
                return PLAY_TYPE_PAUSE;
            case UVPlayerEvent.RESUME:
                return PLAY_TYPE_RESUME;
            case UVPlayerEvent.COMPLETE:
                return PLAY_TYPE_COMPLETE;
            case UVPlayerEvent.ERROR:
                return PLAY_TYPE_ERROR;
            case UVPlayerEvent.RESTART:
                return PLAY_TYPE_RESTART;
            case UVPlayerEvent.INTERRUPT:
                return PLAY_TYPE_INTERRUPT;
            case UVPlayerEvent.FULLSCREEN:
                return PLAY_TYPE_FULLSCREEN;
            default:
                return -1;
        }
    }
}
