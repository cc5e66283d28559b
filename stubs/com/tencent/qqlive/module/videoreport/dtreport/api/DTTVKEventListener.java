/*
 * Stand-in for the reporting SDK (outside SDK): the player event listener that reports the
 * player's events, with the parameters the data provider makes, to the reporters of VideoReport.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.HashMap;
import java.util.Map;

public class DTTVKEventListener implements ITVKPlayerEventListener {
    /** Event key under which player events are reported. */
    public static final String EVENT_PLAYER = "dt_player_event";
    /** Keys of the event's extra parameters that carry the opened video and its address. */
    public static final String EXTRA_VIDEO_INFO = "video_info";
    public static final String EXTRA_PLAY_URL = "play_url";

    private final DefaultTVKDataProvider mDataProvider;

    private DTTVKEventListener(DefaultTVKDataProvider dataProvider) {
        mDataProvider = dataProvider != null ? dataProvider : new DefaultTVKDataProvider();
    }

    public static ITVKPlayerEventListener create(DefaultTVKDataProvider dataProvider) {
        return new DTTVKEventListener(dataProvider);
    }

    @Override
    public void onPlayerEvent(ITVKMediaPlayer player, int event, EventParams params) {
        Map<String, String> report = new HashMap<>();
        report.put("player_event", String.valueOf(event));
        if (params != null) {
            report.put("flow_id", params.flowId == null ? "" : params.flowId);
            report.put("position_ms", String.valueOf(params.currentPosMs));
            Map<String, Object> extra = params.extraParam;
            if (extra != null && extra.get(EXTRA_VIDEO_INFO) instanceof TVKPlayerVideoInfo) {
                Object url = extra.get(EXTRA_PLAY_URL);
                putAll(report, mDataProvider.formatOpenParams((TVKPlayerVideoInfo) extra.get(EXTRA_VIDEO_INFO),
                        url == null ? null : url.toString()));
            }
        }
        TVKNetVideoInfo netVideoInfo = player != null ? player.getCurNetVideoInfo() : null;
        if (netVideoInfo != null) {
            putAll(report, mDataProvider.formatStartParams(netVideoInfo, false));
        }
        VideoReport.reportEvent(EVENT_PLAYER, null, report);
    }

    private static void putAll(Map<String, String> report, Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            report.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
    }
}
