/*
 * Full state of a live item as sent to the client, encoded as JCE tags 0 to 31: an error code, an
 * attentItem, video data, numeric counters and times, status and sub-status, before, in-progress
 * and end data, colours, sharing, multi-camera strings, recommendation, room, game and activity
 * data. writeTo emits each field under its tag and skips null objects and strings. readFrom
 * decodes the same tags in the same order. Only errCode at tag 0 and attentItem at tag 1 are
 * required when reading. The static cache_ objects are the type templates the reader needs for
 * each nested struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveResponse extends JceStruct {
    /**
     * Static prototypes, one per nested struct field, created once in the static block below.
     * readFrom passes them to the stream only to name the class to decode, so every instance
     * shares them and they are not the objects stored in the fields.
     */
    static VideoAttentItem cache_attentItem;
    static AppInfo cache_recommendAppInfo;
    static LiveBannerItemData cache_bannerItemData;
    static LiveBeforeInfo cache_liveBeforeInfo;
    static LiveColorMatching cache_liveColor;
    static Action cache_liveEndAction;
    static LiveVideoItemData cache_liveItemData;
    static LiveProcessInfo cache_liveProcessInfo;
    static LiveShowRoomInfo cache_showRoomInfo;
    static ShareItem cache_shareItem;
    static LiveWhyMeInfo cache_liveInfo;
    static LiveDokiRecommendStarListInfo cache_recommendStarListInfo;
    static QAGameConfigInfo cache_qagameConfig;
    static QAGameLiveInfo cache_qaGameInfo;
    static PlayerActivityInfo cache_playerActivityInfo;
    public int errCode;
    /**
     * Defaults to true in both constructors, and readFrom keeps the current value when tag 14 is
     * absent. A fresh object reading a payload without tag 14 therefore ends up true.
     */
    public boolean isFullScreen;
    public int liveType;
    /**
     * Written at tag 1 without a null guard and required by readFrom, unlike every other object
     * field here.
     */
    public VideoAttentItem attentItem;
    public LiveVideoItemData liveItemData;
    /**
     * Always written as a long at tag 3, like the other numeric fields, so a 0 on the wire cannot
     * be told apart from an unset value.
     */
    public long onlineNumber;
    public String pollDataKey;
    public int liveStatus;
    public LiveBeforeInfo liveBeforeInfo;
    public LiveProcessInfo liveProcessInfo;
    public Action liveEndAction;
    public long serverTime;
    public LiveColorMatching liveColor;
    public ShareItem shareItem;
    public int responseType;
    public String multiCameraKey;
    public LiveWhyMeInfo liveInfo;
    public int liveSubStatus;
    public long popularity;
    public int multiCameraTipsCount;
    public String multiCameraTips;
    public String pcid;
    public AppInfo recommendAppInfo;
    public long liveStartTime;
    public LiveBannerItemData bannerItemData;
    public LiveShowRoomInfo showRoomInfo;
    public String liveEndRecommendKey;
    public LiveDokiRecommendStarListInfo recommendStarListInfo;
    public int routeType;
    public QAGameConfigInfo qagameConfig;
    public QAGameLiveInfo qaGameInfo;
    public PlayerActivityInfo playerActivityInfo;

    static {
        // Builds one default instance of each nested type. The order does not matter, because each
        // instance is used only by its own read call in readFrom.
        cache_attentItem = new VideoAttentItem();
        cache_liveItemData = new LiveVideoItemData();
        cache_liveBeforeInfo = new LiveBeforeInfo();
        cache_liveProcessInfo = new LiveProcessInfo();
        cache_liveEndAction = new Action();
        cache_liveColor = new LiveColorMatching();
        cache_shareItem = new ShareItem();
        cache_liveInfo = new LiveWhyMeInfo();
        cache_recommendAppInfo = new AppInfo();
        cache_bannerItemData = new LiveBannerItemData();
        cache_showRoomInfo = new LiveShowRoomInfo();
        cache_recommendStarListInfo = new LiveDokiRecommendStarListInfo();
        cache_qagameConfig = new QAGameConfigInfo();
        cache_qaGameInfo = new QAGameLiveInfo();
        cache_playerActivityInfo = new PlayerActivityInfo();
    }

    /**
     * Numbers start at 0, strings at the empty string, nested objects at null and isFullScreen at
     * true. writeTo later skips the nulls but still writes the empty strings.
     */
    public LiveResponse() {
        this.errCode = 0;
        this.attentItem = null;
        this.liveItemData = null;
        this.onlineNumber = 0;
        this.pollDataKey = "";
        this.liveStatus = 0;
        this.liveBeforeInfo = null;
        this.liveProcessInfo = null;
        this.liveEndAction = null;
        this.serverTime = 0;
        this.liveColor = null;
        this.shareItem = null;
        this.responseType = 0;
        this.multiCameraKey = "";
        this.isFullScreen = true;
        this.liveType = 0;
        this.liveInfo = null;
        this.liveSubStatus = 0;
        this.popularity = 0;
        this.multiCameraTipsCount = 0;
        this.multiCameraTips = "";
        this.pcid = "";
        this.recommendAppInfo = null;
        this.liveStartTime = 0;
        this.bannerItemData = null;
        this.showRoomInfo = null;
        this.liveEndRecommendKey = "";
        this.recommendStarListInfo = null;
        this.routeType = 0;
        this.qagameConfig = null;
        this.qaGameInfo = null;
        this.playerActivityInfo = null;
    }

    /**
     * Takes all 32 fields in tag order, so a parameter's zero-based position equals its tag:
     * errCode is 0, videoAttentItem is 1, and playerActivityInfo is 31.
     */
    public LiveResponse(int errCode, VideoAttentItem videoAttentItem, LiveVideoItemData liveVideoItemData, long onlineNumber, String pollDataKey, int liveStatus, LiveBeforeInfo liveBeforeInfo, LiveProcessInfo liveProcessInfo, Action action, long serverTime, LiveColorMatching liveColorMatching, ShareItem shareItem, int responseType, String multiCameraKey, boolean isFullScreen, int liveType, LiveWhyMeInfo liveWhyMeInfo, int liveSubStatus, long popularity, int multiCameraTipsCount, String multiCameraTips, String pcid, AppInfo appInfo, long liveStartTime, LiveBannerItemData liveBannerItemData, LiveShowRoomInfo liveShowRoomInfo, String liveEndRecommendKey, LiveDokiRecommendStarListInfo liveDokiRecommendStarListInfo, int routeType, QAGameConfigInfo qAGameConfigInfo, QAGameLiveInfo qAGameLiveInfo, PlayerActivityInfo playerActivityInfo) {
        this.errCode = 0;
        this.attentItem = null;
        this.liveItemData = null;
        this.onlineNumber = 0;
        this.pollDataKey = "";
        this.liveStatus = 0;
        this.liveBeforeInfo = null;
        this.liveProcessInfo = null;
        this.liveEndAction = null;
        this.serverTime = 0;
        this.liveColor = null;
        this.shareItem = null;
        this.responseType = 0;
        this.multiCameraKey = "";
        this.isFullScreen = true;
        this.liveType = 0;
        this.liveInfo = null;
        this.liveSubStatus = 0;
        this.popularity = 0;
        this.multiCameraTipsCount = 0;
        this.multiCameraTips = "";
        this.pcid = "";
        this.recommendAppInfo = null;
        this.liveStartTime = 0;
        this.bannerItemData = null;
        this.showRoomInfo = null;
        this.liveEndRecommendKey = "";
        this.recommendStarListInfo = null;
        this.routeType = 0;
        this.qagameConfig = null;
        this.qaGameInfo = null;
        this.playerActivityInfo = null;
        // From here each default above is replaced by its argument. Null arguments stay null, and
        // writeTo then omits those tags.
        this.errCode = errCode;
        this.attentItem = videoAttentItem;
        this.liveItemData = liveVideoItemData;
        this.onlineNumber = onlineNumber;
        this.pollDataKey = pollDataKey;
        this.liveStatus = liveStatus;
        this.liveBeforeInfo = liveBeforeInfo;
        this.liveProcessInfo = liveProcessInfo;
        this.liveEndAction = action;
        this.serverTime = serverTime;
        this.liveColor = liveColorMatching;
        this.shareItem = shareItem;
        this.responseType = responseType;
        this.multiCameraKey = multiCameraKey;
        this.isFullScreen = isFullScreen;
        this.liveType = liveType;
        this.liveInfo = liveWhyMeInfo;
        this.liveSubStatus = liveSubStatus;
        this.popularity = popularity;
        this.multiCameraTipsCount = multiCameraTipsCount;
        this.multiCameraTips = multiCameraTips;
        this.pcid = pcid;
        this.recommendAppInfo = appInfo;
        this.liveStartTime = liveStartTime;
        this.bannerItemData = liveBannerItemData;
        this.showRoomInfo = liveShowRoomInfo;
        this.liveEndRecommendKey = liveEndRecommendKey;
        this.recommendStarListInfo = liveDokiRecommendStarListInfo;
        this.routeType = routeType;
        this.qagameConfig = qAGameConfigInfo;
        this.qaGameInfo = qAGameLiveInfo;
        this.playerActivityInfo = playerActivityInfo;
    }

    /**
     * Emits tags in increasing order from 0 to 31. Tags 0, 1, 3, 5, 9, 12, 14, 15, 17, 18, 19, 23
     * and 28 are always written. The nullable objects and strings appear only when set.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null guard, matching readFrom, which requires tag 1.
        jceOutputStream.write(this.attentItem, 1);
        if (this.liveItemData != null) {
            jceOutputStream.write(this.liveItemData, 2);
        }
        jceOutputStream.write(this.onlineNumber, 3);
        if (this.pollDataKey != null) {
            jceOutputStream.write(this.pollDataKey, 4);
        }
        jceOutputStream.write(this.liveStatus, 5);
        if (this.liveBeforeInfo != null) {
            jceOutputStream.write(this.liveBeforeInfo, 6);
        }
        if (this.liveProcessInfo != null) {
            jceOutputStream.write(this.liveProcessInfo, 7);
        }
        if (this.liveEndAction != null) {
            jceOutputStream.write(this.liveEndAction, 8);
        }
        // The reader locates fields by tag number, not by position. A payload that skips the
        // optional tags 6 to 8 still reads serverTime correctly at tag 9.
        jceOutputStream.write(this.serverTime, 9);
        if (this.liveColor != null) {
            jceOutputStream.write(this.liveColor, 10);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 11);
        }
        jceOutputStream.write(this.responseType, 12);
        if (this.multiCameraKey != null) {
            jceOutputStream.write(this.multiCameraKey, 13);
        }
        // Booleans need no guard, so isFullScreen is always sent and the receiver sees the
        // sender's value even when it is false.
        jceOutputStream.write(this.isFullScreen, 14);
        jceOutputStream.write(this.liveType, 15);
        if (this.liveInfo != null) {
            jceOutputStream.write(this.liveInfo, 16);
        }
        jceOutputStream.write(this.liveSubStatus, 17);
        jceOutputStream.write(this.popularity, 18);
        jceOutputStream.write(this.multiCameraTipsCount, 19);
        if (this.multiCameraTips != null) {
            jceOutputStream.write(this.multiCameraTips, 20);
        }
        if (this.pcid != null) {
            jceOutputStream.write(this.pcid, 21);
        }
        if (this.recommendAppInfo != null) {
            jceOutputStream.write(this.recommendAppInfo, 22);
        }
        jceOutputStream.write(this.liveStartTime, 23);
        if (this.bannerItemData != null) {
            jceOutputStream.write(this.bannerItemData, 24);
        }
        if (this.showRoomInfo != null) {
            jceOutputStream.write(this.showRoomInfo, 25);
        }
        if (this.liveEndRecommendKey != null) {
            jceOutputStream.write(this.liveEndRecommendKey, 26);
        }
        if (this.recommendStarListInfo != null) {
            jceOutputStream.write(this.recommendStarListInfo, 27);
        }
        jceOutputStream.write(this.routeType, 28);
        if (this.qagameConfig != null) {
            jceOutputStream.write(this.qagameConfig, 29);
        }
        if (this.qaGameInfo != null) {
            jceOutputStream.write(this.qaGameInfo, 30);
        }
        if (this.playerActivityInfo != null) {
            jceOutputStream.write(this.playerActivityInfo, 31);
        }
    }

    /**
     * Reads every tag in the order writeTo writes them. A missing tag 0 or 1 makes the stream
     * fail. Missing primitives keep the value the field held before the call, and missing strings
     * and nested objects become null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The cast is needed because the stream returns the generic struct type; cache_attentItem
        // only tells it which class to build.
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, true);
        this.liveItemData = (LiveVideoItemData) jceInputStream.read(cache_liveItemData, 2, false);
        this.onlineNumber = jceInputStream.read(this.onlineNumber, 3, false);
        // The constructors start strings at the empty string, but an absent tag 4 leaves
        // pollDataKey null here. The same holds for the other optional strings, so callers must
        // handle null.
        this.pollDataKey = jceInputStream.readString(4, false);
        this.liveStatus = jceInputStream.read(this.liveStatus, 5, false);
        this.liveBeforeInfo = (LiveBeforeInfo) jceInputStream.read(cache_liveBeforeInfo, 6, false);
        this.liveProcessInfo = (LiveProcessInfo) jceInputStream.read(cache_liveProcessInfo, 7, false);
        this.liveEndAction = (Action) jceInputStream.read(cache_liveEndAction, 8, false);
        this.serverTime = jceInputStream.read(this.serverTime, 9, false);
        this.liveColor = (LiveColorMatching) jceInputStream.read(cache_liveColor, 10, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 11, false);
        this.responseType = jceInputStream.read(this.responseType, 12, false);
        this.multiCameraKey = jceInputStream.readString(13, false);
        this.isFullScreen = jceInputStream.read(this.isFullScreen, 14, false);
        this.liveType = jceInputStream.read(this.liveType, 15, false);
        this.liveInfo = (LiveWhyMeInfo) jceInputStream.read(cache_liveInfo, 16, false);
        this.liveSubStatus = jceInputStream.read(this.liveSubStatus, 17, false);
        this.popularity = jceInputStream.read(this.popularity, 18, false);
        this.multiCameraTipsCount = jceInputStream.read(this.multiCameraTipsCount, 19, false);
        this.multiCameraTips = jceInputStream.readString(20, false);
        this.pcid = jceInputStream.readString(21, false);
        this.recommendAppInfo = (AppInfo) jceInputStream.read(cache_recommendAppInfo, 22, false);
        this.liveStartTime = jceInputStream.read(this.liveStartTime, 23, false);
        this.bannerItemData = (LiveBannerItemData) jceInputStream.read(cache_bannerItemData, 24, false);
        this.showRoomInfo = (LiveShowRoomInfo) jceInputStream.read(cache_showRoomInfo, 25, false);
        this.liveEndRecommendKey = jceInputStream.readString(26, false);
        this.recommendStarListInfo = (LiveDokiRecommendStarListInfo) jceInputStream.read(cache_recommendStarListInfo, 27, false);
        this.routeType = jceInputStream.read(this.routeType, 28, false);
        this.qagameConfig = (QAGameConfigInfo) jceInputStream.read(cache_qagameConfig, 29, false);
        this.qaGameInfo = (QAGameLiveInfo) jceInputStream.read(cache_qaGameInfo, 30, false);
        // Tag 31 is the last field. A payload that stops earlier leaves this and the other
        // trailing optional fields null or at their prior values.
        this.playerActivityInfo = (PlayerActivityInfo) jceInputStream.read(cache_playerActivityInfo, 31, false);
    }
}
