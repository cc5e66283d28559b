/*
 * Holds one H5 game entry's settings and converts them to and from the JCE tagged binary format,
 * with tags 0 through 15 assigned in constructor-argument order. writeTo emits each field under
 * its tag, skipping null strings and null nested structs, while primitives are written every time.
 * readFrom reads the same tags back with each one marked optional, so an absent tag does not stop
 * decoding. The three nested structs (VIP tab icon, entry tip image, pull refresh) are decoded
 * using static cache instances as type templates, and those templates are shared by every instance
 * of the class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class H5GameConfig extends JceStruct {
    /**
     * Type templates handed to the reader so it knows which struct class to build for tags 10, 11
     * and 12; being static, one set serves every H5GameConfig.
     */
    static H5GameVipIconConfig cache_vipTabIconConfig = new H5GameVipIconConfig();
    static H5GameImageConfig cache_entryGameTipImage = new H5GameImageConfig();
    static PullRefreshConfig cache_pullRefreshConfig = new PullRefreshConfig();
    /**
     * Strings default to "" and nested structs to null, so a default-constructed instance writes
     * the empty strings but leaves out tags 10 to 12.
     */
    public String closeIconUrl = "";
    public H5GameImageConfig entryGameTipImage = null;
    public String entryGameTipImgUrl = "";
    public long endTime = 0;
    public String gameID = "";
    public String gameUrl = "";
    public String h5LoadingBgImgUrl = "";
    public String h5LoadingImgUrl = "";
    /**
     * isAutoShowH5 and vipOnly start as true, and readFrom passes the current value as fallback,
     * so decoding into a fresh instance a message without tag 8 or 15 leaves them true.
     */
    public boolean isAutoShowH5 = true;
    public String moreIconUrl = "";
    public int pullNum = 0;
    public PullRefreshConfig pullRefreshConfig = null;
    public int pullWay = 0;
    public long startTime = 0;
    public H5GameVipIconConfig vipTabIconConfig = null;
    public boolean vipOnly = true;

    public H5GameConfig() {
    }

    /**
     * Arguments follow tag order 0 to 15, not field declaration order; a null string or struct
     * passed here makes writeTo skip that tag.
     */
    public H5GameConfig(String gameID, long startTime, long endTime, String gameUrl, String entryGameTipImgUrl, String h5LoadingImgUrl, String closeIconUrl, int pullWay, boolean vipOnly, int pullNum, H5GameVipIconConfig vipTabIconConfig, H5GameImageConfig entryGameTipImage, PullRefreshConfig pullRefreshConfig, String moreIconUrl, String h5LoadingBgImgUrl, boolean isAutoShowH5) {
        this.gameID = gameID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.gameUrl = gameUrl;
        this.entryGameTipImgUrl = entryGameTipImgUrl;
        this.h5LoadingImgUrl = h5LoadingImgUrl;
        this.closeIconUrl = closeIconUrl;
        this.pullWay = pullWay;
        this.vipOnly = vipOnly;
        this.pullNum = pullNum;
        this.vipTabIconConfig = vipTabIconConfig;
        this.entryGameTipImage = entryGameTipImage;
        this.pullRefreshConfig = pullRefreshConfig;
        this.moreIconUrl = moreIconUrl;
        this.h5LoadingBgImgUrl = h5LoadingBgImgUrl;
        this.isAutoShowH5 = isAutoShowH5;
    }

    /**
     * Tag numbers must stay fixed because readFrom and the remote peer match fields by tag;
     * startTime, endTime, pullWay, vipOnly, pullNum and isAutoShowH5 are primitives and so are
     * always written.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.gameID != null) {
            jceOutputStream.write(this.gameID, 0);
        }
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
        if (this.gameUrl != null) {
            jceOutputStream.write(this.gameUrl, 3);
        }
        if (this.entryGameTipImgUrl != null) {
            jceOutputStream.write(this.entryGameTipImgUrl, 4);
        }
        if (this.h5LoadingImgUrl != null) {
            jceOutputStream.write(this.h5LoadingImgUrl, 5);
        }
        if (this.closeIconUrl != null) {
            jceOutputStream.write(this.closeIconUrl, 6);
        }
        jceOutputStream.write(this.pullWay, 7);
        jceOutputStream.write(this.vipOnly, 8);
        jceOutputStream.write(this.pullNum, 9);
        if (this.vipTabIconConfig != null) {
            jceOutputStream.write(this.vipTabIconConfig, 10);
        }
        if (this.entryGameTipImage != null) {
            jceOutputStream.write(this.entryGameTipImage, 11);
        }
        if (this.pullRefreshConfig != null) {
            jceOutputStream.write(this.pullRefreshConfig, 12);
        }
        if (this.moreIconUrl != null) {
            jceOutputStream.write(this.moreIconUrl, 13);
        }
        if (this.h5LoadingBgImgUrl != null) {
            jceOutputStream.write(this.h5LoadingBgImgUrl, 14);
        }
        jceOutputStream.write(this.isAutoShowH5, 15);
    }

    /**
     * Every read is optional. Primitive reads pass the field's current value as the fallback, so
     * an absent tag keeps it; readString takes no fallback, so a string field takes whatever the
     * reader returns for a missing tag instead of keeping its "" default.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.gameID = jceInputStream.readString(0, false);
        this.startTime = jceInputStream.read(this.startTime, 1, false);
        this.endTime = jceInputStream.read(this.endTime, 2, false);
        this.gameUrl = jceInputStream.readString(3, false);
        this.entryGameTipImgUrl = jceInputStream.readString(4, false);
        this.h5LoadingImgUrl = jceInputStream.readString(5, false);
        this.closeIconUrl = jceInputStream.readString(6, false);
        this.pullWay = jceInputStream.read(this.pullWay, 7, false);
        this.vipOnly = jceInputStream.read(this.vipOnly, 8, false);
        this.pullNum = jceInputStream.read(this.pullNum, 9, false);
        // The cast relies on the reader returning an object of the template's class.
        this.vipTabIconConfig = (H5GameVipIconConfig) jceInputStream.read(cache_vipTabIconConfig, 10, false);
        this.entryGameTipImage = (H5GameImageConfig) jceInputStream.read(cache_entryGameTipImage, 11, false);
        this.pullRefreshConfig = (PullRefreshConfig) jceInputStream.read(cache_pullRefreshConfig, 12, false);
        this.moreIconUrl = jceInputStream.readString(13, false);
        this.h5LoadingBgImgUrl = jceInputStream.readString(14, false);
        this.isAutoShowH5 = jceInputStream.read(this.isAutoShowH5, 15, false);
    }
}
