/*
 * Holds one live vote, with its subjects, optional lottery details and share text, and converts it
 * to and from the JCE tagged binary format. writeTo emits fields under tags 0 to 11, and readFrom
 * reads the same tags in the same order. readFrom uses static prototypes so the decoder knows the
 * list holds LiveVoteSubject and tag 6 holds a LiveLotteryInfo. Tags 0 to 2 (voteId, title and
 * subjectList) are required on read, and the rest are optional. equals compares all twelve fields,
 * and display and displaySimple render them in tag order for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveVoteInfo extends JceStruct implements Cloneable{

    public String voteId = "";

    public String title = "";

    /**
     * Null by default, but unlike desc or the share strings, writeTo writes it without a null
     * guard, and readFrom treats its tag as required.
     */
    public ArrayList<LiveVoteSubject> subjectList = null;

    public String desc = "";

    /**
     * A byte on the wire as tag 4; readFrom keeps the current value, initially 0, when the tag is
     * absent.
     */
    public byte isFinish = 0;

    public long endTime = 0L;

    public LiveLotteryInfo lotteryInfo = null;

    public int isShare = 0;

    public String shareUrl = "";

    public String shareTitle = "";

    public String shareDesc = "";

    public String shareImage = "";

    public LiveVoteInfo() {
    }

    /**
     * Stores arguments as given without copying, so the caller's subjectList is the same list this
     * object encodes and returns from getSubjectList.
     */
    public LiveVoteInfo(String voteId, String title, ArrayList<LiveVoteSubject> subjectList, String desc, byte isFinish, long endTime, LiveLotteryInfo lotteryInfo, int isShare, String shareUrl, String shareTitle, String shareDesc, String shareImage) {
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

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<LiveVoteSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(ArrayList<LiveVoteSubject> subjectList) {
        this.subjectList = subjectList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(byte isFinish) {
        this.isFinish = isFinish;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public LiveLotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(LiveLotteryInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Compares all 12 fields in tag order with JceUtil.equals. It returns false at the first
     * difference or when o is null.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        LiveVoteInfo other = (LiveVoteInfo)o;
        return (JceUtil.equals(this.voteId, other.voteId)) && (JceUtil.equals(this.title, other.title)) && (JceUtil.equals(this.subjectList, other.subjectList)) && (JceUtil.equals(this.desc, other.desc)) && (JceUtil.equals(this.isFinish, other.isFinish)) && (JceUtil.equals(this.endTime, other.endTime)) && (JceUtil.equals(this.lotteryInfo, other.lotteryInfo)) && (JceUtil.equals(this.isShare, other.isShare)) && (JceUtil.equals(this.shareUrl, other.shareUrl)) && (JceUtil.equals(this.shareTitle, other.shareTitle)) && (JceUtil.equals(this.shareDesc, other.shareDesc)) && (JceUtil.equals(this.shareImage, other.shareImage));
    }

    /**
     * Always prints a stack trace and returns 0, so all instances share one hash value and equal
     * objects still get equal hashes.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns whatever super.clone gives, or null if it throws CloneNotSupportedException. No deep
     * copy of subjectList or lotteryInfo is made here.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Writes tags in ascending order. voteId, title, subjectList and the primitives are written
     * unconditionally. desc, lotteryInfo and the four share strings are left out when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.voteId, 0);
        _os.write(this.title, 1);
        _os.write(this.subjectList, 2);
        if (this.desc != null) {
            _os.write(this.desc, 3);
        }
        _os.write(this.isFinish, 4);
        _os.write(this.endTime, 5);
        if (this.lotteryInfo != null) {
            _os.write(this.lotteryInfo, 6);
        }
        _os.write(this.isShare, 7);
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 8);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 9);
        }
        if (this.shareDesc != null) {
            _os.write(this.shareDesc, 10);
        }
        if (this.shareImage != null) {
            _os.write(this.shareImage, 11);
        }
    }

    /**
     * Static, so a single prototype list serves every instance's readFrom.
     */
    static ArrayList<LiveVoteSubject> cache_subjectList = new ArrayList<LiveVoteSubject>();

    /**
     * Only fixes the struct type that readFrom decodes from tag 6.
     */
    static LiveLotteryInfo cache_lotteryInfo = new LiveLotteryInfo();

    // Prototype element tells the decoder which element type the list holds
    static {
        cache_subjectList.add(new LiveVoteSubject());
    }

    /**
     * Mirrors writeTo tag for tag, and the stream rejects input lacking tag 0, 1 or 2. Primitive
     * reads pass the current value, which becomes the result when the optional tag is absent. A
     * new object therefore keeps isFinish 0, endTime 0 and isShare 0 if those tags are missing.
     */
    public void readFrom(JceInputStream _is) {
        this.voteId = _is.readString(0, true);
        this.title = _is.readString(1, true);
        this.subjectList = (ArrayList<LiveVoteSubject>)_is.read(cache_subjectList, 2, true);
        this.desc = _is.readString(3, false);
        this.isFinish = _is.read(this.isFinish, 4, false);
        this.endTime = _is.read(this.endTime, 5, false);
        this.lotteryInfo = (LiveLotteryInfo)_is.read(cache_lotteryInfo, 6, false);
        this.isShare = _is.read(this.isShare, 7, false);
        this.shareUrl = _is.readString(8, false);
        this.shareTitle = _is.readString(9, false);
        this.shareDesc = _is.readString(10, false);
        this.shareImage = _is.readString(11, false);
    }

    /**
     * Multi-line rendering at indent level _level, with one entry per field labelled with its
     * field name, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.voteId, "voteId");
        _ds.display(this.title, "title");
        _ds.display(this.subjectList, "subjectList");
        _ds.display(this.desc, "desc");
        _ds.display(this.isFinish, "isFinish");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.lotteryInfo, "lotteryInfo");
        _ds.display(this.isShare, "isShare");
        _ds.display(this.shareUrl, "shareUrl");
        _ds.display(this.shareTitle, "shareTitle");
        _ds.display(this.shareDesc, "shareDesc");
        _ds.display(this.shareImage, "shareImage");
    }

    /**
     * Compact, unlabelled rendering in tag order. Only shareImage, the last field, passes false,
     * so no separator trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.voteId, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.subjectList, true);
        _ds.displaySimple(this.desc, true);
        _ds.displaySimple(this.isFinish, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.lotteryInfo, true);
        _ds.displaySimple(this.isShare, true);
        _ds.displaySimple(this.shareUrl, true);
        _ds.displaySimple(this.shareTitle, true);
        _ds.displaySimple(this.shareDesc, true);
        _ds.displaySimple(this.shareImage, false);
    }

    public String className() {
        return "jce.LiveVoteInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveVoteInfo";
    }
}
