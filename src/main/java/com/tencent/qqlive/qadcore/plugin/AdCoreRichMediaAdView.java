package com.tencent.qqlive.qadcore.plugin;

/**
 * What the page of a rich media (h5) ad asks of the ad it covers: to skip or remove it, open
 * pages, control and read the video, report views and clicks, and be told of the page's state.
 */
public interface AdCoreRichMediaAdView {
    void onH5SkipAd();

    void cancelSplashAdCountdown();

    void openCanvasAd(String url);

    void removeRichAd();

    void viewMore(String url);

    void pause();

    void resume();

    String getAnchorInfoJson();

    int getPlayedPosition();

    void seekVideo(int offset);

    void richMediaViewPing();

    void richMediaClickPing(boolean needThirdParty);

    void getUrlsForVids(String[] vids, String callback);

    String getUserKey();

    String getParams();

    void setObjectViewable(int viewTag, boolean enableVisibility);

    void setRichmediaVideoPlaying(boolean isPlaying);

    void onRichMediaPageLoaded();

    void onH5StageReady();

    float getVideoPlayedProgress();
}
