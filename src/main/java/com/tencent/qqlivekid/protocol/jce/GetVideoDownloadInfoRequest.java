/*
 * Carries the three identifiers lid, cid and vid for a video download info request and serializes
 * them under JCE tags 0, 1 and 2. Every tag is optional on both sides: writeTo skips null fields
 * and readFrom reads each tag with the required flag off. The tag numbers follow the order lid,
 * cid, vid, which is also the constructor and equals order, not the order in which the fields are
 * declared.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVideoDownloadInfoRequest extends JceStruct implements Cloneable {
    public String cid;
    public String lid;
    public String vid;

    public GetVideoDownloadInfoRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
    }

    /**
     * Parameters come in tag order, lid, cid, vid. The non-null defaults are overwritten by the
     * arguments, so nulls pass straight through.
     */
    public GetVideoDownloadInfoRequest(String lid, String cid, String vid) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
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

    /**
     * Compares lid, cid and vid through JceUtil.equals. The argument must be null or a
     * GetVideoDownloadInfoRequest, because the cast is unchecked.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetVideoDownloadInfoRequest t = (GetVideoDownloadInfoRequest) o;
        if (!JceUtil.equals(this.lid, t.lid) || !JceUtil.equals(this.cid, t.cid) || !JceUtil.equals(this.vid, t.vid)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy of the three string fields.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Each identifier is written only when non-null, so a request with all three fields null
     * encodes no tags at all.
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
    }

    /**
     * No tag is required, so any subset of the three identifiers decodes without error.
     */
    public void readFrom(JceInputStream _is) {
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
    }

    /**
     * The flag is false only for vid, the last value, so separators fall between the three values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, false);
    }

    /**
     * Short name under the jce prefix; fullClassName returns the package-qualified name.
     */
    public String className() {
        return "jce.GetVideoDownloadInfoRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetVideoDownloadInfoRequest";
    }
}
