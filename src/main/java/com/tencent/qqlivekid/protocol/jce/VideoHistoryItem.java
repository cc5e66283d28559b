/*
 * Holds one video watch-history record as a JCE struct. Its fields are filled by the full
 * constructor, by the setters, or by readFrom from a JceInputStream, and writeTo emits them again
 * under the same numeric tags. Tags 0 to 10 are read as required and always written. strFromCtx at
 * tag 11 is optional on read and skipped on write when null. display, displaySimple and equals all
 * walk the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoHistoryItem extends JceStruct implements Cloneable {
    public String strVid = "";
    public String strCid = "";
    public String strColumnid = "";
    public String strPid = "";
    public String strWatchVideoTime = "";
    public long llWatchDatetime = 0;
    public int iPlatform = 0;
    public int iPver = 0;
    public int iHD = 0;
    public int iAppid = 0;
    public String strFromCtx = "";

    /**
     * iRef is declared after the other fields but carries tag 0, so it comes first in readFrom,
     * writeTo, display, displaySimple, equals and the full constructor.
     */
    public int iRef = 0;

    public VideoHistoryItem() {
    }

    /**
     * Returns whatever super.clone() yields; a CloneNotSupportedException is swallowed and null is
     * returned, so a caller gets null in that case.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Lists each field with its name in tag order, starting with iRef at tag 0 rather than in
        // declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRef, "iRef");
        _ds.display(this.strVid, "strVid");
        _ds.display(this.strCid, "strCid");
        _ds.display(this.strColumnid, "strColumnid");
        _ds.display(this.strPid, "strPid");
        _ds.display(this.strWatchVideoTime, "strWatchVideoTime");
        _ds.display(this.llWatchDatetime, "llWatchDatetime");
        _ds.display(this.iPlatform, "iPlatform");
        _ds.display(this.iPver, "iPver");
        _ds.display(this.iHD, "iHD");
        _ds.display(this.iAppid, "iAppid");
        _ds.display(this.strFromCtx, "strFromCtx");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Uses the same order as display but without names; every call passes true except the
        // last, for strFromCtx, which passes false.
        _ds.displaySimple(this.iRef, true);
        _ds.displaySimple(this.strVid, true);
        _ds.displaySimple(this.strCid, true);
        _ds.displaySimple(this.strColumnid, true);
        _ds.displaySimple(this.strPid, true);
        _ds.displaySimple(this.strWatchVideoTime, true);
        _ds.displaySimple(this.llWatchDatetime, true);
        _ds.displaySimple(this.iPlatform, true);
        _ds.displaySimple(this.iPver, true);
        _ds.displaySimple(this.iHD, true);
        _ds.displaySimple(this.iAppid, true);
        _ds.displaySimple(this.strFromCtx, false);
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        VideoHistoryItem other = (VideoHistoryItem) o;
        // Two items are equal only when all twelve fields match; they are compared in tag order
        // and the chain stops at the first mismatch.
        return (JceUtil.equals(iRef, other.iRef))
                && (JceUtil.equals(strVid, other.strVid))
                && (JceUtil.equals(strCid, other.strCid))
                && (JceUtil.equals(strColumnid, other.strColumnid))
                && (JceUtil.equals(strPid, other.strPid))
                && (JceUtil.equals(strWatchVideoTime, other.strWatchVideoTime))
                && (JceUtil.equals(llWatchDatetime, other.llWatchDatetime))
                && (JceUtil.equals(iPlatform, other.iPlatform))
                && (JceUtil.equals(iPver, other.iPver))
                && (JceUtil.equals(iHD, other.iHD))
                && (JceUtil.equals(iAppid, other.iAppid))
                && (JceUtil.equals(strFromCtx, other.strFromCtx));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public int getIAppid() {
        return iAppid;
    }

    public int getIHD() {
        return iHD;
    }

    public int getIPlatform() {
        return iPlatform;
    }

    public int getIPver() {
        return iPver;
    }

    public int getIRef() {
        return iRef;
    }

    public long getLlWatchDatetime() {
        return llWatchDatetime;
    }

    public String getStrCid() {
        return strCid;
    }

    public String getStrColumnid() {
        return strColumnid;
    }

    public String getStrFromCtx() {
        return strFromCtx;
    }

    public String getStrPid() {
        return strPid;
    }

    public String getStrVid() {
        return strVid;
    }

    public String getStrWatchVideoTime() {
        return strWatchVideoTime;
    }

    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as its type template. The tag
        // numbers here must stay identical to those in writeTo, or a peer decodes values into the
        // wrong fields.
        this.iRef = _is.read(this.iRef, 0, true);
        this.strVid = _is.readString(1, true);
        this.strCid = _is.readString(2, true);
        this.strColumnid = _is.readString(3, true);
        this.strPid = _is.readString(4, true);
        this.strWatchVideoTime = _is.readString(5, true);
        this.llWatchDatetime = _is.read(this.llWatchDatetime, 6, true);
        this.iPlatform = _is.read(this.iPlatform, 7, true);
        this.iPver = _is.read(this.iPver, 8, true);
        this.iHD = _is.read(this.iHD, 9, true);
        this.iAppid = _is.read(this.iAppid, 10, true);
        // strFromCtx is the only field read with the required flag false, so a stream without tag
        // 11 still decodes; tags 0 through 10 are required.
        this.strFromCtx = _is.readString(11, false);
    }

    public void setIAppid(int iAppid) {
        this.iAppid = iAppid;
    }

    public void setIHD(int iHD) {
        this.iHD = iHD;
    }

    public void setIPlatform(int iPlatform) {
        this.iPlatform = iPlatform;
    }

    public void setIPver(int iPver) {
        this.iPver = iPver;
    }

    public void setIRef(int iRef) {
        this.iRef = iRef;
    }

    public void setLlWatchDatetime(long llWatchDatetime) {
        this.llWatchDatetime = llWatchDatetime;
    }

    public void setStrCid(String strCid) {
        this.strCid = strCid;
    }

    public void setStrColumnid(String strColumnid) {
        this.strColumnid = strColumnid;
    }

    public void setStrFromCtx(String strFromCtx) {
        this.strFromCtx = strFromCtx;
    }

    public void setStrPid(String strPid) {
        this.strPid = strPid;
    }

    public void setStrVid(String strVid) {
        this.strVid = strVid;
    }

    public void setStrWatchVideoTime(String strWatchVideoTime) {
        this.strWatchVideoTime = strWatchVideoTime;
    }

    public void writeTo(JceOutputStream _os) {
        // Writes each field under the tag readFrom expects; for example llWatchDatetime goes out
        // as tag 6 and is read back from tag 6 into the long field.
        _os.write(this.iRef, 0);
        _os.write(this.strVid, 1);
        _os.write(this.strCid, 2);
        _os.write(this.strColumnid, 3);
        _os.write(this.strPid, 4);
        _os.write(this.strWatchVideoTime, 5);
        _os.write(this.llWatchDatetime, 6);
        _os.write(this.iPlatform, 7);
        _os.write(this.iPver, 8);
        _os.write(this.iHD, 9);
        _os.write(this.iAppid, 10);
        // Tag 11 is omitted when strFromCtx is null, which readFrom tolerates because it reads tag
        // 11 as optional.
        if (null != this.strFromCtx) {
            _os.write(this.strFromCtx, 11);
        }
    }

    /**
     * Arguments follow tag order, with iRef first, and are assigned directly, so the item holds
     * the same String references that were passed in.
     */
    public VideoHistoryItem(int iRef, String strVid, String strCid, String strColumnid, String strPid, String strWatchVideoTime, long llWatchDatetime, int iPlatform, int iPver, int iHD, int iAppid, String strFromCtx) {
        this.iRef = iRef;
        this.strVid = strVid;
        this.strCid = strCid;
        this.strColumnid = strColumnid;
        this.strPid = strPid;
        this.strWatchVideoTime = strWatchVideoTime;
        this.llWatchDatetime = llWatchDatetime;
        this.iPlatform = iPlatform;
        this.iPver = iPver;
        this.iHD = iHD;
        this.iAppid = iAppid;
        this.strFromCtx = strFromCtx;
    }

    public String className() {
        return "jce.VideoHistoryItem";
    }

    /**
     * Returns the package-qualified name as a literal, like the short name in className, so both
     * strings must be edited by hand if the class is moved or renamed.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoHistoryItem";
    }
}
