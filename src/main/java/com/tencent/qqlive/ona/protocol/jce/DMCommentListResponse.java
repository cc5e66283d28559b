/*
 * Holds a status code, a list of DMComment records, several numeric values, a session key and two
 * optional extras, under tags 0 to 8. Decoding requires tags 0 and 1; everything else is optional.
 * Decoding the list at tag 2 runs DMComment.readFrom on each element, so a change to DMComment's
 * tags also changes this message's wire format.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMCommentListResponse extends JceStruct
{
    /**
     * Each list template holds one sample element, so the reader knows to build DMComment and
     * DMEmojiAnimateInfo items.
     */
    static ArrayList<DMComment> cache_commentList;
    static StarSupportInfo cache_starSupportInfo;
    static ArrayList<DMEmojiAnimateInfo> cache_emojiAnimateList;
    public int errCode = 0;
    public int dwNextTimeDur = 0;
    public ArrayList<DMComment> commentList = null;
    public long ddwLastStamp = 0;
    public int dwLoopInterval = 0;
    public int bContinued = 0;
    public String strSessionKey = "";
    public StarSupportInfo starSupportInfo = null;
    public ArrayList<DMEmojiAnimateInfo> emojiAnimateList = null;
    
    public DMCommentListResponse() {
    }
    
    public DMCommentListResponse(final int errCode, final int dwNextTimeDur, final ArrayList<DMComment> commentList, final long ddwLastStamp, final int dwLoopInterval, final int bContinued, final String strSessionKey, final StarSupportInfo starSupportInfo, final ArrayList<DMEmojiAnimateInfo> emojiAnimateList) {
        this.errCode = errCode;
        this.dwNextTimeDur = dwNextTimeDur;
        this.commentList = commentList;
        this.ddwLastStamp = ddwLastStamp;
        this.dwLoopInterval = dwLoopInterval;
        this.bContinued = bContinued;
        this.strSessionKey = strSessionKey;
        this.starSupportInfo = starSupportInfo;
        this.emojiAnimateList = emojiAnimateList;
    }
    
    /**
     * Numeric tags 0, 1, 3, 4 and 5 are always written, so output from this method always contains
     * the two tags readFrom requires.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dwNextTimeDur, 1);
        // An empty commentList is still written as tag 2; only null omits it.
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 2);
        }
        jceOutputStream.write(this.ddwLastStamp, 3);
        jceOutputStream.write(this.dwLoopInterval, 4);
        jceOutputStream.write(this.bContinued, 5);
        if (this.strSessionKey != null) {
            jceOutputStream.write(this.strSessionKey, 6);
        }
        if (this.starSupportInfo != null) {
            jceOutputStream.write(this.starSupportInfo, 7);
        }
        if (this.emojiAnimateList != null) {
            jceOutputStream.write(this.emojiAnimateList, 8);
        }
    }
    
    /**
     * errCode and dwNextTimeDur are required: a buffer without tag 0 or 1 fails to decode rather
     * than yielding zero.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dwNextTimeDur = jceInputStream.read(this.dwNextTimeDur, 1, true);
        // The template's sample element supplies only the element type. The unchecked cast relies
        // on the template matching the field's declared list type.
        this.commentList = (ArrayList<DMComment>)jceInputStream.read((Object)DMCommentListResponse.cache_commentList, 2, false);
        this.ddwLastStamp = jceInputStream.read(this.ddwLastStamp, 3, false);
        this.dwLoopInterval = jceInputStream.read(this.dwLoopInterval, 4, false);
        this.bContinued = jceInputStream.read(this.bContinued, 5, false);
        this.strSessionKey = jceInputStream.readString(6, false);
        // A nested struct, optional; an absent tag 7 does not fall back to the field's current
        // value.
        this.starSupportInfo = (StarSupportInfo)jceInputStream.read((JceStruct)DMCommentListResponse.cache_starSupportInfo, 7, false);
        this.emojiAnimateList = (ArrayList<DMEmojiAnimateInfo>)jceInputStream.read((Object)DMCommentListResponse.cache_emojiAnimateList, 8, false);
    }
    
    static {
        (DMCommentListResponse.cache_commentList = new ArrayList<DMComment>()).add(new DMComment());
        // Built once at class load and shared by all instances; readFrom only uses it as a type
        // sample.
        DMCommentListResponse.cache_starSupportInfo = new StarSupportInfo();
        (DMCommentListResponse.cache_emojiAnimateList = new ArrayList<DMEmojiAnimateInfo>()).add(new DMEmojiAnimateInfo());
    }
}
