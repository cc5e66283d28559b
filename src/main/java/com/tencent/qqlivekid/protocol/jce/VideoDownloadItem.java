/*
 * Describes one video download record and converts it to and from the JCE tagged binary format.
 * writeTo emits tags 0 to 11 in the same order as the long constructor's parameters. readFrom
 * reads them back with tags 0 to 10 required and only tag 11 optional. display and displaySimple
 * print the fields in that tag order, and equals compares all twelve.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Fields are not declared in tag order. The tag of each one is given by writeTo and readFrom,
 * running from iRef at 0 to strFromCtx at 11.
 */
public final class VideoDownloadItem extends JceStruct implements Cloneable {
    public int iAppid = 0;
    public int iHD = 0;
    public int iPlatform = 0;
    public int iPver = 0;
    public int iRef = 0;
    public String strCid = "";
    public String strColumnid = "";
    public String strDownloadVideoTime = "";
    public String strFromCtx = "";
    public String strPid = "";
    public String strVid = "";
    /**
     * The only 64-bit field, under tag 6. It is required on decode, so its initial value serves as
     * the fallback only in the call signature and is never kept.
     */
    public long llDownloadDatetime = 0;

    /**
     * Object.clone makes a shallow copy. All fields are primitives or immutable Strings, so the
     * copy shares no mutable state with the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public VideoDownloadItem() {
    }

    /**
     * Parameters run in tag order 0 to 11, not in declaration order, so positional arguments must
     * follow the tag list.
     */
    public VideoDownloadItem(int iRef, String strVid, String strCid, String strColumnid, String strPid, String strDownloadVideoTime, long llDownloadDatetime, int iPlatform, int iPver, int iHD, int iAppid, String strFromCtx) {
        this.iRef = iRef;
        this.strVid = strVid;
        this.strCid = strCid;
        this.strColumnid = strColumnid;
        this.strPid = strPid;
        this.strDownloadVideoTime = strDownloadVideoTime;
        this.llDownloadDatetime = llDownloadDatetime;
        this.iPlatform = iPlatform;
        this.iPver = iPver;
        this.iHD = iHD;
        this.iAppid = iAppid;
        this.strFromCtx = strFromCtx;
    }

    public String className() {
        return "jce.VideoDownloadItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoDownloadItem";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _out = new JceDisplayer(_os, _level);
        _out.display(this.iRef, "iRef");
        _out.display(this.strVid, "strVid");
        _out.display(this.strCid, "strCid");
        _out.display(this.strColumnid, "strColumnid");
        _out.display(this.strPid, "strPid");
        _out.display(this.strDownloadVideoTime, "strDownloadVideoTime");
        _out.display(this.llDownloadDatetime, "llDownloadDatetime");
        _out.display(this.iPlatform, "iPlatform");
        _out.display(this.iPver, "iPver");
        _out.display(this.iHD, "iHD");
        _out.display(this.iAppid, "iAppid");
        _out.display(this.strFromCtx, "strFromCtx");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _out = new JceDisplayer(_os, _level);
        _out.displaySimple(this.iRef, true);
        _out.displaySimple(this.strVid, true);
        _out.displaySimple(this.strCid, true);
        _out.displaySimple(this.strColumnid, true);
        _out.displaySimple(this.strPid, true);
        _out.displaySimple(this.strDownloadVideoTime, true);
        _out.displaySimple(this.llDownloadDatetime, true);
        _out.displaySimple(this.iPlatform, true);
        _out.displaySimple(this.iPver, true);
        _out.displaySimple(this.iHD, true);
        _out.displaySimple(this.iAppid, true);
        // Only the last field passes false, so no separator follows it.
        _out.displaySimple(this.strFromCtx, false);
    }

    /**
     * Compares all twelve fields through JceUtil.equals. A null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoDownloadItem other = (VideoDownloadItem) o;
        if (JceUtil.equals(this.iRef, other.iRef) && JceUtil.equals(this.strVid, other.strVid) && JceUtil.equals(this.strCid, other.strCid) && JceUtil.equals(this.strColumnid, other.strColumnid) && JceUtil.equals(this.strPid, other.strPid) && JceUtil.equals(this.strDownloadVideoTime, other.strDownloadVideoTime) && JceUtil.equals(this.llDownloadDatetime, other.llDownloadDatetime) && JceUtil.equals(this.iPlatform, other.iPlatform) && JceUtil.equals(this.iPver, other.iPver) && JceUtil.equals(this.iHD, other.iHD) && JceUtil.equals(this.iAppid, other.iAppid) && JceUtil.equals(this.strFromCtx, other.strFromCtx)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace on every call and returns 0, so every instance has the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only strFromCtx is null-checked. Tags 0 to 10 are written unconditionally, matching
     * readFrom, which requires them. Example: an object with strFromCtx set to null writes tags 0
     * through 10 and stops, which readFrom still accepts because tag 11 is optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRef, 0);
        _os.write(this.strVid, 1);
        _os.write(this.strCid, 2);
        _os.write(this.strColumnid, 3);
        _os.write(this.strPid, 4);
        _os.write(this.strDownloadVideoTime, 5);
        _os.write(this.llDownloadDatetime, 6);
        _os.write(this.iPlatform, 7);
        _os.write(this.iPver, 8);
        _os.write(this.iHD, 9);
        _os.write(this.iAppid, 10);
        String strFromCtx = this.strFromCtx;
        if (strFromCtx != null) {
            _os.write(strFromCtx, 11);
        }
    }

    /**
     * Tags 0 to 10 are required, so a stream missing one of them throws the library's decode
     * exception partway through. The fields read before the missing tag have already been
     * overwritten by then. Tag 11 is optional and becomes null when absent.
     */
    public void readFrom(JceInputStream _is) {
        this.iRef = _is.read(this.iRef, 0, true);
        this.strVid = _is.readString(1, true);
        this.strCid = _is.readString(2, true);
        this.strColumnid = _is.readString(3, true);
        this.strPid = _is.readString(4, true);
        this.strDownloadVideoTime = _is.readString(5, true);
        this.llDownloadDatetime = _is.read(this.llDownloadDatetime, 6, true);
        this.iPlatform = _is.read(this.iPlatform, 7, true);
        this.iPver = _is.read(this.iPver, 8, true);
        this.iHD = _is.read(this.iHD, 9, true);
        this.iAppid = _is.read(this.iAppid, 10, true);
        this.strFromCtx = _is.readString(11, false);
    }

    /**
     * Plain field accessors with no validation. Getters return the stored values directly.
     */
    public int getIAppid() {
        return this.iAppid;
    }

    public void setIAppid(int iAppid) {
        this.iAppid = iAppid;
    }

    public int getIHD() {
        return this.iHD;
    }

    public void setIHD(int iHD) {
        this.iHD = iHD;
    }

    public int getIPlatform() {
        return this.iPlatform;
    }

    public void setIPlatform(int iPlatform) {
        this.iPlatform = iPlatform;
    }

    public int getIPver() {
        return this.iPver;
    }

    public void setIPver(int iPver) {
        this.iPver = iPver;
    }

    public int getIRef() {
        return this.iRef;
    }

    public void setIRef(int iRef) {
        this.iRef = iRef;
    }

    public String getStrCid() {
        return this.strCid;
    }

    public void setStrCid(String strCid) {
        this.strCid = strCid;
    }

    public String getStrColumnid() {
        return this.strColumnid;
    }

    public void setStrColumnid(String strColumnid) {
        this.strColumnid = strColumnid;
    }

    public String getStrDownloadVideoTime() {
        return this.strDownloadVideoTime;
    }

    public void setStrDownloadVideoTime(String strDownloadVideoTime) {
        this.strDownloadVideoTime = strDownloadVideoTime;
    }

    public long getLlDownloadDatetime() {
        return this.llDownloadDatetime;
    }

    public void setLlDownloadDatetime(long llDownloadDatetime) {
        this.llDownloadDatetime = llDownloadDatetime;
    }

    public String getStrFromCtx() {
        return this.strFromCtx;
    }

    /**
     * Null here makes writeTo omit tag 11, the only tag it ever omits.
     */
    public void setStrFromCtx(String strFromCtx) {
        this.strFromCtx = strFromCtx;
    }

    public String getStrPid() {
        return this.strPid;
    }

    public void setStrPid(String strPid) {
        this.strPid = strPid;
    }

    public String getStrVid() {
        return this.strVid;
    }

    /**
     * strVid is tag 1 and is required when decoding.
     */
    public void setStrVid(String strVid) {
        this.strVid = strVid;
    }
}
