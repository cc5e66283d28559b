package com.tencent.qqlive.qadreport.adclick;

/**
 * The time of a click that opens a landing page, for the __CLICK_LPP__ macro of click urls.
 */
public class QAdLandingPageClickTimeInfo {
    public static String createLandingPageClickTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }
}
