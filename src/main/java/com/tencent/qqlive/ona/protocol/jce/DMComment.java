/*
 * Holds one comment record and converts it to and from the JCE tagged binary format. writeTo emits
 * each field under a fixed numeric tag from 0 to 33 in ascending order, and readFrom reads the
 * same tags back in the same order. Every tag is optional on read. Numeric fields fall back to
 * their current value, while strings, lists and nested structs get no fallback value. The static
 * cache_ objects are shared by all instances and are only handed to the decoder as samples of the
 * type to build for tags 22 to 25, 28 and 29. DMCommentListResponse carries a list of these
 * records under its tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMComment extends JceStruct
{
    /**
     * A shared decode template: readFrom passes it to JceInputStream.read only so the reader knows
     * to construct a DMGiftInfo for tag 22.
     */
    static DMGiftInfo cache_stGiftInfo;
    /**
     * Each list template holds one sample element, added in the static block. Generics are erased
     * at runtime, so that element is how the reader learns which type to build for each item.
     */
    static ArrayList<ApolloVoiceData> cache_vecVoiceData;
    static ArrayList<CircleMsgImageUrl> cache_vecImageData;
    static ArrayList<CircleShortVideoUrl> cache_vecVideoData;
    static DMParentCommentInfo cache_parentComment;
    static DMCommentActionInfo cache_actionInfo;
    /**
     * Declaration order follows tag order 0 to 33, but the wire format is set only by the tag
     * numbers passed in writeTo and readFrom. Changing one breaks compatibility with peers that
     * use the old number.
     */
    public long ddwCommentId = 0;
    public long ddwTargetId = 0;
    /**
     * String fields start as "", so a fresh instance writes an empty string under each string tag;
     * writeTo skips only nulls.
     */
    public String sContent = "";
    public long ddwUin = 0;
    public int dwIsFriend = 0;
    public int dwIsOp = 0;
    public int dwIsSelf = 0;
    public int dwTimePoint = 0;
    public int dwUpCount = 0;
    public long ddwPostTime = 0;
    public String strNickName = "";
    public String strHeadUrl = "";
    public String strQQHeadUrl = "";
    public String strGiftUrl = "";
    public int dwFirstTag = 0;
    public String highlightColor = "";
    public String strHlwLevelPic = "";
    public String strBubbleId = "";
    public String strDanmuBackPic = "";
    public String strDanmuBackColor = "";
    public String strDanmuBackHeadPic = "";
    public int dwHoldTime = 0;
    /**
     * Reference fields start as null, so encoding a fresh instance leaves out tags 22 to 25, 28
     * and 29 entirely.
     */
    public DMGiftInfo stGiftInfo = null;
    public ArrayList<ApolloVoiceData> vecVoiceData = null;
    public ArrayList<CircleMsgImageUrl> vecImageData = null;
    public ArrayList<CircleShortVideoUrl> vecVideoData = null;
    public int dwDanmuContentType = 0;
    public int dwPriority = 0;
    public DMParentCommentInfo parentComment = null;
    public DMCommentActionInfo actionInfo = null;
    public String strColorInfoJson = "";
    public int richIdType = 0;
    public int hotType = 0;
    public int userVipDegree = 0;
    
    /**
     * Used before readFrom: the instance is created empty and then decoded, so every field starts
     * from the defaults above.
     */
    public DMComment()
    {
    }
    
    /**
     * Assigns each argument as given, lists and nested structs by reference, with no null checks.
     * A null string passed here is simply left out by writeTo.
     */
    public DMComment(final long ddwCommentId, final long ddwTargetId, final String sContent, final long ddwUin, final int dwIsFriend, final int dwIsOp, final int dwIsSelf, final int dwTimePoint, final int dwUpCount, final long ddwPostTime, final String strNickName, final String strHeadUrl, final String strQQHeadUrl, final String strGiftUrl, final int dwFirstTag, final String highlightColor, final String strHlwLevelPic, final String strBubbleId, final String strDanmuBackPic, final String strDanmuBackColor, final String strDanmuBackHeadPic, final int dwHoldTime, final DMGiftInfo stGiftInfo, final ArrayList<ApolloVoiceData> vecVoiceData, final ArrayList<CircleMsgImageUrl> vecImageData, final ArrayList<CircleShortVideoUrl> vecVideoData, final int dwDanmuContentType, final int dwPriority, final DMParentCommentInfo parentComment, final DMCommentActionInfo actionInfo, final String strColorInfoJson, final int richIdType, final int hotType, final int userVipDegree) {
        this.ddwCommentId = ddwCommentId;
        this.ddwTargetId = ddwTargetId;
        this.sContent = sContent;
        this.ddwUin = ddwUin;
        this.dwIsFriend = dwIsFriend;
        this.dwIsOp = dwIsOp;
        this.dwIsSelf = dwIsSelf;
        this.dwTimePoint = dwTimePoint;
        this.dwUpCount = dwUpCount;
        this.ddwPostTime = ddwPostTime;
        this.strNickName = strNickName;
        this.strHeadUrl = strHeadUrl;
        this.strQQHeadUrl = strQQHeadUrl;
        this.strGiftUrl = strGiftUrl;
        this.dwFirstTag = dwFirstTag;
        this.highlightColor = highlightColor;
        this.strHlwLevelPic = strHlwLevelPic;
        this.strBubbleId = strBubbleId;
        this.strDanmuBackPic = strDanmuBackPic;
        this.strDanmuBackColor = strDanmuBackColor;
        this.strDanmuBackHeadPic = strDanmuBackHeadPic;
        this.dwHoldTime = dwHoldTime;
        this.stGiftInfo = stGiftInfo;
        this.vecVoiceData = vecVoiceData;
        this.vecImageData = vecImageData;
        this.vecVideoData = vecVideoData;
        this.dwDanmuContentType = dwDanmuContentType;
        this.dwPriority = dwPriority;
        this.parentComment = parentComment;
        this.actionInfo = actionInfo;
        this.strColorInfoJson = strColorInfoJson;
        this.richIdType = richIdType;
        this.hotType = hotType;
        this.userVipDegree = userVipDegree;
    }
    
    /**
     * Primitive fields are always written. Reference fields are written only when non-null, so a
     * null field drops its tag and the receiver's readFrom treats it as absent.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ddwCommentId, 0);
        jceOutputStream.write(this.ddwTargetId, 1);
        // The guard matters because readFrom gives sContent no fallback, so a comment decoded from
        // a stream without tag 2 may hold null here.
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 2);
        }
        jceOutputStream.write(this.ddwUin, 3);
        jceOutputStream.write(this.dwIsFriend, 4);
        jceOutputStream.write(this.dwIsOp, 5);
        jceOutputStream.write(this.dwIsSelf, 6);
        jceOutputStream.write(this.dwTimePoint, 7);
        jceOutputStream.write(this.dwUpCount, 8);
        jceOutputStream.write(this.ddwPostTime, 9);
        if (this.strNickName != null) {
            jceOutputStream.write(this.strNickName, 10);
        }
        if (this.strHeadUrl != null) {
            jceOutputStream.write(this.strHeadUrl, 11);
        }
        if (this.strQQHeadUrl != null) {
            jceOutputStream.write(this.strQQHeadUrl, 12);
        }
        if (this.strGiftUrl != null) {
            jceOutputStream.write(this.strGiftUrl, 13);
        }
        jceOutputStream.write(this.dwFirstTag, 14);
        if (this.highlightColor != null) {
            jceOutputStream.write(this.highlightColor, 15);
        }
        if (this.strHlwLevelPic != null) {
            jceOutputStream.write(this.strHlwLevelPic, 16);
        }
        if (this.strBubbleId != null) {
            jceOutputStream.write(this.strBubbleId, 17);
        }
        if (this.strDanmuBackPic != null) {
            jceOutputStream.write(this.strDanmuBackPic, 18);
        }
        if (this.strDanmuBackColor != null) {
            jceOutputStream.write(this.strDanmuBackColor, 19);
        }
        if (this.strDanmuBackHeadPic != null) {
            jceOutputStream.write(this.strDanmuBackHeadPic, 20);
        }
        jceOutputStream.write(this.dwHoldTime, 21);
        // Nested structs and lists are embedded as JCE values. A non-null empty list is still
        // written; only null omits the tag.
        if (this.stGiftInfo != null) {
            jceOutputStream.write(this.stGiftInfo, 22);
        }
        if (this.vecVoiceData != null) {
            jceOutputStream.write(this.vecVoiceData, 23);
        }
        if (this.vecImageData != null) {
            jceOutputStream.write(this.vecImageData, 24);
        }
        if (this.vecVideoData != null) {
            jceOutputStream.write(this.vecVideoData, 25);
        }
        jceOutputStream.write(this.dwDanmuContentType, 26);
        jceOutputStream.write(this.dwPriority, 27);
        if (this.parentComment != null) {
            jceOutputStream.write(this.parentComment, 28);
        }
        if (this.actionInfo != null) {
            jceOutputStream.write(this.actionInfo, 29);
        }
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 30);
        }
        // Tags 31 to 33 are always emitted, so a receiver sees 0 rather than an absent tag when
        // these were never set.
        jceOutputStream.write(this.richIdType, 31);
        jceOutputStream.write(this.hotType, 32);
        jceOutputStream.write(this.userVipDegree, 33);
    }
    
    /**
     * Reads tags in the same ascending order as writeTo, because the JCE reader moves forward
     * through the buffer to find each tag. Every read passes false for isRequire, so a stream
     * carrying only some tags still decodes. For numeric fields the current value is the fallback.
     * On a fresh instance, an absent tag 26 leaves dwDanmuContentType at 0. On a reused instance
     * it keeps the value from the previous decode.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.ddwCommentId = jceInputStream.read(this.ddwCommentId, 0, false);
        this.ddwTargetId = jceInputStream.read(this.ddwTargetId, 1, false);
        // readString takes no fallback argument, so an absent tag 2 does not keep the ""
        // initializer.
        this.sContent = jceInputStream.readString(2, false);
        this.ddwUin = jceInputStream.read(this.ddwUin, 3, false);
        this.dwIsFriend = jceInputStream.read(this.dwIsFriend, 4, false);
        this.dwIsOp = jceInputStream.read(this.dwIsOp, 5, false);
        this.dwIsSelf = jceInputStream.read(this.dwIsSelf, 6, false);
        this.dwTimePoint = jceInputStream.read(this.dwTimePoint, 7, false);
        this.dwUpCount = jceInputStream.read(this.dwUpCount, 8, false);
        this.ddwPostTime = jceInputStream.read(this.ddwPostTime, 9, false);
        this.strNickName = jceInputStream.readString(10, false);
        this.strHeadUrl = jceInputStream.readString(11, false);
        this.strQQHeadUrl = jceInputStream.readString(12, false);
        this.strGiftUrl = jceInputStream.readString(13, false);
        this.dwFirstTag = jceInputStream.read(this.dwFirstTag, 14, false);
        this.highlightColor = jceInputStream.readString(15, false);
        this.strHlwLevelPic = jceInputStream.readString(16, false);
        this.strBubbleId = jceInputStream.readString(17, false);
        this.strDanmuBackPic = jceInputStream.readString(18, false);
        this.strDanmuBackColor = jceInputStream.readString(19, false);
        this.strDanmuBackHeadPic = jceInputStream.readString(20, false);
        this.dwHoldTime = jceInputStream.read(this.dwHoldTime, 21, false);
        // The template only tells the reader which struct type to build; the result is cast back
        // to the field type.
        this.stGiftInfo = (DMGiftInfo)jceInputStream.read((JceStruct)DMComment.cache_stGiftInfo, 22, false);
        // This cast is unchecked. The element type comes from the single sample element in
        // cache_vecVoiceData.
        this.vecVoiceData = (ArrayList<ApolloVoiceData>)jceInputStream.read((Object)DMComment.cache_vecVoiceData, 23, false);
        this.vecImageData = (ArrayList<CircleMsgImageUrl>)jceInputStream.read((Object)DMComment.cache_vecImageData, 24, false);
        this.vecVideoData = (ArrayList<CircleShortVideoUrl>)jceInputStream.read((Object)DMComment.cache_vecVideoData, 25, false);
        this.dwDanmuContentType = jceInputStream.read(this.dwDanmuContentType, 26, false);
        this.dwPriority = jceInputStream.read(this.dwPriority, 27, false);
        // Decoding tag 29 runs DMCommentActionInfo.readFrom, which requires its own tag 0, so a
        // nested action info lacking it fails this whole decode.
        this.parentComment = (DMParentCommentInfo)jceInputStream.read((JceStruct)DMComment.cache_parentComment, 28, false);
        this.actionInfo = (DMCommentActionInfo)jceInputStream.read((JceStruct)DMComment.cache_actionInfo, 29, false);
        this.strColorInfoJson = jceInputStream.readString(30, false);
        this.richIdType = jceInputStream.read(this.richIdType, 31, false);
        this.hotType = jceInputStream.read(this.hotType, 32, false);
        this.userVipDegree = jceInputStream.read(this.userVipDegree, 33, false);
    }
    
    static {
        // Runs once when the class loads, before any readFrom can use the templates. Each list
        // gets exactly one sample element because an empty list would give the reader no element
        // type.
        DMComment.cache_stGiftInfo = new DMGiftInfo();
        (DMComment.cache_vecVoiceData = new ArrayList<ApolloVoiceData>()).add(new ApolloVoiceData());
        (DMComment.cache_vecImageData = new ArrayList<CircleMsgImageUrl>()).add(new CircleMsgImageUrl());
        (DMComment.cache_vecVideoData = new ArrayList<CircleShortVideoUrl>()).add(new CircleShortVideoUrl());
        DMComment.cache_parentComment = new DMParentCommentInfo();
        DMComment.cache_actionInfo = new DMCommentActionInfo();
    }
}
