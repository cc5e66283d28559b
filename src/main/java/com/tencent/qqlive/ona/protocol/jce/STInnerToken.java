/*
 * Holds a user id, a session key and an expire time as a JCE struct under tags 1 to 3; the id and
 * key are required on read and the expire time is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STInnerToken extends JceStruct {
    public long ddwVuser = 0;
    public String vsessionKey = "";
    public long dwExpireTime = 0;

    public STInnerToken() {
    }

    public STInnerToken(long ddwVuser, String vsessionKey, long dwExpireTime) {
        this.ddwVuser = ddwVuser;
        this.vsessionKey = vsessionKey;
        this.dwExpireTime = dwExpireTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ddwVuser, 1);
        // vsessionKey is written with no null check, so it must be non-null.
        jceOutputStream.write(this.vsessionKey, 2);
        jceOutputStream.write(this.dwExpireTime, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ddwVuser = jceInputStream.read(this.ddwVuser, 1, true);
        this.vsessionKey = jceInputStream.readString(2, true);
        // An absent tag 3 keeps dwExpireTime at its current value, 0 for a fresh instance.
        this.dwExpireTime = jceInputStream.read(this.dwExpireTime, 3, false);
    }
}
