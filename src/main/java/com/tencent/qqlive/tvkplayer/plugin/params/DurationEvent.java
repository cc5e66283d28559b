package com.tencent.qqlive.tvkplayer.plugin.params;

/** The payload of the player's prepared event (10102): the video's length. */
public class DurationEvent {
    public long durationMs;
}
