/*
 * Holds one live-stream item and converts it to and from the JCE tagged binary format. writeTo
 * emits each field under a fixed numeric tag from 0 to 26, and readFrom reads the same tags back
 * in ascending order, so the two methods must keep identical tag numbers and types. Tags 0 to 3
 * are read as required and every later tag is optional. The static cache fields are sample values
 * that readFrom hands to the stream so it knows which element or struct type to build for the list
 * and nested-struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVideoItemData extends JceStruct  {
    /**
     * Prototype values shared by every instance and filled once in the static block at class load.
     * readFrom passes them only as type samples; they are never assigned to or read as instance
     * data.
     */
    static ArrayList<Integer> cache_keyPointList;
    static ArrayList<MarkLabel> cache_titleMarkLabelList;
    static ShareItem cache_sharItem;
    static VideoItemExtra cache_extra;
    static VideoPlayReportInfo cache_playReportInfo;
    public String pid;
    public String streamId;
    public int payStatus;
    public long startTime;
    public ArrayList<Integer> keyPointList;
    public String title;
    public String subTitle;
    public ArrayList<MarkLabel> titleMarkLabelList;
    public boolean isIpLimit;
    public String DMContentKey;
    public boolean isHaveDM;
    public boolean DMIsOpen;
    public String horizontalPosterImgUrl;
    public String shareUrl;
    public String shareTitle;
    public String shareSubtitle;
    public String shareImgUrl;
    public String price;
    public String vipPrice;
    public String dataKey;
    public long endTime;
    public boolean isNoStroeWatchedHistory;
    public ShareItem sharItem;
    public float streamRatio;
    public boolean isHaveBubbleDM;
    public VideoItemExtra extra;
    public VideoPlayReportInfo playReportInfo;
    
    /**
     * Strings default to empty and lists and nested structs to null, so writeTo leaves out tags 4,
     * 7, 22, 25 and 26 for a freshly built item. All five boolean flags start true, and the
     * numeric fields start at zero.
     */
    public LiveVideoItemData() {
        this.pid = "";
        this.streamId = "";
        this.payStatus = 0;
        this.startTime = 0L;
        this.keyPointList = null;
        this.title = "";
        this.subTitle = "";
        this.titleMarkLabelList = null;
        this.isIpLimit = true;
        this.DMContentKey = "";
        this.isHaveDM = true;
        this.DMIsOpen = true;
        this.horizontalPosterImgUrl = "";
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.price = "";
        this.vipPrice = "";
        this.dataKey = "";
        this.endTime = 0L;
        this.isNoStroeWatchedHistory = true;
        this.sharItem = null;
        this.streamRatio = 0;
        this.isHaveBubbleDM = true;
        this.extra = null;
        this.playReportInfo = null;
    }
    
    /**
     * Stores every argument by reference without checks. A null optional string, list or struct
     * makes writeTo leave out that tag, and readFrom treats that tag as optional.
     */
    public LiveVideoItemData(final String pid, final String streamId, final int payStatus, final long startTime, final ArrayList<Integer> keyPointList, final String title, final String subTitle, final ArrayList<MarkLabel> titleMarkLabelList, final boolean isIpLimit, final String dmContentKey, final boolean isHaveDM, final boolean dmIsOpen, final String horizontalPosterImgUrl, final String shareUrl, final String shareTitle, final String shareSubtitle, final String shareImgUrl, final String price, final String vipPrice, final String dataKey, final long endTime, final boolean isNoStroeWatchedHistory, final ShareItem sharItem, final float streamRatio, final boolean isHaveBubbleDM, final VideoItemExtra extra, final VideoPlayReportInfo playReportInfo) {
        this.pid = pid;
        this.streamId = streamId;
        this.payStatus = payStatus;
        this.startTime = startTime;
        this.keyPointList = keyPointList;
        this.title = title;
        this.subTitle = subTitle;
        this.titleMarkLabelList = titleMarkLabelList;
        this.isIpLimit = isIpLimit;
        this.DMContentKey = dmContentKey;
        this.isHaveDM = isHaveDM;
        this.DMIsOpen = dmIsOpen;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.price = price;
        this.vipPrice = vipPrice;
        this.dataKey = dataKey;
        this.endTime = endTime;
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
        this.sharItem = sharItem;
        this.streamRatio = streamRatio;
        this.isHaveBubbleDM = isHaveBubbleDM;
        this.extra = extra;
        this.playReportInfo = playReportInfo;
    }
    
    /**
     * pid, streamId and all primitives are written unconditionally, and every other reference is
     * guarded by a null check, so the encoding contains only the optional tags that hold values.
     * For example, an item with a null title and a null extra produces no tag 5 and no tag 25. Any
     * tag number changed here must be changed in readFrom as well.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write(this.streamId, 1);
        jceOutputStream.write(this.payStatus, 2);
        jceOutputStream.write(this.startTime, 3);
        // A null list is left out entirely rather than written as an empty list.
        if (this.keyPointList != null) {
            jceOutputStream.write(this.keyPointList, 4);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 5);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 6);
        }
        if (this.titleMarkLabelList != null) {
            jceOutputStream.write(this.titleMarkLabelList, 7);
        }
        // Booleans at tags 8, 10, 11, 21 and 24 are always written, so their default value of true
        // is encoded even when a caller never touched them.
        jceOutputStream.write(this.isIpLimit, 8);
        if (this.DMContentKey != null) {
            jceOutputStream.write(this.DMContentKey, 9);
        }
        jceOutputStream.write(this.isHaveDM, 10);
        jceOutputStream.write(this.DMIsOpen, 11);
        if (this.horizontalPosterImgUrl != null) {
            jceOutputStream.write(this.horizontalPosterImgUrl, 12);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 13);
        }
        if (this.shareTitle != null) {
            jceOutputStream.write(this.shareTitle, 14);
        }
        if (this.shareSubtitle != null) {
            jceOutputStream.write(this.shareSubtitle, 15);
        }
        if (this.shareImgUrl != null) {
            jceOutputStream.write(this.shareImgUrl, 16);
        }
        if (this.price != null) {
            jceOutputStream.write(this.price, 17);
        }
        if (this.vipPrice != null) {
            jceOutputStream.write(this.vipPrice, 18);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 19);
        }
        jceOutputStream.write(this.endTime, 20);
        jceOutputStream.write(this.isNoStroeWatchedHistory, 21);
        if (this.sharItem != null) {
            jceOutputStream.write(this.sharItem, 22);
        }
        jceOutputStream.write(this.streamRatio, 23);
        jceOutputStream.write(this.isHaveBubbleDM, 24);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 25);
        }
        if (this.playReportInfo != null) {
            jceOutputStream.write(this.playReportInfo, 26);
        }
    }
    
    /**
     * Tags 0 to 3 are passed with the required flag, so the stream treats their absence as a
     * decoding error. For optional primitive tags, the current field value is passed as the
     * fallback, so a missing tag 8 leaves isIpLimit as it was, which is true after the default
     * constructor.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
        this.streamId = jceInputStream.readString(1, true);
        this.payStatus = jceInputStream.read(this.payStatus, 2, true);
        this.startTime = jceInputStream.read(this.startTime, 3, true);
        // The cached list holds one Integer element, which tells the stream the element type; the
        // unchecked cast restores the generic type that is erased at runtime.
        this.keyPointList = (ArrayList<Integer>)jceInputStream.read(LiveVideoItemData.cache_keyPointList, 4, false);
        this.title = jceInputStream.readString(5, false);
        this.subTitle = jceInputStream.readString(6, false);
        this.titleMarkLabelList = (ArrayList<MarkLabel>)jceInputStream.read(LiveVideoItemData.cache_titleMarkLabelList, 7, false);
        this.isIpLimit = jceInputStream.read(this.isIpLimit, 8, false);
        this.DMContentKey = jceInputStream.readString(9, false);
        this.isHaveDM = jceInputStream.read(this.isHaveDM, 10, false);
        this.DMIsOpen = jceInputStream.read(this.DMIsOpen, 11, false);
        this.horizontalPosterImgUrl = jceInputStream.readString(12, false);
        this.shareUrl = jceInputStream.readString(13, false);
        this.shareTitle = jceInputStream.readString(14, false);
        this.shareSubtitle = jceInputStream.readString(15, false);
        this.shareImgUrl = jceInputStream.readString(16, false);
        this.price = jceInputStream.readString(17, false);
        this.vipPrice = jceInputStream.readString(18, false);
        this.dataKey = jceInputStream.readString(19, false);
        this.endTime = jceInputStream.read(this.endTime, 20, false);
        this.isNoStroeWatchedHistory = jceInputStream.read(this.isNoStroeWatchedHistory, 21, false);
        // Nested structs at tags 22, 25 and 26 are decoded using the cached instance only as a
        // type sample, then cast back to the concrete class.
        this.sharItem = (ShareItem)jceInputStream.read((JceStruct)LiveVideoItemData.cache_sharItem, 22, false);
        // streamRatio and isHaveBubbleDM fall back to their current values when tags 23 and 24 are
        // absent, which after the default constructor are 0 and true.
        this.streamRatio = jceInputStream.read(this.streamRatio, 23, false);
        this.isHaveBubbleDM = jceInputStream.read(this.isHaveBubbleDM, 24, false);
        this.extra = (VideoItemExtra)jceInputStream.read((JceStruct)LiveVideoItemData.cache_extra, 25, false);
        this.playReportInfo = (VideoPlayReportInfo)jceInputStream.read((JceStruct)LiveVideoItemData.cache_playReportInfo, 26, false);
    }
    
    static {
        (LiveVideoItemData.cache_keyPointList = new ArrayList<Integer>()).add(0);
        (LiveVideoItemData.cache_titleMarkLabelList = new ArrayList<MarkLabel>()).add(new MarkLabel());
        // Each list cache holds a single default element and each struct cache a default instance,
        // which is enough for the stream to infer types. This block runs once when the class
        // loads, before any readFrom call can use the caches.
        LiveVideoItemData.cache_sharItem = new ShareItem();
        LiveVideoItemData.cache_extra = new VideoItemExtra();
        LiveVideoItemData.cache_playReportInfo = new VideoPlayReportInfo();
    }
}
