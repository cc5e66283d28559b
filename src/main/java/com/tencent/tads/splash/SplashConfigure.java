package com.tencent.tads.splash;

/**
 * Fixed settings of the splash view: how long after the splash ends its views and its media player
 * are released (ms), and whether a "preloaded" tip may show on an ad whose video was fetched ahead.
 */
public class SplashConfigure {
    public static int recycleDelay = 1000;
    public static int releaseMediaPlayerDelay = 500;
    public static boolean allowAlreadyPreloadedTips = true;
}
