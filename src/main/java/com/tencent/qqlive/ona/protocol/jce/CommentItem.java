/*
 * Describes one comment, with ids linking it to parent and root comments, counters, flags and
 * optional rich attachments such as images, votes, location, lottery, voice and an action, encoded
 * as a JCE struct under tags 0 to 29. writeTo and readFrom list the fields in the same tag order,
 * and every tag number must agree between them for a round trip. Tags 0 to 3 are required on read;
 * later reference fields are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommentItem extends JceStruct
{
  /**
   * One static template per nested field, handed to the reader only so it knows which type to
   * decode at each tag.
   */
  static ActorInfo cache_userInfo;
  static ArrayList<VideoImage> cache_imageList;
  static LiveVoteInfo cache_voteInfo;
  static LBSInfo cache_lbsInfo;
  static LiveLotteryInfo cache_lotteryInfo;
  static LiveH5RichInfo cache_h5RichInfo;
  static InteractionInfo cache_interInfo;
  static GiftOverRankItem cache_giftOverRankItem;
  static ApolloVoiceData cache_voiceData;
  static CommentParentInfoExtra cache_extraParentInfo;
  static Action cache_richAction;
  public int commentFlag;
  public String commentId;
  public int replyCount;
  public int oriReplyCount;
  public ArrayList<VideoImage> imageList;
  public LBSInfo lbsInfo;
  public LiveLotteryInfo lotteryInfo;
  public LiveH5RichInfo h5RichInfo;
  public CommentParentInfoExtra extraParentInfo;
  public long time;
  public Action richAction;
  public int status;
  public String extendInfo;
  public String msgId;
  public String content;
  public String oriRootId;
  public int topIndex;
  public int showType;
  public InteractionInfo interInfo;
  public LiveVoteInfo voteInfo;
  public String rootId;
  public String oriParentId;
  public String parentId;
  public byte type;
  public int upCount;
  public int richType;
  public long upTime;
  public GiftOverRankItem giftOverRankItem;
  public ApolloVoiceData voiceData;
  public ActorInfo userInfo;
  
  static
  {
    cache_userInfo = new ActorInfo();
    // The list template holds one VideoImage, which gives the reader an element to take the
    // element type from for tag 10; an empty list would carry no element type.
    cache_imageList = new ArrayList();
    cache_imageList.add(new VideoImage());
    cache_voteInfo = new LiveVoteInfo();
    cache_lbsInfo = new LBSInfo();
    cache_lotteryInfo = new LiveLotteryInfo();
    cache_h5RichInfo = new LiveH5RichInfo();
    cache_interInfo = new InteractionInfo();
    cache_giftOverRankItem = new GiftOverRankItem();
    cache_voiceData = new ApolloVoiceData();
    cache_extraParentInfo = new CommentParentInfoExtra();
    cache_richAction = new Action();
  }
  
  /**
   * Strings default to empty, and the nested structs and the image list default to null; a null
   * optional field is later left out of the stream by writeTo.
   */
  public CommentItem()
  {
    this.commentId = "";
    this.content = "";
    this.time = 0L;
    this.userInfo = null;
    this.parentId = "";
    this.rootId = "";
    this.msgId = "";
    this.type = ((byte)0);
    this.upCount = 0;
    this.richType = 0;
    this.imageList = null;
    this.voteInfo = null;
    this.lbsInfo = null;
    this.lotteryInfo = null;
    this.h5RichInfo = null;
    this.replyCount = 0;
    this.oriReplyCount = 0;
    this.commentFlag = 0;
    this.oriParentId = "";
    this.oriRootId = "";
    this.showType = 0;
    this.interInfo = null;
    this.upTime = 0L;
    this.giftOverRankItem = null;
    this.topIndex = 0;
    this.voiceData = null;
    this.status = 0;
    this.extraParentInfo = null;
    this.richAction = null;
    this.extendInfo = "";
  }
  
  public CommentItem(String commentId, String content, long time, ActorInfo userInfo, String parentId, String rootId, String msgId, byte type, int upCount, int richType, ArrayList<VideoImage> imageList, LiveVoteInfo voteInfo, LBSInfo lbsInfo, LiveLotteryInfo lotteryInfo, LiveH5RichInfo h5RichInfo, int replyCount, int oriReplyCount, int commentFlag, String oriParentId, String oriRootId, int showType, InteractionInfo interInfo, long upTime, GiftOverRankItem giftOverRankItem, int topIndex, ApolloVoiceData voiceData, int status, CommentParentInfoExtra extraParentInfo, Action richAction, String extendInfo)
  {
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
    this.voiceData = voiceData;
    this.status = status;
    this.extraParentInfo = extraParentInfo;
    this.richAction = richAction;
    this.extendInfo = extendInfo;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // The first four fields are written with no null check, matching the required tags 0 to 3 that
    // readFrom insists on.
    out.write(this.commentId, 0);
    out.write(this.content, 1);
    out.write(this.time, 2);
    out.write(this.userInfo, 3);
    // From tag 4 on, each reference field is guarded, so a null value leaves its tag out of the
    // stream rather than being encoded.
    if (this.parentId != null) {
      out.write(this.parentId, 4);
    }
    if (this.rootId != null) {
      out.write(this.rootId, 5);
    }
    if (this.msgId != null) {
      out.write(this.msgId, 6);
    }
    // Primitive fields such as type, the counters and the flags are always written, even at 0,
    // since they cannot be null.
    out.write(this.type, 7);
    out.write(this.upCount, 8);
    out.write(this.richType, 9);
    if (this.imageList != null) {
      out.write(this.imageList, 10);
    }
    if (this.voteInfo != null) {
      out.write(this.voteInfo, 11);
    }
    if (this.lbsInfo != null) {
      out.write(this.lbsInfo, 12);
    }
    if (this.lotteryInfo != null) {
      out.write(this.lotteryInfo, 13);
    }
    if (this.h5RichInfo != null) {
      out.write(this.h5RichInfo, 14);
    }
    out.write(this.replyCount, 15);
    out.write(this.oriReplyCount, 16);
    out.write(this.commentFlag, 17);
    if (this.oriParentId != null) {
      out.write(this.oriParentId, 18);
    }
    if (this.oriRootId != null) {
      out.write(this.oriRootId, 19);
    }
    out.write(this.showType, 20);
    if (this.interInfo != null) {
      out.write(this.interInfo, 21);
    }
    out.write(this.upTime, 22);
    if (this.giftOverRankItem != null) {
      out.write(this.giftOverRankItem, 23);
    }
    out.write(this.topIndex, 24);
    if (this.voiceData != null) {
      out.write(this.voiceData, 25);
    }
    out.write(this.status, 26);
    if (this.extraParentInfo != null) {
      out.write(this.extraParentInfo, 27);
    }
    if (this.richAction != null) {
      out.write(this.richAction, 28);
    }
    if (this.extendInfo != null) {
      out.write(this.extendInfo, 29);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    // Decoding fails if any of tags 0 to 3 is missing; those four are the minimum a comment must
    // carry.
    this.commentId = in.readString(0, true);
    this.content = in.readString(1, true);
    this.time = in.read(this.time, 2, true);
    this.userInfo = ((ActorInfo)in.read(cache_userInfo, 3, true));
    // An absent optional string tag comes back as null here, replacing the empty-string default
    // set by the constructor.
    this.parentId = in.readString(4, false);
    this.rootId = in.readString(5, false);
    this.msgId = in.readString(6, false);
    // For an absent numeric tag the reader returns the value passed in, so upCount, for example,
    // stays 0 on a fresh item but keeps an older count if readFrom is called on a reused object.
    this.type = in.read(this.type, 7, false);
    this.upCount = in.read(this.upCount, 8, false);
    this.richType = in.read(this.richType, 9, false);
    // The raw ArrayList cast is unchecked; the element type comes from the VideoImage held in
    // cache_imageList.
    this.imageList = ((ArrayList)in.read(cache_imageList, 10, false));
    this.voteInfo = ((LiveVoteInfo)in.read(cache_voteInfo, 11, false));
    this.lbsInfo = ((LBSInfo)in.read(cache_lbsInfo, 12, false));
    this.lotteryInfo = ((LiveLotteryInfo)in.read(cache_lotteryInfo, 13, false));
    this.h5RichInfo = ((LiveH5RichInfo)in.read(cache_h5RichInfo, 14, false));
    this.replyCount = in.read(this.replyCount, 15, false);
    this.oriReplyCount = in.read(this.oriReplyCount, 16, false);
    this.commentFlag = in.read(this.commentFlag, 17, false);
    this.oriParentId = in.readString(18, false);
    this.oriRootId = in.readString(19, false);
    this.showType = in.read(this.showType, 20, false);
    // interInfo, giftOverRankItem, voiceData, extraParentInfo and richAction follow the same
    // pattern: null when their tag is absent, otherwise decoded as the type of the matching
    // template.
    this.interInfo = ((InteractionInfo)in.read(cache_interInfo, 21, false));
    this.upTime = in.read(this.upTime, 22, false);
    this.giftOverRankItem = ((GiftOverRankItem)in.read(cache_giftOverRankItem, 23, false));
    this.topIndex = in.read(this.topIndex, 24, false);
    this.voiceData = ((ApolloVoiceData)in.read(cache_voiceData, 25, false));
    this.status = in.read(this.status, 26, false);
    this.extraParentInfo = ((CommentParentInfoExtra)in.read(cache_extraParentInfo, 27, false));
    this.richAction = ((Action)in.read(cache_richAction, 28, false));
    this.extendInfo = in.readString(29, false);
  }
}
