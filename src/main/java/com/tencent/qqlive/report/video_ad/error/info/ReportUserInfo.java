package com.tencent.qqlive.report.video_ad.error.info;

/**
 * The user an ad error happened to, as the ad error report sends it.
 */
public class ReportUserInfo {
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
