/*
 * Carries a question index and an answer index under three identifying strings as a JCE struct.
 * writeTo emits the five fields under tags 0 to 4, and readFrom reads them back under the same
 * tags, so both sides must agree on that numbering.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostQAGameUserOptionRequest extends JceStruct
{
	public String pid;
	public String gameId;
	public String sessionKey;
	public int questionIdx;
	public int answerIdx;

	public PostQAGameUserOptionRequest()
	{
		pid = "";
		gameId = "";
		sessionKey = "";
		questionIdx = 0;
		answerIdx = 0;
	}

	public PostQAGameUserOptionRequest(String pid, String gameId, String sessionKey, int questionIdx, int answerIdx)
	{
		this.pid = pid;
		this.gameId = gameId;
		this.sessionKey = sessionKey;
		this.questionIdx = questionIdx;
		this.answerIdx = answerIdx;
	}

	/**
	 * Every field is written without a null check, so pid, gameId and sessionKey must be non-null
	 * before serializing; the no-arg constructor defaults them to empty strings.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.pid, 0);
		_os.write(this.gameId, 1);
		_os.write(this.sessionKey, 2);
		_os.write(this.questionIdx, 3);
		_os.write(this.answerIdx, 4);
	}

	/**
	 * All five tags are read as required, so a stream missing any of them fails to decode rather
	 * than leaving the defaults in place.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.pid = _is.readString(0, true);
		this.gameId = _is.readString(1, true);
		this.sessionKey = _is.readString(2, true);
		this.questionIdx = _is.read(this.questionIdx, 3, true);
		this.answerIdx = _is.read(this.answerIdx, 4, true);
	}
}
