/*
 * Holds one primary feed entry as a JCE struct with 64 tagged fields, numbered 0 through 63, and
 * converts it to and from the JCE wire format. readFrom fills the public fields from a
 * JceInputStream by tag. It uses the static cache_ objects as type templates for nested structs,
 * lists and the map. writeTo emits the same fields in the same ascending tag order. The templates
 * are built once during class initialization and shared by every instance and every read. Tags 0
 * to 4 are treated as required when reading and are written without null checks; every other tag
 * is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Extending JceStruct lets this type nest inside other JCE structs and be handed to JceInputStream
 * and JceOutputStream, which call back into readFrom and writeTo.
 */
public final class CirclePrimaryFeed extends JceStruct {
    /**
     * The cache_ fields are decode templates, not feed data: the stream reader is given them so it
     * knows which type to build for a tag. The first three are created in their declarations; the
     * rest are created in the static block further down.
     */
    static VideoAttentItem cache_videoAttentItem = new VideoAttentItem();
    static ActorInfo cache_user = new ActorInfo();
    /**
     * Starts empty here and gets its single template element in the static block. That works
     * because static initializers run in textual order, so this list already exists when the block
     * adds to it.
     */
    static ArrayList<CircleMsgImageUrl> cache_photos = new ArrayList<>();
    /**
     * Declared without a value and assigned only in the static block, so it stays null until that
     * block has run.
     */
    static ArrayList<CircleCommentFeed> cache_comments;
    static ArrayList<CircleLikeInfo> cache_likes;
    static Action cache_action;
    static MarkLabel cache_badgeLabel;
    static ArrayList<CircleShortVideoUrl> cache_videos;
    static CirclePosterInfo cache_videoInfo;
    static MarkLabel cache_tagLabel;
    static Action cache_feedAction;
    static ArrayList<ApolloVoiceData> cache_voices;
    static MarkScore cache_score;
    static FeedSource cache_contentSource;
    static ONABulletinBoardV2 cache_bulletinBoardV2;
    static MediaPoster cache_mediaPoster;
    static ArrayList<FeedSource> cache_sourceInfoList;
    static ArrayList<TopicInfoLite> cache_topicInfoList;
    static MixedContent cache_mixedContent;
    static PrimaryFeedSpecialContent cache_specialContentInfo;
    static ONAImageText cache_imageText;
    static VerifyInfo cache_verifyInfo;
    static SelfTakeVideoInfo cache_selfVideo;
    static SimpleFeedNode cache_simpleFeed;
    /**
     * Map template whose single entry, added in the static block, tells the reader that both keys
     * and values are strings.
     */
    static Map<String, String> cache_extraInfo;
    static DokiFeedRelatedStarsList cache_relatedDokiList;
    static ArrayList<ImageAction> cache_imageTagList;
    static ArrayList<String> cache_subTitleInfoList;
    static GpsAddressInfo cache_gpsAddressInfo;
    static QAPrimaryFeed cache_qaPrimaryFeed;
    static FeedVoteInfo cache_voteInfo;
    static ArrayList<RichTextLabelInfo> cache_richTextLabelInfo;
    static FeedStarTrackInfo cache_starTrackInfo;
    static CircleCommentFeed cache_starComment;
    static FeedRecommendInfo cache_feedRecommendInfo;
    /**
     * Public mutable fields follow tag order: each field's tag is its position in readFrom and
     * writeTo, starting with feedId at 0.
     */
    public String feedId;
    public VideoAttentItem videoAttentItem;
    public String content;
    public ActorInfo user;
    /**
     * Primitive fields such as this one are written on every writeTo, so a zero is sent as a real
     * value rather than omitted.
     */
    public long time;
    public String videoTitle;
    public int followCount;
    /**
     * Carried as a byte on the wire under tag 7, not as a boolean; both constructors accept any
     * byte value.
     */
    public byte isFollowed;
    public ArrayList<CircleMsgImageUrl> photos;
    public ArrayList<CircleCommentFeed> comments;
    public ArrayList<CircleLikeInfo> likes;
    public Action action;
    public String h5ShareUrl;
    public byte status;
    public String seq;
    public int commentCount;
    public int likeCount;
    public MarkLabel badgeLabel;
    public ArrayList<CircleShortVideoUrl> videos;
    public String dataKey;
    public CirclePosterInfo videoInfo;
    public MarkLabel tagLabel;
    /**
     * Java booleans under tags 22 and 23 that are always written, so false reaches the reader as
     * false rather than as an absent tag.
     */
    public boolean hasMoreComments;
    public boolean hasMoreLikes;
    public int hotFeedType;
    public Action feedAction;
    public int feedType;
    public String feedTitle;
    public ArrayList<ApolloVoiceData> voices;
    public int mediaType;
    public MarkScore score;
    public boolean isLike;
    public FeedSource contentSource;
    public ONABulletinBoardV2 bulletinBoardV2;
    public MediaPoster mediaPoster;
    public ArrayList<FeedSource> sourceInfoList;
    public ArrayList<TopicInfoLite> topicInfoList;
    public int additionalStyle;
    public MixedContent mixedContent;
    public String reportKey;
    public String reportParams;
    public long readCount;
    public long fakeReadCount;
    public PrimaryFeedSpecialContent specialContentInfo;
    public ONAImageText imageText;
    public VerifyInfo verifyInfo;
    public SelfTakeVideoInfo selfVideo;
    public SimpleFeedNode simpleFeed;
    public Map<String, String> extraInfo;
    public DokiFeedRelatedStarsList relatedDokiList;
    public ArrayList<ImageAction> imageTagList;
    public ArrayList<String> subTitleInfoList;
    public GpsAddressInfo gpsAddressInfo;
    public int contentRowCount;
    public QAPrimaryFeed qaPrimaryFeed;
    public String qaTips;
    public FeedVoteInfo voteInfo;
    public ArrayList<RichTextLabelInfo> richTextLabelInfo;
    public FeedStarTrackInfo starTrackInfo;
    public int feedFeatureType;
    public boolean isFavorite;
    public int favoriteCount;
    public CircleCommentFeed starComment;
    public FeedRecommendInfo feedRecommendInfo;

    /**
     * Gives every string an empty value and leaves every struct, list and map field null, so
     * writeTo on a fresh instance skips all optional reference tags. The required struct tags 1
     * and 3 are also left null here, and writeTo has no null check for them, so a caller sets
     * videoAttentItem and user before serializing.
     */
    public CirclePrimaryFeed() {
        this.feedId = "";
        this.videoAttentItem = null;
        this.content = "";
        this.user = null;
        this.time = 0;
        this.videoTitle = "";
        this.followCount = 0;
        this.isFollowed = 0;
        this.photos = null;
        this.comments = null;
        this.likes = null;
        this.action = null;
        this.h5ShareUrl = "";
        this.status = 0;
        this.seq = "";
        this.commentCount = 0;
        this.likeCount = 0;
        this.badgeLabel = null;
        this.videos = null;
        this.dataKey = "";
        this.videoInfo = null;
        this.tagLabel = null;
        this.hasMoreComments = false;
        this.hasMoreLikes = false;
        this.hotFeedType = 0;
        this.feedAction = null;
        this.feedType = 0;
        this.feedTitle = "";
        this.voices = null;
        this.mediaType = 0;
        this.score = null;
        this.isLike = false;
        this.contentSource = null;
        this.bulletinBoardV2 = null;
        this.mediaPoster = null;
        this.sourceInfoList = null;
        this.topicInfoList = null;
        this.additionalStyle = 0;
        this.mixedContent = null;
        this.reportKey = "";
        this.reportParams = "";
        this.readCount = 0;
        this.fakeReadCount = 0;
        this.specialContentInfo = null;
        this.imageText = null;
        this.verifyInfo = null;
        this.selfVideo = null;
        this.simpleFeed = null;
        this.extraInfo = null;
        this.relatedDokiList = null;
        this.imageTagList = null;
        this.subTitleInfoList = null;
        this.gpsAddressInfo = null;
        this.contentRowCount = 0;
        this.qaPrimaryFeed = null;
        this.qaTips = "";
        this.voteInfo = null;
        this.richTextLabelInfo = null;
        this.starTrackInfo = null;
        this.feedFeatureType = 0;
        this.isFavorite = false;
        this.favoriteCount = 0;
        this.starComment = null;
        this.feedRecommendInfo = null;
    }

    /**
     * Stores each argument exactly as given, in tag order, 64 in all. Lists and the map are kept
     * by reference, so later changes the caller makes to them show through this object and its
     * next writeTo.
     */
    public CirclePrimaryFeed(String feedId, VideoAttentItem videoAttentItem, String content, ActorInfo user, long time, String videoTitle, int followCount, byte isFollowed, ArrayList<CircleMsgImageUrl> photos, ArrayList<CircleCommentFeed> comments, ArrayList<CircleLikeInfo> likes, Action action, String h5ShareUrl, byte status, String seq, int commentCount, int likeCount, MarkLabel badgeLabel, ArrayList<CircleShortVideoUrl> videos, String dataKey, CirclePosterInfo videoInfo, MarkLabel tagLabel, boolean hasMoreComments, boolean hasMoreLikes, int hotFeedType, Action feedAction, int feedType, String feedTitle, ArrayList<ApolloVoiceData> voices, int mediaType, MarkScore score, boolean isLike, FeedSource contentSource, ONABulletinBoardV2 bulletinBoardV2, MediaPoster mediaPoster, ArrayList<FeedSource> sourceInfoList, ArrayList<TopicInfoLite> topicInfoList, int additionalStyle, MixedContent mixedContent, String reportKey, String reportParams, long readCount, long fakeReadCount, PrimaryFeedSpecialContent specialContentInfo, ONAImageText imageText, VerifyInfo verifyInfo, SelfTakeVideoInfo selfVideo, SimpleFeedNode simpleFeed, Map<String, String> extraInfo, DokiFeedRelatedStarsList relatedDokiList, ArrayList<ImageAction> imageTagList, ArrayList<String> subTitleInfoList, GpsAddressInfo gpsAddressInfo, int contentRowCount, QAPrimaryFeed qaPrimaryFeed, String qaTips, FeedVoteInfo voteInfo, ArrayList<RichTextLabelInfo> richTextLabelInfo, FeedStarTrackInfo starTrackInfo, int feedFeatureType, boolean isFavorite, int favoriteCount, CircleCommentFeed starComment, FeedRecommendInfo feedRecommendInfo) {
        this.feedId = feedId;
        this.videoAttentItem = videoAttentItem;
        this.content = content;
        this.user = user;
        this.time = time;
        this.videoTitle = videoTitle;
        this.followCount = followCount;
        this.isFollowed = isFollowed;
        this.photos = photos;
        this.comments = comments;
        this.likes = likes;
        this.action = action;
        this.h5ShareUrl = h5ShareUrl;
        this.status = status;
        this.seq = seq;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.badgeLabel = badgeLabel;
        this.videos = videos;
        this.dataKey = dataKey;
        this.videoInfo = videoInfo;
        this.tagLabel = tagLabel;
        this.hasMoreComments = hasMoreComments;
        this.hasMoreLikes = hasMoreLikes;
        this.hotFeedType = hotFeedType;
        this.feedAction = feedAction;
        this.feedType = feedType;
        this.feedTitle = feedTitle;
        this.voices = voices;
        this.mediaType = mediaType;
        this.score = score;
        this.isLike = isLike;
        this.contentSource = contentSource;
        this.bulletinBoardV2 = bulletinBoardV2;
        this.mediaPoster = mediaPoster;
        this.sourceInfoList = sourceInfoList;
        this.topicInfoList = topicInfoList;
        this.additionalStyle = additionalStyle;
        this.mixedContent = mixedContent;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.readCount = readCount;
        this.fakeReadCount = fakeReadCount;
        this.specialContentInfo = specialContentInfo;
        this.imageText = imageText;
        this.verifyInfo = verifyInfo;
        this.selfVideo = selfVideo;
        this.simpleFeed = simpleFeed;
        this.extraInfo = extraInfo;
        this.relatedDokiList = relatedDokiList;
        this.imageTagList = imageTagList;
        this.subTitleInfoList = subTitleInfoList;
        this.gpsAddressInfo = gpsAddressInfo;
        this.contentRowCount = contentRowCount;
        this.qaPrimaryFeed = qaPrimaryFeed;
        this.qaTips = qaTips;
        this.voteInfo = voteInfo;
        this.richTextLabelInfo = richTextLabelInfo;
        this.starTrackInfo = starTrackInfo;
        this.feedFeatureType = feedFeatureType;
        this.isFavorite = isFavorite;
        this.favoriteCount = favoriteCount;
        this.starComment = starComment;
        this.feedRecommendInfo = feedRecommendInfo;
    }

    static {
        // Each list template holds exactly one element; the reader uses that element as the
        // prototype for the elements it decodes into the list.
        cache_photos.add(new CircleMsgImageUrl());
        cache_comments = new ArrayList<>();
        cache_comments.add(new CircleCommentFeed());
        cache_likes = new ArrayList<>();
        cache_likes.add(new CircleLikeInfo());
        cache_action = new Action();
        cache_badgeLabel = new MarkLabel();
        cache_videos = new ArrayList<>();
        cache_videos.add(new CircleShortVideoUrl());
        cache_videoInfo = new CirclePosterInfo();
        cache_tagLabel = new MarkLabel();
        cache_feedAction = new Action();
        cache_voices = new ArrayList<>();
        cache_voices.add(new ApolloVoiceData());
        cache_score = new MarkScore();
        cache_contentSource = new FeedSource();
        cache_bulletinBoardV2 = new ONABulletinBoardV2();
        cache_mediaPoster = new MediaPoster();
        cache_sourceInfoList = new ArrayList<>();
        cache_sourceInfoList.add(new FeedSource());
        cache_topicInfoList = new ArrayList<>();
        cache_topicInfoList.add(new TopicInfoLite());
        cache_mixedContent = new MixedContent();
        cache_specialContentInfo = new PrimaryFeedSpecialContent();
        cache_imageText = new ONAImageText();
        cache_verifyInfo = new VerifyInfo();
        cache_selfVideo = new SelfTakeVideoInfo();
        cache_simpleFeed = new SimpleFeedNode();
        // The empty-string pair exists only to mark the key and value types as String for the
        // reader.
        cache_extraInfo = new HashMap<>();
        cache_extraInfo.put("", "");
        cache_relatedDokiList = new DokiFeedRelatedStarsList();
        cache_imageTagList = new ArrayList<>();
        cache_imageTagList.add(new ImageAction());
        cache_subTitleInfoList = new ArrayList<>();
        // A single empty string marks this list's element type as String.
        cache_subTitleInfoList.add("");
        cache_gpsAddressInfo = new GpsAddressInfo();
        cache_qaPrimaryFeed = new QAPrimaryFeed();
        cache_voteInfo = new FeedVoteInfo();
        cache_richTextLabelInfo = new ArrayList<>();
        cache_richTextLabelInfo.add(new RichTextLabelInfo());
        cache_starTrackInfo = new FeedStarTrackInfo();
        cache_starComment = new CircleCommentFeed();
        cache_feedRecommendInfo = new FeedRecommendInfo();
    }

    /**
     * Reads tags in ascending order, matching writeTo, and replaces each field with what the
     * stream yields. Absent optional string, struct, list and map tags come back null. Absent
     * optional primitives keep the field's current value, because that value is passed in as the
     * default. For example, reading into a reused object from a stream with no tag 14 and no tag
     * 15 sets seq to null but leaves commentCount at its old number.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 4 are passed as required, so a stream missing any of them fails to decode
        // instead of producing defaults.
        this.feedId = jceInputStream.readString(0, true);
        // The reader builds a new struct of the template's type rather than filling
        // cache_videoAttentItem. The shared template therefore stays unchanged, and each decoded
        // feed gets its own object.
        this.videoAttentItem = (VideoAttentItem) jceInputStream.read(cache_videoAttentItem, 1, true);
        this.content = jceInputStream.readString(2, true);
        this.user = (ActorInfo) jceInputStream.read(cache_user, 3, true);
        // For a primitive, the current field value is the default handed to the reader; because
        // this tag is required, that default is never returned.
        this.time = jceInputStream.read(this.time, 4, true);
        // First optional tag: from here on, a missing tag leaves a null or the old value instead
        // of stopping the decode.
        this.videoTitle = jceInputStream.readString(5, false);
        this.followCount = jceInputStream.read(this.followCount, 6, false);
        this.isFollowed = jceInputStream.read(this.isFollowed, 7, false);
        // The raw ArrayList cast is unchecked. The element type comes from the one template
        // element in cache_photos, so the decoded list holds CircleMsgImageUrl objects.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 8, false);
        this.comments = (ArrayList) jceInputStream.read(cache_comments, 9, false);
        this.likes = (ArrayList) jceInputStream.read(cache_likes, 10, false);
        this.action = (Action) jceInputStream.read(cache_action, 11, false);
        this.h5ShareUrl = jceInputStream.readString(12, false);
        this.status = jceInputStream.read(this.status, 13, false);
        this.seq = jceInputStream.readString(14, false);
        this.commentCount = jceInputStream.read(this.commentCount, 15, false);
        this.likeCount = jceInputStream.read(this.likeCount, 16, false);
        this.badgeLabel = (MarkLabel) jceInputStream.read(cache_badgeLabel, 17, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 18, false);
        this.dataKey = jceInputStream.readString(19, false);
        this.videoInfo = (CirclePosterInfo) jceInputStream.read(cache_videoInfo, 20, false);
        this.tagLabel = (MarkLabel) jceInputStream.read(cache_tagLabel, 21, false);
        this.hasMoreComments = jceInputStream.read(this.hasMoreComments, 22, false);
        this.hasMoreLikes = jceInputStream.read(this.hasMoreLikes, 23, false);
        this.hotFeedType = jceInputStream.read(this.hotFeedType, 24, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 25, false);
        this.feedType = jceInputStream.read(this.feedType, 26, false);
        this.feedTitle = jceInputStream.readString(27, false);
        this.voices = (ArrayList) jceInputStream.read(cache_voices, 28, false);
        this.mediaType = jceInputStream.read(this.mediaType, 29, false);
        this.score = (MarkScore) jceInputStream.read(cache_score, 30, false);
        this.isLike = jceInputStream.read(this.isLike, 31, false);
        this.contentSource = (FeedSource) jceInputStream.read(cache_contentSource, 32, false);
        this.bulletinBoardV2 = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoardV2, 33, false);
        this.mediaPoster = (MediaPoster) jceInputStream.read(cache_mediaPoster, 34, false);
        this.sourceInfoList = (ArrayList) jceInputStream.read(cache_sourceInfoList, 35, false);
        this.topicInfoList = (ArrayList) jceInputStream.read(cache_topicInfoList, 36, false);
        this.additionalStyle = jceInputStream.read(this.additionalStyle, 37, false);
        this.mixedContent = (MixedContent) jceInputStream.read(cache_mixedContent, 38, false);
        this.reportKey = jceInputStream.readString(39, false);
        this.reportParams = jceInputStream.readString(40, false);
        this.readCount = jceInputStream.read(this.readCount, 41, false);
        this.fakeReadCount = jceInputStream.read(this.fakeReadCount, 42, false);
        this.specialContentInfo = (PrimaryFeedSpecialContent) jceInputStream.read(cache_specialContentInfo, 43, false);
        this.imageText = (ONAImageText) jceInputStream.read(cache_imageText, 44, false);
        this.verifyInfo = (VerifyInfo) jceInputStream.read(cache_verifyInfo, 45, false);
        this.selfVideo = (SelfTakeVideoInfo) jceInputStream.read(cache_selfVideo, 46, false);
        this.simpleFeed = (SimpleFeedNode) jceInputStream.read(cache_simpleFeed, 47, false);
        // The map read takes the key and value types from cache_extraInfo's single entry; an
        // absent tag 48 leaves extraInfo null, not empty.
        this.extraInfo = (Map) jceInputStream.read(cache_extraInfo, 48, false);
        this.relatedDokiList = (DokiFeedRelatedStarsList) jceInputStream.read(cache_relatedDokiList, 49, false);
        this.imageTagList = (ArrayList) jceInputStream.read(cache_imageTagList, 50, false);
        this.subTitleInfoList = (ArrayList) jceInputStream.read(cache_subTitleInfoList, 51, false);
        this.gpsAddressInfo = (GpsAddressInfo) jceInputStream.read(cache_gpsAddressInfo, 52, false);
        this.contentRowCount = jceInputStream.read(this.contentRowCount, 53, false);
        this.qaPrimaryFeed = (QAPrimaryFeed) jceInputStream.read(cache_qaPrimaryFeed, 54, false);
        this.qaTips = jceInputStream.readString(55, false);
        this.voteInfo = (FeedVoteInfo) jceInputStream.read(cache_voteInfo, 56, false);
        this.richTextLabelInfo = (ArrayList) jceInputStream.read(cache_richTextLabelInfo, 57, false);
        this.starTrackInfo = (FeedStarTrackInfo) jceInputStream.read(cache_starTrackInfo, 58, false);
        this.feedFeatureType = jceInputStream.read(this.feedFeatureType, 59, false);
        this.isFavorite = jceInputStream.read(this.isFavorite, 60, false);
        this.favoriteCount = jceInputStream.read(this.favoriteCount, 61, false);
        this.starComment = (CircleCommentFeed) jceInputStream.read(cache_starComment, 62, false);
        // Highest tag, 63. A new field would take the next tag and be read after this line so that
        // the ascending order still matches writeTo.
        this.feedRecommendInfo = (FeedRecommendInfo) jceInputStream.read(cache_feedRecommendInfo, 63, false);
    }

    /**
     * Writes the same 64 tags in ascending order. Required tags 0 to 4 and all primitive tags are
     * written unconditionally. Optional string, struct, list and map tags are written only when
     * non-null, which is the only way an optional tag goes missing. A feed whose photos is null
     * therefore sends no tag 8, and readFrom on the other side gets photos as null rather than an
     * empty list.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        // The JceStruct cast selects the struct overload of write. With no null check,
        // videoAttentItem has to be set before this runs, and so does user at tag 3.
        jceOutputStream.write((JceStruct) this.videoAttentItem, 1);
        jceOutputStream.write(this.content, 2);
        jceOutputStream.write((JceStruct) this.user, 3);
        // time is a long and is written under tag 4 even when it is 0.
        jceOutputStream.write(this.time, 4);
        // The null check keeps a null string off the wire; an empty string, the
        // default-constructor value, is still written as a present tag.
        if (this.videoTitle != null) {
            jceOutputStream.write(this.videoTitle, 5);
        }
        // Counts and flags are always written, so the reader cannot tell an unset 0 from an
        // explicit 0.
        jceOutputStream.write(this.followCount, 6);
        jceOutputStream.write(this.isFollowed, 7);
        if (this.photos != null) {
            // The Collection cast selects the list overload of write. An empty list is still
            // written and produces tag 8; only null omits it.
            jceOutputStream.write((Collection) this.photos, 8);
        }
        if (this.comments != null) {
            jceOutputStream.write((Collection) this.comments, 9);
        }
        if (this.likes != null) {
            jceOutputStream.write((Collection) this.likes, 10);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 11);
        }
        if (this.h5ShareUrl != null) {
            jceOutputStream.write(this.h5ShareUrl, 12);
        }
        jceOutputStream.write(this.status, 13);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 14);
        }
        jceOutputStream.write(this.commentCount, 15);
        jceOutputStream.write(this.likeCount, 16);
        if (this.badgeLabel != null) {
            jceOutputStream.write((JceStruct) this.badgeLabel, 17);
        }
        if (this.videos != null) {
            jceOutputStream.write((Collection) this.videos, 18);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 19);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write((JceStruct) this.videoInfo, 20);
        }
        if (this.tagLabel != null) {
            jceOutputStream.write((JceStruct) this.tagLabel, 21);
        }
        jceOutputStream.write(this.hasMoreComments, 22);
        jceOutputStream.write(this.hasMoreLikes, 23);
        jceOutputStream.write(this.hotFeedType, 24);
        if (this.feedAction != null) {
            jceOutputStream.write((JceStruct) this.feedAction, 25);
        }
        jceOutputStream.write(this.feedType, 26);
        if (this.feedTitle != null) {
            jceOutputStream.write(this.feedTitle, 27);
        }
        if (this.voices != null) {
            jceOutputStream.write((Collection) this.voices, 28);
        }
        jceOutputStream.write(this.mediaType, 29);
        if (this.score != null) {
            jceOutputStream.write((JceStruct) this.score, 30);
        }
        jceOutputStream.write(this.isLike, 31);
        if (this.contentSource != null) {
            jceOutputStream.write((JceStruct) this.contentSource, 32);
        }
        if (this.bulletinBoardV2 != null) {
            jceOutputStream.write((JceStruct) this.bulletinBoardV2, 33);
        }
        if (this.mediaPoster != null) {
            jceOutputStream.write((JceStruct) this.mediaPoster, 34);
        }
        if (this.sourceInfoList != null) {
            jceOutputStream.write((Collection) this.sourceInfoList, 35);
        }
        if (this.topicInfoList != null) {
            jceOutputStream.write((Collection) this.topicInfoList, 36);
        }
        jceOutputStream.write(this.additionalStyle, 37);
        if (this.mixedContent != null) {
            jceOutputStream.write((JceStruct) this.mixedContent, 38);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 39);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 40);
        }
        jceOutputStream.write(this.readCount, 41);
        // fakeReadCount is sent as its own tag, 42, next to readCount; nothing here ties the two
        // values together.
        jceOutputStream.write(this.fakeReadCount, 42);
        if (this.specialContentInfo != null) {
            jceOutputStream.write((JceStruct) this.specialContentInfo, 43);
        }
        if (this.imageText != null) {
            jceOutputStream.write((JceStruct) this.imageText, 44);
        }
        if (this.verifyInfo != null) {
            jceOutputStream.write((JceStruct) this.verifyInfo, 45);
        }
        if (this.selfVideo != null) {
            jceOutputStream.write((JceStruct) this.selfVideo, 46);
        }
        if (this.simpleFeed != null) {
            jceOutputStream.write((JceStruct) this.simpleFeed, 47);
        }
        if (this.extraInfo != null) {
            // The Map cast selects the map overload. An empty map is still written and reads back
            // as empty, while only null omits tag 48.
            jceOutputStream.write((Map) this.extraInfo, 48);
        }
        if (this.relatedDokiList != null) {
            jceOutputStream.write((JceStruct) this.relatedDokiList, 49);
        }
        if (this.imageTagList != null) {
            jceOutputStream.write((Collection) this.imageTagList, 50);
        }
        if (this.subTitleInfoList != null) {
            jceOutputStream.write((Collection) this.subTitleInfoList, 51);
        }
        if (this.gpsAddressInfo != null) {
            jceOutputStream.write((JceStruct) this.gpsAddressInfo, 52);
        }
        jceOutputStream.write(this.contentRowCount, 53);
        if (this.qaPrimaryFeed != null) {
            jceOutputStream.write((JceStruct) this.qaPrimaryFeed, 54);
        }
        if (this.qaTips != null) {
            jceOutputStream.write(this.qaTips, 55);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write((JceStruct) this.voteInfo, 56);
        }
        if (this.richTextLabelInfo != null) {
            jceOutputStream.write((Collection) this.richTextLabelInfo, 57);
        }
        if (this.starTrackInfo != null) {
            jceOutputStream.write((JceStruct) this.starTrackInfo, 58);
        }
        jceOutputStream.write(this.feedFeatureType, 59);
        // isFavorite and favoriteCount are written unconditionally like the other primitives, so
        // these tags reach the reader even when false or zero.
        jceOutputStream.write(this.isFavorite, 60);
        jceOutputStream.write(this.favoriteCount, 61);
        if (this.starComment != null) {
            jceOutputStream.write((JceStruct) this.starComment, 62);
        }
        if (this.feedRecommendInfo != null) {
            // Last tag written. Keeping this method and readFrom in the same tag numbering and
            // order is what lets a written feed decode back into the same fields.
            jceOutputStream.write((JceStruct) this.feedRecommendInfo, 63);
        }
    }
}
