/*
 * Holds six string fields of a JCE request struct and moves them to and from a tagged JCE stream,
 * using tags 0 to 5 in declaration order. writeTo and readFrom must use the same tag for each
 * field. display and displaySimple render the same fields as debugging text, and equals compares
 * all six field by field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoDetailsRequest extends JceStruct implements Cloneable {
    /**
     * All six strings start as empty rather than null, so a default-built request writes every
     * tag; only a null stored through a setter or the six-argument constructor drops a tag.
     */
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String historyVid = "";
    public String expansion = "";
    public String outWebId = "";

    public VideoDetailsRequest() {
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Writes each field with its name label at the given nesting level, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.display(this.lid, "lid");
        jd.display(this.cid, "cid");
        jd.display(this.vid, "vid");
        jd.display(this.historyVid, "historyVid");
        jd.display(this.expansion, "expansion");
        jd.display(this.outWebId, "outWebId");
    }

    /**
     * Every field but the last passes true, so a separator follows each value except outWebId.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.displaySimple(this.lid, true);
        jd.displaySimple(this.cid, true);
        jd.displaySimple(this.vid, true);
        jd.displaySimple(this.historyVid, true);
        jd.displaySimple(this.expansion, true);
        jd.displaySimple(this.outWebId, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        VideoDetailsRequest o = (VideoDetailsRequest)other;

        return ( JceUtil.equals(this.lid, o.lid) &&
                JceUtil.equals(this.cid, o.cid) &&
                JceUtil.equals(this.vid, o.vid) &&
                JceUtil.equals(this.historyVid, o.historyVid) &&
                JceUtil.equals(this.expansion, o.expansion) &&
                JceUtil.equals(this.outWebId, o.outWebId) );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public String getCid() {
        return this.cid;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public String getHistoryVid() {
        return this.historyVid;
    }

    public String getLid() {
        return this.lid;
    }

    public String getOutWebId() {
        return this.outWebId;
    }

    public String getVid() {
        return this.vid;
    }

    /**
     * Every tag is read as optional (false), so a stream that lacks one still decodes; these tag
     * numbers must stay identical to those in writeTo, since a mismatch would put a value into the
     * wrong field.
     */
    public void readFrom(JceInputStream _is) {
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        this.historyVid = _is.readString(3, false);
        this.expansion = _is.readString(4, false);
        this.outWebId = _is.readString(5, false);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public void setHistoryVid(String historyVid) {
        this.historyVid = historyVid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setOutWebId(String outWebId) {
        this.outWebId = outWebId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * A field is written only when non-null. For example, a request with lid set to null and the
     * rest left at their defaults emits tags 1 to 5 and no tag 0, which readFrom accepts because
     * every tag is optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.lid != null) {
            _os.write(this.lid, 0);
        }

        if (this.cid != null) {
            _os.write(this.cid, 1);
        }

        if (this.vid != null) {
            _os.write(this.vid, 2);
        }

        if (this.historyVid != null) {
            _os.write(this.historyVid, 3);
        }

        if (this.expansion != null) {
            _os.write(this.expansion, 4);
        }

        if (this.outWebId != null) {
            _os.write(this.outWebId, 5);
        }
    }

    /**
     * Stores each argument as given, so a null is possible here, unlike with the no-arg
     * constructor; writeTo later skips any such null.
     */
    public VideoDetailsRequest(String lid, String cid, String vid, String historyVid, String expansion, String outWebId) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansion = expansion;
        this.outWebId = outWebId;
    }

    public String className() {
        return "jce.VideoDetailsRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoDetailsRequest";
    }
}
