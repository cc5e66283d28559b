/*
 * Holds the reply to a video-details request as a JCE struct. It carries an error code, the page's
 * template lines, the vid, lid and cid strings, and keyed maps of video lists, cover lists,
 * introductions, actors and navigation entries, plus several string data keys and a few nested
 * structs. writeTo encodes each field under a fixed tag from 0 to 24, and readFrom decodes the
 * same tags in the same ascending order. The two methods define one wire layout and must change
 * together. Static sample collections and objects, built once in the static block, are passed to
 * readFrom's generic reads to describe the types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoDetailsResponse extends JceStruct {
    /**
     * Sample values handed to readFrom as type templates. They are static, so every instance
     * shares them, and the static block fills each collection with one placeholder entry.
     */
    static ArrayList<TempletLine> cache_uiData;
    static Map<String, CoverDataList> cache_coverDataMap;
    static Map<String, VideoIntroduction> cache_introductionMap;
    static ArrayList<KVItem> cache_outWebList;
    static Map<String, ActorList> cache_actorDataMap;
    static ArrayList<KVItem> cache_outWebToastList;
    static Map<String, Map<Integer, CoverDataList>> cache_videoCoverMap;
    static VideoMoreDetails cache_detailMoreInfo;
    static VideoDetailsExtraInfo cache_extraInfo;
    static ArrayList<MarkScore> cache_markScoreDesc;
    static MultiLanguageInfo cache_multiLanguageInfo;
    static Map<String, Navigation> cache_navigationMap;
    static ArrayList<String> cache_sequentPlayKeys;
    static Map<String, VideoDataList> cache_videoDataMap;
    /**
     * Tag 0 and the only field readFrom marks required. As an int it is written on every encode.
     */
    public int errCode = 0;
    /**
     * Reference fields start null (or empty, for strings), and writeTo leaves a field out of the
     * stream whenever it is null.
     */
    public ArrayList<TempletLine> uiData = null;
    public String vid = "";
    public String lid = "";
    public String cid = "";
    public Map<String, VideoDataList> videoDataMap = null;
    public Map<String, CoverDataList> coverDataMap = null;
    public Map<String, VideoIntroduction> introductionMap = null;
    public String defaultVideoDataKey = "";
    public String defaultCoverDataKey = "";
    public ArrayList<KVItem> outWebList = null;
    public Map<String, ActorList> actorDataMap = null;
    public ArrayList<KVItem> outWebToastList = null;
    /**
     * Two-level map: each string key leads to an Integer-keyed map of cover lists, decoded through
     * the nested template built in the static block.
     */
    public Map<String, Map<Integer, CoverDataList>> videoCoverMap = null;
    public VideoMoreDetails detailMoreInfo = null;
    public String expansion = "";
    public String forceVideoDataKey = "";
    public ArrayList<String> sequentPlayKeys = null;
    public String feedFlowDataKey = "";
    public ArrayList<MarkScore> markScoreDesc = null;
    /**
     * Tag 20. As a primitive it is always written, although readFrom treats it as optional.
     */
    public byte pageType = 0;
    public MultiLanguageInfo multiLanguageInfo = null;
    public Map<String, Navigation> navigationMap = null;
    public String detailsFlowDataKey = "";
    public VideoDetailsExtraInfo extraInfo = null;

    static {
        // One placeholder element per list and one placeholder entry per map are enough for the
        // decoder to learn the element, key and value types. The entries carry no data of their
        // own.
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
        cache_videoDataMap = new HashMap<>();
        cache_videoDataMap.put("", new VideoDataList());
        cache_coverDataMap = new HashMap<>();
        cache_coverDataMap.put("", new CoverDataList());
        cache_introductionMap = new HashMap<>();
        cache_introductionMap.put("", new VideoIntroduction());
        cache_outWebList = new ArrayList<>();
        cache_outWebList.add(new KVItem());
        cache_actorDataMap = new HashMap<>();
        cache_actorDataMap.put("", new ActorList());
        cache_outWebToastList = new ArrayList<>();
        cache_outWebToastList.add(new KVItem());
        cache_videoCoverMap = new HashMap<>();
        // The inner map is built first and then stored as the outer entry's value, so the template
        // describes both levels of videoCoverMap.
        Map<Integer, CoverDataList> coverMap = new HashMap<>();
        coverMap.put(0, new CoverDataList());
        cache_videoCoverMap.put("", coverMap);
        cache_detailMoreInfo = new VideoMoreDetails();
        cache_sequentPlayKeys = new ArrayList<>();
        cache_sequentPlayKeys.add("");
        cache_markScoreDesc = new ArrayList<>();
        cache_markScoreDesc.add(new MarkScore());
        cache_multiLanguageInfo = new MultiLanguageInfo();
        cache_navigationMap = new HashMap<>();
        cache_navigationMap.put("", new Navigation());
        cache_extraInfo = new VideoDetailsExtraInfo();
    }

    public VideoDetailsResponse() {
    }

    /**
     * Assigns every argument unchanged, so the object keeps references to the caller's lists, maps
     * and structs, and later changes to those show through here. Arguments follow tag order 0 to
     * 24.
     */
    public VideoDetailsResponse(int errCode, ArrayList<TempletLine> uiData, String vid, String lid, String cid, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, VideoIntroduction> introductionMap, String defaultVideoDataKey, String defaultCoverDataKey, ArrayList<KVItem> outWebList, Map<String, ActorList> actorDataMap, ArrayList<KVItem> outWebToastList, Map<String, Map<Integer, CoverDataList>> videoCoverMap, VideoMoreDetails detailMoreInfo, String expansion, String forceVideoDataKey, ArrayList<String> sequentPlayKeys, String feedFlowDataKey, ArrayList<MarkScore> markScoreDesc, byte pageType, MultiLanguageInfo multiLanguageInfo, Map<String, Navigation> navigationMap, String detailsFlowDataKey, VideoDetailsExtraInfo extraInfo) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.vid = vid;
        this.lid = lid;
        this.cid = cid;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.introductionMap = introductionMap;
        this.defaultVideoDataKey = defaultVideoDataKey;
        this.defaultCoverDataKey = defaultCoverDataKey;
        this.outWebList = outWebList;
        this.actorDataMap = actorDataMap;
        this.outWebToastList = outWebToastList;
        this.videoCoverMap = videoCoverMap;
        this.detailMoreInfo = detailMoreInfo;
        this.expansion = expansion;
        this.forceVideoDataKey = forceVideoDataKey;
        this.sequentPlayKeys = sequentPlayKeys;
        this.feedFlowDataKey = feedFlowDataKey;
        this.markScoreDesc = markScoreDesc;
        this.pageType = pageType;
        this.multiLanguageInfo = multiLanguageInfo;
        this.navigationMap = navigationMap;
        this.detailsFlowDataKey = detailsFlowDataKey;
        this.extraInfo = extraInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields go out in ascending tag order, 0 to 24. Only errCode and pageType are written
        // unconditionally; every other field is written only when non-null.
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        // Each optional field follows this pattern: a null value writes nothing for its tag, so a
        // later readFrom finds that tag absent.
        if (this.videoDataMap != null) {
            jceOutputStream.write(this.videoDataMap, 5);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 6);
        }
        if (this.introductionMap != null) {
            jceOutputStream.write(this.introductionMap, 7);
        }
        if (this.defaultVideoDataKey != null) {
            jceOutputStream.write(this.defaultVideoDataKey, 8);
        }
        if (this.defaultCoverDataKey != null) {
            jceOutputStream.write(this.defaultCoverDataKey, 9);
        }
        if (this.outWebList != null) {
            jceOutputStream.write(this.outWebList, 10);
        }
        if (this.actorDataMap != null) {
            jceOutputStream.write(this.actorDataMap, 11);
        }
        if (this.outWebToastList != null) {
            jceOutputStream.write(this.outWebToastList, 12);
        }
        if (this.videoCoverMap != null) {
            jceOutputStream.write(this.videoCoverMap, 13);
        }
        if (this.detailMoreInfo != null) {
            jceOutputStream.write(this.detailMoreInfo, 14);
        }
        if (this.expansion != null) {
            jceOutputStream.write(this.expansion, 15);
        }
        if (this.forceVideoDataKey != null) {
            jceOutputStream.write(this.forceVideoDataKey, 16);
        }
        if (this.sequentPlayKeys != null) {
            jceOutputStream.write(this.sequentPlayKeys, 17);
        }
        if (this.feedFlowDataKey != null) {
            jceOutputStream.write(this.feedFlowDataKey, 18);
        }
        if (this.markScoreDesc != null) {
            jceOutputStream.write(this.markScoreDesc, 19);
        }
        jceOutputStream.write(this.pageType, 20);
        if (this.multiLanguageInfo != null) {
            jceOutputStream.write(this.multiLanguageInfo, 21);
        }
        if (this.navigationMap != null) {
            jceOutputStream.write(this.navigationMap, 22);
        }
        if (this.detailsFlowDataKey != null) {
            jceOutputStream.write(this.detailsFlowDataKey, 23);
        }
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 24);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads run in the same ascending tag order as writeTo, and every field is replaced. Tag 0
        // is read as required, while the other 24 tags are optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The generic read returns a raw collection, hence the cast. The cache list's single
        // TempletLine tells the read what element type to build.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        // Strings need no template, so they use readString with only the tag and the required
        // flag.
        this.vid = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.videoDataMap = (Map) jceInputStream.read(cache_videoDataMap, 5, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 6, false);
        this.introductionMap = (Map) jceInputStream.read(cache_introductionMap, 7, false);
        this.defaultVideoDataKey = jceInputStream.readString(8, false);
        this.defaultCoverDataKey = jceInputStream.readString(9, false);
        this.outWebList = (ArrayList) jceInputStream.read(cache_outWebList, 10, false);
        this.actorDataMap = (Map) jceInputStream.read(cache_actorDataMap, 11, false);
        this.outWebToastList = (ArrayList) jceInputStream.read(cache_outWebToastList, 12, false);
        // The nested template lets the decoder rebuild both the outer String-keyed map and each
        // inner Integer-keyed map.
        this.videoCoverMap = (Map) jceInputStream.read(cache_videoCoverMap, 13, false);
        this.detailMoreInfo = (VideoMoreDetails) jceInputStream.read(cache_detailMoreInfo, 14, false);
        this.expansion = jceInputStream.readString(15, false);
        this.forceVideoDataKey = jceInputStream.readString(16, false);
        this.sequentPlayKeys = (ArrayList) jceInputStream.read(cache_sequentPlayKeys, 17, false);
        this.feedFlowDataKey = jceInputStream.readString(18, false);
        this.markScoreDesc = (ArrayList) jceInputStream.read(cache_markScoreDesc, 19, false);
        // The current pageType is passed as the value to keep if tag 20 is absent. On a freshly
        // constructed object that value is 0.
        this.pageType = jceInputStream.read(this.pageType, 20, false);
        this.multiLanguageInfo = (MultiLanguageInfo) jceInputStream.read(cache_multiLanguageInfo, 21, false);
        this.navigationMap = (Map) jceInputStream.read(cache_navigationMap, 22, false);
        this.detailsFlowDataKey = jceInputStream.readString(23, false);
        // Tag 24 is the highest tag used, in both writeTo and readFrom.
        this.extraInfo = (VideoDetailsExtraInfo) jceInputStream.read(cache_extraInfo, 24, false);
    }
}
