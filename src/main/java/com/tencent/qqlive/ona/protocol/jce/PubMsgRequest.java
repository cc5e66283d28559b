/*
 * Defines the payload for publishing a post as a JCE struct at tags 0 to 22. It carries text,
 * title, images, short videos, voice clips, topics, actor info, an uploaded video, a GPS address,
 * rich-text labels, chosen activities and sharing data. Twelve static templates give readFrom the
 * concrete types for its seven list tags and five nested-struct tags. writeTo always sends dataKey
 * and the four int fields and skips every other field that is null. readFrom requires only tag 0,
 * so any other tag may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubMsgRequest extends JceStruct {

    /**
     * The image-list template is created at its declaration and the other eleven in the static
     * block below. Each is shared by every instance and is passed to read in readFrom.
     */
    static ArrayList<CircleUploadImageUrl> cache_imageList = new ArrayList<>();
    static ArrayList<CircleShortVideoUrl> cache_videoList;
    static ShareItem cache_shareInfo;
    static ShareToken cache_shareToken;
    static ArrayList<ApolloVoiceData> cache_voiceList;
    static STStarInfo cache_userStarInfo;
    static ArrayList<TopicInfoLite> cache_topicList;
    static ArrayList<ActorInfo> cache_actorInfoList;
    static FeedUploadVideoInfo cache_videoInfo;
    static GpsAddressInfo cache_gpsAddressInfo;
    static ArrayList<RichTextLabelInfo> cache_richTextLabelInfo;
    static ArrayList<PubActivityInfo> cache_activityList;

    static {
        // Each list template gets exactly one default element, which supplies the item type for
        // decoding that list's tag.
        CircleUploadImageUrl circleUploadImageUrl = new CircleUploadImageUrl();
        cache_imageList.add(circleUploadImageUrl);

        cache_videoList = new ArrayList<>();
        CircleShortVideoUrl circleShortVideoUrl = new CircleShortVideoUrl();
        cache_videoList.add(circleShortVideoUrl);

        // The templates for tags 7 and 8 are plain default instances, since a nested struct needs
        // no element hint.
        cache_shareInfo = new ShareItem();
        cache_shareToken = new ShareToken();

        cache_voiceList = new ArrayList<>();
        ApolloVoiceData apolloVoiceData = new ApolloVoiceData();
        cache_voiceList.add(apolloVoiceData);

        cache_userStarInfo = new STStarInfo();

        cache_topicList = new ArrayList<>();
        TopicInfoLite topicInfoLite = new TopicInfoLite();
        cache_topicList.add(topicInfoLite);

        cache_actorInfoList = new ArrayList<>();
        ActorInfo actorInfo = new ActorInfo();
        cache_actorInfoList.add(actorInfo);

        cache_videoInfo = new FeedUploadVideoInfo();

        cache_gpsAddressInfo = new GpsAddressInfo();

        cache_richTextLabelInfo = new ArrayList<RichTextLabelInfo>();
        RichTextLabelInfo richTextLabelInfo = new RichTextLabelInfo();
        cache_richTextLabelInfo.add(richTextLabelInfo);

        // This template uses PubActivityInfo, so tag 22 decodes into the same type that
        // PubActicityListResponse returns in its list.
        cache_activityList = new ArrayList<>();
        PubActivityInfo pubActivityInfo = new PubActivityInfo();
        cache_activityList.add(pubActivityInfo);
    }

    /**
     * 数据收集key(localKey，保证每次发送key不一样)
     */
    public String dataKey = "";
    /**
     * 文本内容
     */
    public String content = "";
    /**
     * 图片
     */
    public ArrayList<CircleUploadImageUrl> imageList = null;
    /**
     * 标题
     */
    public String title = "";
    /**
     * 透传seq
     */
    public String seq = "";
    /**
     * 短视频（表情等）
     */
    public ArrayList<CircleShortVideoUrl> videoList = null;
    /**
     * 扩展分享授权
     */
    public int shareMask = 0;
    /**
     * 这个信息，用于发送成功后通知其它模块使用
     */
    public ShareItem shareInfo = null;
    /**
     * 发送成功后向后台请求是否分享
     */
    public ShareToken shareToken = null;
    /**
     * 大渠道号
     */
    public int cfrom = 0;
    /**
     * 语音列表
     */
    public ArrayList<ApolloVoiceData> voiceList = null;
    /**
     * 弹幕内容
     */
    public String dmContentKey = "";
    /**
     * 用户选择要显示的明星信息
     */
    public STStarInfo userStarInfo = null;
    /**
     * 显示时间点
     */
    public int dwTimePoint = 0;
    /**
     * 运动+
     */
    public String wxScore = "";
    /**
     * 话题信息
     */
    public ArrayList<TopicInfoLite> topicList = null;
    /**
     * 星光区投稿，携带的艺人信息
     */
    public ArrayList<ActorInfo> actorInfoList = null;
    /**
     * 视频信息
     */
    public FeedUploadVideoInfo videoInfo = null;
    /**
     * 投稿用户身份，0=普通用户，1=VIP用户
     */
    public int userCertifiedFlag = 0;
    /**
     * 当前vid
     */
    public String currentVid = "";
    /**
     * gps地址信息
     */
    public GpsAddressInfo gpsAddressInfo = null;
    /**
     * 富文本列表信息
     */
    public ArrayList<RichTextLabelInfo> richTextLabelInfo = null;
    /**
     * 用户选择要同步到的活动列表
     */
    public ArrayList<PubActivityInfo> activityList = null;

    public PubMsgRequest() {

    }

    /**
     * Fills all 23 fields in tag order, from dataKey at tag 0 to activityList at tag 22. No
     * argument is checked, so a null for any object field except dataKey leaves that tag out of
     * writeTo's output.
     */
    public PubMsgRequest(String dataKey, String content, ArrayList<CircleUploadImageUrl> imageList, String title, String seq, ArrayList<CircleShortVideoUrl> videoList, int shareMask, ShareItem shareInfo, ShareToken shareToken, int cfrom, ArrayList<ApolloVoiceData> voiceList, String dmContentKey, STStarInfo userStarInfo, int dwTimePoint, String wxScore, ArrayList<TopicInfoLite> topicList, ArrayList<ActorInfo> actorInfoList, FeedUploadVideoInfo videoInfo, int userCertifiedFlag, String currentVid, GpsAddressInfo gpsAddressInfo, ArrayList<RichTextLabelInfo> richTextLabelInfo, ArrayList<PubActivityInfo> activityList) {
        this.dataKey = dataKey;
        this.content = content;
        this.imageList = imageList;
        this.title = title;
        this.seq = seq;
        this.videoList = videoList;
        this.shareMask = shareMask;
        this.shareInfo = shareInfo;
        this.shareToken = shareToken;
        this.cfrom = cfrom;
        this.voiceList = voiceList;
        this.dmContentKey = dmContentKey;
        this.userStarInfo = userStarInfo;
        this.dwTimePoint = dwTimePoint;
        this.wxScore = wxScore;
        this.topicList = topicList;
        this.actorInfoList = actorInfoList;
        this.videoInfo = videoInfo;
        this.userCertifiedFlag = userCertifiedFlag;
        this.currentVid = currentVid;
        this.gpsAddressInfo = gpsAddressInfo;
        this.richTextLabelInfo = richTextLabelInfo;
        this.activityList = activityList;
    }

    /**
     * Tags are written in ascending order from 0 to 22, with the always-written int fields mixed
     * in among the null-guarded ones. Keeping this numbering identical to readFrom is what lets a
     * written request decode back into the same fields.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is the only object field written without a null check, which matches the
        // required read of tag 0.
        jceOutputStream.write(this.dataKey, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 2);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 4);
        }
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 5);
        }
        // shareMask is always written, as are cfrom at tag 9, dwTimePoint at tag 13 and
        // userCertifiedFlag at tag 18, so a zero value still goes into the output.
        jceOutputStream.write(this.shareMask, 6);
        // shareInfo and shareToken are nested structs. Each is written at its own tag when present
        // and left out when null.
        if (this.shareInfo != null) {
            jceOutputStream.write(this.shareInfo, 7);
        }
        if (this.shareToken != null) {
            jceOutputStream.write(this.shareToken, 8);
        }
        jceOutputStream.write(this.cfrom, 9);
        if (this.voiceList != null) {
            jceOutputStream.write(this.voiceList, 10);
        }
        if (this.dmContentKey != null) {
            jceOutputStream.write(this.dmContentKey, 11);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 12);
        }
        jceOutputStream.write(this.dwTimePoint, 13);
        if (this.wxScore != null) {
            jceOutputStream.write(this.wxScore, 14);
        }
        if (this.topicList != null) {
            jceOutputStream.write(this.topicList, 15);
        }
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 16);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 17);
        }
        jceOutputStream.write(this.userCertifiedFlag, 18);
        if (this.currentVid != null) {
            jceOutputStream.write(this.currentVid, 19);
        }
        if (this.gpsAddressInfo != null) {
            jceOutputStream.write(this.gpsAddressInfo, 20);
        }
        if (this.richTextLabelInfo != null) {
            jceOutputStream.write(this.richTextLabelInfo, 21);
        }
        if (this.activityList != null) {
            jceOutputStream.write(this.activityList, 22);
        }
    }

    /**
     * Reads every tag back in the order writeTo wrote it. Only dataKey at tag 0 is required, so a
     * request that carries just that tag still decodes. Each int keeps its current value when its
     * tag is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, false);
        // The raw ArrayList cast is unchecked. The element type actually produced comes from the
        // single element placed in cache_imageList.
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.seq = jceInputStream.readString(4, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 5, false);
        // The current shareMask is passed as the fallback, so when tag 6 is absent the object
        // keeps the value it already had, which is zero for a new instance. The same holds for
        // cfrom, dwTimePoint and userCertifiedFlag.
        this.shareMask = jceInputStream.read(this.shareMask, 6, false);
        // The struct tags 7, 8, 12, 17 and 20 are decoded against their templates and cast back to
        // each field's type.
        this.shareInfo = (ShareItem) jceInputStream.read(cache_shareInfo, 7, false);
        this.shareToken = (ShareToken) jceInputStream.read(cache_shareToken, 8, false);
        this.cfrom = jceInputStream.read(this.cfrom, 9, false);
        this.voiceList = (ArrayList) jceInputStream.read(cache_voiceList, 10, false);
        this.dmContentKey = jceInputStream.readString(11, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 12, false);
        this.dwTimePoint = jceInputStream.read(this.dwTimePoint, 13, false);
        this.wxScore = jceInputStream.readString(14, false);
        this.topicList = (ArrayList) jceInputStream.read(cache_topicList, 15, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 16, false);
        this.videoInfo = (FeedUploadVideoInfo) jceInputStream.read(cache_videoInfo, 17, false);
        this.userCertifiedFlag = jceInputStream.read(this.userCertifiedFlag, 18, false);
        this.currentVid = jceInputStream.readString(19, false);
        this.gpsAddressInfo = (GpsAddressInfo) jceInputStream.read(cache_gpsAddressInfo, 20, false);
        this.richTextLabelInfo = (ArrayList) jceInputStream.read(cache_richTextLabelInfo, 21, false);
        // Tag 22 is the highest one used, so tags 0 to 22 are all taken in both methods.
        this.activityList = (ArrayList) jceInputStream.read(cache_activityList, 22, false);
    }
}
