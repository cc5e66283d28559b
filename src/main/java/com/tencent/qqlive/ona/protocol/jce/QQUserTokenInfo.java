/*
 * Holds a user's nickname, face image URL, uin, openid, access and refresh token strings and a
 * long expiry time as a JCE struct at tags 0 to 6. writeTo skips each null string and always
 * writes the expiry. readFrom reads every tag as optional, so a payload carrying only some of the
 * fields still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQUserTokenInfo extends JceStruct {
    public String qqNickName = "";
    public String qqFaceImageUrl = "";
    public String qqUin = "";
    public String qqOpenid = "";
    public String accessToken = "";
    public String refreshToken = "";
    /**
     * The field is a long, so tag 6 is read through the long overload with the field itself as
     * fallback; a missing tag keeps 0 on a new instance.
     */
    public long accessTokenExpireTime = 0;

    public QQUserTokenInfo() {
    }

    /**
     * Parameter order matches both the field declaration order and tag order 0 to 6.
     */
    public QQUserTokenInfo(String qqNickName, String qqFaceImageUrl, String qqUin, String qqOpenid, String accessToken, String refreshToken, long accessTokenExpireTime) {
        this.qqNickName = qqNickName;
        this.qqFaceImageUrl = qqFaceImageUrl;
        this.qqUin = qqUin;
        this.qqOpenid = qqOpenid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    public void writeTo(JceOutputStream out) {
        if (this.qqNickName != null) {
            out.write(this.qqNickName, 0);
        }
        if (this.qqFaceImageUrl != null) {
            out.write(this.qqFaceImageUrl, 1);
        }
        if (this.qqUin != null) {
            out.write(this.qqUin, 2);
        }
        if (this.qqOpenid != null) {
            out.write(this.qqOpenid, 3);
        }
        if (this.accessToken != null) {
            out.write(this.accessToken, 4);
        }
        if (this.refreshToken != null) {
            out.write(this.refreshToken, 5);
        }
        out.write(this.accessTokenExpireTime, 6);
    }

    /**
     * No tag is required here, so a missing field never fails the decode; a caller has to check
     * the fields it depends on.
     */
    public void readFrom(JceInputStream _jis) {
        this.qqNickName = _jis.readString(0, false);
        this.qqFaceImageUrl = _jis.readString(1, false);
        this.qqUin = _jis.readString(2, false);
        this.qqOpenid = _jis.readString(3, false);
        this.accessToken = _jis.readString(4, false);
        this.refreshToken = _jis.readString(5, false);
        this.accessTokenExpireTime = _jis.read(this.accessTokenExpireTime, 6, false);
    }
}
