/*
 * Reports only sessions of play type 8 under event id "boss_cmd_loop_quality", adding report_type
 * 0 and the video id held in a QualityInfo2. The play type is updated from each 10005 start event
 * before filtering, and a start event without video info keeps the old type. Only a 10201 event
 * with non-null net video info sets the vid, and it is never reset between sessions. Exceptions
 * from the vid update and from base handling are logged, and both overrides are synchronized on
 * the instance.
 */
package com.tencent.qqlive.tvkplayer.report.bosscmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;

public final class LoopQualityCmdReport extends BaseCmdReport {

    private final Logger2 logger =
            new LoggerImpl(null,
                    "");

    private int playType = 0;
    private QualityInfo2 quality = new QualityInfo2();

    public LoopQualityCmdReport(Context context) {
        super(context, "boss_cmd_loop_quality");
        // Enables saving through event 10016 in the base class.
        reportReady = true;
    }

    @Override
    public void onPlayerMessage(@NonNull PlayerMessage playerMessage) {
        logger.updatePlayerMessage(playerMessage);
    }

    @Override
    protected synchronized void fillProperties(TVKProperties properties) {
        // Added after the base fields, so these two keys win over matching report-info properties.
        super.fillProperties(properties);
        properties.put(REPORT_TYPE, 0);
        properties.put(VID, quality.vid);
    }

    @Override
    public synchronized void onEvent(int arg0, int arg1, int arg2, String arg3, Object arg4) {

        if (arg0 == 10005) {
            TVKPlayerVideoInfo videoInfo = ((PlayerStartEvent) arg4).videoInfo;
            if (videoInfo != null) {
                playType = videoInfo.getPlayType();
            }
        }

        // When the play type is not 8, the event never reaches the base handlers, so no state,
        // timing or report is produced.
        if (playType != 8) {
            return;
        }

        try {
            switch (arg0) {
                case 10201:
                    // Accepts any net video info type; a ClassCastException from an unexpected
                    // payload is caught below.
                    TVKNetVideoInfo info = ((PluginEventInfo) arg4).netVideoInfo;
                    if (info != null) {
                        quality.vid = info.getVid();
                    }
                    break;

                default:
                    break;
            }
            super.onEvent(arg0, arg1, arg2, arg3, arg4);
        } catch (Exception e) {
            logger.printException(e);
        }
    }

    private static final String VID = "";
    private static final String REPORT_TYPE = "report_type";

    /**
     * Holds the vid for the report; the instance lives as long as this reporter.
     */
    private static class QualityInfo2 {

        private String vid;
    }
}
