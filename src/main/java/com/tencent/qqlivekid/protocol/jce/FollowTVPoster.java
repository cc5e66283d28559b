/*
 * Holds a poster together with the lid, cid and vid strings, an attentKey and a ShareItem, encoded
 * as JCE tags 0 to 5. writeTo always writes the poster at tag 0 and skips any later field that is
 * null. readFrom requires tag 0 and reads the rest as optional, decoding the two struct fields
 * against static template instances. equals and both display methods cover all six fields in tag
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FollowTVPoster extends JceStruct implements Cloneable {
    /**
     * Null on a new instance, but both writeTo and readFrom treat tag 0 as always present.
     */
    public Poster poster = null;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String attentKey = "";
    public ShareItem shareItem = null;
    public FollowTVPoster() {

    }

    public FollowTVPoster(Poster poster, String lid, String cid, String vid, String attentKey, ShareItem shareItem) {
        this.poster = poster;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.attentKey = attentKey;
        this.shareItem = shareItem;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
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

    public String getAttentKey() {
        return this.attentKey;
    }

    public void setAttentKey(String attentKey) {
        this.attentKey = attentKey;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FollowTVPoster t = (FollowTVPoster) o;
        // All six fields must match, and the two struct fields are compared by their own equality.
        return (JceUtil.equals(this.poster, t.poster))
                && (JceUtil.equals(this.lid, t.lid))
                && (JceUtil.equals(this.cid, t.cid))
                && (JceUtil.equals(this.vid, t.vid))
                && (JceUtil.equals(this.attentKey, t.attentKey))
                && (JceUtil.equals(this.shareItem, t.shareItem));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow: poster and shareItem are shared between the clone and the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check because readFrom requires tag 0.
        _os.write(this.poster, 0);
        // Each string is skipped only when null; empty strings are written.
        if (null != this.lid) {
            _os.write(this.lid, 1);
        }
        if (null != this.cid) {
            _os.write(this.cid, 2);
        }
        if (null != this.vid) {
            _os.write(this.vid, 3);
        }
        if (null != this.attentKey) {
            _os.write(this.attentKey, 4);
        }
        if (null != this.shareItem) {
            _os.write(this.shareItem, 5);
        }
    }

    /**
     * Static default instances shared by all objects and passed to the stream as templates for
     * tags 0 and 5.
     */
    static Poster cache_poster = new Poster();
    static ShareItem cache_shareItem = new ShareItem();
    public void readFrom(JceInputStream _is) {
        // A missing tag 0 fails decoding, so every encoded instance must carry a poster.
        this.poster = (Poster) _is.read(cache_poster, 0, true);
        // String reads take no fallback, so an absent tag does not keep the current value.
        this.lid = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.vid = _is.readString(3, false);
        this.attentKey = _is.readString(4, false);
        // Optional struct read: an absent tag 5 does not fail the decode.
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.poster, "poster");
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.attentKey, "attentKey");
        _ds.display(this.shareItem, "shareItem");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value except the last requests a separator; shareItem passes false.
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.attentKey, true);
        _ds.displaySimple(this.shareItem, false);
    }

    /**
     * Returns the prefixed short name, while fullClassName gives the complete Java class path.
     */
    public String className() {
        return "jce.FollowTVPoster";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FollowTVPoster";
    }

}
