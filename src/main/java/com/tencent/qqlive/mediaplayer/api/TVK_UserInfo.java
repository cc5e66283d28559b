/*
 * A serializable record of the user's identity and login state. account, nickname and openId start
 * as empty strings, loginType as OTHERS, and the other string fields and the extras map start
 * null. getAccount and getOpenId turn null or empty into "", while every other getter returns the
 * field as stored. userId, guid, appId, sessionKey, extras and openId have getters here but no
 * setters.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class TVK_UserInfo implements Serializable {
    private static final long serialVersionUID = 4925138540725095302L;
    private String account = "";
    private String nickname = "";
    private boolean loggedIn = false;
    private String token;
    private String userId;
    private String guid;
    private String appId;
    private String sessionKey;
    private Map<String, String> extras;
    private String openId = "";
    private LOGINTYPE loginType = LOGINTYPE.OTHERS;

    public LOGINTYPE getLoginType() {
        return this.loginType;
    }

    public void setLoginType(LOGINTYPE loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        String openid;
        // TextUtils.isEmpty is true for both null and length 0, so this getter never returns null.
        // The same holds for getAccount, even after setAccount(null).
        if (TextUtils.isEmpty(this.openId)) {
            openid = "";
        } else {
            openid = this.openId;
        }
        return openid;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getAccount() {
        String accountName;
        if (TextUtils.isEmpty(this.account)) {
            accountName = "";
        } else {
            accountName = this.account;
        }
        return accountName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        // Not normalized like getAccount, so setNickname(null) makes this return null.
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

/**
 * How the user signed in; TVK_UserInfo starts at OTHERS.
 */
public enum LOGINTYPE {
    OTHERS
}
}
