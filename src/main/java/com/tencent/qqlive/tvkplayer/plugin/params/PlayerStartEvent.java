package com.tencent.qqlive.tvkplayer.plugin.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * The payload of the player's open event (10005): the video and user it opens, the definition, the
 * position to skip the end at and the play flow id.
 */
public class PlayerStartEvent {
    public TVKPlayerVideoInfo videoInfo;
    public TVKUserInfo userInfo;
    public String definition;
    public long skipEndMs;
    public String flowId;
}
