/*
 * Holds vote figures, a limit, a vote key and a nested Action as a JCE struct tagged 0 to 5.
 * writeTo always emits the four long values and skips a null key or action. readFrom treats every
 * tag as optional, so an absent long keeps its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VoteData extends JceStruct {
	public long likeNumber;
	public long votedCount;
	public long voteLimit;
	public String voteKey;
	public long unlikeNumber;
	public Action voteAction;

	public VoteData() {
		this.likeNumber = 0L;
		this.votedCount = 0L;
		this.voteLimit = 0L;
		this.voteKey = "";
		this.unlikeNumber = 0L;
		this.voteAction = null;
	}

	public VoteData(long likeNumber, long votedCount, long voteLimit, String voteKey, long unlikeNumber, Action voteAction) {
		this.likeNumber = likeNumber;
		this.votedCount = votedCount;
		this.voteLimit = voteLimit;
		this.voteKey = voteKey;
		this.unlikeNumber = unlikeNumber;
		this.voteAction = voteAction;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.likeNumber, 0);
		stream.write(this.votedCount, 1);
		stream.write(this.voteLimit, 2);
		if (this.voteKey != null) {
			stream.write(this.voteKey, 3);
		}

		// unlikeNumber takes tag 4 after the key string because tags follow declaration order, not
		// type.
		stream.write(this.unlikeNumber, 4);
		if (this.voteAction != null) {
			stream.write(this.voteAction, 5);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.likeNumber = stream.read(this.likeNumber, 0, false);
		this.votedCount = stream.read(this.votedCount, 1, false);
		this.voteLimit = stream.read(this.voteLimit, 2, false);
		this.voteKey = stream.readString(3, false);
		this.unlikeNumber = stream.read(this.unlikeNumber, 4, false);
		this.voteAction = (Action)stream.read(cache_voteAction, 5, false);
	}

	/**
	 * Static template shared by all instances, used by stream.read to decode the Action at tag 5.
	 */
	static Action cache_voteAction = new Action();
}
