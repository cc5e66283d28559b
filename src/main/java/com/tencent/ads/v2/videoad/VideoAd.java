package com.tencent.ads.v2.videoad;

import com.tencent.ads.v2.PlayerAd;

import java.util.Map;

/** A video ad (preroll, midroll, postroll) the player plays before, in or after the video. */
public interface VideoAd extends PlayerAd {

    /** Why an ad was left before its end. */
    enum SkipCause {
        USER_SKIP, USER_RETURN, PLAY_FAILED, PLAY_STUCK, REQUEST_TIMEOUT, APP_CLOSE, FORCE_SKIP, OTHER_REASON
    }

    int getAdPlayedDuration();

    int getVideoDuration();

    boolean isWarnerVideo();

    void notifyMuteStatusChanged(boolean isMute);

    void triggerInstantUIStrategy(Map<String, Object> extraData);

    void informAdPrepared();

    void informAdPlaying();

    void informAdFinished();

    void informAdSkipped(SkipCause cause);

    void informVideoPlayed();

    void informVideoResumed();

    void informVideoFinished();
}
