/*
 * Serializes a recommendation card with fifteen fields under tags 0 to 14, from image URLs and
 * three text lines to nested ActionBarInfo, ExtraReportKV, AppInfo and VideoItemData structs.
 * writeTo skips every null reference field but always writes the int and boolean fields. readFrom
 * reads every tag as optional, in the same order, and passes the current primitive values as
 * fallbacks. The static cache objects are templates that show the reader which type to decode for
 * the list and each nested struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class RecommendItem extends com.qq.taf.jce.JceStruct
{
    public RecommendItem()
    {
        imageUrlList = null;
        firstLine = "";
        secondLine = "";
        thirdLine = "";
        type = 0;
        itemID = "";
        actionBarInfo = null;
        report = null;
        apkInfo = null;
        // isPullGrowth and isShowDownload default to true, so a decoded item that lacks tags 9 or
        // 13 keeps true rather than false.
        isPullGrowth = true;
        pullGrowthProtocolType = 0;
        videoItemData = null;
        dynamicImageUrl = "";
        isShowDownload = true;
        uiType = 0;
    }

    /**
     * The constructor first sets the same defaults as the no-argument form and then overwrites all
     * fifteen fields. As a result, null arguments stay null and are later left out by writeTo.
     */
    public RecommendItem(ArrayList<String> imageUrlList, String firstLine, String secondLine, String thirdLine, int type, 
            String itemID, ActionBarInfo actionBarInfo, ExtraReportKV report, AppInfo apkInfo, boolean isPullGrowth, 
            int pullGrowthProtocolType, VideoItemData videoItemData, String dynamicImageUrl, boolean isShowDownload, 
            int uiType)
    {
        this.imageUrlList = null;
        this.firstLine = "";
        this.secondLine = "";
        this.thirdLine = "";
        this.type = 0;
        this.itemID = "";
        this.actionBarInfo = null;
        this.report = null;
        this.apkInfo = null;
        this.isPullGrowth = true;
        this.pullGrowthProtocolType = 0;
        this.videoItemData = null;
        this.dynamicImageUrl = "";
        this.isShowDownload = true;
        this.uiType = 0;
        this.imageUrlList = imageUrlList;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.type = type;
        this.itemID = itemID;
        this.actionBarInfo = actionBarInfo;
        this.report = report;
        this.apkInfo = apkInfo;
        this.isPullGrowth = isPullGrowth;
        this.pullGrowthProtocolType = pullGrowthProtocolType;
        this.videoItemData = videoItemData;
        this.dynamicImageUrl = dynamicImageUrl;
        this.isShowDownload = isShowDownload;
        this.uiType = uiType;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // Reference fields are written only when non-null. Since every tag is optional on read, an
        // absent one gives the reader no value for that field.
        if(imageUrlList != null)
            jceoutputstream.write(imageUrlList, 0);
        if(firstLine != null)
            jceoutputstream.write(firstLine, 1);
        if(secondLine != null)
            jceoutputstream.write(secondLine, 2);
        if(thirdLine != null)
            jceoutputstream.write(thirdLine, 3);
        // type has no null check because it is a primitive; it is written under tag 4 even when 0.
        jceoutputstream.write(type, 4);
        if(itemID != null)
            jceoutputstream.write(itemID, 5);
        if(actionBarInfo != null)
            jceoutputstream.write(actionBarInfo, 6);
        if(report != null)
            jceoutputstream.write(report, 7);
        if(apkInfo != null)
            jceoutputstream.write(apkInfo, 8);
        // Tags 9 and 10 are always emitted. Each time the current field value is sent, so a
        // default-built item sends true and 0.
        jceoutputstream.write(isPullGrowth, 9);
        jceoutputstream.write(pullGrowthProtocolType, 10);
        if(videoItemData != null)
            jceoutputstream.write(videoItemData, 11);
        if(dynamicImageUrl != null)
            jceoutputstream.write(dynamicImageUrl, 12);
        jceoutputstream.write(isShowDownload, 13);
        jceoutputstream.write(uiType, 14);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Every read passes required as false, so no single tag is mandatory for this struct.
        imageUrlList = (ArrayList)jceinputstream.read(cache_imageUrlList, 0, false);
        firstLine = jceinputstream.readString(1, false);
        secondLine = jceinputstream.readString(2, false);
        thirdLine = jceinputstream.readString(3, false);
        type = jceinputstream.read(type, 4, false);
        itemID = jceinputstream.readString(5, false);
        actionBarInfo = (ActionBarInfo)jceinputstream.read(cache_actionBarInfo, 6, false);
        report = (ExtraReportKV)jceinputstream.read(cache_report, 7, false);
        apkInfo = (AppInfo)jceinputstream.read(cache_apkInfo, 8, false);
        // When tag 9 is absent, the existing value of isPullGrowth (true from the constructor) is
        // used as the fallback.
        isPullGrowth = jceinputstream.read(isPullGrowth, 9, false);
        pullGrowthProtocolType = jceinputstream.read(pullGrowthProtocolType, 10, false);
        videoItemData = (VideoItemData)jceinputstream.read(cache_videoItemData, 11, false);
        dynamicImageUrl = jceinputstream.readString(12, false);
        isShowDownload = jceinputstream.read(isShowDownload, 13, false);
        // The last tag read is 14, matching the last write. Adding a field means using tag 15 in
        // both methods.
        uiType = jceinputstream.read(uiType, 14, false);
    }

    public ArrayList<String> imageUrlList;
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    public int type;
    public String itemID;
    public ActionBarInfo actionBarInfo;
    public ExtraReportKV report;
    public AppInfo apkInfo;
    public boolean isPullGrowth;
    public int pullGrowthProtocolType;
    public VideoItemData videoItemData;
    public String dynamicImageUrl;
    public boolean isShowDownload;
    public int uiType;
    static ArrayList<String> cache_imageUrlList;
    static ActionBarInfo cache_actionBarInfo;
    static ExtraReportKV cache_report;
    static AppInfo cache_apkInfo;
    static VideoItemData cache_videoItemData;

    static 
    {
        // The empty string fixes the list element type as String. Each struct template is a fresh
        // default instance used only for type information.
        cache_imageUrlList = new ArrayList<>();
        cache_imageUrlList.add("");
        cache_actionBarInfo = new ActionBarInfo();
        cache_report = new ExtraReportKV();
        cache_apkInfo = new AppInfo();
        cache_videoItemData = new VideoItemData();
    }
}
