package com.tencent.qqlive.qadcommon.manager;

/**
 * The logged-in user of the host app, as QAdLoginManager hears of it: uin and login cookie (empty
 * when logged out).
 */
public class QAdUserInfoManager {
    private static final QAdUserInfoManager INSTANCE = new QAdUserInfoManager();

    private volatile String mUin = "";
    private volatile String mLoginCookie = "";

    public static QAdUserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUin() {
        return mUin;
    }

    public void setUin(String uin) {
        mUin = uin == null ? "" : uin;
    }

    public String getLoginCookie() {
        return mLoginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        mLoginCookie = loginCookie == null ? "" : loginCookie;
    }
}
