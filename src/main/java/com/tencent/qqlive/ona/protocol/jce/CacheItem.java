/*
 * Describes one cacheable video item and converts it to and from the JCE tagged binary format. Its
 * 23 public instance fields map one to one onto tags 0 to 22 in declaration order. readFrom and
 * writeTo walk the fields in that same order, so the two stay symmetric. No tag is required when
 * reading. writeTo always emits the numeric fields but skips null strings and a null poster. The
 * static cache_poster is shared by all instances and only guides the decoding of tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CacheItem extends JceStruct {
    /**
     * A Poster type sample that tells JceInputStream.read which struct to build for tag 3. The
     * decoded data is never kept here.
     */
    static Poster cache_poster;
    public String lid;
    public String cid;
    public String vid;
    public Poster poster;
    public int downloadRight;
    public long fileSize;
    public String videoName;
    public int isCharge;
    public String expansion;
    public int index;
    public int drmFlag;
    public float streamRatio;
    public int preStatus;
    public String preTime;
    public int videoShowFlags;
    public byte videoFlag;
    public long offlineLimitTime;
    public String preKey;
    public int detailCode;
    public String detailTips;
    public long skipStart;
    public long skipEnd;
    public String confirmDownloadToast;

    static {
        CacheItem.cache_poster = new Poster();
    }

    /**
     * Strings start empty and numbers start at zero, so a fresh instance writes every tag except
     * tag 3, because poster starts null.
     */
    public CacheItem() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.poster = null;
        this.downloadRight = 0;
        this.fileSize = 0L;
        this.videoName = "";
        this.isCharge = 0;
        this.expansion = "";
        this.index = 0;
        this.drmFlag = 0;
        this.streamRatio = 0.0f;
        this.preStatus = 0;
        this.preTime = "";
        this.videoShowFlags = 0;
        this.videoFlag = 0;
        this.offlineLimitTime = 0L;
        this.preKey = "";
        this.detailCode = 0;
        this.detailTips = "";
        this.skipStart = 0L;
        this.skipEnd = 0L;
        this.confirmDownloadToast = "";
    }

    /**
     * Sets the same defaults as the no-argument constructor, then replaces every one of them with
     * the arguments. The arguments therefore decide each field, and a null string or poster stays
     * null.
     */
    public CacheItem(final String lid, final String cid, final String vid, final Poster poster, final int downloadRight, final long fileSize, final String videoName, final int isCharge, final String expansion, final int index, final int drmFlag, final float streamRatio, final int preStatus, final String preTime, final int videoShowFlags, final byte videoFlag, final long offlineLimitTime, final String preKey, final int detailCode, final String detailTips, final long skipStart, final long skipEnd, final String confirmDownloadToast) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.poster = null;
        this.downloadRight = 0;
        this.fileSize = 0L;
        this.videoName = "";
        this.isCharge = 0;
        this.expansion = "";
        this.index = 0;
        this.drmFlag = 0;
        this.streamRatio = 0.0f;
        this.preStatus = 0;
        this.preTime = "";
        this.videoShowFlags = 0;
        this.videoFlag = 0;
        this.offlineLimitTime = 0L;
        this.preKey = "";
        this.detailCode = 0;
        this.detailTips = "";
        this.skipStart = 0L;
        this.skipEnd = 0L;
        this.confirmDownloadToast = "";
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
        this.videoShowFlags = videoShowFlags;
        this.videoFlag = videoFlag;
        this.offlineLimitTime = offlineLimitTime;
        this.preKey = preKey;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.confirmDownloadToast = confirmDownloadToast;
    }

    /**
     * Every tag from 0 to 22 is optional, so a stream carrying none of them is accepted. Each
     * primitive read gets the current field value as its fallback. For example, if tag 5 is
     * missing, fileSize stays 0 on a new instance.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // The decoded Poster replaces the field. cache_poster only tells the stream which struct
        // type to build.
        this.poster = (Poster)jceInputStream.read(CacheItem.cache_poster, 3, false);
        this.downloadRight = jceInputStream.read(this.downloadRight, 4, false);
        this.fileSize = jceInputStream.read(this.fileSize, 5, false);
        this.videoName = jceInputStream.readString(6, false);
        this.isCharge = jceInputStream.read(this.isCharge, 7, false);
        this.expansion = jceInputStream.readString(8, false);
        this.index = jceInputStream.read(this.index, 9, false);
        this.drmFlag = jceInputStream.read(this.drmFlag, 10, false);
        // The Java type of the fallback argument selects the read overload, here float for tag 11
        // and byte for tag 15. Changing a field's type therefore changes how its tag is decoded,
        // and the peer must match that change.
        this.streamRatio = jceInputStream.read(this.streamRatio, 11, false);
        this.preStatus = jceInputStream.read(this.preStatus, 12, false);
        this.preTime = jceInputStream.readString(13, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 14, false);
        this.videoFlag = jceInputStream.read(this.videoFlag, 15, false);
        this.offlineLimitTime = jceInputStream.read(this.offlineLimitTime, 16, false);
        this.preKey = jceInputStream.readString(17, false);
        this.detailCode = jceInputStream.read(this.detailCode, 18, false);
        this.detailTips = jceInputStream.readString(19, false);
        this.skipStart = jceInputStream.read(this.skipStart, 20, false);
        this.skipEnd = jceInputStream.read(this.skipEnd, 21, false);
        this.confirmDownloadToast = jceInputStream.readString(22, false);
    }

    /**
     * Emits tags 0 to 22 in the same ascending order that readFrom reads them. Zeros are still
     * written for the numeric fields. A null string is left out, so a null lid drops tag 0, and a
     * reader then keeps its fallback for that field.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 3);
        }
        jceOutputStream.write(this.downloadRight, 4);
        jceOutputStream.write(this.fileSize, 5);
        if (this.videoName != null) {
            jceOutputStream.write(this.videoName, 6);
        }
        jceOutputStream.write(this.isCharge, 7);
        if (this.expansion != null) {
            jceOutputStream.write(this.expansion, 8);
        }
        jceOutputStream.write(this.index, 9);
        jceOutputStream.write(this.drmFlag, 10);
        jceOutputStream.write(this.streamRatio, 11);
        jceOutputStream.write(this.preStatus, 12);
        if (this.preTime != null) {
            jceOutputStream.write(this.preTime, 13);
        }
        jceOutputStream.write(this.videoShowFlags, 14);
        jceOutputStream.write(this.videoFlag, 15);
        jceOutputStream.write(this.offlineLimitTime, 16);
        if (this.preKey != null) {
            jceOutputStream.write(this.preKey, 17);
        }
        jceOutputStream.write(this.detailCode, 18);
        if (this.detailTips != null) {
            jceOutputStream.write(this.detailTips, 19);
        }
        // skipStart and skipEnd are independent longs at tags 20 and 21, and nothing in this class
        // relates one to the other.
        jceOutputStream.write(this.skipStart, 20);
        jceOutputStream.write(this.skipEnd, 21);
        if (this.confirmDownloadToast != null) {
            jceOutputStream.write(this.confirmDownloadToast, 22);
        }
    }
}
