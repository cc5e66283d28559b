/*
 * Carries a login state as a JCE struct with tags 0 through 6: app id, key type, raw token bytes,
 * uin, main-login flag, avatar and nickname. writeTo emits the fields in tag order and omits any
 * null reference field, and readFrom reads the tags in the same order. The byte and boolean fields
 * keep their current value when their tag is missing, while the string and byte-array fields take
 * whatever the reader returns.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 登录态信息
public final class PhoneLoginToken extends JceStruct {
    /**
     * One-byte sample array shared by all instances; it only tells the reader that tag 2 holds a
     * byte array.
     */
    static byte[] cache_tokenValue;
    // token所使用的appid
    public String tokenAppID = "";
    // token key对应的type
    public byte tokenKeyType = 0;
    // token的二进制数据
    public byte[] tokenValue = null;
    // 用户uin
    public String tokenUin = "";
    // 是否主帐号登录
    public boolean isMainLogin = true;
    // 用户头像
    public String qPic = "";
    // 用户昵称
    public String qqNick = "";

    // 构造函数
    public PhoneLoginToken() {}

    // 构造函数
    public PhoneLoginToken(String tokenAppID, byte tokenKeyType, byte[] tokenValue, String tokenUin, boolean isMainLogin, String qPic, String qqNick) {
        this.tokenAppID = tokenAppID;
        this.tokenKeyType = tokenKeyType;
        this.tokenValue = tokenValue;
        this.tokenUin = tokenUin;
        this.isMainLogin = isMainLogin;
        this.qPic = qPic;
        this.qqNick = qqNick;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each null reference field is skipped, so no tag is written for it; the byte at tag 1 and
        // the boolean at tag 4 are always written.
        if (this.tokenAppID != null) {
            jceOutputStream.write(this.tokenAppID, 0);
        }
        jceOutputStream.write(this.tokenKeyType, 1);
        if (this.tokenValue != null) {
            jceOutputStream.write(this.tokenValue, 2);
        }
        if (this.tokenUin != null) {
            jceOutputStream.write(this.tokenUin, 3);
        }
        // isMainLogin starts as true, so reading a stream without tag 4 into a fresh instance
        // leaves it true.
        jceOutputStream.write(this.isMainLogin, 4);
        if (this.qPic != null) {
            jceOutputStream.write(this.qPic, 5);
        }
        if (this.qqNick != null) {
            jceOutputStream.write(this.qqNick, 6);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.tokenAppID = jceInputStream.readString(0, false);
        this.tokenKeyType = jceInputStream.read(this.tokenKeyType, 1, false);
        // The sample is built on the first readFrom and reused afterwards; its single zero byte
        // carries no meaning.
        if (cache_tokenValue == null) {
            cache_tokenValue = new byte[1];
            cache_tokenValue[0] = 0;
        }
        this.tokenValue = jceInputStream.read(cache_tokenValue, 2, false);
        this.tokenUin = jceInputStream.readString(3, false);
        this.isMainLogin = jceInputStream.read(this.isMainLogin, 4, false);
        this.qPic = jceInputStream.readString(5, false);
        this.qqNick = jceInputStream.readString(6, false);
    }
}
