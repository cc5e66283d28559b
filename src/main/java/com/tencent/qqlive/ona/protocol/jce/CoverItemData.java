package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverItemData extends JceStruct {
    /**
     * These templates are created once at class load and shared by all instances. They are passed
     * to the reader only as type hints. poster and nextVideoPoster share a type but each has its
     * own template.
     */
    static Poster cache_poster = new Poster();
    static ShareItem cache_shareItem = new ShareItem();
    static Action cache_nextVideoAction = new Action();
    static Poster cache_nextVideoPoster = new Poster();
    public String albumDate;
    public int albumIndex;
    public String cacheDataKey;
    public String cid;
    public String date;
    public int downloadCopyRight;
    public String lid;
    public long num;
    public int payStatus;
    public int playCopyRight;
    public Action nextVideoAction;
    public ShareItem shareItem;
    public Poster nextVideoPoster;
    public String parentId;
    public Poster poster;
    public int videoShowFlags;

    /**
     * poster starts null, yet writeTo writes tag 1 without a null check and readFrom requires it,
     * so a poster has to be assigned before this object is serialized.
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
        this.nextVideoAction = null;
        this.nextVideoPoster = null;
        this.albumDate = "";
        this.albumIndex = 0;
    }

    /**
     * As in the no-arg constructor, defaults are set first and each parameter then replaces them.
     * The resulting object holds exactly the arguments, including any nulls.
     */
    public CoverItemData(String cid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String lid,
                         String parentId, Action nextVideoAction, Poster nextVideoPoster, String albumDate, int albumIndex) {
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
        this.nextVideoAction = null;
        this.nextVideoPoster = null;
        this.albumDate = "";
        this.albumIndex = 0;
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
        this.nextVideoAction = nextVideoAction;
        this.nextVideoPoster = nextVideoPoster;
        this.albumDate = albumDate;
        this.albumIndex = albumIndex;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // cid and poster carry no null check, which matches the required reads of tags 0 and 1.
        // Every other reference field is optional on both sides.
        jceOutputStream.write(this.cid, 0);
        jceOutputStream.write(this.poster, 1);
        if (this.date != null) {
            jceOutputStream.write(this.date, 2);
        }
        // num is a long at tag 3. The int status codes at tags 4 to 6 are written even when they
        // are 0.
        jceOutputStream.write(this.num, 3);
        jceOutputStream.write(this.payStatus, 4);
        jceOutputStream.write(this.playCopyRight, 5);
        jceOutputStream.write(this.downloadCopyRight, 6);
        if (this.cacheDataKey != null) {
            jceOutputStream.write(this.cacheDataKey, 7);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 8);
        }
        // videoShowFlags is always written, so a value of 0 still appears on the wire as tag 9.
        jceOutputStream.write(this.videoShowFlags, 9);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 10);
        }
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 11);
        }
        if (this.nextVideoAction != null) {
            jceOutputStream.write(this.nextVideoAction, 12);
        }
        if (this.nextVideoPoster != null) {
            jceOutputStream.write(this.nextVideoPoster, 13);
        }
        if (this.albumDate != null) {
            jceOutputStream.write(this.albumDate, 14);
        }
        jceOutputStream.write(this.albumIndex, 15);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Reads follow tags 0 to 15 as written. Changing a tag number on only one side would make
        // the other side miss the field or place its value into another field.
        this.cid = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
        this.date = jceInputStream.readString(2, false);
        // Each optional primitive read passes the field as its fallback. On a fresh object a
        // missing tag 3 leaves num at 0, and a missing tag 15 leaves albumIndex at 0.
        this.num = jceInputStream.read(this.num, 3, false);
        this.payStatus = jceInputStream.read(this.payStatus, 4, false);
        this.playCopyRight = jceInputStream.read(this.playCopyRight, 5, false);
        this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 6, false);
        this.cacheDataKey = jceInputStream.readString(7, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 9, false);
        this.lid = jceInputStream.readString(10, false);
        this.parentId = jceInputStream.readString(11, false);
        // Tags 12 and 13 decode via their own templates; when they are absent the reader does not
        // fail, because the flag is false.
        this.nextVideoAction = (Action) jceInputStream.read(cache_nextVideoAction, 12, false);
        this.nextVideoPoster = (Poster) jceInputStream.read(cache_nextVideoPoster, 13, false);
        this.albumDate = jceInputStream.readString(14, false);
        this.albumIndex = jceInputStream.read(this.albumIndex, 15, false);
    }
}
