/*
 * Encodes a message posted to a session, which may carry text, a voice payload or both, plus a
 * sequence id and a play time. Only sessionId at tag 0 is required. The other reference fields are
 * skipped on write when null and come back null on read when their tag is missing, while the int
 * and long fields keep their current values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostSessionMessageRequest extends JceStruct
{
	/**
	 * Type template for decoding the voice struct at tag 3.
	 */
	static ApolloVoiceData cache_voiceData = new ApolloVoiceData();

	public String sessionId;
	public int msgType;
	public String textContent;
	public ApolloVoiceData voiceData;
	public String seqId;
	public long playTime;

	public PostSessionMessageRequest()
	{
		this.sessionId = "";
		this.msgType = 0;
		this.textContent = "";

		this.voiceData = null;
		this.seqId = "";
		this.playTime = 0L;
	}

	public PostSessionMessageRequest(String sessionId, int msgType, String textContent, ApolloVoiceData voiceData, String seqId, long playTime)
	{
		this.sessionId = sessionId;
		this.msgType = msgType;
		this.textContent = textContent;
		this.voiceData = voiceData;
		this.seqId = seqId;
		this.playTime = playTime;
	}

	public void writeTo(JceOutputStream _os)
	{
		// sessionId has no null check because tag 0 is required on read, so it must be non-null
		// here.
		_os.write(this.sessionId, 0);
		_os.write(this.msgType, 1);
		if (textContent != null)
			_os.write(textContent, 2);
		if (voiceData != null)
			_os.write(voiceData, 3);
		if (seqId != null)
			_os.write(seqId, 4);
		_os.write(playTime, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.sessionId = _is.readString(0, true);
		// msgType is always written but read as optional, so a stream without tag 1 leaves it at
		// its prior value, 0 on a fresh instance.
		this.msgType = _is.read(this.msgType, 1, false);
		this.textContent = _is.readString(2, false);
		this.voiceData = ((ApolloVoiceData)_is.read(cache_voiceData, 3, false));
		this.seqId = _is.readString(4, false);
		this.playTime = _is.read(this.playTime, 5, false);
	}
}
