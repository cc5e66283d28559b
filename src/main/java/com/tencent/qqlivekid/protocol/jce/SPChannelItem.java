/*
 * Holds a channel id and an isHead flag, and serializes both as required Jce fields, tags 0 and 1.
 * writeTo guards neither field against null, and readFrom requires both tags to be present. equals
 * compares both fields, and the display methods print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SPChannelItem extends JceStruct implements Cloneable {
    public String channelId = "";
    /**
     * A fresh instance starts with true, not false. readFrom passes this value only as the default
     * argument for tag 1.
     */
    public boolean isHead = true;

    public SPChannelItem() {
    }

    public SPChannelItem(String channelId, boolean isHead) {
        this.channelId = channelId;
        this.isHead = isHead;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean getIsHead() {
        return this.isHead;
    }

    public void setIsHead(boolean isHead) {
        this.isHead = isHead;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            SPChannelItem t = (SPChannelItem) o;
            return JceUtil.equals(this.channelId, t.channelId) && JceUtil.equals(this.isHead, t.isHead);
        }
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

    public void writeTo(JceOutputStream _os) {
        // channelId is written without a null check, since tag 0 is required on read and must hold
        // a string.
        _os.write(this.channelId, 0);
        _os.write(this.isHead, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.channelId = _is.readString(0, true);
        // isHead must be present in the stream; the decoded boolean replaces the current value.
        this.isHead = _is.read(this.isHead, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.channelId, "channelId");
        _ds.display(this.isHead, "isHead");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last one.
        _ds.displaySimple(this.channelId, true);
        _ds.displaySimple(this.isHead, false);
    }

    public String className() {
        return "jce.SPChannelItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SPChannelItem";
    }
}
