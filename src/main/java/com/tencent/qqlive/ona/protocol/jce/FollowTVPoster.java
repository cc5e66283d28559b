/*
 * Describes one poster entry as a JCE struct: a required Poster at tag 0, four optional id strings
 * at tags 1 to 4 and an optional ShareItem at tag 5. readFrom and writeTo walk the tags in the
 * same ascending order, and writeTo drops each optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowTVPoster extends JceStruct
{
    /**
     * Static prototypes built once; readFrom passes them so the stream knows which struct types to
     * decode for tags 0 and 5.
     */
    static Poster cache_poster;
    static ShareItem cache_shareItem;
    public String attentKey;
    public String cid;
    public Poster poster;
    public ShareItem shareItem;
    /**
     * Declared after shareItem but encoded as tag 1; tag numbers, not field order, decide the wire
     * layout.
     */
    public String lid;
    public String vid;

    public FollowTVPoster()
    {
        this.poster = null;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.attentKey = "";
        this.shareItem = null;
    }

    public FollowTVPoster(final Poster poster, final String lid, final String cid, final String vid, final String attentKey, final ShareItem shareItem) {
        this.poster = null;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.attentKey = "";
        this.shareItem = null;
        this.poster = poster;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.attentKey = attentKey;
        this.shareItem = shareItem;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.poster = (Poster)jceInputStream.read(FollowTVPoster.cache_poster, 0, true);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.attentKey = jceInputStream.readString(4, false);
        this.shareItem = (ShareItem)jceInputStream.read(FollowTVPoster.cache_shareItem, 5, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // poster has no null guard, matching tag 0 being required on read.
        jceOutputStream.write(this.poster, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.attentKey != null) {
            jceOutputStream.write(this.attentKey, 4);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 5);
        }
    }

    static {
        FollowTVPoster.cache_poster = new Poster();
        FollowTVPoster.cache_shareItem = new ShareItem();
    }
}
