/*
 * Extends the VR play reporter so that one ad order also sends a wisdom report at each progress
 * threshold: 0, 25, 50, 75 and 100. Each threshold is sent at most once, guarded by its own flag.
 * Play-state events rewind these flags. Event 1 or 8 at offset 0 clears them and sends 0 again.
 * Event 4 sends 100 when it carries extra data and then clears them for the next play.
 */
package com.tencent.qqlive.qadreport.universal.report;

import app.util.LogStringUtil;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdGPUVPlayerEventReporter extends QAdVRPlayReporter
{
    private static final String TAG = "GPFocusUVPlayerEventReporter";
    
    private boolean isPlayingMindReported_0;
    private boolean isPlayingMindReported_25;
    private boolean isPlayingMindReported_50;
    private boolean isPlayingMindReported_75;
    private boolean isPlayingMindReported_100;
    /**
     * Order id sent with every wisdom report; stays null when the order item is null.
     */
    protected String mOderId;

    public QAdGPUVPlayerEventReporter(AdOrderItem orderItem) {
        super(orderItem);
        parseData(orderItem);
    }

    private void parseData(AdOrderItem orderItem) {
        if (orderItem == null) {
            return;
        }
        mOderId = orderItem.order_id;
    }

    /**
     * Checks thresholds in ascending order and fires every unsent one that progress has reached,
     * so a jump skips nothing. From a fresh state, progress 60 sends 0, 25 and 50, and a later 80
     * sends only 75. Negative progress sends nothing.
     */
    private void reportPlayProgress(int playProgress) {
        if (playProgress >= 0 && !isPlayingMindReported_0) {
            QAdAdxWisdomReporter.reportWisdom("81005", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 0");
            isPlayingMindReported_0 = true;
        }
        if (playProgress >= 25 && !isPlayingMindReported_25) {
            QAdAdxWisdomReporter.reportWisdom("81006", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 25");
            isPlayingMindReported_25 = true;
        }
        if (playProgress >= 50 && !isPlayingMindReported_50) {
            QAdAdxWisdomReporter.reportWisdom("81007", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 50");
            isPlayingMindReported_50 = true;
        }
        if (playProgress >= 75 && !isPlayingMindReported_75) {
            QAdAdxWisdomReporter.reportWisdom("81008", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 75");
            isPlayingMindReported_75 = true;
        }
        if (playProgress >= 100 && !isPlayingMindReported_100) {
            QAdAdxWisdomReporter.reportWisdom("81009", mOderId, "");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 100");
            isPlayingMindReported_100 = true;
        }
    }

    private void resetWisdomReportParams() {
        isPlayingMindReported_0 = false;
        isPlayingMindReported_25 = false;
        isPlayingMindReported_50 = false;
        isPlayingMindReported_75 = false;
        isPlayingMindReported_100 = false;
    }

    @Override
    public void onUpdatePlayProgress(UVPlayerEvent playerEvent) {
        if (playerEvent == null) {
            return;
        }
        LogStringUtil.logQAdAppendedInt(LogStringUtil.newBuilderWithString("onUpdatePlayProgress, progress = "),
                playerEvent.playProgress, TAG);
        reportPlayProgress(playerEvent.playProgress);
    }

    @Override
    public void onUpdatePlayState(UVPlayerEvent playerEvent) {
        // Parent handling runs first and receives the event even when it is null.
        super.onUpdatePlayState(playerEvent);
        if (playerEvent == null) {
            return;
        }
        switch (playerEvent.eventId) {
            case 1:
            case 8:
                // Only an offset of zero counts as a fresh play; event 1 or 8 at a later offset
                // keeps the flags, so milestones already sent are not repeated.
                if (playerEvent.timeOffset == 0L) {
                    resetWisdomReportParams();
                    reportPlayProgress(0);
                }
                break;
            case 4:
                if (playerEvent.extraData != null) {
                    reportPlayProgress(100);
                }
                resetWisdomReportParams();
                break;
            default:
                break;
        }
    }
}
