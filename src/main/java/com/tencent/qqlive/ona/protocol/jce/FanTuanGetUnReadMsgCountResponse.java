/*
 * Carries an error code, a count, a long and an optional ActorInfo as a JCE struct. The three
 * numeric fields at tags 0 to 2 are always written and are read as required. The ActorInfo at tag
 * 3 is written only when non-null and is decoded as optional against the static prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetUnReadMsgCountResponse extends JceStruct
{
	static ActorInfo cache_userInfo;
	public int errCode = 0;
	public int count = 0;
	public long modifyTime = 0L;
	public ActorInfo userInfo = null;

	public FanTuanGetUnReadMsgCountResponse()
	{
	}

	public FanTuanGetUnReadMsgCountResponse(int errCode, int count, long modifyTime, ActorInfo userInfo)
	{
		this.errCode = errCode;
		this.count = count;
		this.modifyTime = modifyTime;
		this.userInfo = userInfo;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.count, 1);
		stream.write(this.modifyTime, 2);
		if (this.userInfo != null) {
			stream.write(this.userInfo, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.count = stream.read(this.count, 1, true);
		this.modifyTime = stream.read(this.modifyTime, 2, true);
		this.userInfo = ((ActorInfo)stream.read(cache_userInfo, 3, false));
	}

	/**
	 * A struct field needs just one prototype instance, unlike a list field, which needs a list
	 * holding an element. It is created once, when the class loads.
	 */
	static
	{
		cache_userInfo = new ActorInfo();
	}
}
