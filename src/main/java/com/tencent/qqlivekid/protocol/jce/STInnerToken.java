/*
 * Holds a token made of a numeric user value, a session key string and an expiry value, serialized
 * as Jce tags 1 to 3. The user value and key are required on read, while the expiry is optional.
 * writeTo writes all three on every call. clone, display, equals and the accessors follow the
 * fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class STInnerToken extends JceStruct implements Cloneable {
    public long ddwVuser;
    public long dwExpireTime;
    public String vsessionKey;

    public STInnerToken() {
        this.ddwVuser = 0L;
        this.vsessionKey = "";
        this.dwExpireTime = 0L;
    }

    @Override
    public Object clone() {
        try {
            return (STInnerToken) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.ddwVuser, "ddwVuser");
        jceDisplayer.display(this.vsessionKey, "vsessionKey");
        jceDisplayer.display(this.dwExpireTime, "dwExpireTime");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.ddwVuser, true);
        jceDisplayer.displaySimple(this.vsessionKey, true);
        jceDisplayer.displaySimple(this.dwExpireTime, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Returns false for null; otherwise true only when the user value, the key and the expiry
        // all match through JceUtil.equals.
        STInnerToken sTInnerToken = (STInnerToken) obj;
        return JceUtil.equals(this.ddwVuser, sTInnerToken.ddwVuser) && JceUtil.equals(this.vsessionKey, sTInnerToken.vsessionKey) && JceUtil.equals(this.dwExpireTime, sTInnerToken.dwExpireTime);
    }

    public long getDdwVuser() {
        return this.ddwVuser;
    }

    public long getDwExpireTime() {
        return this.dwExpireTime;
    }

    public String getVsessionKey() {
        return this.vsessionKey;
    }

    /**
     * Each call prints a stack trace and returns 0, so every instance has the same hash value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ddwVuser = jceInputStream.read(this.ddwVuser, 1, true);
        this.vsessionKey = jceInputStream.readString(2, true);
        // When tag 3 is absent, the read returns the default passed in, the current dwExpireTime,
        // so a new object keeps 0.
        this.dwExpireTime = jceInputStream.read(this.dwExpireTime, 3, false);
    }

    public void setDdwVuser(long ddwVuser) {
        this.ddwVuser = ddwVuser;
    }

    public void setDwExpireTime(long dwExpireTime) {
        this.dwExpireTime = dwExpireTime;
    }

    public void setVsessionKey(String vsessionKey) {
        this.vsessionKey = vsessionKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must match readFrom: 1 for the user value, 2 for the key and 3 for the
        // expiry.
        jceOutputStream.write(this.ddwVuser, 1);
        jceOutputStream.write(this.vsessionKey, 2);
        jceOutputStream.write(this.dwExpireTime, 3);
    }

    /**
     * Defaults are assigned before the arguments, so the result holds just the three arguments.
     */
    public STInnerToken(long ddwVuser, String vsessionKey, long dwExpireTime) {
        this.ddwVuser = 0L;
        this.vsessionKey = "";
        this.dwExpireTime = 0L;
        this.ddwVuser = ddwVuser;
        this.vsessionKey = vsessionKey;
        this.dwExpireTime = dwExpireTime;
    }

    public String className() {
        return "jce.STInnerToken";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.STInnerToken";
    }
}
