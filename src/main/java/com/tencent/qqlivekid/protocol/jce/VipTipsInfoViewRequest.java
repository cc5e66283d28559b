/*
 * Holds a request of five string identifiers at JCE tags 0 to 4, in the order lid, cid, vid, pid,
 * streamid. writeTo, readFrom, the constructor, equals, display and displaySimple all use that
 * order, while the fields are declared alphabetically. writeTo skips any null string and readFrom
 * reads every tag as optional, so an encoded request may leave out any of the five tags.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipTipsInfoViewRequest extends JceStruct implements Cloneable {
    /**
     * Declaration order does not set any tag number; the tags are fixed by the literal numbers in
     * writeTo and readFrom.
     */
    public String cid = "";
    public String lid = "";
    public String pid = "";
    public String streamid = "";
    public String vid = "";

    public VipTipsInfoViewRequest() {
    }

    /**
     * The arguments are ordered lid, cid, vid, pid, streamid, the same as tags 0 to 4. All five
     * are Strings, so passing them in declaration order (cid, lid, ...) would compile but swap
     * values.
     */
    public VipTipsInfoViewRequest(String lid, String cid, String vid, String pid, String streamid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.streamid = streamid;
    }

    public String getLid() {
        return this.lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStreamid() {
        return this.streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    /**
     * Returns false for null; otherwise it compares all five strings through JceUtil.equals, and
     * any single mismatch gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VipTipsInfoViewRequest vipTipsInfoViewRequest = (VipTipsInfoViewRequest) o;
        if (!JceUtil.equals(this.lid, vipTipsInfoViewRequest.lid) || !JceUtil.equals(this.cid, vipTipsInfoViewRequest.cid) || !JceUtil.equals(this.vid, vipTipsInfoViewRequest.vid) || !JceUtil.equals(this.pid, vipTipsInfoViewRequest.pid) || !JceUtil.equals(this.streamid, vipTipsInfoViewRequest.streamid)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code.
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

    /**
     * Delegates to super.clone() and returns null if CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is written only when it is non-null. For example, a request with pid set to
        // null emits tags 0, 1, 2 and 4 and leaves out tag 3. Fields left at their "" defaults are
        // non-null, so they are still written.
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 3);
        }
        if (this.streamid != null) {
            jceOutputStream.write(this.streamid, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every flag is false, so all five tags are read as optional. The tag numbers here must
        // match those in writeTo.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.pid = jceInputStream.readString(3, false);
        this.streamid = jceInputStream.readString(4, false);
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.lid, "lid");
        jceDisplayer.display(this.cid, "cid");
        jceDisplayer.display(this.vid, "vid");
        jceDisplayer.display(this.pid, "pid");
        jceDisplayer.display(this.streamid, "streamid");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        // Every field but streamid passes true; streamid passes false because it is the last.
        jceDisplayer.displaySimple(this.lid, true);
        jceDisplayer.displaySimple(this.cid, true);
        jceDisplayer.displaySimple(this.vid, true);
        jceDisplayer.displaySimple(this.pid, true);
        jceDisplayer.displaySimple(this.streamid, false);
    }

    public String className() {
        return "jce.VipTipsInfoViewRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipTipsInfoViewRequest";
    }
}
