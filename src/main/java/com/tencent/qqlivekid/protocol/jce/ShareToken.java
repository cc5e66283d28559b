/*
 * Holds a single access-token string in an optional JCE field under tag 0. writeTo writes it only
 * when non-null, and readFrom reads it back with readString as optional. equals compares just this
 * string, and display and displaySimple print it under its field name.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShareToken extends JceStruct implements Cloneable {
    /**
     * Starts as "" so a new instance still writes tag 0; only an explicit null leaves the field
     * out of the stream.
     */
    public String sinaAccessToken = "";

    public ShareToken() {
    }

    public ShareToken(String sinaAccessToken) {
        this.sinaAccessToken = sinaAccessToken;
    }

    public String getSinaAccessToken() {
        return this.sinaAccessToken;
    }

    public void setSinaAccessToken(String sinaAccessToken) {
        this.sinaAccessToken = sinaAccessToken;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ShareToken token = (ShareToken) o;
        return JceUtil.equals(this.sinaAccessToken, token.sinaAccessToken);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.sinaAccessToken != null) {
            stream.write(this.sinaAccessToken, 0);
        }
    }

    public void readFrom(JceInputStream stream) {
        // A string needs no template, and because the read is optional a message without tag 0
        // still decodes.
        this.sinaAccessToken = stream.readString(0, false);
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.sinaAccessToken, "sinaAccessToken");
    }

    public void displaySimple(StringBuilder builder, int level) {
        // There is only one field, so the separator flag is false.
        new JceDisplayer(builder, level).displaySimple(this.sinaAccessToken, false);
    }

    public String className() {
        return "jce.ShareToken";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ShareToken";
    }
}
