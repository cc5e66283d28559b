package com.tencent.qqlivekid.videodetail.state;

/**
 * Set when playback state changed while the home screen was away, so it refreshes on return.
 */
public class PlayControlState {
    public static volatile boolean needRefresh = false;
}
