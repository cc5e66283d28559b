/*
 * Stand-in for the reporting SDK (outside SDK): the player report's data provider, which turns the
 * video being opened and the video info being started into event parameters. Apps extend it to
 * add their own parameters.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.HashMap;
import java.util.Map;

public class DefaultTVKDataProvider {

    /** Parameters of a video being opened: its ids, flow and address. */
    public Map<String, Object> formatOpenParams(TVKPlayerVideoInfo videoInfo, String playUrl) {
        Map<String, Object> params = new HashMap<>();
        if (videoInfo != null) {
            params.put("content_id", videoInfo.getVid());
            params.put("cid", videoInfo.getCid());
            params.put("flow_id", videoInfo.getFlowId());
        }
        params.put("play_url", playUrl == null ? "" : playUrl);
        return params;
    }

    /** Parameters of a video that starts playing. */
    public Map<String, Object> formatStartParams(TVKNetVideoInfo videoInfo, boolean asyncModel) {
        Map<String, Object> params = new HashMap<>();
        if (videoInfo != null) {
            params.put("content_id", videoInfo.getVid());
        }
        return params;
    }
}
