/*
 * Holds a user's login cookie, access token and VIP flag for callers to set and read; it performs
 * no checks, so unset strings are null and vip defaults to false.
 */
package com.tencent.qqlive.report.video_ad.funnel.bean;

/**
 * @ClassName: TVKUserInfoWrapper
 * @Description: 用户信息包装类
 */

public class TVKUserInfoWrapper {
    // 用户的登录的Cookie
    private String loginCookie;

    // 用户的Token
    private String accessToken;

    // 是否为VIP用户
    private boolean vip;

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
