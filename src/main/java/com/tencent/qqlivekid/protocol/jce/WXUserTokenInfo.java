/*
 * Holds a user's profile strings, an access token, a refresh token and the access token's expire
 * time, and converts them to and from the JCE wire format. writeTo and readFrom pair each field
 * with a fixed tag from 0 to 5, so the order must stay the same on both sides, and display and
 * displaySimple render the fields in that same tag order. Both constructors start every string as
 * empty and the expire time at 0, and the getters and setters reach the same public fields that
 * serialization uses.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Fields are declared alphabetically, but tag order is wxNickName 0, wxFaceImageUrl 1, wxOpenId 2,
 * accessToken 3, refreshToken 4, accessTokenExpireTime 5.
 */
public final class WXUserTokenInfo extends JceStruct implements Cloneable {
    public String accessToken;
    /**
     * The only non-string field: it starts at 0 in both constructors and, unlike the strings, is
     * written by writeTo whether or not it was set.
     */
    public long accessTokenExpireTime;
    public String refreshToken;
    public String wxFaceImageUrl;
    public String wxNickName;
    public String wxOpenId;

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.WXUserTokenInfo";
    }

    public String className() {
        return "jce.WXUserTokenInfo";
    }

    public WXUserTokenInfo() {
        this.wxNickName = "";
        this.wxFaceImageUrl = "";
        this.wxOpenId = "";
        this.accessToken = "";
        this.refreshToken = "";
        this.accessTokenExpireTime = 0;
    }

    /**
     * Parameters follow tag order; each field is reset to its default first and then overwritten,
     * so a null string argument stays null and its tag is later omitted by writeTo.
     */
    public WXUserTokenInfo(String wxNickName, String wxFaceImageUrl, String wxOpenId, String accessToken, String refreshToken, long accessTokenExpireTime) {
        this.wxNickName = "";
        this.wxFaceImageUrl = "";
        this.wxOpenId = "";
        this.accessToken = "";
        this.refreshToken = "";
        this.accessTokenExpireTime = 0;
        this.wxNickName = wxNickName;
        this.wxFaceImageUrl = wxFaceImageUrl;
        this.wxOpenId = wxOpenId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WXUserTokenInfo info = (WXUserTokenInfo) obj;
        // All six fields take part, so two values that differ only in a token or in the expire
        // time compare unequal.
        return (JceUtil.equals(this.wxNickName, info.wxNickName) && JceUtil.equals(this.wxFaceImageUrl, info.wxFaceImageUrl) && JceUtil.equals(this.wxOpenId, info.wxOpenId) && JceUtil.equals(this.accessToken, info.accessToken) && JceUtil.equals(this.refreshToken, info.refreshToken) && JceUtil.equals(this.accessTokenExpireTime, info.accessTokenExpireTime)) ? true : false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each string is written only when non-null; an empty string is still written under its tag.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.wxNickName != null) {
            jceOutputStream.write(this.wxNickName, 0);
        }
        if (this.wxFaceImageUrl != null) {
            jceOutputStream.write(this.wxFaceImageUrl, 1);
        }
        if (this.wxOpenId != null) {
            jceOutputStream.write(this.wxOpenId, 2);
        }
        if (this.accessToken != null) {
            jceOutputStream.write(this.accessToken, 3);
        }
        if (this.refreshToken != null) {
            jceOutputStream.write(this.refreshToken, 4);
        }
        // Tag 5 is always present in the output, even when the expire time is 0.
        jceOutputStream.write(this.accessTokenExpireTime, 5);
    }

    /**
     * Reads the tags writeTo uses, each marked not required; the expire time read passes the
     * field's current value along with tag 5, and the result replaces it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.wxNickName = jceInputStream.readString(0, false);
        this.wxFaceImageUrl = jceInputStream.readString(1, false);
        this.wxOpenId = jceInputStream.readString(2, false);
        this.accessToken = jceInputStream.readString(3, false);
        this.refreshToken = jceInputStream.readString(4, false);
        this.accessTokenExpireTime = jceInputStream.read(this.accessTokenExpireTime, 5, false);
    }

    /**
     * Appends each field with its name at indent level i, in tag order.
     */
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.wxNickName, "wxNickName");
        jceDisplayer.display(this.wxFaceImageUrl, "wxFaceImageUrl");
        jceDisplayer.display(this.wxOpenId, "wxOpenId");
        jceDisplayer.display(this.accessToken, "accessToken");
        jceDisplayer.display(this.refreshToken, "refreshToken");
        jceDisplayer.display(this.accessTokenExpireTime, "accessTokenExpireTime");
    }

    /**
     * Passes true for every field except accessTokenExpireTime, the last, which gets false.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.wxNickName, true);
        jceDisplayer.displaySimple(this.wxFaceImageUrl, true);
        jceDisplayer.displaySimple(this.wxOpenId, true);
        jceDisplayer.displaySimple(this.accessToken, true);
        jceDisplayer.displaySimple(this.refreshToken, true);
        jceDisplayer.displaySimple(this.accessTokenExpireTime, false);
    }

    /**
     * Object.clone copies the long by value and shares each String with the original.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public String getWxNickName() {
        return this.wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getWxFaceImageUrl() {
        return this.wxFaceImageUrl;
    }

    public void setWxFaceImageUrl(String wxFaceImageUrl) {
        this.wxFaceImageUrl = wxFaceImageUrl;
    }

    public String getWxOpenId() {
        return this.wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getAccessTokenExpireTime() {
        return this.accessTokenExpireTime;
    }

    public void setAccessTokenExpireTime(long accessTokenExpireTime) {
        this.accessTokenExpireTime = accessTokenExpireTime;
    }
}
