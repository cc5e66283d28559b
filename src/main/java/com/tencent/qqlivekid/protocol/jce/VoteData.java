/*
 * Holds like, unlike and vote counts for one vote key and converts them to and from the JCE wire
 * format. writeTo and readFrom pair each field with a fixed tag, likeNumber 0, votedCount 1,
 * voteLimit 2, voteKey 3 and unlikeNumber 4, and display and displaySimple render the fields in
 * that same order. Both constructors start every count at 0 and voteKey as an empty string before
 * any argument is applied.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Fields are declared alphabetically, but every serialization and display method follows tag
 * order: likeNumber, votedCount, voteLimit, voteKey, unlikeNumber.
 */
public final class VoteData extends JceStruct implements Cloneable {
    public long likeNumber;
    public long unlikeNumber;
    public String voteKey;
    public long voteLimit;
    public long votedCount;

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VoteData";
    }

    public String className() {
        return "jce.VoteData";
    }

    public VoteData() {
        this.likeNumber = 0;
        this.votedCount = 0;
        this.voteLimit = 0;
        this.voteKey = "";
        this.unlikeNumber = 0;
    }

    /**
     * Parameters follow tag order rather than declaration order; a null voteKey replaces the empty
     * default and is then skipped by writeTo.
     */
    public VoteData(long likeNumber, long votedCount, long voteLimit, String voteKey, long unlikeNumber) {
        this.likeNumber = 0;
        this.votedCount = 0;
        this.voteLimit = 0;
        this.voteKey = "";
        this.unlikeNumber = 0;
        this.likeNumber = likeNumber;
        this.votedCount = votedCount;
        this.voteLimit = voteLimit;
        this.voteKey = voteKey;
        this.unlikeNumber = unlikeNumber;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VoteData voteData = (VoteData) o;
        // Compares the four counts and voteKey through JceUtil.equals in tag order, stopping at
        // the first mismatch.
        return (JceUtil.equals(this.likeNumber, voteData.likeNumber) && JceUtil.equals(this.votedCount, voteData.votedCount) && JceUtil.equals(this.voteLimit, voteData.voteLimit) && JceUtil.equals(this.voteKey, voteData.voteKey) && JceUtil.equals(this.unlikeNumber, voteData.unlikeNumber)) ? true : false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The four long counts are written unconditionally, so even a count of 0 takes its tag in the
     * output; only voteKey is skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.likeNumber, 0);
        jceOutputStream.write(this.votedCount, 1);
        jceOutputStream.write(this.voteLimit, 2);
        if (this.voteKey != null) {
            jceOutputStream.write(this.voteKey, 3);
        }
        jceOutputStream.write(this.unlikeNumber, 4);
    }

    /**
     * Each long read passes the field's current value together with its tag and a not-required
     * flag, and the returned value replaces the field; voteKey goes through readString, which
     * takes no current value.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.likeNumber = jceInputStream.read(this.likeNumber, 0, false);
        this.votedCount = jceInputStream.read(this.votedCount, 1, false);
        this.voteLimit = jceInputStream.read(this.voteLimit, 2, false);
        this.voteKey = jceInputStream.readString(3, false);
        this.unlikeNumber = jceInputStream.read(this.unlikeNumber, 4, false);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.likeNumber, "likeNumber");
        jceDisplayer.display(this.votedCount, "votedCount");
        jceDisplayer.display(this.voteLimit, "voteLimit");
        jceDisplayer.display(this.voteKey, "voteKey");
        jceDisplayer.display(this.unlikeNumber, "unlikeNumber");
    }

    /**
     * Passes true for each field except unlikeNumber, the last, which gets false.
     */
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.likeNumber, true);
        jceDisplayer.displaySimple(this.votedCount, true);
        jceDisplayer.displaySimple(this.voteLimit, true);
        jceDisplayer.displaySimple(this.voteKey, true);
        jceDisplayer.displaySimple(this.unlikeNumber, false);
    }

    /**
     * Object.clone copies the longs by value and shares the voteKey String with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public long getLikeNumber() {
        return this.likeNumber;
    }

    public void setLikeNumber(long likeNumber) {
        this.likeNumber = likeNumber;
    }

    public long getVotedCount() {
        return this.votedCount;
    }

    public void setVotedCount(long votedCount) {
        this.votedCount = votedCount;
    }

    public long getVoteLimit() {
        return this.voteLimit;
    }

    public void setVoteLimit(long voteLimit) {
        this.voteLimit = voteLimit;
    }

    public String getVoteKey() {
        return this.voteKey;
    }

    public void setVoteKey(String voteKey) {
        this.voteKey = voteKey;
    }

    public long getUnlikeNumber() {
        return this.unlikeNumber;
    }

    public void setUnlikeNumber(long unlikeNumber) {
        this.unlikeNumber = unlikeNumber;
    }
}
