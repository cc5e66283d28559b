/*
 * Maps a bulletin-board feed item onto the JCE tagged binary format: writeTo emits each field
 * under a fixed numeric tag from 0 to 36, and readFrom fills the same fields back from those tags.
 * The static cache_ objects are shared by every instance and are handed to the reader as samples
 * of the nested struct and list element types. Tag 0 (poster) is the one required field and every
 * other tag is optional, so a primitive missing from the stream keeps whatever value the object
 * held before readFrom. Both methods must agree on tag numbers and walk them in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Mutable message with public fields; callers set fields directly or through the all-args
 * constructor, then serialise with writeTo or fill it with readFrom.
 */
public final class ONABulletinBoardV2 extends JceStruct {
    /**
     * Type sample passed to the reader for tag 0; it is never written by writeTo and is not part
     * of any instance's data.
     */
    static Poster cache_poster = new Poster();
    /**
     * Gets one IconTagText in the static block, and that element is what gives the reader the
     * element type when decoding list tag 1.
     */
    static ArrayList<IconTagText> cache_tagTexts = new ArrayList<>();
    /**
     * Declared without an initialiser and assigned in the static block below, as is every cache_
     * field from here down to cache_likeInfo.
     */
    static Action cache_action;
    static VideoAttentItem cache_attentItem;
    static VideoItemData cache_videoData;
    static OptionGroup cache_dislikeOptionGroup;
    static ArrayList<Poster> cache_recommendList;
    static VideoItemExtra cache_liveExtra;
    static IconTagText cache_commentTag;
    static FeedbackBoard cache_feedbackBorad;
    static VRSSItem cache_vRSSItem;
    static ImmersiveInfo cache_immersiveInfo;
    static RoundRecommentItem cache_recommendItem;
    static Action cache_immersiveAction;
    static AppInfo cache_apkInfo;
    static HalfScreenInfo cache_hsInfo;
    static LikeInfo cache_likeInfo;

    static {
        // Runs once at class load, before any readFrom can use the samples, so every cache_ field
        // is non-null by then; each of the two list samples gets exactly one element.
        IconTagText iconTagText = new IconTagText();
        cache_tagTexts.add(iconTagText);
        cache_action = new Action();
        cache_attentItem = new VideoAttentItem();
        cache_videoData = new VideoItemData();
        cache_dislikeOptionGroup = new OptionGroup();
        cache_recommendList = new ArrayList<>();
        Poster poster = new Poster();
        cache_recommendList.add(poster);
        cache_liveExtra = new VideoItemExtra();
        cache_commentTag = new IconTagText();
        cache_feedbackBorad = new FeedbackBoard();
        cache_vRSSItem = new VRSSItem();
        cache_immersiveInfo = new ImmersiveInfo();
        cache_recommendItem = new RoundRecommentItem();
        // A separate Action sample for tag 33, apart from cache_action used for tag 2; both have
        // the same type.
        cache_immersiveAction = new Action();
        cache_apkInfo = new AppInfo();
        cache_hsInfo = new HalfScreenInfo();
        cache_likeInfo = new LikeInfo();
    }

    /**
     * Required on the wire: writeTo writes tag 0 with no null check and readFrom reads it with
     * require set, so it must be non-null before serialising.
     */
    public Poster poster = null;
    public ArrayList<IconTagText> tagTexts = null;
    public Action action = null;
    public VideoAttentItem attentItem = null;
    public VideoItemData videoData = null;
    /**
     * Defaults to true, as do isLiveVideo and dislikeMark; since readFrom passes the current value
     * as the fallback, a stream lacking tag 5, 6 or 11 leaves that flag true on a freshly built
     * object.
     */
    public boolean isAutoPlayer = true;
    public boolean isLiveVideo = true;
    /**
     * String fields start as "" so a default object still writes them; readFrom does not hand this
     * value to readString, so what an absent tag yields is decided by readString, not by this
     * initialiser.
     */
    public String pid = "";
    public String streamId = "";
    /**
     * startTime and endTime are written at tags 9 and 10 on every call, even when 0; no ordering
     * between them is checked here.
     */
    public long startTime = 0;
    public long endTime = 0;
    public boolean dislikeMark = true;
    public OptionGroup dislikeOptionGroup = null;
    public int uiStyle = 0;
    public String feedbackDataKey = "";
    public String insertNewLineDataKey = "";
    public String feedbackType = "";
    public ArrayList<Poster> recommendList = null;
    public int insertNewLineProgress = 0;
    public VideoItemExtra liveExtra = null;
    public boolean isAutoPlayNext = false;
    public IconTagText commentTag = null;
    public boolean isNeedShowFloatWindow = false;
    public boolean isContinuePlayOutOfWindow = false;
    public String cid = "";
    public FeedbackBoard feedbackBorad = null;
    public String getALineDataKey = "";
    public boolean isLoopPlayBack = false;
    public VRSSItem vRSSItem = null;
    public ImmersiveInfo immersiveInfo = null;
    public String recommendReason = "";
    /**
     * Single byte written at tag 31 on every call and read back with its current value as the
     * fallback.
     */
    public byte playEndType = 0;
    public RoundRecommentItem recommendItem = null;
    public Action immersiveAction = null;
    public AppInfo apkInfo = null;
    public HalfScreenInfo hsInfo = null;
    public LikeInfo likeInfo = null;

    /**
     * Leaves every field at its initialiser, the usual starting point before readFrom fills it.
     */
    public ONABulletinBoardV2() {
    }

    /**
     * Stores each argument as given, with no copying or null checks, so the lists passed in are
     * shared with the caller; poster must still be non-null before writeTo.
     */
    public ONABulletinBoardV2(Poster poster, ArrayList<IconTagText> tagTexts, Action action, VideoAttentItem attentItem, VideoItemData videoData, boolean isAutoPlayer, boolean isLiveVideo, String pid, String streamId, long startTime, long endTime, boolean dislikeMark, OptionGroup dislikeOptionGroup, int uiStyle, String feedbackDataKey, String insertNewLineDataKey, String feedbackType, ArrayList<Poster> recommendList, int insertNewLineProgress, VideoItemExtra liveExtra, boolean isAutoPlayNext, IconTagText commentTag, boolean isNeedShowFloatWindow, boolean isContinuePlayOutOfWindow, String cid, FeedbackBoard feedbackBorad, String getALineDataKey, boolean isLoopPlayBack, VRSSItem vRSSItem, ImmersiveInfo immersiveInfo, String recommendReason, byte playEndType, RoundRecommentItem recommendItem, Action immersiveAction, AppInfo apkInfo, HalfScreenInfo hsInfo, LikeInfo likeInfo) {
        this.poster = poster;
        this.tagTexts = tagTexts;
        this.action = action;
        this.attentItem = attentItem;
        this.videoData = videoData;
        this.isAutoPlayer = isAutoPlayer;
        this.isLiveVideo = isLiveVideo;
        this.pid = pid;
        this.streamId = streamId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dislikeMark = dislikeMark;
        this.dislikeOptionGroup = dislikeOptionGroup;
        this.uiStyle = uiStyle;
        this.feedbackDataKey = feedbackDataKey;
        this.insertNewLineDataKey = insertNewLineDataKey;
        this.feedbackType = feedbackType;
        this.recommendList = recommendList;
        this.insertNewLineProgress = insertNewLineProgress;
        this.liveExtra = liveExtra;
        this.isAutoPlayNext = isAutoPlayNext;
        this.commentTag = commentTag;
        this.isNeedShowFloatWindow = isNeedShowFloatWindow;
        this.isContinuePlayOutOfWindow = isContinuePlayOutOfWindow;
        this.cid = cid;
        this.feedbackBorad = feedbackBorad;
        this.getALineDataKey = getALineDataKey;
        this.isLoopPlayBack = isLoopPlayBack;
        this.vRSSItem = vRSSItem;
        this.immersiveInfo = immersiveInfo;
        this.recommendReason = recommendReason;
        this.playEndType = playEndType;
        this.recommendItem = recommendItem;
        this.immersiveAction = immersiveAction;
        this.apkInfo = apkInfo;
        this.hsInfo = hsInfo;
        this.likeInfo = likeInfo;
    }

    /**
     * Writes tags in ascending order 0 to 36; primitives and poster go out unconditionally, while
     * every other reference is skipped when null so the reader sees that tag as absent. With only
     * poster set and the rest at defaults, the tags written are 0, 5, 6, 7, 8, 9, 10, 11, 13, 14,
     * 15, 16, 18, 20, 22, 23, 24, 26, 27, 30 and 31: the strings are "" and so non-null, while
     * structs and lists are null and skipped.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.tagTexts != null) {
            jceOutputStream.write(this.tagTexts, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 3);
        }
        if (this.videoData != null) {
            jceOutputStream.write(this.videoData, 4);
        }
        // Booleans have no absent state here, so tags 5 and 6 are sent on every write.
        jceOutputStream.write(this.isAutoPlayer, 5);
        jceOutputStream.write(this.isLiveVideo, 6);
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 7);
        }
        if (this.streamId != null) {
            jceOutputStream.write(this.streamId, 8);
        }
        jceOutputStream.write(this.startTime, 9);
        jceOutputStream.write(this.endTime, 10);
        jceOutputStream.write(this.dislikeMark, 11);
        if (this.dislikeOptionGroup != null) {
            jceOutputStream.write(this.dislikeOptionGroup, 12);
        }
        jceOutputStream.write(this.uiStyle, 13);
        if (this.feedbackDataKey != null) {
            jceOutputStream.write(this.feedbackDataKey, 14);
        }
        if (this.insertNewLineDataKey != null) {
            jceOutputStream.write(this.insertNewLineDataKey, 15);
        }
        if (this.feedbackType != null) {
            jceOutputStream.write(this.feedbackType, 16);
        }
        if (this.recommendList != null) {
            jceOutputStream.write(this.recommendList, 17);
        }
        jceOutputStream.write(this.insertNewLineProgress, 18);
        if (this.liveExtra != null) {
            jceOutputStream.write(this.liveExtra, 19);
        }
        jceOutputStream.write(this.isAutoPlayNext, 20);
        if (this.commentTag != null) {
            jceOutputStream.write(this.commentTag, 21);
        }
        jceOutputStream.write(this.isNeedShowFloatWindow, 22);
        jceOutputStream.write(this.isContinuePlayOutOfWindow, 23);
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 24);
        }
        if (this.feedbackBorad != null) {
            jceOutputStream.write(this.feedbackBorad, 25);
        }
        if (this.getALineDataKey != null) {
            jceOutputStream.write(this.getALineDataKey, 26);
        }
        jceOutputStream.write(this.isLoopPlayBack, 27);
        if (this.vRSSItem != null) {
            jceOutputStream.write(this.vRSSItem, 28);
        }
        if (this.immersiveInfo != null) {
            jceOutputStream.write(this.immersiveInfo, 29);
        }
        if (this.recommendReason != null) {
            jceOutputStream.write(this.recommendReason, 30);
        }
        jceOutputStream.write(this.playEndType, 31);
        if (this.recommendItem != null) {
            jceOutputStream.write(this.recommendItem, 32);
        }
        if (this.immersiveAction != null) {
            jceOutputStream.write(this.immersiveAction, 33);
        }
        if (this.apkInfo != null) {
            jceOutputStream.write(this.apkInfo, 34);
        }
        if (this.hsInfo != null) {
            jceOutputStream.write(this.hsInfo, 35);
        }
        if (this.likeInfo != null) {
            jceOutputStream.write(this.likeInfo, 36);
        }
    }

    /**
     * Reads every tag in the same ascending order as writeTo; only tag 0 is read with require set,
     * so a stream missing it fails to decode while any other tag may be absent. Reference fields
     * take whatever the reader returns, whereas primitive fields pass their current value as the
     * fallback.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        // Raw ArrayList cast: the element type comes from the sample in cache_tagTexts, not from
        // this cast, so that sample must match the declared element type.
        this.tagTexts = (ArrayList) jceInputStream.read(cache_tagTexts, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
        this.videoData = (VideoItemData) jceInputStream.read(cache_videoData, 4, false);
        this.isAutoPlayer = jceInputStream.read(this.isAutoPlayer, 5, false);
        this.isLiveVideo = jceInputStream.read(this.isLiveVideo, 6, false);
        this.pid = jceInputStream.readString(7, false);
        this.streamId = jceInputStream.readString(8, false);
        this.startTime = jceInputStream.read(this.startTime, 9, false);
        this.endTime = jceInputStream.read(this.endTime, 10, false);
        this.dislikeMark = jceInputStream.read(this.dislikeMark, 11, false);
        this.dislikeOptionGroup = (OptionGroup) jceInputStream.read(cache_dislikeOptionGroup, 12, false);
        this.uiStyle = jceInputStream.read(this.uiStyle, 13, false);
        this.feedbackDataKey = jceInputStream.readString(14, false);
        this.insertNewLineDataKey = jceInputStream.readString(15, false);
        this.feedbackType = jceInputStream.readString(16, false);
        // Decoded using the Poster sample in cache_recommendList; a sample of another type there
        // would put other objects into this Poster list with no cast failure at this line.
        this.recommendList = (ArrayList) jceInputStream.read(cache_recommendList, 17, false);
        this.insertNewLineProgress = jceInputStream.read(this.insertNewLineProgress, 18, false);
        this.liveExtra = (VideoItemExtra) jceInputStream.read(cache_liveExtra, 19, false);
        this.isAutoPlayNext = jceInputStream.read(this.isAutoPlayNext, 20, false);
        this.commentTag = (IconTagText) jceInputStream.read(cache_commentTag, 21, false);
        this.isNeedShowFloatWindow = jceInputStream.read(this.isNeedShowFloatWindow, 22, false);
        this.isContinuePlayOutOfWindow = jceInputStream.read(this.isContinuePlayOutOfWindow, 23, false);
        this.cid = jceInputStream.readString(24, false);
        this.feedbackBorad = (FeedbackBoard) jceInputStream.read(cache_feedbackBorad, 25, false);
        this.getALineDataKey = jceInputStream.readString(26, false);
        this.isLoopPlayBack = jceInputStream.read(this.isLoopPlayBack, 27, false);
        this.vRSSItem = (VRSSItem) jceInputStream.read(cache_vRSSItem, 28, false);
        this.immersiveInfo = (ImmersiveInfo) jceInputStream.read(cache_immersiveInfo, 29, false);
        this.recommendReason = jceInputStream.readString(30, false);
        this.playEndType = jceInputStream.read(this.playEndType, 31, false);
        this.recommendItem = (RoundRecommentItem) jceInputStream.read(cache_recommendItem, 32, false);
        this.immersiveAction = (Action) jceInputStream.read(cache_immersiveAction, 33, false);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 34, false);
        this.hsInfo = (HalfScreenInfo) jceInputStream.read(cache_hsInfo, 35, false);
        this.likeInfo = (LikeInfo) jceInputStream.read(cache_likeInfo, 36, false);
    }
}
