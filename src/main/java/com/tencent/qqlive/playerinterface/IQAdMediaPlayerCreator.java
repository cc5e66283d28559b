package com.tencent.qqlive.playerinterface;

import android.content.Context;

/**
 * Makes the ad SDK's media players; the video player registers one.
 */
public interface IQAdMediaPlayerCreator {
    IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView playerView);
}
