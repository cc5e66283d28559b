package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoItemData extends JceStruct {
    public String vid;
    public int payStatus;
    public Poster poster;
    public int skipStart;
    public int skipEnd;
    public boolean isTrailor;
    public Action action;
    public ArrayList<Integer> keyPointList;
    public String title;
    public ArrayList<MarkLabel> titleMarkLabelList;
    public int playCopyRight;
    public String webPlayUrl;
    public int downloadCopyRight;
    public boolean isIpLimit;
    public String DMContentKey;
    public boolean isHaveDM;
    public boolean DMIsOpen;
    public String horizontalPosterImgUrl;
    public String shareUrl;
    public String shareTitle;
    public String shareSubtitle;
    public String shareImgUrl;
    public boolean isHaveInteract;
    public String circleShareKey;
    public boolean isNoStroeWatchedHistory;
    public Poster watchRecordPoster;
    public String cid;
    public boolean isVideoOverview;
    /**
     * Declared long, so it goes through the long write and read overloads; the Java type of a
     * field picks its overloads, so changing a type changes what is exchanged under that tag.
     */
    public long videoType;
    public ShareItem shareItem;
    public String parentId;
    public long tryPlayTime;
    public int videoShowFlags;
    public String videoEndRecommendKey;
    public int specialOpt;
    public String nickName;
    /**
     * String-to-String map under tag 36; when null it is left out of the encoding, and on read its
     * key and value types come from the one-entry template built in the static block.
     */
    public Map<String, String> referKeys;
    public float streamRatio;
    public VideoItemExtra etraData;
    public VideoPlayReportInfo playReportInfo;
    public int episodeNum;
    public int castPolicy;
    public String sceneInformation;
    public boolean pUgcKnowledgeType;
    public String promotionAppKey;
    public String pUgcPayBarPromationTips;
    public Action fullIconAction;
    /**
     * Class-wide templates for the struct, list and map reads in readFrom; watchRecordPoster and
     * fullIconAction have their own templates even though they share types with poster and action.
     */
    static Poster cache_poster;
    static Action cache_action;
    static ArrayList<Integer> cache_keyPointList;
    static ArrayList<MarkLabel> cache_titleMarkLabelList;
    static Poster cache_watchRecordPoster;
    static ShareItem cache_shareItem;
    static Map<String, String> cache_referKeys;
    static VideoItemExtra cache_etraData;
    static VideoPlayReportInfo cache_playReportInfo;
    static Action cache_fullIconAction;
    
    /**
     * Most booleans start as true here, namely isTrailor, isIpLimit, isHaveDM, DMIsOpen,
     * isHaveInteract, isNoStroeWatchedHistory and isVideoOverview, while pUgcKnowledgeType starts
     * as false. Because primitive reads keep the current value for a missing tag, these defaults
     * are also what a decoded fresh instance holds when a peer omits the tag.
     */
    public VideoItemData() {
        this.vid = "";
        this.payStatus = 0;
        this.poster = null;
        this.skipStart = 0;
        this.skipEnd = 0;
        this.isTrailor = true;
        this.action = null;
        this.keyPointList = null;
        this.title = "";
        this.titleMarkLabelList = null;
        this.playCopyRight = 0;
        this.webPlayUrl = "";
        this.downloadCopyRight = 0;
        this.isIpLimit = true;
        this.DMContentKey = "";
        this.isHaveDM = true;
        this.DMIsOpen = true;
        this.horizontalPosterImgUrl = "";
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.isHaveInteract = true;
        this.circleShareKey = "";
        this.isNoStroeWatchedHistory = true;
        this.watchRecordPoster = null;
        this.cid = "";
        this.isVideoOverview = true;
        this.videoType = 0L;
        this.shareItem = null;
        this.parentId = "";
        this.tryPlayTime = 0L;
        this.videoShowFlags = 0;
        this.videoEndRecommendKey = "";
        this.specialOpt = 0;
        this.nickName = "";
        this.referKeys = null;
        this.streamRatio = 0.0f;
        this.etraData = null;
        this.playReportInfo = null;
        this.episodeNum = 0;
        this.castPolicy = 0;
        this.sceneInformation = "";
        this.pUgcKnowledgeType = false;
        this.promotionAppKey = "";
        this.pUgcPayBarPromationTips = "";
        this.fullIconAction = null;
    }
    
    /**
     * The parameters dmContentKey and dmIsOpen feed the fields DMContentKey and DMIsOpen; every
     * default assigned first is then replaced by its argument, so the result reflects only what
     * was passed.
     */
    public VideoItemData(final String vid, final int payStatus, Poster poster, final int skipStart, final int skipEnd, final boolean isTrailor, Action action, final ArrayList<Integer> keyPointList, final String title, final ArrayList<MarkLabel> titleMarkLabelList, final int playCopyRight, final String webPlayUrl, final int downloadCopyRight, final boolean isIpLimit, final String dmContentKey, final boolean isHaveDM, final boolean dmIsOpen, final String horizontalPosterImgUrl, final String shareUrl, final String shareTitle, final String shareSubtitle, final String shareImgUrl, final boolean isHaveInteract, final String circleShareKey, final boolean isNoStroeWatchedHistory, final Poster watchRecordPoster, final String cid, final boolean isVideoOverview, final long videoType, final ShareItem shareItem, final String parentId, final long tryPlayTime, final int videoShowFlags, final String videoEndRecommendKey, final int specialOpt, final String nickName, final Map<String, String> referKeys, final float streamRatio, final VideoItemExtra etraData, final VideoPlayReportInfo playReportInfo, final int episodeNum, final int castPolicy, final String sceneInformation, final boolean pUgcKnowledgeType, final String promotionAppKey, final String pUgcPayBarPromationTips, final Action fullIconAction) {
        this.vid = "";
        this.payStatus = 0;
        this.poster = null;
        this.skipStart = 0;
        this.skipEnd = 0;
        this.isTrailor = true;
        this.action = null;
        this.keyPointList = null;
        this.title = "";
        this.titleMarkLabelList = null;
        this.playCopyRight = 0;
        this.webPlayUrl = "";
        this.downloadCopyRight = 0;
        this.isIpLimit = true;
        this.DMContentKey = "";
        this.isHaveDM = true;
        this.DMIsOpen = true;
        this.horizontalPosterImgUrl = "";
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.isHaveInteract = true;
        this.circleShareKey = "";
        this.isNoStroeWatchedHistory = true;
        this.watchRecordPoster = null;
        this.cid = "";
        this.isVideoOverview = true;
        this.videoType = 0L;
        this.shareItem = null;
        this.parentId = "";
        this.tryPlayTime = 0L;
        this.videoShowFlags = 0;
        this.videoEndRecommendKey = "";
        this.specialOpt = 0;
        this.nickName = "";
        this.referKeys = null;
        this.streamRatio = 0.0f;
        this.etraData = null;
        this.playReportInfo = null;
        this.episodeNum = 0;
        this.castPolicy = 0;
        this.sceneInformation = "";
        this.pUgcKnowledgeType = false;
        this.promotionAppKey = "";
        this.pUgcPayBarPromationTips = "";
        this.fullIconAction = null;
        this.vid = vid;
        this.payStatus = payStatus;
        this.poster = poster;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.isTrailor = isTrailor;
        this.action = action;
        this.keyPointList = keyPointList;
        this.title = title;
        this.titleMarkLabelList = titleMarkLabelList;
        this.playCopyRight = playCopyRight;
        this.webPlayUrl = webPlayUrl;
        this.downloadCopyRight = downloadCopyRight;
        this.isIpLimit = isIpLimit;
        this.DMContentKey = dmContentKey;
        this.isHaveDM = isHaveDM;
        this.DMIsOpen = dmIsOpen;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.isHaveInteract = isHaveInteract;
        this.circleShareKey = circleShareKey;
        this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
        this.watchRecordPoster = watchRecordPoster;
        this.cid = cid;
        this.isVideoOverview = isVideoOverview;
        this.videoType = videoType;
        this.shareItem = shareItem;
        this.parentId = parentId;
        this.tryPlayTime = tryPlayTime;
        this.videoShowFlags = videoShowFlags;
        this.videoEndRecommendKey = videoEndRecommendKey;
        this.specialOpt = specialOpt;
        this.nickName = nickName;
        this.referKeys = referKeys;
        this.streamRatio = streamRatio;
        this.etraData = etraData;
        this.playReportInfo = playReportInfo;
        this.episodeNum = episodeNum;
        this.castPolicy = castPolicy;
        this.sceneInformation = sceneInformation;
        this.pUgcKnowledgeType = pUgcKnowledgeType;
        this.promotionAppKey = promotionAppKey;
        this.pUgcPayBarPromationTips = pUgcPayBarPromationTips;
        this.fullIconAction = fullIconAction;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // vid and poster are written without a null check, matching the required reads of tags 0
        // and 2, so both need values before writeTo is called.
        jceOutputStream.write(this.vid, 0);
        // Primitive fields cannot be null, so their tags appear in every encoding; payStatus = 0
        // still writes tag 1.
        jceOutputStream.write(this.payStatus, 1);
        jceOutputStream.write(this.poster, 2);
        jceOutputStream.write(this.skipStart, 3);
        jceOutputStream.write(this.skipEnd, 4);
        jceOutputStream.write(this.isTrailor, 5);
        // Reference fields from tag 6 on are written only when non-null, interleaved with the
        // unconditional primitive writes so that tags still go out in ascending order.
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        if (this.keyPointList != null) {
            jceOutputStream.write(this.keyPointList, 7);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 8);
        }
        if (this.titleMarkLabelList != null) {
            jceOutputStream.write(this.titleMarkLabelList, 9);
        }
        jceOutputStream.write(this.playCopyRight, 10);
        if (this.webPlayUrl != null) {
            jceOutputStream.write(this.webPlayUrl, 11);
        }
        jceOutputStream.write(this.downloadCopyRight, 12);
        jceOutputStream.write(this.isIpLimit, 13);
        if (this.DMContentKey != null) {
            jceOutputStream.write(this.DMContentKey, 14);
        }
        jceOutputStream.write(this.isHaveDM, 15);
        jceOutputStream.write(this.DMIsOpen, 16);
        if (this.horizontalPosterImgUrl != null) {
            jceOutputStream.write(this.horizontalPosterImgUrl, 17);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 18);
        }
        if (this.shareTitle != null) {
            jceOutputStream.write(this.shareTitle, 19);
        }
        if (this.shareSubtitle != null) {
            jceOutputStream.write(this.shareSubtitle, 20);
        }
        if (this.shareImgUrl != null) {
            jceOutputStream.write(this.shareImgUrl, 21);
        }
        jceOutputStream.write(this.isHaveInteract, 22);
        if (this.circleShareKey != null) {
            jceOutputStream.write(this.circleShareKey, 23);
        }
        jceOutputStream.write(this.isNoStroeWatchedHistory, 24);
        if (this.watchRecordPoster != null) {
            jceOutputStream.write(this.watchRecordPoster, 25);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 26);
        }
        jceOutputStream.write(this.isVideoOverview, 27);
        // videoType, like tryPlayTime under tag 31, is written through the long overload, and 0L
        // from the constructor is still sent.
        jceOutputStream.write(this.videoType, 28);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 29);
        }
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 30);
        }
        jceOutputStream.write(this.tryPlayTime, 31);
        jceOutputStream.write(this.videoShowFlags, 32);
        if (this.videoEndRecommendKey != null) {
            jceOutputStream.write(this.videoEndRecommendKey, 33);
        }
        jceOutputStream.write(this.specialOpt, 34);
        if (this.nickName != null) {
            jceOutputStream.write(this.nickName, 35);
        }
        // A null map is skipped, so the reader of tag 36 sees it as missing rather than as an
        // empty map.
        if (this.referKeys != null) {
            jceOutputStream.write(this.referKeys, 36);
        }
        // streamRatio uses the float overload; the default 0.0f is written like any other value.
        jceOutputStream.write(this.streamRatio, 37);
        if (this.etraData != null) {
            jceOutputStream.write(this.etraData, 38);
        }
        if (this.playReportInfo != null) {
            jceOutputStream.write(this.playReportInfo, 39);
        }
        jceOutputStream.write(this.episodeNum, 40);
        jceOutputStream.write(this.castPolicy, 41);
        if (this.sceneInformation != null) {
            jceOutputStream.write(this.sceneInformation, 42);
        }
        jceOutputStream.write(this.pUgcKnowledgeType, 43);
        if (this.promotionAppKey != null) {
            jceOutputStream.write(this.promotionAppKey, 44);
        }
        if (this.pUgcPayBarPromationTips != null) {
            jceOutputStream.write(this.pUgcPayBarPromationTips, 45);
        }
        // Tag 46 is the highest in use; a new field would take a higher tag in both writeTo and
        // readFrom and be read as optional so that streams without it still decode.
        if (this.fullIconAction != null) {
            jceOutputStream.write(this.fullIconAction, 46);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tags 0 to 2 are read with the required flag, so a stream lacking vid, payStatus or
        // poster fails to decode.
        this.vid = jceInputStream.readString(0, true);
        this.payStatus = jceInputStream.read(this.payStatus, 1, true);
        this.poster = (Poster)jceInputStream.read(VideoItemData.cache_poster, 2, true);
        // Primitive reads pass the field's current value as the fallback, so an absent tag leaves
        // the field unchanged; for a fresh instance with tag 5 missing, isTrailor stays true.
        this.skipStart = jceInputStream.read(this.skipStart, 3, false);
        this.skipEnd = jceInputStream.read(this.skipEnd, 4, false);
        this.isTrailor = jceInputStream.read(this.isTrailor, 5, false);
        this.action = (Action)jceInputStream.read(VideoItemData.cache_action, 6, false);
        // Decodes as a list of Integer because the template's single element is an Integer.
        this.keyPointList = (ArrayList<Integer>)jceInputStream.read(VideoItemData.cache_keyPointList, 7, false);
        this.title = jceInputStream.readString(8, false);
        this.titleMarkLabelList = (ArrayList<MarkLabel>)jceInputStream.read(VideoItemData.cache_titleMarkLabelList, 9, false);
        this.playCopyRight = jceInputStream.read(this.playCopyRight, 10, false);
        // String reads take no fallback argument, so a missing tag replaces the field with the
        // reader's result instead of keeping its earlier value.
        this.webPlayUrl = jceInputStream.readString(11, false);
        this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 12, false);
        this.isIpLimit = jceInputStream.read(this.isIpLimit, 13, false);
        this.DMContentKey = jceInputStream.readString(14, false);
        this.isHaveDM = jceInputStream.read(this.isHaveDM, 15, false);
        this.DMIsOpen = jceInputStream.read(this.DMIsOpen, 16, false);
        this.horizontalPosterImgUrl = jceInputStream.readString(17, false);
        this.shareUrl = jceInputStream.readString(18, false);
        this.shareTitle = jceInputStream.readString(19, false);
        this.shareSubtitle = jceInputStream.readString(20, false);
        this.shareImgUrl = jceInputStream.readString(21, false);
        this.isHaveInteract = jceInputStream.read(this.isHaveInteract, 22, false);
        this.circleShareKey = jceInputStream.readString(23, false);
        this.isNoStroeWatchedHistory = jceInputStream.read(this.isNoStroeWatchedHistory, 24, false);
        this.watchRecordPoster = (Poster)jceInputStream.read(VideoItemData.cache_watchRecordPoster, 25, false);
        this.cid = jceInputStream.readString(26, false);
        this.isVideoOverview = jceInputStream.read(this.isVideoOverview, 27, false);
        this.videoType = jceInputStream.read(this.videoType, 28, false);
        this.shareItem = (ShareItem)jceInputStream.read(VideoItemData.cache_shareItem, 29, false);
        this.parentId = jceInputStream.readString(30, false);
        this.tryPlayTime = jceInputStream.read(this.tryPlayTime, 31, false);
        this.videoShowFlags = jceInputStream.read(this.videoShowFlags, 32, false);
        this.videoEndRecommendKey = jceInputStream.readString(33, false);
        this.specialOpt = jceInputStream.read(this.specialOpt, 34, false);
        this.nickName = jceInputStream.readString(35, false);
        // The map read takes its key and value types from the one-entry template and assigns the
        // reader's result, which replaces any map held before.
        this.referKeys = (Map<String, String>)jceInputStream.read(VideoItemData.cache_referKeys, 36, false);
        this.streamRatio = jceInputStream.read(this.streamRatio, 37, false);
        // Tag 38 holds a nested VideoItemExtra struct, decoded through that class's own readFrom
        // with its 22 optional tags; tag 39 is handled the same way with VideoPlayReportInfo.
        this.etraData = (VideoItemExtra)jceInputStream.read(VideoItemData.cache_etraData, 38, false);
        this.playReportInfo = (VideoPlayReportInfo)jceInputStream.read(VideoItemData.cache_playReportInfo, 39, false);
        this.episodeNum = jceInputStream.read(this.episodeNum, 40, false);
        this.castPolicy = jceInputStream.read(this.castPolicy, 41, false);
        this.sceneInformation = jceInputStream.readString(42, false);
        this.pUgcKnowledgeType = jceInputStream.read(this.pUgcKnowledgeType, 43, false);
        this.promotionAppKey = jceInputStream.readString(44, false);
        this.pUgcPayBarPromationTips = jceInputStream.readString(45, false);
        // Tag 46 closes the read sequence, mirroring the last write in writeTo.
        this.fullIconAction = (Action)jceInputStream.read(VideoItemData.cache_fullIconAction, 46, false);
    }
    
    static {
        // Builds the shared templates once when the class loads, before any readFrom on this class
        // can run.
        VideoItemData.cache_poster = new Poster();
        VideoItemData.cache_action = new Action();
        (VideoItemData.cache_keyPointList = new ArrayList<Integer>()).add(0);
        (VideoItemData.cache_titleMarkLabelList = new ArrayList<MarkLabel>()).add(new MarkLabel());
        VideoItemData.cache_watchRecordPoster = new Poster();
        VideoItemData.cache_shareItem = new ShareItem();
        // A map template needs one entry so the reader can take a key type and a value type from
        // it.
        VideoItemData.cache_referKeys = new HashMap<String, String>();
        VideoItemData.cache_referKeys.put("", "");
        VideoItemData.cache_etraData = new VideoItemExtra();
        VideoItemData.cache_playReportInfo = new VideoPlayReportInfo();
        VideoItemData.cache_fullIconAction = new Action();
    }
    
}
