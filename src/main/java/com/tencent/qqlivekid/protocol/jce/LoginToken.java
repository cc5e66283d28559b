/*
 * Carries one login token as five JCE fields at tags 0 to 4, in declaration order. writeTo and
 * readFrom must use matching tags, or a value written by one lands in the wrong field when read by
 * the other.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct LoginToken; its fields are those its callers use, tagged in declaration order.
 */
public final class LoginToken extends JceStruct {
    static byte[] cache_TokenValue;
    public String TokenAppID = "";
    public byte TokenKeyType = 0;
    public String TokenUin = "";
    public byte[] TokenValue = null;
    public boolean IsMainLogin = false;

    public LoginToken() {
    }

    static {
        cache_TokenValue = new byte[1];
    }

    /**
     * The strings and the byte array are skipped when null, but the byte and the boolean are
     * always written, so even a default token emits tags 1 and 4.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.TokenAppID != null) {
            _os.write(this.TokenAppID, 0);
        }
        _os.write(this.TokenKeyType, 1);
        if (this.TokenUin != null) {
            _os.write(this.TokenUin, 2);
        }
        if (this.TokenValue != null) {
            _os.write(this.TokenValue, 3);
        }
        _os.write(this.IsMainLogin, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.TokenAppID = _is.readString(0, false);
        this.TokenKeyType = _is.read(this.TokenKeyType, 1, false);
        this.TokenUin = _is.readString(2, false);
        this.TokenValue = _is.read(cache_TokenValue, 3, false);
        this.IsMainLogin = _is.read(this.IsMainLogin, 4, false);
    }
}
