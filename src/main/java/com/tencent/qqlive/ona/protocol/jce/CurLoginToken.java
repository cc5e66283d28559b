/*
 * Carries a login token: an app id string, a key-type byte, raw token bytes, a numeric account id,
 * a token id string, a main-login flag and a string form of the token value. The first three are
 * written unconditionally and required on read, while the rest are optional on read. Tags run 0 to
 * 5 and then jump to 100 for the string form. Because the reader finds fields by tag number, that
 * gap needs no placeholder tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CurLoginToken extends JceStruct {
    /**
     * This one-byte array only tells the reader that tag 2 holds a byte array. The static block
     * sets its element to 0, which a new array already holds.
     */
    static byte[] cache_TokenValue = new byte[1];
    public String TokenAppID;
    public byte TokenKeyType;
    public byte[] TokenValue;
    public long TokenUin;
    public String TokenID;
    public boolean bMainLogin;
    public String TokenValueString;

    static {
        cache_TokenValue[0] = 0;
    }

    public CurLoginToken() {
        this.TokenAppID = "";
        this.TokenKeyType = (byte) 0;
        // TokenValue starts null, yet writeTo writes tag 2 without a check and readFrom requires
        // it, so it must be set before serializing.
        this.TokenValue = null;
        this.TokenUin = 0;
        this.TokenID = "";
        this.bMainLogin = false;
        this.TokenValueString = "";
    }

    /**
     * Parameter names differ from the fields: appId fills TokenAppID, keyType fills TokenKeyType,
     * uin fills TokenUin and tokenId fills TokenID. Defaults are set first and then overwritten.
     */
    public CurLoginToken(String appId, byte keyType, byte[] tokenValue, long uin, String tokenId, boolean bMainLogin, String tokenValueString) {
        this.TokenAppID = "";
        this.TokenKeyType = (byte) 0;
        this.TokenValue = null;
        this.TokenUin = 0;
        this.TokenID = "";
        this.bMainLogin = false;
        this.TokenValueString = "";
        this.TokenAppID = appId;
        this.TokenKeyType = keyType;
        this.TokenValue = tokenValue;
        this.TokenUin = uin;
        this.TokenID = tokenId;
        this.bMainLogin = bMainLogin;
        this.TokenValueString = tokenValueString;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.TokenAppID, 0);
        jceOutputStream.write(this.TokenKeyType, 1);
        jceOutputStream.write(this.TokenValue, 2);
        jceOutputStream.write(this.TokenUin, 3);
        if (this.TokenID != null) {
            jceOutputStream.write(this.TokenID, 4);
        }
        // bMainLogin is always written, even when false, so tag 5 is present in every encoded
        // token.
        jceOutputStream.write(this.bMainLogin, 5);
        if (this.TokenValueString != null) {
            jceOutputStream.write(this.TokenValueString, 100);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.TokenAppID = jceInputStream.readString(0, true);
        this.TokenKeyType = jceInputStream.read(this.TokenKeyType, 1, true);
        // Tag 2 is required and decoded as a byte array, using cache_TokenValue as the type
        // template.
        this.TokenValue = (byte[]) jceInputStream.read(cache_TokenValue, 2, true);
        this.TokenUin = jceInputStream.read(this.TokenUin, 3, false);
        this.TokenID = jceInputStream.readString(4, false);
        this.bMainLogin = jceInputStream.read(this.bMainLogin, 5, false);
        // Tag 100 is located by number rather than by position, so reading it after tag 5 works
        // despite the gap.
        this.TokenValueString = jceInputStream.readString(100, false);
    }
}
