package com.tencent.qqlive.tvkplayer.plugin.params;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

/** The payload of the player's video info event (10201): the video's info, its definition, and the error if any. */
public class PluginEventInfo {
    public TVKNetVideoInfo netVideoInfo;
    public String definition;
    public TVKError error;
}
