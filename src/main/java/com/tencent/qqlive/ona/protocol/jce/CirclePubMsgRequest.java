/*
 * Holds the fields of a request that publishes a circle message, and converts them to and from the
 * JCE tagged binary format. Callers fill the public fields, either one by one or through the
 * all-argument constructor. writeTo then emits each field under a fixed numeric tag. readFrom
 * reads the same tags back and uses the static cache_ prototypes to tell the decoder which struct
 * or list element type to build. Only dataKey is required when reading; every other field is
 * optional on the wire. The tag numbers skip 10 and 17.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CirclePubMsgRequest extends JceStruct {
    public String dataKey;
    public String content;
    public ArrayList<CircleUploadImageUrl> imageList;
    public ArrayList<String> blackList;

    /**
     * Strings start as empty strings, ints start at 0, and every list or nested struct starts as
     * null. The null fields are left out by writeTo until a caller sets them.
     */
    public CirclePubMsgRequest() {
        this.dataKey = "";
        this.content = "";
        this.imageList = null;
        this.blackList = null;
        this.title = "";
        this.vid = "";
        this.seq = "";
        this.videoList = null;
        this.commentId = "";
        this.videoInfo = null;
        this.targetId = "";
        this.checktype = 0;
        this.shareMask = 0;
        this.shareInfo = null;
        this.shareToken = null;
        this.cfrom = 0;
        this.longVideoList = null;
        this.ftExtInfo = null;
        this.voiceList = null;
        this.dmContentKey = "";
        this.userStarInfo = null;
        this.dwTimePoint = 0;
        this.wxScore = "";
        this.voteInfo = null;
        this.fanRelateList = null;
        this.omInfo = null;
    }

    public String title;
    public String vid;
    public String seq;
    public ArrayList<CircleShortVideoUrl> videoList;
    public String commentId;
    public CirclePosterInfo videoInfo;
    public String targetId;
    public int checktype;
    public int shareMask;
    public ShareItem shareInfo;
    public ShareToken shareToken;
    public int cfrom;
    public ArrayList<CircleLongVideo> longVideoList;
    public FtExtInfo ftExtInfo;
    public ArrayList<ApolloVoiceData> voiceList;
    public String dmContentKey;
    public STStarInfo userStarInfo;
    public int dwTimePoint;
    public String wxScore;
    public FeedVoteInfo voteInfo;
    public ArrayList<FanInvolveItem> fanRelateList;
    public FeedOMInfo omInfo;

    /**
     * Each field is first reset to the same default the no-argument constructor uses and is then
     * overwritten by its argument. A null argument therefore leaves that field null, and writeTo
     * then skips its tag.
     */
    public CirclePubMsgRequest(String dataKey, String content, ArrayList<CircleUploadImageUrl> imageList, ArrayList<String> blackList, String title, String vid, String seq, ArrayList<CircleShortVideoUrl> videoList, String commentId, CirclePosterInfo videoInfo, String targetId, int checktype, int shareMask, ShareItem shareInfo, ShareToken shareToken, int cfrom, ArrayList<CircleLongVideo> longVideoList, FtExtInfo ftExtInfo, ArrayList<ApolloVoiceData> voiceList, String dmContentKey, STStarInfo userStarInfo, int dwTimePoint, String wxScore, FeedVoteInfo voteInfo, ArrayList<FanInvolveItem> fanRelateList, FeedOMInfo omInfo) {
        this.dataKey = "";
        this.content = "";
        this.imageList = null;
        this.blackList = null;
        this.title = "";
        this.vid = "";
        this.seq = "";
        this.videoList = null;
        this.commentId = "";
        this.videoInfo = null;
        this.targetId = "";
        this.checktype = 0;
        this.shareMask = 0;
        this.shareInfo = null;
        this.shareToken = null;
        this.cfrom = 0;
        this.longVideoList = null;
        this.ftExtInfo = null;
        this.voiceList = null;
        this.dmContentKey = "";
        this.userStarInfo = null;
        this.dwTimePoint = 0;
        this.wxScore = "";
        this.voteInfo = null;
        this.fanRelateList = null;
        this.omInfo = null;
        this.dataKey = dataKey;
        this.content = content;
        this.imageList = imageList;
        this.blackList = blackList;
        this.title = title;
        this.vid = vid;
        this.seq = seq;
        this.videoList = videoList;
        this.commentId = commentId;
        this.videoInfo = videoInfo;
        this.targetId = targetId;
        this.checktype = checktype;
        this.shareMask = shareMask;
        this.shareInfo = shareInfo;
        this.shareToken = shareToken;
        this.cfrom = cfrom;
        this.longVideoList = longVideoList;
        this.ftExtInfo = ftExtInfo;
        this.voiceList = voiceList;
        this.dmContentKey = dmContentKey;
        this.userStarInfo = userStarInfo;
        this.dwTimePoint = dwTimePoint;
        this.wxScore = wxScore;
        this.voteInfo = voteInfo;
        this.fanRelateList = fanRelateList;
        this.omInfo = omInfo;
    }

    /**
     * Tags must match readFrom exactly, because the reader finds each field by tag number and not
     * by position. Every reference field except dataKey is written only when it is non-null. The
     * four int fields (checktype, shareMask, cfrom, dwTimePoint) are written every time.
     */
    public void writeTo(JceOutputStream ajce) {
        // dataKey is written with no null check because readFrom treats tag 0 as required.
        ajce.write(this.dataKey, 0);
        if (this.content != null) {
            ajce.write(this.content, 1);
        }
        if (this.imageList != null) {
            ajce.write(this.imageList, 2);
        }
        if (this.blackList != null) {
            ajce.write(this.blackList, 3);
        }
        if (this.title != null) {
            ajce.write(this.title, 4);
        }
        if (this.vid != null) {
            ajce.write(this.vid, 5);
        }
        if (this.seq != null) {
            ajce.write(this.seq, 6);
        }
        if (this.videoList != null) {
            ajce.write(this.videoList, 7);
        }
        if (this.commentId != null) {
            ajce.write(this.commentId, 8);
        }
        if (this.videoInfo != null) {
            ajce.write(this.videoInfo, 9);
        }
        if (this.targetId != null) {
            // targetId uses tag 11 and tag 10 is not used, so tags cannot be assumed to run in
            // sequence.
            ajce.write(this.targetId, 11);
        }
        // Primitive fields have no null state, so tags 12 and 13 are always present. For example,
        // a checktype of 0 is still written as 0.
        ajce.write(this.checktype, 12);
        ajce.write(this.shareMask, 13);
        if (this.shareInfo != null) {
            ajce.write(this.shareInfo, 14);
        }
        if (this.shareToken != null) {
            ajce.write(this.shareToken, 15);
        }
        ajce.write(this.cfrom, 16);
        if (this.longVideoList != null) {
            // After cfrom at tag 16, the numbering jumps to 18 for longVideoList, and tag 17 is
            // not used.
            ajce.write(this.longVideoList, 18);
        }
        if (this.ftExtInfo != null) {
            ajce.write(this.ftExtInfo, 19);
        }
        if (this.voiceList != null) {
            ajce.write(this.voiceList, 20);
        }
        if (this.dmContentKey != null) {
            ajce.write(this.dmContentKey, 21);
        }
        if (this.userStarInfo != null) {
            ajce.write(this.userStarInfo, 22);
        }
        ajce.write(this.dwTimePoint, 23);
        if (this.wxScore != null) {
            ajce.write(this.wxScore, 24);
        }
        if (this.voteInfo != null) {
            ajce.write(this.voteInfo, 25);
        }
        if (this.fanRelateList != null) {
            ajce.write(this.fanRelateList, 26);
        }
        if (this.omInfo != null) {
            ajce.write(this.omInfo, 27);
        }
    }

    /**
     * These static prototypes are shared by every instance. readFrom passes them to the decoder as
     * examples of the type it should produce for each list or struct tag.
     */
    static ArrayList<CircleUploadImageUrl> cache_imageList;
    static ArrayList<String> cache_blackList;
    static ArrayList<CircleShortVideoUrl> cache_videoList;
    static CirclePosterInfo cache_videoInfo;
    static ShareItem cache_shareInfo;
    static ShareToken cache_shareToken;
    static ArrayList<CircleLongVideo> cache_longVideoList;
    static FtExtInfo cache_ftExtInfo;
    static ArrayList<ApolloVoiceData> cache_voiceList;
    static STStarInfo cache_userStarInfo;
    static FeedVoteInfo cache_voteInfo;
    static ArrayList<FanInvolveItem> cache_fanRelateList;
    static FeedOMInfo cache_omInfo;

    static {
        // Each list prototype holds one sample element, which gives the decoder the element type
        // to build. An empty list would carry no element type.
        cache_imageList = new ArrayList<CircleUploadImageUrl>();
        final CircleUploadImageUrl imageUrl = new CircleUploadImageUrl();
        cache_imageList.add(imageUrl);

        cache_blackList = new ArrayList<String>();
        // The string list uses an empty string as its sample element, so its elements decode as
        // String.
        cache_blackList.add("");

        cache_videoList = new ArrayList<CircleShortVideoUrl>();
        final CircleShortVideoUrl item = new CircleShortVideoUrl();
        cache_videoList.add(item);

        cache_videoInfo = new CirclePosterInfo();

        cache_shareInfo = new ShareItem();

        cache_shareToken = new ShareToken();

        cache_longVideoList = new ArrayList<CircleLongVideo>();
        final CircleLongVideo _longVideo = new CircleLongVideo();
        cache_longVideoList.add(_longVideo);

        cache_ftExtInfo = new FtExtInfo();

        cache_voiceList = new ArrayList<ApolloVoiceData>();
        final ApolloVoiceData _voice = new ApolloVoiceData();
        cache_voiceList.add(_voice);

        cache_userStarInfo = new STStarInfo();

        cache_voteInfo = new FeedVoteInfo();

        cache_fanRelateList = new ArrayList<FanInvolveItem>();
        final FanInvolveItem fanItem = new FanInvolveItem();
        cache_fanRelateList.add(fanItem);

        cache_omInfo = new FeedOMInfo();
    }

    /**
     * Fields are read back under the same tags writeTo uses. Only dataKey (tag 0) is read as
     * required, and every other tag is read as optional.
     */
    public void readFrom(JceInputStream jce) {
        this.dataKey = jce.readString(0, true);
        this.content = jce.readString(1, false);
        // The decoder returns an Object built from the prototype's shape, so the cast back to the
        // field's list type is needed.
        this.imageList = (ArrayList<CircleUploadImageUrl>) jce.read((Object) CirclePubMsgRequest.cache_imageList, 2, false);
        this.blackList = (ArrayList<String>) jce.read((Object) CirclePubMsgRequest.cache_blackList, 3, false);
        this.title = jce.readString(4, false);
        this.vid = jce.readString(5, false);
        this.seq = jce.readString(6, false);
        this.videoList = (ArrayList<CircleShortVideoUrl>) jce.read((Object) CirclePubMsgRequest.cache_videoList, 7, false);
        this.commentId = jce.readString(8, false);
        this.videoInfo = (CirclePosterInfo) jce.read((JceStruct) CirclePubMsgRequest.cache_videoInfo, 9, false);
        this.targetId = jce.readString(11, false);
        // For primitive tags, the current field value is passed as the default the decoder returns
        // when the tag is absent. For example, checktype stays 0 on a fresh instance if tag 12 is
        // missing.
        this.checktype = jce.read(this.checktype, 12, false);
        this.shareMask = jce.read(this.shareMask, 13, false);
        this.shareInfo = (ShareItem) jce.read((JceStruct) CirclePubMsgRequest.cache_shareInfo, 14, false);
        this.shareToken = (ShareToken) jce.read((JceStruct) CirclePubMsgRequest.cache_shareToken, 15, false);
        this.cfrom = jce.read(this.cfrom, 16, false);
        this.longVideoList = (ArrayList<CircleLongVideo>) jce.read((Object) CirclePubMsgRequest.cache_longVideoList, 18, false);
        this.ftExtInfo = (FtExtInfo) jce.read((JceStruct) CirclePubMsgRequest.cache_ftExtInfo, 19, false);
        this.voiceList = (ArrayList<ApolloVoiceData>) jce.read((Object) CirclePubMsgRequest.cache_voiceList, 20, false);
        this.dmContentKey = jce.readString(21, false);
        this.userStarInfo = (STStarInfo) jce.read((JceStruct) CirclePubMsgRequest.cache_userStarInfo, 22, false);
        this.dwTimePoint = jce.read(this.dwTimePoint, 23, false);
        this.wxScore = jce.readString(24, false);
        this.voteInfo = (FeedVoteInfo) jce.read((JceStruct) CirclePubMsgRequest.cache_voteInfo, 25, false);
        this.fanRelateList = (ArrayList<FanInvolveItem>) jce.read((Object) CirclePubMsgRequest.cache_fanRelateList, 26, false);
        this.omInfo = (FeedOMInfo) jce.read((JceStruct) CirclePubMsgRequest.cache_omInfo, 27, false);
    }
}
