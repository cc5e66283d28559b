/*
 * Request to post a comment, carrying fifteen fields over JCE tags 0 to 14: a comment key, post
 * and report types, content, a comment id, three vote ids, an LBSInfo, an image URL, an
 * STStarInfo, an ApolloVoiceData, a live status, a tab id and an extend string. commentKey,
 * postType and reportType are the required tags, and every other field is optional. The object
 * fields are decoded through the static prototypes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostCommentRequest extends JceStruct {
    /**
     * These three static objects are passed to the stream as the type templates for tags 8, 10 and
     * 11 respectively.
     */
    static LBSInfo cache_lbsInfo = new LBSInfo();
    static STStarInfo cache_starInfo = new STStarInfo();
    static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    /**
     * Field initializers supply every default, so the no-arg constructor leaves strings empty,
     * ints at 0 and the three object fields null.
     */
    public String commentKey = "";
    public int postType = 0;
    public int reportType = 0;
    public String content = "";
    public String commentId = "";
    public String voteId = "";
    public String voteSubjectId = "";
    public String voteOptionId = "";
    public LBSInfo lbsInfo = null;
    public String imageUrl = "";
    public STStarInfo starInfo = null;
    public ApolloVoiceData voiceData = null;
    public int liveStatus = 0;
    public String tabId = "";
    public String extendInfo = "";

    public PostCommentRequest() {
    }

    public PostCommentRequest(String commentKey, int postType, int reportType, String content, String commentId, String voteId, String voteSubjectId, String voteOptionId, LBSInfo lbsInfo, String imageUrl, STStarInfo starInfo, ApolloVoiceData voiceData, int liveStatus, String tabId, String extendInfo) {
        this.commentKey = commentKey;
        this.postType = postType;
        this.reportType = reportType;
        this.content = content;
        this.commentId = commentId;
        this.voteId = voteId;
        this.voteSubjectId = voteSubjectId;
        this.voteOptionId = voteOptionId;
        this.lbsInfo = lbsInfo;
        this.imageUrl = imageUrl;
        this.starInfo = starInfo;
        this.voiceData = voiceData;
        this.liveStatus = liveStatus;
        this.tabId = tabId;
        this.extendInfo = extendInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The first three tags are written unconditionally because readFrom requires them.
        // postType and reportType are ints, so they can never be skipped.
        jceOutputStream.write(this.commentKey, 0);
        jceOutputStream.write(this.postType, 1);
        jceOutputStream.write(this.reportType, 2);
        if (this.content != null) {
            jceOutputStream.write(this.content, 3);
        }
        if (this.commentId != null) {
            jceOutputStream.write(this.commentId, 4);
        }
        if (this.voteId != null) {
            jceOutputStream.write(this.voteId, 5);
        }
        if (this.voteSubjectId != null) {
            jceOutputStream.write(this.voteSubjectId, 6);
        }
        if (this.voteOptionId != null) {
            jceOutputStream.write(this.voteOptionId, 7);
        }
        if (this.lbsInfo != null) {
            jceOutputStream.write(this.lbsInfo, 8);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 9);
        }
        if (this.starInfo != null) {
            jceOutputStream.write(this.starInfo, 10);
        }
        if (this.voiceData != null) {
            jceOutputStream.write(this.voiceData, 11);
        }
        // liveStatus is written unconditionally between the optional voice data and tab id, so tag
        // 12 is present in every message.
        jceOutputStream.write(this.liveStatus, 12);
        if (this.tabId != null) {
            jceOutputStream.write(this.tabId, 13);
        }
        if (this.extendInfo != null) {
            jceOutputStream.write(this.extendInfo, 14);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        // The current value passed here is only a fallback, since the tag is required. For the
        // optional liveStatus at tag 12, the same pattern keeps 0 on a fresh object when the tag
        // is absent.
        this.postType = jceInputStream.read(this.postType, 1, true);
        this.reportType = jceInputStream.read(this.reportType, 2, true);
        this.content = jceInputStream.readString(3, false);
        this.commentId = jceInputStream.readString(4, false);
        this.voteId = jceInputStream.readString(5, false);
        this.voteSubjectId = jceInputStream.readString(6, false);
        this.voteOptionId = jceInputStream.readString(7, false);
        this.lbsInfo = (LBSInfo) jceInputStream.read(cache_lbsInfo, 8, false);
        this.imageUrl = jceInputStream.readString(9, false);
        this.starInfo = (STStarInfo) jceInputStream.read(cache_starInfo, 10, false);
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 11, false);
        this.liveStatus = jceInputStream.read(this.liveStatus, 12, false);
        this.tabId = jceInputStream.readString(13, false);
        this.extendInfo = jceInputStream.readString(14, false);
    }
}
