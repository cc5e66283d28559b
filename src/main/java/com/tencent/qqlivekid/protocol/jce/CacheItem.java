/*
 * Packs three string identifiers, a nested Poster, a long size, a name, several int flags, a float
 * ratio and a status string into one JCE struct under tags 0 to 13. writeTo and readFrom must
 * agree on that tag mapping; every tag is read as optional, so a stream missing any of them still
 * decodes. readFrom decodes the Poster through the static cache_poster prototype, and display and
 * displaySimple print the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CacheItem extends JceStruct implements Cloneable {
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public Poster poster = null;
    public int downloadRight = 0;
    /**
     * Written as a long at tag 5 and read back through the long overload, so sizes beyond the int
     * range survive a round trip.
     */
    public long fileSize = 0;
    public String videoName = "";
    public int isCharge = 0;
    public String expansion = "";
    public int index = 0;
    public int drmFlag = 0;
    /**
     * The float overloads on both sides fix the wire encoding of tag 11, so changing this type
     * means changing writeTo and readFrom together.
     */
    public float streamRatio = 0.0f;
    public int preStatus = 0;
    public String preTime = "";

    public CacheItem() {
    }

    /**
     * Stores every argument as given, with no null checks or copies, so the caller's Poster is
     * shared with this object.
     */
    public CacheItem(String lid, String cid, String vid, Poster poster, int downloadRight, long fileSize, String videoName, int isCharge, String expansion, int index, int drmFlag, float streamRatio, int preStatus, String preTime) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.poster = poster;
        this.downloadRight = downloadRight;
        this.fileSize = fileSize;
        this.videoName = videoName;
        this.isCharge = isCharge;
        this.expansion = expansion;
        this.index = index;
        this.drmFlag = drmFlag;
        this.streamRatio = streamRatio;
        this.preStatus = preStatus;
        this.preTime = preTime;
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike and each call
     * writes a trace to standard error.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so an object of another class raises
        // ClassCastException; fields are compared in tag order and the first mismatch ends the
        // check.
        CacheItem bean = (CacheItem) o;
        return JceUtil.equals(this.lid, bean.lid) && JceUtil.equals(this.cid, bean.cid) && JceUtil.equals(this.vid, bean.vid) && JceUtil.equals(this.poster, bean.poster) && JceUtil.equals(this.downloadRight, bean.downloadRight) && JceUtil.equals(this.fileSize, bean.fileSize) && JceUtil.equals(this.videoName, bean.videoName) && JceUtil.equals(this.isCharge, bean.isCharge) && JceUtil.equals(this.expansion, bean.expansion) && JceUtil.equals(this.index, bean.index) && JceUtil.equals(this.drmFlag, bean.drmFlag) && JceUtil.equals(this.streamRatio, bean.streamRatio) && JceUtil.equals(this.preStatus, bean.preStatus) && JceUtil.equals(this.preTime, bean.preTime);
    }

    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same Poster instance; the
            // catch only satisfies the checked exception, since the class implements Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // String and Poster fields are skipped when null, so a null travels as an absent tag; the
        // primitives at tags 4, 5, 7 and 9 to 12 are always written.
        if (this.lid != null) {
            _os.write(this.lid, 0);
        }
        if (this.cid != null) {
            _os.write(this.cid, 1);
        }
        if (this.vid != null) {
            _os.write(this.vid, 2);
        }
        if (this.poster != null) {
            _os.write((JceStruct) this.poster, 3);
        }
        _os.write(this.downloadRight, 4);
        _os.write(this.fileSize, 5);
        if (this.videoName != null) {
            _os.write(this.videoName, 6);
        }
        _os.write(this.isCharge, 7);
        if (this.expansion != null) {
            _os.write(this.expansion, 8);
        }
        _os.write(this.index, 9);
        _os.write(this.drmFlag, 10);
        _os.write(this.streamRatio, 11);
        _os.write(this.preStatus, 12);
        if (this.preTime != null) {
            _os.write(this.preTime, 13);
        }
    }

    /**
     * Although declared between writeTo and readFrom, this static field is initialized when the
     * class loads, before any readFrom call, and serves as the type template for tag 3.
     */
    static Poster cache_poster = new Poster();

    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional, so decoding never fails for a missing tag.
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        this.poster = (Poster) _is.read((JceStruct) cache_poster, 3, false);
        // Each primitive read passes the current value as its fallback, so a fresh object decoding
        // a stream without tag 4 keeps 0, while a reused object keeps its earlier downloadRight.
        this.downloadRight = _is.read(this.downloadRight, 4, false);
        this.fileSize = _is.read(this.fileSize, 5, false);
        this.videoName = _is.readString(6, false);
        this.isCharge = _is.read(this.isCharge, 7, false);
        this.expansion = _is.readString(8, false);
        this.index = _is.read(this.index, 9, false);
        this.drmFlag = _is.read(this.drmFlag, 10, false);
        this.streamRatio = _is.read(this.streamRatio, 11, false);
        this.preStatus = _is.read(this.preStatus, 12, false);
        this.preTime = _is.readString(13, false);
    }

    /**
     * Labels each value with its field name at nesting level _level, in the same order as the
     * tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display((JceStruct) this.poster, "poster");
        _ds.display(this.downloadRight, "downloadRight");
        _ds.display(this.fileSize, "fileSize");
        _ds.display(this.videoName, "videoName");
        _ds.display(this.isCharge, "isCharge");
        _ds.display(this.expansion, "expansion");
        _ds.display(this.index, "index");
        _ds.display(this.drmFlag, "drmFlag");
        _ds.display(this.streamRatio, "streamRatio");
        _ds.display(this.preStatus, "preStatus");
        _ds.display(this.preTime, "preTime");
    }

    /**
     * Every call but the last passes true, so a separator follows each field except preTime.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple((JceStruct) this.poster, true);
        _ds.displaySimple(this.downloadRight, true);
        _ds.displaySimple(this.fileSize, true);
        _ds.displaySimple(this.videoName, true);
        _ds.displaySimple(this.isCharge, true);
        _ds.displaySimple(this.expansion, true);
        _ds.displaySimple(this.index, true);
        _ds.displaySimple(this.drmFlag, true);
        _ds.displaySimple(this.streamRatio, true);
        _ds.displaySimple(this.preStatus, true);
        _ds.displaySimple(this.preTime, false);
    }

    /**
     * Returns only the last package segment plus the class name; fullClassName gives the fully
     * qualified name.
     */
    public String className() {
        return "jce.CacheItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CacheItem";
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
     * Returns the stored Poster reference itself, so changes made through it alter this object and
     * what writeTo later sends.
     */
    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public int getDownloadRight() {
        return this.downloadRight;
    }

    public void setDownloadRight(int downloadRight) {
        this.downloadRight = downloadRight;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getIsCharge() {
        return this.isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDrmFlag() {
        return this.drmFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    public float getStreamRatio() {
        return this.streamRatio;
    }

    public void setStreamRatio(float streamRatio) {
        this.streamRatio = streamRatio;
    }

    public int getPreStatus() {
        return this.preStatus;
    }

    public void setPreStatus(int preStatus) {
        this.preStatus = preStatus;
    }

    public String getPreTime() {
        return this.preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }
}
