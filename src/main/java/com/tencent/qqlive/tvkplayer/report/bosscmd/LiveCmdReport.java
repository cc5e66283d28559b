/*
 * Reports only sessions of play type 1 under event id "boss_cmd_live", adding report_type 0 and
 * the video id under "prog". onEvent reads the play type from each 10005 start event before
 * filtering, so when that type is not 1, every event, the start included, is dropped before the
 * base class sees it. The video id comes from the start event and is replaced by the id from a
 * 10201 event whose info is live info. Exceptions from base handling are logged, and both
 * overrides are synchronized on the instance.
 */
package com.tencent.qqlive.tvkplayer.report.bosscmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;

public final class LiveCmdReport extends BaseCmdReport {

    private final Logger2 logger =
            new LoggerImpl(null,
                    "");

    public LiveCmdReport(Context context) {
        super(context, "boss_cmd_live");
        // Set after the base constructor so that event 10016 saves a copy for this report.
        reportReady = true;
    }

    private String vid;
    private int playType = 0;

    @Override
    public void onPlayerMessage(@NonNull PlayerMessage playerMessage) {
        logger.updatePlayerMessage(playerMessage);
    }

    @Override
    protected synchronized void fillProperties(TVKProperties properties) {
        super.fillProperties(properties);
        properties.put(REPORT_TYPE, 0);
        properties.put(VOD_PROG, vid);
    }

    @Override
    public synchronized void onEvent(int arg0, int arg1, int arg2, String arg3, Object arg4) {

        if (arg0 == 10005) {
            TVKPlayerVideoInfo info = ((PlayerStartEvent) arg4).videoInfo;
            // A start event without video info keeps the play type of the previous session.
            if (info != null) {
                playType = info.getPlayType();
            }
        }

        // Filters every event, including the lifecycle ones, so the base state only advances for
        // play type 1.
        if (playType != 1) {
            return;
        }

        switch (arg0) {
            case 10005:
                updateVidFromPlayer((PlayerStartEvent) arg4);
                break;

            case 10201:
                updateVidFromPluginInfo((PluginEventInfo) arg4);
                break;

            default:
                break;
        }

        try {
            super.onEvent(arg0, arg1, arg2, arg3, arg4);
        } catch (Exception e) {
            logger.printException(e);
        }
    }

    private void updateVidFromPlayer(PlayerStartEvent arg4) {
        TVKPlayerVideoInfo info = arg4.videoInfo;
        if (info != null) {
            vid = info.getVid();
        }
    }

    private void updateVidFromPluginInfo(PluginEventInfo eventInfo) {
        // Non-live info leaves the vid from the start event in place.
        if (!(eventInfo.netVideoInfo instanceof TVKLiveVideoInfo)) {
            return;
        }

        vid = eventInfo.netVideoInfo.getVid();
    }

    private static final String VOD_PROG = "prog";
    private static final String REPORT_TYPE = "report_type";
}
