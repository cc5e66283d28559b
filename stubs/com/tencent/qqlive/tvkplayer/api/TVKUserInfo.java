// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

/** The signed-in user as the player sees it. */
public class TVKUserInfo {

    public enum LoginType {
        OTHERS, LOGIN_QQ, LOGIN_WX
    }

    public enum VipType {
        NONE, VIP, SUPPLEMENT_CARD, VVIP
    }

    private String mUin = "";
    private String mLoginCookie = "";
    private String mVUserId = "";
    private String mWxOpenID = "";
    private String mOpenApi = "";
    private boolean mIsVip;
    private LoginType mLoginType = LoginType.OTHERS;
    private VipType mVipType = VipType.NONE;
    private String mAccessToken;
    private String mOauthConsumeKey;
    private String mOpenId;
    private String mPf;

    public TVKUserInfo() {
    }

    public TVKUserInfo(String uin, String loginCookie) {
        mUin = uin;
        mLoginCookie = loginCookie;
    }

    public String getUin() {
        return mUin;
    }

    public void setUin(String uin) {
        mUin = uin;
    }

    public String getLoginCookie() {
        return mLoginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        mLoginCookie = loginCookie;
    }

    public String getVUserId() {
        return mVUserId;
    }

    public void setVUserId(String vUserId) {
        mVUserId = vUserId;
    }

    public String getWxOpenID() {
        return mWxOpenID;
    }

    public void setWxOpenID(String wxOpenID) {
        mWxOpenID = wxOpenID;
    }

    public String getOpenApi() {
        return mOpenApi;
    }

    public void setOpenApi(String openApi) {
        mOpenApi = openApi;
    }

    public boolean isVip() {
        return mIsVip;
    }

    public void setVip(boolean vip) {
        mIsVip = vip;
    }

    public LoginType getLoginType() {
        return mLoginType;
    }

    public void setLoginType(LoginType loginType) {
        mLoginType = loginType;
    }

    public VipType getVipType() {
        return mVipType;
    }

    public void setVipType(VipType vipType) {
        mVipType = vipType;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOauthConsumeKey() {
        return mOauthConsumeKey;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getPf() {
        return mPf;
    }
}
