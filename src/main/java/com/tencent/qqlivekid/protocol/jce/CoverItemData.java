/*
 * Holds one cover entry as a JCE struct with twelve fields. writeTo encodes the fields under tags
 * 0 to 11, and readFrom decodes the same tags, so the two methods must change together whenever a
 * field is added or renumbered. On read, tags 0 (cid) and 1 (poster) are required and every other
 * tag is optional. display and displaySimple print the fields in tag order for logging, and equals
 * compares them one by one. The getters and setters wrap public fields, so callers may use either
 * form.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CoverItemData extends JceStruct implements Cloneable {
    public String cid;
    public String cacheDataKey;

    public String lid;
    public String parentId;
    public int videoShowFlags;
    public int downloadCopyRight;
    public Poster poster;
    public String date;
    public long num;

    public int payStatus;
    public int playCopyRight;
    public ShareItem shareItem;

    /**
     * Strings start as "" rather than null, so writeTo still emits date, cacheDataKey, lid and
     * parentId for a default instance. shareItem starts as null, so writeTo skips tag 8 until it
     * is set.
     */
    public CoverItemData() {
        this.cid = "";
        this.poster = null;
        this.date = "";
        this.num = 0;
        this.payStatus = 0;
        this.playCopyRight = 0;
        this.downloadCopyRight = 0;
        this.cacheDataKey = "";
        this.shareItem = null;
        this.videoShowFlags = 0;
        this.lid = "";
        this.parentId = "";
    }

    /**
     * Arguments are stored as given. Any of date, cacheDataKey, shareItem, lid or parentId passed
     * as null is later left out by writeTo.
     */
    public CoverItemData(String cid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String lid, String parentId) {
        this.cid = cid;
        this.poster = poster;
        this.date = date;
        this.num = num;
        this.payStatus = payStatus;
        this.playCopyRight = playCopyRight;
        this.downloadCopyRight = downloadCopyRight;
        this.cacheDataKey = cacheDataKey;
        this.shareItem = shareItem;
        this.videoShowFlags = videoShowFlags;
        this.lid = lid;
        this.parentId = parentId;
    }

    public String className() {
        return "jce.CoverItemData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CoverItemData";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return this.date;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getNum() {
        return this.num;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return this.payStatus;
    }

    public void setPlayCopyRight(int copyRight) {
        this.playCopyRight = copyRight;
    }

    public int getPlayCopyRight() {
        return this.playCopyRight;
    }

    public void setDownloadCopyRight(int copyRight) {
        this.downloadCopyRight = copyRight;
    }

    public int getDownloadCopyRight() {
        return this.downloadCopyRight;
    }

    public void setCacheDataKey(String key) {
        this.cacheDataKey = key;
    }

    public String getCacheDataKey() {
        return this.cacheDataKey;
    }

    public void setShareItem(ShareItem share) {
        this.shareItem = share;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setVideoShowFlags(int videoShowFlags) {
        this.videoShowFlags = videoShowFlags;
    }

    public int getVideoShowFlags() {
        return this.videoShowFlags;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLid() {
        return this.lid;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return this.parentId;
    }


    /**
     * Fields are written in ascending tag order. cid, poster, num, payStatus, playCopyRight,
     * downloadCopyRight and videoShowFlags are always written. The string fields other than cid,
     * and shareItem, are written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cid, 0);
        _os.write(this.poster, 1);
        if (this.date != null) {
            _os.write(this.date, 2);
        }
        _os.write(this.num, 3);
        _os.write(this.payStatus, 4);
        _os.write(this.playCopyRight, 5);
        _os.write(this.downloadCopyRight, 6);
        if (this.cacheDataKey != null) {
            _os.write(this.cacheDataKey, 7);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 8);
        }
        _os.write(this.videoShowFlags, 9);
        if (this.lid != null) {
            _os.write(this.lid, 10);
        }
        if (this.parentId != null) {
            _os.write(this.parentId, 11);
        }

    }

    /**
     * These instances are shared by all CoverItemData objects. They are passed to the stream as
     * type templates so the nested reads at tags 1 and 8 know which struct class to decode into.
     */
    static Poster cache_poster = new Poster();
    static ShareItem cache_shareItem = new ShareItem();

    /**
     * Reads each tag back into the field of the same number used by writeTo. The two true flags
     * make cid and poster mandatory, so the library raises an error when either tag is missing.
     */
    public void readFrom(JceInputStream _is) {
        this.cid = _is.readString(0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
        this.date = _is.readString(2, false);
        // Each primitive field passes its own current value as the fallback for a missing optional
        // tag. For example, if tag 3 is absent, num keeps whatever it held before the call, which
        // is 0 on an instance built with the no-argument constructor.
        this.num = _is.read(this.num, 3, false);
        this.payStatus = _is.read(this.payStatus, 4, false);
        this.playCopyRight = _is.read(this.playCopyRight, 5, false);
        this.downloadCopyRight = _is.read(this.downloadCopyRight, 6, false);
        this.cacheDataKey = _is.readString(7, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 8, false);
        this.videoShowFlags = _is.read(this.videoShowFlags, 9, false);
        this.lid = _is.readString(10, false);
        this.parentId = _is.readString(11, false);
    }

    /**
     * Appends each field with its name at the given indent level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cid, "cid");
        _ds.display(this.poster, "poster");
        _ds.display(this.date, "date");
        _ds.display(this.num, "num");
        _ds.display(this.payStatus, "payStatus");
        _ds.display(this.playCopyRight, "playCopyRight");
        _ds.display(this.downloadCopyRight, "downloadCopyRight");
        _ds.display(this.cacheDataKey, "cacheDataKey");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.videoShowFlags, "videoShowFlags");
        _ds.display(this.lid, "lid");
        _ds.display(this.parentId, "parentId");

    }

    /**
     * Prints values without names. The true flag on every field except the last asks for a
     * separator after the value, which is why only parentId passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.date, true);
        _ds.displaySimple(this.num, true);
        _ds.displaySimple(this.payStatus, true);
        _ds.displaySimple(this.playCopyRight, true);
        _ds.displaySimple(this.downloadCopyRight, true);
        _ds.displaySimple(this.cacheDataKey, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.videoShowFlags, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.parentId, false);
    }

    /**
     * Compares all twelve fields with JceUtil.equals in tag order, stopping at the first field
     * that differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CoverItemData _o = (CoverItemData) o;
        return JceUtil.equals(this.cid, _o.cid) &&
                JceUtil.equals(this.poster, _o.poster) &&
                JceUtil.equals(this.date, _o.date) &&
                JceUtil.equals(this.num, _o.num) &&
                JceUtil.equals(this.payStatus, _o.payStatus) &&
                JceUtil.equals(this.playCopyRight, _o.playCopyRight) &&
                JceUtil.equals(this.downloadCopyRight, _o.downloadCopyRight) &&
                JceUtil.equals(this.cacheDataKey, _o.cacheDataKey) &&
                JceUtil.equals(this.shareItem, _o.shareItem) &&
                JceUtil.equals(this.videoShowFlags, _o.videoShowFlags) &&
                JceUtil.equals(this.lid, _o.lid) &&
                JceUtil.equals(this.parentId, _o.parentId);
    }

    public int hashCode() {
        int _ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _ret;
    }
}
