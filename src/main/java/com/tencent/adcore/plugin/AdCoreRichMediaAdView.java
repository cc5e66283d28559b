package com.tencent.adcore.plugin;

/**
 * The ad view a rich media (MRAID H5) creative plays in: the creative's page calls it through the
 * bridge to skip, open pages, control the ad video and report.
 */
public interface AdCoreRichMediaAdView {
    void onH5SkipAd();

    void cancelSplashAdCountdown();

    void openCanvasAd(String url);

    void removeRichAd();

    void viewMore(String url);

    void pause();

    void resume();

    int getPlayedPosition();

    float getVideoPlayedProgress();

    void seekVideo(int position);

    void richMediaViewPing();

    void richMediaClickPing(boolean hasThirdPartyReport);

    void getUrlsForVids(String[] vids, String requestId);

    String getUserKey();

    String getParams();

    void setObjectViewable(int viewTag, boolean viewable);

    void setRichmediaVideoPlaying(boolean isPlaying);

    void onRichMediaPageLoaded();

    void onH5StageReady();
}
