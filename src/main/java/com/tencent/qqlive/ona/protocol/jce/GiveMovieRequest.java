/*
 * Request describing a movie gift: a required data key plus nine optional strings (ids, nickname,
 * avatar URL, channel, score and wish words). writeTo always emits tag 0 and emits tags 1 to 9
 * only for non-null fields. readFrom reads tags 0 to 9 in the same order, so the tag numbers on
 * both sides must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiveMovieRequest extends JceStruct
{
	public String dataKey = "";
	public String cid = "";
	public String vid = "";
	public String lid = "";
	public String pid = "";
	public String nickName = "";
	public String headerUrl = "";
	public String channel = "";
	public String score = "";
	public String wishWords = "";

	public GiveMovieRequest()
	{

	}

	public GiveMovieRequest(String dataKey, String cid, String vid, String lid, String pid,
			String nickName, String headerUrl, String channel, String score, String wishWords)
	{
		this.dataKey = dataKey;
		this.cid = cid;
		this.vid = vid;
		this.lid = lid;
		this.pid = pid;
		this.nickName = nickName;
		this.headerUrl = headerUrl;
		this.channel = channel;
		this.score = score;
		this.wishWords = wishWords;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Only dataKey is required, and a missing tag 0 makes decoding fail.
		dataKey = jceInputStream.readString(0, true);
		// Tags 1 to 9 are read as optional, so a request written with some of these fields null
		// still decodes.
		cid = jceInputStream.readString(1, false);
		vid = jceInputStream.readString(2, false);
		lid = jceInputStream.readString(3, false);
		pid = jceInputStream.readString(4, false);
		nickName = jceInputStream.readString(5, false);
		headerUrl = jceInputStream.readString(6, false);
		channel = jceInputStream.readString(7, false);
		score = jceInputStream.readString(8, false);
		wishWords = jceInputStream.readString(9, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// dataKey is written unconditionally, which matches readFrom requiring tag 0.
		jceOutputStream.write(dataKey, 0);
		// Each null field is skipped entirely, so its tag is absent from the output and the reader
		// sees that optional tag as missing.
		if (cid != null)
			jceOutputStream.write(cid, 1);
		if (vid != null)
			jceOutputStream.write(vid, 2);
		if (lid != null)
			jceOutputStream.write(lid, 3);
		if (pid != null)
			jceOutputStream.write(pid, 4);
		if (nickName != null)
			jceOutputStream.write(nickName, 5);
		if (headerUrl != null)
			jceOutputStream.write(headerUrl, 6);
		if (channel != null)
			jceOutputStream.write(channel, 7);
		if (score != null)
			jceOutputStream.write(score, 8);
		if (wishWords != null)
			jceOutputStream.write(wishWords, 9);

	}

}
