package com.tencent.qqlive.report.video_ad.report.info;

/**
 * The user an ad report is about, as the ad report sends it.
 */
public class QAdUserReportInfo {
    private String accessToken;
    private String loginCookie;
    private boolean vip;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
