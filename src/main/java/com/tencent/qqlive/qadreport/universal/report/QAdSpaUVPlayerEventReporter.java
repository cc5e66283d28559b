/*
 * Replaces the parent's play report with one built through PlayReportParams. It combines the
 * inherited ad report fields with the play state and the event data, then turns the result into a
 * QAdPlayReportInfo and sends it.
 */
package com.tencent.qqlive.qadreport.universal.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.split_page.report.PlayReportParams;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSpaUVPlayerEventReporter extends QAdVRPlayReporter
{
    private static final String TAG = "QAdSpaUVPlayerEventReporter";
    
    public QAdSpaUVPlayerEventReporter(AdOrderItem orderItem) {
        super(orderItem);
    }

    @Override
    protected void doPlayReport(int playReportState, @NonNull UVPlayerEvent playerEvent) {
        // The event's long time offset is narrowed to int here, which keeps only its low 32 bits.
        PlayReportParams playReportParams = new PlayReportParams.Builder()
            .setAdPlayReport(mAdPlayReport)
            .setAdReportParams(mAdReportParams)
            .setAdReportKey(mAdReportKey)
            .setAdId(mAdId)
            .setAdPos(mAdPos)
            .setPlayType(playReportState)
            .setTimeOffset((int) playerEvent.timeOffset)
            .setFailReason(playerEvent.failReason)
            .build();
        QAdLog.d(TAG, "playReportState :" + playReportState);
        QAdPlayReportInfo playReportInfo = QAdPlayReportInfo.createPlayInfo(playReportParams);
        // createPlayInfo can return null, and in that case nothing is sent.
        if (playReportInfo != null) {
            playReportInfo.sendReport(null);
        }
    }
}
