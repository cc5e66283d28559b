/*
 * Holds one comment record as a JCE struct and converts it to and from the tagged binary JCE
 * format. writeTo emits the 25 fields under tags 0 to 24, and readFrom decodes them back under the
 * same tag numbers, using the static cache_ instances as type templates for the nested structs and
 * the image list. Tags 0–3 are written unconditionally and required on read; all later tags are
 * optional, and every reference field among them is skipped on write when null. equals compares
 * all fields through JceUtil, and display and displaySimple render them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommentItem extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance; readFrom passes them to JceInputStream.read so
     * the decoder knows which type sits at each tag.
     */
    static ActorInfo cache_userInfo = new ActorInfo();
    static ArrayList<VideoImage> cache_imageList = new ArrayList<>();
    /**
     * These six templates start null here and are filled by the static block at the end of the
     * class, which runs at class initialization before any readFrom call.
     */
    static LiveVoteInfo cache_voteInfo;
    static LBSInfo cache_lbsInfo;
    static LiveLotteryInfo cache_lotteryInfo;
    static LiveH5RichInfo cache_h5RichInfo;
    static InteractionInfo cache_interInfo;
    static GiftOverRankItem cache_giftOverRankItem;
    /**
     * commentId, content, time and userInfo map to tags 0–3, the only ones readFrom requires;
     * every field after them is optional on the wire.
     */
    public String commentId = "";
    public String content = "";
    public long time = 0;
    public ActorInfo userInfo = null;
    public String parentId = "";
    public String rootId = "";
    public String msgId = "";
    /**
     * Serialized as a single byte at tag 7, so the getter and setter use byte rather than int.
     */
    public byte type = 0;
    public int upCount = 0;
    public int richType = 0;
    public ArrayList<VideoImage> imageList = null;
    public LiveVoteInfo voteInfo = null;
    public LBSInfo lbsInfo = null;
    public LiveLotteryInfo lotteryInfo = null;
    public LiveH5RichInfo h5RichInfo = null;
    public int replyCount = 0;
    public int oriReplyCount = 0;
    public int commentFlag = 0;
    public String oriParentId = "";
    public String oriRootId = "";
    public int showType = 0;
    public InteractionInfo interInfo = null;
    public long upTime = 0;
    public GiftOverRankItem giftOverRankItem = null;
    public int topIndex = 0;

    public CommentItem() {
    }

    /**
     * Assigns each argument directly in tag order 0–24, with no null checks and no copying of the
     * list or the nested objects.
     */
    public CommentItem(String commentId, String content, long time, ActorInfo userInfo, String parentId, String rootId, String msgId, byte type, int upCount, int richType, ArrayList<VideoImage> imageList, LiveVoteInfo voteInfo, LBSInfo lbsInfo, LiveLotteryInfo lotteryInfo, LiveH5RichInfo h5RichInfo, int replyCount, int oriReplyCount, int commentFlag, String oriParentId, String oriRootId, int showType, InteractionInfo interInfo, long upTime, GiftOverRankItem giftOverRankItem, int topIndex) {
        this.commentId = commentId;
        this.content = content;
        this.time = time;
        this.userInfo = userInfo;
        this.parentId = parentId;
        this.rootId = rootId;
        this.msgId = msgId;
        this.type = type;
        this.upCount = upCount;
        this.richType = richType;
        this.imageList = imageList;
        this.voteInfo = voteInfo;
        this.lbsInfo = lbsInfo;
        this.lotteryInfo = lotteryInfo;
        this.h5RichInfo = h5RichInfo;
        this.replyCount = replyCount;
        this.oriReplyCount = oriReplyCount;
        this.commentFlag = commentFlag;
        this.oriParentId = oriParentId;
        this.oriRootId = oriRootId;
        this.showType = showType;
        this.interInfo = interInfo;
        this.upTime = upTime;
        this.giftOverRankItem = giftOverRankItem;
        this.topIndex = topIndex;
    }

    /**
     * Compares all 25 fields with JceUtil.equals in tag order, stopping at the first difference; a
     * null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CommentItem commentItem = (CommentItem) o;
        return JceUtil.equals(this.commentId, commentItem.commentId) && JceUtil.equals(this.content, commentItem.content) && JceUtil.equals(this.time, commentItem.time) && JceUtil.equals(this.userInfo, commentItem.userInfo) && JceUtil.equals(this.parentId, commentItem.parentId) && JceUtil.equals(this.rootId, commentItem.rootId) && JceUtil.equals(this.msgId, commentItem.msgId) && JceUtil.equals(this.type, commentItem.type) && JceUtil.equals(this.upCount, commentItem.upCount) && JceUtil.equals(this.richType, commentItem.richType) && JceUtil.equals(this.imageList, commentItem.imageList) && JceUtil.equals(this.voteInfo, commentItem.voteInfo) && JceUtil.equals(this.lbsInfo, commentItem.lbsInfo) && JceUtil.equals(this.lotteryInfo, commentItem.lotteryInfo) && JceUtil.equals(this.h5RichInfo, commentItem.h5RichInfo) && JceUtil.equals(this.replyCount, commentItem.replyCount) && JceUtil.equals(this.oriReplyCount, commentItem.oriReplyCount) && JceUtil.equals(this.commentFlag, commentItem.commentFlag) && JceUtil.equals(this.oriParentId, commentItem.oriParentId) && JceUtil.equals(this.oriRootId, commentItem.oriRootId) && JceUtil.equals(this.showType, commentItem.showType) && JceUtil.equals(this.interInfo, commentItem.interInfo) && JceUtil.equals(this.upTime, commentItem.upTime) && JceUtil.equals(this.giftOverRankItem, commentItem.giftOverRankItem) && JceUtil.equals(this.topIndex, commentItem.topIndex);
    }

    /**
     * Each call creates and catches an exception only to print its stack trace, then returns 0, so
     * every instance has the same hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(); if that throws CloneNotSupportedException the caller gets null
     * instead of an exception.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Short name with only the last package segment; fullClassName returns the whole package path.
     */
    public String className() {
        return "jce.CommentItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommentItem";
    }

    public String getCommentId() {
        return this.commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ActorInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(ActorInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRootId() {
        return this.rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getRichType() {
        return this.richType;
    }

    public void setRichType(int richType) {
        this.richType = richType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter what writeTo sends at
     * tag 10.
     */
    public ArrayList<VideoImage> getImageList() {
        return this.imageList;
    }

    /**
     * Keeps the caller's list as given; passing null makes writeTo leave tag 10 out.
     */
    public void setImageList(ArrayList<VideoImage> imageList) {
        this.imageList = imageList;
    }

    public LiveVoteInfo getVoteInfo() {
        return this.voteInfo;
    }

    public void setVoteInfo(LiveVoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public LBSInfo getLbsInfo() {
        return this.lbsInfo;
    }

    public void setLbsInfo(LBSInfo lbsInfo) {
        this.lbsInfo = lbsInfo;
    }

    public LiveLotteryInfo getLotteryInfo() {
        return this.lotteryInfo;
    }

    public void setLotteryInfo(LiveLotteryInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public LiveH5RichInfo getH5RichInfo() {
        return this.h5RichInfo;
    }

    public void setH5RichInfo(LiveH5RichInfo h5RichInfo) {
        this.h5RichInfo = h5RichInfo;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getOriReplyCount() {
        return this.oriReplyCount;
    }

    public void setOriReplyCount(int oriReplyCount) {
        this.oriReplyCount = oriReplyCount;
    }

    public int getCommentFlag() {
        return this.commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getOriParentId() {
        return this.oriParentId;
    }

    public void setOriParentId(String oriParentId) {
        this.oriParentId = oriParentId;
    }

    public String getOriRootId() {
        return this.oriRootId;
    }

    public void setOriRootId(String oriRootId) {
        this.oriRootId = oriRootId;
    }

    public int getShowType() {
        return this.showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public InteractionInfo getInterInfo() {
        return this.interInfo;
    }

    public void setInterInfo(InteractionInfo interInfo) {
        this.interInfo = interInfo;
    }

    public long getUpTime() {
        return this.upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public GiftOverRankItem getGiftOverRankItem() {
        return this.giftOverRankItem;
    }

    public void setGiftOverRankItem(GiftOverRankItem giftOverRankItem) {
        this.giftOverRankItem = giftOverRankItem;
    }

    public int getTopIndex() {
        return this.topIndex;
    }

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }

    /**
     * Emits the fields in ascending tag order 0–24. Tags 0–3 and every primitive field are always
     * written; each remaining reference field is written only when non-null. Example: with upCount
     * 7 and voteInfo null, the stream carries tag 8 with value 7 and no tag 11.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0–3 carry no null check, matching the four tags readFrom reads as required.
        jceOutputStream.write(this.commentId, 0);
        jceOutputStream.write(this.content, 1);
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.userInfo, 3);
        // From here on, a null string or object means its tag is simply absent from the stream.
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 4);
        }
        if (this.rootId != null) {
            jceOutputStream.write(this.rootId, 5);
        }
        if (this.msgId != null) {
            jceOutputStream.write(this.msgId, 6);
        }
        // Primitives cannot be null, so tags 7, 8, 9, 15, 16, 17, 20, 22 and 24 are present even
        // when their value is zero.
        jceOutputStream.write(this.type, 7);
        jceOutputStream.write(this.upCount, 8);
        jceOutputStream.write(this.richType, 9);
        // An empty list is still non-null, so it is written at tag 10; only null omits the tag.
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 10);
        }
        if (this.voteInfo != null) {
            jceOutputStream.write(this.voteInfo, 11);
        }
        if (this.lbsInfo != null) {
            jceOutputStream.write(this.lbsInfo, 12);
        }
        if (this.lotteryInfo != null) {
            jceOutputStream.write(this.lotteryInfo, 13);
        }
        if (this.h5RichInfo != null) {
            jceOutputStream.write(this.h5RichInfo, 14);
        }
        jceOutputStream.write(this.replyCount, 15);
        jceOutputStream.write(this.oriReplyCount, 16);
        jceOutputStream.write(this.commentFlag, 17);
        if (this.oriParentId != null) {
            jceOutputStream.write(this.oriParentId, 18);
        }
        if (this.oriRootId != null) {
            jceOutputStream.write(this.oriRootId, 19);
        }
        jceOutputStream.write(this.showType, 20);
        if (this.interInfo != null) {
            jceOutputStream.write(this.interInfo, 21);
        }
        jceOutputStream.write(this.upTime, 22);
        if (this.giftOverRankItem != null) {
            jceOutputStream.write(this.giftOverRankItem, 23);
        }
        jceOutputStream.write(this.topIndex, 24);
    }

    /**
     * Overwrites the fields from the stream, tag by tag in the same order writeTo emits them. Tags
     * 0–3 are required; the others are optional, so a stream that writeTo produced with null
     * optional objects still decodes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // The true flag makes tag 0 mandatory: a stream without it fails to decode instead of
        // leaving the default in place.
        this.commentId = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, true);
        this.time = jceInputStream.read(this.time, 2, true);
        // cache_userInfo only names the struct type expected at tag 3; the cast restores the
        // field's declared type.
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 3, true);
        // Unlike the primitive reads, no current value is passed in, so the field takes whatever
        // readString returns for a missing tag rather than keeping its previous value.
        this.parentId = jceInputStream.readString(4, false);
        this.rootId = jceInputStream.readString(5, false);
        this.msgId = jceInputStream.readString(6, false);
        this.type = jceInputStream.read(this.type, 7, false);
        // The current field value is handed in as the result for a missing tag, so if tag 8 is
        // absent upCount keeps what it held before the call, e.g. 0 on a new instance.
        this.upCount = jceInputStream.read(this.upCount, 8, false);
        this.richType = jceInputStream.read(this.richType, 9, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 10, false);
        // Each optional struct tag is decoded against its own template from the static block.
        this.voteInfo = (LiveVoteInfo) jceInputStream.read(cache_voteInfo, 11, false);
        this.lbsInfo = (LBSInfo) jceInputStream.read(cache_lbsInfo, 12, false);
        this.lotteryInfo = (LiveLotteryInfo) jceInputStream.read(cache_lotteryInfo, 13, false);
        this.h5RichInfo = (LiveH5RichInfo) jceInputStream.read(cache_h5RichInfo, 14, false);
        this.replyCount = jceInputStream.read(this.replyCount, 15, false);
        this.oriReplyCount = jceInputStream.read(this.oriReplyCount, 16, false);
        this.commentFlag = jceInputStream.read(this.commentFlag, 17, false);
        this.oriParentId = jceInputStream.readString(18, false);
        this.oriRootId = jceInputStream.readString(19, false);
        this.showType = jceInputStream.read(this.showType, 20, false);
        this.interInfo = (InteractionInfo) jceInputStream.read(cache_interInfo, 21, false);
        this.upTime = jceInputStream.read(this.upTime, 22, false);
        this.giftOverRankItem = (GiftOverRankItem) jceInputStream.read(cache_giftOverRankItem, 23, false);
        // topIndex is the last tag; another field would take tag 25 and must be added to writeTo,
        // readFrom, display and displaySimple alike.
        this.topIndex = jceInputStream.read(this.topIndex, 24, false);
    }

    /**
     * Multi-line dump labelled with field names, indented to the given level, in the same order as
     * the tags.
     */
    public void display(StringBuilder sb, int level) {
        // A fresh JceDisplayer wraps the caller's builder at the given indent level, so output is
        // appended to sb.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.commentId, "commentId");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.time, "time");
        jceDisplayer.display(this.userInfo, "userInfo");
        jceDisplayer.display(this.parentId, "parentId");
        jceDisplayer.display(this.rootId, "rootId");
        jceDisplayer.display(this.msgId, "msgId");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.upCount, "upCount");
        jceDisplayer.display(this.richType, "richType");
        jceDisplayer.display(this.imageList, "imageList");
        jceDisplayer.display(this.voteInfo, "voteInfo");
        jceDisplayer.display(this.lbsInfo, "lbsInfo");
        jceDisplayer.display(this.lotteryInfo, "lotteryInfo");
        jceDisplayer.display(this.h5RichInfo, "h5RichInfo");
        jceDisplayer.display(this.replyCount, "replyCount");
        jceDisplayer.display(this.oriReplyCount, "oriReplyCount");
        jceDisplayer.display(this.commentFlag, "commentFlag");
        jceDisplayer.display(this.oriParentId, "oriParentId");
        jceDisplayer.display(this.oriRootId, "oriRootId");
        jceDisplayer.display(this.showType, "showType");
        jceDisplayer.display(this.interInfo, "interInfo");
        jceDisplayer.display(this.upTime, "upTime");
        jceDisplayer.display(this.giftOverRankItem, "giftOverRankItem");
        jceDisplayer.display(this.topIndex, "topIndex");
    }

    /**
     * Appends only the values, with no labels, in tag order. Every call passes true except the
     * last one for topIndex, which passes false so no separator trails the final value.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.commentId, true);
        jceDisplayer.displaySimple(this.content, true);
        jceDisplayer.displaySimple(this.time, true);
        jceDisplayer.displaySimple(this.userInfo, true);
        jceDisplayer.displaySimple(this.parentId, true);
        jceDisplayer.displaySimple(this.rootId, true);
        jceDisplayer.displaySimple(this.msgId, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.upCount, true);
        jceDisplayer.displaySimple(this.richType, true);
        jceDisplayer.displaySimple(this.imageList, true);
        jceDisplayer.displaySimple(this.voteInfo, true);
        jceDisplayer.displaySimple(this.lbsInfo, true);
        jceDisplayer.displaySimple(this.lotteryInfo, true);
        jceDisplayer.displaySimple(this.h5RichInfo, true);
        jceDisplayer.displaySimple(this.replyCount, true);
        jceDisplayer.displaySimple(this.oriReplyCount, true);
        jceDisplayer.displaySimple(this.commentFlag, true);
        jceDisplayer.displaySimple(this.oriParentId, true);
        jceDisplayer.displaySimple(this.oriRootId, true);
        jceDisplayer.displaySimple(this.showType, true);
        jceDisplayer.displaySimple(this.interInfo, true);
        jceDisplayer.displaySimple(this.upTime, true);
        jceDisplayer.displaySimple(this.giftOverRankItem, true);
        jceDisplayer.displaySimple(this.topIndex, false);
    }

    static {
        // The single VideoImage placed in cache_imageList is what tells the list decoder the
        // element type of tag 10; an empty template list would give it none.
        VideoImage videoImage = new VideoImage();
        cache_imageList.add(videoImage);
        cache_voteInfo = new LiveVoteInfo();
        cache_lbsInfo = new LBSInfo();
        cache_lotteryInfo = new LiveLotteryInfo();
        cache_h5RichInfo = new LiveH5RichInfo();
        cache_interInfo = new InteractionInfo();
        cache_giftOverRankItem = new GiftOverRankItem();
    }
}
