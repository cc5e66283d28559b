/*
 * Record holding a voiceId string as required tag 0, plus duration, a permanent flag and a byte
 * storageFlag at tags 1 to 3. writeTo sends all four without null checks. readFrom treats tags 1
 * to 3 as optional, so missing ones keep their current values; for example, permanent stays true
 * on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApolloVoiceData extends JceStruct {

	public String voiceId = "";

	public int duration = 0;

	public boolean permanent = true;

	public byte storageFlag = 0;

	public ApolloVoiceData() {
	}

	public ApolloVoiceData(String voiceId, int duration, boolean permanent, byte storageFlag)
	{
		this.voiceId = voiceId;
		this.duration = duration;
		this.permanent = permanent;
		this.storageFlag = storageFlag;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// voiceId must be non-null before writeTo, because it is written unguarded and readFrom
		// requires tag 0.
		jceOutputStream.write(this.voiceId, 0);
		jceOutputStream.write(this.duration, 1);
		jceOutputStream.write(this.permanent, 2);
		jceOutputStream.write(this.storageFlag, 3);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.voiceId = jceInputStream.readString(0, true);

		this.duration = jceInputStream.read(this.duration, 1, false);

		this.permanent = jceInputStream.read(this.permanent, 2, false);

		this.storageFlag = jceInputStream.read(this.storageFlag, 3, false);
	}
}
