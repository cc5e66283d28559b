/*
 * Describes a live vote as a JCE struct: an id and title, a list of LiveVoteSubject entries, a
 * description, finish state and end time, an optional nested LiveLotteryInfo, and share link, text
 * and image fields. writeTo emits tags 0 to 11 and readFrom reads them in the same order, with
 * tags 0 to 2 required. The static cache fields give readFrom a sample subject list and a sample
 * lottery struct so the stream can decode tags 2 and 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVoteInfo extends JceStruct  {
    /**
     * Prototypes filled once in the static block and shared by all instances; they serve only as
     * type samples for readFrom.
     */
    static ArrayList<LiveVoteSubject> cache_subjectList;
    static LiveLotteryInfo cache_lotteryInfo;
    public String voteId;
    public String title;
    public ArrayList<LiveVoteSubject> subjectList;
    public String desc;
    public byte isFinish;
    public long endTime;
    public LiveLotteryInfo lotteryInfo;
    public int isShare;
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareImage;
    
    /**
     * The defaults give empty strings, zero numbers, and null subjectList and lotteryInfo.
     * isFinish is a byte and isShare an int, and both start at 0.
     */
    public LiveVoteInfo() {
        this.voteId = "";
        this.title = "";
        this.subjectList = null;
        this.desc = "";
        this.isFinish = 0;
        this.endTime = 0L;
        this.lotteryInfo = null;
        this.isShare = 0;
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareDesc = "";
        this.shareImage = "";
    }
    
    public LiveVoteInfo(final String voteId, final String title, final ArrayList<LiveVoteSubject> subjectList, final String desc, final byte isFinish, final long endTime, final LiveLotteryInfo lotteryInfo, final int isShare, final String shareUrl, final String shareTitle, final String shareDesc, final String shareImage) {
        this.voteId = voteId;
        this.title = title;
        this.subjectList = subjectList;
        this.desc = desc;
        this.isFinish = isFinish;
        this.endTime = endTime;
        this.lotteryInfo = lotteryInfo;
        this.isShare = isShare;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareImage = shareImage;
    }
    
    /**
     * voteId, title and subjectList are written with no null check, matching the three tags that
     * readFrom requires; the other strings and lotteryInfo are left out when null.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.voteId, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subjectList, 2);
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 3);
        }
        // isFinish is declared as a byte, so it is encoded as one, and its value lies between -128
        // and 127.
        jceOutputStream.write(this.isFinish, 4);
        jceOutputStream.write(this.endTime, 5);
        if (this.lotteryInfo != null) {
            jceOutputStream.write(this.lotteryInfo, 6);
        }
        jceOutputStream.write(this.isShare, 7);
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 8);
        }
        if (this.shareTitle != null) {
            jceOutputStream.write(this.shareTitle, 9);
        }
        if (this.shareDesc != null) {
            jceOutputStream.write(this.shareDesc, 10);
        }
        if (this.shareImage != null) {
            jceOutputStream.write(this.shareImage, 11);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.voteId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        // The subject list at tag 2 is required, so a message without it fails to decode. The
        // cached one-element list supplies the LiveVoteSubject element type.
        this.subjectList = (ArrayList<LiveVoteSubject>)jceInputStream.read(LiveVoteInfo.cache_subjectList, 2, true);
        this.desc = jceInputStream.readString(3, false);
        this.isFinish = jceInputStream.read(this.isFinish, 4, false);
        this.endTime = jceInputStream.read(this.endTime, 5, false);
        this.lotteryInfo = (LiveLotteryInfo)jceInputStream.read((JceStruct)LiveVoteInfo.cache_lotteryInfo, 6, false);
        this.isShare = jceInputStream.read(this.isShare, 7, false);
        this.shareUrl = jceInputStream.readString(8, false);
        this.shareTitle = jceInputStream.readString(9, false);
        this.shareDesc = jceInputStream.readString(10, false);
        this.shareImage = jceInputStream.readString(11, false);
    }
    
    static {
        (LiveVoteInfo.cache_subjectList = new ArrayList<LiveVoteSubject>()).add(new LiveVoteSubject());
        LiveVoteInfo.cache_lotteryInfo = new LiveLotteryInfo();
    }
}
