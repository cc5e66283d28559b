package com.tencent.tads.splash;

/**
 * The activity transitions around a splash's landing page (anim resource ids; 0 is none): the landing
 * page coming in over the welcome screen, and the home screen coming in when it closes.
 */
public class SplashAnimation {
    private static int sSplashLPEnterID;
    private static int sWelcomeActExitID;
    private static int sHomeActEnterID;
    private static int sSplashLPExitID;

    public static int getSplashLPEnterID() {
        return sSplashLPEnterID;
    }

    public static int getWelcomeActExitID() {
        return sWelcomeActExitID;
    }

    public static int getHomeActEnterID() {
        return sHomeActEnterID;
    }

    public static int getSplashLPExitID() {
        return sSplashLPExitID;
    }
}
